/*
 * Creates VideoPlayerListController instances, with the arguments supplied per call and the other
 * four dependencies taken from providers. Providers are checked for null once at construction; on
 * each create call the arguments and every provided value are checked again before the controller
 * is built.
 */
package com.fentatro.dorlavia.viewcontroller.screen.player.video.list;

import javax.inject.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListPresenter;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListViewModel;

/**
 * This class is an auto generated factory for
 * {@link VideoPlayerListController} that injects and provides
 * the return instance.
 */
public final class VideoPlayerListControllerFactory {
    private final Provider<VideoPlayerListViewModel> viewModelProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<VideoPlayerListPresenter> presenterProvider;
    private final Provider<PlayerCommunicator> playerCommunicatorProvider;

    public VideoPlayerListControllerFactory(
            Provider<VideoPlayerListViewModel> viewModelProvider,
            Provider<ConnectionManager> connectionManagerProvider,
            Provider<VideoPlayerListPresenter> presenterProvider,
            Provider<PlayerCommunicator> playerCommunicatorProvider) {
        // Constructor indexes run 1 to 4 from viewModel to playerCommunicator.
        this.viewModelProvider = checkNotNull(viewModelProvider, 1);
        this.connectionManagerProvider = checkNotNull(connectionManagerProvider, 2);
        this.presenterProvider = checkNotNull(presenterProvider, 3);
        this.playerCommunicatorProvider = checkNotNull(playerCommunicatorProvider, 4);
    }

    /**
     * Here the arguments take index 1 and the provided values shift up by one: a null presenter
     * from its provider reports index 4, while a null presenterProvider given to the constructor
     * reports index 3.
     */
    public VideoPlayerListController create(VideoPlayerListArgs argumentsProvider) {
        return new VideoPlayerListController(checkNotNull(argumentsProvider, 1),
                checkNotNull(viewModelProvider.get(), 2),
                checkNotNull(connectionManagerProvider.get(), 3),
                checkNotNull(presenterProvider.get(), 4),
                checkNotNull(playerCommunicatorProvider.get(), 5));
    }

    /**
     * Returns its argument unchanged, which lets each check sit inside the constructor call; null
     * throws NullPointerException with the index.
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
