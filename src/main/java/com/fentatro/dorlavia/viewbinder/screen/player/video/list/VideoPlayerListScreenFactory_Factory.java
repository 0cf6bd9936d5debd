/*
 * A Dagger Factory that supplies VideoPlayerListScreenFactory. It stores seven
 * dagger.internal.Provider fields and, on each get(), builds a new screen factory from the
 * providers themselves rather than their values. The actual dependencies are therefore resolved
 * only when a screen is created, not when this factory or the screen factory is made. The two
 * static create overloads build this factory from either provider type, and newInstance is the
 * only place that constructs the screen factory. Nothing here checks for null. Null checks happen
 * in the screen factory's constructor and its create method.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import io.reactivex.Scheduler;


import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.viewbinder.player.video.di.VideoPlayerViewComponent;
import com.fentatro.dorlavia.viewbinder.screen.player.video.list.di.VideoPlayerListScreenComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VideoPlayerListScreenFactory_Factory implements Factory<VideoPlayerListScreenFactory> {
  /**
   * Each field holds a provider, not a value, and is passed to the screen factory as is.
   */
  private final Provider<Scheduler> uiThreadSchedulerProvider;

  private final Provider<VideoPlayerListScreenComponent> componentProvider;

  private final Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider;

  private final Provider<PlayerCommunicator> playerCommunicatorProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<TimesPointGateway> timesPointGatewayProvider;

  private final Provider<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider;

  /**
   * The providers are stored without checks. A null provider only shows up when get() builds the
   * screen factory, whose constructor then throws a NullPointerException with an index from 1 to
   * 7.
   */
  public VideoPlayerListScreenFactory_Factory(Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<VideoPlayerListScreenComponent> componentProvider,
      Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      Provider<PlayerCommunicator> playerCommunicatorProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<TimesPointGateway> timesPointGatewayProvider,
      Provider<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    this.uiThreadSchedulerProvider = uiThreadSchedulerProvider;
    this.componentProvider = componentProvider;
    this.videoPlayerViewComponentProvider = videoPlayerViewComponentProvider;
    this.playerCommunicatorProvider = playerCommunicatorProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.timesPointGatewayProvider = timesPointGatewayProvider;
    this.videoExternalNavigationGatewayProvider = videoExternalNavigationGatewayProvider;
  }

  @Override
  public VideoPlayerListScreenFactory get() {
    // Nothing is cached. Every call returns a new screen factory that wraps the same seven
    // providers, so two results differ only as objects and resolve the same providers.
    return newInstance(uiThreadSchedulerProvider, componentProvider, videoPlayerViewComponentProvider, playerCommunicatorProvider, playerControllerProvider, timesPointGatewayProvider, videoExternalNavigationGatewayProvider);
  }

  /**
   * Takes the Provider providers as they are.
   */
  public static VideoPlayerListScreenFactory_Factory create(
      Provider<Scheduler> uiThreadSchedulerProvider,
      Provider<VideoPlayerListScreenComponent> componentProvider,
      Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      Provider<PlayerCommunicator> playerCommunicatorProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<TimesPointGateway> timesPointGatewayProvider,
      Provider<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    // Passes the providers straight to the constructor, in the same order as the fields.
    return new VideoPlayerListScreenFactory_Factory(uiThreadSchedulerProvider, componentProvider, videoPlayerViewComponentProvider, playerCommunicatorProvider, playerControllerProvider, timesPointGatewayProvider, videoExternalNavigationGatewayProvider);
  }

  /**
   * Overload for javax.inject.Provider providers: each goes through dagger.internal.Providers.asDaggerProvider before it is stored, so both overloads
   * end with the same field types.
   */
  public static VideoPlayerListScreenFactory_Factory create(
      javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<VideoPlayerListScreenComponent> componentProvider,
      javax.inject.Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider,
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider,
      javax.inject.Provider<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    // Each wrapped provider still defers its value until get() is called on it, so wrapping does
    // not resolve any dependency early.
    return new VideoPlayerListScreenFactory_Factory(dagger.internal.Providers.asDaggerProvider(uiThreadSchedulerProvider), dagger.internal.Providers.asDaggerProvider(componentProvider), dagger.internal.Providers.asDaggerProvider(videoPlayerViewComponentProvider), dagger.internal.Providers.asDaggerProvider(playerCommunicatorProvider), dagger.internal.Providers.asDaggerProvider(playerControllerProvider), dagger.internal.Providers.asDaggerProvider(timesPointGatewayProvider), dagger.internal.Providers.asDaggerProvider(videoExternalNavigationGatewayProvider));
  }

  /**
   * The Provider fields are passed in where javax.inject.Provider is expected, so get() relies on that type relation to
   * compile.
   */
  public static VideoPlayerListScreenFactory newInstance(javax.inject.Provider<Scheduler> uiThreadSchedulerProvider,
      javax.inject.Provider<VideoPlayerListScreenComponent> componentProvider,
      javax.inject.Provider<VideoPlayerViewComponent.Builder> videoPlayerViewComponentProvider,
      javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider,
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<TimesPointGateway> timesPointGatewayProvider,
      javax.inject.Provider<VideoExternalNavigationGateway> videoExternalNavigationGatewayProvider) {
    // Arguments are forwarded in the order the screen factory's constructor expects, which is also
    // the order its null-check indices 1 to 7 use.
    return new VideoPlayerListScreenFactory(uiThreadSchedulerProvider, componentProvider, videoPlayerViewComponentProvider, playerCommunicatorProvider, playerControllerProvider, timesPointGatewayProvider, videoExternalNavigationGatewayProvider);
  }
}
