package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;

import java.util.Map;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: a native ad item, with its response and the events it reports; never made here. */
public abstract class NativeItem implements Item {

    public abstract ItemResponse getItemResponse();

    public abstract Map<ads.response.EventTag, String> getEventsMap();

    public abstract boolean isWidgetItem();

    public abstract void setImage(Bitmap image);

    public abstract void recordImpression();

    public abstract ColombiaAdManager getAdManager();

    public abstract void setBannerType(ColombiaAdManager.BANNER_TYPE bannerType);

    public abstract String getDisplayTag();

    public abstract String getScript();

    public abstract String getSnippet();

    public abstract com.ixvevel.colombia.android.commons.CommonUtil.AutoPlay getPlayMode();

    public abstract boolean isOnCall();

    public abstract VASTHelper getVastHelper();

    public abstract int getAdWidth();

    public abstract int getAdImgHeight();

    public abstract String toJSONObjectString();

    public abstract void clear();
}
