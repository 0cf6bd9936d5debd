package com.ixvevel.colombia.android.adapters;

import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here): a Google ad (banner view or native ad) wrapped as a Colombia item; never made here, as none loads. */
public class GoogleNativeAd {
    private final Object ad;
    private final ColombiaAdManager.ITEM_TYPE itemType;
    private final Boolean fromGam;

    public GoogleNativeAd(Object ad, ColombiaAdManager.ITEM_TYPE itemType, Boolean fromGam) {
        this.ad = ad;
        this.itemType = itemType;
        this.fromGam = fromGam;
    }

    private ItemResponse itemResponse;

    public com.google.android.gms.ads.admanager.AdManagerAdView getAdManagerAdView() {
        return ad instanceof com.google.android.gms.ads.admanager.AdManagerAdView
                ? (com.google.android.gms.ads.admanager.AdManagerAdView) ad : null;
    }

    public ItemResponse getItemResponse() {
        return itemResponse;
    }

    public void setItemResponse(ItemResponse itemResponse) {
        this.itemResponse = itemResponse;
    }

    public Object getAd() {
        return ad;
    }

    public ColombiaAdManager.ITEM_TYPE getItemType() {
        return itemType;
    }
}
