/*
 * Parses one photo item of a photo story from a JSON object. It keeps the id, headline and caption
 * for the getters and stores the other recognised keys in private fields. parse reads the
 * name/value pairs in any order and skips null values and unknown keys. It then runs release, so
 * the caption held afterwards is the result of UrlHelper.fromHtml rather than the raw string.
 */
package com.ixvevel.np.data.model.news.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import app.ads.model.AdModelBase;

import java.io.IOException;
import java.text.ParseException;

import app.embed.UrlHelper;

public class PHOTOSTORYDETAILITEMV3 extends AdModelBase implements IJsonModel {

    private String headline, id, imageId, webUrl, dm, dl;
    private CharSequence caption;

    public String getHeadline() {
        return headline;
    }

    public String getId() {
        return id;
    }

    public CharSequence getCaption() {
        return caption;
    }

    @Override
    public PHOTOSTORYDETAILITEMV3 parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            // A null value is consumed and the field keeps its previous value, which is null on a
            // fresh instance. Skipping it keeps the reader aligned on the next name.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();

            } else if ("id".equals(name)) {
                this.id = reader.nextString();
            } else if ("dl".equals(name)) {
                this.dl = reader.nextString();
            } else if ("imageid".equals(name)) {
                this.imageId = reader.nextString();
            } else if ("cap".equals(name)) {
                this.caption = reader.nextString();
            } else if ("wu".equals(name)) {
                this.webUrl = reader.nextString();
            } else if ("hl".equals(name)) {
                this.headline = reader.nextString();
            } else if ("dm".equals(name)) {
                this.dm = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        // release runs last so that the caption it converts is the one just read. Without a cap
        // key, fromHtml receives null.
        release();

        return this;
    }

    @Override
    public void release() {
        this.caption = UrlHelper.fromHtml(this.caption);
    }
}
