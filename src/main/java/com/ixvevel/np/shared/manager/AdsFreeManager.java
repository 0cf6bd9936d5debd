/*
 * Decides whether the current session falls within the ad-free allowance. Each onPrepare raises a
 * session counter kept in SharedPreferences and listens for the publication. When the publication
 * is ready, the allowance is read from its config and the component is marked ready. A failed load
 * also marks it ready, with the allowance left as it was.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.PUBCONFIG;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.lifecycle.BaseComponent;

/**
 * A new user's first sessions are free of ads: as many as the publication config's
 * totalNumberofAdsFreeSessions. Sessions are counted here, one per start of the app; the
 * component is ready once the config has been read (or failed to load, which leaves ads on).
 */
public class AdsFreeManager extends BaseComponent {

    private static final String PREFS = "ads_free";
    private static final String KEY_SESSIONS = "sessions";
    private static AdsFreeManager instance;

    private final SharedPreferences prefs;
    /**
     * Zero until a publication is ready, so isAdsFree returns false before then.
     */
    private int freeSessions;

    private AdsFreeManager(Context context) {
        super(context);
        prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AdsFreeManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdsFreeManager(context);
            instance.observeLifecycle();
        }
        return instance;
    }

    public boolean isAdsFree() {
        return isAdsFree(prefs.getInt(KEY_SESSIONS, 0), freeSessions);
    }

    static boolean isAdsFree(int session, int freeSessions) {
        // Example: with 3 free sessions, counts 1 to 3 are ad-free and 4 is not. A count of 0,
        // before any onPrepare, never is.
        return session > 0 && session <= freeSessions;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        prefs.edit().putInt(KEY_SESSIONS, prefs.getInt(KEY_SESSIONS, 0) + 1).apply();
        ManagersHub.getInstance(getContext()).registerPublicationsListener(new PublicationsManager.PublicationListener() {
            @Override
            public void onFeedAvailable(String code, MasterFeedCacheEntry entry) {
            }

            @Override
            public void onConfigLoaded(String code, TranslationsCache cache) {
            }

            @Override
            public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry entry, TranslationsCache cache) {
                PUBCONFIG config = entry != null && entry.getFeed() != null ? entry.getFeed().getPubConfig() : null;
                // A missing feed or config gives 0, which turns ads on.
                freeSessions = config != null ? config.getTotalAdsFreeSessions() : 0;
                markReady();
            }

            @Override
            public void onPublicationError(String code, VolleyError error) {
                markReady();
            }
        });
    }

    private void markReady() {
        // Guards markAsReady, so later ready or error callbacks do not mark the component again.
        if (!isReady()) {
            markAsReady();
        }
    }
}
