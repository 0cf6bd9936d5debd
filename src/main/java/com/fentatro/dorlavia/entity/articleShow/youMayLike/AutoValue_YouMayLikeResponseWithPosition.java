/*
 * Pairs a YouMayLikeResponse with two int values, position and articlePosition, in an immutable
 * object created through the nested Builder. An int field can't be null, so the builder records in
 * a bit mask which of the two were set. Build refuses to finish unless both bits are present and
 * the response is non-null. Equality, hashing and toString cover all three values.
 */
package com.fentatro.dorlavia.entity.articleShow.youMayLike;

final class AutoValue_YouMayLikeResponseWithPosition extends YouMayLikeResponseWithPosition {

    private final YouMayLikeResponse youMayLikeResponse;
    private final int position;
    private final int articlePosition;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof YouMayLikeResponseWithPosition) {
            YouMayLikeResponseWithPosition that = (YouMayLikeResponseWithPosition) o;
            // Equal only when the responses are equal and both ints match exactly.
            return ((this.youMayLikeResponse.equals(that.getYouMayLikeResponse()))
                    && (this.position == that.getPosition())
                    && (this.articlePosition == that.getArticlePosition()));
        }
        return false;
    }

    @Override
    public int getArticlePosition() {
        return articlePosition;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public YouMayLikeResponse getYouMayLikeResponse() {
        return youMayLikeResponse;
    }

    @Override
    public int hashCode() {
        // Example: with response hash r, position 2 and articlePosition 5, h = (((1000003 ^ r) *
        // 1000003) ^ 2) * 1000003 ^ 5, with int overflow wrapping.
        int h = 1;
        h *= 1000003;
        h ^= youMayLikeResponse.hashCode();
        h *= 1000003;
        h ^= position;
        h *= 1000003;
        h ^= articlePosition;
        return h;
    }

    @Override
    public String toString() {
        return "YouMayLikeResponseWithPosition{"
                + "youMayLikeResponse=" + youMayLikeResponse + ", "
                + "position=" + position + ", "
                + "articlePosition=" + articlePosition
                + "}";
    }

    /**
     * Private, so every instance has passed the builder's completeness check.
     */
    private AutoValue_YouMayLikeResponseWithPosition(
            YouMayLikeResponse youMayLikeResponse,
            int position,
            int articlePosition) {
        this.youMayLikeResponse = youMayLikeResponse;
        this.position = position;
        this.articlePosition = articlePosition;
    }

    static final class Builder extends YouMayLikeResponseWithPosition.Builder {
        private YouMayLikeResponse youMayLikeResponse;
        private int position;
        private int articlePosition;
        /**
         * setPosition sets bit 1 and setArticlePosition sets bit 2, so 3 means both were called.
         * Setting a value of 0 still counts as set.
         */
        private byte set$0;
        Builder() {
        }
        @Override
        public YouMayLikeResponseWithPosition.Builder setYouMayLikeResponse(YouMayLikeResponse youMayLikeResponse) {
            if (youMayLikeResponse == null) {
                throw new NullPointerException("Null youMayLikeResponse");
            }
            this.youMayLikeResponse = youMayLikeResponse;
            return this;
        }
        @Override
        public YouMayLikeResponseWithPosition.Builder setPosition(int position) {
            this.position = position;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public YouMayLikeResponseWithPosition.Builder setArticlePosition(int articlePosition) {
            this.articlePosition = articlePosition;
            set$0 |= (byte) 2;
            return this;
        }
        @Override
        public YouMayLikeResponseWithPosition build() {
            // Example: after only setYouMayLikeResponse and setPosition, set$0 is 1, so the
            // message is "Missing required properties: articlePosition".
            if (set$0 != 3
                    || this.youMayLikeResponse == null) {
                StringBuilder missing = new StringBuilder();
                if (this.youMayLikeResponse == null) {
                    missing.append(" youMayLikeResponse");
                }
                if ((set$0 & 1) == 0) {
                    missing.append(" position");
                }
                if ((set$0 & 2) == 0) {
                    missing.append(" articlePosition");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_YouMayLikeResponseWithPosition(
                    this.youMayLikeResponse,
                    this.position,
                    this.articlePosition);
        }
    }

}
