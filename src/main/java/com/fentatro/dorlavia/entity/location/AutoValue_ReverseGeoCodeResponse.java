/*
 * Holds an immutable country code, city and state, created only through the nested builder because
 * the constructor is private. Each setter throws NullPointerException on null, and build throws
 * IllegalStateException naming every property that was never set. All three fields are therefore
 * non-null in any instance. equals and hashCode rely on that and dereference the fields without
 * null checks.
 */
package com.fentatro.dorlavia.entity.location;

final class AutoValue_ReverseGeoCodeResponse extends ReverseGeoCodeResponse {

  private final String countryCode;

  private final String city;

  private final String state;

  private AutoValue_ReverseGeoCodeResponse(
      String countryCode,
      String city,
      String state) {
    this.countryCode = countryCode;
    this.city = city;
    this.state = state;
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
  public String toString() {
    return "ReverseGeoCodeResponse{"
        + "countryCode=" + countryCode + ", "
        + "city=" + city + ", "
        + "state=" + state
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReverseGeoCodeResponse) {
      ReverseGeoCodeResponse that = (ReverseGeoCodeResponse) o;
      // Accepts any ReverseGeoCodeResponse subtype and compares through its getters, using
      // case-sensitive String equality on all three values.
      return (this.countryCode.equals(that.getCountryCode()))
           && (this.city.equals(that.getCity()))
           && (this.state.equals(that.getState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each multiply by 1000003 before the next XOR makes the hash depend on field order, so
    // swapping the city and state values generally changes it.
    h *= 1000003;
    h ^= countryCode.hashCode();
    h *= 1000003;
    h ^= city.hashCode();
    h *= 1000003;
    h ^= state.hashCode();
    return h;
  }

  static final class Builder extends ReverseGeoCodeResponse.Builder {
    private String countryCode;
    private String city;
    private String state;
    Builder() {
    }
    @Override
    public ReverseGeoCodeResponse.Builder setCountryCode(String countryCode) {
      if (countryCode == null) {
        throw new NullPointerException("Null countryCode");
      }
      this.countryCode = countryCode;
      return this;
    }
    @Override
    public ReverseGeoCodeResponse.Builder setCity(String city) {
      if (city == null) {
        throw new NullPointerException("Null city");
      }
      this.city = city;
      return this;
    }
    @Override
    public ReverseGeoCodeResponse.Builder setState(String state) {
      if (state == null) {
        throw new NullPointerException("Null state");
      }
      this.state = state;
      return this;
    }
    @Override
    public ReverseGeoCodeResponse build() {
      // The setters already block null, so a null here means that setter was never called.
      if (countryCode == null
          || city == null
          || state == null) {
        StringBuilder missing = new StringBuilder();
        if (countryCode == null) {
          missing.append(" countryCode");
        }
        if (city == null) {
          missing.append(" city");
        }
        if (state == null) {
          missing.append(" state");
        }
        // With only countryCode set, the message is "Missing required properties: city state".
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ReverseGeoCodeResponse(
          this.countryCode,
          this.city,
          this.state);
    }
  }

}
