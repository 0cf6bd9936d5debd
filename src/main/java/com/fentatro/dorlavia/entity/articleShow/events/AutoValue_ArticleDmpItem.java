/*
 * Implements ArticleDmpItem as a value class where analyticsText may be null, while the two flags
 * and the publication information are required. The nested Builder records which flags have been
 * set in a bit mask, since a boolean field cannot show whether its setter ran. build() checks the
 * mask and the publication information before calling the private constructor.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_ArticleDmpItem extends ArticleDmpItem {

  private final String analyticsText;
  private final boolean isSection;
  private final boolean isFromSearch;
  private final PublicationInformation publicationInformation;

  private AutoValue_ArticleDmpItem(
      String analyticsText,
      boolean isSection,
      boolean isFromSearch,
      PublicationInformation publicationInformation) {
    this.analyticsText = analyticsText;
    this.isSection = isSection;
    this.isFromSearch = isFromSearch;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getAnalyticsText() {
    return analyticsText;
  }

  @Override
  public boolean getIsSection() {
    return isSection;
  }

  @Override
  public boolean getIsFromSearch() {
    return isFromSearch;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    return "ArticleDmpItem{"
        + "analyticsText=" + analyticsText + ", "
        + "isSection=" + isSection + ", "
        + "isFromSearch=" + isFromSearch + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleDmpItem) {
      ArticleDmpItem that = (ArticleDmpItem) o;
      // analyticsText is compared null-safely because the builder allows it to be null.
      // publicationInformation needs no such check, since build() refuses a null one.
      return ((this.analyticsText == null) ? (that.getAnalyticsText() == null) : this.analyticsText.equals(that.getAnalyticsText()))
           && (this.isSection == that.getIsSection())
           && (this.isFromSearch == that.getIsFromSearch())
           && (this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (analyticsText == null) ? 0 : this.analyticsText.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so each flag adds a
    // fixed, distinct contribution.
    h$ ^= isSection ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isFromSearch ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    return h$;
  }

  static final class Builder extends ArticleDmpItem.Builder {
    private String analyticsText;
    private boolean isSection;
    private boolean isFromSearch;
    private PublicationInformation publicationInformation;
    /**
     * Bit 1 is set by setIsSection and bit 2 by setIsFromSearch, so having both set gives 3.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ArticleDmpItem.Builder setAnalyticsText(String analyticsText) {
      // No null check here: analyticsText is optional, so a null is stored and later passed
      // through to the instance.
      this.analyticsText = analyticsText;
      return this;
    }
    @Override
    public ArticleDmpItem.Builder setIsSection(boolean isSection) {
      this.isSection = isSection;
      // Setting a flag to false still marks it as set, so false is a valid explicit value.
      set$0 |= 1;
      return this;
    }
    @Override
    public ArticleDmpItem.Builder setIsFromSearch(boolean isFromSearch) {
      this.isFromSearch = isFromSearch;
      set$0 |= 2;
      return this;
    }
    @Override
    public ArticleDmpItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public ArticleDmpItem build() {
      // Requires the mask to equal 3. For example, calling only setIsFromSearch leaves set$0 at 2,
      // so bit 1 is clear and the message names isSection, plus publicationInformation if that was
      // never set.
      if (set$0 != 3
          || this.publicationInformation == null) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" isSection");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" isFromSearch");
        }
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleDmpItem(
          this.analyticsText,
          this.isSection,
          this.isFromSearch,
          this.publicationInformation);
    }
  }

}
