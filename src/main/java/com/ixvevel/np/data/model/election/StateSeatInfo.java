/*
 * Holds one state's seat counts, read from a JSON object as strings exactly as sent. parse fills
 * only the six known keys; null values and unknown keys are skipped, so a missing key leaves its
 * field null.
 */
package com.ixvevel.np.data.model.election;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class StateSeatInfo implements IJsonModel {
    private String current;
    private String display;
    private String total;
    private String lead;
    private String win;
    private String majorityMark;

    public String getCurrent() {
        return current;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Falls back to current when total is null or empty. For example, total "" and current "45"
     * gives "45", while total "60" gives "60" whatever current holds.
     */
    public String getTotalOrCurrent() {
        return (!TextUtils.isEmpty(total))?total:current;
    }

    public String getLead() {
        return lead;
    }

    public String getMajorityMark() {
        return majorityMark;
    }

    public String getTotal() {
        return total;
    }

    public String getWin() {
        return win;
    }

    @Override
    public StateSeatInfo parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            // Checked before the key so a null value never reaches nextString; the field keeps its
            // earlier value, which is null on a fresh object.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("current".equals(fieldName)) {
                current = reader.nextString();
            } else if ("display".equals(fieldName)) {
                display = reader.nextString();
            } else if ("total".equals(fieldName)) {
                total = reader.nextString();
            } else if ("lead".equals(fieldName)) {
                lead = reader.nextString();
            } else if ("win".equals(fieldName)) {
                win = reader.nextString();
            } else if ("majority_mark".equals(fieldName)) {
                majorityMark = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        // release has no body here, so this call changes nothing.
        release();
        reader.endObject();
        return this;
    }

    @Override
    public void release() {

    }
}
