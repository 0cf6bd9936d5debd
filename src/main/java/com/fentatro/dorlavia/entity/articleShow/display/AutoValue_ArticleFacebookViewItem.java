/*
 * Wraps a single non-null blockQuote string as an immutable value built through the nested
 * Builder. equals and hashCode depend only on that string.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleFacebookViewItem extends ArticleFacebookViewItem {

  private final String blockQuote;

  private AutoValue_ArticleFacebookViewItem(
      String blockQuote) {
    this.blockQuote = blockQuote;
  }

  @Override
  public String getBlockQuote() {
    return blockQuote;
  }

  @Override
  public String toString() {
    return "ArticleFacebookViewItem{"
        + "blockQuote=" + blockQuote
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleFacebookViewItem) {
      ArticleFacebookViewItem that = (ArticleFacebookViewItem) o;
      // blockQuote is never null here, because the setter and build both reject it, so it can be
      // compared without a null check.
      return (this.blockQuote.equals(that.getBlockQuote()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Starting from 1 and multiplying by 1000003 before the XOR makes the result differ from
    // blockQuote.hashCode() alone.
    h ^= blockQuote.hashCode();
    return h;
  }

  static final class Builder extends ArticleFacebookViewItem.Builder {
    private String blockQuote;
    Builder() {
    }
    @Override
    public ArticleFacebookViewItem.Builder setBlockQuote(String blockQuote) {
      // A null is rejected at once, so a builder can lack a blockQuote only if the setter was
      // never called.
      if (blockQuote == null) {
        throw new NullPointerException("Null blockQuote");
      }
      this.blockQuote = blockQuote;
      return this;
    }
    @Override
    public ArticleFacebookViewItem build() {
      // Fails with "Missing required properties: blockQuote" when the setter was never called; an
      // empty string counts as set.
      if (this.blockQuote == null) {
        StringBuilder missing = new StringBuilder();
        if (this.blockQuote == null) {
          missing.append(" blockQuote");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleFacebookViewItem(
          this.blockQuote);
    }
  }

}
