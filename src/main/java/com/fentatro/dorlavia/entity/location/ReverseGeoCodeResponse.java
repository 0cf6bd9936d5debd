/*
 * Declares an abstract country code, city and state value. builder() returns
 * AutoValue_ReverseGeoCodeResponse.Builder, whose setters reject null and whose build fails unless
 * all three were set.
 */
package com.fentatro.dorlavia.entity.location;

public abstract class ReverseGeoCodeResponse {

    public abstract String getCountryCode();

    public abstract String getCity();

    public abstract String getState();

    public static Builder builder() {
        return new AutoValue_ReverseGeoCodeResponse.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setCountryCode(String countryCode);

        public abstract Builder setCity(String city);

        public abstract Builder setState(String state);

        public abstract ReverseGeoCodeResponse build();
    }
}
