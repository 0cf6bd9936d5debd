/*
 * Immutable model of a prepared article screen. It holds the ordered element list, the "you may
 * like" ad configuration, an end-of-page element, and analytics and sharing fields. No property is
 * marked @Nullable, so all fourteen must be set to non-null values before build() succeeds.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

import com.google.auto.value.AutoValue;
import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ads.YouMayLikeInlineAdsConfig;

import java.util.ArrayList;

@AutoValue
abstract public class ArticleDisplayResponse {

    /**
     * Ordered elements to display; the returned ArrayList is mutable.
     */
    public abstract ArrayList<ArticleElementItem> getArticleElementItems();

    public abstract YouMayLikeInlineAdsConfig getYouMayLikeAdsConfig();

    //end of the article item

    public abstract ArticleElementItem getEndOfPageArticleItem();

    // various analytics stuff or will be set separately.

    public abstract PublicationInformation getPublicationInformation();
    public abstract String getID();
    public abstract String getGenre();
    public abstract String getWebURl();
    public abstract String getTrackingCode();
    public abstract String getTrackingUrl();
    public abstract String getAroundTheWebID();
    public abstract String getSectionName();
    public abstract String getSectionNameEng();

    // share param
    public abstract String getHeadline();
    public abstract ArticleShareParamItem getArticleShareParamItem();


    public static Builder builder() {
        return new AutoValue_ArticleDisplayResponse.Builder();
    }


    @AutoValue.Builder
    public static abstract class  Builder {
        public abstract Builder setArticleElementItems(ArrayList<ArticleElementItem> items);
        public abstract Builder setYouMayLikeAdsConfig(YouMayLikeInlineAdsConfig config);
        public abstract Builder setEndOfPageArticleItem(ArticleElementItem articleElementItem);

        /**
         * When this response is passed as the base to ArticleElementItem.createResponse, this
         * publication's language ID becomes the element's langCode.
         */
        public abstract Builder setPublicationInformation(PublicationInformation info);
        public abstract Builder setID(String id);
        /**
         * The parameter is named featureType, but the value is stored as the genre property.
         */
        public abstract Builder setGenre(String featureType);
        public abstract Builder setWebURl(String webUrl);
        public abstract Builder setTrackingCode(String trackingCode);
        public abstract Builder setTrackingUrl(String trackingUrl);
        public abstract Builder setAroundTheWebID(String id);
        public abstract Builder setSectionName(String sectionName);
        public abstract Builder setSectionNameEng(String sectionNameEng);
        public abstract Builder setHeadline(String headline);
        /**
         * Sharing details are held separately from the headline, and both are required.
         */
        public abstract Builder setArticleShareParamItem(ArticleShareParamItem item);

        public abstract ArticleDisplayResponse build();

    }

}
