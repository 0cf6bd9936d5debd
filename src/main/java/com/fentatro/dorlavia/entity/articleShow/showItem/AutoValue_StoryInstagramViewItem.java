/*
 * Immutable value wrapping one required block-quote string, built like the Facebook view item:
 * setBlockQuote refuses null, build() refuses an unset value, and equals, hashCode and toString
 * use that string alone.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryInstagramViewItem extends StoryInstagramViewItem {

  private final String blockQuote;

  private AutoValue_StoryInstagramViewItem(
      String blockQuote) {
    this.blockQuote = blockQuote;
  }

  @Override
  public String getBlockQuote() {
    return blockQuote;
  }

  @Override
  public String toString() {
    return "StoryInstagramViewItem{"
         + "blockQuote=" + blockQuote
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryInstagramViewItem) {
      StoryInstagramViewItem that = (StoryInstagramViewItem) o;
      // Accepts any StoryInstagramViewItem, so another subclass with an equal block quote compares
      // as equal from this side.
      return (this.blockQuote.equals(that.getBlockQuote()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With a single field the hash is (1 * 1000003) ^ blockQuote.hashCode().
    h$ ^= this.blockQuote.hashCode();
    return h$;
  }

  static final class Builder extends StoryInstagramViewItem.Builder {
    private String blockQuote;
    Builder() {
    }
    @Override
    public StoryInstagramViewItem.Builder setBlockQuote(String blockQuote) {
      if (blockQuote == null) {
        throw new NullPointerException("Null blockQuote");
      }
      this.blockQuote = blockQuote;
      return this;
    }
    @Override
    public StoryInstagramViewItem build() {
      // Reached when setBlockQuote was never called, producing "Missing required properties:
      // blockQuote".
      if (this.blockQuote == null) {
        String missing = " blockQuote";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryInstagramViewItem(
          this.blockQuote);
    }
  }

}
