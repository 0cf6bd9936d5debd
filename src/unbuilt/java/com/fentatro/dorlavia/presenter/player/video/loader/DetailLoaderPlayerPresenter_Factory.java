package com.fentatro.dorlavia.presenter.player.video.loader;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class DetailLoaderPlayerPresenter_Factory
    implements d_2<DetailLoaderPlayerPresenter> {
  /**
   * Each get() asks both providers again, so every presenter takes the communicator and controller
   * they return at that call.
   */
  private final h_2<PlayerCommunicator> playerCommunicatorProvider;

  private final h_2<PlayerController> playerControllerProvider;

  public DetailLoaderPlayerPresenter_Factory(
      h_2<PlayerCommunicator> playerCommunicatorProvider,
      h_2<PlayerController> playerControllerProvider) {

    this.playerCommunicatorProvider = playerCommunicatorProvider;
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public DetailLoaderPlayerPresenter get() {
    return newInstance(playerCommunicatorProvider.get(), playerControllerProvider.get());
  }

  /**
   * This overload takes the other provider type and converts each one through j_2.a.
   */
  public static DetailLoaderPlayerPresenter_Factory create(
      a_2<PlayerCommunicator> playerCommunicatorProvider,
      a_2<PlayerController> playerControllerProvider) {

    return new DetailLoaderPlayerPresenter_Factory(
        j_2.a(playerCommunicatorProvider), j_2.a(playerControllerProvider));
  }

  public static DetailLoaderPlayerPresenter_Factory create(
      h_2<PlayerCommunicator> playerCommunicatorProvider,
      h_2<PlayerController> playerControllerProvider) {

    return new DetailLoaderPlayerPresenter_Factory(
        playerCommunicatorProvider, playerControllerProvider);
  }

  /**
   * Arguments are passed in constructor order: communicator first, then controller.
   */
  public static DetailLoaderPlayerPresenter newInstance(
      PlayerCommunicator playerCommunicator, PlayerController playerController) {

    return new DetailLoaderPlayerPresenter(playerCommunicator, playerController);
  }
}
