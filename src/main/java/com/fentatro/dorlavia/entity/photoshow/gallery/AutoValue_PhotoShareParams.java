/*
 * Immutable set of values used when sharing a photo: title, web and micron URLs, publication
 * information, section name and URL, a parent GA string and a detail URL. Title,
 * publicationInformation, parentGa and detailUrl are required: their setters throw
 * NullPointerException on null, and build throws IllegalStateException if any of them was never
 * set. webUrl, micronUrl, sectionNameEnglish and sectionUrl are optional and may stay null. equals
 * and hashCode treat a null optional as equal only to another null.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoShareParams extends PhotoShareParams {

  private final String title;
  /**
   * May be null, as may micronUrl, sectionNameEnglish and sectionUrl; every use of these four in
   * this class checks for null first.
   */
  private final String webUrl;
  private final String micronUrl;
  private final PublicationInformation publicationInformation;
  private final String sectionNameEnglish;
  private final String sectionUrl;
  private final String parentGa;
  private final String detailUrl;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoShareParams) {
      PhotoShareParams that = (PhotoShareParams) o;
      // Required fields are compared directly because build guarantees they are non-null. Optional
      // fields are compared with a null check, so a null webUrl equals only a null webUrl and
      // never throws.
      return (this.title.equals(that.getTitle()))
           && ((this.webUrl == null) ? (that.getWebUrl() == null) : this.webUrl.equals(that.getWebUrl()))
           && ((this.micronUrl == null) ? (that.getMicronUrl() == null) : this.micronUrl.equals(that.getMicronUrl()))
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
           && ((this.sectionUrl == null) ? (that.getSectionUrl() == null) : this.sectionUrl.equals(that.getSectionUrl()))
           && (this.parentGa.equals(that.getParentGa()))
           && (this.detailUrl.equals(that.getDetailUrl()));
    }
    return false;
  }

  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  @Override
  public String getMicronUrl() {
    return micronUrl;
  }

  @Override
  public String getParentGa() {
    return parentGa;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String getSectionNameEnglish() {
    return sectionNameEnglish;
  }

  @Override
  public String getSectionUrl() {
    return sectionUrl;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    // A null optional contributes 0 to the XOR. The step still multiplies by 1000003, so a null in
    // a different position gives a different hash.
    h ^= (webUrl == null) ? 0 : webUrl.hashCode();
    h *= 1000003;
    h ^= (micronUrl == null) ? 0 : micronUrl.hashCode();
    h *= 1000003;
    h ^= publicationInformation.hashCode();
    h *= 1000003;
    h ^= (sectionNameEnglish == null) ? 0 : sectionNameEnglish.hashCode();
    h *= 1000003;
    h ^= (sectionUrl == null) ? 0 : sectionUrl.hashCode();
    h *= 1000003;
    h ^= parentGa.hashCode();
    h *= 1000003;
    h ^= detailUrl.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "PhotoShareParams{"
         + "title=" + title + ", "
         + "webUrl=" + webUrl + ", "
         + "micronUrl=" + micronUrl + ", "
         + "publicationInformation=" + publicationInformation + ", "
         + "sectionNameEnglish=" + sectionNameEnglish + ", "
         + "sectionUrl=" + sectionUrl + ", "
         + "parentGa=" + parentGa + ", "
         + "detailUrl=" + detailUrl
        + "}";
  }

  private AutoValue_PhotoShareParams(
      String title,
      String webUrl,
      String micronUrl,
      PublicationInformation publicationInformation,
      String sectionNameEnglish,
      String sectionUrl,
      String parentGa,
      String detailUrl) {
    this.title = title;
    this.webUrl = webUrl;
    this.micronUrl = micronUrl;
    this.publicationInformation = publicationInformation;
    this.sectionNameEnglish = sectionNameEnglish;
    this.sectionUrl = sectionUrl;
    this.parentGa = parentGa;
    this.detailUrl = detailUrl;
  }

  static final class Builder extends PhotoShareParams.Builder {
    private String title;
    private String webUrl;
    private String micronUrl;
    private PublicationInformation publicationInformation;
    private String sectionNameEnglish;
    private String sectionUrl;
    private String parentGa;
    private String detailUrl;
    Builder() {
    }
    @Override
    public PhotoShareParams build() {
      // Only the four required properties are checked. For example, with only title and detailUrl
      // set, build throws "Missing required properties: publicationInformation parentGa".
      if (this.title == null
           || this.publicationInformation == null
           || this.parentGa == null
           || this.detailUrl == null) {
        StringBuilder missing = new StringBuilder();
        if (this.title == null) {
          missing.append(" title");
        }
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        if (this.parentGa == null) {
          missing.append(" parentGa");
        }
        if (this.detailUrl == null) {
          missing.append(" detailUrl");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Optional properties left unset pass through as null.
      return new AutoValue_PhotoShareParams(
          this.title,
          this.webUrl,
          this.micronUrl,
          this.publicationInformation,
          this.sectionNameEnglish,
          this.sectionUrl,
          this.parentGa,
          this.detailUrl);
    }
    @Override
    public PhotoShareParams.Builder setDetailUrl(String detailUrl) {
      if (detailUrl == null) {
        throw new NullPointerException("Null detailUrl");
      }
      this.detailUrl = detailUrl;
      return this;
    }
    @Override
    public PhotoShareParams.Builder setMicronUrl(String micronUrl) {
      // Unlike the required setters, this one accepts null, which clears any earlier value; so do
      // setSectionNameEnglish, setSectionUrl and setWebUrl.
      this.micronUrl = micronUrl;
      return this;
    }
    @Override
    public PhotoShareParams.Builder setParentGa(String parentGa) {
      if (parentGa == null) {
        throw new NullPointerException("Null parentGa");
      }
      this.parentGa = parentGa;
      return this;
    }
    @Override
    public PhotoShareParams.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public PhotoShareParams.Builder setSectionNameEnglish(String sectionNameEnglish) {
      this.sectionNameEnglish = sectionNameEnglish;
      return this;
    }
    @Override
    public PhotoShareParams.Builder setSectionUrl(String sectionUrl) {
      this.sectionUrl = sectionUrl;
      return this;
    }
    @Override
    public PhotoShareParams.Builder setTitle(String title) {
      // Fails at the call that passes null rather than later in build, which makes the caller easy
      // to find.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public PhotoShareParams.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }
  }

}
