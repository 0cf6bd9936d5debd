/*
 * Parses one gallery photo object into a caption and a full image url built from its photo id,
 * skipping unknown keys and null values.
 */
package com.ixvevel.np.data.model.detail.items;

import android.util.JsonReader;
import android.util.JsonToken;

import app.embed.UrlHelper;

import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;

/** One photo of a gallery: "cap" caption and "imageid". */
public class GalleryPhoto {
    /**
     * Starts as an empty string, and nextString never returns null, so the caption is never null
     * even when "cap" is absent or null.
     */
    private CharSequence caption = "";
    private String imageUrl;

    public CharSequence getCaption() {
        return caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * A key that appears twice keeps its last value. A null "cap" or "imageid" falls to the skip
     * branch and leaves the field as it was.
     */
    GalleryPhoto parse(JsonReader reader, URLS urls) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("cap".equals(name) && reader.peek() != JsonToken.NULL) {
                caption = reader.nextString();
            } else if ("imageid".equals(name) && reader.peek() != JsonToken.NULL) {
                // Stays null when "imageid" is absent, since the url is only built here.
                imageUrl = UrlHelper.buildPhotoUrl(urls, reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
