package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: reports the clicks and events of served items; with none served, it handles nothing. */
public final class AdEventManager {
    public static final AdEventManager instance = new AdEventManager();
    public static final AdEventManager eventHandler = instance;

    private AdEventManager() {
    }

    public static AdEventManager getInstance() {
        return instance;
    }

    public boolean handleResponse(ItemResponse response, Item item) {
        return false;
    }

    public boolean handleClick(Item item, boolean isDeepLink) {
        return false;
    }

    public void triggerDEvent(CmItem item) {
    }

    public boolean handleDEvent(ItemResponse response, Item item) {
        return false;
    }

    public boolean handleImpression(ItemResponse response, Item item, Object view) {
        return false;
    }

    public void onItemVisible(Item item) {
    }

    public boolean performClick(Item item, boolean isDeepLink) {
        return false;
    }

    public void recordImpression(CmItem item) {
    }

    public void recordItemImpression(Item item, Object eventTag) {
    }
}
