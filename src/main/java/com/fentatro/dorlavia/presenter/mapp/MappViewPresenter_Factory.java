/*
 * Builds MappViewPresenter from a navigation gateway and an item controller factory, both obtained
 * from providers that the factory holds. get asks each provider on every call, so whether
 * presenters share a gateway depends on those providers. newInstance skips the providers and takes
 * the values directly.
 */
package com.fentatro.dorlavia.presenter.mapp;


import com.fentatro.dorlavia.gateway.gateway.PromoMappDialogNavigationGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MappViewPresenter_Factory implements Factory<MappViewPresenter> {
  private final Provider<PromoMappDialogNavigationGateway> gatewayProvider;

  private final Provider<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider;

  public MappViewPresenter_Factory(Provider<PromoMappDialogNavigationGateway> gatewayProvider,
      Provider<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider) {
    this.gatewayProvider = gatewayProvider;
    this.promoMappItemControllerFactoryProvider = promoMappItemControllerFactoryProvider;
  }

  @Override
  public MappViewPresenter get() {
    // Providers are read in parameter order: the gateway first, then the item controller factory.
    return newInstance(gatewayProvider.get(), promoMappItemControllerFactoryProvider.get());
  }

  /**
   * This overload takes the other provider type; each argument is passed through Providers.asDaggerProvider before
   * reaching the same constructor as the overload below.
   */
  public static MappViewPresenter_Factory create(
      javax.inject.Provider<PromoMappDialogNavigationGateway> gatewayProvider,
      javax.inject.Provider<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider) {
    return new MappViewPresenter_Factory(Providers.asDaggerProvider(gatewayProvider), Providers.asDaggerProvider(promoMappItemControllerFactoryProvider));
  }

  /**
   * An argument whose static type is dagger.internal.Provider selects this overload, which stores
   * the providers unwrapped.
   */
  public static MappViewPresenter_Factory create(
      Provider<PromoMappDialogNavigationGateway> gatewayProvider,
      Provider<PromoMappItemControllerFactory> promoMappItemControllerFactoryProvider) {
    return new MappViewPresenter_Factory(gatewayProvider, promoMappItemControllerFactoryProvider);
  }

  /**
   * Plain constructor call, for callers that already hold both dependencies.
   */
  public static MappViewPresenter newInstance(PromoMappDialogNavigationGateway gateway,
      PromoMappItemControllerFactory promoMappItemControllerFactory) {
    return new MappViewPresenter(gateway, promoMappItemControllerFactory);
  }
}
