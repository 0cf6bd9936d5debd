/*
 * Holds an immutable pair of a VideoAnalyticsInput and a VideoAnalyticsScreenType, reached through
 * VideoAnalyticsParams.builder(). Callers set both values on the nested Builder and then call
 * build(), which returns a value object with value-based equals, hashCode and toString. Both
 * values are required: each setter rejects null at once, and build() rejects a builder where
 * either was never set, so a built instance never holds null.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject.analytics;

import com.fentatro.dorlavia.entity.VideoAnalyticsInput;

final class AutoValue_VideoAnalyticsParams extends VideoAnalyticsParams {

  private final VideoAnalyticsInput videoAnalyticsInput;

  private final VideoAnalyticsScreenType videoAnalyticsScreenType;

  /**
   * Private, so the nested Builder is the only way to create an instance, and its null checks hold
   * for every instance.
   */
  private AutoValue_VideoAnalyticsParams(
      VideoAnalyticsInput videoAnalyticsInput,
      VideoAnalyticsScreenType videoAnalyticsScreenType) {
    this.videoAnalyticsInput = videoAnalyticsInput;
    this.videoAnalyticsScreenType = videoAnalyticsScreenType;
  }

  @Override
  public VideoAnalyticsInput getVideoAnalyticsInput() {
    return videoAnalyticsInput;
  }

  @Override
  public VideoAnalyticsScreenType getVideoAnalyticsScreenType() {
    return videoAnalyticsScreenType;
  }

  @Override
  public String toString() {
    return "VideoAnalyticsParams{"
        + "videoAnalyticsInput=" + videoAnalyticsInput + ", "
        + "videoAnalyticsScreenType=" + videoAnalyticsScreenType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any VideoAnalyticsParams is accepted, not only this class, and the other side is read
    // through its getters, so two instances with equal fields are equal.
    if (o instanceof VideoAnalyticsParams) {
      VideoAnalyticsParams that = (VideoAnalyticsParams) o;
      // No null guard is needed here because build() never passes null for either field.
      return (this.videoAnalyticsInput.equals(that.getVideoAnalyticsInput()))
           && (this.videoAnalyticsScreenType.equals(that.getVideoAnalyticsScreenType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value and then XOR-ing in the field's
    // hash, so the field order changes the result.
    int h = 1;
    h *= 1000003;
    h ^= videoAnalyticsInput.hashCode();
    h *= 1000003;
    h ^= videoAnalyticsScreenType.hashCode();
    return h;
  }

  static final class Builder extends VideoAnalyticsParams.Builder {
    private VideoAnalyticsInput videoAnalyticsInput;
    private VideoAnalyticsScreenType videoAnalyticsScreenType;
    Builder() {
    }
    @Override
    public VideoAnalyticsParams.Builder setVideoAnalyticsInput(VideoAnalyticsInput videoAnalyticsInput) {
      // Null fails here with a NullPointerException naming the field, rather than later in
      // build().
      if (videoAnalyticsInput == null) {
        throw new NullPointerException("Null videoAnalyticsInput");
      }
      this.videoAnalyticsInput = videoAnalyticsInput;
      return this;
    }
    @Override
    public VideoAnalyticsParams.Builder setVideoAnalyticsScreenType(VideoAnalyticsScreenType videoAnalyticsScreenType) {
      if (videoAnalyticsScreenType == null) {
        throw new NullPointerException("Null videoAnalyticsScreenType");
      }
      this.videoAnalyticsScreenType = videoAnalyticsScreenType;
      return this;
    }
    @Override
    public VideoAnalyticsParams build() {
      // Every missing name is gathered before throwing: with neither setter called, the message is
      // "Missing required properties: videoAnalyticsInput videoAnalyticsScreenType".
      if (this.videoAnalyticsInput == null
          || this.videoAnalyticsScreenType == null) {
        StringBuilder missing = new StringBuilder();
        if (this.videoAnalyticsInput == null) {
          missing.append(" videoAnalyticsInput");
        }
        if (this.videoAnalyticsScreenType == null) {
          missing.append(" videoAnalyticsScreenType");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VideoAnalyticsParams(
          this.videoAnalyticsInput,
          this.videoAnalyticsScreenType);
    }
  }

}
