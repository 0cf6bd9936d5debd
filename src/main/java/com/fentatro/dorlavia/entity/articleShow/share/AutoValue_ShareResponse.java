/*
 * Immutable value holding a share outcome flag and an optional error message, with equals,
 * hashCode and toString based on those two values; equals accepts any ShareResponse and reads it
 * through its getters. The nested Builder collects the properties and build() creates the instance
 * through the private constructor; the success flag must have been set, while the message may stay
 * null.
 */
package com.fentatro.dorlavia.entity.articleShow.share;

final class AutoValue_ShareResponse extends ShareResponse {

  private final boolean success;

  private final String errorMessage;

  private AutoValue_ShareResponse(
      boolean success,
      String errorMessage) {
    this.success = success;
    this.errorMessage = errorMessage;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public String toString() {
    return "ShareResponse{"
         + "success=" + success + ", "
         + "errorMessage=" + errorMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShareResponse) {
      ShareResponse that = (ShareResponse) o;
      return (this.success == that.isSuccess())
           && ((this.errorMessage == null) ? (that.getErrorMessage() == null) : this.errorMessage.equals(that.getErrorMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The flag adds 1231 for true and 1237 for false, the values Boolean.hashCode uses; for
    // success true the running value becomes 1000003 ^ 1231 = 1001100.
    h$ ^= (success) ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (errorMessage == null) ? 0 : this.errorMessage.hashCode();
    return h$;
  }

  static final class Builder extends ShareResponse.Builder {
    private boolean success;
    private String errorMessage;
    /**
     * Bit 1 records that setSuccess was called, because a primitive boolean has no null to mark it
     * as unset.
     */
    private byte set$0;

    @Override
    public ShareResponse.Builder setSuccess(boolean success) {
      this.success = success;
      set$0 |= (byte) 1;
      return this;
    }

    @Override
    public ShareResponse.Builder setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }

    @Override
    public ShareResponse build() {
      if (set$0 != 1) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" success");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ShareResponse(
          this.success,
          this.errorMessage);
    }
  }

}
