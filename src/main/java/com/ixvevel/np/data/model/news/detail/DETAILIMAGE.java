/*
 * Parses one image block of a detail payload into the inherited DetailBlock fields and, when an
 * image id is present, derives two image references from it using the injected URLS. The id key
 * fills url, dm fills text, tn fills kind through MediaType.parseMediaType, and cap fills id,
 * which setCaption can overwrite later. The derivation runs inside parse after the key loop, so
 * getImageUrl and getImageUrlData stay null until parse has seen a non-empty id.
 */
package com.ixvevel.np.data.model.news.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import image.ImageSizeConfig;
import image.ImageUrlConfig;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;

import app.embed.ImageUrlFactory;
import app.embed.UrlHelper;

public class DETAILIMAGE extends DetailBlock implements IJsonModel {

    private ImageUrlData imageUrlData;
    private final URLS urls;
    private ImageUrl imageUrl;

    public DETAILIMAGE(URLS urls) {
        this.urls = urls;
    }

    public ImageUrlData getImageUrlData() {
        return imageUrlData;
    }

    /**
     * Pairs the photo url from URLS with the given image id at the ListSmall size; it is used only
     * when url is non-empty.
     */
    private ImageUrlConfig buildRequest(String url) {
        return new ImageUrlConfig(urls.photoUrl(), url, ImageSizeConfig.ListSmall.INSTANCE);
    }

    @Override
    public DETAILIMAGE parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("id".equals(name)) {
                url = reader.nextString();
            } else if ("dm".equals(name)) {
                text = reader.nextString();
            } else if ("tn".equals(name)) {
                kind = MediaType.parseMediaType(reader.nextString());
            } else if ("cap".equals(name)) {
                id = reader.nextString();
            } else {
                reader.skipValue();
            }
        }

        // An absent or empty id skips both derivations, leaving imageUrl and imageUrlData null;
        // MOVIEDETAILITEM.getImageData then passes that null on.
        if (!TextUtils.isEmpty(url)) {
            imageUrl = UrlHelper.getDefaultImageUrl(urls, url);

            ImageUrlConfig request = buildRequest(url);
            imageUrlData = ImageUrlFactory.create(request);
        }

        reader.endObject();
        return this;
    }

    /**
     * Overwrites the value read from the cap key, since both live in the same inherited field.
     */
    public void setCaption(String caption) {
        id = caption;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}
