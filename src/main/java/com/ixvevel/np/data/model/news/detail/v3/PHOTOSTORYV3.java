/*
 * Unwraps the photo story response: parse looks for the it key, hands its object to
 * PHOTOSTORYDETAILV3 and skips every other key. A response without a non-null it object fails with
 * EmptyDataSetException, after the outer object has been fully read.
 */
package com.ixvevel.np.data.model.news.detail.v3;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class PHOTOSTORYV3 implements IJsonModel {

    private PHOTOSTORYDETAILV3 detail;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, EmptyDataSetException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();

            } else if ("it".equals(name)) {
                // An EmptyDataSetException from the detail parse propagates out of this method
                // unchanged, before the outer object is closed.
                this.detail = new PHOTOSTORYDETAILV3().parse(reader);
            }
            else
                reader.skipValue();
        }
        reader.endObject();

        if (detail == null)
            throw new EmptyDataSetException("photostorydetail is null");

        return this;
    }

    public PHOTOSTORYDETAILV3 getDetail() {
        return detail;
    }
}
