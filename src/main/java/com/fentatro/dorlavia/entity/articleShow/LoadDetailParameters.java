/*
 * Immutable, parcelable bundle of what is needed to open an article detail screen: article ID and
 * URL, analytics and section labels, language codes, publication, display type, side-card
 * visibility and flags for where the request came from. Callers start from builder(), which
 * already sets the bookmark flag, then set every other property. AutoValue's build() throws
 * IllegalStateException for any property left unset, and the setters refuse null. toBuilder() lets
 * a caller derive a changed copy without setting everything again.
 */
package com.fentatro.dorlavia.entity.articleShow;

import android.os.Parcelable;

import com.clumob.segment.controller.SegmentParcelable;
import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.SideCardVisibility;

@AutoValue
public abstract class LoadDetailParameters implements SegmentParcelable {

    public abstract String getArticleID();
    public abstract String getArticleUrl();
    public abstract String getCtrLabel();
    public abstract String getLocalCityInformation();
    public abstract String getArticlePosition();
    public abstract String getScreenPath();
    public abstract String getTitle();
    public abstract String getGaTypeText();
    public abstract String getSectionName();
    public abstract String getSectionNameEng();
    public abstract String getSectionId();
    public abstract int getLanguageID();
    public abstract int getEnglishCode();
    public abstract boolean isFromBookmark();
    public abstract PublicationInformation getPublicationInformation();
    /**
     * Boxed, unlike the other flags, yet still required: without a nullable marker a null value is
     * refused, so callers must pass TRUE or FALSE.
     */
    public abstract Boolean getAutoPlayEnabled();
    public abstract ArticleShowType getArticleShowType();
    public abstract boolean getIsFromSearch();
    public abstract boolean getIsFromHoroscopeWidget();
    public abstract SideCardVisibility getSideCardVisibility();


    /**
     * Returns a builder seeded with this instance's values, so
     * params.toBuilder().setArticlePosition("3").build() keeps every other field unchanged.
     */
    public abstract Builder toBuilder();

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setArticleID(String id);
        public abstract Builder setArticleUrl(String articleUrl);
        public abstract Builder setCtrLabel(String ctrLabel);
        public abstract Builder setLocalCityInformation(String localCityInformation);
        public abstract Builder setArticlePosition(String articlePosition);
        public abstract Builder setScreenPath(String screenPath);
        public abstract Builder setTitle(String title);
        public abstract Builder setGaTypeText(String gaTypeText);
        public abstract Builder setSectionName(String sectionName);
        public abstract Builder setSectionNameEng(String sectionNameEng);
        public abstract Builder setSectionId(String sectionId);
        public abstract Builder setLanguageID(int languageID);
        public abstract Builder setEnglishCode(int englishCode);
        public abstract Builder setFromBookmark(boolean fromBookmark);
        public abstract Builder setPublicationInformation(PublicationInformation publicationInformation);
        public abstract Builder setAutoPlayEnabled(Boolean autoPlayEnabled);
        public abstract Builder setArticleShowType(ArticleShowType articleShowType);
        public abstract Builder setIsFromSearch(boolean isFromSearch);
        public abstract Builder setIsFromHoroscopeWidget(boolean isFromHoroscopeWidget);
        public abstract Builder setSideCardVisibility(SideCardVisibility sideCardVisibility);

        public abstract LoadDetailParameters build();
    }

    /**
     * Pre-sets fromBookmark to false so only callers coming from a bookmark need
     * setFromBookmark(true); the other primitives such as languageID, englishCode and isFromSearch
     * have no default and must still be set before build().
     */
    public static Builder builder() {
        return new AutoValue_LoadDetailParameters.Builder().setFromBookmark(false);
    }

    /**
     * Supplies the generated Parcelable creator that restores these parameters from a Parcel.
     */
    @Override
    public Parcelable.Creator<?> creator() {
        return AutoValue_LoadDetailParameters.CREATOR;
    }
}
