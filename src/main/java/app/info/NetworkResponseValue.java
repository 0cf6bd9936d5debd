/*
 * Immutable network result created by the nested Builder. success and count are required and
 * tracked with bits in initBits, because primitive fields have no unset value. response is
 * optional and may be null, which equals and hashCode both handle.
 */
package app.info;

final class NetworkResponseValue extends NetworkResponse {
    private final int count;
    private final String response;
    private final boolean success;

    public int getCount() {
        return this.count;
    }

    public String getResponse() {
        return this.response;
    }

    /**
     * Compares the two primitives first and returns false at once on a mismatch. response then
     * matches only when both are null or both are equal by content.
     */
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof NetworkResponse)) {
            return false;
        }
        NetworkResponse that = (NetworkResponse) o;
        if (this.success != that.isSuccess() || this.count != that.getCount()) {
            return false;
        }
        if (this.response == null) {
            if (that.getResponse() == null) {
                return equal;
            }
        } else if (this.response.equals(that.getResponse())) {
            return equal;
        }
        equal = false;
        return equal;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * 1231 and 1237 are the values Boolean.hashCode gives for true and false. The running value is
     * multiplied by 1000003 before each XOR, and a null response adds 0.
     */
    public int hashCode() {
        int responseHash = 0;
        int successHash = this.success ? 1231 : 1237;
        int h = (((successHash ^ 1000003) * 1000003) ^ this.count) * 1000003;
        if (this.response != null) {
            responseHash = this.response.hashCode();
        }
        return h ^ responseHash;
    }

    public String toString() {
        return "NetworkResponse{success=" + this.success + ", count=" + this.count + ", response=" + this.response + "}";
    }

    private NetworkResponseValue(boolean success, int count, String response) {
        this.success = success;
        this.count = count;
        this.response = response;
    }

    static final class Builder extends NetworkResponse.Builder {
        private int count;
        // bit 1: success given, bit 2: count given
        private byte initBits;
        private String response;
        private boolean success;

        Builder() {
        }

        /**
         * Sets bit 1, so build can tell success was given even when it is false, the field's
         * default.
         */
        public NetworkResponse.Builder setSuccess(boolean success) {
            this.success = success;
            this.initBits = (byte) (this.initBits | 1);
            return this;
        }

        public NetworkResponse.Builder setResponse(String response) {
            this.response = response;
            return this;
        }

        /**
         * Bit 2 likewise lets a count of 0 count as given.
         */
        public NetworkResponse.Builder setCount(int count) {
            this.count = count;
            this.initBits = (byte) (this.initBits | 2);
            return this;
        }

        /**
         * Both bits set gives 3; anything else throws. With only setSuccess called, initBits is 1,
         * bit 2 is clear, and the message is 'Missing required properties: count'.
         */
        public NetworkResponse build() {
            if (this.initBits == (byte) 3) {
                return new NetworkResponseValue(this.success, this.count, this.response);
            }
            StringBuilder stringBuilder = new StringBuilder();
            if ((this.initBits & 1) == 0) {
                stringBuilder.append(" success");
            }
            if ((this.initBits & 2) == 0) {
                stringBuilder.append(" count");
            }
            throw new IllegalStateException("Missing required properties:" + stringBuilder);
        }
    }
}
