package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

/**
 * Holds a text story item.
 */
@AutoValue
public abstract class StoryTextViewItem implements Story {
    /**
     * Text is the only property, so two items with equal text are equal.
     */
    public static Builder builder() {
        return new AutoValue_StoryTextViewItem.Builder();
    }

    /**
     * Return Text.
     *
     * @return text
     */
    public abstract String getText();

    /**
     * Create Text Item.
     *
     * @param text the string passed
     * @return {@link StoryTextViewItem}
     */
    public static StoryTextViewItem createItem(String text) {
        // setText rejects null with NullPointerException, so createItem(null) throws instead of
        // holding a null text.
        return builder().setText(text)
                .build();
    }

    /**
     * Builder Class
     */
    @AutoValue.Builder
    public abstract static class Builder {

        /**
         * Pass Text to Builder.
         *
         * @param text string
         * @return Story Text Builder
         */
        public abstract Builder setText(String text);

        /**
         * Create Item StoryText Item
         *
         * @return StoryTextViewItem will return
         */
        public abstract StoryTextViewItem build();

    }

}
