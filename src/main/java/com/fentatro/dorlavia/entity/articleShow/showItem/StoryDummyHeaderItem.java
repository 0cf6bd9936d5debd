/*
 * Defines a story item with no properties: its builder offers only build(), so an instance carries
 * no data beyond being a Story.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

/**
 * Dummy Header Item for place holder.
 */

@AutoValue
public abstract class StoryDummyHeaderItem implements Story {
    public static StoryDummyHeaderItem.Builder builder() {
        return new AutoValue_StoryDummyHeaderItem.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        //Dummy Header Builder
        public abstract StoryDummyHeaderItem build();
    }
}
