/*
 * Implements ArticleBbcEventItem as a value class whose four fields are all non-null. The nested
 * Builder collects the values and checks each one, and build() passes them to the private
 * constructor. equals and hashCode read the same four fields, so two items built from equal values
 * compare equal and hash alike. toString prints each field by name.
 */
package com.fentatro.dorlavia.entity.articleShow.events;

import com.fentatro.dorlavia.entity.PublicationInformation;

final class AutoValue_ArticleBbcEventItem extends ArticleBbcEventItem {

  private final String trackingUrl;
  private final String trackingCode;
  private final String articleItemTitle;
  private final PublicationInformation publicationInformation;

  /**
   * Private, so new instances come from Builder.build(), which has already checked that every
   * argument is non-null.
   */
  private AutoValue_ArticleBbcEventItem(
      String trackingUrl,
      String trackingCode,
      String articleItemTitle,
      PublicationInformation publicationInformation) {
    this.trackingUrl = trackingUrl;
    this.trackingCode = trackingCode;
    this.articleItemTitle = articleItemTitle;
    this.publicationInformation = publicationInformation;
  }

  @Override
  public String getTrackingUrl() {
    return trackingUrl;
  }

  @Override
  public String getTrackingCode() {
    return trackingCode;
  }

  @Override
  public String getArticleItemTitle() {
    return articleItemTitle;
  }

  @Override
  public PublicationInformation getPublicationInformation() {
    return publicationInformation;
  }

  @Override
  public String toString() {
    return "ArticleBbcEventItem{"
        + "trackingUrl=" + trackingUrl + ", "
        + "trackingCode=" + trackingCode + ", "
        + "articleItemTitle=" + articleItemTitle + ", "
        + "publicationInformation=" + publicationInformation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ArticleBbcEventItem, not just this class, and compares through the other side's
    // getters. The fields here are dereferenced without null checks because the builder never lets
    // a null through.
    if (o instanceof ArticleBbcEventItem) {
      ArticleBbcEventItem that = (ArticleBbcEventItem) o;
      return (this.trackingUrl.equals(that.getTrackingUrl()))
           && (this.trackingCode.equals(that.getTrackingCode()))
           && (this.articleItemTitle.equals(that.getArticleItemTitle()))
           && (this.publicationInformation.equals(that.getPublicationInformation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash, so
    // field order affects the result. The arithmetic wraps silently on int overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= trackingUrl.hashCode();
    h$ *= 1000003;
    h$ ^= trackingCode.hashCode();
    h$ *= 1000003;
    h$ ^= articleItemTitle.hashCode();
    h$ *= 1000003;
    h$ ^= publicationInformation.hashCode();
    return h$;
  }

  /**
   * Holds values between setter calls. Every field starts null, which build() reads as not yet
   * set.
   */
  static final class Builder extends ArticleBbcEventItem.Builder {
    private String trackingUrl;
    private String trackingCode;
    private String articleItemTitle;
    private PublicationInformation publicationInformation;
    Builder() {
    }
    @Override
    public ArticleBbcEventItem.Builder setTrackingUrl(String trackingUrl) {
      // Rejects null at once, so a null never reaches build(), and build() can treat null as
      // meaning the setter was skipped.
      if (trackingUrl == null) {
        throw new NullPointerException("Null trackingUrl");
      }
      this.trackingUrl = trackingUrl;
      return this;
    }
    @Override
    public ArticleBbcEventItem.Builder setTrackingCode(String trackingCode) {
      if (trackingCode == null) {
        throw new NullPointerException("Null trackingCode");
      }
      this.trackingCode = trackingCode;
      return this;
    }
    @Override
    public ArticleBbcEventItem.Builder setArticleItemTitle(String articleItemTitle) {
      if (articleItemTitle == null) {
        throw new NullPointerException("Null articleItemTitle");
      }
      this.articleItemTitle = articleItemTitle;
      return this;
    }
    @Override
    public ArticleBbcEventItem.Builder setPublicationInformation(PublicationInformation publicationInformation) {
      if (publicationInformation == null) {
        throw new NullPointerException("Null publicationInformation");
      }
      this.publicationInformation = publicationInformation;
      return this;
    }
    @Override
    public ArticleBbcEventItem build() {
      // Collects the name of every unset property rather than stopping at the first. For example,
      // setting only trackingUrl and publicationInformation yields "Missing required properties:
      // trackingCode articleItemTitle".
      if (this.trackingUrl == null
          || this.trackingCode == null
          || this.articleItemTitle == null
          || this.publicationInformation == null) {
        StringBuilder missing = new StringBuilder();
        if (this.trackingUrl == null) {
          missing.append(" trackingUrl");
        }
        if (this.trackingCode == null) {
          missing.append(" trackingCode");
        }
        if (this.articleItemTitle == null) {
          missing.append(" articleItemTitle");
        }
        if (this.publicationInformation == null) {
          missing.append(" publicationInformation");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleBbcEventItem(
          this.trackingUrl,
          this.trackingCode,
          this.articleItemTitle,
          this.publicationInformation);
    }
  }

}
