/*
 * Updates a VideoPlayerListViewModel's selected video and player visibility; initWithVideoItem
 * must run before changeVideoItem, because changeVideoItem dereferences the stored args, which are
 * null until then.
 */
package com.fentatro.dorlavia.presenter.screen.player.video.list;

import com.fentatro.dorlavia.entity.VideoItemArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;

public class VideoPlayerListPresenter {

    public void changeVideoItem(VideoPlayerListViewModel viewModel, VideoItemArgs item) {
        // The player is shown only for a non-null item whose video type is not EMPTY; an EMPTY
        // item is still stored as the selection but hides the player.
        boolean playerVisibility = item != null && item.getVideoItem().getVideoType() != VideoType.EMPTY;
        VideoListArgs args = viewModel.getVideoListArgs().toBuilder().setSelectedVideoItem(item != null ? item.getVideoItem() : null).build();
        // The args are stored before visibility is emitted, so subscribers that react to the
        // emission read the new selection.
        viewModel.setVideoListArgs(args);
        viewModel.updatePlayerVisibility(playerVisibility);
    }

    public void initWithVideoItem(VideoPlayerListViewModel viewModel, VideoItem videoItem, VideoListArgs args) {
        VideoListArgs videoListArgs = args.toBuilder().setSelectedVideoItem(videoItem).build();
        viewModel.setVideoListArgs(videoListArgs);
        // Here visibility depends only on whether videoItem is null; the video type is not
        // checked.
        viewModel.updatePlayerVisibility(videoItem != null);
    }
}
