/*
 * Declares the scoped graph interface through which the custom-font base views get their
 * dependencies, one inject overload per view type. It also hands out the font provider, text style
 * provider, URL helper and app info gateway to code outside the views. A view must go through its
 * matching inject overload before it uses any injected member.
 */
package com.fentatro.dorlavia.npdesignlib.di

import com.fentatro.dorlavia.imagelib.GlideUrlHelper
import com.fentatro.dorlavia.npdesignEngine.TextStyleProvider
import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway
import com.fentatro.dorlavia.npdesignlib.FontProvider
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontButton
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontCheckBox
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontCheckedTextView
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontEditText
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontRadioButton
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputEditText
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextInputLayout
import com.fentatro.dorlavia.npdesignlib.view.base.CustomFontTextView

/**
 * The scope annotation matches the one on the module's scoped providers, so those bindings are
 * single instances for the life of one component.
 */
@NpDesignScope
interface NpDesignComponent {

    /**
     * Overloads are chosen by the static type, so a subclass view passed here is injected only for
     * the members of this base type.
     */
    fun inject(fontTextView: CustomFontTextView)

    fun inject(customEditText: CustomFontEditText)

    fun inject(customRadioButton: CustomFontRadioButton)

    fun inject(customButton: CustomFontButton)

    fun inject(customTextInputEditText: CustomFontTextInputEditText)

    fun inject(customTextInputLayout: CustomFontTextInputLayout)

    fun inject(customFontCheckBox: CustomFontCheckBox)

    fun inject(customFontCheckedTextView: CustomFontCheckedTextView)

    /**
     * The return type is nullable, so callers must handle a missing provider.
     */
    fun getFontProvider(): FontProvider?

    interface Builder{

        // The builder declares no setters, so build takes no external inputs through this
        // interface.
        fun build(): NpDesignComponent
    }

    /**
     * Also nullable, like getFontProvider.
     */
    fun textStyleProvider() :TextStyleProvider?

    fun glideUrlHelper() :GlideUrlHelper

    /**
     * This gateway is exposed as a property and is also the input the module needs to construct
     * GlideUrlHelper.
     */
    val npDesignAppInfoGateway: NpDesignAppInfoGateway

}
