/*
 * Parses the top-level publications object: a config read by AllLangConfig, an in-app-update flag,
 * and a list of LANGUAGE entries. The list is indexed by language code and reordered so that the
 * device's language comes first. Parsing fails with EmptyDataSetException when the languages array
 * yields nothing. setLanguages rebuilds the list and the code map together so they stay in step,
 * and clone relies on this.
 */
package com.ixvevel.np.data.model.publication;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.EmptyDataSetException;
import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

import app.logging2.RemoteLogger;

public class NEWSPOINTPUBLICATIONS implements IJsonModel {
    private AllLangConfig config;
    private ArrayList<LANGUAGE> languages;
    private HashMap<Integer, LANGUAGE> languageMap = new HashMap<>();
    private boolean hideInAppUpdate;

    /**
     * Returns the name of the default locale's language, written in that locale, so a device set
     * to English gives "English". This is why the matching below checks both the English and the
     * native name.
     */
    private String getDeviceLanguage() {
        return Locale.getDefault().getDisplayLanguage();
    }

    // Moves the first language matching the given name to the front, unless its code is 1.
    private ArrayList<LANGUAGE> prioritizeLanguage(String languageName, ArrayList<LANGUAGE> languages) {
        // For example, take [A code 1 "Hindi", B code 2 "English", C code 3 "Tamil"] and "tamil".
        // The scan stops at index 2, and C is removed and reinserted at index 0, giving [C, A, B].
        // For "hindi" the match has code 1, so the index becomes -1 and the order is left alone.
        int i = 0;
        while (true) {
            if (i >= languages.size()) {
                i = -1;
                break;
            }
            LANGUAGE language = languages.get(i);
            if (languageName.equalsIgnoreCase(language.getLanguageNameEng()) || languageName.equalsIgnoreCase(language.getLanguageName())) {
                if (language.getLanguageCode() == 1) {
                    i = -1;
                }
                break;
            }
            i++;
        }
        if (i != -1) {
            languages.add(0, languages.remove(i));
        }
        return languages;
    }

    private boolean isHideInAppUpdate() {
        return this.hideInAppUpdate;
    }

    /**
     * A null or empty list, or an empty device language, returns the list untouched. Any exception
     * while reordering is logged, and the list is returned as it stands.
     */
    private ArrayList<LANGUAGE> prioritizeDefaultLanguage(ArrayList<LANGUAGE> arrayList) {
        try {
            if (!(arrayList == null || arrayList.isEmpty())) {
                String deviceLanguage = getDeviceLanguage();
                if (!TextUtils.isEmpty(deviceLanguage)) {
                    arrayList = prioritizeLanguage(deviceLanguage, arrayList);
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
        return arrayList;
    }

    private void setHideInAppUpdate(boolean hideInAppUpdate) {
        this.hideInAppUpdate = hideInAppUpdate;
    }

    @Override
    public NEWSPOINTPUBLICATIONS clone() {
        NEWSPOINTPUBLICATIONS newspointpublications = new NEWSPOINTPUBLICATIONS();
        // Only the language list and the hide flag are carried over. The list is copied into a new
        // list that shares the LANGUAGE objects, and the copy's config stays null.
        newspointpublications.setLanguages(new ArrayList<>(getLanguages()));
        newspointpublications.setHideInAppUpdate(isHideInAppUpdate());
        return newspointpublications;
    }

    public AllLangConfig getConfig() {
        return this.config;
    }

    public Map<Integer, LANGUAGE> getLanguageMap() {
        return this.languageMap;
    }

    public List<LANGUAGE> getLanguages() {
        return this.languages;
    }

    @Override
    public NEWSPOINTPUBLICATIONS parse(JsonReader jsonReader) throws IOException, ParseException, JSONException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else {
                switch (nextName) {
                    case "hideInAppUpdate":
                        this.hideInAppUpdate = "1".equalsIgnoreCase(jsonReader.nextString());
                        break;
                    case "config":
                        this.config = new AllLangConfig().parse(jsonReader);
                        break;
                    case "languages":
                        jsonReader.beginArray();
                        ArrayList<LANGUAGE> arrayList = new ArrayList<>();
                        while (jsonReader.hasNext()) {
                            LANGUAGE parse = new LANGUAGE().parse(jsonReader);
                            arrayList.add(parse);
                            // Languages that share a code leave only the last one in the map,
                            // while the list keeps all of them.
                            this.languageMap.put(parse.getLanguageCode(), parse);
                        }
                        this.languages = prioritizeDefaultLanguage(arrayList);
                        ArrayList<LANGUAGE> arrayList2 = this.languages;
                        // An empty "languages" array ends the whole parse with
                        // EmptyDataSetException before endArray is reached.
                        if (arrayList2 == null || arrayList2.isEmpty()) {
                            throw new EmptyDataSetException("languagelist is null or empty");
                        }
                        jsonReader.endArray();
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

    /**
     * A null or empty argument leaves both the list and the map empty rather than null. Null
     * elements are kept in the list but left out of the map.
     */
    public void setLanguages(List<LANGUAGE> list) {
        this.languages = new ArrayList<>();
        this.languageMap = new HashMap<>();
        if (list != null && !list.isEmpty()) {
            this.languages.addAll(list);
            for (LANGUAGE language : list) {
                if (language != null) {
                    this.languageMap.put(language.getLanguageCode(), language);
                }
            }
        }
    }
}
