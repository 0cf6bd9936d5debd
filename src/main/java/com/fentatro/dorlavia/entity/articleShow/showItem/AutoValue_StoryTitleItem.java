/*
 * Immutable value for a story's title row together with two further texts, playTTSText and
 * stopTTSText; all three are required. The Builder checks each value for null on entry, and build
 * checks that none was left unset. So the private constructor only sees non-null strings, and
 * equals and hashCode can dereference them freely.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryTitleItem extends StoryTitleItem {
  private final String title;
  private final String playTTSText;
  private final String stopTTSText;

  private AutoValue_StoryTitleItem(
      String title,
      String playTTSText,
      String stopTTSText) {
    this.title = title;
    this.playTTSText = playTTSText;
    this.stopTTSText = stopTTSText;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getPlayTTSText() {
    return playTTSText;
  }

  @Override
  public String getStopTTSText() {
    return stopTTSText;
  }

  @Override
  public String toString() {
    return "StoryTitleItem{"
        + "title=" + title + ", "
        + "playTTSText=" + playTTSText + ", "
        + "stopTTSText=" + stopTTSText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryTitleItem) {
      StoryTitleItem that = (StoryTitleItem) o;
      // All three strings must match, so a difference in either TTS text makes two items with the
      // same title unequal.
      return this.title.equals(that.getTitle())
          && this.playTTSText.equals(that.getPlayTTSText())
          && this.stopTTSText.equals(that.getStopTTSText());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR over the title, the play text and the stop text, in that order. Swapping
    // the play and stop values usually gives a different hash even though the same strings are
    // present.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= playTTSText.hashCode();
    h$ *= 1000003;
    h$ ^= stopTTSText.hashCode();
    return h$;
  }

  /**
   * Reusable; setting a value again replaces it.
   */
  static final class Builder extends StoryTitleItem.Builder {
    private String title;
    private String playTTSText;
    private String stopTTSText;

    Builder() {
    }

    @Override
    public StoryTitleItem.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public StoryTitleItem.Builder setPlayTTSText(String playTTSText) {
      if (playTTSText == null) {
        throw new NullPointerException("Null playTTSText");
      }
      this.playTTSText = playTTSText;
      return this;
    }

    @Override
    public StoryTitleItem.Builder setStopTTSText(String stopTTSText) {
      if (stopTTSText == null) {
        throw new NullPointerException("Null stopTTSText");
      }
      this.stopTTSText = stopTTSText;
      return this;
    }

    @Override
    public StoryTitleItem build() {
      // Collects every unset name. With nothing set, the message is "Missing required properties:
      // title playTTSText stopTTSText".
      String missing = "";
      if (this.title == null) {
        missing += " title";
      }
      if (this.playTTSText == null) {
        missing += " playTTSText";
      }
      if (this.stopTTSText == null) {
        missing += " stopTTSText";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryTitleItem(
          this.title,
          this.playTTSText,
          this.stopTTSText);
    }
  }
}
