package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: an ad item as the SDK hands it out, which never comes here. */
public interface CmItem {
    String getUID();

    String getOfflineUID();

    String getTitle();

    String getBrand();

    String getBrandText();

    String getCtaText();

    String getImageUrl();

    String getLogoUrl();

    String getAdUrl();

    String getRedirectionUrl();

    String getPrice();

    Integer getReviewsCount();

    Double getStarRating();

    int getAdHeight();

    Bitmap getImage();

    Drawable getImageDrawable();

    ColombiaAdManager.ITEM_TYPE getItemType();

    ColombiaAdManager.BANNER_TYPE getBannerType();

    ColombiaAdManager.PARALLAX_TYPE getParallaxType();

    boolean isImpressed();

    boolean isOffline();

    boolean isDEventTriggered();
}
