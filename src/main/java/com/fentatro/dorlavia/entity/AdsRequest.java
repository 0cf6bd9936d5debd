/*
 * Describes one ad request through abstract getters: ad code, type, content type, section names,
 * keyword, position, template, referrer and flags. builder() returns the concrete builder from
 * AutoValue_AdsRequest.
 */
package com.fentatro.dorlavia.entity;

import com.fentatro.dorlavia.entity.articleShow.ads.AdType;

public abstract class AdsRequest {

      public abstract String getAdCode();
      public abstract AdType getType();
      public abstract AdContentType getAdContentType();
      public abstract String getSectionNameEng();
      public abstract String getSectionName();
      public abstract String getKeyWord();
      public abstract boolean isReturnItemUrl();
      public abstract boolean getSendAnalytics();
      public abstract String getCustomTemplateID();
      public abstract int getPosition();
      public abstract String getReferrerUrl();
      public abstract int getAdIdentifierID();
      public abstract boolean isBackFillRequest();


    /**
     * Presets five values before any caller setter runs: returnItemUrl, sendAnalytics and
     * backFillRequest start false, and position and adIdentifierID start at -1. A caller that
     * skips setPosition or setAdIdentifierID therefore gets -1 for them, so code reading these
     * values must accept -1.
     */
    public static Builder builder() {
        return new AutoValue_AdsRequest.Builder()
                .setReturnItemUrl(false)
                .setSendAnalytics(false)
                .setAdIdentifierID(-1)
                .setPosition(-1)
                .setBackFillRequest(false);
    }


    public static abstract class Builder {

        public abstract Builder setAdCode(String adCode);
        public abstract Builder setType(AdType type);
        public abstract Builder setAdContentType(AdContentType adContentType);
        public abstract Builder setSectionNameEng(String value);
        public abstract Builder setSectionName(String value);
        public abstract Builder setKeyWord(String keyWord);
        public abstract Builder setReturnItemUrl(boolean value);
        public abstract Builder setSendAnalytics(boolean sendAnalytics);
        public abstract Builder setCustomTemplateID(String value);
        public abstract Builder setPosition(int position);
        public abstract Builder setReferrerUrl(String referrerUrl);
        public abstract Builder setAdIdentifierID(int adIdentifierID);
        public abstract Builder setBackFillRequest(boolean value);

        public abstract AdsRequest build();

    }


    /**
     * Chooses among eight content kinds; each request carries one of them, set through
     * setAdContentType and read back with getAdContentType.
     */
    public enum  AdContentType {
        DFP_HEADER,
        DFP_FOOTER,
        DFP_DETAIL,
        CTN_COMPACT,
        CTN_MEDIUM,
        CTN,
        CTN_ATF_50,
        CTN_ATF_100,
    }

}
