/*
 * Abstract value type for one header string; builder() gives the concrete Builder, which needs
 * setHeader before build().
 */
package com.fentatro.dorlavia.entity.videoshow.reponse;

public abstract class VideoListHeaderResponse {
    public static Builder builder() {
        return new com.fentatro.dorlavia.entity.videoshow.reponse.AutoValue_VideoListHeaderResponse.Builder();
    }

    public abstract String getHeader();

    public abstract static class Builder {
        public abstract Builder setHeader(String str);
        public abstract VideoListHeaderResponse build();
    }
}
