/*
 * Shows a horizontal strip of a publication's sections and places the selected section's fragment
 * in a container below it. Loading starts in onReadyToFetch. With no publication bundle held, the
 * full publication is requested and onPublicationReady continues the flow. Once a bundle exists,
 * curate mode first fetches the curated item list and filters it by the comma-separated ids stored
 * under "curateItemSelected"; otherwise the section list is fetched straight from pagerSectionUrl.
 * Both responses reach onRequestSuccess, which dispatches on result type; the section result is
 * cached, fills the adapter and shows the first section, while errors show an error view only when
 * no sections are held.
 */
package newhome

import brief.SectionAdapter
import app.ads2.AdTarget
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.BundleArgs
import app.recycler.BaseFragment
import cache.SectionsCache
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.android.volley.NetworkResponse
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.android.volley.VolleyResponse
import com.ixvevel.np.core.application.ComponentHolder
import com.ixvevel.np.core.widget.NPIntermediateProgressBar
import com.ixvevel.np.data.model.revamp.CurateItemModel
import com.ixvevel.np.data.model.revamp.CurateListModel
import com.ixvevel.np.data.model.sections.ALLSECTION
import com.ixvevel.np.data.model.sections.SECTION
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment
import app.home3.PublicationConfigApplier
import news.params.FragmentRequestParams
import news.params.LaunchFragmentDetail
import app.logging2.RemoteLogger
import app.garvomex.NacsFeedManager
import network.json.RawJsonPostRequest
import app.dialog.NewsletterManager
import news.app.SharedCacheHolder
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import resources.R
import app.sections2.SectionArgsFactory
import app.prefs.PreferenceStore2
import app.feed.AppUtils
import app.feed.DeeplinkLauncher
import app.feed.ImageHelper
import app.feed.SearchHelperHolder
import app.feed.UrlPlaceholders
import java.net.HttpURLConnection

/**
 * Receives publication callbacks from ManagersHub.loadPublicationFull and preference-change
 * callbacks from the preference store; the preference listener is registered in bindViews and
 * removed in onDestroy.
 */
class NewHomeSectionFragment : BaseFragment<NewHomeSectionFragment.SectionViewHolder>(), PublicationsManager.PublicationsListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var rootFeedManager: ManagersHub
    private var sectionsLoaded = false
    /**
     * Last successful section response; it stays null until the first success, and while it is
     * null loadSections fetches again even without forceLoad.
     */
    private var allSection: ALLSECTION? = null
    private lateinit var sectionAdapter: SectionAdapter
    private var pubLang: PublicationsManager.PubLang? = null
    /**
     * Read from the arguments in readArguments; becomes an empty string when the arguments or the
     * key are missing.
     */
    private var pagerSectionUrl: String? = null
    private var screenSection: AdTarget? = null
    /**
     * Stays -1 only when there are no arguments; a bundle that lacks the key gives 0 through
     * Bundle.getInt.
     */
    private var sectionType: Int = -1
    private var preferences: PreferenceStore2? = null
    /**
     * Curated sections keyed by uid, in the order of the curated feed response; createModel
     * attaches them to the section response in curate mode, and onDestroy clears them.
     */
    private var sections = LinkedHashMap<String, SECTION>()
    /**
     * Set by onPublicationError and cleared by updateViews after a successful section load.
     */
    private var isFdnError = false
    /**
     * Set only while it is still null in onPublicationReady; whether it is null decides if
     * loadSections requests the publication or fetches sections directly.
     */
    private var mPublicationBundle: MasterFeedCacheEntry? = null

    /**
     * Looks up the views of nphome_section_frag once; the fragment reaches them through
     * getHolder().
     */
    class SectionViewHolder(fragmentView: View) : BaseFragment.BaseHolder(fragmentView) {
        private var homeMenu: AppCompatImageView = fragmentView.findViewById(R.id.home_menu)

        private val progressBar: NPIntermediateProgressBar = fragmentView.findViewById(R.id.progress_bar)

        private var sectionList: RecyclerView = fragmentView.findViewById(R.id.section_list)

        private var sectionContainer: FrameLayout = fragmentView.findViewById(R.id.section_frame)

        private val errorImage: ImageView = fragmentView.findViewById(R.id.error_view_img)

        private val errorTitle: LanguageFontTextView = fragmentView.findViewById(R.id.error_view_text)

        private val errorSubtitle: LanguageFontTextView = fragmentView.findViewById(R.id.error_view_smalltxt)

        private val retryButton: LanguageFontTextView = fragmentView.findViewById(R.id.error_btn_retry)

        init {
            // The section strip scrolls sideways and is not reversed.
            sectionList.setLayoutManager(LinearLayoutManager(sectionList.context, LinearLayoutManager.HORIZONTAL, false))
            // The base loading view is hidden here; loading progress is shown through this
            // holder's progressBar in showProgress instead.
            getLoadingView()?.setVisibility(View.GONE)

            errorTitle.setLanguage(1)
            errorSubtitle.setLanguage(1)
            retryButton.setLanguage(1)
        }

        fun getHomeMenu(): AppCompatImageView {
            return this.homeMenu
        }

        fun getSectionList(): RecyclerView {
            return this.sectionList
        }

        fun getRetryButton(): LanguageFontTextView {
            return this.retryButton
        }

        /**
         * Picks the error image and text from the status code. For example, status 404 gives the
         * no-data image with the subtitle hidden, while status 500, a missing networkResponse or a
         * null error gives the no-network image with the subtitle shown.
         */
        fun showError(errorResponse: VolleyError?) {
            showProgress(false)
            if (errorResponse != null) {
                val response: NetworkResponse? = errorResponse.networkResponse
                // A 404 status means the feed has no data, so it gets the "no data"
                // image and the subtitle is hidden. INVISIBLE keeps its layout space. A null error
                // or any other status falls through to the generic error.
                if (response != null && response.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                    errorImage.setImageResource(R.drawable.no_article_found)
                    errorTitle.setText(
                        getRootView().getContext().getString(R.string.new_error_no_data_available)
                    )
                    errorSubtitle.setVisibility(View.INVISIBLE)
                    return
                }
            }

            errorImage.setImageResource(R.drawable.ic_no_net_big)
            errorTitle.setText(getRootView().getContext().getString(R.string.new_error_something_went_wrong))
            errorSubtitle.setVisibility(View.VISIBLE)
        }

        fun showProgress(visible: Boolean) {
            // GONE also frees the layout space the bar takes.
            this.progressBar.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Keeps the first bundle it receives; later calls, once both the bundle and allSection are
     * set, reuse the stored bundle but still reload sections.
     */
    override fun onPublicationReady(
        lang: PublicationsManager.PubLang?,
        bundle: MasterFeedCacheEntry?,
        langData: TranslationsCache?
    ) {
        if (this.mPublicationBundle == null || this.allSection == null) {
            val activity: FragmentActivity? = getActivity()
            // With no activity attached and no bundle stored, the call returns before loading, so
            // nothing is fetched until a retry or a later onReadyToFetch.
            if (activity == null) {
                return
            }
            this.mPublicationBundle = bundle
        }
        loadSectionsWithPublicationBundle()
    }

    /**
     * Has three outcomes: with no bundle it requests the publication; with a bundle but no
     * sections, or with forceLoad, it fetches sections; with a bundle and sections already loaded
     * and forceLoad false, it does nothing.
     */
    private fun loadSections(forceLoad: Boolean) {
        if (this.mPublicationBundle == null) {
            if (!this::rootFeedManager.isInitialized) {
                this.rootFeedManager = ManagersHub.getInstance(getActivity())
            }
            getHolder().showProgress(true)
            // This fragment is passed as the listener, so the result arrives in onPublicationReady
            // or onPublicationError.
            this.rootFeedManager.loadPublicationFull(this.pubLang, this, true)
        } else if (this.allSection == null || forceLoad) {
            loadSectionsWithPublicationBundle()
        }
    }

    private fun loadSectionsWithPublicationBundle() {
        if (isCurateMode()) {
            // The non-null assertion holds because isCurateMode has already checked
            // mPublicationBundle.
            fetchCuratedItems(mPublicationBundle!!)
        } else {
            fetchAllSections()
        }
    }

    /**
     * All three conditions must hold; for example, the curated section type with an empty
     * selection string falls back to fetching the plain section list.
     */
    private fun isCurateMode(): Boolean {
        return sectionType == 26
                && !getSelectedCurateItems().isEmpty()
                && mPublicationBundle != null
    }

    private fun isCurateType(): Boolean {
        return sectionType == 26
    }

    /**
     * The success listener hands the response to onResponse; the error listener first hands it to
     * onErrorResponse, then shows the error view and sets sectionsLoaded when an activity is
     * attached and shouldShowErrorView allows it.
     */
    private fun fetchAllSections() {
        val sectionsRequest = object : RawJsonPostRequest<ALLSECTION>(
            ALLSECTION::class.java,
            pagerSectionUrl,
            VolleyResponse.ResponseListener<ALLSECTION> { response, result ->
                onResponse(response, result)
            },
            VolleyResponse.ErrorListener { error ->
                onErrorResponse(error)
                if (activity != null && shouldShowErrorView(error)) {
                    showError()
                    markSectionsLoaded()
                }
            }
        ) {
            // Attaches the selected curated sections to the parsed section list
            override fun createModel(): ALLSECTION {
                val model = super.createModel()
                // Outside curate mode an empty map is attached, so curated entries left in
                // sections are not added to a plain section list.
                if (isCurateMode()) {
                    model.setExtraSections(sections)
                } else {
                    model.setExtraSections(LinkedHashMap())
                }
                return model!!
            }
        }
        sendRequest(sectionsRequest)
    }

    /**
     * The URL comes from the feed's curatedItemsUrl with placeholders replaced for this context;
     * on failure the error is logged and the plain section fetch runs instead, so the strip still
     * loads.
     */
    private fun fetchCuratedItems(bundle: MasterFeedCacheEntry) {
        val context = requireContext()
        val curateRequest = RawJsonPostRequest(
            CurateListModel::class.java,
            UrlPlaceholders.replacePlaceholders(
                context, bundle.feed.urls.curatedItemsUrl()
            ),
            { response, result ->
                onResponse(response, result)
            },
            {
                RemoteLogger.debug(
                    "NewHomeSectionFragment",
                    "failed to load curated feed items"
                )
                fetchAllSections()
            }
        )
        sendRequest(curateRequest)
    }

    private fun getSelectedCurateItems(): String {
        // Gives an empty string when the store is null or the key is missing, which turns curate
        // mode off.
        return preferences?.getString("curateItemSelected", "") ?: ""
    }

    /**
     * Builds request params from the section, language, screen path and ad target;
     * SectionArgsFactory turns them into a fragment name and bundle, and the component store
     * builds the fragment. A null result makes showSection do nothing.
     */
    private fun createSectionFragment(section: SECTION): BaseFragment<*>? {
        val opts = FragmentRequestParams(
            section.type,
            section,
            pubLang,
            "",
            getScreenpath(section),
            screenSection
        )

        val holderOpts: LaunchFragmentDetail = SectionArgsFactory.createArguments(opts)

        val store = ComponentHolder.fromContext(activity).getStore()
        return store.createFragment(
            holderOpts.fragmentName,
            holderOpts.bundle
        )
    }

    private fun getScreenpath(section: SECTION): String {
        // For example, screenPath "home" and section "Top" give "home/Top"; without the argument
        // the result is "/Top".
        return (this.getArguments()?.getString("screenPath") ?: "") + "/" + section.sectionName
    }

    override fun bindViews(holder: SectionViewHolder, savedInstanceState: Bundle?) {
        // The adapter is built before the listeners; the preference listener is registered last,
        // once the views it reloads exist.
        super.bindViews(holder, savedInstanceState)
        setupSectionList()
        setupClickListeners()
        registerPreferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before views are bound, so pubLang and sectionType are set by the
        // time setupSectionList and the listeners run.
        readArguments()
        this.rootFeedManager = ManagersHub.getInstance(getActivity())
        this.preferences = SharedCacheHolder.createTracker(getContext())
    }

    private fun readArguments() {
        val args: Bundle? = getArguments()
        this.pagerSectionUrl = if (args != null) args.getString("pagerSectionUrl") ?: "" else ""
        this.pubLang = BundleArgs.readPubLang(args)
        this.screenSection = BundleArgs.readSectionAd(args)
        this.sectionType = if (args != null) args.getInt("sectionType") else -1
    }

    private fun setupSectionList() {
        if (this.pubLang == null) {
            // Falls back to the stored publication language when the arguments carried none, so
            // the non-null assertion below holds.
            this.pubLang = PublicationsManager.PubLang.fromPreferences(getContext())
        }
        // A tap scrolls the strip to the tapped index and swaps in that section's fragment.
        this.sectionAdapter = SectionAdapter(pubLang!!) { index, item ->
            getHolder().getSectionList().smoothScrollToPosition(index)
            showSection(item)
        }

        getHolder().getSectionList().setAdapter(this.sectionAdapter)
    }

    private fun setupClickListeners() {
        getHolder().getHomeMenu().setOnClickListener(View.OnClickListener { hh: View? ->
            SearchHelperHolder.instance.performHaptic(hh!!)
            // The home menu button opens the curated item screen through a deeplink.
            DeeplinkLauncher.openCuratedItem(hh.getContext())
        })

        getHolder().getRetryButton().setOnClickListener(View.OnClickListener { rr: View? ->
            SearchHelperHolder.instance.performHaptic(rr!!)
            onRetryClick()
        })
    }

    /**
     * Without a bundle the retry restarts from the publication request; with one it goes straight
     * to the section or curated fetch.
     */
    private fun onRetryClick() {
        if (mPublicationBundle == null) {
            onReadyToFetch()
        } else {
            loadSectionsWithPublicationBundle()
        }
    }

    override fun onRequestSuccess(response: VolleyResponse<*>, result: Any?) {
        super.onRequestSuccess(response, result)
        // Result types other than these two are ignored.
        when (result) {
            is ALLSECTION -> {
                onSectionsLoaded(result)
            }

            is CurateListModel -> {
                onCurateItemsLoaded(result)
            }
        }
    }

    private fun onCurateItemsLoaded(response: CurateListModel) {
        // The curated map is replaced before the section fetch, so createModel attaches the new
        // selection to the next response.
        sections = filterSelectedItems(response.items)
        fetchAllSections()
    }

    private fun onSectionsLoaded(result: ALLSECTION) {
        // Checked before the result is stored; the deferred callback checks again, since the
        // fragment may have become unavailable while waiting.
        if (this.isUnavailable()) return
        allSection = result

        // Inside the EU the views update at once; elsewhere they wait until NacsFeedManager
        // reports it is ready.
        if (AppUtils.isInEu(activity)) {
            updateViews(result, pubLang)
        } else {
            val manager: NacsFeedManager = NacsFeedManager.getInstance(getActivity())
            if (manager.isReady()) {
                updateViews(result, pubLang)
            } else {
                manager.runWhenReady {
                    if (this.isUnavailable()) return@runWhenReady
                    updateViews(result, pubLang)
                }
            }
        }
    }

    override fun onRequestError(error: VolleyError?) {
        super.onRequestError(error)
        // Called without an error, so the holder shows the generic error unless sections are
        // already held.
        showError()
    }

    private fun markSectionsLoaded() {
        if (!sectionsLoaded) {
            sectionsLoaded = true
        }
    }

    private fun hasSections(): Boolean {
        // True only when a response is stored and its section map holds at least one entry.
        return allSection != null && allSection?.getSections() != null && allSection?.sections?.isNotEmpty() == true
    }

    private fun showError(error: VolleyError? = null) {
        // With sections held, only the loading view is hidden and the shown sections stay.
        if (hasSections()) {
            hideLoadingView()
        } else {
            getHolder()?.showError(error)
            showLoadingView()
        }
    }

    override fun createHolder(fragmentView: View): SectionViewHolder {
        return SectionViewHolder(fragmentView)
    }

    override fun getLayoutRes(): Int {
        return R.layout.nphome_section_frag
    }

    override fun shouldRetry(response: VolleyResponse<*>?): Boolean {
        return false
    }

    override fun shouldShowErrorView(error: VolleyError?): Boolean {
        // Once sections are held, later request errors never switch to the error view.
        return if (hasSections()) false else super.shouldShowErrorView(error)
    }

    override fun onReadyToFetch() {
        super.onReadyToFetch()
        loadSections(false)
    }

    // Returns true when a section other than the first was selected and the first one is shown again
    fun restoreSections(): Boolean {
        // The adapter exists only after bindViews, so an earlier call returns false.
        if (this::sectionAdapter.isInitialized) {
            if (sectionAdapter.getSelectedPosition() > 0) {
                scrollToFirstSection()
                return true
            }
        }
        return false
    }

    private fun scrollToFirstSection() {
        if (hasSections() && this::sectionAdapter.isInitialized) {
            // Shows the first section and scrolls the strip to it, then marks position 0 as
            // selected in the adapter 200 ms later through postDelayed on the list.
            allSection?.getSections()?.values?.toList()?.let { sectionList ->
                showSection(sectionList[0])
                getHolder().getSectionList().smoothScrollToPosition(0)
                getHolder().getSectionList().postDelayed({ scrollAdapterTo(0) }, 200L)
            }
        }
    }

    private fun scrollAdapterTo(position: Int) {
        sectionAdapter.selectPosition(position)
    }

    private fun showSection(section: SECTION) {
        // The new fragment replaces the one in section_frame and is tagged with the section name.
        val newFragment = createSectionFragment(section)
        if (newFragment != null) {
            val transaction =
                getChildFragmentManager().beginTransaction()
                    .setTransition(4097)
                    .replace(R.id.section_frame, newFragment, section.sectionName)
            // commitAllowingStateLoss lets the swap happen even after the activity has saved its
            // state, at the cost of losing that change if the state is restored.
            transaction.commitAllowingStateLoss()
            val newsController =
                ImageHelper.findSupportFragment(getActivity())
            // The parent bottom-navigation fragment, when found, is told which section and
            // fragment are now shown.
            if (newsController is NewHomeBottomNavFragment) {
                newsController.onSectionLoaded(section, newFragment)
            }
        }
    }

    /**
     * Clears loading and error state, caches the response, applies the language and fills the
     * strip, in that order.
     */
    private fun updateViews(result: ALLSECTION, lang: PublicationsManager.PubLang?) {
        hideLoadingView()
        getHolder().showProgress(false)
        isFdnError = false

        SectionsCache.saveSections(activity, result)

        saveLanguage(lang)
        populateSections(result)

        // The newsletter steps run only when a bundle is held, and the reminder check runs only
        // when the showLearnnewsPopUp resource is true.
        mPublicationBundle?.let { masterFeedCacheEntry ->
            if (this.getResources().getBoolean(R.bool.showLearnnewsPopUp)) {
                NewsletterManager(
                    activity,
                    masterFeedCacheEntry.getFeedUrl(),
                    masterFeedCacheEntry.getFeed()?.getUrls(),
                    lang
                ).checkSubscriptionReminder()
            }
            AppUtils.subscribeToNewsletter(
                activity, getRequestQueue(),
                masterFeedCacheEntry.getFeed().getPubConfig().getWidgetInfo()
            )
        }
    }

    /**
     * For example, with position 3 selected before, the list is first cleared, then resubmitted,
     * position 0 selected, its fragment shown and the strip scrolled back to 0. With position 0
     * before, the list is submitted directly with no scroll, and an empty list changes nothing.
     */
    private fun populateSections(result: ALLSECTION) {
        if (this::sectionAdapter.isInitialized) {
            val sectionList = result.sections.values.toList()
            val previousPosition = sectionAdapter.getSelectedPosition()
            if (sectionList.isNotEmpty()) {
                if (previousPosition > 0) {
                    sectionAdapter.submitList(null)
                }
                sectionAdapter.submitList(sectionList)
                showSectionContainer()
                sectionAdapter.selectPosition(0)
                showSection(sectionList[0])
                if (previousPosition > 0) {
                    getHolder().getSectionList().smoothScrollToPosition(0)
                }
            }
        }
    }

    private fun showSectionContainer() {
        // The home menu is shown only when the fragment is added, a bundle and sections are held,
        // a holder exists and the section type is the curated one.
        if (isAdded && mPublicationBundle != null && allSection != null && getHolder() != null && isCurateType()) {
            getHolder().getHomeMenu().setVisibility(View.VISIBLE)
        }
    }

    private fun saveLanguage(lang: PublicationsManager.PubLang?) {
        // With a null language, neither the publication config nor the TTS flag is refreshed.
        if (lang != null) {
            PublicationConfigApplier.refreshPublication(
                activity,
                lang.code,
                lang,
                this.requestQueue
            )
            PublicationConfigApplier.saveTtsFlag(activity, lang.code, lang)
        }
    }

    override fun onPublicationError(pubId: String?, error: VolleyError?) {
        // The flag is set and the error is shown. updateViews clears the flag on the next successful load.
        isFdnError = true
        showError(error)
    }

    /**
     * For example, the stored value "a, b" splits and trims to ids a and b. Matching items keep
     * the curated feed's order, not the selection order, and an empty selection returns an empty
     * map.
     */
    private fun filterSelectedItems(itemList: ArrayList<CurateItemModel>): LinkedHashMap<String, SECTION> {
        val selectedItems = getSelectedCurateItems()
        val filteredSections = LinkedHashMap<String, SECTION>()
        if (selectedItems.isNotEmpty()) {
            val selectedIds = selectedItems.split(",")
                .map { it.trim() }
                .toTypedArray()
            itemList.filter { item ->
                item.uid in selectedIds
            }.forEach { item ->
                val section = SECTION().apply {
                    uid = item.uid
                    type = item.type
                    sectionUrl = item.defaultUrl ?: ""
                    sectionName = item.title
                    sectionNameEnglish = item.titleEng
                }
                // A repeated uid overwrites the earlier entry's value but keeps its original
                // position in the map.
                filteredSections[section.uid] = section
            }
        }
        return filteredSections
    }

    override fun onSharedPreferenceChanged(
        sharedPref: SharedPreferences?,
        key: String?
    ) {
        // Only changes to the curated selection reload, and only for the curated section type;
        // forceLoad makes the reload happen even when sections are already shown.
        if (key == "curateItemSelected" && sectionType == 26) {
            loadSections(true)
        }
    }

    override fun onDestroy() {
        // The listener is removed before the curated map is cleared, so a late preference change
        // cannot start a reload during teardown.
        unregisterPrefsListener()
        sections.clear()
        super.onDestroy()
    }

    private fun registerPreferences() {
        preferences?.registerListener(this)
    }

    private fun unregisterPrefsListener() {
        preferences?.unregisterListener(this)
    }

    /**
     * These publication callbacks take no action here; loading continues only through
     * onPublicationReady and onPublicationError.
     */
    override fun onConfigLoaded(
        publicationID: String?,
        languageBundle: TranslationsCache?
    ) = Unit

    override fun onFeedAvailable(
        publicationID: String,
        publicationBundle: MasterFeedCacheEntry
    ) = Unit
}
