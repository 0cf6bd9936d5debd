/*
 * Lets Dagger build PhotoShowHorizontalSegmentFactory from a controller-factory provider and a
 * screen-factory provider. It passes the providers on unresolved, so the segment factory resolves
 * them for each segment. create accepts both javax.inject and Dagger providers.
 */
package com.fentatro.dorlavia.viewholder.photoshow;

import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowHorizontalSegmentFactory_Factory
    implements Factory<PhotoShowHorizontalSegmentFactory> {
  private final Provider<PhotoShowControllerFactory> controllerProvider;

  private final Provider<PhotoShowHorizontalScreenFactory> screenFactoryProvider;

  /**
   * Stores the providers unchecked; nulls are caught by the segment factory's constructor.
   */
  public PhotoShowHorizontalSegmentFactory_Factory(
      Provider<PhotoShowControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalScreenFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Returns a new segment factory on each call, with the providers handed over unresolved.
   */
  @Override
  public PhotoShowHorizontalSegmentFactory get() {
    return newInstance(controllerProvider, screenFactoryProvider);
  }

  /**
   * Wraps javax.inject providers with Providers.asDaggerProvider so one constructor serves both
   * overloads.
   */
  public static PhotoShowHorizontalSegmentFactory_Factory create(
      javax.inject.Provider<PhotoShowControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowHorizontalScreenFactory> screenFactoryProvider) {
    return new PhotoShowHorizontalSegmentFactory_Factory(
        Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static PhotoShowHorizontalSegmentFactory_Factory create(
      Provider<PhotoShowControllerFactory> controllerProvider,
      Provider<PhotoShowHorizontalScreenFactory> screenFactoryProvider) {
    return new PhotoShowHorizontalSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * Takes javax.inject providers; get() passes its Dagger providers, which extend that type.
   */
  public static PhotoShowHorizontalSegmentFactory newInstance(
      javax.inject.Provider<PhotoShowControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowHorizontalScreenFactory> screenFactoryProvider) {
    return new PhotoShowHorizontalSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
