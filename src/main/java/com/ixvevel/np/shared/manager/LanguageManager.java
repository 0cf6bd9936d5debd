/*
 * Keeps translations per language id and hands them to callers through LanguageCallback, tracking
 * at most one LanguageLoader per language. requestLanguage moves work onto the main thread. A
 * language already held is delivered at once; otherwise the callback is queued in pendingCallbacks
 * and a loader is started. When the loader reports, the result is stored with its expiry, the
 * loader is dropped from loadingLanguages, and each queued callback for that id is run on the main
 * thread and removed. getLanguageData and getTranslations read the stored data, and
 * getLanguageData may start a background refresh when the data has expired.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.os.Looper;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;

import app.analytics3.TranslationsCache;
import logging.Logger;
import app.lifecycle.AppComponent;
import tracing.Log2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LanguageManager implements LanguageLoader.LanguageListener {

    /**
     * Translations already received, keyed by language id. An entry is replaced each time a loader
     * reports.
     */
    private final Map<Integer, TranslationsCache> loadedLanguages;
    /**
     * Loaders whose first report is still pending. An entry blocks a second loader for the same
     * id.
     */
    private final Map<Integer, LanguageLoader> loadingLanguages;
    /**
     * Callbacks waiting for a language, removed as a whole when that language succeeds or fails.
     */
    private final Map<Integer, Set<LanguageCallback>> pendingCallbacks;
    private final Context context;
    private final ActivityTracker activityTracker;
    private final AppComponent taskRunner;
    /**
     * Fallback returned by getTranslations when nothing is stored for the id.
     */
    private final TRANSLATIONS translations;


    public interface LanguageCallback {
        void onLanguageLoaded(TranslationsCache cache);

        void onLanguageFailed(int langId, VolleyError error);
    }


    protected LanguageManager(Context context) {
        this.context = context;
        activityTracker = AppComponentManager.getInstance(context).getActivityTracker();
        loadedLanguages = new HashMap<>();
        loadingLanguages = new HashMap<>();
        pendingCallbacks = new HashMap<>();
        taskRunner = AppComponentManager.getInstance(context).getAnalyticsComponent();
        translations = new TRANSLATIONS();

    }


    /**
     * The LANGUAGE entry comes from all publications and is null when those are not loaded.
     */
    private void storeLanguage(long lastUpdated, int langId, TRANSLATIONS translations) {
        LANGUAGE language = findLanguage(langId);
        TranslationsCache data_ = new TranslationsCache(language, lastUpdated).withTranslations(translations);
        loadedLanguages.put(langId, data_);
    }

    private LANGUAGE findLanguage(int langId) {

        NEWSPOINTPUBLICATIONS allPublications = ManagersHub.getInstance(context).getAllPublications();

        return (allPublications != null ? allPublications.getLanguageMap().get(langId) : null);

    }

    private void loadLanguageAsync(final int langId, LanguageCallback callback) {
        requestLanguage(langId, callback);
    }

    /**
     * Runs on the main thread when reached through requestLanguage, so on this path the plain
     * HashMaps are touched from one thread.
     */
    private void loadLanguage(int langId, LanguageCallback callback) {
        Log2.log(" loadLanguage1 ");
        if (isLoaded(langId)) {
            TranslationsCache data_ = loadedLanguages.get(langId);
            deliver(data_, callback);
        } else {
            addCallback(langId, callback);
            startFetch(langId);
            Log2.log(" loadLanguage3 ");

        }
    }

    /**
     * A new loader is made only when none is tracked for the id; otherwise the queued callback
     * waits for the running one.
     */
    private void startFetch(int langId) {
        if (!loadingLanguages.containsKey(langId)) {
            LanguageLoader loader = new LanguageLoader(context, langId, this);
            loadingLanguages.put(langId, loader);
            loader.register(context);
        }
    }

    private void notifyFailure(final int langId, final VolleyError error) {
        if (pendingCallbacks.containsKey(langId)) {
            // The whole set is taken out before posting, so callbacks added later start a new set
            // and a new wait.
            final Set<LanguageCallback> callbacks = pendingCallbacks.remove(langId);
            if (callbacks != null && !callbacks.isEmpty()) {
                taskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (LanguageCallback callback : callbacks) {
                            callback.onLanguageFailed(langId, error);
                        }
                    }
                });
            }
        }
    }

    private void notifySuccess(final int langId) {
        if (pendingCallbacks.containsKey(langId)) {
            final Set<LanguageCallback> callbacks = pendingCallbacks.remove(langId);
            if (callbacks != null && !callbacks.isEmpty()) {
                taskRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (LanguageCallback callback : callbacks) {
                            // Each callback reads the stored entry when it runs on the main
                            // thread, not when the post was made.
                            callback.onLanguageLoaded(loadedLanguages.get(langId));
                        }
                    }
                });

            }

        }
    }


    private void deliver(final TranslationsCache data_, final LanguageCallback callback) {
        if (callback != null) {
            taskRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLanguageLoaded(data_);
                }
            });
        }
    }


    /**
     * Null callbacks are not queued and a duplicate is ignored. Otherwise the set is replaced by a
     * copy that holds the new callback.
     */
    private void addCallback(int langId, LanguageCallback callback) {
        if (callback != null) {
            Set<LanguageCallback> callbacks;
            if (pendingCallbacks.get(langId) != null) {
                callbacks = new HashSet<>(pendingCallbacks.get(langId));
                if (callbacks.contains(callback)) {
                    return;
                }

            } else {
                callbacks = new HashSet<>();
            }
            callbacks.add(callback);
            pendingCallbacks.put(langId, callbacks);

        }
    }

    private void removeFetch(int langId) {
        if (!loadingLanguages.isEmpty()) {
            loadingLanguages.remove(langId);
        }
    }

    @Override
    public void onLanguageError(LanguageLoader loader, int langId, VolleyError error) {
        removeFetch(langId);
        notifyFailure(langId, error);

    }


    @Override
    public void onLanguageLoaded(LanguageLoader loader, int langId, TRANSLATIONS translations) {
        // A loader can report twice, first from cache and then from the network. The second report
        // overwrites the stored entry.
        storeLanguage(loader.getLastUpdated(), langId, translations);
        removeFetch(langId);
        notifySuccess(langId);

    }

    /**
     * A soft-expired entry is refreshed only after launch or when it is also hard expired. A
     * missing entry returns null without starting a fetch.
     */
    public TranslationsCache getLanguageData(int langId) {
        TranslationsCache data_ = loadedLanguages.get(langId);
        if (data_ != null && data_.isSoftExpired()) {
            // Expired entry: it is still returned, a refresh is started in the background.
            if (activityTracker.isLaunched() || data_.isHardExpired()) {
                startFetch(langId);
            }
        }
        return data_;
    }




    /**
     * Returns the internal map itself, so callers share it with this manager and see later
     * updates.
     */
    public Map<Integer, TranslationsCache> getAllLanguages() {
        return loadedLanguages;
    }

    /**
     * Without stored data for the id, the fallback instance from the constructor is returned.
     */
    public TRANSLATIONS getTranslations(int langId) {
        TranslationsCache data = getLanguageData(langId);
        if (data == null) {
            long timeToWait = System.currentTimeMillis() + 300;
            while (translations == null && timeToWait > System.currentTimeMillis()) {
                try {
                    synchronized (LanguageManager.this) {
                        LanguageManager.this.wait(20);
                    }
                } catch (InterruptedException e) {
                    Logger.logException(e);
                }
            }
            return translations;
        }
        return data.getTranslations();
    }


    public boolean isLoaded(int langId) {
        return loadedLanguages.containsKey(langId);
    }

    /**
     * Off the main thread the call is posted and re-enters here on the main thread, reaching
     * loadLanguage.
     */
    public void requestLanguage(int langId, final LanguageCallback callback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            taskRunner.runOnMainThread(() -> loadLanguageAsync(langId, callback));
        } else {
            loadLanguage(langId, callback);
        }

    }

    protected void prepare() {
    }

}
