/*
 * Immutable AutoValue record of an image's domain, ID and title, created through builder(); all
 * three strings are required and non-null, so build() fails if any setter is skipped.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ImageObject {


    public abstract String getDomain();
    public abstract String getID();
    public abstract String getImageTitle();

    @AutoValue.Builder
                          public static abstract class Builder {

                              public abstract Builder setDomain(String domain);
                              public abstract Builder setID(String id);
                              public abstract Builder setImageTitle(String imageTitle);
                              public abstract ImageObject build();
    }

    public static Builder builder(){
        return new AutoValue_ImageObject.Builder();
    }
}
