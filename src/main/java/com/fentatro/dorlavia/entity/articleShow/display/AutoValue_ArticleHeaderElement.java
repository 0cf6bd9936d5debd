/*
 * Immutable value holding one list of header items, built through the nested builder, which
 * rejects a null list and refuses to build until the list is set. Equality, hashing and the text
 * form all come from that single list, so two elements are equal when their lists hold equal items
 * in the same order.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import java.util.ArrayList;

final class AutoValue_ArticleHeaderElement extends ArticleHeaderElement {

  /**
   * The list reference is stored as passed to the builder, so later changes through the caller's
   * list show up here and change equals and hashCode.
   */
  private final ArrayList<ArticleHeaderItem> articleHeaderItems;

  private AutoValue_ArticleHeaderElement(
      ArrayList<ArticleHeaderItem> articleHeaderItems) {
    this.articleHeaderItems = articleHeaderItems;
  }

  @Override
  public ArrayList<ArticleHeaderItem> getArticleHeaderItems() {
    return articleHeaderItems;
  }

  @Override
  public String toString() {
    return "ArticleHeaderElement{"
        + "articleHeaderItems=" + articleHeaderItems
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ArticleHeaderElement subtype qualifies, since the other side is read through its getter.
    if (o instanceof ArticleHeaderElement) {
      ArticleHeaderElement that = (ArticleHeaderElement) o;
      return this.articleHeaderItems.equals(that.getArticleHeaderItems());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field this gives 1000003 ^ list.hashCode(); an empty ArrayList hashes to 1, giving
    // 1000002.
    int h = 1;
    h *= 1000003;
    h ^= articleHeaderItems.hashCode();
    return h;
  }

  static final class Builder extends ArticleHeaderElement.Builder {
    private ArrayList<ArticleHeaderItem> articleHeaderItems;
    Builder() {
    }
    @Override
    public ArticleHeaderElement.Builder setArticleHeaderItems(
        ArrayList<ArticleHeaderItem> articleHeaderItems) {
      if (articleHeaderItems == null) {
        throw new NullPointerException("Null articleHeaderItems");
      }
      this.articleHeaderItems = articleHeaderItems;
      return this;
    }
    @Override
    public ArticleHeaderElement build() {
      // Missing names are appended to one string, so an unset list yields "Missing required
      // properties: articleHeaderItems".
      String missing = "";
      if (articleHeaderItems == null) {
        missing += " articleHeaderItems";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleHeaderElement(
          this.articleHeaderItems);
    }
  }

}
