package com.ixvevel.np.data.model.ads;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * DetailsAd fields plus an optional interstitialAd.
 */
public class PBAd extends DetailsAd {
    private InterstitialAd interstitialAd;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    @Override
    public PBAd parse(JsonReader reader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // super.parse consumes one whole object first. The loop below then reads a further object
        // from the same reader and takes only interstitialAd from it.
        super.parse(reader);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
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
