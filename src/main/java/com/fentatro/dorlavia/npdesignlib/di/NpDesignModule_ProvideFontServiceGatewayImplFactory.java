/*
 * Binds FontServiceGatewayImpl to FetchFontFromFontService for Dagger. get() reads the
 * implementation from its provider, NpDesignModule.provideFontServiceGatewayImpl performs the
 * binding, and the result is checked for null before it is returned.
 */
package com.fentatro.dorlavia.npdesignlib.di;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FetchFontFromFontService;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontServiceGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NpDesignModule_ProvideFontServiceGatewayImplFactory implements Factory<FetchFontFromFontService> {
  /**
   * Module that owns the binding method; the same instance serves every get().
   */
  private final NpDesignModule module;

  private final Provider<FontServiceGatewayImpl> fontServiceGatewayImplProvider;

  public NpDesignModule_ProvideFontServiceGatewayImplFactory(NpDesignModule module,
      Provider<FontServiceGatewayImpl> fontServiceGatewayImplProvider) {
    this.module = module;
    this.fontServiceGatewayImplProvider = fontServiceGatewayImplProvider;
  }

  @Override
  public FetchFontFromFontService get() {
    return provideFontServiceGatewayImpl(module, fontServiceGatewayImplProvider.get());
  }

  public static NpDesignModule_ProvideFontServiceGatewayImplFactory create(NpDesignModule module,
      Provider<FontServiceGatewayImpl> fontServiceGatewayImplProvider) {
    return new NpDesignModule_ProvideFontServiceGatewayImplFactory(module, fontServiceGatewayImplProvider);
  }

  /**
   * Shared by get() and direct callers. A null from the module makes
   * Preconditions.checkNotNullFromProvides throw a NullPointerException instead of returning null.
   */
  public static FetchFontFromFontService provideFontServiceGatewayImpl(
      NpDesignModule instance, FontServiceGatewayImpl fontServiceGatewayImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontServiceGatewayImpl(fontServiceGatewayImpl));
  }
}
