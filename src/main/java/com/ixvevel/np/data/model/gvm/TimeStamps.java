/*
 * Holds three long counters read from the "meme", "gif" and "video" keys of one JSON object. A key
 * that is missing or null leaves its counter at 0, and unknown keys are skipped. toString writes
 * the counters back as a JSON object, such as {"meme":5,"gif":0,"video":2}, which Fr.toString
 * embeds.
 */
package com.ixvevel.np.data.model.gvm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class TimeStamps implements IJsonModel {

    private long meme;
    private long gif;
    private long video;

    public long getGif() {
        return gif;
    }

    public long getMeme() {
        return meme;
    }

    public long getVideo() {
        return video;
    }

    @Override
    public TimeStamps parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("meme".equals(key)) {
                // nextLong also accepts a numeric string. A value that is not a number, or that
                // cannot be held exactly as a long, throws NumberFormatException.
                meme = reader.nextLong();
            } else if ("gif".equals(key)) {
                gif = reader.nextLong();
            } else if ("video".equals(key)) {
                video = reader.nextLong();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public String toString() {
        return "{" +
                "\"meme\":" + meme +
                ",\"gif\":" + gif +
                ",\"video\":" + video +
                '}';
    }
}
