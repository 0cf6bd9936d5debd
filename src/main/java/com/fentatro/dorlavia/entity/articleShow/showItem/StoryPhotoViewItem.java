/*
 * Holds a photo story item: image source and title, the story title, load parameters, an id and a
 * domain. It offers only builder(), with no one-call factory, so each of the six setters must be
 * called before build(). Under AutoValue, any skipped or null property makes construction fail.
 */
package com.fentatro.dorlavia.entity.articleShow.showItem;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;

@AutoValue
public abstract class StoryPhotoViewItem implements Story {
    public static Builder builder() {
        return new AutoValue_StoryPhotoViewItem.Builder();
    }

    public abstract String getImageSrc();

    public abstract String getImageTitle();

    public abstract String getStoryTitle();

    public abstract LoadDetailParameters getLoadDetailParameters();

    public abstract String getId();

    public abstract String getDomain();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setImageSrc(String imageSrc);

        public abstract Builder setImageTitle(String imageTitle);

        public abstract Builder setStoryTitle(String storyTitle);

        public abstract Builder setLoadDetailParameters(LoadDetailParameters loadDetailParameters);

        public abstract Builder setId(String id);

        public abstract Builder setDomain(String domain);

        public abstract StoryPhotoViewItem build();


    }
}
