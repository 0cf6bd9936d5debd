/*
 * Dagger factory for AroundTheWebLoader. get() asks the stored provider for an AdsGateway on every
 * call and hands it to newInstance, so each call returns a new loader. The two create overloads
 * differ only in whether the provider must first be adapted.
 */
package com.fentatro.dorlavia.interactor.articleshow.aroundtheweb;

import com.fentatro.dorlavia.gateway.AdsGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AroundTheWebLoader_Factory implements Factory<AroundTheWebLoader> {
  private final Provider<AdsGateway> adsGatewayProvider;

  public AroundTheWebLoader_Factory(Provider<AdsGateway> adsGatewayProvider) {
    this.adsGatewayProvider = adsGatewayProvider;
  }

  @Override
  public AroundTheWebLoader get() {
    return newInstance(adsGatewayProvider.get());
  }

  /**
   * This overload takes an javax.inject.Provider and adapts it with Providers.asDaggerProvider. The
   * other create stores the provider as given.
   */
  public static AroundTheWebLoader_Factory create(javax.inject.Provider<AdsGateway> adsGatewayProvider) {
    return new AroundTheWebLoader_Factory(Providers.asDaggerProvider(adsGatewayProvider));
  }

  public static AroundTheWebLoader_Factory create(Provider<AdsGateway> adsGatewayProvider) {
    return new AroundTheWebLoader_Factory(adsGatewayProvider);
  }

  /**
   * Calls the constructor directly with a ready gateway, bypassing any provider.
   */
  public static AroundTheWebLoader newInstance(AdsGateway adsGateway) {
    return new AroundTheWebLoader(adsGateway);
  }
}
