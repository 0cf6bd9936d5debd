/*
 * Reads the header of a detail page from a JSON object. ctext and msName become text and name,
 * createDate is reformatted through UrlHelper.formatDisplayDate as it is read, and
 * selriTiaShortnerUrl is stored. After the object is closed, parse calls release, which passes
 * text and name through UrlHelper.fromHtml.
 */
package com.ixvevel.np.data.model.selritia;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

import app.embed.UrlHelper;

public class SelriTiaContainer implements IJsonModel {
    /**
     * Held as a CharSequence so the value returned by UrlHelper.fromHtml can replace the raw
     * string.
     */
    private CharSequence text;
    private CharSequence name;
    private String createDate;

    @SuppressWarnings("unused")
    private String shortUrl;

    public String getCreateDate() {
        return createDate;
    }

    public CharSequence getText() {
        return text;
    }

    public CharSequence getName() {
        return name;
    }

    @Override
    public SelriTiaContainer parse(JsonReader r) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            String n = r.nextName();
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }

            if ("ctext".equals(n)) {
                text = r.nextString();
                continue;

            }
            if ("msName".equals(n)) {
                name = r.nextString();
                continue;

            }
            if ("selriTiaShortnerUrl".equals(n)) {
                shortUrl = r.nextString();
                continue;

            }
            if ("createDate".equals(n)) {
                createDate = UrlHelper.formatDisplayDate(r.nextString());
                continue;

            } else {
                r.skipValue();
            }
        }
        r.endObject();
        release();

        return this;
    }

    @Override
    public void release() {
        // Runs on whatever text and name hold, including null when those keys were absent or null
        // in the JSON.
        text = UrlHelper.fromHtml(text);
        name = UrlHelper.fromHtml(name);
    }
}
