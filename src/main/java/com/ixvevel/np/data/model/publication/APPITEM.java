/*
 * Describes one publication entry read from JSON: name, English name, channel key, icon, url, ids,
 * template and a top-publisher flag. Afterwards withLanguage tags it with a LANGUAGE's code and
 * names. buildKey then joins the language code with a name into the key returned by getKey. For
 * the key to carry the real code rather than 0, withLanguage must run before buildKey.
 */
package com.ixvevel.np.data.model.publication;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;

public class APPITEM implements IJsonModel {
    private String icon;
    private String url;
    private String key;
    private String name;
    private String engName;
    private String channelKey;
    private boolean topPublisher;
    String languageName;
    String languageNameEng;
    private String lid;
    private String pid;
    /**
     * Stays "news" when the JSON has no "template" key or its value is null.
     */
    private String template = "news";
    int languageCode;

    public String getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public String getKey() {
        return this.key;
    }

    public String getEngName() {
        return this.engName;
    }

    public String getChannelKey() {
        return this.channelKey;
    }

    public int getLanguageCode() {
        return this.languageCode;
    }

    public String getLid() {
        return this.lid;
    }

    public String getPid() {
        return this.pid;
    }

    /**
     * The key is "<languageCode>:<name>", using the English name and falling back to the native
     * name when the English one is null or empty. For example, code 3 with engName "" and name
     * "Abc" gives "3:Abc". The result is also stored, so getKey returns null until this has run.
     */
    public String buildKey() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.languageCode);
        sb.append(":");
        sb.append(TextUtils.isEmpty(this.engName) ? this.name : this.engName);
        this.key = sb.toString();
        return this.key;
    }

    @Override
    public APPITEM parse(JsonReader jsonReader) throws IOException, ParseException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else {
                switch (nextName) {
                    case "channelkey":
                        this.channelKey = jsonReader.nextString();
                        break;
                    case "engName":
                    // Both "engName" and "pn" fill the same field; when an object has both, the
                    // one that appears later wins.
                    case "pn":
                        this.engName = jsonReader.nextString();
                        break;
                    case "template":
                        this.template = jsonReader.nextString();
                        break;
                    case "topPublisher":
                        // nextBoolean needs a JSON true or false here; a string such as "true"
                        // makes the reader throw.
                        this.topPublisher = jsonReader.nextBoolean();
                        break;
                    case "lid":
                        this.lid = jsonReader.nextString();
                        break;
                    case "pid":
                        this.pid = jsonReader.nextString();
                        break;
                    case "icon":
                        this.icon = jsonReader.nextString();
                        break;
                    case "url":
                        this.url = jsonReader.nextString();
                        break;
                    case "name":
                        this.name = jsonReader.nextString();
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
        }
        jsonReader.endObject();
        return this;
    }

    public boolean isTopPublisher() {
        return this.topPublisher;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    /**
     * Copies the language's code and both names onto this item and returns the item, so the call
     * can be chained before buildKey.
     */
    public APPITEM withLanguage(LANGUAGE language) {
        this.languageCode = language.getLanguageCode();
        this.languageName = language.getLanguageName();
        this.languageNameEng = language.getLanguageNameEng();
        return this;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
