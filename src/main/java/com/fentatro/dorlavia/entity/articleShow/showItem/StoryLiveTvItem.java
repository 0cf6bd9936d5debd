package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

/**
 * Story Live TV Item.which having information about live Tv stream and information.
 */
@AutoValue
public abstract class StoryLiveTvItem implements Story {
    /**
     * Returns a new builder with no properties set. All three must be given before build().
     */
    public static StoryLiveTvItem.Builder builder() {
        return new AutoValue_StoryLiveTvItem.Builder();
    }

    /**
     * @return Return Thumbnail Url.
     */
    public abstract String getThumbNailUrl();

    /**
     * @return Video Url.
     */
    public abstract String getVideoUrl();

    /**
     * @return Channel ID.
     */
    public abstract String getChannelID();


    /**
     * The parameters come in the order thumbnail, video, channel. The builder calls below set them
     * in a different order, which does not change the result.
     */
    public static StoryLiveTvItem createResponse(
            final String thumbNailUrl,
            final String videoUrl,
            final String channelID
    ) {
        // A null argument throws NullPointerException from its setter before build() is reached.
        return builder()
                .setVideoUrl(videoUrl)
                .setThumbNailUrl(thumbNailUrl)
                .setChannelID(channelID)
                .build();
    }


    /**
     * Builder want to create {@link StoryLiveTvItem}
     */
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Pass Thumbnail Url to Builder.
         *
         * @param url thumbnail url
         * @return {@link Builder}
         */
        public abstract Builder setThumbNailUrl(String url);

        /**
         * Pass Video Url to Builder.
         *
         * @param url video url
         * @return {@link Builder}
         */
        public abstract Builder setVideoUrl(String url);


        /**
         * Pass Channel ID to Builder.
         *
         * @param channelID channel id
         * @return {@link Builder}
         */
        public abstract Builder setChannelID(String channelID);

        /**
         * Create and Build the Instance of {@link StoryLiveTvItem}.
         *
         * @return {@link StoryLiveTvItem}
         */
        public abstract StoryLiveTvItem build();
    }

}
