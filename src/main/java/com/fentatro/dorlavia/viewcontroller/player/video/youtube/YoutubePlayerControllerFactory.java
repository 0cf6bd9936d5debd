/*
 * Builds a YoutubePlayerController from three providers. A null provider is rejected when the
 * factory is made, and a null provided value is rejected on each create call. create fetches a
 * value from every provider each time, so whether controllers share a presenter or view model
 * depends on what the providers return.
 */
package com.fentatro.dorlavia.viewcontroller.player.video.youtube;

import javax.inject.Provider;

import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerPresenter;
import com.fentatro.dorlavia.presenter.player.video.youtube.YoutubePlayerViewModel;

/**
 * This class is an auto generated factory for
 * {@link YoutubePlayerController} that injects and provides
 * the return instance.
 */
public final class YoutubePlayerControllerFactory {
    private final Provider<PlayerController> playerControllerProvider;
    private final Provider<YoutubePlayerViewModel> viewModelProvider;
    private final Provider<YoutubePlayerPresenter> presenterProvider;

    public YoutubePlayerControllerFactory(
            Provider<PlayerController> playerControllerProvider,
            Provider<YoutubePlayerViewModel> viewModelProvider, Provider<YoutubePlayerPresenter> presenterProvider
    ) {
        this.playerControllerProvider = checkNotNull(playerControllerProvider, 1);
        this.viewModelProvider = checkNotNull(viewModelProvider, 2);
        this.presenterProvider = checkNotNull(presenterProvider, 3);
    }

    /**
     * Argument indexes in the error are 1 for the player controller, 2 for the view model and 3
     * for the presenter, matching the constructor's checks.
     */
    public YoutubePlayerController create() {
        return new YoutubePlayerController(checkNotNull(playerControllerProvider.get(), 1),
                checkNotNull(viewModelProvider.get(), 2),
                checkNotNull(presenterProvider.get(), 3));
    }

    /**
     * Returns the reference unchanged so the check can wrap an expression in place; a null throws
     * NullPointerException carrying the index.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. " + "Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
