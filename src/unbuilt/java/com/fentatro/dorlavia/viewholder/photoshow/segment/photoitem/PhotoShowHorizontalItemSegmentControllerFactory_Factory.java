package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;

import cd.a_2;

import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() builds a new PhotoShowHorizontalItemSegmentControllerFactory, and all of them share
 * the one stored provider.
 */
public final class PhotoShowHorizontalItemSegmentControllerFactory_Factory implements d_2<PhotoShowHorizontalItemSegmentControllerFactory> {
  private final h_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

  public PhotoShowHorizontalItemSegmentControllerFactory_Factory(
      h_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    // The provider is not checked here. A null only fails when get() reaches the factory
    // constructor, which reports index 1.
    this.photoShowAnalyticsGatewayProvider = photoShowAnalyticsGatewayProvider;
  }

  public static PhotoShowHorizontalItemSegmentControllerFactory_Factory create(
      a_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    // This overload passes its argument through j_2.a before storing it. The h_2 overload below
    // stores its argument unchanged.
    return new PhotoShowHorizontalItemSegmentControllerFactory_Factory(j_2.a(photoShowAnalyticsGatewayProvider));
  }

  public static PhotoShowHorizontalItemSegmentControllerFactory_Factory create(
      h_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    return new PhotoShowHorizontalItemSegmentControllerFactory_Factory(photoShowAnalyticsGatewayProvider);
  }

  public static PhotoShowHorizontalItemSegmentControllerFactory newInstance(
      a_2<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    return new PhotoShowHorizontalItemSegmentControllerFactory(photoShowAnalyticsGatewayProvider);
  }

  @Override
  public PhotoShowHorizontalItemSegmentControllerFactory get() {
    return newInstance(photoShowAnalyticsGatewayProvider);
  }
}
