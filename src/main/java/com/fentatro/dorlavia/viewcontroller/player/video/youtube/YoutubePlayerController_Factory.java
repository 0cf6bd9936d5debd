/*
 * Dagger factory that makes a new YoutubePlayerController on each get, fetching the player
 * controller, view model and presenter from its providers in that order and handing them to
 * newInstance. Both create overloads end in the same constructor; only the javax.inject one adapts
 * its arguments first. No null checks happen here, so a null provider fails on get and a null
 * provided value reaches the controller constructor as is.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.youtube;


import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class YoutubePlayerController_Factory implements Factory<YoutubePlayerController> {
    private final Provider<PlayerController> playerControllerProvider;

    private final Provider<YoutubePlayerViewModel> viewModelProvider;

    private final Provider<YoutubePlayerPresenter> presenterProvider;

    public YoutubePlayerController_Factory(Provider<PlayerController> playerControllerProvider,
            Provider<YoutubePlayerViewModel> viewModelProvider,
            Provider<YoutubePlayerPresenter> presenterProvider) {
        this.playerControllerProvider = playerControllerProvider;
        this.viewModelProvider = viewModelProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * No caching: two calls give two controllers, each with whatever its providers return at that
     * moment.
     */
    @Override
    public YoutubePlayerController get() {
        return newInstance(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get());
    }

    /**
     * Overload for javax.inject.Provider providers. Each one is passed through Providers.asDaggerProvider before it is stored, so both
     * overloads end up holding Provider fields.
     */
    public static YoutubePlayerController_Factory create(
            javax.inject.Provider<PlayerController> playerControllerProvider,
            javax.inject.Provider<YoutubePlayerViewModel> viewModelProvider,
            javax.inject.Provider<YoutubePlayerPresenter> presenterProvider) {
        return new YoutubePlayerController_Factory(
                Providers.asDaggerProvider(playerControllerProvider),
                Providers.asDaggerProvider(viewModelProvider),
                Providers.asDaggerProvider(presenterProvider));
    }

    /**
     * Dagger providers are stored as given, with no wrapping.
     */
    public static YoutubePlayerController_Factory create(
            Provider<PlayerController> playerControllerProvider,
            Provider<YoutubePlayerViewModel> viewModelProvider,
            Provider<YoutubePlayerPresenter> presenterProvider) {
        return new YoutubePlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider);
    }

    /**
     * Builds a controller from ready values without any provider, the same way get does after
     * fetching.
     */
    public static YoutubePlayerController newInstance(PlayerController playerController,
            YoutubePlayerViewModel viewModel, YoutubePlayerPresenter presenter) {
        return new YoutubePlayerController(playerController, viewModel, presenter);
    }
}
