/*
 * Abstract value type that pairs a player-visibility flag with an optional video item; builder()
 * returns the AutoValue_PlayerViewModel builder, whose build() throws IllegalStateException if
 * setShowPlayer was never called.
 */
package com.fentatro.dorlavia.presenter.screen.player.video.list;

import com.fentatro.dorlavia.entity.player.video.VideoPlayerItem;

public abstract class PlayerViewModel {

    public abstract boolean isShowPlayer();

    public abstract VideoPlayerItem getVideoItem();

    public static PlayerViewModel.Builder builder() {
        return new AutoValue_PlayerViewModel.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setShowPlayer(boolean value);

        public abstract Builder setVideoItem(VideoPlayerItem videoItem);

        public abstract PlayerViewModel build();
    }
}
