/*
 * Adds Parcelable support to the argument holder. writeToParcel writes the two parcelable values
 * and then, for each section name, an int flag, followed by the string only when the flag is 0.
 * createFromParcel reads the same sequence back in the same order, so the two must change
 * together.
 */
package com.fentatro.dorlavia.viewcontroller.screen.player.video.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;

final class AutoValue_VideoPlayerListArgs extends $AutoValue_VideoPlayerListArgs {

    AutoValue_VideoPlayerListArgs(
            VideoItem videoItem,
            VideoListArgs videoListArgs,
            String sectionNameEnglish,
            String sectionName) {
        super(videoItem, videoListArgs, sectionNameEnglish, sectionName);
    }

    public static final Parcelable.Creator<AutoValue_VideoPlayerListArgs> CREATOR = new Parcelable.Creator<AutoValue_VideoPlayerListArgs>() {
        @Override
        public AutoValue_VideoPlayerListArgs createFromParcel(Parcel in) {
            // Both parcelables are read with the class loader of VideoPlayerListArgs; a null
            // videoListArgs coming out of the parcel would still be refused by the superclass
            // constructor.
            return new AutoValue_VideoPlayerListArgs(
                    (VideoItem) in.readParcelable(VideoPlayerListArgs.class.getClassLoader()),
                    (VideoListArgs) in.readParcelable(VideoPlayerListArgs.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_VideoPlayerListArgs[] newArray(int size) {
            return new AutoValue_VideoPlayerListArgs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getVideoItem(), flags);
        dest.writeParcelable(getVideoListArgs(), flags);
        // Flag 1 means null and nothing more is written: a null sectionNameEnglish and a
        // sectionName of "News" write 1, 0, "News".
        if (getSectionNameEnglish() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSectionNameEnglish());
        }
        if (getSectionName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSectionName());
        }
    }
}
