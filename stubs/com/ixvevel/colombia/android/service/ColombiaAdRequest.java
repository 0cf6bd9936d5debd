package com.ixvevel.colombia.android.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the Colombia ad SDK (com.ixvevel.colombia, not served here); no ad is ever served: a request of one or more ad slots, with its targeting. */
public class ColombiaAdRequest extends BaseAdRequest {
    private final ColombiaAdManager adManager;
    private final List<PublisherAdRequest> requests;
    private final Map<String, String> customAudience;
    private final String referer;
    private final boolean testMode;

    private ColombiaAdRequest(Builder builder) {
        this.adManager = builder.adManager;
        this.requests = new ArrayList<>(builder.requests);
        this.customAudience = new HashMap<>(builder.customAudience);
        this.referer = builder.referer;
        this.testMode = builder.testMode;
    }

    public ColombiaAdManager getAdManager() {
        return adManager;
    }

    public List<PublisherAdRequest> getRequests() {
        return requests;
    }

    public Map<String, String> getCustomAudience() {
        return customAudience;
    }

    public String getReferer() {
        return referer;
    }

    public boolean isTestMode() {
        return testMode;
    }

    public static class Builder {
        private final ColombiaAdManager adManager;
        private final List<PublisherAdRequest> requests = new ArrayList<>();
        private final Map<String, String> customAudience = new HashMap<>();
        private String referer;
        private boolean testMode;

        public Builder(ColombiaAdManager adManager) {
            this.adManager = adManager;
        }

        public Builder addRequest(PublisherAdRequest request) {
            requests.add(request);
            return this;
        }

        public Builder addCustomAudience(String key, String value) {
            customAudience.put(key, value);
            return this;
        }

        public Builder addReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public ColombiaAdRequest build() {
            return new ColombiaAdRequest(this);
        }
    }
}
