package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: one ad slot of a request, waiting for its item response. */
public class AdRequestResponse {
    private final PublisherAdRequest request;
    private final String adSlot;
    private final String placementId;
    private final AdSize[] gamAdSizes;
    private final int requestCode;
    private ItemResponse response;

    /** Told when a slot fails. */
    public interface FailureCallback {
        void onFailure(ColombiaAdRequest request, ItemResponse itemResponse, Exception e);
    }

    public AdRequestResponse(PublisherAdRequest request, String adSlot, String placementId, AdSize[] gamAdSizes,
            int requestCode) {
        this.request = request;
        this.adSlot = adSlot;
        this.placementId = placementId;
        this.gamAdSizes = gamAdSizes;
        this.requestCode = requestCode;
    }

    public AdListener getAdListener() {
        return request.getAdListener();
    }

    public Long getAdUnitId() {
        return request.getAdUnitId();
    }

    public int getPosition() {
        return request.getPosition();
    }

    public String getSectionId() {
        return request.getSectionId();
    }

    public String getAdSlot() {
        return adSlot;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdSize[] getGamAdSizes() {
        return gamAdSizes;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ItemResponse getResponse() {
        return response;
    }

    public void setResponse(ItemResponse response) {
        this.response = response;
    }
}
