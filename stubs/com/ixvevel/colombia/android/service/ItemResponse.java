package com.ixvevel.colombia.android.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the answer to one ad slot: its paid and organic items, always none here. */
public class ItemResponse {
    private final List<Item> paidItems = new ArrayList<>();
    private final List<Item> organicItems = new ArrayList<>();
    private final ColombiaAdManager adManager;
    private final AdRequestParams adRequestParams;
    private Exception exception;
    private String adNtwkId;
    private boolean storageTypeExt;
    private String eventPostUrl;

    public ItemResponse(AdRequestParams adRequestParams) {
        this.adRequestParams = adRequestParams;
        this.adManager = adRequestParams == null ? null : adRequestParams.getAdManager();
    }

    public AdRequestParams getAdRequestParams() {
        return adRequestParams;
    }

    /** Reads a served response; a stand-in serves no items, so it keeps none. */
    public void parseJSONResponse(org.json.JSONObject json, boolean offline, boolean fromCache) {
    }

    public String getAdSlot() {
        return adRequestParams == null || adRequestParams.getAdUnitId() == null ? null
                : String.valueOf(adRequestParams.getAdUnitId());
    }

    public void setAdNtwkId(String adNtwkId) {
        this.adNtwkId = adNtwkId;
    }

    public void setStorageTypeExt(boolean storageTypeExt) {
        this.storageTypeExt = storageTypeExt;
    }

    public void recordItemResponseImpression(Object eventTag) {
    }

    /** A Google ad that fills this slot; none comes here. */
    public void setPaidItem(com.ixvevel.colombia.android.adapters.GoogleNativeAd paidItem) {
        paidItem.setItemResponse(this);
    }

    public List<Item> getPaidItems() {
        return paidItems;
    }

    public List<Item> getOrganicItems() {
        return organicItems;
    }

    public ColombiaAdManager getAdManager() {
        return adManager;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getEventPostURL() {
        return eventPostUrl;
    }

    public void setEventPostURL(String eventPostUrl) {
        this.eventPostUrl = eventPostUrl;
    }

    public Map<ads.response.EventTag, String> getEventsMap() {
        return null;
    }

    public ColombiaCarouselAdView getCarouselAdview() {
        return null;
    }

    public boolean isCarousel() {
        return false;
    }

    public boolean isWidget() {
        return false;
    }

    public boolean isImpressed() {
        return false;
    }

    public boolean isOffline() {
        return false;
    }

    public long getExpiry() {
        return 0;
    }

    public int getFcap() {
        return 0;
    }
}
