/*
 * Builds VideoPlayerController instances from a per-call VideoItemArgs plus six injected
 * providers. The providers are checked once at construction, and each create call asks every
 * provider for a fresh value and checks it again before passing it on.
 */
package com.fentatro.dorlavia.viewcontroller.player.video;

import javax.inject.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.gateway.gateway.TTSGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.VideoPlayerViewModel;

public final class VideoPlayerControllerFactory {
  private final Provider<VideoPlayerViewModel> viewModelProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<VideoPlayerPresenter> presenterProvider;

  private final Provider<PlayerCommunicator> listPlayerCommunicatorProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<TTSGateway> ttsGatewayProvider;

  public VideoPlayerControllerFactory(
      Provider<VideoPlayerViewModel> viewModelProvider, Provider<ConnectionManager> connectionManagerProvider, Provider<VideoPlayerPresenter> presenterProvider, Provider<PlayerCommunicator> listPlayerCommunicatorProvider, Provider<PlayerController> playerControllerProvider, Provider<TTSGateway> ttsGatewayProvider) {
    // Indices 1 to 6 name the constructor parameters in order; any null provider throws here, so
    // create can call get without guarding.
    this.viewModelProvider = checkNotNull(viewModelProvider, 1);
    this.connectionManagerProvider = checkNotNull(connectionManagerProvider, 2);
    this.presenterProvider = checkNotNull(presenterProvider, 3);
    this.listPlayerCommunicatorProvider = checkNotNull(listPlayerCommunicatorProvider, 4);
    this.playerControllerProvider = checkNotNull(playerControllerProvider, 5);
    this.ttsGatewayProvider = checkNotNull(ttsGatewayProvider, 6);
  }

  /**
   * The input is passed unchecked, so null args are allowed; VideoPlayerController then skips its
   * setVideoItem and pause calls on the communicator. Provider results are numbered 2 to 7,
   * counting the input as 1; for example a null presenter gives "Argument index: 4".
   */
  public VideoPlayerController create(VideoItemArgs input) {
    return new VideoPlayerController(
    input, 
      checkNotNull(viewModelProvider.get(), 2), 
      checkNotNull(connectionManagerProvider.get(), 3), 
      checkNotNull(presenterProvider.get(), 4), 
      checkNotNull(listPlayerCommunicatorProvider.get(), 5), 
      checkNotNull(playerControllerProvider.get(), 6), 
      checkNotNull(ttsGatewayProvider.get(), 7));
  }

  /**
   * Returns its argument unchanged so checks can sit inline; a null throws NullPointerException
   * carrying the index.
   */
  private static <T> T checkNotNull(T instance, int argumentIndex) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
    }
    return instance;
  }
}
