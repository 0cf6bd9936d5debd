/*
 * Declares a YouTube story item with a thumbnail URL and video ID, built through
 * AutoValue_StoryYoutubeViewItem.Builder. createResponse sets both fields, and because that
 * builder's setters throw NullPointerException on null, a null argument fails at once.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

public abstract class StoryYoutubeViewItem implements Story {
    public static Builder builder() {
        return new AutoValue_StoryYoutubeViewItem.Builder();
    }

    public abstract String getThumbNailUrl();

    public abstract String getYoutubeID();

    public static StoryYoutubeViewItem createResponse(String thumbNailUrl, String youtubeID) {
        return builder().setYoutubeID(youtubeID)
                .setThumbNailUrl(thumbNailUrl)
                .build();
    }

    public abstract static class Builder {
        public abstract Builder setThumbNailUrl(String thumbNailUrl);

        public abstract Builder setYoutubeID(String youtubeID);

        public abstract StoryYoutubeViewItem build();
    }
}
