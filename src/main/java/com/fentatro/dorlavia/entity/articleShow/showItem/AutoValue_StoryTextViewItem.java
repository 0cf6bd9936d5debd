/*
 * Wraps one required text string as an immutable value. The Builder rejects null, and build fails
 * if setText never ran.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryTextViewItem extends StoryTextViewItem {
  private final String text;

  private AutoValue_StoryTextViewItem(
      String text) {
    // Never receives null, because build is the only caller and checks the text first.
    this.text = text;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public String toString() {
    return "StoryTextViewItem{"
        + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryTextViewItem) {
      StoryTextViewItem that = (StoryTextViewItem) o;
      // Two items match when their text strings are equal, whatever their concrete class.
      return this.text.equals(that.getText());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For the text "a", whose hash is 97, this gives 1 * 1000003 ^ 97 = 999970.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= text.hashCode();
    return h$;
  }

  static final class Builder extends StoryTextViewItem.Builder {
    private String text;

    Builder() {
    }

    @Override
    public StoryTextViewItem.Builder setText(String text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }

    @Override
    public StoryTextViewItem build() {
      // With the text unset, the message is "Missing required properties: text".
      String missing = "";
      if (this.text == null) {
        missing += " text";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryTextViewItem(
          this.text);
    }
  }
}
