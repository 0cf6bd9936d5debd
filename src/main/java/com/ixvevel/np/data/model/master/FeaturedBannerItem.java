/*
 * Parses a featured banner with a title, color, image, deep link and a nested list of tag items.
 * It passes its own source name down to each tag, so the tags resolve their deep links the same
 * way. After the object is read, it derives a type code from its own deep link.
 */
package com.ixvevel.np.data.model.master;

import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.util.ArrayList;

public class FeaturedBannerItem implements IJsonModel {
    /**
     * Source name handed to the deep-link parser and to each FeaturedTagItem. When it is empty, no
     * type code is computed here or in the tags.
     */
    private String sourceName;
    private String title, color, image;
    private String deepLink;
    private ArrayList<FeaturedTagItem> tags;
    private int type;

    public FeaturedBannerItem(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getColor() {
        return color;
    }

    public ArrayList<FeaturedTagItem> getTags() {
        return tags;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public FeaturedBannerItem parse(JsonReader reader) throws IOException {

        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                switch (name) {
                    case "title":
                        title = reader.nextString();
                        break;
                    case "color":
                        color = reader.nextString();
                        break;
                    case "image":
                        image = reader.nextString();
                        break;
                    case "deeplink":
                        deepLink = reader.nextString();
                        break;
                    case "tags":
                        // A fresh list is made each time "tags" is seen, so the last "tags" array
                        // wins. When the key is absent or null, getTags returns null, not an empty
                        // list.
                        tags = new ArrayList<>();
                        reader.beginArray();

                        while (reader.hasNext()) {
                            // Each element is parsed in place from the shared reader, which leaves
                            // the reader at the next element or at the array end.
                            FeaturedTagItem tagItem = new FeaturedTagItem(sourceName);
                            tagItem.parse(reader);
                            tags.add(tagItem);
                        }

                        reader.endArray();
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        // Resolved after endObject, so key order does not matter. type stays 0 if the link or the
        // source name is empty, or if the parser returns null.
        if (!TextUtils.isEmpty(deepLink) && !TextUtils.isEmpty(sourceName)) {
            DeeplinkParser deepLinkParser = new DeeplinkParser();
            DeeplinkData deepLinkData = deepLinkParser.parse(sourceName, deepLink);
            if (null != deepLinkData) {
                type = deepLinkData.getTypeCode();
            }
        }
        return this;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
