/*
 * Creates HtmlPlayerController instances from three injected providers. A null provider is
 * rejected when the factory is built, and a null value is rejected each time create pulls from the
 * providers. The thrown NullPointerException carries the argument index: 1 for the view model, 2
 * for the player controller and 3 for the presenter, matching the controller's constructor order.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.html;

import javax.inject.Provider;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerViewModel;

public final class HtmlPlayerControllerFactory {
  private final Provider<HtmlPlayerViewModel> viewModel;

  private final Provider<PlayerController> playerController;

  private final Provider<HtmlPlayerPresenter> presenter;

  public HtmlPlayerControllerFactory(
      Provider<HtmlPlayerViewModel> viewModel,
      Provider<PlayerController> playerController,
      Provider<HtmlPlayerPresenter> presenter) {
    this.viewModel = checkNotNull(viewModel, 1);
    this.playerController = checkNotNull(playerController, 2);
    this.presenter = checkNotNull(presenter, 3);
  }

  public HtmlPlayerController create() {
    return new HtmlPlayerController(
        checkNotNull(viewModel.get(), 1),
        checkNotNull(playerController.get(), 2),
        checkNotNull(presenter.get(), 3));
  }

  /**
   * Returns its input so the check can sit directly inside constructor arguments.
   */
  private static <T> T checkNotNull(T instance, int index) {
    if (instance == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return instance;
  }
}
