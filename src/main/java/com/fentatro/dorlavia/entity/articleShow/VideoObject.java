/*
 * Immutable AutoValue description of one video: whether it is a YouTube video, plus its ID,
 * duration, play URL, image URL, domain and caption. All seven properties are required. The
 * YouTube flag has no default, so callers must call setYoutube even for false, or build() throws
 * IllegalStateException. Duration is held as a String, so nothing here parses or checks it.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class VideoObject {

    public abstract boolean isYoutube();
    public abstract String getID();
    public abstract String getDuration();
    public abstract String getPlayUrl();
    public abstract String getImageUrl();
    public abstract String getDomain();
    public abstract String getCaption();

    @AutoValue.Builder
                          public static abstract class Builder {

                              public abstract Builder setYoutube(boolean youtube);
                              public abstract Builder setID(String id);
                              public abstract Builder setDuration(String duration);
                              public abstract Builder setPlayUrl(String playUrl);
                              public abstract Builder setImageUrl(String imageUrl);
                              public abstract Builder setDomain(String domain);
                              public abstract Builder setCaption(String caption);
                              public abstract VideoObject build();

                          }

    public static Builder builder(){
        return new AutoValue_VideoObject.Builder();
    }

}
