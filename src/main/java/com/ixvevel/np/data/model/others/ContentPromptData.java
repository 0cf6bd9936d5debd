/*
 * Reads five integer settings from a JSON object, each under the key spelled like its field, and
 * exposes them through getters. Every value goes through nextString and Integer.parseInt, so both
 * 3 and "3" give 3. Absent, null or unknown keys leave the field at 0, so callers see 0 for any
 * setting the server omitted.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class ContentPromptData implements IJsonModel {

    private int startSession;
    private int sessionGap;
    private int maxOccurrencePerDay;
    private int timeAfterReachingHome;
    private int displayDuration;

    public int getDisplayDuration() {
        return displayDuration;
    }

    public int getMaxOccurrencePerDay() {
        return maxOccurrencePerDay;
    }

    public int getSessionGap() {
        return sessionGap;
    }

    public int getStartSession() {
        return startSession;
    }

    public int getTimeAfterReachingHome() {
        return timeAfterReachingHome;
    }

    @Override
    public ContentPromptData parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();

            } else {
                // Keys are matched case-sensitively; maxoccurrenceperday, for example, would fall
                // to default and be skipped.
                switch (name) {
                    case "displayDuration":
                        // A value that is not an integer string, such as "2.5" or "ten", or one
                        // beyond the int range, makes parseInt throw NumberFormatException, which
                        // ends parse.
                        this.displayDuration = Integer.parseInt(reader.nextString());
                        break;
                    case "maxOccurrencePerDay":
                        this.maxOccurrencePerDay = Integer.parseInt(reader.nextString());
                        break;
                    case "startSession":
                        this.startSession = Integer.parseInt(reader.nextString());
                        break;
                    case "timeAfterReachingHome":
                        this.timeAfterReachingHome = Integer.parseInt(reader.nextString());
                        break;
                    case "sessionGap":
                        this.sessionGap = Integer.parseInt(reader.nextString());
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
        }
        reader.endObject();
        return this;
    }
}
