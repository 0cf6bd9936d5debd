/*
 * Holds app update settings read from a JSON object: session counts, gaps, timing, a feature flag
 * and the latest and forced version codes. Every value is read with nextString and converted, so
 * the server may send numbers or numeric strings. Keys that are missing, null or unknown leave the
 * fields at 0 or false.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class AppUpdateData implements IJsonModel {

    private int startSession;
    private int newSessionGap;
    private int timeAfterReachingHome;

    private boolean tpAppUpdateEnabled;

    private int latestAppVersion;
    private int forceUpdateVersion;
    private int displayDuration;


    public int getForceUpdateVersion() {
        return forceUpdateVersion;
    }

    public int getLatestAppVersion() {
        return latestAppVersion;
    }

    public int getNewSessionGap() {
        return newSessionGap;
    }

    public int getStartSession() {
        return startSession;
    }

    public int getTimeAfterReachingHome() {
        return timeAfterReachingHome;
    }

    @Override
    public AppUpdateData parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();

            } else {
                // Case labels are exact, so a key spelled startsession or TPAppUpdateEnabled falls
                // to default and is skipped.
                switch (name) {
                    case "displayDuration":
                        // Integer.parseInt throws NumberFormatException for values such as "abc",
                        // "1.5" or anything beyond the int range. That exception is unchecked, so
                        // it leaves parse without being declared.
                        this.displayDuration = Integer.parseInt(reader.nextString());
                        break;
                    case "startSession":
                        this.startSession = Integer.parseInt(reader.nextString());
                        break;
                    case "newSessionGap":
                        this.newSessionGap = Integer.parseInt(reader.nextString());
                        break;
                    case "timeAfterReachingHome":
                        this.timeAfterReachingHome = Integer.parseInt(reader.nextString());
                        break;
                    case "tPAppUpdateEnabled":
                        // The flag is true only for "1", or the number 1, which nextString returns
                        // as "1"; "0", "true" and any other text give false. A JSON boolean token
                        // makes nextString throw IllegalStateException.
                        this.tpAppUpdateEnabled = "1".equalsIgnoreCase(reader.nextString());
                        break;
                    case "latestAppVersion":
                        this.latestAppVersion = Integer.parseInt(reader.nextString());
                        break;
                    case "forceUpdateVersion":
                        this.forceUpdateVersion = Integer.parseInt(reader.nextString());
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
