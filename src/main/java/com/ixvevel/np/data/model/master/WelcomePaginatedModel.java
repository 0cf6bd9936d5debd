/*
 * Reads one welcome page object by matching the "title", "subtitle" and "imageUrl" keys to the
 * fields of the same meaning. Every other key is skipped, so the page's parser is unaffected by
 * extra fields in the feed.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

/**
 * One page of the welcome tutorial: a title, a subtitle and an image. Keys the page does not know,
 * and null values, are skipped.
 */
public class WelcomePaginatedModel implements IJsonModel {
    private String title, subtitle, imageUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public WelcomePaginatedModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Testing for null before the key match lets each field stay null when its value is
            // null. A later duplicate key overwrites an earlier one, and a boolean, object or
            // array under a known key makes nextString throw.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("title".equals(name)) {
                title = reader.nextString();
            } else if ("subtitle".equals(name)) {
                subtitle = reader.nextString();
            } else if ("imageUrl".equals(name)) {
                imageUrl = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
