/*
 * Reads one poll object from a streaming JSON reader into an item holding its status, headline,
 * title and options. It also sums the options' vote counts into a running total. Each element of
 * the options array is parsed by PollOption, so the total only has a meaning after parse has run.
 */
package com.ixvevel.np.data.model.polls;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

public class PollItem implements IJsonModel {
    private String pollId;
    private String txtPollId;
    private String adCode;
    private String title;
    private String status;
    private int totalCount = 0;
    private String headline;
    private ArrayList<PollOption> options = new ArrayList<>();

    /**
     * The total is the sum of every parsed option's count, returned as text. It stays "0" before
     * parse, and when the options array is absent or empty.
     */
    public String getTotalCount() {
        return String.valueOf(totalCount);
    }

    public String getHeadline() {
        return headline;
    }

    public ArrayList<PollOption> getOptions() {
        return this.options;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTxtPollId() {
        return this.txtPollId;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public PollItem parse(JsonReader jsonReader) throws IOException, ParseException, JSONException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A JSON null for any key is consumed and skipped, so the matching field keeps its
            // earlier value, which is null on a fresh item.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else if ("id".equals(nextName)) {
                this.pollId = jsonReader.nextString();
            } else if ("status".equals(nextName)) {
                this.status = jsonReader.nextString();
            } else if ("hl".equals(nextName)) {
                this.headline = jsonReader.nextString();
            } else if ("txtPolliD".equals(nextName)) {
                this.txtPollId = jsonReader.nextString();
            } else if ("adCode".equals(nextName)) {
                this.adCode = jsonReader.nextString();
            } else if ("tn".equals(nextName)) {
                this.title = jsonReader.nextString();
            } else if ("options".equals(nextName)) {
                // Options are read only from an array, and any other value is skipped. Each
                // option's count is added to the total as it is parsed, so options with counts 3
                // and 5 give a total of 8. Calling parse twice on the same item appends to both
                // the list and the total.
                if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        PollOption parse = new PollOption().parse(jsonReader);
                        this.options.add(parse);
                        this.totalCount += parse.getCount();
                    }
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
