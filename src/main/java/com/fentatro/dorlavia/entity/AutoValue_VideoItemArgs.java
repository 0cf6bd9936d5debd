/*
 * Writes VideoItemArgs to a Parcel and rebuilds it, in a fixed order: video item, analytics input,
 * recommended flag.
 */
package com.fentatro.dorlavia.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

final class AutoValue_VideoItemArgs extends $AutoValue_VideoItemArgs {
    public static final Parcelable.Creator<AutoValue_VideoItemArgs> CREATOR = new Parcelable.Creator<AutoValue_VideoItemArgs>() {
        @Override
        public AutoValue_VideoItemArgs createFromParcel(Parcel parcel) {
            // Reads in the same order as writeToParcel; the flag becomes true only when the stored
            // int is exactly 1.
            return new AutoValue_VideoItemArgs((VideoItem) parcel.readParcelable(VideoItemArgs.class.getClassLoader()), (VideoAnalyticsInput) parcel.readParcelable(VideoItemArgs.class.getClassLoader()), parcel.readInt() == 1);
        }

        @Override
        public AutoValue_VideoItemArgs[] newArray(int i) {
            return new AutoValue_VideoItemArgs[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    AutoValue_VideoItemArgs(VideoItem videoItem, VideoAnalyticsInput videoAnalyticsInput, boolean isRecommendedVideo) {
        super(videoItem, videoAnalyticsInput, isRecommendedVideo);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(getVideoItem(), i);
        parcel.writeParcelable(getVideoAnalyticsInput(), i);
        // Writes the boolean as 1 for true and 0 for false, because the reader only checks for 1.
        parcel.writeInt(getIsRecommendedVideo() ? 1 : 0);
    }
}
