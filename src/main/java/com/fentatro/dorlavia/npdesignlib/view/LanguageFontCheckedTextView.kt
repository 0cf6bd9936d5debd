/*
 * A checked text view whose font is picked from a language code, or from a style plus a language
 * code. The base class's setFont overloads do the work after injection in init.
 */
package com.fentatro.dorlavia.npdesignlib.view

import android.content.Context
import android.util.AttributeSet

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontCheckedTextView

open class LanguageFontCheckedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomFontCheckedTextView(context, attrs, defStyleAttr) {

    init {
        // This calls initializeComponent rather than the initializeDaggerComponent that the button
        // uses.
        initializeComponent()
    }

    fun setLanguage(langCode: Int) {
        setFont(langCode)
    }

    fun setCustomStyle(fontStyle: FontStyle, langCode: Int) {
        setFont(fontStyle, langCode)
    }

    fun setTextWithLanguage(text: String, langCode: Int) {
        // The font is applied before the text, the opposite of the button and edit text.
        setFont(langCode)
        setText(text)
    }

}
