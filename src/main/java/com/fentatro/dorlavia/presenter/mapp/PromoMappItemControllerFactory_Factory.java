/*
 * Supplies PromoMappItemControllerFactory from a held gateway provider. Unlike the other
 * factories, get passes the provider itself rather than a gateway, so each create call on the
 * built factory asks the provider again.
 */
package com.fentatro.dorlavia.presenter.mapp;


import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PromoMappItemControllerFactory_Factory implements Factory<PromoMappItemControllerFactory> {
  private final Provider<PromoMappDialogNavigationGateway> navigationGatewayProvider;

  public PromoMappItemControllerFactory_Factory(
      Provider<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    this.navigationGatewayProvider = navigationGatewayProvider;
  }

  @Override
  public PromoMappItemControllerFactory get() {
    // Every call returns a new factory that shares the same provider.
    return newInstance(navigationGatewayProvider);
  }

  /**
   * This overload takes the other provider type; its argument is passed through Providers.asDaggerProvider first, then
   * given to the same constructor.
   */
  public static PromoMappItemControllerFactory_Factory create(
      javax.inject.Provider<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    return new PromoMappItemControllerFactory_Factory(Providers.asDaggerProvider(navigationGatewayProvider));
  }

  public static PromoMappItemControllerFactory_Factory create(
      Provider<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    // Stores the given provider as it is, with no wrapping.
    return new PromoMappItemControllerFactory_Factory(navigationGatewayProvider);
  }

  /**
   * Accepts a javax.inject.Provider; get passes its dagger.internal.Provider field here.
   */
  public static PromoMappItemControllerFactory newInstance(
      javax.inject.Provider<PromoMappDialogNavigationGateway> navigationGatewayProvider) {
    return new PromoMappItemControllerFactory(navigationGatewayProvider);
  }
}
