/*
 * Reads one image entry of a detail response: "id" into imageId, "dm" into domain, "tn" into
 * thumbnail and "cap" into caption, all as strings. JSON nulls and unknown keys are skipped and
 * leave those fields null. The fields are protected, so subclasses can read them directly.
 */
package com.ixvevel.np.data.model.news.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class DETAILIMAGEV3 implements IJsonModel {
    protected String domain;
    protected String thumbnail;
    protected String caption;
    protected String imageId;

    public String getCaption() {
        return caption;
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public DETAILIMAGEV3 parse(JsonReader jr) throws IOException, ParseException {
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }

            if ("id".equals(key)) {
                imageId = jr.nextString();
                continue;
            }
            if ("dm".equals(key)) {
                domain = jr.nextString();
                continue;
            }
            if ("tn".equals(key)) {
                thumbnail = jr.nextString();
                continue;
            }
            if ("cap".equals(key)) {
                caption = jr.nextString();
                continue;
            }


            jr.skipValue();
        }

        jr.endObject();
        return this;
    }

    public String getDomain() {
        return domain;
    }
}
