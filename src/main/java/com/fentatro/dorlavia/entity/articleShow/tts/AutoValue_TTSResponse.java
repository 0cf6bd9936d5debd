/*
 * Holds an unchangeable result of a text-to-speech action: a required TTSState, a required success
 * flag and an optional error message that may be null. The nested Builder tracks the primitive
 * success flag with a bit in setFlags, because a boolean field cannot show whether it was ever
 * assigned. It tracks ttsState by checking for null. build throws IllegalStateException naming
 * whichever of the two is absent. equals and hashCode treat a null errorMessage as a value of its
 * own, and hashCode counts it as 0.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

final class AutoValue_TTSResponse extends TTSResponse {

  private final TTSState ttsState;

  private final boolean success;

  private final String errorMessage;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TTSResponse) {
      TTSResponse that = (TTSResponse) o;
      return (this.ttsState.equals(that.getTtsState()))
          && (this.success == that.isSuccess())
          && ((this.errorMessage == null) ? (that.getErrorMessage() == null) : this.errorMessage.equals(that.getErrorMessage()));
    }
    return false;
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public TTSState getTtsState() {
    return ttsState;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= ttsState.hashCode();
    h *= 1000003;
    h ^= success ? 1231 : 1237;
    h *= 1000003;
    h ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    return h;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String toString() {
    return "TTSResponse{"
        + "ttsState=" + ttsState + ", "
        + "success=" + success + ", "
        + "errorMessage=" + errorMessage
        + "}";
  }

  private AutoValue_TTSResponse(
      TTSState ttsState,
      boolean success,
      String errorMessage)
  {
    this.ttsState = ttsState;
    this.success = success;
    this.errorMessage = errorMessage;
  }

  static final class Builder extends TTSResponse.Builder {
    private TTSState ttsState;
    private boolean success;
    private String errorMessage;
    /**
     * Only bit 1 is used, and only setSuccess sets it; setErrorMessage leaves the mask alone
     * because errorMessage is optional.
     */
    private byte setFlags;
    @Override
    public TTSResponse build() {
      // Example: with ttsState set but setSuccess never called, setFlags is 0, so the message
      // reads Missing required properties: success.
      if (setFlags != 1
          || this.ttsState == null) {
        StringBuilder builder = new StringBuilder();
        if (this.ttsState == null) {
          builder.append(" ttsState");
        }
        if ((setFlags & 1) == 0) {
          builder.append(" success");
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoValue_TTSResponse(
          this.ttsState,
          this.success,
          this.errorMessage);
    }
    @Override
    public TTSResponse.Builder setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }
    @Override
    public TTSResponse.Builder setSuccess(boolean success) {
      this.success = success;
      setFlags |= 1;
      return this;
    }
    @Override
    public TTSResponse.Builder setTtsState(TTSState ttsState) {
      if (ttsState == null) {
        throw new NullPointerException("Null ttsState");
      }
      this.ttsState = ttsState;
      return this;
    }
  }

}
