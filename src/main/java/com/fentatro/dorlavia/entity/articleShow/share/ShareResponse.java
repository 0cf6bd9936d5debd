/*
 * Abstract value type for a share outcome; builder() returns the concrete Builder, and
 * createResponse chains both setters and build() in one call.
 */
package com.fentatro.dorlavia.entity.articleShow.share;

public abstract class ShareResponse {

    public static ShareResponse createResponse(boolean success, String errorMessage) {
        return builder().setSuccess(success).setErrorMessage(errorMessage).build();
    }

    public static Builder builder() {
        return new AutoValue_ShareResponse.Builder();
    }

    public abstract boolean isSuccess();

    public abstract String getErrorMessage();

    public abstract static class Builder {
        public abstract Builder setSuccess(boolean success);

        public abstract Builder setErrorMessage(String message);

        public abstract ShareResponse build();
    }
}
