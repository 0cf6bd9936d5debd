package com.fentatro.dorlavia.viewholder.photoshow;

import cd.a_2;

import com.fentatro.dorlavia.gateway.gateway.AdsRefreshGateway;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Supplies PhotoShowScrollListeners, creating a new one on every get() with the AdsRefreshGateway
 * fetched at that moment.
 */
public final class PhotoShowScrollListeners_Factory implements d_2<PhotoShowScrollListeners> {
  private final h_2<AdsRefreshGateway> adsRefreshGatewayProvider;

  public PhotoShowScrollListeners_Factory(h_2<AdsRefreshGateway> adsRefreshGatewayProvider) {
    this.adsRefreshGatewayProvider = adsRefreshGatewayProvider;
  }

  public static PhotoShowScrollListeners_Factory create(
      a_2<AdsRefreshGateway> adsRefreshGatewayProvider) {
    // j_2 here is dc.j_2, so no full qualification is needed, unlike where Lc.j_2 is also in
    // scope.
    return new PhotoShowScrollListeners_Factory(j_2.a(adsRefreshGatewayProvider));
  }

  public static PhotoShowScrollListeners newInstance(AdsRefreshGateway adsRefreshGateway) {
    return new PhotoShowScrollListeners(adsRefreshGateway);
  }

  public static PhotoShowScrollListeners_Factory create(
      h_2<AdsRefreshGateway> adsRefreshGatewayProvider) {
    return new PhotoShowScrollListeners_Factory(adsRefreshGatewayProvider);
  }

  @Override
  public PhotoShowScrollListeners get() {
    return newInstance(adsRefreshGatewayProvider.get());
  }
}
