/*
 * Maps the three-letter language codes of the device's available locales to lowercase display
 * names, built once and shared.
 */
package app.feed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * example,
 * key="hin" ; value= "hindi"
 */
public class LanguageNameMap {

    private final HashMap<String, String> languageNames;
    private static LanguageNameMap instance;

    private LanguageNameMap() {
        Locale[] locales = Locale.getAvailableLocales();
        languageNames = new HashMap<>();
        for (Locale locale : locales) {
            String ISO3Language = null;
            try {
                ISO3Language = locale.getISO3Language();
            } catch (MissingResourceException e) {
                e.printStackTrace();
            }
            // Locales whose three-letter code is empty or whose lookup throws are skipped. Several
            // locales with the same language write the same key.
            if (!TextUtils.isEmpty(ISO3Language)) {
                languageNames.put(locale.getISO3Language(), locale.getDisplayLanguage().toLowerCase());
            }
        }
    }

    /**
     * Built on the first call; the second check inside the class lock stops a waiting thread from
     * building it again.
     */
    public static LanguageNameMap getInstance() {
        if (instance == null)
            synchronized (LanguageNameMap.class) {
                if (instance == null)
                    instance = new LanguageNameMap();
            }
        return instance;
    }

    /**
     * An unknown code returns null from the map; English is returned only when the locale's code
     * lookup throws.
     */
    public String getLanguageName(Locale locale) {
        try {
            return languageNames.get(locale.getISO3Language());
        } catch (Exception ignored) {

        }
        return "English";
    }



}
