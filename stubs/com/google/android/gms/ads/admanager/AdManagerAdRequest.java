package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here); no ad is ever served: the targeting of an ad request: keywords, custom targeting and network extras. */
public class AdManagerAdRequest {
    private final List<String> keywords;
    private final Map<String, String> customTargeting;
    private final Map<Class<?>, Bundle> networkExtras;
    private final String contentUrl;

    private AdManagerAdRequest(Builder builder) {
        keywords = new ArrayList<>(builder.keywords);
        customTargeting = new HashMap<>(builder.customTargeting);
        networkExtras = new HashMap<>(builder.networkExtras);
        contentUrl = builder.contentUrl;
    }

    /**
     * Keywords are kept in a list, in the order added and with duplicates, while the SDK's request
     * keeps them as a set.
     */
    public List<String> getKeywords() {
        return keywords;
    }

    public Bundle getCustomTargeting() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : customTargeting.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public static class Builder {
        private final List<String> keywords = new ArrayList<>();
        private final Map<String, String> customTargeting = new HashMap<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private String contentUrl;

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
