/*
 * Immutable AutoValue record holding the publication, affiliate name and section configuration for
 * product ad events. It is created through builder() and then set as the common part of a tap
 * event through ValmeRoTapAnalyticsParams.Builder. Because ValmeRoTapAnalyticsParams compares and
 * hashes this object, its value equality carries over to tap events.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.photoshow.amazonbanners.ValmeRoSectionSpecificConfiguration;

/**
 * Fields shared by product ad analytics events, embedded in each ValmeRoTapAnalyticsParams. All
 * three are required, so build throws if any is left unset.
 */
@AutoValue
public abstract class ValmeRoAnalyticsCommonParams {

    public abstract PublicationInformation getPublicationInformation();

    public abstract String getAffiliateName();

    /**
     * Equality of this record depends on ValmeRoSectionSpecificConfiguration's own equals.
     */
    public abstract ValmeRoSectionSpecificConfiguration getValmeRoSectionSpecificConfiguration();

    public static Builder builder() {
        return new AutoValue_ValmeRoAnalyticsCommonParams.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);

        public abstract Builder setAffiliateName(String affiliateName);

        public abstract Builder setValmeRoSectionSpecificConfiguration(ValmeRoSectionSpecificConfiguration valmeRoSectionSpecificConfiguration);

        public abstract ValmeRoAnalyticsCommonParams build();
    }

}
