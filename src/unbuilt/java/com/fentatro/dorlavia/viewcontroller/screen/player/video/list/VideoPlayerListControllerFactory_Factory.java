package com.fentatro.dorlavia.viewcontroller.screen.player.video.list;

import cd.a_2;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListPresenter;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListViewModel;

import dc.d_2;
import dc.h_2;
import dc.j_2;

/**
 * Produces a VideoPlayerListControllerFactory, not a controller. Controllers come from that
 * factory's create.
 */
public final class VideoPlayerListControllerFactory_Factory implements d_2<VideoPlayerListControllerFactory> {
    private final h_2<VideoPlayerListViewModel> viewModelProvider;

    private final h_2<ConnectionManager> connectionManagerProvider;

    private final h_2<VideoPlayerListPresenter> presenterProvider;

    private final h_2<PlayerCommunicator> playerCommunicatorProvider;

    /**
     * Providers are stored without null checks here. A null one is caught later, in the
     * VideoPlayerListControllerFactory constructor, with its index.
     */
    public VideoPlayerListControllerFactory_Factory(h_2<VideoPlayerListViewModel> viewModelProvider,
            h_2<ConnectionManager> connectionManagerProvider,
            h_2<VideoPlayerListPresenter> presenterProvider,
            h_2<PlayerCommunicator> playerCommunicatorProvider) {
        this.viewModelProvider = viewModelProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.presenterProvider = presenterProvider;
        this.playerCommunicatorProvider = playerCommunicatorProvider;
    }

    @Override
    public VideoPlayerListControllerFactory get() {
        // Passes the providers themselves, not their values, so the returned factory gets new
        // values on every create call.
        return newInstance(viewModelProvider, connectionManagerProvider, presenterProvider,
                playerCommunicatorProvider);
    }

    /**
     * Overload for a_2 providers. Each one goes through j_2.a before it is stored.
     */
    public static VideoPlayerListControllerFactory_Factory create(
            a_2<VideoPlayerListViewModel> viewModelProvider,
            a_2<ConnectionManager> connectionManagerProvider,
            a_2<VideoPlayerListPresenter> presenterProvider,
            a_2<PlayerCommunicator> playerCommunicatorProvider) {
        return new VideoPlayerListControllerFactory_Factory(
                j_2.a(viewModelProvider),
                j_2.a(connectionManagerProvider),
                j_2.a(presenterProvider),
                j_2.a(playerCommunicatorProvider));
    }

    public static VideoPlayerListControllerFactory_Factory create(
            h_2<VideoPlayerListViewModel> viewModelProvider,
            h_2<ConnectionManager> connectionManagerProvider,
            h_2<VideoPlayerListPresenter> presenterProvider,
            h_2<PlayerCommunicator> playerCommunicatorProvider) {
        return new VideoPlayerListControllerFactory_Factory(viewModelProvider, connectionManagerProvider,
                presenterProvider, playerCommunicatorProvider);
    }

    /**
     * Argument order must match the VideoPlayerListControllerFactory constructor: view model,
     * connection manager, presenter, communicator.
     */
    public static VideoPlayerListControllerFactory newInstance(
            a_2<VideoPlayerListViewModel> viewModelProvider,
            a_2<ConnectionManager> connectionManagerProvider,
            a_2<VideoPlayerListPresenter> presenterProvider,
            a_2<PlayerCommunicator> playerCommunicatorProvider) {
        return new VideoPlayerListControllerFactory(viewModelProvider, connectionManagerProvider, presenterProvider,
                playerCommunicatorProvider);
    }
}
