/*
 * Dagger Factory for DetailLoaderPlayerPresenter that keeps providers for PlayerCommunicator and
 * PlayerController and asks both for an instance each time get() runs. The two create overloads
 * accept either Dagger's own Provider or javax.inject.Provider, and newInstance lets a caller pass
 * ready instances without any providers.
 */
package com.fentatro.dorlavia.presenter.player.video.loader;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DetailLoaderPlayerPresenter_Factory
    implements Factory<DetailLoaderPlayerPresenter> {
  private final Provider<PlayerCommunicator> playerCommunicatorProvider;

  private final Provider<PlayerController> playerControllerProvider;

  public DetailLoaderPlayerPresenter_Factory(
      Provider<PlayerCommunicator> playerCommunicatorProvider,
      Provider<PlayerController> playerControllerProvider) {

    this.playerCommunicatorProvider = playerCommunicatorProvider;
    this.playerControllerProvider = playerControllerProvider;
  }

  @Override
  public DetailLoaderPlayerPresenter get() {
    // Providers are queried in constructor argument order, communicator first; whether each call
    // yields a shared or a fresh object depends on how those providers are bound.
    return newInstance(playerCommunicatorProvider.get(), playerControllerProvider.get());
  }

  /**
   * This overload takes the other provider type and converts each one through Providers.asDaggerProvider.
   */
  public static DetailLoaderPlayerPresenter_Factory create(
      javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider,
      javax.inject.Provider<PlayerController> playerControllerProvider) {

    return new DetailLoaderPlayerPresenter_Factory(
        Providers.asDaggerProvider(playerCommunicatorProvider), Providers.asDaggerProvider(playerControllerProvider));
  }

  public static DetailLoaderPlayerPresenter_Factory create(
      Provider<PlayerCommunicator> playerCommunicatorProvider,
      Provider<PlayerController> playerControllerProvider) {

    // The Dagger-typed providers are stored directly, with no conversion.
    return new DetailLoaderPlayerPresenter_Factory(
        playerCommunicatorProvider, playerControllerProvider);
  }

  public static DetailLoaderPlayerPresenter newInstance(
      PlayerCommunicator playerCommunicator, PlayerController playerController) {

    return new DetailLoaderPlayerPresenter(playerCommunicator, playerController);
  }
}
