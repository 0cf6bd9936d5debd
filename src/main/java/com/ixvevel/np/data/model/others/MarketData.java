/*
 * Parses a JSON object carrying two index entries, sensex and nifty, each into its own
 * MarketDataListItem, and skips other keys. A missing or null entry leaves its getter returning
 * null, and a repeated key replaces the earlier entry.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class MarketData implements IJsonModel {

    private MarketDataListItem sensex, nifty;

    @Override
    public IJsonModel parse(JsonReader reader) throws IOException {

        reader.beginObject();

        while (reader.hasNext()) {

            String name = reader.nextName();

            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("sensex".equals(name)) {
                sensex = new MarketDataListItem().parse(reader);
            } else if ("nifty".equals(name)) {
                nifty = new MarketDataListItem().parse(reader);
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();

        return this;
    }

    public MarketDataListItem getNifty() {
        return nifty;
    }

    public MarketDataListItem getSensex() {
        return sensex;
    }

}
