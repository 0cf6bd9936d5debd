/*
 * A value type of twenty string properties holding text for mail, sharing, store rating,
 * text-to-speech, dialog buttons and favourite or bookmark messages. It is filled through the
 * AutoValue builder returned by builder(), where each setter is matched to the getter with the
 * same property name. The order in which setters are listed does not have to follow the getter
 * order.
 */
package com.fentatro.dorlavia.entity.articleShow;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DetailTranslations {
    /**
     * Each call returns a new, empty builder, so separate callers never share half-filled state.
     */
    public static Builder builder() {
        return new AutoValue_DetailTranslations.Builder();
    }

    public abstract String getTextMailSub();
    public abstract String getTextMailExtra();
    public abstract String getLikeFacebookText();
    public abstract String getTitleSharePost();
    public abstract String getCancelText();
    public abstract String getRateOnStoreText();
    public abstract String getAppShareUrl();
    public abstract String getShareThroughText();
    public abstract String getShareTheAppText();
    public abstract String getTtsPlayText();
    public abstract String getTtsStopText();
    /**
     * Its setter, setLoadingTTSText, sits in a different place in the builder list; only the names
     * have to match.
     */
    public abstract String getLoadingTTSText();
    public abstract String getShareTitle();
    public abstract String getOkText();
    public abstract String getAddFavText();
    public abstract String getBackToHomeText();
    public abstract String getRemoveFavText();
    public abstract String getRemoveFavAlertDialogText();
    public abstract String getSuccessfullyBookmarkedText();
    public abstract String getBookmarkRemovedText();

    /**
     * Every setter returns the builder so calls can be chained, and build() produces the immutable
     * DetailTranslations.
     */
    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setTextMailSub(String value);
        public abstract Builder setTextMailExtra(String value);
        public abstract Builder setLikeFacebookText(String value);
        public abstract Builder setTitleSharePost(String value);
        public abstract Builder setCancelText(String value);
        public abstract Builder setRateOnStoreText(String value);
        public abstract Builder setAppShareUrl(String value);
        public abstract Builder setShareThroughText(String value);
        public abstract Builder setShareTheAppText(String value);
        public abstract Builder setTtsPlayText(String value);
        public abstract Builder setTtsStopText(String value);
        public abstract Builder setShareTitle(String value);
        public abstract Builder setOkText(String value);
        public abstract Builder setAddFavText(String value);
        public abstract Builder setLoadingTTSText(String value);
        public abstract Builder setBackToHomeText(String value);
        public abstract Builder setRemoveFavText(String value);
        public abstract Builder setRemoveFavAlertDialogText(String value);
        public abstract Builder setSuccessfullyBookmarkedText(String value);
        public abstract Builder setBookmarkRemovedText(String value);
        /**
         * Ends the chain; a builder is expected to have every property set before this call.
         */
        public abstract DetailTranslations build();
    }
}
