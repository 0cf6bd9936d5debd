/*
 * Stores the five required text fields of one micro-app entry in an immutable object built through
 * a nested builder. Each setter rejects null at once with a NullPointerException, and build
 * rejects any field left unset with an IllegalStateException, so every instance has all five
 * fields non-null. That guarantee lets equals and hashCode use the fields directly with no null
 * checks.
 */
package com.fentatro.dorlavia.entity.articleShow.microapp;

final class AutoValue_MicroAppItem extends MicroAppItem {

  private final String title;
  private final String titleColor;
  private final String deeplink;
  private final String iconUrl;
  private final String gaLabel;

  /**
   * Private, so instances come only from Builder.build, which has already made sure that no
   * argument is null.
   */
  private AutoValue_MicroAppItem(
      String title,
      String titleColor,
      String deeplink,
      String iconUrl,
      String gaLabel) {
    this.title = title;
    this.titleColor = titleColor;
    this.deeplink = deeplink;
    this.iconUrl = iconUrl;
    this.gaLabel = gaLabel;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getTitleColor() {
    return titleColor;
  }

  @Override
  public String getDeeplink() {
    return deeplink;
  }

  @Override
  public String getIconUrl() {
    return iconUrl;
  }

  @Override
  public String getGaLabel() {
    return gaLabel;
  }

  @Override
  public String toString() {
    return "MicroAppItem{"
        + "title=" + title + ", "
        + "titleColor=" + titleColor + ", "
        + "deeplink=" + deeplink + ", "
        + "iconUrl=" + iconUrl + ", "
        + "gaLabel=" + gaLabel
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MicroAppItem subtype compares equal when all five getters return equal strings, because
    // the match goes through the getters rather than the concrete class.
    if (o instanceof MicroAppItem) {
      MicroAppItem that = (MicroAppItem) o;
      return this.title.equals(that.getTitle())
          && this.titleColor.equals(that.getTitleColor())
          && this.deeplink.equals(that.getDeeplink())
          && this.iconUrl.equals(that.getIconUrl())
          && this.gaLabel.equals(that.getGaLabel());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order by multiplying by 1000003 and then XOR-ing, so the
    // same strings placed in different fields, such as title and gaLabel swapped, usually hash
    // differently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= titleColor.hashCode();
    h$ *= 1000003;
    h$ ^= deeplink.hashCode();
    h$ *= 1000003;
    h$ ^= iconUrl.hashCode();
    h$ *= 1000003;
    h$ ^= gaLabel.hashCode();
    return h$;
  }

  static final class Builder extends MicroAppItem.Builder {
    private String title;
    private String titleColor;
    private String deeplink;
    private String iconUrl;
    private String gaLabel;

    Builder() {
    }

    @Override
    public MicroAppItem.Builder setTitle(String title) {
      // Null is refused here rather than in build, so the exception is raised in the call that
      // passed the null.
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public MicroAppItem.Builder setTitleColor(String titleColor) {
      if (titleColor == null) {
        throw new NullPointerException("Null titleColor");
      }
      this.titleColor = titleColor;
      return this;
    }

    @Override
    public MicroAppItem.Builder setDeeplink(String deeplink) {
      if (deeplink == null) {
        throw new NullPointerException("Null deeplink");
      }
      this.deeplink = deeplink;
      return this;
    }

    @Override
    public MicroAppItem.Builder setIconUrl(String iconUrl) {
      if (iconUrl == null) {
        throw new NullPointerException("Null iconUrl");
      }
      this.iconUrl = iconUrl;
      return this;
    }

    @Override
    public MicroAppItem.Builder setGaLabel(String gaLabel) {
      if (gaLabel == null) {
        throw new NullPointerException("Null gaLabel");
      }
      this.gaLabel = gaLabel;
      return this;
    }

    @Override
    public MicroAppItem build() {
      // A field can still be null here only if its setter was never called, since every setter
      // refuses null.
      if (this.title == null
          || this.titleColor == null
          || this.deeplink == null
          || this.iconUrl == null
          || this.gaLabel == null) {
        // Names are appended in field order, each with a leading space; with only title and
        // deeplink set the message is "Missing required properties: titleColor iconUrl gaLabel".
        StringBuilder missing = new StringBuilder();
        if (this.title == null) {
          missing.append(" title");
        }
        if (this.titleColor == null) {
          missing.append(" titleColor");
        }
        if (this.deeplink == null) {
          missing.append(" deeplink");
        }
        if (this.iconUrl == null) {
          missing.append(" iconUrl");
        }
        if (this.gaLabel == null) {
          missing.append(" gaLabel");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The builder keeps its values after this, so calling build again yields another, equal
      // instance.
      return new AutoValue_MicroAppItem(
          this.title,
          this.titleColor,
          this.deeplink,
          this.iconUrl,
          this.gaLabel);
    }
  }

}
