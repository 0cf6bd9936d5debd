/*
 * Supplies PhotoShowSegmentFactory instances to the dependency graph. It passes the two providers
 * on unresolved. The controller factory and screen factory are therefore looked up once per
 * segment, inside PhotoShowSegmentFactory.create, and not when get() runs here.
 */
package com.fentatro.dorlavia.viewholder.photoshow;


import com.fentatro.dorlavia.viewcontroller.photoshow.PhotoShowControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PhotoShowSegmentFactory_Factory implements Factory<PhotoShowSegmentFactory> {
  private final Provider<PhotoShowControllerFactory> controllerProvider;

  private final Provider<PhotoShowScreenFactory> screenFactoryProvider;

  public PhotoShowSegmentFactory_Factory(Provider<PhotoShowControllerFactory> controllerProvider,
      Provider<PhotoShowScreenFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  public static PhotoShowSegmentFactory_Factory create(
      javax.inject.Provider<PhotoShowControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowScreenFactory> screenFactoryProvider) {
    // Wraps javax.inject providers so that both fields share the dagger Provider type.
    return new PhotoShowSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  public static PhotoShowSegmentFactory newInstance(
      javax.inject.Provider<PhotoShowControllerFactory> controllerProvider,
      javax.inject.Provider<PhotoShowScreenFactory> screenFactoryProvider) {
    // PhotoShowSegmentFactory rejects a null provider here, reporting index 1 for the controller
    // provider and index 2 for the screen factory provider.
    return new PhotoShowSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static PhotoShowSegmentFactory_Factory create(
      Provider<PhotoShowControllerFactory> controllerProvider,
      Provider<PhotoShowScreenFactory> screenFactoryProvider) {
    return new PhotoShowSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public PhotoShowSegmentFactory get() {
    // Passes the provider fields themselves, which works because they are assignable to the
    // javax.inject parameters; each call returns a new factory sharing these providers.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
