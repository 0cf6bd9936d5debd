/*
 * Concrete AdSize that holds width and height in final fields. Its Builder records which
 * dimensions were set in a two-bit mask, and build() throws until both are set, so zero counts as
 * a legal size rather than a sign of a missing value.
 */
package com.fentatro.dorlavia.entity;

final class AutoValue_AdSize extends AdSize {

    private final int width;
    private final int height;

    /**
     * Private, so within this file the only caller is Builder.build(), after its checks have
     * passed.
     */
    private AutoValue_AdSize(
            int width,
            int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "AdSize{"
                + "width=" + width + ", "
                + "height=" + height
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AdSize) {
            AdSize that = (AdSize) o;
            // Accepts any AdSize and compares both dimensions through the other side's getters.
            return (this.width == that.getWidth())
                    && (this.height == that.getHeight());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in width, then height; equal dimensions always give equal
        // hashes, and overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= this.width;
        h *= 1000003;
        h ^= this.height;
        return h;
    }

    static final class Builder extends AdSize.Builder {
        private int width;
        private int height;
        /**
         * Bit 1 means setWidth has been called and bit 2 means setHeight has been called, so 3
         * means both are set.
         */
        private byte setFlags;
        @Override
        public AdSize.Builder setWidth(int width) {
            this.width = width;
            setFlags = (byte) (setFlags | 1);
            return this;
        }
        @Override
        public AdSize.Builder setHeight(int height) {
            this.height = height;
            setFlags = (byte) (setFlags | 2);
            return this;
        }
        @Override
        public AdSize build() {
            // Example: if only setWidth was called, setFlags is 1, which is not 3 and has bit 2
            // clear, so the exception message is Missing required properties: height.
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" width");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" height");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AdSize(
                    this.width,
                    this.height);
        }
    }

}
