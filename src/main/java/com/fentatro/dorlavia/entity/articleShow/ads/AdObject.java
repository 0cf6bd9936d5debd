/*
 * Immutable description of one ad request: its AdType, a backfill AdType, the ad code, a backfill
 * ad code and a DFP response timeout held as a long. Instances come from builder() or from the
 * createObject shortcuts, and every one of these starts from the builder's zero timeout.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdObject {

    public abstract AdType getAdType();

    public abstract AdType getBackFillAdType();

    public abstract long getDFPResponseTimeOut();

    public abstract String getAdCode();

    public abstract String getCtnBackFillAdCode();

    @AutoValue.Builder
                          public static abstract class Builder {

                              public abstract Builder setAdType(AdType adType);

                              public abstract Builder setBackFillAdType(AdType adType);

                              public abstract Builder setAdCode(String adCode);

                              public abstract Builder setCtnBackFillAdCode(String ctnBackFillAdCode);

                              public abstract Builder setDFPResponseTimeOut(long timeOut);

                              public abstract AdObject build();
    }

    /**
     * Seeds the timeout with 0L so callers that do not use it need not set it; the other
     * properties have no default and are still required by build().
     */
    public static Builder builder(){
        return new AutoValue_AdObject.Builder()
                .setDFPResponseTimeOut(0L);
    }

    // build you ad object
    public static AdObject createObject(String adCode, AdType type, String backFillAdCode){
        // Sets the ad code, type and backfill code, while the timeout keeps the 0L from builder().
        return builder()
                .setAdCode(adCode)
                .setAdType(type)
                .setCtnBackFillAdCode(backFillAdCode)
                .build();
    }

    /**
     * Sets only the ad code and type on top of builder()'s zero timeout.
     */
    public static AdObject createObject(String adCode, AdType type){
        return builder()
                .setAdCode(adCode)
                .setAdType(type)
                .build();
    }

}
