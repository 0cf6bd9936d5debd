/*
 * Keeps the feed configuration as RxJava BehaviorSubjects that other classes observe, such as
 * NpBucketAllocator. Each getter seeds its subject from the tracker preferences when a stored
 * value exists and then returns that subject, so observers get the latest value at once and all
 * later ones. Location results from AbTestManager feed the same subjects: a success resets the
 * language model, publishes region, city and the "normal" default feed, and emits a feed response,
 * and an error emits a failed response. The subjects are shared across calls, so every getter and
 * callback on one instance writes into the same streams.
 */
package app.feedconfig;

import android.content.Context;

import com.fentatro.dorlavia.entity.network.Response;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.AbTestLocation;
import com.ixvevel.np.shared.manager.AbTestManager;

import java.util.HashSet;
import java.util.Set;

import app.logging2.RemoteLogger;
import app.share.config.ShareConfig;
import news.app.SharedCacheHolder;
import app.prefs.PreferenceStore2;

public class NpFeedConfigInteractor implements AbTestManager.AbTestListener {

    private io.reactivex.subjects.BehaviorSubject<Set<String>> personalisedLanguages;
    private io.reactivex.subjects.BehaviorSubject<Boolean> multipleLanguagesSupported;
    private io.reactivex.subjects.BehaviorSubject<String> defaultFeed;
    private io.reactivex.subjects.BehaviorSubject<String> userState;
    private io.reactivex.subjects.BehaviorSubject<String> userCity;
    private io.reactivex.subjects.BehaviorSubject<Response<ShareConfig>> feedResponse;

    /**
     * All subjects start with no value, so a subscriber gets nothing until a getter finds a stored
     * preference or a location callback runs.
     */
    public NpFeedConfigInteractor() {
        personalisedLanguages = io.reactivex.subjects.BehaviorSubject.create();
        multipleLanguagesSupported = io.reactivex.subjects.BehaviorSubject.create();
        userState = io.reactivex.subjects.BehaviorSubject.create();
        userCity = io.reactivex.subjects.BehaviorSubject.create();
        feedResponse = io.reactivex.subjects.BehaviorSubject.create();
        defaultFeed = io.reactivex.subjects.BehaviorSubject.create();
    }

    private PreferenceStore2 getPreferences(Context context) {
        return SharedCacheHolder.createTracker(context);
    }

    private void handleErrorCase(Exception e) {
        RemoteLogger.debug("NACS", "NPFeedConfigInteractor handleErrorCase");
        ShareConfig.ShareConfigBuilder builder = new ShareConfig.ShareConfigBuilder();
        // A failed response still carries a default-built ShareConfig next to the exception, so
        // observers receive a config object along with the error.
        feedResponse.onNext(Response.createResponse(false, builder.build(), e));
    }

    private void updateNpFeedEntity(AbTestLocation abTestLocation) {
        RemoteLogger.debug("NACS", "NPFeedConfigInteractor updateNpFeedEntity");
        if (abTestLocation != null) {
            RemoteLogger.debug("NACS", "NPFeedConfigInteractor updateNpFeedEntity not null");
            ShareConfig.ShareConfigBuilder builder = new ShareConfig.ShareConfigBuilder();
            // Builds a disabled config with no selected ids, the region as its id, the city as its
            // title and the subtitle "ctn".
            builder.setSelectedIds(new HashSet<>());
            builder.setEnabled(false);
            builder.setId(abTestLocation.getRegion());
            builder.setTitle(abTestLocation.getCity());
            builder.setSubtitle("ctn");
            feedResponse.onNext(Response.createResponse(true, builder.build(), null));
        } else {
            RemoteLogger.debug("NACS", "NPFeedConfigInteractor updateNpFeedEntity null");
        }
    }

    private void resetPersonalisedModel() {
        RemoteLogger.debug("NACS", "NPFeedConfigInteractor updatePersonalisedModelErrorResponse");
        // An empty enabled set means any non-empty selection fails the containsAll check in
        // NpBucketAllocator, and false sends multi-language selections to the default bucket.
        personalisedLanguages.onNext(new HashSet<>());
        multipleLanguagesSupported.onNext(false);
    }

    @Override
    public void onLocationError(VolleyError error) {
        RemoteLogger.debug("NACS", "NPFeedConfigInteractor error");
        error.printStackTrace();
        handleErrorCase(error);
    }

    @Override
    public void onLocation(AbTestLocation abTestLocation) {
        RemoteLogger.debug("NACS", "NPFeedConfigInteractor success");
        if (abTestLocation != null) {
            RemoteLogger.debug("NACS", "NPFeedConfigInteractor success : abTestLocation not null");
            // Order matters: the language model is reset first, then region, city and the "normal"
            // feed are published, and the feed response comes last. A null location changes none
            // of these subjects.
            resetPersonalisedModel();
            userState.onNext(abTestLocation.getRegion());
            userCity.onNext(abTestLocation.getCity());
            defaultFeed.onNext("normal");
            updateNpFeedEntity(abTestLocation);
        }
    }

    public io.reactivex.subjects.BehaviorSubject<String> getDefaultFeed(Context context) {
        PreferenceStore2 trackerStore = getPreferences(context);
        if (trackerStore.contains("np_personalized_default_feed")) {
            // Every call pushes the stored value again, so subscribers can see the same default
            // feed more than once.
            defaultFeed.onNext(trackerStore.getString("np_personalized_default_feed", "normal"));
        }
        return defaultFeed;
    }

    public io.reactivex.subjects.BehaviorSubject<Set<String>> getEnabledLanguages(Context context) {
        PreferenceStore2 trackerStore = getPreferences(context);
        Set<String> enabledLanguages = trackerStore.getStringSet("key_nacs_naps_enabled_languages", new HashSet<>());
        // An empty stored set is not pushed, so the subject keeps whatever value it held before,
        // or none.
        if (!enabledLanguages.isEmpty()) {
            personalisedLanguages.onNext(enabledLanguages);
        }
        return personalisedLanguages;
    }

    public io.reactivex.subjects.BehaviorSubject<String> getUserCity(Context context) {
        PreferenceStore2 trackerStore = getPreferences(context);
        if (trackerStore.contains("key_nacs_user_city")) {
            // Only a key that is present is read, so an absent city leaves the subject at its
            // value from onLocation, if any.
            userCity.onNext(trackerStore.getString("key_nacs_user_city", ""));
        }
        return userCity;
    }

    public io.reactivex.subjects.BehaviorSubject<String> getUserState(Context context) {
        PreferenceStore2 trackerStore = getPreferences(context);
        if (trackerStore.contains("key_nacs_user_state")) {
            userState.onNext(trackerStore.getString("key_nacs_user_state", ""));
        }
        return userState;
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> observeMultipleLanguages(Context context) {
        PreferenceStore2 trackerStore = getPreferences(context);
        // An absent key pushes nothing, and false appears only when it is stored or when a
        // location result resets the model.
        if (trackerStore.contains("key_multiple_languages_supported")) {
            multipleLanguagesSupported.onNext(trackerStore.getBoolean("key_multiple_languages_supported", false));
        }
        return multipleLanguagesSupported;
    }

    public io.reactivex.subjects.BehaviorSubject<Response<ShareConfig>> observeFeedResponse(Context context) {
        RemoteLogger.debug("NACS", "NPFeedConfigInteractor observeFeedResponse");
        // Registers this instance so AbTestManager callbacks reach onLocation and onLocationError, which
        // write into feedResponse.
        AbTestManager.getInstance(context).addListener(this);
        return feedResponse;
    }
}
