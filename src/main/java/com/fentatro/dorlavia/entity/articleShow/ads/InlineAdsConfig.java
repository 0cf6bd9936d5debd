/*
 * Declares the read-only shape of an inline ad configuration and its builder. builder() returns
 * the concrete builder, and createObject sets both values and builds in one call.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import java.util.ArrayList;

public abstract class InlineAdsConfig {
    public abstract boolean isAdEnabled();

    public abstract ArrayList<StoryInlineAdObject> getStoryInlineAdObjects();

    public abstract static class Builder {
        public abstract Builder setAdEnabled(boolean adEnabled);

        public abstract Builder setStoryInlineAdObjects(ArrayList<StoryInlineAdObject> storyInlineAdObjects);

        public abstract InlineAdsConfig build();
    }

    public static Builder builder() {
        return new AutoValue_InlineAdsConfig.Builder();
    }

    /**
     * A null list is allowed here and yields a config with a null list, since only the flag is
     * required.
     */
    public static InlineAdsConfig createObject(
            boolean adEnabled,
            ArrayList<StoryInlineAdObject> storyInlineAdObjects) {
        return builder()
                .setAdEnabled(adEnabled)
                .setStoryInlineAdObjects(storyInlineAdObjects)
                .build();
    }
}
