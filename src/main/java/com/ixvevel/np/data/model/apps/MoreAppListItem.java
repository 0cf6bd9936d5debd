/*
 * Reads one JSON object for an app entry and keeps its title, package name, category and icon as
 * an ImageUrl. Keys with null values and keys it does not know are skipped. Once parsing ends,
 * release passes the stored title through UrlHelper.fromHtml.
 */
package com.ixvevel.np.data.model.apps;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;

import app.embed.UrlHelper;

public class MoreAppListItem
        implements IJsonModel {

    private ImageUrl imageUrl;
    private CharSequence title;
    private String packageName;
    private String category;
    private URLS urls;

    public MoreAppListItem(URLS urls) {
        this.urls = urls;
    }

    public String getCategory() {
        return category;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public MoreAppListItem parse(JsonReader reader)
            throws IOException {
        // Kept local because the icon is wrapped in an ImageUrl only after the whole object is
        // read; it stays null when "icn" is missing or null.
        String icn = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("tl".equals(name)) {
                // Stored as read; release converts it through UrlHelper.fromHtml after the object
                // has been read.
                title = reader.nextString();
            } else if ("pkg".equals(name)) {
                packageName = reader.nextString();
            } else if ("cat".equals(name)) {
                category = reader.nextString();
            } else if ("icn".equals(name)) {
                icn = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // Runs even when no "icn" key was seen, so imageUrl is non-null after parse but may wrap a
        // null string.
        imageUrl = new ImageUrl(icn, 0, 0, null);
        release();
        return this;
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public void release() {
        title = UrlHelper.fromHtml(title);
    }
}
