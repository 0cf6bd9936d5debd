/*
 * Holds detail-page configuration as an immutable value built through a nested builder. Callers
 * set properties on the Builder and call build(), which throws if a required property is absent.
 * The object returns what it was given, and its equals and hashCode cover all five properties in
 * the same order.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;

/**
 * Holds configuration values. urls, detailTranslations and calnoNor must be non-null,
 * pubIconSrc may be null, and the long timeout is required but may be any value.
 */
final class AutoValue_ConfigurationData extends ConfigurationData {

  private final DetailUrls urls;

  private final DetailTranslations detailTranslations;

  private final CalnoNor calnoNor;

  private final String pubIconSrc;

  /**
   * Because this is a primitive long, it can never be null, so the builder tracks whether it was
   * given with a separate bit.
   */
  private final long timeOutForDFPBackfillByCTN;

  private AutoValue_ConfigurationData(
      DetailUrls urls,
      DetailTranslations detailTranslations,
      CalnoNor calnoNor,
      String pubIconSrc,
      long timeOutForDFPBackfillByCTN) {
    this.urls = urls;
    this.detailTranslations = detailTranslations;
    this.calnoNor = calnoNor;
    this.pubIconSrc = pubIconSrc;
    this.timeOutForDFPBackfillByCTN = timeOutForDFPBackfillByCTN;
  }

  @Override
  public DetailUrls getUrls() {
    return urls;
  }

  @Override
  public DetailTranslations getDetailTranslations() {
    return detailTranslations;
  }

  @Override
  public CalnoNor getCalnoNor() {
    return calnoNor;
  }

  @Override
  public String getPubIconSrc() {
    return pubIconSrc;
  }

  @Override
  public long getTimeOutForDFPBackfillByCTN() {
    return timeOutForDFPBackfillByCTN;
  }

  @Override
  public String toString() {
    return "ConfigurationData{"
        + "urls=" + urls + ", "
        + "detailTranslations=" + detailTranslations + ", "
        + "calnoNor=" + calnoNor + ", "
        + "pubIconSrc=" + pubIconSrc + ", "
        + "timeOutForDFPBackfillByCTN=" + timeOutForDFPBackfillByCTN
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigurationData) {
      ConfigurationData that = (ConfigurationData) o;
      // Only pubIconSrc is compared null-aware; the three required objects call equals directly
      // because build() never lets them be null.
      return this.urls.equals(that.getUrls())
          && this.detailTranslations.equals(that.getDetailTranslations())
          && this.calnoNor.equals(that.getCalnoNor())
          && (this.pubIconSrc == null ? that.getPubIconSrc() == null : this.pubIconSrc.equals(that.getPubIconSrc()))
          && (this.timeOutForDFPBackfillByCTN == that.getTimeOutForDFPBackfillByCTN());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.urls.hashCode();
    h$ *= 1000003;
    h$ ^= this.detailTranslations.hashCode();
    h$ *= 1000003;
    h$ ^= this.calnoNor.hashCode();
    h$ *= 1000003;
    h$ ^= (pubIconSrc == null) ? 0 : this.pubIconSrc.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit value into 32 bits by XORing the high half into the low half. For example,
    // 5000 contributes 5000, and 1L << 32 contributes 1.
    h$ ^= (int) ((timeOutForDFPBackfillByCTN >>> 32) ^ timeOutForDFPBackfillByCTN);
    return h$;
  }

  static final class Builder extends ConfigurationData.Builder {
    private DetailUrls urls;
    private DetailTranslations detailTranslations;
    private CalnoNor calnoNor;
    private String pubIconSrc;
    private long timeOutForDFPBackfillByCTN;
    /**
     * Bit 1 records that the timeout was set, so a timeout of 0 still counts as given.
     */
    private byte set$0;
    Builder() {
    }

    @Override
    public ConfigurationData.Builder setUrls(DetailUrls urls) {
      if (urls == null) {
        throw new NullPointerException("Null urls");
      }
      this.urls = urls;
      return this;
    }

    @Override
    public ConfigurationData.Builder setDetailTranslations(DetailTranslations detailTranslations) {
      if (detailTranslations == null) {
        throw new NullPointerException("Null detailTranslations");
      }
      this.detailTranslations = detailTranslations;
      return this;
    }

    @Override
    public ConfigurationData.Builder setCalnoNor(CalnoNor calnoNor) {
      if (calnoNor == null) {
        throw new NullPointerException("Null calnoNor");
      }
      this.calnoNor = calnoNor;
      return this;
    }

    @Override
    public ConfigurationData.Builder setPubIconSrc(String pubIconSrc) {
      this.pubIconSrc = pubIconSrc;
      return this;
    }

    @Override
    public ConfigurationData.Builder setTimeOutForDFPBackfillByCTN(long timeOutForDFPBackfillByCTN) {
      this.timeOutForDFPBackfillByCTN = timeOutForDFPBackfillByCTN;
      set$0 |= (byte) 1;
      return this;
    }

    @Override
    public ConfigurationData build() {
      // Builds only when the timeout bit is set and all three required objects are non-null.
      if (set$0 == 1
          && urls != null
          && detailTranslations != null
          && calnoNor != null) {
        return new AutoValue_ConfigurationData(
            this.urls,
            this.detailTranslations,
            this.calnoNor,
            this.pubIconSrc,
            this.timeOutForDFPBackfillByCTN);
      }
      // Lists each absent required property with a leading space. For example, if only calnoNor
      // and the timeout were never set, the message reads "Missing required properties: calnoNor
      // timeOutForDFPBackfillByCTN".
      StringBuilder missing = new StringBuilder();
      if (urls == null) {
        missing.append(" urls");
      }
      if (detailTranslations == null) {
        missing.append(" detailTranslations");
      }
      if (calnoNor == null) {
        missing.append(" calnoNor");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" timeOutForDFPBackfillByCTN");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
