/*
 * Builds DetailLoaderPlayerController instances from five providers. Each provider is checked when
 * the factory is built, and each provided value is checked again on every create call. A null at
 * either point throws NullPointerException with the argument's 1-based position, which follows the
 * constructor's parameter order. Each create call asks every provider for a value, so whether
 * dependencies are shared depends on the providers.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.loader;

import javax.inject.Provider;

import com.fentatro.dorlavia.interactor.detail.videoshow.VideoPlayUrlLoaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerViewModel;

public final class DetailLoaderPlayerControllerFactory {
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<DetailLoaderPlayerViewModel> viewModelProvider;

  private final Provider<DetailLoaderPlayerPresenter> presenterProvider;

  private final Provider<PlayerCommunicator> playerCommunicatorProvider;

  private final Provider<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider;

  public DetailLoaderPlayerControllerFactory(Provider<PlayerController> playerControllerProvider, Provider<DetailLoaderPlayerViewModel> viewModelProvider, Provider<DetailLoaderPlayerPresenter> presenterProvider, Provider<PlayerCommunicator> playerCommunicatorProvider, Provider<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider) {
    // Indexes 1 to 5 follow parameter order, so a failure naming index 3 points to the presenter
    // provider.
    this.playerControllerProvider = checkNotNull(playerControllerProvider, 1);
    this.viewModelProvider = checkNotNull(viewModelProvider, 2);
    this.presenterProvider = checkNotNull(presenterProvider, 3);
    this.playerCommunicatorProvider = checkNotNull(playerCommunicatorProvider, 4);
    this.videoPlayUrlLoaderInteractorProvider = checkNotNull(videoPlayUrlLoaderInteractorProvider, 5);
  }

  public DetailLoaderPlayerController create() {
    // Arguments are evaluated left to right, so if several providers return null the exception
    // names the lowest index.
    return new DetailLoaderPlayerController(checkNotNull(playerControllerProvider.get(), 1), checkNotNull(viewModelProvider.get(), 2), checkNotNull(presenterProvider.get(), 3), checkNotNull(playerCommunicatorProvider.get(), 4), checkNotNull(videoPlayUrlLoaderInteractorProvider.get(), 5));
  }

  /**
   * Returns its argument unchanged, so checks can be written inline in assignments and constructor
   * calls.
   */
  private static <T> T checkNotNull(T provided, int index) {
    if (provided == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + index);
    }
    return provided;
  }
}
