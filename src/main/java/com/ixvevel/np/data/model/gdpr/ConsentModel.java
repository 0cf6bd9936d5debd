/*
 * Fills itself from one JSON object holding an "agree" flag and the "productCode" and
 * "consentText" strings, and skips any other key. A null value leaves its field at the default
 * (false or null). parse returns this, so GDPRConsentListModel can create and parse a consent in
 * one expression.
 */
package com.ixvevel.np.data.model.gdpr;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ConsentModel implements IJsonModel {

    private boolean agree;
    private String productCode;
    private String consentText;

    @Override
    public ConsentModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("agree".equals(key)) {
                // nextBoolean needs a JSON true or false; a quoted "true" makes it throw
                // IllegalStateException.
                agree = reader.nextBoolean();
            } else if ("productCode".equals(key)) {
                productCode = reader.nextString();
            } else if ("consentText".equals(key)) {
                consentText = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
