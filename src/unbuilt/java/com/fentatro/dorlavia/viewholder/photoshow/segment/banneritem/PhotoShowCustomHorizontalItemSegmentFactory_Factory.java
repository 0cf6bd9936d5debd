package com.fentatro.dorlavia.viewholder.photoshow.segment.banneritem;

import cd.a_2;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() builds a new PhotoShowCustomHorizontalItemSegmentFactory from the stored providers.
 */
public final class PhotoShowCustomHorizontalItemSegmentFactory_Factory implements d_2<PhotoShowCustomHorizontalItemSegmentFactory> {
  private final h_2<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider;

  private final h_2<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider;

  /**
   * The providers are stored without a null check. A null provider is rejected only when get()
   * hands it to the factory constructor, which throws with index 1 or 2.
   */
  public PhotoShowCustomHorizontalItemSegmentFactory_Factory(
      h_2<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      h_2<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Each a_2 argument goes through j_2.a before it is stored. The h_2 overload below stores its
   * arguments unchanged.
   */
  public static PhotoShowCustomHorizontalItemSegmentFactory_Factory create(
      a_2<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      a_2<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowCustomHorizontalItemSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static PhotoShowCustomHorizontalItemSegmentFactory newInstance(
      a_2<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      a_2<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowCustomHorizontalItemSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static PhotoShowCustomHorizontalItemSegmentFactory_Factory create(
      h_2<PhotoShowCustomHorizontalItemSegmentControllerFactory> controllerProvider,
      h_2<PhotoShowCustomHorizontalItemViewHolderFactory> screenFactoryProvider) {
    return new PhotoShowCustomHorizontalItemSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public PhotoShowCustomHorizontalItemSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
