/*
 * Describes a geographic location as five strings: country code, continent, state, city and region
 * code. Instances are made through builder().
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class GeoInfo {
    public abstract String getCountryCode();

    public abstract String getContinent();

    public abstract String getState();

    public abstract String getCity();

    public abstract String getRegionCode();

    public static Builder builder() {
        return new AutoValue_GeoInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setCountryCode(String countryCode);

        public abstract Builder setContinent(String continent);

        public abstract Builder setState(String state);

        public abstract Builder setCity(String city);

        public abstract Builder setRegionCode(String regionCode);

        public abstract GeoInfo build();
    }
}
