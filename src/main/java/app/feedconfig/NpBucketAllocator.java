/*
 * Places the user in either the personalised or the default feed experiment bucket from stored
 * feed configuration and the languages the user selected. getCustomDimension zips the enabled
 * languages, the multiple-language flag and the default feed from NpFeedConfigInteractor into a
 * ConfigSnapshot, and each snapshot goes to allocateBucket. Allocation runs at most once per
 * install, because a flag is written to the tracker preferences after the first decision. The
 * personalised bucket restores the saved experiment state, and the default bucket resets it
 * through CtnPersonalisedAbManager.
 */
package app.feedconfig;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import android.content.Context;

import java.util.Set;

import app.feed.AppUtils;
import app.feed.CtnPersonalisedAbManager;
import app.logging2.RemoteLogger;
import news.app.SharedCacheHolder;
import app.prefs.PreferenceStore2;

public class NpBucketAllocator {

    /**
     * Holds one combined emission of the three configuration values so that the subscriber
     * receives them together.
     */
    class ConfigSnapshot {
        Set<String> languages;
        Boolean multipleLanguagesSupported;
        String defaultFeed;

        public ConfigSnapshot(Set<String> languages, Boolean multipleLanguagesSupported, String defaultFeed) {
            this.languages = languages;
            this.multipleLanguagesSupported = multipleLanguagesSupported;
            this.defaultFeed = defaultFeed;
        }
    }

    private void routeByAllLanguages(Context context, Set<String> enabledLanguages, String defaultFeed, Set<String> userSelectedLanguages) {
        // containsAll needs every selected name to appear in the enabled set, matched as exact
        // strings. For example, enabled {hindi, english} with selected {hindi, english} goes
        // personalised, and selected {hindi, tamil} goes to default.
        if (enabledLanguages.containsAll(userSelectedLanguages)) {
            moveToPersonalisedBucket(context);
        } else {
            moveToFeedDefaultBucket(context, defaultFeed);
        }
    }

    // Allocates the bucket only once; the flag is stored after the first allocation.
    private void allocateBucket(Context context, Set<String> enabledLanguages, String defaultFeed, Boolean multipleLanguagesSupported) {
        PreferenceStore2 trackerStore = SharedCacheHolder.createTracker(context);
        if (!trackerStore.contains("key_nacs_bucket_allocated")) {
            Set<String> userSelectedLanguages = AppUtils.getSelectedLanguageNamesLower(context);
            RemoteLogger.debug("NACS", "userSelectedLanguages:" + userSelectedLanguages.toString());
            if (userSelectedLanguages.size() < 1) {
                // Returning before the flag is written lets a later snapshot try again once the
                // user has selected a language.
                return;
            }
            // Branches: more than one language without multiple-language support goes to default;
            // exactly one language is checked alone; more than one with support is checked as a
            // whole set.
            if (userSelectedLanguages.size() > 1 && !multipleLanguagesSupported) {
                moveToFeedDefaultBucket(context, defaultFeed);
            } else if (userSelectedLanguages.size() == 1) {
                routeBySingleLanguage(context, enabledLanguages, defaultFeed, userSelectedLanguages);
            } else if (userSelectedLanguages.size() > 1 && multipleLanguagesSupported) {
                routeByAllLanguages(context, enabledLanguages, defaultFeed, userSelectedLanguages);
            }
            // The flag is written after any branch, so later snapshots skip allocation completely.
            trackerStore.putBoolean("key_nacs_bucket_allocated", true);
        }
    }


    private void routeBySingleLanguage(Context context, Set<String> enabledLanguages, String defaultFeed, Set<String> userSelectedLanguages) {
        // With a single selection, this holds only when the enabled set contains that one
        // language.
        if (enabledLanguages.containsAll(userSelectedLanguages)) {
            moveToPersonalisedBucket(context);
        } else {
            moveToFeedDefaultBucket(context, defaultFeed);
        }
    }


    private io.reactivex.disposables.Disposable determineCustomDimension(Context context, NpFeedConfigInteractor npFeedConfigInteractor) {
        RemoteLogger.debug("NACS", "determineAndSetCustomDimension");
        // Zip emits only after all three subjects have a value, and it pairs their emissions in
        // order. Each getter first pushes any stored preference value, and values the store lacks
        // arrive only when onLocation supplies them.
        return io.reactivex.Observable.zip(npFeedConfigInteractor.getEnabledLanguages(context),
                npFeedConfigInteractor.observeMultipleLanguages(context),
                npFeedConfigInteractor.getDefaultFeed(context),
                new Function3<Set<String>, Boolean, String, ConfigSnapshot>() {

                    @Override
                    public ConfigSnapshot apply(Set<String> languages, Boolean multipleLanguages, String npFeedDefaultConfig) throws Exception {
                        return new ConfigSnapshot(languages, multipleLanguages, npFeedDefaultConfig);
                    }
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<ConfigSnapshot>() {
            @Override
            public void accept(ConfigSnapshot configSnapshot) throws Exception {
                allocateBucket(context, configSnapshot.languages, configSnapshot.defaultFeed, configSnapshot.multipleLanguagesSupported);
            }
        });
    }

    private void moveToFeedDefaultBucket(Context context, String defaultFeed) {
        RemoteLogger.debug("NACS", "moveUserToFeedDefaultBucket");
        CtnPersonalisedAbManager.getInstance(context).resetToNormal();
    }

    private void moveToPersonalisedBucket(Context context) {
        RemoteLogger.debug("NACS", "moveUserToNPPersonalisedBucket");
        CtnPersonalisedAbManager.getInstance(context).restoreFromPrefs();
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop receiving configuration
     * updates.
     */
    public io.reactivex.disposables.Disposable getCustomDimension(Context context, NpFeedConfigInteractor npFeedConfigInteractor) {
        return determineCustomDimension(context, npFeedConfigInteractor);
    }


}
