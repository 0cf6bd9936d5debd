/*
 * Holds an immutable latitude and longitude pair, built through a nested builder that records
 * which of the two values were set. The constructor is private and only Builder.build calls it.
 * build refuses to run until both setters have been called, so every instance carries two
 * explicitly supplied values.
 */
package com.fentatro.dorlavia.entity.location;

final class AutoValue_LocationCoordinates extends LocationCoordinates {

  private final double latitude;

  private final double longitude;

  private AutoValue_LocationCoordinates(
      double latitude,
      double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  @Override
  public double getLatitude() {
    return latitude;
  }

  @Override
  public double getLongitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "LocationCoordinates{"
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationCoordinates) {
      LocationCoordinates that = (LocationCoordinates) o;
      // Comparing raw bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
      // matches hashCode below.
      return (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.getLatitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.getLongitude()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit pattern into 32 bits, and the compound assignment narrows the long to int.
    // For (0.0, 0.0) both folds are 0, so the result is 1000003 squared with int overflow, which
    // is -721379959.
    h ^= (Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude);
    h *= 1000003;
    h ^= (Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude);
    return h;
  }

  static final class Builder extends LocationCoordinates.Builder {
    private double latitude;
    private double longitude;
    /**
     * Bit 0 records latitude and bit 1 records longitude, so build needs the value 3.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public LocationCoordinates.Builder setLatitude(double latitude) {
      this.latitude = latitude;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public LocationCoordinates.Builder setLongitude(double longitude) {
      this.longitude = longitude;
      set$0 |= (byte) (1 << 1);
      return this;
    }
    @Override
    public LocationCoordinates build() {
      if (set$0 != 3) {
        StringBuilder missing = new StringBuilder();
        // Setting only latitude leaves the value 1, so the message reads "Missing required
        // properties: longitude".
        if ((set$0 & 1) == 0) {
          missing.append(" latitude");
        }
        if ((set$0 & (1 << 1)) == 0) {
          missing.append(" longitude");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_LocationCoordinates(
          this.latitude,
          this.longitude);
    }
  }

}
