/*
 * Feeds an ImagePlayerViewModel from a VideoPlayerItem and reports a paused state to the shared
 * PlayerController. setVideoItem copies the item's image and video URLs into the view model, the
 * focus methods set its focus flag, and updatePlayerState sends an event only while that flag is
 * true.
 */
package com.fentatro.dorlavia.presenter.player.video.image;

import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerEvent;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerState;

public class ImagePlayerPresenter {

    private final PlayerController playerController;

    public ImagePlayerPresenter(PlayerController playerController) {
        this.playerController = playerController;

    }

    public void setVideoItem(ImagePlayerViewModel vm, VideoPlayerItem playerItem) {
        // A null item is ignored, so the view model keeps its previous video id and image URL.
        if(null==playerItem) return;

        String imageUrl = playerItem.getImageUrl();
        String videoId = playerItem.getVideoUrl();

        // A missing image URL blanks both values, dropping the video URL as well; an item with an
        // image URL but a null video URL passes that null id through.
        if (null == imageUrl) {
            imageUrl = "";
            videoId="";
        }

        vm.setVideoId(videoId);
        vm.updateImageUrl(imageUrl);
    }

    public void setInFocus(ImagePlayerViewModel vm) {
        vm.setInFocus(true);
    }

    public void setOutOfFocus(ImagePlayerViewModel vm) {
        vm.setInFocus(false);
    }


    public void updatePlayerState(ImagePlayerViewModel vm) {
        if (vm.isInFocus()) {
            // A null video id is sent as a single space.
            PlayerEvent playerEvent = PlayerEvent.builder()
                    .setVideoId(null!=vm.getVideoId()?vm.getVideoId():" ")
                    .setPlayerState(PlayerState.PAUSED)
                    .build();
            playerController.updateCurrentPlayerState(playerEvent);
        }
    }
}
