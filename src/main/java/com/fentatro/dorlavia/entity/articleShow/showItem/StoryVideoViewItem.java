/*
 * Holds a video story item: video and thumbnail URLs, a slikeId, an id, a domain and a detail URL.
 * It is built either through builder(), where all six properties are required, or through
 * createResponse, which fills only the first three from its arguments.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StoryVideoViewItem implements Story {
    public static Builder builder() {
        return new AutoValue_StoryVideoViewItem.Builder();
    }

    public abstract String getVideoUrl();

    public abstract String getThumbNailUrl();

    public abstract String getSlikeId();

    public abstract String getId();

    public abstract String getDomain();

    public abstract String getDetailUrl();

    /**
     * Sets id, domain and detailUrl to empty strings because build() would otherwise fail on those
     * unset required properties. The parameter order differs from the setter order, with
     * thumbNailUrl first.
     */
    public static StoryVideoViewItem createResponse(final String thumbNailUrl, String videoUrl, final String slikeId) {
        return builder().setVideoUrl(videoUrl)
                .setThumbNailUrl(thumbNailUrl)
                .setSlikeId(slikeId)
                .setId("")
                .setDomain("")
                .setDetailUrl("")
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setVideoUrl(String videoUrl);

        public abstract Builder setThumbNailUrl(String thumbNailUrl);

        public abstract Builder setSlikeId(String slikeId);

        public abstract Builder setDomain(String domain);

        public abstract Builder setDetailUrl(String detailUrl);

        public abstract Builder setId(String id);

        public abstract StoryVideoViewItem build();
    }
}
