/*
 * Pairs an ad subtype with an ads response as an immutable value, created through Builder with
 * both setters called before build.
 */
package com.fentatro.dorlavia.entity;

import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;

public abstract class PhotoBottomAdsResponse {

    public abstract AdSubType getAdSubType();

    public abstract AdsResponse getAdsResponse();

    public static Builder builder() {
        return new AutoValue_PhotoBottomAdsResponse.Builder();
    }

    public abstract static class Builder{
        public abstract Builder setAdSubType(AdSubType adSubType);

        public abstract Builder setAdsResponse(AdsResponse adsResponse);

        public abstract PhotoBottomAdsResponse build();
    }
}
