/*
 * Holds a YouTube story item's thumbnail URL and video ID as an immutable value, with equality,
 * hashing and a text form over both fields. Instances come only from the nested Builder. Its
 * setters reject null at once, and build() rejects any field left unset, so neither field is ever
 * null once an instance exists.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryYoutubeViewItem extends StoryYoutubeViewItem {

  private final String thumbNailUrl;
  private final String youtubeID;

  /**
   * Private, so the Builder's build() is the only way to create an instance, and it has already
   * checked both arguments for null.
   */
  private AutoValue_StoryYoutubeViewItem(
      final String thumbNailUrl,
      final String youtubeID) {
    this.thumbNailUrl = thumbNailUrl;
    this.youtubeID = youtubeID;
  }

  @Override
  public String getThumbNailUrl() {
    return thumbNailUrl;
  }

  @Override
  public String getYoutubeID() {
    return youtubeID;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any StoryYoutubeViewItem subtype can match, because it is compared through its getters
    // rather than its fields.
    if (o instanceof StoryYoutubeViewItem) {
      StoryYoutubeViewItem that = (StoryYoutubeViewItem) o;
      return (this.thumbNailUrl.equals(that.getThumbNailUrl()))
           && (this.youtubeID.equals(that.getYoutubeID()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field's hash in turn: multiply by 1000003, then XOR; int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.thumbNailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= this.youtubeID.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "StoryYoutubeViewItem{"
        + "thumbNailUrl=" + thumbNailUrl + ", "
        + "youtubeID=" + youtubeID
        + "}";
  }

  static final class Builder extends StoryYoutubeViewItem.Builder {
    private String thumbNailUrl;
    private String youtubeID;
    @Override
    public StoryYoutubeViewItem.Builder setThumbNailUrl(String thumbNailUrl) {
      if (thumbNailUrl == null) {
        throw new NullPointerException("Null thumbNailUrl");
      }
      this.thumbNailUrl = thumbNailUrl;
      return this;
    }
    @Override
    public StoryYoutubeViewItem.Builder setYoutubeID(String youtubeID) {
      if (youtubeID == null) {
        throw new NullPointerException("Null youtubeID");
      }
      this.youtubeID = youtubeID;
      return this;
    }
    @Override
    public StoryYoutubeViewItem build() {
      // Collects every unset name, so with both unset the message ends " thumbNailUrl youtubeID".
      String missing = "";
      if (thumbNailUrl == null) {
        missing += " thumbNailUrl";
      }
      if (youtubeID == null) {
        missing += " youtubeID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryYoutubeViewItem(
          this.thumbNailUrl,
          this.youtubeID);
    }
  }

}
