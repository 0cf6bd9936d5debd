/*
 * Drives a video list page. It subscribes to observables for list pages, the list sub-header and
 * the play header, and turns each response into item controllers and updates on the
 * VideoListPageViewModel passed to every call. It also keeps the player's next and previous
 * availability and the watch analytics in step with the video that is playing. The presenter's own
 * mutable state is the compositeDisposable, which holds the update observer for the adapter source
 * that arrived last. When an adapter update ends, the button state is refreshed and the playing
 * index is found again. Moving to the next or previous video goes through the player and then
 * repeats that same update and the analytics check.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import io.reactivex.Observable;

import com.clumob.listitem.controller.source.SourceUpdateEvent;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoList;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListHeader;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoPlayHeader;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.entity.videoshow.domainobject.analytics.VideoCokeAnalyticsParams;
import com.fentatro.dorlavia.gateway.AdsGateway;
import com.fentatro.dorlavia.gateway.gateway.ArticleSwipeGateway;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoListAnalyticsGateway;
import com.fentatro.dorlavia.gateway.store.Location.NoLocationPermissionException;
import com.fentatro.dorlavia.gateway.store.Location.NoLocationProviderEnabledException;
import com.fentatro.dorlavia.gateway.store.CalnoNorDataStore;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.detail.base.ScreenPresenter;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoBaseItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListAdsItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoPlayHeaderItemController;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method takes the view model it acts on, and the injected collaborators are handed
 * on to the item controllers this class builds.
 */
public class VideoListPagePresenter extends ScreenPresenter {


    private final ArticleSwipeGateway articleSwipeGateway;

    private  final VideoListNavigation navigation;

    private final PlayerCommunicator playerCommunicator;

    /**
     * Holds at most one adapter-update observer, because subscribeToAdapterUpdates clears it
     * before adding the observer for a newly emitted source.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    private final VideoListAnalyticsGateway videoListAnalyticsGateway;

    private final CalnoNorDataStore translationsDataStore;

    private final TimesPointGateway timesPointGateway;

    /**
     * Passed to showVideoPlayHeaderLoader and to every VideoPlayHeaderItemController; this class
     * never emits on it itself.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> dummySubject;

    private final AdsGateway adsGateway;

    public VideoListPagePresenter(final VideoListNavigation navigation,
                                  final ArticleSwipeGateway articleSwipeGateway,
                                  final io.reactivex.subjects.BehaviorSubject<Boolean> dummySubject,
                                  final PlayerCommunicator playerCommunicator,
                                  final VideoListAnalyticsGateway videoListAnalyticsGateway,
                                  final CalnoNorDataStore translationsDataStore,
                                  final TimesPointGateway timesPointGateway,
                                  final AdsGateway adsGateway) {
        this.navigation = navigation;
        this.dummySubject = dummySubject;
        this.playerCommunicator = playerCommunicator;
        this.videoListAnalyticsGateway = videoListAnalyticsGateway;
        this.translationsDataStore = translationsDataStore;
        this.timesPointGateway = timesPointGateway;
        this.articleSwipeGateway = articleSwipeGateway;
        this.adsGateway = adsGateway;
    }

    /**
     * Compares exact classes with equals, so a subclass of NoLocationPermissionException does not
     * set the dialog flag; every other exception leaves the view model unchanged.
     */
    public void processVideoException(final Exception exception, final VideoListPageViewModel videoListPageViewModel) {
        final Class<?> exceptionRecieved = exception.getClass();
        if (exceptionRecieved.equals(NoLocationPermissionException.class)) {
            videoListPageViewModel.setShowLocationPermissionDialog(true);
        } else if (exceptionRecieved.equals(NoLocationProviderEnabledException.class)) {
            // a disabled location provider is not handled here
        }
    }

    /**
     * On failure the view model receives null instead of a controller.
     */
    private void handleVideoPlayHeaderResponse(final PlayerCommunicator playerCommunicator, final VideoListPageViewModel videoListPageViewModel,
                                               final ResponseModel<VideoPlayHeader> videoPlayHeaderResponseModel, final VideoItem videoitem) {
        if (videoPlayHeaderResponseModel.isSuccess()) {
            final VideoPlayHeaderItemController videoPlayHeaderItemController =
                transformToVideoPlayHeaderItemController(playerCommunicator, videoPlayHeaderResponseModel.getData(), videoListPageViewModel, videoitem);
            videoListPageViewModel.updatePlayHeader(videoPlayHeaderItemController);
        } else {
            videoListPageViewModel.updatePlayHeader(null);
        }
    }

    /**
     * Clears the flag set by processVideoException so the permission dialog request is not left
     * raised.
     */
    public void resetLocationPermissionTrigger(final VideoListPageViewModel videoListPageViewModel) {
        videoListPageViewModel.setShowLocationPermissionDialog(false);
    }

    public void sendAnalyticsPostResume(final VideoAnalyticsInput videoAnalyticsInput, final VideoItem videoItem) {
        videoListAnalyticsGateway.dispatchVideoSwipeEventAnalytics(videoAnalyticsInput, videoItem);
    }

    /**
     * Reports a watch only for a non-EMPTY item while the page is in focus, and only when the item
     * differs from the current playing video or the sent flag is still false. For example, with
     * video A playing and the flag true, a call for A does nothing and a call for B sends. When
     * out of focus, nothing is sent and the flag is left as it was, so a later call can still
     * report.
     */
    public void sendVideoWatchAnalyticsIfRequired(final VideoListPageViewModel videoListPageViewModel,
        final VideoItem videoItem, boolean isAutoPlay) {
        if (videoItem.getVideoType() == VideoType.EMPTY) {
            return;
        }

        final VideoItem currentPlayingVideo = videoListPageViewModel.getCurrentPlayingVideo();
        if (currentPlayingVideo == null || currentPlayingVideo.getVideoType() == VideoType.EMPTY ||
            !currentPlayingVideo.getIdentifier().equals(videoItem.getIdentifier()) || !videoListPageViewModel.isVideoAnalyticsSent()) {
            if (videoListPageViewModel.isInFocus()) {
                // The flag is set before dispatching, so repeated calls for the same video send at
                // most once until the flag is reset elsewhere.
                videoListPageViewModel.setVideoAnalyticsSent(true);
                dispatchVideoWatchAnalytics(videoListPageViewModel, videoItem, isAutoPlay);
                videoListAnalyticsGateway.dispatchVideoReceiveAnalytics(videoListPageViewModel.getVideoListArgs().getVideoAnalyticsInput(), videoItem);
            }
        }
    }

    /**
     * Re-sends the watch event for the playing video without checking the sent flag or focus,
     * always as not autoplay.
     */
    public void onOrientationChanged(final VideoListPageViewModel viewModel) {
        final VideoItem currentPlayingVideo = viewModel.getCurrentPlayingVideo();
        if (currentPlayingVideo != null && currentPlayingVideo.getVideoType() != VideoType.EMPTY) {
            dispatchVideoWatchAnalytics(viewModel, currentPlayingVideo, false);
        }
    }

    /**
     * Builds the watch event from the page's analytics input: the section name becomes the screen
     * type. The category falls back to the listing source only when it is null, so an empty
     * category is kept as it is. An autoplay start is tagged "Recommendation", and other starts
     * get an empty string.
     */
    private void dispatchVideoWatchAnalytics(final VideoListPageViewModel videoListPageViewModel,
        final VideoItem videoItem, boolean isAutoPlay) {
        final VideoAnalyticsInput videoAnalyticsInput = videoListPageViewModel.getVideoListArgs().getVideoAnalyticsInput();

        final VideoCokeAnalyticsParams.Builder builder = VideoCokeAnalyticsParams.builder();
        builder.setVideoItem(videoItem);
        builder.setScreenType(videoAnalyticsInput.getSectionName());
        String videoCategory;
        if ((videoCategory = videoAnalyticsInput.getVideoCategory()) == null) {
            videoCategory = videoAnalyticsInput.getVideoListingSource();
        }
        builder.setVideoCategory(videoCategory);
        builder.setRecommendedCategory(isAutoPlay ? "Recommendation" : "");
        videoListAnalyticsGateway.dispatchVideoWatchAnalytics(builder.build());
    }

    /**
     * Page count and page number are stored before the controllers are built. Whether the list has
     * data is decided only by page 0, so a later page with no items leaves it unchanged, while
     * page 0 with no usable items sets it to false.
     */
    private void updatePage(final VideoListPageViewModel videoListPageViewModel, final VideoList videoList) {
        videoListPageViewModel.setMaxPageSize(videoList.getPageCount());
        videoListPageViewModel.setLastFetchedPage(videoList.getPageNumber());
        final List<VideoBaseItemController> controllers = transformToVideoListItemControllers(videoList, videoListPageViewModel);
        videoListPageViewModel.updatePage(controllers, videoList.getPageNumber());
        if (videoList.getPageNumber() == 0) {
            videoListPageViewModel.setHasListData(controllers.size() != 0);
        }
    }

    /**
     * Only the end of a source update is handled. Once the items have settled, the playing video's
     * index is looked up again and the next/previous state is refreshed, because inserted or
     * removed items can shift that index.
     */
    private void processSourceUpdateEvent(final SourceUpdateEvent adapterUpdate, final VideoListPageViewModel viewModel) {
        if (adapterUpdate.getType() == SourceUpdateEvent.Type.UPDATE_ENDS) {
            updatePrevNextVideoButton(viewModel);
            final VideoItem currentPlayingVideo = viewModel.getCurrentPlayingVideo();
            if (currentPlayingVideo != null) {
                viewModel.updateCurrentPlayingIndexWithVideo(currentPlayingVideo);
            }
        }
    }

    /**
     * Each new source replaces the previous one: clearing disposes the old observer before the new
     * one is subscribed and stored.
     */
    private void subscribeToAdapterUpdates(final VideoListPageViewModel viewModel,
        final com.clumob.listitem.controller.source.ArraySource<VideoBaseItemController> adapterUpdate) {
        final DisposableOnNextObserver<SourceUpdateEvent> sourceUpdateEventDisposableOnNextObserver = new DisposableOnNextObserver<SourceUpdateEvent>() {
            @Override
            public void onNext(final SourceUpdateEvent s) {
                processSourceUpdateEvent(s, viewModel);
            }
        };
        compositeDisposable.clear();
        adapterUpdate.observeAdapterUpdates().subscribe(sourceUpdateEventDisposableOnNextObserver);
        compositeDisposable.add(sourceUpdateEventDisposableOnNextObserver);
    }

    /**
     * Delegates to the static setVideoListHeaderFromData on the sub-header view model.
     */
    private VideoListSubHeaderViewModel transformToVideoListHeaderViewModel(final VideoListHeader videoListHeader) {
        return VideoListSubHeaderViewModel.setVideoListHeaderFromData(videoListHeader);
    }

    /**
     * Order is preserved. VIDEO items get a list item controller and DFP items get an ads
     * controller. Any other view type is dropped, so the result can be shorter than getVideoItems.
     */
    private List<VideoBaseItemController> transformToVideoListItemControllers(final VideoList videoList, final VideoListPageViewModel videoListPageViewModel) {
        final List<VideoBaseItemController> videoItemControllers = new ArrayList<>();
        for (final VideoListItem videoListItem : videoList.getVideoItems()) {

            if (videoListItem.getVideoListViewType() == VideoListViewType.VIDEO) {
                final VideoListItemController videoItemViewController =
                    new VideoListItemController(videoListItem, navigation, videoListPageViewModel.getVideoListArgs(), playerCommunicator, translationsDataStore,
                        videoListAnalyticsGateway);
                videoItemControllers.add(videoItemViewController);
            } else if (videoListItem.getVideoListViewType() == VideoListViewType.DFP) {
                final VideoListAdsItemController listAdsItemController = new VideoListAdsItemController(videoListItem, adsGateway);
                videoItemControllers.add(listAdsItemController);

            }

        }
        return videoItemControllers;
    }

    /**
     * -1 means there is no next video. The item at the returned index is cast to
     * VideoListItemController. The order of steps is: open it in the player, update the playing
     * index and buttons, then report the watch as not autoplay.
     */
    public void playNextVideo(final VideoListPageViewModel viewModel) {
        final int nextPlayingIndex = viewModel.getNextPlayingIndex();
        if (nextPlayingIndex != -1) {
            final VideoListItemController videoListItemController = (VideoListItemController) viewModel.itemAtIndex(nextPlayingIndex);
            videoListItemController.openVideoAsNext();
            updateCurrentPlayingVideo(videoListItemController.getViewModel(), viewModel);
            sendVideoWatchAnalyticsIfRequired(viewModel, videoListItemController.getViewModel(), false);

        }
    }

    /**
     * Expects at least one entry on the player's args stack, which is the same condition that
     * enables the previous button. Popping shrinks the stack, so the button refresh inside
     * updateCurrentPlayingVideo sees the remaining count.
     */
    public void playPreviousVideo(final VideoListPageViewModel viewModel) {
        viewModel.getVideoListArgs();
        final VideoItemArgs videoItemArgs = playerCommunicator.getVideoItemArgsStack().pop();
        playerCommunicator.setVideoItem(videoItemArgs);
        updateCurrentPlayingVideo(videoItemArgs.getVideoItem(), viewModel);
        sendVideoWatchAnalyticsIfRequired(viewModel, videoItemArgs.getVideoItem(), false);
    }

    /**
     * A null video hides the list header. An EMPTY video returns early, leaving the index and the
     * button state as they were. Otherwise the playing index is updated before the buttons,
     * because the next button reads the index.
     */
    public void updateCurrentPlayingVideo(final VideoItem currentPlayingVideo, final VideoListPageViewModel viewModel) {
        if (currentPlayingVideo == null) {
            viewModel.hideListHeaderIfNecessary();
            return;
        }

        if (currentPlayingVideo.getVideoType() == VideoType.EMPTY) {
            return;
        }
        viewModel.updateCurrentPlayingIndexWithVideo(currentPlayingVideo);
        updatePrevNextVideoButton(viewModel);
    }

    /**
     * Next is available exactly when the view model reports an index other than -1.
     */
    private void updateNextVideoButton(final VideoListPageViewModel viewModel) {
        final int nextPlayingIndex = viewModel.getNextPlayingIndex();
        if (nextPlayingIndex != -1) {
            playerCommunicator.setHaveNext(true);
        } else {
            playerCommunicator.setHaveNext(false);
        }
    }

    /**
     * Previous is available exactly when the player's args stack is not empty.
     */
    private void updatePreviousVideoButton(final VideoListPageViewModel viewModel) {
        viewModel.getVideoListArgs().getVideoSource();
        final boolean havePreviousVideo = playerCommunicator.getVideoItemArgsStack().size() > 0;
        playerCommunicator.setHavePrevious(havePreviousVideo);
    }

    private void updatePrevNextVideoButton(final VideoListPageViewModel viewModel) {
        updateNextVideoButton(viewModel);
        updatePreviousVideoButton(viewModel);
    }


    /**
     * Focus gates sendVideoWatchAnalyticsIfRequired; until this is called, watch events are not
     * sent.
     */
    public void setInFocus(VideoListPageViewModel videoListPageViewModel, VideoAnalyticsInput videoAnalyticsInput) {
        videoListPageViewModel.setInfocus();
    }

    public void setOutOfFocus(VideoListPageViewModel videoListPageViewModel) {
        videoListPageViewModel.setOutOfFocus();
    }

    public void setVideoListArgs(VideoListPageViewModel videoListPageViewModel, VideoListArgs videoListArgs) {
        videoListPageViewModel.setVideoListArgs(videoListArgs);
    }

    public void showListHeader(VideoListPageViewModel videoListPageViewModel) {
        videoListPageViewModel.showListLoader();
    }

    /**
     * Shows the play-header loader with the shared dummySubject.
     */
    public void showVideoHeaderLoader(VideoListPageViewModel videoListPageViewModel) {
        videoListPageViewModel.showVideoPlayHeaderLoader(dummySubject);
    }

    /**
     * Each emitted adapter source gets its own update observer through subscribeToAdapterUpdates.
     * The returned disposable covers this outer subscription and those update observers.
     */
    public io.reactivex.disposables.Disposable subscribeToAdapterEmission(final VideoListPageViewModel viewModel,
        Observable<com.clumob.listitem.controller.source.ArraySource<VideoBaseItemController>> adapterUpdate) {
        final DisposableOnNextObserver<com.clumob.listitem.controller.source.ArraySource<VideoBaseItemController>> adapterUpdateObserver =
            new DisposableOnNextObserver<com.clumob.listitem.controller.source.ArraySource<VideoBaseItemController>>() {
                @Override
                public void onNext(com.clumob.listitem.controller.source.ArraySource<VideoBaseItemController> videoBaseItemControllerAdapterUpdates) {
                    subscribeToAdapterUpdates(viewModel, videoBaseItemControllerAdapterUpdates);
                }
            };
        adapterUpdate.subscribe(adapterUpdateObserver);
        final io.reactivex.disposables.CompositeDisposable emissionDisposable = new io.reactivex.disposables.CompositeDisposable(adapterUpdateObserver);
        // Clearing, rather than disposing, keeps compositeDisposable usable for later adapter
        // subscriptions on this presenter.
        emissionDisposable.add(io.reactivex.disposables.Disposables.fromAction(new io.reactivex.functions.Action() {
            @Override
            public void run() {
                compositeDisposable.clear();
            }
        }));
        return emissionDisposable;
    }

    /**
     * Success hides the loader and sets the sub-header. Failure only removes the shimmer and
     * ignores the exception. The returned disposable is the observer itself.
     */
    public io.reactivex.disposables.Disposable subscribeToListHeader(final VideoListPageViewModel viewModel, final Observable<ResponseModel<VideoListHeader>> listHeaderObservable) {
        final DisposableOnNextObserver<ResponseModel<VideoListHeader>> videoListHeaderResponseModelDisposableOnNextObserver =
            new DisposableOnNextObserver<ResponseModel<VideoListHeader>>() {

                @Override
                public void onNext(ResponseModel<VideoListHeader> videoListHeaderResponseModel) {
                    if (videoListHeaderResponseModel.isSuccess()) {
                        handleSuccess(viewModel, videoListHeaderResponseModel.getData());
                    } else {
                        handleFailure(viewModel, videoListHeaderResponseModel.getException());
                    }
                }

                private void handleSuccess(final VideoListPageViewModel viewModel, final VideoListHeader videoListHeader) {
                    viewModel.hideLoader();
                    viewModel.updateListSubHeader(transformToVideoListHeaderViewModel(videoListHeader));
                }

                private void handleFailure(final VideoListPageViewModel viewModel, Exception exception) {
                    viewModel.removeListSubHeaderShimmer();
                }
            };
        listHeaderObservable.subscribe(videoListHeaderResponseModelDisposableOnNextObserver);
        return videoListHeaderResponseModelDisposableOnNextObserver;
    }

    /**
     * Wraps the header data and the video in a view model, then builds the controller with the
     * presenter's shared collaborators and the page's list args.
     */
    private VideoPlayHeaderItemController transformToVideoPlayHeaderItemController(final PlayerCommunicator playerCommunicator,
                                                                                   VideoPlayHeader videoPlayHeader,
        final VideoListPageViewModel videoListPageViewModel, final VideoItem videoItem) {
        final VideoPlayHeaderViewModel viewModel = new VideoPlayHeaderViewModel(videoPlayHeader, videoItem);
        return new VideoPlayHeaderItemController(this.playerCommunicator, viewModel, navigation, dummySubject, timesPointGateway, videoListAnalyticsGateway,
                videoListPageViewModel.getVideoListArgs(), articleSwipeGateway);
    }

    /**
     * A page-0 request shows the full loader only when no list data exists yet, so a refresh keeps
     * the current items visible, and hides any retry. Other pages start silently. The requested
     * page is recorded before subscribing. The returned disposable is the observer itself.
     */
    public io.reactivex.disposables.Disposable subscribeToPageResponse(final VideoListPageViewModel viewModel,
        final int loadingPage, Observable<ResponseModel<VideoList>> videoItemControllers, VideoAnalyticsInput videoAnalyticsInput) {
        if (loadingPage == 0) {
            if (!viewModel.hasListData()) {
                viewModel.showListLoader();
            }
            viewModel.hideRetry();
        }

        viewModel.setCurrentPageRequest(loadingPage);

        final DisposableOnNextObserver<ResponseModel<VideoList>> listDisposableOnNextObserver = new DisposableOnNextObserver<ResponseModel<VideoList>>() {
            @Override
            public void onNext(ResponseModel<VideoList> videoListViewModelResponse) {
                handleVideoListViewModelResponse(viewModel, videoListViewModelResponse);

            }

            private void handleVideoListViewModelResponse(final VideoListPageViewModel viewModel,
                final ResponseModel<VideoList> videoListViewModelResponse) {
                if (videoListViewModelResponse.isSuccess()) {
                    handleVideoResponseSuccess(viewModel, videoListViewModelResponse.getData());
                } else {
                    handleFailedResponse(viewModel, loadingPage);
                }
            }

            // Only a page-0 failure changes the UI, and retry is offered only when there is
            // nothing to show. A later page's failure leaves the view model as it was.
            private void handleFailedResponse(final VideoListPageViewModel viewModel, final int loadingPage) {
                if (loadingPage == 0) {
                    viewModel.hideLoader();
                    if (!viewModel.hasListData()) {
                        viewModel.showRetry();
                        viewModel.hideShimmer();
                    }
                }
            }

            private void handleVideoResponseSuccess(final VideoListPageViewModel viewModel, final VideoList videoList) {
                if (videoList.getPageNumber() == 0) {
                    viewModel.hideRetry();
                    viewModel.hideLoader();
                }
                // updatePage must run first because the next line reads the last fetched page that
                // it stores.
                updatePage(viewModel,  videoList);
                // Pages are zero-based. With a page count of 3, page 2 sets the flag true and page
                // 1 sets it false.
                final boolean cannotLoadMorePages = viewModel.getLastFetchedPage() == videoList.getPageCount() - 1;
                viewModel.setCannotLoadMorePages(cannotLoadMorePages);
            }
        };
        videoItemControllers.subscribe(listDisposableOnNextObserver);
        return listDisposableOnNextObserver;
    }

    /**
     * Sets the layout-change subject and shows the loader before subscribing, then maps each
     * response to a play-header controller or to null.
     */
    public io.reactivex.disposables.Disposable subscribeToPlayHeaderResponse(final PlayerCommunicator playerCommunicator, final VideoListPageViewModel viewModel, final VideoItem videoItem,
        Observable<ResponseModel<VideoPlayHeader>> videoPlayHeaderObservable) {
        viewModel.setLayoutChangeBehaviorSubject(1);
        viewModel.showVideoPlayHeaderLoader(dummySubject);

        final DisposableOnNextObserver<ResponseModel<VideoPlayHeader>> videoHeaderItemControllerDisposableOnNextObserver =
            new DisposableOnNextObserver<ResponseModel<VideoPlayHeader>>() {
                @Override
                public void onNext(ResponseModel<VideoPlayHeader> videoPlayHeaderResponseModel) {
                    handleVideoPlayHeaderResponse(playerCommunicator, viewModel, videoPlayHeaderResponseModel, videoItem);
                }
            };
        videoPlayHeaderObservable.subscribe(videoHeaderItemControllerDisposableOnNextObserver);
        return videoHeaderItemControllerDisposableOnNextObserver;
    }
}
