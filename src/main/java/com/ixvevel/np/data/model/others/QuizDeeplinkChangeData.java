/*
 * Holds an enable flag and three counters, read from one JSON object by parse through nextString
 * and parsed from text.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class QuizDeeplinkChangeData implements IJsonModel {

    /**
     * These start at -1, so a missing or null key leaves -1; for example,
     * {"enabled":"true","sessionGap":"2"} yields sessionGap 2 and -1 for startSession and dayGap.
     */
    private int startSession = -1,sessionGap = -1, dayGap = -1;
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public int getDayGap() {
        return dayGap;
    }

    public int getSessionGap() {
        return sessionGap;
    }

    public int getStartSession() {
        return startSession;
    }

    @Override
    public QuizDeeplinkChangeData parse(JsonReader reader) throws IOException {

            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (name) {
                    case "enabled":
                        // Only "true", in any case, enables; any other text, such as "1", leaves
                        // enabled false.
                        enabled = "true".equalsIgnoreCase(reader.nextString());
                        break;
                    case "startSession":
                        // Values are kept as sent, zero and negatives included; text that is not
                        // an integer makes parseInt throw NumberFormatException.
                        startSession = Integer.parseInt(reader.nextString());
                        break;
                    case "sessionGap":
                        sessionGap = Integer.parseInt(reader.nextString());
                        break;
                    case "dayGap":
                        dayGap = Integer.parseInt(reader.nextString());
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();

        return this;
    }
}
