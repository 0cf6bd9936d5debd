/*
 * Immutable value holding one required block-quote string. The Builder rejects null at
 * setBlockQuote and again at build() if the value was never set, and equals and hashCode depend on
 * that string alone.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryFacebookViewItem extends StoryFacebookViewItem {

  private final String blockQuote;

  private AutoValue_StoryFacebookViewItem(
      String blockQuote) {
    this.blockQuote = blockQuote;
  }

  @Override
  public String getBlockQuote() {
    return blockQuote;
  }

  @Override
  public String toString() {
    return "StoryFacebookViewItem{"
         + "blockQuote=" + blockQuote
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryFacebookViewItem) {
      StoryFacebookViewItem that = (StoryFacebookViewItem) o;
      // blockQuote cannot be null once built, so equals calls it directly without a null check.
      return (this.blockQuote.equals(that.getBlockQuote()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.blockQuote.hashCode();
    return h$;
  }

  static final class Builder extends StoryFacebookViewItem.Builder {
    private String blockQuote;
    Builder() {
    }
    @Override
    public StoryFacebookViewItem.Builder setBlockQuote(String blockQuote) {
      if (blockQuote == null) {
        throw new NullPointerException("Null blockQuote");
      }
      this.blockQuote = blockQuote;
      return this;
    }
    @Override
    public StoryFacebookViewItem build() {
      // Catches a builder whose setter was never called; a null passed to the setter fails earlier
      // with NullPointerException instead.
      if (this.blockQuote == null) {
        String missing = " blockQuote";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryFacebookViewItem(
          this.blockQuote);
    }
  }

}
