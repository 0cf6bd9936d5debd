/*
 * Reads an error object's "errorCode" and "errorValue" strings from JSON. Null values and any
 * other keys are skipped, so either getter can return null.
 */
package com.ixvevel.np.data.model.error;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class ErrorMap implements IJsonModel {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorValue() {
        return errorValue;
    }

    private String errorValue;

    @Override
    public ErrorMap parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The null check comes first so a null code or value leaves the field unset instead of
            // making nextString fail.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("errorCode".equals(name)) {
                errorCode = reader.nextString();
            } else if ("errorValue".equals(name)) {
                errorValue = reader.nextString();
            }
            else{
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
