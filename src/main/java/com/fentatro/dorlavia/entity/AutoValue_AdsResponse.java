/*
 * Holds the outcome of an ad request as an immutable record: an int id and a success flag, plus an
 * optional originating AdsRequest, an AdType and an untyped response object. The nested Builder
 * collects the values, and build() insists only on the two primitives, tracked by a bit mask. The
 * three references may all remain null, so equals and hashCode handle each one null-safely.
 */
package com.fentatro.dorlavia.entity;

import com.fentatro.dorlavia.entity.articleShow.ads.AdType;

final class AutoValue_AdsResponse extends AdsResponse {
  private final int id;
  private final AdsRequest adsRequest;
  private final boolean success;
  private final AdType type;
  /**
   * Typed as Object, so equality and hashing depend on whatever equals and hashCode that object's
   * own class provides.
   */
  private final Object response;

  private AutoValue_AdsResponse(
      int id,
      AdsRequest adsRequest,
      boolean success,
      AdType type,
      Object response) {
    this.id = id;
    this.adsRequest = adsRequest;
    this.success = success;
    this.type = type;
    this.response = response;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public AdsRequest getAdsRequest() {
    return adsRequest;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public AdType getType() {
    return type;
  }

  @Override
  public Object getResponse() {
    return response;
  }

  @Override
  public String toString() {
    return "AdsResponse{"
        + "id=" + id + ", "
        + "adsRequest=" + adsRequest + ", "
        + "success=" + success + ", "
        + "type=" + type + ", "
        + "response=" + response
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AdsResponse implementation can compare equal; the other side is read only through its
    // getters.
    if (o instanceof AdsResponse) {
      AdsResponse that = (AdsResponse) o;
      return (this.id == that.getId())
           && ((this.adsRequest == null) ? (that.getAdsRequest() == null) : this.adsRequest.equals(that.getAdsRequest()))
           && (this.success == that.isSuccess())
           && ((this.type == null) ? (that.getType() == null) : this.type.equals(that.getType()))
           && ((this.response == null) ? (that.getResponse() == null) : this.response.equals(that.getResponse()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-by-1000003-then-XOR fold as equals' field order. A null reference contributes
    // 0, and success contributes 1231 for true or 1237 for false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id;
    h$ *= 1000003;
    h$ ^= (adsRequest == null) ? 0 : adsRequest.hashCode();
    h$ *= 1000003;
    h$ ^= success ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : type.hashCode();
    h$ *= 1000003;
    h$ ^= (response == null) ? 0 : response.hashCode();
    return h$;
  }

  static final class Builder extends AdsResponse.Builder {
    private int id;
    private AdsRequest adsRequest;
    private boolean success;
    private AdType type;
    private Object response;
    /**
     * Bit 0 marks id and bit 1 marks success, so 3 means both were set.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public AdsResponse.Builder setId(int id) {
      this.id = id;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public AdsResponse.Builder setAdsRequest(AdsRequest adsRequest) {
      this.adsRequest = adsRequest;
      return this;
    }
    @Override
    public AdsResponse.Builder setSuccess(boolean success) {
      this.success = success;
      set$0 |= (byte) (1 << 1);
      return this;
    }
    @Override
    public AdsResponse.Builder setType(AdType type) {
      this.type = type;
      return this;
    }
    @Override
    public AdsResponse.Builder setResponse(Object response) {
      this.response = response;
      return this;
    }
    @Override
    public AdsResponse build() {
      // Example: if only setId was called, set$0 is 1 and the message is "Missing required
      // properties: success".
      if (set$0 != 3) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" id");
        }
        if ((set$0 & (1 << 1)) == 0) {
          missing.append(" success");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AdsResponse(
          this.id,
          this.adsRequest,
          this.success,
          this.type,
          this.response);
    }
  }

}
