/*
 * Implements LoadPhotoShowParameters as an immutable value of seventeen properties, from show and
 * item IDs through section details to position and page counters. The constructor and the Builder
 * both refuse null parentGa, title and sectionName, while the other references may be null. The
 * Builder tracks its four primitive properties with bits in set$0, because their defaults cannot
 * show whether a setter ran. build() returns a value only when all four bits are set and the three
 * strings are present, and otherwise throws naming each omission. toBuilder() copies an instance
 * into a Builder so that edited copies can be made.
 */
package com.fentatro.dorlavia.entity.photoshow;

import com.fentatro.dorlavia.entity.PublicationInformation;

abstract class $AutoValue_LoadPhotoShowParameters extends LoadPhotoShowParameters {

  /**
   * Reference fields other than parentGa, title and sectionName may hold null, so equals and
   * hashCode guard each of them with a null check.
   */
  private final String showID;
  private final String firstItemID;
  private final String deeplink;
  private final PublicationInformation publicationInformation;
  private final String galleryListLoadUrl;
  /**
   * vertical, position, pageNumber and galleryIndex are primitives, so they are never null and are
   * compared and hashed directly.
   */
  private final boolean vertical;
  private final String domain;
  private final String parentGa;
  private final String title;
  private final String sectionNameEnglish;
  private final String sectionName;
  private final String sectionId;
  private final int position;
  private final String CTRLabel;
  private final String articlePosition;
  private final int pageNumber;
  private final int galleryIndex;

  /**
   * Package-private and fed by Builder.build() in exactly this parameter order; swapping two
   * String arguments would still compile but would store values under the wrong properties.
   */
  $AutoValue_LoadPhotoShowParameters(
      String showID,
      String firstItemID,
      String deeplink,
      PublicationInformation publicationInformation,
      String galleryListLoadUrl,
      boolean vertical,
      String domain,
      String parentGa,
      String title,
      String sectionNameEnglish,
      String sectionName,
      String sectionId,
      int position,
      String CTRLabel,
      String articlePosition,
      int pageNumber,
      int galleryIndex) {
    this.showID = showID;
    this.firstItemID = firstItemID;
    this.deeplink = deeplink;
    this.publicationInformation = publicationInformation;
    this.galleryListLoadUrl = galleryListLoadUrl;
    this.vertical = vertical;
    this.domain = domain;
    // These three checks keep parentGa, title and sectionName non-null for the instance's whole
    // life, which lets equals and hashCode use them without guards.
    if (parentGa == null) {
      throw new NullPointerException("Null parentGa");
    }
    this.parentGa = parentGa;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.sectionNameEnglish = sectionNameEnglish;
    if (sectionName == null) {
      throw new NullPointerException("Null sectionName");
    }
    this.sectionName = sectionName;
    this.sectionId = sectionId;
    this.position = position;
    this.CTRLabel = CTRLabel;
    this.articlePosition = articlePosition;
    this.pageNumber = pageNumber;
    this.galleryIndex = galleryIndex;
  }

   @Override 
  public String getShowID() {
    return showID;
  }

   @Override 
  public String getFirstItemID() {
    return firstItemID;
  }

   @Override 
  public String getDeeplink() {
    return deeplink;
  }

   @Override 
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

   @Override 
  public String getGalleryListLoadUrl() {
    return galleryListLoadUrl;
  }

   @Override 
  public boolean isVertical() {
    return vertical;
  }

   @Override 
  public String getDomain() {
    return domain;
  }

   @Override 
  public String getParentGa() {
    return parentGa;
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
  public String getSectionId() {
    return sectionId;
  }

   @Override 
  public int getPosition() {
    return position;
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
  public int getGalleryIndex() {
    return galleryIndex;
  }

  /**
   * Lists all seventeen properties in declaration order; null references print as "null".
   */
  @Override
  public String toString() {
    return "LoadPhotoShowParameters{"
        + "showID=" + showID + ", "
        + "firstItemID=" + firstItemID + ", "
        + "deeplink=" + deeplink + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "galleryListLoadUrl=" + galleryListLoadUrl + ", "
        + "vertical=" + vertical + ", "
        + "domain=" + domain + ", "
        + "parentGa=" + parentGa + ", "
        + "title=" + title + ", "
        + "sectionNameEnglish=" + sectionNameEnglish + ", "
        + "sectionName=" + sectionName + ", "
        + "sectionId=" + sectionId + ", "
        + "position=" + position + ", "
        + "CTRLabel=" + CTRLabel + ", "
        + "articlePosition=" + articlePosition + ", "
        + "pageNumber=" + pageNumber + ", "
        + "galleryIndex=" + galleryIndex
        + "}";
  }

  @Override 
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LoadPhotoShowParameters, not just this class, and reads the other side only
    // through its getters.
    if (o instanceof LoadPhotoShowParameters) {
      LoadPhotoShowParameters that = (LoadPhotoShowParameters) o;
      // Optional references use a null-tolerant test where both null counts as equal and one null
      // as unequal; parentGa, title and sectionName skip the guard because the constructor
      // rejected null on this side, and a null on the other side makes String.equals return false.
      return ((this.showID == null) ? (that.getShowID() == null) : this.showID.equals(that.getShowID()))
           && ((this.firstItemID == null) ? (that.getFirstItemID() == null) : this.firstItemID.equals(that.getFirstItemID()))
           && ((this.deeplink == null) ? (that.getDeeplink() == null) : this.deeplink.equals(that.getDeeplink()))
           && ((this.publicationInformation == null) ? (that.getPublicationInformation() == null) : this.publicationInformation.equals(that.getPublicationInformation()))
           && ((this.galleryListLoadUrl == null) ? (that.getGalleryListLoadUrl() == null) : this.galleryListLoadUrl.equals(that.getGalleryListLoadUrl()))
           && (this.vertical == that.isVertical())
           && ((this.domain == null) ? (that.getDomain() == null) : this.domain.equals(that.getDomain()))
           && (this.parentGa.equals(that.getParentGa()))
           && (this.title.equals(that.getTitle()))
           && ((this.sectionNameEnglish == null) ? (that.getSectionNameEnglish() == null) : this.sectionNameEnglish.equals(that.getSectionNameEnglish()))
           && (this.sectionName.equals(that.getSectionName()))
           && ((this.sectionId == null) ? (that.getSectionId() == null) : this.sectionId.equals(that.getSectionId()))
           && (this.position == that.getPosition())
           && ((this.CTRLabel == null) ? (that.getCTRLabel() == null) : this.CTRLabel.equals(that.getCTRLabel()))
           && ((this.articlePosition == null) ? (that.getArticlePosition() == null) : this.articlePosition.equals(that.getArticlePosition()))
           && (this.pageNumber == that.getPageNumber())
           && (this.galleryIndex == that.getGalleryIndex());
    }
    return false;
  }

  @Override 
  public int hashCode() {
    // Mixes properties in declaration order by multiplying by 1000003 and then XORing: 0 for a
    // null reference, 1231 or 1237 for vertical, ints as they are, and hashCode directly for the
    // three non-null strings, so equal instances hash equally.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (showID == null) ? 0 : showID.hashCode();
    h$ *= 1000003;
    h$ ^= (firstItemID == null) ? 0 : firstItemID.hashCode();
    h$ *= 1000003;
    h$ ^= (deeplink == null) ? 0 : deeplink.hashCode();
    h$ *= 1000003;
    h$ ^= (publicationInformation == null) ? 0 : publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= (galleryListLoadUrl == null) ? 0 : galleryListLoadUrl.hashCode();
    h$ *= 1000003;
    h$ ^= vertical ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (domain == null) ? 0 : domain.hashCode();
    h$ *= 1000003;
    h$ ^= parentGa.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionNameEnglish == null) ? 0 : sectionNameEnglish.hashCode();
    h$ *= 1000003;
    h$ ^= sectionName.hashCode();
    h$ *= 1000003;
    h$ ^= (sectionId == null) ? 0 : sectionId.hashCode();
    h$ *= 1000003;
    h$ ^= position;
    h$ *= 1000003;
    h$ ^= (CTRLabel == null) ? 0 : CTRLabel.hashCode();
    h$ *= 1000003;
    h$ ^= (articlePosition == null) ? 0 : articlePosition.hashCode();
    h$ *= 1000003;
    h$ ^= pageNumber;
    h$ *= 1000003;
    h$ ^= galleryIndex;
    return h$;
  }

   @Override 
  public LoadPhotoShowParameters.Builder toBuilder() {
    return new $AutoValue_LoadPhotoShowParameters.Builder(this);
  }

  static class Builder extends LoadPhotoShowParameters.Builder {
    private String showID;
    private String firstItemID;
    private String deeplink;
    private PublicationInformation publicationInformation;
    private String galleryListLoadUrl;
    private boolean vertical;
    private String domain;
    private String parentGa;
    private String title;
    private String sectionNameEnglish;
    private String sectionName;
    private String sectionId;
    private int position;
    private String CTRLabel;
    private String articlePosition;
    private int pageNumber;
    private int galleryIndex;
    /**
     * Bit flags for primitive setters that have run: 1 vertical, 2 position, 4 pageNumber, 8
     * galleryIndex; 15 means all four were set.
     */
    private byte set$0;
    /**
     * Starts empty, with references null and set$0 at 0, so build() fails until every required
     * property is set.
     */
    Builder() {
    }
    /**
     * Copies every property from source; parentGa, title and sectionName are not rechecked here,
     * so build() still tests them for null.
     */
    private Builder(LoadPhotoShowParameters source) {
      this.showID = source.getShowID();
      this.firstItemID = source.getFirstItemID();
      this.deeplink = source.getDeeplink();
      this.publicationInformation = source.getPublicationInformation();
      this.galleryListLoadUrl = source.getGalleryListLoadUrl();
      this.vertical = source.isVertical();
      this.domain = source.getDomain();
      this.parentGa = source.getParentGa();
      this.title = source.getTitle();
      this.sectionNameEnglish = source.getSectionNameEnglish();
      this.sectionName = source.getSectionName();
      this.sectionId = source.getSectionId();
      this.position = source.getPosition();
      this.CTRLabel = source.getCTRLabel();
      this.articlePosition = source.getArticlePosition();
      this.pageNumber = source.getPageNumber();
      this.galleryIndex = source.getGalleryIndex();
      // All four primitives were just copied, so every bit is set: 1|2|4|8 = 15.
      set$0 = (byte) 15;
    }
    @Override
    public LoadPhotoShowParameters.Builder setShowID(String showID) {
      this.showID = showID;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setFirstItemID(String firstItemID) {
      this.firstItemID = firstItemID;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setDeeplink(String deeplink) {
      this.deeplink = deeplink;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setGalleryListLoadUrl(String galleryListLoadUrl) {
      this.galleryListLoadUrl = galleryListLoadUrl;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setVertical(boolean vertical) {
      this.vertical = vertical;
      // Marks vertical as set even when the value is false, which the field alone could not show.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setDomain(String domain) {
      this.domain = domain;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setParentGa(String parentGa) {
      // Rejecting null here reports the bad value at the call site; a property whose setter is
      // never called stays null and is caught by build().
      if (parentGa == null) {
        throw new NullPointerException("Null parentGa");
      }
      this.parentGa = parentGa;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setTitle(String title) {
      // Same null rule as setParentGa.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setSectionNameEnglish(String sectionNameEnglish) {
      this.sectionNameEnglish = sectionNameEnglish;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setSectionName(String sectionName) {
      // Same null rule as setParentGa.
      if (sectionName == null) {
        throw new NullPointerException("Null sectionName");
      }
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setSectionId(String sectionId) {
      this.sectionId = sectionId;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setPosition(int position) {
      this.position = position;
      // Bit 2 records that position was set; calling the setter again overwrites the value and
      // leaves the bit unchanged.
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setCTRLabel(String CTRLabel) {
      this.CTRLabel = CTRLabel;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setArticlePosition(String articlePosition) {
      this.articlePosition = articlePosition;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setPageNumber(int pageNumber) {
      // Bit 4 records pageNumber, so an explicit 0 still counts as set.
      this.pageNumber = pageNumber;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public LoadPhotoShowParameters.Builder setGalleryIndex(int galleryIndex) {
      this.galleryIndex = galleryIndex;
      // Bit 8 records galleryIndex; together with bits 1, 2 and 4 it makes the 15 that build()
      // checks for.
      set$0 |= (byte) 8;
      return this;
    }
    @Override
    public LoadPhotoShowParameters build() {
      // All four bits must be present and the three strings non-null. Example: after setVertical,
      // setPosition, setPageNumber and setGalleryIndex, set$0 is 1|2|4|8 = 15; skipping
      // setPageNumber leaves 11 and falls through to the error path.
      if (set$0 == 15
           && this.parentGa != null
           && this.title != null
           && this.sectionName != null) {
        // Arguments follow the constructor's parameter order.
        return new AutoValue_LoadPhotoShowParameters(
            this.showID,
            this.firstItemID,
            this.deeplink,
            this.publicationInformation,
            this.galleryListLoadUrl,
            this.vertical,
            this.domain,
            this.parentGa,
            this.title,
            this.sectionNameEnglish,
            this.sectionName,
            this.sectionId,
            this.position,
            this.CTRLabel,
            this.articlePosition,
            this.pageNumber,
            this.galleryIndex);
      }
      // Reached only when something is missing, and appends each unset name in declaration order.
      // Example: with parentGa and sectionName set, title unset and set$0 = 3, the message is
      // "Missing required properties: title pageNumber galleryIndex".
      StringBuilder missing = new StringBuilder();
      // A clear bit means that setter never ran.
      if ((set$0 & 1) == 0) {
        missing.append(" vertical");
      }
      if (this.parentGa == null) {
        missing.append(" parentGa");
      }
      if (this.title == null) {
        missing.append(" title");
      }
      if (this.sectionName == null) {
        missing.append(" sectionName");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" position");
      }
      if ((set$0 & 4) == 0) {
        missing.append(" pageNumber");
      }
      if ((set$0 & 8) == 0) {
        missing.append(" galleryIndex");
      }
      // Throws IllegalStateException instead of returning a partial object, so a successful
      // build() never yields an instance missing required values.
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
