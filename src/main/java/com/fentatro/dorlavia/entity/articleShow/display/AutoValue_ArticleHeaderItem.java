/*
 * Immutable pair of a header item type and an arbitrary payload object, created only through the
 * nested builder. Both setters throw NullPointerException on null, and build names every unset
 * field in one IllegalStateException, so a built item never holds nulls and equals and hashCode
 * dereference both fields directly. Equality compares the type first, then the payload through its
 * own equals.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleHeaderItem extends ArticleHeaderItem {

  private final ArticleHeaderItemType articleHeaderItemType;
  /**
   * Typed as Object, so equality and hashing of the item rest on the payload class's own equals
   * and hashCode.
   */
  private final Object object;

  private AutoValue_ArticleHeaderItem(
      ArticleHeaderItemType articleHeaderItemType,
      Object object) {
    this.articleHeaderItemType = articleHeaderItemType;
    this.object = object;
  }

  @Override
  public ArticleHeaderItemType getArticleHeaderItemType() {
    return articleHeaderItemType;
  }

  @Override
  public Object getObject() {
    return object;
  }

  @Override
  public String toString() {
    return "ArticleHeaderItem{"
        + "articleHeaderItemType=" + articleHeaderItemType + ", "
        + "object=" + object
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleHeaderItem) {
      ArticleHeaderItem that = (ArticleHeaderItem) o;
      // The && short-circuits, so the payload comparison runs only after the types match.
      return this.articleHeaderItemType.equals(that.getArticleHeaderItemType())
          && this.object.equals(that.getObject());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XORing its hash, so field order
    // matters and swapping the two hashes generally changes the result.
    int h = 1;
    h *= 1000003;
    h ^= articleHeaderItemType.hashCode();
    h *= 1000003;
    h ^= object.hashCode();
    return h;
  }

  static final class Builder extends ArticleHeaderItem.Builder {
    private ArticleHeaderItemType articleHeaderItemType;
    private Object object;
    Builder() {
    }
    @Override
    public ArticleHeaderItem.Builder setArticleHeaderItemType(
        ArticleHeaderItemType articleHeaderItemType) {
      if (articleHeaderItemType == null) {
        throw new NullPointerException("Null articleHeaderItemType");
      }
      this.articleHeaderItemType = articleHeaderItemType;
      return this;
    }
    @Override
    public ArticleHeaderItem.Builder setObject(Object object) {
      if (object == null) {
        throw new NullPointerException("Null object");
      }
      this.object = object;
      return this;
    }
    @Override
    public ArticleHeaderItem build() {
      // With neither setter called, the message reads "Missing required properties:
      // articleHeaderItemType object".
      String missing = "";
      if (articleHeaderItemType == null) {
        missing += " articleHeaderItemType";
      }
      if (object == null) {
        missing += " object";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleHeaderItem(
          this.articleHeaderItemType,
          this.object);
    }
  }

}
