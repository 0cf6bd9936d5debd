/*
 * Wraps a single block-quote string as a Story item. createResponse is shorthand for
 * builder().setBlockQuote(...).build(). Under AutoValue the quote is required and must be
 * non-null, or construction fails.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StoryInstagramViewItem implements Story {
    public static Builder builder() {
        return new AutoValue_StoryInstagramViewItem.Builder();
    }

    public abstract String getBlockQuote();

    public static StoryInstagramViewItem createResponse(String blockQuote) {
        return builder().setBlockQuote(blockQuote)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setBlockQuote(String blockQuote);

        public abstract StoryInstagramViewItem build();
    }
}
