/*
 * Reads a response with a status string and a "langText" object. The "langText" object is handed
 * to TRANSLATIONS for parsing, and the result is exposed through getTranslations.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class LangConfigModel implements IJsonModel {
    private String status;
    private TRANSLATIONS translations;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                if ("status".equals(name)) {
                    status = reader.nextString();
                } else if ("langText".equals(name)) {
                    // The nested object is consumed entirely by TRANSLATIONS.parse, leaving the
                    // reader on the next key. If "langText" is missing or null, getTranslations
                    // returns null.
                    translations = new TRANSLATIONS().parse(reader);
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

    public TRANSLATIONS getTranslations() {
        return translations;
    }
}
