/*
 * Reads one channel's visibility entry from a JSON object: channel_id, a video flag that is true
 * only for the text "true" in any case, and the videoMsg text. Null values and other keys are
 * skipped, and ChannelVisiblityInfoList parses one of these per array element.
 */
package com.ixvevel.np.data.model.livetv;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ChannelVisiblityInfo implements IJsonModel {
    private String channelId;
    private String videoMsg;
    private boolean videoEnabled;

    public String getChannelId() {
        return channelId;
    }

    public String getVideoMsg() {
        return videoMsg;
    }

    @Override
    public ChannelVisiblityInfo parse(JsonReader r)
            throws IOException, ParseException, JSONException {
        r.beginObject();
        while (r.hasNext()) {
            String n = r.nextName();
            // Consuming the null keeps the reader on key boundaries, and the matching field stays
            // null or false.
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }

            if ("channel_id".equals(n)) {
                channelId = r.nextString();

            } else if ("video".equals(n)) {
                videoEnabled = "true".equalsIgnoreCase(r.nextString());
            } else if ("videoMsg".equals(n)) {
                videoMsg = r.nextString();
            } else {
                r.skipValue();
            }
        }
        r.endObject();

        return this;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }
}
