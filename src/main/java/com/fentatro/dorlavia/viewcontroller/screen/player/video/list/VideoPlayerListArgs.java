/*
 * Public face of the list screen's arguments: readers use the four getters, and new values come
 * from builder(), whose build fails with IllegalStateException unless video list args were set.
 */
package com.fentatro.dorlavia.viewcontroller.screen.player.video.list;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoListArgs;

public abstract class VideoPlayerListArgs implements SegmentParcelable {

    public abstract VideoItem getVideoItem();
    public abstract VideoListArgs getVideoListArgs();
    public abstract String getSectionNameEnglish();
    public abstract String getSectionName();


    public static Builder builder() {
        return new AutoValue_VideoPlayerListArgs.Builder();
    }

    /**
     * Supplies the generated CREATOR for SegmentParcelable, so a parcel written by this type is
     * read back as the generated subclass.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_VideoPlayerListArgs.CREATOR;
    }

    public static abstract class Builder {

        public abstract Builder setVideoItem(VideoItem videoItem);
        public abstract Builder setVideoListArgs(VideoListArgs videoListArgs);
        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);
        public abstract Builder setSectionName(String sectionName);
        public abstract VideoPlayerListArgs build();
    }

}
