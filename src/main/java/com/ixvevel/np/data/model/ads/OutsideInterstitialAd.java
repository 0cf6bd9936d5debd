/*
 * Reads an interstitial configuration with fewer fields than InterstitialAd: screen and session
 * counters, a blur flag and a nested ad unit, with no type or native fields. parse fills the
 * fields in place, skips null values and unknown keys, and returns the same instance. The two ad
 * getters pass an id to the nested unit, or return an empty string when adCode was absent.
 */
package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class OutsideInterstitialAd implements IJsonModel {
    private AdUnit adUnit;
    /**
     * screenCount and sessionGap default to 0 and startSession to -1 when their keys are missing
     * or null.
     */
    private int screenCount;
    private int sessionGap;
    private boolean blurredEnabled;
    private int startSession = -1;

    public String getAdValue(String id) {
        String adValue = "";
        if (adUnit != null) {
            adValue = adUnit.getAdCode(id);
        }
        return adValue;
    }

    public String getAdLink(String pageId) {
        String adValue = "";
        if (adUnit != null) {
            adValue = adUnit.getCtnBackFillCode(pageId);
        }
        return adValue;
    }

    public int getScreenCount() {
        return screenCount;
    }

    public int getSessionGap() {
        return sessionGap;
    }

    public int getStartSession() {
        return startSession;
    }

    @Override
    public OutsideInterstitialAd parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("startSession".equals(name)) {
                // A value such as "2" or 2 is accepted; anything non-numeric throws
                // NumberFormatException out of parse.
                startSession = Integer.parseInt(reader.nextString());
            } else if ("sessionGap".equals(name)) {
                sessionGap = Integer.parseInt(reader.nextString());
            } else if ("screenCount".equals(name)) {
                screenCount = Integer.parseInt(reader.nextString());
            } else if ("adCode".equals(name)) {
                adUnit = new AdUnit().parse(reader);
            } else if ("isBlurredEnabled".equals(name)) {
                blurredEnabled = reader.nextBoolean();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
