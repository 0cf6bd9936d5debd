/*
 * Reads a JSON object whose "items" array holds tag entries. Each entry is parsed with UidTagModel
 * and indexed by its tag() in array order. Every other key, and a null "items", is skipped.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedHashMap;

public class ALLTAGS implements IJsonModel {
    private LinkedHashMap<String, UidTagModel> uidTags;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException, ParseException {
        reader.beginObject();
        // Entries go into a local map that replaces uidTags only after the closing brace is read.
        // A repeated tag keeps its first position but takes the later entry's value. A missing
        // "items" leaves an empty map rather than null.
        LinkedHashMap<String, UidTagModel> algnTags = new LinkedHashMap<>();

        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {

                if ("items".equals(name)) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        UidTagModel tagModel = new UidTagModel().parse(reader);
                        algnTags.put(tagModel.tag(), tagModel);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        uidTags = algnTags;
        return this;
    }

    public LinkedHashMap<String, UidTagModel> getUidTags() {
        return uidTags;
    }
}
