/*
 * Builds the offline reading settings screen as a list of download options. onCreate reads the
 * saved language and ManagersHub, and onReadyToFetch starts loading the publication with this
 * fragment as listener. onPublicationReady then shows the screen message and requests the tag list
 * from the feed's download-tag URL. When that request succeeds, the tags are stored and the
 * adapters are built. An empty URL, a failed tags request or a failed publication load builds them
 * without the tag-based items. When the screen stops, each option adapter reports its current
 * selection.
 */
package app.offline2;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.fragment.BaseAdFragment2;
import app.logging2.RemoteLogger;
import app.notify.FragmentHost;
import app.prefs.PreferenceStore2;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.recyclerview.SpacingItemDecoration;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.settings.OfflineDownloadItem;
import app.settings.OfflineDownloadSettingItem;
import app.settings.SectionTagsItem;

import network.json.RawJsonPostRequest;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.master.ALLTAGS;
import com.ixvevel.np.data.model.master.UidTagModel;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.Map;

public class OfflineReadingSettingsFragment extends BaseAdFragment2 implements PublicationsManager.PublicationListener, OfflineDownloadSettingItem.WifiListener {

    protected PublicationsManager.PubLang language;
    protected ManagersHub dataManager;

    private SectionTagsItem sectionsPrefetcher;
    private CompositeAdapter prefetchGroup;
    protected CompositeAdapter mainGroup;
    /**
     * Stays null until the tags request succeeds; while it is null, buildPrefetchGroup adds only
     * the stories download item.
     */
    private Map<String, UidTagModel> uidTags;

    /**
     * Returns early if the fragment is no longer attached, because both following steps need the
     * activity or its context.
     */
    @Override
    public void onPublicationReady(PublicationsManager.PubLang language, MasterFeedCacheEntry feed, TranslationsCache translations) {
        if (getActivity() == null) return;

        loadSettings();
        requestTags(feed.getFeed().getUrls().downloadTag());
    }

    /**
     * The stories item is always added. The Wi-Fi setting item and the section tags item are added
     * only once tags have loaded. The section item is also kept in sectionsPrefetcher so that
     * onWifiToggled can change it later.
     */
    private RequestRecyclerAdapter buildPrefetchGroup() {
        prefetchGroup = new CompositeAdapter();
        PreferenceStore2 preferenceStore = getSharedPrefs();

        prefetchGroup.appendAdapter(
                OfflineDownloadItem.create(language.languageId, preferenceStore, "prefetchStories", isPrefetchStoriesEnabled()));

        if (uidTags != null) {
            prefetchGroup.appendAdapter(OfflineDownloadSettingItem.create(dataManager, language.languageId, preferenceStore, this));

            sectionsPrefetcher = SectionTagsItem.create(uidTags, dataManager,
                    language.languageId, preferenceStore, "prefetchSections");
            prefetchGroup.appendAdapter(sectionsPrefetcher);

            // Sets the starting download mode from the stored "offlineDownloadOnWifi" preference:
            // 1 when it is true and 0 otherwise. onWifiToggled keeps the mode in step after that.
            if (preferenceStore.getBoolean("offlineDownloadOnWifi", false)){
                sectionsPrefetcher.setDownloadMode(1);

            } else {
                sectionsPrefetcher.setDownloadMode(0);
            }


        }

        return prefetchGroup;
    }

    /**
     * Called from onStop. It walks the prefetch adapters and has each known type report its
     * current choice, using the activity as context.
     */
    private void refreshGroupsWithActivity() {
        if (prefetchGroup != null) {
            if (prefetchGroup.getAdapters() != null && mainGroup.getAdapters().size() > 0) {
                for (RequestRecyclerAdapter adapter : prefetchGroup.getAdapters()) {
                    if (adapter instanceof OfflineDownloadSettingItem) {
                        ((OfflineDownloadSettingItem) adapter)
                                .sendAnalytics(getActivity());

                    } else if (adapter instanceof OfflineDownloadItem) {
                        ((OfflineDownloadItem) adapter).trackSelection(getActivity());

                    } else if (adapter instanceof SectionTagsItem) {
                        ((SectionTagsItem) adapter).sendSelectedTags(getActivity());
                    }
                }
            }
        }
    }

    /**
     * Default value for the stories item's flag. A subclass can override this to pass false.
     */
    protected boolean isPrefetchStoriesEnabled() {
        return true;
    }

    private void trackScreen() {
        if (getActivity() == null) return;

        DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, getScreenName(), language);
    }

    private void loadSettings() {
        TRANSLATIONS translations = dataManager.getTranslationsById(language.languageId);
        AppUtils.showFragmentMessage(this, translations.getLanguageSettingsOfflineReading(), language.languageId);
    }

    /**
     * If the fragment is detached or the URL is empty, the content is shown at once without tags,
     * so the screen never waits on a request that was not sent.
     */
    private void requestTags(String url) {
        RemoteLogger.error("tagsurl", "" + url);
        if (getActivity() == null || TextUtils.isEmpty(url)) {
            showSettingsContent();
            return;
        }

        // Fills the language placeholders in the feed URL before the request is built, using the
        // application context.
        url = AppUtils.replaceLangPlaceholders(getActivity().getApplicationContext(), url);
        RemoteLogger.error("tagsurl", "" + url);

        // This fragment is passed twice to the request, and its results arrive in onRequestSuccess
        // and onRequestError below.
        Request<ALLTAGS> request = new RawJsonPostRequest<ALLTAGS>(ALLTAGS.class, url, this, this) {
            @Override
            protected ALLTAGS createModel() throws IllegalAccessException, java.lang.InstantiationException {

                ALLTAGS model = super.createModel();

                return model;
            }
        };
        // Marks the tags request as high priority and sets its cache type to 1 before it is
        // queued.
        request.setPriority(Request.Priority.HIGH);
        // the request id lets onRequestError recognise a failed tags request
        request.setReqId(1010101);
        request.setCacheType(1);
        sendRequest(request);

    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        dataManager.loadPublication(language, this);
    }

    @Override
    public void onFeedAvailable(String key, MasterFeedCacheEntry feed) {

    }

    @Override
    public void onConfigLoaded(String key, TranslationsCache translations) {

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {

    }

    @Override
    public String getScreenName() {
        return "Offline reading settings";
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.navigationIcon;
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
        return new OfflineSettingsViewHolder(view, ViewIds.recyclerView);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragmentOfflineSettings;
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // Only a failure whose request id matches the tags request builds the content without
        // tags. Every error still reaches the base class.
        if (error.getNetworkResponse().request.getReqId() == 1010101) {
            showSettingsContent();
        }
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        // The instanceof check limits this to the tags response: uidTags is stored first, so the
        // rebuilt list includes the section items.
        if (data != null && data instanceof ALLTAGS) {
            ALLTAGS tags = (ALLTAGS) data;
            uidTags = tags.getUidTags();
            showSettingsContent();
        }
        super.onRequestSuccess(response, data);
    }

    /**
     * Hides the progress bar, then attaches a newly built root group. Each call replaces what was
     * attached before with a fresh set of adapters.
     */
    private void showSettingsContent() {
        setProgressVisible(false);
        attachAdapter(createRootGroup());
    }

    /**
     * Keeps the new group in mainGroup. onResume treats a non-null mainGroup as a sign that
     * content was already built.
     */
    public CompositeAdapter createRootGroup() {
        mainGroup = new CompositeAdapter();
        mainGroup.appendAdapter(buildPrefetchGroup());
        return mainGroup;
    }

    @Override
    protected boolean hasBackStack() {
        return FragmentHost.hasBackStack(this) ||
                super.hasBackStack();
    }

    /**
     * Called from the Wi-Fi setting item. Mode 1 is used when it is enabled and 0 when it is
     * disabled, the same values buildPrefetchGroup chooses from the preference.
     */
    @Override
    public void onWifiToggled(boolean enabled) {
        if (enabled) {
            sectionsPrefetcher.setDownloadMode(1);

        } else {
            sectionsPrefetcher.setDownloadMode(0);
        }
    }

    /**
     * Changes visibility only when both the holder and its progress view exist. Hiding uses GONE,
     * so the progress bar takes no space.
     */
    protected void setProgressVisible(boolean visible) {
        if (getHolder() != null) {
            OfflineSettingsViewHolder offlineSettingsViewHolder = (OfflineSettingsViewHolder) getHolder();
            if (offlineSettingsViewHolder.progressView != null) {
                offlineSettingsViewHolder.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language and manager are set here because onReadyToFetch, the builders and the
        // analytics calls all read these fields.
        language = PublicationsManager.PubLang.fromPreferences(getActivity());
        dataManager = ManagersHub.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
        // If the content was built before the pause, the progress bar is hidden again when the
        // screen resumes.
        if (mainGroup != null) {
            setProgressVisible(false);
        }
        loadAd("Settings-01", false, "Settings");
        setAdRefreshInterval(5);
    }

    @Override
    public void onStop() {
        // The selections are reported before super.onStop runs, while getActivity still returns
        // the activity passed to each adapter.
        refreshGroupsWithActivity();
        super.onStop();
    }

    public static class OfflineSettingsViewHolder extends BaseAdFragment2.AdViewHolder {

        private View progressView;

        public OfflineSettingsViewHolder(View itemView, int recyclerViewId) {
            super(itemView, recyclerViewId);
            DisplayMetrics displayMetrics = getRootView().getResources().getDisplayMetrics();
            // Converts 8 dp to whole pixels for the space between items. For example, at a density
            // of 2.0 it gives 16 px; fractional results are cut off by the int cast.
            int spaceInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    8, displayMetrics);
            progressView = itemView.findViewById(ViewIds.progressBar);

            getRecyclerView().addItemDecoration(new SpacingItemDecoration(spaceInDp));
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new LinearLayoutManager(getRootView().getContext(),
                    LinearLayoutManager.VERTICAL, false);
        }
    }

    @Override
    public void onPublicationError(String screenName, VolleyError error) {
        // Without an attached adapter the screen would keep its progress bar, so the settings are
        // built without tags. If an adapter is already attached, nothing changes.
        if (getRecyclerAdapter() == null) {
            showSettingsContent();
        }
    }

}
