/*
 * A text view whose font is chosen by language code or style, with extra wrappers for the text
 * style alone and for scaling the font size. Every method forwards to a base-class method once
 * init has run injection.
 */
package com.fentatro.dorlavia.npdesignlib.view

import android.content.Context
import android.util.AttributeSet

import com.fentatro.dorlavia.npdesignentity.fontstyle.FontStyle
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextView

open class LanguageFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomFontTextView(context, attrs, defStyleAttr) {

    init {
        // Like the checked text view, this uses initializeComponent.
        initializeComponent()
    }

    // set any language font
    fun setLanguage(langCode: Int) {
        setFont(langCode)
    }

    // method to set custom font dynamically
    fun setCustomStyle(fontStyle: FontStyle, langCode: Int) {
        setFont(fontStyle, langCode)
    }

    // set the language font, then the text
    fun setTextWithLanguage(text: String, langCode: Int) {
        setFont(langCode)
        setText(text)
    }

    fun setFontTextStyle(fontStyle: FontStyle) {
        // Changes only the style and passes no language code, unlike setCustomStyle.
        setFontStyle(fontStyle)
    }

    fun applyFontMultiplier(multiplier: Float) {
        // The multiplier is passed on unchanged; how it scales the size is decided in the base
        // class.
        applyFontSizeMultiplier(multiplier)
    }

}
