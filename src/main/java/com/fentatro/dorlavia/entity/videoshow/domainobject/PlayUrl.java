/*
 * Holds one playback URL and its bit rate as a Parcelable value, so it can be written into an
 * Android Parcel.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PlayUrl implements Parcelable {

    /**
     * Only the URL may be null, so an entry can carry a bit rate without a URL.
     */
    @Nullable
    public abstract String getUrl();

    public abstract String getBitRate();

    public static Builder builder() { return new $AutoValue_PlayUrl.Builder(); }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setUrl(String url);

        public abstract Builder setBitRate(String bitRate);

        public abstract PlayUrl build();
    }
}
