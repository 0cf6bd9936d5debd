/*
 * Supplies pull-to-refresh section URLs that rotate through a list of sections fetched from the
 * network. After onStart it listens for publication feeds and preference changes. When a feed
 * enables the override and carries both URLs, it fetches a PullToRefreshModel for the selected
 * languages. buildSectionUrl then takes the next key in round-robin order, fills the section and
 * its language id into the section URL, and adds the rotation count as curpg. App-state and
 * preference callbacks reset the rotation, and isRefreshDue together with setLastUpdateTime lets
 * callers limit refreshes to one per five minutes.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.lifecycle.BaseComponent;
import app.lifecycle.NetworkComponent;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyResponse.ErrorListener;
import com.ixvevel.np.android.volley.VolleyResponse.ResponseListener;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.pulltorefresh.PullToRefreshModel;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import network.json.RawJsonPostRequest;
import news.app.SharedCacheHolder;
import com.ixvevel.np.core.application.ActivityTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class PullToRefreshManager extends BaseComponent implements PublicationsManager.PublicationListener, ResponseListener, ErrorListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private boolean sectionsReady;
    private PullToRefreshModel mPullToRefreshModel;
    private String pullToRefreshUrl;
    private String sectionUrl;
    private String selectedSection;
    /**
     * 5 × 60 × 1000 = 300,000 ms, the gap that must pass before isRefreshDue reports true again.
     */
    private final long cacheDurationMs = 5 * 60 * 1000;
    /**
     * Long.MIN_VALUE marks "never updated"; the foreground reset puts it back.
     */
    private long lastUpdateTime = Long.MIN_VALUE;
    private int sectionIndex = 0;
    private HashMap<String, String> sectionLangIds = new HashMap<String, String>();
    /**
     * Counts passes through the key list. It starts at 0 and becomes 1 on the first nextSection
     * call.
     */
    private int rotationCount = 0;

    public PullToRefreshManager(Context context) {
        super(context);
        // prefsListener is set by a field initialiser, which Java runs before this constructor
        // body, so it is not null when added here.
        AppComponentManager.getInstance(this.context).getActivityTracker().addListener(prefsListener);
    }

    private void fetchPullToRefresh() {
        if (!TextUtils.isEmpty(pullToRefreshUrl) && !TextUtils.isEmpty(AppUtils.getSelectedLangsString(context))) {
            // The stored URL itself is overwritten, so its <langId> placeholder is gone after the
            // first fetch until onFeedAvailable copies a fresh URL from the next feed.
            pullToRefreshUrl = pullToRefreshUrl.replace("<langId>", AppUtils.getSelectedLangsString(context));
            RawJsonPostRequest<PullToRefreshModel> gsonRequest;
            gsonRequest = new RawJsonPostRequest<PullToRefreshModel>(PullToRefreshModel.class, pullToRefreshUrl, this, this);
            NetworkComponent.networkFactoryFor(context).createMainLoader("pull_to_refreshP_call").submit(gsonRequest);

        }
    }

    private String getLangId(String sectionName) {
        // Only reached from buildSectionUrl after nextSection returned a key, which requires a
        // non-null model.
        return mPullToRefreshModel.getValues().get(sectionName);
    }

    private int getRotationCount() {
        return rotationCount;
    }

    public static PullToRefreshManager getInstance(Context context) {
        SharedApplication app = (SharedApplication) AppComponentManager.getInstance(context);
        return app.getPullToRefreshManager();
    }

    private void registerPrefsListener() {
        SharedCacheHolder.createTracker(context).registerListener(this);
    }

    private void registerForPublications() {
        ManagersHub.getInstance(context).registerPublicationsListener(this);
    }

    @Override public int getOrder() {
        return 1;
    }

    @Override public void onPublicationReady(PubLang lang, MasterFeedCacheEntry entry, TranslationsCache cache) {
    }


    @Override public boolean isAutoStart() {
        return false;
    }

    @Override public void onConfigLoaded(String code, TranslationsCache cache) {
    }

    @Override public void onStart() {
        super.onStart();
        registerPrefsListener();
        registerForPublications();
    }

    @Override
    public void onFeedAvailable(String mPubCode, MasterFeedCacheEntry mMasterFeedCacheEntry) {
        if (mMasterFeedCacheEntry != null) {
            // Both URLs are copied even when the override is off, so buildSectionUrl uses the
            // latest section URL either way.
            pullToRefreshUrl = mMasterFeedCacheEntry.getFeed().getUrls().sectionLangMapUrl();
            sectionUrl = mMasterFeedCacheEntry.getFeed().getUrls().sectionNewsList();
            if (mMasterFeedCacheEntry.getFeed().getPubConfig().isOverridePullToRefreshEnabled()
                    && !TextUtils.isEmpty(pullToRefreshUrl) && !TextUtils.isEmpty(sectionUrl)) {
                fetchPullToRefresh();
            }
        }
    }

    public void setSelectedSection(String selectedSection) {
        this.selectedSection = selectedSection;
    }

    public void resetSelection() {
        selectedSection = null;
        sectionIndex = 0;
    }

    public String getSelectedSection() {
        return selectedSection;
    }

    public String nextSection() {
        if (mPullToRefreshModel != null) {
            ArrayList<String> keys = mPullToRefreshModel.getKeys();
            if (keys != null) {
                int size = keys.size();
                if (size > 0) {
                    // Example with keys [a, b, c]: successive calls return a, b, c, a, and
                    // rotationCount becomes 1 at the first a and 2 at the second.
                    String nextSection = keys.get(sectionIndex);
                    if (sectionIndex == 0) {
                        rotationCount++;
                    }
                    if (sectionIndex == size - 1) {
                        sectionIndex = 0;
                    } else {
                        sectionIndex++;
                    }
                    return nextSection;
                }
            }
        }
        return null;
    }

    @Override
    public void onPublicationError(String code, VolleyError error) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(VolleyResponse response, Object model) {
        if (model instanceof PullToRefreshModel) {
            mPullToRefreshModel = (PullToRefreshModel) model;
        }
    }

    private ActivityTracker.AppStateListener prefsListener = new ActivityTracker.AppStateListener() {
        @Override
        public void onAppStateChanged(boolean movedToBackground) {
            // Returning to the foreground clears the selection, rotation and last update time. The
            // next URL starts from the first section, and the next isRefreshDue check returns
            // true.
            if (!movedToBackground) {
                sectionsReady = false;
                selectedSection = null;
                lastUpdateTime = Long.MIN_VALUE;
                sectionIndex = 0;
                rotationCount = 0;
            }
        }

        @Override
        public void onAppLaunched(boolean goingToLaunch) {
            // Becomes true on launch, and false again each time the app returns to the foreground.
            sectionsReady = true;
        }
    };

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A change to the selected languages drops the model and selection and registers for
        // publications again, so onFeedAvailable can fetch a model for the new languages.
        if ("selectedLangs".equalsIgnoreCase(key)) {
            registerForPublications();
            sectionLangIds.clear();
            selectedSection = null;
            sectionIndex = 0;
            mPullToRefreshModel = null;
        }
    }

    public String buildSectionUrl() {
        String section = nextSection();
        // Null while no model has arrived or while the model has no keys.
        if (TextUtils.isEmpty(section)) {
            return null;
        }
        String langId = getLangId(section);
        // nextSection has already advanced the index, even when the section URL is empty and null
        // is returned.
        if (!TextUtils.isEmpty(sectionUrl)) {
            String url = sectionUrl.replace("<section>", section);
            url = url.replace("<langId>", langId);
            url = AppUtils.appendCountryCode(url, UserLocationManager.getInstance(context).getLastLocation());
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // curpg carries the rotation count from the nextSection call above.
            builder.appendQueryParameter("curpg", String.valueOf(getRotationCount()));
            builder.appendQueryParameter("perk", "a");

            return builder.toString();
        }
        return null;
    }

    public boolean isSectionsReady() {
        return sectionsReady;
    }


    public boolean isRefreshDue() {
        long now = System.currentTimeMillis();
        long diff = now - lastUpdateTime;
        // The MIN_VALUE check must stay. now minus Long.MIN_VALUE overflows to a negative number,
        // so diff > cacheDurationMs alone would report a never-updated state as not due.
        return (lastUpdateTime == Long.MIN_VALUE || diff > cacheDurationMs);
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
