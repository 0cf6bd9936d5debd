/*
 * Holds an immutable pair of a required PublicationInformation and an optional section id, created
 * only through the nested Builder. build rejects a missing publicationInformation before calling
 * the private constructor, so every instance has one, while sectionId may stay null. equals and
 * hashCode both use the two fields, so equal instances hash alike.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoGalleryInlineBannerLoadParameters extends PhotoGalleryInlineBannerLoadParameters {

  private final PublicationInformation publicationInformation;

  private final String sectionId;

  /**
   * Private so that instances come only from Builder.build, which has already ruled out a null
   * publicationInformation.
   */
  private AutoValue_PhotoGalleryInlineBannerLoadParameters(
      PublicationInformation publicationInformation,
      String sectionId) {
    this.publicationInformation = publicationInformation;
    this.sectionId = sectionId;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String getSectionId() {
    return sectionId;
  }

  @Override
  public String toString() {
    return "PhotoGalleryInlineBannerLoadParameters{"
        + "publicationInformation=" + publicationInformation + ", "
        + "sectionId=" + sectionId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any implementation of the parent type and reads it through its getters;
    // publicationInformation needs no null check here because construction forbids null.
    if (o instanceof PhotoGalleryInlineBannerLoadParameters) {
      PhotoGalleryInlineBannerLoadParameters that = (PhotoGalleryInlineBannerLoadParameters) o;
      return (this.publicationInformation.equals(that.getPublicationInformation()))
           && ((this.sectionId == null) ? (that.getSectionId() == null) : this.sectionId.equals(that.getSectionId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed by multiplying by 1000003 and then XORing its hash, with int overflow
    // wrapping; a null sectionId adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionId == null) ? 0 : this.sectionId.hashCode();
    return h$;
  }

  static final class Builder extends PhotoGalleryInlineBannerLoadParameters.Builder {
    private PublicationInformation publicationInformation;
    private String sectionId;
    Builder() {
    }
    @Override
    public PhotoGalleryInlineBannerLoadParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public PhotoGalleryInlineBannerLoadParameters.Builder setSectionId(String sectionId) {
      this.sectionId = sectionId;
      return this;
    }
    @Override
    public PhotoGalleryInlineBannerLoadParameters build() {
      // The exception is thrown only when publicationInformation was never set; an unset sectionId
      // simply stays null.
      String missing = "";
      if (this.publicationInformation == null) {
        missing += " publicationInformation";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PhotoGalleryInlineBannerLoadParameters(
          this.publicationInformation,
          this.sectionId);
    }
  }

}
