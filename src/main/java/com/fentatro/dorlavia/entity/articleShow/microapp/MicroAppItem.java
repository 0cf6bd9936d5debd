/*
 * Describes one micro-app entry through five required strings. Its builder's setters refuse null,
 * and build fails if any string was left unset.
 */
package com.fentatro.dorlavia.entity.articleShow.microapp;

public abstract class MicroAppItem {
    public abstract String getTitle();

    public abstract String getTitleColor();

    public abstract String getDeeplink();

    public abstract String getIconUrl();

    public abstract String getGaLabel();

    public static Builder builder(){
        // Each call returns a fresh builder with nothing set.
        return new AutoValue_MicroAppItem.Builder();

    }
    public abstract static class Builder {
        public abstract Builder setTitle(String value);

        public abstract Builder setTitleColor(String value);

        public abstract Builder setDeeplink(String value);

        public abstract Builder setIconUrl(String value);

        public abstract Builder setGaLabel(String value);

        public abstract MicroAppItem build();


    }


}
