/*
 * Extends the details-page ad model with an interstitial ad read from the same JSON object. parse
 * buffers the object as text and lets DetailsAd.parse read its keys from one copy. It then scans a
 * second copy for interstitialAd alone.
 */
package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.games.GAMES;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.ParseException;

import org.json.JSONException;

public class PBAd extends DetailsAd {
    private InterstitialAd interstitialAd;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public PBAd parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // The object is read out whole first, so super.parse and the loop below, which takes only
        // interstitialAd, each read all of its keys.
        StringWriter json = new StringWriter();
        JsonWriter writer = new JsonWriter(json);
        GAMES.copyValue(reader, writer);
        writer.close();
        super.parse(new JsonReader(new StringReader(json.toString())));
        // From here on the caller's reader is no longer used; the parameter now points at a fresh
        // reader over the buffered text.
        reader = new JsonReader(new StringReader(json.toString()));
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // In this pass every key except interstitialAd is skipped, including those DetailsAd
            // already read.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("interstitialAd".equals(name)) {
                interstitialAd = new InterstitialAd().parse(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
