/*
 * Reads a small publication reference from JSON: its publication id, its language id and two name
 * strings stored under the keys "pn" and "pnu".
 */
package com.ixvevel.np.data.model.publication;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class PubInfo implements IJsonModel {
    private String lid;
    private String pid;
    private String pn;
    private String pnu;

    public String getPid() {
        return this.pid;
    }

    public String getLid() {
        return this.lid;
    }

    @Override
    public PubInfo parse(JsonReader jsonReader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // The reader must be positioned at the start of an object, since beginObject throws
        // otherwise. On success the reader ends just past the object's closing brace.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // JSON nulls and unknown keys are skipped, so a missing entry leaves its field null
            // rather than failing the parse. The ids are kept as text, not numbers.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else if ("pnu".equals(nextName)) {
                this.pnu = jsonReader.nextString();
            } else if ("pid".equals(nextName)) {
                this.pid = jsonReader.nextString();
            } else if ("lid".equals(nextName)) {
                this.lid = jsonReader.nextString();
            } else if ("pn".equals(nextName)) {
                this.pn = jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return this;
    }

    public String getPnu() {
        return this.pnu;
    }

    public String getPn() {
        return this.pn;
    }
}
