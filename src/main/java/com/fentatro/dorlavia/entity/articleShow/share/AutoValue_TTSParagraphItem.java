/*
 * Immutable holder of one non-null CharSequence of text. The nested Builder rejects null in
 * setText and refuses to build until text is set.
 */
package com.fentatro.dorlavia.entity.articleShow.share;

final class AutoValue_TTSParagraphItem extends TTSParagraphItem {

  private final CharSequence text;

  private AutoValue_TTSParagraphItem(
      CharSequence text) {
    this.text = text;
  }

  @Override
  public CharSequence getText() {
    return text;
  }

  @Override
  public String toString() {
    return "TTSParagraphItem{"
         + "text=" + text
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TTSParagraphItem) {
      TTSParagraphItem that = (TTSParagraphItem) o;
      // Equality uses the stored CharSequence's own equals, so the result depends on its runtime
      // type; a String and a StringBuilder holding the same characters are not equal.
      return (this.text.equals(that.getText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.text.hashCode();
    return h$;
  }

  static final class Builder extends TTSParagraphItem.Builder {
    private CharSequence text;
    Builder() {
    }
    @Override
    public TTSParagraphItem.Builder setText(CharSequence text) {
      if (text == null) {
        throw new NullPointerException("Null text");
      }
      this.text = text;
      return this;
    }
    @Override
    public TTSParagraphItem build() {
      if (this.text == null) {
        String missing = " text";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TTSParagraphItem(
          this.text);
    }
  }

}
