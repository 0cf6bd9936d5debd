/*
 * Immutable coordinate pair created only through the nested Builder, which demands both
 * coordinates and rejects null. equals and hashCode rely on that and call methods on both Double
 * fields without null checks.
 */
package app.info;

final class LocationValue extends Location2 {
    private final Double latitude;
    private final Double longitude;

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    /**
     * Uses Double.equals, which compares the exact double bits. As a result, NaN equals NaN, but
     * 0.0 and -0.0 are different.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof Location2)) {
            return false;
        }
        Location2 that = (Location2) o;
        if (!this.latitude.equals(that.getLatitude()) || !this.longitude.equals(that.getLongitude())) {
            equal = false;
        }
        return equal;
    }

    /**
     * Built from Double.hashCode of latitude and then longitude, combined with the 1000003
     * multiply-and-XOR. Values that are equal under equals therefore hash alike.
     */
    public int hashCode() {
        return ((this.latitude.hashCode() ^ 1000003) * 1000003) ^ this.longitude.hashCode();
    }

    /**
     * For latitude 1.5 and longitude -2.0 this gives 'LocationModel{latitude=1.5,
     * longitude=-2.0}'.
     */
    public String toString() {
        Double latitude = this.latitude;
        String prefix = "LocationModel{latitude=";
        Double longitude = this.longitude;
        return prefix + latitude + ", longitude=" + longitude + "}";
    }

    private LocationValue(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    static final class Builder extends Location2.Builder {
        private Double latitude;
        private Double longitude;

        Builder() {
        }

        /**
         * Throws IllegalStateException listing each coordinate never set. The setters already
         * refuse null, so a null here means the setter has not been called.
         */
        public Location2 build() {
            if (this.latitude == null || this.longitude == null) {
                StringBuilder stringBuilder = new StringBuilder();
                if (this.latitude == null) {
                    stringBuilder.append(" latitude");
                }
                if (this.longitude == null) {
                    stringBuilder.append(" longitude");
                }
                throw new IllegalStateException("Missing required properties:" + stringBuilder);
            }
            return new LocationValue(this.latitude, this.longitude);
        }

        public Location2.Builder setLatitude(Double latitude) {
            if (latitude == null) {
                throw new NullPointerException("Null latitude");
            }
            this.latitude = latitude;
            return this;
        }

        public Location2.Builder setLongitude(Double longitude) {
            if (longitude == null) {
                throw new NullPointerException("Null longitude");
            }
            this.longitude = longitude;
            return this;
        }
    }
}
