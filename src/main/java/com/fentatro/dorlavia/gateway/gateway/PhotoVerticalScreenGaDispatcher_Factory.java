/*
 * Dagger factory that builds PhotoVerticalScreenGaDispatcher from a provider of
 * PhotoShowAnalyticsGateway. It keeps the provider, not its value, so each call to get asks the
 * provider again and constructs a new dispatcher. newInstance performs the construction directly
 * for callers that already hold a gateway.
 */
package com.fentatro.dorlavia.gateway.gateway;


import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoVerticalScreenGaDispatcher_Factory implements Factory<PhotoVerticalScreenGaDispatcher> {
  private final Provider<PhotoShowAnalyticsGateway> analyticsGatewayProvider;

  public PhotoVerticalScreenGaDispatcher_Factory(Provider<PhotoShowAnalyticsGateway> analyticsGatewayProvider) {  
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  @Override
  public PhotoVerticalScreenGaDispatcher get() {  
    // The gateway is fetched at call time, so whether each dispatcher gets the same gateway
    // depends on the provider, not on this factory.
    return newInstance(analyticsGatewayProvider.get());
  }

  /**
   * This overload wraps the argument with Providers.asDaggerProvider before storing it; the other stores it as given.
   */
  public static PhotoVerticalScreenGaDispatcher_Factory create(javax.inject.Provider<PhotoShowAnalyticsGateway> analyticsGatewayProvider) {  
    return new PhotoVerticalScreenGaDispatcher_Factory(Providers.asDaggerProvider(analyticsGatewayProvider));
  }

  /**
   * Stores the Dagger provider unchanged.
   */
  public static PhotoVerticalScreenGaDispatcher_Factory create(Provider<PhotoShowAnalyticsGateway> analyticsGatewayProvider) {  
    return new PhotoVerticalScreenGaDispatcher_Factory(analyticsGatewayProvider);
  }

  public static PhotoVerticalScreenGaDispatcher newInstance(PhotoShowAnalyticsGateway analyticsGateway) {  
    return new PhotoVerticalScreenGaDispatcher(analyticsGateway);
  }
}
