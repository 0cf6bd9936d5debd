/*
 * Parses one banner ad description whose JSON uses short keys. du fills downloadUrl, dl fills
 * deepLink, and fcap and ocap fill the two cap counts. Numeric fields are read as text and
 * converted with Integer.parseInt. The timeInterval key holds an array that is parsed element by
 * element with TimeInterval.
 */
package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.master.TimeInterval;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AdsSplashBannerAds implements IJsonModel {

    private String id;

    private String downloadUrl;

    private String deepLink;

    private String type;

    private String adSize;

    /**
     * The three int fields default to 0 when their keys are absent or null.
     */
    private int frequencyCap;

    private int overallCap;

    private int gap;

    private List<TimeInterval> timeIntervals;

    public String getAdSize() {
        return adSize;
    }

    public int getOverallCap() {
        return overallCap;
    }

    public int getFrequencyCap() {
        return frequencyCap;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getId() {
        return id;
    }

    public int getGap() {
        return gap;
    }

    public List<TimeInterval> getTimeIntervals() {
        return timeIntervals;
    }

    public String getType() {
        return type;
    }

    @Override
    public AdsSplashBannerAds parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            if ("id".equals(name)) {
                id = reader.nextString();

            } else if ("du".equals(name)) {
                downloadUrl = reader.nextString();

            } else if ("dl".equals(name)) {
                deepLink = reader.nextString();

            } else if ("type".equals(name)) {
                type = reader.nextString();

            } else if ("fcap".equals(name)) {
                // Accepts 3 and "3" alike. A fractional value such as 2.5 or a non-numeric string
                // throws NumberFormatException and abandons the parse.
                frequencyCap = Integer.parseInt(reader.nextString());

            } else if ("ocap".equals(name)) {
                overallCap = Integer.parseInt(reader.nextString());

            } else if ("gap".equals(name)) {
                gap = Integer.parseInt(reader.nextString());
            } else if ("adSize".equals(name)) {
                adSize = reader.nextString();

            } else if ("timeInterval".equals(name)) {

                // A new list is built for each array and assigned after the array closes, so a
                // repeated timeInterval key replaces the earlier list. An empty array gives an
                // empty list, not null.
                ArrayList<TimeInterval> tp = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    tp.add((new TimeInterval()).parse(reader));
                }
                reader.endArray();
                timeIntervals = tp;

            } else reader.skipValue();
        }
        reader.endObject();
        return this;
    }


}
