/*
 * Lets Dagger create ImagePlayerController through the Factory interface, holding one provider for
 * each of the four constructor arguments. Every get call pulls from all providers in the order
 * player controller, view model, presenter, player communicator, then constructs a controller
 * without null checks. One create overload takes plain javax.inject providers and adapts each with
 * Providers.asDaggerProvider; the other takes Dagger providers unchanged. newInstance constructs
 * directly from supplied values when no provider is involved.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.image;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImagePlayerController_Factory implements Factory<ImagePlayerController> {
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<ImagePlayerViewModel> viewModelProvider;

  private final Provider<ImagePlayerPresenter> presenterProvider;

  /**
   * This fourth dependency, which the other two controller factories do not have, feeds the
   * controller's handlePlayAction.
   */
  private final Provider<PlayerCommunicator> playerCommunicatorProvider;

  public ImagePlayerController_Factory(
      Provider<PlayerController> playerControllerProvider,
      Provider<ImagePlayerViewModel> viewModelProvider,
      Provider<ImagePlayerPresenter> presenterProvider,
      Provider<PlayerCommunicator> playerCommunicatorProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
    this.playerCommunicatorProvider = playerCommunicatorProvider;
  }

  @Override
  public ImagePlayerController get() {
    // Builds a new controller on each call; no instance is cached here.
    return new ImagePlayerController(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get(), playerCommunicatorProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static ImagePlayerController_Factory create(
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<ImagePlayerViewModel> viewModelProvider,
      javax.inject.Provider<ImagePlayerPresenter> presenterProvider,
      javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider) {
    return new ImagePlayerController_Factory(Providers.asDaggerProvider(playerControllerProvider), Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(playerCommunicatorProvider));
  }

  /**
   * Chosen when callers already hold Dagger providers; the factory is built without any
   * adaptation.
   */
  public static ImagePlayerController_Factory create(
      Provider<PlayerController> playerControllerProvider,
      Provider<ImagePlayerViewModel> viewModelProvider,
      Provider<ImagePlayerPresenter> presenterProvider,
      Provider<PlayerCommunicator> playerCommunicatorProvider) {
    return new ImagePlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider, playerCommunicatorProvider);
  }

  /**
   * Static path for callers that already have all four values and need no providers.
   */
  public static ImagePlayerController newInstance(PlayerController playerController, ImagePlayerViewModel viewModel, ImagePlayerPresenter presenter, PlayerCommunicator playerCommunicator) {
    return new ImagePlayerController(playerController, viewModel, presenter, playerCommunicator);
  }
}
