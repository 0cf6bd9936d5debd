/*
 * Collects the string entries of the "keywords" array of the trending object and skips every other
 * key.
 */
package com.ixvevel.np.data.model.others;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The trending search keywords: the strings of the "keywords" array, in feed order.
 */
public class TrendingKeywordsModel implements IJsonModel {
    /**
     * Filled only by parse, so calling parse twice on one model appends the second feed's keywords
     * after the first.
     */
    private final List<String> keywords = new ArrayList<>();

    public List<String> getKeywords() {
        return keywords;
    }

    @Override
    public TrendingKeywordsModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A "keywords" value that is not an array, null included, is skipped as a whole rather
            // than failing the parse.
            if ("keywords".equals(name) && reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // Numbers, booleans, nulls and nested values inside the array are dropped. For
                    // example, ["a", 3, null, "b"] yields "a" and "b".
                    if (reader.peek() == JsonToken.STRING) {
                        keywords.add(reader.nextString());
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
