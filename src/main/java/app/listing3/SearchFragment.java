/*
 * Runs a keyword search screen on top of a news list: it posts paged result requests, shows the
 * matches with a footer ad and bottom navigation, and falls back to server-provided suggestions
 * when a search finds nothing. onCreate turns the "sectionUrl" template into searchUrl, runSearch
 * substitutes each new query into the same template and reloads, and buildRequest turns each page
 * into a NEWS POST request. Suggestion requests are tagged with suggestRequestId, start once the
 * publication's master feed supplies suggestUrl, and are kept apart from result requests in the
 * error, retry and success handlers. The showingSuggestions flag is shared state that decides
 * whether a suggestion response is drawn now or only cached in suggestions. Taps on suggestion
 * sections build SectionInfo lists and open the detail screen through ObjectHandoffHolder.
 */
package app.listing3;

import ads.AdConfig2;

import ads2.ViewTypes;

import analytics.AnalyticsEvents;

import app.fragment.BundleArgs;

import app.recycler.BaseRecyclerFragment;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PhotoCache;
import app.analytics3.TranslationsCache;

import app.home.ObjectHandoffHolder;

import app.viewpool.HeaderSectionAdapter;

import brief.NewsListAdapter;

import app.logging2.RemoteLogger;

import network.json.RawJsonPostRequest;

import app.home2.ArticleListAdapter;
import app.home2.NewsListFragment;

import news.params.BottomNavRequestParams;

import app.prefs.PreferenceStore2;

import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;

import resources.DimenIds;
import app.resources2.DrawableIds;
import resources.LayoutIds;
import resources.MenuIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.feed.AnalyticsParams;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.feed.SearchHelperHolder;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontEditText;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;
import com.ixvevel.np.data.model.publication.PubInfo;
import com.ixvevel.np.data.model.search.SearchSuggestion;
import com.ixvevel.np.data.model.search.SearchSuggestionListItem;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Receives ad preferences in onAdsPrefsLoaded to load the footer ad, and receives taps on
 * suggestion sections in onChildClick.
 */
public class SearchFragment extends NewsListFragment
        implements AdPreferencesLoader.AdPreferencesListener, HeaderSectionAdapter.SectionClickListener {
    /**
     * searchHint is the current query: it comes from the arguments in onCreate and is replaced by
     * each non-empty query that runSearch submits. searchMode is an analytics label read from the
     * arguments and set to "Keyword" after a typed search.
     */
    private String searchHint,
    searchMode;
    /**
     * searchUrl is the concrete result URL with <searchTerm> already replaced. sectionUrl2 keeps
     * the untouched template so that every new query can be substituted again.
     */
    private String searchUrl, sectionUrl2;
    private TitleAdapter suggestionAdapter;
    /**
     * Tags suggestion requests so that retryRequest, onRequestError and shouldShowErrorView can
     * tell them apart from result requests.
     */
    final private int suggestRequestId = 1111;
    /**
     * Set from the master feed in onPublicationReady. Until then it is null, and
     * fetchSuggestionsIfReady sends nothing.
     */
    private String suggestUrl;
    /**
     * Latest suggestion list from a SearchSuggestion response. It is null until the first success
     * and is read by showSuggestionsOrFallback and onChildClick.
     */
    private List<SearchSuggestionListItem> suggestions;
    /**
     * True while the screen is in suggestion mode. Suggestion responses are only drawn while it is
     * true, and showLoadingView hides the loader instead of showing the error state.
     */
    private boolean showingSuggestions;

    /**
     * Obtained from the application's settings manager in onCreate. Its keys become the excluded
     * ids in both the result and the suggestion request models.
     */
    private PhotoCache searchManager;

    /**
     * Adds the search box, buttons, error views, ad container and bottom nav to the base list
     * holder. It is built by createHolder, and the fragment reads its fields through getHolder.
     */
    private class SearchViewHolder extends ListHolder {

        private final DFPAdViewPagerAdContainer adContainer;
        private final LanguageFontEditText searchField;
        private final ImageView backButton;
        private final ImageView clearButton;
        private final ImageView errorIcon;
        private final LanguageFontTextView titleView;
        private final LanguageFontTextView errorSubtitle;
        private final LanguageFontTextView searchButton;
        private final BottomNavView bottomNav;

        /**
         * Every view field is looked up before setupListeners runs, because the listeners and
         * setupLanguageFonts dereference searchField and the other views.
         */
        public SearchViewHolder(View rootView, int recyclerViewId, int orientation) {
            super(rootView, recyclerViewId);

            adContainer = (DFPAdViewPagerAdContainer) rootView.findViewById(ViewIds.adContainer);
            // Gives each holder's ad container a random request id in the range 0 to
            // Integer.MAX_VALUE minus one.
            adContainer.setAdRequestID(new Random().nextInt(Integer.MAX_VALUE));

            searchField = (LanguageFontEditText) rootView.findViewById(ViewIds.searchField);
            backButton = (ImageView) rootView.findViewById(ViewIds.backButton);
            bottomNav = (BottomNavView) rootView.findViewById(ViewIds.bottomNav);

            errorIcon = (ImageView) rootView.findViewById(ViewIds.errorIcon);
            titleView = (LanguageFontTextView) rootView.findViewById(ViewIds.errorTitle);
            errorSubtitle = (LanguageFontTextView) rootView.findViewById(ViewIds.errorSubtitle);

            searchButton = (LanguageFontTextView) rootView.findViewById(ViewIds.searchButton);
            clearButton = (ImageView) rootView.findViewById(ViewIds.clearButton);

            setupListeners();
            setupLanguageFonts();
        }

        /**
         * The language id is applied only when lang is non-null. Otherwise the four text views
         * keep their default font setup.
         */
        private void setupLanguageFonts() {
            if (lang != null) {
                searchField.setLanguage(lang.languageId);
                titleView.setLanguage(lang.languageId);
                errorSubtitle.setLanguage(lang.languageId);
                searchButton.setLanguage(lang.languageId);
            }
        }

        private void setupListeners() {
            // When the box loses focus the keyboard is hidden; gaining focus does nothing.
            searchField.setOnFocusChangeListener(
                    (v, hasFocus) -> SearchViewHolder.onFocusChanged(v, hasFocus));

            // Pressing the keyboard's search action submits the query the same way the search
            // button does.
            searchField.setOnEditorActionListener(
                    (v, actionId, event) -> onEditorAction(v, actionId, event));

            /* handle the search text box action buttons interactions */
            searchField.addTextChangedListener(
                    new TextWatcher() {
                        @Override
                        public void beforeTextChanged(
                                CharSequence s, int start, int count, int after) {
                            // Leave it empty
                        }

                        @Override
                        public void onTextChanged(
                                CharSequence charSequence, int start, int before, int count) {
                            // Runs on every edit, including setText calls, so clearing the text in
                            // clearSearchText also hides the clear button.
                            SearchViewHolder.this.onQueryChanged(charSequence);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Leave it empty
                        }
                    });
        }

        private static void onFocusChanged(View v, boolean hasFocus) {
            if (!hasFocus) {
                AppUtils.hideKeyboard(v);
            }
        }

        /**
         * Returns true only for IME_ACTION_SEARCH, which consumes the event. Any other action
         * returns false and is left to the default handling.
         */
        private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                runSearch();
                return true;
            }
            return false;
        }

        /**
         * Checks the field's current text rather than the passed sequence. Non-empty text shows
         * the clear button, and empty text removes it with GONE.
         */
        private void onQueryChanged(CharSequence charSequence) {
            if (!TextUtils.isEmpty(searchField.getText())) {
                // show clear btn on typing
                showClearButton();
            } else {
                // Hide clear btn when nothing is being filled in
                hideClearButton();
            }
        }

        private void showClearButton() {
            clearButton.setVisibility(View.VISIBLE);
        }

        private void hideClearButton() {
            clearButton.setVisibility(View.GONE);
        }

        /**
         * Makes the empty view visible and chooses its contents. An HTTP 404 response gets the
         * no-results icon and title with the subtitle made INVISIBLE, so it keeps its space. A
         * null error, a missing response or any other status gets the generic error icon, title
         * and a visible subtitle.
         */
        private void showError(VolleyError volleyError) {
            emptyView.setVisibility(View.VISIBLE);

            if (volleyError != null
                    && volleyError.getNetworkResponse() != null
                    && volleyError.getNetworkResponse().statusCode == 404) {
                errorIcon.setImageResource(DrawableIds.noResultsIcon);
                titleView.setText(SearchFragment.this.getString(StringIds.noResultsTitle));
                errorSubtitle.setVisibility(View.INVISIBLE);
            } else {
                errorIcon.setImageResource(DrawableIds.errorIcon);
                titleView.setText(SearchFragment.this.getString(StringIds.errorTitle));
                errorSubtitle.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Suggestion sections and results are stacked in a vertical, non-reversed list.
            return new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);
        }
    }

    @Override
    protected void setOrientation(int orientation) {
        super.setOrientation(orientation);
    }

    @Override
    protected void onInflateMenu(Menu menu, MenuInflater inflater) {
        super.onInflateMenu(menu, inflater);
        inflater.inflate(MenuIds.searchMenu, menu);
        // The search menu is inflated on top of the base menu, and then one of its items is
        // hidden.
        menu.findItem(ViewIds.hiddenMenuItem).setVisible(false);
    }

    @Override
    public void onPublicationReady(
            PublicationsManager.PubLang pubLang, MasterFeedCacheEntry masterfeed, TranslationsCache translationsCache) {
        super.onPublicationReady(pubLang, masterfeed, translationsCache);
        // Suggestions are requested as soon as the URL is known, so they are usually cached in
        // suggestions before any empty result needs them.
        suggestUrl = masterfeed.getFeed().getUrls().searchSuggestedFeed();
        fetchSuggestionsIfReady();
    }

    @Override
    protected ItemListAdapter<?> createAdapter() {
        // Builds the result adapter from the fragment's paging, ad, URL and section state. The
        // header is turned off and the adapter is given the fragment's request queue.
        NewsListAdapter<?> adapter = new NewsListAdapter<>(lang, getSessionManager());
        adapter.configure(
                getActivity(),
                getPaginator(),
                getAdCode(),
                sectionName,
                getFeedUrl(),
                getWidgetUrls(),
                getUrls(),
                getMaxPages(),
                getPublicationPageSize(),
                childFragmentManager,
                npsSurveyPending,
                sectionNameEng);
        adapter.setShowHeader(false);
        adapter.setRequestManager(getRequestQueue());
        return adapter;
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError volleyError) {
        // Shows the error view only when the base class agrees and either there is no network
        // response, or the status is not 417 and the request is not a suggestion request. For
        // example, a result request failing with 417 returns false here, and onRequestError may
        // switch to suggestions instead. A suggestion request failing with 500 also returns false.
        return super.shouldShowErrorView(volleyError)
                && (volleyError.getNetworkResponse() == null
                || (volleyError.getNetworkResponse().statusCode != 417
                && volleyError.getNetworkResponse().request.getReqId() != suggestRequestId));
    }

    @Override
    protected void showLoadingView() {
        // In suggestion mode the loader is hidden. Otherwise showError(null) is called, which
        // shows the empty view with the generic error icon and title.
        if (showingSuggestions) {
            hideLoadingView();
        } else {
            getHolder().showError(null);
        }
    }

    @Override
    protected Request<?> buildRequest(int page, Uri uri) {
        Uri.Builder builder = uri.buildUpon();
        // Page 1 leaves out "curpg", and page 3 adds "curpg=3". The country code for the layout
        // key is appended to the resulting URL afterwards.
        if (1 < page) {
            builder.appendQueryParameter("curpg", String.valueOf(page));
        }

        String url = AppUtils.appendCountryCode(builder.build().toString(), getLayoutKey());
        // The section id and carousel position are read once, when the request is built, and are
        // captured by createModel below.
        String searchSectionId = getResources().getString(StringIds.sectionId);
        int carouselPosition = getCarouselPositionFor(page);
        return new RawJsonPostRequest<NEWS>(
                NEWS.class,
                url,
                this,
                this) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, java.lang.InstantiationException {
                // Fills in the context the NEWS model needs: URLs, ids to exclude, the compact
                // flag for this page, whether video is enabled, photo-gallery preference flags
                // and, when there is a carousel position, the widget indexes.
                NEWS model = super.createModel();
                model.setUrls(getUrls());

                Set<String> excluded = searchManager.getKeys();
                PreferenceStore2 prefs = getPreferences();
                boolean hidePhotoWidget =
                        prefs.getBoolean("never_show_photo_gallery_widgets", false);
                // True only when the saved value equals "like", ignoring case. The default empty
                // string gives false.
                boolean optOutLike =
                        prefs
                                .getString("key_photogallery_optout_saved_value", "")
                                .equalsIgnoreCase("like");
                model.setExcludedIds(excluded);
                MasterFeedCacheEntry publication =
                        ManagersHub.getInstance(getActivity()).getPublicationById(lang.code);
                model.setCompact(canShowItem(publication, page));
                model.setVideoEnabled(AppUtils.isNonEuUser(getActivity()));
                model.setFlags(hidePhotoWidget, optOutLike);
                model.setMuted(false);
                // A negative carousel position means none applies to this page, so all three
                // indexes are left unset.
                if (carouselPosition >= 0) {
                    model.setIndexes(carouselPosition, cityNewsPosition, npsPosition);
                }

                model.setSectionId(searchSectionId);
                return model;
            }
        };
    }

    /**
     * Returns true when the big-items A/B flag is on, or when the feed's start page is not -1 and
     * the page has reached it. For example, with a limit of 3, page 2 gives false unless the flag
     * is on, while page 3 gives true. A limit of -1 turns the page rule off.
     */
    private boolean canShowItem(MasterFeedCacheEntry masterFeedCacheEntry, int page) {
        boolean isBigItemsAbEnabled = AppUtils.isBigItemsAbEnabled(getActivity());
        int itemLimit = masterFeedCacheEntry.getFeed().getPubConfig().getArticleBigItemFromPage();
        return isBigItemsAbEnabled || (itemLimit != -1 && page >= itemLimit);
    }

    @Override
    public void onAdsPrefsLoaded(String publisherId, ADSPREFS adsprefs) {
        // Uses the "ArticleList-01" section ad, with footer values keyed by the English section
        // name. Null preferences or a missing section ad mean no ad is loaded.
        if (adsprefs != null) {
            DetailsAd detailsAd = adsprefs.getSectionAd("ArticleList-01");

            if (detailsAd != null) {
                loadAd(detailsAd.getFooterValue(sectionNameEng), detailsAd.getFooterTnValue(sectionNameEng));
            }
        }
    }

    @Override
    protected Request<?> retryRequest(Request request) {
        Request<?> retryRequest;
        // A suggestion request is rebuilt from suggestUrl, and fetchSuggestions also sends it. All
        // other requests are retried by the base class.
        if (request.getReqId() == suggestRequestId) {
            retryRequest = fetchSuggestions(buildSuggestUrl(suggestUrl));
        } else {
            retryRequest = super.retryRequest(request);
        }
        return retryRequest;
    }

    protected void loadAd(String adCode, String tnCode) {
        // Does nothing when the holder is gone or the ad code is empty. Otherwise it configures
        // the container with a page size of 2, the tn code and analytics extras, then requests the
        // ad.
        if (!(this.getHolder() == null || TextUtils.isEmpty(adCode))) {
            DFPAdViewPagerAdContainer dfpAdViewPagerAdContainer = getHolder().adContainer;

            dfpAdViewPagerAdContainer.setDfpAdRequest(
                    new AdConfig2.Builder()
                            .setLabel(adCode)
                            .setPageSize(2)
                            .setStartIndex(ViewTypes.DEFAULT)
                            .setDescription(tnCode)
                            .setExtras(AnalyticsParams.buildAnalyticsParams(lang, getActivity(), sectionNameEng))
                            .build());

            dfpAdViewPagerAdContainer.requestAd();
        }
    }

    @Override
    protected boolean hasBackStack() {
        return false;
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {
        // obtainRef maps the flat list position to the inner adapter and that adapter's own
        // position. Only taps on ArticleListAdapter items are tracked, with the article title and
        // the current search mode.
        super.onItemClick(position, holder, view, parent);
        RequestRecyclerAdapter adapter = (RequestRecyclerAdapter) parent.getAdapter();
        RequestRecyclerAdapter itemAdapter = adapter.obtainRef(position).adapter;
        int itemPosition = adapter.obtainRef(position).position;
        if (itemAdapter instanceof ArticleListAdapter) {
            DorlaViaNewsListItem item =
                    (DorlaViaNewsListItem) ((ArticleListAdapter) itemAdapter).getItems().get(itemPosition);
            AnalyticsEvents.trackNamedEvent(getContext(), lang, "Search-" + searchMode, "Tap", "Article-" + item.getTitle());
        }
    }

    @Override
    protected String getScreenPathOverride() {
        // Screen path built from the mode and the query, for example "Search-Keyword-cricket".
        return "Search-" + searchMode + "-" + searchHint;
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View root) {
        return new SearchViewHolder(
                root, ViewIds.recyclerView, SearchFragment.this.getResources().getConfiguration().orientation);
    }

    @Override
    public Uri getSectionUri() {
        // When the URL contains <channelkey>, that placeholder is replaced with the section key
        // before the fv parameter is appended. An empty or null URL is passed through without
        // replacement.
        String searchUrl = this.searchUrl;
        return Uri.parse(AppUtils.appendFvParam(!TextUtils.isEmpty(searchUrl) && searchUrl.contains("<channelkey>")
                ? this.searchUrl.replace("<channelkey>", getSectionKey()) : searchUrl));
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.fragmentSearch;
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder rootHolder, Bundle savedInstanceState) {
        super.bindViews(rootHolder, savedInstanceState);

        if (getActivity() != null) {
            // Pans the window for the keyboard and keeps the keyboard hidden when the screen
            // opens.
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        if (getHolder() != null) {
            // setup the search holder
            SearchViewHolder holder = getHolder();
            // Pre-fills the box with the incoming query and puts the cursor at its end. searchHint
            // must be non-null here, so the arguments must carry "arg_key_searchview_hint".
            holder.searchField.setText(searchHint);
            holder.searchField.setSelection(searchHint.length());

            holder.searchField
                    .setHint(getPublicationsManager().getTranslationsById(lang.languageId).getSearchViewHint());
            showBottomNav();
            // creates the suggestion adapter up front
            getSuggestionAdapter();
            // The fragment handles clicks on all three buttons, and onClick dispatches them by
            // view id.
            holder.backButton.setOnClickListener(this);
            holder.searchButton.setOnClickListener(this);
            holder.clearButton.setOnClickListener(this);
        }
    }

    private void showBottomNav() {
        // Loads the bottom navigation with null and false for every parameter.
        BottomNavRequestParams params = new BottomNavRequestParams(null,false,false,null,null);
        getHolder().bottomNav.loadBottomNav(params);
    }


    @Override
    public void onChildClick(HeaderSectionAdapter adapter, int section, RecyclerView.ViewHolder holder, View v, RecyclerView parent) {
        final RequestRecyclerAdapter requestAdapter = (RequestRecyclerAdapter) parent.getAdapter();
        final GenericListItem clickedItem = (GenericListItem) requestAdapter.getItemAt(section);
        // A position with no item ends here, before any tracking.
        if (clickedItem == null) {
            return;
        }

        trackSuggestedTap(section, 10021 == requestAdapter.getSpanCount() ? "Photos" : "Articles");

        // For a 10021 section, an item that has a deep link and is marked overridden is broadcast
        // for cross navigation instead of opening the detail screen.
        if (10021 == requestAdapter.getSpanCount() && !TextUtils.isEmpty(clickedItem.getDeepLink()) && clickedItem.isOverridden()) {
            DeeplinkLauncher.broadcastCrossNavigation(getActivity(), clickedItem, lang, sectionName);
            return;
        }

        final PublicationsManager.PubLang clickedItemLang = getItemPublication(clickedItem);
        SearchSuggestionListItem searchListItem = null;
        // Any exception while scanning is logged, and searchListItem stays null, so the fragment's
        // own section name, English name and uid are used.
        try {
            if (suggestions != null && !suggestions.isEmpty()) {
                for (SearchSuggestionListItem item : suggestions) {
                    if (item != null) {
                        // The first entry whose mapped view type equals the tapped adapter's span
                        // count wins. For example, a tap where the span count is 10021 selects the
                        // first entry of type 84, because getSuggestionViewType maps 84 to 10021.
                        if (getSuggestionViewType(item.getType()) == requestAdapter.getSpanCount()) {
                            searchListItem = item;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

        String itemSectionName = sectionName;
        String itemSectionUid = sectionId;
        String itemSectionNameEng = sectionNameEng;

        if (searchListItem != null) {
            // Each field overrides the fragment's default only when it is non-empty.
            if (!TextUtils.isEmpty(searchListItem.getName())) {
                itemSectionName = searchListItem.getName();
            }
            if (!TextUtils.isEmpty(searchListItem.getSectionNameEnglish())) {
                itemSectionNameEng = searchListItem.getSectionNameEnglish();
            }
            if (!TextUtils.isEmpty(searchListItem.getUid())) {
                itemSectionUid = searchListItem.getUid();
            }
        }

        SECTION section2 = null;
        try {
            // The SECTION is created reflectively. If that fails, the error is logged and section2
            // stays null.
            section2 = SECTION.class.newInstance();
            section2.setSectionName(itemSectionName);
            section2.setSectionNameEnglish(itemSectionNameEng);
            section2.setUid(itemSectionUid);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }

        List<SectionInfo> details = new LinkedList<>();
        Bundle args;
        // Item types 8 and 16 take the gallery path: the section type becomes 9 and the gallery id
        // goes into the extras.
        if(clickedItem.getType() == 8 || clickedItem.getType() == 16) {
            try {
                section2.setType(9);
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }

            SectionInfo sectionInfo = new SectionInfo(section2);

            Map<String, String> extraInfo = new HashMap<>();
            extraInfo.put("galleryID", clickedItem.getUID());
            // Folder id, domain, title and photo index are added only for PhotoGalleryListItem.
            // The pid, lid and pn values are added only when PubInfo is present.
            if(clickedItem instanceof PhotoGalleryListItem) {
                PhotoGalleryListItem photoItem = (PhotoGalleryListItem) clickedItem;
                extraInfo.put("galleryFirstItemID", photoItem.getFolderId());
                extraInfo.put("domain",clickedItem.getMessage());
                extraInfo.put("title", clickedItem.getTitle().toString());
                extraInfo.put("galleryIndex", String.valueOf(photoItem.getPhotoPosition()));
                PubInfo pubInfo = photoItem.getPubInfo();
                if (pubInfo != null) {
                    extraInfo.put("pid",pubInfo.getPid());
                    extraInfo.put("lid",pubInfo.getLid());
                    extraInfo.put("pn",pubInfo.getPn());
                }
            }
            sectionInfo.setExtras(extraInfo);

            details.add(sectionInfo);

            // details holds exactly one entry here, so indexOf returns 0.
            args = BundleArgs.pageArgs(details.indexOf(sectionInfo), itemSectionUid, adCode);
        } else {
            // Every other type passes the tapped section's items along. An adapter that is not an
            // ArticleAdapter yields null, which becomes an empty list, so SectionInfo always
            // receives one list.
            List<GenericListItem> itemList = extractItems(requestAdapter.obtainRef(section).adapter);
            if (itemList == null) {
                itemList =new ArrayList<>();
            }
            List<List<GenericListItem>> itemLists = new ArrayList<>();
            itemLists.add(itemList);

            SectionInfo sectionInfo = new SectionInfo(section2);
            sectionInfo.setItemLists(itemLists);
            details.add(sectionInfo);

            // The page index is the tapped flat position, and the related-items index starts at 0.
            args = BundleArgs.pageArgs(section, itemSectionUid, adCode);
            args.putInt("mltIndex", 0);
        }
        openDetailContent(args, clickedItem, clickedItemLang, details, itemSectionNameEng);
    }

    @Override
    public void onHeaderClick(HeaderSectionAdapter adapter, View v) {
    }


    private void goBack() {
        // Back handling is delegated to the activity, and only while the fragment is attached.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void onSearchTriggered() {
        // Hides the loader before running the search. If the bottom bar is not available yet, it
        // is loaded again.
        hideLoadingView();
        runSearch();

        if (getHolder() != null && !getHolder().bottomNav.isBottomBarAvailable()) {
            showBottomNav();
        }
    }

    private void clearSearchText() {
        // Setting empty text fires onQueryChanged, which hides the clear button. The hint is then
        // restored from the translations.
        getHolder().searchField.setText("");
        getHolder().searchField.setHint(getPublicationsManager().getTranslationsById(lang.languageId).getSearchViewHint());
    }

    /**
     * Submits the text in the search box. Empty text, or a fragment without an activity, only
     * shows a toast, and searchHint and the current results stay as they were. A valid query
     * resets the list, records analytics, hides the list and the ad, shows the loader and loads
     * page one for the new URL.
     */
    private void runSearch() {
        SearchViewHolder holder = getHolder();
        if (holder == null) {
            return;
        }
        String searchQuery = holder.searchField.getText().toString();
        AppUtils.hideKeyboard(holder.searchField);
        if (!TextUtils.isEmpty(searchQuery) && getActivity() != null) {
            searchHint = searchQuery;

            resetAndReload();

            setSubmitEnabled(true);
            searchMode = "Keyword";
            trackScreen("Search-Keyword-" + searchQuery + "/list");
            // analytics
            AnalyticsEvents.trackSearchKeyword(
                    getContext(),
                    lang,
                    "Tap",
                    "searchquery-" + searchQuery);

            holder.getRecyclerView().setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.GONE);
            // Leaving suggestion mode before the load means a suggestion response that arrives
            // later is cached but not drawn.
            showingSuggestions = false;
            holder.getLoadingView().setVisibility(View.VISIBLE);

            // Substitution starts from the template, because searchUrl already had its placeholder
            // replaced. Uri.encode turns a query of "a b" into "a%20b".
            searchUrl = sectionUrl2.replace("<searchTerm>", Uri.encode(searchQuery));
            loadData(true);
            // Paging is enabled only while the fragment is visible to the user.
            getPaginator().setReady(getUserVisibleHint());
        } else {
            AppUtils.showShortToast(
                    getContext(),
                    getPublicationsManager()
                            .getTranslationsById(lang.languageId)
                            .getToastSomethingWentWrong());
        }
    }

    private void saveRecentSearch() {
        // Skips a null or empty query. Otherwise the saved history and the query are merged by the
        // helper, capped by getHistoryLimit. The result is written back only when it is non-empty.
        // It is called only after a result response that has items.
        if (searchHint != null && !searchHint.isEmpty()) {

            final String keyRecentSearchHistory = "key_recent_search_history";

            String savedItems = getPreferences()
                    .getString(keyRecentSearchHistory, "");

            String newItems = SearchHelperHolder.instance.addRecentSearch(savedItems, searchHint, getHistoryLimit());

            if (!newItems.isEmpty()) {
                getPreferences().putString(keyRecentSearchHistory, newItems);
            }
        }

    }

    public TitleAdapter getSuggestionAdapter() {

        // Created lazily, once, with the translated trending title and the language id.
        if (suggestionAdapter == null) {
            suggestionAdapter =
                    new TitleAdapter(
                            getPublicationsManager().getTranslationsById(lang.languageId).getTrendingSearchTitle(),
                            lang.languageId,
                            false);
        }

        return suggestionAdapter;
    }

    private void trackScreen(String screenName) {
        // Sends a listing-screen event with the given name and the display section name.
        DmpAnalytics.sendScreenEventWithExtra(
                getActivity(),
                ScreenTemplate.LISTING,
                screenName,
                lang,
                getDisplaySectionName());
    }

    private void openDetailContent(Bundle args, GenericListItem clickedItem, PublicationsManager.PubLang clickedItemLang, List<SectionInfo> details, String sectionNameEnglish) {
        // Adds the screen path, the publication language (with the clicked item's language under
        // the current one), the section ad, fixed video category and source, the search flag and
        // the English section name.
        args.putString("screenPath", getScreenPath());
        Bundle newsDetailArgs =
                BundleArgs.withSectionAd(
                        BundleArgs.withPubLang(args, PublicationsManager.PubLang.withParent(lang,clickedItemLang)), adTarget);
        newsDetailArgs.putString("category_name", "InlineVideos");
        newsDetailArgs.putString("video_source", "InlineVideos");
        newsDetailArgs.putBoolean("is_from_search", isFromSearch);
        newsDetailArgs.putString("sectionNameEng", sectionNameEnglish);
        onItemOpened(clickedItem);

        // The details list is stored in ObjectHandoffHolder, and only the returned int key is
        // passed to the activity, so the list itself never goes into the Bundle.
        int sectionKey = ObjectHandoffHolder.store(details);
        newsDetailArgs.putString("section_name_for_ads_webviews", "webviewother");
        FragmentContentActivity.start(getActivity(), newsDetailArgs, "news_detail_content", sectionKey);
    }

    private List<GenericListItem> extractItems(RequestRecyclerAdapter requestRecyclerAdapter) {
        // Only an ArticleAdapter exposes its items here; any other adapter yields null.
        if (requestRecyclerAdapter instanceof ArticleAdapter) {
            return ((ArticleAdapter) requestRecyclerAdapter).getItems();
        }
        return null;
    }

    private void fetchSuggestionsIfReady() {
        // Requires an attached activity and a non-empty suggestUrl.
        if (getActivity() != null && !TextUtils.isEmpty(suggestUrl)) {
            fetchSuggestions(buildSuggestUrl(suggestUrl));
        }
    }


    private String buildSuggestUrl(String url) {
        // Returns null when the fragment is detached or the URL is empty. <fv> is replaced with
        // the fv version. <langId> is replaced with the selected language ids joined by commas, so
        // two selected languages give two ids separated by one comma.
        if (getActivity() == null || TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.contains("<fv>")) {
            url = url.replaceAll("<fv>", AppUtils.getFvVersion());
        }
        if (url.contains("<langId>")) {
            url =
                    url.replace(
                            "<langId>",
                            AppUtils.getSelectedLangsJoinedDefault(
                                    getActivity().getApplicationContext(), ","));
        }
        return url;
    }

    private Request<?> fetchSuggestions(String url) {
        String searchSectionId = getResources().getString(StringIds.sectionId);
        // The suggestion model gets the same URLs, excluded ids and photo-gallery flags as result
        // requests, with filtering turned off. Its keyword is the section-id resource string.
        RawJsonPostRequest<SearchSuggestion> request = new RawJsonPostRequest<SearchSuggestion>(SearchSuggestion.class, url, this, this) {
            @Override
            protected SearchSuggestion createModel() throws IllegalAccessException, java.lang.InstantiationException {
                SearchSuggestion model = super.createModel();
                model.setUrls(getUrls());

                Set<String> excluded = searchManager.getKeys();
                PreferenceStore2 prefs = getPreferences();
                boolean hidePhotoWidget = prefs.getBoolean("never_show_photo_gallery_widgets", false);
                boolean optOutLike = prefs.getString("key_photogallery_optout_saved_value", "").equalsIgnoreCase("like");
                model.setExcluded(excluded);
                model.setFilterEnabled(false);
                model.setFlags(hidePhotoWidget, optOutLike);
                model.setKeyword(searchSectionId);


                return model;
            }
        };
        // The id tag lets the error, retry and success handlers recognise this request. The
        // request is returned so that retryRequest can hand it back.
        request.setReqId(suggestRequestId);
        request.setPriority(Request.Priority.NORMAL);
        sendRequest(request, false);
        return request;
    }

    private void trackSuggestedTap(int position, String searchType) {
        // Builds the screen name from the publication short name, the selected language names and
        // the lowercased type, so "Photos" ends in "/Search/suggested/photos". The action carries
        // the tapped position.
        String screenName = lang.shortName + "-" + AppUtils.getSelectedLanguageNames(getContext()) + "/Search/suggested/" + searchType.toLowerCase();
        AnalyticsEvents.trackNamedEvent(getContext(), lang, "Suggested-" + searchType, "Tap-" + position, screenName);
    }

    private void loadSuggestionsFor(final String searchText) {

        // A null query becomes an empty string before truncation.
        String finalTxt = "";

        if (searchText != null) {
            finalTxt = searchText;
        }

        finalTxt = truncateQuery(finalTxt);
        // update suggestion adapters
        getListAdapter().appendAdapter(getSuggestionAdapter());
        getSuggestionAdapter().updateText(
                getPublicationsManager().getTranslationsById(lang.languageId).getSearchResultsNotFound().replace("<searchText>", finalTxt),
                isEmptyList(suggestions));
    }

    private boolean isEmptyList(List<SearchSuggestionListItem> suggestions) {
        return suggestions == null || suggestions.isEmpty();
    }

    private String truncateQuery(String finalTxt) {
        // Strings longer than 26 characters are cut to 25 and given an ellipsis. For example, 30
        // characters become 25 plus "…", which is 26 characters, while a 26-character query is
        // kept whole.
        return finalTxt.length() > 26 ? finalTxt.substring(0, 25) + "\u2026" : finalTxt;
    }

    private int getSuggestionViewType(int itemType) {
        // Type 84 maps to view type 10021, and every other type maps to 10022. The same mapping
        // builds the section adapters and matches taps in onChildClick.
        return itemType == 84 ? 10021 : 10022;
    }

    /**
     * Switches to results mode: the list and the ad become visible, and suggestion mode ends.
     */
    private void showAdContainer() {
        getHolder().getRecyclerView().setVisibility(View.VISIBLE);
        showingSuggestions = false;
        getHolder().adContainer.setVisibility(View.VISIBLE);
    }

    private int getHistoryLimit() {
        // Uses the publication's recent-search limit when the master feed is loaded, and 5
        // otherwise.
        if (masterFeed != null) {
            return masterFeed.getPubConfig().getRecentSearchLimit();
        }
        return 5;
    }

    private void showSuggestionsOrFallback() {
        // The flag is set first so that a suggestion response arriving during or after this call
        // is drawn. The list is reset, pull-to-refresh is disabled, and the not-found message is
        // appended. The cached suggestions are then drawn; a null cache leaves only the message.
        showingSuggestions = true;
        resetAndReload();
        getHolder().adContainer.setVisibility(View.VISIBLE);

        updateTrackingView();

        setSubmitEnabled(false);
        loadSuggestionsFor(getHolder().searchField.getText() != null ? getHolder().searchField.getText().toString() : "");
        getHolder().getRecyclerView().setVisibility(View.VISIBLE);
        showSuggestions(suggestions);
    }

    private void showSuggestions(List<SearchSuggestionListItem> result) {
        // With no suggestions the not-found message is shown. Otherwise it is hidden, and each
        // entry of type 84 or 85 with a non-empty item list adds its own SectionAdapter, with
        // right padding, to the end of the list. Entries of other types are skipped.
        if (isEmptyList(result)) {
            getSuggestionAdapter().setVisible(true);

        } else {
            getSuggestionAdapter().setVisible(false);
            for (SearchSuggestionListItem entry : result) {
                if (entry != null && (entry.getType() == 84 || entry.getType() == 85)) {
                    if (entry.getItemList() != null && !entry.getItemList().isEmpty()) {
                        SectionAdapter sectionAdapter = new SectionAdapter(lang, getSuggestionViewType(entry.getType()), this);
                        sectionAdapter.setPaddingRight((int) getResources().getDimension(DimenIds.sectionPadding));
                        getListAdapter().appendAdapter(sectionAdapter);
                        sectionAdapter.setItems(entry.getItemList());
                    }

                }
            }
        }
    }

    private void setSubmitEnabled(boolean enabled) {
        // Toggles the swipe-refresh layout, and does nothing when the holder or the layout is
        // missing.
        if (getHolder() != null && getHolder().getSwipeRefreshLayout() != null) {
            getHolder().getSwipeRefreshLayout().setEnabled(enabled);
        }

    }

    private boolean isNoResultError(VolleyError error) {
        // True when the status is 417 and either adapter is missing or empty. The network response
        // must be non-null. onRequestError ensures this, because reqId can only be 0 when a
        // response and its request exist.
        return (getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0
                || getListAdapter() == null
                || getListAdapter().getItemCount() == 0)
                && error.getNetworkResponse().statusCode == 417;
    }

    @Override
    public void onClick(View v) {
        // Each button gives haptic feedback before its action. Unknown ids go to the base class.
        if (v.getId() == ViewIds.backButton) {
            SearchHelperHolder.instance.performHaptic(getHolder().backButton);
            goBack();
        } else if (v.getId() == ViewIds.searchButton) {
            SearchHelperHolder.instance.performHaptic(getHolder().searchButton);
            onSearchTriggered();
        } else if (v.getId() == ViewIds.clearButton) {
            SearchHelperHolder.instance.performHaptic(getHolder().clearButton);
            clearSearchText();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onRequestError(VolleyError volleyError) {

        // reqId stays -1 when there is no response or request, so such errors reach the base
        // handler but never trigger the fallback.
        int reqId = -1;
        if(volleyError.getNetworkResponse() != null && volleyError.getNetworkResponse().request != null) {
            reqId = volleyError.getNetworkResponse().request.getReqId();
        }
        // Suggestion failures are dropped here, before the base handler, so they never change the
        // screen.
        if (reqId == suggestRequestId) {
            return;
        }
        super.onRequestError(volleyError);
        // The fallback applies only to request id 0 with the no-result 417 condition while the
        // holder exists. The loader is hidden first, then suggestion mode starts.
        if (reqId == 0 && isNoResultError(volleyError) && getHolder() != null) {
            hideLoadingView();
            showSuggestionsOrFallback();
        }
    }

    @Override
    protected void onRequestSuccess(VolleyResponse volleyResponse, Object model) {
        // Suggestion responses are cached, drawn only in suggestion mode, and return early, so the
        // base class never receives them.
        if (model instanceof SearchSuggestion) {
            SearchSuggestion object = (SearchSuggestion) model;
            suggestions = object.getItems();
            if (getHolder() != null && showingSuggestions) {
                showSuggestions(suggestions);
            }
            return;
        }

        if(model instanceof  NEWS) {
            NEWS news = (NEWS) model;
            List<DorlaViaNewsListItem> items = news.getNewsItems();
            if (getHolder() != null) {
                // A non-empty result saves the query to history and shows the results and the ad.
                // An empty result for request id 0 switches to suggestion mode. Both still pass
                // the model to the base class.
                if ((items != null && !items.isEmpty())) {
                    saveRecentSearch();
                    showAdContainer();
                } else if (volleyResponse.networkResponse.request.getReqId() == 0) {
                    showSuggestionsOrFallback();
                }
            }
        }
        super.onRequestSuccess(volleyResponse, model);
    }

    @Override
    protected boolean isRefreshable() {
        // Pull-to-refresh is not offered on this screen.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must include "sectionUrl" and the hint, because the URL template is
        // replaced with the encoded hint right away.
        searchHint = getArguments().getString("arg_key_searchview_hint");

        sectionUrl2 = getArguments().getString("sectionUrl");
        searchUrl = sectionUrl2.replace("<searchTerm>", Uri.encode(searchHint));
        searchMode = getArguments().getString("arg_key_search_mode");
        searchManager =
                ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getSettingsManager();
        // Read later by openDetailContent, which passes it to the detail screen as
        // "is_from_search".
        isFromSearch = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the screen on each resume. The ad preference load calls back into
        // onAdsPrefsLoaded, which can load the footer ad.
        trackScreen("Search-" + searchMode + "-" +  searchHint  + "/list");
        ManagersHub.getInstance(getActivity()).loadAdsPreferences(lang, this);
    }

    @Override
    protected void showEmptyView() {
        // Shows the translated not-found title in the current language and hides the search
        // button, but only when the holder, the activity and the empty view all exist.
        if (getHolder() != null && getActivity() != null) {
            View v = getHolder().emptyView;
            if (v != null) {
                String searchViewHint = ManagersHub.getInstance(getActivity()).getTranslationsById(lang.languageId).getSearchResultsNotFound();
                getHolder().titleView.setTextWithLanguage(searchViewHint, lang.languageId);
                v.setVisibility(View.VISIBLE);
                getHolder().searchButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ad load errors are ignored.
     */
    @Override
    public void onAdsError(String publisherId, VolleyError error) {

    }

    @Override
    public SearchViewHolder getHolder() {
        // The cast holds because createHolder always returns a SearchViewHolder.
        return (SearchViewHolder) super.getHolder();
    }
}
