package com.fentatro.dorlavia.viewbinder.player.video;

import cd.a_2;

import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Each get() returns a new VideoPlayerViewFactory; all of them share the stored provider.
 */
public final class VideoPlayerViewFactory_Factory implements d_2<VideoPlayerViewFactory> {
  private final h_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider;

  public VideoPlayerViewFactory_Factory(
      h_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    this.videoPlayerViewComponentProvider = videoPlayerViewComponentProvider;
  }

  @Override
  public VideoPlayerViewFactory get() {
    // An h_2 is accepted where a_2 is required, so h_2 must be an a_2.
    return new VideoPlayerViewFactory(videoPlayerViewComponentProvider);
  }

  public static VideoPlayerViewFactory_Factory create(
      a_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    // This overload passes the a_2 through j_2.a before storing it; the h_2 overload stores it as
    // given.
    return new VideoPlayerViewFactory_Factory(j_2.a(videoPlayerViewComponentProvider));
  }

  public static VideoPlayerViewFactory_Factory create(
      h_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    return new VideoPlayerViewFactory_Factory(videoPlayerViewComponentProvider);
  }

  public static VideoPlayerViewFactory newInstance(
      a_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    // Skips j_2.a. A null provider is still rejected by the VideoPlayerViewFactory constructor.
    return new VideoPlayerViewFactory(videoPlayerViewComponentProvider);
  }
}
