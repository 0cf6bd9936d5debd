/*
 * Immutable result of a bookmark operation carrying a success flag, a message and the resulting
 * bookmark state. It is built either through the builder or the one-call createResponse factory.
 */
package com.fentatro.dorlavia.entity.articleShow.bookmark;

import com.google.auto.value.AutoValue;

@AutoValue
abstract public class BookmarkResponse {

    public static Builder builder() {
        return new AutoValue_BookmarkResponse.Builder();
    }

    public static BookmarkResponse createResponse(boolean isSuccess, BookMarkState bookMarkState,String message) {
        return  builder().setSuccess(isSuccess).setMessage(message).setBookMarkState(bookMarkState).build();
    }

    public abstract boolean isSuccess();
    public abstract String getMessage();
    public abstract BookMarkState getBookMarkState();

    @AutoValue.Builder
    public static abstract class  Builder {
        public abstract Builder setSuccess(boolean success);
        public abstract Builder setMessage(String message);
        public abstract Builder setBookMarkState(BookMarkState bookMarkState);
        public abstract BookmarkResponse build();
    }
}
