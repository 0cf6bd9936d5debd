/*
 * Builds VideoPageListController instances, taking nine dependencies as Providers and the
 * per-screen args and presenter as arguments to create. The constructor rejects null providers
 * once, and each create call takes a value from every provider and rejects any null before the
 * controller is built. A missing value therefore fails at creation with a NullPointerException
 * that names the argument position, instead of failing later inside the controller.
 */
package com.fentatro.dorlavia.viewcontroller.videolist;

import javax.inject.Provider;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.ExistingVideoListFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListHeaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListPageFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListResponseMergeInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.videoplayheader.VideoPlayHeaderFetchInteractor;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPagePresenter;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPageViewModel;

/**
 * Its only state is the final provider fields, so one factory can create any number of
 * controllers.
 */
public final class VideoPageListControllerFactory {
    /**
     * get is called on each provider once per create, so whether controllers share an instance
     * depends on how the provider is bound.
     */
    private final Provider<VideoListPageViewModel> viewModelProvider;
    private final Provider<ConnectionManager> connectionManagerProvider;
    private final Provider<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider;
    private final Provider<VideoListHeaderInteractor> videoListHeaderInteractorProvider;
    private final Provider<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider;
    private final Provider<PlayInteractor> playInteractorProvider;
    private final Provider<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider;
    private final Provider<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider;
    private final Provider<PlayerCommunicator> playerCommunicatorProvider;

    public VideoPageListControllerFactory(Provider<VideoListPageViewModel> runtimeProvider,
                                          Provider<ConnectionManager> conManagerProvider,
                                          Provider<VideoListPageFetchInteractor> videoListPageFetchInteractorProvider,
                                          Provider<VideoListHeaderInteractor> videoListHeaderInteractorProvider,
                                          Provider<VideoPlayHeaderFetchInteractor> videoPlayHeaderFetchInteractorProvider,
                                          Provider<PlayInteractor> playInteractorProvider,
                                          Provider<ExistingVideoListFetchInteractor> existingVideoListFetchInteractorProvider,
                                          Provider<VideoListResponseMergeInteractor> videoListResponseMergeInteractorProvider,
                                          Provider<PlayerCommunicator> playerCommunicatorProvider) {
        // Indices 1 to 9 follow this constructor's parameter order, so the index in an exception
        // identifies which provider was null.
        this.viewModelProvider = checkNotNull(runtimeProvider,1);
        this.connectionManagerProvider = checkNotNull(conManagerProvider,2);
        this.videoListPageFetchInteractorProvider = checkNotNull(videoListPageFetchInteractorProvider, 3);
        this.videoListHeaderInteractorProvider = checkNotNull(videoListHeaderInteractorProvider, 4);
        this.videoPlayHeaderFetchInteractorProvider = checkNotNull(videoPlayHeaderFetchInteractorProvider, 5);
        this.playInteractorProvider = checkNotNull(playInteractorProvider, 6);
        this.existingVideoListFetchInteractorProvider = checkNotNull(existingVideoListFetchInteractorProvider, 7);
        this.videoListResponseMergeInteractorProvider = checkNotNull(videoListResponseMergeInteractorProvider, 8);
        this.playerCommunicatorProvider = checkNotNull(playerCommunicatorProvider, 9);
    }

    /**
     * Indices 1 to 11 follow the controller constructor's parameter order, not this method's own:
     * index 2 is the view model from its provider and index 4 is the presenter argument. All
     * provider get calls happen before the controller is constructed, in argument order.
     */
    public VideoPageListController create(
            VideoListArgs videoListArgs,
            VideoListPagePresenter videoListPagePresenter) {
        return new VideoPageListController(checkNotNull(videoListArgs, 1),
                checkNotNull(this.viewModelProvider.get(), 2), checkNotNull(this.connectionManagerProvider.get(), 3),
                checkNotNull(videoListPagePresenter,4),
                checkNotNull(this.videoListPageFetchInteractorProvider.get(),5),
                checkNotNull(this.videoListHeaderInteractorProvider.get(), 6),
                checkNotNull(this.videoPlayHeaderFetchInteractorProvider.get(), 7),
                checkNotNull(this.playInteractorProvider.get(), 8),
                checkNotNull(this.existingVideoListFetchInteractorProvider.get(), 9),
                checkNotNull(this.videoListResponseMergeInteractorProvider.get(), 10),
                checkNotNull(this.playerCommunicatorProvider.get(),11));
    }

    /**
     * Returns the reference unchanged so that calls can wrap arguments inline; a null throws a
     * NullPointerException whose message ends with the index, so a null presenter in create
     * reports index 4.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
