package com.fentatro.dorlavia.viewholder.photoshow;

import cd.a_2;

import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowControllerFactory;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Supplies PhotoShowSegmentFactory with providers rather than resolved values, so the controller
 * and screen factories are fetched only when PhotoShowSegmentFactory.create runs.
 */
public final class PhotoShowSegmentFactory_Factory implements d_2<PhotoShowSegmentFactory> {
  private final h_2<PhotoShowControllerFactory> controllerProvider;

  private final h_2<PhotoShowScreenFactory> screenFactoryProvider;

  public PhotoShowSegmentFactory_Factory(h_2<PhotoShowControllerFactory> controllerProvider,
      h_2<PhotoShowScreenFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static PhotoShowSegmentFactory_Factory create(
      a_2<PhotoShowControllerFactory> controllerProvider,
      a_2<PhotoShowScreenFactory> screenFactoryProvider) {
    return new PhotoShowSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static PhotoShowSegmentFactory newInstance(
      a_2<PhotoShowControllerFactory> controllerProvider,
      a_2<PhotoShowScreenFactory> screenFactoryProvider) {
    return new PhotoShowSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static PhotoShowSegmentFactory_Factory create(
      h_2<PhotoShowControllerFactory> controllerProvider,
      h_2<PhotoShowScreenFactory> screenFactoryProvider) {
    return new PhotoShowSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * Returns a new PhotoShowSegmentFactory on every call. Its constructor rejects a null provider,
   * reporting index 1 or 2.
   */
  @Override
  public PhotoShowSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
