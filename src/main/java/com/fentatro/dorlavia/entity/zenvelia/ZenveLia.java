/*
 * Abstract API for a channel's audio and video settings. builder() returns
 * AutoValue_ZenveLia.Builder, whose build() requires all five properties to be set.
 */
package com.fentatro.dorlavia.entity.zenvelia;

public abstract class ZenveLia {

    public static ZenveLia.Builder builder() {
        return new AutoValue_ZenveLia.Builder();
    }

    public abstract String getChannelId();

    public abstract boolean getAudioEnabled();

    public abstract boolean getVideoEnabled();

    public abstract String getMessageForAudio();

    public abstract String getMessageForVideo();


    /**
     * Each setter returns the builder for chaining; the three string setters throw
     * NullPointerException on null.
     */
    public static abstract class Builder {
        public abstract Builder setChannelId(String value);
        public abstract Builder setAudioEnabled(boolean value);
        public abstract Builder setVideoEnabled(boolean value);
        public abstract Builder setMessageForAudio(String value);
        public abstract Builder setMessageForVideo(String value);

        public abstract ZenveLia build();
    }

}
