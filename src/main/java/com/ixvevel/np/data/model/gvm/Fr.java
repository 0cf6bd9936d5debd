/*
 * Pairs two TimeStamps objects read from the "dn" and "up" keys. GVMResponse reads this object
 * from its "fr" key and gives the same instance to every item it keeps. A side that is missing or
 * null stays null, so getDownload and getUpload can return null.
 */
package com.ixvevel.np.data.model.gvm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class Fr implements IJsonModel {
    private TimeStamps download;
    private TimeStamps upload;

    public TimeStamps getDownload() {
        return download;
    }

    public TimeStamps getUpload() {
        return upload;
    }

    @Override
    public Fr parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("dn".equals(key)) {
                download = new TimeStamps().parse(reader);
            } else if ("up".equals(key)) {
                upload = new TimeStamps().parse(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    /**
     * Nests the output of TimeStamps.toString, and a null side prints as null. For example,
     * {"dn":null,"up":{"meme":1,"gif":0,"video":0}}.
     */
    @Override
    public String toString() {
        return "{" +
                "\"dn\":" + download +
                ",\"up\":" + upload +
                '}';
    }
}
