/*
 * Supplies VideoPlayerListSegmentFactory instances to Dagger. The class holds one provider for the
 * list controller factory and one for the screen factory. Each get() call builds a new
 * VideoPlayerListSegmentFactory and gives it the two providers themselves rather than values taken
 * from them, so no controller or screen factory is obtained here. The static create overloads
 * differ only in whether the incoming providers still have to be adapted to Dagger's Provider
 * type.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;


import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoPlayerListSegmentFactory_Factory implements Factory<VideoPlayerListSegmentFactory> {
  private final Provider<VideoPlayerListControllerFactory> controllerProvider;

  private final Provider<VideoPlayerListScreenFactory> screenFactoryProvider;

  public VideoPlayerListSegmentFactory_Factory(
      Provider<VideoPlayerListControllerFactory> controllerProvider,
      Provider<VideoPlayerListScreenFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * This overload takes javax.inject.Provider handles and passes each through Providers.asDaggerProvider, so the stored fields are always
   * Provider.
   */
  public static VideoPlayerListSegmentFactory_Factory create(
      javax.inject.Provider<VideoPlayerListControllerFactory> controllerProvider,
      javax.inject.Provider<VideoPlayerListScreenFactory> screenFactoryProvider) {
    return new VideoPlayerListSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  /**
   * Takes javax.inject.Provider parameters, yet get() can pass the dagger.internal.Provider fields
   * here. That compiles only because the Dagger Provider type is a subtype of
   * javax.inject.Provider.
   */
  public static VideoPlayerListSegmentFactory newInstance(
      javax.inject.Provider<VideoPlayerListControllerFactory> controllerProvider,
      javax.inject.Provider<VideoPlayerListScreenFactory> screenFactoryProvider) {
    return new VideoPlayerListSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  /**
   * This overload is for callers that already hold Dagger Provider handles, so they are stored
   * without being adapted.
   */
  public static VideoPlayerListSegmentFactory_Factory create(
      Provider<VideoPlayerListControllerFactory> controllerProvider,
      Provider<VideoPlayerListScreenFactory> screenFactoryProvider) {
    return new VideoPlayerListSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  @Override
  public VideoPlayerListSegmentFactory get()
 {
    // Nothing is cached here, so every call returns a new VideoPlayerListSegmentFactory built on
    // the same two providers.
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
