/*
 * Abstract contract for one product tap event: common params, product name and position. builder()
 * returns the concrete AutoValue_ValmeRoTapAnalyticsParams.Builder, whose build throws unless all
 * three values are set.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

public abstract class ValmeRoTapAnalyticsParams {

    public abstract ValmeRoAnalyticsCommonParams getValmeRoAnalyticsCommonParams();

    public abstract String getProductName();

    /**
     * Must be set explicitly even when zero, or build reports it as missing.
     */
    public abstract int getPosition();

    public static Builder builder() {
        return new AutoValue_ValmeRoTapAnalyticsParams.Builder();
    }

    public abstract static class Builder {

        public abstract Builder setValmeRoAnalyticsCommonParams(ValmeRoAnalyticsCommonParams valmeRoAnalyticsCommonParams);

        public abstract Builder setProductName(String productName);

        public abstract Builder setPosition(int position);

        public abstract ValmeRoTapAnalyticsParams build();
    }

}
