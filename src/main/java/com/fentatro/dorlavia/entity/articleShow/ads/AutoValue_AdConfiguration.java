/*
 * Holds one immutable set of article ad settings: five slot configurations, two inline-ad
 * configurations and a string ID, all fixed at construction. Callers fill the nested Builder
 * through its setters and then call build, which refuses to produce an instance until all seven
 * properties have non-null values. The constructor is private and build is the only caller shown,
 * so every instance's fields are non-null. That is what lets equals, hashCode and toString call
 * into them without null checks. Equality and hashing cover all seven values, so two
 * configurations built from equal parts behave the same as map or set keys.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

final class AutoValue_AdConfiguration extends AdConfiguration {

    private final AdConfig mastAdConfig;
    private final AdConfig DFPHeaderAdConfig;
    private final InlineAdsConfig inlineAdsConfig;
    private final YouMayLikeInlineAdsConfig youMayLikeInlineAdsConfig;
    private final AdConfig endOfArticleAdConfig;
    private final AdConfig endOfPageAdConfig;
    private final String aroundTheWebID;

    /**
     * Stores the arguments as given with no checks, because build has already rejected nulls
     * before calling it.
     */
    private AutoValue_AdConfiguration(
            AdConfig mastAdConfig,
            AdConfig DFPHeaderAdConfig,
            InlineAdsConfig inlineAdsConfig,
            YouMayLikeInlineAdsConfig youMayLikeInlineAdsConfig,
            AdConfig endOfArticleAdConfig,
            AdConfig endOfPageAdConfig,
            String aroundTheWebID) {
        this.mastAdConfig = mastAdConfig;
        this.DFPHeaderAdConfig = DFPHeaderAdConfig;
        this.inlineAdsConfig = inlineAdsConfig;
        this.youMayLikeInlineAdsConfig = youMayLikeInlineAdsConfig;
        this.endOfArticleAdConfig = endOfArticleAdConfig;
        this.endOfPageAdConfig = endOfPageAdConfig;
        this.aroundTheWebID = aroundTheWebID;
    }

    @Override
    public AdConfig getMastAdConfig() {
        return mastAdConfig;
    }

    @Override
    public AdConfig getDFPHeaderAdConfig() {
        return DFPHeaderAdConfig;
    }

    @Override
    public InlineAdsConfig getInlineAdsConfig() {
        return inlineAdsConfig;
    }

    @Override
    public YouMayLikeInlineAdsConfig getYouMayLikeInlineAdsConfig() {
        return youMayLikeInlineAdsConfig;
    }

    @Override
    public AdConfig getEndOfArticleAdConfig() {
        return endOfArticleAdConfig;
    }

    @Override
    public AdConfig getEndOfPageAdConfig() {
        return endOfPageAdConfig;
    }

    @Override
    public String getAroundTheWebID() {
        return aroundTheWebID;
    }

    @Override
    public String toString() {
        return "AdConfiguration{"
                + "mastAdConfig=" + mastAdConfig
                + ", DFPHeaderAdConfig=" + DFPHeaderAdConfig
                + ", inlineAdsConfig=" + inlineAdsConfig
                + ", youMayLikeInlineAdsConfig=" + youMayLikeInlineAdsConfig
                + ", endOfArticleAdConfig=" + endOfArticleAdConfig
                + ", endOfPageAdConfig=" + endOfPageAdConfig
                + ", aroundTheWebID=" + aroundTheWebID
                + "}";
    }

    /**
     * Compares against any AdConfiguration, not just this class, and reads the other side through
     * its getters. Calling equals on this side's fields cannot throw a NullPointerException,
     * because build guarantees they are all set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AdConfiguration) {
            AdConfiguration that = (AdConfiguration) o;
            return (this.mastAdConfig.equals(that.getMastAdConfig()))
                    && (this.DFPHeaderAdConfig.equals(that.getDFPHeaderAdConfig()))
                    && (this.inlineAdsConfig.equals(that.getInlineAdsConfig()))
                    && (this.youMayLikeInlineAdsConfig.equals(that.getYouMayLikeInlineAdsConfig()))
                    && (this.endOfArticleAdConfig.equals(that.getEndOfArticleAdConfig()))
                    && (this.endOfPageAdConfig.equals(that.getEndOfPageAdConfig()))
                    && (this.aroundTheWebID.equals(that.getAroundTheWebID()));
        }
        return false;
    }

    /**
     * Folds the seven field hashes in declaration order. Each step multiplies the running value by
     * 1000003, letting int overflow wrap, and then XORs in the next field's hash. Starting from h
     * = 1, if mastAdConfig hashed to 0 the value after the first pair would be 1000003. The next
     * step multiplies that again before mixing in DFPHeaderAdConfig.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= mastAdConfig.hashCode();
        h *= 1000003;
        h ^= DFPHeaderAdConfig.hashCode();
        h *= 1000003;
        h ^= inlineAdsConfig.hashCode();
        h *= 1000003;
        h ^= youMayLikeInlineAdsConfig.hashCode();
        h *= 1000003;
        h ^= endOfArticleAdConfig.hashCode();
        h *= 1000003;
        h ^= endOfPageAdConfig.hashCode();
        h *= 1000003;
        h ^= aroundTheWebID.hashCode();
        return h;
    }

    /**
     * Mutable collector for the seven properties. Its fields start null, and a setter may be
     * called again to replace a value before build.
     */
    static final class Builder extends AdConfiguration.Builder {
        private AdConfig mastAdConfig;
        private AdConfig DFPHeaderAdConfig;
        private InlineAdsConfig inlineAdsConfig;
        private YouMayLikeInlineAdsConfig youMayLikeInlineAdsConfig;
        private AdConfig endOfArticleAdConfig;
        private AdConfig endOfPageAdConfig;
        private String aroundTheWebID;
        /**
         * Each setter rejects null at once with a NullPointerException naming the property, so the
         * failure points at the call that passed it rather than surfacing later in build. Each
         * setter returns this so calls can be chained.
         */
        @Override
        public AdConfiguration.Builder setMastAdConfig(AdConfig mastAdConfig) {
            if (mastAdConfig == null) {
                throw new NullPointerException("Null mastAdConfig");
            }
            this.mastAdConfig = mastAdConfig;
            return this;
        }
        @Override
        public AdConfiguration.Builder setDFPHeaderAdConfig(AdConfig DFPHeaderAdConfig) {
            if (DFPHeaderAdConfig == null) {
                throw new NullPointerException("Null DFPHeaderAdConfig");
            }
            this.DFPHeaderAdConfig = DFPHeaderAdConfig;
            return this;
        }
        @Override
        public AdConfiguration.Builder setInlineAdsConfig(InlineAdsConfig inlineAdsConfig) {
            if (inlineAdsConfig == null) {
                throw new NullPointerException("Null inlineAdsConfig");
            }
            this.inlineAdsConfig = inlineAdsConfig;
            return this;
        }
        @Override
        public AdConfiguration.Builder setYouMayLikeInlineAdsConfig(YouMayLikeInlineAdsConfig youMayLikeInlineAdsConfig) {
            if (youMayLikeInlineAdsConfig == null) {
                throw new NullPointerException("Null youMayLikeInlineAdsConfig");
            }
            this.youMayLikeInlineAdsConfig = youMayLikeInlineAdsConfig;
            return this;
        }
        @Override
        public AdConfiguration.Builder setEndOfArticleAdConfig(AdConfig endOfArticleAdConfig) {
            if (endOfArticleAdConfig == null) {
                throw new NullPointerException("Null endOfArticleAdConfig");
            }
            this.endOfArticleAdConfig = endOfArticleAdConfig;
            return this;
        }
        @Override
        public AdConfiguration.Builder setEndOfPageAdConfig(AdConfig endOfPageAdConfig) {
            if (endOfPageAdConfig == null) {
                throw new NullPointerException("Null endOfPageAdConfig");
            }
            this.endOfPageAdConfig = endOfPageAdConfig;
            return this;
        }
        @Override
        public AdConfiguration.Builder setAroundTheWebID(String aroundTheWebID) {
            if (aroundTheWebID == null) {
                throw new NullPointerException("Null aroundTheWebID");
            }
            this.aroundTheWebID = aroundTheWebID;
            return this;
        }
        /**
         * Checks all seven properties in one condition. The per-field checks below run only on
         * failure, so the message lists every missing name instead of stopping at the first.
         */
        @Override
        public AdConfiguration build() {
            if (this.mastAdConfig == null
                    || this.DFPHeaderAdConfig == null
                    || this.inlineAdsConfig == null
                    || this.youMayLikeInlineAdsConfig == null
                    || this.endOfArticleAdConfig == null
                    || this.endOfPageAdConfig == null
                    || this.aroundTheWebID == null) {
                // Each name is appended with a leading space. For example, if only inlineAdsConfig
                // and aroundTheWebID were unset, the message reads "Missing required properties:
                // inlineAdsConfig aroundTheWebID".
                StringBuilder missing = new StringBuilder();
                if (this.mastAdConfig == null) {
                    missing.append(" mastAdConfig");
                }
                if (this.DFPHeaderAdConfig == null) {
                    missing.append(" DFPHeaderAdConfig");
                }
                if (this.inlineAdsConfig == null) {
                    missing.append(" inlineAdsConfig");
                }
                if (this.youMayLikeInlineAdsConfig == null) {
                    missing.append(" youMayLikeInlineAdsConfig");
                }
                if (this.endOfArticleAdConfig == null) {
                    missing.append(" endOfArticleAdConfig");
                }
                if (this.endOfPageAdConfig == null) {
                    missing.append(" endOfPageAdConfig");
                }
                if (this.aroundTheWebID == null) {
                    missing.append(" aroundTheWebID");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder keeps its values after building, so calling build again returns a new,
            // equal instance.
            return new AutoValue_AdConfiguration(
                    this.mastAdConfig,
                    this.DFPHeaderAdConfig,
                    this.inlineAdsConfig,
                    this.youMayLikeInlineAdsConfig,
                    this.endOfArticleAdConfig,
                    this.endOfPageAdConfig,
                    this.aroundTheWebID);
        }
    }
}
