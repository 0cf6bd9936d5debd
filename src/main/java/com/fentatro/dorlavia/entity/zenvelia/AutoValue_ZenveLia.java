/*
 * Immutable value made of a channel id, on/off flags for audio and video, and one message for
 * each. All five are required: the string setters reject null at once, the flags are tracked in a
 * bit mask, and build() lists every missing property in one IllegalStateException. No field can be
 * null, so equals and hashCode use the fields without null checks.
 */
package com.fentatro.dorlavia.entity.zenvelia;

final class AutoValue_ZenveLia extends ZenveLia {

  private final String channelId;

  private final boolean audioEnabled;

  private final boolean videoEnabled;

  private final String messageForAudio;

  private final String messageForVideo;

  /**
   * Private; called only from build() after every property has been checked.
   */
  private AutoValue_ZenveLia(
          String channelId,
          boolean audioEnabled,
          boolean videoEnabled,
          String messageForAudio,
          String messageForVideo) {
    this.channelId = channelId;
    this.audioEnabled = audioEnabled;
    this.videoEnabled = videoEnabled;
    this.messageForAudio = messageForAudio;
    this.messageForVideo = messageForVideo;
  }

  @Override
  public String getChannelId() {
    return channelId;
  }

  @Override
  public boolean getAudioEnabled() {
    return audioEnabled;
  }

  @Override
  public boolean getVideoEnabled() {
    return videoEnabled;
  }

  @Override
  public String getMessageForAudio() {
    return messageForAudio;
  }

  @Override
  public String getMessageForVideo() {
    return messageForVideo;
  }

  @Override
  public String toString() {
    return "ZenveLia{"
        + "channelId=" + channelId + ", "
        + "audioEnabled=" + audioEnabled + ", "
        + "videoEnabled=" + videoEnabled + ", "
        + "messageForAudio=" + messageForAudio + ", "
        + "messageForVideo=" + messageForVideo
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ZenveLia) {
      ZenveLia that = (ZenveLia) o;
      // Compares through the getters, so any ZenveLia subclass with equal values counts
      // as equal, not only this class.
      return (this.channelId.equals(that.getChannelId()))
           && (this.audioEnabled == that.getAudioEnabled())
           && (this.videoEnabled == that.getVideoEnabled())
           && (this.messageForAudio.equals(that.getMessageForAudio()))
           && (this.messageForVideo.equals(that.getMessageForVideo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // No null check is needed because build() guarantees channelId and both messages are non-null.
    // Each flag gives 1231 for true and 1237 for false at a different step, so swapping the audio
    // and video flags changes the hash.
    h ^= this.channelId.hashCode();
    h *= 1000003;
    h ^= audioEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= videoEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= this.messageForAudio.hashCode();
    h *= 1000003;
    h ^= this.messageForVideo.hashCode();
    return h;
  }

  static final class Builder extends ZenveLia.Builder {
    private String channelId;
    private boolean audioEnabled;
    private boolean videoEnabled;
    private String messageForAudio;
    private String messageForVideo;
    /**
     * Bit 1 marks audioEnabled and bit 2 videoEnabled as set. The string properties are tracked by
     * being non-null instead.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ZenveLia.Builder setChannelId(String channelId) {
      // Rejecting null here means build()'s null checks only catch a setter that was never called.
      if (channelId == null) {
        throw new NullPointerException("Null channelId");
      }
      this.channelId = channelId;
      return this;
    }
    @Override
    public ZenveLia.Builder setAudioEnabled(boolean audioEnabled) {
      this.audioEnabled = audioEnabled;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ZenveLia.Builder setVideoEnabled(boolean videoEnabled) {
      this.videoEnabled = videoEnabled;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public ZenveLia.Builder setMessageForAudio(String messageForAudio) {
      if (messageForAudio == null) {
        throw new NullPointerException("Null messageForAudio");
      }
      this.messageForAudio = messageForAudio;
      return this;
    }
    @Override
    public ZenveLia.Builder setMessageForVideo(String messageForVideo) {
      if (messageForVideo == null) {
        throw new NullPointerException("Null messageForVideo");
      }
      this.messageForVideo = messageForVideo;
      return this;
    }
    @Override
    public ZenveLia build() {
      // 3 is 1|2, meaning both flags were set; only then, with all three strings present, is an
      // instance created.
      if (set$0 == 3
          && channelId != null
          && messageForAudio != null
          && messageForVideo != null) {
        return new AutoValue_ZenveLia(
            this.channelId,
            this.audioEnabled,
            this.videoEnabled,
            this.messageForAudio,
            this.messageForVideo);
      }
      // Lists every missing property in declaration order. Example: if only setChannelId and
      // setAudioEnabled were called, set$0 is 1 and the message is "Missing required properties:
      // videoEnabled messageForAudio messageForVideo".
      StringBuilder missing = new StringBuilder();
      if (channelId == null) {
        missing.append(" channelId");
      }
      if ((set$0 & 1) == 0) {
        missing.append(" audioEnabled");
      }
      if ((set$0 & 2) == 0) {
        missing.append(" videoEnabled");
      }
      if (messageForAudio == null) {
        missing.append(" messageForAudio");
      }
      if (messageForVideo == null) {
        missing.append(" messageForVideo");
      }
      throw new IllegalStateException("Missing required properties:" + missing);
    }
  }

}
