/*
 * An immutable video record with four required strings (ID, domain, duration, caption), a required
 * youtube flag, and optional play and image URLs. Builder rejects null for the required strings as
 * soon as they are set and uses a bit flag to track the boolean. build refuses to construct until
 * all five required values are present. Because of this, equals and hashCode handle null only for
 * playUrl and imageUrl.
 */
package com.fentatro.dorlavia.entity.articleShow;

final class AutoValue_VideoObject extends VideoObject {

  private final String ID;

  private final String domain;

  private final String duration;

  private final String caption;

  private final boolean youtube;

  private final String playUrl;

  private final String imageUrl;

  /**
   * Private, so instances come only from Builder.build, with the four required strings already
   * known to be non-null.
   */
  private AutoValue_VideoObject(
      String ID,
      String domain,
      String duration,
      String caption,
      boolean youtube,
      String playUrl,
      String imageUrl) {
    this.ID = ID;
    this.domain = domain;
    this.duration = duration;
    this.caption = caption;
    this.youtube = youtube;
    this.playUrl = playUrl;
    this.imageUrl = imageUrl;
  }

  @Override
  public String getID() {
    return ID;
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
  public boolean isYoutube() {
    return youtube;
  }

  @Override
  public String getPlayUrl() {
    return playUrl;
  }

  @Override
  public String getImageUrl() {
    return imageUrl;
  }

  @Override
  public String toString() {
    return "VideoObject{"
        + "ID=" + ID + ", "
        + "domain=" + domain + ", "
        + "duration=" + duration + ", "
        + "caption=" + caption + ", "
        + "youtube=" + youtube + ", "
        + "playUrl=" + playUrl + ", "
        + "imageUrl=" + imageUrl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VideoObject) {
      VideoObject that = (VideoObject) o;
      // The required strings are compared directly, while playUrl and imageUrl treat two nulls as
      // equal.
      return (this.ID.equals(that.getID()))
          && (this.domain.equals(that.getDomain()))
          && (this.duration.equals(that.getDuration()))
          && (this.caption.equals(that.getCaption()))
          && (this.youtube == that.isYoutube())
          && ((this.playUrl == null) ? (that.getPlayUrl() == null) : this.playUrl.equals(that.getPlayUrl()))
          && ((this.imageUrl == null) ? (that.getImageUrl() == null) : this.imageUrl.equals(that.getImageUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash takes the fields in declaration order, multiplying by 1000003 and then XORing each
    // one. Null URLs add 0.
    int h = 1;
    h *= 1000003;
    h ^= ID.hashCode();
    h *= 1000003;
    h ^= domain.hashCode();
    h *= 1000003;
    h ^= duration.hashCode();
    h *= 1000003;
    h ^= caption.hashCode();
    h *= 1000003;
    // Uses the same 1231/1237 constants as Boolean.hashCode.
    h ^= youtube ? 1231 : 1237;
    h *= 1000003;
    h ^= (playUrl == null) ? 0 : playUrl.hashCode();
    h *= 1000003;
    h ^= (imageUrl == null) ? 0 : imageUrl.hashCode();
    return h;
  }

  static final class Builder extends VideoObject.Builder {
    private String ID;
    private String domain;
    private String duration;
    private String caption;
    private boolean youtube;
    private String playUrl;
    private String imageUrl;
    /**
     * Bit 1 records that setYoutube was called, so an explicit false still counts as set.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public VideoObject.Builder setID(String ID) {
      // Passing null throws NullPointerException right away, so build never sees a null ID from
      // this setter.
      if (ID == null) {
        throw new NullPointerException("Null ID");
      }
      this.ID = ID;
      return this;
    }
    @Override
    public VideoObject.Builder setDomain(String domain) {
      if (domain == null) {
        throw new NullPointerException("Null domain");
      }
      this.domain = domain;
      return this;
    }
    @Override
    public VideoObject.Builder setDuration(String duration) {
      if (duration == null) {
        throw new NullPointerException("Null duration");
      }
      this.duration = duration;
      return this;
    }
    @Override
    public VideoObject.Builder setCaption(String caption) {
      if (caption == null) {
        throw new NullPointerException("Null caption");
      }
      this.caption = caption;
      return this;
    }
    @Override
    public VideoObject.Builder setYoutube(boolean youtube) {
      this.youtube = youtube;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public VideoObject.Builder setPlayUrl(String playUrl) {
      // There is no null check here; the play URL and the image URL are optional.
      this.playUrl = playUrl;
      return this;
    }
    @Override
    public VideoObject.Builder setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
      return this;
    }
    @Override
    public VideoObject build() {
      // Example: if setID, setDomain, setDuration and setYoutube(true) were called but setCaption
      // was not, this throws "Missing required properties: caption". The names are always listed
      // in the order ID, domain, duration, caption, youtube.
      if (set$0 != 1
          || this.ID == null
          || this.domain == null
          || this.duration == null
          || this.caption == null) {
        StringBuilder missing = new StringBuilder();
        if (this.ID == null) {
          missing.append(" ID");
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
        if ((set$0 & 1) == 0) {
          missing.append(" youtube");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_VideoObject(
          this.ID,
          this.domain,
          this.duration,
          this.caption,
          this.youtube,
          this.playUrl,
          this.imageUrl);
    }
  }

}
