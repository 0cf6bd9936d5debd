/*
 * Pairs a language with its translations and an expiry timestamp in epoch milliseconds fixed at
 * construction, with the translations attached later through the fluent withTranslations.
 * isSoftExpired turns true once the timestamp passes and isHardExpired only a full day after it,
 * so an entry goes from fresh to soft-expired to hard-expired.
 */
package app.analytics3;

import android.text.format.DateUtils;

import app.imageutil.InputMethodLeakFixer;

import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.publication.LANGUAGE;

public class TranslationsCache {
    private final LANGUAGE language;
    private final long expiryTime;
    private TRANSLATIONS translations;

    public TranslationsCache(LANGUAGE language, long expTime) {
        this.language = language;
        this.expiryTime = expTime;
    }

    public int getLanguageId() {
        return language.getLanguageCode();
    }

    public TRANSLATIONS getTranslations() {
        return translations;
    }

    public boolean isSoftExpired() {
        boolean isExpired = expiryTime < System.currentTimeMillis();
        InputMethodLeakFixer.recordSessionEvent("isSoftCacheExpired " + isExpired + " expiry time " +expiryTime);
        return isExpired;
    }

    public TranslationsCache withTranslations(TRANSLATIONS translations) {
        this.translations = translations;
        return this;
    }

    /**
     * Example: an expiry of 1,000 ms makes this true only after 86,401,000 ms, while isSoftExpired
     * is already true after 1,000 ms.
     */
    public boolean isHardExpired() {
        return expiryTime + DateUtils.DAY_IN_MILLIS < System.currentTimeMillis();
    }
}
