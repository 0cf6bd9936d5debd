package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served here); no ad is ever served: where ads would show: a view group and its companion slots. */
public class BaseDisplayContainer {
    private ViewGroup adContainer;
    private Collection<CompanionAdSlot> companionSlots = new ArrayList<>();

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public Collection<CompanionAdSlot> getCompanionSlots() {
        return companionSlots;
    }

    public void setCompanionSlots(Collection<CompanionAdSlot> companionSlots) {
        this.companionSlots = companionSlots;
    }

    public void destroy() {
        adContainer = null;
    }
}
