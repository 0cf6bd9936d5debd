/*
 * Result of an ad request: it links back to its AdsRequest and carries an id, the ad type, a
 * success flag and the payload as a plain Object, which callers must cast. builder() returns the
 * AutoValue_AdsResponse builder.
 */
package com.fentatro.dorlavia.entity;

import com.fentatro.dorlavia.entity.articleShow.ads.AdType;

public abstract class AdsResponse {

    public abstract AdsRequest getAdsRequest();
    public abstract int getId();
    public abstract AdType getType();
    public abstract Object getResponse();
    public abstract boolean isSuccess();


    public static Builder builder() {
        return new AutoValue_AdsResponse.Builder();
    }

    public static abstract class Builder {

        public abstract Builder setAdsRequest(AdsRequest adsRequest);
        public abstract Builder setId(int id);
        public abstract Builder setType(AdType adType);
        public abstract Builder setResponse(Object response);
        public abstract Builder setSuccess(boolean value);

        public abstract AdsResponse build();

    }

}
