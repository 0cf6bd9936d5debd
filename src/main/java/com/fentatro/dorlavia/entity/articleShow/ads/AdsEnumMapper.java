/*
 * Translates between three list-item type enums (article elements, photo-gallery content types and
 * video-list view types) and the shared AdSubType enum, in both directions. Each forward method
 * gives 21 ad item types the AdSubType of the same name and sends every other type to UNDEFINED.
 * Each reverse method maps those same 21 subtypes back by name and sends the rest to a fallback
 * item type. The class holds no fields, so its methods can be called in any order. A forward call
 * followed by a reverse call returns the starting constant only for those 21 ad types; any other
 * input comes back as TEXT, PHOTO or VIDEO.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.photoshow.gallery.PhotoGalleryContentType;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;

public class AdsEnumMapper {

    /**
     * Tags an article list element with the ad subtype its slot stands for. A null argument throws
     * NullPointerException at the switch, as Java does for any switch on a null enum reference.
     */
    public AdSubType mapArticleEnum(ArticleElementType articleElementType){
        switch (articleElementType){
            // Every element in this run of cases falls through to UNDEFINED, including the plain
            // CTN_SMALL, CTN_BIG and DFP items. That is the same result as the default branch, so
            // dropping a name from this list does not change its mapping, while moving it below
            // does.
            case DEFAULT_ITEM_CONTROLLER:
            case HEADER:
            case HEADER_VIDEO:
            case TITLE_BLOCK:
            case PUB_BOOKMARK:
            case FAV_PUBLICATION_STRIP:
            case TEXT:
            case CTN_SMALL:
            case CTN_BIG:
            case DFP:
            case FACEBOOK:
            case INSTAGRAM:
            case LIVE_TV:
            case PHOTO:
            case TWITTER:
            case VIDEO:
            case WEB_VIEW:
            case YOUTUBE:
            case CRITICS:
            case MOVIE_ELEMENT:
            case SHARE_THE_APP:
            case BACK_HOME:
            case YOU_MAY_LIKE_HEADER:
            case YOU_MAY_LIKE_ITEM:
            case AROUND_THE_WEB_HEADER:
            case AROUND_THE_WEB_ITEM:
            case AROUND_THE_WEB_BOTTOM:
            case SHIMMER_HEADER:
            case LOADING:
            case ERROR:
            case SHIMMER_TITLE_BLOCK:
            case SHIMMER_TEXT:
            case HEADER_NETWORK_ERROR:
            case TITLE_BLOCK_ERROR:
            case RETRY_BLOCK:
                return AdSubType.UNDEFINED;
            // From here each case returns the AdSubType constant of the same name, so
            // mapAdSubtypeToArticleElement can turn it back into this exact element. A new ad
            // element needs a case both here and in that reverse method; otherwise it maps to
            // UNDEFINED and comes back as TEXT.
            case CTN_BIG_FAILED:
                return AdSubType.CTN_BIG_FAILED;
            case CTN_SMALL_FAILED:
                return AdSubType.CTN_SMALL_FAILED;
            case CTN_GOOGLE_APP:
                return AdSubType.CTN_GOOGLE_APP;
            case CTN_GOOGLE_APP_COMPACT:
                return AdSubType.CTN_GOOGLE_APP_COMPACT;
            case CTN_GOOGLE_APP_MEDIUM:
                return AdSubType.CTN_GOOGLE_APP_MEDIUM;
            case CTN_GOOGLE_APP_BIG:
                return AdSubType.CTN_GOOGLE_APP_BIG;
            case CTN_CAROUSAL:
                return AdSubType.CTN_CAROUSAL;
            case CTN_VIDEO:
                return AdSubType.CTN_VIDEO;
            case CTN_BANNER:
                return AdSubType.CTN_BANNER;
            case CTN_CONTENT:
                return AdSubType.CTN_CONTENT;
            case CTN_CONTENT_COMPACT:
                return AdSubType.CTN_CONTENT_COMPACT;
            case CTN_CONTENT_MEDIUM:
                return AdSubType.CTN_CONTENT_MEDIUM;
            case CTN_CONTENT_BIG:
                return AdSubType.CTN_CONTENT_BIG;
            // DFP_SUCCESS and DFP_FAILED get their own subtypes, whereas the bare DFP element
            // above maps to UNDEFINED.
            case DFP_SUCCESS:
                return AdSubType.DFP_SUCCESS;
            case DFP_FAILED:
                return AdSubType.DFP_FAILED;
            // The ATF_50 and ATF_100 variants each stay distinct for the content, google-app and
            // banner forms, six subtypes in all, so both the number and the form survive the round
            // trip.
            case CTN_ATF_50_CONTENT:
                return AdSubType.CTN_ATF_50_CONTENT;
            case CTN_ATF_50_GOOGLE_APP:
                return AdSubType.CTN_ATF_50_GOOGLE_APP;
            case CTN_ATF_50_BANNER:
                return AdSubType.CTN_ATF_50_BANNER;
            case CTN_ATF_100_CONTENT:
                return AdSubType.CTN_ATF_100_CONTENT;
            case CTN_ATF_100_GOOGLE_APP:
                return AdSubType.CTN_ATF_100_GOOGLE_APP;
            case CTN_ATF_100_BANNER:
                return AdSubType.CTN_ATF_100_BANNER;
            // Any constant not named in the switch also yields UNDEFINED, so this method never
            // returns null for a non-null argument.
            default:
                return AdSubType.UNDEFINED;
        }
    }

    /**
     * Reverse of mapArticleEnum: turns each of the 21 listed ad subtypes into the article element
     * of the same name. A null subtype throws NullPointerException at the switch.
     */
    public ArticleElementType mapAdSubtypeToArticleElement(AdSubType subType){
        switch (subType){
            case CTN_BIG_FAILED:
                return ArticleElementType.CTN_BIG_FAILED;
            case CTN_SMALL_FAILED:
                return ArticleElementType.CTN_SMALL_FAILED;
            case CTN_GOOGLE_APP:
                return ArticleElementType.CTN_GOOGLE_APP;
            case CTN_GOOGLE_APP_COMPACT:
                return ArticleElementType.CTN_GOOGLE_APP_COMPACT;
            case CTN_GOOGLE_APP_MEDIUM:
                return ArticleElementType.CTN_GOOGLE_APP_MEDIUM;
            case CTN_GOOGLE_APP_BIG:
                return ArticleElementType.CTN_GOOGLE_APP_BIG;
            case CTN_CAROUSAL:
                return ArticleElementType.CTN_CAROUSAL;
            case CTN_VIDEO:
                return ArticleElementType.CTN_VIDEO;
            case CTN_BANNER:
                return ArticleElementType.CTN_BANNER;
            case CTN_CONTENT:
                return ArticleElementType.CTN_CONTENT;
            case CTN_CONTENT_COMPACT:
                return ArticleElementType.CTN_CONTENT_COMPACT;
            case CTN_CONTENT_MEDIUM:
                return ArticleElementType.CTN_CONTENT_MEDIUM;
            case CTN_CONTENT_BIG:
                return ArticleElementType.CTN_CONTENT_BIG;
            case DFP_SUCCESS:
                return ArticleElementType.DFP_SUCCESS;
            case DFP_FAILED:
                return ArticleElementType.DFP_FAILED;
            case CTN_ATF_50_CONTENT:
                return ArticleElementType.CTN_ATF_50_CONTENT;
            case CTN_ATF_50_GOOGLE_APP:
                return ArticleElementType.CTN_ATF_50_GOOGLE_APP;
            case CTN_ATF_50_BANNER:
                return ArticleElementType.CTN_ATF_50_BANNER;
            case CTN_ATF_100_CONTENT:
                return ArticleElementType.CTN_ATF_100_CONTENT;
            case CTN_ATF_100_GOOGLE_APP:
                return ArticleElementType.CTN_ATF_100_GOOGLE_APP;
            case CTN_ATF_100_BANNER:
                return ArticleElementType.CTN_ATF_100_BANNER;
            // UNDEFINED and any unlisted subtype become TEXT, so a non-ad element does not survive
            // a round trip: HEADER maps to UNDEFINED in mapArticleEnum and then to TEXT here.
            default:
                return ArticleElementType.TEXT;
        }
    }

    /**
     * Photo-gallery counterpart of mapArticleEnum, with the same 21 ad cases. Only CTN_SMALL,
     * CTN_BIG, DFP and PHOTO are named as going to UNDEFINED.
     */
    public AdSubType mapPhotoEnum(PhotoGalleryContentType photoGalleryContentType ){
        switch (photoGalleryContentType){
            // These four and any unnamed constant give UNDEFINED, so a PHOTO item cannot be told
            // apart from a plain CTN_SMALL, CTN_BIG or DFP item by the returned subtype.
            case CTN_SMALL:
            case CTN_BIG:
            case DFP:
            case PHOTO:
                return AdSubType.UNDEFINED;
            // Each case below mirrors one in mapAdSubtypeToPhotoContent, so keep both lists in
            // step. A case missing on either side sends that type to UNDEFINED or PHOTO instead of
            // its own name.
            case CTN_BIG_FAILED:
                return AdSubType.CTN_BIG_FAILED;
            case CTN_SMALL_FAILED:
                return AdSubType.CTN_SMALL_FAILED;
            case CTN_GOOGLE_APP:
                return AdSubType.CTN_GOOGLE_APP;
            case CTN_GOOGLE_APP_COMPACT:
                return AdSubType.CTN_GOOGLE_APP_COMPACT;
            case CTN_GOOGLE_APP_MEDIUM:
                return AdSubType.CTN_GOOGLE_APP_MEDIUM;
            case CTN_GOOGLE_APP_BIG:
                return AdSubType.CTN_GOOGLE_APP_BIG;
            case CTN_CAROUSAL:
                return AdSubType.CTN_CAROUSAL;
            case CTN_VIDEO:
                return AdSubType.CTN_VIDEO;
            case CTN_BANNER:
                return AdSubType.CTN_BANNER;
            case CTN_CONTENT:
                return AdSubType.CTN_CONTENT;
            case CTN_CONTENT_COMPACT:
                return AdSubType.CTN_CONTENT_COMPACT;
            case CTN_CONTENT_MEDIUM:
                return AdSubType.CTN_CONTENT_MEDIUM;
            case CTN_CONTENT_BIG:
                return AdSubType.CTN_CONTENT_BIG;
            case DFP_SUCCESS:
                return AdSubType.DFP_SUCCESS;
            case DFP_FAILED:
                return AdSubType.DFP_FAILED;
            case CTN_ATF_50_CONTENT:
                return AdSubType.CTN_ATF_50_CONTENT;
            case CTN_ATF_50_GOOGLE_APP:
                return AdSubType.CTN_ATF_50_GOOGLE_APP;
            case CTN_ATF_50_BANNER:
                return AdSubType.CTN_ATF_50_BANNER;
            case CTN_ATF_100_CONTENT:
                return AdSubType.CTN_ATF_100_CONTENT;
            case CTN_ATF_100_GOOGLE_APP:
                return AdSubType.CTN_ATF_100_GOOGLE_APP;
            case CTN_ATF_100_BANNER:
                return AdSubType.CTN_ATF_100_BANNER;
            // Unnamed constants give UNDEFINED rather than null, the same as in mapArticleEnum.
            default:
                return AdSubType.UNDEFINED;
        }
    }

    /**
     * Reverse of mapPhotoEnum for the same 21 subtypes; each returns the PhotoGalleryContentType
     * of the same name.
     */
    public PhotoGalleryContentType mapAdSubtypeToPhotoContent(AdSubType subType){
        switch (subType){
            case CTN_BIG_FAILED:
                return PhotoGalleryContentType.CTN_BIG_FAILED;
            case CTN_SMALL_FAILED:
                return PhotoGalleryContentType.CTN_SMALL_FAILED;
            case CTN_GOOGLE_APP:
                return PhotoGalleryContentType.CTN_GOOGLE_APP;
            case CTN_GOOGLE_APP_COMPACT:
                return PhotoGalleryContentType.CTN_GOOGLE_APP_COMPACT;
            case CTN_GOOGLE_APP_MEDIUM:
                return PhotoGalleryContentType.CTN_GOOGLE_APP_MEDIUM;
            case CTN_GOOGLE_APP_BIG:
                return PhotoGalleryContentType.CTN_GOOGLE_APP_BIG;
            case CTN_CAROUSAL:
                return PhotoGalleryContentType.CTN_CAROUSAL;
            case CTN_VIDEO:
                return PhotoGalleryContentType.CTN_VIDEO;
            case CTN_BANNER:
                return PhotoGalleryContentType.CTN_BANNER;
            case CTN_CONTENT:
                return PhotoGalleryContentType.CTN_CONTENT;
            case CTN_CONTENT_COMPACT:
                return PhotoGalleryContentType.CTN_CONTENT_COMPACT;
            case CTN_CONTENT_MEDIUM:
                return PhotoGalleryContentType.CTN_CONTENT_MEDIUM;
            case CTN_CONTENT_BIG:
                return PhotoGalleryContentType.CTN_CONTENT_BIG;
            case DFP_SUCCESS:
                return PhotoGalleryContentType.DFP_SUCCESS;
            case DFP_FAILED:
                return PhotoGalleryContentType.DFP_FAILED;
            case CTN_ATF_50_CONTENT:
                return PhotoGalleryContentType.CTN_ATF_50_CONTENT;
            case CTN_ATF_50_GOOGLE_APP:
                return PhotoGalleryContentType.CTN_ATF_50_GOOGLE_APP;
            case CTN_ATF_50_BANNER:
                return PhotoGalleryContentType.CTN_ATF_50_BANNER;
            case CTN_ATF_100_CONTENT:
                return PhotoGalleryContentType.CTN_ATF_100_CONTENT;
            case CTN_ATF_100_GOOGLE_APP:
                return PhotoGalleryContentType.CTN_ATF_100_GOOGLE_APP;
            case CTN_ATF_100_BANNER:
                return PhotoGalleryContentType.CTN_ATF_100_BANNER;
            // UNDEFINED and every unlisted subtype fall back to PHOTO. For example, CTN_BIG goes
            // to UNDEFINED in mapPhotoEnum and comes back here as PHOTO, not CTN_BIG.
            default:
                return PhotoGalleryContentType.PHOTO;
        }
    }

    /**
     * Video-list counterpart of mapPhotoEnum, with VIDEO in place of PHOTO among the four cases
     * that yield UNDEFINED.
     */
    public AdSubType mapVideoEnum(VideoListViewType videoListViewType){
        switch (videoListViewType){
            // Note that the item VIDEO maps to UNDEFINED, while CTN_VIDEO further down maps to
            // AdSubType.CTN_VIDEO; the two must not be confused when adding cases.
            case CTN_SMALL:
            case CTN_BIG:
            case DFP:
            case VIDEO:
                return AdSubType.UNDEFINED;
            // The remaining cases copy the name across unchanged, pairing one to one with
            // mapAdSubtypeToVideoElement.
            case CTN_BIG_FAILED:
                return AdSubType.CTN_BIG_FAILED;
            case CTN_SMALL_FAILED:
                return AdSubType.CTN_SMALL_FAILED;
            case CTN_GOOGLE_APP:
                return AdSubType.CTN_GOOGLE_APP;
            case CTN_GOOGLE_APP_COMPACT:
                return AdSubType.CTN_GOOGLE_APP_COMPACT;
            case CTN_GOOGLE_APP_MEDIUM:
                return AdSubType.CTN_GOOGLE_APP_MEDIUM;
            case CTN_GOOGLE_APP_BIG:
                return AdSubType.CTN_GOOGLE_APP_BIG;
            case CTN_CAROUSAL:
                return AdSubType.CTN_CAROUSAL;
            case CTN_VIDEO:
                return AdSubType.CTN_VIDEO;
            case CTN_BANNER:
                return AdSubType.CTN_BANNER;
            case CTN_CONTENT:
                return AdSubType.CTN_CONTENT;
            case CTN_CONTENT_COMPACT:
                return AdSubType.CTN_CONTENT_COMPACT;
            case CTN_CONTENT_MEDIUM:
                return AdSubType.CTN_CONTENT_MEDIUM;
            case CTN_CONTENT_BIG:
                return AdSubType.CTN_CONTENT_BIG;
            case DFP_SUCCESS:
                return AdSubType.DFP_SUCCESS;
            case DFP_FAILED:
                return AdSubType.DFP_FAILED;
            case CTN_ATF_50_CONTENT:
                return AdSubType.CTN_ATF_50_CONTENT;
            case CTN_ATF_50_GOOGLE_APP:
                return AdSubType.CTN_ATF_50_GOOGLE_APP;
            case CTN_ATF_50_BANNER:
                return AdSubType.CTN_ATF_50_BANNER;
            case CTN_ATF_100_CONTENT:
                return AdSubType.CTN_ATF_100_CONTENT;
            case CTN_ATF_100_GOOGLE_APP:
                return AdSubType.CTN_ATF_100_GOOGLE_APP;
            case CTN_ATF_100_BANNER:
                return AdSubType.CTN_ATF_100_BANNER;
            default:
                return AdSubType.UNDEFINED;
        }
    }

    /**
     * Reverse of mapVideoEnum: returns the VideoListViewType of the same name for the 21 listed
     * subtypes.
     */
    public VideoListViewType mapAdSubtypeToVideoElement(AdSubType subType){
        switch (subType){
            case CTN_BIG_FAILED:
                return VideoListViewType.CTN_BIG_FAILED;
            case CTN_SMALL_FAILED:
                return VideoListViewType.CTN_SMALL_FAILED;
            case CTN_GOOGLE_APP:
                return VideoListViewType.CTN_GOOGLE_APP;
            case CTN_GOOGLE_APP_COMPACT:
                return VideoListViewType.CTN_GOOGLE_APP_COMPACT;
            case CTN_GOOGLE_APP_MEDIUM:
                return VideoListViewType.CTN_GOOGLE_APP_MEDIUM;
            case CTN_GOOGLE_APP_BIG:
                return VideoListViewType.CTN_GOOGLE_APP_BIG;
            case CTN_CAROUSAL:
                return VideoListViewType.CTN_CAROUSAL;
            case CTN_VIDEO:
                return VideoListViewType.CTN_VIDEO;
            case CTN_BANNER:
                return VideoListViewType.CTN_BANNER;
            case CTN_CONTENT:
                return VideoListViewType.CTN_CONTENT;
            case CTN_CONTENT_COMPACT:
                return VideoListViewType.CTN_CONTENT_COMPACT;
            case CTN_CONTENT_MEDIUM:
                return VideoListViewType.CTN_CONTENT_MEDIUM;
            case CTN_CONTENT_BIG:
                return VideoListViewType.CTN_CONTENT_BIG;
            case DFP_SUCCESS:
                return VideoListViewType.DFP_SUCCESS;
            case DFP_FAILED:
                return VideoListViewType.DFP_FAILED;
            case CTN_ATF_50_CONTENT:
                return VideoListViewType.CTN_ATF_50_CONTENT;
            case CTN_ATF_50_GOOGLE_APP:
                return VideoListViewType.CTN_ATF_50_GOOGLE_APP;
            case CTN_ATF_50_BANNER:
                return VideoListViewType.CTN_ATF_50_BANNER;
            case CTN_ATF_100_CONTENT:
                return VideoListViewType.CTN_ATF_100_CONTENT;
            case CTN_ATF_100_GOOGLE_APP:
                return VideoListViewType.CTN_ATF_100_GOOGLE_APP;
            case CTN_ATF_100_BANNER:
                return VideoListViewType.CTN_ATF_100_BANNER;
            // Unlisted subtypes, UNDEFINED included, fall back to VIDEO, so a round trip of DFP
            // yields VIDEO rather than DFP.
            default:
                return VideoListViewType.VIDEO;
        }
    }

}
