/*
 * Injection factory for ImagePlayerSegmentFactory. It keeps a controller provider and a
 * view-factory provider and builds a new segment factory around them on every get(). Callers may
 * supply javax.inject or Dagger providers through the two create overloads; javax ones are
 * converted, and both paths reach the same constructor.
 */
package com.fentatro.dorlavia.viewbinder.player.video.image;


import com.fentatro.dorlavia.viewcontroller.player.video.image.ImagePlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImagePlayerSegmentFactory_Factory implements Factory<ImagePlayerSegmentFactory> {
  private final Provider<ImagePlayerController> controllerProvider;

  private final Provider<ImagePlayerViewFactory> screenFactoryProvider;

  public ImagePlayerSegmentFactory_Factory(
      Provider<ImagePlayerController> controllerProvider,
      Provider<ImagePlayerViewFactory> screenFactoryProvider) {
    // Stored unchecked; a null provider only shows up on get(), when the segment factory's
    // constructor rejects it as argument 1 or 2.
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static ImagePlayerSegmentFactory_Factory create(
      javax.inject.Provider<ImagePlayerController> controllerProvider,
      javax.inject.Provider<ImagePlayerViewFactory> screenFactoryProvider) {
    // Both providers go through Providers.asDaggerProvider before being stored, so both create overloads yield the same
    // field type.
    return new ImagePlayerSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static ImagePlayerSegmentFactory newInstance(
      javax.inject.Provider<ImagePlayerController> controllerProvider,
      javax.inject.Provider<ImagePlayerViewFactory> screenFactoryProvider) {
    return new ImagePlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static ImagePlayerSegmentFactory_Factory create(
      Provider<ImagePlayerController> controllerProvider,
      Provider<ImagePlayerViewFactory> screenFactoryProvider) {
    return new ImagePlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public ImagePlayerSegmentFactory get() {
    // Nothing is resolved here; the controller and view factory are obtained only inside the
    // segment factory's create method.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
