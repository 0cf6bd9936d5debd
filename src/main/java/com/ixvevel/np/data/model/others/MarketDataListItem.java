/*
 * Parses one market index entry from a JSON object, keeping each recognised value as the raw
 * string the reader returns, with no numeric conversion. A value sent as a JSON number is kept in
 * its text form, so 123.45 becomes "123.45".
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class MarketDataListItem implements IJsonModel {

    private String indexName, currentIndexValue, closeIndexValue, premarket, trend, netChange, segment, dateTime, percentChange;

    public String getCurrentIndexValue() {
        return currentIndexValue;
    }

    public String getNetChange() {
        return netChange;
    }

    @Override
    public MarketDataListItem parse(JsonReader reader) throws IOException {

        reader.beginObject();

        while (reader.hasNext()) {

            String name = reader.nextName();

            // Nulls are consumed before the switch, so every case can call nextString. A boolean,
            // object or array under a known key makes nextString throw IllegalStateException.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else
                switch (name) {
                    // Matching is exact and mixes cases: premarket and trend are lowercase and the
                    // rest start with a capital letter, so NetChange matches but netChange does
                    // not.
                    case "premarket":
                        premarket = reader.nextString();
                        break;
                    case "trend":
                        trend = reader.nextString();
                        break;
                    case "NetChange":
                        netChange = reader.nextString();
                        break;
                    case "PercentChange":
                        percentChange = reader.nextString();
                        break;
                    case "DateTime":
                        dateTime = reader.nextString();
                        break;
                    case "Segment":
                        segment = reader.nextString();
                        break;
                    case "IndexName":
                        indexName = reader.nextString();
                        break;
                    case "CurrentIndexValue":
                        currentIndexValue = reader.nextString();
                        break;
                    case "CloseIndexValue":
                        closeIndexValue = reader.nextString();
                        break;
                    default:
                        // Unknown keys are skipped whole, including nested objects or arrays,
                        // which keeps the reader aligned for the next name.
                        reader.skipValue();
                        break;
                }
        }

        reader.endObject();

        return this;
    }

}
