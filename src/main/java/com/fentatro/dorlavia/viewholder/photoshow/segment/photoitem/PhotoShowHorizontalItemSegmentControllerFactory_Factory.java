/*
 * Supplies PhotoShowHorizontalItemSegmentControllerFactory instances to Dagger from one stored
 * gateway provider. Either create overload builds this holder. Each get then hands the stored
 * provider to newInstance, which runs the factory's constructor, so every get yields a new factory
 * sharing the same provider.
 */
package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;


import com.fentatro.dorlavia.gateway.gateway.PhotoShowAnalyticsGateway;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowHorizontalItemSegmentControllerFactory_Factory implements Factory<PhotoShowHorizontalItemSegmentControllerFactory> {
  private final Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider;

  public PhotoShowHorizontalItemSegmentControllerFactory_Factory(
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    // The provider is stored without a null check. A null provider is caught only when get reaches
    // the factory constructor, which throws with index 1.
    this.photoShowAnalyticsGatewayProvider = photoShowAnalyticsGatewayProvider;
  }

  public static PhotoShowHorizontalItemSegmentControllerFactory_Factory create(
      javax.inject.Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    // This overload passes its argument through Providers.asDaggerProvider before storing it. The Provider overload below
    // stores its argument unchanged.
    return new PhotoShowHorizontalItemSegmentControllerFactory_Factory(Providers.asDaggerProvider(photoShowAnalyticsGatewayProvider));
  }

  public static PhotoShowHorizontalItemSegmentControllerFactory_Factory create(
      Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    return new PhotoShowHorizontalItemSegmentControllerFactory_Factory(photoShowAnalyticsGatewayProvider);
  }

  public static PhotoShowHorizontalItemSegmentControllerFactory newInstance(
      javax.inject.Provider<PhotoShowAnalyticsGateway> photoShowAnalyticsGatewayProvider) {
    // get passes its dagger.internal.Provider field here, where a javax.inject.Provider is
    // declared, so that field type must be usable as one for this call to compile.
    return new PhotoShowHorizontalItemSegmentControllerFactory(photoShowAnalyticsGatewayProvider);
  }

  @Override
  public PhotoShowHorizontalItemSegmentControllerFactory get() {
    return newInstance(photoShowAnalyticsGatewayProvider);
  }
}
