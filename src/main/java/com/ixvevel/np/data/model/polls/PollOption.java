/*
 * Holds one poll choice parsed from JSON: its number, description, percentage text and vote count.
 * It also holds a selection flag that is never read from JSON, defaults to false and changes only
 * through setSelected.
 */
package com.ixvevel.np.data.model.polls;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class PollOption implements IJsonModel {
    private int count;
    private String optionDesc;
    private String optionNo;
    private String percent;
    private boolean selected;

    public int getCount() {
        return this.count;
    }

    public String getOptionDesc() {
        return this.optionDesc;
    }

    public String getOptionNo() {
        return this.optionNo;
    }

    /**
     * The percentage is stored as raw text and converted on each call. This needs "perc" to have
     * held an integer string such as "42"; otherwise Integer.parseInt throws
     * NumberFormatException.
     */
    public int getPercent() {
        return Integer.parseInt(this.percent);
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public PollOption parse(JsonReader jsonReader) throws IOException, ParseException, JSONException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else if ("optionno".equals(nextName)) {
                this.optionNo = jsonReader.nextString();
            } else if ("optiondesc".equals(nextName)) {
                this.optionDesc = jsonReader.nextString();
            } else if ("perc".equals(nextName)) {
                this.percent = jsonReader.nextString();
            } else if ("count".equals(nextName)) {
                // The count arrives through nextString, which accepts a JSON number or a numeric
                // string alike, and is converted here. A non-integer throws NumberFormatException
                // out of parse.
                this.count = Integer.parseInt(jsonReader.nextString());
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return this;
    }
}
