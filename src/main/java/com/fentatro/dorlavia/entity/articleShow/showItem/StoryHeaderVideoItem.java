/*
 * Describes a story's header video: image, caption, duration, detail and play URLs, a YouTube
 * flag, load parameters, an id and a domain. It does not implement Story, so it cannot be passed
 * to StoryItem. There is no one-call factory, so callers must call all nine setters on builder()
 * before build(), since every property is required.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

@AutoValue
public abstract class StoryHeaderVideoItem {
    public static StoryHeaderVideoItem.Builder builder() {
        return new AutoValue_StoryHeaderVideoItem.Builder();
    }

    public abstract String getImageURL();

    public abstract String getCaption();

    public abstract String getDuration();

    public abstract String getVideoDetailUrl();

    /**
     * Being primitive, this flag can never be null, but AutoValue still requires setYoutube to be
     * called before build().
     */
    public abstract boolean isYoutube();

    public abstract String getPlayUrl();

    public abstract LoadDetailParameters getLoadDetailParameters();

    public abstract String getId();

    public abstract String getDomain();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setImageURL(final String url);

        public abstract Builder setCaption(final String caption);

        public abstract Builder setDuration(final String duration);

        public abstract Builder setVideoDetailUrl(final String videoDetailUrl);

        public abstract Builder setYoutube(final boolean isYoutube);

        public abstract Builder setPlayUrl(final String playUrl);

        public abstract Builder setLoadDetailParameters(final LoadDetailParameters loadDetailParameters);

        public abstract Builder setId(final String id);

        public abstract Builder setDomain(final String domain);

        public abstract StoryHeaderVideoItem build();
    }
}
