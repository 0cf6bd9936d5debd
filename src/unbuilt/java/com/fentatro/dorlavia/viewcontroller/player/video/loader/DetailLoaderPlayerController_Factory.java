package com.fentatro.dorlavia.viewcontroller.player.video.loader;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.VideoPlayUrlLoaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Injection factory for DetailLoaderPlayerController. Unlike DetailLoaderPlayerControllerFactory
 * it does no null checks, so null values from the providers reach the constructor as they are.
 */
public final class DetailLoaderPlayerController_Factory implements d_2<DetailLoaderPlayerController> {
  private final h_2<PlayerController> playerControllerProvider;

  private final h_2<DetailLoaderPlayerViewModel> viewModelProvider;

  private final h_2<DetailLoaderPlayerPresenter> presenterProvider;

  private final h_2<PlayerCommunicator> playerCommunicatorProvider;

  private final h_2<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider;

  /**
   * Providers are stored as given, and nothing is resolved until get.
   */
  public DetailLoaderPlayerController_Factory(h_2<PlayerController> playerControllerProvider, h_2<DetailLoaderPlayerViewModel> viewModelProvider, h_2<DetailLoaderPlayerPresenter> presenterProvider, h_2<PlayerCommunicator> playerCommunicatorProvider, h_2<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
    this.playerCommunicatorProvider = playerCommunicatorProvider;
    this.videoPlayUrlLoaderInteractorProvider = videoPlayUrlLoaderInteractorProvider;
  }

  @Override
  public DetailLoaderPlayerController get() {
    // Each get call builds a new controller from the providers' current values, in constructor
    // argument order.
    return newInstance(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get(), playerCommunicatorProvider.get(), videoPlayUrlLoaderInteractorProvider.get());
  }

  /**
   * Overload taking a_2 providers. Each one is passed through j_2.a before it is stored.
   */
  public static DetailLoaderPlayerController_Factory create(a_2<PlayerController> playerControllerProvider, a_2<DetailLoaderPlayerViewModel> viewModelProvider, a_2<DetailLoaderPlayerPresenter> presenterProvider, a_2<PlayerCommunicator> playerCommunicatorProvider, a_2<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider) {
    return new DetailLoaderPlayerController_Factory(j_2.a(playerControllerProvider), j_2.a(viewModelProvider), j_2.a(presenterProvider), j_2.a(playerCommunicatorProvider), j_2.a(videoPlayUrlLoaderInteractorProvider));
  }

  /**
   * Direct construction without providers, for callers that already hold all five dependencies.
   */
  public static DetailLoaderPlayerController newInstance(PlayerController playerController, DetailLoaderPlayerViewModel viewModel, DetailLoaderPlayerPresenter presenter, PlayerCommunicator playerCommunicator, VideoPlayUrlLoaderInteractor videoPlayUrlLoaderInteractor) {
    return new DetailLoaderPlayerController(playerController, viewModel, presenter, playerCommunicator, videoPlayUrlLoaderInteractor);
  }

  /**
   * Overload taking h_2 providers, which are stored without conversion.
   */
  public static DetailLoaderPlayerController_Factory create(h_2<PlayerController> playerControllerProvider, h_2<DetailLoaderPlayerViewModel> viewModelProvider, h_2<DetailLoaderPlayerPresenter> presenterProvider, h_2<PlayerCommunicator> playerCommunicatorProvider, h_2<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider) {
    return new DetailLoaderPlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider, playerCommunicatorProvider, videoPlayUrlLoaderInteractorProvider);
  }
}
