package com.fentatro.dorlavia.viewcontroller.player.video.fragment;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Unlike the other factory, this one makes no null checks. A null provider fails only when get()
 * runs, and null provided values reach the constructor unchanged.
 */
public final class FragmentPlayerController_Factory implements d_2<FragmentPlayerController> {
  private final h_2<PlayerController> playerControllerProvider;

  private final h_2<FragmentPlayerViewModel> viewModelProvider;

  private final h_2<FragmentPlayerPresenter> presenterProvider;

  public FragmentPlayerController_Factory(
      h_2<PlayerController> playerControllerProvider,
      h_2<FragmentPlayerViewModel> viewModelProvider,
      h_2<FragmentPlayerPresenter> presenterProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FragmentPlayerController get() {
    // Each call builds a new controller from fresh lookups, in constructor order: player
    // controller, view model, presenter.
    return new FragmentPlayerController(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static FragmentPlayerController_Factory create(
      a_2<PlayerController> playerControllerProvider,
      a_2<FragmentPlayerViewModel> viewModelProvider,
      a_2<FragmentPlayerPresenter> presenterProvider) {
    return new FragmentPlayerController_Factory(j_2.a(playerControllerProvider), j_2.a(viewModelProvider), j_2.a(presenterProvider));
  }

  /**
   * The providers are stored exactly as passed, without wrapping.
   */
  public static FragmentPlayerController_Factory create(
      h_2<PlayerController> playerControllerProvider,
      h_2<FragmentPlayerViewModel> viewModelProvider,
      h_2<FragmentPlayerPresenter> presenterProvider) {
    return new FragmentPlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider);
  }

  /**
   * Builds directly from dependencies the caller already holds, and consults no providers.
   */
  public static FragmentPlayerController newInstance(PlayerController playerController, FragmentPlayerViewModel viewModel, FragmentPlayerPresenter presenter) {
    return new FragmentPlayerController(playerController, viewModel, presenter);
  }
}
