package com.fentatro.dorlavia.viewcontroller.player.video.slike;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Injection factory for SlikePlayerController. It does no null checks, so null values from the
 * providers go straight to the constructor.
 */
public final class SlikePlayerController_Factory implements d_2<SlikePlayerController> {
  private final h_2<PlayerController> playerControllerProvider;

  private final h_2<SlikePlayerViewModel> viewModelProvider;

  private final h_2<SlikePlayerPresenter> presenterProvider;

  public SlikePlayerController_Factory(h_2<PlayerController> playerControllerProvider, h_2<SlikePlayerViewModel> viewModelProvider, h_2<SlikePlayerPresenter> presenterProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SlikePlayerController get() {
    // Each get call builds a new controller.
    return newInstance(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get());
  }

  /**
   * Overload taking a_2 providers. Each one is passed through j_2.a first.
   */
  public static SlikePlayerController_Factory create(a_2<PlayerController> playerControllerProvider, a_2<SlikePlayerViewModel> viewModelProvider, a_2<SlikePlayerPresenter> presenterProvider) {
    return new SlikePlayerController_Factory(j_2.a(playerControllerProvider), j_2.a(viewModelProvider), j_2.a(presenterProvider));
  }

  public static SlikePlayerController newInstance(PlayerController playerController, SlikePlayerViewModel viewModel, SlikePlayerPresenter presenter) {
    return new SlikePlayerController(playerController, viewModel, presenter);
  }

  /**
   * Overload taking h_2 providers, which are stored unchanged.
   */
  public static SlikePlayerController_Factory create(h_2<PlayerController> playerControllerProvider, h_2<SlikePlayerViewModel> viewModelProvider, h_2<SlikePlayerPresenter> presenterProvider) {
    return new SlikePlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider);
  }
}
