/*
 * A radio button whose font is picked from a language code, or from a style plus a language code.
 * Injection in init must run before the base class's setFont overloads are used.
 */
package com.fentatro.dorlavia.npdesignlib.view

import android.content.Context
import android.util.AttributeSet

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontRadioButton

open class LanguageFontRadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomFontRadioButton(context, attrs, defStyleAttr) {

    init {
        initializeDaggerComponent()
    }

    fun setLanguage(langCode: Int) {
        setFont(langCode)
    }

    fun setCustomStyle(fontStyle: FontStyle, langCode: Int) {
        setFont(fontStyle, langCode)
    }

    fun setTextWithLanguage(text: String, langCode: Int) {
        // The font is applied before the text, the same order as the text view.
        setFont(langCode)
        setText(text)
    }

}
