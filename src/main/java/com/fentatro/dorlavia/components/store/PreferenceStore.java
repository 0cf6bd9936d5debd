package com.fentatro.dorlavia.components.store;

import io.reactivex.Observable;

import com.google.common.collect.ImmutableList;
import com.fentatro.dorlavia.entity.pref.PreferenceKey;

/**
 * Preference store is used to manage the preferences in a uniform way
 */
public interface PreferenceStore {
    /**
     * Observe the changes in preferences
     *
     * @return Observable of changes in preferences
     */
    Observable<PreferenceKey> observePreferenceChanges();

    /**
     * Checks if preference is already set
     *
     * @param preferenceKey preference key to check
     * @return true is preference already set other wise false
     */
    boolean isPreferenceSet(PreferenceKey preferenceKey);

    /**
     * Set language preference
     *
     * @param languageIds language ids to set
     */
    void setSelectedLanguages(ImmutableList<Integer> languageIds);

    /**
     * @return List of selected languages
     */
    ImmutableList<Integer> getSelectedLanguages();

    /**
     * @return timestamp of last time when EU check api called
     */
    long getLastEUCheckTime();

    /**
     * Desc: Sets last time when EU check api called
     *
     * @param doubl
     */
    void setLastEuCheckTime(long doubl);

    /**
     * Desc: Get user's eu status
     */
    EUStatus getUserEUStatus();

    /**
     * Desc: Set user's eu status
     */
    void setUserEUStatus(EUStatus eUStatus);

    /**
     * Read and write one boolean flag as a pair; the setter's value is what the getter returns.
     */
    boolean isMobileDataUsageDialogShown();

    void setMobileDataUsageDialogShown(boolean dialogShown);

    /**
     * If eu consent already given.
     *
     * @return true if eu consent already given else false
     */
    boolean isEUConsentGiven();

    /**
     * Mark step 1 gdpr consent is given.
     * @param isApiKeysValid {@code true} if GDPR is established successfully else {@code false}
     */
    void setEuConsentGiven(boolean isApiKeysValid);

    /**
     * Status of user's eu country
     */
    enum EUStatus {
        /**
         * Three states keep "not yet known" apart from either answer, so callers should not treat
         * this status as a plain boolean.
         */
        UNDEFINED,
        IN_EU,
        NON_EU
    }

    /**
     * Takes no key, so it reports on the store as a whole; isPreferenceSet covers single keys.
     */
    boolean isLoaded();

}
