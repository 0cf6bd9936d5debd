/*
 * Parses a small object holding a continent and a consent message into two string fields, and
 * skips nulls and any other keys.
 */
package com.ixvevel.np.data.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class GDPRData implements IJsonModel {

    private String continent;

    private String consentMessage;

    public String getConsentMessage() {
        return consentMessage;
    }

    public String getContinent() {
        return continent;
    }

    /**
     * Returns the same instance it filled, so new GDPRData().parse(reader) can be assigned
     * directly. A key that appears twice keeps the last value.
     */
    @Override
    public GDPRData parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("continent".equals(name)) continent = reader.nextString();
            else if ("consentMessage".equals(name))
                consentMessage = reader.nextString();
            else reader.skipValue();
        }
        reader.endObject();
        return  this;
    }
}
