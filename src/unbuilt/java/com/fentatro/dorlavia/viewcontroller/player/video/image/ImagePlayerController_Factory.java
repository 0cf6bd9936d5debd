package com.fentatro.dorlavia.viewcontroller.player.video.image;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Same pattern as the other factories, plus a PlayerCommunicator provider. There are no null
 * checks, so a null provider throws only when get() runs, and null values reach the constructor
 * unchanged.
 */
public final class ImagePlayerController_Factory implements d_2<ImagePlayerController> {
  private final h_2<PlayerController> playerControllerProvider;

  private final h_2<ImagePlayerViewModel> viewModelProvider;

  private final h_2<ImagePlayerPresenter> presenterProvider;

  private final h_2<PlayerCommunicator> playerCommunicatorProvider;

  public ImagePlayerController_Factory(
      h_2<PlayerController> playerControllerProvider,
      h_2<ImagePlayerViewModel> viewModelProvider,
      h_2<ImagePlayerPresenter> presenterProvider,
      h_2<PlayerCommunicator> playerCommunicatorProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
    this.playerCommunicatorProvider = playerCommunicatorProvider;
  }

  @Override
  public ImagePlayerController get() {
    // Every call builds a new controller with fresh lookups from all four providers, in
    // constructor order: player controller, view model, presenter, communicator.
    return new ImagePlayerController(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get(), playerCommunicatorProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static ImagePlayerController_Factory create(
      a_2<PlayerController> playerControllerProvider,
      a_2<ImagePlayerViewModel> viewModelProvider,
      a_2<ImagePlayerPresenter> presenterProvider,
      a_2<PlayerCommunicator> playerCommunicatorProvider) {
    return new ImagePlayerController_Factory(j_2.a(playerControllerProvider), j_2.a(viewModelProvider), j_2.a(presenterProvider), j_2.a(playerCommunicatorProvider));
  }

  public static ImagePlayerController_Factory create(
      h_2<PlayerController> playerControllerProvider,
      h_2<ImagePlayerViewModel> viewModelProvider,
      h_2<ImagePlayerPresenter> presenterProvider,
      h_2<PlayerCommunicator> playerCommunicatorProvider) {
    // The providers are kept exactly as passed.
    return new ImagePlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider, playerCommunicatorProvider);
  }

  /**
   * Direct construction from dependencies the caller already holds; no providers are consulted.
   */
  public static ImagePlayerController newInstance(PlayerController playerController, ImagePlayerViewModel viewModel, ImagePlayerPresenter presenter, PlayerCommunicator playerCommunicator) {
    return new ImagePlayerController(playerController, viewModel, presenter, playerCommunicator);
  }
}
