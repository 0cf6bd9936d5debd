/*
 * Immutable value for a live TV element: thumbnail URL, video URL and channel id, all required.
 * The nested Builder is the only path to the private constructor. Its setters throw
 * NullPointerException on null at once, and build throws IllegalStateException naming whichever of
 * the three were never set. With nulls ruled out, equals and hashCode call the fields' methods
 * directly.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryLiveTvItem extends StoryLiveTvItem {
  private final String thumbNailUrl;
  private final String videoUrl;
  private final String channelID;

  private AutoValue_StoryLiveTvItem(
      String thumbNailUrl,
      String videoUrl,
      String channelID) {
    this.thumbNailUrl = thumbNailUrl;
    this.videoUrl = videoUrl;
    this.channelID = channelID;
  }

  @Override
  public String getThumbNailUrl() {
    return thumbNailUrl;
  }

  @Override
  public String getVideoUrl() {
    return videoUrl;
  }

  @Override
  public String getChannelID() {
    return channelID;
  }

  @Override
  public String toString() {
    return "StoryLiveTvItem{"
        + "thumbNailUrl=" + thumbNailUrl + ", "
        + "videoUrl=" + videoUrl + ", "
        + "channelID=" + channelID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryLiveTvItem) {
      StoryLiveTvItem that = (StoryLiveTvItem) o;
      // Matches any StoryLiveTvItem by its getters and compares the three strings with
      // String.equals, so differences in case or whitespace make items unequal.
      return this.thumbNailUrl.equals(that.getThumbNailUrl())
          && this.videoUrl.equals(that.getVideoUrl())
          && this.channelID.equals(that.getChannelID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Three rounds of multiply by 1000003 and XOR, one per field in declaration order. The
    // arithmetic wraps on int overflow.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= thumbNailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= videoUrl.hashCode();
    h$ *= 1000003;
    h$ ^= channelID.hashCode();
    return h$;
  }

  /**
   * Setters can be called in any order and repeated, with the last value winning. build resets
   * nothing.
   */
  static final class Builder extends StoryLiveTvItem.Builder {
    private String thumbNailUrl;
    private String videoUrl;
    private String channelID;

    Builder() {
    }

    @Override
    public StoryLiveTvItem.Builder setThumbNailUrl(String thumbNailUrl) {
      if (thumbNailUrl == null) {
        throw new NullPointerException("Null thumbNailUrl");
      }
      this.thumbNailUrl = thumbNailUrl;
      return this;
    }

    @Override
    public StoryLiveTvItem.Builder setVideoUrl(String videoUrl) {
      if (videoUrl == null) {
        throw new NullPointerException("Null videoUrl");
      }
      this.videoUrl = videoUrl;
      return this;
    }

    @Override
    public StoryLiveTvItem.Builder setChannelID(String channelID) {
      if (channelID == null) {
        throw new NullPointerException("Null channelID");
      }
      this.channelID = channelID;
      return this;
    }

    @Override
    public StoryLiveTvItem build() {
      // For example, with only videoUrl set, the message is "Missing required properties:
      // thumbNailUrl channelID".
      String missing = "";
      if (this.thumbNailUrl == null) {
        missing += " thumbNailUrl";
      }
      if (this.videoUrl == null) {
        missing += " videoUrl";
      }
      if (this.channelID == null) {
        missing += " channelID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_StoryLiveTvItem(
          this.thumbNailUrl,
          this.videoUrl,
          this.channelID);
    }
  }
}
