/*
 * Holds an unchangeable pair: a text-to-speech enabled flag and an integer language code.
 * Instances are made only through the nested Builder. The Builder records in a bit mask which of
 * its two setters has run, and build refuses to create the value until both have run. A false flag
 * or a zero code therefore counts as set once its setter is called. equals accepts any
 * TTSEnableStateResponse by comparing through its getters, and hashCode mixes the same two fields.
 */
package com.fentatro.dorlavia.entity.articleShow.tts;

final class AutoValue_TTSEnableStateResponse extends TTSEnableStateResponse {

  private final boolean isTTSEnabled;

  private final int languageCode;

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TTSEnableStateResponse) {
      TTSEnableStateResponse that = (TTSEnableStateResponse) o;
      return (this.isTTSEnabled == that.getIsTTSEnabled())
          && (this.languageCode == that.getLanguageCode());
    }
    return false;
  }

  @Override
  public boolean getIsTTSEnabled() {
    return isTTSEnabled;
  }

  @Override
  public int getLanguageCode() {
    return languageCode;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so the flag hashes
    // the same way a boxed Boolean would.
    h ^= isTTSEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= languageCode;
    return h;
  }

  @Override
  public String toString() {
    return "TTSEnableStateResponse{"
        + "isTTSEnabled=" + isTTSEnabled + ", "
        + "languageCode=" + languageCode
        + "}";
  }

  private AutoValue_TTSEnableStateResponse(
      boolean isTTSEnabled,
      int languageCode)
  {
    this.isTTSEnabled = isTTSEnabled;
    this.languageCode = languageCode;
  }

  static final class Builder extends TTSEnableStateResponse.Builder {
    private boolean isTTSEnabled;
    private int languageCode;
    /**
     * Bit 1 marks isTTSEnabled as set and bit 2 marks languageCode, so a value of 3 means both
     * setters ran.
     */
    private byte setFlags;
    @Override
    public TTSEnableStateResponse build() {
      // Example: if only setLanguageCode was called, setFlags is 2 and bit 1 is clear, so the
      // message reads Missing required properties: isTTSEnabled.
      if (setFlags != 3) {
        StringBuilder builder = new StringBuilder();
        if ((setFlags & 1) == 0) {
          builder.append(" isTTSEnabled");
        }
        if ((setFlags & 2) == 0) {
          builder.append(" languageCode");
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      return new AutoValue_TTSEnableStateResponse(
          this.isTTSEnabled,
          this.languageCode);
    }
    @Override
    public TTSEnableStateResponse.Builder setIsTTSEnabled(boolean isTTSEnabled) {
      this.isTTSEnabled = isTTSEnabled;
      setFlags |= 1;
      return this;
    }
    @Override
    public TTSEnableStateResponse.Builder setLanguageCode(int languageCode) {
      this.languageCode = languageCode;
      setFlags |= 2;
      return this;
    }
  }

}
