package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the callbacks of an ad request; here every request ends in onItemRequestFailed. */
public abstract class AdListener {

    public void onItemLoaded(ColombiaAdRequest request, ItemResponse itemResponse) {
    }

    public void onItemRequestFailed(ColombiaAdRequest request, ItemResponse itemResponse, Exception e) {
    }

    public boolean onItemClick(Item item) {
        return false;
    }

    public void onMediaItemClicked(Item item) {
    }
}
