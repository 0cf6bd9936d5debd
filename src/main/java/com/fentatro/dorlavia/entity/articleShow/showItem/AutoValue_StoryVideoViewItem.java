/*
 * Immutable value for a video inside a story: video URL, thumbnail URL, slikeId, id, domain and
 * detail URL, all six required strings. The nested Builder is the only way to reach the private
 * constructor. Each setter throws NullPointerException on null, and build throws
 * IllegalStateException listing every property never set. Since no field can be null, equals and
 * hashCode dereference each one directly. equals takes any StoryVideoViewItem and compares through
 * its getters, so it does not rely on this concrete class.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

final class AutoValue_StoryVideoViewItem extends StoryVideoViewItem {
  private final String videoUrl;
  private final String thumbNailUrl;
  private final String slikeId;
  private final String id;
  private final String domain;
  private final String detailUrl;

  private AutoValue_StoryVideoViewItem(
      String videoUrl,
      String thumbNailUrl,
      String slikeId,
      String id,
      String domain,
      String detailUrl) {
    this.videoUrl = videoUrl;
    this.thumbNailUrl = thumbNailUrl;
    this.slikeId = slikeId;
    this.id = id;
    this.domain = domain;
    this.detailUrl = detailUrl;
  }

  @Override
  public String getVideoUrl() {
    return videoUrl;
  }

  @Override
  public String getThumbNailUrl() {
    return thumbNailUrl;
  }

  @Override
  public String getSlikeId() {
    return slikeId;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String getDetailUrl() {
    return detailUrl;
  }

  @Override
  public String toString() {
    return "StoryVideoViewItem{"
        + "videoUrl=" + videoUrl + ", "
        + "thumbNailUrl=" + thumbNailUrl + ", "
        + "slikeId=" + slikeId + ", "
        + "id=" + id + ", "
        + "domain=" + domain + ", "
        + "detailUrl=" + detailUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryVideoViewItem) {
      StoryVideoViewItem that = (StoryVideoViewItem) o;
      // Compares all six fields as strings in declaration order, stopping at the first mismatch.
      // Two items that share a video URL but differ in detail URL are unequal.
      return this.videoUrl.equals(that.getVideoUrl())
          && this.thumbNailUrl.equals(that.getThumbNailUrl())
          && this.slikeId.equals(that.getSlikeId())
          && this.id.equals(that.getId())
          && this.domain.equals(that.getDomain())
          && this.detailUrl.equals(that.getDetailUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Six rounds of multiply by 1000003 then XOR, with int overflow wrapping. Each earlier value
    // is multiplied again in every later round, so field order matters, and exchanging the id and
    // slikeId strings usually changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= videoUrl.hashCode();
    h$ *= 1000003;
    h$ ^= thumbNailUrl.hashCode();
    h$ *= 1000003;
    h$ ^= slikeId.hashCode();
    h$ *= 1000003;
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= domain.hashCode();
    h$ *= 1000003;
    h$ ^= detailUrl.hashCode();
    return h$;
  }

  /**
   * Each field stays null until its setter runs. build leaves the state in place, so the same
   * builder may be built again, or adjusted and rebuilt.
   */
  static final class Builder extends StoryVideoViewItem.Builder {
    private String videoUrl;
    private String thumbNailUrl;
    private String slikeId;
    private String id;
    private String domain;
    private String detailUrl;

    Builder() {
    }

    @Override
    public StoryVideoViewItem.Builder setVideoUrl(String videoUrl) {
      if (videoUrl == null) {
        throw new NullPointerException("Null videoUrl");
      }
      this.videoUrl = videoUrl;
      return this;
    }

    @Override
    public StoryVideoViewItem.Builder setThumbNailUrl(String thumbNailUrl) {
      if (thumbNailUrl == null) {
        throw new NullPointerException("Null thumbNailUrl");
      }
      this.thumbNailUrl = thumbNailUrl;
      return this;
    }

    @Override
    public StoryVideoViewItem.Builder setSlikeId(String slikeId) {
      if (slikeId == null) {
        throw new NullPointerException("Null slikeId");
      }
      this.slikeId = slikeId;
      return this;
    }

    @Override
    public StoryVideoViewItem.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public StoryVideoViewItem.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }

    @Override
    public StoryVideoViewItem.Builder setDetailUrl(String detailUrl) {
      if (detailUrl == null) {
        throw new NullPointerException("Null detailUrl");
      }
      this.detailUrl = detailUrl;
      return this;
    }

    @Override
    public StoryVideoViewItem build() {
      // Checks every property before throwing. With only videoUrl and id set, the message is
      // "Missing required properties: thumbNailUrl slikeId domain detailUrl".
      String missing = "";
      if (this.videoUrl == null) {
        missing += " videoUrl";
      }
      if (this.thumbNailUrl == null) {
        missing += " thumbNailUrl";
      }
      if (this.slikeId == null) {
        missing += " slikeId";
      }
      if (this.id == null) {
        missing += " id";
      }
      if (this.domain == null) {
        missing += " domain";
      }
      if (this.detailUrl == null) {
        missing += " detailUrl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The arguments follow the constructor's parameter order. All six are strings, so swapping
      // two of them here would compile and go unnoticed.
      return new AutoValue_StoryVideoViewItem(
          this.videoUrl,
          this.thumbNailUrl,
          this.slikeId,
          this.id,
          this.domain,
          this.detailUrl);
    }
  }
}
