/*
 * Every element kind an article list can hold: headers, text, ads and their failed or successful
 * states, embeds, footer sections, loading, shimmer and error states. toType maps a stored ordinal
 * back to its constant.
 */
package com.fentatro.dorlavia.entity.articleShow.display;

/**
 * Contains all the type of elements
 */
public enum ArticleElementType {

    DEFAULT_ITEM_CONTROLLER,

    HEADER,
    HEADER_VIDEO,

    PUB_BOOKMARK,
    TITLE_BLOCK,
    FAV_PUBLICATION_STRIP,
    TEXT,
    CTN_SMALL, CTN_BIG, DFP, CTN_BIG_FAILED, CTN_SMALL_FAILED, CTN_GOOGLE_APP, CTN_GOOGLE_APP_COMPACT, CTN_GOOGLE_APP_MEDIUM , CTN_GOOGLE_APP_BIG,CTN_CAROUSAL, CTN_VIDEO, CTN_BANNER,CTN_CONTENT,CTN_CONTENT_COMPACT,CTN_CONTENT_MEDIUM, CTN_CONTENT_BIG,  DFP_SUCCESS, DFP_FAILED,
    FACEBOOK, INSTAGRAM, LIVE_TV, PHOTO, TWITTER, VIDEO, WEB_VIEW, YOUTUBE,
    CRITICS, MOVIE_ELEMENT,
    SHARE_THE_APP, BACK_HOME, YOU_MAY_LIKE_HEADER, YOU_MAY_LIKE_ITEM, AROUND_THE_WEB_HEADER, AROUND_THE_WEB_ITEM, AROUND_THE_WEB_BOTTOM,
    LOADING, ERROR,
    SHIMMER_HEADER, SHIMMER_TITLE_BLOCK, SHIMMER_FAV_BLOCK, SHIMMER_TEXT,
    HEADER_NETWORK_ERROR, // Top view failed
    TITLE_BLOCK_ERROR,
    RETRY_BLOCK,
    MICRO_APP,

    CTN_ATF_50_CONTENT,
    CTN_ATF_50_GOOGLE_APP,
    CTN_ATF_50_BANNER,

    CTN_ATF_100_CONTENT,
    CTN_ATF_100_GOOGLE_APP,
    CTN_ATF_100_BANNER;

    /**
     * Cached once, because values() allocates a new array copy on every call.
     */
    static final ArticleElementType[] values = ArticleElementType.values();
    /**
     * An out-of-range order throws ArrayIndexOutOfBoundsException. Inserting or reordering
     * constants shifts every ordinal after the change.
     */
    public static ArticleElementType toType(int order) {
        return values[order];
    }

}
