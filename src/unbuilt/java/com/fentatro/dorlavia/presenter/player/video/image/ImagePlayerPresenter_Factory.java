package com.fentatro.dorlavia.presenter.player.video.image;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dc.d_2;
import dc.h_2;
import dc.j_2;

public final class ImagePlayerPresenter_Factory implements d_2<ImagePlayerPresenter> {
  /**
   * get() asks the provider for a controller on each build, so every presenter takes the
   * controller the provider returns at that time.
   */
  private final h_2<PlayerController> playerControllerProvider;

  public ImagePlayerPresenter_Factory(h_2<PlayerController> playerControllerProvider) {
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public ImagePlayerPresenter get() {
    return newInstance(playerControllerProvider.get());
  }

  /**
   * This overload takes the other provider type and converts it through j_2.a before storing it.
   */
  public static ImagePlayerPresenter_Factory create(
      a_2<PlayerController> playerControllerProvider) {
    return new ImagePlayerPresenter_Factory(j_2.a(playerControllerProvider));
  }

  public static ImagePlayerPresenter_Factory create(
      h_2<PlayerController> playerControllerProvider) {
    return new ImagePlayerPresenter_Factory(playerControllerProvider);
  }

  public static ImagePlayerPresenter newInstance(PlayerController playerController) {
    return new ImagePlayerPresenter(playerController);
  }
}
