/*
 * Public contract for a network call's outcome: a success flag, an int count and an optional
 * response string. The two create helpers build it through newBuilder and store the code argument
 * as the count; the first helper leaves response null.
 */
package app.info;

public abstract class NetworkResponse {
    public abstract boolean isSuccess();

    public abstract String getResponse();

    public abstract int getCount();

    public static NetworkResponse create(boolean success, int code) {
        return newBuilder()
                .setSuccess(success)
                .setCount(code)
                .build();
    }

    public static NetworkResponse create(boolean success, String response, int code) {
        return newBuilder()
                .setSuccess(success)
                .setCount(code)
                .setResponse(response)
                .build();
    }

    public static Builder newBuilder() {
        return new NetworkResponseValue.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setSuccess(boolean value);

        public abstract Builder setResponse(String value);

        public abstract Builder setCount(int value);

        public abstract NetworkResponse build();
    }
}
