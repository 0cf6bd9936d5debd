/*
 * Wraps a single non-null FontSizeType in an immutable value produced by the nested Builder. The
 * setter rejects null, and build throws "Missing required properties: fontSizeType" if the setter
 * was never called. That is why equals and hashCode call the field's methods with no null checks.
 */
package com.fentatro.dorlavia.entity.articleShow;

final class AutoValue_FontSizeChange extends FontSizeChange {

  private final FontSizeType fontSizeType;

  private AutoValue_FontSizeChange(
      FontSizeType fontSizeType) {
    this.fontSizeType = fontSizeType;
  }

  @Override
  public FontSizeType getFontSizeType() {
    return fontSizeType;
  }

  @Override
  public String toString() {
    return "FontSizeChange{"
        + "fontSizeType=" + fontSizeType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FontSizeChange) {
      FontSizeChange that = (FontSizeChange) o;
      // Accepts any FontSizeChange and compares only the font size type read through its getter.
      return (this.fontSizeType.equals(that.getFontSizeType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The result is 1000003 XOR fontSizeType.hashCode(), following the same multiply-then-XOR
    // pattern as the other value types.
    h ^= this.fontSizeType.hashCode();
    return h;
  }

  static final class Builder extends FontSizeChange.Builder {
    private FontSizeType fontSizeType;
    Builder() {
    }

    @Override
    public FontSizeChange.Builder setFontSizeType(FontSizeType fontSizeType) {
      if (fontSizeType == null) {
        throw new NullPointerException("Null fontSizeType");
      }
      this.fontSizeType = fontSizeType;
      return this;
    }

    @Override
    public FontSizeChange build() {
      if (this.fontSizeType == null) {
        String missing = " fontSizeType";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_FontSizeChange(
          this.fontSizeType);
    }
  }

}
