package com.fentatro.dorlavia.presenter.mapp;

import cd.a_2;

import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class MappViewPresenter_Factory implements d_2<MappViewPresenter> {
  private final h_2<PromoMappDialogNavigationGateway> gatewayProvider;

  private final h_2<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider;

  public MappViewPresenter_Factory(h_2<PromoMappDialogNavigationGateway> gatewayProvider,
      h_2<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider) {
    this.gatewayProvider = gatewayProvider;
    this.promoMappItemControllerFactoryProvider = promoMappItemControllerFactoryProvider;
  }

  @Override
  public MappViewPresenter get() {
    // Both providers are asked again on every get, so each call builds a separate presenter.
    return newInstance(gatewayProvider.get(), promoMappItemControllerFactoryProvider.get());
  }

  /**
   * This overload takes the other provider type; each argument is passed through j_2.a before
   * reaching the same constructor as the overload below.
   */
  public static MappViewPresenter_Factory create(
      a_2<PromoMappDialogNavigationGateway> gatewayProvider,
      a_2<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider) {
    return new MappViewPresenter_Factory(j_2.a(gatewayProvider), j_2.a(promoMappItemControllerFactoryProvider));
  }

  public static MappViewPresenter_Factory create(
      h_2<PromoMappDialogNavigationGateway> gatewayProvider,
      h_2<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider) {
    return new MappViewPresenter_Factory(gatewayProvider, promoMappItemControllerFactoryProvider);
  }

  /**
   * Builds a presenter straight from instances, without going through any provider.
   */
  public static MappViewPresenter newInstance(PromoMappDialogNavigationGateway gateway,
      PromoMappItemControllerFactory promoMappItemControllerFactory) {
    return new MappViewPresenter(gateway, promoMappItemControllerFactory);
  }
}
