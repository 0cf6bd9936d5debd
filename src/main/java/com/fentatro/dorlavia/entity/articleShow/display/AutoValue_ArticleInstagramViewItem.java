/*
 * Immutable wrapper around one non-null block quote string, built through the nested builder;
 * equality, hashing and the text form follow that string alone.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleInstagramViewItem extends ArticleInstagramViewItem {

  private final String blockQuote;

  private AutoValue_ArticleInstagramViewItem(
      String blockQuote) {
    this.blockQuote = blockQuote;
  }

  @Override
  public String getBlockQuote() {
    return blockQuote;
  }

  @Override
  public String toString() {
    return "ArticleInstagramViewItem{"
        + "blockQuote=" + blockQuote
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleInstagramViewItem) {
      ArticleInstagramViewItem that = (ArticleInstagramViewItem) o;
      // Plain String.equals, so matching is exact and case-sensitive; an empty quote is accepted
      // and differs from every non-empty one.
      return this.blockQuote.equals(that.getBlockQuote());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For an empty quote the result is 1000003 ^ 0 = 1000003.
    int h = 1;
    h *= 1000003;
    h ^= blockQuote.hashCode();
    return h;
  }

  static final class Builder extends ArticleInstagramViewItem.Builder {
    private String blockQuote;
    Builder() {
    }
    @Override
    public ArticleInstagramViewItem.Builder setBlockQuote(String blockQuote) {
      // Because null is refused here, build can only fail when setBlockQuote was never called.
      if (blockQuote == null) {
        throw new NullPointerException("Null blockQuote");
      }
      this.blockQuote = blockQuote;
      return this;
    }
    @Override
    public ArticleInstagramViewItem build() {
      String missing = "";
      if (blockQuote == null) {
        missing += " blockQuote";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleInstagramViewItem(
          this.blockQuote);
    }
  }

}
