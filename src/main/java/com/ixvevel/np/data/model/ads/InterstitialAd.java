/*
 * Reads an interstitial ad configuration from one JSON object: an ad kind, screen and session
 * counters, native banner fields, a blur flag and a nested ad unit. parse collects the raw type
 * string while walking the keys and turns it into the TYPE enum only after the object is closed,
 * then returns the same instance. getAdValue and getAdLink pass an id to the nested unit's
 * getAdCode and getCtnBackFillCode. Both return an empty string when no adCode was read.
 */
package com.ixvevel.np.data.model.ads;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class InterstitialAd implements IJsonModel {
    private AdUnit adUnit;
    private TYPE type;
    /**
     * screenCount and sessionGap default to 0 when absent, while startSession and inSessionLimit
     * default to -1.
     */
    private int screenCount;
    private int sessionGap;
    private String nativeBannerUrl;
    private String nativeDeeplink;
    private boolean blurredEnabled;
    private int startSession = -1;
    private int inSessionLimit = -1;

    /**
     * Matching is exact and case-sensitive: "dfp", "ctn" and "native" set the enum. Any other
     * text, such as "DFP", leaves type unchanged, which is null on a fresh instance.
     */
    private void parseType(String type) {
        // This check covers a payload with no type key, where parse passes its initial empty
        // local.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "dfp":
                    this.type = TYPE.DFP;
                    break;
                case "ctn":
                    this.type = TYPE.CTN;
                    break;
                case "native":
                    this.type = TYPE.NATIVE;
                    break;
            }
        }
    }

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

    public int getInSessionLimit() {
        return inSessionLimit;
    }

    public String getNativeBannerUrl() {
        return nativeBannerUrl;
    }

    public String getNativeDeeplink() {
        return nativeDeeplink;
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

    public TYPE getType() {
        return type;
    }

    @Override
    public InterstitialAd parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // The type text is held in a local and resolved after the loop, so a type key anywhere in
        // the object is honoured; a null type value is skipped and leaves this local empty.
        String type = "";
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("startSession".equals(name)) {
                // Counters go through nextString and Integer.parseInt, so quoted and bare numbers
                // both work; non-numeric text throws NumberFormatException.
                startSession = Integer.parseInt(reader.nextString());
            } else if ("sessionGap".equals(name)) {
                sessionGap = Integer.parseInt(reader.nextString());
            } else if ("screenCount".equals(name)) {
                screenCount = Integer.parseInt(reader.nextString());
            } else if ("inSessionLimit".equals(name)) {
                inSessionLimit = Integer.parseInt(reader.nextString());
            } else if ("nativeBannerUrl".equals(name)) {
                nativeBannerUrl = reader.nextString();
            } else if ("nativeDeeplink".equals(name)) {
                nativeDeeplink = reader.nextString();
            } else if ("type".equals(name)) {
                type = reader.nextString();
            } else if ("adCode".equals(name)) {
                adUnit = new AdUnit().parse(reader);
            } else if ("isBlurredEnabled".equals(name)) {
                blurredEnabled = reader.nextBoolean();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        parseType(type);
        return this;
    }

    public boolean isBlurredEnabled() {
        return blurredEnabled;
    }

    public enum TYPE {
        CTN, DFP, NATIVE
    }
}
