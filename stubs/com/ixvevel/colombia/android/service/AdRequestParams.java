package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: the parameters that an item response keeps of its request. */
public class AdRequestParams {
    private Object videoAutoPlay;
    private ColombiaAdManager adManager;
    private AdListener adListener;
    private int requestCode;
    private Long adUnitId;
    private int position;
    private String sectionId;

    public AdRequestParams setVideoAutoPlay(Object videoAutoPlay) {
        this.videoAutoPlay = videoAutoPlay;
        return this;
    }

    public AdRequestParams setAdManager(ColombiaAdManager adManager) {
        this.adManager = adManager;
        return this;
    }

    public AdRequestParams setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AdRequestParams setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AdRequestParams setAdSlotParam(Long adUnitId, int position, String sectionId) {
        this.adUnitId = adUnitId;
        this.position = position;
        this.sectionId = sectionId;
        return this;
    }

    public ColombiaAdManager getAdManager() {
        return adManager;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Long getAdUnitId() {
        return adUnitId;
    }
}
