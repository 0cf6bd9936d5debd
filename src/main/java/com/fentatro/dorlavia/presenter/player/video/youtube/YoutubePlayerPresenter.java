/*
 * Stateless presenter that forwards calls to a YoutubePlayerViewModel; setVideoItem passes on only
 * the item's youtube id, so the item must be non-null, and so must its id, because RxJava 2
 * subjects reject null.
 */
package com.fentatro.dorlavia.presenter.player.video.youtube;

import com.fentatro.dorlavia.entity.player.video.ControllerEvent;
import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

public class YoutubePlayerPresenter {

    public void setVideoItem(YoutubePlayerViewModel viewModel, VideoPlayerItem item) {
        viewModel.setYoutubeId(item.getYoutubeID());
    }

    public void requestVideoDuration(YoutubePlayerViewModel viewModel) {
        viewModel.requestVideoDuration();
    }

    public void requestPlayerState(YoutubePlayerViewModel viewModel, ControllerEvent event) {
        viewModel.requestPlayerState(event);
    }
}
