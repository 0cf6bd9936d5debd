/*
 * Hosts the segment manager for the video list section. It builds each segment through the list
 * segment factory, puts that segment's view into the given container, and owns the
 * SegmentNavigation that list requests push to and pop from. Header actions such as share, OS
 * share, Fb share and the TimesPoint icon take the video item from a header view model and pass it
 * to a gateway, along with the share params this host was built with. createSegmentNavigation must
 * run before getStackSize, openVideoShow or openPreviousVideoScreen, because all three read the
 * navigation field, which is null until then.
 */
package com.fentatro.dorlavia.viewbinder.screen.player.video.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

import com.clumob.segment.controller.SegmentInfo;
import com.clumob.segment.manager.Segment;
import com.clumob.segment.manager.SegmentManager;
import com.clumob.segment.manager.SegmentNavigation;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoShareParams;
import com.fentatro.dorlavia.gateway.gateway.TimesPointGateway;
import com.fentatro.dorlavia.gateway.gateway.VideoExternalNavigationGateway;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerCommunicator;
import com.fentatro.dorlavia.presenter.videoshow.navigation.VideoListNavigation;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoPlayHeaderViewModel;
import com.fentatro.dorlavia.viewbinder.R;
import com.fentatro.dorlavia.viewbinder.videoshow.screen.VideoListSegmentFactory;

class VideoListSegmentManagerCallbacks implements SegmentManager.SegmentHost, VideoListNavigation {

    private final VideoListSegmentFactory videoListSegmentFactory;
    private final ViewGroup segmentContainer;
    /**
     * Assigned only in createSegmentNavigation and null before that call.
     */
    private SegmentNavigation navigation;

    private final PlayerCommunicator playerCommunicator;
    private VideoExternalNavigationGateway videoExternalNavigationGateway;
    /**
     * Built once by the owning screen when it creates this host, then reused for every share
     * request this host forwards.
     */
    private VideoShareParams videoShareParams;
    private TimesPointGateway timesPointGateway;

    public VideoListSegmentManagerCallbacks(
            VideoListSegmentFactory videoListSegmentFactory,
            ViewGroup segmentContainer,
            PlayerCommunicator playerCommunicator,
            VideoExternalNavigationGateway videoExternalNavigationGateway,
            VideoShareParams videoShareParams,
            TimesPointGateway timesPointGateway) {
        this.videoListSegmentFactory = videoListSegmentFactory;
        this.segmentContainer = segmentContainer;
        this.playerCommunicator = playerCommunicator;
        this.videoExternalNavigationGateway = videoExternalNavigationGateway;
        this.videoShareParams = videoShareParams;
        this.timesPointGateway = timesPointGateway;
    }

    @Override
    public int getStackSize() {
        // Reads the navigation, so calling this before createSegmentNavigation throws a
        // NullPointerException.
        return navigation.getBackStackSize();
    }

    @Override
    public Segment provideSegment(SegmentInfo request) {
        // Passes this host as the navigation target, so segments built here send their open, share
        // and back requests back to this object.
        return videoListSegmentFactory.create(request, this);
    }

    @Override
    public void setSegmentView(View segmentView) {
        // The container is cleared at once and again inside the posted runnable, so when the
        // runnable runs only segmentView is attached. If two views are set in quick succession,
        // two runnables run in order, each clears the container and adds its view, and the last
        // view set stays.
        segmentContainer.removeAllViews();
        segmentContainer.post(() -> {
            segmentContainer.removeAllViews();
            // Width and height of -1 equal ViewGroup.LayoutParams.MATCH_PARENT, so the segment
            // view fills the container.
            segmentContainer.addView(segmentView, -1, -1);
        });
    }

    @Override
    public SegmentNavigation createSegmentNavigation(SegmentManager segmentManager) {
        // Keeps the instance so later navigation calls on this host act on the same back stack the
        // segment manager uses.
        navigation = new SegmentNavigation(segmentManager) {
            @Override
            public boolean popBackStack() {
                return super.popBackStack();
            }
        };
        return navigation;
    }

    @Override
    public void openVideoShow(VideoItem videoItem, VideoListArgs videoListArgs) {
        // Copies the incoming args with the chosen video as the selected item and the page number
        // one higher. For example, args on page 2 produce a new screen on page 3.
        VideoListArgs updatedVideoListArgs = videoListArgs.toBuilder()
                .setSelectedVideoItem(videoItem)
                .setOnPageNumber(videoListArgs.getOnPageNumber() + 1)
                .build();
        // Pushes segment id 0 with the new args onto the back stack, so openPreviousVideoScreen
        // returns to the list that made the request.
        navigation.addToBackStack(new SegmentInfo<>(0, updatedVideoListArgs));
    }

    @Override
    public void openTimesPoint(VideoPlayHeaderViewModel videoPlayHeaderViewModel) {
        VideoItem videoItem = videoPlayHeaderViewModel.getVideoItem();
        // Only the publication information of the header's video reaches the gateway.
        timesPointGateway.tpIconClickVideo(videoItem.getPublicationInformation());
    }

    @Override
    public void openOsShare(VideoPlayHeaderViewModel videoPlayHeaderViewModel) {
        VideoItem videoItem = videoPlayHeaderViewModel.getVideoItem();
        videoExternalNavigationGateway.shareVideoViaOsShare(videoItem, videoShareParams);
    }

    @Override
    public void openShare(VideoPlayHeaderViewModel videoPlayHeaderViewModel) {
        VideoItem videoItem = videoPlayHeaderViewModel.getVideoItem();
        videoExternalNavigationGateway.shareVideo(videoItem, videoShareParams);
    }

    @Override
    public void openPreviousVideoScreen() {
        // Pops the top segment. The boolean result is ignored.
        navigation.popBackStack();
    }

    @Override
    public void openShareViaFb(VideoPlayHeaderViewModel videoPlayHeaderViewModel) {
        VideoItem videoItem = videoPlayHeaderViewModel.getVideoItem();
        videoExternalNavigationGateway.shareVideoViaFb(videoItem, videoShareParams);
    }

    private static Transition getTransition() {
        Transition slide = new androidx.transition.Fade();

        slide.addTarget(R.id.playerView);
        slide.removeTarget(R.id.listViewContainer);
        slide.removeTarget(R.id.retryView);
        slide.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        slide.setDuration(800);
        return slide;
    }
}
