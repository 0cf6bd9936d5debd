/*
 * Immutable generic result created by the nested Builder. Only success is required, and it is
 * tracked in initBits because a boolean field cannot show it was never set. data and exception may
 * be null, and equals, hashCode and toString handle null for both.
 */
package app.info;

final class ResponseValue<T> extends Response2<T> {
    private final T data;
    private final Exception exception;
    private final boolean success;

    public T getData() {
        return this.data;
    }

    public Exception getException() {
        return this.exception;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * Checks success, then data, then exception, returning false at the first difference; in each,
     * null matches only null. The type argument is not compared, so results with different T but
     * equal content are equal.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof Response2)) {
            return false;
        }
        Response2<?> that = (Response2<?>) o;
        if (this.success != that.isSuccess()) {
            return false;
        }
        if (this.data == null) {
            if (that.getData() != null) {
                return false;
            }
        } else if (!this.data.equals(that.getData())) {
            return false;
        }
        // Throwable does not override equals, so two non-null exceptions match only when they are
        // the same object.
        if (this.exception == null) {
            if (that.getException() == null) {
                return equal;
            }
        } else if (this.exception.equals(that.getException())) {
            return equal;
        }
        equal = false;
        return equal;
    }

    /**
     * Uses the same multiply-and-XOR chain as the other value types. The inputs are 1231 or 1237
     * for success, as in Boolean.hashCode, then data's hash or 0, then the exception's hash or 0.
     */
    public int hashCode() {
        int exceptionHash = 0;
        int successHash = this.success ? 1231 : 1237;
        int h = ((successHash ^ 1000003) * 1000003) ^ (this.data == null ? 0 : this.data.hashCode());
        int scaled = h * 1000003;
        if (this.exception != null) {
            exceptionHash = this.exception.hashCode();
        }
        return scaled ^ exceptionHash;
    }

    public String toString() {
        boolean success = this.success;
        T data = this.data;
        String prefix = "ResponseModel{success=";
        Exception exception = this.exception;
        return prefix + success + ", data=" + data + ", exception=" + exception + "}";
    }

    private ResponseValue(boolean success, T data, Exception exception) {
        this.success = success;
        this.data = data;
        this.exception = exception;
    }

    static final class Builder<T> extends Response2.Builder<T> {
        private T data;
        private Exception exception;
        /**
         * Bit 1 is set once success has been given; build requires the value to be exactly 1.
         */
        private byte initBits;
        private boolean success;

        Builder() {
        }

        public Response2.Builder<T> setSuccess(boolean success) {
            this.success = success;
            this.initBits = (byte) (this.initBits | 1);
            return this;
        }

        public Response2.Builder<T> setData(T data) {
            this.data = data;
            return this;
        }

        public Response2.Builder<T> setException(Exception exception) {
            this.exception = exception;
            return this;
        }

        /**
         * success is the only field that can be missing, so the failure message is always 'Missing
         * required properties: success'.
         */
        public Response2<T> build() {
            if (this.initBits == (byte) 1) {
                return new ResponseValue<>(this.success, this.data, this.exception);
            }
            String missing = "Missing required properties:";
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(missing);
            stringBuilder.append(" success");
            throw new IllegalStateException(stringBuilder.toString());
        }
    }
}
