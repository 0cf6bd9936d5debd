/*
 * Immutable geographic value made of a country code, city, state, region code and continent,
 * created only through the nested Builder because the constructor is private. countryCode and city
 * are required: their setters reject null, and build() throws if either was never set. The other
 * three may stay null. equals, hashCode and toString cover all five properties.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

final class AutoValue_GeoInfo extends GeoInfo {

    private final String countryCode;
    private final String city;
    private final String state;
    private final String regionCode;
    private final String continent;

    /**
     * Does no checks of its own; the non-null countryCode and city that equals and hashCode
     * dereference are guaranteed only by build().
     */
    private AutoValue_GeoInfo(
            String countryCode,
            String city,
            String state,
            String regionCode,
            String continent) {
        this.countryCode = countryCode;
        this.city = city;
        this.state = state;
        this.regionCode = regionCode;
        this.continent = continent;
    }

    @Override
    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getRegionCode() {
        return regionCode;
    }

    @Override
    public String getContinent() {
        return continent;
    }

    @Override
    public String toString() {
        return "GeoInfo{"
                + "countryCode=" + countryCode + ", "
                + "city=" + city + ", "
                + "state=" + state + ", "
                + "regionCode=" + regionCode + ", "
                + "continent=" + continent
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any GeoInfo through its getters: countryCode and city directly, the
        // three optional strings null-aware. Example: two values that differ only in state, null
        // in one and "" in the other, are not equal.
        if (o instanceof GeoInfo) {
            GeoInfo that = (GeoInfo) o;
            return (this.countryCode.equals(that.getCountryCode()))
                    && (this.city.equals(that.getCity()))
                    && ((this.state == null) ? (that.getState() == null) : this.state.equals(that.getState()))
                    && ((this.regionCode == null) ? (that.getRegionCode() == null) : this.regionCode.equals(that.getRegionCode()))
                    && ((this.continent == null) ? (that.getContinent() == null) : this.continent.equals(that.getContinent()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same multiply-by-1000003-then-XOR scheme as equals' field order; an optional property
        // that is null contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= this.countryCode.hashCode();
        h *= 1000003;
        h ^= this.city.hashCode();
        h *= 1000003;
        h ^= (state == null) ? 0 : this.state.hashCode();
        h *= 1000003;
        h ^= (regionCode == null) ? 0 : this.regionCode.hashCode();
        h *= 1000003;
        h ^= (continent == null) ? 0 : this.continent.hashCode();
        return h;
    }

    static final class Builder extends GeoInfo.Builder {
        private String countryCode;
        private String city;
        private String state;
        private String regionCode;
        private String continent;
        Builder() {
        }
        @Override
        public GeoInfo.Builder setCountryCode(String countryCode) {
            if (countryCode == null) {
                throw new NullPointerException("Null countryCode");
            }
            this.countryCode = countryCode;
            return this;
        }
        @Override
        public GeoInfo.Builder setCity(String city) {
            if (city == null) {
                throw new NullPointerException("Null city");
            }
            this.city = city;
            return this;
        }
        /**
         * Optional like regionCode and continent, so null is accepted here and stored as is.
         */
        @Override
        public GeoInfo.Builder setState(String state) {
            this.state = state;
            return this;
        }
        @Override
        public GeoInfo.Builder setRegionCode(String regionCode) {
            this.regionCode = regionCode;
            return this;
        }
        @Override
        public GeoInfo.Builder setContinent(String continent) {
            this.continent = continent;
            return this;
        }
        @Override
        public GeoInfo build() {
            // Gathers the names of unset required properties; an empty string means nothing is
            // missing. Example: if neither setter was called, the exception reads "Missing
            // required properties: countryCode city".
            String missing = "";
            if (this.countryCode == null) {
                missing += " countryCode";
            }
            if (this.city == null) {
                missing += " city";
            }
            if (missing.isEmpty()) {
                return new AutoValue_GeoInfo(
                        this.countryCode,
                        this.city,
                        this.state,
                        this.regionCode,
                        this.continent);
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
    }

}
