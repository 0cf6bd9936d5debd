/*
 * Pairs a StoryItemType with an untyped payload object, and unlike most items here it does not
 * implement Story. createResponse builds it in one call. Because getObject returns Object, callers
 * must cast the payload before using it.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StoryHeaderItem {
    public static Builder builder() {
        return new AutoValue_StoryHeaderItem.Builder();
    }

    public abstract StoryItemType getStoryItemType();

    public abstract Object getObject();

    public static StoryHeaderItem createResponse(final StoryItemType storyItemType, final Object object) {
        return builder().setStoryItemType(storyItemType)
                .setObject(object)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setStoryItemType(StoryItemType storyItemType);

        public abstract Builder setObject(Object object);

        public abstract StoryHeaderItem build();
    }
}
