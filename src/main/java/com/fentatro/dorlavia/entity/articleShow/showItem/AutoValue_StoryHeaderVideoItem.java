/*
 * Immutable description of a video shown in a story header: detail and play URLs, a flag set by
 * setYoutube, domain, duration, caption, image URL, id and LoadDetailParameters. The nested
 * Builder holds each value until build(), which passes them to the private constructor in
 * declaration order. Eight properties are required: seven object references that their setters
 * reject as null and build() checks again, plus the youtube flag, whose having been set is tracked
 * in a bit field because a boolean has no unset value. playUrl is the one optional property, and
 * equals and hashCode treat it alone as nullable.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_StoryHeaderVideoItem extends StoryHeaderVideoItem {

  private final String videoDetailUrl;

  /**
   * Nullable: setPlayUrl has no null check and build() does not require it.
   */
  private final String playUrl;

  private final boolean youtube;

  private final String domain;

  private final String duration;

  private final String caption;

  private final String imageURL;

  private final String id;

  private final LoadDetailParameters loadDetailParameters;

  private AutoValue_StoryHeaderVideoItem(
      String videoDetailUrl,
      String playUrl,
      boolean youtube,
      String domain,
      String duration,
      String caption,
      String imageURL,
      String id,
      LoadDetailParameters loadDetailParameters) {
    this.videoDetailUrl = videoDetailUrl;
    this.playUrl = playUrl;
    this.youtube = youtube;
    this.domain = domain;
    this.duration = duration;
    this.caption = caption;
    this.imageURL = imageURL;
    this.id = id;
    this.loadDetailParameters = loadDetailParameters;
  }

  @Override
  public String getVideoDetailUrl() {
    return videoDetailUrl;
  }

  @Override
  public String getPlayUrl() {
    return playUrl;
  }

  @Override
  public boolean isYoutube() {
    return youtube;
  }

  @Override
  public String getDomain() {
    return domain;
  }

  @Override
  public String getDuration() {
    return duration;
  }

  @Override
  public String getCaption() {
    return caption;
  }

  @Override
  public String getImageURL() {
    return imageURL;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public LoadDetailParameters getLoadDetailParameters() {
    return loadDetailParameters;
  }

  @Override
  public String toString() {
    return "StoryHeaderVideoItem{"
         + "videoDetailUrl=" + videoDetailUrl + ", "
         + "playUrl=" + playUrl + ", "
         + "youtube=" + youtube + ", "
         + "domain=" + domain + ", "
         + "duration=" + duration + ", "
         + "caption=" + caption + ", "
         + "imageURL=" + imageURL + ", "
         + "id=" + id + ", "
         + "loadDetailParameters=" + loadDetailParameters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StoryHeaderVideoItem) {
      StoryHeaderVideoItem that = (StoryHeaderVideoItem) o;
      // Reads the other StoryHeaderVideoItem through its getters in field order, and the && chain
      // stops at the first mismatch; playUrl is the one null-aware comparison, so two items that
      // both lack a play URL can still be equal.
      return (this.videoDetailUrl.equals(that.getVideoDetailUrl()))
           && ((this.playUrl == null) ? (that.getPlayUrl() == null) : this.playUrl.equals(that.getPlayUrl()))
           && (this.youtube == that.isYoutube())
           && (this.domain.equals(that.getDomain()))
           && (this.duration.equals(that.getDuration()))
           && (this.caption.equals(that.getCaption()))
           && (this.imageURL.equals(that.getImageURL()))
           && (this.id.equals(that.getId()))
           && (this.loadDetailParameters.equals(that.getLoadDetailParameters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.videoDetailUrl.hashCode();
    h$ *= 1000003;
    // A null playUrl contributes 0, matching the null-aware equals.
    h$ ^= (playUrl == null) ? 0 : this.playUrl.hashCode();
    h$ *= 1000003;
    // Adds 1231 or 1237, as Boolean.hashCode gives for true and false.
    h$ ^= (youtube) ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.domain.hashCode();
    h$ *= 1000003;
    h$ ^= this.duration.hashCode();
    h$ *= 1000003;
    h$ ^= this.caption.hashCode();
    h$ *= 1000003;
    h$ ^= this.imageURL.hashCode();
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.loadDetailParameters.hashCode();
    return h$;
  }

  static final class Builder extends StoryHeaderVideoItem.Builder {
    private String videoDetailUrl;
    private String playUrl;
    /**
     * Stays false until setYoutube runs; build() checks set$0, not this value, to decide whether
     * the flag was provided.
     */
    private boolean youtube;
    private String domain;
    private String duration;
    private String caption;
    private String imageURL;
    private String id;
    private LoadDetailParameters loadDetailParameters;
    /**
     * Bit 1 is set by setYoutube and no other bit is touched, so (1 & set$0) == 0 means the flag
     * was never set, even if false was the intended value.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public StoryHeaderVideoItem.Builder setVideoDetailUrl(String videoDetailUrl) {
      // Rejects null at once, so a bad value fails at the call site rather than at build().
      if (videoDetailUrl == null) {
        throw new NullPointerException("Null videoDetailUrl");
      }
      this.videoDetailUrl = videoDetailUrl;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setPlayUrl(String playUrl) {
      // Accepts null, so calling it with null after a non-null value clears the play URL.
      this.playUrl = playUrl;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setYoutube(boolean youtube) {
      this.youtube = youtube;
      // Marks the flag as set for true and false alike; calling setYoutube(false) satisfies
      // build().
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setDuration(String duration) {
      if (duration == null) {
        throw new NullPointerException("Null duration");
      }
      this.duration = duration;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setCaption(String caption) {
      if (caption == null) {
        throw new NullPointerException("Null caption");
      }
      this.caption = caption;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setImageURL(String imageURL) {
      if (imageURL == null) {
        throw new NullPointerException("Null imageURL");
      }
      this.imageURL = imageURL;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public StoryHeaderVideoItem.Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) {
      if (loadDetailParameters == null) {
        throw new NullPointerException("Null loadDetailParameters");
      }
      this.loadDetailParameters = loadDetailParameters;
      return this;
    }
    @Override
    public StoryHeaderVideoItem build() {
      // Passes when all seven references are non-null and bit 1 of set$0 is on; for example, a
      // builder missing only setYoutube fails with "Missing required properties: youtube".
      if (this.videoDetailUrl == null
          || this.domain == null
          || this.duration == null
          || this.caption == null
          || this.imageURL == null
          || this.id == null
          || this.loadDetailParameters == null
          || (1 & set$0) == 0) {
        StringBuilder missing = new StringBuilder();
        if (this.videoDetailUrl == null) {
          missing.append(" videoDetailUrl");
        }
        // youtube is listed second, in declaration order, so a builder with nothing set reports "
        // videoDetailUrl youtube domain duration caption imageURL id loadDetailParameters".
        if ((1 & set$0) == 0) {
          missing.append(" youtube");
        }
        if (this.domain == null) {
          missing.append(" domain");
        }
        if (this.duration == null) {
          missing.append(" duration");
        }
        if (this.caption == null) {
          missing.append(" caption");
        }
        if (this.imageURL == null) {
          missing.append(" imageURL");
        }
        if (this.id == null) {
          missing.append(" id");
        }
        if (this.loadDetailParameters == null) {
          missing.append(" loadDetailParameters");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // playUrl may be null here; the other references have all been checked above.
      return new AutoValue_StoryHeaderVideoItem(
          this.videoDetailUrl,
          this.playUrl,
          this.youtube,
          this.domain,
          this.duration,
          this.caption,
          this.imageURL,
          this.id,
          this.loadDetailParameters);
    }
  }

}
