/*
 * Holds a start and an end string read from a JSON object, and turns them back into a compact JSON
 * string in toString.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

import org.json.JSONObject;

import app.logging2.RemoteLogger;

public class TimeInterval implements IJsonModel {
    private String start, end;

    public String getEnd() {
        return end;
    }

    public String getStart() {
        return start;
    }

    @Override
    public TimeInterval parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() != JsonToken.NULL) {
                if ("start".equals(name)) {
                    start = reader.nextString();
                } else if ("end".equals(name)) {
                    end = reader.nextString();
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

    @Override
    public String toString() {
        // JSONObject.put with a null value removes the key, so a missing start or end is left out:
        // with only start set to "09:00", the result is {"start":"09:00"}.
        JSONObject object = new JSONObject();
        try {
            object.put("start", start);
            object.put("end", end);
            return object.toString();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        // Reached only when building the JSON throws. The exception is sent to RemoteLogger first,
        // and toString then returns null.
        return null;
    }
}
