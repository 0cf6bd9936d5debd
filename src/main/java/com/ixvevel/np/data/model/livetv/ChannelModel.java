/*
 * Holds one live TV channel read from a JSON object. parse walks the object's keys once and copies
 * each known key's value into a field, turns the location_enabled and video values into booleans,
 * and skips every other key. Fields that are absent or null in the JSON stay null or false, and
 * the getters return them as stored. extraInfo is never read from JSON and comes only from
 * setExtraInfo, while setChannelId can replace the id parsed from channel_id.
 */
package com.ixvevel.np.data.model.livetv;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class ChannelModel implements IJsonModel {
    private String channelName;
    private String channelId;
    private String imageUrl;
    private String caption;
    private String videoUrl;
    private String slide;
    private String watchUrl;
    private String thumbnail;
    private String nowPlayingInfo;
    private boolean locationEnabled;
    private String extraInfo;
    private String adUrl;
    private boolean videoEnabled;
    private String mobileVideoUrl;
    @SuppressWarnings("unused")
            private  String language;

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getCaption() {
        return caption;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNowPlayingInfo() {
        return nowPlayingInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getMobileVideoUrl() {
        return mobileVideoUrl;
    }

    public String getWatchUrl() {
        return watchUrl;
    }

    @Override
    public ChannelModel parse(JsonReader r) throws IOException {
        r.beginObject();
        while (r.hasNext()) {
            String n = r.nextName();
            // A JSON null is consumed and ignored, so the field keeps its earlier value, which is
            // null or false on a fresh instance. Without skipValue the reader would still sit on
            // the null token and the next nextName call would fail.
            if (r.peek() == JsonToken.NULL) {
                r.skipValue();
                continue;
            }

            // Every recognised key is read with nextString. It accepts JSON strings and numbers,
            // returning a number as its text, but throws on a JSON boolean, object or array.
            if ("imageurl".equals(n)) {
                imageUrl = r.nextString();
                continue;

            }
            if ("caption".equals(n)) {
                caption = r.nextString();
                continue;

            }
            if ("channelname".equals(n)) {
                channelName = r.nextString();
                continue;

            }
            if ("videourl".equals(n)) {
                videoUrl = r.nextString();
                continue;

            }
            if ("videourl_m".equals(n)) {
                mobileVideoUrl = r.nextString();
                continue;

            }
            if ("slide".equals(n)) {
                slide = r.nextString();
                continue;

            }
            if ("location_enabled".equals(n)) {
                String val = r.nextString();
                // Only "yes" in any case or exactly "1" give true. So "YES" or a numeric 1 enable
                // location, while "true", "Y" or "01" give false.
                locationEnabled = "yes".equalsIgnoreCase(val) || "1".equals(val);
                continue;

            }
            if ("channel_id".equals(n)) {
                channelId = r.nextString();
                continue;

            }
            if ("wu".equals(n)) {
                watchUrl = r.nextString();
                continue;

            }
            if ("tn".equals(n)) {
                thumbnail = r.nextString();
                continue;

            }
            if ("nowplaying_info".equals(n)) {
                nowPlayingInfo = r.nextString();
                continue;

            }
            if ("adUrl".equals(n)) {
                adUrl = r.nextString();
                continue;

            }
            if ("video".equals(n)) {
                // Only the text "true", in any case, enables video. Unlike location_enabled, the
                // values "1" and "yes" give false here.
                videoEnabled = "true".equalsIgnoreCase(r.nextString());
                continue;

            }
            if ("lang".equals(n)) {
                language = r.nextString();
                continue;

            } else {
                // For an unknown key the whole value is skipped, nested objects included, so the
                // reader is left at the next key.
                r.skipValue();
            }
        }
        r.endObject();

        return this;
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
