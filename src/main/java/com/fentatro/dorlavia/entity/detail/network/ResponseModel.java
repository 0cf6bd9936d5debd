/*
 * Abstract API for network responses. builder() and createResponse return instances of
 * AutoValue_ResponseModel. isExpired and isSoftExpired compare the stored times with the current
 * clock.
 */
package com.fentatro.dorlavia.entity.detail.network;

/**
 * Wraps all network response
 *
 * @param <T> response data.
 */
public abstract class ResponseModel<T> {

    public static <T> Builder<T> builder() {
        return new AutoValue_ResponseModel.Builder<>();
    }

    /**
     * Sets both times to 0 and leaves url null. A time of 0 is earlier than any clock reading
     * after 1970, so both expiry checks return true for such a response.
     */
    public static <T> ResponseModel<T> createResponse(boolean status, T data, Exception exception) {
        return ResponseModel.<T>builder()
                .setSuccess(status)
                .setData(data)
                .setException(exception)
                .setSoftExpireTime(0)
                .setExpiryTime(0)
                .build();
    }

    public static abstract class Builder<T> {
        public abstract Builder<T> setSuccess(boolean value);

        public abstract Builder<T> setData(T data);

        public abstract Builder<T> setException(Exception exception);

        public abstract Builder<T> setExpiryTime(long value);

        public abstract Builder<T> setSoftExpireTime(long value);

        public abstract Builder<T> setUrl(String value);

        public abstract ResponseModel<T> build();
    }

    public abstract boolean isSuccess();

    public abstract T getData();

    public abstract Exception getException();

    /**
     * @return the cache expiry time in milliseconds
     */
    public abstract long getExpiryTime();

    /**
     * @return the cache soft expire time in milliseconds
     */
    public abstract long getSoftExpireTime();

    public abstract String getUrl();

    /**
     * Strict less-than, so a response whose expiry equals the current millisecond is not yet
     * expired; the stored time is read as epoch milliseconds.
     */
    public boolean isExpired() {
        return getExpiryTime() < System.currentTimeMillis();
    }

    /**
     * Checked on its own, apart from getExpiryTime; nothing here enforces any order between the
     * two times.
     */
    public boolean isSoftExpired() {
        return getSoftExpireTime() < System.currentTimeMillis();
    }
    
}
