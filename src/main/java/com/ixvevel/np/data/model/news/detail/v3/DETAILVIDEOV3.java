/*
 * Reads one video entry of a detail response into a DetailBlock, reusing its inherited fields. It
 * adds a publish url, a YouTube id and a resolved id. The resolved id is chosen only after the
 * object is closed, so getResolvedId means something only after parse has returned.
 */
package com.ixvevel.np.data.model.news.detail.v3;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.news.detail.DetailBlock;

import java.io.IOException;
import java.text.ParseException;

public class DETAILVIDEOV3 extends DetailBlock implements IJsonModel {
    private String publishUrl;
    private String youtubeId;
    private String resolvedId;

    public String getPublishUrl() {
        return publishUrl;
    }

    @Override
    public DETAILVIDEOV3 parse(JsonReader jr) throws IOException, ParseException {
        // Kept local because only resolvedId needs it, once the whole object has been read.
        String imageId = null;
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }

            // Keys go into the inherited fields as they stand: "id" into url, "dm" into text, "tn"
            // through MediaType.parseMediaType into kind, and "cap" into id.
            if ("id".equals(key)) {
                url = jr.nextString();
                continue;
            }
            if ("dm".equals(key)) {
                text = jr.nextString();
                continue;
            }
            if ("tn".equals(key)) {
                kind = MediaType.parseMediaType(jr.nextString());
                continue;
            }

            if ("cap".equals(key)) {
                id = jr.nextString();
                continue;
            }

            if ("pu".equals(key)) {
                publishUrl = jr.nextString();
                continue;
            }

            if ("yt".equals(key)) {
                youtubeId = jr.nextString();
                continue;
            }

            if ("imageid".equals(key)) {
                imageId = jr.nextString();
                continue;
            }

            jr.skipValue();
        }
        jr.endObject();
        // falls back to the "id" value when no image id was given
        resolvedId = TextUtils.isEmpty(imageId) ? url : imageId;
        return this;
    }

    public boolean hasYoutube() {
        // True when "yt" held a non-empty string; a null or empty value gives false.
        return !TextUtils.isEmpty(youtubeId);
    }

    /**
     * With "id":"v1" and no "imageid", or "imageid":"", this returns "v1". With "imageid":"i9" it
     * returns "i9".
     */
    public String getResolvedId() {
        return resolvedId;
    }
}
