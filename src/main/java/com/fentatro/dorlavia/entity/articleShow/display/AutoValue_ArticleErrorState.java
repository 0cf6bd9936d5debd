/*
 * Describes an error state as an immutable value: the LoadDetailParameters that were in use, which
 * may be null, and a locationError flag. The nested Builder requires the flag to be set explicitly
 * and leaves the parameters optional. equals and hashCode use both fields.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

final class AutoValue_ArticleErrorState extends ArticleErrorState {

  private final LoadDetailParameters loadDetailParameters;
  private final boolean locationError;

  private AutoValue_ArticleErrorState(
      LoadDetailParameters loadDetailParameters,
      boolean locationError) {
    this.loadDetailParameters = loadDetailParameters;
    this.locationError = locationError;
  }

  @Override
  public LoadDetailParameters getLoadDetailParameters() {
    return loadDetailParameters;
  }

  @Override
  public boolean isLocationError() {
    return locationError;
  }

  @Override
  public String toString() {
    return "ArticleErrorState{"
        + "loadDetailParameters=" + loadDetailParameters + ", "
        + "locationError=" + locationError
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ArticleErrorState) {
      ArticleErrorState that = (ArticleErrorState) o;
      // The parameters use a null-aware comparison because they may be null. The flag is compared
      // by value.
      return ((this.loadDetailParameters == null) ? (that.getLoadDetailParameters() == null) : this.loadDetailParameters.equals(that.getLoadDetailParameters()))
           && (this.locationError == that.isLocationError());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (loadDetailParameters == null) ? 0 : loadDetailParameters.hashCode();
    h *= 1000003;
    // Uses the same values as Boolean.hashCode. For example, with null parameters and
    // locationError true, h becomes 1000003, then 1000003 * 1000003 wrapped to -721379959, then
    // XOR 1231 gives -721381050.
    h ^= locationError ? 1231 : 1237;
    return h;
  }

  static final class Builder extends ArticleErrorState.Builder {
    private LoadDetailParameters loadDetailParameters;
    private boolean locationError;
    /**
     * Bit 1 is set by setLocationError, so an explicit false still counts as supplied.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ArticleErrorState.Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters) {
      this.loadDetailParameters = loadDetailParameters;
      return this;
    }
    @Override
    public ArticleErrorState.Builder setLocationError(boolean locationError) {
      this.locationError = locationError;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ArticleErrorState build() {
      // Only the flag is required. Because a single bit is tracked, the message can only name
      // locationError.
      if (set$0 != 1) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" locationError");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ArticleErrorState(
          this.loadDetailParameters,
          this.locationError);
    }
  }

}
