/*
 * Implements ArticleGAScreenEventItem as a value class where the analytics text, section name and
 * ArticleShowType are optional and the publication information is required. Values flow from the
 * nested Builder's setters into build(), which verifies the publication information and hands all
 * four to the private constructor. equals, hashCode and toString all read the same four fields,
 * with null-safe handling for the three optional ones.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;

final class AutoValue_ArticleGAScreenEventItem extends ArticleGAScreenEventItem {

  private final String analyticsText;
  private final String sectionName;
  private final ArticleShowType articleShowType;
  private final PublicationInformation publicationInformation;

  private AutoValue_ArticleGAScreenEventItem(
      String analyticsText,
      String sectionName,
      ArticleShowType articleShowType,
      PublicationInformation publicationInformation) {
    this.analyticsText = analyticsText;
    this.sectionName = sectionName;
    this.articleShowType = articleShowType;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getAnalyticsText() {
    return analyticsText;
  }

  @Override
  public String getSectionName() {
    return sectionName;
  }

  @Override
  public ArticleShowType getArticleShowType() {
    return articleShowType;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    // Prints null fields as the word null rather than throwing, since string concatenation
    // converts null references.
    return "ArticleGAScreenEventItem{"
        + "analyticsText=" + analyticsText + ", "
        + "sectionName=" + sectionName + ", "
        + "articleShowType=" + articleShowType + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleGAScreenEventItem) {
      ArticleGAScreenEventItem that = (ArticleGAScreenEventItem) o;
      // Compares through the other object's getters, so any ArticleGAScreenEventItem subclass with
      // equal values matches. The three optional fields use null-safe checks, and
      // publicationInformation is compared directly.
      return ((this.analyticsText == null) ? (that.getAnalyticsText() == null) : this.analyticsText.equals(that.getAnalyticsText()))
           && ((this.sectionName == null) ? (that.getSectionName() == null) : this.sectionName.equals(that.getSectionName()))
           && ((this.articleShowType == null) ? (that.getArticleShowType() == null) : this.articleShowType.equals(that.getArticleShowType()))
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
    h$ ^= (sectionName == null) ? 0 : this.sectionName.hashCode();
    h$ *= 1000003;
    // The ArticleShowType contributes its own hashCode, or 0 when null. Each step multiplies by
    // 1000003 before XORing, so swapping two fields' values changes the result.
    h$ ^= (articleShowType == null) ? 0 : this.articleShowType.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    return h$;
  }

  static final class Builder extends ArticleGAScreenEventItem.Builder {
    private String analyticsText;
    private String sectionName;
    private ArticleShowType articleShowType;
    private PublicationInformation publicationInformation;
    /**
     * Every field starts null, and only publicationInformation must be set before build().
     */
    Builder() {
    }
    @Override
    public ArticleGAScreenEventItem.Builder setAnalyticsText(String analyticsText) {
      this.analyticsText = analyticsText;
      return this;
    }
    @Override
    public ArticleGAScreenEventItem.Builder setSectionName(String sectionName) {
      this.sectionName = sectionName;
      return this;
    }
    @Override
    public ArticleGAScreenEventItem.Builder setArticleShowType(ArticleShowType articleShowType) {
      // No null check: an unset or null show type simply stays null in the built item.
      this.articleShowType = articleShowType;
      return this;
    }
    @Override
    public ArticleGAScreenEventItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public ArticleGAScreenEventItem build() {
      // Only publicationInformation can make this fail, because the other three are optional.
      // Leaving it unset yields "Missing required properties: publicationInformation".
      String missing = "";
      if (this.publicationInformation == null) {
        missing += " publicationInformation";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleGAScreenEventItem(
          this.analyticsText,
          this.sectionName,
          this.articleShowType,
          this.publicationInformation);
    }
  }

}
