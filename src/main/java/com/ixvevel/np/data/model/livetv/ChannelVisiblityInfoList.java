/*
 * Parses a JSON object whose data array holds channel visibility entries and indexes them by
 * channel id, so getInfo can look one up directly. Every other top-level key is skipped.
 */
package com.ixvevel.np.data.model.livetv;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class ChannelVisiblityInfoList implements IJsonModel {

    /**
     * Stays null until a non-null data array has been parsed.
     */
    private LinkedHashMap<String, ChannelVisiblityInfo> infos;

    @Override
    public IJsonModel parse(JsonReader r)
            throws IOException, ParseException, JSONException {
        r.beginObject();
        LinkedHashMap<String, ChannelVisiblityInfo> arr = new LinkedHashMap<String, ChannelVisiblityInfo>();
        while (r.hasNext()) {
            String n = r.nextName();
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }
            if ("data".equals(n)) {
                r.beginArray();
                while (r.hasNext()) {
                    ChannelVisiblityInfo ud = new ChannelVisiblityInfo().parse(r);
                    if (ud != null) {
                        // Keys keep array order. A repeated channel id replaces the earlier
                        // entry's value but keeps its first position, and an entry without
                        // channel_id is stored under a null key.
                        arr.put(ud.getChannelId(), ud);
                    }

                }
                infos = arr;
                r.endArray();
            } else {
                r.skipValue();
            }
        }
        r.endObject();

        return this;
    }

    public ChannelVisiblityInfo getInfo(String channelId) {
        // The lookup is case-sensitive. It returns null for a null or empty id, before any data
        // has been parsed, or for an unknown id.
        if (!TextUtils.isEmpty(channelId) && infos != null && infos.containsKey(channelId)) {
            return infos.get(channelId);
        }

        return null;
    }
}
