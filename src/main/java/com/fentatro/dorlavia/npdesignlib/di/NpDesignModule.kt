/*
 * Binds the font gateway interfaces to their concrete implementations and builds the URL helper
 * for the design graph. Each binding method returns its argument unchanged, typed as the
 * interface, so consumers depend only on the interface. Most bindings carry the scope annotation
 * and so resolve to one shared instance per component. The font service binding has no scope, so
 * each request gets a fresh implementation unless that class is scoped itself. GlideUrlHelper is
 * constructed directly from the app info gateway, which this module does not provide.
 */
package com.fentatro.dorlavia.npdesignlib.di

import com.fentatro.dorlavia.imagelib.GlideUrlHelper
import com.fentatro.dorlavia.npdesignentity.annotation.NpDesignScope
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromAsset
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache
import com.fentatro.dorlavia.npdesigngateway.FetchFontFromFontService
import com.fentatro.dorlavia.npdesigngateway.FontMappingDecodeGateway
import com.fentatro.dorlavia.npdesigngateway.FontStyleDecoderInterface
import com.fentatro.dorlavia.npdesigngateway.NpDesignAppInfoGateway
import com.fentatro.dorlavia.npdesigngatewayimpl.AssetsGatewayImpl
import com.fentatro.dorlavia.npdesigngatewayimpl.FontCacheGatewayImpl
import com.fentatro.dorlavia.npdesigngatewayimpl.FontMappingDecodeGatewayImpl
import com.fentatro.dorlavia.npdesigngatewayimpl.FontServiceGatewayImpl
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleDecoderGatewayImpl
import dagger.Module
import dagger.Provides

@Module
class NpDesignModule (){

    @NpDesignScope
    @Provides
    fun provideFontMappingGatewayImpl(fontMappingDecodeGatewayImpl: FontMappingDecodeGatewayImpl):FontMappingDecodeGateway{
        return fontMappingDecodeGatewayImpl
    }

    /**
     * Unlike its neighbours this binding is unscoped, so instances are not shared between
     * injection sites.
     */
    @Provides
    fun provideFontServiceGatewayImpl(fontServiceGatewayImpl: FontServiceGatewayImpl):FetchFontFromFontService{
        return fontServiceGatewayImpl
    }

    @NpDesignScope
    @Provides
    fun provideAssetsGatewayImpl(assetsGatewayImpl: AssetsGatewayImpl) :FetchFontFromAsset{
        return assetsGatewayImpl
    }

    @NpDesignScope
    @Provides
    fun provideFontCacheGatewayImpl(fontCacheGatewayImpl: FontCacheGatewayImpl):FetchFontFromCache{
        return fontCacheGatewayImpl
    }

    @NpDesignScope
    @Provides
    fun provideFontDecoderInterface(fontStyleDecoderGatewayImpl: FontStyleDecoderGatewayImpl):FontStyleDecoderInterface{
        return fontStyleDecoderGatewayImpl
    }

    @NpDesignScope
    @Provides
    fun glideUrlHelper(gateway: NpDesignAppInfoGateway):GlideUrlHelper
    {
        return GlideUrlHelper(gateway)
    }

}
