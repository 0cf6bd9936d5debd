/*
 * AutoValue value type pairing an ad-enabled flag with a list of inline ad objects. Instances come
 * either from builder(), which hands out the generated builder, or from createObject, which fills
 * both properties in one call.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;

@AutoValue
public abstract class YouMayLikeInlineAdsConfig {
    public abstract boolean isAdEnabled();

    public abstract ArrayList<StoryInlineAdObject> getStoryInlineAdObjects();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setAdEnabled(boolean value);

        public abstract Builder setStoryInlineAdObjects(ArrayList<StoryInlineAdObject> value);

        public abstract YouMayLikeInlineAdsConfig build();
    }

    public static Builder builder() {
        return new AutoValue_YouMayLikeInlineAdsConfig.Builder();
    }

    /**
     * Sets both properties before build(), so the builder's check for unset properties cannot fire
     * on this path.
     */
    public static YouMayLikeInlineAdsConfig createObject(boolean isAdEnabled, ArrayList<StoryInlineAdObject> storyInlineAdObjects) {
        return YouMayLikeInlineAdsConfig.builder().setAdEnabled(isAdEnabled).setStoryInlineAdObjects(storyInlineAdObjects).build();
    }

}
