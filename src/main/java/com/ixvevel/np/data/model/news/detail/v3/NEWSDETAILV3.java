/*
 * Wraps a news detail response. The "it" object is parsed into a NEWSDETAILITEMV3, and every other
 * key is skipped.
 */
package com.ixvevel.np.data.model.news.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class NEWSDETAILV3 implements IJsonModel {
    private NEWSDETAILITEMV3 item;

    @Override
    public IJsonModel parse(JsonReader jr) throws IOException, ParseException, EmptyDataSetException {
        jr.beginObject();
        while (jr.hasNext()) {
            String key = jr.nextName();
            if (jr.peek() == JsonToken.NULL) {
                jr.skipValue();
                continue;
            }
            if ("it".equals(key)) {
                item = new NEWSDETAILITEMV3().parse(jr);
                continue;
            }
            jr.skipValue();
        }
        jr.endObject();
        // A missing or null "it" leaves item null, so parse throws EmptyDataSetException. After a
        // normal return, getItem is never null.
        if (item == null) {
            throw new EmptyDataSetException("newsdetailitem is null");
        }
        return this;
    }

    public NEWSDETAILITEMV3 getItem() {
        return item;
    }

}
