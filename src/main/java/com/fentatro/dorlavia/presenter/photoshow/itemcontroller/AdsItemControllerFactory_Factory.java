/*
 * Dagger Factory that supplies AdsItemControllerFactory instances. On each get() it passes its two
 * stored providers, not their values, to a new AdsItemControllerFactory. The create overloads
 * accept either javax.inject or Dagger provider types, and newInstance builds the product without
 * the wrapper.
 */
package com.fentatro.dorlavia.presenter.photoshow.itemcontroller;

import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.interactor.photoshow.PhotoHorizontalShowDismiss;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AdsItemControllerFactory_Factory implements Factory<AdsItemControllerFactory> {
  private final Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider;

  private final Provider<AdsGateway> adsGatewayProvider;

  public AdsItemControllerFactory_Factory(
      Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      Provider<AdsGateway> adsGatewayProvider) {
    this.photoHorizontalShowDismissProvider = photoHorizontalShowDismissProvider;
    this.adsGatewayProvider = adsGatewayProvider;
  }

  @Override
  public AdsItemControllerFactory get() {
    // No caching: every call returns a fresh AdsItemControllerFactory that shares the same two
    // providers.
    return newInstance(photoHorizontalShowDismissProvider, adsGatewayProvider);
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider so it fits the Dagger
   * Provider fields.
   */
  public static AdsItemControllerFactory_Factory create(
      javax.inject.Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      javax.inject.Provider<AdsGateway> adsGatewayProvider) {
    return new AdsItemControllerFactory_Factory(
        Providers.asDaggerProvider(photoHorizontalShowDismissProvider),
        Providers.asDaggerProvider(adsGatewayProvider));
  }

  /**
   * Does no null checks itself. A null provider is rejected by AdsItemControllerFactory's
   * constructor with index 1 or 2.
   */
  public static AdsItemControllerFactory newInstance(
      javax.inject.Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      javax.inject.Provider<AdsGateway> adsGatewayProvider) {
    return new AdsItemControllerFactory(photoHorizontalShowDismissProvider, adsGatewayProvider);
  }

  /**
   * For callers already holding Dagger providers, which are stored without wrapping.
   */
  public static AdsItemControllerFactory_Factory create(
      Provider<PhotoHorizontalShowDismiss> photoHorizontalShowDismissProvider,
      Provider<AdsGateway> adsGatewayProvider) {
    return new AdsItemControllerFactory_Factory(
        photoHorizontalShowDismissProvider, adsGatewayProvider);
  }
}
