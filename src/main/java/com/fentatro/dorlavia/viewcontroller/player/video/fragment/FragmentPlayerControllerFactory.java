/*
 * Builds FragmentPlayerController instances on demand from three injected providers and checks for
 * null twice. Each provider is checked once when the factory is built, and each value it returns
 * is checked again on every create call. A null at either point throws NullPointerException with
 * the argument's position: 1 for the player controller, 2 for the view model and 3 for the
 * presenter.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.fragment;

import javax.inject.Provider;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerViewModel;

public final class FragmentPlayerControllerFactory {
  private final Provider<PlayerController> playerController;

  private final Provider<FragmentPlayerViewModel> viewModel;

  private final Provider<FragmentPlayerPresenter> presenter;

  public FragmentPlayerControllerFactory(
      Provider<PlayerController> playerController,
      Provider<FragmentPlayerViewModel> viewModel,
      Provider<FragmentPlayerPresenter> presenter) {
    this.playerController = checkNotNull(playerController, 1);
    this.viewModel = checkNotNull(viewModel, 2);
    this.presenter = checkNotNull(presenter, 3);
  }

  /**
   * Arguments go in constructor order (player controller, view model, presenter), which matches
   * indices 1 to 3.
   */
  public FragmentPlayerController create() {
    return new FragmentPlayerController(
        checkNotNull(playerController.get(), 1),
        checkNotNull(viewModel.get(), 2),
        checkNotNull(presenter.get(), 3));
  }

  /**
   * Returns its input unchanged so checks can wrap expressions inline; the index appears only in
   * the exception message.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
