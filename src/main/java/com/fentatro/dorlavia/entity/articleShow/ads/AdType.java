/*
 * Ad formats that an AdObject can use as its primary or backfill type.
 */
package com.fentatro.dorlavia.entity.articleShow.ads;

public enum AdType {
    CTN_SMALL,
    CTN_BIG,
    DFP,

    CTN_ATF_50,
    CTN_ATF_100
}
