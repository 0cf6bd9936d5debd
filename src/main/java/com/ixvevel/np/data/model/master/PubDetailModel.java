/*
 * Splits a publication detail object into URL settings from "urls" and publication config from
 * "pub_specific", each parsed by its own model. Other keys and nulls are skipped.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class PubDetailModel implements IJsonModel {
    private URLS urls;
    private PUBCONFIG pubConfig;

    public PUBCONFIG getPubConfig() {
        return pubConfig;
    }

    public URLS getUrls() {
        return urls;
    }

    @Override
    public PubDetailModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                if ("urls".equals(name)) {
                    // Each nested model consumes its whole object from the shared reader, so the
                    // loop resumes at the next key. A missing key leaves its getter returning
                    // null.
                    urls = new URLS().parse(reader);
                } else if ("pub_specific".equals(name)) {
                    pubConfig = new PUBCONFIG().parse(reader);
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
