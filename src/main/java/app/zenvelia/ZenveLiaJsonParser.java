/*
 * Reads one JSON object into a ZenveLia holding a channel id, audio and video availability flags
 * and a message for each. Names it does not know are skipped, and null values leave the defaults
 * of empty strings and false.
 */
package app.zenvelia;

import android.util.JsonReader;
import android.util.JsonToken;

import network.RemoteSource;

import com.fentatro.dorlavia.entity.zenvelia.ZenveLia;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class ZenveLiaJsonParser implements RemoteSource.Parser<ZenveLia> {

    @Override
    public ZenveLia parse(JsonReader jsonReader) {
        ZenveLia zenveLia = null;
        try {
            zenveLia = parseZenveLia(jsonReader);
        } catch (IOException | ParseException | JSONException e) {
        }
        return zenveLia;
    }

    private ZenveLia parseZenveLia(JsonReader jsonReader) throws IOException, ParseException, JSONException {
        String channelId = "";
        String name;

        boolean audioAvailability = false;
        String audioMessage = "";

        boolean videoAvailability = false;
        String videoMessage = "";

        jsonReader.beginObject();

        // Each name is followed by exactly one value that is read or skipped, which keeps the
        // reader in step with the object.
        while (jsonReader.hasNext()) {
            name = jsonReader.nextName();
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else if ("channel_id".equals(name)) {
                channelId = jsonReader.nextString();
            } else if ("audio".equals(name)) {
                // Only the exact string "yes" turns availability on; "Yes" or "true" give false.
                audioAvailability = jsonReader.nextString().equals("yes");
            } else if ("video".equals(name)) {
                videoAvailability = jsonReader.nextString().equals("yes");
            } else if ("amsg".equals(name)) {
                audioMessage = jsonReader.nextString();
            } else if ("vmsg".equals(name)) {
                videoMessage = jsonReader.nextString();
            } else {
                jsonReader.skipValue();
            }
        }

        jsonReader.endObject();

        ZenveLia.Builder builder = ZenveLia.builder();
        builder.setAudioEnabled(audioAvailability);
        builder.setChannelId(channelId);
        builder.setMessageForAudio(audioMessage);
        builder.setMessageForVideo(videoMessage);
        builder.setVideoEnabled(videoAvailability);
        return builder.build();
    }
}
