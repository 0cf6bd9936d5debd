/*
 * Parses the top-level wrapper, which holds a status string and a data object that is passed on to
 * ADSPREFS.
 */
package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class AdDetailModel implements IJsonModel {

    private String status;

    private ADSPREFS data;

    /**
     * Null when the input had no data key or data was null, so check it before reading ads from
     * it.
     */
    public ADSPREFS getData() {
        return data;
    }

    /**
     * Reads keys in any order and skips unknown ones, so only status and data affect the result.
     */
    @Override
    public AdDetailModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("status".equals(name)) {
                status = reader.nextString();

            }else if ("data".equals(name)) {
                data = (new ADSPREFS()).parse(reader);

            } else reader.skipValue();
        }


        reader.endObject();
        return this;
    }
}
