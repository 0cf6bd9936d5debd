/*
 * Reads one language entry: a display name, an English name and a flag that marks it as the
 * default. Null values and unknown keys are skipped, so the names may stay null.
 */
package com.ixvevel.np.data.model.gaana;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;

public class GaanaLangModel implements IJsonModel {
    private String name;
    private String englishName;
    /**
     * Stays false when the "default" key is absent or null.
     */
    private boolean defaultFlag =false;

    @Override
    public GaanaLangModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("name".equals(fieldName)) {
                name = reader.nextString();
            } else if ("nameEng".equals(fieldName)) {
                englishName = reader.nextString();
            } else if ("default".equals(fieldName)) {
                // The value is read as a string. Only "true", in any letter case, sets the flag,
                // so "TRUE" gives true and "yes" gives false.
                defaultFlag = "true".equalsIgnoreCase(reader.nextString());
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public boolean isDefault() {
        return defaultFlag;
    }
}
