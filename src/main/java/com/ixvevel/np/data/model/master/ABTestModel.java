/*
 * Reads the A/B test object of the publication config into four string values, matching each by
 * its key and skipping any other key. A key that appears twice keeps its last value.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

/**
 * A/B test values of a publication config: "value" for outside ads, and the feed, show-ads and
 * WhatsApp-share variants. Each stays null when its key is absent or null.
 */
public class ABTestModel implements IJsonModel {
    private String value, feedValue, showAdsValue, whatsappShareValue;

    public String getValue() {
        return value;
    }

    public String getFeedValue() {
        return feedValue;
    }

    public String getShowAdsValue() {
        return showAdsValue;
    }

    public String getWhatsappShareValue() {
        return whatsappShareValue;
    }

    @Override
    public ABTestModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The null check comes before the key match, so a null for any key is skipped and the
            // matching field keeps its previous value, null on a fresh model.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("value".equals(name)) {
                // JsonReader's nextString returns a number as its text, but a boolean, object or
                // array under a known key throws here instead of being skipped.
                value = reader.nextString();
            } else if ("feed".equals(name)) {
                feedValue = reader.nextString();
            } else if ("show_ads".equals(name)) {
                showAdsValue = reader.nextString();
            } else if ("whatsapp_share".equals(name)) {
                whatsappShareValue = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
