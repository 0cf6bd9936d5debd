/*
 * Abstract value type for a title and button text; builder() returns the concrete Builder, which
 * requires both strings.
 */
package com.fentatro.dorlavia.entity.videoshow.reponse;

public abstract class MobileDataUsageResponse {
    public static Builder builder() {
        return new AutoValue_MobileDataUsageResponse.Builder();
    }

    public abstract String getTitle();
    public abstract String getButtonText();

    public abstract static class Builder {
        public abstract Builder setTitle(String title);
        public abstract Builder setButtonText(String buttonText);
        public abstract MobileDataUsageResponse build();
    }
}
