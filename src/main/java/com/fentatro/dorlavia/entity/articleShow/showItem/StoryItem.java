/*
 * Pairs a StoryItemType tag with a Story, and createItem builds the pair in one call. Nothing
 * checks that the tag matches the Story's concrete class, so callers must keep the two in step.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StoryItem {
    public static Builder builder() {
        return new AutoValue_StoryItem.Builder();
    }

    public abstract StoryItemType getType();

    public abstract Story getStory();

    public static StoryItem createItem(final StoryItemType type, final Story story) {
        return builder().setType(type)
                .setStory(story)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setType(StoryItemType type);

        public abstract Builder setStory(Story story);

        public abstract StoryItem build();
    }
}
