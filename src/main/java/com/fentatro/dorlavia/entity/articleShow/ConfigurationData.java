/*
 * A value type holding detail-screen configuration: a backfill timeout, a publisher icon source,
 * the DetailUrls, the DetailTranslations and a CalnoNor object. AutoValue supplies the
 * implementation and builder, with one setter for each getter.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;

@AutoValue
public abstract class ConfigurationData {
    /**
     * Returns a fresh, empty builder, so callers set each property and then call build.
     */
    public static Builder builder() {
        return new AutoValue_ConfigurationData.Builder();
    }
    /**
     * A primitive long, so a value of 0 is indistinguishable from one that was never meaningfully
     * chosen.
     */
    public abstract long getTimeOutForDFPBackfillByCTN();

    public abstract String getPubIconSrc();

    public abstract DetailUrls  getUrls();

    public abstract  DetailTranslations getDetailTranslations();

    public abstract CalnoNor getCalnoNor();

 @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setDetailTranslations(DetailTranslations value);

        public abstract Builder setPubIconSrc(String value);

        public abstract Builder setTimeOutForDFPBackfillByCTN(long value);

     public abstract Builder setCalnoNor(CalnoNor value);
     public abstract Builder setUrls(DetailUrls value);
        public abstract ConfigurationData build();
    }
}
