package com.fentatro.dorlavia.viewbinder.player.video;

import cd.a_2;

import com.fentatro.dorlavia.viewcontroller.player.video.VideoPlayerControllerFactory;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() returns a new VideoPlayerViewSegmentFactory; all of them share both stored providers.
 */
public final class VideoPlayerViewSegmentFactory_Factory implements d_2<VideoPlayerViewSegmentFactory> {
  private final h_2<VideoPlayerControllerFactory> controllerProvider;
  private final h_2<VideoPlayerViewFactory> screenFactoryProvider;

  public VideoPlayerViewSegmentFactory_Factory(
      h_2<VideoPlayerControllerFactory> controllerProvider,
      h_2<VideoPlayerViewFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  @Override
  public VideoPlayerViewSegmentFactory get() {
    // The h_2 fields are accepted where a_2 is expected, so h_2 must be an a_2.
    return new VideoPlayerViewSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static VideoPlayerViewSegmentFactory_Factory create(
      a_2<VideoPlayerControllerFactory> controllerProvider,
      a_2<VideoPlayerViewFactory> screenFactoryProvider) {
    // Each a_2 passes through j_2.a before storing; the h_2 overload below stores its arguments
    // unchanged.
    return new VideoPlayerViewSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  public static VideoPlayerViewSegmentFactory_Factory create(
      h_2<VideoPlayerControllerFactory> controllerProvider,
      h_2<VideoPlayerViewFactory> screenFactoryProvider) {
    return new VideoPlayerViewSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  public static VideoPlayerViewSegmentFactory newInstance(
      a_2<VideoPlayerControllerFactory> controllerProvider,
      a_2<VideoPlayerViewFactory> screenFactoryProvider) {
    // Skips j_2.a. Null providers are still rejected by the VideoPlayerViewSegmentFactory
    // constructor.
    return new VideoPlayerViewSegmentFactory(controllerProvider, screenFactoryProvider);
  }
}
