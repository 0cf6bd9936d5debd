/*
 * Reads a JSON object holding uid, tag and selected into one instance and returns it. Other keys
 * and null values are skipped, so uid and tag stay null and selected stays false when the object
 * omits them.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class UidTagModel implements IJsonModel{
    private String uid;
    private String tag;
    /**
     * Defaults to false and is set only by a "selected" key with a non-null value.
     */
    private boolean selected;

    public String tag() {
        return tag;
    }

    public String uid() {
        return uid;
    }

    @Override
    public UidTagModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()){
            String name = reader.nextName();
            if(reader.peek() == JsonToken.NULL){
                reader.skipValue();
                continue;
            }
            if("uid".equals(name)){
                uid = reader.nextString();
            }else if("tag".equals(name)){
                tag = reader.nextString();
            }else if("selected".equals(name)){
                // The value is read with nextString, so it is expected as a string or number
                // token. parseBoolean gives true only for "true" in any letter case, so "TRUE"
                // gives true and "1" or "yes" give false.
                selected = Boolean.parseBoolean(reader.nextString());
            }
            else reader.skipValue();
        }
        reader.endObject();
        return this;
    }

    public boolean isSelected() {
        return selected;
    }
}
