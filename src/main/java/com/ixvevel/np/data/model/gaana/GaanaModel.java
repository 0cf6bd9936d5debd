/*
 * Reads an object holding a main URL, a logo URL, a store URL and a list of languages. While it
 * reads the language list, it also builds a comma-separated string of English names and records
 * which language is the default. The URL getters trim whitespace on every call and leave the
 * stored values as they were read.
 */
package com.ixvevel.np.data.model.gaana;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.util.ArrayList;

public class GaanaModel implements IJsonModel {

    private String url;
    private ArrayList<GaanaLangModel> languages;
    private StringBuilder languageNames;
    private String defaultLanguage;

    private String playStoreUrl;
    private String logoUrl;

    /**
     * Null or empty values are returned as they are; only non-empty strings are trimmed.
     */
    private String trimmed(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value.trim();
        }
        return value;
    }

    public String getLanguageNames() {
        // drops the trailing comma
        return languageNames!=null && languageNames.length() > 0?languageNames.toString().substring(0, languageNames.length() - 1):"";
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public ArrayList<GaanaLangModel> getLanguages() {
        return languages;
    }

    public String getLogoUrl() {
        return trimmed(logoUrl);
    }

    public String getPlayStoreUrl() {
        return trimmed(playStoreUrl);
    }

    public String getUrl() {
        return trimmed(url);
    }

    @Override
    public GaanaModel parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
            } else if ("gaanaUrl".equals(name)) {
                url = reader.nextString();
            } else if ("gaanaLangList".equals(name)) {
                // The list and the name builder are both replaced each time the key appears, so
                // only the last "gaanaLangList" counts.
                languages = new ArrayList<>();
                reader.beginArray();
                languageNames = new StringBuilder();
                while (reader.hasNext()) {
                    GaanaLangModel l=new GaanaLangModel().parse(reader);
                    languages.add(l);
                    // An entry named "All" stays in languages but is left out of the joined names.
                    if (!"All".equalsIgnoreCase(l.getEnglishName())){
                        languageNames.append(l.getEnglishName()).append(",");
                    }
                    // If more than one entry is flagged, the last flagged entry read becomes the
                    // default.
                    if (l.isDefault()){
                        defaultLanguage=l.getEnglishName();
                    }
                }
                reader.endArray();
            } else if ("gaanaLogoUrl".equals(name)) {
                logoUrl = reader.nextString();
            } else if ("gaanaPlayStoreUrl".equals(name)) {
                playStoreUrl = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return this;
    }
}
