/*
 * Immutable per-article ad setup that groups four AdConfig slots (DFP header, end of article, end
 * of page, mast), an around-the-web ID string, and the inline and you-may-like inline ad settings.
 * It is built only through builder(). All seven properties are required, so build() throws if any
 * one is left out. Each AdConfig carries its own enabled flag, so whether a slot shows is decided
 * per slot.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdConfiguration {

    public abstract AdConfig getDFPHeaderAdConfig();

    public abstract AdConfig getEndOfArticleAdConfig();

    public abstract AdConfig getEndOfPageAdConfig();

    public abstract AdConfig getMastAdConfig();

    public abstract String getAroundTheWebID();

    public abstract InlineAdsConfig getInlineAdsConfig();

    public abstract YouMayLikeInlineAdsConfig getYouMayLikeInlineAdsConfig();

    @AutoValue.Builder
                           public static abstract class Builder {

                               public abstract Builder setDFPHeaderAdConfig(AdConfig dfpHeaderAdConfig);

                               public abstract Builder setEndOfArticleAdConfig(AdConfig endOfArticleAdConfig);

                               public abstract Builder setEndOfPageAdConfig(AdConfig endOfPageAdConfig);

                               public abstract Builder setMastAdConfig(AdConfig mastAdConfig);

                               /**
                                * The parameter name differs from the property, but AutoValue binds
                                * by the setter name, so this still sets getAroundTheWebID().
                                */
                               public abstract Builder setAroundTheWebID(String clAroundTheWebID);

                               public abstract Builder setInlineAdsConfig(InlineAdsConfig inlineAdsConfig);

                               public abstract Builder setYouMayLikeInlineAdsConfig(YouMayLikeInlineAdsConfig youMayLikeInlineAdsConfig);

                               public abstract AdConfiguration build();

    }

    public static AdConfiguration.Builder builder(){
        return new AutoValue_AdConfiguration.Builder();
    }
}
