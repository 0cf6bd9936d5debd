/*
 * Holds a second-splash display configuration read from one JSON object. It covers display and
 * cross-display times, start and end dates, an image type, a tap URL, a session difference, a
 * background value and a list of time intervals. parse stores every scalar as the raw string it
 * finds, so no date or number is checked here, and builds the interval list from a nested array.
 * toString writes the fields back out as a JSON object string and returns null if building it
 * fails.
 */
package com.ixvevel.np.data.model.ads;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.TimeInterval;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging2.RemoteLogger;

public class SecondSplashConfigData implements IJsonModel {

    private String displayTime;
    private String startDate;
    private String imageType;
    private String endDate;
    private String tapUrl;
    private String crossDisplayTime;
    private String sessionDiff;
    private String bg;
    /**
     * Null until a timeInterval array is parsed; each parse of that key replaces the list with a
     * new one.
     */
    private List<TimeInterval> timeIntervals;

    public String getBg() {
        return bg;
    }

    public String getCrossDisplayTime() {
        return crossDisplayTime;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getImageType() {
        return imageType;
    }

    public String getSessionDiff() {
        return sessionDiff;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTapUrl() {
        return tapUrl;
    }

    public List<TimeInterval> getTimeIntervals() {
        return timeIntervals;
    }

    @Override
    public SecondSplashConfigData parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "displayTime":
                    // Every scalar is read with nextString, which also returns numbers in string
                    // form, so "5" and 5 both end up stored as "5".
                    displayTime = reader.nextString();
                    break;
                case "startDate":
                    startDate = reader.nextString();
                    break;
                case "endDate":
                    endDate = reader.nextString();
                    break;
                case "imageType":
                    imageType = reader.nextString();
                    break;
                case "tapUrl":
                    tapUrl = reader.nextString();
                    break;
                case "crossDisplayTime":
                    crossDisplayTime = reader.nextString();
                    break;
                case "sessionDiff":
                    sessionDiff = reader.nextString();
                    break;
                case "bg":
                    bg = reader.nextString();
                    break;
                case "timeInterval":
                    // The value must be an array; any other token makes beginArray throw, which
                    // aborts the whole parse. An empty array gives an empty list.
                    List<TimeInterval> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(new TimeInterval().parse(reader));
                    }
                    reader.endArray();
                    timeIntervals = list;
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    @Override
    public String toString() {
        JSONObject root = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of writing null, so fields
            // that were never parsed are left out of the output.
            root.put("displayTime", displayTime);
            root.put("bg", bg);
            root.put("crossDisplayTime", crossDisplayTime);
            root.put("imageType", imageType);
            root.put("tapUrl", tapUrl);
            root.put("sessionDiff", sessionDiff);
            root.put("startDate", startDate);
            root.put("endDate", endDate);
            JSONArray array = new JSONArray();
            // Each interval is written as its toString text, so the array holds strings rather
            // than nested objects. Intervals whose text is empty or null are left out, and with no
            // intervals the key still appears as an empty array.
            if (timeIntervals != null && !timeIntervals.isEmpty()) {
                for (TimeInterval interval : timeIntervals) {
                    String txt = interval.toString();
                    if (!TextUtils.isEmpty(txt)) {
                        array.put(txt);
                    }
                }
            }
            root.put("timeInterval", array);
            return root.toString();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return null;
    }
}
