/*
 * Runs a search screen with a text field above one list that shows recent searches followed by
 * trending keywords. onCreate reads the publication language, language id, translations hub and
 * preference store, and builds the combined adapter; bindViews then registers for preference
 * changes, resets the field, loads the history and wires the listeners. onReadyToFetch either asks
 * the translations hub to load the publication, passing this fragment as listener, or refetches
 * trending keywords; onPublicationReady keeps the master feed and requests the keywords, whose
 * result arrives in onRequestSuccess or onRequestError. Recent searches live in preferences as one
 * pipe-joined string, and every search, typed or tapped, ends in openSearchResults.
 */
package com.ixvevel.np.shared.ui.revamp.view

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvents
import app.ads2.AdManager
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import app.feed.ActivityHelper
import app.feed.AppUtils
import app.feed.DmpAnalytics
import app.feed.SearchHelperHolder
import app.fragment.BundleArgs
import app.lifecycle2.ActivityStateManager
import app.prefs.PreferenceStore2
import app.recycler.BaseRecyclerFragment
import app.recycler2.CompositeAdapter
import app.resources2.ResourceIds
import app.resources2.ViewIds
import brief.RecentSearchAdapter
import brief.TrendingSearchAdapter
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontEditText
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.android.volley.VolleyResponse
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.master.MASTERFEED
import com.ixvevel.np.data.model.others.TrendingKeywordsModel
import com.ixvevel.np.shared.manager.ColombiaAdsManager
import com.ixvevel.np.shared.manager.InterstitialManager
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity
import network.json.RawJsonPostRequest
import news.app.SharedCacheHolder

/**
 * Implements the publication callbacks to receive the master feed and the preference listener to
 * reload search history when its stored string changes.
 */
class NewTrendingSearchFragment : BaseRecyclerFragment<NewTrendingSearchFragment.SearchViewHolder>(),
    PublicationsManager.PublicationsListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created on first use by getSharedManager and then reused for every interstitial request.
     */
    private var sharedManager: AdManager? = null
    /**
     * Stays null until onPublicationReady; onReadyToFetch treats null as meaning the publication
     * still has to be loaded.
     */
    private var publicationBundle: MasterFeedCacheEntry? = null
    /**
     * Supplies the trending and search feed URLs; while it is null, openSearchResults shows a
     * toast instead of opening results.
     */
    private var masterFeed: MASTERFEED? = null

    private var pubLang: PublicationsManager.PubLang? = null
    private var translationsManager: ManagersHub? = null
    private var preferences: PreferenceStore2? = null
    /**
     * Replaced wholesale by each loadRecentSearches; recent item click positions index into this
     * list.
     */
    private var recentSearches: MutableList<String> = ArrayList()
    /**
     * Holds the keywords from the last successful response; while it is empty, onReadyToFetch
     * fetches again.
     */
    private var trendingKeywords: List<String> = emptyList()
    /**
     * Defaults to 1 and is overwritten in onCreate from the stored publication language when there
     * is one.
     */
    private var langId = 1

    /**
     * Both adapters are created lazily with method references, so clicks on their rows come back
     * into this fragment's handlers.
     */
    private val recentSearchAdapter: RecentSearchAdapter by lazy {
        RecentSearchAdapter(::onRecentSearchItemClick, ::onRecentSearchCrossItemClick)
    }

    private val trendingSearchAdapter: TrendingSearchAdapter by lazy {
        TrendingSearchAdapter(::onTrendingSearchItemClick)
    }

    /**
     * Pairs with the registerListener call in bindViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        preferences?.unregisterListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the history key matters, so the list reloads after saveRecentSearches writes it,
        // which is how removals made by the cross button reach the screen.
        if (key != null && key == "key_recent_search_history") {
            loadRecentSearches()
        }
    }

    override fun onConfigLoaded(
        publicationId: String?,
        publicationBundle: TranslationsCache?
    ) {
    }

    override fun onResumeStateChanged(resumed: Boolean) {
        super.onResumeStateChanged(resumed)
        // Runs on every resume, not just the first, so the refresh and interstitial steps repeat
        // each time the screen comes back.
        if (resumed) {
            initSession()
        }
    }

    private fun setupAdapters() {
        val mainAdapter = CompositeAdapter()

        // Append order sets the row order: recent searches come first, trending keywords after
        // them.
        mainAdapter.appendAdapter(recentSearchAdapter)
        mainAdapter.appendAdapter(trendingSearchAdapter)
        attachAdapter(mainAdapter)
    }

    private fun refreshRecentList() {
        recentSearchAdapter.setRecentSearches(recentSearches, langId)
    }

    private fun refreshTrendingList(list: List<String>) {        // Trending Search
        trendingSearchAdapter.setTrendingList(list, langId)
    }

    private fun clearSearchField() {
        resetSearchField()
    }

    private fun saveRecentSearches() {
        // Stored as one pipe-joined string under the same key that loadRecentSearches reads and
        // onSharedPreferenceChanged watches.
        val history = SearchHelperHolder.instance.joinWithPipe(recentSearches)
        preferences?.putString("key_recent_search_history", history)
    }

    private fun loadRecentSearches() {
        val preferences2 = preferences
        // With no preference store the result is null and nothing changes; a missing key gives the
        // empty default, which is passed to splitPipeList.
        val historyString = preferences2?.getString("key_recent_search_history", "")
        historyString?.let {
            recentSearches = SearchHelperHolder.instance.splitPipeList(it)
            refreshRecentList()
        }
    }

    private fun fetchTrendingKeywords() {
        // applyLangId turns a null or empty URL into an empty string, so a feed without a trending
        // URL lands in the else branch and hides the container.
        val trendingTrendingKeywordsFeedUrl = applyLangId(masterFeed?.urls?.trendingKeywords())
        if (!TextUtils.isEmpty(trendingTrendingKeywordsFeedUrl)) {
            // The container stays visible while the request is outstanding and is hidden again in
            // onRequestSuccess or onRequestError.
            holder?.setClearContainerVisible(true)
            val request = RawJsonPostRequest(
                TrendingKeywordsModel::class.java,
                applyLangId(masterFeed?.urls?.trendingKeywords()),
                VolleyResponse.ResponseListener<TrendingKeywordsModel> { response, model ->
                    onResponse(response, model)
                },
                this
            )
            request.setCacheType(1)
            // Goes through the inherited request queue; the response lambda forwards into the
            // inherited onResponse.
            requestQueue.submit(request)
        } else {
            holder?.setClearContainerVisible(false)
        }
    }

    private fun getSharedManager(): AdManager {
        // Elvis with also stores the new manager, so later calls reuse it instead of creating
        // another request.
        return sharedManager
            ?: ColombiaAdsManager.getInstance(activity).createRequest(activity, pubLang).also {
                sharedManager = it
            }
    }

    /**
     * Substitutes the language code for the <langId> token; for example, "feed/<langId>" becomes
     * "feed/3" when the code is 3.
     */
    private fun applyLangId(url: String?): String {
        val id = AppUtils.getLanguageCode(activity)
        if (url == null || url.isEmpty()) {
            return ""
        }
        return url
            .replace("<langId>", "" + id)
    }

    /**
     * Unlike applyLangId, <langId> here becomes the comma-joined selected languages, and
     * <kbLocale> becomes the numeric language id only when handleClientLang is true; with
     * languages "1,3" and id 2, "s?l=<kbLocale>&ids=<langId>" becomes "s?l=2&ids=1,3". Null or
     * empty input yields null.
     */
    private fun buildUrl(url: String?, handleClientLang: Boolean): String? {
        if (url == null || url.isEmpty()) {
            return null
        }
        val lang = AppUtils.getSelectedLangsJoinedDefault(context, ",")

        // Falls back to 1 when the fragment has no activity.
        val languageId =
            activity?.let { AppUtils.getLanguageIdFromInput(it) } ?: 1
        return url
            .replace(
                "<kbLocale>",
                if (handleClientLang) languageId.toString() + "" else "<kbLocale>"
            )
            .replace("<langId>", lang)
    }

    fun sendAnalytics(analyticsText: String) {
        DmpAnalytics.sendScreenEvent(
            activity, ScreenTemplate.from("Search"), analyticsText,
            pubLang
        )
    }

    private fun initSession() {
        val a: FragmentActivity? = activity
        // Nothing happens while detached; otherwise the refresh, helper update and interstitial
        // run in that order, the last using the cached ad manager.
        if (a != null) {
            ActivityStateManager.getInstance(a).notifyRefresh()
            ActivityHelper.update(a)
            InterstitialManager.getInstance(a).showAlwaysInterstitial(
                getSharedManager(),
                getScreenName()
            )
        }
    }

    private fun updateClearVisibility(s: CharSequence?) {
        // The clear button is shown only while the field holds at least one character.
        holder?.clearButton?.visibility =
            if (s != null && s.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun resetSearchField() {
        // Returns early when the view holder or its edit text is missing.
        val et = holder?.searchEditText ?: return
        et.setTextWithLanguage("", langId)
        // The hint falls back to an empty string when no translation or hint text exists for the
        // current language.
        var hint = ""
        val translations = translationsManager?.getTranslationsById(langId)?.revampTextModel
        val searchHint = translations?.searchViewHint
        searchHint?.let {
            hint = it
        }
        et.hint = hint
    }

    private fun onTrendingSearchItemClick(position: Int) {
        // getOrNull turns a position beyond the list into null, so such clicks are ignored.
        val keyword = trendingKeywords.getOrNull(position)
        if (keyword != null) {
            openSearchResults(keyword, "search_trending_mode")
        }
    }

    private fun onRecentSearchItemClick(position: Int) {
        val keyword = recentSearches.getOrNull(position)
        if (keyword != null) {
            openSearchResults(keyword, "search_keyword_mode")
        }
    }

    private fun performSearch(query: String?) {
        // Blank queries never search; the toast appears only if a translated message exists.
        if (query.isNullOrBlank()) {
            val message = translationsManager?.getTranslationsById(langId)?.toastTypeASearch
            if (message != null) {
                AppUtils.showShortToast(context, message)
            }
            return
        }
        // The query is embedded in both analytics labels before results open in keyword mode.
        sendAnalytics("Search-Keyword-$query")
        AnalyticsEvents.trackEvent(context, pubLang, "Tap", "searchquery-$query")
        openSearchResults(query, "search_keyword_mode")
    }

    private fun setupListeners() {
        holder?.backButton?.setOnClickListener { _: View? ->
            holder?.backButton?.let { SearchHelperHolder.instance.performHaptic(it) }
            navigateBack()
        }
        holder?.searchEditText?.apply {
            setOnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (!hasFocus) {
                    AppUtils.hideKeyboard(view)
                }
            }
            setOnEditorActionListener { _, actionId, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(this.text.toString())
                    return@setOnEditorActionListener true
                }
                false
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Updated on each text change, so the clear button tracks typing.
                    updateClearVisibility(s)
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
        holder?.clearButton?.setOnClickListener { _: View? ->
            holder?.clearButton?.let { SearchHelperHolder.instance.performHaptic(it) }
            // Resets the text and reloads the hint from translations.
            clearSearchField()
        }
    }

    private fun openSearchResults(query: String, entryPoint: String?) {
        // The search feed URL comes from the master feed, so results cannot open before the
        // publication has loaded.
        if (masterFeed == null) {
            AppUtils.showShortToast(activity, "Unable to load search results now.")
            return
        }
        // Uses the translated section title unless it is missing or empty, in which case the
        // English "Search" is used.
        val sectionName =
            translationsManager?.getTranslationsById(langId)?.revampTextModel?.search
                ?.takeIf { it.isNotEmpty() }
                ?: "Search"
        val b = Bundle()
        b.putBoolean("isFromHome", false)
        b.putBoolean("isFromMainHome", false)
        b.putString("sectionName", sectionName)
        b.putString("sectionNameEng", "Search")
        b.putString("sectionID", "Search-01")
        b.putString("sectionAdCde", "Search-01")
        b.putString("arg_key_search_mode", entryPoint)
        b.putBoolean("is_from_search", true)
        // The hint argument is set only for a non-empty query.
        if (query.isNotEmpty()) {
            b.putString("arg_key_searchview_hint", query)
        }
        b.putString("sectionUrl", buildUrl(masterFeed?.urls?.searchFeed(), true))
        // Keeps a caller-provided screenPath if non-empty, otherwise uses this screen's name,
        // "Trending".
        b.putString("screenPath", arguments?.getString("screenPath").takeIf { !it.isNullOrEmpty() } ?: getScreenName())
        BundleArgs.withPubLang(b, pubLang)
        FragmentContentActivity.start(activity, b, "listing_search", 0)
    }

    private fun onRecentSearchCrossItemClick(position: Int, removeAll: Boolean) {
        // Changes only the in-memory list and saved history; the adapter refreshes when the
        // preference listener reloads it.
        if (removeAll) {
            recentSearches.clear()
            saveRecentSearches()
        } else {
            // Out-of-range positions are ignored, so nothing is removed or saved.
            if (position >= 0 && position < recentSearches.size) {
                recentSearches.removeAt(position)
                saveRecentSearches()
            }
        }
    }

    override fun onPublicationReady(
        pubLang: PublicationsManager.PubLang?,
        publicationBundle: MasterFeedCacheEntry?,
        translations: TranslationsCache?
    ) {
        // Skips all work when isUnavailable reports true.
        if (isUnavailable()) return

        this.publicationBundle = publicationBundle
        masterFeed = publicationBundle?.feed
        fetchTrendingKeywords()
    }

    override fun getScreenName(): String {
        return "Trending"
    }

    override fun getLayoutRes(): Int {
        return ResourceIds.fragmentTrendingSearch
    }

    override fun createHolder(view: View): SearchViewHolder {
        // Binds the recycler view by its resource id through the base holder.
        return SearchViewHolder(view, ViewIds.recyclerView)
    }

    /**
     * Every view lookup is nullable, so callers reach these views through safe calls.
     */
    class SearchViewHolder(fragmentView: View, recyclerViewId: Int) :
        BaseRecyclerFragment.BaseRecyclerHolder(fragmentView, recyclerViewId) {
        private val clearContainer: View? = fragmentView.findViewById(ViewIds.clearContainer)
        val backButton: ImageView? = fragmentView.findViewById(ViewIds.backButton)
        val searchEditText: LanguageFontEditText? = fragmentView.findViewById(ViewIds.searchEditText)
        val clearButton: ImageView? = fragmentView.findViewById(ViewIds.clearButton)

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            // Rows are laid out in a single vertical list.
            return LinearLayoutManager(rootView.context)
        }

        fun setClearContainerVisible(visible: Boolean) {
            clearContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lang = PublicationsManager.PubLang.fromPreferences(activity)
        pubLang = lang
        // With no stored publication language, both pubLang and langId fall back, the id to 1.
        langId = lang?.languageId ?: 1
        translationsManager = ManagersHub.getInstance(activity)
        preferences = SharedCacheHolder.createTracker(context)
        // Adapters are attached in onCreate, before bindViews wires the text field.
        initAdapters()
    }

    private fun initAdapters() {
        setupAdapters()
    }

    override fun bindViews(vh: SearchViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(vh, savedInstanceState)
        // Registers before loading history so later writes to the key trigger a reload.
        preferences?.registerListener(this)
        resetSearchField()
        loadRecentSearches()
        setupListeners()
    }

    override fun onPublicationError(publicationID: String?, e: VolleyError) {
        // A publication load failure hides the container shown in onReadyToFetch.
        holder?.setClearContainerVisible(false)
    }

    override fun onItemClick(
        vId: Int,
        itemViewHolder: RecyclerView.ViewHolder,
        item: View,
        parent: RecyclerView
    ) {

    }

    override fun onReadyToFetch() {
        super.onReadyToFetch()
        // The base loading view is hidden at once; only the clear container marks outstanding work
        // here.
        hideLoadingView()
        // Without a publication, the full publication is requested; with one but no keywords yet,
        // only the keywords are fetched again.
        if (publicationBundle == null) {
            if (translationsManager == null) {
                translationsManager = ManagersHub.getInstance(activity)
            }
            // The container stays visible until onRequestSuccess, onRequestError or
            // onPublicationError hides it, or until fetchTrendingKeywords finds no trending URL.
            holder.setClearContainerVisible(true)
            translationsManager?.loadPublicationFull(pubLang, this, true)
        } else if (trendingKeywords.isEmpty()) {
            fetchTrendingKeywords()
        }
    }

    override fun onRequestSuccess(response: VolleyResponse<*>, responseObject: Any?) {
        super.onRequestSuccess(response, responseObject)
        // Hidden on every success, whatever type the response object has.
        holder?.setClearContainerVisible(false)

        // Only a TrendingKeywordsModel replaces the stored keywords and refreshes the trending
        // rows.
        if (responseObject != null && responseObject is TrendingKeywordsModel) {
            trendingKeywords = responseObject.keywords
            refreshTrendingList(trendingKeywords)
        }
    }

    override fun onFeedAvailable(publicationID: String?, publicationBundle: MasterFeedCacheEntry?) {
    }

    override fun shouldShowErrorView(e: VolleyError?): Boolean {
        // Returning false means request errors never bring up the base error view.
        return false
    }

    override fun onRequestError(volleyError: VolleyError) {
        super.onRequestError(volleyError)
        // Hides the container after a failed keyword request, just as a success would.
        holder?.setClearContainerVisible(false)
    }
}
