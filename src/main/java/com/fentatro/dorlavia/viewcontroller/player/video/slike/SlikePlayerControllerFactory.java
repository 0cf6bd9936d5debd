/*
 * Builds SlikePlayerController instances from three providers. A null provider is rejected when
 * the factory is built, and a null provided value on each create call, with a NullPointerException
 * naming the argument's position: 1 for the player controller, 2 for the view model and 3 for the
 * presenter.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.slike;

import javax.inject.Provider;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerViewModel;

public final class SlikePlayerControllerFactory {
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<SlikePlayerViewModel> viewModelProvider;

  private final Provider<SlikePlayerPresenter> presenterProvider;

  public SlikePlayerControllerFactory(Provider<PlayerController> playerControllerProvider, Provider<SlikePlayerViewModel> viewModelProvider, Provider<SlikePlayerPresenter> presenterProvider) {
    this.playerControllerProvider = checkNotNull(playerControllerProvider, 1);
    this.viewModelProvider = checkNotNull(viewModelProvider, 2);
    this.presenterProvider = checkNotNull(presenterProvider, 3);
  }

  public SlikePlayerController create() {
    // Every call pulls new values and checks them in order, so the first null one decides the
    // reported index.
    return new SlikePlayerController(checkNotNull(playerControllerProvider.get(), 1), checkNotNull(viewModelProvider.get(), 2), checkNotNull(presenterProvider.get(), 3));
  }

  /**
   * Hands back its input so values can be checked inline.
   */
  private static <T> T checkNotNull(T provided, int index) {
    if (provided == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
          + index);
    }
    return provided;
  }
}
