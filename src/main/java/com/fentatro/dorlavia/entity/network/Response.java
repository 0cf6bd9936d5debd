/*
 * Defines a result wrapper carrying success, data, an exception and two expiry timestamps, created
 * through builder() or createResponse. isExpired and isSoftExpired compare the stored times
 * against the current wall clock in epoch milliseconds.
 */
package com.fentatro.dorlavia.entity.network;

public abstract class Response<T> {
    public abstract boolean isSuccess();

    public abstract T getData();

    public abstract Exception getException();

    public abstract long getExpiryTime();

    public abstract long getSoftExpireTime();

    /**
     * Sets both expiry times to 0, so the result reports itself expired and soft-expired whenever
     * the clock is past the epoch.
     */
    public static <T> Response<T> createResponse(boolean success, T data, Exception exception) {
        return Response.<T>builder()
                .setSuccess(success)
                .setData(data)
                .setException(exception)
                .setSoftExpireTime(0)
                .setExpiryTime(0)
                .build();
    }

    public boolean isExpired() {
        // Strict comparison: a stored time equal to the current millisecond does not yet count as
        // expired.
        return (getExpiryTime() < System.currentTimeMillis());
    }

    public boolean isSoftExpired() {
        return (getSoftExpireTime() < System.currentTimeMillis());
    }

    public static <T> Builder<T> builder() {
        return new AutoValue_Response.Builder<>();
    }

    public abstract static class Builder<T> {

        public abstract Builder<T> setSuccess(boolean success);

        public abstract Builder<T> setData(T data);

        public abstract Builder<T> setException(Exception exception);

        public abstract Builder<T> setExpiryTime(long expiryTime);

        public abstract Builder<T> setSoftExpireTime(long softExpireTime);

        public abstract Response<T> build();
    }
}
