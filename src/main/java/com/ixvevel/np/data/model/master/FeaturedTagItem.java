/*
 * Reads one tag with a title and a deep link, skipping other keys and nulls. If both the deep link
 * and the source name given at construction are non-empty, it then stores the type code that the
 * deep-link parser returns.
 */
package com.ixvevel.np.data.model.master;

import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class FeaturedTagItem implements IJsonModel {
    /**
     * Source name passed as the first argument to the deep-link parser.
     */
    private String sourceName;
    private String title;
    private String deepLink;
    private int type;

    public FeaturedTagItem(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public FeaturedTagItem parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                if ("title".equals(name)) {
                    title = reader.nextString();
                } else if ("deeplink".equals(name)) {
                    deepLink = reader.nextString();
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so "deeplink" may come before or after
        // "title". type stays 0 when the parser returns null.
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
