/*
 * Immutable pairing of a video id with a player state, built only through the nested Builder. The
 * setters reject null, and build names every property that was never set. equals and hashCode use
 * both fields, which are non-null in any built instance.
 */
package com.fentatro.dorlavia.interactor.detail.videoshow.play;

final class AutoValue_PlayerEvent extends PlayerEvent {

    private final String videoId;
    private final PlayerState playerState;

    private AutoValue_PlayerEvent(String videoId, PlayerState playerState) {
        this.videoId = videoId;
        this.playerState = playerState;
    }

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public PlayerState getPlayerState() {
        return playerState;
    }

    @Override
    public String toString() {
        return "PlayerEvent{"
                + "videoId=" + videoId + ", "
                + "playerState=" + playerState
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The check is against PlayerEvent, not this concrete class, so any PlayerEvent whose
        // getters return equal values is equal to this one.
        if (o instanceof PlayerEvent) {
            PlayerEvent that = (PlayerEvent) o;
            return this.videoId.equals(that.getVideoId())
                    && this.playerState.equals(that.getPlayerState());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Worked trace: h starts at 1, becomes 1000003, is XORed with the videoId hash, is
        // multiplied by 1000003 again and is then XORed with the playerState hash. int overflow
        // wraps around and leaves the result deterministic.
        h *= 1000003;
        h ^= videoId.hashCode();
        h *= 1000003;
        h ^= playerState.hashCode();
        return h;
    }

    static final class Builder extends PlayerEvent.Builder {
        private String videoId;
        private PlayerState playerState;

        Builder() {
        }

        @Override
        public PlayerEvent build() {
            if (videoId != null &&
                    playerState != null) {
                return new AutoValue_PlayerEvent(
                        this.videoId,
                        this.playerState);
            }
            // Lists every unset property in order, so a builder with nothing set fails with
            // "Missing required properties: videoId playerState".
            StringBuilder missing = new StringBuilder();
            if (videoId == null) {
                missing.append(" videoId");
            }
            if (playerState == null) {
                missing.append(" playerState");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }

        @Override
        public PlayerEvent.Builder setPlayerState(PlayerState playerState) {
            // Null is rejected at set time, so the null checks in build only catch properties that
            // were never set.
            if (playerState == null) {
                throw new NullPointerException("Null playerState");
            }
            this.playerState = playerState;
            return this;
        }

        @Override
        public PlayerEvent.Builder setVideoId(String videoId) {
            if (videoId == null) {
                throw new NullPointerException("Null videoId");
            }
            this.videoId = videoId;
            return this;
        }
    }

}
