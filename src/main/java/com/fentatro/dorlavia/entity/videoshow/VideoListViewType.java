/*
 * Enumerates the row kinds a video list can show, and maps an int ordinal back to its constant.
 */
package com.fentatro.dorlavia.entity.videoshow;

public enum VideoListViewType {
    VIDEO_HEADER,
    SHIMMER_VIDEO_HEADER,
    LIST_HEADER,
    SHIMMER_LIST_HEADER,
    VIDEO,
    SHIMMER_VIDEO,
    DUMMY,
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
    DFP_SUCCESS,
    DFP_FAILED,
    CTN_ATF_50_CONTENT,
    CTN_ATF_50_GOOGLE_APP,
    CTN_ATF_50_BANNER,
    CTN_ATF_100_CONTENT,
    CTN_ATF_100_GOOGLE_APP,
    CTN_ATF_100_BANNER;
    /**
     * values() returns a fresh array on each call, so it is taken once here and reused by
     * ordinalToType.
     */
    static VideoListViewType[] values = values();

    public static VideoListViewType ordinalToType(int ordinal) {
        // The ordinal must lie in 0 to values.length - 1; anything else makes the array access
        // throw ArrayIndexOutOfBoundsException.
        return values[ordinal];
    }

}
