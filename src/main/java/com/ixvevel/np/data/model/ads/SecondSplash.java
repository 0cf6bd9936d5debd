/*
 * Reads a second-splash entry from one JSON object: an id, a folder, a campaign, a config URL and
 * a list of languages. parse stores the string fields directly and splits the comma-separated
 * language value into a list. It skips null values and unknown keys, and returns the same
 * instance.
 */
package com.ixvevel.np.data.model.ads;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class SecondSplash implements IJsonModel {
    private String id;
    private String folder;
    private String campaign;
    private String configUrl;
    private List<String> languages;

    public String getCampaign() {
        return campaign;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getFolder() {
        return folder;
    }

    public String getId() {
        return id;
    }

    public List<String> getLanguages() {
        return languages;
    }

    @Override
    public SecondSplash parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            if ("id".equals(name)) {
                id = reader.nextString();
            } else if ("folder".equals(name)) {
                folder = reader.nextString();
            } else if ("campaign".equals(name)) {
                campaign = reader.nextString();
            } else if ("language".equals(name)) {
                // The value is split on commas without trimming, so "en, hi" yields "en" and "
                // hi". A value made only of commas, such as ",,", splits into an empty array
                // because trailing empty parts are dropped, and languages then stays null.
                String lang = reader.nextString();
                if (!TextUtils.isEmpty(lang)) {
                    String[] langAry = lang.split(",");
                    if (langAry.length > 0) {
                        // Arrays.asList gives a fixed-size list backed by the array, so callers of
                        // getLanguages cannot add or remove entries.
                        languages = Arrays.asList(langAry);
                    }
                }
            } else if ("configUrl".equals(name)) {
                configUrl = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }

}
