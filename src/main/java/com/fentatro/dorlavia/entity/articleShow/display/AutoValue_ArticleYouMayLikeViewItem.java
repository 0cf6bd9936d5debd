/*
 * Carries the id of an article for the you-may-like block as an immutable value. The nested
 * Builder is its only source; it rejects a null id and will not build without one. Equality, hash
 * and text form follow that id alone.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleYouMayLikeViewItem extends ArticleYouMayLikeViewItem {
  private final String articleID;

  /**
   * Private and unchecked, so non-null ids depend on the builder.
   */
  private AutoValue_ArticleYouMayLikeViewItem(
      String articleID) {
    this.articleID = articleID;
  }

  @Override
  public String getArticleID() {
    return articleID;
  }

  @Override
  public String toString() {
    return "ArticleYouMayLikeViewItem{"
        + "articleID=" + articleID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleYouMayLikeViewItem) {
      ArticleYouMayLikeViewItem that = (ArticleYouMayLikeViewItem) o;
      // Two items are equal when their ids are equal, whichever class implementing
      // ArticleYouMayLikeViewItem the other one is.
      return this.articleID.equals(that.getArticleID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= articleID.hashCode();
    return h$;
  }

  static final class Builder extends ArticleYouMayLikeViewItem.Builder {
    private String articleID;

    Builder() {
    }

    @Override
    public ArticleYouMayLikeViewItem.Builder setArticleID(String articleID) {
      if (articleID == null) {
        throw new NullPointerException("Null articleID");
      }
      this.articleID = articleID;
      return this;
    }

    @Override
    public ArticleYouMayLikeViewItem build() {
      // Without a call to setArticleID, build throws "Missing required properties: articleID".
      String missing = "";
      if (this.articleID == null) {
        missing += " articleID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleYouMayLikeViewItem(
          this.articleID);
    }
  }
}
