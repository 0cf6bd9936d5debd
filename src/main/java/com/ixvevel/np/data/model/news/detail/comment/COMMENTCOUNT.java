/*
 * Parses a small object holding a comment id ("id") and a comment count ("cc"), both read as
 * strings, and converts the count to an int on request.
 */
package com.ixvevel.np.data.model.news.detail.comment;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class COMMENTCOUNT implements IJsonModel {

    private String commentId;//id

    private String commentCount;//cc

    @Override
    public IJsonModel parse(JsonReader jr) throws IOException, ParseException {
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            //check null item
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }

            if ("id".equals(key)) {
                commentId = jr.nextString();
                continue;
            }
            if ("cc".equals(key)) {
                commentCount = jr.nextString();
                continue;
            }
            jr.skipValue();
        }
        jr.endObject();
        return this;
    }

    public int getCount() {
        // A null or empty count gives 0. Otherwise Integer.parseInt applies, so "12" gives 12 and
        // a non-numeric value throws NumberFormatException.
        if (TextUtils.isEmpty(commentCount)) {
            return 0;
        }
        return Integer.parseInt(commentCount);
    }
}
