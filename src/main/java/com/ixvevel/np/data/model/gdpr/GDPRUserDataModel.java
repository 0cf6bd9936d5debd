/*
 * Reads an "error" flag and a "message" string from one JSON object and exposes them through
 * getters. Unknown keys are skipped, and a null value keeps the default, which is false for error
 * and null for message.
 */
package com.ixvevel.np.data.model.gdpr;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class GDPRUserDataModel implements IJsonModel {

    private boolean error;
    private String message;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("error" .equals(key)) {
                // With a missing or null "error" key, getError returns false, the same as an
                // explicit false.
                error = reader.nextBoolean();
            } else if ("message" .equals(key)) {
                message = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
