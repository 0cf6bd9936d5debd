/*
 * Abstract paged news-list screen that loads a section page by page and shows it in one
 * RecyclerView. onCreate reads the section settings from the fragment arguments and builds a root
 * CompositeAdapter in this order: a header ad adapter, an optional welcome adapter, an optional
 * extra header, a composite holding one adapter per loaded page, and a placeholder adapter for
 * pages still pending. Loading runs loadData, then loadPages and requestPage, then the subclass's
 * buildRequest and sendRequest. Answers arrive in onRequestSuccess, which keeps the filtered items
 * of each page in sectionItems under its request id and renders the page through renderPage. The
 * scroll listener asks for the next page near the end of the list. Item clicks turn the adapter
 * position into an index across all loaded pages and open a detail screen.
 */
package app.home2;

import app.recycler.BaseRecyclerFragment;
import app.recyclerview.RecyclerViewHelper;

import ads.render.HomeCtnAdAdapter;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.carousel.CacheAdapter;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.ReadNewsCache;
import app.analytics3.TranslationsCache;
import app.ads2.AdManager;
import app.ads2.AdTarget;
import app.attribution.CrashReporter;
import app.comment.CommentFragment;
import app.component.ActivityComponent;
import app.feed.ActivityHelper;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.SearchHelperHolder;
import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import app.host.ComponentProvider;
import app.lifecycle.Task;
import app.lifecycle2.ActivityStateManager;
import app.logging2.RemoteLogger;
import app.notify.FragmentHost;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.BoolRes;
import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.article.PublicationFollowFragment;
import app.youtube.YoutubePlayerProvider;
import app.youtube2.YouTubePlayerManager;
import analytics.AnalyticsEvents;
import data.list.ListSource;
import ads.detail.TtsLaunchHelper;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.CustomBannerItem;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.master.WelcomePaginatedModel;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.detail.comment.COMMENTITEM;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.manager.AppRateManager;
import com.ixvevel.np.shared.manager.BaseAdsManager;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PubListManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionManager;
import com.ixvevel.np.shared.manager.SectionsManager;
import com.ixvevel.np.shared.manager.UserLocationManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses supply buildRequest, which builds the network request for a 1-based page, and
 * createAdapter, which makes the adapter for one page. The implemented listeners feed the load
 * cycle: publication and section callbacks call loadData, pull-to-refresh calls onRefresh, and
 * execute runs once text-to-speech is ready.
 */
public abstract class NewsListFragment extends PrefetchFragment implements PublicationsManager.PublicationListener, SwipeRefreshLayout.OnRefreshListener,
        SharedPreferences.OnSharedPreferenceChangeListener, SectionsManager.SectionsListener, Task {

    /**
     * Holds one ItemListAdapter per loaded page, and an adapter's index equals the request id of
     * its page. getAdapterAt creates these adapters as pages arrive, and resetAndReload empties
     * the composite.
     */
    private CompositeAdapter listAdapter;
    /**
     * The adapter attached to the RecyclerView. Positions passed to onItemClick and to
     * scrollToPosition count across all of its children, headers included.
     */
    protected CompositeAdapter rootAdapter;
    /**
     * Tracks page requests that are still in flight. sendRequest adds an entry for every page id
     * above 0, and success, error and duplicate handling remove it. Its retry action calls
     * retryFailedRequests.
     */
    private ShimmerPlaceholderAdapter pageLoader2;
    private Uri sectionUri;
    protected String sectionNameEng;
    protected String sectionName;
    protected boolean showGenericWidget;
    protected boolean showExtraWidget;
    protected boolean showCricketWidget;
    protected boolean isFromSearch;
    protected String sectionId;
    /**
     * Stays null unless the "nacs_feed_url" argument is non-empty.
     */
    private Uri nacsUri = null;
    protected ALLSECTION allSections;
    protected boolean fromMainHome;
    protected String adCode;
    private AdManager adManager2;
    protected AdTarget adTarget;
    private long homeInitTime;
    /**
     * Highest request id answered so far. A value of -1 means no page has arrived, and loadPages
     * then requests only page 0. The scroll listener requests page maxRequestId + 1.
     */
    private int maxRequestId = -1;
    /**
     * Passed as the page count to loadAdsForPage in updateTrackingView and changed through
     * setFeedSize.
     */
    private int feedSize = 2;
    /**
     * Furthest completely visible position reached while tracking is on. It only grows, and
     * canLoadMore needs it above 0 before restoreScrollState hands it to onRestorePosition.
     */
    private int maxItemIndex = -1;
    private CacheAdapter cacheAdapter;
    private ArrayList<WelcomePaginatedModel> welcomeModels;
    protected MASTERFEED masterFeed;
    protected int cityNewsPosition;
    protected boolean isVisibleToUser;
    private boolean listReady;
    /**
     * These positions default to -1 here, but onCreate overwrites most of them with Bundle.getInt
     * without a default, so an absent argument gives 0 rather than -1. carousel_position is the
     * exception, since it is read with a default of -1.
     */
    protected int carouselPosition = -1;
    protected int npsPosition = -1;
    protected int tpWidgetPosition = -1;
    protected int weatherWidgetPosition = -1;
    protected int valmeRoPosition = -1;
    protected int electionWidgetPosition = -1;
    protected int bannerPosition = -1;
    protected int ttcBannerPosition = -1;
    protected int languageChangePosition = -1;

    /**
     * Last valid page index, taken as the response's count minus 1. With a count of 5, pages 0 to
     * 4 exist, and the scroll listener stops once maxRequestId reaches 4.
     */
    private int maxPage;
    private PublicationFollowFragment pubTracker;
    /**
     * Filled only from the NEWS response for page 0 and passed to the detail screen as extras.
     */
    private Map<String, String> moreUrls;
    /**
     * Highest page id requested through scrolling. loadPages re-requests every page from 0 up to
     * this value.
     */
    protected int pageCount;
    private ManagersHub pubManager;

    protected List<List<GenericListItem>> getSectionItems() {
        return sectionItems;
    }

    /**
     * Filtered items of each page, where the outer index is the request id. onItemClick uses these
     * lists to build the detail-screen pager, so they must stay in step with the page adapters.
     */
    private List<List<GenericListItem>> sectionItems;
    protected FragmentManager childFragmentManager;
    /**
     * Distance from the end of the list, counted in items, at which the next page is requested. It
     * is set from the response's offset.
     */
    private int pageSize;
    protected int sectionType;
    /**
     * Indices of the first two items in the first page whose language text-to-speech supports; -1
     * means none found yet. renderPage resets both to -1 when it renders any page other than 0.
     */
    private int firstTtsIndex = -1;
    private int secondTtsIndex = -1;
    private RecyclerView.OnScrollListener scrollListener2 = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Despite its name, this variable holds the last partly visible position. The next
            // line gives the last completely visible position, and only that one feeds the
            // max-index tracking.
            int firstVisiblePosition = RecyclerViewHelper.findLastVisibleItemPosition(recyclerView);
            int lastVisiblePosition = RecyclerViewHelper.findLastCompletelyVisibleItemPosition(recyclerView);

            trackMaxIndex(lastVisiblePosition);

            CompositeAdapter adapter = listAdapter;
            // Load the next page when the list nears its end and more pages are available
            if (adapter.getItemCount() - firstVisiblePosition < pageSize &&
                    maxRequestId < maxPage){
                // When a page beyond the last answered one is already outstanding, this waits. It
                // goes on only if the final item is on screen and hasPendingRequest(pageCount)
                // reports true, in which case that page is requested again.
                if(maxRequestId < pageCount && ((firstVisiblePosition != listAdapter.getItemCount() -1 )
                        || !hasPendingRequest(pageCount))){
                    return;
                }
                // Always continues from the last answered page. With maxRequestId 1, page 2 is
                // requested, and buildRequest receives 3.
                pageCount = maxRequestId + 1;
                requestPage(pageCount, false);
            }
        }
    };
    /**
     * Set to true by every successful response and by enableMaxPositionTracking. Until then
     * trackMaxIndex ignores scrolling.
     */
    private boolean trackMaxPosition;
    private String nacsFeedUrl;
    public int getSectionTypeValue() {
        return sectionType;
    }

    public String getSectionNameEng() {
        return sectionNameEng;
    }
    protected String sectionTitle;


    /**
     * Returns null by default. A non-null adapter from a subclass is placed between the header
     * adapters and the page list in setupAdapters.
     */
    protected ShimmerPlaceholderAdapter getExtraHeaderAdapter(){return null;}

    /**
     * Only a sectionType of 1 returns the configured carousel position. Any other value returns
     * -1, which updateCache treats as "clear the carousel".
     */
    public   int getCarouselPositionFor(int sectionType)
    {
        if(sectionType==1){
            return carouselPosition;
        }

        return -1;
    }
    protected int getPublicationPageSize(){
        // Page size for this publication's language, read from its pub config limit.
        return pubManager.getPubConfig(lang).getLimit();
    }

    /**
     * While getRecyclerView().isComputingLayout() holds, the scroll is retried every 1000 ms. The item animator
     * is cleared first, and only the delayed path puts a DefaultItemAnimator back.
     */
    protected void scrollToPosition(final int position){
        if(getHolder() == null || getHolder().getRecyclerView() == null)
            return;
        getHolder().getRecyclerView().setItemAnimator(null);
        if(getHolder().getRecyclerView().isComputingLayout()){
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The nested call clears the animator again. If layout is still being
                    // computed, it posts another retry one second later, and this run still sets a
                    // DefaultItemAnimator right away.
                    scrollToPosition(position);
                    if(getHolder() == null || getHolder().getRecyclerView() == null)
                        return;
                    getHolder().getRecyclerView().setItemAnimator(new DefaultItemAnimator());
                }
            },1000L);
        }else{
            // The position is an index in the root adapter, so header adapters count toward it.
            getHolder().getRecyclerView().getLayoutManager().scrollToPosition(position);
        }
    }

    protected List<List<GenericListItem>> getSectionGroups() {
        return sectionItems;
    }

    protected void updateTrackingView() {
        // Needs both the lazily built header ad adapter, which exists only while the fragment has
        // an activity, and a non-empty ad code. Otherwise no ads are requested for the page.
        if(getSpeechController() != null && !TextUtils.isEmpty(getAdCode())){
            getSpeechController().setVisibleOnScreen(getUserVisibleHint());
            getSpeechController().loadAdsForPage(getActivity(),
                    getAdCode(),lang,sectionNameEng,feedSize);
        }
    }

    /**
     * Returns false by default, and handleLoadError then never marks an error as shown. It only
     * stores it.
     */
    protected boolean isSelfPaging(){
        return false;
    }

    protected boolean isRefreshable() {
        return true;
    }
    /**
     * Both views are looked up by id and may be null when the layout lacks them, so every user of
     * the holder checks for null.
     */
    public static abstract class ListHolder extends BaseRecyclerFragment.BaseRecyclerHolder {
        public final View emptyView;
        public final SwipeRefreshLayout swipeRefresh;

        public ListHolder(View view, int id) {
            super(view, id);
            emptyView = view.findViewById(ViewIds.emptyView);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.swipeRefreshLayout);
        }

        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return swipeRefresh;
        }

    }

    @Override
    protected void setOrientation(int orientation) {
        super.setOrientation(orientation);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragmentNewsList;
    }

    protected void onFeedLoaded(){

    }

    public CompositeAdapter getListAdapter() {
        return listAdapter;
    }
    protected boolean canLoadMore(){
        // All four conditions must hold. A section whose key is empty never restores its scroll
        // position.
        return maxItemIndex > 0 && getActivity() != null && listReady
                && !TextUtils.isEmpty(getSectionKey());
    }

    protected void resetAndReload(){
        // Resetting maxRequestId to -1 makes the next loadPages call request only page 0.
        // pageCount and sectionItems are left as they are.
        clearCaches();
        maxRequestId = -1;
        if(getListAdapter() != null)
            getListAdapter().clearAdapters();
    }
    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry feedUrl, TranslationsCache configUrl) {

        // Copies the publication settings from the master feed and its translations, then lets
        // ManagersHub load the master feed with this fragment as listener. loadPages reaches this
        // path through loadPublication while masterFeed is still null.
        masterFeed = feedUrl.getFeed();
        welcomeModels = configUrl.getTranslations().getInWelcomeTutorial();
        welcomeEnabled = feedUrl.getFeed().getPubConfig().isShowWelcomeTutorial();
        homeConfigCount = feedUrl.getFeed().getPubConfig().getHomeConfigCount();
        pubOrder = feedUrl.getFeed().getPubConfig().getHomeConfigTime();
        showPubHeader = feedUrl.getFeed().getPubConfig().isCtnBackFillEnabled();
        masterFeedUrl = feedUrl.getFeedUrl();

        if(getActivity() != null){
            ManagersHub.getInstance(getActivity()).loadMasterFeed(feedUrl.getFeed(), this);
        }

    }

    protected void markListReady()
    {
        listReady = true;
    }

    protected void enableMaxPositionTracking() {
        trackMaxPosition = true;
    }

    @Override
    public void onConfigLoaded(String configUrl, TranslationsCache translations){

    }

    @Override
    protected void onReadyToFetch(){
        super.onReadyToFetch();
        // The first load in the fragment's life, without the refresh flag, so requests use cache
        // type 0.
        loadData(false);
    }

    protected void onItemOpened(GenericListItem item) {

    }


    @Override
    public void onFeedAvailable(String configUrl, MasterFeedCacheEntry masterFeed) {
        // Only switches the header ad adapter's layout mode from the pub config's large-ATF flag.
        // It loads nothing.
        if(masterFeed == null || masterFeed.getFeed() == null)
            return;

        PUBCONFIG pubConfig = masterFeed.getFeed().getPubConfig();
        if (pubConfig != null && getSpeechController() != null) {
            getSpeechController().setUseAltLayout(pubConfig.isLargeAtfEnabled());
        }
    }



    /**
     * Error kept for later when it could not be handled at once. setUserVisibleHint passes it back
     * to handleLoadError when the screen becomes visible.
     */
    private VolleyError lastError;
    private boolean errorShown;
    public void handleLoadError(VolleyError error){
        try {
            // If any condition fails, the error is only stored. The first error that passes every
            // check clears lastError and sets errorShown, which nothing in this class resets, so
            // every later error is just stored.
            if (errorShown || error == null || !getUserVisibleHint() || getActivity() == null || getHolder() == null || !isSelfPaging() || !isListEmpty()) {
                lastError = error;
                return;
            }
            lastError = null;
            errorShown = true;
        }catch (Exception e){
            // An exception thrown during the checks is reported through CrashReporter and never
            // reaches the caller.
            CrashReporter.logException(getActivity(),e);
        }

    }

    public VolleyError getLastError() {
        return lastError;
    }


    @Override
    public void onRefresh() {
        // The count is cleared by resetRefreshCount only when CTN analytics are enabled. The
        // reload passes refresh = true, which gives cache type 1 in requestPage.
        refreshCount++;
        loadData(true);
    }

    protected void loadData(final boolean refresh){
        if(getActivity() == null)
            return;

        // Page loading waits for the inherited ad manager to be ready. The deferred task checks
        // isAdded because the fragment may have been detached before the manager became ready.
        if(adManager.isReady())
            loadPages(refresh);
        else{
            adManager.runWhenReady(new Task() {
                @Override
                public void execute() {
                    if(isAdded())
                        loadPages(refresh);
                }
            });
        }
    }


    @Override
    public void onSectionError(VolleyError error) {
        // Shows the error view only when the list has nothing yet and the error is not a 403.
        if (shouldShowErrorView(error)) {
            showLoadingView();
        }
    }


    private boolean isListEmpty() {
        // Only the first page adapter is checked. A list whose page 0 is empty counts as empty
        // even when later pages hold items.
        return listAdapter == null || listAdapter.getAdapters().size() == 0
                || listAdapter.getAdapter(0).getItemCount() == 0;
    }

    protected int getMaxPages() {
        int maxPages = masterFeed.getPubConfig().getWidgetSessionCount();
        // A widget session count of 0 in the config means 5 pages; any other value is used as it
        // is.
        return maxPages == 0 ? 5 : maxPages;
    }

    protected List<WidgetUrlItem> getWidgetUrls() {
        return masterFeed.getPubConfig().getWidgetInfo();
    }

    protected boolean electionWidgetDisplay;
    /**
     * Lowest API level that gets photo-gallery widgets; 0 allows any.
     */
    protected int photoGalleryConfig;
    protected ALLSECTION getAllSections() {
        return allSections;
    }


    protected void showEmptyView() {
        ListHolder holder = (ListHolder) getHolder();
        if (holder != null) {
            View v = holder.emptyView;
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getNavigationIcon() {
        return DrawableIds.navigationIcon;
    }

    @Override
    protected int getMoreIcon() {
        return DrawableIds.moreIcon;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // The paginator is adManager2, which is created in onCreate, so binding views before
        // onCreate would fail here.
        getPaginator().reset();

        final ListHolder listHolder = (ListHolder) holder;
        SwipeRefreshLayout s = listHolder.swipeRefresh;
        if(s != null){
            s.setOnRefreshListener(this);
            s.setEnabled(isRefreshable());
        }

        View emptyView = listHolder.emptyView;
        if (emptyView != null) {
            // The empty view is shown only while no page holds items.
            emptyView.setVisibility(getListAdapter()
                    .getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

        holder.getRecyclerView().addOnScrollListener(scrollListener2);
        getPreferences().registerListener(this);
    }

    private void applySectionSettings(){
        if(getActivity() != null){
            AppRateManager sectionHandler =
                    ActivityStateManager.getInstance(getActivity()).getSectionHandler();
            if(sectionHandler != null){
                // Lets the activity's section handler check whether this section matches the
                // active publication. It does nothing when the handler is null.
                sectionHandler.checkPublicationMatch(sectionNameEng);
            }
        }
    }

    protected void resetRefreshCount(){
        // The refresh count is cleared only when the "send_analytics_for_ctn" argument was true.
        if(sendAnalyticsForCtn && getActivity() != null)
            refreshCount = 0;
    }

    protected void onRestorePosition(int posToshow){

    }

    private void restoreScrollState(){
        // Called from resetState. The furthest position reached is handed to the onRestorePosition
        // hook only when canLoadMore allows it.
        resetRefreshCount();

        if(!canLoadMore()) {
            return;
        }

        onRestorePosition(maxItemIndex);
    }

    private void loadFirstPage(){
        requestPage(0,false);
    }

    private void refreshPublicationState() {
        // Runs only when the fragment is visible and has a view. The activity is checked again
        // inside the task, because the interstitial manager may run it later.
        if (getActivity() == null || !getUserVisibleHint() || getHolder() == null) {
            return;
        }
        InterstitialManager instance = InterstitialManager.getInstance(getActivity());
        instance.runWhenReady(new BaseAdsManager.DeferredTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ActivityHelper.onAdsReady(getActivity());
                }
            }
        });
    }

    protected  int getEmptyViewId() {
        // Layout id for the page loader's pending placeholder, read once in onCreate.
        return ResourceIds.itemPageLoader;
    }

    private void clearPendingWork() {
    }

    @Override
    protected boolean hasBackStack() {
        // Either the fragment host's back stack or the inherited one counts.
        return FragmentHost.hasBackStack(this) || super.hasBackStack();
    }

    protected ItemListAdapter<?>getAdapterAt(int position){
        ItemListAdapter a;
        // Returns the adapter already at that index. Otherwise a new one is appended at the end,
        // so it gets the previous adapter count as its index. That matches position only when
        // position equals the count.
        if (listAdapter.getAdapterCount() > position) {
            a = (ItemListAdapter) listAdapter.getAdapter(position);
        } else {
            a = createAdapter();
            listAdapter.appendAdapter(a);
        }
        return  a;
    }


    @Override
    protected Request<?> retryRequest(Request request) {
        BaseRecyclerFragment.BaseRecyclerHolder holder = getHolder();
        // The empty view is updated first, so it reflects whether any page holds items while the
        // retry runs.
        if(holder!=null && ((ListHolder) getHolder()).emptyView != null) {
            ((ListHolder) getHolder()).emptyView.setVisibility(getListAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

        // Page requests up to pageCount are rebuilt through requestPage, and cache type 1 keeps
        // the refresh flag. Requests with higher ids go to the inherited retry.
        if(pageCount >= request.getReqId())
            return requestPage(request.getReqId(), request.getCacheType() == 1);

        return super.retryRequest(request);
    }

    private void trackMaxIndex(int lastVisiblePosition) {
        // Max-index tracking follows completely visible positions and only moves forward.
        if(trackMaxPosition && lastVisiblePosition > maxItemIndex)
            maxItemIndex = lastVisiblePosition;
    }

    private int refreshCount;
    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
        stopRefreshing();
        hideLoading();
        if (error.getNetworkResponse() != null && error.getNetworkResponse().request != null &&
                error.getNetworkResponse().request.getReqId() == 0) {
            // A 403 with an empty list shows the empty state. Any other error shows the error view
            // through shouldShowErrorView, which itself excludes 403.
            if (isForbiddenError(error))
                showEmptyState();
            else {
                if (shouldShowErrorView(error))
                    showLoadingView();
            }
        }
        if (error.getNetworkResponse() != null && error.getNetworkResponse().request != null)
            pageLoader2.removePending(error.getNetworkResponse().request.getReqId());
        handleLoadError(error);
    }
    protected long pubOrder;
    private String nacsFeedUrlUnused;
    protected boolean showPubHeader;
    protected String masterFeedUrl;
    protected int homeConfigCount = 0;
    @Override
    protected void onRequestSuccess(VolleyResponse response, Object data){
        if(getActivity() == null)
            return;

        // A non-refresh answer served from cache leaves the spinner running. Refresh answers and
        // network answers stop it.
        if(response.networkResponse.request.getCacheType() == 1 || !response.isFromCache())
            stopRefreshing();

        pageLoader2.removePendingItem(response.networkResponse.request.getReqId());
        if(data instanceof ListSource) {
            ListSource listSource = (ListSource) data;
            maxPage = listSource.getCount() - 1;
            pageSize = listSource.getOffset();

            int reqId = response.networkResponse.request.getReqId();
            // Answers can arrive out of order, so maxRequestId only ever grows.
            if(maxRequestId < reqId)
                maxRequestId = reqId;

            // Only the first page of a NEWS feed supplies the more-news and more-videos URLs.
            if(response.networkResponse.request.getReqId() == 0 && data instanceof NEWS){
                NEWS news = (NEWS) data;
                moreUrls = new HashMap<>();
                moreUrls.put("moreNewsUrl", news.getMsUrl());
                moreUrls.put("moreVideosUrl", news.getMvUrl());
            }

            List itemList = listSource.getItems();
            // A CommentFragment keeps no section items, so its pages are rendered but never
            // offered to the detail pager.
            if(!(this instanceof CommentFragment)) {
                List<GenericListItem> items;
                // The page's existing list is reused and cleared, so a cached answer followed by a
                // network answer for the same page does not duplicate items. A new list is
                // appended at the end, which gives it the next free outer index.
                if(sectionItems.size() > reqId)
                    items = sectionItems.get(reqId);
                else {
                    items = new ArrayList<GenericListItem>(itemList.size());
                    sectionItems.add(items);
                }
                items.clear();

                // The index counts every raw item, nulls included, so the text-to-speech indices
                // are positions in the unfiltered page list that renderPage renders.
                int index = -1;
                for(GenericListItem tempItem : (List<GenericListItem>) itemList){
                    index++;
                    if(tempItem == null)
                        continue;
                    // Items of these types are kept out of sectionItems, so the detail pager never
                    // shows them, but they are still rendered. Type 22 items are first handed to
                    // prefetchNews.
                    switch (tempItem.getType()){
                        case 1:
                        case 4:
                        case 17:
                        case 18:
                        case 21:
                        case 25:
                        case 26:
                        case 27:
                        case 29:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 44:
                        case 45:
                        case 73:
                        case 75:
                        case 77:
                        case 78:
                        case 81:
                        case 82:
                        case 83:
                            continue;
                        case 22:
                            prefetchNews((DorlaViaNewsListItem) tempItem);
                            continue;
                    }
                    // An item goes into sectionItems when it is a swipe-enabled
                    // DorlaViaNewsListItem, is not overridden, or has type 31.
                    if ((tempItem instanceof DorlaViaNewsListItem && ((DorlaViaNewsListItem) tempItem).isSwipeEnabled())
                            || !tempItem.isOverridden() || tempItem.getType() == 31) {
                        // Text-to-speech marks apply only to the "Home-01" section. The caption is
                        // parsed as an integer language code, and a caption that is not numeric
                        // makes Integer.valueOf throw here.
                        if ("Home-01".equalsIgnoreCase(sectionId) && !TextUtils.isEmpty(tempItem.getCaption())) {
                            String language = AppUtils.getLanguageNameForCode(getActivity(), Integer.valueOf(tempItem.getCaption()));
                            // ttsReady stays false until execute runs. Items that arrive before
                            // then get no marks, and execute later rescans page 0.
                            if (ttsReady && ttsManager.isLanguageSupported(language)) {
                                if (firstTtsIndex == -1) {
                                    firstTtsIndex = index;
                                } else if (secondTtsIndex == -1) {
                                    secondTtsIndex = index;
                                }
                            }
                        }
                        items.add(tempItem);
                    }
                }

                addItems(items, true);
            }

            // The page adapter gets the full, unfiltered list. Only sectionItems is filtered.
            renderPage(reqId, itemList);

            hideLoading();
        }

        onFeedUpdated();
        // Any successful answer turns on max-index tracking, even when the data is not a
        // ListSource.
        trackMaxPosition = true;
        super.onRequestSuccess(response, data);
    }

    private void onFeedUpdated() {

    }

    @Override
    protected boolean allRequestsDone(VolleyResponse response) {
        // Every handled response stops the refresh spinner.
        stopRefreshing();
        return super.allRequestsDone(response);
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error){
        // Example: an empty list with a 500 error returns true, while a 403 or any list holding
        // items returns false.
        return (getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0 || listAdapter.getItemCount() == 0)
                && (error.getNetworkResponse() == null || error.getNetworkResponse().statusCode != 403);
    }
    /*
     * Triggers the empty state when the first page is forbidden
     */
    protected boolean isForbiddenError(VolleyError error) {
        // Reads the status code without checking for null, so callers must pass an error that
        // carries a network response. onRequestError checks for this first.
        return (getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0 || listAdapter.getItemCount() == 0)
                && error.getNetworkResponse().statusCode == 403;
    }

    public UserLocationManager getPubSettings() {
        // Returns the inherited ad manager field, not adManager2.
        return adManager;
    }

    public AdManager getPaginator() {
        // Returns adManager2, which is null after onDestroy.
        return adManager2;
    }

    public ManagersHub getPublicationsManager() {
        return pubManager;
    }

    public ShimmerPlaceholderAdapter getPageLoader() {
        return pageLoader2;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return scrollListener2;
    }

    protected YouTubePlayerManager getCallbackListener() {
        if (getActivity() instanceof YoutubePlayerProvider) {
            return ((YoutubePlayerProvider) getActivity()).getPlayer();
        }
        return null;
    }

    protected ActivityComponent getActivityComponent() {
        if (getActivity() instanceof ComponentProvider) {
            return ((ComponentProvider) getActivity()).getComponent();
        }
        return null;
    }

    protected void updateCache(final int carouselPosition){
        // The argument is passed to getCarouselPositionFor as a section type, so only 1 yields the
        // stored carousel position. Example: with carouselPosition 0, one type-17 carousel item is
        // built and configured, and only when the cache adapter is still empty.
        int position = getCarouselPositionFor(carouselPosition);
        if(position == 0){
            if(getCacheAdapter() != null && getCacheAdapter().getItemCount() == 0){
                DorlaViaNewsListItem[] items = new DorlaViaNewsListItem[1];
                items[0] = new DorlaViaNewsListItem(getUrls(),getResources().getString(StringIds.carouselTitle));
                items[0].setType(17);
                getCacheAdapter().configure(getActivity(), getPaginator(), getAdCode(),sectionName,getFeedUrl(),getWidgetUrls(),
                        getUrls(),getMaxPages(),getPublicationPageSize(),childFragmentManager,npsSurveyPending,sectionNameEng);
                getCacheAdapter().setItemList(Arrays.asList(items));
            }
        }
        else if (position == -1)
            getCacheAdapter().setItemList(null);

    }

    private void openDetailScreen(Bundle bundle,List<SectionInfo> infos, boolean isTtsItem, RecyclerView.ViewHolder vh){
        // The section list is too large for a Bundle, so it is stored in ObjectHandoffHolder. Only
        // the returned index is passed on, and the receiving screen reads the list back with it.
        int pos = ObjectHandoffHolder.store(infos);
        bundle.putString("section_name_for_ads_webviews", "webviewother");
        // Text-to-speech items open the TTS pager with the same bundle. All other items open the
        // regular news detail content.
        if(isTtsItem) {
            TtsLaunchHelper.onTtsItemBound(lang, sectionNameEng,vh);
            TtsLaunchHelper.openTtsList(getActivity(),bundle,"tts_pager",pos,this.lang);
        } else
            FragmentContentActivity.start(getActivity(),bundle, "news_detail_content", pos);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView recyclerView) {
        // The position is an index in the root adapter, so it includes the header adapters.
        RequestRecyclerAdapter adapter = (RequestRecyclerAdapter) recyclerView.getAdapter();
        GenericListItem item = (GenericListItem) adapter.getItemAt(position);
        GenericListItem clickedItem = (GenericListItem) adapter.getItemAt(position);
        // Null items and comment items never react to clicks.
        if (item == null || item instanceof COMMENTITEM) {
            return;
        }
        // Items of these types open nothing from a click.
        switch (item.getType()) {
            case 1:
            case 17:
            case 21:
            case 22:
            case 25:
            case 27:
            case 29:
            case 37:
            case 40:
            case 41:
            case 43:
            case 44:
            case 75:
            case 77:
            case 78:
            case 81:
            case 82:
            case 83:
                return;
        }
        SearchHelperHolder.instance.performHaptic(view);
        // Type-45 custom banners are logged as clicks and open their banner deep link, with the
        // fragment's publication code and language id.
        if (item.getType() == 45 && item instanceof DorlaViaNewsListItem) {
            String selectedPubs = AppUtils.getSelectedLangsJoinedDefault(view.getContext(), ",");
            AnalyticsEvents.logItemClick(view.getContext(), this.lang, item.getTitle().toString(), selectedPubs);
            CustomBannerItem bannerItem = ((DorlaViaNewsListItem) item).getCustomBanner();
            FragmentActivity activity = getActivity();
            String deepLink = bannerItem.getDeepLink();
            String title = item.getTitle().toString();
            PublicationsManager.PubLang pubLang = this.lang;
            DeeplinkLauncher.openDeeplink(activity, null, deepLink, title, pubLang.code, pubLang.languageId, sectionNameEng);
            return;
        }
        // Type-73 header items open nothing.
        if (isHeaderItem(item)) {
            return;
        }
        // Overridden items with a deep link, other than type 31, are logged as clicks. Those
        // without swipe stop here with a cross-navigation broadcast, while swipe-enabled ones go
        // on to the detail screen.
        if (item instanceof DorlaViaNewsListItem && !TextUtils.isEmpty(item.getDeepLink()) && item.isOverridden()
                && item.getType() != 31) {
            String selectedPubs = AppUtils.getSelectedLangsJoinedDefault(view.getContext(), ",");
            AnalyticsEvents.logItemClick(view.getContext(), this.lang, item.getTitle().toString(), selectedPubs);
            if (!((DorlaViaNewsListItem) item).isSwipeEnabled()) {
                DeeplinkLauncher.broadcastCrossNavigation(getActivity(), item, this.lang, sectionName);
                return;
            }
        }
        if (item.getType() == 31) {
            ((DorlaViaNewsListItem) item).getVideoData().setSortOrder(0);
        }
        PublicationsManager.PubLang itemLang = getItemPublication(item);
        // Type-4 videos open the YouTube URL if set, otherwise the publication's video URL in the
        // player. With neither URL set, the click does nothing.
        if (item.getType() == 4) {
            DorlaViaNewsListItem videoItem = (DorlaViaNewsListItem) item;
            String videoUrl = videoItem.getPubUrl();
            String externalUrl = videoItem.getYoutubeUrl();
            if (!TextUtils.isEmpty(externalUrl)) {
                DeeplinkLauncher.openYoutubeVideo(null, getContext(), externalUrl, videoItem.getTitle().toString(), getScreenPath(), this.lang);
            } else if (!TextUtils.isEmpty(videoUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("sectionAdCde", "Home-01");
                bundle.putString("videoPLayUrl", videoUrl);
                DeeplinkLauncher.openVideoPlayer(getActivity(), masterFeed.getUrls(), item.getTitle().toString(), "Home-01", videoUrl, true, this.lang, itemLang,
                        false, null, bundle);
            }
            return;
        }
        // The item is marked as read and the screen-view counter is raised only for clicks that
        // reach the detail screen.
        ReadNewsCache.getInstance(getActivity()).markAsRead(item.getUID());
        AppUsageTracker.incrementScreenViews(getActivity());
        RequestRecyclerAdapter itemAdapter = adapter.obtainRef(position).adapter;
        getListAdapter().getAdapterCount();
        // Convert the adapter position into an index across all loaded pages
        int offset = 0;
        // Example: with pages of 10 and 8 items, a click on index 3 of the second page gives 13.
        // The loop goes on after a match, so if the same item sits in two pages, the later page
        // wins. An item found in no page keeps the adapter position.
        for (List<GenericListItem> pageItems : getSectionItems()) {
            if (pageItems.contains(clickedItem)) {
                position = pageItems.indexOf(clickedItem) + offset;
                continue;
            }
            offset += pageItems.size();
        }
        SECTION section = buildSection();
        SectionInfo info;
        // buildSection returns null only when reflection fails. In that case the info wraps a null
        // section.
        if (section != null) {
            info = new SectionInfo(section);
        } else {
            info = new SectionInfo(null);
        }
        info.setItemLists(getSectionItems());
        Map<String, String> moreUrls = this.moreUrls;
        if (moreUrls != null) {
            info.setExtras(moreUrls);
        }
        List<SectionInfo> infos = new LinkedList<>();
        boolean isTtsItem = TtsLaunchHelper.isTtsListItem(holder);
        // From the main home, the pager gets one SectionInfo for each enabled default section, in
        // the configured order, with this section's own info in its slot.
        if (fromMainHome) {
            ALLSECTION sections = allSections;
            if (sections != null) {
                LinkedHashMap<String, SECTION> sectionMap = sections.getSections();
                String[] sectionIds = SectionManager.getInstance(getActivity()).getDefaultSectionIds().getValues();
                int sectionIndex = 0;
                int skippedCount = 0;
                for (String id : sectionIds) {
                    if (!TextUtils.isEmpty(id) && sectionMap.containsKey(id)) {
                        SECTION otherSection = sectionMap.get(id);
                        if (DeeplinkLauncher.isSectionEnabled(getActivity(), otherSection)) {
                            if (section.getUid().equals(otherSection.getUid())) {
                                // Adds the number of sections placed before this one. For a
                                // text-to-speech item it then subtracts the type-9 sections
                                // skipped before it. Example: 13 after two earlier sections, one
                                // of type 9, becomes 14.
                                position += infos.size();
                                if (isTtsItem) {
                                    position -= skippedCount;
                                    skippedCount = 0;
                                }
                                info.setPosition(sectionIndex++);
                                infos.add(info);
                            } else {
                                SectionInfo otherInfo = new SectionInfo(otherSection);
                                otherInfo.setPosition(sectionIndex++);
                                infos.add(otherInfo);
                                if (otherSection.getType() == 9) {
                                    skippedCount++;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Outside the main home, or when no default section matched, the pager holds this section
        // alone.
        if (infos.size() == 0) {
            infos.add(info);
        }
        Bundle bundle = BundleArgs.pageArgs(position, sectionId, adCode);
        bundle.putString("screenPath", getScreenPath());
        bundle.putInt("mltIndex", 0);
        // The item's publication, which may be null, is merged with the fragment's own. The
        // section ad target is added on top of the page arguments.
        Bundle args = BundleArgs.withSectionAd(BundleArgs.withPubLang(bundle, PublicationsManager.PubLang.merge(this.lang, itemLang)), adTarget);
        args.putString("category_name", "InlineVideos");
        args.putString("video_source", "InlineVideos");
        args.putBoolean("is_from_search", isFromSearch);
        args.putString("sectionNameEng", sectionNameEng);
        onItemOpened(item);
        openDetailScreen(args, infos, isTtsItem, holder);
    }

    private SECTION buildSection() {
        // The section is created through reflection. If that fails, the stack trace is printed and
        // null is returned.
        SECTION section = null;
        try {
            section = SECTION.class.newInstance();
            section.setSectionName(sectionName);
            section.setSectionNameEnglish(sectionNameEng);
            section.setUid(sectionId);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return section;
    }

    protected PublicationsManager.PubLang getItemPublication(GenericListItem item) {
        // An empty caption or slug returns null, and so does a caption that is not an integer.
        boolean empty = TextUtils.isEmpty(item.getCaption());
        PublicationsManager.PubLang itemLang = null;
        if (!empty && !TextUtils.isEmpty(item.getSlug())) {
            try {
                // The caption is read as an integer language id. The key is caption, slug and
                // party id joined by ':', e.g. "12:ab:7". A caption that is not an integer makes
                // parseInt throw, and the catch returns null.
                itemLang = PublicationsManager.PubLang.create(Integer.parseInt(item.getCaption()),
                        item.getCaption() + ":" + item.getSlug() + ":" + item.getPartyId());
                itemLang.setPubInfo(item.getPubInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return itemLang;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters here. The arguments must be read before the adapters are built,
        // because getSpeechController uses sectionId and the section names. sectionItems,
        // listAdapter and pageLoader2 must exist before setupAdapters appends them.
        super.onCreate(savedInstanceState);
        boolean npsSurveyDone = getPreferences().getBoolean("key_nps_survey_done", false);
        npsSurveyPending = !npsSurveyDone;
        carouselPosition = getArguments().getInt("carousel_position", -1);
        showGenericWidget = getArguments().getBoolean("key_show_generic_widget", false);
        // Read without a default, so a missing argument gives 0. carousel_position above defaults
        // to -1 instead.
        cityNewsPosition = getArguments().getInt("city_news_position");
        npsPosition = getArguments().getInt("nps_position");
        valmeRoPosition = getArguments().getInt("valmero_widget_position");
        ttcBannerPosition = getArguments().getInt("ttc_banner_widget_position");
        // A missing "sectionUrl" parses an empty string, so sectionUri is never null after this.
        // getFeedUrl therefore always returns its string rather than the pub config URL.
        sectionUri = Uri.parse(getArguments().getString("sectionUrl", ""));
        if (!TextUtils.isEmpty(nacsFeedUrl = getArguments().getString("nacs_feed_url", ""))) {
            nacsUri = Uri.parse(nacsFeedUrl);
        }
        tpWidgetPosition = getArguments().getInt("key_tp_widget_position");
        weatherWidgetPosition = getArguments().getInt("key_weather_widget_position");
        bannerPosition = getArguments().getInt("arg_key_banner_position");
        electionWidgetPosition = getArguments().getInt("arg_key_election_widget_position");
        sectionType = getArguments().getInt("sectionType");
        sectionName = getArguments().getString("sectionName");
        sectionNameEng = getArguments().getString("sectionNameEng");
        sectionId = getArguments().getString("sectionID");
        adCode = getArguments().getString("sectionAdCde");
        fromMainHome = getArguments().getBoolean("isFromMainHome", true);
        homeInitTime = getArguments().getLong("homeInitTime", -1L);
        showWelcomeTutorial = getArguments() != null && getArguments().getBoolean("homeAppWelcomeTutorial", false);
        showCricketWidget = getArguments().getBoolean("show_cricket_widget", false);
        sendAnalyticsForCtn = getArguments().getBoolean("send_analytics_for_ctn", false);
        this.lang = BundleArgs.readPubLang(getArguments());
        adTarget = BundleArgs.readSectionAd(getArguments());
        languageChangePosition = getArguments().getInt("language_change_widget_position");
        electionWidgetDisplay = getArguments().getBoolean("election_widget_display");
        pubManager = ManagersHub.getInstance(getActivity());
        // A per-fragment ad request manager tied to this language. It is destroyed and set to null
        // in onDestroy.
        adManager2 = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), this.lang);
        sectionItems = new ArrayList<>(10);
        listAdapter = new CompositeAdapter();
        pageLoader2 = new ShimmerPlaceholderAdapter(getEmptyViewId(), ResourceIds.itemPageRetry, new Runnable() {
            @Override
            public void run() {
                retryFailedRequests();
            }
        });
        setupAdapters(rootAdapter = new CompositeAdapter());
        childFragmentManager = getChildFragmentManager();
        // Registers this fragment through runWhenReady, so text-to-speech readiness later calls
        // execute.
        attachAdapter(rootAdapter);
        (ttsManager = TextToSpeechDataManager.getInstance(getActivity())).runWhenReady(this);
    }

    @Override
    public void onStart() {
        RequestRecyclerAdapter rootAdapter = getRecyclerAdapter();
        // Every existing item is rebound when the fragment starts again.
        if (rootAdapter != null && rootAdapter.getItemCount() > 0) {
            rootAdapter.notifyItemRangeChanged(0, rootAdapter.getItemCount());
        }

        super.onStart();
    }

    @Override
    public void onStop() {
        // The paginator is told to refresh later and marked not ready, so ad loading stops while
        // the fragment is stopped.
        getPaginator().refreshLater();
        AdManager adManager2 = this.adManager2;
        if (adManager2 != null){
            adManager2.setReady(false);
        }
        super.onStop();
        clearPendingWork();
        isVisibleToUser = false;
    }

    protected boolean shouldRefreshOnVisible(boolean forVisible) {
        // Hook deciding ad readiness. By default ads are ready exactly when the fragment is
        // visible.
        return forVisible;
    }

    protected void stopRefreshing() {
        ListHolder holder = (ListHolder) getHolder();
        if (holder != null) {
            SwipeRefreshLayout v = holder.swipeRefresh;
            if (v != null)
                v.setRefreshing(false);
        }
    }

    protected void showLoading(){
        ListHolder holder = (ListHolder) getHolder();
        if(holder != null) {
            // The same emptyView is used both for the empty state and as the loading indicator.
            View v = holder.emptyView;
            if (v != null)
                v.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoading(){
        ListHolder holder = (ListHolder) getHolder();
        if(holder != null) {
            View v = holder.emptyView;
            if (v != null)
                v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublicationError(String code, VolleyError error) {
        // Uses the same rule as section errors: the error view only for an empty list and a status
        // other than 403.
        if (shouldShowErrorView(error)) {
            showLoadingView();
        }
    }

    protected void loadPubSelection(){
        // Only the tracker made by getPubTracker is updated, and only when publication follow is
        // enabled in resources and language notifications are on.
        if(pubTracker != null && getActivity() != null && !getResources().getBoolean(BoolRes.disablePubFollow) && AppUtils.isLangNotificationEnabled(getActivity(), lang)){
            pubManager.loadAppItems(lang.languageId, new PubListManager.PubListCallback() {
                @Override
                public void onPubListResult(int langId, PubListModel data, VolleyError error) {
                    Set<String> selectedPubs = getPreferences().getStringSet("selectedPubs", Collections.<String> emptySet());
                    // A specific publication that is listed among the preferred publications and
                    // has a matching app item gets its name, icon and follow status set. Every
                    // other case only resets the tracker's changed flag.
                    if (!lang.shortName.equalsIgnoreCase("Across Publication") && selectedPubs != null && !TextUtils.isEmpty(lang.code)) {
                        APPITEM appItem = AppUtils.findAppItem(lang, data);
                        if (appItem != null) {
                            boolean containsPublication = selectedPubs.contains(lang.code);
                            if (pubTracker != null) {
                                pubTracker.setPublicationInfo(lang, appItem.getEngName(), appItem.getIcon(), false);
                                if (!containsPublication) {
                                    pubTracker.setFollowStatus(containsPublication);
                                } else {
                                    pubTracker.resetChanged();
                                }
                                return;
                            }
                        }
                    }
                    pubTracker.resetChanged();
                }
            });
        }
    }

    public PublicationFollowFragment getPubTracker() {
        // Created lazily, once, and then reused.
        if (pubTracker == null)
            pubTracker = new PublicationFollowFragment(ResourceIds.itemFollowPublication);
        return pubTracker;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Acts only when the flag turns on. Each HomeListAdapter page then drops its stale ads,
        // while turning the flag off changes nothing.
        if(key.equalsIgnoreCase("never_show_photo_gallery_widgets")
                && sharedPreferences.getBoolean("never_show_photo_gallery_widgets", false)){
            for(RequestRecyclerAdapter adapter: getListAdapter().getAdapters()){
                if(adapter instanceof HomeListAdapter)
                    ((HomeListAdapter)adapter).cleanupStaleAds();
            }
        }
    }

    @Override
    public void onDestroy() {
        TextToSpeechDataManager.getInstance(getContext()).removeListener(this);
        // Destroyed before super.onDestroy. Later calls to getPaginator return null, and the
        // visibility callbacks skip the null manager.
        adManager2.destroy();
        adManager2 = null;
        super.onDestroy();
    }

    public String getAdCode(){
        return adCode;
    }

    public HomeCtnAdAdapter getSpeechController() {
        // Created on first use while an activity exists. Before that, or without an activity, it
        // returns null, so callers check for null.
        if(speechController == null && getActivity() != null){
            speechController = new HomeCtnAdAdapter(ResourceIds.itemCtnAd, lang, ViewIds.adContainer);
            speechController.setAdParams(sectionId, sectionName, sectionNameEng,
                    "", false);
        }
        return speechController;
    }

    private HomeCtnAdAdapter speechController;

    @Override
    public void onResume() {
        super.onResume();
        AdManager adManager2 = this.adManager2;
        // On resume, ad readiness follows the current visibility hint through the
        // shouldRefreshOnVisible hook.
        if(adManager2 != null)
            adManager2.setReady(shouldRefreshOnVisible(getUserVisibleHint()));

        resumeTracking();
        if(speechController != null && getUserVisibleHint()) {
            speechController.setVisibleOnScreen(true);
        }
        loadPubSelection();
        onFeedUpdated();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        AdManager adManager2 = this.adManager2;
        // adManager2 is null before onCreate and after onDestroy, so the readiness update is
        // skipped in those states.
        if (adManager2 != null) {
            adManager2.setReady(shouldRefreshOnVisible(isVisibleToUser));
        }
        // Becoming visible with a view reloads the follow state, notifies the activity state
        // manager and re-runs the interstitial check.
        if (isVisibleToUser && getHolder() != null) {
            loadPubSelection();
            ActivityStateManager.getInstance(getActivity()).notifyRefresh();
            refreshPublicationState();
        }
        if (isVisibleToUser) {
            HomeCtnAdAdapter speechController = this.speechController;
            if (speechController != null) {
                speechController.setVisibleOnScreen(true);
            }
            // Visibility alone makes the list ready for scroll restoring. Leaving the screen
            // clears pending work and the visible flag.
            markListReady();
            onFeedUpdated();
        } else {
            clearPendingWork();
            this.isVisibleToUser = false;
        }
        VolleyError error = lastError;
        // An error stored while hidden is handled again once the fragment becomes visible.
        if (error != null && isVisibleToUser) {
            handleLoadError(error);
        }
    }

    @Override
    protected void sendRequest(Request request) {
        // Plain sends are treated as section requests, so pages above 0 get a pending placeholder.
        sendRequest(request, true);
    }

    protected void renderPage(int index, List<GenericListItem> items) {
        // The follow state is reloaded only for page 0, in sections other than type 12, when the
        // first item has no children.
        if (items != null && getSectionTypeValue() != 12 && items.size() > 0
                && items.get(0).getChildren() == null && index == 0) {
            loadPubSelection();
        }
        updateTrackingView();
        WelcomeTutorialAdapter welcomeAdapter = this.welcomeAdapter;
        // The welcome tutorial is filled once. The flag is cleared right after, so later pages do
        // not fill it again.
        if (welcomeAdapter != null && showWelcomeTutorial && welcomeEnabled) {
            welcomeAdapter.setPaginatedData(getActivity(), welcomeModels);
            showWelcomeTutorial = false;
        }
        ItemListAdapter listAdapter = getAdapterAt(index);
        if (listAdapter instanceof ArticleListAdapter) {
            // Text-to-speech marks belong to page 0. Rendering any other page clears both indices
            // before notifying, so its adapter receives -1 and -1.
            if (index != 0) {
                firstTtsIndex = -1;
                secondTtsIndex = -1;
            }
            ((ArticleListAdapter)listAdapter).notifyTtsItemsChanged(firstTtsIndex, secondTtsIndex);
        }
        if (getContext()!=null) {
            // Items are set only while a context exists. A page that arrives after detach is left
            // empty in its adapter.
            listAdapter.setItems(getContext(), items);}
    }

    protected boolean shouldAddHeader() {
        return true;
    }

    protected boolean shouldAddAdapter(){
        return true;
    }

    protected void setupAdapters(CompositeAdapter adapters)
    {
        // Example: with a header and a non-empty user-type label, the order is header at 0,
        // welcome at 1, then any extra header, the page list and the loader. The loader stays last
        // so pending placeholders sit below every page.
        String userType = AppUtils.getUserTypeLabel(getActivity());
        int pos=0;
        if (shouldAddHeader()) {
            adapters.insertAdapter(0,getSpeechController());
            pos = 1;
        }
        if(userType!=null && !userType.isEmpty()) {
            adapters.insertAdapter(pos,getWelcomeAdapter(userType));
        }

        if(getExtraHeaderAdapter() != null)
            adapters.appendAdapter(getExtraHeaderAdapter());

        if(shouldAddAdapter())
            adapters.appendAdapter(getListAdapter());

        adapters.appendAdapter(pageLoader2);
    }

    @Override
    public final void attachAdapter(RequestRecyclerAdapter adapter) {
        // Orientation is applied only once a view holder exists.
        super.attachAdapter(adapter);
        if (getHolder() != null) {
            setOrientation(getResources().getConfiguration().orientation);
        }
    }

    @Override
    public void onSectionLoaded(ALLSECTION sectionResponse) {
        // A new sections list triggers a normal, non-refresh load.
        allSections = sectionResponse;

        loadData(false);
    }

    @Override
    public void resetState() {

        // Undoes bindViews: it clears the refresh listener, removes the scroll listener and
        // detaches the adapter. A fresh RecycledViewPool keeps the old view holders from being
        // reused, and the preference listener is unregistered.
        if(((ListHolder) getHolder()).swipeRefresh!=null) {
            ((ListHolder) getHolder()).swipeRefresh.setOnRefreshListener(null);
        }
        getHolder().getRecyclerView().removeOnScrollListener(scrollListener2);
        getHolder().getRecyclerView().setAdapter(null);
        getHolder().getRecyclerView().setRecycledViewPool(new RecyclerView.RecycledViewPool());
        getPreferences().unregisterListener(this);

        // Runs before super.resetState, while maxItemIndex and listReady still hold their values.
        restoreScrollState();
        super.resetState();
    }

    protected boolean shouldTrackPage(){
        return true;
    }

    private boolean isHeaderItem(GenericListItem item){
        return item.getType() == 73;
    }

    protected void resumeTracking() {
        // Runs only when the fragment is visible and has a view.
        if(!getUserVisibleHint() || getHolder() == null)
            return;

        ActivityStateManager.getInstance(getActivity()).notifyRefresh();

        refreshPublicationState();
        applySectionSettings();
    }

    public void setFeedSize(int feedSize) {
        this.feedSize = feedSize;
    }

    private void loadPages(boolean isRefresh){
        if(getActivity() == null)
            return;

        // Without a master feed, loadPublication is called instead. Its answer arrives in
        // onPublicationReady, and the next loadData call requests the pages.
        if(masterFeed != null && masterFeed.getUrls() != null) {
            if(shouldTrackPage()) {
                // The first load requests only page 0, and ignores the refresh flag even for a
                // refresh.
                if(maxRequestId == -1)
                    loadFirstPage();
                else {
                    if(pageCount == 0)
                        requestPage(pageCount, isRefresh);
                    else {
                        // Re-requests ids 0..pageCount. With pageCount 3 that is pages 0, 1, 2
                        // and 3.
                        for (int i = 0; i <= pageCount; i++) {
                            // Re-requests pages 0 to pageCount with the same refresh flag.
                            requestPage(i, isRefresh);
                        }
                    }
                }
            }
        } else {
            pubManager.loadPublication(lang, this);
        }
        // The onFeedLoaded hook runs after every loadPages call that has an activity, whether or
        // not a request was sent.
        onFeedLoaded();

    }

    private Request<?> requestPage(int pageNumber, boolean isRefresh){
        // Page ids are 0-based, while buildRequest receives them 1-based. Example: page 2 builds
        // request 3 with reqId 2. If buildRequest returns null, nothing is sent and null is
        // returned.
        Request<?> request = buildRequest(pageNumber + 1, getSectionUri());
        if(request != null){
            request.setReqId(pageNumber);
            if (pageNumber == 0) {
                // Only page 0 is set to normal priority. Other pages keep the priority
                // buildRequest gave them.
                request.setPriority(Request.Priority.NORMAL);
            }
            // Cache type 1 marks a refresh. onRequestSuccess stops the spinner for it even when
            // the answer comes from cache.
            request.setCacheType(isRefresh ? 1 : 0);

            sendRequest(request);
        }

        return request;
    }

    /**
     * Receives the 1-based page number and the section URI. It may return null to skip the page.
     */
    protected abstract Request<?> buildRequest(int pageNumber, Uri sectionUri);

    @Override
    protected void onDuplicateRequest(int reqId) {
        super.onDuplicateRequest(reqId);
        // A duplicate request gets no answer of its own, so its pending placeholder is removed
        // here.
        ShimmerPlaceholderAdapter pageLoader2 = this.pageLoader2;
        if(pageLoader2 != null)
            pageLoader2.removePendingItem(reqId);
    }

    /**
     * Makes the adapter for one page. It is called by getAdapterAt each time a page index has no
     * adapter yet.
     */
    protected abstract ItemListAdapter<?> createAdapter();


    public URLS getUrls(){
        return masterFeed.getUrls();
    }

    private boolean ttsReady;
    private TextToSpeechDataManager ttsManager;

    @Override
    public void execute() {
        RemoteLogger.debug("TTSINDEXITEMS", "TTS onSdkInitialized");
        // Text-to-speech readiness is recorded here. If page 0 was rendered earlier without marks,
        // its items are scanned again.
        ttsReady = true;
        CompositeAdapter listAdapter = this.listAdapter;
        if (listAdapter != null && listAdapter.getAdapterCount() > 0) {
            RequestRecyclerAdapter firstPageAdapter = this.listAdapter.getAdapter(0);
            if (firstPageAdapter instanceof ArticleListAdapter) {
                ArticleListAdapter articleListAdapter= (ArticleListAdapter) firstPageAdapter;
                List itemList = articleListAdapter.getItems();
                if (itemList != null && itemList.size() > 0) {
                    setupTtsItems(articleListAdapter, itemList);
                }
            }
        }
    }

    private void setupTtsItems(ArticleListAdapter articleListAdapter, List itemList) {
        int index = -1;
        // The loop iterates over a copy of the adapter's items. Each supported item re-notifies
        // the adapter, even after both indices are set.
        for (Iterator iterator = new ArrayList<>(itemList).iterator(); iterator.hasNext();) {
            GenericListItem tempItem = (GenericListItem) iterator.next();
            index++;
            if (tempItem == null)
                continue;
            switch (tempItem.getType()) {
                case 1:
                case 4:
                case 17:
                case 18:
                case 21:
                case 22:
                case 25:
                case 26:
                case 27:
                case 29:
                case 37:
                case 38:
                case 39:
                case 40:
                case 41:
                case 44:
                case 45:
                case 77:
                    continue;
            }
            // This scan skips an overridden item unless it is type 31, even when it is
            // swipe-enabled, whereas onRequestSuccess keeps swipe-enabled overridden items. Its
            // list of skipped types also differs from the one in onRequestSuccess.
            if (tempItem.isOverridden() && tempItem.getType() != 31 || !"Home-01".equalsIgnoreCase(sectionId)
                    || TextUtils.isEmpty(tempItem.getCaption()))
                continue;
            String language = AppUtils.getLanguageNameForCode(getActivity(), Integer.valueOf(tempItem.getCaption()));
            if (ttsReady && ttsManager.isLanguageSupported(language)) {
                if (firstTtsIndex == -1) {
                    firstTtsIndex = index;
                } else if (secondTtsIndex == -1) {
                    secondTtsIndex = index;
                }
                RemoteLogger.debug("TTSINDEXITEMS", "setTTSListenTextOnFirstTwoItems" + firstTtsIndex + " " + secondTtsIndex);
                articleListAdapter.notifyTtsItemsChanged(firstTtsIndex, secondTtsIndex);
            }
        }

    }

    private WelcomeTutorialAdapter welcomeAdapter;

    private boolean showWelcomeTutorial;
    private boolean welcomeEnabled;

    protected CacheAdapter getCacheAdapter(){
        if(cacheAdapter == null)
            cacheAdapter = new CacheAdapter<>(lang, getSessionManager());
        return cacheAdapter;
    }


    private WelcomeTutorialAdapter getWelcomeAdapter(String label){
        // The first label creates the adapter. Later calls return it unchanged and ignore their
        // label.
        if(welcomeAdapter == null)
            welcomeAdapter = new WelcomeTutorialAdapter(lang, label);
        return welcomeAdapter;
    }
    @Override
    public String getCacheKey() {
        // Example: language code "en" and section "Home-01" give "prefetch-enHome-01".
        return "prefetch-" +lang.code+sectionId;
    }

    public Uri getSectionUri() {
        return sectionUri;
    }

    private boolean sendAnalyticsForCtn;
    protected boolean npsSurveyPending;

    @Override
    public boolean isPrefetchEnabled() {
        return true;
    }

    protected void sendRequest(Request request, boolean forSection) {
        // Page 0 never gets a pending placeholder, because the full-screen loading view covers it.
        // Example: page 3 adds pending id 3, which success, error or a duplicate clears.
        if (forSection && request.getReqId() > 0)
            pageLoader2.addPending(request.getReqId());
        super.sendRequest(request);
    }

    protected String getFeedUrl() {
        // After onCreate sectionUri is never null, so the pub config feed URL serves only as a
        // fallback.
        if(getSectionUri() != null)
            return getSectionUri().toString();
        return pubManager.getPubConfig(lang).getFeedUrl();
    }

    protected String getSectionKey() {
        return sectionNameEng;
    }

    public String getDisplaySectionName() {
        // Prefers the English section name and falls back to the localized one when it is empty.
        return TextUtils.isEmpty(getSectionNameEng()) ? sectionName : getSectionNameEng();
    }
    protected String getScreenPathOverride() {
        return null;
    }

    protected String getScreenPath(){
        String screenPath = getScreenPathOverride();
        // A subclass override wins. An empty override falls back to the "screenPath" argument.
        return TextUtils.isEmpty(screenPath) ? getArguments().getString("screenPath") : screenPath;
    }

    protected String getLayoutKey() {
        UserLocationManager adManager = this.adManager;
        // Returns "default" when the inherited ad manager is null, and its last location
        // otherwise.
        return adManager != null ? adManager.getLastLocation() : "default";
    }

}
