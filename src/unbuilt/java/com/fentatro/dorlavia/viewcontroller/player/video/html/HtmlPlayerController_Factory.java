package com.fentatro.dorlavia.viewcontroller.player.video.html;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * No null checks here. A null provider throws only when get() runs, and null provided values are
 * passed straight to the constructor.
 */
public final class HtmlPlayerController_Factory implements d_2<HtmlPlayerController> {
  private final h_2<HtmlPlayerViewModel> viewModelProvider;

  private final h_2<PlayerController> playerControllerProvider;

  private final h_2<HtmlPlayerPresenter> presenterProvider;

  public HtmlPlayerController_Factory(
      h_2<HtmlPlayerViewModel> viewModelProvider,
      h_2<PlayerController> playerControllerProvider,
      h_2<HtmlPlayerPresenter> presenterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HtmlPlayerController get() {
    // Each call creates a new controller and fetches all three dependencies again.
    return new HtmlPlayerController(viewModelProvider.get(), playerControllerProvider.get(), presenterProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static HtmlPlayerController_Factory create(
      a_2<HtmlPlayerViewModel> viewModelProvider,
      a_2<PlayerController> playerControllerProvider,
      a_2<HtmlPlayerPresenter> presenterProvider) {
    return new HtmlPlayerController_Factory(j_2.a(viewModelProvider), j_2.a(playerControllerProvider), j_2.a(presenterProvider));
  }

  public static HtmlPlayerController_Factory create(
      h_2<HtmlPlayerViewModel> viewModelProvider,
      h_2<PlayerController> playerControllerProvider,
      h_2<HtmlPlayerPresenter> presenterProvider) {
    // The providers are kept exactly as given, without wrapping.
    return new HtmlPlayerController_Factory(viewModelProvider, playerControllerProvider, presenterProvider);
  }

  /**
   * Builds directly from dependencies already held, skipping the providers.
   */
  public static HtmlPlayerController newInstance(HtmlPlayerViewModel viewModel, PlayerController playerController, HtmlPlayerPresenter presenter) {
    return new HtmlPlayerController(viewModel, playerController, presenter);
  }
}
