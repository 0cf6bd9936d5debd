/*
 * Holds whether 'you may like' inline ads are enabled, plus a list of positioned inline ad
 * entries, in the same shape as InlineAdsConfig. Only the enabled flag must be set in the nested
 * Builder. The list may stay null, and equals, hashCode and toString accept that. Equality is
 * checked against any YouMayLikeInlineAdsConfig through its getters, so another implementation
 * with matching values compares equal.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import java.util.ArrayList;

final class AutoValue_YouMayLikeInlineAdsConfig extends YouMayLikeInlineAdsConfig {

    private final boolean adEnabled;
    private final ArrayList<StoryInlineAdObject> storyInlineAdObjects;

    private AutoValue_YouMayLikeInlineAdsConfig(
            boolean adEnabled,
            ArrayList<StoryInlineAdObject> storyInlineAdObjects) {
        this.adEnabled = adEnabled;
        this.storyInlineAdObjects = storyInlineAdObjects;
    }

    @Override
    public boolean isAdEnabled() {
        return adEnabled;
    }

    @Override
    public ArrayList<StoryInlineAdObject> getStoryInlineAdObjects() {
        return storyInlineAdObjects;
    }

    @Override
    public String toString() {
        return "YouMayLikeInlineAdsConfig{"
                + "adEnabled=" + adEnabled
                + ", storyInlineAdObjects=" + storyInlineAdObjects
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof YouMayLikeInlineAdsConfig) {
            YouMayLikeInlineAdsConfig that = (YouMayLikeInlineAdsConfig) o;
            // Null lists on both sides count as equal, but a null list never equals an empty one.
            return (this.adEnabled == that.isAdEnabled())
                    && ((this.storyInlineAdObjects == null) ? (that.getStoryInlineAdObjects() == null) : this.storyInlineAdObjects.equals(that.getStoryInlineAdObjects()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the flag
        // hashes the way a Boolean would.
        h ^= adEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= (storyInlineAdObjects == null) ? 0 : storyInlineAdObjects.hashCode();
        return h;
    }

    static final class Builder extends YouMayLikeInlineAdsConfig.Builder {
        private boolean adEnabled;
        private ArrayList<StoryInlineAdObject> storyInlineAdObjects;
        /**
         * Bit 0 marks that setAdEnabled was called. Without it, an explicit false would look
         * unset.
         */
        private byte set$0;
        @Override
        public YouMayLikeInlineAdsConfig.Builder setAdEnabled(boolean adEnabled) {
            this.adEnabled = adEnabled;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public YouMayLikeInlineAdsConfig.Builder setStoryInlineAdObjects(ArrayList<StoryInlineAdObject> storyInlineAdObjects) {
            this.storyInlineAdObjects = storyInlineAdObjects;
            return this;
        }
        @Override
        public YouMayLikeInlineAdsConfig build() {
            // The only required property is adEnabled, so a builder given just the flag still
            // builds, leaving the list null.
            if (set$0 != 1) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & 1) == 0) {
                    missing.append(" adEnabled");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_YouMayLikeInlineAdsConfig(
                    this.adEnabled,
                    this.storyInlineAdObjects);
        }
    }
}
