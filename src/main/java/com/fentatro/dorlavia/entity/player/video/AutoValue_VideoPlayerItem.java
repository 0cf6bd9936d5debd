/*
 * Immutable value holder for one player entry, which can only be made through its nested builder.
 * The builder gathers fields through chained setters, and build() refuses to proceed while type,
 * imageUrl or videoAnalyticsInput is unset before calling the private constructor. toBuilder()
 * loads every current field into a fresh builder, so a modified copy can be made without touching
 * this one. equals and hashCode cover all eight fields, treating the five optional ones as
 * nullable.
 */
package com.fentatro.dorlavia.entity.player.video;

import com.fentatro.dorlavia.entity.VideoAnalyticsInput;
import com.fentatro.dorlavia.entity.videoshow.domainobject.PlayUrl;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

import java.util.List;

final class AutoValue_VideoPlayerItem extends VideoPlayerItem {

  /**
   * Never null once built, because setType and build() both reject null; equals and hashCode rely
   * on that and call it without a null check.
   */
  private final VideoPlayerItem.Type type;

  private final String youtubeID;

  /**
   * Required and never null, checked the same way as type.
   */
  private final String imageUrl;

  private final String videoUrl;

  /**
   * Holds the same list reference that was given to the builder; nothing here copies or wraps it.
   */
  private final List<PlayUrl> multipleVideoUrls;

  private final String webUrl;

  private final VideoItem videoItem;

  /**
   * Required and never null, so equals and hashCode dereference it directly.
   */
  private final VideoAnalyticsInput videoAnalyticsInput;

  /**
   * Private, so Builder.build() is the only way in, and it has already checked the three required
   * fields.
   */
  private AutoValue_VideoPlayerItem(
      VideoPlayerItem.Type type,
      String youtubeID,
      String imageUrl,
      String videoUrl,
      List<PlayUrl> multipleVideoUrls,
      String webUrl,
      VideoItem videoItem,
      VideoAnalyticsInput videoAnalyticsInput) {
    this.type = type;
    this.youtubeID = youtubeID;
    this.imageUrl = imageUrl;
    this.videoUrl = videoUrl;
    this.multipleVideoUrls = multipleVideoUrls;
    this.webUrl = webUrl;
    this.videoItem = videoItem;
    this.videoAnalyticsInput = videoAnalyticsInput;
  }

  @Override
  public VideoPlayerItem.Type getType() {
    return type;
  }

  @Override
  public String getYoutubeID() {
    return youtubeID;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getVideoUrl() {
    return videoUrl;
  }

  @Override
  public List<PlayUrl> getMultipleVideoUrls() {
    return multipleVideoUrls;
  }

  @Override
  public String getWebUrl() {
    return webUrl;
  }

  @Override
  public VideoItem getVideoItem() {
    return videoItem;
  }

  @Override
  public VideoAnalyticsInput getVideoAnalyticsInput() {
    return videoAnalyticsInput;
  }

  @Override
  public String toString() {
    return "VideoPlayerItem{"
        + "type=" + type + ", "
        + "youtubeID=" + youtubeID + ", "
        + "imageUrl=" + imageUrl + ", "
        + "videoUrl=" + videoUrl + ", "
        + "multipleVideoUrls=" + multipleVideoUrls + ", "
        + "webUrl=" + webUrl + ", "
        + "videoItem=" + videoItem + ", "
        + "videoAnalyticsInput=" + videoAnalyticsInput
        + "}";
  }

  /**
   * Required fields are compared with a plain equals call, while optional ones use a null-safe
   * ternary: two nulls match, and a null never matches a non-null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any VideoPlayerItem and reads the other side only through its getters, not its
    // fields.
    if (o instanceof VideoPlayerItem) {
      VideoPlayerItem that = (VideoPlayerItem) o;
      return this.type.equals(that.getType())
          && (this.youtubeID == null ? that.getYoutubeID() == null : this.youtubeID.equals(that.getYoutubeID()))
          && this.imageUrl.equals(that.getImageUrl())
          && (this.videoUrl == null ? that.getVideoUrl() == null : this.videoUrl.equals(that.getVideoUrl()))
          && (this.multipleVideoUrls == null ? that.getMultipleVideoUrls() == null : this.multipleVideoUrls.equals(that.getMultipleVideoUrls()))
          && (this.webUrl == null ? that.getWebUrl() == null : this.webUrl.equals(that.getWebUrl()))
          && (this.videoItem == null ? that.getVideoItem() == null : this.videoItem.equals(that.getVideoItem()))
          && this.videoAnalyticsInput.equals(that.getVideoAnalyticsInput());
    }
    return false;
  }

  /**
   * Folds the fields in a fixed order: multiply the running value by 1000003, then XOR in the next
   * field's hash, using 0 for a null optional field. int overflow simply wraps. For example, the
   * first step turns 1 into 1000003 before XOR-ing type.hashCode(). Because order matters,
   * swapping two field values changes the result.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (youtubeID == null) ? 0 : this.youtubeID.hashCode();
    h *= 1000003;
    h ^= this.imageUrl.hashCode();
    h *= 1000003;
    h ^= (videoUrl == null) ? 0 : this.videoUrl.hashCode();
    h *= 1000003;
    h ^= (multipleVideoUrls == null) ? 0 : this.multipleVideoUrls.hashCode();
    h *= 1000003;
    h ^= (webUrl == null) ? 0 : this.webUrl.hashCode();
    h *= 1000003;
    h ^= (videoItem == null) ? 0 : this.videoItem.hashCode();
    h *= 1000003;
    h ^= this.videoAnalyticsInput.hashCode();
    return h;
  }

  /**
   * Returns a builder preloaded with every current value; calling build() on it without changes
   * yields an item equal to this one.
   */
  @Override
  public VideoPlayerItem.Builder toBuilder() {
    return new AutoValue_VideoPlayerItem.Builder(this);
  }

  /**
   * Required fields are guarded twice: setters reject null at once, and build() catches fields
   * whose setter was never called.
   */
  static final class Builder extends VideoPlayerItem.Builder {
    private VideoPlayerItem.Type type;
    private String youtubeID;
    private String imageUrl;
    private String videoUrl;
    private List<PlayUrl> multipleVideoUrls;
    private String webUrl;
    private VideoItem videoItem;
    private VideoAnalyticsInput videoAnalyticsInput;
    /**
     * Reached through VideoPlayerItem.builder(); every field starts null.
     */
    Builder() {
    }
    /**
     * Copies through getters, so it can start from any VideoPlayerItem, not only this class.
     */
    private Builder(VideoPlayerItem source) {
      this.type = source.getType();
      this.youtubeID = source.getYoutubeID();
      this.imageUrl = source.getImageUrl();
      this.videoUrl = source.getVideoUrl();
      this.multipleVideoUrls = source.getMultipleVideoUrls();
      this.webUrl = source.getWebUrl();
      this.videoItem = source.getVideoItem();
      this.videoAnalyticsInput = source.getVideoAnalyticsInput();
    }
    @Override
    public VideoPlayerItem.Builder setType(VideoPlayerItem.Type type) {
      // Rejecting null here means the later check in build() can only fail when setType was never
      // called at all.
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public VideoPlayerItem.Builder setYoutubeID(String youtubeID) {
      // Optional setters accept null without complaint; equals and hashCode handle null for these
      // fields.
      this.youtubeID = youtubeID;
      return this;
    }
    @Override
    public VideoPlayerItem.Builder setImageUrl(String imageUrl) {
      if (imageUrl == null) {
        throw new NullPointerException("Null imageUrl");
      }
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public VideoPlayerItem.Builder setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
      return this;
    }
    @Override
    public VideoPlayerItem.Builder setMultipleVideoUrls(List<PlayUrl> multipleVideoUrls) {
      this.multipleVideoUrls = multipleVideoUrls;
      return this;
    }
    @Override
    public VideoPlayerItem.Builder setWebUrl(String webUrl) {
      this.webUrl = webUrl;
      return this;
    }
    @Override
    public VideoPlayerItem.Builder setVideoItem(VideoItem videoItem) {
      this.videoItem = videoItem;
      return this;
    }
    @Override
    public VideoPlayerItem.Builder setVideoAnalyticsInput(VideoAnalyticsInput videoAnalyticsInput) {
      if (videoAnalyticsInput == null) {
        throw new NullPointerException("Null videoAnalyticsInput");
      }
      this.videoAnalyticsInput = videoAnalyticsInput;
      return this;
    }
    @Override
    public VideoPlayerItem build() {
      // Reports every missing required field, not just the first. For example, a builder with only
      // type set fails with "Missing required properties: imageUrl videoAnalyticsInput", since
      // each name is appended with a leading space.
      if (this.type == null
          || this.imageUrl == null
          || this.videoAnalyticsInput == null) {
        StringBuilder missing = new StringBuilder();
        if (this.type == null) {
          missing.append(" type");
        }
        if (this.imageUrl == null) {
          missing.append(" imageUrl");
        }
        if (this.videoAnalyticsInput == null) {
          missing.append(" videoAnalyticsInput");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VideoPlayerItem(
          this.type,
          this.youtubeID,
          this.imageUrl,
          this.videoUrl,
          this.multipleVideoUrls,
          this.webUrl,
          this.videoItem,
          this.videoAnalyticsInput);
    }
  }

}
