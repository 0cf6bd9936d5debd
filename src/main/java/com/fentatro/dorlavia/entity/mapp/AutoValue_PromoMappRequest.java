/*
 * Holds a single required url, created only through the nested builder because the constructor is
 * private. setUrl rejects null, and build fails if setUrl was never called. url is therefore
 * non-null in every instance, so equals and hashCode use it directly.
 */
package com.fentatro.dorlavia.entity.mapp;

final class AutoValue_PromoMappRequest extends PromoMappRequest {

  private final String url;

  private AutoValue_PromoMappRequest(
      String url) {
    this.url = url;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "PromoMappRequest{"
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PromoMappRequest) {
      PromoMappRequest that = (PromoMappRequest) o;
      return (this.url.equals(that.getUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 XOR the url's String hash.
    h ^= url.hashCode();
    return h;
  }

  static final class Builder extends PromoMappRequest.Builder {
    private String url;
    Builder() {
    }
    @Override
    public PromoMappRequest.Builder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public PromoMappRequest build() {
      // Collects the names of unset properties, so calling build without setUrl throws "Missing
      // required properties: url".
      String missing = "";
      if (this.url == null) {
        missing += " url";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PromoMappRequest(
          this.url);
    }
  }

}
