/*
 * Holds a full-screen ad configuration read from one JSON object: session and page counters, a
 * deeplink, a banner URL, a blur flag and a nested ad unit. parse fills the fields in place and
 * returns the same instance, and the getters read them afterwards. getAdValue passes a lookup on
 * to the nested unit. Calling parse again on the same instance keeps any field whose key the new
 * JSON lacks.
 */
package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class CTNFullScreenAds implements IJsonModel {
    private AdUnit adUnit;
    private String deeplink;
    private String bannerUrl;
    private boolean blurredEnabled;
    /**
     * The four counters start at -1 and keep it when their key is missing or null, so -1 marks a
     * setting the JSON did not supply.
     */
    private int startSession = -1;
    private int sessionGap = -1;
    private int pageGap = -1;
    private int inSessionLimit = -1;

    /**
     * Returns an empty string when no adCode object was parsed; otherwise it returns whatever the
     * nested unit's getAdCode gives for id.
     */
    public String getAdValue(String id) {
        String adValue = "";
        if (adUnit != null) {
            adValue = adUnit.getAdCode(id);
        }
        return adValue;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getInSessionLimit() {
        return inSessionLimit;
    }

    public int getPageGap() {
        return pageGap;
    }

    public int getSessionGap() {
        return sessionGap;
    }

    public int getStartSession() {
        return startSession;
    }

    @Override
    public CTNFullScreenAds parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        reader.beginObject();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value is consumed and skipped, which leaves the field at its earlier value;
            // without skipValue the next nextName call would fail.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            switch (name) {
                case "startSession":
                    // Counters are read with nextString and then parsed, so both "3" and 3 are
                    // accepted; a non-numeric value such as "x" throws NumberFormatException out
                    // of parse.
                    startSession = Integer.parseInt(reader.nextString());
                    break;
                case "inSessionLimit":
                    inSessionLimit = Integer.parseInt(reader.nextString());
                    break;
                case "sessionGap":
                    sessionGap = Integer.parseInt(reader.nextString());
                    break;
                case "pageGap":
                    pageGap = Integer.parseInt(reader.nextString());
                    break;
                case "deeplink":
                    deeplink = reader.nextString();
                    break;
                case "bannerUrl":
                    bannerUrl = reader.nextString();
                    break;
                case "isBlurredEnabled":
                    // This key must hold a JSON boolean; nextBoolean does not accept a quoted
                    // "true".
                    blurredEnabled = reader.nextBoolean();
                    break;
                case "adCode":
                    adUnit = new AdUnit().parse(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }

        reader.endObject();
        return this;
    }

    public boolean isBlurredEnabled() {
        return blurredEnabled;
    }
}
