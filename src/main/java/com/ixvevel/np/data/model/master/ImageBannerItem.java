/*
 * Parses an image banner with a title, description, image, thumbnail, call-to-action text and deep
 * link. Once the object is read, it sets a numeric type from the deep link. A getter returns each
 * value.
 */
package com.ixvevel.np.data.model.master;

import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class ImageBannerItem implements IJsonModel {
    /**
     * Both the field and the key are spelled "tittle", so the JSON must use that key for getTittle
     * to return a value.
     */
    private String tittle, deepLink, image, description, thumbnail, ctaText;
    private int type;
    private String sourceName;

    public ImageBannerItem(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTittle() {
        return tittle;
    }

    public String getDeepLink() {
        return deepLink;
    }

    /**
     * Returns the parser's type code only when parse found a non-empty deep link, the source name
     * was non-empty and the parser returned data; otherwise it returns 0.
     */
    public int getType() {
        return type;
    }

    @Override
    public ImageBannerItem parse(JsonReader reader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            // Null values are skipped rather than stored, so each string field stays null both
            // when its key is absent and when it is JSON null.
            if (reader.peek() != JsonToken.NULL) {
                switch (key) {
                    case "image":
                        image = reader.nextString();
                        break;
                    case "tittle":
                        tittle = reader.nextString();
                        break;
                    case "description":
                        description = reader.nextString();
                        break;
                    case "thumbnail":
                        thumbnail = reader.nextString();
                        break;
                    case "ctaText":
                        ctaText = reader.nextString();
                        break;
                    case "deeplink":
                        deepLink = reader.nextString();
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

        // Done after endObject, so the JSON may list "deeplink" anywhere in the object.
        if (!TextUtils.isEmpty(deepLink) && !TextUtils.isEmpty(sourceName)) {
            DeeplinkParser deepLinkParser = new DeeplinkParser();
            DeeplinkData deepLinkData = deepLinkParser.parse(sourceName, deepLink);
            if (null != deepLinkData) {
                type = deepLinkData.getTypeCode();
            }
        }
        return this;
    }
}
