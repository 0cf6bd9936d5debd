/*
 * Dagger Factory that builds ImagePlayerPresenter from a PlayerController provider; the provider
 * is stored once and queried on every get(), so each presenter receives whatever instance that
 * provider returns, shared or new.
 */
package com.fentatro.dorlavia.presenter.player.video.image;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImagePlayerPresenter_Factory implements Factory<ImagePlayerPresenter> {
  private final Provider<PlayerController> playerControllerProvider;

  public ImagePlayerPresenter_Factory(Provider<PlayerController> playerControllerProvider) {
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public ImagePlayerPresenter get() {
    return newInstance(playerControllerProvider.get());
  }

  /**
   * This overload takes the other provider type and converts it through Providers.asDaggerProvider before storing it.
   */
  public static ImagePlayerPresenter_Factory create(
      javax.inject.Provider<PlayerController> playerControllerProvider) {
    return new ImagePlayerPresenter_Factory(Providers.asDaggerProvider(playerControllerProvider));
  }

  /**
   * This overload stores the Dagger Provider as given, with no conversion.
   */
  public static ImagePlayerPresenter_Factory create(
      Provider<PlayerController> playerControllerProvider) {
    return new ImagePlayerPresenter_Factory(playerControllerProvider);
  }

  /**
   * Bypasses providers entirely, so a caller can supply a PlayerController directly.
   */
  public static ImagePlayerPresenter newInstance(PlayerController playerController) {
    return new ImagePlayerPresenter(playerController);
  }
}
