/*
 * Shows a paged news listing with budget, election, optional cricket-score and market widgets
 * above the articles. onCreate reads the language, the ad-analytics argument and the settings
 * manager. setupAdapters orders the widgets, and onPublicationReady binds them to their feeds.
 * Each page request builds a NEWS model whose settings depend on the activity, preferences, the
 * publication's big-item start page and the widget positions. Screen events are sent once per
 * visible period through trackedOnVisible, and a "HomeDialog" fragment is dismissed on pause.
 */
package app.listing;

import app.home2.MarketWidgetAdapter;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.home2.ArticleAdapter;
import app.home2.ArticleListAdapter;
import app.budget.BudgetWidget;
import app.livescore.LiveScoreItem;
import app.election3.ElectionAdapter;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.attribution.AnalyticsBridge;
import app.fragment.BundleArgs;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PhotoCache;
import app.analytics3.TranslationsCache;
import app.logging2.RemoteLogger;
import app.prefs.PreferenceStore2;
import network.json.RawJsonPostRequest;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import java.util.List;
import java.util.Set;

public class NewsListFragment extends app.home2.NewsListFragment {

    /**
     * Read from the key_send_ad_analytics argument in onCreate, and false when there are no
     * arguments. createAdapter passes it to setCtnEnabled, so an adapter built before onCreate
     * would see false.
     */
    private boolean sendAdAnalytics;
    private PhotoCache appComponent;
    private BudgetWidget adAdapter;
    /**
     * Like the other widget fields, it stays null until its getter first runs, which is why
     * onDestroy and setOrientation test the fields directly.
     */
    private ElectionAdapter headerAdapter2;
    private LiveScoreItem carouselAdapter;
    private boolean trackedOnVisible;
    private boolean sentConfigEvent = false;

    @Override
    protected void setOrientation(int orientation) {
        if (null != adAdapter) {
            adAdapter.selectIndex(orientation);
        }
        super.setOrientation(orientation);
    }

    private BudgetWidget getAdAdapter() {
        if (adAdapter == null) {
            adAdapter = new BudgetWidget(getActivity(), lang);
            // Limit 0 until onRequestSuccess sets -1 after a successful list response.
            adAdapter.setLimit(0);
        }
        return adAdapter;
    }

    private ElectionAdapter getHeaderAdapter() {
        if (headerAdapter2 == null) {
            headerAdapter2 = new ElectionAdapter(getActivity(), lang);
            // Load state 0 until onRequestSuccess sets -1.
            headerAdapter2.setLoadState(0);
        }

        return headerAdapter2;
    }

    /**
     * Public and lazy, so onItemClick can create the carousel even when setupAdapters never
     * appended it.
     */
    public LiveScoreItem getCarouselAdapter() {
        if (carouselAdapter == null) {
            carouselAdapter = new LiveScoreItem();
        }

        return carouselAdapter;
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry pub, TranslationsCache translationsCache) {
        super.onPublicationReady(lang, pub, translationsCache);
        // On every publication-ready callback, both widgets are bound to the shared request queue
        // and their feed URLs, using the fragment's current language.
        getAdAdapter().bind(getRequestQueue(), getUrls().budgetFeed(), showGenericWidget, this.lang);
        getHeaderAdapter().load(getRequestQueue(), getUrls().electionFeed(), electionWidgetDisplay, this.lang);
        if (showCricketWidget) {
            TRANSLATIONS translations = translationsCache.getTranslations();
            // The carousel gets a feed URL only with the cricket widget enabled and a non-empty
            // score-card URL in the translations.
            if (null != translations && !TextUtils.isEmpty(translations.getScoreCardUrl())) {
                getCarouselAdapter().setFeedUrl(translations.getScoreCardUrl());
            }
        }
    }

    /**
     * Hook for trackScreenIfVisible. Returning false suppresses all screen, search and bridge
     * events.
     */
    protected boolean shouldTrackScreen() {
        return true;
    }

    @Override
    protected ItemListAdapter<?> createAdapter() {
        ArticleListAdapter adapter = new ArticleAdapter<>(lang, getSessionManager());

        adapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName
                , getFeedUrl(), getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending,sectionNameEng);
        // The ad-analytics switch and the ad request offset are applied after configure, and
        // autoplay is turned off.
        adapter.setCtnEnabled(sendAdAnalytics);
        adapter.setAdRequestOffset(pubOrder, showPubHeader);
        adapter.setAutoPlay(false);
        return adapter;
    }

    @Override
    protected Request<?> buildRequest(final int pageIndex, final Uri uri) {
        Uri.Builder builder = uri.buildUpon();

        if (pageIndex > 1) {
            // Only pages above 1 add curpg. For example, page 3 appends curpg=3, while pages 0 and
            // 1 use the bare URL.
            builder.appendQueryParameter("curpg", String.valueOf(pageIndex));
        }

        Class<NEWS> cls = NEWS.class;
        // Protected hook for building the URL, whose default adds the country code for the layout
        // key.
        String url = buildUrl(builder);
        // Captured when the request is built. The preferences, publication entry and activity
        // checks are read later, in createModel.
        final String pageTitle = this.getResources().getString(StringIds.pageTitle);
        final int carouselPosition = getCarouselPositionFor(pageIndex);

        return new RawJsonPostRequest<NEWS>(cls, url, this, this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                FragmentActivity ctx = NewsListFragment.this.getActivity();

                NEWS obj = super.createModel();

                // Without an attached activity, the model is returned bare, with no URLs, excluded
                // ids, flags, compact setting, widget indexes or section id, because the steps
                // below need a context.
                if (ctx == null) {
                    return obj;
                }

                Set<String> excludeIds = getAppComponent(NewsListFragment.this).getKeys();
                PreferenceStore2 preferenceManager = NewsListFragment.this.getPreferences();
                boolean isNeverShowPhotoGalleryWidgets = preferenceManager.getBoolean("never_show_photo_gallery_widgets", false);
                String optOutSavedValue = preferenceManager.getString("key_photogallery_optout_saved_value", "");
                // True only for a saved opt-out value of "like", in any letter case.
                boolean isUserSelectedLike = optOutSavedValue.equalsIgnoreCase("like");

                obj.setUrls(NewsListFragment.this.getUrls());
                obj.setExcludedIds(excludeIds);
                obj.setVideoEnabled(AppUtils.isNonEuUser(ctx));
                obj.setFlags(isNeverShowPhotoGalleryWidgets, isUserSelectedLike);
                obj.setShowBadge(AppUtils.isInEu(ctx));
                obj.setShowGallery(AppUtils.isOsVersionAllowed(ctx, photoGalleryConfig));

                ManagersHub managersHub =
                        ManagersHub.getInstance(ctx);
                MasterFeedCacheEntry pubCacheEntry = managersHub.getPublicationById(lang.code);
                // The compact flag comes from isAdAllowed for this page, using the publication
                // entry looked up by the language code.
                obj.setCompact(canShowAd(NewsListFragment.this, pubCacheEntry, pageIndex));

                obj.setMuted(false);
                // Widget indexes apply only for a page with a carousel position of zero or more.
                // Each optional index also needs its own non-negative position, except the type-73
                // index, which follows the legacy-user check.
                if (carouselPosition >= 0) {
                    obj.setIndexes(carouselPosition, cityNewsPosition, npsPosition);

                    if (AppUtils.isLegacyUser(ctx)){
                        obj.setType73Index(tpWidgetPosition);
                    }

                    if (weatherWidgetPosition >= 0) {
                        obj.setType75Index(weatherWidgetPosition);
                    }

                    if (bannerPosition >= 0){
                        obj.setType81Index(bannerPosition);
                    }

                    if(electionWidgetPosition >= 0){
                        obj.setType82Index(electionWidgetPosition);
                    }

                    if (valmeRoPosition >= 0){
                        obj.setType78Index(valmeRoPosition);
                    }

                    if (ttcBannerPosition >= 0){
                        obj.setType83Index(ttcBannerPosition);
                    }
                }

                obj.setSectionId(pageTitle);

                return obj;
            }
        };
    }

    /**
     * Static bridge that lets the anonymous request class call the private isAdAllowed.
     */
    private static boolean canShowAd(NewsListFragment fragment, MasterFeedCacheEntry pub, int pageIndex) {
        return fragment.isAdAllowed(pub, pageIndex);
    }

    private static PhotoCache getAppComponent(NewsListFragment fragment) {
        return fragment.appComponent;
    }

    protected String buildUrl(final Uri.Builder builder) {
        // The builder's URL gets the country code for the layout key appended. The exact format
        // comes from AppUtils.
        String url = builder.build().toString();
        url = AppUtils.appendCountryCode(url, getLayoutKey());

        return url;
    }

    /**
     * Empty body with no super call, so opening an item triggers nothing extra from this fragment.
     */
    @Override
    protected void onItemOpened(GenericListItem item) {

    }

    /**
     * Empty body with no super call, so a saved scroll position is not applied here.
     */
    @Override
    protected void onRestorePosition(int scrollPos) {

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View v, RecyclerView parent) {
        // A tap on the live-score carousel opens the score view with its current score and status,
        // then the click continues to the base handling.
        if (holder instanceof LiveScoreItem.ViewHolder) {
            AppUtils.showCricketScore(
                    getActivity(),
                    lang,
                    getCarouselAdapter().getCurrentScore(),
                    getCarouselAdapter().getStatusMessage());
        }
        super.onItemClick(position, holder, v, parent);
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View v) {
        return new NewsViewHolder(v, ViewIds.recyclerView);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.newsListLayout;
    }

    @Override
    protected boolean isSelfPaging() {
        return true;
    }

    @Override
    protected void renderPage(int pageIndex, List<GenericListItem> items) {
        // Runs only for a non-empty page 0 whose first item has no children and whose section type
        // is not 12. The cache update and the market-widget check happen before the base class
        // renders.
        if (getSectionTypeValue() !=12 && items.isEmpty() == false &&
                items.get(0).getChildren() == null && pageIndex == 0) {
            updateCache(pageIndex);
            sendConfigEvent();
        }
        super.renderPage(pageIndex, items);

    }

    private void sendConfigEvent() {
        if (!sentConfigEvent) {
            // Only section type 8 inserts the market widget, and only once. The index is 1 when a
            // header is added and 0 otherwise. For other types, each qualifying page-0 render
            // checks again.
            if (getSectionTypeValue()==8) {
                int index = shouldAddHeader() ? 1 : 0;
                rootAdapter.insertAdapter(index, new MarketWidgetAdapter(lang, getUrls(), sectionNameEng));
                sentConfigEvent = true;
            }

        }
    }


    @Override
    public String getScreenName() {


       // Returns the raw argument with no fallback, so it may be null, unlike
       // getListingScreenPath.
       return getArguments().getString("screenPath");
    }

    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse volleyResponse, Object o) {
        super.onRequestSuccess(volleyResponse, o);
        // Runs after the base handling on every successful response, moving both widgets from
        // their 0 state to -1.
        getAdAdapter().setLimit(-1);
        getHeaderAdapter().setLoadState(-1);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate, so the language is ready for the base creation and for the
        // lazy widgets.
        lang = BundleArgs.readPubLang(getArguments());

        super.onCreate(savedInstanceState);
        sendAdAnalytics = null != getArguments() && getArguments().getBoolean("key_send_ad_analytics", false);
        // The application component must be a ManagerApplication, or the cast throws.
        appComponent = ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getSettingsManager();
    }

    @Override
    public void onDestroy() {
        if (null != adAdapter) {
            adAdapter.setPaused(true);
        }

        // The election header is paused here as well, alongside the budget widget and carousel,
        // whenever it exists.
        if (null != headerAdapter2) {
            headerAdapter2.setPaused(true);
        }

        if (carouselAdapter != null) {
            carouselAdapter.setPaused(true);
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The dialog is dismissed before the base pause runs.
        dismissHomeDialog();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreenIfVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        trackedOnVisible = false;
    }

    private void trackScreenIfVisible() {

        // Requires an attached activity, a true visibility hint and a created holder. For example,
        // an empty path gives a screen event for "Home/list" and a search event for "Home", and
        // the bridge event is "all." plus the English section name plus ".viewed".
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {

            if (shouldTrackScreen()) {


                if (!trackedOnVisible) {
                    trackedOnVisible = true;

                    String screenName = getListingScreenPath();
                    String screenPath = screenName+"/list";

                    DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, screenPath,lang, getDisplaySectionName());
                    DmpAnalytics.sendSearchEventAsync(getActivity(), lang, screenName, true, false);
                    AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
                    if (analyticsBridge != null) {
                        analyticsBridge.trackEvent("all."+sectionNameEng+".viewed");
                    }
                }
            }
        }
    }

    /**
     * Overridable screen path with a "Home" fallback for an empty or missing argument. It needs
     * non-null arguments.
     */
    protected String getListingScreenPath() {
        String screenName = getArguments().getString("screenPath");


        if(TextUtils.isEmpty(screenName)) {
            screenName = "Home";
        }

        return screenName;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {
            // Becoming visible tries to track. Becoming hidden clears the flag so the next visible
            // period sends events again.
            trackScreenIfVisible();
        }
        else {
                trackedOnVisible = false;
        }
    }

    private boolean isAdAllowed(MasterFeedCacheEntry pub, int pageIndex) {
        boolean isBigItemABEnabled = AppUtils.isBigItemsAbEnabled(getActivity());
        // The chain from publication to feed to publication config is dereferenced directly. With
        // a big-item start page of 2, pages 2 and above return true. A value of -1 returns true
        // only when the big-items A/B switch is on.
        int adOnPosition = pub.getFeed().getPubConfig().getArticleBigItemFromPage();
        return (isBigItemABEnabled || (adOnPosition != -1 && pageIndex >= adOnPosition));
    }

    private void dismissHomeDialog(){
        // Any failure is logged remotely instead of interrupting the pause, for example a failed
        // DialogFragment cast or a missing fragment manager.
        try {
            DialogFragment DialogFrag = (DialogFragment) getFragmentManager()
                    .findFragmentByTag("HomeDialog");
            if (DialogFrag != null) {
                DialogFrag.dismiss();
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    @Override
    protected void setupAdapters(CompositeAdapter adapter) {
        // The append order sets the order of the sections above the base content: carousel (only
        // with the cricket widget on), election header, budget widget, cache adapter, publication
        // tracker, then the base adapters.
        if (showCricketWidget) {
            adapter.appendAdapter(getCarouselAdapter());
        }
        adapter.appendAdapter(getHeaderAdapter());
        adapter.appendAdapter(getAdAdapter());
        adapter.appendAdapter(getCacheAdapter());
        adapter.appendAdapter(getPubTracker());
        super.setupAdapters(adapter);
    }

    /**
     * Static, so it holds no reference to the fragment and only exposes the title view beside the
     * base holder's parts.
     */
    public static class NewsViewHolder extends app.home2.NewsListFragment.ListHolder {
        public final LanguageFontTextView titleView;

        public NewsViewHolder(View v, int mId) {
            super(v, mId);

            titleView = v.findViewById(ViewIds.titleText);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Vertical list that is not reversed.
            return new LinearLayoutManager(getRootView().getContext(), RecyclerView.VERTICAL, false);
        }
    }
}
