/*
 * Parses a poll listing object into three separate lists of polls, filled from the "Activepoll",
 * "Inactivepolllist" and "polllist" arrays. Each element is read by PollItem. The lists are
 * created empty and are only ever appended to, so absent keys leave them empty and a reused
 * instance gathers more items.
 */
package com.ixvevel.np.data.model.polls;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

import app.logging2.RemoteLogger;

public class PollListModel implements IJsonModel {
    private final ArrayList<PollItem> activePolls = new ArrayList<>();
    private final ArrayList<PollItem> inactivePolls = new ArrayList<>();
    private final ArrayList<PollItem> polls = new ArrayList<>();

    /**
     * Reads array elements until the reader reports no more, appending each parsed poll. A parse
     * failure is logged through RemoteLogger rather than thrown. The items read before the failure
     * stay in the list, and control returns to the caller's endArray.
     */
    private void readItems(ArrayList<PollItem> list, JsonReader jsonReader) {
        try {
            while (jsonReader.hasNext()) {
                list.add(new PollItem().parse(jsonReader));
            }
        } catch (IOException | ParseException | JSONException e) {
            RemoteLogger.printException(e);
        }
    }

    public ArrayList<PollItem> getActivePolls() {
        return this.activePolls;
    }

    public ArrayList<PollItem> getInactivePolls() {
        return this.inactivePolls;
    }

    public ArrayList<PollItem> getPolls() {
        return this.polls;
    }

    @Override
    public PollListModel parse(JsonReader jsonReader) throws IOException, ParseException, JSONException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A null value for any key is skipped, which leaves that list empty.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else if ("Activepoll".equals(nextName)) {
                // Each list is filled only when its key holds an array; an object or string in
                // that place is skipped whole.
                if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                    readItems(this.activePolls, jsonReader);
                    jsonReader.endArray();
                } else {
                    jsonReader.skipValue();
                }
            } else if ("Inactivepolllist".equals(nextName)) {
                if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                    readItems(this.inactivePolls, jsonReader);
                    jsonReader.endArray();
                } else {
                    jsonReader.skipValue();
                }
            } else if ("polllist".equals(nextName)) {
                if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                    readItems(this.polls, jsonReader);
                    jsonReader.endArray();
                } else {
                    jsonReader.skipValue();
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return this;
    }
}
