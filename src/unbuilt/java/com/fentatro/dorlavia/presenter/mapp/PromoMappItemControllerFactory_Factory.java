package com.fentatro.dorlavia.presenter.mapp;

import cd.a_2;

import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class PromoMappItemControllerFactory_Factory implements d_2<PromoMappItemControllerFactory> {
  private final h_2<PromoMappDialogNavigationGateway> navigationGatewayProvider;

  public PromoMappItemControllerFactory_Factory(
      h_2<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    this.navigationGatewayProvider = navigationGatewayProvider;
  }

  @Override
  public PromoMappItemControllerFactory get() {
    // Hands over the provider itself, not a gateway, so the created factory fetches a gateway each
    // time it creates a controller.
    return newInstance(navigationGatewayProvider);
  }

  /**
   * This overload takes the other provider type; its argument is passed through j_2.a first, then
   * given to the same constructor.
   */
  public static PromoMappItemControllerFactory_Factory create(
      a_2<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    return new PromoMappItemControllerFactory_Factory(j_2.a(navigationGatewayProvider));
  }

  public static PromoMappItemControllerFactory_Factory create(
      h_2<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    return new PromoMappItemControllerFactory_Factory(navigationGatewayProvider);
  }

  public static PromoMappItemControllerFactory newInstance(
      a_2<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    return new PromoMappItemControllerFactory(navigationGatewayProvider);
  }
}
