package com.fentatro.dorlavia.gateway.gateway;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds a new dispatcher on every get(); nothing is cached here.
 */
public final class PhotoVerticalScreenGaDispatcher_Factory implements d_2<PhotoVerticalScreenGaDispatcher> {
  private final h_2<PhotoShowAnalyticsGateway> analyticsGatewayProvider;

  public PhotoVerticalScreenGaDispatcher_Factory(h_2<PhotoShowAnalyticsGateway> analyticsGatewayProvider) {  
    this.analyticsGatewayProvider = analyticsGatewayProvider;
  }

  @Override
  public PhotoVerticalScreenGaDispatcher get() {  
    // The gateway is read from the provider at call time, so the provider decides sharing.
    return newInstance(analyticsGatewayProvider.get());
  }

  /**
   * This overload wraps the argument with j_2.a before storing it; the other stores it as given.
   */
  public static PhotoVerticalScreenGaDispatcher_Factory create(a_2<PhotoShowAnalyticsGateway> analyticsGatewayProvider) {  
    return new PhotoVerticalScreenGaDispatcher_Factory(j_2.a(analyticsGatewayProvider));
  }

  public static PhotoVerticalScreenGaDispatcher_Factory create(h_2<PhotoShowAnalyticsGateway> analyticsGatewayProvider) {  
    return new PhotoVerticalScreenGaDispatcher_Factory(analyticsGatewayProvider);
  }

  public static PhotoVerticalScreenGaDispatcher newInstance(PhotoShowAnalyticsGateway analyticsGateway) {  
    return new PhotoVerticalScreenGaDispatcher(analyticsGateway);
  }
}
