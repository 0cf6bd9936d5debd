/*
 * A CustomFontTextInputLayout that runs its injection setup on construction; setLanguage passes
 * the language code to setFont.
 */
package com.fentatro.dorlavia.npdesignlib.view

import android.content.Context
import android.util.AttributeSet

import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputLayout

open class LanguageFontTextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CustomFontTextInputLayout(context, attrs, defStyleAttr) {

    init {
        // Runs only after CustomFontTextInputLayout's constructor has finished.
        initializeDaggerComponent()
    }

    fun setLanguage(langCode: Int) {
        setFont(langCode)
    }
}
