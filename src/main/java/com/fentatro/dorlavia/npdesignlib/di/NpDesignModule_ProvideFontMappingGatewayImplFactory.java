/*
 * Turns a FontMappingDecodeGatewayImpl into the FontMappingDecodeGateway interface for Dagger
 * through NpDesignModule.provideFontMappingGatewayImpl. Control runs from get() to provider.get(),
 * then to the static provideFontMappingGatewayImpl, the module method and the null check. The
 * static method can also be called directly with an implementation already in hand.
 */
package com.fentatro.dorlavia.npdesignlib.di;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FontMappingDecodeGateway;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontMappingDecodeGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NpDesignModule_ProvideFontMappingGatewayImplFactory implements Factory<FontMappingDecodeGateway> {
  private final NpDesignModule module;

  /**
   * Supplies the concrete implementation; it is not touched until get() runs.
   */
  private final Provider<FontMappingDecodeGatewayImpl> fontMappingDecodeGatewayImplProvider;

  public NpDesignModule_ProvideFontMappingGatewayImplFactory(NpDesignModule module,
      Provider<FontMappingDecodeGatewayImpl> fontMappingDecodeGatewayImplProvider) {
    this.module = module;
    this.fontMappingDecodeGatewayImplProvider = fontMappingDecodeGatewayImplProvider;
  }

  @Override
  public FontMappingDecodeGateway get() {
    // If the provider fails or the module returns null, the exception propagates from this call,
    // because nothing here catches it.
    return provideFontMappingGatewayImpl(module, fontMappingDecodeGatewayImplProvider.get());
  }

  public static NpDesignModule_ProvideFontMappingGatewayImplFactory create(
      NpDesignModule module,
      Provider<FontMappingDecodeGatewayImpl> fontMappingDecodeGatewayImplProvider) {
    return new NpDesignModule_ProvideFontMappingGatewayImplFactory(module, fontMappingDecodeGatewayImplProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FontMappingDecodeGateway provideFontMappingGatewayImpl(NpDesignModule instance,
      FontMappingDecodeGatewayImpl fontMappingDecodeGatewayImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontMappingGatewayImpl(fontMappingDecodeGatewayImpl));
  }
}
