/*
 * Supplies FragmentPlayerController instances to Dagger's object graph through the Factory
 * interface. It holds one provider per constructor argument. On each get call it pulls a value
 * from every provider and passes them to the constructor in the order player controller, view
 * model, presenter. Of the two static create overloads, one adapts plain javax.inject providers
 * with Providers.asDaggerProvider and the other takes Dagger providers as they are. newInstance
 * skips providers entirely. Unlike FragmentPlayerControllerFactory, nothing here checks for null.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.fragment;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.fragment.FragmentPlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FragmentPlayerController_Factory implements Factory<FragmentPlayerController> {
  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<FragmentPlayerViewModel> viewModelProvider;

  private final Provider<FragmentPlayerPresenter> presenterProvider;

  public FragmentPlayerController_Factory(
      Provider<PlayerController> playerControllerProvider,
      Provider<FragmentPlayerViewModel> viewModelProvider,
      Provider<FragmentPlayerPresenter> presenterProvider) {
    this.playerControllerProvider = playerControllerProvider;
    this.viewModelProvider = viewModelProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FragmentPlayerController get() {
    // Pulls from the providers on every call, so each controller gets whatever they hand out at
    // that moment.
    return new FragmentPlayerController(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static FragmentPlayerController_Factory create(
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<FragmentPlayerViewModel> viewModelProvider,
      javax.inject.Provider<FragmentPlayerPresenter> presenterProvider) {
    return new FragmentPlayerController_Factory(Providers.asDaggerProvider(playerControllerProvider), Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(presenterProvider));
  }

  /**
   * Java selects this overload when the arguments are statically typed as Dagger providers, so no
   * adapter layer is added.
   */
  public static FragmentPlayerController_Factory create(
      Provider<PlayerController> playerControllerProvider,
      Provider<FragmentPlayerViewModel> viewModelProvider,
      Provider<FragmentPlayerPresenter> presenterProvider) {
    return new FragmentPlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider);
  }

  /**
   * Builds a new controller from values the caller already holds, with no providers involved.
   */
  public static FragmentPlayerController newInstance(PlayerController playerController, FragmentPlayerViewModel viewModel, FragmentPlayerPresenter presenter) {
    return new FragmentPlayerController(playerController, viewModel, presenter);
  }
}
