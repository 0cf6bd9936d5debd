/*
 * Holds one ad request as an immutable set of thirteen values that are fixed once by the nested
 * Builder and read back through getters. Callers fill the Builder's setters in any order and then
 * call build(), which checks the required values before calling the private constructor. Within
 * this file, build() is the only place that creates an instance. Five required values are
 * primitives, tracked in a bit mask, and three are references that must not be null. The other
 * five strings may stay null, so equals and hashCode guard those five but not the three required
 * references.
 */
package com.fentatro.dorlavia.entity;

import com.fentatro.dorlavia.entity.articleShow.ads.AdType;

final class AutoValue_AdsRequest extends AdsRequest {
  private final int adIdentifierID;
  private final AdType type;
  private final AdContentType adContentType;
  private final String adCode;
  private final String sectionName;
  private final String sectionNameEng;
  private final String referrerUrl;
  private final boolean returnItemUrl;
  private final String keyWord;
  private final String customTemplateID;
  private final boolean sendAnalytics;
  private final int position;
  private final boolean backFillRequest;

  /**
   * Does no null checks itself; build() verifies type, adContentType and adCode before calling,
   * and the five remaining strings are allowed to be null.
   */
  private AutoValue_AdsRequest(
      int adIdentifierID,
      AdType type,
      AdContentType adContentType,
      String adCode,
      String sectionName,
      String sectionNameEng,
      String referrerUrl,
      boolean returnItemUrl,
      String keyWord,
      String customTemplateID,
      boolean sendAnalytics,
      int position,
      boolean backFillRequest) {
    this.adIdentifierID = adIdentifierID;
    this.type = type;
    this.adContentType = adContentType;
    this.adCode = adCode;
    this.sectionName = sectionName;
    this.sectionNameEng = sectionNameEng;
    this.referrerUrl = referrerUrl;
    this.returnItemUrl = returnItemUrl;
    this.keyWord = keyWord;
    this.customTemplateID = customTemplateID;
    this.sendAnalytics = sendAnalytics;
    this.position = position;
    this.backFillRequest = backFillRequest;
  }

  @Override
  public int getAdIdentifierID() {
    return adIdentifierID;
  }

  @Override
  public AdType getType() {
    return type;
  }

  @Override
  public AdContentType getAdContentType() {
    return adContentType;
  }

  @Override
  public String getAdCode() {
    return adCode;
  }

  @Override
  public String getSectionName() {
    return sectionName;
  }

  @Override
  public String getSectionNameEng() {
    return sectionNameEng;
  }

  @Override
  public String getReferrerUrl() {
    return referrerUrl;
  }

  @Override
  public boolean isReturnItemUrl() {
    return returnItemUrl;
  }

  @Override
  public String getKeyWord() {
    return keyWord;
  }

  @Override
  public String getCustomTemplateID() {
    return customTemplateID;
  }

  @Override
  public boolean getSendAnalytics() {
    return sendAnalytics;
  }

  @Override
  public int getPosition() {
    return position;
  }

  @Override
  public boolean isBackFillRequest() {
    return backFillRequest;
  }

  @Override
  public String toString() {
    return "AdsRequest{"
        + "adIdentifierID=" + adIdentifierID + ", "
        + "type=" + type + ", "
        + "adContentType=" + adContentType + ", "
        + "adCode=" + adCode + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionNameEng=" + sectionNameEng + ", "
        + "referrerUrl=" + referrerUrl + ", "
        + "returnItemUrl=" + returnItemUrl + ", "
        + "keyWord=" + keyWord + ", "
        + "customTemplateID=" + customTemplateID + ", "
        + "sendAnalytics=" + sendAnalytics + ", "
        + "position=" + position + ", "
        + "backFillRequest=" + backFillRequest
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any AdsRequest, not just this class, and reads the other side only through its
    // getters, so a different subclass holding the same values compares equal.
    if (o instanceof AdsRequest) {
      AdsRequest that = (AdsRequest) o;
      // type, adContentType and adCode are dereferenced without a guard because build() never
      // creates an instance with any of them null; each optional string uses the null-safe form,
      // where two nulls count as equal.
      return (this.adIdentifierID == that.getAdIdentifierID())
           && (this.type.equals(that.getType()))
           && (this.adContentType.equals(that.getAdContentType()))
           && (this.adCode.equals(that.getAdCode()))
           && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()))
           && ((this.sectionNameEng == null) ? (that.getSectionNameEng() == null) : this.sectionNameEng.equals(that.getSectionNameEng()))
           && ((this.referrerUrl == null) ? (that.getReferrerUrl() == null) : this.referrerUrl.equals(that.getReferrerUrl()))
           && (this.returnItemUrl == that.isReturnItemUrl())
           && ((this.keyWord == null) ? (that.getKeyWord() == null) : this.keyWord.equals(that.getKeyWord()))
           && ((this.customTemplateID == null) ? (that.getCustomTemplateID() == null) : this.customTemplateID.equals(that.getCustomTemplateID()))
           && (this.sendAnalytics == that.getSendAnalytics())
           && (this.position == that.getPosition())
           && (this.backFillRequest == that.isBackFillRequest());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in the same order as equals: multiply by 1000003, then XOR the field's
    // hash, letting int overflow wrap. Booleans add 1231 or 1237, the same values as
    // Boolean.hashCode, and nulls add 0. Example: the first step gives 1 * 1000003 = 1000003, and
    // XOR with adIdentifierID 5 gives 1000006. Equal objects must hash alike, so any field added
    // to equals must be added here as well.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= adIdentifierID;
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= adContentType.hashCode();
    h$ *= 1000003;
    h$ ^= adCode.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionName == null) ? 0 : sectionName.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionNameEng == null) ? 0 : sectionNameEng.hashCode();
    h$ *= 1000003;
    h$ ^= (referrerUrl == null) ? 0 : referrerUrl.hashCode();
    h$ *= 1000003;
    h$ ^= returnItemUrl ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (keyWord == null) ? 0 : keyWord.hashCode();
    h$ *= 1000003;
    h$ ^= (customTemplateID == null) ? 0 : customTemplateID.hashCode();
    h$ *= 1000003;
    h$ ^= sendAnalytics ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= backFillRequest ? 1231 : 1237;
    return h$;
  }

  /**
   * Mutable staging object whose setters return this for chaining. A setter can be called again,
   * and its last value wins.
   */
  static final class Builder extends AdsRequest.Builder {
    private int adIdentifierID;
    private AdType type;
    private AdContentType adContentType;
    private String adCode;
    private String sectionName;
    private String sectionNameEng;
    private String referrerUrl;
    private boolean returnItemUrl;
    private String keyWord;
    private String customTemplateID;
    private boolean sendAnalytics;
    private int position;
    private boolean backFillRequest;
    /**
     * Records which primitive properties were set, because an int or boolean can't be null to show
     * absence. Bit 0 is adIdentifierID, bit 1 returnItemUrl, bit 2 sendAnalytics, bit 3 position
     * and bit 4 backFillRequest.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public AdsRequest.Builder setAdIdentifierID(int adIdentifierID) {
      this.adIdentifierID = adIdentifierID;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public AdsRequest.Builder setType(AdType type) {
      // Required references fail fast here with NullPointerException, so a null for a required
      // reference is stopped here rather than in build().
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public AdsRequest.Builder setAdContentType(AdContentType adContentType) {
      if (adContentType == null) {
        throw new NullPointerException("Null adContentType");
      }
      this.adContentType = adContentType;
      return this;
    }
    @Override
    public AdsRequest.Builder setAdCode(String adCode) {
      if (adCode == null) {
        throw new NullPointerException("Null adCode");
      }
      this.adCode = adCode;
      return this;
    }
    @Override
    public AdsRequest.Builder setSectionName(String sectionName) {
      // Optional: null is accepted and kept, and equals and hashCode treat it as a distinct value.
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public AdsRequest.Builder setSectionNameEng(String sectionNameEng) {
      this.sectionNameEng = sectionNameEng;
      return this;
    }
    @Override
    public AdsRequest.Builder setReferrerUrl(String referrerUrl) {
      this.referrerUrl = referrerUrl;
      return this;
    }
    @Override
    public AdsRequest.Builder setReturnItemUrl(boolean returnItemUrl) {
      this.returnItemUrl = returnItemUrl;
      set$0 |= (byte) (1 << 1);
      return this;
    }
    @Override
    public AdsRequest.Builder setKeyWord(String keyWord) {
      this.keyWord = keyWord;
      return this;
    }
    @Override
    public AdsRequest.Builder setCustomTemplateID(String customTemplateID) {
      this.customTemplateID = customTemplateID;
      return this;
    }
    @Override
    public AdsRequest.Builder setSendAnalytics(boolean sendAnalytics) {
      this.sendAnalytics = sendAnalytics;
      set$0 |= (byte) (1 << 2);
      return this;
    }
    @Override
    public AdsRequest.Builder setPosition(int position) {
      this.position = position;
      set$0 |= (byte) (1 << 3);
      return this;
    }
    @Override
    public AdsRequest.Builder setBackFillRequest(boolean backFillRequest) {
      this.backFillRequest = backFillRequest;
      set$0 |= (byte) (1 << 4);
      return this;
    }
    @Override
    public AdsRequest build() {
      // 31 is 0b11111, meaning all five primitive setters were called. Setting 0 or false still
      // counts, because the bit is checked and not the value.
      if (set$0 == 31
          && type != null
          && adContentType != null
          && adCode != null) {
        return new AutoValue_AdsRequest(
            this.adIdentifierID,
            this.type,
            this.adContentType,
            this.adCode,
            this.sectionName,
            this.sectionNameEng,
            this.referrerUrl,
            this.returnItemUrl,
            this.keyWord,
            this.customTemplateID,
            this.sendAnalytics,
            this.position,
            this.backFillRequest);
      }
      // Reached only when something is missing, and lists every gap at once. Example: if only
      // setType, setAdContentType and setAdCode were called, set$0 is 0 and the message reads
      // "Missing required properties: adIdentifierID returnItemUrl sendAnalytics position
      // backFillRequest".
      StringBuilder missing = new StringBuilder();
      if ((set$0 & 1) == 0) {
        missing.append(" adIdentifierID");
      }
      if (type == null) {
        missing.append(" type");
      }
      if (adContentType == null) {
        missing.append(" adContentType");
      }
      if (adCode == null) {
        missing.append(" adCode");
      }
      if ((set$0 & (1 << 1)) == 0) {
        missing.append(" returnItemUrl");
      }
      if ((set$0 & (1 << 2)) == 0) {
        missing.append(" sendAnalytics");
      }
      if ((set$0 & (1 << 3)) == 0) {
        missing.append(" position");
      }
      if ((set$0 & (1 << 4)) == 0) {
        missing.append(" backFillRequest");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
