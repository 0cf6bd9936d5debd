/*
 * Pairs an AdsResponse with an AdSubType in an immutable value, and both parts are required. The
 * setters reject null at once, and build() rejects any part still unset, so equals and hashCode
 * dereference both fields without null checks. Neither field is a primitive, so no bit mask is
 * needed, and null alone marks a value as unset.
 */
package com.fentatro.dorlavia.entity;

import com.fentatro.dorlavia.entity.articleShow.ads.AdSubType;

final class AutoValue_PhotoBottomAdsResponse extends PhotoBottomAdsResponse {
  private final AdsResponse adsResponse;
  private final AdSubType adSubType;

  private AutoValue_PhotoBottomAdsResponse(
      AdsResponse adsResponse,
      AdSubType adSubType) {
    this.adsResponse = adsResponse;
    this.adSubType = adSubType;
  }

  @Override
  public AdsResponse getAdsResponse() {
    return adsResponse;
  }

  @Override
  public AdSubType getAdSubType() {
    return adSubType;
  }

  @Override
  public String toString() {
    return "PhotoBottomAdsResponse{"
        + "adsResponse=" + adsResponse + ", "
        + "adSubType=" + adSubType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoBottomAdsResponse) {
      PhotoBottomAdsResponse that = (PhotoBottomAdsResponse) o;
      // Neither field can be null in an instance made by build(), so both equals calls are direct;
      // the other object is read through its getters.
      return this.adsResponse.equals(that.getAdsResponse())
           && this.adSubType.equals(that.getAdSubType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example of the fold: 1 * 1000003, XOR the adsResponse hash, multiply by 1000003 again, then
    // XOR the adSubType hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= adsResponse.hashCode();
    h$ *= 1000003;
    h$ ^= adSubType.hashCode();
    return h$;
  }

  static final class Builder extends PhotoBottomAdsResponse.Builder {
    private AdsResponse adsResponse;
    private AdSubType adSubType;
    Builder() {
    }
    @Override
    public PhotoBottomAdsResponse.Builder setAdsResponse(AdsResponse adsResponse) {
      if (adsResponse == null) {
        throw new NullPointerException("Null adsResponse");
      }
      this.adsResponse = adsResponse;
      return this;
    }
    @Override
    public PhotoBottomAdsResponse.Builder setAdSubType(AdSubType adSubType) {
      if (adSubType == null) {
        throw new NullPointerException("Null adSubType");
      }
      this.adSubType = adSubType;
      return this;
    }
    @Override
    public PhotoBottomAdsResponse build() {
      // Example: if only setAdsResponse was called, the message is "Missing required properties:
      // adSubType".
      if (this.adsResponse == null
          || this.adSubType == null) {
        StringBuilder missing = new StringBuilder();
        if (this.adsResponse == null) {
          missing.append(" adsResponse");
        }
        if (this.adSubType == null) {
          missing.append(" adSubType");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PhotoBottomAdsResponse(
          this.adsResponse,
          this.adSubType);
    }
  }

}
