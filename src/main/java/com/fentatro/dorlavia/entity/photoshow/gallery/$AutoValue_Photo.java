/*
 * Holds one immutable photo record of twenty-five properties, plus a mutable builder that creates
 * or copies one. The constructor rejects null for six reference properties: id, domain,
 * publicationInformation, jsonString, parentDetailUrl and parentGalleryId. It stores every other
 * value as given, null included. Getters return the stored fields, and equals, hashCode and
 * toString each walk every property in declaration order. The nested Builder takes values through
 * chained setters and records in a bit mask which of its five int properties were set. Its build()
 * checks that mask and the six non-null properties before calling the AutoValue_Photo constructor,
 * and toBuilder seeds a builder from an existing instance so a few properties can be changed and a
 * new instance built.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

import com.fentatro.dorlavia.entity.PublicationInformation;

/**
 * Abstract, so instances exist only as subclasses; the Builder below creates them as
 * AutoValue_Photo, and all fields are final, so a built instance never changes.
 */
abstract class $AutoValue_Photo extends Photo {

  /**
   * Never null once construction succeeds, which lets equals and hashCode call methods on it
   * without a null check.
   */
  private final String id;

  /**
   * Nullable, like every reference field not checked in the constructor; equals, hashCode and
   * toString all handle null for these.
   */
  private final String headline;

  private final String domain;

  private final String caption;

  private final String imageUrl;

  private final String webUrl;

  private final String section;

  private final String position;

  private final String micronUrl;

  /**
   * Checked non-null in the constructor, and compared with a plain equals call in equals().
   */
  private final PublicationInformation publicationInformation;

  private final String sectionNameEnglish;

  private final String sectionName;

  private final String sectionUrl;

  private final String jsonString;

  private final String parentDetailUrl;

  private final String parentGalleryId;

  private final String parentFirstId;

  /**
   * The five int fields have no unset state here, because the constructor always receives a value;
   * only the Builder has to track whether they were supplied.
   */
  private final int indexInList;

  private final int parentGalleryPhotoCount;

  private final String CTRLabel;

  private final String articlePosition;

  private final String parentGA;

  private final int photoIndexInParentGallery;

  private final int parentPageNumber;

  private final int parentGalleryIndexInPage;

  $AutoValue_Photo(
      String id,
      String headline,
      String domain,
      String caption,
      String imageUrl,
      String webUrl,
      String section,
      String position,
      String micronUrl,
      PublicationInformation publicationInformation,
      String sectionNameEnglish,
      String sectionName,
      String sectionUrl,
      String jsonString,
      String parentDetailUrl,
      String parentGalleryId,
      String parentFirstId,
      int indexInList,
      int parentGalleryPhotoCount,
      String CTRLabel,
      String articlePosition,
      String parentGA,
      int photoIndexInParentGallery,
      int parentPageNumber,
      int parentGalleryIndexInPage) {
    // Null checks run in parameter order, so when several required values are null the exception
    // names only the first, id before domain and so on. The exception leaves the constructor, so
    // no half-filled object is returned.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    // No check on nullable properties; a null here is kept and later compared as equal only to
    // another null.
    this.headline = headline;
    if (domain == null) {
      throw new NullPointerException("Null domain");
    }
    this.domain = domain;
    this.caption = caption;
    this.imageUrl = imageUrl;
    this.webUrl = webUrl;
    this.section = section;
    this.position = position;
    this.micronUrl = micronUrl;
    // Uses the same message text as the matching Builder setter, so a null is reported the same
    // way whichever path supplied it.
    if (publicationInformation == null) {
      throw new NullPointerException("Null publicationInformation");
    }
    this.publicationInformation = publicationInformation;
    this.sectionNameEnglish = sectionNameEnglish;
    this.sectionName = sectionName;
    this.sectionUrl = sectionUrl;
    if (jsonString == null) {
      throw new NullPointerException("Null jsonString");
    }
    this.jsonString = jsonString;
    if (parentDetailUrl == null) {
      throw new NullPointerException("Null parentDetailUrl");
    }
    this.parentDetailUrl = parentDetailUrl;
    if (parentGalleryId == null) {
      throw new NullPointerException("Null parentGalleryId");
    }
    this.parentGalleryId = parentGalleryId;
    this.parentFirstId = parentFirstId;
    // No range check on the int values, so zero, negative or inconsistent counts and indexes are
    // stored as given.
    this.indexInList = indexInList;
    this.parentGalleryPhotoCount = parentGalleryPhotoCount;
    this.CTRLabel = CTRLabel;
    this.articlePosition = articlePosition;
    this.parentGA = parentGA;
    this.photoIndexInParentGallery = photoIndexInParentGallery;
    this.parentPageNumber = parentPageNumber;
    this.parentGalleryIndexInPage = parentGalleryIndexInPage;
  }

  /**
   * Each getter returns its field directly, so the non-null rules set by the constructor hold for
   * what callers read back.
   */
  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getHeadline() {
    return headline;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String getCaption() {
    return caption;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public String getSection() {
    return section;
  }

  @Override
  public String getPosition() {
    return position;
  }

  @Override
  public String getMicronUrl() {
    return micronUrl;
  }

  /**
   * Returns the same PublicationInformation reference that was passed to the constructor.
   */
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
  public String getSectionUrl() {
    return sectionUrl;
  }

  @Override
  public String getJsonString() {
    return jsonString;
  }

  @Override
  public String getParentDetailUrl() {
    return parentDetailUrl;
  }

  @Override
  public String getParentGalleryId() {
    return parentGalleryId;
  }

  @Override
  public String getParentFirstId() {
    return parentFirstId;
  }

  @Override
  public int getIndexInList() {
    return indexInList;
  }

  @Override
  public int getParentGalleryPhotoCount() {
    return parentGalleryPhotoCount;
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
  public String getParentGA() {
    return parentGA;
  }

  @Override
  public int getPhotoIndexInParentGallery() {
    return photoIndexInParentGallery;
  }

  @Override
  public int getParentPageNumber() {
    return parentPageNumber;
  }

  @Override
  public int getParentGalleryIndexInPage() {
    return parentGalleryIndexInPage;
  }

  @Override
  public String toString() {
    // Concatenates every property with its name; a null field prints as the text null, and
    // jsonString is printed in full, so the result grows with that string.
    return "Photo{"
        + "id=" + id + ", "
        + "headline=" + headline + ", "
        + "domain=" + domain + ", "
        + "caption=" + caption + ", "
        + "imageUrl=" + imageUrl + ", "
        + "webUrl=" + webUrl + ", "
        + "section=" + section + ", "
        + "position=" + position + ", "
        + "micronUrl=" + micronUrl + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "sectionNameEnglish=" + sectionNameEnglish + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionUrl=" + sectionUrl + ", "
        + "jsonString=" + jsonString + ", "
        + "parentDetailUrl=" + parentDetailUrl + ", "
        + "parentGalleryId=" + parentGalleryId + ", "
        + "parentFirstId=" + parentFirstId + ", "
        + "indexInList=" + indexInList + ", "
        + "parentGalleryPhotoCount=" + parentGalleryPhotoCount + ", "
        + "CTRLabel=" + CTRLabel + ", "
        + "articlePosition=" + articlePosition + ", "
        + "parentGA=" + parentGA + ", "
        + "photoIndexInParentGallery=" + photoIndexInParentGallery + ", "
        + "parentPageNumber=" + parentPageNumber + ", "
        + "parentGalleryIndexInPage=" + parentGalleryIndexInPage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, which skips the field-by-field comparison when both references are the
    // same object.
    if (o == this) {
      return true;
    }
    // Accepts any Photo, not only this class, and reads the other side through its getters. The
    // six non-null fields use a direct equals call; if the other side's getter returns null there,
    // that call returns false. Nullable fields treat two nulls as equal. The five ints compare
    // with ==.
    if (o instanceof Photo) {
      Photo that = (Photo) o;
      return (this.id.equals(that.getId()))
           && (this.headline == null ? that.getHeadline() == null : this.headline.equals(that.getHeadline()))
           && (this.domain.equals(that.getDomain()))
           && (this.caption == null ? that.getCaption() == null : this.caption.equals(that.getCaption()))
           && (this.imageUrl == null ? that.getImageUrl() == null : this.imageUrl.equals(that.getImageUrl()))
           && (this.webUrl == null ? that.getWebUrl() == null : this.webUrl.equals(that.getWebUrl()))
           && (this.section == null ? that.getSection() == null : this.section.equals(that.getSection()))
           && (this.position == null ? that.getPosition() == null : this.position.equals(that.getPosition()))
           && (this.micronUrl == null ? that.getMicronUrl() == null : this.micronUrl.equals(that.getMicronUrl()))
           && (this.publicationInformation.equals(that.getPublicationInformation()))
           && (this.sectionNameEnglish == null ? that.getSectionNameEnglish() == null : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
           && (this.sectionName == null ? that.getSectionName() == null : this.sectionName.equals(that.getSectionName()))
           && (this.sectionUrl == null ? that.getSectionUrl() == null : this.sectionUrl.equals(that.getSectionUrl()))
           && (this.jsonString.equals(that.getJsonString()))
           && (this.parentDetailUrl.equals(that.getParentDetailUrl()))
           && (this.parentGalleryId.equals(that.getParentGalleryId()))
           && (this.parentFirstId == null ? that.getParentFirstId() == null : this.parentFirstId.equals(that.getParentFirstId()))
           && (this.indexInList == that.getIndexInList())
           && (this.parentGalleryPhotoCount == that.getParentGalleryPhotoCount())
           && (this.CTRLabel == null ? that.getCTRLabel() == null : this.CTRLabel.equals(that.getCTRLabel()))
           && (this.articlePosition == null ? that.getArticlePosition() == null : this.articlePosition.equals(that.getArticlePosition()))
           && (this.parentGA == null ? that.getParentGA() == null : this.parentGA.equals(that.getParentGA()))
           && (this.photoIndexInParentGallery == that.getPhotoIndexInParentGallery())
           && (this.parentPageNumber == that.getParentPageNumber())
           && (this.parentGalleryIndexInPage == that.getParentGalleryIndexInPage());
    }
    // Reached for null and for any object that is not a Photo, because instanceof is false for
    // both.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, and for each property multiplies by 1000003 and then XORs in that property's
    // hash, with 0 for a null. Overflow simply wraps. For example, if id.hashCode() were 0, h
    // would be 1000003 after the id step. Because each step multiplies first, the same values in
    // different fields give different results. The fields are the same ones equals compares, so
    // equal instances hash alike.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (headline == null) ? 0 : headline.hashCode();
    h *= 1000003;
    h ^= domain.hashCode();
    h *= 1000003;
    h ^= (caption == null) ? 0 : caption.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    h *= 1000003;
    h ^= (webUrl == null) ? 0 : webUrl.hashCode();
    h *= 1000003;
    h ^= (section == null) ? 0 : section.hashCode();
    h *= 1000003;
    h ^= (position == null) ? 0 : position.hashCode();
    h *= 1000003;
    h ^= (micronUrl == null) ? 0 : micronUrl.hashCode();
    h *= 1000003;
    h ^= publicationInformation.hashCode();
    h *= 1000003;
    h ^= (sectionNameEnglish == null) ? 0 : sectionNameEnglish.hashCode();
    h *= 1000003;
    h ^= (sectionName == null) ? 0 : sectionName.hashCode();
    h *= 1000003;
    h ^= (sectionUrl == null) ? 0 : sectionUrl.hashCode();
    h *= 1000003;
    h ^= jsonString.hashCode();
    h *= 1000003;
    h ^= parentDetailUrl.hashCode();
    h *= 1000003;
    h ^= parentGalleryId.hashCode();
    h *= 1000003;
    h ^= (parentFirstId == null) ? 0 : parentFirstId.hashCode();
    h *= 1000003;
    // Int properties are XORed in as their own value; for instance an indexInList of 0 leaves h
    // unchanged at this step.
    h ^= indexInList;
    h *= 1000003;
    h ^= parentGalleryPhotoCount;
    h *= 1000003;
    h ^= (CTRLabel == null) ? 0 : CTRLabel.hashCode();
    h *= 1000003;
    h ^= (articlePosition == null) ? 0 : articlePosition.hashCode();
    h *= 1000003;
    h ^= (parentGA == null) ? 0 : parentGA.hashCode();
    h *= 1000003;
    h ^= photoIndexInParentGallery;
    h *= 1000003;
    h ^= parentPageNumber;
    h *= 1000003;
    h ^= parentGalleryIndexInPage;
    return h;
  }

  @Override
  public Photo.Builder toBuilder() {
    // Copies every property into a fresh Builder; changes to that builder never affect this
    // instance.
    return new Builder(this);
  }

  /**
   * Mutable counterpart of the record. Setters return this so calls chain, and build() may be
   * called more than once, giving a new instance each time from the current values.
   */
  static class Builder extends Photo.Builder {
    private String id;
    private String headline;
    private String domain;
    private String caption;
    private String imageUrl;
    private String webUrl;
    private String section;
    private String position;
    private String micronUrl;
    /**
     * Reference fields start null, so build() can tell a required one that was never set by
     * testing for null.
     */
    private PublicationInformation publicationInformation;
    private String sectionNameEnglish;
    private String sectionName;
    private String sectionUrl;
    private String jsonString;
    private String parentDetailUrl;
    private String parentGalleryId;
    private String parentFirstId;
    /**
     * Int fields start at 0, which is also a valid value, so whether they were set is tracked
     * separately in set$0.
     */
    private int indexInList;
    private int parentGalleryPhotoCount;
    private String CTRLabel;
    private String articlePosition;
    private String parentGA;
    private int photoIndexInParentGallery;
    private int parentPageNumber;
    private int parentGalleryIndexInPage;
    /**
     * Bit mask of which int properties have been set: 1 indexInList, 2 parentGalleryPhotoCount, 4
     * photoIndexInParentGallery, 8 parentPageNumber, 16 parentGalleryIndexInPage. All five bits
     * together make 31.
     */
    private byte set$0;
    /**
     * Starts empty: every reference is null and the mask is 0, so build() fails until every
     * required property is supplied.
     */
    Builder() {
    }
    /**
     * Reached only through toBuilder. It reads every property through the source's getters, so the
     * six required references arrive non-null when the source came from the constructor above.
     */
    private Builder(Photo source) {
      this.id = source.getId();
      this.headline = source.getHeadline();
      this.domain = source.getDomain();
      this.caption = source.getCaption();
      this.imageUrl = source.getImageUrl();
      this.webUrl = source.getWebUrl();
      this.section = source.getSection();
      this.position = source.getPosition();
      this.micronUrl = source.getMicronUrl();
      this.publicationInformation = source.getPublicationInformation();
      this.sectionNameEnglish = source.getSectionNameEnglish();
      this.sectionName = source.getSectionName();
      this.sectionUrl = source.getSectionUrl();
      this.jsonString = source.getJsonString();
      this.parentDetailUrl = source.getParentDetailUrl();
      this.parentGalleryId = source.getParentGalleryId();
      this.parentFirstId = source.getParentFirstId();
      this.indexInList = source.getIndexInList();
      this.parentGalleryPhotoCount = source.getParentGalleryPhotoCount();
      this.CTRLabel = source.getCTRLabel();
      this.articlePosition = source.getArticlePosition();
      this.parentGA = source.getParentGA();
      this.photoIndexInParentGallery = source.getPhotoIndexInParentGallery();
      this.parentPageNumber = source.getParentPageNumber();
      this.parentGalleryIndexInPage = source.getParentGalleryIndexInPage();
      // 31 is 1+2+4+8+16, marking all five ints as set, since each was copied from the source.
      set$0 = (byte) 31;
    }
    @Override
    public Photo.Builder setId(String id) {
      // Rejects null right away, so the null test on id in build() catches only a builder where
      // setId was never called.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public Photo.Builder setHeadline(String headline) {
      // No null check; passing null clears a value that was set earlier or copied in by toBuilder.
      this.headline = headline;
      return this;
    }
    @Override
    public Photo.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }
    @Override
    public Photo.Builder setCaption(String caption) {
      this.caption = caption;
      return this;
    }
    @Override
    public Photo.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public Photo.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }
    @Override
    public Photo.Builder setSection(String section) {
      this.section = section;
      return this;
    }
    @Override
    public Photo.Builder setPosition(String position) {
      this.position = position;
      return this;
    }
    @Override
    public Photo.Builder setMicronUrl(String micronUrl) {
      this.micronUrl = micronUrl;
      return this;
    }
    @Override
    public Photo.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public Photo.Builder setSectionNameEnglish(String sectionNameEnglish) {
      this.sectionNameEnglish = sectionNameEnglish;
      return this;
    }
    @Override
    public Photo.Builder setSectionName(String sectionName) {
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public Photo.Builder setSectionUrl(String sectionUrl) {
      this.sectionUrl = sectionUrl;
      return this;
    }
    @Override
    public Photo.Builder setJsonString(String jsonString) {
      if (jsonString == null) {
        throw new NullPointerException("Null jsonString");
      }
      this.jsonString = jsonString;
      return this;
    }
    @Override
    public Photo.Builder setParentDetailUrl(String parentDetailUrl) {
      if (parentDetailUrl == null) {
        throw new NullPointerException("Null parentDetailUrl");
      }
      this.parentDetailUrl = parentDetailUrl;
      return this;
    }
    @Override
    public Photo.Builder setParentGalleryId(String parentGalleryId) {
      if (parentGalleryId == null) {
        throw new NullPointerException("Null parentGalleryId");
      }
      this.parentGalleryId = parentGalleryId;
      return this;
    }
    @Override
    public Photo.Builder setParentFirstId(String parentFirstId) {
      this.parentFirstId = parentFirstId;
      return this;
    }
    @Override
    public Photo.Builder setIndexInList(int indexInList) {
      this.indexInList = indexInList;
      // OR turns on bit 1 and leaves the other bits alone; calling again keeps the bit on, and no
      // setter ever clears a bit.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public Photo.Builder setParentGalleryPhotoCount(int parentGalleryPhotoCount) {
      this.parentGalleryPhotoCount = parentGalleryPhotoCount;
      // Bit 2; the value itself is not checked against photoIndexInParentGallery or any other
      // property.
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public Photo.Builder setCTRLabel(String CTRLabel) {
      this.CTRLabel = CTRLabel;
      return this;
    }
    @Override
    public Photo.Builder setArticlePosition(String articlePosition) {
      this.articlePosition = articlePosition;
      return this;
    }
    @Override
    public Photo.Builder setParentGA(String parentGA) {
      this.parentGA = parentGA;
      return this;
    }
    @Override
    public Photo.Builder setPhotoIndexInParentGallery(int photoIndexInParentGallery) {
      this.photoIndexInParentGallery = photoIndexInParentGallery;
      // Bit 4 records that photoIndexInParentGallery was set.
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public Photo.Builder setParentPageNumber(int parentPageNumber) {
      this.parentPageNumber = parentPageNumber;
      // Bit 8 records that parentPageNumber was set.
      set$0 |= (byte) 8;
      return this;
    }
    @Override
    public Photo.Builder setParentGalleryIndexInPage(int parentGalleryIndexInPage) {
      this.parentGalleryIndexInPage = parentGalleryIndexInPage;
      // Bit 16, the last of the five; after all five int setters have run the mask is 31.
      set$0 |= (byte) 16;
      return this;
    }
    @Override
    public Photo build() {
      // Fails if any int bit is missing or any of the six required references is null. Anything
      // that reaches the constructor therefore already passes its null checks, and only a complete
      // set of values is accepted.
      if (set$0 != (byte) 31
          || this.id == null
          || this.domain == null
          || this.publicationInformation == null
          || this.jsonString == null
          || this.parentDetailUrl == null
          || this.parentGalleryId == null) {
        // Lists every missing property, not just the first, each with a leading space. For
        // example, a builder with id and domain set and only setIndexInList called has set$0 equal
        // to 1. Its message is then Missing required properties: publicationInformation jsonString
        // parentDetailUrl parentGalleryId parentGalleryPhotoCount photoIndexInParentGallery
        // parentPageNumber parentGalleryIndexInPage.
        StringBuilder missing = new StringBuilder();
        if (this.id == null) {
          missing.append(" id");
        }
        if (this.domain == null) {
          missing.append(" domain");
        }
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        if (this.jsonString == null) {
          missing.append(" jsonString");
        }
        if (this.parentDetailUrl == null) {
          missing.append(" parentDetailUrl");
        }
        if (this.parentGalleryId == null) {
          missing.append(" parentGalleryId");
        }
        if ((set$0 & 1) == 0) {
          missing.append(" indexInList");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" parentGalleryPhotoCount");
        }
        if ((set$0 & 4) == 0) {
          missing.append(" photoIndexInParentGallery");
        }
        if ((set$0 & 8) == 0) {
          missing.append(" parentPageNumber");
        }
        if ((set$0 & 16) == 0) {
          missing.append(" parentGalleryIndexInPage");
        }
        // Throws IllegalStateException instead of NullPointerException, because the problem is an
        // incomplete builder rather than a bad argument.
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments follow the constructor's parameter order exactly; several neighbours share the
      // type String, so a reordering here would compile but swap values without warning.
      return new AutoValue_Photo(
          this.id,
          this.headline,
          this.domain,
          this.caption,
          this.imageUrl,
          this.webUrl,
          this.section,
          this.position,
          this.micronUrl,
          this.publicationInformation,
          this.sectionNameEnglish,
          this.sectionName,
          this.sectionUrl,
          this.jsonString,
          this.parentDetailUrl,
          this.parentGalleryId,
          this.parentFirstId,
          this.indexInList,
          this.parentGalleryPhotoCount,
          this.CTRLabel,
          this.articlePosition,
          this.parentGA,
          this.photoIndexInParentGallery,
          this.parentPageNumber,
          this.parentGalleryIndexInPage);
    }
  }

}
