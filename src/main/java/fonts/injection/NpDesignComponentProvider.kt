/*
 * Declares a provider for the design library's component, with a builder that takes a Context and
 * font mapping, app info and app font gateways before build returns the provider.
 * getComponentBuilder exposes the library's NpDesignComponent.Builder.
 */
package fonts.injection

import android.content.Context
import com.fentatro.dorlavia.npdesigngateway.AppFontGateway
import com.fentatro.dorlavia.npdesigngateway.FontMappingFileGateway
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway
import com.fentatro.dorlavia.npdesignlib.di.NpDesignComponent

interface NpDesignComponentProvider {
    /**
     * Each setter returns the builder, so calls can be chained.
     */
    interface ComponentBuilder {
        fun setContext(context: Context): ComponentBuilder
        fun setFontMappingFileGateway(fontMappingFileGateway: FontMappingFileGateway):ComponentBuilder
        fun setAppInfoGateway(appInfoGateway: NpDesignAppInfoGateway):ComponentBuilder
        fun setAppFontGateway(appFontGateway: AppFontGateway):ComponentBuilder
        fun build():NpDesignComponentProvider
    }

    fun getComponentBuilder():NpDesignComponent.Builder
}
