/*
 * Builds a scrolling home feed of publication sections. Once the publication's master feed and its
 * section list have loaded, it creates one section container per configured section key, sends one
 * network request per section, and fills the matching adapter as each response arrives. The root
 * CompositeAdapter stacks, in order, a page ad adapter, an optional welcome tutorial, a budget
 * widget, a combined widget-and-follow block and the list of section containers. sectionAdapters
 * and sectionInfos link a section uid to its adapter and its SectionInfo between request time and
 * response time. Item clicks are mapped back to their child adapter and routed to detail, video,
 * gallery, URL or section screens.
 */
package app.home.sections;

import app.attribution.AnalyticsBridge;
import app.recyclerview.RecyclerViewHelper;
import app.attribution.CrashReporter;

import app.budget.BudgetWidget;

import app.feed.ActivityHelper;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;

import app.fragment.BundleArgs;

import app.home.ObjectHandoffHolder;

import app.home2.ArticleAdapter;
import app.home2.ArticleListAdapter;
import app.home2.HomeListAdapter;
import app.home2.PhotoGalleryAdapter;
import app.home2.PrefetchFragment;
import app.home2.WelcomeTutorialAdapter;

import app.lifecycle2.ActivityStateManager;

import app.prefs.PreferenceStore2;

import app.recycler.BaseRecyclerFragment;

import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;

import app.ads2.AdManager;
import app.ads2.AdTarget;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PhotoCache;
import app.analytics3.ReadNewsCache;
import app.analytics3.TranslationsCache;

import app.logging2.RemoteLogger;

import app.moreapps.MoreAppsAdapter;

import app.resources2.BoolRes;
import app.resources2.DimenRes;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.segment.BaseActivity;

import app.ui.article.PublicationFollowFragment;

import app.videolist.SelriTiaListAdapter;

import app.viewpool.HeaderSectionAdapter;


import ads.detail.TtsLaunchHelper;

import ads.render.HomeCtnAdAdapter;

import network.HomeNewsRequest;
import network.MoreAppsRequest;
import network.NewsRequest;

import network.json.RawJsonPostRequest;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.apps.MoreAppListItem;
import com.ixvevel.np.data.model.apps.MoreApps;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.selritia.SelriTiaDetail;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.master.WelcomePaginatedModel;
import com.ixvevel.np.data.model.news.HomeNews;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionsManager;
import com.ixvevel.np.shared.manager.UserLocationManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.home.breakingnews.BreakingNewsView;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HomeSectionsFragment extends PrefetchFragment implements SwipeRefreshLayout.OnRefreshListener, HeaderSectionAdapter.SectionClickListener, BreakingNewsView.TickerListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Caches the extra views this fragment toggles: the empty view, the pull-to-refresh layout,
     * the breaking news ticker and the widget container. It also sizes the grid from the
     * orientation at creation time; setOrientation adjusts the span count again later.
     */
    private static class HomeViewHolder extends BaseRecyclerFragment.BaseRecyclerHolder {

        private final View emptyView;
        private final SwipeRefreshLayout refreshLayout;
        private final BreakingNewsView breakingNewsView;
        private final View widgetContainer;

        public HomeViewHolder(View rootView, int recyclerViewId) {
            super(rootView, recyclerViewId);
            emptyView = rootView.findViewById(ViewIds.empty_view);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.swipe_refresh);
            breakingNewsView = (BreakingNewsView) rootView.findViewById(ViewIds.breaking_news);
            widgetContainer = rootView.findViewById(ViewIds.widget_container);
            GridLayoutManager lm = (GridLayoutManager) getRecyclerView().getLayoutManager();
            // two columns unless the device is in portrait
            lm.setSpanCount(rootView.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ? 2 : 1);
        }

        /**
         * Starts as a vertical grid with one span and no reversed layout. The constructor casts
         * the result to GridLayoutManager to change the span count, so this must keep returning a
         * grid.
         */
        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            return new GridLayoutManager(getRootView().getContext(), 1, 1, false);
        }
    }

    /**
     * Set by the first error that handleError accepts and never cleared in this class, so every
     * later error is only stored in lastError.
     */
    private boolean errorHandled;
    private ManagersHub configManager;
    private UserLocationManager appSettings;
    /**
     * Root adapter attached to the recycler in onCreate; onItemClick resolves positions against
     * it.
     */
    private CompositeAdapter mainAdapter;
    /**
     * Built lazily with widgetAdapter first and loadingAdapter second; ensureSelriTiaAdapter later
     * appends a third child.
     */
    private CompositeAdapter combinedAdapter;
    /**
     * Stays false until the first successful response, and until then updateMaxScrollPosition
     * ignores scroll positions.
     */
    private boolean dataLoaded;
    /**
     * Holds one SectionContainerAdapter per shown section, in configured order; buildSections
     * reuses containers by index, and openNewsDetail treats index 0 as the first section.
     */
    private CompositeAdapter listAdapter;
    /**
     * Becomes true the first time the fragment is shown and is never reset; canRestoreScroll
     * requires it.
     */
    private boolean wasShownToUser;
    /**
     * Default URL of the most recent type 9 section that was requested; it is passed on when a
     * photo gallery opens.
     */
    private String photoSectionName;
    /**
     * Maps a section uid to the adapter that receives its items, which is either the article
     * adapter itself or the adapter held by a header section's config.
     */
    private HashMap<String, RequestRecyclerAdapter> sectionAdapters;
    /**
     * Maps a section uid to its SectionInfo, which gets the more-news and more-videos URLs when
     * that section's response arrives.
     */
    private HashMap<String, SectionInfo> sectionInfos;
    /**
     * Stays null until the publication is ready, and is set back to null if the section list
     * fails. loadPublications checks it to decide between fetching the publication and rebuilding
     * from cached data.
     */
    private MASTERFEED masterFeed;
    private ALLSECTION allSections;
    private BudgetWidget breakingNewsAdapter;
    private PublicationFollowFragment loadingAdapter;
    private ArticleListAdapter widgetAdapter;
    private SelriTiaListAdapter selriTiaAdapter;
    private String sectionName;
    private String sectionNameEng;
    private AdManager visibilityTracker;
    private HomeCtnAdAdapter pageTracker;
    /**
     * True from onCreate until the section list loads or a load fails. While it is set,
     * onReadyToFetch, connectivity reloads and rebuilds in loadPublications do nothing.
     */
    private boolean needsInitialLoad;
    /**
     * This flag and tabVisible must both be true for the widget container to show.
     */
    private boolean pageSelected;
    private boolean tabVisible;
    private com.ixvevel.np.shared.manager.PublicationsManager.PubLang pubLang;
    private FragmentManager childManager;
    private AdTarget launchParams;
    /**
     * The inverse of the stored survey-done preference; it is passed to every article adapter at
     * configure time.
     */
    private boolean npsSurveyPending;
    /**
     * Read from the arguments; cleared after the tutorial adapter has received its pages once.
     */
    private boolean showWelcomeTutorial;
    private WelcomeTutorialAdapter topicAdapter;
    private PhotoCache dataStore;
    private ArrayList<WelcomePaginatedModel> welcomeItems;
    /**
     * An error that could not be handled when it arrived; setUserVisibleHint replays it through
     * handleError when the fragment becomes visible with views.
     */
    private VolleyError lastError;
    /**
     * URL of the most recent request built by the default branch of fetchSectionRequest, taken
     * before any country code is added. addLoadingWidget prefers it over the configured default
     * section.
     */
    private String currentSectionName;
    private String pageId = "Home-01";
    /**
     * Section loaders held back until the "Home-01" section returns news items. runPendingTasks
     * runs them and then empties the list.
     */
    private LinkedList<Runnable> pendingTasks = new LinkedList<>();
    /**
     * Widget position of the section that last took the NewsRequest default branch, and -1 before
     * any such request. addLoadingWidget shows the placeholder widget only when this is 0.
     */
    private int sectionIndex = -1;
    /**
     * Farthest completely visible adapter position seen after data loaded, and -1 when none has
     * been recorded.
     */
    private int maxScrollPosition = -1;
    /**
     * Registered in bindViews and removed in resetState, so it only listens while views are bound.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateMaxScrollPosition(RecyclerViewHelper.findLastCompletelyVisibleItemPosition(recyclerView));
        }
    };

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_home_sections;
    }

    /**
     * Rebinds every row when the fragment returns to the foreground so rows can refresh their
     * content; an empty or missing adapter is skipped.
     */
    @Override
    public void onStart() {
        if (mainAdapter != null && mainAdapter.getItemCount() > 0)
            mainAdapter.notifyItemRangeChanged(0, mainAdapter.getItemCount());
        super.onStart();
    }

    @Override
    public void onStop() {
        visibilityTracker.refreshLater();
        if (visibilityTracker != null)
            visibilityTracker.setReady(false);
        stopLoading();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The budget widget is paused only if it was ever created, because the field is filled
        // lazily.
        BudgetWidget budgetWidget = breakingNewsAdapter;
        if (budgetWidget != null)
            budgetWidget.setPaused(true);
        visibilityTracker.destroy();
        // Nulling the ad request lets the null checks in onResume, onStop and setUserVisibleHint
        // skip it after destruction.
        visibilityTracker = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are marked ready only when the page is the visible one, so off-screen pages stay
        // paused after resume.
        if (visibilityTracker != null)
            visibilityTracker.setReady(getUserVisibleHint());
        trackScreenView();
        // Refresh notification, screen-visible callback and interstitial run only for the visible
        // page whose views exist, the same conditions setUserVisibleHint uses.
        if (getActivity() != null && getHolder() != null && getUserVisibleHint()) {
            ActivityStateManager.getInstance(getActivity()).notifyRefresh();
            ActivityHelper.onScreenVisible(getActivity());
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(visibilityTracker, getScreenName());
        }
        // Follow status is checked again on each resume so a change made on another screen shows
        // up here.
        requestPublicationLists();
        refreshVisibleState();
    }

    /**
     * Undoes the two registrations made in bindViews before the base reset, then reports the
     * deepest scroll position if canRestoreScroll allows it.
     */
    @Override
    public void resetState() {
        getPreferences().unregisterListener(this);
        getHolder().getRecyclerView().removeOnScrollListener(scrollListener);
        super.resetState();
        maybeRestoreScroll();
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        holder.getRecyclerView().addOnScrollListener(scrollListener);
        getPreferences().registerListener(this);
    }

    /**
     * Runs loadPublications again only after the initial load has finished or failed. With no
     * master feed that fetches the publication again; with one, it rebuilds the sections from
     * cached data.
     */
    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        if (!needsInitialLoad) {
            loadPublications();
        }
    }

    /**
     * Rebuilds a failed request with the same section, request id and cache mode, where cache type
     * 1 maps back to fromCache true. fetchSectionRequest also sends the rebuilt request unless the
     * section type is 5, 6 or 7. Any other request type returns null.
     */
    @Override
    protected Request<?> retryRequest(Request request) {
        if (request instanceof NewsRequest) {
            return fetchSectionRequest(masterFeed.getUrls(), ((NewsRequest) request).getSection(), request.getReqId(), request.getCacheType() == 1);
        }
        if (request instanceof MoreAppsRequest) {
            return fetchSectionRequest(masterFeed.getUrls(), ((MoreAppsRequest) request).getSection(), request.getReqId(), request.getCacheType() == 1);
        }
        return null;
    }

    private void maybeRestoreScroll() {
        if (canRestoreScroll()) {
            onScrollRestored(maxScrollPosition);
        }
    }

    /**
     * Requires a recorded position above 0, an attached activity, at least one visible period and
     * a non-empty English section name.
     */
    protected boolean canRestoreScroll() {
        return maxScrollPosition > 0 && getActivity() != null && wasShownToUser && !TextUtils.isEmpty(getSectionNameEng());
    }

    /**
     * Empty here; overriding classes receive the deepest completely visible position.
     */
    protected void onScrollRestored(int maxScrollPosition) {
    }

    /**
     * Only ever raises the value, and only after data has loaded. For example, scrolling to
     * position 7 and back to 3 leaves it at 7.
     */
    private void updateMaxScrollPosition(int position) {
        if (dataLoaded && position > maxScrollPosition) {
            maxScrollPosition = position;
        }
    }

    /**
     * Keeps the ad request and the page ad adapter in step with visibility. On becoming visible it
     * sends analytics, rechecks follow status and replays any stored error. When hidden, or when
     * views are missing, the interstitial is still offered as long as arguments exist.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (visibilityTracker != null)
            visibilityTracker.setReady(getUserVisibleHint());
        if (isVisibleToUser) {
            wasShownToUser = true;
            trackScreenView();
            requestPublicationLists();
            refreshVisibleState();
        } else {
            stopLoading();
        }
        if (getActivity() != null) {
            if (getPageTracker() != null) {
                getPageTracker().setVisibleOnScreen(isVisibleToUser);
            }
            if (getHolder() != null && isVisibleToUser) {
                ActivityStateManager.getInstance(getActivity()).notifyRefresh();
                ActivityHelper.onScreenVisible(getActivity());
                InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(visibilityTracker, getScreenName());
                if (lastError != null) {
                    handleError(lastError);
                }
            } else if (getArguments() != null) {
                InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(visibilityTracker, getScreenName());
            }
        }
    }

    /**
     * Does nothing unless the page is visible, attached and has views. With no screenPath and a
     * sectionName of "Top", the listing event path is "Home/Top/list" and the bridge event is
     * "all.Top.viewed", built from sectionNameEng.
     */
    private void trackScreenView() {
        if (getActivity() == null || !getUserVisibleHint() || getHolder() == null)
            return;
        String screenPathWithSection = getScreenPathWithSection();
        DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, screenPathWithSection + "/list", pubLang, getSectionIdentifier());
        DmpAnalytics.sendSearchEventAsync(getActivity(), pubLang, screenPathWithSection, true, false);
        AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
        if (analyticsBridge != null) {
            analyticsBridge.trackEvent("all." + sectionNameEng + ".viewed");
        }
    }

    private void stopLoading() {
    }

    /**
     * Reads the limit from the publication config for this page's language; it is passed to every
     * section adapter at configure time.
     */
    protected int getSectionLimit() {
        return configManager.getPubConfig(pubLang).getLimit();
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
        return new HomeViewHolder(rootView, ViewIds.recycler_view);
    }

    /**
     * On reconnection the adapter's requests are reloaded, but only once the initial load is no
     * longer pending.
     */
    @Override
    public void onConnectivityChanged(boolean connected) {
        super.onConnectivityChanged(connected);
        if (connected && !needsInitialLoad && getRecyclerAdapter() != null) {
            getRecyclerAdapter().reloadRequests(false);
        }
    }

    private void refreshVisibleState() {
    }

    /**
     * The span index cache is cleared before the span count changes, then a lookup built for the
     * new count is installed and every row is rebound so rows take their new widths. Only
     * landscape gives 2 spans here, while the holder's constructor uses 2 for any orientation
     * other than portrait.
     */
    @Override
    protected void setOrientation(int orientation) {
        super.setOrientation(orientation);
        breakingNewsAdapter.selectIndex(orientation);
        GridLayoutManager layoutManager = (GridLayoutManager) getHolder().getRecyclerView().getLayoutManager();
        layoutManager.getSpanSizeLookup().invalidateSpanIndexCache();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            layoutManager.setSpanCount(2);
        else
            layoutManager.setSpanCount(1);
        layoutManager.setSpanSizeLookup(getRecyclerAdapter().createSpanSizeLookup(layoutManager.getSpanCount()));
        getRecyclerAdapter().notifyItemRangeChanged(0, getRecyclerAdapter().getItemCount());

    }

    /**
     * Stores the ticker's expanded state; updateBannerVisibility combines it with the shown flag.
     */
    @Override
    public void onTickerToggled(boolean isExpanded) {
        this.tabVisible = isExpanded;
        updateBannerVisibility();
    }

    /**
     * Stores whether the ticker should show; updateBannerVisibility combines it with the expanded
     * flag.
     */
    @Override
    public void setTickerShown(boolean shouldTicker) {
        this.pageSelected = shouldTicker;
        updateBannerVisibility();
    }

    /**
     * The widget container is visible only when both flags are true; for example, a shown but
     * collapsed ticker gives GONE. Nothing happens before the holder exists.
     */
    private void updateBannerVisibility() {
        HomeSectionsFragment.HomeViewHolder holder = (HomeSectionsFragment.HomeViewHolder) getHolder();
        if (holder != null) {
            if (pageSelected && tabVisible)
                holder.widgetContainer.setVisibility(View.VISIBLE);
            else
                holder.widgetContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after views exist. It resets the ad request, shows the empty view while the adapter has
     * no items, installs the span lookup for the current span count and then starts loading the
     * publication.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        visibilityTracker.reset();
        HomeViewHolder holder = (HomeViewHolder) getHolder();
        if (holder != null && getRecyclerAdapter().getItemCount() == 0)
            holder.emptyView.setVisibility(View.VISIBLE);
        else
            holder.emptyView.setVisibility(View.GONE);
        holder.refreshLayout.setOnRefreshListener(this);
        GridLayoutManager layoutManager = (GridLayoutManager) getHolder().getRecyclerView().getLayoutManager();
        layoutManager.setSpanSizeLookup(getRecyclerAdapter().createSpanSizeLookup(layoutManager.getSpanCount()));
        loadPublications();
    }

    /**
     * The order matters here. pubLang must be read before the ad request and the lazily built
     * adapters that take it, setupAdapters must build the adapter tree before attachAdapter, and
     * needsInitialLoad must be set so onReadyToFetch waits for the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        npsSurveyPending = !getPreferences().getBoolean("key_nps_survey_done", false);
        // Both section names fall back to "Top" when the argument is absent.
        sectionName = getArguments().getString("sectionName", "Top");
        this.sectionNameEng = getArguments().getString("sectionNameEng", "Top");
        this.configManager = ManagersHub.getInstance(getActivity());
        pubLang = BundleArgs.readPubLang(getArguments());
        launchParams = BundleArgs.readSectionAd(getArguments());
        showWelcomeTutorial = getArguments() != null && getArguments().getBoolean("homeAppWelcomeTutorial", false);
        visibilityTracker = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);
        dataStore = ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getSettingsManager();
        mainAdapter = new CompositeAdapter();
        setupAdapters();
        sectionAdapters = new HashMap<>();
        sectionInfos = new HashMap<>();
        attachAdapter(mainAdapter);
        needsInitialLoad = true;
        childManager = getChildFragmentManager();
        appSettings = UserLocationManager.getInstance(getActivity());
    }

    /**
     * With no master feed, asks configManager for the publication and then for its section list,
     * and builds sections once both arrive. With a feed already held and the initial load
     * finished, it only rebuilds sections. With a feed held while the initial load is still
     * pending, it does nothing.
     */
    protected void loadPublications() {
        if (masterFeed == null) {
            configManager.loadPublication(pubLang, new PublicationsManager.PublicationListener() {
                @Override
                public void onConfigLoaded(String source, TranslationsCache response) {

                }

                @Override
                public void onFeedAvailable(String source, MasterFeedCacheEntry feedCache) {

                }

                @Override
                public void onPublicationError(String source, VolleyError error) {
                    // Clearing the flag lets onReadyToFetch retry. masterFeed is still null
                    // then, so the retry fetches the publication again.
                    needsInitialLoad = false;
                }

                @Override
                public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry master, TranslationsCache config) {
                    // Ignores a second ready callback once a feed is held, and skips the work if
                    // the fragment has no activity.
                    if (masterFeed == null) {
                        if (getActivity() != null) {
                            // The feed is stored before the section list loads, so onSectionError
                            // can clear it and the next attempt fetches the publication again.
                            masterFeed = master.getFeed();
                            configManager.loadMasterFeed(master.getFeed(), new SectionsManager.SectionsListener() {
                                @Override
                                public void onSectionError(VolleyError error) {
                                    masterFeed = null;
                                    // Clearing the flag lets onReadyToFetch retry with the feed
                                    // reset to null.
                                    needsInitialLoad = false;
                                }

                                @Override
                                public void onSectionLoaded(ALLSECTION allSections) {
                                    // Results that arrive after the fragment is detached are
                                    // dropped.
                                    if (isAdded()) {
                                        HomeSectionsFragment.this.allSections = allSections;
                                        welcomeItems = config.getTranslations().getInWelcomeTutorial();
                                        buildSections(false);
                                        // Cleared only after buildSections, so connectivity
                                        // reloads and onReadyToFetch never run against a list that
                                        // is still empty.
                                        needsInitialLoad = false;

                                        if (getPageTracker() != null && getActivity() != null) {
                                            getPageTracker().loadAdsForPage(getActivity(), "Home-01", pubLang, sectionNameEng, 2);
                                        }
                                        // The tutorial gets its pages once, and only when the
                                        // topic adapter was added in setupAdapters.
                                        if (topicAdapter != null && showWelcomeTutorial) {
                                            topicAdapter.setPaginatedData(getActivity(), welcomeItems);
                                            showWelcomeTutorial = false;
                                        }
                                        // Ticker and budget setup are posted 300 ms later on the
                                        // main handler; initBreakingNews checks the holder again
                                        // because the views may be gone by then.
                                        getMainHandler().postDelayed(() -> initBreakingNews(pubLang), 300L);
                                    }
                                }

                                private void initBreakingNews(PublicationsManager.PubLang pubLang) {
                                    if (getHolder() != null) {
                                        HomeSectionsFragment.HomeViewHolder holder = (HomeSectionsFragment.HomeViewHolder) getHolder();
                                        holder.breakingNewsView.init(getRequestQueue(), masterFeed, pubLang, HomeSectionsFragment.this);
                                        getBreakingNewsAdapter().bind(getRequestQueue(), masterFeed.getUrls().budgetFeed(), masterFeed.getPubConfig().isBudgetStatus(), pubLang);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else if (!needsInitialLoad) {
            buildSections(false);
        }
    }

    /**
     * Created lazily, because setupAdapters, setOrientation and initBreakingNews all ask for it
     * and must share one instance.
     */
    private BudgetWidget getBreakingNewsAdapter() {
        if (breakingNewsAdapter == null) {
            breakingNewsAdapter = new BudgetWidget(getActivity(), pubLang);
        }
        return breakingNewsAdapter;
    }

    /**
     * Walks the pipe-separated section keys from the publication config in order; for example,
     * "Home-01|World" yields two keys. Keys missing from the section map, or with type 0, are
     * skipped, but they still advance index, so request ids keep each key's place in the config
     * string. Containers are reused by shown-section count: a container is rebound only when its
     * section id differs, otherwise its content is given the context again.
     */
    private void buildSections(boolean forceReload) {
        if (allSections != null && masterFeed != null) {
            LinkedHashMap<String, SECTION> sectionMap = allSections.getSections();
            String[] sectionOrder = masterFeed.getPubConfig().getSectionNames().split("\\|");
            // Every deferred section uses this same fixed 100 ms delay.
            int delay = 100;
            int count = 0;
            int existingSize = listAdapter.getAdapterCount();

            Handler handler = new Handler(Looper.getMainLooper());
            URLS urls = masterFeed.getUrls();
            // Parking sections in pendingTasks is only allowed when "Home-01" is among the keys,
            // because only its response runs them.
            boolean mainSectionInPageSequence = Arrays.asList(sectionOrder).contains("Home-01");
            int index = 0;
            for (String sectionKey : sectionOrder) {
                SECTION section = sectionMap.get(sectionKey);
                if (section != null && section.getType() != 0) {
                    SectionContainerAdapter sectionContainerAdapter;
                    if (count < existingSize) {
                        sectionContainerAdapter = (SectionContainerAdapter) listAdapter.getAdapter(count);
                    } else {
                        sectionContainerAdapter = new SectionContainerAdapter();
                        listAdapter.appendAdapter(sectionContainerAdapter);
                        existingSize++;
                    }
                    if (!sectionKey.equals(sectionContainerAdapter.getSectionId())) {
                        bindSectionView(sectionContainerAdapter, section, masterFeed, existingSize);
                    } else {
                        attachContext(sectionContainerAdapter.getContent());
                    }
                    final int requestIndex = index;
                    // fromCache receives forceReload, so a pull-to-refresh sends requests with
                    // cache type 1, which onRequestSuccess uses to stop the refresh spinner.
                    Runnable loader = () -> loadSectionOnce(urls, section, requestIndex, forceReload);
                    final int pos = section.getType();
                    // the first section is requested immediately, the others after a delay
                    if (index != 0 && !forceReload) {
                        // Types 14, 10 and 9 wait for the "Home-01" items instead of the timer.
                        // Because index counts skipped keys too, if the first key was skipped then
                        // no section is requested at once.
                        if (mainSectionInPageSequence && (pos == 14 || pos == 10 || pos == 9)) {
                            pendingTasks.add(loader);
                        } else {
                            handler.postDelayed(loader, delay);
                        }
                    } else {
                        loader.run();
                    }
                    count++;
                }
                index++;
            }
        }
    }

    /**
     * Each task runs once; a later "Home-01" response with items finds the list already empty.
     */
    private void runPendingTasks() {
        for (Runnable task : pendingTasks) {
            task.run();
        }
        pendingTasks.clear();
    }

    /**
     * Delayed posts can fire after the fragment is detached, so the request is only built while
     * the fragment is added.
     */
    private void loadSectionOnce(URLS urls, SECTION section, int index, boolean fromCache) {
        if (isAdded()) {
            loadSectionWhenReady(urls, section, index, fromCache);
        }
    }

    /**
     * With no location manager nothing is requested. If it is not ready yet, the load waits for
     * runWhenReady and checks isAdded again at that point.
     */
    private void loadSectionWhenReady(URLS urls, SECTION section, int index, boolean fromCache) {
        if (appSettings != null)
            if (appSettings.isReady())
                fetchSectionRequest(urls, section, index, fromCache);
            else {
                appSettings.runWhenReady(() -> loadSectionWhenAdded(urls, section, index, fromCache));
            }
    }

    private void loadSectionWhenAdded(URLS urls, SECTION section, int index, boolean fromCache) {
        if (isAdded()) {
            fetchSectionRequest(urls, section, index, fromCache);
        }
    }

    /**
     * Chooses the request class by section type. Type 14 gets a MoreAppsRequest. Types 9 and 10
     * get a NewsRequest, with type 9 also recording its URL. Other types get a HomeNewsRequest
     * when a home page URL template exists and the uid is not "Home-01", otherwise a NewsRequest.
     * The news variants get the same live, photo-flag, tag and label settings.
     */
    private Request fetchSectionRequest(URLS urls, SECTION section, int index, boolean fromCache) {
        RawJsonPostRequest request = null;
        if (section.getType() == 14) {
            request = new MoreAppsRequest(urls, section, this, this);
        } else {
            Set<String> tags = dataStore.getKeys();
            PreferenceStore2 settings = this.getPreferences();
            String widgetLabel = getResources().getString(StringIds.widget_label);
            boolean neverShowPhotoWidget = settings.getBoolean("never_show_photo_gallery_widgets", false);
            // True only when the saved opt-out value is "like", ignoring case; a missing value
            // gives "" and so false.
            boolean isPhotoWidgetLiked = settings.getString("key_photogallery_optout_saved_value", "").equalsIgnoreCase("like");
            NewsRequest nr = null;
            switch (section.getType()) {
                case 9:
                    photoSectionName = section.getDefaultUrl();
                    // falls through
                case 10:
                case 14:
                    nr = new NewsRequest(urls, section, this, this);
                    request = nr;
                    nr.setShowLive(AppUtils.isNonEuUser(getActivity()));
                    nr.setShowFlags(neverShowPhotoWidget, isPhotoWidgetLiked);
                    nr.setTags(tags);
                    nr.setSectionKey(widgetLabel);
                    break;
                default: {
                    if (!TextUtils.isEmpty(urls.homePageUrl()) && !"Home-01".equalsIgnoreCase(section.getUid())) {
                        // The section uid fills the template; for example, a template ending
                        // "/<sections>/feed" with uid "World" ends "/World/feed". The last known
                        // location, or "default", is then appended as a country code.
                        String url = urls.homePageUrl().replace("<sections>", section.getUid());
                        currentSectionName = url;
                        url = AppUtils.appendCountryCode(url, appSettings != null ? appSettings.getLastLocation() : "default");
                        HomeNewsRequest hr = new HomeNewsRequest(url, urls, section, this, this);
                        hr.setShowLive(AppUtils.isNonEuUser(getActivity()));
                        hr.setShowFlags(neverShowPhotoWidget, isPhotoWidgetLiked);
                        hr.setTags(tags);
                        hr.setSectionKey(widgetLabel);
                        request = hr;
                    } else {
                        // Records this section's widget position for addLoadingWidget, which runs
                        // when the "Home-01" response arrives.
                        sectionIndex = section.getWidgetPosition();
                        nr = new NewsRequest(urls, section, this, this);
                        request = nr;
                        nr.setShowLive(AppUtils.isNonEuUser(getActivity()));
                        nr.setShowFlags(neverShowPhotoWidget, isPhotoWidgetLiked);
                        nr.setTags(tags);
                        nr.setSectionKey(widgetLabel);
                        currentSectionName = section.getDefaultUrl();
                    }
                }

            }
        }
        // The request id carries the section's position in the config string, and retryRequest
        // copies it. Position 0 also gets high priority.
        request.setReqId(index);
        if (index == 0) {
            request.setPriority(Request.Priority.HIGH);
        }
        request.setCacheType(fromCache ? 1 : 0);
        // Requests for types 5, 6 and 7 are built and returned but not sent.
        if (section.getType() != 5 && section.getType() != 6 && section.getType() != 7) {
            sendRequest(request);
        }
        return request;
    }

    /**
     * Registers the section's SectionInfo by uid before its request can return, labels the header
     * with the translated see-all text and passes false as the third bindInfo flag for "Home-01".
     * It then builds the content adapter, gives it the context and installs it in the container.
     */
    private void bindSectionView(SectionContainerAdapter sectionView, SECTION section, MASTERFEED masterFeed, int position) {
        this.masterFeed = masterFeed;
        String displayName = configManager.getTranslationsById(pubLang.languageId).getSeeAll();
        SectionInfo sectionInfo = new SectionInfo(section);
        sectionInfos.put(section.getUid(), sectionInfo);
        sectionView.bindInfo(sectionInfo, displayName, !"Home-01".equalsIgnoreCase(section.getUid()), pubLang.languageId);
        RequestRecyclerAdapter requestAdapter = createSectionAdapter(section);
        attachContext(requestAdapter);
        sectionView.setContent(requestAdapter);
    }

    /**
     * Only HomeListAdapter content needs the context; other adapters are left alone.
     */
    private void attachContext(RequestRecyclerAdapter requestAdapter) {
        if (requestAdapter instanceof HomeListAdapter)
            ((HomeListAdapter) requestAdapter).onContextReady(getContext());
    }

    /**
     * The adapter depends on the section type. Types 9 and 10 get a photo gallery adapter that
     * differs only by its boolean flag, type 14 gets the more-apps adapter, and each of these is
     * wrapped with a header. Every other type gets an article adapter, which is registered directly.
     */
    private RequestRecyclerAdapter createSectionAdapter(SECTION section) {
        RequestRecyclerAdapter requestAdapter = null;
        String url = section.getDefaultUrl();
        switch (section.getType()) {
            case 9: {
                requestAdapter = createHeaderAdapter(new PhotoGalleryAdapter(ResourceIds.photo_gallery_item, false, pubLang, getSessionManager()), section, url);
                break;
            }
            case 10: {
                requestAdapter = createHeaderAdapter(new PhotoGalleryAdapter(ResourceIds.photo_gallery_item, true, pubLang, getSessionManager()), section, url);
                break;
            }
            case 14: {
                requestAdapter = createHeaderAdapter(new MoreAppsAdapter(ResourceIds.more_apps_item, true, pubLang), section, url);
                break;
            }
            default: {
                ArticleListAdapter adapter = new ArticleAdapter<>(pubLang, getSessionManager());
                requestAdapter = adapter;
                // configure reads masterFeed for URLs, widget items and limits, so this needs the
                // feed that loadPublications stored.
                adapter.configure(getActivity(), visibilityTracker, pageId, sectionName, url, getWidgetUrlItems(), masterFeed.getUrls(), getItemLimit(), getSectionLimit(), childManager, npsSurveyPending, this.sectionNameEng);
                sectionAdapters.put(section.getUid(), requestAdapter);
                break;
            }
        }
        return requestAdapter;
    }

    /**
     * Configures the inner adapter like an article adapter when it is a HomeListAdapter, then
     * wraps it in a header section that reports child clicks to this fragment. The adapter held by
     * the built config is what gets registered under the uid, so responses fill the inner list and
     * not the header wrapper.
     */
    private HeaderSectionAdapter createHeaderAdapter(ItemListAdapter adapter, SECTION section, String url) {

        if (adapter instanceof HomeListAdapter) {
            ((HomeListAdapter) adapter).configure(getActivity(), visibilityTracker, pageId, sectionName, url, getWidgetUrlItems(), masterFeed.getUrls(), getItemLimit(), getSectionLimit(), childManager, npsSurveyPending, this.sectionNameEng);
        }
        HeaderSectionAdapter.SectionConfig.SectionConfigBuilder sectionConfigBuilder = HeaderSectionAdapter.SectionConfig.SectionConfigBuilder.create();
        sectionConfigBuilder.setLayout(ResourceIds.section_header);
        sectionConfigBuilder.setAdapter(adapter);
        sectionConfigBuilder.setContainerId(ViewIds.recycler_view);
        sectionConfigBuilder.setClickListener(this);
        sectionConfigBuilder.setExtra("paddingRight", getResources().getDimensionPixelSize(DimenRes.section_padding_right));
        HeaderSectionAdapter.SectionConfig sectionConfig = sectionConfigBuilder.build();
        sectionAdapters.put(section.getUid(), sectionConfig.getAdapter());
        return new HeaderSectionAdapter(sectionConfig);
    }

    /**
     * Built at most once, after the "Home-01" section returns items, and appended after the widget
     * and follow adapters in the combined block.
     */
    private void ensureSelriTiaAdapter() {
        if (selriTiaAdapter == null) {
            selriTiaAdapter = new SelriTiaListAdapter(masterFeed.getUrls(), masterFeed.getPubConfig(), pubLang.languageId, pubLang);
            getCombinedAdapter().appendAdapter(selriTiaAdapter);

        }
    }

    /**
     * For example, a missing screenPath with sectionName "Top" gives "Home/Top".
     */
    private String getScreenPathWithSection() {
        String screenPath = getArguments().getString("screenPath");
        if (TextUtils.isEmpty(screenPath))
            screenPath = "Home";
        return screenPath + "/" + sectionName;
    }

    private String getSectionIdentifier() {
        return TextUtils.isEmpty(sectionNameEng) ? sectionName : sectionNameEng;
    }

    /**
     * Rebuilds with forceReload true, so every loader runs at once, none is parked or delayed, and
     * the requests carry cache type 1. The adapter's own requests are then reloaded as well.
     */
    @Override
    public void onRefresh() {
        buildSections(true);
        if (getRecyclerAdapter() != null)
            getRecyclerAdapter().reloadRequests(true);
    }

    /**
     * The widget adapter always comes before the follow adapter; later additions go after both.
     */
    private CompositeAdapter getCombinedAdapter() {
        if (combinedAdapter == null) {
            combinedAdapter = new CompositeAdapter();
            combinedAdapter.appendAdapter(getWidgetAdapter());
            combinedAdapter.appendAdapter(getLoadingAdapter());
        }
        return combinedAdapter;
    }

    public CompositeAdapter getListAdapter() {
        if (listAdapter == null) {
            listAdapter = new CompositeAdapter();
        }
        return listAdapter;
    }

    /**
     * The label is used only when the adapter is first created; later calls return the same
     * instance.
     */
    private WelcomeTutorialAdapter getTopicAdapter(String label) {
        if (topicAdapter == null) {
            topicAdapter = new WelcomeTutorialAdapter(pubLang, label);
        }
        return topicAdapter;
    }

    private ArticleListAdapter getWidgetAdapter() {
        if (widgetAdapter == null) {
            widgetAdapter = new ArticleListAdapter(pubLang, getSessionManager());
        }
        return widgetAdapter;
    }

    public PublicationFollowFragment getLoadingAdapter() {
        if (loadingAdapter == null) {
            loadingAdapter = new PublicationFollowFragment(ResourceIds.publication_follow);
        }
        return loadingAdapter;
    }

    /**
     * The visibility hint is copied once at creation; after that setUserVisibleHint keeps it
     * current.
     */
    public HomeCtnAdAdapter getPageTracker() {
        if (pageTracker == null) {
            pageTracker = new HomeCtnAdAdapter(pubLang);
            pageTracker.setVisibleOnScreen(getUserVisibleHint());
        }
        return pageTracker;
    }

    /**
     * True when there is no holder, no adapter or no items.
     */
    public boolean isListEmpty() {
        return !((getHolder() != null) && (getRecyclerAdapter() != null) && (getRecyclerAdapter().getItemCount() > 0));
    }

    /**
     * obtainRef maps a position in the root adapter to the child adapter and the position inside
     * it. SelriTia rows open their detail, and every other row goes through onItemClicked.
     */
    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, View view, RecyclerView recyclerView) {
        RequestRecyclerAdapter adapter = this.mainAdapter;
        RequestRecyclerAdapter.ItemRef ref = adapter.obtainRef(position);
        RequestRecyclerAdapter aa = ref.adapter;

        if ((aa instanceof SelriTiaListAdapter)) {
            SelriTiaDetail detail = ((SelriTiaListAdapter) aa).getDetailAt(ref.position);
            if (detail != null)
                openSelriTia(detail);
        } else {
            Object item = aa.getItemAt(ref.position);
            onItemClicked(item, aa, viewHolder);
        }
    }

    /**
     * Dispatches by item class, and for list items by type. The item is marked read before any
     * navigation. When caption and slug are both set, the caption is parsed as an integer to build
     * a feed language keyed "caption:slug:partyId"; a parse failure is logged and the feed
     * language stays null. Overridden items that have a deep link are broadcast instead of going
     * through the type switch.
     */
    private void onItemClicked(Object item, RequestRecyclerAdapter aa, RecyclerView.ViewHolder viewHolder) {
        if (item instanceof SelriTiaDetail)
            openSelriTia((SelriTiaDetail) item);
        else {
            if (item instanceof SectionInfo) {
                DeeplinkLauncher.openSectionHome(
                        (BaseActivity) getActivity(), ((SectionInfo) item).getSection(), null, pubLang);
            } else if (item instanceof SECTION) {
                DeeplinkLauncher.openSectionHome(
                        (BaseActivity) getActivity(), (SECTION) item, null, pubLang);
            } else if (item instanceof MoreAppListItem) {
                DeeplinkLauncher.openMoreApp(getActivity(), (MoreAppListItem) item, "");
            } else if (item instanceof GenericListItem) {
                GenericListItem bean = (GenericListItem) item;
                PublicationsManager.PubLang feedPubLang = null;
                ReadNewsCache.getInstance(getActivity()).markAsRead(bean.getUID());
                if (!TextUtils.isEmpty(bean.getCaption()) && !TextUtils.isEmpty(bean.getSlug())) {
                    try {
                        feedPubLang = PublicationsManager.PubLang.create(Integer.parseInt(bean.getCaption()), bean.getCaption() + ":" + bean.getSlug() + ":" + bean.getPartyId());
                        feedPubLang.setLabel(bean.getSourceUrl());
                    } catch (Exception e) {
                        RemoteLogger.printException(e);
                    }
                }
                if (!TextUtils.isEmpty(bean.getDeepLink()) && bean.isOverridden()) {
                    DeeplinkLauncher.broadcastCrossNavigation(getActivity(), bean, pubLang, sectionName);
                } else {
                    switch (bean.getType()) {
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 14:
                        case 15:
                        case 19:
                        case 20: {
                            openNewsDetail(bean, aa, viewHolder, feedPubLang);
                            break;
                        }
                        case 4: {
                            // The extra video fields are filled only for VideoListItem, and only
                            // the title for DorlaViaNewsListItem. The event label and listing
                            // keys are always set.
                            Bundle videoInfo = new Bundle();
                            if (bean instanceof VideoListItem) {
                                VideoListItem vb = (VideoListItem) bean;
                                videoInfo.putString("video_pid", vb.getPrerollAdGroup());
                                videoInfo.putString("key_video_length", vb.getCleanUrl());
                                videoInfo.putString("video_title", bean.getTitle().toString());
                                videoInfo.putString("shareUrl", vb.getWebUrl());
                            } else if (bean instanceof DorlaViaNewsListItem) {
                                videoInfo.putString("video_title", bean.getTitle().toString());
                            }
                            videoInfo.putString("video_event_label", "Widgets");
                            videoInfo.putString("video_listing", "Widgets");
                            DeeplinkLauncher.openVideoPlayer(getActivity(), masterFeed.getUrls(), bean.getTitle().toString(), pageId, bean.getDescription(), true, pubLang, feedPubLang, true, launchParams, videoInfo);
                            break;
                        }
                        case 8:
                        case 16: {
                            ArrayList<PhotoGalleryListItem> photoGalleryItems = new ArrayList<>();
                            // For types 8 and 16 the item must be a DorlaViaNewsListItem; the
                            // cast is not checked.
                            photoGalleryItems.add(new PhotoGalleryListItem(((DorlaViaNewsListItem) bean).getUrls(), bean.getDescription(), bean.getTitle().toString()));
                            // The gallery gets a single-item list built from the item's URLs,
                            // description and title, starting at index 0.
                            DeeplinkLauncher.openPhotoGallery(getActivity(), sectionName, sectionNameEng, pageId, bean, photoGalleryItems, PublicationsManager.PubLang.withParent(pubLang, feedPubLang), true, bean.getType(), 0, launchParams, getArguments().getString("screenPath"), false, photoSectionName);
                            break;
                        }
                        case 10: {
                            // Falls back to the page's language when no feed language was built.
                            DeeplinkLauncher.openUrlOrFallback(getActivity(), bean.getDescription(), feedPubLang == null ? pubLang : feedPubLang);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Gathers the filtered items of every article section so the detail screen can page across
     * sections. position is a global index: with four kept items in the first section and a click
     * on the second item of the next article section, position is 1 + 4 = 5. The first container
     * is assumed to be a SectionContainerAdapter; later article sections get positions 1, 2 and so
     * on.
     */
    private void openNewsDetail(GenericListItem item, RequestRecyclerAdapter adapter, RecyclerView.ViewHolder viewHolder, PublicationsManager.PubLang feedPubLang) {
        SectionContainerAdapter csc = (SectionContainerAdapter) listAdapter.getAdapter(0);
        int position = 0;
        // number of items in the sections before the clicked one
        int offset = 0;
        SectionInfo sectionInfo = csc.getInfo();
        List<List<GenericListItem>> itemListWrapper = new ArrayList<>();
        sectionInfo.setItemLists(itemListWrapper);

        if (csc.getContent() instanceof ArticleListAdapter) {
            List<GenericListItem> itemList = filterListItems((ArticleListAdapter) csc.getContent());
            itemListWrapper.add(itemList);
            if (csc.getContent() == adapter) {
                position = itemList.indexOf(item);
            } else {
                offset = itemList.size();
            }
        }
        List<SectionInfo> allInfos = new ArrayList<>(listAdapter.getAdapterCount());
        allInfos.add(sectionInfo);
        int itemIdx = 1;
        for (int i = 1; i < listAdapter.getAdapterCount(); i++) {
            SectionContainerAdapter adapterItem = (SectionContainerAdapter) listAdapter.getAdapter(i);
            if (adapterItem.getContent() instanceof ArticleListAdapter) {
                RequestRecyclerAdapter rra = adapterItem.getContent();
                List<GenericListItem> itemsList = filterListItems((ArticleListAdapter) rra);
                SectionInfo si = adapterItem.getInfo();
                si.setPosition(itemIdx++);
                si.setItemLists(Arrays.asList(itemsList));
                allInfos.add(si);
                if (adapter == rra) {
                    position = itemsList.indexOf(item) + offset;
                } else {
                    offset += itemsList.size();
                }
            }
        }
        // The list of infos is handed over through ObjectHandoffHolder, and the returned key
        // travels with the started screen.
        int key_state = ObjectHandoffHolder.store(allInfos);
        Bundle bundle = BundleArgs.pageArgs(position, pageId, pageId);
        bundle.putInt("mltIndex", 0);
        if (item instanceof DorlaViaNewsListItem && ((DorlaViaNewsListItem) item).isVideo()) {
            bundle.putString("video_event_label", "top-stories");
        }
        bundle = BundleArgs.withPubLang(bundle, PublicationsManager.PubLang.withParent(pubLang, feedPubLang));
        bundle = BundleArgs.withSectionAd(bundle, launchParams);
        bundle.putString("section_name_for_ads_webviews", "webviewother");
        bundle.putString("sectionNameEng", sectionNameEng);
        // Rows recognised as TTS rows open the TTS pager with the same bundle and key; all others
        // open the news detail screen.
        if (TtsLaunchHelper.isTtsListItem(viewHolder)) {
            TtsLaunchHelper.onTtsItemBound(pubLang, sectionNameEng, viewHolder);
            TtsLaunchHelper.openTtsList(getActivity(), bundle,
                    "tts_pager", key_state, pubLang);
        } else {
            FragmentContentActivity.start(getActivity(), bundle, "news_detail_content", key_state);
        }
    }

    /**
     * Keeps the adapter's order but drops the listed item types and any overridden item. Every
     * item is cast to GenericListItem.
     */
    private List<GenericListItem> filterListItems(ArticleListAdapter adapter) {
        List<GenericListItem> itemsList = new ArrayList<>(adapter.getItemCount());
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            GenericListItem item = (GenericListItem) adapter.getItemAt(i);
            switch (item.getType()) {
                case 1:
                case 4:
                case 8:
                case 17:
                case 18:
                case 21:
                case 22:
                case 23:
                case 25:
                case 26:
                case 27:
                case 29:
                case 37:
                case 40:
                case 41:
                case 77:
                    continue;
                default:
                    if (!item.isOverridden()) {
                        itemsList.add(item);
                    }
                    break;
            }
        }
        return itemsList;
    }

    /**
     * When the detail is enabled and a page URL template exists, the "<msid>" placeholder is
     * replaced with the blog id and opened as an HTML page. Otherwise a share screen opens with
     * the blog URL and the templated URL, which is null when there is no template.
     */
    private void openSelriTia(SelriTiaDetail detail) {
        Bundle args;
        Bundle extraArgs = new Bundle();
        if (detail.isEnabled() && !TextUtils.isEmpty(masterFeed.getUrls().selriTiaPageUrl())) {
            String url = masterFeed.getUrls().selriTiaPageUrl().replace("<msid>", detail.getBlogId());
            DeeplinkLauncher.openHtmlPage(extraArgs, getActivity(), url,
                    configManager.getTranslationsById(pubLang.languageId).getStringSelriTia(), true, false, pubLang, "webviewother");
        } else {
            String amp = null;
            if (!TextUtils.isEmpty(masterFeed.getUrls().selriTiaPageUrl()))
                amp = masterFeed.getUrls().selriTiaPageUrl().replace("<msid>", detail.getBlogId());
            args = BundleArgs.sectionShareArgs(configManager.getTranslationsById(pubLang.languageId)
                    .getStringSelriTia(), detail.getBlogUrl(), amp);
            args = BundleArgs.withPubLang(args, pubLang);
            args = BundleArgs.withSectionAd(args, launchParams);
            FragmentContentActivity.start(getActivity(), args, "selritia", 0);
        }
    }

    /**
     * Only when the default-branch section sat at widget position 0 and the widget adapter is
     * empty, it configures the widget adapter and inserts one placeholder item of type 17. The
     * section comes from the config default, overridden by currentSectionName when set. Any other
     * position passes null to replaceItems.
     */
    private void addLoadingWidget() {
        String defaultSection = null;
        if (sectionIndex == 0) {
            if (getWidgetAdapter() != null && getWidgetAdapter().getItemCount() == 0) {
                if (getActivity() != null) {
                    defaultSection = configManager.getPubConfig(pubLang).getDefaultSection();
                }
                if (!TextUtils.isEmpty(currentSectionName)) {
                    defaultSection = currentSectionName;
                }
                getWidgetAdapter().configure(getActivity(), visibilityTracker, pageId, sectionName,
                        defaultSection, getWidgetUrlItems(), masterFeed.getUrls(), getItemLimit(),
                        getSectionLimit(), childManager, npsSurveyPending, sectionNameEng);
                DorlaViaNewsListItem item = new DorlaViaNewsListItem(masterFeed.getUrls(), getResources().getString(StringIds.widget_label));
                item.setType(17);
                List<DorlaViaNewsListItem> itemList = Arrays.asList(item);
                getWidgetAdapter().replaceItems(itemList);
            }
        } else {
            getWidgetAdapter().replaceItems(null);
        }
    }

    /**
     * Append order fixes row order in the feed. The topic adapter is added only when a non-empty
     * user type label exists, so later children shift by one position when it is present.
     */
    private void setupAdapters() {
        mainAdapter.appendAdapter(getPageTracker());
        String userTypeLabel = AppUtils.getUserTypeLabel(getActivity());
        if (userTypeLabel != null && !userTypeLabel.isEmpty()) {
            mainAdapter.appendAdapter(getTopicAdapter(userTypeLabel));
        }
        mainAdapter.appendAdapter(getBreakingNewsAdapter());
        mainAdapter.appendAdapter(getCombinedAdapter());
        mainAdapter.appendAdapter(getListAdapter());
    }

    /**
     * A configured limit of 0 means 5.
     */
    protected int getItemLimit() {
        int limit = masterFeed.getPubConfig().getItemLimit();
        if (limit == 0)
            limit = 5;
        return limit;
    }

    protected List<WidgetUrlItem> getWidgetUrlItems() {
        return masterFeed.getPubConfig().getWidgetInfo();
    }

    @Override
    public boolean isPrefetchEnabled() {
        return true;
    }

    /**
     * For example, a language code "ab" gives "prefetch-abHome-01".
     */
    @Override
    public String getCacheKey() {
        return "prefetch-" + pubLang.code + pageId;
    }

    /**
     * The refresh spinner is stopped on every error before handleError decides whether to keep the
     * error for later.
     */
    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
        stopRefreshing();
        handleError(error);
    }

    /**
     * The first error that arrives while the page is visible, attached, has views and shows an
     * empty list is marked handled and clears lastError. Every other error is stored and replayed
     * by setUserVisibleHint.
     */
    private void handleError(VolleyError error) {
        try {
            if (!errorHandled && error != null && getUserVisibleHint() && getActivity() != null && getHolder() != null && isListEmpty()) {
                this.lastError = null;
                errorHandled = true;
            } else {
                this.lastError = error;
            }
        } catch (Exception e) {
            CrashReporter.logException(getActivity(), e);
        }
    }

    /**
     * The error view is offered only while no section container has any rows.
     */
    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        return listAdapter.getItemCount() <= 0;
    }

    /**
     * Cache type 1 marks a refresh request, so the spinner stops. More-apps data goes straight
     * into its adapter. News data is unwrapped from HomeNews when needed, prefetched for types 22
     * and 23, and written to the section's adapter and SectionInfo. Whatever the outcome, the
     * empty view is hidden and dataLoaded is set before the base class handles the response.
     */
    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data) {
        if (response.networkResponse.request.getCacheType() == 1) {
            stopRefreshing();
        }
        Request og = response.networkResponse.request;
        if (og instanceof MoreAppsRequest) {
            SECTION section = ((MoreAppsRequest) og).getSection();
            ItemListAdapter adapter = (ItemListAdapter) sectionAdapters.get(section.getUid());
            MoreApps items = (MoreApps) data;
            adapter.replaceItems(items.getItems());
        } else {

            NEWS news;
            SECTION section;
            if (data instanceof HomeNews) {
                section = ((HomeNewsRequest) og).getSection();
                news = ((HomeNews) data).getNews();
            } else {
                news = (NEWS) data;
                section = ((NewsRequest) og).getSection();
            }

            ItemListAdapter adapter = (ItemListAdapter) sectionAdapters.get(section.getUid());

            for (GenericListItem item : (List<GenericListItem>) news.getItems()) {
                if (item != null) {
                    switch (item.getType()) {
                        case 22:
                        case 23: {
                            prefetchNews((DorlaViaNewsListItem) item);
                            break;
                        }
                    }
                }
            }

            // Only a non-empty "Home-01" response adds the placeholder widget and the SelriTia
            // adapter and releases the parked sections. Every other section is capped with a limit
            // of 6.
            if (section.getUid().equals("Home-01")) {
                if (news.getNewsItems() != null && !news.getNewsItems().isEmpty()) {
                    addLoadingWidget();
                    ensureSelriTiaAdapter();
                    runPendingTasks();
                }
            } else {
                adapter.setLimit(6);
            }
            SectionInfo info = sectionInfos.get(section.getUid());
            Map<String, String> extras = new HashMap<>();
            extras.put("moreNewsUrl", news.getMsUrl());
            extras.put("moreVideosUrl", news.getMvUrl());
            info.setExtras(extras);
            adapter.replaceItems(news.getItems());
            // The same items are also handed to the base fragment through addItems.
            addItems((List) news.getItems(), true);
            requestPublicationLists();
            refreshVisibleState();
        }
        HomeSectionsFragment.HomeViewHolder holder = (HomeSectionsFragment.HomeViewHolder) getHolder();
        if (holder != null)
            holder.emptyView.setVisibility(View.GONE);
        dataLoaded = true;
        super.onRequestSuccess(response, data);
    }

    /**
     * Runs only when the resource flag does not hide follow prompts and language notifications are
     * enabled. In the callback, the "Across Publication" pseudo-language, a missing saved set or
     * an empty code only calls resetChanged. Otherwise, with a matching app item, the follow
     * adapter gets its name and icon, and then either a follow status of false when the code is
     * not in "selectedPubs" or a resetChanged when it is.
     */
    private void requestPublicationLists() {
        if (getActivity() != null && !getResources().getBoolean(BoolRes.hide_publication_follow) && AppUtils.isLangNotificationEnabled(getActivity(), pubLang)) {
            configManager.loadAppItems(pubLang.languageId, (int status, PubListModel model, VolleyError error) -> {
                Set<String> selectedValues = getPreferences().getStringSet("selectedPubs", Collections.EMPTY_SET);
                if (!pubLang.shortName.equalsIgnoreCase("Across Publication")
                        && selectedValues != null &&
                        !TextUtils.isEmpty(pubLang.code)) {

                    APPITEM appItem = AppUtils.findAppItem(pubLang, model);
                    if (appItem != null) {
                        boolean saved = selectedValues.contains(pubLang.code);
                        if (loadingAdapter != null) {
                            loadingAdapter.setPublicationInfo(pubLang, appItem.getEngName(), appItem.getIcon(), false);
                            if (!saved)
                                loadingAdapter.setFollowStatus(saved);
                            else
                                loadingAdapter.resetChanged();
                        }
                    } else {
                        loadingAdapter.resetChanged();
                    }
                } else {
                    loadingAdapter.resetChanged();
                }
            });
        }
    }

    /**
     * Safe to call before views exist: it does nothing without a holder.
     */
    protected void stopRefreshing() {
        HomeSectionsFragment.HomeViewHolder holder = (HomeSectionsFragment.HomeViewHolder) getHolder();
        if (holder != null)
            holder.refreshLayout.setRefreshing(false);
    }

    /**
     * Bundle.getString returns null when "screenPath" is absent, so callers may receive null.
     */
    @Override
    public String getScreenName() {
        return getArguments().getString("screenPath");
    }

    protected String getSectionNameEng() {
        return this.sectionNameEng;
    }

    /**
     * Reacts only when the never-show-photo-widgets flag is switched on. It then clears stale ads
     * from every HomeListAdapter directly in the combined block or the section list, and from
     * section containers whose content is one.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equalsIgnoreCase("never_show_photo_gallery_widgets")) {
            if (sharedPreferences.getBoolean("never_show_photo_gallery_widgets", false)) {
                if (getPageTracker() != null && getCombinedAdapter().getAdapters() != null) {
                    for (RequestRecyclerAdapter adapter : getCombinedAdapter().getAdapters()) {
                        if (adapter instanceof HomeListAdapter) {
                            ((HomeListAdapter) adapter).cleanupStaleAds();
                        }
                    }
                }

                if (getListAdapter() != null && getListAdapter().getAdapters() != null) {
                    for (RequestRecyclerAdapter adapter : getListAdapter().getAdapters()) {
                        if (adapter instanceof HomeListAdapter) {
                            ((HomeListAdapter) adapter).cleanupStaleAds();
                        } else if (adapter instanceof SectionContainerAdapter) {
                            RequestRecyclerAdapter contentAdapter =
                                    ((SectionContainerAdapter) adapter).getContent();
                            if (contentAdapter != null && contentAdapter instanceof HomeListAdapter) {
                                ((HomeListAdapter) contentAdapter).cleanupStaleAds();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles clicks inside a header section's own recycler. Its adapter resolves the position,
     * and the item goes through the same routing as top-level clicks.
     */
    @Override
    public void onChildClick(HeaderSectionAdapter headerAdapter, int position, RecyclerView.ViewHolder viewHolder, View view, RecyclerView recyclerView) {
        RequestRecyclerAdapter adapter = (RequestRecyclerAdapter) recyclerView.getAdapter();
        onItemClicked(adapter.getItemAt(position), adapter.obtainRef(position).adapter, viewHolder);
    }

    @Override
    public void onHeaderClick(HeaderSectionAdapter headerSectionAdapter, View sectionContent) {

    }

}
