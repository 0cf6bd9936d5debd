/*
 * A Material text input edit text with language-driven fonts for its text and its hint. It mirrors
 * LanguageFontEditText and forwards each setter to a base-class font method after injection in
 * init.
 */
package com.fentatro.dorlavia.npdesignlib.view

import android.content.Context
import android.util.AttributeSet

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputEditText

open class LanguageFontTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CustomFontTextInputEditText(context, attrs, defStyleAttr) {

    init {
        initializeDaggerComponent()
    }

    fun setLanguage(langCode: Int) {
        setFont(langCode)
    }

    fun setCustomStyle(fontStyle: FontStyle, langCode: Int) {
        setFont(fontStyle, langCode)
    }

    fun setHintWithLanguage(text: String, langCode: Int) {
        // Arguments are swapped on the way through: the language code goes first, then the hint
        // text.
        setFontForHint(langCode, text)
    }

    fun setTextWithLanguage(text: String, langCode: Int) {
        // The text is set first and the font after, matching the plain edit text.
        setText(text)
        setFont(langCode)
    }

}
