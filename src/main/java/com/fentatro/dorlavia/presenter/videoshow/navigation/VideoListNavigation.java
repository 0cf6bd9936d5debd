package com.fentatro.dorlavia.presenter.videoshow.navigation;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoPlayHeaderViewModel;

/**
 * Navigation abstraction used by item controllers like VideoPlayHeaderItemController
 * to open Video Show Screen when a new video item is selected, or to share the video
 */

public interface VideoListNavigation {

    /**
     * Open next video screen with VideoItem param
     *
     * @param videoItem          VideoItem to display in selected video item
     * @param videoListArgs      arguments of the video list
     */
    void openVideoShow(VideoItem videoItem, VideoListArgs videoListArgs);

    /**
     * Navigate back to previous video screen
     */
    void openPreviousVideoScreen();

    /**
     * Shares link of the video
     *
     * @param viewModel VideoPlayHeaderViewModel to be shared
     */
    void openShare(VideoPlayHeaderViewModel viewModel);

    /**
     * Share link via FB
     *
     * @param viewModel VideoPlayHeaderViewModel to be shared
     */
    void openShareViaFb(VideoPlayHeaderViewModel viewModel);

    /**
     * Opens TimesPoint for the video
     *
     * @param viewModel VideoPlayHeaderViewModel of the video
     */
    void openTimesPoint(VideoPlayHeaderViewModel viewModel);

    /**
     * Helps to determine how far user is passed into stack
     */
    int getStackSize();

    /**
     * Share link via the system share
     *
     * @param viewModel VideoPlayHeaderViewModel to be shared.
     */
    void openOsShare(VideoPlayHeaderViewModel viewModel);

}
