/*
 * Keeps one master feed per publication code in memory and coordinates its loading with the
 * translations for the publication's language. Listeners are told through runnables posted with
 * executor.runOnMainThread as each part arrives. A caller uses loadPublication(PubLang,
 * PublicationListener, boolean), which moves itself to the main thread and answers at once from
 * memory when both parts are present. Otherwise it registers the listener and starts a
 * translations load and, unless one is already pending for that code, a PublicationLoader. The
 * loader calls back onPublicationLoaded or onPublicationLoadError, and whichever of feed and
 * translations completes last produces onPublicationReady, after which that key's listener set is
 * dropped. PubLang parses the colon-separated publication key: feeds are keyed by its code,
 * listeners by its toString.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ActivityTracker;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.BaseApplication;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.others.NativeUrl;
import com.ixvevel.np.data.model.publication.PubInfo;

import app.volley.VolleyQueueProvider;
import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;
import logging.Logger;
import app.volley.VolleyRequestHelper;
import app.lifecycle.NetworkComponent;
import app.lifecycle.AppComponent;
import news.app.SharedCacheHolder;
import app.image.StringRequest;
import app.resources2.IntResIds;
import app.resources2.StringIds;
import tracing.Log2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own loader listener, preference listener and Volley response and error listener, so
 * every callback lands on the shared maps below.
 */
public class PublicationsManager implements PublicationLoader.PublicationLoadListener, SharedPreferences.OnSharedPreferenceChangeListener, VolleyResponse.ResponseListener, VolleyResponse.ErrorListener {

    private final Context context;
    /**
     * Last loaded master feed per publication code; an entry here makes load errors for that code
     * ignored and lets loadPublication answer from memory.
     */
    private final Map<String, MasterFeedCacheEntry> publicationData = new HashMap<>();
    private final AppComponent executor;
    /**
     * Listeners waiting on a publication, keyed by PubLang.toString() (code plus language id); a
     * key's set is removed once ready or error is delivered, so each registration gets at most one
     * of those two callbacks.
     */
    private final Map<String, Set<PublicationListener>> listeners;
    private final VolleyRequestHelper requestQueue;
    private final Set<String> pendingIds;
    /**
     * URLs already submitted by fetchUrl; a URL leaves the set only when its error carries a
     * network response, which lets it be requested again.
     */
    private final Set<String> requestedUrls;
    /**
     * Loaders in flight per publication code; isLoading reads it to avoid a second loader for the
     * same code, and both loader callbacks remove the entry.
     */
    private final Map<String, PublicationLoader> pendingLoaders = new HashMap<>();
    private final ActivityTracker preferences;
    private final Map<String, NativeUrl> nativeUrls = new HashMap<>();

    PublicationsManager(Context context) {
        this.context = context.getApplicationContext();
        listeners = new HashMap<>();
        executor = AppComponentManager.getInstance(context).getAnalyticsComponent();
        pendingIds = new HashSet<>();
        requestedUrls = new HashSet<>();
        VolleyQueueProvider networkComponent = NetworkComponent.networkFactoryFor(context);
        // The queue is named after this instance's toString.
        requestQueue = networkComponent.createMainLoader(this.toString());
        preferences = AppComponentManager.getInstance(context).getActivityTracker();
    }

    /**
     * Called when translations for lang's language are available: listeners get onConfigLoaded,
     * and onPublicationReady follows only if the feed is already cached.
     */
    private void onConfigReady(final PubLang lang, final TranslationsCache cache) {
        notifyListenersReady(lang, cache);
        notifyCachedFeed(lang);
    }

    /**
     * Counterpart of onConfigReady for the feed: onFeedAvailable first, then onPublicationReady
     * only if translations are already present.
     */
    private void onFeedLoaded(final PubLang lang) {
        notifyListenersUpdated(lang);
        notifyCachedFeed(lang);
    }

    @Override
    public void onPublicationLoadError(PublicationLoader loader, String tag, VolleyError error) {
        // Dropping the loader first lets a later request for this code start a new one, even when
        // the error is then ignored.
        removeLoader(tag);
        MasterFeedCacheEntry cached = publicationData.get(tag);

        //ignore error when cache data is already available.
        if (cached != null) {
            return;
        }

        PubLang lang = loader.getPublication();
        notifyListenersError(lang, error);
    }

    @Override
    public void onPublicationLoaded(PublicationLoader loader, MASTERFEED result) {
        final PubLang lang = loader.getPublication();
        // The loader's last fetch time is stored together with the result.
        MasterFeedCacheEntry publicationData = new MasterFeedCacheEntry().setData(result, loader.getLastFetchTime());
        // Storing before notifying matters: notifyUpdatedToListeners and notifyCachedFeed read the
        // feed back from publicationData, and removing the loader first lets isLoading report
        // false to any listener that reloads from its callback.
        removeLoader(lang.code);
        this.publicationData.put(lang.code, publicationData);

        PubLang currentLang = PubLang.fromPreferences(context);

        //native urls are loaded only when the priority matches the current publication.
        if (result != null && currentLang.priority == lang.priority) {
            NativeUrlManager.getInstance().loadUrls(result.getUrls());
        }

        // Ads preferences are refreshed only while the app is in the foreground.
        if (BaseApplication.getInstance().isForeground()) {
            ManagersHub.getInstance(context).loadAdsPreferences(lang, null);
        }
        onFeedLoaded(lang);
    }

    /**
     * Uses translations ManagersHub already holds; otherwise loads them, and on failure reports an
     * error only if no translations for that language exist by the time the failure arrives.
     */
    private void loadConfig(final PubLang lang) {
        TranslationsCache sectionById = ManagersHub.getInstance(context).getSectionById(lang.languageId);
        if (sectionById != null) {
            onConfigReady(lang, sectionById);
        } else {
            ManagersHub.getInstance(context).loadTranslations(lang.languageId, new LanguageManager.LanguageCallback() {
                @Override
                public void onLanguageLoaded(TranslationsCache cache) {
                    onConfigReady(lang, cache);
                }

                @Override
                public void onLanguageFailed(int languageId, VolleyError error) {
                    if (!ManagersHub.getInstance(context).hasTranslations(languageId)) {
                        onConfigError(lang, error);
                    }
                }
            });
        }
    }

    /**
     * The config is requested first on every call; the feed is fetched only when ignoreCache is
     * set or nothing is cached, and a second loader for a code with one pending is never started
     * here.
     */
    private void loadPublication(final PubLang lang, final boolean ignoreCache) {
        loadConfig(lang);
        if (ignoreCache || !isCached(lang)) {
            if (!isLoading(lang.code)) {
                final PublicationLoader loader = new PublicationLoader(context, lang,this, ignoreCache);
                pendingLoaders.put(lang.code, loader);
                loader.startLoading();
            }
        }
    }

    private void onConfigError(final PubLang lang, final VolleyError error) {
        notifyListenersError(lang, error);
    }

    /**
     * Not a pure check: a hit also posts onFeedAvailable to the listeners of pubLang.
     */
    private boolean isCached(PubLang pubLang) {
        if (this.publicationData.containsKey(pubLang.code)) {
            notifyListenersUpdated(pubLang);
            return true;
        }

        return false;
    }

    /**
     * Fires onPublicationReady only when both parts exist, translations for lang's language id and
     * a feed for its code; otherwise the other part's callback calls this again later.
     */
    private void notifyCachedFeed(PubLang lang) {
        Map<Integer, TranslationsCache> allTranslations = ManagersHub.getInstance(context).getAllTranslations();
        if (!allTranslations.containsKey(lang.languageId)) {
            return;
        }

        if (!this.publicationData.containsKey(lang.code)) {
            return;
        }

        notifyFeedReady(lang, this.publicationData.get(lang.code), allTranslations.get(lang.languageId));
    }

    /**
     * True only when the feed for the code and the translations for the language id are both
     * present; a feed alone is not enough.
     */
    private boolean isLoaded(PubLang pubLang) {
        if (pubLang == null) {
            return false;
        }

        MasterFeedCacheEntry publication = this.publicationData.get(pubLang.code);
        if (publication == null) {
            return false;
        }

        return ManagersHub.getInstance(context).hasTranslations(pubLang.languageId);
    }

    /**
     * Empty URLs, a null queue and URLs already in requestedUrls are skipped, so each URL is
     * submitted once until its error clears it.
     */
    private boolean shouldFetch(String url) {
        return !(TextUtils.isEmpty(url) || requestQueue == null || requestedUrls.contains(url));

    }

    /**
     * Target of the main-thread hop; it calls the public loadPublication, which now passes its
     * Looper check.
     */
    private void runLoad(final PubLang lang, final PublicationListener listener, final boolean ignoreCache) {
        loadPublication(lang, listener, ignoreCache);
    }

    /**
     * The containsKey check runs on the caller's thread, so a key absent now posts nothing; the
     * posted method reads the listener set again when it runs.
     */
    private void notifyListenersReady(final PubLang lang, final TranslationsCache cache) {
        if (!this.listeners.containsKey(lang.toString())) {
            return;
        }

        executor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyConfigToListeners(lang, cache);
            }
        });
    }

    /**
     * Same pattern as notifyListenersReady; the posted step ends the registration for this key.
     */
    private void notifyListenersError(final PubLang lang, final VolleyError error) {
        if (!this.listeners.containsKey(lang.toString())) {
            return;
        }

        executor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyErrorToListeners(lang, error);
            }
        });
    }

    private void notifyListenersUpdated(final PubLang lang) {
        if (!this.listeners.containsKey(lang.toString())) {
            return;
        }

        executor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyUpdatedToListeners(lang);
            }
        });
    }

    private void notifyFeedReady(final PubLang lang, final MasterFeedCacheEntry cache, final TranslationsCache language) {
        if (!this.listeners.containsKey(lang.toString())) {
            return;
        }

        executor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyFeedToListeners(lang, cache, language);
            }
        });
    }

    /**
     * Iterates over a copy so a listener that registers from its callback does not disturb the
     * loop; data is null if the entry was removed before this ran.
     */
    private void notifyUpdatedToListeners(PubLang lang) {
        MasterFeedCacheEntry data = this.publicationData.get(lang.code);
        Set<PublicationListener> listeners = this.listeners.get(lang.toString());
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        ArrayList<PublicationListener> list = new ArrayList<>(listeners);
        for (PublicationListener listener : list) {
            if (listener != null) {
                listener.onFeedAvailable(lang.code, data);
            }
        }
    }

    private void notifyConfigToListeners(final PubLang lang, final TranslationsCache cache) {
        Set<PublicationListener> listeners = this.listeners.get(lang.toString());
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (PublicationListener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onConfigLoaded(lang.code, cache);
            }
        }
    }

    private void notifyFeedToListeners(final PubLang lang, final MasterFeedCacheEntry cache, final TranslationsCache language) {
        // Removing the set before iterating makes onPublicationReady one-shot: a listener must
        // call loadPublication again to hear about a later load, and one that registers during
        // this loop lands in a new set.
        Set<PublicationListener> listeners = this.listeners.remove(lang.toString());
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (PublicationListener listener : listeners) {
            if (listener != null) {
                listener.onPublicationReady(lang, cache, language);
            }
        }
    }

    private void notifyErrorToListeners(final PubLang lang, final VolleyError error) {
        // An error ends a registration the same way ready does, by removing the whole set for the
        // key.
        Set<PublicationListener> listeners = this.listeners.remove(lang.toString());
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (PublicationListener listener : listeners) {
            if (listener != null) {
                listener.onPublicationError(lang.code, error);
            }
        }
    }

    /**
     * Called only for publications already loaded; the listener is not added to listeners, so it
     * hears about a background refresh only if it registers again.
     */
    private void notifyListener(final PubLang lang, final PublicationListener listener) {
        if (listener == null) {
            return;
        }

        executor.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                sendCurrentStateTo(lang, listener);
            }
        });
    }

    /**
     * Delivers all three callbacks in a row, config, feed, then ready, from what is held at the
     * moment the runnable runs.
     */
    private void sendCurrentStateTo(final PubLang lang, final PublicationListener listener) {
        TranslationsCache sectionById = ManagersHub.getInstance(context).getSectionById(lang.languageId);
        final MasterFeedCacheEntry masterFeedCacheEntry = this.publicationData.get(lang.code);

        listener.onConfigLoaded(lang.code, sectionById);
        listener.onFeedAvailable(lang.code, masterFeedCacheEntry);
        listener.onPublicationReady(lang, masterFeedCacheEntry, sectionById);
    }

    /**
     * The URL is added before submitting so a repeated response cannot queue it twice; results
     * come back to onResponse or onErrorResponse.
     */
    private void fetchUrl(String url) {
        if (!shouldFetch(url)) {
            return;
        }
        this.requestedUrls.add(url);

        Request<String> stringRequest = new StringRequest(url, this, this);
        stringRequest.setPriority(Request.Priority.LOW);
        requestQueue.submit(stringRequest);
    }

    /**
     * The set is created on first use and put back each time; HashSet ignores a listener already
     * registered under the same key.
     */
    private void addListener(final PubLang lang, final PublicationListener listener) {
        if (listener == null || lang == null) {
            return;
        }

        Set<PublicationListener> listeners = this.listeners.get(lang.toString());
        if (listeners == null) {
            listeners = new HashSet<>();
        }

        listeners.add(listener);
        this.listeners.put(lang.toString(), listeners);
    }

    /**
     * Calls from other threads are reposted to the main thread and return at once, so the cache
     * decisions below run on the main thread. A loaded, soft-expired entry is refetched from the
     * server when forceLoad is set, when preferences.isLaunched() holds, or when it is also
     * hard-expired; a fresh entry, or a soft-only expiry without those, is served from memory with
     * no fetch.
     */
    public void loadPublication(final PubLang lang, final PublicationListener listener, final boolean forceLoad) {
        if (lang == null) {
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            executor.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    runLoad(lang, listener, forceLoad);
                }
            });
            return;
        }

        boolean loaded = isLoaded(lang);

        boolean shouldLoad;
        boolean forceLoadFromServer = false;

        // A loaded publication is answered at once from memory and then possibly refreshed.
        if (loaded) {
            notifyListener(lang, listener);
            MasterFeedCacheEntry cacheEntry = publicationData.get(lang.code);

            if (!cacheEntry.isSoftExpired()) {
                shouldLoad = false;//cache is still fresh
            } else {
                if (forceLoad) {
                    shouldLoad = true; //forced load - get from server
                    forceLoadFromServer = true;
                } else if (preferences.isLaunched()) {
                    shouldLoad = true;
                    forceLoadFromServer = true;
                } else if (cacheEntry.isHardExpired()) {
                    shouldLoad = true;
                    forceLoadFromServer = true;
                } else {
                    shouldLoad = false;
                }
            }
        } else {
            // forceLoad has no effect on this branch: forceLoadFromServer stays false, so a normal
            // cache-respecting load starts with the listener waiting in listeners.
            addListener(lang, listener);
            shouldLoad = true;
        }

        Log2.recordSessionEvent(" loadPublication1 ");
        if (shouldLoad) {
            // forceLoadFromServer becomes ignoreCache, so a refresh skips isCached and starts a
            // loader even though a feed is cached.
            loadPublication(lang, forceLoadFromServer);
        }
    }

    public MasterFeedCacheEntry getFeed(String code) {
        return this.publicationData.get(code);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Without a network response the URL stays in requestedUrls and fetchUrl will not request
        // it again.
        if (error.getNetworkResponse() != null) {
            requestedUrls.remove(error.getNetworkResponse().request.getUrl());
        }
    }

    @Override
    public void onResponse(VolleyResponse response, Object result) {
        // Only master feed results lead on; any other result type is ignored.
        if (result instanceof MASTERFEED) {
            // A master feed response triggers one further low-priority request, which prefetches
            // its home page feed.
            fetchUrl(((MASTERFEED) result).getUrls().homePageUrl());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        //reload the current publication when the selected languages change
        if (context != null && "selectedLangs".equals(s)) {
            // The cached feed and loader entry for the preference-selected publication are dropped
            // first, so the reload neither finds a cache nor sees a pending loader; no listener is
            // attached, and only those already registered under that key hear the result.
            PubLang lang = PubLang.fromPreferences(context);
            publicationData.remove(lang.code);
            removeLoader(lang.code);
            this.loadPublication(PubLang.create(lang.languageId, lang.code), false);
        }
    }

    private void removeLoader(String s) {
        pendingLoaders.remove(s);
    }

    /**
     * Returns a new empty PUBCONFIG when no feed or feed contents are held, and null only if that
     * construction throws.
     */
    public PUBCONFIG getPubConfig(PubLang pubLang) {
        MasterFeedCacheEntry feed = getFeed(pubLang.code);
        if (feed == null || feed.getFeed() == null) {
            try {
                return new PUBCONFIG();
            } catch (Exception e) {
                Logger.printException(e);
            }
            return null;
        }

        return feed.getFeed().getPubConfig();
    }

    boolean isLoading(String pubCode) {
        return pendingLoaders.containsKey(pubCode);
    }

    /**
     * The publication comes from preferences; b is passed on as forceLoad.
     */
    public void loadCurrentPublication(PublicationListener listener, boolean b) {
        PubLang lang = PubLang.fromPreferences(context);
        loadPublication(lang, listener, b);
    }

    /**
     * Identifies a publication in a language. For example fromKey("12:abc:3") gives language id
     * 12, shortName "abc" and priority 3, while key "7" gives shortName "7" and priority 1.
     */
    public static class PubLang implements Serializable {

        /**
         * Lazily built toString result; it never goes stale because code and languageId are final.
         */
        private String cachedKey = null;
        public final String code;
        public final int languageId;
        /** The language id again, under the name that most callers read it by. */
        public final int langCode;
        public final String shortName;
        public String label;
        /** The publication ids of the list item this language was built from. */
        public PubInfo pubInfo;
        public final int priority;
        public final PubLang parent;

        private PubLang(int langId, String code) {
            this(langId, code, null);
        }

        /**
         * A null or empty code leaves code and shortName null and priority -1; the language id is
         * kept either way.
         */
        private PubLang(int langId, String code, PubLang parent) {

            this.languageId = langId;
            this.langCode = langId;

            if (!TextUtils.isEmpty(code)) {
                this.code = code;
                String[] codeArr = code.split(":");
                this.shortName = codeArr.length > 1 ? codeArr[1] : codeArr[0]; //second part of the code when present
                priority = parsePriority(codeArr);
            } else {
                this.code = null;
                this.shortName = null;
                priority = -1;
            }

            this.parent = parent;
        }

        public static PubLang fromPreferences(Context context) {

            Context appContext = context.getApplicationContext();

            // A stored display language code wins, and -1 (absent) falls back to the
            // default-language resource; the code is always the default publication resource
            // string.
            int id = SharedCacheHolder.createTracker(appContext).getInt("displayLanguageCode", -1);
            String lang = appContext.getString(StringIds.default_publication);
            int selectedLangResId = appContext.getResources().getInteger(IntResIds.default_language);
            PubLang pubLang = id != -1 ?
                    create(id, lang) :
                    create(selectedLangResId, lang);
            return pubLang;
        }

        /**
         * Returns -1 for an empty key or when the first segment is not an integer, as in "x:abc";
         * the exception is logged, not thrown.
         */
        public static int parseId(String key) {
            int languageId = -1;
            try {

                if (!TextUtils.isEmpty(key)) {
                    languageId = Integer.parseInt(key.split(":")[0]);
                }
            } catch (Exception e) {
                Logger.printException(e);
            }
            return languageId;
        }

        /**
         * Reads the third segment: a missing or empty one gives 1, and a non-numeric one is
         * printed and also leaves 1.
         */
        private int parsePriority(String[] keys) {

            int priority = 1; //default priority
            String prcode = "1";

            if (keys.length > 2) {
                String v = keys[2];
                if (!TextUtils.isEmpty(v)) {
                    prcode = v;
                }
            }


            try {
                priority = Integer.parseInt(prcode);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return priority;
        }

        /**
         * Null for an empty key or on any exception while parsing.
         */
        public static String nameOf(String pub) {
            String name = null;
            try {

                if (!TextUtils.isEmpty(pub)) {
                    name = PubLang.fromKey(pub).shortName;
                }
            } catch (Exception e) {
                Logger.printException(e);
            }
            return name;
        }

        public static PubLang create(int langCode, String pageCode) {
            return new PubLang(langCode, pageCode);
        }

        public static PubLang createWithParent(int langCode, String pageCode, PubLang parent) {
            return new PubLang(langCode, pageCode, parent);
        }

        public static PubLang withParent(PubLang lang, PubLang parent) {
            return new PubLang(lang.languageId, lang.code, parent);
        }

        /**
         * A language of another publication is laid over the current one, which becomes its
         * parent; a missing or equal one keeps the current language.
         */
        public static PubLang merge(PubLang current, PubLang other) {
            // Equality is by toString, code plus language id; parents and labels are not compared.
            // A null current with a non-null other yields other with a null parent.
            if (other == null || (current != null && current.toString().equals(other.toString())))
                return current;
            return withParent(other, current);
        }

        public static PubLang fromKey(String pub) {
            int langId = parseId(pub);
            return create(langId, pub);
        }

        public static PubLang fromKeyWithParent(String pub, PubLang parent) {
            int langId = parseId(pub);
            return createWithParent(langId, pub, parent);
        }

        /**
         * Derived from the same key as toString.
         */
        @Override
        public int hashCode() {
            return toString().hashCode();
        }

        /**
         * The key is code and language id joined by a colon; a null code yields "null:" followed
         * by the id.
         */
        @Override
        public String toString() {
            if (cachedKey == null) {
                cachedKey = code + ":" + languageId;
            }
            return cachedKey;
        }

        /**
         * The publication this language belongs to: its code.
         */
        public String getPublicationID() {
            return code;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setPubInfo(PubInfo pubInfo) {
            this.pubInfo = pubInfo;
        }
    }

    /**
     * Callbacks are invoked from runnables posted through executor.runOnMainThread;
     * onFeedAvailable and onConfigLoaded may fire more than once, while onPublicationReady or
     * onPublicationError ends a registration.
     */
    public interface PublicationListener {
        void onFeedAvailable(String code, MasterFeedCacheEntry entry);

        void onConfigLoaded(String code, TranslationsCache cache);

        void onPublicationReady(PubLang lang, MasterFeedCacheEntry entry, TranslationsCache cache);

        void onPublicationError(String code, VolleyError error);
    }

    /**
     * Declares no methods beyond PublicationListener.
     */
    public interface PublicationsListener extends PublicationListener {
    }
}
