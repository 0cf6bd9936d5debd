/*
 * Base for pager detail screens that put a section ad in a top container and a detail ad in a
 * bottom container, and reload them on a timer. onCreate reads the arguments, requests the
 * publication feed and creates the AdManager; bindViews then asks for ad preferences, which arrive
 * in onAdsPrefsLoaded and must be present before loadAdsForPosition does anything. The publication
 * config supplies refreshDelaySec, and scheduleRefresh posts reloadAds on the main handler after
 * that many seconds. reloadAds clears detail views, calls the subclass's loadAdsForScreen and
 * reschedules itself, a repeating cycle that onPause cancels and onResume restarts.
 */
package app.fragment;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.recycler.BaseFragment;
import app.recycler.PagerFragment;
import app.notify.FragmentHost;
import app.notify.WebPageFragment;
import app.feed.AnalyticsParams;
import app.ads2.AdManager;
import app.ads2.AdTarget;
import ads2.ViewTypes;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import ads.AdConfig2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.AdMobController;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;

import java.util.HashMap;
import java.util.Random;

public abstract class DetailAdFragment<T extends DetailAdFragment.AdsViewHolder> extends PagerFragment<T> implements AdPreferencesLoader.AdPreferencesListener, PublicationsManager.PublicationsListener {
    private AdManager presenter;
    protected AdTarget adsHelper;
    protected PubLang pubLang;
    protected int sectionIndex;
    protected boolean isFullWidth;
    private ADSPREFS adsPrefs;
    private HashMap<String, Integer> adCache;
    private int refreshInterval = 5;
    /**
     * Seconds between ad reloads; stays -1 until the publication config sets it, and any value of
     * zero or below keeps scheduleRefresh from posting.
     */
    protected int refreshDelaySec = -1;
    /**
     * Last posted reload task, kept so cancelRefresh can remove exactly that callback from the
     * main handler.
     */
    private Runnable refreshTask;


    /**
     * Subclasses may override this to change what a refresh does; the default calls reloadAds,
     * which posts the next one.
     */
    protected Runnable createRefreshTask() {
        return new Runnable() {
            @Override
            public void run() {
                reloadAds();
            }
        };
    }

    public AdManager getPresenter() {
        return presenter;
    }

    @Override
    protected boolean hasBackStack() {
        // True if the host reports a back stack for this fragment or the pager base does.
        return FragmentHost.hasBackStack(this) || super.hasBackStack();
    }

    protected void registerAdListener() {
        // The result comes back to this fragment through onPublicationReady or onPublicationError.
        ManagersHub.getInstance(getActivity()).loadPublication(pubLang, this);
    }

    @Override
    protected void bindViews(T holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Preferences arrive later through onAdsPrefsLoaded; until then adsPrefs is null and
        // loadAdsForPosition returns early.
        ManagersHub.getInstance(getActivity()).loadAdsPreferences(pubLang, this);
        presenter.reset();
    }

    protected void scheduleRefresh() {
        if (getActivity() != null && refreshDelaySec > 0) {
            // Removing the previous task first keeps a single pending reload, so calls from
            // resume, config load and each block load don't stack timers.
            cancelRefresh();
            refreshTask = createRefreshTask();
            // The delay is in milliseconds, so a refreshDelaySec of 30 posts the task 30000 ms
            // later.
            getMainHandler().postDelayed(refreshTask, refreshDelaySec * 1000);
        }
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adCache = new HashMap<>();
        // Sets pubLang before the presenter below is built for it; with no arguments pubLang stays
        // null.
        readArguments();
        presenter = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            // Cleared so later lifecycle and visibility callbacks skip the presenter through their
            // null checks.
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pending reload while paused; onResume posts a fresh one.
        cancelRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.setReady(getUserVisibleHint());
        scheduleRefresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null)
            presenter.setReady(false);
    }

    /**
     * Hook for subclasses to read their own arguments; readArguments calls it after pubLang and
     * adsHelper are set and before the publication is requested.
     */
    protected void applyArguments(Bundle args) {
    }

    @Override
    public void onConfigLoaded(String loadedLang, TranslationsCache manager) {
    }

    protected void loadAdsForBlock(boolean isTop, boolean sectionAd, boolean detailAd, String sIndex, DetailsAd detailsAd) {
        // Nothing can load without a bound view or an ad definition for the section.
        if (getHolder() == null || detailsAd == null)
            return;
        // A web page child can name its own section, which then replaces sIndex for both ads.
        sIndex = applyPathOverride(sIndex);
        if (sectionAd)
            loadSectionAd(detailsAd, sIndex);
        if (detailAd)
            loadDetailAd(isTop, detailsAd, sIndex);
        // Each load restarts the timer, so the next reload comes a full interval after this one.
        scheduleRefresh();
    }

    private boolean isParentReady(BaseFragment parent) {
        AdsViewHolder vh = (AdsViewHolder) getHolder();
        // Ready when a current fragment exists, this fragment's holder is bound and that fragment
        // has arguments.
        return parent != null && vh != null && parent.getArguments() != null;
    }

    private String applyPathOverride(String sIndex) {
        BaseFragment parent = getCurrentFragment();
        if (isParentReady(parent) && parent instanceof WebPageFragment) {
            String overrideIndex = ((WebPageFragment) getCurrentFragment()).getSectionName();
            // An empty section name keeps the caller's sIndex.
            if (!TextUtils.isEmpty(overrideIndex)) {
                sIndex = overrideIndex;
            }
        }
        return sIndex;
    }

    private void loadSectionAd(DetailsAd detailsAd, String sIndex) {
        String link = detailsAd.getHeaderValue(sIndex);
        String desc = detailsAd.getHeaderTnValue(sIndex);
        // No header value for the section means no section ad, and the top container is left as it
        // was.
        if (TextUtils.isEmpty(link) || getHolder() == null)
            return;
        ViewGroup container = getHolder().getTopContainer();
        // Section ads start at TYPE_ONE with a page size of 1 and carry analytics extras built for
        // this section.
        AdConfig2 adConfig2 = new AdConfig2.Builder()
                .setDescription(desc)
                .setLabel(link)
                .setStartIndex(ViewTypes.TYPE_ONE)
                .setPageSize(1)
                .setExtras(AnalyticsParams.buildAnalyticsParams(pubLang, getActivity(), sIndex))
                .build();
        loadAdIntoGroup(adConfig2, container, sIndex);
    }

    private void loadDetailAd(boolean isTop, DetailsAd detailsAd, String sIndex) {
        String link = detailsAd.getFooterValue(sIndex);
        String clickUrl = detailsAd.getFooterLink(sIndex);
        String desc = detailsAd.getFooterTnValue(sIndex);
        if (getHolder() == null)
            return;
        ViewGroup container = getHolder().getBottomContainer();
        // Detail ads start at TYPE_TWO with a page size of 2, carry the footer click URL, and are
        // cacheable only when isTop is set.
        AdConfig2.Builder builder = new AdConfig2.Builder()
                .setDescription(desc)
                .setLabel(link)
                .setStartIndex(ViewTypes.TYPE_TWO)
                .setPageSize(2)
                .setUrl(clickUrl)
                .setExtras(AnalyticsParams.buildAnalyticsParams(pubLang, getActivity(), sIndex))
                .setCacheable(isTop);
        // Enabled only on full-width screens.
        builder.setEnabled(isFullWidth);
        loadAdIntoGroup(builder.build(), container, sIndex);
    }

    private void loadAdIntoGroup(AdConfig2 adConfig2, ViewGroup container, String sIndex) {
        if (adConfig2 == null)
            return;
        // Only a pager ad container can take the config; any other or missing container is skipped
        // without a request.
        if (container != null && container instanceof DFPAdViewPagerAdContainer) {
            DFPAdViewPagerAdContainer dfpContainer = (DFPAdViewPagerAdContainer) container;
            // Each request is tagged with a random non-negative id in the range 0 to
            // Integer.MAX_VALUE - 1.
            dfpContainer.setAdRequestID(new Random().nextInt(Integer.MAX_VALUE));
            dfpContainer.setDfpAdRequest(adConfig2);
            dfpContainer.setPubLangAndCtnSource(pubLang, sIndex);
            // requestAd comes last, after the config, language, source and request queue are all
            // set on the container.
            dfpContainer.setRequestManager(getRequestQueue());
            dfpContainer.requestAd();
        }
    }

    /**
     * Subclasses load the ads for the visible page here; reloadAds calls it on every refresh tick.
     */
    protected abstract void loadAdsForScreen();

    protected void loadAdsForPosition(boolean isTop, String section, boolean isWebPage, String sIndex, int position, int getCount) {
        if (getActivity() != null) {
            // Expired ad requests are purged before any new load, even when preferences have not
            // arrived yet.
            AdMobController.getInstance(getActivity().getApplicationContext()).removeExpiredRequests();
        }
        // Until onAdsPrefsLoaded delivers preferences there is no ad to choose.
        if (adsPrefs == null)
            return;
        DetailsAd sectionAd = adsPrefs.getSectionAd(section);
        // Fixed positions replace the section's own ad: position 2 on a non-web page uses
        // ArticleList-01, 8 uses Brief-01 and 5 the default ad; every other case, including 2 on a
        // web page, keeps the section's.
        if (position == 2 && !isWebPage) {
            sectionAd = adsPrefs.getSectionAd("ArticleList-01");
        } else if (position == 8) {
            sectionAd = adsPrefs.getSectionAd("Brief-01");
        } else if (position == 5) {
            sectionAd = adsPrefs.getDefaultAd();
        }
        // Per position only the detail ad in the bottom container is loaded, since the section-ad
        // flag is false.
        loadAdsForBlock(isTop, false, true, sIndex, sectionAd);
    }

    @Override
    protected void showLoadingView() {
        if (getHolder() == null || getActivity() == null)
            return;
        View loading = getHolder().getLoadingView();
        if (loading == null)
            return;
        // The loading text comes from translations for the publication's language, and the text
        // view gets the same language id for its font; pubLang must be set here.
        String msg = ManagersHub.getInstance(getActivity()).getTranslationsById(pubLang.languageId).getLoadingText();

        LanguageFontTextView textView = loading.findViewById(ViewIds.loadingMessage);
        textView.setLanguage(pubLang.languageId);
        textView.setText(msg);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null)
            presenter.setReady(isVisibleToUser);
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.menuBack;
    }

    @Override
    protected int getMoreIcon() {
        return DrawableIds.menuMore;
    }

    @Override
    public void onFeedAvailable(String forLangCode, MasterFeedCacheEntry entry) {
    }

    @Override
    public void onPublicationError(String langCode, VolleyError error) {

    }

    @Override
    public void onPublicationReady(PubLang lang, MasterFeedCacheEntry entry, TranslationsCache translations) {
        // Only the feed entry is used, to pick up the refresh interval.
        onPubConfigLoaded(entry);
    }

    @Override
    public void resetState() {
        super.resetState();
        // With adsPrefs cleared, loadAdsForPosition returns early until preferences are delivered
        // again.
        adsPrefs = null;
        adCache = null;
        if (getActivity() != null) {
            AdMobController.getInstance(getActivity()).clearDetailViews();
        }
    }

    private void onPubConfigLoaded(MasterFeedCacheEntry entry) {
        if (entry == null || entry.getFeed() == null)
            return;
        PUBCONFIG conf = entry.getFeed().getPubConfig();
        if (conf == null)
            return;
        // The config's getBtfAutoRefreshInterval value becomes the delay in seconds, and the timer
        // starts with it; zero or less leaves refresh off.
        this.refreshDelaySec = conf.getBtfAutoRefreshInterval();
        scheduleRefresh();
    }

    @Override
    public void onAdsPrefsLoaded(String forLangCode, ADSPREFS ads) {
        // Stored for loadAdsForPosition; no ads are loaded at this point.
        this.adsPrefs = ads;
    }

    @Override
    public void onAdsError(String langCode, VolleyError error) {

    }

    private void cancelRefresh() {
        // Without an activity the handler is not touched.
        if (getActivity() != null && refreshTask != null)
            getMainHandler().removeCallbacks(refreshTask);
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments pubLang stays null and no publication is requested.
        if (args == null)
            return;
        pubLang = BundleArgs.readPubLang(args);
        adsHelper = BundleArgs.readSectionAd(args);
        applyArguments(args);
        registerAdListener();
    }

    protected void reloadAds() {
        // Skipped once detached, and the cycle then ends because no new task is posted.
        if (getActivity() != null) {
            AdMobController.getInstance(getActivity()).clearDetailViews();
            loadAdsForScreen();
            scheduleRefresh();
        }
    }

    public static abstract class AdsViewHolder extends PagerHolder {
        private ViewGroup topContainer, bottomContainer;

        public AdsViewHolder(View root, int pagerId) {
            super(root, pagerId);
            topContainer = root.findViewById(ViewIds.adTopSectionContainerId);
            // The bottom container uses the same view id as BaseAdFragment's pager ad container,
            // and getAdContainer returns it as well.
            bottomContainer = root.findViewById(ViewIds.adPagerContainerViewId);
        }

        public ViewGroup getBottomContainer() {
            return bottomContainer;
        }

        public ViewGroup getTopContainer() {
            return topContainer;
        }

        public ViewGroup getAdContainer() {
            return bottomContainer;
        }
    }
}
