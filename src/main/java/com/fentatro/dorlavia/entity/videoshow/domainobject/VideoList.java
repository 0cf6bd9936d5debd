/*
 * Holds one page of a video list: its page number, the total page count and the items on that
 * page.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class VideoList {
    public abstract int getPageNumber();

    public abstract int getPageCount();

    public abstract List<VideoListItem> getVideoItems();

    public static Builder builder() {
        return new AutoValue_VideoList.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setPageNumber(int pageNumber);

        public abstract Builder setPageCount(int pageCount);

        public abstract Builder setVideoItems(List<VideoListItem> videoItems);

        public abstract VideoList build();
    }
}
