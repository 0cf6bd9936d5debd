/*
 * Immutable record of three required strings (thumbnail URL, video URL and channel ID) assembled
 * through the nested builder. Each setter rejects null at once, and build gathers the names of all
 * fields never set into one IllegalStateException, so the constructor only receives non-null
 * values. equals, hashCode and toString all visit the fields in the same order: thumbnail, video,
 * channel.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

final class AutoValue_ArticleLiveTvItem extends ArticleLiveTvItem {

  private final String thumbNailUrl;
  private final String videoUrl;
  private final String channelID;

  /**
   * Private, so the builder's build is the only way to create instances.
   */
  private AutoValue_ArticleLiveTvItem(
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
    return "ArticleLiveTvItem{"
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
    if (o instanceof ArticleLiveTvItem) {
      ArticleLiveTvItem that = (ArticleLiveTvItem) o;
      // Fields are checked in declaration order and comparison stops at the first mismatch; the
      // strings are matched exactly, with no URL normalization.
      return this.thumbNailUrl.equals(that.getThumbNailUrl())
          && this.videoUrl.equals(that.getVideoUrl())
          && this.channelID.equals(that.getChannelID());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Three rounds of multiply-by-1000003 then XOR; int overflow wraps silently, which only needs
    // to stay consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= thumbNailUrl.hashCode();
    h *= 1000003;
    h ^= videoUrl.hashCode();
    h *= 1000003;
    h ^= channelID.hashCode();
    return h;
  }

  static final class Builder extends ArticleLiveTvItem.Builder {
    private String thumbNailUrl;
    private String videoUrl;
    private String channelID;
    Builder() {
    }
    @Override
    public ArticleLiveTvItem.Builder setThumbNailUrl(String thumbNailUrl) {
      if (thumbNailUrl == null) {
        throw new NullPointerException("Null thumbNailUrl");
      }
      this.thumbNailUrl = thumbNailUrl;
      return this;
    }
    @Override
    public ArticleLiveTvItem.Builder setVideoUrl(String videoUrl) {
      if (videoUrl == null) {
        throw new NullPointerException("Null videoUrl");
      }
      this.videoUrl = videoUrl;
      return this;
    }
    @Override
    public ArticleLiveTvItem.Builder setChannelID(String channelID) {
      if (channelID == null) {
        throw new NullPointerException("Null channelID");
      }
      this.channelID = channelID;
      return this;
    }
    @Override
    public ArticleLiveTvItem build() {
      // If only videoUrl was set, the message reads "Missing required properties: thumbNailUrl
      // channelID".
      String missing = "";
      if (thumbNailUrl == null) {
        missing += " thumbNailUrl";
      }
      if (videoUrl == null) {
        missing += " videoUrl";
      }
      if (channelID == null) {
        missing += " channelID";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleLiveTvItem(
          this.thumbNailUrl,
          this.videoUrl,
          this.channelID);
    }
  }

}
