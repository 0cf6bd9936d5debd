/*
 * Carries seventeen final values: five primitives (three flags, a photo index and a gallery size),
 * eleven strings and one PublicationInformation, all read back through the getters of
 * PhotoShowAnalyticsParams. Callers fill the nested Builder with chained setters and then call
 * build. build checks that every required value is present and passes all fields to the private
 * constructor in declaration order. Five primitives are tracked through a bit mask in the Builder,
 * five references must be non-null, and the other seven strings may stay null. equals, hashCode
 * and toString each walk the fields in that same order, and equals and hashCode treat the nullable
 * strings so that null values compare and hash consistently.
 */
package com.fentatro.dorlavia.entity.photoshow.params;

import com.fentatro.dorlavia.entity.PublicationInformation;

/**
 * The constructor is private, so instances come only from Builder.build, and no field is
 * reassigned after construction.
 */
final class AutoValue_PhotoShowAnalyticsParams extends PhotoShowAnalyticsParams {

  private final boolean verticalPage;

  /**
   * Required: the setter and build both refuse a null position, so equals and hashCode dereference
   * it without a check.
   */
  private final String position;

  private final int photoIndex;

  private final int parentPhotoGallerySize;

  private final String photoTitle;

  /**
   * Optional, like articlePosition, webUrl, micronUrl, parentPhotoGalleryId, id and sectionName:
   * no setter or build check rejects null here, so equals and hashCode test these seven for null
   * first.
   */
  private final String CTRLabel;

  private final String articlePosition;

  private final String webUrl;

  private final String micronUrl;

  private final String parentPhotoGalleryId;

  private final String id;

  private final String parentGA;

  private final boolean shouldSetCustomDimension;

  private final String detailUrl;

  /**
   * Required: setPublicationInformation throws on null and build refuses to run without it.
   */
  private final PublicationInformation publicationInformation;

  private final boolean fromHomePage;

  private final String sectionName;

  /**
   * Stores the arguments without checks because Builder.build has already validated them. Several
   * neighbouring parameters are Strings, so a swapped argument order would still compile but put
   * values in the wrong fields.
   */
  private AutoValue_PhotoShowAnalyticsParams(
      boolean verticalPage,
      String position,
      int photoIndex,
      int parentPhotoGallerySize,
      String photoTitle,
      String CTRLabel,
      String articlePosition,
      String webUrl,
      String micronUrl,
      String parentPhotoGalleryId,
      String id,
      String parentGA,
      boolean shouldSetCustomDimension,
      String detailUrl,
      PublicationInformation publicationInformation,
      boolean fromHomePage,
      String sectionName) {
    this.verticalPage = verticalPage;
    this.position = position;
    this.photoIndex = photoIndex;
    this.parentPhotoGallerySize = parentPhotoGallerySize;
    this.photoTitle = photoTitle;
    this.CTRLabel = CTRLabel;
    this.articlePosition = articlePosition;
    this.webUrl = webUrl;
    this.micronUrl = micronUrl;
    this.parentPhotoGalleryId = parentPhotoGalleryId;
    this.id = id;
    this.parentGA = parentGA;
    this.shouldSetCustomDimension = shouldSetCustomDimension;
    this.detailUrl = detailUrl;
    this.publicationInformation = publicationInformation;
    this.fromHomePage = fromHomePage;
    this.sectionName = sectionName;
  }

  @Override
  public boolean isVerticalPage() {
    return verticalPage;
  }

  @Override
  public String getPosition() {
    return position;
  }

  @Override
  public int getPhotoIndex() {
    return photoIndex;
  }

  @Override
  public int getParentPhotoGallerySize() {
    return parentPhotoGallerySize;
  }

  @Override
  public String getPhotoTitle() {
    return photoTitle;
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
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String getMicronUrl() {
    return micronUrl;
  }

  @Override
  public String getParentPhotoGalleryId() {
    return parentPhotoGalleryId;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getParentGA() {
    return parentGA;
  }

  @Override
  public boolean getShouldSetCustomDimension() {
    return shouldSetCustomDimension;
  }

  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public boolean isFromHomePage() {
    return fromHomePage;
  }

  @Override
  public String getSectionName() {
    return sectionName;
  }

  @Override
  public String toString() {
    // Lists every field in declaration order. Through string concatenation, a null string appears
    // as the text null, and publicationInformation contributes its own toString output.
    return "PhotoShowAnalyticsParams{"
        + "verticalPage=" + verticalPage
        + ", "
        + "position=" + position
        + ", "
        + "photoIndex=" + photoIndex
        + ", "
        + "parentPhotoGallerySize=" + parentPhotoGallerySize
        + ", "
        + "photoTitle=" + photoTitle
        + ", "
        + "CTRLabel=" + CTRLabel
        + ", "
        + "articlePosition=" + articlePosition
        + ", "
        + "webUrl=" + webUrl
        + ", "
        + "micronUrl=" + micronUrl
        + ", "
        + "parentPhotoGalleryId=" + parentPhotoGalleryId
        + ", "
        + "id=" + id
        + ", "
        + "parentGA=" + parentGA
        + ", "
        + "shouldSetCustomDimension=" + shouldSetCustomDimension
        + ", "
        + "detailUrl=" + detailUrl
        + ", "
        + "publicationInformation=" + publicationInformation
        + ", "
        + "fromHomePage=" + fromHomePage
        + ", "
        + "sectionName=" + sectionName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PhotoShowAnalyticsParams, not only this class, and reads the other side through
    // its getters.
    if (o instanceof PhotoShowAnalyticsParams) {
      PhotoShowAnalyticsParams that = (PhotoShowAnalyticsParams) o;
      // Primitives compare with ==. The five required references call equals directly, since build
      // never lets them be null. The seven optional strings use a null-safe test, so two nulls
      // count as equal.
      return this.verticalPage == that.isVerticalPage()
          && this.position.equals(that.getPosition())
          && this.photoIndex == that.getPhotoIndex()
          && this.parentPhotoGallerySize == that.getParentPhotoGallerySize()
          && this.photoTitle.equals(that.getPhotoTitle())
          && (this.CTRLabel == null ? that.getCTRLabel() == null : this.CTRLabel.equals(that.getCTRLabel()))
          && (this.articlePosition == null ? that.getArticlePosition() == null : this.articlePosition.equals(that.getArticlePosition()))
          && (this.webUrl == null ? that.getWebUrl() == null : this.webUrl.equals(that.getWebUrl()))
          && (this.micronUrl == null ? that.getMicronUrl() == null : this.micronUrl.equals(that.getMicronUrl()))
          && (this.parentPhotoGalleryId == null ? that.getParentPhotoGalleryId() == null : this.parentPhotoGalleryId.equals(that.getParentPhotoGalleryId()))
          && (this.id == null ? that.getId() == null : this.id.equals(that.getId()))
          && this.parentGA.equals(that.getParentGA())
          && this.shouldSetCustomDimension == that.getShouldSetCustomDimension()
          && this.detailUrl.equals(that.getDetailUrl())
          && this.publicationInformation.equals(that.getPublicationInformation())
          && this.fromHomePage == that.isFromHomePage()
          && (this.sectionName == null ? that.getSectionName() == null : this.sectionName.equals(that.getSectionName()));
    }
    // Any other type, and null, is unequal.
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field, letting int overflow wrap;
    // booleans add 1231 for true and 1237 for false, and null strings add 0. For example, the
    // first step gives 1 * 1000003 = 1000003, then 1000003 ^ 1231 = 1001100 when verticalPage is
    // true, or 1001110 when it is false. Equal objects hash alike because the same fields as in
    // equals are mixed.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= verticalPage ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= position.hashCode();
    h$ *= 1000003;
    h$ ^= photoIndex;
    h$ *= 1000003;
    h$ ^= parentPhotoGallerySize;
    h$ *= 1000003;
    h$ ^= photoTitle.hashCode();
    h$ *= 1000003;
    h$ ^= (CTRLabel == null) ? 0 : CTRLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (articlePosition == null) ? 0 : articlePosition.hashCode();
    h$ *= 1000003;
    h$ ^= (webUrl == null) ? 0 : webUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (micronUrl == null) ? 0 : micronUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (parentPhotoGalleryId == null) ? 0 : parentPhotoGalleryId.hashCode();
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= parentGA.hashCode();
    h$ *= 1000003;
    h$ ^= shouldSetCustomDimension ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= detailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= fromHomePage ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (sectionName == null) ? 0 : sectionName.hashCode();
    return h$;
  }

  /**
   * Collects values through setters that each return this for chaining, and a later call to the
   * same setter overwrites the earlier value. build does not reset anything, so it can be called
   * again and reads whatever is set at that moment.
   */
  static final class Builder extends PhotoShowAnalyticsParams.Builder {
    private boolean verticalPage;
    private String position;
    private int photoIndex;
    private int parentPhotoGallerySize;
    private String photoTitle;
    private String CTRLabel;
    private String articlePosition;
    private String webUrl;
    private String micronUrl;
    private String parentPhotoGalleryId;
    private String id;
    private String parentGA;
    private boolean shouldSetCustomDimension;
    private String detailUrl;
    private PublicationInformation publicationInformation;
    private boolean fromHomePage;
    private String sectionName;
    // Bit flags recording which primitive properties have been set
    private byte setMask;

    @Override
    public PhotoShowAnalyticsParams.Builder setVerticalPage(boolean verticalPage) {
      this.verticalPage = verticalPage;
      // The bit is set even when false is passed, so an explicit false counts as provided while a
      // setter that was never called does not.
      setMask |= (byte) 1;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setPosition(String position) {
      // Failing here rather than in build reports the null at the call that supplied it, with the
      // property's name in the message.
      if (position == null) {
        throw new NullPointerException("Null position");
      }
      this.position = position;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setPhotoIndex(int photoIndex) {
      this.photoIndex = photoIndex;
      // Bit 2; any int, including 0 or a negative value, marks photoIndex as provided.
      setMask |= (byte) 2;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setParentPhotoGallerySize(int parentPhotoGallerySize) {
      this.parentPhotoGallerySize = parentPhotoGallerySize;
      setMask |= (byte) 4;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setPhotoTitle(String photoTitle) {
      if (photoTitle == null) {
        throw new NullPointerException("Null photoTitle");
      }
      this.photoTitle = photoTitle;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setCTRLabel(String CTRLabel) {
      // No null check, so passing null replaces any earlier label with null and build still
      // succeeds.
      this.CTRLabel = CTRLabel;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setArticlePosition(String articlePosition) {
      this.articlePosition = articlePosition;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setMicronUrl(String micronUrl) {
      this.micronUrl = micronUrl;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setParentPhotoGalleryId(String parentPhotoGalleryId) {
      this.parentPhotoGalleryId = parentPhotoGalleryId;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setId(String id) {
      this.id = id;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setParentGA(String parentGA) {
      if (parentGA == null) {
        throw new NullPointerException("Null parentGA");
      }
      this.parentGA = parentGA;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setShouldSetCustomDimension(boolean shouldSetCustomDimension) {
      this.shouldSetCustomDimension = shouldSetCustomDimension;
      setMask |= (byte) 8;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setDetailUrl(String detailUrl) {
      if (detailUrl == null) {
        throw new NullPointerException("Null detailUrl");
      }
      this.detailUrl = detailUrl;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setFromHomePage(boolean fromHomePage) {
      this.fromHomePage = fromHomePage;
      setMask |= (byte) 16;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams.Builder setSectionName(String sectionName) {
      this.sectionName = sectionName;
      return this;
    }

    @Override
    public PhotoShowAnalyticsParams build() {
      // 31 is 1|2|4|8|16, so this branch needs all five primitive setters called and all five
      // required references set; the seven optional strings are not checked.
      if (setMask == 31
          && this.position != null
          && this.photoTitle != null
          && this.parentGA != null
          && this.detailUrl != null
          && this.publicationInformation != null) {
        return new AutoValue_PhotoShowAnalyticsParams(
            this.verticalPage,
            this.position,
            this.photoIndex,
            this.parentPhotoGallerySize,
            this.photoTitle,
            this.CTRLabel,
            this.articlePosition,
            this.webUrl,
            this.micronUrl,
            this.parentPhotoGalleryId,
            this.id,
            this.parentGA,
            this.shouldSetCustomDimension,
            this.detailUrl,
            this.publicationInformation,
            this.fromHomePage,
            this.sectionName);
      }
      // Appends each absent property with a leading space. For example, if only setVerticalPage
      // and setPhotoIndex were called, setMask is 3 and the message reads Missing required
      // properties: position parentPhotoGallerySize photoTitle parentGA shouldSetCustomDimension
      // detailUrl publicationInformation fromHomePage.
      StringBuilder missing = new StringBuilder();
      if ((setMask & 1) == 0) {
        missing.append(" verticalPage");
      }
      if (this.position == null) {
        missing.append(" position");
      }
      if ((setMask & 2) == 0) {
        missing.append(" photoIndex");
      }
      if ((setMask & 4) == 0) {
        missing.append(" parentPhotoGallerySize");
      }
      if (this.photoTitle == null) {
        missing.append(" photoTitle");
      }
      if (this.parentGA == null) {
        missing.append(" parentGA");
      }
      if ((setMask & 8) == 0) {
        missing.append(" shouldSetCustomDimension");
      }
      if (this.detailUrl == null) {
        missing.append(" detailUrl");
      }
      if (this.publicationInformation == null) {
        missing.append(" publicationInformation");
      }
      if ((setMask & 16) == 0) {
        missing.append(" fromHomePage");
      }
      // Reached only when the combined check above failed, so at least one name has been appended.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
