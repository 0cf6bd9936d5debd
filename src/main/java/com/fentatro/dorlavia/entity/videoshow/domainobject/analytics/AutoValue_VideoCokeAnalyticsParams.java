/*
 * Holds an immutable set of values for one video: a required VideoItem and three optional strings
 * for screen type, video category and recommended category. Instances come from
 * VideoCokeAnalyticsParams.builder(); the Builder collects the values and build() returns a value
 * object. Only the VideoItem is enforced: its setter rejects null and build() fails if it was
 * never set. The three strings may stay null, so equals and hashCode treat null as a legal value
 * for them.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject.analytics;

import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem;

final class AutoValue_VideoCokeAnalyticsParams extends VideoCokeAnalyticsParams {

  private final VideoItem videoItem;

  private final String screenType;

  private final String videoCategory;

  private final String recommendedCategory;

  /**
   * Private so the Builder is the only creator; videoItem arrives non-null, but the three strings
   * may be null.
   */
  private AutoValue_VideoCokeAnalyticsParams(
      VideoItem videoItem,
      String screenType,
      String videoCategory,
      String recommendedCategory) {
    this.videoItem = videoItem;
    this.screenType = screenType;
    this.videoCategory = videoCategory;
    this.recommendedCategory = recommendedCategory;
  }

  @Override
  public VideoItem getVideoItem() {
    return videoItem;
  }

  @Override
  public String getScreenType() {
    return screenType;
  }

  @Override
  public String getVideoCategory() {
    return videoCategory;
  }

  @Override
  public String getRecommendedCategory() {
    return recommendedCategory;
  }

  @Override
  public String toString() {
    return "VideoCokeAnalyticsParams{"
        + "videoItem=" + videoItem + ", "
        + "screenType=" + screenType + ", "
        + "videoCategory=" + videoCategory + ", "
        + "recommendedCategory=" + recommendedCategory
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoCokeAnalyticsParams) {
      VideoCokeAnalyticsParams that = (VideoCokeAnalyticsParams) o;
      // videoItem is compared directly because it is never null, while each string uses a
      // null-aware test: two nulls match, and a null against a non-null does not.
      return (this.videoItem.equals(that.getVideoItem()))
           && ((this.screenType == null) ? (that.getScreenType() == null) : this.screenType.equals(that.getScreenType()))
           && ((this.videoCategory == null) ? (that.getVideoCategory() == null) : this.videoCategory.equals(that.getVideoCategory()))
           && ((this.recommendedCategory == null) ? (that.getRecommendedCategory() == null) : this.recommendedCategory.equals(that.getRecommendedCategory()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-then-XOR fold as the other value classes, with a null string adding 0, so a
    // null field and a string whose hash is 0 give the same contribution.
    int h = 1;
    h *= 1000003;
    h ^= videoItem.hashCode();
    h *= 1000003;
    h ^= (screenType == null) ? 0 : screenType.hashCode();
    h *= 1000003;
    h ^= (videoCategory == null) ? 0 : videoCategory.hashCode();
    h *= 1000003;
    h ^= (recommendedCategory == null) ? 0 : recommendedCategory.hashCode();
    return h;
  }

  static final class Builder extends VideoCokeAnalyticsParams.Builder {
    private VideoItem videoItem;
    private String screenType;
    private String videoCategory;
    private String recommendedCategory;
    Builder() {
    }
    @Override
    public VideoCokeAnalyticsParams.Builder setVideoItem(VideoItem videoItem) {
      // The required field is checked on entry, so a null VideoItem fails here and not only in
      // build().
      if (videoItem == null) {
        throw new NullPointerException("Null videoItem");
      }
      this.videoItem = videoItem;
      return this;
    }
    @Override
    public VideoCokeAnalyticsParams.Builder setScreenType(String screenType) {
      // Optional: null is stored as given, and leaving this setter uncalled has the same effect.
      this.screenType = screenType;
      return this;
    }
    @Override
    public VideoCokeAnalyticsParams.Builder setVideoCategory(String videoCategory) {
      this.videoCategory = videoCategory;
      return this;
    }
    @Override
    public VideoCokeAnalyticsParams.Builder setRecommendedCategory(String recommendedCategory) {
      this.recommendedCategory = recommendedCategory;
      return this;
    }
    @Override
    public VideoCokeAnalyticsParams build() {
      // Only videoItem is required; a builder with just setVideoItem called builds, with the three
      // strings null.
      if (this.videoItem == null) {
        String missing = " videoItem";
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VideoCokeAnalyticsParams(
          this.videoItem,
          this.screenType,
          this.videoCategory,
          this.recommendedCategory);
    }
  }

}
