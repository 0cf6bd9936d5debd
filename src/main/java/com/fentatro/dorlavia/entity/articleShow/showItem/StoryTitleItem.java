package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

/**
 * Story Title Item.which having information about title of screen.
 */
@AutoValue
public abstract class StoryTitleItem implements Story {
    /**
     * There is no factory helper here. Title, play TTS text and stop TTS text must all be set
     * non-null before build(), or it throws IllegalStateException.
     */
    public static StoryTitleItem.Builder builder() {
        // Setter order does not matter, and a repeated call to one setter replaces the earlier
        // value.
        return new AutoValue_StoryTitleItem.Builder();
    }

    /**
     * @return Return Title String.
     */
    public abstract String getTitle();

    /**
     * @return Return Play TTS Text.
     */
    public abstract String getPlayTTSText();

    /**
     * @return Return Stop TTS Text.
     */
    public abstract String getStopTTSText();

    /**
     * Builder want to create {@link StoryTitleItem}
     */
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Pass Title to Builder.
         *
         * @param title title
         * @return {@link StoryTitleItem.Builder}
         */
        public abstract StoryTitleItem.Builder setTitle(String title);

        /**
         * Pass PlayTTSText to Builder.
         *
         * @param playTTSText string
         * @return {@link StoryTitleItem.Builder}
         */
        public abstract StoryTitleItem.Builder setPlayTTSText(String playTTSText);

        /**
         * Pass StopTTSText to Builder.
         *
         * @param stopTTSText string
         * @return {@link StoryTitleItem.Builder}
         */
        public abstract StoryTitleItem.Builder setStopTTSText(String stopTTSText);

        /**
         * Create and Build the Instance of {@link StoryTitleItem}.
         *
         * @return {@link StoryTitleItem}
         */
        public abstract StoryTitleItem build();
    }

}
