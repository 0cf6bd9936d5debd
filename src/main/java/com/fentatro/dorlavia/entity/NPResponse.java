/*
 * A generic result holder for an object of type T, an exception and a success flag, built only
 * through the nested Builder.
 */
package com.fentatro.dorlavia.entity;

public abstract class NPResponse<T> {


    public abstract T getObject();

    public abstract Throwable getException();

    public abstract boolean isSuccess();

    public static <T> NPResponse.Builder<T> builder() {
        // Returns a new builder from the AutoValue_NPResponse implementation; build must be called
        // to get the value.
        return new AutoValue_NPResponse.Builder<>();
    }

    public abstract static class Builder<T> {

        public abstract NPResponse.Builder<T> setObject(T object);

        public abstract NPResponse.Builder<T> setException(Throwable exception);

        public abstract NPResponse.Builder<T> setSuccess(boolean value);

        public  abstract NPResponse<T> build();
    }
}
