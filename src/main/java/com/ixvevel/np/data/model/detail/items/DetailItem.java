package com.ixvevel.np.data.model.detail.items;

import android.net.Uri;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields that a photo, video or gallery detail feed gives for its item: "cap" caption, "su"
 * short url, "wu" web url, "fu" the item's own feed url and "images" (photo ids, each made into a
 * thumbnail url with the publication's urls).
 */
public abstract class DetailItem {
    private String caption;
    private String shortUrl;
    private String webUrl;
    private Uri feedUri;
    private final List<ImageInfo> images = new ArrayList<>();

    public String getCaption() {
        return caption;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public Uri getFeedUri() {
        return feedUri;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    DetailItem parse(JsonReader reader, URLS urls) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("cap".equals(name)) {
                caption = reader.nextString();
            } else if ("su".equals(name)) {
                shortUrl = reader.nextString();
            } else if ("wu".equals(name)) {
                webUrl = reader.nextString();
            } else if ("fu".equals(name)) {
                feedUri = Uri.parse(reader.nextString());
            } else if ("images".equals(name)) {
                reader.beginArray();
                while (reader.hasNext()) {
                    images.add(new ImageInfo(urls, reader.nextString()));
                }
                reader.endArray();
            } else if (!readField(name, reader, urls)) {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    /** Reads a field of the item's own kind; false leaves the value to be skipped. */
    boolean readField(String name, JsonReader reader, URLS urls) throws IOException {
        return false;
    }
}
