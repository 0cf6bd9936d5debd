/*
 * Holds a play URL with its bit rate as an immutable value whose equality and hash depend on both
 * strings. The constructor and the builder setters reject null, and build() reports which
 * properties were never set before passing both values to the AutoValue_PlayUrl constructor.
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

abstract class $AutoValue_PlayUrl extends PlayUrl {

    private final String url;
    private final String bitRate;

    /**
     * Both arguments are required: a null throws NullPointerException naming the field, so the
     * getters never return null.
     */
    $AutoValue_PlayUrl(
            String url,
            String bitRate) {
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        if (bitRate == null) {
            throw new NullPointerException("Null bitRate");
        }
        this.bitRate = bitRate;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getBitRate() {
        return bitRate;
    }

    @Override
    public String toString() {
        return "PlayUrl{"
                + "url=" + url + ", "
                + "bitRate=" + bitRate
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any PlayUrl and reads the other side through its getters, so instances of
        // different PlayUrl subclasses with the same url and bitRate are equal.
        if (o instanceof PlayUrl) {
            PlayUrl that = (PlayUrl) o;
            return (this.url.equals(that.getUrl()))
                    && (this.bitRate.equals(that.getBitRate()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before XORing in each field, so field order changes the result;
        // equal url and bitRate always give equal hashes, matching equals.
        int h = 1;
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= this.bitRate.hashCode();
        return h;
    }

    static class Builder extends PlayUrl.Builder {
        private String url;
        private String bitRate;
        Builder() {
        }
        @Override
        public PlayUrl.Builder setUrl(String url) {
            if (url == null) {
                throw new NullPointerException("Null url");
            }
            this.url = url;
            return this;
        }
        @Override
        public PlayUrl.Builder setBitRate(String bitRate) {
            if (bitRate == null) {
                throw new NullPointerException("Null bitRate");
            }
            this.bitRate = bitRate;
            return this;
        }
        @Override
        public PlayUrl build() {
            // Example: with only setUrl called, the message is "Missing required properties:
            // bitRate", because each name is appended with a leading space.
            if (this.url == null || this.bitRate == null) {
                StringBuilder missing = new StringBuilder();
                if (this.url == null) {
                    missing.append(" url");
                }
                if (this.bitRate == null) {
                    missing.append(" bitRate");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_PlayUrl(
                    this.url,
                    this.bitRate);
        }
    }

}
