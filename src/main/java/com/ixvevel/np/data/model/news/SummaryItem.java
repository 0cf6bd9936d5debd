/*
 * Reads a summary object holding two text variants and a list of bullet strings. Null values and
 * unknown keys are skipped, and any field whose key is absent stays null.
 */
package com.ixvevel.np.data.model.news;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SummaryItem implements IJsonModel {
    private List<String> bullets;
    private String genZText;
    private String defaultText;

    public List<String> getBullets() {
        return bullets;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getGenZText() {
        return genZText;
    }

    @Override
    public SummaryItem parse(JsonReader reader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();

            // A null at property level is consumed here, so the field stays null and nextString is
            // never called on it.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (key) {
                case "genZ":
                    genZText = reader.nextString();
                    break;
                case "default":
                    defaultText = reader.nextString();
                    break;
                case "bullets":
                    List<String> bullets = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Null entries inside the bullets array are dropped, so ["a", null, "b"]
                        // yields two bullets.
                        if (reader.peek() == JsonToken.NULL) {
                            reader.skipValue();
                            continue;
                        }
                        bullets.add(reader.nextString());
                    }
                    reader.endArray();
                    // The list is assigned only after the array closes. An empty array gives an
                    // empty list, not null.
                    this.bullets = bullets;
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();
        return this;
    }
}
