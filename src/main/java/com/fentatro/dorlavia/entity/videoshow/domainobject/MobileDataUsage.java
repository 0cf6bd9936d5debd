/*
 * Holds the title and button text of a mobile-data usage prompt. It can be filled directly through
 * builder() or copied from a MobileDataUsageResponse.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.videoshow.reponse.MobileDataUsageResponse;

@AutoValue
public abstract class MobileDataUsage {
    public abstract String getTitle();

    public abstract String getButtonText();

    public static Builder builder() {
        return new AutoValue_MobileDataUsage.Builder();
    }

    /**
     * Returns a filled Builder rather than a MobileDataUsage, so the caller must still call
     * build(). If the response returns null for either value, the non-nullable setter rejects it.
     */
    public static Builder setMobileDataUsageModel(MobileDataUsageResponse mobileDataUsageResponse) {
        return builder().setButtonText(mobileDataUsageResponse.getButtonText()).setTitle(mobileDataUsageResponse.getTitle());
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTitle(String title);

        public abstract Builder setButtonText(String buttonText);

        public abstract MobileDataUsage build();
    }
}
