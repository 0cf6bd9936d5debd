/*
 * Wraps a single ID string as a Story item. createResponse(id) is shorthand for
 * builder().setID(id).build(), and the ID is required and must be non-null.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StoryTwitterViewItem implements Story {
    public static Builder builder() {
        return new AutoValue_StoryTwitterViewItem.Builder();
    }

    public abstract String getID();

    public static StoryTwitterViewItem createResponse(String id) {
        return builder().setID(id)
                .build();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setID(String id);

        public abstract StoryTwitterViewItem build();
    }
}
