/*
 * Outcome categories for ad requests, with a lookup from a stored ordinal back to its constant.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

public enum AdSubType {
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
    CTN_ATF_100_BANNER,
    UNDEFINED;

    /**
     * Cached once because values() returns a fresh copy of the array on every call.
     */
    static final AdSubType[] values =  values();

    /**
     * Maps an ordinal to its constant: 0 gives CTN_BIG_FAILED and 21 gives UNDEFINED. Any value
     * outside 0 to 21 throws ArrayIndexOutOfBoundsException, and reordering the constants changes
     * what stored ordinals mean.
     */
    public static AdSubType toType(int ordinal) {
        return values[ordinal];
    }
}
