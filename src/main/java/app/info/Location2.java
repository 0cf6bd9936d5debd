/*
 * Public contract for a latitude and longitude pair held as boxed Doubles. newBuilder returns the
 * builder that validates and creates it.
 */
package app.info;

public abstract class Location2 {
    public abstract Double getLatitude();

    public abstract Double getLongitude();

    public static Builder newBuilder() {
        return new LocationValue.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setLatitude(Double value);

        public abstract Builder setLongitude(Double value);

        public abstract Location2 build();
    }
}
