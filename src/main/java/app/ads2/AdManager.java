/*
 * Coordinates ad requests for one publication. It derives targeting values (language, publication
 * id, publication type, device and audience data) and merges them into each request builder, then
 * either loads the built ad at once or parks the builder until setReady(true). Parked requests
 * live in pendingById: Colombia builders sit under negative keys and AdMob builders under their
 * own ids. Ready transitions drain the Colombia entries, while reset and destroy clear caches and
 * loaded ads. A BehaviorSubject replays the latest readiness value to subscribers, and the lazily
 * created ColombiaAdManager receives pause, resume, reset and destroy calls.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ixvevel.colombia.android.service.ColombiaAdManager;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.ixvevel.colombia.dmp.android.DmpManager;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.shared.manager.BaseAdsManager;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;

import app.ads.AdEventLogger;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.MediaSettings;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.analytics3.DataSharingCache;
import app.prefs.PreferenceStore2;
import io.reactivex.Observable;
import news.app.SharedCacheHolder;
import io.reactivex.subjects.BehaviorSubject;
import com.ixvevel.np.core.application.AppComponentManager;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdManager {

    private final Context context;
    /**
     * Responses keyed by the slot's toString(), as written by putCached and read by getCached.
     */
    private final HashMap<String, Map<String, Map.Entry<Boolean, Object>>> responseCache;
    /**
     * Insertion-ordered so that setReady loads parked requests in the order they were added.
     */
    private final Map<Integer, Map.Entry<AdRequestBuilder, AdStateListener>> pendingById;
    private final List<Ad> pendingAds;
    private final HashSet<String> keys;
    private final Map<String, Map.Entry<AdRequestBuilder, AdStateListener>> pendingByKey;
    private String pubType;
    /**
     * Counter behind Colombia request ids; reset restarts it at zero only when a ColombiaAdManager
     * exists.
     */
    private int requestCount;
    private String displayLang;
    /**
     * Main-looper handler so that refreshLater's reset runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ColombiaAdManager colombiaManager;
    private boolean ready;
    private final BehaviorSubject<Boolean> readySubject = BehaviorSubject.create();
    private String version;
    private String sectionName;
    private String publicationId;

    public AdManager(final Context context, PublicationsManager.PubLang pubLang) {
        this.context = context;
        responseCache = new HashMap<>();
        pendingById = new LinkedHashMap<>();
        pendingAds = new LinkedList<>();
        keys = new HashSet<>();
        pendingByKey = new HashMap<>();

        // With no publication, version, displayLang and publicationId stay null, and buildParams
        // then puts null values for Ver, Lang and PUBID.
        if (pubLang == null) {
            return;
        }

        initLanguage(pubLang);
        ManagersHub.getInstance(context).loadPublication(pubLang, new PublicationsManager.PublicationsListener() {
            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) { }

            @Override
            public void onConfigLoaded(String pubCode, TranslationsCache translationsCache) { }

            @Override
            public void onFeedAvailable(String pubCode, MasterFeedCacheEntry masterFeedCacheEntry) {
                // sectionName is filled asynchronously, so requests added before the feed arrives
                // get a null slot id in addRequest.
                sectionName = masterFeedCacheEntry.getFeed().getPubInfo().getName();
            }

            @Override
            public void onPublicationError(String pubCode, VolleyError error) { }

        });
    }

    /**
     * Pre-increment, so the first id after construction or reset is 1.
     */
    private int nextRequestId() {
        return ++requestCount;
    }

    private String autoplayFlag() {
        return  MediaSettings.from(context).isVideoAutoPlayAllowed()? "true" : "false";
    }

    /**
     * Drops parked Colombia entries only; AdMob entries stay. Ids are gathered first and removed
     * afterwards because removing while iterating the entry set would throw
     * ConcurrentModificationException.
     */
    private void removeNativeEntries() {
        List<Integer> ids = new LinkedList<Integer>();
        for (Map.Entry<Integer, Map.Entry<AdRequestBuilder, AdStateListener>> pending :
                pendingById.entrySet()) {
            if (pending.getValue().getKey() instanceof ColombiaRequestBuilder) {
                ids.add(pending.getKey());
            }

        }
        for (int id :
                ids) {
            pendingById.remove(id);
        }
    }


    /**
     * A child language is replaced by its parent before anything is derived. Example: short name
     * "Daily Times" with language name "English" gives publicationId "dailytimes_english". The
     * cross-publication entry gives "acrosspublication" and takes its language from the stored
     * display language code, which defaults to 1.
     */
    private void initLanguage(PublicationsManager.PubLang lang) {
        PreferenceStore2 preferenceStore = SharedCacheHolder.createTracker(context);

        int languageId;
        version = AppUtils.getSdkVersion();

        String publicationId;

        if (lang.parent != null) {
            lang = lang.parent;
        }

        languageId = lang.languageId;

        if (lang.shortName.equalsIgnoreCase("across publication")) {
            pubType = "Across";
            languageId = preferenceStore.getInt("displayLanguageCode", 1);

            publicationId = lang.shortName.replace(" ", "");
        } else {
            Set<String> selectedPubs = preferenceStore.getStringSet("selectedPubs", null);

            publicationId = lang.shortName.replace(" ", "");
            // pubType is only ever set here, never cleared, so it stays null unless the
            // publication is cross-publication or a selected favourite.
            if (selectedPubs != null && !selectedPubs.isEmpty() && selectedPubs.contains(lang.code)) {
                pubType = "Fav";
            }

            publicationId += "_" + AppUtils.getLanguageNameForCode(context, languageId);
        }

        displayLang = AppUtils.getLanguageNameForCode(context, languageId);
        this.publicationId = publicationId.toLowerCase();


    }

    public void addKey(String key) {
        keys.add(key);
    }

    /**
     * key must be non-null; it is converted with toString() to match putCached.
     */
    public Map<String, Map.Entry<Boolean, Object>> getCached(Object key) {
        return responseCache.get(key.toString());
    }

    public ColombiaAdManager getColombiaManager() {
        if (colombiaManager == null) {
            colombiaManager = ColombiaAdManager.create(context);
        }
        return colombiaManager;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Colombia builders get a fresh counter id as their ad count, and AdMob builders use
     * getAdType(), which returns the constructor id. The global params are merged into the
     * builder's own before building. When ready, the ad loads immediately and is returned.
     * Otherwise null is returned and a Colombia builder is parked. AdMob builders are stored under
     * their id in both cases, so a later false-to-true transition of setReady builds and loads
     * them again.
     */
    public Ad addRequest(Context context, AdRequestBuilder builder, AdStateListener listener) {
        int id;
        if (builder instanceof ColombiaRequestBuilder) {
            id = nextRequestId();
            builder.setAdCount(id);
            ((ColombiaRequestBuilder) builder).setNativeHandler(AdEventLogger.getInstance(context));
        } else {
            id = ((AdmobRequestBuilder) builder).getAdType();
        }

        // Builders without their own path fall back to the publication's section name.
        if (TextUtils.isEmpty(builder.getAdPath())) {
            builder.setSlotId(sectionName);
        }
        builder.setParams(builder.mergeParams(buildParams()));

        Ad ad = null;
        if (ready) {
            ad = builder.build();
            ad.load(context, listener);
            pendingAds.add(ad);
        } else {
            if (builder instanceof ColombiaRequestBuilder) {
                AbstractMap.SimpleEntry<AdRequestBuilder, AdStateListener> e = new AbstractMap.
                        SimpleEntry<AdRequestBuilder, AdStateListener>(builder, listener);
                // The key is -id, which equals ColombiaRequestBuilder.getId() for the ad count set
                // above.
                pendingById.put(id * -1, e);
            }
        }

        if (builder instanceof AdmobRequestBuilder) {
            AbstractMap.SimpleEntry<AdRequestBuilder, AdStateListener> e = new AbstractMap.
                    SimpleEntry<AdRequestBuilder, AdStateListener>(builder, listener);

            pendingById.put(id, e);
        }
        return ad;
    }

    /**
     * Builds the targeting map shared by every request. The audience value "sg" is added only when
     * the data-sharing manager is enabled and ready, and it is an empty string if no audiences are
     * known. feedtype and Ptype are skipped when empty. Device id, brand and model come from the
     * shared ads manager.
     */
    public HashMap<String, String> buildParams() {
        PreferenceStore2 tracker = SharedCacheHolder.createTracker(context);
        String cd7Index = tracker.getString("ctn_personalized_ga_cd_index");

        HashMap<String, String> params = new HashMap<>();
        SharedApplication application = (SharedApplication) AppComponentManager.getInstance(context);
        DataSharingCache manager = application.getVideoPlayerManager();
        if (manager != null && manager.isEnabled() && manager.isReady()) {
            final String auds = DmpManager.getInstance().getAuds();
            params.put("sg", auds != null ? auds : "");
        }

        params.put("Ver", version);
        params.put("autoplay", autoplayFlag());
        params.put("Lang", displayLang);
        params.put("PUBID", publicationId);

        if (!TextUtils.isEmpty(cd7Index)) {
            params.put("feedtype", cd7Index);
        }

        if (!TextUtils.isEmpty(pubType)) {
            params.put("Ptype", pubType);
        }


        BaseAdsManager adsManager = ColombiaAdsManager.getInstance(context);

        params.put("acquisitionSource", adsManager.getDeviceId());
        params.put("deviceBrand", adsManager.getDeviceBrand());
        params.put("deviceModel", adsManager.getDeviceModel());
        return params;
    }


    /**
     * hide() exposes the subject as a read-only Observable so callers cannot push readiness
     * values.
     */
    public Observable<Boolean> readyObservable() {
        return readySubject.hide();
    }

    /**
     * Clears every map and destroys each loaded ad. The ColombiaAdManager is destroyed and nulled
     * so that getColombiaManager would create a new one.
     */
    public void destroy() {
        responseCache.clear();
        pendingById.clear();
        pendingByKey.clear();
        keys.clear();
        for (Ad ad :
                pendingAds) {
            ad.destroy();
        }
        pendingAds.clear();
        if (colombiaManager != null) {
            colombiaManager.destroy();
            colombiaManager = null;
        }
    }


    public void resume() {
        if (colombiaManager != null) {
            colombiaManager.onResume();
        }
    }

    public void pause() {
        if (colombiaManager != null) {
            colombiaManager.onPause();
        }
    }

    /**
     * Delays reset by 500 ms on the main thread; each call posts its own separate reset.
     */
    public void refreshLater() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, 500);
    }

    public void putCached(Object slot, Map<String, Map.Entry<Boolean, Object>> ads) {
        responseCache.put(slot.toString(), ads);
    }

    public void onResponse(ItemResponse response, View view) {
    }

    public void removeKey(String identity) {
        keys.remove(identity);
    }

    public void removePending(int id) {
        pendingById.remove(id);
    }

    /**
     * Unlike destroy, this keeps loaded ads, and parked AdMob entries survive. Only the response
     * cache, parked Colombia requests and the Colombia id counter are cleared.
     */
    public void reset() {
        responseCache.clear();
        removeNativeEntries();
        if (colombiaManager != null) {
            requestCount = 0;
            colombiaManager.reset();
        }
    }

    public void putPendingByKey(String key, Map.Entry<AdRequestBuilder, AdStateListener> pending) {
        pendingByKey.put(key, pending);
    }

    /**
     * Every call emits the value, even when it is unchanged, but only a change of state acts.
     * Going ready builds and loads every parked builder, then removes the Colombia entries while
     * AdMob entries remain parked. Going not-ready runs reset.
     */
    public void setReady(boolean ready) {
        readySubject.onNext(ready);
        if (ready != this.ready) {
            this.ready = ready;
            if (ready) {
                List<Integer> ids = new LinkedList<Integer>();
                for (Map.Entry<Integer, Map.Entry<AdRequestBuilder, AdStateListener>> pending :
                        pendingById.entrySet()) {
                    Map.Entry<AdRequestBuilder, AdStateListener> builderPending = pending.getValue();

                    Ad ad = builderPending.getKey().build();
                    ad.load(context, builderPending.getValue());
                    pendingAds.add(ad);

                    if (builderPending.getKey() instanceof ColombiaRequestBuilder) {
                        ids.add(pending.getKey());
                    }
                }

                for (int id :
                        ids) {
                    pendingById.remove(id);
                }
            } else {
                reset();
            }
        }

    }
}
