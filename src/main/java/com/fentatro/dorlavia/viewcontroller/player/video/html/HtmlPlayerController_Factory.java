/*
 * Lets Dagger build HtmlPlayerController through the Factory interface, keeping one provider for
 * each constructor argument. Each get call pulls fresh values from all three providers in the
 * order view model, player controller, presenter. It passes them straight to the constructor
 * without null checks. The static create overloads accept either plain javax.inject providers,
 * which are first adapted with Providers.asDaggerProvider, or Dagger providers used as given.
 * newInstance builds a controller from ready values without any provider.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.html;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.html.HtmlPlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class HtmlPlayerController_Factory implements Factory<HtmlPlayerController> {
  private final Provider<HtmlPlayerViewModel> viewModelProvider;

  private final Provider<PlayerController> playerControllerProvider;

  private final Provider<HtmlPlayerPresenter> presenterProvider;

  public HtmlPlayerController_Factory(
      Provider<HtmlPlayerViewModel> viewModelProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<HtmlPlayerPresenter> presenterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HtmlPlayerController get() {
    // Pulls from the providers on every call, so each controller gets whatever they supply at that
    // moment, in constructor order.
    return new HtmlPlayerController(viewModelProvider.get(), playerControllerProvider.get(), presenterProvider.get());
  }

  // Wraps the given providers before building the factory.
  public static HtmlPlayerController_Factory create(
      javax.inject.Provider<HtmlPlayerViewModel> viewModelProvider,
      javax.inject.Provider<PlayerController> playerControllerProvider,
      javax.inject.Provider<HtmlPlayerPresenter> presenterProvider) {
    return new HtmlPlayerController_Factory(Providers.asDaggerProvider(viewModelProvider), Providers.asDaggerProvider(playerControllerProvider), Providers.asDaggerProvider(presenterProvider));
  }

  /**
   * Used when the caller already holds Dagger providers, which avoids the adapter step of the
   * other overload.
   */
  public static HtmlPlayerController_Factory create(
      Provider<HtmlPlayerViewModel> viewModelProvider,
      Provider<PlayerController> playerControllerProvider,
      Provider<HtmlPlayerPresenter> presenterProvider) {
    return new HtmlPlayerController_Factory(viewModelProvider, playerControllerProvider, presenterProvider);
  }

  public static HtmlPlayerController newInstance(HtmlPlayerViewModel viewModel, PlayerController playerController, HtmlPlayerPresenter presenter) {
    // Direct construction path for callers that already have all three values.
    return new HtmlPlayerController(viewModel, playerController, presenter);
  }
}
