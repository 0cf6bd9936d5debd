/*
 * Immutable holder for one product tap analytics event: the shared common params, a product name
 * and a position, built only through the nested Builder. The Builder rejects a null reference as
 * soon as it is set and records in a bit flag whether position was set. build refuses to construct
 * the object until all three values are present. equals, hashCode and toString cover exactly these
 * three fields, so two instances with equal values are interchangeable.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

final class AutoValue_ValmeRoTapAnalyticsParams extends ValmeRoTapAnalyticsParams {

  private final ValmeRoAnalyticsCommonParams valmeRoAnalyticsCommonParams;

  private final String productName;

  private final int position;

  /**
   * Private, so Builder.build is the only caller, and both reference arguments have already been
   * checked as non-null.
   */
  private AutoValue_ValmeRoTapAnalyticsParams(
      ValmeRoAnalyticsCommonParams valmeRoAnalyticsCommonParams,
      String productName,
      int position) {
    this.valmeRoAnalyticsCommonParams = valmeRoAnalyticsCommonParams;
    this.productName = productName;
    this.position = position;
  }

  @Override
  public ValmeRoAnalyticsCommonParams getValmeRoAnalyticsCommonParams() {
    return valmeRoAnalyticsCommonParams;
  }

  @Override
  public String getProductName() {
    return productName;
  }

  @Override
  public int getPosition() {
    return position;
  }

  @Override
  public String toString() {
    return "ValmeRoTapAnalyticsParams{"
        + "valmeRoAnalyticsCommonParams=" + valmeRoAnalyticsCommonParams + ", "
        + "productName=" + productName + ", "
        + "position=" + position
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the abstract type's getters, so any ValmeRoTapAnalyticsParams
    // implementation with equal fields is equal to this one.
    if (o instanceof ValmeRoTapAnalyticsParams) {
      ValmeRoTapAnalyticsParams that = (ValmeRoTapAnalyticsParams) o;
      return (this.valmeRoAnalyticsCommonParams.equals(that.getValmeRoAnalyticsCommonParams()))
           && (this.productName.equals(that.getProductName()))
           && (this.position == that.getPosition());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-and-xor over the same three fields equals compares, in the same order, so equal
    // objects hash alike; int overflow simply wraps. Traced: h becomes 1000003, is xored with the
    // common params hash, multiplied again, xored with the product name hash, multiplied again,
    // then xored with position.
    int h = 1;
    h *= 1000003;
    h ^= valmeRoAnalyticsCommonParams.hashCode();
    h *= 1000003;
    h ^= productName.hashCode();
    h *= 1000003;
    h ^= position;
    return h;
  }

  static final class Builder extends ValmeRoTapAnalyticsParams.Builder {
    private ValmeRoAnalyticsCommonParams valmeRoAnalyticsCommonParams;
    private String productName;
    private int position;
    /**
     * Bit 0 records that setPosition ran, because an int field defaults to 0 and an explicit
     * position of 0 would otherwise look unset.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ValmeRoTapAnalyticsParams.Builder setValmeRoAnalyticsCommonParams(ValmeRoAnalyticsCommonParams valmeRoAnalyticsCommonParams) {
      // A null fails here at set time rather than later in build.
      if (valmeRoAnalyticsCommonParams == null) {
        throw new NullPointerException("Null valmeRoAnalyticsCommonParams");
      }
      this.valmeRoAnalyticsCommonParams = valmeRoAnalyticsCommonParams;
      return this;
    }
    @Override
    public ValmeRoTapAnalyticsParams.Builder setProductName(String productName) {
      if (productName == null) {
        throw new NullPointerException("Null productName");
      }
      this.productName = productName;
      return this;
    }
    @Override
    public ValmeRoTapAnalyticsParams.Builder setPosition(int position) {
      this.position = position;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ValmeRoTapAnalyticsParams build() {
      // Only bit 0 is ever used, so set$0 equals exactly 1 once position has been set.
      if (set$0 != 1
          || this.valmeRoAnalyticsCommonParams == null
          || this.productName == null) {
        // Collects every missing name rather than stopping at the first; a builder given only a
        // product name throws "Missing required properties: valmeRoAnalyticsCommonParams
        // position".
        StringBuilder missing = new StringBuilder();
        if (this.valmeRoAnalyticsCommonParams == null) {
          missing.append(" valmeRoAnalyticsCommonParams");
        }
        if (this.productName == null) {
          missing.append(" productName");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" position");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ValmeRoTapAnalyticsParams(
          this.valmeRoAnalyticsCommonParams,
          this.productName,
          this.position);
    }
  }

}
