/*
 * Holds the immutable set of values used to load a photo gallery list, created only through the
 * nested Builder. The Builder takes chained setters and rejects null at once for
 * publicationInformation, sectionName and parentGa. It records each of the three primitive fields
 * in a bit mask when set, since a default of false or 0 could not otherwise be told apart from an
 * explicit value. build checks the mask and the three references before calling the private
 * constructor, and otherwise reports every missing property in one exception. equals and hashCode
 * cover all ten fields.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoGalleryListLoadParameters extends PhotoGalleryListLoadParameters {

  /**
   * May be null: like sectionNameEnglish, CTRLabel and articlePosition, it has no null check in
   * its setter or in build.
   */
  private final String galleryListLoadUrl;

  private final PublicationInformation publicationInformation;

  private final String sectionNameEnglish;

  private final String sectionName;

  private final String parentGa;

  private final boolean vertical;

  private final int firstDisplayPosition;

  private final String CTRLabel;

  private final String articlePosition;

  private final int pageNumber;

  /**
   * Private so that only Builder.build creates instances, after it has confirmed that the three
   * required references are non-null and that all three primitives were set.
   */
  private AutoValue_PhotoGalleryListLoadParameters(
      String galleryListLoadUrl,
      PublicationInformation publicationInformation,
      String sectionNameEnglish,
      String sectionName,
      String parentGa,
      boolean vertical,
      int firstDisplayPosition,
      String CTRLabel,
      String articlePosition,
      int pageNumber) {
    this.galleryListLoadUrl = galleryListLoadUrl;
    this.publicationInformation = publicationInformation;
    this.sectionNameEnglish = sectionNameEnglish;
    this.sectionName = sectionName;
    this.parentGa = parentGa;
    this.vertical = vertical;
    this.firstDisplayPosition = firstDisplayPosition;
    this.CTRLabel = CTRLabel;
    this.articlePosition = articlePosition;
    this.pageNumber = pageNumber;
  }

  @Override
  public String getGalleryListLoadUrl() {
    return galleryListLoadUrl;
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
  public String getParentGa() {
    return parentGa;
  }

  @Override
  public boolean isVertical() {
    return vertical;
  }

  @Override
  public int getFirstDisplayPosition() {
    return firstDisplayPosition;
  }

  @Override
  public String getCTRLabel() {
    return CTRLabel;
  }

  @Override
  public String getArticlePosition() {
    return articlePosition;
  }

  @Override
  public int getPageNumber() {
    return pageNumber;
  }

  @Override
  public String toString() {
    return "PhotoGalleryListLoadParameters{"
        + "galleryListLoadUrl=" + galleryListLoadUrl + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "sectionNameEnglish=" + sectionNameEnglish + ", "
        + "sectionName=" + sectionName + ", "
        + "parentGa=" + parentGa + ", "
        + "vertical=" + vertical + ", "
        + "firstDisplayPosition=" + firstDisplayPosition + ", "
        + "CTRLabel=" + CTRLabel + ", "
        + "articlePosition=" + articlePosition + ", "
        + "pageNumber=" + pageNumber
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any implementation of the parent type through its getters. The three references the
    // builder requires are compared with plain equals, the four optional strings with a null-aware
    // check, and the primitives with ==.
    if (o instanceof PhotoGalleryListLoadParameters) {
      PhotoGalleryListLoadParameters that = (PhotoGalleryListLoadParameters) o;
      return ((this.galleryListLoadUrl == null) ? (that.getGalleryListLoadUrl() == null) : this.galleryListLoadUrl.equals(that.getGalleryListLoadUrl()))
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
           && (this.sectionName.equals(that.getSectionName()))
           && (this.parentGa.equals(that.getParentGa()))
           && (this.vertical == that.isVertical())
           && (this.firstDisplayPosition == that.getFirstDisplayPosition())
           && ((this.CTRLabel == null) ? (that.getCTRLabel() == null) : this.CTRLabel.equals(that.getCTRLabel()))
           && ((this.articlePosition == null) ? (that.getArticlePosition() == null) : this.articlePosition.equals(that.getArticlePosition()))
           && (this.pageNumber == that.getPageNumber());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field in declaration order is mixed by multiplying by 1000003 and XORing its hash, with
    // int overflow wrapping. Null optional strings add 0 and ints are XORed as they are. Booleans
    // use 1231 for true and 1237 for false, the same values as Boolean.hashCode.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (galleryListLoadUrl == null) ? 0 : this.galleryListLoadUrl.hashCode();
    h$ *= 1000003;
    h$ ^= this.publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionNameEnglish == null) ? 0 : this.sectionNameEnglish.hashCode();
    h$ *= 1000003;
    h$ ^= this.sectionName.hashCode();
    h$ *= 1000003;
    h$ ^= this.parentGa.hashCode();
    h$ *= 1000003;
    h$ ^= this.vertical ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.firstDisplayPosition;
    h$ *= 1000003;
    h$ ^= (CTRLabel == null) ? 0 : this.CTRLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (articlePosition == null) ? 0 : this.articlePosition.hashCode();
    h$ *= 1000003;
    h$ ^= this.pageNumber;
    return h$;
  }

  static final class Builder extends PhotoGalleryListLoadParameters.Builder {
    private String galleryListLoadUrl;
    private PublicationInformation publicationInformation;
    private String sectionNameEnglish;
    private String sectionName;
    private String parentGa;
    private boolean vertical;
    private int firstDisplayPosition;
    private String CTRLabel;
    private String articlePosition;
    private int pageNumber;
    /**
     * Bit 0 records setVertical, bit 1 setFirstDisplayPosition and bit 2 setPageNumber. A bit is
     * set even when the value passed equals the default, and setting a field again leaves the mask
     * unchanged.
     */
    private byte initBits;
    Builder() {
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setGalleryListLoadUrl(String galleryListLoadUrl) {
      this.galleryListLoadUrl = galleryListLoadUrl;
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      // Null is rejected here in the setter, so the failure points at the caller that passed it;
      // build separately catches the case where the setter was never called.
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setSectionNameEnglish(String sectionNameEnglish) {
      this.sectionNameEnglish = sectionNameEnglish;
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setSectionName(String sectionName) {
      if (sectionName == null) {
        throw new NullPointerException("Null sectionName");
      }
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setParentGa(String parentGa) {
      if (parentGa == null) {
        throw new NullPointerException("Null parentGa");
      }
      this.parentGa = parentGa;
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setVertical(boolean vertical) {
      this.vertical = vertical;
      // Marks vertical as explicitly set, so setVertical(false) satisfies build even though the
      // field already held false.
      initBits |= (1 << 0);
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setFirstDisplayPosition(int firstDisplayPosition) {
      this.firstDisplayPosition = firstDisplayPosition;
      initBits |= (1 << 1);
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setCTRLabel(String CTRLabel) {
      this.CTRLabel = CTRLabel;
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setArticlePosition(String articlePosition) {
      this.articlePosition = articlePosition;
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters.Builder setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
      initBits |= (1 << 2);
      return this;
    }
    @Override
    public PhotoGalleryListLoadParameters build() {
      // 0b111 is 7, meaning all three primitive bits are set. For example, after calling only
      // setVertical and setPageNumber, initBits is 0b101 = 5, so this test fails and the code
      // below reports firstDisplayPosition.
      if (initBits == 0b111
          && publicationInformation != null
          && sectionName != null
          && parentGa != null) {
        return new AutoValue_PhotoGalleryListLoadParameters(
            this.galleryListLoadUrl,
            this.publicationInformation,
            this.sectionNameEnglish,
            this.sectionName,
            this.parentGa,
            this.vertical,
            this.firstDisplayPosition,
            this.CTRLabel,
            this.articlePosition,
            this.pageNumber);
      }
      // Reached only when something is missing. Each check appends a property name with a leading
      // space, references first and then primitives, so all gaps appear in one message, e.g.
      // "Missing required properties: sectionName pageNumber".
      StringBuilder missing = new StringBuilder();
      if (publicationInformation == null) {
        missing.append(" publicationInformation");
      }
      if (sectionName == null) {
        missing.append(" sectionName");
      }
      if (parentGa == null) {
        missing.append(" parentGa");
      }
      if ((initBits & (1 << 0)) == 0) {
        missing.append(" vertical");
      }
      if ((initBits & (1 << 1)) == 0) {
        missing.append(" firstDisplayPosition");
      }
      if ((initBits & (1 << 2)) == 0) {
        missing.append(" pageNumber");
      }
      // A failed build leaves the builder state unchanged, so the caller can set the missing
      // values and call build again.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
