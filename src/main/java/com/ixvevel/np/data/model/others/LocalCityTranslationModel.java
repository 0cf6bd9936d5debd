/*
 * Reads a JSON object and keeps only the string under its data key, which getData returns; if that
 * key is absent or null, it stays null. The value must be a string or number token, because
 * nextString rejects objects, arrays and booleans.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class LocalCityTranslationModel implements IJsonModel  {

    private String data;

    public String getData() {
        return data;
    }

    @Override
    public LocalCityTranslationModel parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("data".equals(name)) {
                data = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return this;
    }



}
