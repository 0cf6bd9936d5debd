/*
 * Shows a vertical games screen made of three request-backed sections (featured, top and the full
 * list) stacked in one composite adapter, and opens a game or the full listing on click. When the
 * publication feed arrives through the publications listener, the games API URL's "<type>"
 * placeholder is filled in for each section and each adapter loads its own request; later
 * refreshes reload the adapters directly. The adapters report back through onLoadComplete, which
 * counts failed sections to decide when to show the loading view. Both lifecycle callbacks and
 * setUserVisibleHint drive the screen analytics, the ad request's ready state and the
 * interstitial.
 */
package app.games;

import analytics.AnalyticsEvents;

import app.ads2.AdManager;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.attribution.AnalyticsBridge;
import app.feed.ActivityHelper;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.feed.ImageHelper;
import app.fragment.BundleArgs;
import app.notify.AdBannerLoader;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.viewpool.HeaderSectionAdapter;
import app.volley.VolleyCacheManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import games.GamesListHeaderAdapter;

import java.util.HashSet;
import java.util.Set;

public class GamesListingFragment extends BaseRecyclerFragment implements PublicationsManager.PublicationsListener,
  GamesListHeaderAdapter.GamesLoadListener, SwipeRefreshLayout.OnRefreshListener, HeaderSectionAdapter.SectionClickListener {

  /**
   * Default section name, used when the arguments bundle lacks "sectionNameEng", and the section
   * label passed to the banner loader.
   */
  private static final String SECTION_NAME = "Games";

  /**
   * Read from preferences in onCreate; adapters, text views and analytics calls all use it, so
   * none of them may run before onCreate.
   */
  private PublicationsManager.PubLang pubLang;

  private GamesListHeaderAdapter featuredAdapter;
  private GamesListHeaderAdapter topAdapter;
  private GamesListHeaderAdapter listAdapter;
  /**
   * View types of the sections whose latest load failed; being a set, repeated failures of one
   * section count once.
   */
  private Set<Integer> loadedSections;
  /**
   * First feed received in onPublicationReady; while null, refreshSections registers for the feed
   * instead of reloading the adapters.
   */
  private MasterFeedCacheEntry sectionResponse;
  /**
   * Sign-in prompt text taken from the translations and shown as a toast by playGame; stays null
   * until translations arrive.
   */
  private String loginMessage;
  /**
   * Ad request created in onCreate and set to null in onDestroy, which is why the visibility
   * callbacks check it for null.
   */
  private AdManager listingHelper;
  private String sectionName;
  private String screenPath;
  private boolean fromBottomNav;
  /**
   * Set once a screen view is sent; cleared in onStop and when the fragment is hidden, so the next
   * showing sends a fresh one.
   */
  private boolean viewTracked;

  private GamesListHeaderAdapter createAdapter(int viewType, boolean adEnable) {
    return new GamesListHeaderAdapter(pubLang, viewType, adEnable, this, this);
  }

  /**
   * Without a feed yet, registering as listener leads to onPublicationReady building and loading
   * the section URLs; with one, each adapter repeats its request, forced when this comes from a
   * swipe refresh.
   */
  private void refreshSections(boolean forceRefresh) {
    if (isUnavailable()) {
      return;
    }
    if (sectionResponse == null) {
      ManagersHub.getInstance(getActivity()).registerPublicationsListener(this);
    } else {
      featuredAdapter.reloadRequests(forceRefresh);
      topAdapter.reloadRequests(forceRefresh);
      listAdapter.reloadRequests(forceRefresh);
    }
  }

  /**
   * With no arguments bundle the fields keep their defaults: sectionName and screenPath null,
   * fromBottomNav false.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      sectionName = args.getString("sectionNameEng", SECTION_NAME);
      screenPath = args.getString("screenPath");
      fromBottomNav = getArguments().getBoolean("arg_key_is_from_bottom_nav", false);
    }
  }

  private void setupViews(GamesListingViewHolder holder) {
    // Opened from the bottom navigation, the progress view is hidden; otherwise the title gets the
    // language and a tap on the content view runs onRetryClicked.
    if (fromBottomNav) {
      GamesListingViewHolder.getProgressView(holder).setVisibility(View.GONE);
    } else {
      GamesListingViewHolder.getTitleText(holder).setLanguage(pubLang.languageId);
      GamesListingViewHolder.getContentView(holder).setOnClickListener(
        v -> onRetryClicked(v));
    }
    GamesListingViewHolder.getSubtitleText(holder).setLanguage(pubLang.languageId);
    GamesListingViewHolder.getMoreText(holder).setLanguage(pubLang.languageId);
    GamesListingViewHolder.getEmptyView(holder).setVisibility(View.VISIBLE);
    holder.refreshLayout.setOnRefreshListener(this);
  }

  private void onRetryClicked(View v) {
    ImageHelper.addHapticFeedback(v);
    navigateBack();
  }

  private void openAllGames() {
    if (getActivity() == null) {
      return;
    }
    AnalyticsEvents.trackGames(getActivity(), pubLang, "SeeAll", "All Games");
    Bundle bundle = new Bundle();
    bundle.putString("screenPath", screenPath);
    BundleArgs.withPubLang(bundle, PublicationsManager.PubLang.create(pubLang.languageId, pubLang.code));
    FragmentContentActivity
      .start(getActivity(), bundle, "gamesListingFragment", 0);
  }

  /**
   * Playing requires VolleyCacheManager to be enabled, otherwise only the sign-in toast is shown;
   * items without a URL are ignored.
   */
  private void playGame(GamesListItem item) {
    if (!VolleyCacheManager.getInstance().isEnabled()) {
      AppUtils.showToast(pubLang.languageId, getActivity(), loginMessage);
      return;
    }
    if (item == null || TextUtils.isEmpty(item.getUrl())) {
      return;
    }
    // Featured is tested before top, so an item that is both is tracked as "FeaturedPlay"; any
    // other item is "AllGamesPlay".
    String where = item.isFeatured() ?
      "FeaturedPlay" : item.isTop() ?
      "TopGamesPlay" : "AllGamesPlay";
    Bundle bundle = new Bundle();
    // With an empty title the game still opens, but no click is tracked and the bundle carries no
    // screen path or title.
    if (!TextUtils.isEmpty(item.getTitle())) {
      trackPlayClick(item.getTitle().toString(), where, item.getSource());
      bundle.putString("screenPath",
        "Home/Games/list/play/" + item.getSource() + "/");
      bundle.putString("play_game_title", item.getTitle().toString());
    }
    // Portrait items pass false for game_orientation, every other item passes true.
    boolean landscapePlay = !item.isPortrait();
    bundle.putBoolean("isFromHome", true);
    bundle.putBoolean("game_orientation", landscapePlay);
    DeeplinkLauncher.openGame(bundle, getActivity(), item.getUrl(), "", false, pubLang);
  }

  /**
   * Runs only when attached, visible and bound; it then reports the screen as shown and requests
   * the interstitial.
   */
  private void onVisibleToUser() {
    if (getActivity() == null || !getUserVisibleHint() || getHolder() == null) {
      return;
    }

    ActivityHelper.onScreenShown(getActivity());
    registerSection();
  }

  private void trackPlayClick(String title, String where, String source) {
    if (getActivity() == null) {
      return;
    }
    // The label has the form "<selected languages>-<title>-<source>".
    String event = AppUtils.getSelectedLanguageNames(getActivity()) + "-" + title + "-" + source;
    AnalyticsEvents.trackGames(getActivity(), pubLang, where, event);
  }

  /**
   * Append order sets the on-screen order: featured, top, then the full list. Ads are enabled for
   * the first two only for non-EU users, and never for the list. The three adapters match the
   * count of three checked in onLoadComplete.
   */
  private void setupAdapters() {
    CompositeAdapter adapter = new CompositeAdapter();
    boolean adEnable = AppUtils.isNonEuUser(getActivity());
    featuredAdapter = createAdapter(10018, adEnable);
    adapter.appendAdapter(featuredAdapter);
    topAdapter = createAdapter(10019, adEnable);
    adapter.appendAdapter(topAdapter);
    listAdapter = createAdapter(10020, false);
    listAdapter.setPaddingRight((int) getResources().getDimension(2131165362));
    adapter.appendAdapter(listAdapter);
    attachAdapter(adapter);
  }

  /**
   * Sends at most one screen view per visible period; it needs attachment, visibility, a bound
   * holder, shouldTrackView and no view sent since the last reset.
   */
  private void trackScreenViewed() {
    if (getActivity() == null || !getUserVisibleHint() || getHolder() == null
      || !shouldTrackView() || viewTracked) {
      return;
    }

    viewTracked = true;
    // For example, a null screenPath with sectionName "Games" gives "Home/Games", which the screen
    // event receives as "Home/Games/list".
    String sp = buildScreenPath();


    DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, sp + "/list", pubLang,sectionName);

    DmpAnalytics.sendSearchEventAsync(getActivity(), pubLang, sp, true, false);

    AnalyticsBridge tracker =
      AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
    if (tracker != null) {
      tracker.trackEvent("all." + this.sectionName + ".viewed");
    }
  }

  /**
   * The empty view is hidden in both cases; true shows the loading view, false hides it.
   */
  private void updateEmptyState(boolean isEmpty) {
    if (getHolder() == null || getActivity() == null) {
      return;
    }
    GamesListingViewHolder.getEmptyView(getHolder()).setVisibility(View.GONE);

    if (isEmpty) {
      showLoadingView();
    } else {
      hideLoadingState();
    }
  }

  private void registerSection() {
    if (getActivity() == null) {
      return;
    }
    InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(listingHelper,
      sectionName);
  }

  /**
   * Success removes the section from the failed set, hides the loading view and stops refreshing.
   * Failure adds it and also stops refreshing. For example, featured fails (1), top fails (2),
   * featured fails again (still 2), list fails (3), and only then is the loading view shown.
   */
  @Override
  public void onLoadComplete(boolean success, int viewType) {
    if (isUnavailable() || getHolder() == null) {
      return;
    }
    if (success) {
      if (loadedSections.contains(viewType)) {
        loadedSections.remove(viewType);
      }
      updateEmptyState(false);
      getHolder().refreshLayout.setRefreshing(false);
    } else {
      loadedSections.add(viewType);
      // all three sections failed
      if (loadedSections.size() == 3) {
        updateEmptyState(true);
      }
      getHolder().refreshLayout.setRefreshing(false);
    }
  }

  /**
   * Only the first feed is kept and used to build the section URLs; later calls only update the
   * translated title and sign-in text.
   */
  @Override
  public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry response,
      TranslationsCache appTranslationCache) {
    if (isUnavailable()) {
      return;
    }
    if (sectionResponse == null) {
      sectionResponse = response;
      long responseTimestamp = sectionResponse.getFeed().getPubConfig().getTimestamp();
      boolean isExpiring = sectionResponse.getFeed().getPubConfig().isExpiring();
      final String url = AppUtils.replaceLangPlaceholders(getActivity(),
        sectionResponse.getFeed().getUrls().gamesApi());
      // With an empty URL or no "<type>" placeholder, no section request is started here.
      if (!TextUtils.isEmpty(url) && url.contains("<type>")) {
        String topUrl = url.replace("<type>", "top");
        String featuredUrl = url.replace("<type>", "featured");
        String listUrl = url.replace("<type>", "list");
        topAdapter.loadQuery(topUrl, responseTimestamp, isExpiring, listingHelper);
        featuredAdapter.loadQuery(featuredUrl, responseTimestamp, isExpiring, listingHelper);
        listAdapter.loadQuery(listUrl, responseTimestamp, isExpiring, listingHelper);
      }
    }

    if (appTranslationCache != null) {
      if (isAdded()) {
        final TRANSLATIONS translations = appTranslationCache.getTranslations();
        if (translations != null) {
          GamesListingViewHolder.getTitleText(getHolder())
            .setText(translations.getGameListingPageTitle());
          loginMessage = translations.getSignInDialogText();
        }
      }
    }
  }

  @Override
  public void onPublicationError(String url, VolleyError error) {

  }

  @Override
  public void onConfigLoaded(String url, TranslationsCache appTranslationCache) {

  }

  /**
   * Clearing the failed set before each fetch restarts the count toward three.
   */
  @Override
  protected void onReadyToFetch() {
    super.onReadyToFetch();
    loadedSections.clear();
    refreshSections(false);
  }

  @Override
  public void onItemClick(int position, RecyclerView.ViewHolder vh, View v, RecyclerView parent) {
    RequestRecyclerAdapter adapter = (RequestRecyclerAdapter) parent.getAdapter();
    // the list section's header opens the full listing
    if (adapter.obtainRef(position).adapter.getSpanCount()
      == 10020) {
      openAllGames();
    } else {
      // Any other position is cast to a game item; playGame ignores null items.
      playGame((GamesListItem) adapter.getItemAt(position));
    }
  }

  /**
   * Skipped when the adapter already has rows, so a failure after content appears leaves that
   * content in view; otherwise the loading view shows the translated loading text.
   */
  @Override
  protected void showLoadingView() {
    if (getHolder() == null || getActivity() == null) {
      return;
    }
    if (getRecyclerAdapter() != null && getRecyclerAdapter().getItemCount() > 0) {
      return;
    }

    View loadingView = getHolder().getLoadingView();
    if (loadingView != null) {
      String text = ManagersHub.getInstance(getActivity())
        .getTranslationsById(pubLang.languageId).getLoadingText();

      LanguageFontTextView tvLoading = (LanguageFontTextView) loadingView
        .findViewById(2131362969);
      tvLoading.setLanguage(pubLang.languageId);
      tvLoading.setText(text);
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected BaseRecyclerHolder createHolder(View root) {
    return new GamesListingViewHolder(root);
  }

  /**
   * Swipe refresh forces every section to repeat its request.
   */
  @Override
  public void onRefresh() {
    refreshSections(true);
  }

  @Override
  protected int getLayoutRes() {
    return 2131558632;
  }

  /**
   * Resets the ad request for the newly bound views and stores the "game_listing" preference as
   * true.
   */
  @Override
  protected void bindViews(BaseRecyclerHolder holder, Bundle savedInstanceState) {
    super.bindViews(holder, savedInstanceState);
    setupViews((GamesListingViewHolder) holder);
    listingHelper.reset();
    AppUtils.setBooleanPrefAndSync(getActivity(), "game_listing", true);
  }

  @Override
  public void onFeedAvailable(String url,
      MasterFeedCacheEntry data) {
  }

  @Override
  public String getScreenName() {
    return screenPath;
  }

  @Override
  public GamesListingViewHolder getHolder() {
    return (GamesListingViewHolder) super.getHolder();
  }

  @Override
  public void onChildClick(HeaderSectionAdapter header, int childPosition, RecyclerView.ViewHolder childHolder,
    View childView, RecyclerView parent) {
    final RequestRecyclerAdapter adapter = ((RequestRecyclerAdapter) parent.getAdapter());
    final Object item = adapter.getItemAt(childPosition);
    if (item instanceof GamesListItem) {
      GamesListItem gameItem = (GamesListItem) item;
      playGame(gameItem);
    }
  }

  @Override
  public void onHeaderClick(HeaderSectionAdapter header, View childView) {

  }

  /**
   * Falls back to "Home" when screenPath is empty; for example, "Home/Tab" with "Games" gives
   * "Home/Tab/Games".
   */
  protected String buildScreenPath() {
    String moduleName = sectionName;
    return (!TextUtils.isEmpty(screenPath) ? screenPath : "Home") + "/" + moduleName;
  }

  protected void hideLoadingState() {
    if (getHolder() != null) {
      View loadingView = getHolder().getLoadingView();
      if (loadingView != null) {
        loadingView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Adapters are built here, after onCreate has set the pubLang and listingHelper they use.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupAdapters();
  }

  /**
   * Sets the language, the failed-section set and the ad request before any view or adapter work
   * reads them.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    pubLang = PublicationsManager.PubLang.fromPreferences(getActivity());
    loadedSections = new HashSet<>(3);
    listingHelper = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);
    readArguments();
  }

  /**
   * Nulling the ad request lets the later null checks in onResume and setUserVisibleHint skip it.
   */
  @Override
  public void onDestroy() {
    listingHelper.destroy();
    listingHelper = null;
    super.onDestroy();
  }

  /**
   * Handles a fragment that is already visible when it resumes, while setUserVisibleHint handles
   * later changes; the banner loads only when the screen was not opened from the bottom
   * navigation.
   */
  @Override
  public void onResume() {
    super.onResume();
    trackScreenViewed();
    if (listingHelper != null) {
      listingHelper.setReady(getUserVisibleHint());
    }
    onVisibleToUser();
    if (!fromBottomNav) {
      trackPageView();
    }
  }

  /**
   * Marks every existing row as changed so all of them are rebound when the fragment starts again.
   */
  @Override
  public void onStart() {
    final RequestRecyclerAdapter adapter = getRecyclerAdapter();
    if (adapter != null && adapter.getItemCount() > 0) {
      adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }
    super.onStart();
  }

  /**
   * Pauses the ad request and resets viewTracked, so coming back to the screen sends a new screen
   * view.
   */
  @Override
  public void onStop() {
    listingHelper.refreshLater();
    if (listingHelper != null) {
      listingHelper.setReady(false);
    }
    super.onStop();
    viewTracked = false;
  }

  /**
   * Loads the "Games-01" banner into the holder's ad container; does nothing before a holder is
   * bound.
   */
  protected void trackPageView() {
    if (getHolder() == null) {
      return;
    }
    AdBannerLoader.loadBanner(getActivity(), getRequestQueue(), "Games-01",
      GamesListingViewHolder.getAdContainer(getHolder()),
      false, false, pubLang, SECTION_NAME, 2);
  }

  protected boolean shouldTrackView() {
    return true;
  }

  /**
   * Can be called before onCreate, while listingHelper is still null. Showing sends the screen
   * view and runs onVisibleToUser; hiding resets viewTracked and requests the interstitial.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (listingHelper != null) {
      listingHelper.setReady(isVisibleToUser);
    }
    if (isVisibleToUser) {
      trackScreenViewed();
      onVisibleToUser();
    } else {
      viewTracked = false;
      registerSection();
    }
  }

  /**
   * Looks up the screen's views once per root and keeps them; the fragment reads them through the
   * static getters.
   */
  private static class GamesListingViewHolder extends BaseRecyclerHolder {
    private final View progressView;
    private final View contentView;
    private final LanguageFontTextView titleText;
    private final DFPAdViewPagerAdContainer adContainer;
    public final SwipeRefreshLayout refreshLayout;
    private final LanguageFontTextView subtitleText;
    private final LanguageFontTextView moreText;
    private final View emptyView;

    public GamesListingViewHolder(View root) {
      super(root, 2131362955);
      progressView = root.findViewById(2131361957);
      contentView = root.findViewById(2131361977);
      titleText = (LanguageFontTextView) root.findViewById(2131363634);
      adContainer = (DFPAdViewPagerAdContainer) root.findViewById(2131362447);
      refreshLayout = (SwipeRefreshLayout) root.findViewById(2131363503);
      subtitleText = (LanguageFontTextView) root.findViewById(2131362375);
      moreText = (LanguageFontTextView) root.findViewById(2131362969);
      emptyView = root.findViewById(2131363176);
    }

    static View getProgressView(GamesListingViewHolder holder) {
      return holder.progressView;
    }

    static View getContentView(GamesListingViewHolder holder) {
      return holder.contentView;
    }

    static LanguageFontTextView getMoreText(GamesListingViewHolder holder) {
      return holder.moreText;
    }

    static LanguageFontTextView getSubtitleText(GamesListingViewHolder holder) {
      return holder.subtitleText;
    }

    static DFPAdViewPagerAdContainer getAdContainer(
      GamesListingViewHolder holder) {
      return holder.adContainer;
    }

    static View getEmptyView(GamesListingViewHolder holder) {
      return holder.emptyView;
    }

    static LanguageFontTextView getTitleText(GamesListingViewHolder holder) {
      return holder.titleText;
    }

    /**
     * One vertical list holds all three sections.
     */
    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
      return new LinearLayoutManager(getRootView().getContext(), RecyclerView.VERTICAL, false);
    }
  }
}
