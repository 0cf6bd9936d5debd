/*
 * Holds one language's settings parsed from JSON: its numeric code, native and English names, icon
 * and alphabet. It also holds the texts shown when choosing a language and accepting terms.
 * Several getters fall back to fixed English texts when the JSON left a text empty. The value of
 * getLanguageCode is the key NEWSPOINTPUBLICATIONS uses for its language map, and
 * APPITEM.withLanguage copies it.
 */
package com.ixvevel.np.data.model.publication;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;

import java.io.IOException;
import java.text.ParseException;
import java.util.List;

public class LANGUAGE implements IJsonModel {
    private String alphabet;
    private String chooseLanguage;
    private String ctnLanguageCode;
    private String eulaConditionPrivacy;
    private String eulaConditionTerms;
    private String eulaConditionText;
    private String langIcon;
    private int languageCode;
    private String languageName;
    private String languageNameEng;
    private String saveText;
    /**
     * The default holds two %d placeholders, so formatting it with 2 and 5 gives "2 out of 5
     * selected". A non-null "selectText" from JSON replaces it as is.
     */
    private String selectText = "%d out of %d selected";
    private String selectionErrorMessage;

    public String getLanguageNameEng() {
        return languageNameEng;
    }

    public String getSaveText() {
        // Falls back to "SAVE" when the parsed text is null or empty, so an explicit "" from JSON
        // also yields the default.
        if (TextUtils.isEmpty(this.saveText)) {
            return "SAVE";
        }
        return this.saveText;
    }

    public String getSelectText() {
        return this.selectText;
    }

    @Override
    public LANGUAGE parse(JsonReader jsonReader) throws IOException, ParseException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // A JSON null is skipped, so selectText keeps its default and the other fields stay
            // null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.skipValue();
            } else {
                switch (nextName) {
                    case "languageCode":
                        // The code is read as text and converted, so JSON 5 and "5" both work. A
                        // non-integer throws NumberFormatException out of parse, and a missing key
                        // leaves the code at 0.
                        this.languageCode = Integer.parseInt(jsonReader.nextString());
                        break;
                    case "languageName":
                        this.languageName = jsonReader.nextString();
                        break;
                    case "saveText":
                        this.saveText = jsonReader.nextString();
                        break;
                    case "selectText":
                        this.selectText = jsonReader.nextString();
                        break;
                    case "langIcon":
                        this.langIcon = jsonReader.nextString();
                        break;
                    case "eulaConditionText":
                        this.eulaConditionText = jsonReader.nextString();
                        break;
                    case "chooseLanguage":
                        this.chooseLanguage = jsonReader.nextString();
                        break;
                    // The JSON key differs from the field: "langSelectionErrorMessage" fills
                    // selectionErrorMessage.
                    case "langSelectionErrorMessage":
                        this.selectionErrorMessage = jsonReader.nextString();
                        break;
                    // The key is matched with a lowercase "ctn", unlike the getter's name.
                    case "ctnlanguageCode":
                        this.ctnLanguageCode = jsonReader.nextString();
                        break;
                    case "languageNameEng":
                        this.languageNameEng = jsonReader.nextString();
                        break;
                    case "eulaConditionPrivacy":
                        this.eulaConditionPrivacy = jsonReader.nextString();
                        break;
                    case "eulaConditionTerms":
                        this.eulaConditionTerms = jsonReader.nextString();
                        break;
                    case "alphabet":
                        this.alphabet = jsonReader.nextString();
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

    public String getAlphabet() {
        return this.alphabet;
    }

    public List<APPITEM> getAppItems() {
        return null;
    }

    public String getChooseLanguage() {
        // Uses the same empty-text fallback as getSaveText, here returning "Select your language".
        if (TextUtils.isEmpty(this.chooseLanguage)) {
            return "Select your language";
        }
        return this.chooseLanguage;
    }

    public String getCtnLanguageCode() {
        return this.ctnLanguageCode;
    }

    public String getEulaConditionPrivacy() {
        return this.eulaConditionPrivacy;
    }

    public String getEulaConditionTerms() {
        return this.eulaConditionTerms;
    }

    public String getEulaConditionText() {
        return this.eulaConditionText;
    }

    /**
     * Uses the English name and falls back to the native name when the English one is null or
     * empty; getLocalizedName applies the same rule.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(this.languageNameEng) ? this.languageName : this.languageNameEng;
    }

    public String getLangIcon() {
        return this.langIcon;
    }

    public String getLocalizedName() {
        return TextUtils.isEmpty(this.languageNameEng) ? this.languageName : this.languageNameEng;
    }

    public String getSelectionErrorMessage() {
        return this.selectionErrorMessage;
    }

    public int getLanguageCode() {
        return this.languageCode;
    }

    public String getLanguageName() {
        return this.languageName;
    }
}
