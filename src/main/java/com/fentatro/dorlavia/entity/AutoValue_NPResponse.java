/*
 * Wraps the outcome of an operation as an immutable value: a success flag, an optional payload of
 * type T and an optional Throwable. The nested Builder requires only the flag. The object and
 * exception may both be null or both be set, and nothing here ties either one to the value of
 * success.
 */
package com.fentatro.dorlavia.entity;

final class AutoValue_NPResponse<T> extends NPResponse<T> {
  private final boolean success;
  private final T object;
  private final Throwable exception;

  private AutoValue_NPResponse(
      boolean success,
      T object,
      Throwable exception) {
    this.success = success;
    this.object = object;
    this.exception = exception;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public T getObject() {
    return object;
  }

  @Override
  public Throwable getException() {
    return exception;
  }

  @Override
  public String toString() {
    return "NPResponse{"
        + "success=" + success + ", "
        + "object=" + object + ", "
        + "exception=" + exception
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NPResponse) {
      // The cast uses the wildcard because T is erased at runtime, so two responses with different
      // type arguments but equal values compare equal.
      NPResponse<?> that = (NPResponse<?>) o;
      return (this.success == that.isSuccess())
           && ((this.object == null) ? (that.getObject() == null) : this.object.equals(that.getObject()))
           && ((this.exception == null) ? (that.getException() == null) : this.exception.equals(that.getException()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds success (1231 or 1237), then object, then exception, with each null contributing 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= success ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= (object == null) ? 0 : object.hashCode();
    h$ *= 1000003;
    h$ ^= (exception == null) ? 0 : exception.hashCode();
    return h$;
  }

  static final class Builder<T> extends NPResponse.Builder<T> {
    private boolean success;
    private T object;
    private Throwable exception;
    /**
     * Only bit 0 is used, and it marks that success was set.
     */
    private byte set$0;
    Builder() {
    }
    @Override
    public NPResponse.Builder<T> setSuccess(boolean success) {
      this.success = success;
      set$0 |= (byte) 1;
      return this;
    }
    @Override
    public NPResponse.Builder<T> setObject(T object) {
      this.object = object;
      return this;
    }
    @Override
    public NPResponse.Builder<T> setException(Throwable exception) {
      this.exception = exception;
      return this;
    }
    @Override
    public NPResponse<T> build() {
      // Any value other than 1 means setSuccess was never called; payload and exception are not
      // required.
      if (set$0 != 1) {
        StringBuilder missing = new StringBuilder();
        if ((set$0 & 1) == 0) {
          missing.append(" success");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_NPResponse<T>(
          this.success,
          this.object,
          this.exception);
    }
  }

}
