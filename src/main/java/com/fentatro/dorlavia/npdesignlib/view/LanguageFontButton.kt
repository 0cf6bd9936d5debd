/*
 * A button whose font is picked from a language code, or from a style plus a language code. All
 * font work is delegated to the base class's setFont overloads.
 */
package com.fentatro.dorlavia.npdesignlib.view

import android.content.Context
import android.util.AttributeSet

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontButton

open class LanguageFontButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomFontButton(context, attrs, defStyleAttr) {

    init {
        // Injection runs during construction, so the setters below have their dependencies.
        initializeDaggerComponent()
    }

    fun setLanguage(langCode: Int) {
        setFont(langCode)
    }

    fun setCustomStyle(fontStyle: FontStyle, langCode: Int) {
        setFont(fontStyle, langCode)
    }

    fun setTextWithLanguage(text: String, langCode: Int) {
        // Here the text is set first and the font second; the text view variant does the reverse.
        setText(text)
        setFont(langCode)
    }

}
