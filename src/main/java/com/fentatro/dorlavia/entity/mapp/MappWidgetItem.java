/*
 * Describes one widget entry as six string properties: text, text color, a primary and an
 * alternate deeplink, a label and an image. It is created through its builder and declared
 * Parcelable, and nothing here checks any of the strings.
 */
package com.fentatro.dorlavia.entity.mapp;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class MappWidgetItem implements Parcelable {

    public static Builder builder() {
        return new $AutoValue_MappWidgetItem.Builder();
    }

    public abstract String getText();

    public abstract String getTextColor();

    public abstract String getDeeplink();

    public abstract String getAlternateDeeplink();

    public abstract String getGaLabel();

    public abstract String getImage();

    /**
     * Each setter returns the same builder so calls can be chained before build().
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setText(String text);

        public abstract Builder setTextColor(String textColor);

        public abstract Builder setDeeplink(String deeplink);

        public abstract Builder setAlternateDeeplink(String deeplink);

        public abstract Builder setGaLabel(String gaLabel);

        public abstract Builder setImage(String image);

        public abstract MappWidgetItem build();
    }
}
