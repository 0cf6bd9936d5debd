package com.fentatro.dorlavia.presenter.player.video;

import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dc.Factory;
import dc.Provider;
import dc.Providers;

/**
 * Resolves both dependencies from the providers on every get(), so each call builds a new
 * presenter.
 */
public final class VideoPlayerPresenter_Factory implements Factory<VideoPlayerPresenter> {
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
   * This overload wraps each cd.Provider with Providers.asDaggerProvider. The other overload uses
   * dc.Provider instances as given.
   */
  public static VideoPlayerPresenter_Factory create(
      cd.Provider<PlayerController> playerControllerProvider,
      cd.Provider<VideoListAnalyticsGateway> videoListAnalyticsGatewayProvider) {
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
   * Builds a presenter straight from dependencies the caller already holds, bypassing the
   * providers.
   */
  public static VideoPlayerPresenter newInstance(
      PlayerController playerController, VideoListAnalyticsGateway videoAnalyticsGateway) {
    return new VideoPlayerPresenter(
        playerController, videoAnalyticsGateway);
  }
}
