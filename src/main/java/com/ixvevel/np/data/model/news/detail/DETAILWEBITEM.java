/*
 * Parses a web item object key by key into string fields plus one float, and maps them onto the
 * GenericDetailItem accessors, several of which return a field other than the one their name
 * suggests. The protected rating, content type and genre fields are exposed by the
 * MOVIEDETAILWEBITEM subclass.
 */
package com.ixvevel.np.data.model.news.detail;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;

import java.io.IOException;
import java.text.ParseException;

import app.embed.UrlHelper;

public class DETAILWEBITEM implements GenericDetailItem, IJsonModel {
    private String uid;
    private String wu;
    private String deepLink;
    private String domain;
    private String headline;
    /**
     * Protected so the subclass can expose these three values through its own getters.
     */
    protected float rating;
    protected String contentType;
    protected String genre;
    private String mediaType;
    private String imageId;
    private String pageName;
    private String category;

    public DETAILWEBITEM() {}

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("id".equals(name)) {
                uid = reader.nextString();
            } else if ("dm".equals(name)) {
                domain = reader.nextString();
            } else if ("hl".equals(name)) {
                headline = reader.nextString();
            } else if ("dl".equals(name)) {
                deepLink = reader.nextString();
            } else if ("wu".equals(name)) {
                wu = reader.nextString();
            } else if ("imageid".equals(name)) {
                imageId = reader.nextString();
            } else if ("cr".equals(name)) {
                // Float.parseFloat throws NumberFormatException on text such as "" or "n/a", and
                // that ends the whole parse; numeric JSON tokens work because nextString returns
                // their text.
                rating = Float.parseFloat(reader.nextString());
            } else if ("ct".equals(name)) {
                contentType = reader.nextString();
            } else if ("gn".equals(name)) {
                genre = reader.nextString();
            } else if ("m".equals(name)) {
                mediaType = reader.nextString();
            } else if ("pn".equals(name)) {
                pageName = reader.nextString();
            } else if ("category".equals(name)) {
                category = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    /**
     * Builds its result on every call from the wu value with frmapp=yes added through UrlHelper;
     * it does not return the parsed hl value, which getTitle returns instead.
     */
    @Override
    public String getHeadline() {
        return UrlHelper.appendQueryParam(wu, "frmapp", "yes");
    }

    /**
     * Returns "" rather than null when m was absent or empty.
     */
    @Override
    public String getByline() {
        return TextUtils.isEmpty(mediaType) ? "" : mediaType;
    }

    @Override
    public CharSequence getSummary() {
        return null;
    }

    @Override
    public String getTitle() {
        return headline;
    }

    /**
     * The body is the category value.
     */
    @Override
    public String getBody() {
        return category;
    }

    /**
     * A new ImageUrlData is made on every call with imageId in all three positions, even when
     * imageId is null.
     */
    @Override
    public ImageUrlData getImageData() {
        return new ImageUrlData(imageId,imageId,imageId);
    }

    @Override
    public String getSourceUrl() {
        return null;
    }

    @Override
    public String getUID() {
        return uid;
    }

    /**
     * getMessage returns the dm value and getSlug returns the pn value.
     */
    @Override
    public String getMessage() {
        return domain;
    }

    @Override
    public String getSlug() {
        return pageName;
    }

    /**
     * The footer is the raw image id, and the tag below is the dl deep link.
     */
    @Override
    public String getFooter() {
        return imageId;
    }

    @Override
    public String getTag() {
        return deepLink;
    }
}
