/*
 * Provides the abstract base and builder for one widget entry described by six strings: image,
 * deeplink, alternateDeeplink, text, textColor and gaLabel. The builder accepts any mix of null
 * and set values, and build passes all six to AutoValue_MappWidgetItem in declaration order, so
 * any getter may return null. equals and hashCode cover all six fields with null-safe handling, so
 * equal items hash alike in lists or sets.
 */
package com.fentatro.dorlavia.entity.mapp;

@SuppressWarnings("all")
abstract class $AutoValue_MappWidgetItem extends MappWidgetItem {

  /**
   * Each setter overwrites the stored value and returns the same builder, so calls can be chained
   * in any order.
   */
  static class Builder extends MappWidgetItem.Builder {
    Builder() {
    }
    private String image;
    private String deeplink;
    private String alternateDeeplink;
    private String text;
    private String textColor;
    private String gaLabel;
    @Override
    public MappWidgetItem.Builder setImage(String image) {
      this.image = image;
      return this;
    }
    @Override
    public MappWidgetItem.Builder setDeeplink(String deeplink) {
      this.deeplink = deeplink;
      return this;
    }
    @Override
    public MappWidgetItem.Builder setAlternateDeeplink(String alternateDeeplink) {
      this.alternateDeeplink = alternateDeeplink;
      return this;
    }
    @Override
    public MappWidgetItem.Builder setText(String text) {
      this.text = text;
      return this;
    }
    @Override
    public MappWidgetItem.Builder setTextColor(String textColor) {
      this.textColor = textColor;
      return this;
    }
    @Override
    public MappWidgetItem.Builder setGaLabel(String gaLabel) {
      this.gaLabel = gaLabel;
      return this;
    }
    @Override
    public MappWidgetItem build() {
      // Argument order must match the constructor below, because all six parameters are Strings
      // and a swap would compile yet mix up the fields.
      return new AutoValue_MappWidgetItem(
          this.image,
          this.deeplink,
          this.alternateDeeplink,
          this.text,
          this.textColor,
          this.gaLabel);
    }
  }

  private final String image;
  private final String deeplink;
  private final String alternateDeeplink;
  private final String text;
  private final String textColor;
  private final String gaLabel;

  /**
   * Parameter order here decides which string lands in which field, so it must stay aligned with
   * build above.
   */
  $AutoValue_MappWidgetItem(
      String image,
      String deeplink,
      String alternateDeeplink,
      String text,
      String textColor,
      String gaLabel) {
    this.image = image;
    this.deeplink = deeplink;
    this.alternateDeeplink = alternateDeeplink;
    this.text = text;
    this.textColor = textColor;
    this.gaLabel = gaLabel;
  }

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getDeeplink() {
    return deeplink;
  }

  @Override
  public String getAlternateDeeplink() {
    return alternateDeeplink;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public String getTextColor() {
    return textColor;
  }

  @Override
  public String getGaLabel() {
    return gaLabel;
  }

  @Override
  public String toString() {
    // Null fields print as the word null, so an item with only text set shows five nulls.
    return "MappWidgetItem{"
        + "image=" + image + ", "
        + "deeplink=" + deeplink + ", "
        + "alternateDeeplink=" + alternateDeeplink + ", "
        + "text=" + text + ", "
        + "textColor=" + textColor + ", "
        + "gaLabel=" + gaLabel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MappWidgetItem) {
      MappWidgetItem that = (MappWidgetItem) o;
      // Strings compare with case-sensitive equals, and a null on one side matches only a null on
      // the other.
      return (this.image == null ? that.getImage() == null : this.image.equals(that.getImage()))
           && (this.deeplink == null ? that.getDeeplink() == null : this.deeplink.equals(that.getDeeplink()))
           && (this.alternateDeeplink == null ? that.getAlternateDeeplink() == null : this.alternateDeeplink.equals(that.getAlternateDeeplink()))
           && (this.text == null ? that.getText() == null : this.text.equals(that.getText()))
           && (this.textColor == null ? that.getTextColor() == null : this.textColor.equals(that.getTextColor()))
           && (this.gaLabel == null ? that.getGaLabel() == null : this.gaLabel.equals(that.getGaLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiplying before each XOR makes field position matter. An item with only image set to "a"
    // and one with only text set to "a" generally hash differently, even though the same string is
    // present.
    h *= 1000003;
    h ^= (image == null) ? 0 : image.hashCode();
    h *= 1000003;
    h ^= (deeplink == null) ? 0 : deeplink.hashCode();
    h *= 1000003;
    h ^= (alternateDeeplink == null) ? 0 : alternateDeeplink.hashCode();
    h *= 1000003;
    h ^= (text == null) ? 0 : text.hashCode();
    h *= 1000003;
    h ^= (textColor == null) ? 0 : textColor.hashCode();
    h *= 1000003;
    h ^= (gaLabel == null) ? 0 : gaLabel.hashCode();
    return h;
  }

}
