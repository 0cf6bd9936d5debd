/*
 * Exposes an AssetsGatewayImpl under the FetchFontFromAsset type for Dagger. get() takes the
 * implementation from its provider and routes it through NpDesignModule.provideAssetsGatewayImpl,
 * so the module decides how the concrete class is bound to the interface. A null result from the
 * module fails the Preconditions check instead of reaching callers.
 */
package com.fentatro.dorlavia.npdesignlib.di;

import javax.inject.Provider;

import com.fentatro.dorlavia.npdesigngateway.FetchFontFromAsset;
import com.fentatro.dorlavia.npdesigngatewayimpl.AssetsGatewayImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NpDesignModule_ProvideAssetsGatewayImplFactory implements Factory<FetchFontFromAsset> {
  private final NpDesignModule module;

  private final Provider<AssetsGatewayImpl> assetsGatewayImplProvider;

  public NpDesignModule_ProvideAssetsGatewayImplFactory(NpDesignModule module,
      Provider<AssetsGatewayImpl> assetsGatewayImplProvider) {
    this.module = module;
    this.assetsGatewayImplProvider = assetsGatewayImplProvider;
  }

  @Override
  public FetchFontFromAsset get() {
    // The provider is queried on every call, so whether the same implementation comes back depends
    // on how that provider is scoped.
    return provideAssetsGatewayImpl(module, assetsGatewayImplProvider.get());
  }

  public static NpDesignModule_ProvideAssetsGatewayImplFactory create(NpDesignModule module,
      Provider<AssetsGatewayImpl> assetsGatewayImplProvider) {
    return new NpDesignModule_ProvideAssetsGatewayImplFactory(module, assetsGatewayImplProvider);
  }

  /**
   * Lets a caller pass the module and the implementation directly. As in the other module
   * factories, the result goes through Preconditions.checkNotNullFromProvides.
   */
  public static FetchFontFromAsset provideAssetsGatewayImpl(NpDesignModule instance,
      AssetsGatewayImpl assetsGatewayImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideAssetsGatewayImpl(assetsGatewayImpl));
  }
}
