/*
 * Holds the list state of a video list screen and exposes it to observers through RxJava
 * BehaviorSubjects. The constructor builds a fixed tree of item sources. The outer source holds
 * the dummy item, then the play header, then an inner list source. The inner list source holds the
 * sub header, page 0, and any later pages that updatePage creates on demand. Loader, shimmer and
 * header methods fill or limit parts of that tree. The paging counters only ever increase. The
 * playing-position methods search the inner list source, so every position here, including those
 * from itemAtIndex and getNextPlayingIndex, counts rows from the sub header and ignores the dummy
 * and play header rows.
 */
package com.fentatro.dorlavia.presenter.videoshow.viewmodel;

import io.reactivex.Observable;

import com.clumob.listitem.controller.source.ArraySource;
import com.clumob.listitem.controller.source.ItemController;
import com.clumob.listitem.controller.source.MultiplexSource;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;
import com.fentatro.dorlavia.presenter.detail.base.SingleItemSource;
import com.fentatro.dorlavia.presenter.videoshow.itemController.DummyItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.ShimmerVideoHeaderItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoBaseItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListSubHeaderItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoPlayHeaderItemController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListPageViewModel extends ScreenViewModel {
    /**
     * The inner source that holds the sub header and all page sources; every position lookup in
     * this class is made against it.
     */
    private MultiplexSource listMultiplexSource;
    /**
     * Replays the outer source, which wraps the dummy item, the play header and the inner list; it
     * is emitted once in init and never replaced.
     */
    private io.reactivex.subjects.BehaviorSubject<MultiplexSource> pageSource = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Replays the inner list source, so getValue is non-null after construction, which
     * showListLoader and hideShimmer rely on.
     */
    private io.reactivex.subjects.BehaviorSubject<MultiplexSource> videoListSource = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Holds the latest layout id; init emits 0, so observers always get a value at once.
     */
    private io.reactivex.subjects.BehaviorSubject<Integer> layoutChangeBehaviorSubject = io.reactivex.subjects.BehaviorSubject.create();


    private SingleItemSource<ShimmerVideoHeaderItemController> videoPlayHeader; // Used both for shimmer and real video play header
    private SingleItemSource<VideoListSubHeaderItemController> videoListSubHeader;
    private SingleItemSource<DummyItemController> dummyItem;
    /**
     * Starts at false, so isInFocus can unbox getValue without a null check.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> screenFocusObserver = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    /**
     * Emits the page source that updatePage is about to fill.
     */
    private io.reactivex.subjects.BehaviorSubject<ArraySource<VideoBaseItemController>> adapterBehaviorSubject = io.reactivex.subjects.BehaviorSubject.create();

    private boolean hasListData;

    /**
     * Maps a page index to its item source. Page 0 is created in init, and every other page is
     * created the first time updatePage sees its index.
     */
    private Map<Integer, ArraySource> pageMap;

    /**
     * Both counters start at -1, meaning no page yet, and their setters only ever raise them.
     */
    private int lastFetchedPage = -1;
    private int currentPageRequest = -1;
    private int maxPageSize = 1;
    /**
     * Row index, in the inner list, of the video last matched by
     * updateCurrentPlayingIndexWithVideo; -1 when none is found.
     */
    private int currentPlayingPosition = -1;
    private VideoItem currentPlayingVideo;
    private VideoListArgs videoListArgs;

    private io.reactivex.subjects.BehaviorSubject<Boolean> showDummyCardBehaviour;
    private io.reactivex.subjects.BehaviorSubject<Boolean> locationPermissionDialog = io.reactivex.subjects.BehaviorSubject.create();


    private boolean videoAnalyticsSent;
    private boolean cannotLoadMorePages;
    private final TimesPointGateway timesPointGateway;


    public VideoListPageViewModel(io.reactivex.subjects.BehaviorSubject<Boolean> showDummyCardBehaviour, TimesPointGateway timesPointGateway) {
        // Delegates with null list args, so getVideoListArgs returns null until setVideoListArgs
        // is called.
        this(showDummyCardBehaviour, timesPointGateway, null);
    }

    public VideoListPageViewModel(io.reactivex.subjects.BehaviorSubject<Boolean> showDummyCardBehaviour, TimesPointGateway timesPointGateway, VideoListArgs videoListArgs) {
        // The three single-item sources must exist before init runs, because init adds them to the
        // source tree.
        videoPlayHeader = new SingleItemSource<>();
        videoListSubHeader = new SingleItemSource<>();
        dummyItem = new SingleItemSource<>();
        this.showDummyCardBehaviour = showDummyCardBehaviour;
        this.timesPointGateway = timesPointGateway;
        setVideoListArgs(videoListArgs);
        init();
    }

    /**
     * Resulting order of outer rows: dummy item, play header, sub header, page 0, then later
     * pages. The dummy item is set last, after the tree is published.
     */
    private void init() {
        ArraySource page = new ArraySource();
        MultiplexSource videoMultipleSource = new MultiplexSource();
        listMultiplexSource = new MultiplexSource();
        videoMultipleSource.addSource(dummyItem);
        videoMultipleSource.addSource(videoPlayHeader);
        listMultiplexSource.addSource(videoListSubHeader);
        listMultiplexSource.addSource(page);
        videoMultipleSource.addSource(listMultiplexSource);
        pageSource.onNext(videoMultipleSource);
        videoListSource.onNext(listMultiplexSource);
        setLayoutChangeBehaviorSubject(0);
        pageMap = new HashMap<>();
        pageMap.put(0, page);
        dummyItem.setItem(new DummyItemController());
    }

    void showVideoPlayHeaderLoader(io.reactivex.subjects.BehaviorSubject<Boolean> listOfActiveItems) {
        // A header that is already set is left in place, so calling this after updatePlayHeader
        // does not bring the shimmer back.
        if (videoPlayHeader.getItemCount() == 0) {
            videoPlayHeader.setItem(new ShimmerVideoHeaderItemController(timesPointGateway, videoListArgs, listOfActiveItems, null));


        }
    }

    void showListLoader() {
        // Undoes the zero limit set by hideShimmer on both sources, so the list becomes visible
        // again.
        pageSource.getValue().removeMaxLimit();
        videoListSource.getValue().removeMaxLimit();
        if (videoListSubHeader.getItemCount() == 0) {
            videoListSubHeader.setItem(new VideoListSubHeaderItemController());
        }
        ArraySource page= pageMap.get(0);
        // Fills page 0 only when it is empty, so real items already loaded are not replaced by
        // placeholders.
        if (page.getItemCount() == 0) {

            VideoListItemController controller = new VideoListItemController();
            List<VideoBaseItemController> items=new ArrayList<>();
            // The loop runs for i from 0 to 5, so it adds six references to one shared controller
            // instance, giving six placeholder rows.
            for (int i = 0; i <= 5; i++) {
                items.add(controller);
            }
            page.setItems(items);

        }

    }

    public void updateListSubHeader(VideoListSubHeaderViewModel viewModel) {
        videoListSubHeader.setItem(new VideoListSubHeaderItemController(viewModel));
    }

    public void removeListSubHeaderShimmer() {
        videoListSubHeader.removeItem();
    }

    void updatePlayHeader(VideoPlayHeaderItemController playHeaderItemController) {
        videoPlayHeader.setItem(playHeaderItemController);
    }

    void updatePage(List<VideoBaseItemController> updates, int pageIndex) {
        ArraySource<VideoBaseItemController> page = pageMap.get(pageIndex);
        // A new page is added to the inner list when it is first seen, so the order of pages
        // follows the order of these calls, not pageIndex.
        if (page == null) {
            page = new ArraySource<>();
            pageMap.put(pageIndex, page);
            listMultiplexSource.addSource(page);
        }
        // Observers receive the page before setItems replaces its contents.
        adapterBehaviorSubject.onNext(page);

        page.setItems(updates);
    }


    public int getCurrentPageRequest() {
        return currentPageRequest;
    }

    public int getLastFetchedPage() {
        return lastFetchedPage;
    }

    void setCurrentPageRequest(int currentPageRequest) {
        // Ignores values that are not greater. For example, with 3 stored, a call with 2 leaves 3
        // in place.
        if (currentPageRequest > this.currentPageRequest)
            this.currentPageRequest = currentPageRequest;
    }

    void setLastFetchedPage(int lastFetchedPage) {
        // Ignores values that are not greater, like setCurrentPageRequest, so the last fetched
        // page can never move backwards.
        if (lastFetchedPage > this.lastFetchedPage)
            this.lastFetchedPage = lastFetchedPage;
    }

    public boolean hasListData() {
        return hasListData;
    }

    public void setHasListData(boolean hasListData) {
        this.hasListData = hasListData;
    }

    public int getMaxPageSize() {
        return maxPageSize;
    }

    void setMaxPageSize(int maxPageSize) {
        this.maxPageSize = maxPageSize;
    }

    public boolean cannotLoadMorePages() {
        return cannotLoadMorePages;
    }

    public void setCannotLoadMorePages(boolean cannotLoadMorePages) {
        this.cannotLoadMorePages = cannotLoadMorePages;
    }

    public VideoItem getCurrentPlayingVideo() {
        return currentPlayingVideo;
    }

    void updateCurrentPlayingIndexWithVideo(VideoItem videoItem) {
        // A null or EMPTY video leaves both the current video and its position unchanged.
        if (videoItem == null || videoItem.getVideoType() == VideoType.EMPTY)
            return;
        this.currentPlayingVideo = videoItem;
        int totalItems = listMultiplexSource.getItemCount();
        int currentPlayingIndex = -1;
        // Finds the first row whose class is exactly VideoListItemController and whose view model
        // has the same identifier. Subclasses are skipped. If no row matches, the position becomes
        // -1 but the current video is still replaced.
        for (int i = 0; i < totalItems; i++) {
            ItemController item = listMultiplexSource.getItemForPosition(i);
            if (item.getClass().equals(VideoListItemController.class)) {
                VideoListItemController videoListItemController = (VideoListItemController) item;
                VideoItem videoItem1 = videoListItemController.getViewModel();
                if (videoItem1 != null && videoItem1.getIdentifier().equals(videoItem.getIdentifier())) {
                    currentPlayingIndex = i;
                    break;
                }
            }
        }
        this.currentPlayingPosition = currentPlayingIndex;
    }

    public boolean isVideoAnalyticsSent() {
        return videoAnalyticsSent;
    }

    void setVideoAnalyticsSent(boolean videoAnalyticsSent) {
        this.videoAnalyticsSent = videoAnalyticsSent;
    }

    public VideoListArgs getVideoListArgs() {
        return videoListArgs;
    }

    void setVideoListArgs(VideoListArgs videoListArgs) {
        this.videoListArgs = videoListArgs;
    }

    public void hideShimmer() {
        // A limit of 0 hides the whole inner list, including the sub header; showListLoader
        // removes the limit again.
        videoListSource.getValue().setMaxLimit(0);

    }

    public void hideLoader() {
        hideLoaderView();
    }

    public void showRetry() {
        setShowRetryView(true);
    }

    public void hideRetry() {
        setShowRetryView(false);
    }

    public Observable<Boolean> observeScreenFocus() {
        return screenFocusObserver;
    }

    public boolean isInFocus() {
        // Never null, because the subject is created with a default value of false.
        return screenFocusObserver.getValue();
    }

    void setOutOfFocus() {
        screenFocusObserver.onNext(false);
    }

    void setInfocus() {
        screenFocusObserver.onNext(true);
    }

    public Observable<ArraySource<VideoBaseItemController>> getAdapterObservable() {
        return adapterBehaviorSubject;
    }

    public void hideListHeaderIfNecessary() {
        // The header source is always set by the constructor, so only the item check matters in
        // practice.
        if (videoPlayHeader != null && videoPlayHeader.getItem() != null) {
            videoPlayHeader.removeItem();
        }
    }

    public ItemController itemAtIndex(int position) {
        // The position counts rows in the inner list, the same as currentPlayingPosition.
        return listMultiplexSource.getItemForPosition(position);
    }

    public ArraySource getPage(int pageNo) {
        // Returns null for a page index that updatePage has not created.
        return pageMap.get(pageNo);
    }

    public Observable<MultiplexSource> observePageSource() {
        return pageSource;
    }

    public Observable<Boolean> observeDummyCardBehaviour() {
        return showDummyCardBehaviour;
    }

    public void setShowDummyCardBehaviour(boolean showDummyCardBehaviour) {
        this.showDummyCardBehaviour.onNext(showDummyCardBehaviour);
    }

    public void setShowLocationPermissionDialog(boolean showLocationPermissionDialog) {
        this.locationPermissionDialog.onNext(showLocationPermissionDialog);
    }

    public Observable<Boolean> observeLocationPermissionDialog() {
        return locationPermissionDialog;
    }

    private boolean isNextPlaying(ItemController adapterItem) {
        // A row qualifies only if its class is exactly VideoListItemController, it has a view
        // model, and that view model's identifier differs from the current video's. When no video
        // is playing, any such row qualifies.
        if (!adapterItem.getClass().equals(VideoListItemController.class))
            return false;
        VideoListItemController videoListItemController = (VideoListItemController) adapterItem;
        VideoItem videoItem = videoListItemController.getViewModel();
        if (videoItem == null) return false;
        return currentPlayingVideo == null || !videoItem.getIdentifier().equals(currentPlayingVideo.getIdentifier());
    }

    /**
     * Scans forward from the row after the current one, then wraps to position 0 up to the current
     * row. Example: current 4 and 10 rows checks 5..9, then 0..4. Returns -1 if nothing qualifies.
     */
    public int getNextPlayingIndex() {
        // When currentPlayingPosition is -1, this first loop scans from row 0 and the wrap-around
        // loop checks nothing.
        int nextIndex = currentPlayingPosition + 1;
        int itemCount = listMultiplexSource.getItemCount();
        while (nextIndex < itemCount) {
            if (isNextPlaying(listMultiplexSource.getItemForPosition(nextIndex))) {
                return nextIndex;
            }
            nextIndex++;
        }
        for (int i = 0; i < itemCount && i <= currentPlayingPosition; i++) {
            if (isNextPlaying(listMultiplexSource.getItemForPosition(i)))
                return i;
        }
        return -1;
    }

    public int getCurrentPlayingPosition() {
        return currentPlayingPosition;
    }

    public List<VideoListItemController> getListOfVideoListItemControllersAtPage(int pageIndex) {
        ArraySource<VideoBaseItemController> page = pageMap.get(pageIndex);
        // Returns null for an unknown page. Every item on the page must be a
        // VideoListItemController, or the cast below throws ClassCastException.
        if (page == null) return null;
        List<VideoListItemController> listItemControllers = new ArrayList<>();
        int itemCount = page.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            listItemControllers.add((VideoListItemController) page.getItem(i));
        }
        return listItemControllers;

    }

    public Observable<Integer> observeListLayoutChanges() {
        return layoutChangeBehaviorSubject;
    }

    public void setLayoutChangeBehaviorSubject(int layoutId) {
        // Subscribers that join later still receive the most recent layout id.
        this.layoutChangeBehaviorSubject.onNext(layoutId);
    }

}
