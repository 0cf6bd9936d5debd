/*
 * Holds a section name in two forms, an English one and a second one, for share parameters. Both
 * are set through builder().
 */
package com.fentatro.dorlavia.entity.videoshow.domainobject;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VideoShareParams {
    public abstract String getSectionNameEnglish();

    public abstract String getSectionName();

    public static Builder builder() {
        return new AutoValue_VideoShareParams.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setSectionNameEnglish(String sectionNameEnglish);

        public abstract Builder setSectionName(String sectionName);

        public abstract VideoShareParams build();
    }
}
