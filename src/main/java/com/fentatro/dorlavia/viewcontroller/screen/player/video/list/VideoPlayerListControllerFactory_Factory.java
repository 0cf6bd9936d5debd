/*
 * Dagger factory that produces the per-call controller factory rather than a controller. get
 * passes the four providers themselves to newInstance, so no view model, connection manager,
 * presenter or communicator is fetched until the produced factory's create runs. Each get returns
 * a new factory sharing the same provider objects. This class checks nothing for null; the null
 * checks happen in the VideoPlayerListControllerFactory constructor.
 */
package com.fentatro.dorlavia.viewcontroller.screen.player.video.list;


import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListPresenter;
import com.fentatro.dorlavia.presenter.screen.player.video.list.VideoPlayerListViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class VideoPlayerListControllerFactory_Factory implements Factory<VideoPlayerListControllerFactory> {
    private final Provider<VideoPlayerListViewModel> viewModelProvider;

    private final Provider<ConnectionManager> connectionManagerProvider;

    private final Provider<VideoPlayerListPresenter> presenterProvider;

    private final Provider<PlayerCommunicator> playerCommunicatorProvider;

    public VideoPlayerListControllerFactory_Factory(Provider<VideoPlayerListViewModel> viewModelProvider,
            Provider<ConnectionManager> connectionManagerProvider,
            Provider<VideoPlayerListPresenter> presenterProvider,
            Provider<PlayerCommunicator> playerCommunicatorProvider) {
        this.viewModelProvider = viewModelProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.presenterProvider = presenterProvider;
        this.playerCommunicatorProvider = playerCommunicatorProvider;
    }

    /**
     * A null provider stored here surfaces at this call as a NullPointerException from the
     * produced factory's constructor, with indexes 1 to 4 in field order.
     */
    @Override
    public VideoPlayerListControllerFactory get() {
        return newInstance(viewModelProvider, connectionManagerProvider, presenterProvider,
                playerCommunicatorProvider);
    }

    /**
     * Overload for javax.inject.Provider providers. Each one goes through Providers.asDaggerProvider before it is stored.
     */
    public static VideoPlayerListControllerFactory_Factory create(
            javax.inject.Provider<VideoPlayerListViewModel> viewModelProvider,
            javax.inject.Provider<ConnectionManager> connectionManagerProvider,
            javax.inject.Provider<VideoPlayerListPresenter> presenterProvider,
            javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider) {
        return new VideoPlayerListControllerFactory_Factory(
                Providers.asDaggerProvider(viewModelProvider),
                Providers.asDaggerProvider(connectionManagerProvider),
                Providers.asDaggerProvider(presenterProvider),
                Providers.asDaggerProvider(playerCommunicatorProvider));
    }

    /**
     * Dagger providers are stored as given.
     */
    public static VideoPlayerListControllerFactory_Factory create(
            Provider<VideoPlayerListViewModel> viewModelProvider,
            Provider<ConnectionManager> connectionManagerProvider,
            Provider<VideoPlayerListPresenter> presenterProvider,
            Provider<PlayerCommunicator> playerCommunicatorProvider) {
        return new VideoPlayerListControllerFactory_Factory(viewModelProvider, connectionManagerProvider,
                presenterProvider, playerCommunicatorProvider);
    }

    /**
     * The parameters are javax.inject providers, and get passes the stored Dagger providers here,
     * so each is handed on unchanged to the produced factory. The static form lets callers build
     * that factory from providers without an instance of this class.
     */
    public static VideoPlayerListControllerFactory newInstance(
            javax.inject.Provider<VideoPlayerListViewModel> viewModelProvider,
            javax.inject.Provider<ConnectionManager> connectionManagerProvider,
            javax.inject.Provider<VideoPlayerListPresenter> presenterProvider,
            javax.inject.Provider<PlayerCommunicator> playerCommunicatorProvider) {
        return new VideoPlayerListControllerFactory(viewModelProvider, connectionManagerProvider, presenterProvider,
                playerCommunicatorProvider);
    }
}
