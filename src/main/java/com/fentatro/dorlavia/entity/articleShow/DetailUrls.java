/*
 * A value type grouping thirteen string URLs and codes with a host map, built through the
 * AutoValue builder that builder() returns. Each setter fills the getter with the same property
 * name, and build() produces the immutable value.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

import java.util.Map;

@AutoValue
public abstract class DetailUrls {
    /**
     * Returns a new, empty builder each time; the caller fills it and then calls build().
     */
    public static Builder builder() {
        return new AutoValue_DetailUrls.Builder();
    }


    public abstract String getBaseThumbUrl();
    public abstract String getUrlThumb();
    public abstract String getUrlPhoto();
    public abstract String getFeedVideo();
    public abstract String getMovieFeedUrl();
    public abstract String getPhotoStoryFeedUrl();
    public abstract String getDetailFeedUrl();
    public abstract String getNprssRelatedNewsUrl();
    public abstract String getFacebookLink();
    /**
     * The tracking URL and the tracking code are kept as separate strings, so a caller that needs
     * both must read both getters.
     */
    public abstract String getBbcTrackingUrl();
    public abstract String getBbcTrackingCode();
    public abstract String getGeoInfoFetchUrl();
    public abstract String getZenveLiaListUrl();
    /**
     * The only property that is not a plain string; both its keys and its values are strings.
     */
    public abstract Map<String, String> getHostMap();


    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setBaseThumbUrl(String value);

        public abstract Builder setUrlThumb(String value);

        public abstract Builder setUrlPhoto(String value);

        public abstract Builder setFeedVideo(String value);

        public abstract Builder setMovieFeedUrl(String value);

        public abstract Builder setPhotoStoryFeedUrl(String value);

        public abstract Builder setDetailFeedUrl(String value);

        public abstract Builder setNprssRelatedNewsUrl(String value);

        public abstract Builder setFacebookLink(String value);

        public abstract Builder setBbcTrackingUrl(String value);

        public abstract Builder setBbcTrackingCode(String value);

        public abstract Builder setGeoInfoFetchUrl(String value);

        public abstract Builder setZenveLiaListUrl(String value);

        /**
         * Takes the map object the caller passes in.
         */
        public abstract Builder setHostMap(Map<String, String> value);

        /**
         * Produces the immutable DetailUrls once every property has been set on the builder.
         */
        public abstract DetailUrls build();
    }
}
