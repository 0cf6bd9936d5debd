package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import cd.a_2;

import com.fentatro.dorlavia.viewcontroller.screen.player.video.list.VideoPlayerListControllerFactory;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds a new VideoPlayerListSegmentFactory on every get(). It keeps the two dependency handles
 * themselves, not values taken from them.
 */
public final class VideoPlayerListSegmentFactory_Factory implements d_2<VideoPlayerListSegmentFactory> {
  private final h_2<VideoPlayerListControllerFactory> controllerProvider;

  private final h_2<VideoPlayerListScreenFactory> screenFactoryProvider;

  public VideoPlayerListSegmentFactory_Factory(
      h_2<VideoPlayerListControllerFactory> controllerProvider,
      h_2<VideoPlayerListScreenFactory> screenFactoryProvider) {
    this.controllerProvider = controllerProvider;
    this.screenFactoryProvider = screenFactoryProvider;
  }

  /**
   * This overload takes a_2 handles and passes each through j_2.a, so the stored fields are always
   * h_2.
   */
  public static VideoPlayerListSegmentFactory_Factory create(
      a_2<VideoPlayerListControllerFactory> controllerProvider,
      a_2<VideoPlayerListScreenFactory> screenFactoryProvider) {
    return new VideoPlayerListSegmentFactory_Factory(j_2.a(controllerProvider), j_2.a(screenFactoryProvider));
  }

  /**
   * The handles are passed on unresolved, so the segment factory reads their values later rather
   * than at construction.
   */
  public static VideoPlayerListSegmentFactory newInstance(
      a_2<VideoPlayerListControllerFactory> controllerProvider,
      a_2<VideoPlayerListScreenFactory> screenFactoryProvider) {
    return new VideoPlayerListSegmentFactory(controllerProvider, screenFactoryProvider);
  }

  public static VideoPlayerListSegmentFactory_Factory create(
      h_2<VideoPlayerListControllerFactory> controllerProvider,
      h_2<VideoPlayerListScreenFactory> screenFactoryProvider) {
    return new VideoPlayerListSegmentFactory_Factory(controllerProvider, screenFactoryProvider);
  }

  /**
   * Nothing is cached here; every call returns a fresh instance.
   */
  @Override
  public VideoPlayerListSegmentFactory get()
 {
    return newInstance(controllerProvider, screenFactoryProvider);
  }
}
