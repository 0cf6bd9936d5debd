/*
 * Parses a configuration object holding URLs for ads, language publications, publication config
 * and language config. It also holds a publication image icon, two version strings and an
 * in-app-update flag. NEWSPOINTPUBLICATIONS reads its "config" member with this class, and only
 * the URL and icon fields have getters.
 */
package com.ixvevel.np.data.model.publication;

import android.util.JsonReader;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class AllLangConfig implements IJsonModel {
    private String adUrl;
    private String langPubUrl;
    private String pubConfigUrl;
    private String pubImageIcon;
    private String languageConfigUrl;
    private String lv;
    private String pv;
    private boolean hideInAppUpdate;

    public String getAdUrl() {
        return this.adUrl;
    }

    public String getLangPubUrl() {
        return this.langPubUrl;
    }

    public String getPubConfigUrl() {
        return this.pubConfigUrl;
    }

    public String getPubImageIcon() {
        return this.pubImageIcon;
    }

    public String getLanguageConfigUrl() {
        return this.languageConfigUrl;
    }

    @Override
    public AllLangConfig parse(JsonReader jsonReader) throws IOException, ParseException, JSONException, EmptyDataSetException {
        // Unlike the other parsers in this package, this loop has no JSON-null check. Each
        // recognized key therefore has to carry a string or number for nextString to accept it.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            switch (nextName) {
                case "hideInAppUpdate":
                    // Only the text "1" sets the flag, and a JSON number 1 also arrives as "1".
                    // Values such as "0" or "true" leave it false.
                    this.hideInAppUpdate = "1".equalsIgnoreCase(jsonReader.nextString());
                    break;
                case "langPubUrl":
                    this.langPubUrl = jsonReader.nextString();
                    break;
                case "lv":
                    this.lv = jsonReader.nextString();
                    break;
                case "pv":
                    this.pv = jsonReader.nextString();
                    break;
                case "adUrl":
                    this.adUrl = jsonReader.nextString();
                    break;
                case "pubImageIcon":
                    this.pubImageIcon = jsonReader.nextString();
                    break;
                case "pubConfigUrl":
                    this.pubConfigUrl = jsonReader.nextString();
                    break;
                case "languageConfigUrl":
                    this.languageConfigUrl = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return this;
    }
}
