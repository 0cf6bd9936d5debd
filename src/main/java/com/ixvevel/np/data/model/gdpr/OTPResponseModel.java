/*
 * Reads "code", "message" and "error" from one JSON object into fields, exposing message and error
 * through getters. Null values and unknown keys are skipped, so the fields keep their defaults of
 * 0, null and false.
 */
package com.ixvevel.np.data.model.gdpr;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class OTPResponseModel implements IJsonModel {

    private int code;
    private String message;
    private boolean error;

    public OTPResponseModel() {
    }

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("code" .equals(key)) {
                // nextInt also parses a numeric string; a fraction or an out-of-range value throws
                // NumberFormatException out of parse.
                code = reader.nextInt();
            } else if ("message" .equals(key)) {
                message = reader.nextString();
            } else if ("error" .equals(key)) {
                // A missing "error" key gives false from getError, which cannot be told apart from
                // an explicit false.
                error = reader.nextBoolean();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public String getMessage() {
        return message;
    }

    public boolean getError() {
        return error;
    }
}
