/*
 * Parses one banner object into an image, a caption and a deep link. From the image path and the
 * URL settings passed in, it builds two image forms. Once the object is fully read, it derives a
 * deep-link type code from the source name.
 */
package com.ixvevel.np.data.model.master;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import java.io.IOException;

import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;
import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;

public class CustomBannerItem implements IJsonModel {
    /**
     * URL settings that turn the raw image path into full image URLs. They must be non-null
     * whenever the JSON has an "image" key, because photoUrl() is called on them.
     */
    private final URLS urls;
    private final String sourceName;
    private ImageUrlData imageUrlData;
    private String deepLink;
    private ImageUrl imageUrl;
    private String caption;
    private int deepLinkType;

    public CustomBannerItem(String sourceName, URLS urls) {
        this.sourceName = sourceName;
        this.urls = urls;
    }

    public String getCaption() {
        return caption;
    }

    @Override
    public CustomBannerItem parse(JsonReader reader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                switch (name) {
                    case "image":
                        String img = reader.nextString();
                        imageUrl = UrlHelper.getDefaultImageUrl(urls,img);
                        // Builds the sized form from the photo base URL, the same path and a
                        // full-width 4:3 size, next to the default URL built on the line above.
                        imageUrlData = ImageUrlFactory.create(new ImageUrlConfig(urls.photoUrl(),img, ImageSizeConfig.FullWidth4X3.INSTANCE));
                        break;
                    case "caption":
                        caption = reader.nextString();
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

        // Runs after endObject, so the result does not depend on key order. The type code stays 0
        // when either string is empty or null, or when the parser returns null.
        if (!TextUtils.isEmpty(deepLink) && !TextUtils.isEmpty(sourceName)) {
            DeeplinkParser deepLinkParser = new DeeplinkParser();
            DeeplinkData deepLinkData = deepLinkParser.parse(sourceName, deepLink);
            if (null != deepLinkData) {
                deepLinkType = deepLinkData.getTypeCode();
            }
        }

        return this;
    }

    public ImageUrlData getImageUrlData() {
        return imageUrlData;
    }

    public String getDeepLink() {
        return deepLink;
    }
}
