/*
 * Wraps a single required header string in an immutable value that is made through builder().
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VideoListHeader {
    public abstract String getHeader();

    public static Builder builder() {
        return new AutoValue_VideoListHeader.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setHeader(String header);

        public abstract VideoListHeader build();
    }
}
