/*
 * Concrete immutable holder for the parameters of an inline ad load in a photo gallery, built
 * through its nested Builder. Only publicationInformation and vertical are required: the first is
 * null-checked at its setter and the second is tracked by one bit in set$0. Both section names are
 * optional and may be null. equals and hashCode cover all four properties and handle the two names
 * null-safely.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoGalleryInlineAdsLoadParameters extends PhotoGalleryInlineAdsLoadParameters {

  private final PublicationInformation publicationInformation;
  private final String sectionNameEnglish;
  private final String sectionName;
  private final boolean vertical;

  /**
   * Private so that instances come only from Builder.build(), which has already checked the
   * required values.
   */
  private AutoValue_PhotoGalleryInlineAdsLoadParameters(
      PublicationInformation publicationInformation,
      String sectionNameEnglish,
      String sectionName,
      boolean vertical) {
    this.publicationInformation = publicationInformation;
    this.sectionNameEnglish = sectionNameEnglish;
    this.sectionName = sectionName;
    this.vertical = vertical;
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
  public String getSectionName() {
    return sectionName;
  }

  @Override
  public boolean isVertical() {
    return vertical;
  }

  @Override
  public String toString() {
    return "PhotoGalleryInlineAdsLoadParameters{"
        + "publicationInformation=" + publicationInformation + ", "
        + "sectionNameEnglish=" + sectionNameEnglish + ", "
        + "sectionName=" + sectionName + ", "
        + "vertical=" + vertical
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PhotoGalleryInlineAdsLoadParameters through its getters, not only this class.
    if (o instanceof PhotoGalleryInlineAdsLoadParameters) {
      PhotoGalleryInlineAdsLoadParameters that = (PhotoGalleryInlineAdsLoadParameters) o;
      // publicationInformation is compared without a null guard because build() never lets it be
      // null.
      return (this.publicationInformation.equals(that.getPublicationInformation()))
           && ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
           && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()))
           && (this.vertical == that.isVertical());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same scheme and order as equals: multiply by 1000003, then XOR in each property's
    // hash. Null names contribute 0, and vertical contributes 1231 for true or 1237 for false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionNameEnglish == null) ? 0 : sectionNameEnglish.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionName == null) ? 0 : sectionName.hashCode();
    h$ *= 1000003;
    h$ ^= vertical ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends PhotoGalleryInlineAdsLoadParameters.Builder {
    private PublicationInformation publicationInformation;
    private String sectionNameEnglish;
    private String sectionName;
    private boolean vertical;
    /**
     * Bit 1 records whether setVertical ran, because a false default cannot show that.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public PhotoGalleryInlineAdsLoadParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public PhotoGalleryInlineAdsLoadParameters.Builder setSectionNameEnglish(String sectionNameEnglish) {
      this.sectionNameEnglish = sectionNameEnglish;
      return this;
    }
    @Override
    public PhotoGalleryInlineAdsLoadParameters.Builder setSectionName(String sectionName) {
      // There is no null check, because sectionName is optional here, unlike in the detail
      // parameters.
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public PhotoGalleryInlineAdsLoadParameters.Builder setVertical(boolean vertical) {
      this.vertical = vertical;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public PhotoGalleryInlineAdsLoadParameters build() {
      // set$0 == 1 means vertical was set, and together with a present publicationInformation that
      // covers everything required.
      if (set$0 == 1
          && this.publicationInformation != null) {
        return new AutoValue_PhotoGalleryInlineAdsLoadParameters(
            this.publicationInformation,
            this.sectionNameEnglish,
            this.sectionName,
            this.vertical);
      }
      // Names every absent required property. For example, a fresh builder with nothing set
      // produces: Missing required properties: publicationInformation vertical.
      StringBuilder missing = new StringBuilder();
      if (this.publicationInformation == null) {
        missing.append(" publicationInformation");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" vertical");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
