/*
 * Collects an event's name and urls through a fluent Builder, copies them into final fields at
 * build time, and serialises them as a JSON object with the keys event, shareUrl and feedUrl.
 */
package com.ixvevel.np.coke.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A tracking event: a name and the urls it concerns, sent as one JSON payload. */
public class CokeEvent {
    public final String eventName;
    public final String shareUrl;
    public final String feedUrl;

    private CokeEvent(Builder builder) {
        eventName = builder.eventName;
        shareUrl = builder.shareUrl;
        feedUrl = builder.feedUrl;
    }

    public String toJson() {
        try {
            // org.json's put with a null value removes the key, so any field left unset is absent
            // from the payload rather than written as null.
            return new JSONObject().put("event", eventName).put("shareUrl", shareUrl).put("feedUrl", feedUrl).toString();
        } catch (JSONException e) {
            // Falls back to an empty object so callers always receive parseable JSON.
            return "{}";
        }
    }

    public static class Builder {
        private String eventName;
        private String shareUrl;
        private String feedUrl;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        public Builder setFeedUrl(String feedUrl) {
            this.feedUrl = feedUrl;
            return this;
        }

        public CokeEvent build() {
            return new CokeEvent(this);
        }
    }
}
