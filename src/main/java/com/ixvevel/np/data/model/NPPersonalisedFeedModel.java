/*
 * Reads a personalised-feed settings JSON object from a streaming JsonReader into a default feed
 * name, a set of enabled language codes and a multi-support flag. parse fills these fields in
 * place and returns the same instance, so the getters reflect whatever the last parse call read.
 */
package com.ixvevel.np.data.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

public class NPPersonalisedFeedModel implements IJsonModel {
    private String defaultFeed;
    /**
     * A set, so language codes repeated in the array collapse to one entry. It is never cleared,
     * so a second parse adds to the codes already held.
     */
    private final Set<String> enabledLanguages = new HashSet<>();
    /**
     * Stays false unless a non-null "multiSupport" value is read.
     */
    private boolean multiSupport = false;


    public String getDefaultFeed() {
        return defaultFeed;
    }

    public Set<String> getEnabledLanguages() {
        return enabledLanguages;
    }

    @Override
    public NPPersonalisedFeedModel parse(final JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            JsonToken token = reader.peek();
            // A JSON null for any key is consumed and skipped, leaving that field at its prior
            // value.
            if (token == JsonToken.NULL) {
                reader.skipValue();
            } else if ("enabledLanguages".equals(key)) {
                List<String> tempList = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    tempList.add(reader.nextString());
                }
                reader.endArray();
                // An empty array adds nothing, e.g. "enabledLanguages": [] keeps the set as it
                // was.
                if (!tempList.isEmpty()) {
                    enabledLanguages.addAll(tempList);
                }
            } else if ("defaultFeedForNPPersonalisedUser".equals(key)) {
                defaultFeed = reader.nextString();
            } else if("multiSupport".equals(key)){
                multiSupport = reader.nextBoolean();
            }else {
                // Unrecognised keys are skipped whole, nested values included, so the reader stays
                // aligned for the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public boolean getMultiSupport() {
        return multiSupport;
    }
}
