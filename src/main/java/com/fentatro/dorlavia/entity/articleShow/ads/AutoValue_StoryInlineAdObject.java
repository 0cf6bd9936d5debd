/*
 * Pairs an int position with a required ad object in an immutable value. The nested Builder needs
 * both set before build succeeds, and it reports each missing one by name. Equality compares the
 * position by value and the ad object with its own equals, and hashCode mixes the same two values.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

final class AutoValue_StoryInlineAdObject extends StoryInlineAdObject {

    /**
     * Any int is accepted, including zero and negatives; no range is checked here.
     */
    private final int position;
    private final AdObject adObject;

    private AutoValue_StoryInlineAdObject(
            int position,
            AdObject adObject) {
        this.position = position;
        this.adObject = adObject;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public AdObject getAdObject() {
        return adObject;
    }

    @Override
    public String toString() {
        return "StoryInlineAdObject{"
                + "position=" + position
                + ", adObject=" + adObject
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StoryInlineAdObject) {
            StoryInlineAdObject that = (StoryInlineAdObject) o;
            return (this.position == that.getPosition())
                    && (this.adObject.equals(that.getAdObject()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The position serves as its own hash and is XORed in directly once h has become 1000003.
        h ^= position;
        h *= 1000003;
        h ^= adObject.hashCode();
        return h;
    }

    static final class Builder extends StoryInlineAdObject.Builder {
        private int position;
        private AdObject adObject;
        /**
         * Bit 0 records that setPosition was called, because a position of 0 and an unset position
         * look the same in the int field.
         */
        private byte set$0;
        @Override
        public StoryInlineAdObject.Builder setPosition(int position) {
            this.position = position;
            set$0 |= (byte) 1;
            return this;
        }
        @Override
        public StoryInlineAdObject.Builder setAdObject(AdObject adObject) {
            if (adObject == null) {
                throw new NullPointerException("Null adObject");
            }
            this.adObject = adObject;
            return this;
        }
        @Override
        public StoryInlineAdObject build() {
            // Either missing value triggers the failure. If both are absent, both names are
            // listed, position first.
            if (set$0 != 1
                    || this.adObject == null) {
                StringBuilder missing = new StringBuilder();
                if ((set$0 & 1) == 0) {
                    missing.append(" position");
                }
                if (this.adObject == null) {
                    missing.append(" adObject");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_StoryInlineAdObject(
                    this.position,
                    this.adObject);
        }
    }
}
