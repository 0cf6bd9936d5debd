/*
 * Declares an abstract latitude and longitude value whose builder() hands out
 * AutoValue_LocationCoordinates.Builder, and that builder requires both coordinates before build
 * succeeds.
 */
package com.fentatro.dorlavia.entity.location;

public abstract class LocationCoordinates {

    public abstract double getLatitude();

    public abstract double getLongitude();

    public static Builder builder() {
        return new AutoValue_LocationCoordinates.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setLatitude(double latitude);

        public abstract Builder setLongitude(double longitude);

        public abstract LocationCoordinates build();
    }
}
