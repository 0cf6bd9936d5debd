/*
 * Pairs an article element with its non-null ArticleElementType and an int langCode, as an
 * immutable value. The nested Builder requires the type and an explicit langCode, while the
 * element itself may be null. equals and hashCode use all three fields.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleElementItem extends ArticleElementItem {

  private final ArticleElementType type;
  private final int langCode;
  private final ArticleElement articleElement;

  private AutoValue_ArticleElementItem(
      ArticleElementType type,
      int langCode,
      ArticleElement articleElement) {
    this.type = type;
    this.langCode = langCode;
    this.articleElement = articleElement;
  }

  @Override
  public ArticleElementType getType() {
    return type;
  }

  @Override
  public int getLangCode() {
    return langCode;
  }

  @Override
  public ArticleElement getArticleElement() {
    return articleElement;
  }

  @Override
  public String toString() {
    return "ArticleElementItem{"
        + "type=" + type + ", "
        + "langCode=" + langCode + ", "
        + "articleElement=" + articleElement
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleElementItem) {
      ArticleElementItem that = (ArticleElementItem) o;
      // type is guaranteed non-null by build. langCode is compared by value, and articleElement
      // with a null-aware check, so two items with the same type and langCode and no element are
      // equal.
      return (this.type.equals(that.getType()))
           && (this.langCode == that.getLangCode())
           && ((this.articleElement == null) ? (that.getArticleElement() == null) : this.articleElement.equals(that.getArticleElement()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    // The int is XOR-ed in directly, so langCode 0 leaves h unchanged at that step apart from the
    // multiply.
    h ^= langCode;
    h *= 1000003;
    h ^= (articleElement == null) ? 0 : articleElement.hashCode();
    return h;
  }

  static final class Builder extends ArticleElementItem.Builder {
    private ArticleElementType type;
    private int langCode;
    private ArticleElement articleElement;
    /**
     * Bit 1 records that setLangCode was called, which separates an explicit langCode of 0 from
     * one never set.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ArticleElementItem.Builder setType(ArticleElementType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public ArticleElementItem.Builder setLangCode(int langCode) {
      this.langCode = langCode;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ArticleElementItem.Builder setArticleElement(ArticleElement articleElement) {
      // No null check here: an item may be built without an article element.
      this.articleElement = articleElement;
      return this;
    }
    @Override
    public ArticleElementItem build() {
      // Both conditions must hold. For example, a builder with a type but no langCode fails with
      // the message "Missing required properties: langCode".
      if (set$0 == 1
          && this.type != null) {
        return new AutoValue_ArticleElementItem(
            this.type,
            this.langCode,
            this.articleElement);
      }
      StringBuilder missing = new StringBuilder();
      if (this.type == null) {
        missing.append(" type");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" langCode");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
