/*
 * Represents one row of a VideoList: an identifier, a VideoListViewType and a payload typed as the
 * VideoItemObject marker.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;

@AutoValue
public abstract class VideoListItem {
    public abstract String getIdentifier();

    public abstract VideoListViewType getVideoListViewType();

    /**
     * Typed as the marker interface so a row can hold a VideoItem or any other implementer.
     */
    public abstract VideoItemObject getVideoItemObject();

    public static Builder builder() {
        return new AutoValue_VideoListItem.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setIdentifier(String identifier);

        public abstract Builder setVideoListViewType(VideoListViewType videoListViewType);

        public abstract Builder setVideoItemObject(VideoItemObject videoItem);

        public abstract VideoListItem build();
    }
}
