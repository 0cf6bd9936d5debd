/*
 * Builds VideoPlayerPresenter instances for Dagger from a PlayerController provider and a
 * VideoListAnalyticsGateway provider. Each get() asks both providers for a value and hands them to
 * newInstance, which calls the constructor directly, so every call yields a new presenter. The two
 * create overloads differ only in the provider type they accept: javax.inject providers are
 * adapted, Dagger providers are stored unchanged.
 */
package com.fentatro.dorlavia.presenter.player.video;

import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoPlayerPresenter_Factory implements Factory<VideoPlayerPresenter> {
  /**
   * Holding providers rather than values means the dependencies are fetched only when get() runs.
   */
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider;

  public VideoPlayerPresenter_Factory(
      Provider<PlayerController> playerControllerProvider,
      Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.videoListAnalyticsGatewayProvider = videoListAnalyticsGatewayProvider;
  }

  @Override
  public VideoPlayerPresenter get() {
    return newInstance(playerControllerProvider.get(), videoListAnalyticsGatewayProvider.get());
  }

  /**
   * This overload wraps each javax.inject.Provider with Providers.asDaggerProvider. The other overload uses
   * Provider instances as given.
   */
  public static VideoPlayerPresenter_Factory create(
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
    return new VideoPlayerPresenter_Factory(
        Providers.asDaggerProvider(playerControllerProvider),
        Providers.asDaggerProvider(videoListAnalyticsGatewayProvider));
  }

  public static VideoPlayerPresenter_Factory create(
      Provider<PlayerController> playerControllerProvider,
      Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
    return new VideoPlayerPresenter_Factory(
        playerControllerProvider, videoListAnalyticsGatewayProvider);
  }

  /**
   * Lets callers build a presenter from dependencies they already hold, without going through the
   * providers.
   */
  public static VideoPlayerPresenter newInstance(
      PlayerController playerController, VideoListAnalyticsGateway videoAnalyticsGateway) {
    return new VideoPlayerPresenter(
        playerController, videoAnalyticsGateway);
  }
}
