/*
 * Supplies PhotoShowScrollListeners from a single AdsRefreshGateway provider. The gateway is
 * resolved afresh on each get(), and a new listeners object is returned every time.
 */
package com.fentatro.dorlavia.viewholder.photoshow;


import com.fentatro.dorlavia.gateway.gateway.AdsRefreshGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowScrollListeners_Factory implements Factory<PhotoShowScrollListeners> {
  private final Provider<AdsRefreshGateway> adsRefreshGatewayProvider;

  public PhotoShowScrollListeners_Factory(Provider<AdsRefreshGateway> adsRefreshGatewayProvider) {
    this.adsRefreshGatewayProvider = adsRefreshGatewayProvider;
  }

  public static PhotoShowScrollListeners_Factory create(
      javax.inject.Provider<AdsRefreshGateway> adsRefreshGatewayProvider) {
    // Providers here is Providers, so no full qualification is needed, unlike where io.reactivex.Scheduler is also in
    // scope.
    return new PhotoShowScrollListeners_Factory(Providers.asDaggerProvider(adsRefreshGatewayProvider));
  }

  /**
   * Bypasses the provider and builds directly from a ready gateway.
   */
  public static PhotoShowScrollListeners newInstance(AdsRefreshGateway adsRefreshGateway) {
    return new PhotoShowScrollListeners(adsRefreshGateway);
  }

  public static PhotoShowScrollListeners_Factory create(
      Provider<AdsRefreshGateway> adsRefreshGatewayProvider) {
    return new PhotoShowScrollListeners_Factory(adsRefreshGatewayProvider);
  }

  @Override
  public PhotoShowScrollListeners get() {
    // A null provider stored through the constructor fails here with a NullPointerException.
    return newInstance(adsRefreshGatewayProvider.get());
  }
}
