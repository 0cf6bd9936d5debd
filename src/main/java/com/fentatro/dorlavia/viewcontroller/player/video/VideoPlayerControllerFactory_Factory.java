/*
 * Dagger Factory that produces a VideoPlayerControllerFactory from six providers. It holds
 * dagger.internal.Provider values; the create overload for javax.inject providers wraps each
 * through Providers.asDaggerProvider, while the other overload takes them as they are. get hands
 * the stored providers to newInstance, so each get returns a new factory object sharing the same
 * providers. Those providers are only asked for values later, when that factory's create runs.
 */
package com.fentatro.dorlavia.viewcontroller.player.video;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class VideoPlayerControllerFactory_Factory implements Factory<VideoPlayerControllerFactory> {
  private final Provider<VideoPlayerViewModel> viewModelProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<VideoPlayerPresenter> presenterProvider;

  private final Provider<PlayerCommunicator> listPlayerCommunicatorProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<TTSGateway> ttsGatewayProvider;

  /**
   * Stores providers as given, without null checks; a null only surfaces when get builds the
   * factory, whose constructor throws NullPointerException for it.
   */
  public VideoPlayerControllerFactory_Factory(
      Provider<VideoPlayerViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<VideoPlayerPresenter> presenterProvider, Provider<PlayerCommunicator> listPlayerCommunicatorProvider, Provider<PlayerController> playerControllerProvider, Provider<TTSGateway> ttsGatewayProvider) {
    this.viewModelProvider = viewModelProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.presenterProvider = presenterProvider;
    this.listPlayerCommunicatorProvider = listPlayerCommunicatorProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.ttsGatewayProvider = ttsGatewayProvider;
  }

  /**
   * No caching: each call builds a fresh VideoPlayerControllerFactory around the same six
   * providers.
   */
  @Override
  public VideoPlayerControllerFactory get() {
    return newInstance(viewModelProvider, connectionManagerProvider, presenterProvider, listPlayerCommunicatorProvider, playerControllerProvider, ttsGatewayProvider);
  }

  /**
   * Adapter overload for javax.inject providers; each is wrapped before being stored, in the same
   * parameter order.
   */
  public static VideoPlayerControllerFactory_Factory create(
      javax.inject.Provider<VideoPlayerViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<VideoPlayerPresenter> presenterProvider, javax.inject.Provider<PlayerCommunicator> listPlayerCommunicatorProvider, javax.inject.Provider<PlayerController> playerControllerProvider, javax.inject.Provider<TTSGateway> ttsGatewayProvider) {
    return new VideoPlayerControllerFactory_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(connectionManagerProvider), Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(listPlayerCommunicatorProvider), Providers.asDaggerProvider(playerControllerProvider), Providers.asDaggerProvider(ttsGatewayProvider));
  }

  /**
   * Takes Dagger's own provider type and stores it directly, with no wrapping.
   */
  public static VideoPlayerControllerFactory_Factory create(
      Provider<VideoPlayerViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<VideoPlayerPresenter> presenterProvider, Provider<PlayerCommunicator> listPlayerCommunicatorProvider, Provider<PlayerController> playerControllerProvider, Provider<TTSGateway> ttsGatewayProvider) {
    return new VideoPlayerControllerFactory_Factory(viewModelProvider, connectionManagerProvider, presenterProvider, listPlayerCommunicatorProvider, playerControllerProvider, ttsGatewayProvider);
  }

  /**
   * Usable without a Factory instance; it accepts javax.inject providers, and get passes its
   * dagger.internal providers here as such values.
   */
  public static VideoPlayerControllerFactory newInstance(
      javax.inject.Provider<VideoPlayerViewModel> viewModelProvider, javax.inject.Provider<ConnectionManager> connectionManagerProvider, javax.inject.Provider<VideoPlayerPresenter> presenterProvider, javax.inject.Provider<PlayerCommunicator> listPlayerCommunicatorProvider, javax.inject.Provider<PlayerController> playerControllerProvider, javax.inject.Provider<TTSGateway> ttsGatewayProvider) {
    return new VideoPlayerControllerFactory(viewModelProvider, connectionManagerProvider, presenterProvider, listPlayerCommunicatorProvider, playerControllerProvider, ttsGatewayProvider);
  }
}
