/*
 * Creates ImagePlayerController instances from four injected providers and checks each against
 * null twice: once when the factory is built and again for every value pulled in create. A failure
 * throws NullPointerException with the argument's position: 1 for the player controller, 2 for the
 * view model, 3 for the presenter and 4 for the player communicator.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.image;

import javax.inject.Provider;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.image.ImagePlayerViewModel;

public final class ImagePlayerControllerFactory {
  private final Provider<PlayerController> playerController;

  private final Provider<ImagePlayerViewModel> viewModel;

  private final Provider<ImagePlayerPresenter> presenter;

  private final Provider<PlayerCommunicator> playerCommunicator;

  public ImagePlayerControllerFactory(
      Provider<PlayerController> playerController,
      Provider<ImagePlayerViewModel> viewModel,
      Provider<ImagePlayerPresenter> presenter,
      Provider<PlayerCommunicator> playerCommunicator) {
    this.playerController = checkNotNull(playerController, 1);
    this.viewModel = checkNotNull(viewModel, 2);
    this.presenter = checkNotNull(presenter, 3);
    this.playerCommunicator = checkNotNull(playerCommunicator, 4);
  }

  /**
   * A provider that passed the construction check can still return null, and that case is caught
   * here on each call.
   */
  public ImagePlayerController create() {
    return new ImagePlayerController(
        checkNotNull(playerController.get(), 1),
        checkNotNull(viewModel.get(), 2),
        checkNotNull(presenter.get(), 3),
        checkNotNull(playerCommunicator.get(), 4));
  }

  /**
   * Returns the instance unchanged so the check can wrap each provider call inline.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
