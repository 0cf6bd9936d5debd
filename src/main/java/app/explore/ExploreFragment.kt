/*
 * Shows an explore screen: a swipe-refreshable list of navigation items loaded as a
 * NavigationFeedModel, with a title, a subtitle, a loader and an error panel. onCreate reads the
 * screen path and an optional section URL from the arguments. While no request URL is known,
 * loadData registers the fragment as a publications listener. onPublicationReady then builds the
 * URL, either from the section URL or from the publication's explore page URL, and requests the
 * feed. Responses replace the adapter's items and show the list. Tapping an item logs an analytics
 * event and opens it through DeeplinkLauncher.
 */
package app.explore

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.android.volley.Request
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.android.volley.VolleyResponse
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.sections.NavigationFeedItem
import com.ixvevel.np.data.model.sections.NavigationFeedModel
import com.ixvevel.np.shared.manager.InterstitialManager
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager
import app.feed.ActivityHelper
import app.feed.DeeplinkLauncher
import app.feed.DmpAnalytics
import app.feed.ImageHelper
import language.LanguageCodes
import app.feed.UrlPlaceholders
import app.fragment.BaseAdFragment2
import app.fragment.BundleArgs
import app.lifecycle2.ActivityStateManager
import network.json.RawJsonPostRequest
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import app.recycler2.RequestRecyclerAdapter
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.embed.TextUtils2

class ExploreFragment : BaseAdFragment2<ExploreFragment.ExploreViewHolder>(), PublicationsManager.PublicationListener {
    /**
     * Read from the arguments with an empty-string default; an empty value makes
     * onPublicationReady fall back to the publication's explore page URL.
     */
    private var sectionUrl: String? = null
    /**
     * Stays null until onPublicationReady resolves it; loadData uses its emptiness to choose
     * between waiting for the publication and requesting the feed.
     */
    private var requestUrl: String? = null
    /**
     * Both a response and becoming visible call trackScreenView, so this flag keeps the screen
     * event to one per visible period; onResumeStateChanged clears it when the screen is hidden.
     */
    private var screenTracked = false
    /**
     * Lazy, so the adapter is first built in initialize(), after readArguments has set langCode;
     * the adapter captures langCode only once, at construction.
     */
    private val adapter: NavigationFeedAdapter by lazy { createAdapter() }

    private var screenPath: String? = null
    /**
     * Replaced by pubLang's language id in readArguments when one is present.
     */
    private var langCode: Int = LanguageCodes.getDefaultCode()

    private fun createAdapter(): NavigationFeedAdapter {
        return NavigationFeedAdapter(langCode)
    }

    /**
     * This bundle goes to DeeplinkLauncher when an item opens, so the next screen receives this
     * screen's path plus the section ad config and the publication language.
     */
    private fun buildScreenBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("screenPath", screenPath)
        BundleArgs.withSectionAd(bundle, adConfig)
        BundleArgs.withPubLang(bundle, pubLang)
        return bundle
    }

    private fun readArguments(args: Bundle?) {
        // With no arguments, screenPath and sectionUrl stay null and langCode keeps the default.
        args ?: return
        screenPath = args.getString("screenPath")
        sectionUrl = args.getString("sectionUrl", "")
        // This must run before the lazy adapter is touched, or the adapter's text views keep the
        // default language.
        pubLang?.languageId?.let { langCode = it }
    }

    private fun initialize() {
        attachAdapter(adapter)
    }

    override fun hasNavigationOverride(): Boolean = false

    override fun getLayoutRes(): Int = ResourceIds.fragmentExplore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments)
        initialize()
    }

    override fun bindViews(fragmentViewHolder: ExploreViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(fragmentViewHolder, savedInstanceState)
        // Pull-to-refresh calls loadData(true), which skips the loader and requests the feed even
        // when items are already shown.
        fragmentViewHolder.swipeRefreshLayout?.setOnRefreshListener { fragmentViewHolder.setRefreshing(true); loadData(true) }
    }

    private fun onResponseReceived(model: NavigationFeedModel) {
        // A response that arrives after the fragment became unavailable is dropped.
        if(isUnavailable) return
        adapter.replaceItems(model.getItems())
        holder?.showContent(true)
        // This covers data arriving after the screen became visible; the screenTracked flag
        // prevents a second event.
        trackScreenView()
    }

    private fun openItem(item: NavigationFeedItem) {
        val bundle = buildScreenBundle()
        AnalyticsEvents.trackExplore(requireContext(), pubLang, item.getDisplayText())
        DeeplinkLauncher.openNavigationItem(requireContext(), item, bundle, pubLang, "ExplorePage")
    }

    override fun onItemClick(position: Int, viewHolder: RecyclerView.ViewHolder, view: View, recyclerView: RecyclerView) {
        // The cast expects the RecyclerView's adapter to be a RequestRecyclerAdapter; obtainRef
        // turns the clicked outer position into an inner adapter and a position within it.
        val ref = (recyclerView.adapter as RequestRecyclerAdapter).obtainRef(position)
        val inner = ref.adapter
        val itemPosition = ref.position
        // Clicks that resolve to any other inner adapter are ignored.
        when(inner) {
            is NavigationFeedAdapter -> {
                ImageHelper.addHapticFeedback(view)
                openItem(inner.getItemAt(itemPosition))
            }
        }
    }

    override fun onConfigLoaded(publicationID: String, languageBundle: TranslationsCache) {
    }

    override fun shouldRetry(response: VolleyResponse<*>?): Boolean = false

    /**
     * The error view is offered only while the list is empty, so a failed refresh keeps the stale
     * items on screen.
     */
    override fun shouldShowErrorView(error: VolleyError): Boolean = !hasItems

    private val hasItems get() = adapter.hasItems()

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    /**
     * The spinner always stops, and the panel becomes visible only with an empty list, but
     * showError still updates its icon and text each time.
     */
    override fun onRequestError(error: VolleyError) {
        super.onRequestError(error)
        holder?.setRefreshing(false)
        if(!hasItems) {
            holder?.showContent(false)
        }
        holder?.showError(error)
    }

    /**
     * After the base loading view, the holder is put into its showContent(false) state, so the
     * list is hidden and the error panel is visible.
     */
    override fun showLoadingView() {
        super.showLoadingView()
        holder?.showContent(false)
    }

    /**
     * Only NavigationFeedModel responses are handled; any other response object is ignored.
     */
    override fun onRequestSuccess(response: VolleyResponse<*>?, responseObject: Any?) {
        when(responseObject) {
            is NavigationFeedModel -> onResponseReceived(responseObject)
        }
    }

    private fun trackScreenView() {
        if(screenTracked) return
        screenTracked = true
        DmpAnalytics.sendScreenEvent(
            activity,
            ScreenTemplate.EXPLORE,
            "Explore Screen",
            PublicationsManager.PubLang.fromPreferences(activity)
        )
    }

    override fun retryRequest(failedRequest: Request<*>): Request<*> {
        return super.retryRequest(failedRequest)
    }

    override fun createHolder(view: View): ExploreViewHolder {
        return ExploreViewHolder(view, ViewIds.exploreRecyclerView)
    }

    /**
     * Becoming visible runs the screen-visible side effects. Becoming hidden clears the flag, so
     * the next visible period sends the screen event again.
     */
    override fun onResumeStateChanged(isVisible: Boolean) {
        super.onResumeStateChanged(isVisible)
        if (isVisible) {
            loadOnVisible()
        } else {
            screenTracked = false
        }
    }

    /**
     * Everything is skipped when the fragment is unavailable; the activity notifications and the
     * interstitial request also need an attached activity.
     */
    private fun loadOnVisible() {
        if(isUnavailable) return
        trackScreenView()
        activity?.let { hostActivity ->
            ActivityStateManager.getInstance(hostActivity).notifyRefresh()
            ActivityHelper.onScreenVisible(hostActivity)
            InterstitialManager.getInstance(hostActivity).showAlwaysInterstitial(adManager, screenName)
        }
    }

    override fun onReadyToFetch() {
        super.onReadyToFetch()
        // append is false here, so the first load shows the loader.
        loadData(false)
    }

    /**
     * There are three cases. With no URL yet, it shows the loader (unless refreshing) and waits
     * for the publication. With a URL and either an empty list or a refresh, it requests the feed.
     * With a URL and items on a plain load, it does nothing.
     */
    private fun loadData(append: Boolean) {
        hideLoadingView()
        if(requestUrl.isNullOrEmpty()) {
            if(!append) holder?.showContent(null)
            // onPublicationReady later sets requestUrl and requests the feed itself.
            ManagersHub.getInstance(activity).registerPublicationsListener(this)
        } else if(!hasItems || append) {
            if(!append) {
                holder?.showContent(null)
            }
            requestFeed(append)
        }
    }

    /**
     * The typed success callback hands the Volley response and the parsed model to onResponse; the
     * fragment itself is passed as the remaining listener argument.
     */
    private fun requestFeed(refresh: Boolean) {
        val request =
            RawJsonPostRequest(NavigationFeedModel::class.java, requestUrl, { response: VolleyResponse<*>, listModel: NavigationFeedModel ->
                onResponse(response, listModel)
            }, this)

        // Only refreshes set the cache type; a first load keeps the request's default.
        if(refresh) {
            request.setCacheType(1)
        }
        sendRequest(request)
    }

    override fun onPublicationReady(pubLang: PublicationsManager.PubLang, publicationBundle: MasterFeedCacheEntry, languageBundle: TranslationsCache) {
        if(isUnavailable) return
        val translations = languageBundle.translations.revampTextModel

        // An empty section URL counts the same as a missing one.
        val reqUrl: String? = sectionUrl?.takeIf { it.isNotEmpty() }
        // An explicit section URL wins over the master feed's explore page URL; placeholders in
        // either are replaced before the URL is stored.
        requestUrl = UrlPlaceholders.replacePlaceholders(requireActivity(), reqUrl ?: publicationBundle.feed.urls.explorePageUrl())

        holder?.titleView?.text = translations.exploreText
        holder?.subtitleView?.text = TextUtils2.formatNow()
        // Requests without the refresh flag and without checking hasItems.
        requestFeed(false)
    }

    override fun onPublicationError(publicationID: String, error: VolleyError) {
        // A publication failure reuses showLoadingView, which ends with the list hidden and the
        // error panel shown.
        showLoadingView()
    }

    override fun onFeedAvailable(publicationID: String, publicationBundle: MasterFeedCacheEntry) {
    }

    /**
     * An inner class, so it can use the fragment's pubLang, navigateBack and getString.
     */
    inner class ExploreViewHolder(fragmentView: View, recyclerViewId: Int) : BaseAdFragment2.AdViewHolder(fragmentView, recyclerViewId) {
        private val loaderView: View? = fragmentView.findViewById(ViewIds.progressLoader)
        val titleView: LanguageFontTextView? = fragmentView.findViewById(ViewIds.exploreTitle)
        val subtitleView: LanguageFontTextView? = fragmentView.findViewById(ViewIds.exploreSubtitle)
        private val swipeRefresh: SwipeRefreshLayout? = fragmentView.findViewById(ViewIds.swipeRefreshLayout)

        private val errorIcon: ImageView? = fragmentView.findViewById(ViewIds.errorImage)
        private val errorText: LanguageFontTextView? = fragmentView.findViewById(ViewIds.errorMessage)
        private val errorActionView: LanguageFontTextView? = fragmentView.findViewById(ViewIds.tryAgain)

        init {
            val backButton = fragmentView.findViewById<View?>(ViewIds.backButton)
            backButton?.setOnClickListener {
                ImageHelper.addHapticFeedback(it)
                navigateBack()
            }

            // The title and error texts follow the publication language, while the subtitle always
            // uses the default language code.
            val lang = pubLang?.languageId ?: LanguageCodes.getDefaultCode()
            titleView?.setLanguage(lang)
            subtitleView?.setLanguage(LanguageCodes.getDefaultCode())
            errorText?.setLanguage(lang)
            errorActionView?.setLanguage(lang)

            // The error panel starts hidden and appears only through showContent(false).
            errorView?.visibility = View.GONE
        }

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            return LinearLayoutManager(rootView.context)
        }

        val swipeRefreshLayout: SwipeRefreshLayout? get() = swipeRefresh

        fun showError(volleyError: VolleyError) {
            // A 404 gets the not-found icon and text, with try-again INVISIBLE so it keeps its
            // layout space. Any other error, including one without a network response, gets the
            // generic message with try-again shown.
            if(volleyError.networkResponse?.statusCode == 404) {
                errorIcon?.setImageResource(DrawableIds.errorNotFound)
                errorText?.text = getString(StringIds.errorNotFoundMessage)
                errorActionView?.visibility = View.INVISIBLE
            } else {
                errorIcon?.setImageResource(DrawableIds.errorGeneric)
                errorText?.text = getString(StringIds.errorGenericMessage)
                errorActionView?.visibility = View.VISIBLE
            }
        }

        // null shows the loader, true the list and false the error view
        fun showContent(show: Boolean?) {
            var recyclerViewVisibility: Int
            var loaderViewVisibility: Int
            var errorViewVisibility: Int

            when(show) {
                true -> {
                    recyclerViewVisibility = View.VISIBLE
                    loaderViewVisibility = View.GONE
                    errorViewVisibility = View.GONE
                    setRefreshing(false)
                }
                false -> {
                    recyclerViewVisibility = View.GONE
                    loaderViewVisibility = View.GONE
                    errorViewVisibility = View.VISIBLE
                    setRefreshing(false)
                }
                else -> {
                    errorViewVisibility = View.GONE
                    recyclerViewVisibility = View.GONE
                    loaderViewVisibility = View.VISIBLE
                }
            }
            contentView?.visibility = recyclerViewVisibility
            loaderView?.visibility = loaderViewVisibility
            errorView?.visibility = errorViewVisibility
        }

        fun setRefreshing(refreshing: Boolean) {
            swipeRefresh?.isRefreshing = refreshing
        }
    }
}
