/*
 * Holds an unchangeable pairing of a string ID with a TTSState, created through the nested
 * Builder. Each setter throws NullPointerException on null straight away. build rejects a Builder
 * where either field was never set and lists the missing names in the IllegalStateException
 * message. Because neither field can be null in a built instance, equals and hashCode call methods
 * on both without null checks.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

final class AutoValue_TTSEvents extends TTSEvents {

  private final String ID;

  private final TTSState ttsState;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TTSEvents) {
      TTSEvents that = (TTSEvents) o;
      return (this.ID.equals(that.getID()))
          && (this.ttsState.equals(that.getTtsState()));
    }
    return false;
  }

  @Override
  public String getID() {
    return ID;
  }

  @Override
  public TTSState getTtsState() {
    return ttsState;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= ID.hashCode();
    h *= 1000003;
    h ^= ttsState.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "TTSEvents{"
        + "ID=" + ID + ", "
        + "ttsState=" + ttsState
        + "}";
  }

  private AutoValue_TTSEvents(
      String ID,
      TTSState ttsState)
  {
    this.ID = ID;
    this.ttsState = ttsState;
  }

  static final class Builder extends TTSEvents.Builder {
    private String ID;
    private TTSState ttsState;
    @Override
    public TTSEvents build() {
      // Each missing name is added with a leading space, so if neither setter ran the message ends
      // in ID ttsState. The isEmpty check below passes only when both fields were supplied.
      String missing = "";
      if (ID == null) {
        missing += " ID";
      }
      if (ttsState == null) {
        missing += " ttsState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TTSEvents(
          this.ID,
          this.ttsState);
    }
    @Override
    public TTSEvents.Builder setID(String ID) {
      if (ID == null) {
        throw new NullPointerException("Null ID");
      }
      this.ID = ID;
      return this;
    }
    @Override
    public TTSEvents.Builder setTtsState(TTSState ttsState) {
      if (ttsState == null) {
        throw new NullPointerException("Null ttsState");
      }
      this.ttsState = ttsState;
      return this;
    }
  }

}
