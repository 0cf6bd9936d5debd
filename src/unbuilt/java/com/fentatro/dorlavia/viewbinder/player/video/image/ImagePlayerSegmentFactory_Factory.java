package com.fentatro.dorlavia.viewbinder.player.video.image;

import cd.a_2;

import com.fentatro.dorlavia.viewcontroller.player.video.image.ImagePlayerController;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Holds the two providers and builds a fresh ImagePlayerSegmentFactory from them on each get().
 */
public final class ImagePlayerSegmentFactory_Factory implements d_2<ImagePlayerSegmentFactory> {
  private final h_2<ImagePlayerController> controllerProvider;

  private final h_2<ImagePlayerViewFactory> screenFactoryProvider;

  public ImagePlayerSegmentFactory_Factory(
      h_2<ImagePlayerController> controllerProvider,
      h_2<ImagePlayerViewFactory> screenFactoryProvider) {
    // There are no null checks here. A null provider is rejected only when get() constructs the
    // segment factory.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static ImagePlayerSegmentFactory_Factory create(
      a_2<ImagePlayerController> controllerProvider,
      a_2<ImagePlayerViewFactory> screenFactoryProvider) {
    // Both providers go through j_2.a before being stored, so both create overloads yield the same
    // field type.
    return new ImagePlayerSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static ImagePlayerSegmentFactory newInstance(
      a_2<ImagePlayerController> controllerProvider,
      a_2<ImagePlayerViewFactory> screenFactoryProvider) {
    return new ImagePlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static ImagePlayerSegmentFactory_Factory create(
      h_2<ImagePlayerController> controllerProvider,
      h_2<ImagePlayerViewFactory> screenFactoryProvider) {
    return new ImagePlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public ImagePlayerSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
