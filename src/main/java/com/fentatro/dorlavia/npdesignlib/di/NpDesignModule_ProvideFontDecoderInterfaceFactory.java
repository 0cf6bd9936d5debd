/*
 * Supplies a FontStyleDecoderInterface to Dagger by handing a FontStyleDecoderGatewayImpl, fetched
 * from its provider, to NpDesignModule.provideFontDecoderInterface. The factory keeps no result of
 * its own. Each get() repeats the provider lookup and the module call, so any caching comes only
 * from the provider or the module.
 */
package com.fentatro.dorlavia.npdesignlib.di;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FontStyleDecoderInterface;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontStyleDecoderGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NpDesignModule_ProvideFontDecoderInterfaceFactory implements Factory<FontStyleDecoderInterface> {
  private final NpDesignModule module;

  private final Provider<FontStyleDecoderGatewayImpl> fontStyleDecoderGatewayImplProvider;

  public NpDesignModule_ProvideFontDecoderInterfaceFactory(NpDesignModule module,
      Provider<FontStyleDecoderGatewayImpl> fontStyleDecoderGatewayImplProvider) {
    this.module = module;
    this.fontStyleDecoderGatewayImplProvider = fontStyleDecoderGatewayImplProvider;
  }

  @Override
  public FontStyleDecoderInterface get() {
    return provideFontDecoderInterface(module, fontStyleDecoderGatewayImplProvider.get());
  }

  /**
   * Builds a new factory on each call because the factory must capture the given module and
   * provider.
   */
  public static NpDesignModule_ProvideFontDecoderInterfaceFactory create(NpDesignModule module,
      Provider<FontStyleDecoderGatewayImpl> fontStyleDecoderGatewayImplProvider) {
    return new NpDesignModule_ProvideFontDecoderInterfaceFactory(module, fontStyleDecoderGatewayImplProvider);
  }

  /**
   * The module's return value goes through Preconditions.checkNotNullFromProvides before it reaches the caller.
   */
  public static FontStyleDecoderInterface provideFontDecoderInterface(
      NpDesignModule instance, FontStyleDecoderGatewayImpl fontStyleDecoderGatewayImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontDecoderInterface(fontStyleDecoderGatewayImpl));
  }
}
