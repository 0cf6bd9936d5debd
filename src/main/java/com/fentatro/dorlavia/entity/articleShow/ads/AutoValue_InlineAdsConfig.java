/*
 * Holds whether inline ads are enabled, together with a list of positioned inline ad entries,
 * built through the nested Builder. Only the enabled flag is required. The list may be left null,
 * and equals, hashCode and toString all handle that null.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import java.util.ArrayList;

final class AutoValue_InlineAdsConfig extends InlineAdsConfig {

    private final boolean adEnabled;
    private final ArrayList<StoryInlineAdObject> storyInlineAdObjects;

    private AutoValue_InlineAdsConfig(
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
        return "InlineAdsConfig{"
                + "adEnabled=" + adEnabled
                + ", storyInlineAdObjects=" + storyInlineAdObjects
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InlineAdsConfig) {
            InlineAdsConfig that = (InlineAdsConfig) o;
            // Two configs with null lists are equal. A null list never equals an empty one,
            // because the non-null side's equals or the null check decides.
            return (this.adEnabled == that.isAdEnabled())
                    && ((this.storyInlineAdObjects == null) ? (that.getStoryInlineAdObjects() == null) : this.storyInlineAdObjects.equals(that.getStoryInlineAdObjects()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Uses 1231 for true and 1237 for false, the same values Boolean.hashCode returns.
        h ^= adEnabled ? 1231 : 1237;
        h *= 1000003;
        h ^= (storyInlineAdObjects == null) ? 0 : storyInlineAdObjects.hashCode();
        return h;
    }

    static final class Builder extends InlineAdsConfig.Builder {
        private boolean adEnabled;
        private ArrayList<StoryInlineAdObject> storyInlineAdObjects;
        /**
         * Bit 0 marks that setAdEnabled was called, since the default false could not otherwise be
         * told apart from an explicit false.
         */
        private byte set$0;
        @Override
        public InlineAdsConfig.Builder setAdEnabled(boolean adEnabled) {
            this.adEnabled = adEnabled;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public InlineAdsConfig.Builder setStoryInlineAdObjects(ArrayList<StoryInlineAdObject> storyInlineAdObjects) {
            this.storyInlineAdObjects = storyInlineAdObjects;
            return this;
        }
        @Override
        public InlineAdsConfig build() {
            // Fails only when adEnabled was never set. A missing list is allowed and passed
            // through as null.
            if (set$0 != 1) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & 1) == 0) {
                    missing.append(" adEnabled");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_InlineAdsConfig(
                    this.adEnabled,
                    this.storyInlineAdObjects);
        }
    }
}
