/*
 * Supplies DetailLoaderPlayerSegmentFactory objects to Dagger's object graph. It holds two
 * providers and hands the providers themselves, not their values, to a fresh segment factory on
 * each get call. The two create overloads differ only in provider type. No null check happens
 * here; a null provider surfaces when the segment factory constructor runs.
 */
package com.fentatro.dorlavia.viewbinder.player.video.loader;


import com.fentatro.dorlavia.viewcontroller.player.video.loader.DetailLoaderPlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DetailLoaderPlayerSegmentFactory_Factory implements Factory<DetailLoaderPlayerSegmentFactory> {
  private final Provider<DetailLoaderPlayerController> controllerProvider;
  
  private final Provider<DetailLoaderPlayerViewFactory> screenFactoryProvider;
  
  public DetailLoaderPlayerSegmentFactory_Factory(Provider<DetailLoaderPlayerController> controllerProvider, Provider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }
  
  /**
   * For callers holding javax.inject providers: Providers.asDaggerProvider wraps each one so it
   * matches the dagger.internal.Provider field type.
   */
  public static DetailLoaderPlayerSegmentFactory_Factory create(javax.inject.Provider<DetailLoaderPlayerController> controllerProvider, javax.inject.Provider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    return new DetailLoaderPlayerSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }
  
  public static DetailLoaderPlayerSegmentFactory newInstance(javax.inject.Provider<DetailLoaderPlayerController> controllerProvider, javax.inject.Provider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    return new DetailLoaderPlayerSegmentFactory(controllerProvider, screenFactoryProvider);
  }
  
  /**
   * Takes providers that already have the field type and stores them without wrapping.
   */
  public static DetailLoaderPlayerSegmentFactory_Factory create(Provider<DetailLoaderPlayerController> controllerProvider, Provider<DetailLoaderPlayerViewFactory> screenFactoryProvider) {
    return new DetailLoaderPlayerSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }
  
  /**
   * Each call creates a new segment factory; none is cached, so separate calls never share a
   * segment factory instance.
   */
  @Override
  public DetailLoaderPlayerSegmentFactory get() {
    return newInstance(this.controllerProvider, this.screenFactoryProvider);
  }
}
