/*
 * An immutable pair of a player state and a video id, built through an AutoValue builder and
 * published by PlayerController.updateCurrentPlayerState.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PlayerEvent {
    /**
     * AutoValue rejects a null passed to either setter, and build throws if either property was
     * never set.
     */
    public static Builder builder() {
        return new AutoValue_PlayerEvent.Builder();
    }

    public abstract PlayerState getPlayerState();

    public abstract String getVideoId();

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract PlayerEvent build();

        public abstract Builder setPlayerState(PlayerState playerState);

        public abstract Builder setVideoId(String videoId);
    }
}
