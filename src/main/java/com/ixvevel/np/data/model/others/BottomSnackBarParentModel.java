/*
 * Reads the outer snack bar response and parses its data object into a BottomSnackBarData.
 * configure must run before parse, because parse passes the urls and language fields as they are
 * at that moment. If configure was never called, both arguments are null.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.URLS;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class BottomSnackBarParentModel implements IJsonModel {

    private BottomSnackBarData data;
    private URLS urls;
    private String language;

    public BottomSnackBarData getData() {
        return data;
    }

    @Override
    public BottomSnackBarParentModel parse(JsonReader reader) throws IOException, ParseException, JSONException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("data".equals(name)) {
                data = new BottomSnackBarData(urls, language).parse(reader);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        return this;
    }

    /**
     * Affects only parses that start afterwards; a data object already parsed keeps the references
     * it was built with.
     */
    public void configure(URLS urls, String language) {
        this.urls = urls;
        this.language = language;
    }
}
