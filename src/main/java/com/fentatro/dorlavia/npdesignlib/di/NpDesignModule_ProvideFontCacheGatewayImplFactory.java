/*
 * Binds FontCacheGatewayImpl to the FetchFontFromCache interface for Dagger. Each get() obtains
 * the implementation from its provider, passes it to NpDesignModule.provideFontCacheGatewayImpl
 * and returns the module's answer.
 */
package com.fentatro.dorlavia.npdesignlib.di;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FetchFontFromCache;
import com.fentatro.dorlavia.npdesigngatewayimpl.FontCacheGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NpDesignModule_ProvideFontCacheGatewayImplFactory implements Factory<FetchFontFromCache> {
  private final NpDesignModule module;

  /**
   * Source of the concrete gateway; it is read again on each get().
   */
  private final Provider<FontCacheGatewayImpl> fontCacheGatewayImplProvider;

  public NpDesignModule_ProvideFontCacheGatewayImplFactory(NpDesignModule module,
      Provider<FontCacheGatewayImpl> fontCacheGatewayImplProvider) {
    this.module = module;
    this.fontCacheGatewayImplProvider = fontCacheGatewayImplProvider;
  }

  @Override
  public FetchFontFromCache get() {
    return provideFontCacheGatewayImpl(module, fontCacheGatewayImplProvider.get());
  }

  public static NpDesignModule_ProvideFontCacheGatewayImplFactory create(NpDesignModule module,
      Provider<FontCacheGatewayImpl> fontCacheGatewayImplProvider) {
    return new NpDesignModule_ProvideFontCacheGatewayImplFactory(module, fontCacheGatewayImplProvider);
  }

  /**
   * Static entry point shared with get(). Preconditions.checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so callers never receive a null
   * FetchFontFromCache.
   */
  public static FetchFontFromCache provideFontCacheGatewayImpl(NpDesignModule instance,
      FontCacheGatewayImpl fontCacheGatewayImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideFontCacheGatewayImpl(fontCacheGatewayImpl));
  }
}
