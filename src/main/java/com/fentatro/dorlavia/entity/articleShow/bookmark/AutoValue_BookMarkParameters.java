/*
 * Concrete immutable value behind BookMarkParameters, filled only through its nested Builder. Four
 * properties are required: url, publication, title and show type. Their setters reject null at
 * once, and build rejects any that were left unset. The article id and thumbnail url may stay
 * null, and equals and hashCode treat two nulls as equal, so a bookmark without an id or thumbnail
 * still compares by its other fields.
 */
package com.fentatro.dorlavia.entity.articleShow.bookmark;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;

final class AutoValue_BookMarkParameters extends BookMarkParameters {
  private final String articleID;
  private final String articleUrl;
  private final PublicationInformation publicationInformation;
  private final String thumbNailUrl;
  private final String title;
  private final ArticleShowType articleShowType;

  /**
   * Private, so the builder's checks are all that keep the required fields non-null, and equals
   * and hashCode rely on that when they use them without a guard.
   */
  private AutoValue_BookMarkParameters(
      String articleID,
      String articleUrl,
      PublicationInformation publicationInformation,
      String thumbNailUrl,
      String title,
      ArticleShowType articleShowType) {
    this.articleID = articleID;
    this.articleUrl = articleUrl;
    this.publicationInformation = publicationInformation;
    this.thumbNailUrl = thumbNailUrl;
    this.title = title;
    this.articleShowType = articleShowType;
  }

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
  public String getThumbNailUrl() {
    return thumbNailUrl;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public ArticleShowType getArticleShowType() {
    return articleShowType;
  }

  @Override
  public String toString() {
    return "BookMarkParameters{"
        + "articleID=" + articleID + ", "
        + "articleUrl=" + articleUrl + ", "
        + "publicationInformation=" + publicationInformation + ", "
        + "thumbNailUrl=" + thumbNailUrl + ", "
        + "title=" + title + ", "
        + "articleShowType=" + articleShowType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookMarkParameters) {
      BookMarkParameters that = (BookMarkParameters) o;
      // Compares all six fields in declaration order through the other object's getters, so any
      // BookMarkParameters can be equal, not just this class. The nullable fields use a null-aware
      // test, while the required ones call equals directly.
      return (this.articleID == null ? that.getArticleID() == null : this.articleID.equals(that.getArticleID()))
          && this.articleUrl.equals(that.getArticleUrl())
          && this.publicationInformation.equals(that.getPublicationInformation())
          && (this.thumbNailUrl == null ? that.getThumbNailUrl() == null : this.thumbNailUrl.equals(that.getThumbNailUrl()))
          && this.title.equals(that.getTitle())
          && this.articleShowType.equals(that.getArticleShowType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by 1000003 and XORs in the next field's hash, with
    // null counting as 0. The same field values therefore always give the same hash, and changing
    // the field order changes it.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (articleID == null) ? 0 : articleID.hashCode();
    h$ *= 1000003;
    h$ ^= articleUrl.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    h$ *= 1000003;
    h$ ^= (thumbNailUrl == null) ? 0 : thumbNailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= articleShowType.hashCode();
    return h$;
  }

  static final class Builder extends BookMarkParameters.Builder {
    private String articleID;
    private String articleUrl;
    private PublicationInformation publicationInformation;
    private String thumbNailUrl;
    private String title;
    private ArticleShowType articleShowType;

    Builder() {
    }

    /**
     * No null check, since the article id is optional; passing null clears a value set earlier.
     */
    @Override
    public BookMarkParameters.Builder setArticleID(String articleID) {
      this.articleID = articleID;
      return this;
    }

    @Override
    public BookMarkParameters.Builder setArticleUrl(String articleUrl) {
      if (articleUrl == null) {
        throw new NullPointerException("Null articleUrl");
      }
      this.articleUrl = articleUrl;
      return this;
    }

    @Override
    public BookMarkParameters.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }

    /**
     * Optional like the article id, so null is accepted and stored.
     */
    @Override
    public BookMarkParameters.Builder setThumbNailUrl(String thumbNailUrl) {
      this.thumbNailUrl = thumbNailUrl;
      return this;
    }

    @Override
    public BookMarkParameters.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public BookMarkParameters.Builder setArticleShowType(ArticleShowType articleShowType) {
      if (articleShowType == null) {
        throw new NullPointerException("Null articleShowType");
      }
      this.articleShowType = articleShowType;
      return this;
    }

    @Override
    public BookMarkParameters build() {
      // Names of unset required fields are appended in a fixed order, each with a leading space.
      // With only title and url set, the message reads "Missing required properties:
      // publicationInformation articleShowType".
      String missing = "";
      if (this.articleUrl == null) {
        missing += " articleUrl";
      }
      if (this.publicationInformation == null) {
        missing += " publicationInformation";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.articleShowType == null) {
        missing += " articleShowType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The optional fields pass through as they are and may be null.
      return new AutoValue_BookMarkParameters(
          this.articleID,
          this.articleUrl,
          this.publicationInformation,
          this.thumbNailUrl,
          this.title,
          this.articleShowType);
    }
  }
}
