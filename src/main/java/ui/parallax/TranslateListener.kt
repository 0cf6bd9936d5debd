/*
 * Callback the parallax views invoke on scroll, size and page-load events; they ignore its result.
 */
package ui.parallax

internal interface TranslateListener {
    fun doTranslate(): Boolean
}
