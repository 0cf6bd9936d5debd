/*
 * Drives a video list screen: it loads a list header and pages of videos into the view model
 * through the presenter, and plays the chosen video through a player communicator. fetchData loads
 * the header and, if no page has been fetched yet, page 0, while loadNextPage asks for later pages
 * within the view model's bounds. When page 0 is requested and a unique resource id is set, the
 * fetched list is zipped with an already known list and merged before the presenter sees it.
 * onResume plays the selected video once, then subscribes to adapter emissions, selected video
 * items and player events. onPause disposes those subscriptions, so each onPause needs an onResume
 * before it.
 */
package com.fentatro.dorlavia.viewcontroller.videolist;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.fentatro.dorlavia.components.network.ConnectionManager;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoList;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListHeader;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoPlayHeader;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoSource;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.ExistingVideoListFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListHeaderInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListPageFetchInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.Recommendation.VideoListResponseMergeInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayInteractor;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerEvent;
import com.fentatro.dorlavia.interactor.detail.videoshow.videoplayheader.VideoPlayHeaderFetchInteractor;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPagePresenter;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListPageViewModel;
import com.fentatro.dorlavia.viewcontroller.BaseController;

public class VideoPageListController extends BaseController<VideoListPageViewModel> {
    /**
     * Set on the first onResume, so the selected video is played and recommended-video analytics
     * are sent once per controller rather than on every resume.
     */
    private boolean initialized;

    /**
     * Holds only the subscriptions made in onResume; a new CompositeDisposable replaces it on each
     * resume and onPause disposes it, so it stays null until the first onResume.
     */
    private CompositeDisposable pauseResumeDisposer;

    private final PlayerCommunicator playerCommunicator;

    private VideoListPagePresenter videoListPagePresenter;

    private VideoListPageFetchInteractor videoListPageFetchInteractor;

    private VideoListHeaderInteractor videoListHeaderInteractor;

    private VideoPlayHeaderFetchInteractor videoPlayHeaderFetchInteractor;

    private PlayInteractor playInteractor;

    private ExistingVideoListFetchInteractor existingVideoListFetchInteractor;

    private VideoListResponseMergeInteractor videoListResponseMergeInteractor;

    /**
     * Kept alongside the copy passed to the super constructor; the methods here read the
     * selection, source, paging and analytics settings from it.
     */
    private VideoListArgs videoListArgs;

    public VideoPageListController(VideoListArgs videoListArgs,
                                   VideoListPageViewModel videoListPageViewModel,
                                   ConnectionManager connectionManager,
                                   VideoListPagePresenter videoListPagePresenter,
                                   VideoListPageFetchInteractor videoListPageFetchInteractor,
                                   VideoListHeaderInteractor videoListHeaderInteractor,
                                   VideoPlayHeaderFetchInteractor videoPlayHeaderFetchInteractor,
                                   PlayInteractor playInteractor,
                                   ExistingVideoListFetchInteractor existingVideoListFetchInteractor,
                                   VideoListResponseMergeInteractor videoListResponseMergeInteractor,
                                   PlayerCommunicator playerCommunicator) {
        super(videoListArgs, videoListPageViewModel, connectionManager);
        this.videoListPagePresenter = videoListPagePresenter;
        this.videoListPageFetchInteractor = videoListPageFetchInteractor;
        this.videoListHeaderInteractor = videoListHeaderInteractor;
        this.videoPlayHeaderFetchInteractor = videoPlayHeaderFetchInteractor;
        this.playInteractor = playInteractor;
        this.existingVideoListFetchInteractor = existingVideoListFetchInteractor;
        this.videoListResponseMergeInteractor = videoListResponseMergeInteractor;
        this.videoListArgs = videoListArgs;
        this.playerCommunicator = playerCommunicator;
    }

    /**
     * Requests the list already known for this resource id and publication; only
     * useVideoListObservable calls it, for page 0 and only when the id is non-null.
     */
    private Observable<ResponseModel<VideoList>> getExistingVideoListResponseModelObservable() {
        return existingVideoListFetchInteractor.fetchExistingVideoList(this.videoListArgs.getUniqueResourceId(),
                this.videoListArgs.getPublicationInformation());
    }

    /**
     * Reacts to each item published on the player communicator: an item of type EMPTY stops here,
     * otherwise the play header is fetched and the presenter marks the item as the one currently
     * playing.
     */
    private void handleVideoSelected(VideoItemArgs videoItemArgs) {
        final VideoItem videoItem = videoItemArgs.getVideoItem();

        if (videoItem.getVideoType() == VideoType.EMPTY) {
            return;
        }
        loadPlayHeader(videoItem);
        videoListPagePresenter.updateCurrentPlayingVideo(videoItem,
                getViewModel());
    }

    /**
     * Takes the header's publication from the selected item when there is one. With no selection
     * it falls back to the args' publication and passes null to the presenter, so nothing is
     * marked as playing.
     */
    private void loadListHeader() {
        VideoItem selectedVideoItem = videoListArgs.getSelectedVideoItem();

        PublicationInformation publicationInformation;
        if (selectedVideoItem != null) {
            publicationInformation = selectedVideoItem.getPublicationInformation();
        } else {
            publicationInformation = videoListArgs.getPublicationInformation();
            videoListPagePresenter.updateCurrentPlayingVideo(null,
                    getViewModel());
        }
                Observable<ResponseModel<VideoListHeader>> scheduledObservable =
                videoListHeaderInteractor.fetchVideoListHeader(publicationInformation);
        // The presenter subscribes and returns a Disposable, which goes to addDisposable and not
        // to pauseResumeDisposer.
        this.addDisposable(this.videoListPagePresenter.subscribeToListHeader(this.getViewModel(),
                scheduledObservable));
    }

    /**
     * Fetches the header shown for the given item; the presenter receives the player communicator
     * along with the item and the response stream.
     */
    private void loadPlayHeader(VideoItem videoItem) {
         Observable<ResponseModel<VideoPlayHeader>> scheduledObservable =
                videoPlayHeaderFetchInteractor.observeVideoPlayHeader(videoItem);
        this.addDisposable(this.videoListPagePresenter.subscribeToPlayHeaderResponse(playerCommunicator,
                this.getViewModel(), videoItem, scheduledObservable));
    }

    /**
     * Maps player events to list navigation: PREVIOUS and NEXT step through the list via the
     * presenter, and any other state is ignored.
     */
    private Disposable observePlayerEvents() {
        return playerCommunicator.observePlayerState().subscribeWith(new DisposableOnNextObserver<PlayerEvent>() {
            @Override
            public void onNext(PlayerEvent playerEvent) {
                switch (playerEvent.getPlayerState()) {
                    case PREVIOUS:
                        playPreviousVideo();
                        break;
                    case NEXT:
                        playNextVideo();
                        break;
                }
            }
        });
    }

    /**
     * Subscribes to items set on the player communicator and returns the observer itself as the
     * Disposable, so onResume can add it to pauseResumeDisposer.
     */
    private Disposable observeVideoItem() {
        // Runs on every resume while a selected item exists, repeating the loader call made in
        // onCreate.
        if (videoListArgs.getSelectedVideoItem() != null) {
            videoListPagePresenter.showVideoHeaderLoader(getViewModel());
        }

        DisposableOnNextObserver<VideoItemArgs> obser = new DisposableOnNextObserver<VideoItemArgs>() {
            @Override
            public void onNext(final VideoItemArgs videoItemArgs) {
                // Watch analytics are sent per item only when the page was not opened as a
                // recommended video; in the recommended case they are sent once, in onResume.
                if (!videoListArgs.getIsRecommendedVideo()) {
                    videoListPagePresenter.sendVideoWatchAnalyticsIfRequired(getViewModel(),
                            videoItemArgs.getVideoItem(),
                            videoItemArgs.getIsRecommendedVideo());
                }
                VideoPageListController.this.handleVideoSelected(videoItemArgs);
            }
        };
        this.playerCommunicator.observeVideoItem().subscribe(obser);
        return obser;
    }

    private void playNextVideo() {
        videoListPagePresenter.playNextVideo(getViewModel());
    }

    /**
     * Publishes a playable item to the player communicator with the page's analytics input; on
     * this path the recommended flag is always false.
     */
    private void playPreparedVideo(final VideoItem videoItem) {
        playerCommunicator.setVideoItem(VideoItemArgs.builder().
                setVideoItem(videoItem).
                setVideoAnalyticsInput(videoListArgs.getVideoAnalyticsInput())
                .setIsRecommendedVideo(false).build());
    }

    private void playPreviousVideo() {
        videoListPagePresenter.playPreviousVideo(getViewModel());
    }

    private void playSelectedVideo() {
        VideoItem videoItem = videoListArgs.getSelectedVideoItem();
        playVideo(videoItem);
    }

    /**
     * A null item still publishes an args object carrying VideoItem.empty() and the page's
     * recommended flag. A real item is resolved for playback and marked as current at once, before
     * any preparation finishes.
     */
    private void playVideo(VideoItem videoItem) {
        if (videoItem == null) {
            playerCommunicator.setVideoItem(VideoItemArgs.builder().
                    setVideoItem(VideoItem.empty()).
                    setVideoAnalyticsInput(videoListArgs.getVideoAnalyticsInput())
                    .setIsRecommendedVideo(videoListArgs.getIsRecommendedVideo()).build());
        } else {
            resolveVideo(videoItem);
            videoListPagePresenter.updateCurrentPlayingVideo(videoItem,
                    getViewModel());
        }
    }

    /**
     * A failed response reports its exception to the presenter when one exists and plays nothing.
     * A failure with a null exception returns without any notice.
     */
    private void processPreparedVideoResponse(ResponseModel<VideoItem> responseModel) {
        if (!responseModel.isSuccess()) {
            Exception e = responseModel.getException();
            if (e != null) {
                videoListPagePresenter.processVideoException(e, getViewModel());
            }
            return;
        }
        playPreparedVideo(responseModel.getData());
    }

    /**
     * An item whose play URL is null or empty is first prepared by the play interactor and plays
     * when the prepared response arrives; an item with a URL plays at once. Example: playUrl ""
     * goes to prepareVideo, while any non-empty playUrl goes straight to playPreparedVideo.
     */
    private void resolveVideo(VideoItem videoItem) {
        if ((videoItem.getPlayUrl() == null) ||
                videoItem.getPlayUrl().isEmpty()) {
            Observable<ResponseModel<VideoItem>> preparedVideoItemObservable =
                    playInteractor.prepareVideo(videoItem, videoListArgs.getPublicationInformation());
            DisposableOnNextObserver<ResponseModel<VideoItem>> preparedVideoResponseObserver = new DisposableOnNextObserver<ResponseModel<VideoItem>>() {
                @Override
                public void onNext(ResponseModel<VideoItem> videoItemResponseModel) {
                    processPreparedVideoResponse(videoItemResponseModel);
                }
            };
            // The observer also serves as the Disposable handed to addDisposable, not to
            // pauseResumeDisposer.
            preparedVideoItemObservable.subscribe(preparedVideoResponseObserver);
            addDisposable(preparedVideoResponseObserver);
        } else {
            playPreparedVideo(videoItem);
        }
    }

    /**
     * Uses the selected item's publication only when both the item and its publication are
     * non-null, otherwise the args' publication. The args' publication is also passed as a
     * separate argument, together with the fetch URL, page size and autoplay setting.
     */
    private void triggerNormalPageLoad(final int page) {
            VideoItem selectedVideoItem = videoListArgs.getSelectedVideoItem();
            PublicationInformation publicationInformation;
            if ((selectedVideoItem != null) && (selectedVideoItem.getPublicationInformation() != null)) {
                publicationInformation = selectedVideoItem.getPublicationInformation();
            } else {
                publicationInformation = videoListArgs.getPublicationInformation();
            }
            Observable<ResponseModel<VideoList>> videoListObservable =
                    videoListPageFetchInteractor.fetchVideoList(publicationInformation,
                            videoListArgs.getVideoListFetchUrl(),
                            page,
                            videoListArgs.getNumberOfItemsPerPage(),
                            videoListArgs.getPublicationInformation(), videoListArgs.getAutoPlayEnabled());
            useVideoListObservable(videoListObservable, page);
    }

    /**
     * Only VIDEO_SOURCE_URL triggers a load; any other source requests no page.
     */
    private void triggerPageLoad(int page) {
        VideoSource videoSource = videoListArgs.getVideoSource();
        switch (videoSource) {
            case VIDEO_SOURCE_URL:
                triggerNormalPageLoad(page);
                break;
        }
    }

    private void useVideoListObservable(Observable<ResponseModel<VideoList>> incomingVideoListObservable, int page) {
        Observable<ResponseModel<VideoList>> scheduledObservable;

        // On the first page, the already known list is combined with the freshly fetched one.
        if ((page == 0) &&
                (videoListArgs.getUniqueResourceId() != null)) {
            // zipWith pairs the known list's emissions with the fetched list's emissions in order
            // and emits nothing until both have produced a value. If either side completes empty,
            // page 0 never reaches the presenter; with a null id, page 0 uses the fetched list
            // alone.
            Observable<ResponseModel<VideoList>> existingVideoListResponseModel = getExistingVideoListResponseModelObservable();
            scheduledObservable = existingVideoListResponseModel.zipWith(incomingVideoListObservable, new io.reactivex.functions.BiFunction<ResponseModel<VideoList>, ResponseModel<VideoList>, ResponseModel<VideoList>>() {
                @Override
                public ResponseModel<VideoList> apply(ResponseModel<VideoList> existingVideoListResponse, ResponseModel<VideoList> upstreamVideoList) throws Exception {
                    // The merge interactor receives the selected item together with both
                    // responses, the known list first.
                    ResponseModel<VideoList> mergedVideoListResponseModel = videoListResponseMergeInteractor.
                            mergeVideoListResponse(videoListArgs.getSelectedVideoItem(), existingVideoListResponse, upstreamVideoList);
                    return mergedVideoListResponseModel;
                }
            });

        } else {
            // Later pages, and page 0 without a unique resource id, go to the presenter unchanged.
            scheduledObservable = incomingVideoListObservable;
        }

        // The presenter subscribes with the page number and analytics input and returns the
        // Disposable that addDisposable takes.
        this.addDisposable(this.videoListPagePresenter.
                subscribeToPageResponse(this.getViewModel(),
                        page,
                        scheduledObservable,
                        videoListArgs.getVideoAnalyticsInput()));
    }

    @Override
    protected void fetchData() {
        // The base fetch runs first, then the header and first-page load.
        super.fetchData();
        loadFirstPage();
    }

    /**
     * The header is reloaded on every call, but page 0 is requested only while getLastFetchedPage
     * is negative, so once a page has arrived a repeat call does not fetch page 0 again.
     */
    public void loadFirstPage() {
        loadListHeader();
        if (this.getViewModel().getLastFetchedPage() < 0)
            this.triggerPageLoad(0);
    }

    public void loadNextPage() {
        int lastFetchedPage = this.getViewModel().getLastFetchedPage();
        int currentPageLoadRequest = this.getViewModel().getCurrentPageRequest();
        int nextPage = lastFetchedPage + 1;
        int maxPageSize = getViewModel().getMaxPageSize();
        // Requests nextPage only when it is below the maximum and the recorded current request is
        // lower than nextPage. Example: last fetched 2, current request 2 and max 5 give nextPage
        // 3 and a load; a current request of 3, or a max of 3, gives no load.
        if (
                (maxPageSize > nextPage) &&
                        (currentPageLoadRequest < nextPage)) {
            this.triggerPageLoad(nextPage);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The args go to the presenter first; the header loader is shown only when a video was
        // selected, and the list header is shown in either case.
        this.videoListPagePresenter.setVideoListArgs(this.getViewModel(),
                this.videoListArgs);
        if (videoListArgs.getSelectedVideoItem() != null) {
            videoListPagePresenter.showVideoHeaderLoader(getViewModel());
        }
        this.videoListPagePresenter.showListHeader(this.getViewModel());
    }

    /**
     * Failure and grant are handled the same way: each only resets the location permission
     * trigger.
     */
    public void onLocationPermissionFailure() {
        videoListPagePresenter.resetLocationPermissionTrigger(getViewModel());
    }

    public void onLocationPermissionGranted() {
        videoListPagePresenter.resetLocationPermissionTrigger(getViewModel());
    }

    /**
     * Both orientation callbacks make the same presenter call, which receives no orientation
     * argument.
     */
    public void onOrientationChangedToLandscape() {
        videoListPagePresenter.onOrientationChanged(getViewModel());
    }

    public void onOrientationChangedToPortrait() {
        videoListPagePresenter.onOrientationChanged(getViewModel());
    }

    @Override
    public void onPause() {
        // Subscriptions are disposed before the presenter marks the view out of focus and before
        // the base pause runs; this needs the pauseResumeDisposer created by an earlier onResume.
        pauseResumeDisposer.dispose();
        videoListPagePresenter.setOutOfFocus(getViewModel());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoListPagePresenter.setInFocus(this.getViewModel(),
                videoListArgs.getVideoAnalyticsInput());
        // A new container is needed on each resume, because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        pauseResumeDisposer = new CompositeDisposable();
        if (!this.initialized) {
            this.initialized = true;
            // Recommended-video analytics go out here once, for the selected item; non-recommended
            // pages send them per item in observeVideoItem.
            if (videoListArgs.getIsRecommendedVideo()) {
                videoListPagePresenter.sendVideoWatchAnalyticsIfRequired(getViewModel(),
                        videoListArgs.getSelectedVideoItem(),
                        videoListArgs.getIsRecommendedVideo());
            }
            this.playSelectedVideo();
        }
        // These three subscriptions last only until the next onPause disposes the container.
        pauseResumeDisposer.add(this.videoListPagePresenter.subscribeToAdapterEmission(this.getViewModel(),
                this.getViewModel().getAdapterObservable()));
        pauseResumeDisposer.add(observeVideoItem());
        pauseResumeDisposer.add(observePlayerEvents());

    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
