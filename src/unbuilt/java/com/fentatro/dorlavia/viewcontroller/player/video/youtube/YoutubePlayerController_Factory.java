package com.fentatro.dorlavia.viewcontroller.player.video.youtube;

import cd.a_2;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Builds a new YoutubePlayerController on every get(); no instance is kept here.
 */
public final class YoutubePlayerController_Factory implements d_2<YoutubePlayerController> {
    private final h_2<PlayerController> playerControllerProvider;

    private final h_2<YoutubePlayerViewModel> viewModelProvider;

    private final h_2<YoutubePlayerPresenter> presenterProvider;

    /**
     * Providers are stored without null checks. A null provider only shows up when get() calls it.
     */
    public YoutubePlayerController_Factory(h_2<PlayerController> playerControllerProvider,
            h_2<YoutubePlayerViewModel> viewModelProvider,
            h_2<YoutubePlayerPresenter> presenterProvider) {
        this.playerControllerProvider = playerControllerProvider;
        this.viewModelProvider = viewModelProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public YoutubePlayerController get() {
        // Provider order must match newInstance: player controller, view model, presenter.
        return newInstance(playerControllerProvider.get(), viewModelProvider.get(), presenterProvider.get());
    }

    /**
     * Overload for a_2 providers. Each one is passed through j_2.a before it is stored, so both
     * overloads end up holding h_2 fields.
     */
    public static YoutubePlayerController_Factory create(
            a_2<PlayerController> playerControllerProvider,
            a_2<YoutubePlayerViewModel> viewModelProvider,
            a_2<YoutubePlayerPresenter> presenterProvider) {
        return new YoutubePlayerController_Factory(
                j_2.a(playerControllerProvider),
                j_2.a(viewModelProvider),
                j_2.a(presenterProvider));
    }

    public static YoutubePlayerController_Factory create(
            h_2<PlayerController> playerControllerProvider,
            h_2<YoutubePlayerViewModel> viewModelProvider,
            h_2<YoutubePlayerPresenter> presenterProvider) {
        return new YoutubePlayerController_Factory(playerControllerProvider, viewModelProvider, presenterProvider);
    }

    /**
     * Builds the controller from ready values without any provider.
     */
    public static YoutubePlayerController newInstance(PlayerController playerController,
            YoutubePlayerViewModel viewModel, YoutubePlayerPresenter presenter) {
        return new YoutubePlayerController(playerController, viewModel, presenter);
    }
}
