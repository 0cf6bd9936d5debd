/*
 * Dagger factory that supplies a VideoPlayerViewSegmentFactory from two stored providers. Both
 * create overloads yield the same holder; the javax.inject overload adapts its providers first.
 * get builds a new VideoPlayerViewSegmentFactory on every call, while newInstance builds one
 * directly from javax.inject providers without a holder.
 */
package com.fentatro.dorlavia.viewbinder.player.video;


import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerControllerFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoPlayerViewSegmentFactory_Factory implements Factory<VideoPlayerViewSegmentFactory> {
  /**
   * Stored unchecked, so a null provider only fails later, when get passes it to the
   * VideoPlayerViewSegmentFactory constructor.
   */
  private final Provider<VideoPlayerControllerFactory> controllerProvider;
  private final Provider<VideoPlayerViewFactory> screenFactoryProvider;

  public VideoPlayerViewSegmentFactory_Factory(
      Provider<VideoPlayerControllerFactory> controllerProvider,
      Provider<VideoPlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * Nothing is cached: two calls return two distinct factories that share the same providers.
   */
  @Override
  public VideoPlayerViewSegmentFactory get() {
    // The Provider fields are accepted where javax.inject.Provider is expected, so Provider must be an javax.inject.Provider.
    return new VideoPlayerViewSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static VideoPlayerViewSegmentFactory_Factory create(
      javax.inject.Provider<VideoPlayerControllerFactory> controllerProvider,
      javax.inject.Provider<VideoPlayerViewFactory> screenFactoryProvider) {
    // Each javax.inject.Provider passes through Providers.asDaggerProvider before storing; the Provider overload below stores its arguments
    // unchanged.
    return new VideoPlayerViewSegmentFactory_Factory(Providers.asDaggerProvider(controllerProvider), Providers.asDaggerProvider(screenFactoryProvider));
  }

  /**
   * Differs from the overload above only by parameter types; a call site's static argument types
   * decide which overload it uses.
   */
  public static VideoPlayerViewSegmentFactory_Factory create(
      Provider<VideoPlayerControllerFactory> controllerProvider,
      Provider<VideoPlayerViewFactory> screenFactoryProvider) {
    return new VideoPlayerViewSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  public static VideoPlayerViewSegmentFactory newInstance(
      javax.inject.Provider<VideoPlayerControllerFactory> controllerProvider,
      javax.inject.Provider<VideoPlayerViewFactory> screenFactoryProvider) {
    // Skips Providers.asDaggerProvider. Null providers are still rejected by the VideoPlayerViewSegmentFactory
    // constructor.
    return new VideoPlayerViewSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
