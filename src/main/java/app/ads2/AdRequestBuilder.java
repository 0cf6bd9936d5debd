/*
 * Describes a fluent builder for ad requests: each setter returns the builder so calls chain,
 * build produces an Ad, and mergeParams, getAdPath and getId expose request details.
 * Implementations decide how the values are used.
 */
package app.ads2;

import java.util.HashMap;

public interface AdRequestBuilder {
    /**
     * Plain width and height pair; DfpBannerAd.setAdSizes turns each one into an AdSize with the
     * same numbers.
     */
    class AdSizeSpec {
        public final int width;
        public final int height;

        public AdSizeSpec(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    AdRequestBuilder setNonPersonalized(boolean value);

    Ad build();

    AdRequestBuilder setParams(HashMap<String, String> params);

    AdRequestBuilder setRestrictedProcessing(boolean value);

    String getAdPath();

    AdRequestBuilder setTestMode(boolean enabled);

    AdRequestBuilder setContentUrl(String url);

    int getId();

    AdRequestBuilder setAdSlot(String adSlot);

    AdRequestBuilder setCategory(String category);

    AdRequestBuilder setLayoutId(int layoutId);

    AdRequestBuilder setCallback(AdTarget callback);

    AdRequestBuilder setDebugEnabled(boolean enabled);

    AdRequestBuilder setKeyword(String keyword);

    AdRequestBuilder setAdCount(int count);

    AdRequestBuilder setCustomId(String customId);

    AdRequestBuilder setAdSizes(AdSizeSpec[] sizes);

    AdRequestBuilder setSlotId(String slotId);

    AdRequestBuilder setSiteId(String siteId);

    AdRequestBuilder setPublisherId(String publisherId);

    AdRequestBuilder setDomain(String domain);

    HashMap<String, String> mergeParams(HashMap<String, String> params);
}
