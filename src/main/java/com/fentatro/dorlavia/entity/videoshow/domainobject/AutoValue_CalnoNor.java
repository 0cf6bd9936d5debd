/*
 * Holds five non-null strings as an immutable value. The private constructor is called only from
 * the nested Builder, whose setters reject null and whose build() refuses to construct until all
 * five strings are set. equals accepts any CalnoNor and compares through its getters. hashCode
 * mixes the five string hashes in declaration order, and toString lists them by name.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

final class AutoValue_CalnoNor extends CalnoNor {

  private final String mobileDataUsagePrompt;
  private final String ok;
  private final String videoListHeader;
  private final String playVideo;
  private final String nowPlaying;

  /**
   * Takes the values exactly as build() passes them; because build() has already checked every one
   * for null, equals, hashCode and toString use the fields without null checks.
   */
  private AutoValue_CalnoNor(
      String mobileDataUsagePrompt,
      String ok,
      String videoListHeader,
      String playVideo,
      String nowPlaying) {
    this.mobileDataUsagePrompt = mobileDataUsagePrompt;
    this.ok = ok;
    this.videoListHeader = videoListHeader;
    this.playVideo = playVideo;
    this.nowPlaying = nowPlaying;
  }

  @Override
  public String getMobileDataUsagePrompt() {
    return mobileDataUsagePrompt;
  }

  @Override
  public String getOk() {
    return ok;
  }

  @Override
  public String getVideoListHeader() {
    return videoListHeader;
  }

  @Override
  public String getPlayVideo() {
    return playVideo;
  }

  @Override
  public String getNowPlaying() {
    return nowPlaying;
  }

  @Override
  public String toString() {
    return "CalnoNor{"
        + "mobileDataUsagePrompt=" + mobileDataUsagePrompt + ", "
        + "ok=" + ok + ", "
        + "videoListHeader=" + videoListHeader + ", "
        + "playVideo=" + playVideo + ", "
        + "nowPlaying=" + nowPlaying
        + "}";
  }

  /**
   * Accepts any CalnoNor and compares through its getters, so another implementation with
   * equal strings is equal to this one.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so null and objects of other types reach the final return
    // false.
    if (o instanceof CalnoNor) {
      CalnoNor that = (CalnoNor) o;
      return (this.mobileDataUsagePrompt.equals(that.getMobileDataUsagePrompt()))
           && (this.ok.equals(that.getOk()))
           && (this.videoListHeader.equals(that.getVideoListHeader()))
           && (this.playVideo.equals(that.getPlayVideo()))
           && (this.nowPlaying.equals(that.getNowPlaying()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, so the order of the
    // fields matters. After the first two steps h is 1000003 ^ mobileDataUsagePrompt.hashCode().
    // Int multiplication wraps on overflow, which only scrambles the value further and never
    // throws.
    int h = 1;
    h *= 1000003;
    h ^= this.mobileDataUsagePrompt.hashCode();
    h *= 1000003;
    h ^= this.ok.hashCode();
    h *= 1000003;
    h ^= this.videoListHeader.hashCode();
    h *= 1000003;
    h ^= this.playVideo.hashCode();
    h *= 1000003;
    h ^= this.nowPlaying.hashCode();
    return h;
  }

  /**
   * Mutable and meant for a single caller; each field stays null until its setter is called, and
   * null means unset.
   */
  static final class Builder extends CalnoNor.Builder {
    private String mobileDataUsagePrompt;
    private String ok;
    private String videoListHeader;
    private String playVideo;
    private String nowPlaying;
    /**
     * Package-private, so code outside this package gets a builder through CalnoNor.builder().
     */
    Builder() {
    }
    @Override
    public CalnoNor.Builder setMobileDataUsagePrompt(String mobileDataUsagePrompt) {
      // Because every setter rejects null, a null field seen by build() can only mean the property
      // was never set.
      if (mobileDataUsagePrompt == null) {
        throw new NullPointerException("Null mobileDataUsagePrompt");
      }
      this.mobileDataUsagePrompt = mobileDataUsagePrompt;
      return this;
    }
    @Override
    public CalnoNor.Builder setOk(String ok) {
      if (ok == null) {
        throw new NullPointerException("Null ok");
      }
      this.ok = ok;
      return this;
    }
    @Override
    public CalnoNor.Builder setVideoListHeader(String videoListHeader) {
      if (videoListHeader == null) {
        throw new NullPointerException("Null videoListHeader");
      }
      this.videoListHeader = videoListHeader;
      return this;
    }
    @Override
    public CalnoNor.Builder setPlayVideo(String playVideo) {
      if (playVideo == null) {
        throw new NullPointerException("Null playVideo");
      }
      this.playVideo = playVideo;
      return this;
    }
    @Override
    public CalnoNor.Builder setNowPlaying(String nowPlaying) {
      if (nowPlaying == null) {
        throw new NullPointerException("Null nowPlaying");
      }
      this.nowPlaying = nowPlaying;
      return this;
    }
    @Override
    public CalnoNor build() {
      // All five properties are required; build() either returns a complete instance or throws,
      // and never returns a partial one.
      if (this.mobileDataUsagePrompt == null
          || this.ok == null
          || this.videoListHeader == null
          || this.playVideo == null
          || this.nowPlaying == null) {
        // Each missing name is appended with a leading space. For example, if ok and nowPlaying
        // were never set, the message is "Missing required properties: ok nowPlaying".
        StringBuilder missing = new StringBuilder();
        if (this.mobileDataUsagePrompt == null) {
          missing.append(" mobileDataUsagePrompt");
        }
        if (this.ok == null) {
          missing.append(" ok");
        }
        if (this.videoListHeader == null) {
          missing.append(" videoListHeader");
        }
        if (this.playVideo == null) {
          missing.append(" playVideo");
        }
        if (this.nowPlaying == null) {
          missing.append(" nowPlaying");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Each call makes a new instance from the current values, so setters called on the builder
      // afterwards do not change instances already built.
      return new AutoValue_CalnoNor(
          this.mobileDataUsagePrompt,
          this.ok,
          this.videoListHeader,
          this.playVideo,
          this.nowPlaying);
    }
  }

}
