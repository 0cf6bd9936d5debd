/*
 * Wraps a single URL as an immutable request value, created through a chained builder whose
 * build() returns it.
 */
package com.fentatro.dorlavia.entity.mapp;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PromoMappRequest {

    public static Builder builder() {
        return new AutoValue_PromoMappRequest.Builder();
    }


    public abstract String getUrl();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setUrl(String url);

        public abstract PromoMappRequest build();
    }
}
