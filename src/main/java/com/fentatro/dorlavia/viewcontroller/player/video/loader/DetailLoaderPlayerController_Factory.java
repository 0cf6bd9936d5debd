/*
 * Dagger factory that produces DetailLoaderPlayerController from five stored providers and does no
 * null checks of its own. The two static create overloads differ only in the provider type they
 * accept: javax.inject providers are adapted through Providers.asDaggerProvider, and Dagger
 * providers are stored as given. get pulls one value from each provider on every call and hands
 * them to newInstance, which is the only place the constructor is called. A change to the
 * controller's constructor parameters has to be carried into newInstance, get, both create methods
 * and this class's constructor.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.loader;


import com.fentatro.dorlavia.interactor.detail.videoshow.VideoPlayUrlLoaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DetailLoaderPlayerController_Factory implements Factory<DetailLoaderPlayerController> {
  /**
   * The provider fields match the controller's constructor parameters one for one and in the same
   * order.
   */
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<DetailLoaderPlayerViewModel> viewModelProvider;

  private final Provider<DetailLoaderPlayerPresenter> presenterProvider;

  private final Provider<PlayerCommunicator> playerCommunicatorProvider;

  private final Provider<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider;

  public DetailLoaderPlayerController_Factory(Provider<PlayerController> playerControllerProvider, Provider<DetailLoaderPlayerViewModel> viewModelProvider, Provider<DetailLoaderPlayerPresenter> presenterProvider, Provider<PlayerCommunicator> playerCommunicatorProvider, Provider<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider) {
    // Providers are stored as passed; a null provider fails only later, when get calls it.
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
    this.playerCommunicatorProvider = playerCommunicatorProvider;
    this.videoPlayUrlLoaderInteractorProvider = videoPlayUrlLoaderInteractorProvider;
  }

  @Override
  public DetailLoaderPlayerController get() {
    // Each call builds a new controller. Providers are asked in parameter order, so one that
    // throws keeps the later ones from being called.
    return newInstance(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get(), playerCommunicatorProvider.get(), videoPlayUrlLoaderInteractorProvider.get());
  }

  /**
   * Overload taking javax.inject.Provider providers. Each one is passed through Providers.asDaggerProvider before it is stored.
   */
  public static DetailLoaderPlayerController_Factory create(javax.inject.Provider<PlayerController> playerControllerProvider, javax.inject.Provider<DetailLoaderPlayerViewModel> viewModelProvider, javax.inject.Provider<DetailLoaderPlayerPresenter> presenterProvider, javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider, javax.inject.Provider<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider) {
    return new DetailLoaderPlayerController_Factory(Providers.asDaggerProvider(playerControllerProvider), Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(presenterProvider), Providers.asDaggerProvider(playerCommunicatorProvider), Providers.asDaggerProvider(videoPlayUrlLoaderInteractorProvider));
  }

  /**
   * Can also be called directly to build a controller from ready values without any providers.
   */
  public static DetailLoaderPlayerController newInstance(PlayerController playerController, DetailLoaderPlayerViewModel viewModel, DetailLoaderPlayerPresenter presenter, PlayerCommunicator playerCommunicator, VideoPlayUrlLoaderInteractor videoPlayUrlLoaderInteractor) {
    return new DetailLoaderPlayerController(playerController, viewModel, presenter, playerCommunicator, videoPlayUrlLoaderInteractor);
  }

  /**
   * Overload taking Provider providers, which are stored without conversion.
   */
  public static DetailLoaderPlayerController_Factory create(Provider<PlayerController> playerControllerProvider, Provider<DetailLoaderPlayerViewModel> viewModelProvider, Provider<DetailLoaderPlayerPresenter> presenterProvider, Provider<PlayerCommunicator> playerCommunicatorProvider, Provider<VideoPlayUrlLoaderInteractor> videoPlayUrlLoaderInteractorProvider) {
    return new DetailLoaderPlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider, playerCommunicatorProvider, videoPlayUrlLoaderInteractorProvider);
  }
}
