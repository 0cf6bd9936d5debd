/*
 * Ad slot model placed within a story. It carries an ad unit id, a slot index, a DFP size type and
 * an integer type code, all set through setters.
 */
package com.ixvevel.np.data.model.news.detail.storymodels;

import app.ads.model.AdModelBase;

public class StoryAdViewItem extends AdModelBase {
    private DfpAdType adType;
    private String adUnitId;
    private int slotIndex;
    private boolean enabled;

    private String trackingUrl;
    private int adTypeCode;

    public enum DfpAdType {
        DFP_2, DFP_50, DFP_100, DFP_250
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public DfpAdType getDfpAdType() {
        return adType;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdTypeCode(int adTypeCode) {
        this.adTypeCode = adTypeCode;
    }

    /**
     * Returns the integer code from setAdTypeCode, not the DfpAdType chosen by setAdType.
     */
    public int getAdType() {
        return adTypeCode;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public void setAdType(String adTypeStr) {
        // Matching ignores case, so "DFP_100" gives DFP_100. Null, the empty string and any
        // unknown value such as "dfp_300" fall through to DFP_250.
        if ("dfp_50".equalsIgnoreCase(adTypeStr)) {
            this.adType = DfpAdType.DFP_50;
        } else if ("dfp_100".equalsIgnoreCase(adTypeStr)) {
            this.adType = DfpAdType.DFP_100;
        } else if ("dfp_2".equalsIgnoreCase(adTypeStr)) {
            this.adType = DfpAdType.DFP_2;
        } else {
            this.adType = DfpAdType.DFP_250;
        }
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    @Override
    public void release() {}
}
