/*
 * Declares an image value with a NETWORK or YOUTUBE view type, a URL and a visibility flag.
 * Instances come from builder(), whose build() requires all three properties, while its setters
 * reject a null type or URL.
 */
package com.fentatro.dorlavia.presenter.player.video;

public abstract class VideoImage {
    public enum ImageViewType {
        NETWORK, YOUTUBE
    }

    public abstract ImageViewType getImageViewType();

    public abstract String getImageUrl();

    public abstract boolean isVisible();

    public static Builder builder() {
        return new AutoValue_VideoImage.Builder();
    }

    public static abstract class Builder {
        public abstract Builder setImageViewType(ImageViewType imageViewType);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setVisible(boolean isVisible);

        public abstract VideoImage build();
    }
}
