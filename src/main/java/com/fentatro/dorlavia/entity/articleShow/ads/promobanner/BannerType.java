/*
 * Names two banner categories as plain constants with no fields or behavior.
 */
package com.fentatro.dorlavia.entity.articleShow.ads.promobanner;

public enum BannerType {

    BANNER_TYPE_AMAZON,
    BANNER_TYPE_OTHER
}
