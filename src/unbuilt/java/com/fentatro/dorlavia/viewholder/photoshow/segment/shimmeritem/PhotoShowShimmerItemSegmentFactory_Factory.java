package com.fentatro.dorlavia.viewholder.photoshow.segment.shimmeritem;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() returns a new PhotoShowShimmerItemSegmentFactory that shares the stored providers.
 */
public final class PhotoShowShimmerItemSegmentFactory_Factory implements d_2<PhotoShowShimmerItemSegmentFactory> {
  private final h_2<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider;

  private final h_2<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowShimmerItemSegmentFactory_Factory(
      h_2<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      h_2<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    // The providers are not checked here. A null one is only rejected when get() calls the
    // constructor, which reports index 1 or 2.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static PhotoShowShimmerItemSegmentFactory_Factory create(
      a_2<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      a_2<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    // Both arguments go through j_2.a before they are stored. The h_2 overload below keeps them as
    // they are.
    return new PhotoShowShimmerItemSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static PhotoShowShimmerItemSegmentFactory_Factory create(
      h_2<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      h_2<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowShimmerItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  public static PhotoShowShimmerItemSegmentFactory newInstance(
      a_2<PhotoShowShimmerItemSegmentControllerFactory> controllerProvider,
      a_2<PhotoShowHorizontalShimmerItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowShimmerItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public PhotoShowShimmerItemSegmentFactory get() {
    // The h_2 fields are passed where newInstance declares a_2 parameters, so an h_2 must fit
    // wherever an a_2 is expected.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
