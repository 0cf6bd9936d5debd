/*
 * Dagger factory that builds a SlikePlayerController from three stored providers on each get call
 * and leaves construction to newInstance. The create overloads accept either javax.inject or
 * Dagger providers: the first kind is converted with Providers.asDaggerProvider and the second is
 * kept as it is. Nothing is null-checked here, so a null provider fails only when get calls it.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.slike;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.slike.SlikePlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SlikePlayerController_Factory implements Factory<SlikePlayerController> {
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<SlikePlayerViewModel> viewModelProvider;

  private final Provider<SlikePlayerPresenter> presenterProvider;

  /**
   * Providers are stored as given, and each is read only in get.
   */
  public SlikePlayerController_Factory(Provider<PlayerController> playerControllerProvider, Provider<SlikePlayerViewModel> viewModelProvider, Provider<SlikePlayerPresenter> presenterProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SlikePlayerController get() {
    // Each provider is asked once per call, in parameter order, so repeated calls give separate
    // controllers that share only what the providers share.
    return newInstance(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get());
  }

  /**
   * Overload taking javax.inject.Provider providers. Each one is passed through Providers.asDaggerProvider first.
   */
  public static SlikePlayerController_Factory create(javax.inject.Provider<PlayerController> playerControllerProvider, javax.inject.Provider<SlikePlayerViewModel> viewModelProvider, javax.inject.Provider<SlikePlayerPresenter> presenterProvider) {
    return new SlikePlayerController_Factory(Providers.asDaggerProvider(playerControllerProvider), Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(presenterProvider));
  }

  /**
   * The only place this factory calls the constructor, so its parameters must stay in step with
   * the constructor's.
   */
  public static SlikePlayerController newInstance(PlayerController playerController, SlikePlayerViewModel viewModel, SlikePlayerPresenter presenter) {
    return new SlikePlayerController(playerController, viewModel, presenter);
  }

  /**
   * Overload taking Provider providers, which are stored unchanged.
   */
  public static SlikePlayerController_Factory create(Provider<PlayerController> playerControllerProvider, Provider<SlikePlayerViewModel> viewModelProvider, Provider<SlikePlayerPresenter> presenterProvider) {
    return new SlikePlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider);
  }
}
