package app.articleshow;

import android.content.Context;

import app.ads2.AdManager;

import dc.d_2;
import dc.h_2;

/**
 * Provider-based factory. Each get() builds a new AdsGatewayImpl from the providers' current
 * values, and nothing is cached.
 */
public final class AdsGatewayFactory implements d_2<AdsGatewayImpl> {
  private final h_2<AdManager> adServiceProvider;

  private final h_2<Context> contextProvider;

  public AdsGatewayFactory(h_2<AdManager> adServiceProvider,
      h_2<Context> contextProvider) {
    this.adServiceProvider = adServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdsGatewayImpl get() {
    return newInstance(adServiceProvider.get(), contextProvider.get());
  }

  public static AdsGatewayFactory create(h_2<AdManager> adServiceProvider,
      h_2<Context> contextProvider) {
    return new AdsGatewayFactory(adServiceProvider, contextProvider);
  }

  public static AdsGatewayImpl newInstance(AdManager adService, Context context) {
    return new AdsGatewayImpl(adService, context);
  }
}
