/*
 * Kinds of entries a gallery screen can display, from titles, photos and banners to the many ad
 * variants, together with a lookup from an ordinal back to its constant.
 */
package com.fentatro.dorlavia.entity.photoshow.gallery;

public enum PhotoGalleryContentType {
    TITLE,
    PHOTO,
    BANNER,
    SHIMMER,
    CTN_SMALL,
    CTN_BIG,
    DFP,
    CTN_BIG_FAILED,
    CTN_SMALL_FAILED,
    CTN_GOOGLE_APP,
    CTN_GOOGLE_APP_COMPACT,
    CTN_GOOGLE_APP_MEDIUM,
    CTN_GOOGLE_APP_BIG,
    CTN_CAROUSAL,
    CTN_VIDEO,
    CTN_BANNER,
    CTN_CONTENT,
    CTN_CONTENT_COMPACT,
    CTN_CONTENT_MEDIUM,
    CTN_CONTENT_BIG,
    CTN_ATF_50_CONTENT,
    CTN_ATF_50_GOOGLE_APP,
    CTN_ATF_50_BANNER,
    CTN_ATF_100_CONTENT,
    CTN_ATF_100_GOOGLE_APP,
    CTN_ATF_100_BANNER,
    DFP_SUCCESS,
    DFP_FAILED,
    UNHANDLED;



    /**
     * Caches the array once, because values() returns a new copy on every call and toType may be
     * called often.
     */
    static final PhotoGalleryContentType[] values = values();

    /**
     * Turns a stored ordinal back into its constant: toType(1) returns PHOTO. The mapping depends
     * on declaration order, so reordering or inserting constants changes what saved ordinals mean.
     * An ordinal below 0 or past UNHANDLED throws ArrayIndexOutOfBoundsException.
     */
    public static PhotoGalleryContentType toType(int ordinal) {
        return values[ordinal];
    }
}
