/*
 * Immutable AdConfig value holding an enabled flag and an optional AdObject, with value-based
 * equals, hashCode and toString. Its private constructor is called only by the nested Builder,
 * whose build checks that the flag was set.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

final class AutoValue_AdConfig extends AdConfig {

  private final boolean adEnabled;

  private final AdObject adObject;

  private AutoValue_AdConfig(
      boolean adEnabled,
      AdObject adObject) {
    this.adEnabled = adEnabled;
    this.adObject = adObject;
  }

  @Override
  public boolean isAdEnabled() {
    return adEnabled;
  }

  @Override
  public AdObject getAdObject() {
    return adObject;
  }

  @Override
  public String toString() {
    return "AdConfig{"
        + "adEnabled=" + adEnabled + ", "
        + "adObject=" + adObject
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the AdConfig getters, so any AdConfig subclass with the same flag and an
    // equal (or equally null) AdObject is equal.
    if (o instanceof AdConfig) {
      AdConfig that = (AdConfig) o;
      return (this.adEnabled == that.isAdEnabled())
           && ((this.adObject == null) ? (that.getAdObject() == null) : this.adObject.equals(that.getAdObject()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are what Boolean.hashCode gives for true and false; with true and a null
    // adObject the result is (1000003 ^ 1231) * 1000003, in wrapping int arithmetic.
    h$ ^= adEnabled ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (adObject == null) ? 0 : adObject.hashCode();
    return h$;
  }

  static final class Builder extends AdConfig.Builder {
    private boolean adEnabled;
    private AdObject adObject;
    /**
     * Bit 0 records a setAdEnabled call, since a default false cannot show whether the flag was
     * set.
     */
    private byte initBits;

    @Override
    public AdConfig.Builder setAdEnabled(boolean adEnabled) {
      this.adEnabled = adEnabled;
      initBits |= (1 << 0);
      return this;
    }

    @Override
    public AdConfig.Builder setAdObject(AdObject adObject) {
      this.adObject = adObject;
      return this;
    }

    @Override
    public AdConfig build() {
      // adObject has no bit and may stay null.
      if (initBits != 0x1) {
        StringBuilder sb = new StringBuilder();
        if ((initBits & (1 << 0)) == 0) {
          sb.append(" adEnabled");
        }
        throw new IllegalStateException("Missing required properties:" + sb);
      }
      return new AutoValue_AdConfig(
          this.adEnabled,
          this.adObject);
    }
  }

}
