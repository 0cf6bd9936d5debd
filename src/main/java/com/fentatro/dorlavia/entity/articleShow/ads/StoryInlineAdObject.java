/*
 * Declares the read-only shape of a positioned inline ad entry. builder() returns the concrete
 * builder, and createObject sets both values and builds in one call.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

public abstract class StoryInlineAdObject {
    public abstract int getPosition();

    public abstract AdObject getAdObject();

    public abstract static class Builder {
        public abstract Builder setPosition(int position);

        public abstract Builder setAdObject(AdObject adObject);

        public abstract StoryInlineAdObject build();
    }

    public static Builder builder() {
        return new AutoValue_StoryInlineAdObject.Builder();
    }

    /**
     * A null adObject makes setAdObject throw a NullPointerException before build is reached.
     */
    public static StoryInlineAdObject createObject(
            int position,
            AdObject adObject) {
        return builder()
                .setPosition(position)
                .setAdObject(adObject)
                .build();
    }
}
