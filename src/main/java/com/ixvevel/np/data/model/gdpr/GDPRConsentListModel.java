/*
 * Reads a consent list response with "message" and "status" strings and a "consents" array. Each
 * element of the array is parsed into a ConsentModel, but only the first is kept. Null values and
 * unknown keys are skipped. A "consents" value that is not an array is also skipped, which leaves
 * consent null.
 */
package com.ixvevel.np.data.model.gdpr;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GDPRConsentListModel implements IJsonModel {

    private String message;
    private String status;
    /**
     * Holds the first element of "consents", or null when the array was empty, absent or not an
     * array.
     */
    private ConsentModel consent;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("message".equals(key)) {
                message = reader.nextString();
            } else if ("status".equals(key)) {
                status = reader.nextString();
            } else if ("status".equals(key)) {
                status = reader.nextString();
            } else if ("consents".equals(key)) {
                // Only an array is read element by element; any other token is skipped whole so
                // the reader stays in step.
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    reader.beginArray();
                    final List<ConsentModel> list = new ArrayList<ConsentModel>();
                    while (reader.hasNext()) {
                        final ConsentModel consent = new ConsentModel().parse(reader);
                        if (consent != null) {
                            list.add(consent);
                        }
                    }
                    // The loop's local consent is out of scope here, so this assigns the field.
                    // Later elements are parsed only to move the reader past them, and an empty
                    // array leaves the field unchanged.
                    if (list.size() > 0) consent = list.get(0);
                    reader.endArray();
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
