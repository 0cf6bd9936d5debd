package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import Lc.j_2;

import cd.a_2;

import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenComponent;

import dc.d_2;
import dc.h_2;

/**
 * Builds VideoPlayerListScreenFactory instances from providers; it checks nothing for null itself.
 */
public final class VideoPlayerListScreenFactory_Factory implements d_2<VideoPlayerListScreenFactory> {
  private final h_2<j_2> uiThreadSchedulerProvider;

  private final h_2<VideoPlayerListScreenComponent> componentProvider;

  private final h_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider;

  private final h_2<PlayerCommunicator> playerCommunicatorProvider;

  private final h_2<PlayerController> playerControllerProvider;

  private final h_2<TimesPointGateway> timesPointGatewayProvider;

  private final h_2<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider;

  /**
   * Stores the providers without null checks; a null provider only fails later, in the
   * VideoPlayerListScreenFactory constructor.
   */
  public VideoPlayerListScreenFactory_Factory(h_2<j_2> uiThreadSchedulerProvider,
      h_2<VideoPlayerListScreenComponent> componentProvider,
      h_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      h_2<PlayerCommunicator> playerCommunicatorProvider,
      h_2<PlayerController> playerControllerProvider,
      h_2<TimesPointGateway> timesPointGatewayProvider,
      h_2<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.componentProvider = componentProvider;
    this.videoPlayerViewComponentProvider = videoPlayerViewComponentProvider;
    this.playerCommunicatorProvider = playerCommunicatorProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.timesPointGatewayProvider = timesPointGatewayProvider;
    this.videoExternalNavigationGatewayProvider = videoExternalNavigationGatewayProvider;
  }

  /**
   * Each call returns a new VideoPlayerListScreenFactory; no instance is cached here.
   */
  @Override
  public VideoPlayerListScreenFactory get() {
    return newInstance(uiThreadSchedulerProvider, componentProvider, videoPlayerViewComponentProvider, playerCommunicatorProvider, playerControllerProvider, timesPointGatewayProvider, videoExternalNavigationGatewayProvider);
  }

  /**
   * Takes the h_2 providers as they are.
   */
  public static VideoPlayerListScreenFactory_Factory create(
      h_2<j_2> uiThreadSchedulerProvider,
      h_2<VideoPlayerListScreenComponent> componentProvider,
      h_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      h_2<PlayerCommunicator> playerCommunicatorProvider,
      h_2<PlayerController> playerControllerProvider,
      h_2<TimesPointGateway> timesPointGatewayProvider,
      h_2<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    return new VideoPlayerListScreenFactory_Factory(uiThreadSchedulerProvider, componentProvider, videoPlayerViewComponentProvider, playerCommunicatorProvider, playerControllerProvider, timesPointGatewayProvider, videoExternalNavigationGatewayProvider);
  }

  /**
   * Overload for a_2 providers: each goes through dc.j_2.a before it is stored, so both overloads
   * end with the same field types.
   */
  public static VideoPlayerListScreenFactory_Factory create(
      a_2<j_2> uiThreadSchedulerProvider,
      a_2<VideoPlayerListScreenComponent> componentProvider,
      a_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      a_2<PlayerCommunicator> playerCommunicatorProvider,
      a_2<PlayerController> playerControllerProvider,
      a_2<TimesPointGateway> timesPointGatewayProvider,
      a_2<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    return new VideoPlayerListScreenFactory_Factory(dc.j_2.a(uiThreadSchedulerProvider), dc.j_2.a(componentProvider), dc.j_2.a(videoPlayerViewComponentProvider), dc.j_2.a(playerCommunicatorProvider), dc.j_2.a(playerControllerProvider), dc.j_2.a(timesPointGatewayProvider), dc.j_2.a(videoExternalNavigationGatewayProvider));
  }

  /**
   * The h_2 fields are passed in where a_2 is expected, so get() relies on that type relation to
   * compile.
   */
  public static VideoPlayerListScreenFactory newInstance(a_2<j_2> uiThreadSchedulerProvider,
      a_2<VideoPlayerListScreenComponent> componentProvider,
      a_2<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      a_2<PlayerCommunicator> playerCommunicatorProvider,
      a_2<PlayerController> playerControllerProvider,
      a_2<TimesPointGateway> timesPointGatewayProvider,
      a_2<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    return new VideoPlayerListScreenFactory(uiThreadSchedulerProvider, componentProvider, videoPlayerViewComponentProvider, playerCommunicatorProvider, playerControllerProvider, timesPointGatewayProvider, videoExternalNavigationGatewayProvider);
  }
}
