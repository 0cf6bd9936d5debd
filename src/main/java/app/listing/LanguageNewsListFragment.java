/*
 * Shows a paged news listing for one publication language, with optional cricket-score, election,
 * budget and market widgets above the articles and a banner that offers to refresh the list.
 * onCreate reads the language and the settings manager. setupAdapters stacks the widget adapters
 * ahead of the base ones, and onPublicationReady points those widgets at their feeds. Each page
 * request builds a NEWS model from preferences and widget positions before the response is parsed
 * into it. After each successful response the widget adapters move from their initial 0 state to
 * -1, and screen analytics go out once per visible period, guarded by trackedOnVisible.
 */
package app.listing;

import app.home2.NewsListFragment2;
import app.home2.NewsListFragment;
import app.home2.MarketWidgetAdapter;
import app.home2.HomeListAdapter;
import app.home2.ArticleAdapter;
import app.home2.ArticleListAdapter;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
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
import analytics.AnalyticsEvents;
import app.prefs.PreferenceStore2;
import network.json.RawJsonPostRequest;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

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

public class LanguageNewsListFragment extends NewsListFragment2 {

    /**
     * Set in onCreate. Its key set becomes the excluded ids of every NEWS model, so a request must
     * not create its model before onCreate has run.
     */
    private PhotoCache appComponent;
    /**
     * The widget fields are filled lazily by their getters and stay null until first requested,
     * which is why setOrientation and onDestroy test the fields instead of calling the getters.
     */
    private ElectionAdapter headerAdapter3;
    private BudgetWidget adAdapter;
    private LiveScoreItem carouselAdapter;
    /**
     * True once screen events have been sent for the current visible period. onStop and a false
     * visibility hint clear it, so the next visible period sends them again.
     */
    private boolean trackedOnVisible;
    /**
     * Set only when the market widget is actually inserted, so later page-0 renders do not insert
     * a second one.
     */
    private boolean sentConfigEvent = false;

    @Override
    protected void setOrientation(int orientation) {
        // Passes the orientation only to a budget widget that already exists, so no widget is
        // created just to receive it.
        if (null != adAdapter) {
            adAdapter.selectIndex(orientation);
        }
        super.setOrientation(orientation);
    }

    private ElectionAdapter getHeaderAdapter() {
        if (headerAdapter3 == null) {
            // Created with load state 0. onRequestSuccess sets -1, so the header stays in its 0
            // state until a list response succeeds.
            headerAdapter3 = new ElectionAdapter(getActivity(), lang);
            headerAdapter3.setLoadState(0);
        }

        return headerAdapter3;
    }
    private BudgetWidget getAdAdapter() {
        if (adAdapter == null) {
            // Starts with limit 0, which onRequestSuccess changes to -1 after a successful list
            // response.
            adAdapter = new BudgetWidget(getActivity(), lang);
            adAdapter.setLimit(0);
        }
        return adAdapter;
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry pub, TranslationsCache translationsCache) {
        super.onPublicationReady(lang, pub, translationsCache);
        // Each time a publication becomes ready, both widgets are bound to the shared request
        // queue and their feed URLs, along with the base class's display switches and the
        // fragment's current language.
        getAdAdapter().bind(getRequestQueue(), getUrls().budgetFeed(), showGenericWidget, this.lang);
        getHeaderAdapter().load(getRequestQueue(), getUrls().electionFeed(), electionWidgetDisplay, this.lang);
        // The carousel gets a feed URL only when the cricket widget is enabled and the
        // translations carry a non-empty score-card URL. Otherwise it keeps whatever URL it had.
        if (showCricketWidget) {
            TRANSLATIONS translations = translationsCache.getTranslations();
            if (null!=translations && !TextUtils.isEmpty(translations.getScoreCardUrl())) {
                getCarouselAdapter().setFeedUrl(translations.getScoreCardUrl());
            }
        }
    }

    /**
     * Public and lazy, so onItemClick can create the carousel even when the cricket widget is off.
     * Once created, the carousel makes the null test in onRequestSuccess fail and the refresh
     * banner stops appearing.
     */
    public LiveScoreItem getCarouselAdapter() {
        if (carouselAdapter == null) {
            carouselAdapter = new LiveScoreItem();
        }

        return carouselAdapter;
    }

    @Override
    protected ItemListAdapter<?> createAdapter() {
        ArticleListAdapter adapter = new ArticleAdapter<>(lang, getSessionManager());
        adapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName
                , getFeedUrl(), getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending,sectionNameEng);
        adapter.setAutoPlay(false);
        return adapter;
    }

    @Override
    protected Request<?> buildRequest(final int pageIndex, final Uri uri) {
        Uri.Builder builder = uri.buildUpon();

        // Only page numbers above 1 add curpg, so pages 0 and 1 request the bare feed URL. For
        // example, page 3 appends curpg=3 before the country code is added.
        if (pageIndex > 1) {
            builder.appendQueryParameter("curpg", String.valueOf(pageIndex));
        }

        Class<NEWS> cls = NEWS.class;
        String url = builder.build().toString();
        url = AppUtils.appendCountryCode(url, getLayoutKey());
        // pageTitle and carouselPosition are captured when the request is built. The preferences
        // and excluded ids are read later, in createModel, when the response model is created.
        final String pageTitle = this.getResources().getString(StringIds.pageTitle);
        final int carouselPosition = getCarouselPositionFor(pageIndex);

        return new RawJsonPostRequest<NEWS>(cls, url, this, this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                // createModel runs these reads on every response. isUserSelectedLike is true only
                // for a saved opt-out value of "like", in any letter case.
                Set<String> excludeIds = getAppComponent(LanguageNewsListFragment.this).getKeys();
                PreferenceStore2 preferenceManager = LanguageNewsListFragment.this.getPreferences();
                boolean isNeverShowPhotoGalleryWidgets = preferenceManager.getBoolean("never_show_photo_gallery_widgets", false);
                String optOutSavedValue = preferenceManager.getString("key_photogallery_optout_saved_value", "");
                boolean isUserSelectedLike = optOutSavedValue.equalsIgnoreCase("like");

                NEWS obj = super.createModel();
                obj.setUrls(LanguageNewsListFragment.this.getUrls());
                obj.setExcludedIds(excludeIds);
                obj.setFlags(isNeverShowPhotoGalleryWidgets, isUserSelectedLike);
                obj.setShowGallery(AppUtils.isOsVersionAllowed(LanguageNewsListFragment.this.getActivity(), photoGalleryConfig));
                obj.setMuted(false);
                // Widget indexes are applied only for a page with a carousel position of zero or
                // more. Inside that block, each optional index needs its own non-negative
                // position, except the type-73 index, which depends on the legacy-user check
                // instead. The language-selection index is also considered only here.
                if (carouselPosition >= 0) {
                    obj.setIndexes(carouselPosition, cityNewsPosition, npsPosition);
                    if (AppUtils.isLegacyUser(LanguageNewsListFragment.this.getActivity())){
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
                    applyLanguageSelection(LanguageNewsListFragment.this, preferenceManager, obj);
                }
                obj.setSectionId(pageTitle);
                // Video support follows the non-EU check on the current activity. This call does
                // not guard against a missing activity.
                obj.setVideoEnabled(AppUtils.isNonEuUser(LanguageNewsListFragment.this.getActivity()));

                return obj;
            }
        };
    }

    /**
     * Static accessor that lets the anonymous request subclass read the private settings field.
     */
    private static PhotoCache getAppComponent(LanguageNewsListFragment fragment) {
        return fragment.appComponent;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View v, RecyclerView parent) {
        // A tap on the live-score carousel opens the score view with the carousel's current score
        // and status message. The click is still passed to the base handling afterwards.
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
        // Must build a LanguageBannerViewHolder, because onRequestSuccess casts getHolder() to
        // this type.
        return new LanguageBannerViewHolder(v, ViewIds.recyclerView);
    }

    protected String buildScreenPath() {
        String screenPath = getArguments().getString("screenPath");
        String sn = sectionName;

        // An empty or missing screenPath argument falls back to "Home". For example, a null path
        // with section "Sports" gives "Home/Sports".
        if(TextUtils.isEmpty(screenPath)) {
            screenPath = "Home";
        }

        return screenPath + "/" + sn;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.languageNewsListLayout;
    }

    /**
     * Hook for trackScreenIfVisible. Returning false stops all screen, search and bridge events.
     */
    protected boolean shouldTrackScreen() {
        return true;
    }

    @Override
    protected boolean isSelfPaging() {

        return true;
    }

    @Override
    protected void renderPage(int pageIndex, List<GenericListItem> items) {
        // The cache update and the market-widget check run only for a non-empty page 0 whose first
        // item has no children, and only when the section type is not 12. Both run before the base
        // class renders the items.
        if (getSectionTypeValue() !=12 && items.isEmpty() == false &&
                items.get(0).getChildren() == null && pageIndex == 0) {
            updateCache(pageIndex);
            sendConfigEvent();
        }
        super.renderPage(pageIndex, items);

    }

    private void sendConfigEvent() {
        if (!sentConfigEvent) {
            // Only section type 8 inserts the market widget. For other types the flag stays false
            // and the check repeats on each qualifying page-0 render. The index is 1 when a header
            // is added, so the widget goes after it, and 0 otherwise.
            if (getSectionTypeValue()==8) {
                int index = shouldAddHeader() ? 1 : 0;
                rootAdapter.insertAdapter(index, new MarketWidgetAdapter(lang, getUrls(), sectionNameEng));
                sentConfigEvent = true;
            }

        }
    }


    @Override
    public String getScreenName() {
        // Returns the raw argument without the "Home" fallback used by buildScreenPath, so the
        // result can be null.
        return getArguments().getString("screenPath");
    }

    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse volleyResponse, Object o) {
        super.onRequestSuccess(volleyResponse, o);
        // Runs after the base class handles the response, on every success rather than only the
        // first, moving both widgets from their 0 state to -1.
        getAdAdapter().setLimit(-1);
        getHeaderAdapter().setLoadState(-1);
        // The refresh banner appears only when no carousel was ever created and the response's
        // request id is -1003. Its text comes from the translations for the current language code.
        if (null == carouselAdapter && volleyResponse.networkResponse.request.getReqId() == -1003) {
            // The cast holds because createHolder builds this holder type.
            LanguageBannerViewHolder holder = (LanguageBannerViewHolder) getHolder();
            ManagersHub managersHub =
                    ManagersHub.getInstance(getActivity());
            TRANSLATIONS translations = managersHub.getTranslationsById(lang.langCode);

            holder.messageView.setLanguage(lang.langCode);
            holder.messageView.setText(translations.getCtnNewStoriesAvailable());
            holder.refreshContainer.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // lang is read from the arguments before super.onCreate, so it is already set when the
        // base creation runs and later when the lazy adapters are built.
        lang = BundleArgs.readPubLang(getArguments());

        super.onCreate(savedInstanceState);

        // The application component must be a ManagerApplication, or this cast throws
        // ClassCastException.
        appComponent = ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getSettingsManager();
    }

    @Override
    public void onDestroy() {
        // Only widgets that were created are paused. A null field means the widget was never
        // requested.
        if (null != adAdapter) {
            adAdapter.setPaused(true);
        }

        if (carouselAdapter != null) {
            carouselAdapter.setPaused(true);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking is re-checked here because onStop cleared trackedOnVisible.
        trackScreenIfVisible();
    }

    @Override
    public void onStop() {
        super.onStop();
        trackedOnVisible = false;
    }

    private void trackScreenIfVisible() {

        // Events go out only when the fragment has an attached activity, a true visibility hint
        // and a created holder. For a path of "Home/Sports", the screen event gets
        // "Home/Sports/list", the search event gets "Home/Sports", and the bridge event is "all."
        // plus the English section name plus ".viewed".
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {

            if (shouldTrackScreen()) {


                if (!trackedOnVisible) {
                    trackedOnVisible = true;

                    String screenPath = buildScreenPath();
                    DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, screenPath+"/list",lang, getDisplaySectionName());
                    DmpAnalytics.sendSearchEventAsync(getActivity(), lang, screenPath, true, false);
                    AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
                    if (analyticsBridge != null) {
                        analyticsBridge.trackEvent("all."+sectionNameEng+".viewed");
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible tries to track. Becoming hidden clears the flag so the next visible
        // period sends fresh events.
        if(isVisibleToUser) {
            trackScreenIfVisible();
        }
        else {
            trackedOnVisible = false;
        }
    }

    @Override
    protected void setupAdapters(CompositeAdapter adapter) {
        // The append order sets the order of the sections above the base content: carousel (only
        // with the cricket widget on), election header, budget widget, cache adapter, publication
        // tracker, and then whatever the base class adds.
        if (showCricketWidget) {
            adapter.appendAdapter(getCarouselAdapter());
        }
        adapter.appendAdapter(getHeaderAdapter());
        adapter.appendAdapter(getAdAdapter());
        adapter.appendAdapter(getCacheAdapter());
        adapter.appendAdapter(getPubTracker());
        super.setupAdapters(adapter);
    }

    private void applyLanguageAutoSelect(PreferenceStore2 preferenceManager,NEWS obj){
        boolean showLangBanner=preferenceManager.getBoolean("key_remove_lang_selection_banner",false);
        Set<String> tmpSelectedList=preferenceManager.getStringSet("tmpselectedLangs_from_deeplink",null);
        boolean isLanguageSelectionDone=AppUtils.getSelectedLangs(getActivity(), null) != null;
        // The language-change index is set only when auto selection is enabled, the banner-removal
        // flag is off, a non-empty language set from a deep link is saved, and no language
        // selection exists yet.
        if (preferenceManager.getBoolean("handle_auto_lang_selection", false) && !showLangBanner && (tmpSelectedList != null && tmpSelectedList.isEmpty() == false) && !isLanguageSelectionDone){
            obj.setType29Index(languageChangePosition);
        }
    }

    /**
     * Static bridge called from the anonymous request class, and only for pages with a carousel
     * position.
     */
    static void applyLanguageSelection(LanguageNewsListFragment fragment, PreferenceStore2 preferenceManager, NEWS obj) {
        fragment.applyLanguageAutoSelect(preferenceManager, obj);
    }

    /**
     * Declared as an inner class so the refresh click can scroll this fragment and read its
     * language and section name. The layout must contain the refresh container, refresh message
     * and title views. A missing refresh container fails when the click listener is attached.
     */
    public class LanguageBannerViewHolder extends NewsListFragment.ListHolder {

        public final LanguageFontTextView titleView;
        public final RelativeLayout refreshContainer;
        public final LanguageFontTextView messageView;

        public LanguageBannerViewHolder(View v, int mId) {
            super(v, mId);
            refreshContainer = v.findViewById(ViewIds.refreshContainer);
            messageView = v.findViewById(ViewIds.refreshMessage);
            refreshContainer.setOnClickListener(view -> onRefreshClicked(view));
            titleView = v.findViewById(ViewIds.titleText);
        }

        private void onRefreshClicked(View view) {
            // The list scrolls to the top and the banner hides before the tap is logged. The event
            // is built from "RefreshButton-" plus the selected language names, "Tap", and "list-"
            // plus the English section name.
            LanguageNewsListFragment.this.scrollToPosition(0);
            refreshContainer.setVisibility(View.GONE);
            AnalyticsEvents.trackNamedEvent(LanguageNewsListFragment.this.getActivity(), LanguageNewsListFragment.this.lang, "RefreshButton-" + AppUtils.getSelectedLanguageNames(LanguageNewsListFragment.this.getActivity()), "Tap", "list-" + LanguageNewsListFragment.this.sectionNameEng);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Vertical list that is not reversed.
            return new LinearLayoutManager(getRootView().getContext(), RecyclerView.VERTICAL, false);
        }
    }

}
