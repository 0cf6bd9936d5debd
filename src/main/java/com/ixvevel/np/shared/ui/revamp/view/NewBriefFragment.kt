/*
 * Shows a section's news briefs as swipeable cards in a ViewPager2, loading the publication
 * configuration first and the section feed after it. onReadyToFetch calls loadData: without a
 * publicationBundle it asks ManagersHub for the full publication, and onPublicationReady stores
 * the master feed, rebuilds the BriefAdapter and calls loadFeed. The feed response reaches
 * onRequestSuccess, which keeps the NEWS object and submits its items to the adapter. Page
 * selection and becoming visible both go through openBriefItem, which skips repeats via
 * lastPosition, sends analytics, counts briefs for the parent bottom-nav fragment and may show an
 * interstitial. Every failure path ends in handleLoadError, which shows the error view only while
 * no items are loaded.
 */
package com.ixvevel.np.shared.ui.revamp.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import brief.BriefAdapter
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.android.volley.ImageUrl
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.android.volley.VolleyResponse
import com.ixvevel.np.core.widget.NPIntermediateProgressBar
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.common.GenericDetailItem
import com.ixvevel.np.data.model.common.GenericListItem
import com.ixvevel.np.data.model.master.MASTERFEED
import com.ixvevel.np.data.model.news.NEWS
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem
import com.ixvevel.np.data.model.sections.SECTION
import com.ixvevel.np.shared.manager.InterstitialManager
import com.ixvevel.np.shared.manager.NativeUrlManager
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo
import com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment
import dialog.FormatPickerDialog
import analytics.AnalyticsEvents
import app.fragment.BaseAdFragment
import app.fragment.BundleArgs
import app.embed.TextUtils2
import app.embed.UrlHelper
import app.home.ObjectHandoffHolder
import network.json.RawJsonPostRequest
import app.ui.pager.CardPagerTransformer
import news.params.BriefAdapterRequestParams
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.feed.ActivityHelper
import app.feed.AppUtils
import app.feed.DeeplinkLauncher
import app.feed.DmpAnalytics
import app.feed.ImageHelper

/**
 * Registered as a PublicationsListener through loadPublicationFull; onPublicationReady and
 * onPublicationError decide whether the first feed request runs.
 */
class NewBriefFragment : BaseAdFragment<NewBriefFragment.BriefViewHolder>(), PublicationsManager.PublicationsListener {

    // ————— Publication / Master / Feed —————
    private var publicationBundle: MasterFeedCacheEntry? = null
    /**
     * Source of the feed URLs, the ad wait time and the backfill flag; while null,
     * getAdapterRequestParams falls back to 0L and false.
     */
    private var masterFeed: MASTERFEED? = null

    // ————— UI —————
    private lateinit var briefAdapter: BriefAdapter

    // ————— Data —————
    private var news: NEWS? = null

    // ————— Managers —————
    private var repository: ManagersHub? = null

    // ————— Section info —————
    private var sectionUri: Uri? = null
    private var sectionName: String? = null
    private var sectionNameEng: String? = null
    private var sectionId: String? = null
    private var sectionUrl: String? = null

    private var sectionAdCode: String? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so after inject this is never null and the -1
     * fallback in getAdapterRequestParams applies only before inject.
     */
    private var sectionType: Int? = null

    // ————— Misc —————
    private var promptCounter = 0
    private var screenPath: String? = null
    /**
     * Tag set on every feed request built by loadFeed.
     */
    private val requestId = 1
    /**
     * Page last handled by openBriefItem; -1 means none, so the next selection of any page,
     * including the current one, is handled again.
     */
    private var lastPosition = -1

    override fun getLayoutRes() = ResourceIds.fragment_brief

    // ============================================================
    // Fragment lifecycle
    // ============================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before bindViews, so the section fields are set when setupPager builds the adapter
        // parameters.
        arguments?.let { inject(it) }
    }

    override fun createHolder(view: View) = BriefViewHolder(view)

    override fun bindViews(fragmentViewHolder: BriefViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(fragmentViewHolder, savedInstanceState)
        setupPager()
        bindClickListeners()
    }

    override fun onResumeStateChanged(isVisible: Boolean) {
        super.onResumeStateChanged(isVisible)
        // Hiding resets lastPosition so that, on return, the page still on screen is tracked and
        // counted again by openCurrentItemIfVisible.
        if (isVisible) openCurrentItemIfVisible() else lastPosition = -1
    }

    // ============================================================
    // Click listeners
    // ============================================================

    private fun bindClickListeners() {
        // Tapping the retry footer always forces a fresh load, whatever is already loaded.
        holder?.footerText?.setOnClickListener { loadData(true) }

        holder?.refreshLayout?.setOnRefreshListener {
            // The spinner is switched on here and turned off by the feed success lambda,
            // onRequestSuccess or handleLoadError.
            holder?.showRefreshing(true)
            loadData(true)
        }
    }

    // ============================================================
    // Bundle reading
    // ============================================================

    private fun inject(bundle: Bundle) {

        bundle.run {
            screenPath = getString("screenPath")
            sectionName = getString("sectionName")
            sectionNameEng = getString("sectionNameEng")
            sectionId = getString("sectionID")
            sectionAdCode = getString("sectionAdCde")
            sectionType = getInt("sectionType")
            sectionUrl = getString("sectionUrl", "")
            // Parsed from the same argument as sectionUrl; resolveSectionUrl prefers this value
            // over the pub config referral.
            sectionUri = Uri.parse(getString("sectionUrl", ""))
        }

    }

    // ============================================================
    // Pager setup
    // ============================================================

    private fun setupPager() {
        // If the publication has not arrived yet, the master-feed values use their defaults;
        // onPublicationReady later replaces this adapter with one built from loaded config.
        briefAdapter = BriefAdapter(getAdapterRequestParams())
        // When news is still held from an earlier view, the new adapter is filled at once without
        // a request.
        news?.let { briefAdapter.submitList(it.newsItems) }
        holder?.apply {
            AppUtils.setPagerAdapter(pager, briefAdapter)
            pager.setPageTransformer(CardPagerTransformer())
        }
        // The pager is read again after the apply block so the callback registration can return
        // early when the holder is gone.
        val pager = holder?.pager ?: return
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Swipes and programmatic page changes both land here; openBriefItem drops
                // repeated positions.
                openBriefItem(position)
            }
            override fun onPageScrollStateChanged(state: Int) { super.onPageScrollStateChanged(state) }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels) }
        })
    }

    // ============================================================
    // Data loading
    // ============================================================

    private fun loadData(refresh: Boolean) {
        // Three cases: no publication yet, so load it and let onPublicationReady start the feed;
        // an explicit refresh, so a fresh feed; otherwise a feed only if nothing is loaded, so
        // loadData(false) with ten items shown does nothing.
        if (publicationBundle == null) {
            hideLoadingView()
            holder?.showProgress(true)
            resolveRepository()?.loadPublicationFull(pubLang, this, true)
        } else if (refresh) {
            loadFeed(true)
        } else if (!hasItems()) {
            // refresh is always false on this branch, so the request uses the non-fresh cache
            // type.
            loadFeed(refresh)
        }

    }

    override fun onReadyToFetch() {
        super.onReadyToFetch()
        loadData(false)
    }

    private fun loadFeed(fetchFresh: Boolean) {

        // Without a URL no request is made and handleLoadError gets a null error, which showError
        // renders as the generic error.
        if (sectionUrl.isNullOrEmpty()) {
            handleLoadError(null)
            return
        }

        // On success the lambda stops the refresh spinner before onResponse; passing this makes
        // the fragment receive failures through onRequestError.
        val req = object : RawJsonPostRequest<NEWS>(
            NEWS::class.java,
            sectionUrl,
            { response, news ->
                holder?.showRefreshing(false)
                onResponse(response, news)
            },
            this
        ) {
            // Each parsed NEWS gets the master feed URLs and the video flag before it is
            // delivered, so adapter items see both.
            override fun createModel(): NEWS {
                val news = super.createModel()
                news.setUrls(masterUrls())
                news.setVideoEnabled(AppUtils.isNonEuUser(activity))
                return news
            }
        }

        req.setReqId(requestId)
        // The cache type is chosen only by fetchFresh: 1 for a refresh, 0 otherwise.
        req.setCacheType(if (fetchFresh) 1 else 0)
        requestQueue.submit(req)
    }

    // ============================================================
    // Adapter callbacks
    // ============================================================

    private fun onPhotoExpandIconClicked(item: DorlaViaNewsListItem) {
        openPhotoGallery(item)
    }

    private fun onReadFullStoryClicked(item: DorlaViaNewsListItem, position: Int) {
        openStoryDetail(item, position)
    }


    /**
     * Null section fields become empty strings or -1, and missing translations become empty
     * strings, so the adapter never receives null text for these values.
     */
    private fun getAdapterRequestParams(): BriefAdapterRequestParams {

        val pubLang = pubLang
        val sectionUrl = sectionUrl ?: ""
        val sectionName = sectionName ?: ""
        val sectionNameEng = sectionNameEng ?: ""
        val sectionType = sectionType ?: -1
        val delay = masterFeed?.pubConfig?.dfpResponseWaitTime ?: 0L
        val backFill = masterFeed?.pubConfig?.isCtnBackFillEnabled ?: false
        val successText = resolveRepository()?.getTranslationsById(pubLang.languageId)?.successfullyBookmarked ?: ""
        val removedText = resolveRepository()?.getTranslationsById(pubLang.languageId)?.bookmarkRemoved ?: ""

        val adCode = sectionAdCode
        // Passed separately from sectionUrl: resolveSectionUrl prefers the parsed Uri, then the
        // pub config's ctnReferral, then an empty string.
        val sectionUrl_ = resolveSectionUrl()

        val bookmarkFailedText = resolveRepository()?.getTranslationsById(pubLang.languageId)
            ?.revampTextModel?.bookmarkFailedText ?: ""

        return BriefAdapterRequestParams(
            pubLang,
            ::onDrawerItemClick,
            ::onReadFullStoryClicked,
            sectionUrl,
            sectionName,
            sectionNameEng,
            sectionType,
            requestQueue,
            ::onPhotoExpandIconClicked,
            presenter,
            delay,
            backFill,
            successText,
            removedText,
            adCode,
            sectionUrl_,
            bookmarkFailedText = bookmarkFailedText
        )
    }

    private fun resolveSectionUrl() = sectionUri?.toString()
        ?: resolveRepository()?.getPubConfig(pubLang)?.ctnReferral ?: ""

    // ============================================================
    // Item openers
    // ============================================================

    private fun openStoryDetail(item: DorlaViaNewsListItem, position: Int) {
        // The detail screen gets one SectionInfo holding the current section and the items loaded
        // here; buildSection may return null.
        val backupArray = ArrayList<SectionInfo>().also { list ->
            list.add(SectionInfo(buildSection()).also { info ->
                info.itemLists = sectionItemLists()
            })
        }

        // Null when the item lacks a numeric caption or a slug; PubLang.withParent then receives
        // null as the item language.
        val newsPubLang = pubLangOf(item)
        // position, sectionId and the ad code are stored first; the later steps add the screen
        // path, the combined PubLang, section ad data, the search flag and the English section
        // name.
        val args = BundleArgs.pageArgs(position, sectionId, sectionAdCode)
            .also { it.putString("screenPath", "brief") }
            .let { BundleArgs.withPubLang(it, PubLang.withParent(pubLang, newsPubLang)) }
            .let { BundleArgs.withSectionAd(it, adsHelper) }
            .also { args -> args.putBoolean("is_from_search", false) }
            .also { args ->  args.putString("sectionNameEng", sectionNameEng)}

        openNewsDetail(args, backupArray)
    }

    private fun openPhotoGallery(listItem: DorlaViaNewsListItem) {
        // Step 1: take the image URL from the list item
        val thumbnail = listItem.thumbnailLarge ?: return

        // Step 2: fall back to the native URL template when the URL isn't absolute
        val imageUrl = if (!thumbnail.imageUrl.startsWith("http")) {
            // The prefix test also accepts https URLs; any other value is rebuilt from the item's
            // uid, and a null result cancels the gallery.
            UrlHelper.getNativeImageUrl(
                NativeUrlManager.getInstance().findNativeUrl(pubLang),
                listItem.uid
            ) ?: return
        } else ImageUrl(thumbnail.imageUrl, 0, 0, null)

        // Step 3: build the photo detail item shown in the viewer
        val photo = PhotoDetailItem(null).apply {
            title = listItem.title.toString()
            this.imageUrl = imageUrl
        }

        // A gallery of exactly one photo, which the launcher opens at index 0.
        val galleryItems = arrayListOf<GenericDetailItem>(photo)

        DeeplinkLauncher.openPhotoDetail(
            activity, sectionName, sectionNameEng,
            sectionId, galleryItems, 0, true,
            pubLang, 9
        )
    }

    /**
     * Either a single list wrapping the loaded items or an empty list when no feed has arrived.
     */
    private fun sectionItemLists(): List<List<GenericListItem>> =
        news?.let { listOfNotNull(it.newsItems) } ?: ArrayList()

    // ============================================================
    // Format picker
    // ============================================================

    private fun onDrawerItemClick() {
        // The dialog gets the current pubLang through its arguments; the selection event is
        // tracked before the dialog is shown.
        val fragment = FormatPickerDialog().apply {
            arguments = BundleArgs.withPubLang(Bundle(), pubLang)
        }
        AnalyticsEvents.trackReadModeSelection(requireContext(), pubLang, "showDialog")
        fragment.show(childFragmentManager, "FormatPicker")
    }

    // ============================================================
    // Brief tracking + ViewPager
    // ============================================================

    private fun openBriefItem(position: Int) {
        // Skips when no feed is loaded, when the page was already handled, or when the position is
        // beyond the adapter; for example, with lastPosition 3, selecting page 3 again returns
        // here.
        if (news == null || position == lastPosition || position >= briefAdapter.itemCount) return
        // Recorded before the special-type check, so a special item is not reprocessed either.
        lastPosition = position

        // Items are read from news.newsItems, the same list handed to the adapter in
        // onRequestSuccess.
        val item = news?.newsItems?.get(position) ?: return
        // parent stays null unless the found fragment is a NewHomeBottomNavFragment, which makes
        // every parent call below a no-op in that case.
        val parent = ImageHelper.findSupportFragment(activity).let {
            if (it is NewHomeBottomNavFragment) it else null
        }

        // Special items only hide the parent's content container; they skip the counter, tracking
        // and interstitial.
        if (item.isSpecialType) {
            parent?.showContentContainer(false)
            return
        }

        updateBottomNavCounter(parent)
        trackBriefItem(item)

        // The interstitial step needs an attached activity; a detached fragment still gets counted
        // and tracked above.
        if (activity != null) {
            ActivityHelper.prepareActivity(activity)
            InterstitialManager.getInstance(activity)
                .showAlwaysInterstitial(presenter, screenName)
        }
    }

    private fun openCurrentItemIfVisible() {
        if (isUnavailable()  || !hasItems()) return
        // A missing pager ends the call without opening anything.
        openBriefItem(holder?.pager?.currentItem ?: return)
    }

    // Every fourth brief the parent re-applies its section
    private fun updateBottomNavCounter(parent: NewHomeBottomNavFragment?) {
        // Traced from 0: calls one to four raise the counter to 4, so the fifth call resets it and
        // triggers reapplySection, and after that every fourth call triggers it again.
        if (promptCounter == 4) {
            promptCounter = 0
            parent?.reapplySection()
        }
        parent?.showContentContainer(true)
        promptCounter++
    }

    private fun trackBriefItem(item: DorlaViaNewsListItem) {
        // With no screenPath the parts are "Home", "Brief" and the item title, joined with "/".
        val path = TextUtils2.joinNonEmpty("/", screenPathOrDefault(), "Brief", item.title)
        DmpAnalytics.sendScreenEvent(
            requireContext(),
            ScreenTemplate.BRIEF,
            path,
            pubLang
        )
    }

    // ============================================================
    // Navigation & dialog
    // ============================================================

    private fun openNewsDetail(args: Bundle, secs: List<SectionInfo>) {
        // Only the handoff id goes into the intent arguments; the section list itself stays in
        // ObjectHandoffHolder for the detail screen to collect.
        val handoffId = ObjectHandoffHolder.store(secs)
        args.putString("section_name_for_ads_webviews", "webviewother")
        FragmentContentActivity.start(
            activity,
            args,
            "news_detail_content",
            handoffId
        )
    }



    // ============================================================
    // Publication / load callbacks
    // ============================================================

    override fun onFeedAvailable(publicationID: String?, publicationBundle: MasterFeedCacheEntry?){
    }

     override fun onConfigLoaded(publicationID: String?,
                                 languageBundle: TranslationsCache?){
     }

    override fun onPublicationReady(pubLang: PubLang?,
                            publicationBundle: MasterFeedCacheEntry?,
                            languageBundle: TranslationsCache?) {
        // Stored even when null, so loadData will request the publication again on its next call.
        this.publicationBundle = publicationBundle
        masterFeed = publicationBundle?.feed
        if (publicationBundle != null) {
            // The new adapter is built from the now-loaded master feed and translations and
            // replaces the previous one on the pager before the feed is requested.
            briefAdapter = BriefAdapter(getAdapterRequestParams())
            holder?.pager?.let { AppUtils.setPagerAdapter(it, briefAdapter) }
            loadFeed(false)
        } else handleLoadError(null)
    }

    override fun onPublicationError(publicationID: String?, error: VolleyError?){
        handleLoadError(error)
    }

    /**
     * Loading UI is cleared before the type check, so any response, even one that is ignored,
     * stops the spinners.
     */
    override fun onRequestSuccess(response: VolleyResponse<*>?, responseObject: Any?) {
        super.onRequestSuccess(response, responseObject)
        hideLoadingView()
        holder?.showProgress(false)
        holder?.showRefreshing(false)

        // Null responses and non-NEWS objects leave the previous news and adapter contents
        // untouched.
        if (response == null || responseObject == null || responseObject !is NEWS) return
        news = responseObject
        briefAdapter.submitList(responseObject.newsItems)
    }

    override fun onRequestError(error: VolleyError) {
        super.onRequestError(error)
        handleLoadError(error)
    }

    /**
     * With items on screen a failure only stops the spinners; with none, the error view and
     * loading view are shown.
     */
    private fun handleLoadError(error: VolleyError?) {
        holder?.showRefreshing(false)
        when {
            hasItems() -> hideLoadingView()
            else -> {
                holder?.showError(error)
                showLoadingView()
            }
        }
    }

    // ============================================================
    // Helpers
    // ============================================================

    fun screenPathOrDefault() = screenPath.takeUnless { it.isNullOrBlank() } ?: "Home"

    /**
     * First call fetches the shared ManagersHub for the current activity and caches it in
     * repository.
     */
    private fun resolveRepository() = repository
        ?: ManagersHub.getInstance(activity).also { repository = it }

    fun masterUrls() = masterFeed?.urls

    /**
     * The SECTION is created by reflection; any exception is printed and gives null, which the
     * SectionInfo in openStoryDetail then receives.
     */
    private fun buildSection(): SECTION? = try {
        (SECTION::class.java.newInstance() as SECTION).apply {
            this.sectionName = this@NewBriefFragment.sectionName
            sectionNameEnglish = this@NewBriefFragment.sectionNameEng
            uid = this@NewBriefFragment.sectionId
            defaultUrl = getDefaultUrl()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * This is false for null news, null newsItems or an empty list.
     */
    private fun hasItems() = news?.newsItems?.isEmpty() == false

    /**
     * The caption must parse as an Int; for caption "12" and slug "abc" the id is 12 and the code
     * is "12:abc:" followed by partyId, while a non-numeric caption makes runCatching return null.
     */
    private fun pubLangOf(item: GenericListItem): PubLang? {
        val caption = item.caption
        val slug = item.slug
        if (caption.isNullOrEmpty() || slug.isNullOrEmpty()) return null
        return runCatching {
            PubLang.create(
                caption.toInt(),
                "$caption:$slug:${item.partyId}"
            ).also { it.setLabel(item.sourceUrl) }
        }.getOrNull()
    }

    /**
     * Loaded items suppress the error view whatever the error; otherwise the base class decides.
     */
    override fun shouldShowErrorView(error: VolleyError?) =
        if (hasItems()) false else super.shouldShowErrorView(error)

    // ============================================================
    // ViewHolder
    // ============================================================

    class BriefViewHolder(fragmentView: View) : BaseAdFragment.AdPagerViewHolder(fragmentView) {
        // The progress bar, pager and refresh layout are non-null types, so their lookups must
        // succeed, while the error views and footer may be missing.
        private val progressBar: NPIntermediateProgressBar = fragmentView.findViewById(ViewIds.progress_bar)
        val pager: ViewPager2 = fragmentView.findViewById(ViewIds.brief_pager)
         private val imageView: ImageView? = fragmentView.findViewById(ViewIds.error_image)
        private val titleText: LanguageFontTextView? = fragmentView.findViewById(ViewIds.error_title)
        private val messageText: LanguageFontTextView? = fragmentView.findViewById(ViewIds.error_message)
        val footerText: LanguageFontTextView? = fragmentView.findViewById(ViewIds.retry_text)
        val refreshLayout: SwipeRefreshLayout = fragmentView.findViewById(ViewIds.swipe_refresh)

        init {
            // The base holder's loading view starts hidden; showLoadingView and hideLoadingView
            // toggle it later.
            loadingView?.visibility = View.GONE
            titleText?.setLanguage(1)
            messageText?.setLanguage(1)
            footerText?.setLanguage(1)
        }

        fun showProgress(show: Boolean) { progressBar.visibility = if (show) View.VISIBLE else View.GONE }
        fun showRefreshing(isRefresh: Boolean) { refreshLayout.setRefreshing(isRefresh) }

        fun showError(error: VolleyError?) {
            showProgress(false)
            // A 404 status shows the not-found image and title with the message hidden; any other
            // status or a null error shows the generic error with the message visible.
            if (error?.networkResponse?.statusCode == 404) {
                imageView?.setImageResource(DrawableIds.ic_not_found)
                titleText?.text = rootView.context.getString(StringIds.not_found_message)
                messageText?.visibility = View.INVISIBLE
            } else {
                imageView?.setImageResource(DrawableIds.ic_error)
                titleText?.text = rootView.context.getString(StringIds.error_message)
                messageText?.visibility = View.VISIBLE
            }
        }
    }
}
