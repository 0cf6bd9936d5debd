package com.ixvevel.colombia.android.service;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: one ad slot of a request, with the listener that hears how it ends. */
public class PublisherAdRequest {
    private final Long adUnitId;
    private final int position;
    private final String sectionId;
    private final AdListener adListener;

    private PublisherAdRequest(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.position = builder.position;
        this.sectionId = builder.sectionId;
        this.adListener = builder.adListener;
    }

    public Long getAdUnitId() {
        return adUnitId;
    }

    public int getPosition() {
        return position;
    }

    public String getSectionId() {
        return sectionId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public static class Builder {
        private final Long adUnitId;
        private final int position;
        private final String sectionId;
        private final AdListener adListener;

        public Builder(Long adUnitId, int position, String sectionId, AdListener adListener) {
            this.adUnitId = adUnitId;
            this.position = position;
            this.sectionId = sectionId;
            this.adListener = adListener;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
