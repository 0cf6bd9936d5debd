/*
 * Implements Response as an immutable value holding a success flag, optional data and exception,
 * and two expiry timestamps. The nested Builder records which required values were set and build()
 * rejects one missing success, expiryTime or softExpireTime. equals reads the other side through
 * Response getters, and hashCode covers the same five properties.
 */
package com.fentatro.dorlavia.entity.network;

final class AutoValue_Response<T> extends Response<T> {

  private final boolean success;
  private final T data;
  private final Exception exception;
  private final long expiryTime;
  private final long softExpireTime;

  /**
   * Private, so instances come only from Builder.build() within this class.
   */
  private AutoValue_Response(
      boolean success,
      T data,
      Exception exception,
      long expiryTime,
      long softExpireTime) {
    this.success = success;
    this.data = data;
    this.exception = exception;
    this.expiryTime = expiryTime;
    this.softExpireTime = softExpireTime;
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
  public String toString() {
    return "Response{"
        + "success=" + success + ", "
        + "data=" + data + ", "
        + "exception=" + exception + ", "
        + "expiryTime=" + expiryTime + ", "
        + "softExpireTime=" + softExpireTime
        + "}";
  }

  @Override 
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Response) {
      Response<?> that = (Response<?>) o;
      // Compares field by field through the other object's getters, treating two null data or two
      // null exception values as equal.
      return (this.success == that.isSuccess())
           && (this.data == null ? that.getData() == null : this.data.equals(that.getData()))
           && (this.exception == null ? that.getException() == null : this.exception.equals(that.getException()))
           && (this.expiryTime == that.getExpiryTime())
           && (this.softExpireTime == that.getSoftExpireTime());
    }
    return false;
  }

  @Override 
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by 1000003 and XORs in
    // its hash; the boolean uses 1231 or 1237 and each long folds its high and low 32 bits,
    // matching Boolean.hashCode and Long.hashCode, so equal responses hash equally.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= success ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : data.hashCode();
    h$ *= 1000003;
    h$ ^= (exception == null) ? 0 : exception.hashCode();
    h$ *= 1000003;
    h$ ^= (int) ((expiryTime >>> 32) ^ expiryTime);
    h$ *= 1000003;
    h$ ^= (int) ((softExpireTime >>> 32) ^ softExpireTime);
    return h$;
  }

  static final class Builder<T> extends Response.Builder<T> {
    /**
     * success, expiryTime and softExpireTime are boxed so that null marks a required value never
     * set; primitives would default to false or 0 and hide the omission.
     */
    private Boolean success;
    /**
     * data and exception are optional and may stay null through build().
     */
    private T data;
    private Exception exception;
    private Long expiryTime;
    private Long softExpireTime;
    Builder() {
    }
    @Override
    public Response.Builder<T> setSuccess(boolean success) {
      this.success = success;
      return this;
    }
    @Override
    public Response.Builder<T> setData(T data) {
      this.data = data;
      return this;
    }
    @Override
    public Response.Builder<T> setException(Exception exception) {
      this.exception = exception;
      return this;
    }
    @Override
    public Response.Builder<T> setExpiryTime(long expiryTime) {
      this.expiryTime = expiryTime;
      return this;
    }
    @Override
    public Response.Builder<T> setSoftExpireTime(long softExpireTime) {
      this.softExpireTime = softExpireTime;
      return this;
    }
    @Override
    public Response<T> build() {
      // Appends the name of each required property still unset, for example " success
      // softExpireTime" when only expiryTime was set, and throws if anything was appended.
      String missing = "";
      if (success == null) {
        missing += " success";
      }
      if (expiryTime == null) {
        missing += " expiryTime";
      }
      if (softExpireTime == null) {
        missing += " softExpireTime";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes success and both times, which the checks above have shown are non-null.
      return new AutoValue_Response<T>(
          this.success,
          this.data,
          this.exception,
          this.expiryTime,
          this.softExpireTime);
    }
  }

}
