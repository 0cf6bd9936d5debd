/*
 * Immutable AutoValue description of an upcoming item: its NextItemInformationType, an image URL,
 * a title, a display time and a hint name. All five properties are required and have no defaults.
 * The int display time must be set explicitly even when it is zero, or build() throws
 * IllegalStateException.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NextItemInformation {

    public abstract NextItemInformationType getNextItemInformationType();

    public abstract String getImageUrl();

    public abstract String getTitle();

    public abstract int getDisplayTime();

    public abstract String getHintName();


    @AutoValue.Builder
    public static abstract class Builder {

        public abstract NextItemInformation.Builder setNextItemInformationType(NextItemInformationType nextItemInformationType);

        public abstract NextItemInformation.Builder setImageUrl(String imageUrl);

        public abstract NextItemInformation.Builder setTitle(String title);

        public abstract NextItemInformation.Builder setDisplayTime(int displayTime);

        public abstract NextItemInformation.Builder setHintName(String hintName);

        public abstract NextItemInformation build();

    }

    public static Builder builder() {
        return new AutoValue_NextItemInformation.Builder();
    }
}
