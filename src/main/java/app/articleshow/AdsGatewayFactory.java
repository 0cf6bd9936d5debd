/*
 * Dagger factory that builds an AdsGatewayImpl from an AdManager and a Context. get() pulls both
 * values from their providers on every call, so each call yields a new gateway. create wraps the
 * providers for the graph, and newInstance builds a gateway directly from ready values.
 */
package app.articleshow;

import android.content.Context;

import app.ads2.AdManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsGatewayFactory implements Factory<AdsGatewayImpl> {
  private final Provider<AdManager> adServiceProvider;

  private final Provider<Context> contextProvider;

  public AdsGatewayFactory(Provider<AdManager> adServiceProvider,
      Provider<Context> contextProvider) {
    this.adServiceProvider = adServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdsGatewayImpl get() {
    return newInstance(adServiceProvider.get(), contextProvider.get());
  }

  public static AdsGatewayFactory create(Provider<AdManager> adServiceProvider,
      Provider<Context> contextProvider) {
    return new AdsGatewayFactory(adServiceProvider, contextProvider);
  }

  public static AdsGatewayImpl newInstance(AdManager adService, Context context) {
    return new AdsGatewayImpl(adService, context);
  }
}
