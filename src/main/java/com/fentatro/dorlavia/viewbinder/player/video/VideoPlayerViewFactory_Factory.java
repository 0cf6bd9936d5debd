package com.fentatro.dorlavia.viewbinder.player.video;


import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Each get() returns a new VideoPlayerViewFactory; all of them share the stored provider.
 */
public final class VideoPlayerViewFactory_Factory implements Factory<VideoPlayerViewFactory> {
  private final Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider;

  public VideoPlayerViewFactory_Factory(
      Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    this.videoPlayerViewComponentProvider = videoPlayerViewComponentProvider;
  }

  @Override
  public VideoPlayerViewFactory get() {
    // An Provider is accepted where javax.inject.Provider is required, so Provider must be an javax.inject.Provider.
    return new VideoPlayerViewFactory(videoPlayerViewComponentProvider);
  }

  public static VideoPlayerViewFactory_Factory create(
      javax.inject.Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    // This overload passes the javax.inject.Provider through Providers.asDaggerProvider before storing it; the Provider overload stores it as
    // given.
    return new VideoPlayerViewFactory_Factory(Providers.asDaggerProvider(videoPlayerViewComponentProvider));
  }

  public static VideoPlayerViewFactory_Factory create(
      Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    return new VideoPlayerViewFactory_Factory(videoPlayerViewComponentProvider);
  }

  public static VideoPlayerViewFactory newInstance(
      javax.inject.Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider) {
    // Skips Providers.asDaggerProvider. A null provider is still rejected by the VideoPlayerViewFactory constructor.
    return new VideoPlayerViewFactory(videoPlayerViewComponentProvider);
  }
}
