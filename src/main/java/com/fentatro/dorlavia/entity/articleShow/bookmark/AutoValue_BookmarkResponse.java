/*
 * Result of a bookmark action as an immutable value: whether it succeeded, a message and the
 * resulting bookmark state, all three required. The nested Builder is the only way to create one.
 * It rejects a null message or state, and build throws until every field has been set.
 */
package com.fentatro.dorlavia.entity.articleShow.bookmark;

final class AutoValue_BookmarkResponse extends BookmarkResponse {
  private final boolean success;
  private final String message;
  private final BookMarkState bookMarkState;

  private AutoValue_BookmarkResponse(
      boolean success,
      String message,
      BookMarkState bookMarkState) {
    this.success = success;
    this.message = message;
    this.bookMarkState = bookMarkState;
  }

  @Override
  public boolean isSuccess() {
    return success;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public BookMarkState getBookMarkState() {
    return bookMarkState;
  }

  @Override
  public String toString() {
    return "BookmarkResponse{"
        + "success=" + success + ", "
        + "message=" + message + ", "
        + "bookMarkState=" + bookMarkState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookmarkResponse) {
      BookmarkResponse that = (BookmarkResponse) o;
      // Message and state are compared without null guards because build guarantees that both are
      // set.
      return this.success == that.isSuccess()
          && this.message.equals(that.getMessage())
          && this.bookMarkState.equals(that.getBookMarkState());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the flag mixes in
    // the same way a boxed Boolean would.
    h$ ^= success ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= message.hashCode();
    h$ *= 1000003;
    h$ ^= bookMarkState.hashCode();
    return h$;
  }

  static final class Builder extends BookmarkResponse.Builder {
    /**
     * Kept boxed so that null can mean never set; a primitive would default to false and let build
     * pass without any call to setSuccess.
     */
    private Boolean success;
    private String message;
    private BookMarkState bookMarkState;

    Builder() {
    }

    @Override
    public BookmarkResponse.Builder setSuccess(boolean success) {
      this.success = success;
      return this;
    }

    @Override
    public BookmarkResponse.Builder setMessage(String message) {
      if (message == null) {
        throw new NullPointerException("Null message");
      }
      this.message = message;
      return this;
    }

    @Override
    public BookmarkResponse.Builder setBookMarkState(BookMarkState bookMarkState) {
      if (bookMarkState == null) {
        throw new NullPointerException("Null bookMarkState");
      }
      this.bookMarkState = bookMarkState;
      return this;
    }

    @Override
    public BookmarkResponse build() {
      // With only setMessage called, build throws "Missing required properties: success
      // bookMarkState".
      String missing = "";
      if (this.success == null) {
        missing += " success";
      }
      if (this.message == null) {
        missing += " message";
      }
      if (this.bookMarkState == null) {
        missing += " bookMarkState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed flag unboxes here without error because the check above has already ruled out
      // null.
      return new AutoValue_BookmarkResponse(
          this.success,
          this.message,
          this.bookMarkState);
    }
  }
}
