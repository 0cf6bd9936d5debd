/*
 * Holds the parameters for loading one article detail view as an immutable value, and provides a
 * mutable Builder to assemble it. The constructor rejects null for the required references, while
 * equals, hashCode and toString cover all twenty properties. The nested Builder collects values
 * through chained setters and records, in the bit field set$0, which of the five primitive
 * properties were set. build() then either throws IllegalStateException naming every missing
 * property or creates an instance of AutoValue_LoadDetailParameters. toBuilder copies an instance
 * back into a Builder with all bits marked set, so a caller can change a few values and build
 * again.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;

/**
 * Abstract base that stores the twenty properties and implements every getter, equals, hashCode
 * and toString. Builder.build() creates instances through the concrete subclass
 * AutoValue_LoadDetailParameters.
 */
abstract class $AutoValue_LoadDetailParameters extends LoadDetailParameters {

  private final String articleID;

  /**
   * May be null: the constructor and setArticleUrl accept null, and equals, hashCode and toString
   * all guard against it.
   */
  private final String articleUrl;

  private final PublicationInformation publicationInformation;

  private final ArticleShowType articleShowType;

  private final String sectionName;

  private final String sectionNameEng;

  private final String screenPath;

  /**
   * Nullable like articleUrl, with the same null handling in equals and hashCode.
   */
  private final String localCityInformation;

  private final String ctrLabel;

  /**
   * Nullable; a null here compares equal only to another null and adds 0 to the hash.
   */
  private final String articlePosition;

  /**
   * Primitive booleans and ints cannot be null, so the Builder tracks whether they were set with
   * bits in set$0 instead of null checks.
   */
  private final boolean isFromHoroscopeWidget;

  private final boolean isFromSearch;

  private final String title;

  private final String sectionId;

  private final boolean fromBookmark;

  /**
   * Nullable; no setter or constructor check rejects null.
   */
  private final SideCardVisibility sideCardVisibility;

  /**
   * Nullable, with no check in the constructor or in setGaTypeText.
   */
  private final String gaTypeText;

  private final int languageID;

  private final int englishCode;

  /**
   * Boxed but required: the constructor and setAutoPlayEnabled reject null, so equals and hashCode
   * call methods on it without a null guard.
   */
  private final Boolean autoPlayEnabled;

  /**
   * Checks the required references in parameter order and throws NullPointerException for the
   * first null one. For example, with both title and sectionId null, only "Null title" is
   * reported. Nullable and primitive values are stored without checks.
   */
  $AutoValue_LoadDetailParameters(
      String articleID,
      String articleUrl,
      PublicationInformation publicationInformation,
      ArticleShowType articleShowType,
      String sectionName,
      String sectionNameEng,
      String screenPath,
      String localCityInformation,
      String ctrLabel,
      String articlePosition,
      boolean isFromHoroscopeWidget,
      boolean isFromSearch,
      String title,
      String sectionId,
      boolean fromBookmark,
      SideCardVisibility sideCardVisibility,
      String gaTypeText,
      int languageID,
      int englishCode,
      Boolean autoPlayEnabled) {
    if (articleID == null) {
      throw new NullPointerException("Null articleID");
    }
    this.articleID = articleID;
    this.articleUrl = articleUrl;
    if (publicationInformation == null) {
      throw new NullPointerException("Null publicationInformation");
    }
    this.publicationInformation = publicationInformation;
    if (articleShowType == null) {
      throw new NullPointerException("Null articleShowType");
    }
    this.articleShowType = articleShowType;
    if (sectionName == null) {
      throw new NullPointerException("Null sectionName");
    }
    this.sectionName = sectionName;
    if (sectionNameEng == null) {
      throw new NullPointerException("Null sectionNameEng");
    }
    this.sectionNameEng = sectionNameEng;
    if (screenPath == null) {
      throw new NullPointerException("Null screenPath");
    }
    this.screenPath = screenPath;
    this.localCityInformation = localCityInformation;
    if (ctrLabel == null) {
      throw new NullPointerException("Null ctrLabel");
    }
    this.ctrLabel = ctrLabel;
    this.articlePosition = articlePosition;
    this.isFromHoroscopeWidget = isFromHoroscopeWidget;
    this.isFromSearch = isFromSearch;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (sectionId == null) {
      throw new NullPointerException("Null sectionId");
    }
    this.sectionId = sectionId;
    this.fromBookmark = fromBookmark;
    this.sideCardVisibility = sideCardVisibility;
    this.gaTypeText = gaTypeText;
    this.languageID = languageID;
    this.englishCode = englishCode;
    if (autoPlayEnabled == null) {
      throw new NullPointerException("Null autoPlayEnabled");
    }
    this.autoPlayEnabled = autoPlayEnabled;
  }

  /**
   * Getters return the stored references as they are; because the fields are final and
   * null-checked, the required ones never return null.
   */
  @Override
  public String getArticleID() {
    return articleID;
  }

  @Override
  public String getArticleUrl() {
    return articleUrl;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public ArticleShowType getArticleShowType() {
    return articleShowType;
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
  public String getScreenPath() {
    return screenPath;
  }

  @Override
  public String getLocalCityInformation() {
    return localCityInformation;
  }

  @Override
  public String getCtrLabel() {
    return ctrLabel;
  }

  @Override
  public String getArticlePosition() {
    return articlePosition;
  }

  @Override
  public boolean getIsFromHoroscopeWidget() {
    return isFromHoroscopeWidget;
  }

  @Override
  public boolean getIsFromSearch() {
    return isFromSearch;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getSectionId() {
    return sectionId;
  }

  @Override
  public boolean isFromBookmark() {
    return fromBookmark;
  }

  @Override
  public SideCardVisibility getSideCardVisibility() {
    return sideCardVisibility;
  }

  @Override
  public String getGaTypeText() {
    return gaTypeText;
  }

  @Override
  public int getLanguageID() {
    return languageID;
  }

  @Override
  public int getEnglishCode() {
    return englishCode;
  }

  @Override
  public Boolean getAutoPlayEnabled() {
    return autoPlayEnabled;
  }

  /**
   * Lists every property in declaration order; null nullable fields print as null, and
   * publicationInformation and sideCardVisibility use their own toString.
   */
  @Override
  public String toString() {
    return "LoadDetailParameters{"
        + "articleID=" + articleID + ", "
        + "articleUrl=" + articleUrl + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "articleShowType=" + articleShowType + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionNameEng=" + sectionNameEng + ", "
        + "screenPath=" + screenPath + ", "
        + "localCityInformation=" + localCityInformation + ", "
        + "ctrLabel=" + ctrLabel + ", "
        + "articlePosition=" + articlePosition + ", "
        + "isFromHoroscopeWidget=" + isFromHoroscopeWidget + ", "
        + "isFromSearch=" + isFromSearch + ", "
        + "title=" + title + ", "
        + "sectionId=" + sectionId + ", "
        + "fromBookmark=" + fromBookmark + ", "
        + "sideCardVisibility=" + sideCardVisibility + ", "
        + "gaTypeText=" + gaTypeText + ", "
        + "languageID=" + languageID + ", "
        + "englishCode=" + englishCode + ", "
        + "autoPlayEnabled=" + autoPlayEnabled
        + "}";
  }

  /**
   * Accepts any LoadDetailParameters, not only this class, and reads the other object through its
   * getters. Required fields call equals directly because they are non-null here, while nullable
   * ones treat two nulls as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoadDetailParameters) {
      LoadDetailParameters that = (LoadDetailParameters) o;
      // Comparison stops at the first differing property because && short-circuits.
      return (this.articleID.equals(that.getArticleID()))
           && ((this.articleUrl == null) ? (that.getArticleUrl() == null) : this.articleUrl.equals(that.getArticleUrl()))
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && (this.articleShowType.equals(that.getArticleShowType()))
           && (this.sectionName.equals(that.getSectionName()))
           && (this.sectionNameEng.equals(that.getSectionNameEng()))
           && (this.screenPath.equals(that.getScreenPath()))
           && ((this.localCityInformation == null) ? (that.getLocalCityInformation() == null) : this.localCityInformation.equals(that.getLocalCityInformation()))
           && (this.ctrLabel.equals(that.getCtrLabel()))
           && ((this.articlePosition == null) ? (that.getArticlePosition() == null) : this.articlePosition.equals(that.getArticlePosition()))
           && (this.isFromHoroscopeWidget == that.getIsFromHoroscopeWidget())
           && (this.isFromSearch == that.getIsFromSearch())
           && (this.title.equals(that.getTitle()))
           && (this.sectionId.equals(that.getSectionId()))
           && (this.fromBookmark == that.isFromBookmark())
           && ((this.sideCardVisibility == null) ? (that.getSideCardVisibility() == null) : this.sideCardVisibility.equals(that.getSideCardVisibility()))
           && ((this.gaTypeText == null) ? (that.getGaTypeText() == null) : this.gaTypeText.equals(that.getGaTypeText()))
           && (this.languageID == that.getLanguageID())
           && (this.englishCode == that.getEnglishCode())
           && (this.autoPlayEnabled.equals(that.getAutoPlayEnabled()));
    }
    return false;
  }

  /**
   * Folds each property in declaration order: multiply by 1000003, then XOR in the property's
   * hash, letting int overflow wrap. Starting from h = 1, the first step gives 1000003 XOR
   * articleID.hashCode(). It uses the same properties as equals, so equal objects get equal
   * hashes.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= articleID.hashCode();
    h *= 1000003;
    // Null nullable properties contribute 0.
    h ^= (articleUrl == null) ? 0 : articleUrl.hashCode();
    h *= 1000003;
    h ^= publicationInformation.hashCode();
    h *= 1000003;
    h ^= articleShowType.hashCode();
    h *= 1000003;
    h ^= sectionName.hashCode();
    h *= 1000003;
    h ^= sectionNameEng.hashCode();
    h *= 1000003;
    h ^= screenPath.hashCode();
    h *= 1000003;
    h ^= (localCityInformation == null) ? 0 : localCityInformation.hashCode();
    h *= 1000003;
    h ^= ctrLabel.hashCode();
    h *= 1000003;
    h ^= (articlePosition == null) ? 0 : articlePosition.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
    h ^= isFromHoroscopeWidget ? 1231 : 1237;
    h *= 1000003;
    h ^= isFromSearch ? 1231 : 1237;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= sectionId.hashCode();
    h *= 1000003;
    h ^= fromBookmark ? 1231 : 1237;
    h *= 1000003;
    h ^= (sideCardVisibility == null) ? 0 : sideCardVisibility.hashCode();
    h *= 1000003;
    h ^= (gaTypeText == null) ? 0 : gaTypeText.hashCode();
    h *= 1000003;
    // Int properties are XORed in as their own value.
    h ^= languageID;
    h *= 1000003;
    h ^= englishCode;
    h *= 1000003;
    h ^= autoPlayEnabled.hashCode();
    return h;
  }

  /**
   * Returns a Builder prefilled with this object's values, so a caller can change a few properties
   * and call build() again without supplying the rest.
   */
  @Override
  public LoadDetailParameters.Builder toBuilder() {
    return new $AutoValue_LoadDetailParameters.Builder(this);
  }

  /**
   * Mutable and without synchronization; each setter returns this for chaining, and each build()
   * call that passes validation produces a new instance.
   */
  static class Builder extends LoadDetailParameters.Builder {
    private String articleID;
    private String articleUrl;
    private PublicationInformation publicationInformation;
    private ArticleShowType articleShowType;
    private String sectionName;
    private String sectionNameEng;
    private String screenPath;
    private String localCityInformation;
    private String ctrLabel;
    private String articlePosition;
    private boolean isFromHoroscopeWidget;
    private boolean isFromSearch;
    private String title;
    private String sectionId;
    private boolean fromBookmark;
    private SideCardVisibility sideCardVisibility;
    private String gaTypeText;
    private int languageID;
    private int englishCode;
    private Boolean autoPlayEnabled;
    /**
     * Bit flags for the five primitive properties, which default to false or 0 and so cannot show
     * through null whether they were set. The bits are 1 isFromHoroscopeWidget, 2 isFromSearch, 4
     * fromBookmark, 8 languageID and 16 englishCode; 31 means all five are set.
     */
    private byte set$0;
    /**
     * Starts with every reference null, primitives at their defaults and set$0 at 0, so build()
     * fails until all required properties are supplied.
     */
    Builder() {
    }
    private Builder(LoadDetailParameters source) {
      this.articleID = source.getArticleID();
      this.articleUrl = source.getArticleUrl();
      this.publicationInformation = source.getPublicationInformation();
      this.articleShowType = source.getArticleShowType();
      this.sectionName = source.getSectionName();
      this.sectionNameEng = source.getSectionNameEng();
      this.screenPath = source.getScreenPath();
      this.localCityInformation = source.getLocalCityInformation();
      this.ctrLabel = source.getCtrLabel();
      this.articlePosition = source.getArticlePosition();
      this.isFromHoroscopeWidget = source.getIsFromHoroscopeWidget();
      this.isFromSearch = source.getIsFromSearch();
      this.title = source.getTitle();
      this.sectionId = source.getSectionId();
      this.fromBookmark = source.isFromBookmark();
      this.sideCardVisibility = source.getSideCardVisibility();
      this.gaTypeText = source.getGaTypeText();
      this.languageID = source.getLanguageID();
      this.englishCode = source.getEnglishCode();
      this.autoPlayEnabled = source.getAutoPlayEnabled();
      // The source's primitives all hold real values, so all five bits are marked set: 1+2+4+8+16
      // = 31.
      set$0 = (byte) 31;
    }
    /**
     * Required setters throw NullPointerException at once, so a required field stays null in the
     * builder only if its setter was never called.
     */
    @Override
    public LoadDetailParameters.Builder setArticleID(String articleID) {
      if (articleID == null) {
        throw new NullPointerException("Null articleID");
      }
      this.articleID = articleID;
      return this;
    }
    /**
     * Nullable setters store null without complaint, and build() does not check these fields.
     */
    @Override
    public LoadDetailParameters.Builder setArticleUrl(String articleUrl) {
      this.articleUrl = articleUrl;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setArticleShowType(ArticleShowType articleShowType) {
      if (articleShowType == null) {
        throw new NullPointerException("Null articleShowType");
      }
      this.articleShowType = articleShowType;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setSectionName(String sectionName) {
      if (sectionName == null) {
        throw new NullPointerException("Null sectionName");
      }
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setSectionNameEng(String sectionNameEng) {
      if (sectionNameEng == null) {
        throw new NullPointerException("Null sectionNameEng");
      }
      this.sectionNameEng = sectionNameEng;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setScreenPath(String screenPath) {
      if (screenPath == null) {
        throw new NullPointerException("Null screenPath");
      }
      this.screenPath = screenPath;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setLocalCityInformation(String localCityInformation) {
      this.localCityInformation = localCityInformation;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setCtrLabel(String ctrLabel) {
      if (ctrLabel == null) {
        throw new NullPointerException("Null ctrLabel");
      }
      this.ctrLabel = ctrLabel;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setArticlePosition(String articlePosition) {
      this.articlePosition = articlePosition;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setIsFromHoroscopeWidget(boolean isFromHoroscopeWidget) {
      this.isFromHoroscopeWidget = isFromHoroscopeWidget;
      // OR keeps the bits set by earlier setters; calling this setter twice leaves its bit set.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setIsFromSearch(boolean isFromSearch) {
      this.isFromSearch = isFromSearch;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setSectionId(String sectionId) {
      if (sectionId == null) {
        throw new NullPointerException("Null sectionId");
      }
      this.sectionId = sectionId;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setFromBookmark(boolean fromBookmark) {
      this.fromBookmark = fromBookmark;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setSideCardVisibility(SideCardVisibility sideCardVisibility) {
      this.sideCardVisibility = sideCardVisibility;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setGaTypeText(String gaTypeText) {
      this.gaTypeText = gaTypeText;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setLanguageID(int languageID) {
      this.languageID = languageID;
      set$0 |= (byte) 8;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setEnglishCode(int englishCode) {
      this.englishCode = englishCode;
      set$0 |= (byte) 16;
      return this;
    }
    @Override
    public LoadDetailParameters.Builder setAutoPlayEnabled(Boolean autoPlayEnabled) {
      if (autoPlayEnabled == null) {
        throw new NullPointerException("Null autoPlayEnabled");
      }
      this.autoPlayEnabled = autoPlayEnabled;
      return this;
    }
    /**
     * Validates before constructing: any unset primitive bit or null required reference leads to a
     * single IllegalStateException that names every missing property, not just the first.
     */
    @Override
    public LoadDetailParameters build() {
      if (set$0 != 31
          || this.articleID == null
          || this.publicationInformation == null
          || this.articleShowType == null
          || this.sectionName == null
          || this.sectionNameEng == null
          || this.screenPath == null
          || this.ctrLabel == null
          || this.title == null
          || this.sectionId == null
          || this.autoPlayEnabled == null) {
        // Example: if all references are set but only setLanguageID and setEnglishCode were called
        // among the primitives, set$0 is 8|16 = 24. Bits 1, 2 and 4 are then clear, so the message
        // ends with " isFromHoroscopeWidget isFromSearch fromBookmark".
        StringBuilder missing = new StringBuilder();
        if (this.articleID == null) {
          missing.append(" articleID");
        }
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        if (this.articleShowType == null) {
          missing.append(" articleShowType");
        }
        if (this.sectionName == null) {
          missing.append(" sectionName");
        }
        if (this.sectionNameEng == null) {
          missing.append(" sectionNameEng");
        }
        if (this.screenPath == null) {
          missing.append(" screenPath");
        }
        if (this.ctrLabel == null) {
          missing.append(" ctrLabel");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" isFromHoroscopeWidget");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" isFromSearch");
        }
        if (this.title == null) {
          missing.append(" title");
        }
        if (this.sectionId == null) {
          missing.append(" sectionId");
        }
        if ((set$0 & 4) == 0) {
          missing.append(" fromBookmark");
        }
        if ((set$0 & 8) == 0) {
          missing.append(" languageID");
        }
        if ((set$0 & 16) == 0) {
          missing.append(" englishCode");
        }
        if (this.autoPlayEnabled == null) {
          missing.append(" autoPlayEnabled");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order exactly. Swapping same-typed neighbours
      // such as sectionName and sectionNameEng would still compile but would mix up the values.
      return new AutoValue_LoadDetailParameters(
          this.articleID,
          this.articleUrl,
          this.publicationInformation,
          this.articleShowType,
          this.sectionName,
          this.sectionNameEng,
          this.screenPath,
          this.localCityInformation,
          this.ctrLabel,
          this.articlePosition,
          this.isFromHoroscopeWidget,
          this.isFromSearch,
          this.title,
          this.sectionId,
          this.fromBookmark,
          this.sideCardVisibility,
          this.gaTypeText,
          this.languageID,
          this.englishCode,
          this.autoPlayEnabled);
    }
  }

}
