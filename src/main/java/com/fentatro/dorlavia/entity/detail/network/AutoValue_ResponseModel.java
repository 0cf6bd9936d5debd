/*
 * Immutable generic result of a network call: a success flag, data of type T, an exception, two
 * expiry times and a url. The Builder records in a bit mask which of success, expiryTime and
 * softExpireTime were set, and build() refuses to create an instance until all three have been
 * set, even to false or 0. data, exception and url may stay null. equals and hashCode cover all
 * six fields and are null-safe for the reference fields.
 */
package com.fentatro.dorlavia.entity.detail.network;

final class AutoValue_ResponseModel<T> extends ResponseModel<T> {

  private final boolean success;

  private final T data;

  private final Exception exception;

  private final long expiryTime;

  private final long softExpireTime;

  private final String url;

  /**
   * Private, so instances come only from Builder.build() after its bit-mask check.
   */
  private AutoValue_ResponseModel(
      boolean success,
      T data,
      Exception exception,
      long expiryTime,
      long softExpireTime,
      String url) {
    this.success = success;
    this.data = data;
    this.exception = exception;
    this.expiryTime = expiryTime;
    this.softExpireTime = softExpireTime;
    this.url = url;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public T getData() {
    return data;
  }

  @Override
  public Exception getException() {
    return exception;
  }

  @Override
  public long getExpiryTime() {
    return expiryTime;
  }

  @Override
  public long getSoftExpireTime() {
    return softExpireTime;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "ResponseModel{"
        + "success=" + success + ", "
        + "data=" + data + ", "
        + "exception=" + exception + ", "
        + "expiryTime=" + expiryTime + ", "
        + "softExpireTime=" + softExpireTime + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ResponseModel) {
      ResponseModel<?> that = (ResponseModel<?>) o;
      // Compares against any ResponseModel through its getters, and the type argument is not
      // checked, so two responses with different T but equal values are equal. Throwable does not
      // override equals, so exceptions usually match only when they are the same object.
      return (this.success == that.isSuccess())
           && ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()))
           && ((this.exception == null) ? (that.getException() == null) : this.exception.equals(that.getException()))
           && (this.expiryTime == that.getExpiryTime())
           && (this.softExpireTime == that.getSoftExpireTime())
           && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= success ? 1231 : 1237;
    h *= 1000003;
    h ^= (data == null) ? 0 : this.data.hashCode();
    h *= 1000003;
    h ^= (exception == null) ? 0 : this.exception.hashCode();
    h *= 1000003;
    // Folds the 64-bit long into 32 bits by XORing its high and low halves, as Long.hashCode does;
    // a time of 0 contributes 0.
    h ^= (int) ((expiryTime >>> 32) ^ expiryTime);
    h *= 1000003;
    h ^= (int) ((softExpireTime >>> 32) ^ softExpireTime);
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    return h;
  }

  static final class Builder<T> extends ResponseModel.Builder<T> {
    private boolean success;
    private T data;
    private Exception exception;
    private long expiryTime;
    private long softExpireTime;
    private String url;
    /**
     * Primitives can't be null, so bit 1 marks success, bit 2 expiryTime and bit 4 softExpireTime
     * as set. Without the mask, a value that was never set could not be told apart from its
     * default.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public ResponseModel.Builder<T> setSuccess(boolean success) {
      this.success = success;
      // OR keeps the bits already set, so calling a setter twice does no harm.
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public ResponseModel.Builder<T> setData(T data) {
      this.data = data;
      return this;
    }
    @Override
    public ResponseModel.Builder<T> setException(Exception exception) {
      this.exception = exception;
      return this;
    }
    @Override
    public ResponseModel.Builder<T> setExpiryTime(long expiryTime) {
      this.expiryTime = expiryTime;
      set$0 |= (byte) 2;
      return this;
    }
    @Override
    public ResponseModel.Builder<T> setSoftExpireTime(long softExpireTime) {
      this.softExpireTime = softExpireTime;
      set$0 |= (byte) 4;
      return this;
    }
    @Override
    public ResponseModel.Builder<T> setUrl(String url) {
      this.url = url;
      return this;
    }
    @Override
    public ResponseModel<T> build() {
      // 7 is 1|2|4. Example: if only setSuccess was called, set$0 is 1 and the message is "Missing
      // required properties: expiryTime softExpireTime".
      if (set$0 != 7) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" success");
        }
        if ((set$0 & 2) == 0) {
          missing.append(" expiryTime");
        }
        if ((set$0 & 4) == 0) {
          missing.append(" softExpireTime");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // data, exception and url are passed on even when null.
      return new AutoValue_ResponseModel<T>(
          this.success,
          this.data,
          this.exception,
          this.expiryTime,
          this.softExpireTime,
          this.url);
    }
  }

}
