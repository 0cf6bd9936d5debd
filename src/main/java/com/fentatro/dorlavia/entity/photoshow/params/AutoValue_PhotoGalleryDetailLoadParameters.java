/*
 * Concrete immutable holder for the parameters used to load a photo gallery detail, with a builder
 * that enforces which values must be present. The builder collects fifteen properties, and build()
 * checks them before passing them to the private constructor, so instances exist only through it.
 * The setters reject null for id, sectionName, publicationInformation and parentGa. Each of the
 * four primitives must be set explicitly, which is tracked by bits in set$0, and the other strings
 * may stay null. equals, hashCode and toString cover all fifteen properties and agree on which may
 * be null.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_PhotoGalleryDetailLoadParameters extends PhotoGalleryDetailLoadParameters {

  /**
   * Required, and never null once built, because both the setter and build() reject null.
   */
  private final String id;
  /**
   * This and the other strings whose setters have no null check may be null, and equals and
   * hashCode handle that case.
   */
  private final String firstItemID;
  private final String domain;
  private final String title;
  private final String sectionNameEnglish;
  private final String sectionName;
  private final String sectionUrl;
  private final PublicationInformation publicationInformation;
  private final String parentGa;
  /**
   * The primitive fields below have no null state, so the builder records separately whether each
   * one was set.
   */
  private final boolean vertical;
  private final int firstDisplayPosition;
  private final String CTRLabel;
  private final String articlePosition;
  private final int pageNumber;
  private final int index;

  /**
   * Private so that only Builder.build() creates instances, after its checks, because the
   * constructor itself validates nothing.
   */
  private AutoValue_PhotoGalleryDetailLoadParameters(
      String id,
      String firstItemID,
      String domain,
      String title,
      String sectionNameEnglish,
      String sectionName,
      String sectionUrl,
      PublicationInformation publicationInformation,
      String parentGa,
      boolean vertical,
      int firstDisplayPosition,
      String CTRLabel,
      String articlePosition,
      int pageNumber,
      int index) {
    this.id = id;
    this.firstItemID = firstItemID;
    this.domain = domain;
    this.title = title;
    this.sectionNameEnglish = sectionNameEnglish;
    this.sectionName = sectionName;
    this.sectionUrl = sectionUrl;
    this.publicationInformation = publicationInformation;
    this.parentGa = parentGa;
    this.vertical = vertical;
    this.firstDisplayPosition = firstDisplayPosition;
    this.CTRLabel = CTRLabel;
    this.articlePosition = articlePosition;
    this.pageNumber = pageNumber;
    this.index = index;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getFirstItemID() {
    return firstItemID;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String getTitle() {
    return title;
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
  public String getSectionUrl() {
    return sectionUrl;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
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
  public int getIndex() {
    return index;
  }

  /**
   * Lists every property by name in declaration order, and null values print as the text null
   * through string concatenation.
   */
  @Override
  public String toString() {
    return "PhotoGalleryDetailLoadParameters{"
        + "id=" + id + ", "
        + "firstItemID=" + firstItemID + ", "
        + "domain=" + domain + ", "
        + "title=" + title + ", "
        + "sectionNameEnglish=" + sectionNameEnglish + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionUrl=" + sectionUrl + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "parentGa=" + parentGa + ", "
        + "vertical=" + vertical + ", "
        + "firstDisplayPosition=" + firstDisplayPosition + ", "
        + "CTRLabel=" + CTRLabel + ", "
        + "articlePosition=" + articlePosition + ", "
        + "pageNumber=" + pageNumber + ", "
        + "index=" + index
        + "}";
  }

  /**
   * Accepts any PhotoGalleryDetailLoadParameters, not just this class, and compares through the
   * getters. Two objects are equal only when all fifteen properties match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhotoGalleryDetailLoadParameters) {
      PhotoGalleryDetailLoadParameters that = (PhotoGalleryDetailLoadParameters) o;
      // Required fields are compared with equals directly because they cannot be null. Nullable
      // ones treat two nulls as equal and treat null against non-null as different, and primitives
      // use ==.
      return (this.id.equals(that.getId()))
           && ((this.firstItemID == null) ? (that.getFirstItemID() == null) : this.firstItemID.equals(that.getFirstItemID()))
           && ((this.domain == null) ? (that.getDomain() == null) : this.domain.equals(that.getDomain()))
           && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
           && ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
           && (this.sectionName.equals(that.getSectionName()))
           && ((this.sectionUrl == null) ? (that.getSectionUrl() == null) : this.sectionUrl.equals(that.getSectionUrl()))
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && (this.parentGa.equals(that.getParentGa()))
           && (this.vertical == that.isVertical())
           && (this.firstDisplayPosition == that.getFirstDisplayPosition())
           && ((this.CTRLabel == null) ? (that.getCTRLabel() == null) : this.CTRLabel.equals(that.getCTRLabel()))
           && ((this.articlePosition == null) ? (that.getArticlePosition() == null) : this.articlePosition.equals(that.getArticlePosition()))
           && (this.pageNumber == that.getPageNumber())
           && (this.index == that.getIndex());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the properties in the same order as equals: for each one, multiply the running
    // value by 1000003 and XOR in that property's hash, letting int overflow wrap. For example,
    // the first step gives 1 * 1000003 = 1000003, which is then XORed with id.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    // A null property contributes 0, matching equals treating two nulls as equal, so equal objects
    // get the same hash.
    h$ ^= (firstItemID == null) ? 0 : firstItemID.hashCode();
    h$ *= 1000003;
    h$ ^= (domain == null) ? 0 : domain.hashCode();
    h$ *= 1000003;
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionNameEnglish == null) ? 0 : sectionNameEnglish.hashCode();
    h$ *= 1000003;
    h$ ^= sectionName.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionUrl == null) ? 0 : sectionUrl.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= parentGa.hashCode();
    h$ *= 1000003;
    // Booleans contribute 1231 or 1237, the same values Boolean.hashCode returns.
    h$ ^= vertical ? 1231 : 1237;
    h$ *= 1000003;
    // int properties are XORed in as their own value.
    h$ ^= firstDisplayPosition;
    h$ *= 1000003;
    h$ ^= (CTRLabel == null) ? 0 : CTRLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (articlePosition == null) ? 0 : articlePosition.hashCode();
    h$ *= 1000003;
    h$ ^= pageNumber;
    h$ *= 1000003;
    h$ ^= index;
    return h$;
  }

  /**
   * Collects values through chained setters, each returning this builder, and its fields start at
   * null, false or 0 until set.
   */
  static final class Builder extends PhotoGalleryDetailLoadParameters.Builder {
    private String id;
    private String firstItemID;
    private String domain;
    private String title;
    private String sectionNameEnglish;
    private String sectionName;
    private String sectionUrl;
    private PublicationInformation publicationInformation;
    private String parentGa;
    private boolean vertical;
    private int firstDisplayPosition;
    private String CTRLabel;
    private String articlePosition;
    private int pageNumber;
    private int index;
    /**
     * Bit flags for the primitive properties, because their default values cannot show whether a
     * setter ran: 1 is vertical, 2 is firstDisplayPosition, 4 is pageNumber and 8 is index. With
     * all four set the value is 15.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setId(String id) {
      // Fails fast at the setter so that a null id never reaches the builder's state.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setFirstItemID(String firstItemID) {
      // There is no null check, because firstItemID is optional and can be cleared by passing
      // null.
      this.firstItemID = firstItemID;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setDomain(String domain) {
      this.domain = domain;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setTitle(String title) {
      this.title = title;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setSectionNameEnglish(String sectionNameEnglish) {
      this.sectionNameEnglish = sectionNameEnglish;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setSectionName(String sectionName) {
      if (sectionName == null) {
        throw new NullPointerException("Null sectionName");
      }
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setSectionUrl(String sectionUrl) {
      this.sectionUrl = sectionUrl;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setParentGa(String parentGa) {
      if (parentGa == null) {
        throw new NullPointerException("Null parentGa");
      }
      this.parentGa = parentGa;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setVertical(boolean vertical) {
      this.vertical = vertical;
      // Records that vertical was set, even to false, which the default value alone could not
      // show.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setFirstDisplayPosition(int firstDisplayPosition) {
      this.firstDisplayPosition = firstDisplayPosition;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setCTRLabel(String CTRLabel) {
      this.CTRLabel = CTRLabel;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setArticlePosition(String articlePosition) {
      this.articlePosition = articlePosition;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters.Builder setIndex(int index) {
      this.index = index;
      set$0 |= (byte) 8;
      return this;
    }
    @Override
    public PhotoGalleryDetailLoadParameters build() {
      // The fast path needs all four bits set (1|2|4|8 = 15) and every required reference present.
      // The null checks still matter when a setter was never called, because the field then stays
      // at its default of null.
      if (set$0 == 15
          && this.id != null
          && this.sectionName != null
          && this.publicationInformation != null
          && this.parentGa != null) {
        return new AutoValue_PhotoGalleryDetailLoadParameters(
            this.id,
            this.firstItemID,
            this.domain,
            this.title,
            this.sectionNameEnglish,
            this.sectionName,
            this.sectionUrl,
            this.publicationInformation,
            this.parentGa,
            this.vertical,
            this.firstDisplayPosition,
            this.CTRLabel,
            this.articlePosition,
            this.pageNumber,
            this.index);
      }
      // Otherwise it collects every missing property instead of stopping at the first, so one
      // message lists them all. For example, if only setId and setVertical were called, set$0 is 1
      // and the message reads: Missing required properties: sectionName publicationInformation
      // parentGa firstDisplayPosition pageNumber index.
      StringBuilder missing = new StringBuilder();
      if (this.id == null) {
        missing.append(" id");
      }
      if (this.sectionName == null) {
        missing.append(" sectionName");
      }
      if (this.publicationInformation == null) {
        missing.append(" publicationInformation");
      }
      if (this.parentGa == null) {
        missing.append(" parentGa");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" vertical");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" firstDisplayPosition");
      }
      if ((set$0 & 4) == 0) {
        missing.append(" pageNumber");
      }
      if ((set$0 & 8) == 0) {
        missing.append(" index");
      }
      // Uses IllegalStateException because the builder is incomplete, not because a single
      // argument was bad.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
