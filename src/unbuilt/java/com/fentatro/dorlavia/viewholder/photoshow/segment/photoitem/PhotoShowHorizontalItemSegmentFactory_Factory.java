package com.fentatro.dorlavia.viewholder.photoshow.segment.photoitem;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() returns a new PhotoShowHorizontalItemSegmentFactory. The stored providers are handed
 * on as they are and are not resolved here.
 */
public final class PhotoShowHorizontalItemSegmentFactory_Factory implements d_2<PhotoShowHorizontalItemSegmentFactory> {
  private final h_2<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider;

  private final h_2<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider;

  public PhotoShowHorizontalItemSegmentFactory_Factory(
      h_2<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      h_2<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static PhotoShowHorizontalItemSegmentFactory_Factory create(
      a_2<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      a_2<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    // Each argument goes through j_2.a before it is stored. The h_2 overload below keeps its
    // arguments unchanged.
    return new PhotoShowHorizontalItemSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static PhotoShowHorizontalItemSegmentFactory_Factory create(
      h_2<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      h_2<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowHorizontalItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  public static PhotoShowHorizontalItemSegmentFactory newInstance(
      a_2<PhotoShowHorizontalItemSegmentControllerFactory> controllerProvider,
      a_2<PhotoShowHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowHorizontalItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public PhotoShowHorizontalItemSegmentFactory get() {
    // newInstance declares a_2 parameters but receives the h_2 fields, so an h_2 fits wherever an
    // a_2 is expected. A null field passes through here and fails in the constructor with index 1
    // or 2.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
