/*
 * Public generic contract for an operation result: a success flag, data of type T and an
 * Exception, the last two optional. create fills all three through newBuilder. Because create
 * always sets success, its build never fails for a missing field.
 */
package app.info;

public abstract class Response2<T> {
    public abstract boolean isSuccess();

    public abstract T getData();

    public abstract Exception getException();

    public static <T> Builder<T> newBuilder() {
        return new ResponseValue.Builder<T>();
    }

    public static <T> Response2<T> create(boolean success, T data, Exception exception) {
        return Response2
                .<T>newBuilder()
                .setSuccess(success)
                .setData(data)
                .setException(exception)
                .build();
    }

    public static abstract class Builder<T> {
        public abstract Builder<T> setSuccess(boolean value);

        public abstract Builder<T> setData(T value);

        public abstract Builder<T> setException(Exception value);

        public abstract Response2<T> build();
    }
}
