package com.ixvevel.np.data.model.news;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

/**
 * The user's preferred news categories from the personalisation feed; "section" names the one
 * that the flash-news URL's "<section>" placeholder takes.
 */
public class PrefCategories implements IJsonModel {

    private String section;

    public String getSection() {
        return section;
    }

    @Override
    public PrefCategories parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("section".equals(name) && reader.peek() != JsonToken.NULL) {
                section = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
