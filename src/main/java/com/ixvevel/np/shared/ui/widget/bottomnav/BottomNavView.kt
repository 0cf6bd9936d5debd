/*
 * A bottom navigation bar with five fixed slots, filled from a bottom bar response that is fetched
 * through the managers hub. Loading goes master feed, then bottom bar config, then publication
 * refresh, and only then slot rendering and click binding. The cached master feed, the bottom bar
 * data and the selected index are shared by every method, and the first successful response with
 * sections is kept for the view's lifetime. Selecting an item in code calls the slot's click
 * listener, so it follows the same path as a user tap.
 */
package com.ixvevel.np.shared.ui.widget.bottomnav

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import app.article.params.ArticleParams
import app.feed.AppUtils
import app.home3.PublicationConfigApplier
import app.imageloader.ImageConfig
import app.lifecycle2.ActivityStateManager
import app.garvomex.NacsFeedManager
import app.resources2.ColorIds
import app.resources2.ResourceIds
import app.view.binding.BottomNavViewBinding
import app.view.binding.BottomNavViewSingleItemBinding
import app.volley.VolleyRequestHelper
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.core.application.ComponentHolder
import com.ixvevel.np.data.model.bottomnav.BottomBarResponseData
import com.ixvevel.np.data.model.master.MASTERFEED
import com.ixvevel.np.data.model.sections.SECTION
import com.ixvevel.np.shared.manager.BottomBarManager
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang
import news.app.SharedCacheHolder
import news.params.BottomNavRequestParams

class BottomNavView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated and attached to this layout in init, so the slot bindings below exist as soon as
     * the view is constructed.
     */
    private lateinit var binding: BottomNavViewBinding
    private lateinit var appPrefs: ManagersHub
    /**
     * Cached after the first publication load, so later calls to loadBottomNav go straight to the
     * bottom bar fetch.
     */
    private var masterFeed: MASTERFEED? = null
    /**
     * Set only while no sections are held yet, so once sections are present later responses do not
     * replace them.
     */
    private var bottomBarData: BottomBarResponseData? = null
    /**
     * Index of the highlighted slot; -1 means nothing has been selected yet.
     */
    private var selectedIndex = -1
    private var requestManager: VolleyRequestHelper? = null
    private var isLoaded: Boolean = false

    private lateinit var itemViews: List<BottomNavViewSingleItemBinding>

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIds.bottomNavViewLayout,
            this,
            true
        )
        appPrefs = ManagersHub.getInstance(context)
        // The order here defines slot index, which matches the index of each section in
        // bottomBarData.
        itemViews = listOf(
            binding.bnvSingleItemSection1,
            binding.bnvSingleItemSection2,
            binding.bnvSingleItemSection3,
            binding.bnvSingleItemSection4,
            binding.bnvSingleItemSection5,
        )
    }

    /**
     * Hides the slots at and above the section count, working down from the last slot. With three
     * sections it hides slots 4 and 3 and then stops. With no data, count is 0 and all five are
     * hidden. With five or more sections nothing is hidden. No slot is ever made visible again
     * here.
     */
    private fun hideExtraItems() {
        val count = bottomBarData?.sections?.size ?: 0
        if (count in 0..4) {
            for (i in 4 downTo 0) {
                if (i >= 0 && i < itemViews.size) {
                    // Hide the slots that have no section to show
                    itemViews[i].root.isVisible = false
                }
                // If we've reached the index equal to our count, we can stop
                if (i == count) break
            }
        }
    }

    /**
     * True only when the sections list is present and has at least one entry.
     */
    private fun hasSections(): Boolean =
        bottomBarData?.sections != null && (bottomBarData?.sections?.size ?: -1) > 0

    fun isBottomBarAvailable(): Boolean =
        hasSections()

    /**
     * Entry point for loading the bar. The cached master feed path needs a non-null language from
     * preferences because of the non-null assertion. Without a cache, the publication is loaded
     * first and the bottom bar fetch starts from its ready callback.
     */
    fun loadBottomNav(bottomNavRequestParams: BottomNavRequestParams) {
        val pubLang = PubLang.fromPreferences(context)

        val currentMaster = masterFeed
        if (currentMaster == null) {
            appPrefs.loadPublication(
                pubLang,
                object : PublicationsManager.PublicationListener {
                    override fun onConfigLoaded(
                        publicationID: String,
                        languageBundle: TranslationsCache
                    ) {
                    }

                    override fun onFeedAvailable(
                        publicationID: String,
                        publicationBundle: MasterFeedCacheEntry
                    ) {

                    }

                    override fun onPublicationReady(
                        publang: PubLang,
                        publicationBundle: MasterFeedCacheEntry,
                        languageBundle: TranslationsCache
                    ) {

                        // Keeps a feed already cached by an earlier callback rather than
                        // overwriting it with this bundle's feed.
                        masterFeed = masterFeed ?: publicationBundle.feed
                        masterFeed?.let {
                            fetchBottomBar(it, publang, bottomNavRequestParams)
                        }
                    }

                    override fun onPublicationError(publicationID: String, error: VolleyError) {
                        isLoaded = false
                        onBottomBarError(bottomNavRequestParams, error)
                    }
                })
        } else {
            currentMaster.let {
                fetchBottomBar(it, pubLang!!, bottomNavRequestParams)
            }
        }
    }

    /**
     * Leaves an already populated bar on screen and hides the view only when nothing was loaded.
     * The optional failure callback is then told either way.
     */
    private fun onBottomBarError(params: BottomNavRequestParams, error: VolleyError) {
        if (!hasSections())
            visibility = GONE
        params.onBottomNavFailed?.invoke(error)
    }

    /**
     * When the config call succeeds, the data is stored and the city title applied before the
     * publication data is loaded. If sections were already held, the success only makes the view
     * visible again.
     */
    private fun fetchBottomBar(
        masterfeed: MASTERFEED?,
        pubLang: PubLang,
        params: BottomNavRequestParams
    ) {
        appPrefs.loadPubConfig(
            masterfeed,
            object : BottomBarManager.BottomBarListener {
                override fun onSuccess(bottomBarData: BottomBarResponseData) {
                    visibility = VISIBLE

                    if (!hasSections()) {
                        setBottomBarData(bottomBarData)
                        // Runs before the titles are rendered in refreshItems, so a valid saved
                        // city replaces the locale section's name on first display.
                        applyCityName(getCityTitle())

                        // Inside the EU the publication data loads at once. Elsewhere it waits
                        // until the feed manager reports ready, either immediately or through its
                        // deferred callback.
                        if (AppUtils.isInEu(context)) {
                            loadPublicationData(pubLang, params)
                        } else {
                            val manager = NacsFeedManager.getInstance(context)
                            if (manager.isReady()) {
                                loadPublicationData(pubLang, params)
                            } else {
                                manager.runWhenReady { loadPublicationData(pubLang, params) }
                            }
                        }
                    }
                }

                override fun onError(error: VolleyError) {
                    onBottomBarError(params, error = error)
                }
            },
            params.forceRefresh
        )
    }

    /**
     * Refreshes and stores publication settings for the language, then renders the slots.
     */
    private fun loadPublicationData(pubLang: PubLang, params: BottomNavRequestParams) {
        PublicationConfigApplier.refreshPublication(
            context,
            pubLang.code,
            pubLang,
            getRequestManager()
        )
        PublicationConfigApplier.saveTtsFlag(context, pubLang.code, pubLang)
        applyRequestParams(params)
    }

    /**
     * A requested section id resolves through findSectionIndex, and a missing id or no match falls
     * back to slot 0. An unknown id "x" with selectedIndex 2 resolves to 2. Only a forced refresh
     * actually selects the slot. Otherwise the bar is rendered without triggering a click.
     */
    private fun applyRequestParams(params: BottomNavRequestParams) {
        visibility = VISIBLE
        refreshItems(params)

        val targetIdx = params.bottomNavSectionSelectedId?.let { id -> findSectionIndex(id) } ?: -1
        val finalIdx = if (targetIdx != -1) targetIdx else 0

        if (params.forceRefresh) {
            selectItem(finalIdx)
        }
    }

    /**
     * Order matters: click listeners are bound last, so selectItem does nothing before this has
     * run once.
     */
    private fun refreshItems(params: BottomNavRequestParams) {
        hideExtraItems()
        updateTitles()
        updateItems()
        bindClickListeners(params)
    }

    /**
     * Does nothing for -1, for an index past the section count, or when no data is loaded, because
     * the size then counts as -1. Otherwise it fires the slot's click listener.
     */
    fun selectItem(pos: Int) {
        val totalSize = bottomBarData?.sections?.size ?: -1
        if (pos != -1 && pos < totalSize) {
            itemViews[pos].root.callOnClick()
        }
    }

    /**
     * Reapplies icon and text colour to every slot that has a section, using the selected style
     * only for selectedIndex.
     */
    private fun updateItems() {
        itemViews.forEachIndexed { index, view ->
            val totalSize = bottomBarData?.sections?.size ?: -1
            if (index < totalSize) {
                bottomBarData?.sections?.get(index)?.let { section ->
                    if (index == selectedIndex) setSelectedItem(section, view)
                    else setDeselectedItem(section, view)
                }
            }
        }
    }

    private fun setDeselectedItem(sec: SECTION, view: BottomNavViewSingleItemBinding) {
        bindDeselectedIcon(sec, view)
        setBottomBarDeselectedTextColor(view)
        // Both styles hide the "new" badge, so any restyle clears it.
        view.bnvSingleItemIsNew.isVisible = false
    }

    private fun setSelectedItem(sec: SECTION, view: BottomNavViewSingleItemBinding) {
        bindSelectedIcon(sec, view)
        setBottomBarSelectedTextColor(view)
        view.bnvSingleItemIsNew.isVisible = false
    }

    /**
     * Matches the id exactly and case-sensitively, with no fallback, unlike findSectionIndex. A
     * null id, missing data or no match all return -1.
     */
    private fun indexOfSectionId(sectionId: String?): Int {
        if (sectionId == null) return -1
        val sections = bottomBarData?.sections ?: return -1
        return sections.indexOfFirst { it.uid == sectionId }
    }

    private fun bindSelectedIcon(bottomBarData: SECTION, view: BottomNavViewSingleItemBinding) {
        // Uses the light selected icon and passes an empty string to the image config when the
        // icon URL is absent.
        val url = bottomBarData.iconData?.lightSelectedIcon ?: ""
        val config = ImageConfig.ImageConfigBuilder(url).build()
        view.bnvSingleItemSectionIcon.loadImage(config)
    }

    private fun bindDeselectedIcon(bottomBarData: SECTION, view: BottomNavViewSingleItemBinding) {
        val url = bottomBarData.iconData?.lightDeselectIcon ?: ""
        val config = ImageConfig.ImageConfigBuilder(url).build()
        view.bnvSingleItemSectionIcon.loadImage(config)
    }

    /**
     * Writes each section name onto the slot with the same index. When the response gives no
     * language, 1 is passed.
     */
    private fun updateTitles() {
        bottomBarData?.sections?.forEachIndexed { index, sec ->
            val title: String = sec.sectionName
            val view = itemViews[index]
            view.bnvSingleItemSectionTextView.setTextWithLanguage(
                title,
                bottomBarData?.language ?: 1
            )
        }
    }

    private fun setBottomBarData(data: BottomBarResponseData) {
        bottomBarData = data
    }

    /**
     * Shows the given city as the title of the locale section.
     */
    private fun applyCityName(cityTitle: String?) {
        // The city is applied only when sections exist and the name is non-blank and passes
        // isValidCityName. It renames the section with uid "locale-01" and sets its action bar
        // title. Without that section nothing changes.
        cityTitle?.let { title ->

            val finalCity = title.takeIf {
                hasSections() &&
                        title.isNotBlank() &&
                        isValidCityName(title)

            } ?: return

            val localeSection = bottomBarData
                ?.sections?.firstOrNull { it.uid.equals(other = "locale-01") }

            localeSection?.apply {
                sectionName = finalCity
                setActionBarTitle(finalCity)
            }
        }
    }

    /**
     * Prefers the saved display name and falls back to the saved city code when the name is null
     * or empty, so it can return null.
     */
    private fun getCityTitle(): String? {
        val prefs = SharedCacheHolder.createTracker(context)
        var cityTitle: String? = prefs.getString("pref_city_display_Name", null)
        if (TextUtils.isEmpty(cityTitle)) {
            cityTitle = prefs.getString("pref_city_code", null)
        }
        return cityTitle
    }

    /**
     * Created lazily on first use and reused afterwards, keyed by this view's string form.
     */
    private fun getRequestManager(): VolleyRequestHelper {
        if (requestManager == null) {
            requestManager = ComponentHolder
                .fromContext(context).analyticsTracker.createMainLoader(toString())
        }
        return requestManager!!
    }

    /**
     * Tapping the slot that is already selected does nothing. Otherwise the selection moves and
     * the slots are restyled before the section is handed to the caller's callback. When no
     * callback is given, the section is opened directly.
     */
    private fun bindClickListeners(params: BottomNavRequestParams) {
        itemViews.forEachIndexed { index, view ->
            view.root.setOnClickListener {
                val clickedIndex = index
                if (clickedIndex != selectedIndex) {
                    selectedIndex = clickedIndex
                    updateItems()

                    val section = getSectionAt(index)
                    val onItemClicked = params.onBottomNavItemClicked
                    if (onItemClicked != null) {
                        section?.let { onItemClicked.invoke(it) }
                    } else {
                        openSection(index)
                    }
                }
            }
        }
    }

    private fun getSectionAt(index: Int) = bottomBarData?.sections?.get(index)

    private fun setBottomBarDeselectedTextColor(holder: BottomNavViewSingleItemBinding) {
        val color = ContextCompat.getColor(context, ColorIds.bottomBarDeselectedText)
        holder.bnvSingleItemSectionTextView.setTextColor(color)
    }

    /**
     * Public counterpart of applyCityName for later changes. It re-renders the titles at once, and
     * does nothing when the name fails validation or no locale section exists.
     */
    fun updateCity(cityName: String) {
        if (!isValidCityName(cityName)) return

        bottomBarData?.sections?.firstOrNull { it.uid == "locale-01" }?.apply {
            sectionName = cityName
            setActionBarTitle(cityName)
            updateTitles()
        }
    }

    /**
     * Rejects the literal "NA" and any name longer than nine characters, so a ten-character name
     * is not shown.
     */
    private fun isValidCityName(city: String): Boolean {
        return city != "NA" && city.length <= 9
    }

    private fun setBottomBarSelectedTextColor(holder: BottomNavViewSingleItemBinding) {
        val color = ContextCompat.getColor(context, ColorIds.bottomBarSelectedText)
        holder.bnvSingleItemSectionTextView.setTextColor(color)
    }

    /**
     * Requires the view's context to be an Activity because of the cast. It returns home with the
     * tapped section and its slot index as the page index.
     */
    private fun openSection(index: Int) {
        if (hasSections()) {
            val currentSection = bottomBarData?.sections?.get(index)
            if (currentSection != null) {
                val args = ArticleParams()
                args.section = currentSection
                args.pageIndex = index
                val stateManager = ActivityStateManager.getInstance(context)
                stateManager.returnToHomeWithArticle(context as Activity, args)
            }
        }
    }

    /**
     * Matches the uid ignoring case. With no match it falls back to the current selection, or 0
     * when nothing is selected, so a non-blank id with sections loaded never yields -1.
     */
    private fun findSectionIndex(sectionID: String): Int {
        if (sectionID.isBlank()) return -1
        return if (hasSections()) {
            var index =
                bottomBarData?.sections?.indexOfFirst { it.uid.equals(sectionID, true) } ?: -1
            if (index == -1) {
                index = if (selectedIndex != -1) selectedIndex else 0
            }
            index
        } else {
            -1
        }
    }

    /**
     * An id that matches no section gives -1, which selectItem treats as a no-op.
     */
    fun selectSectionById(sectionId: String?) {
        val idx = indexOfSectionId(sectionId)
        selectItem(idx)
    }

    fun getBottomBarSelectedIndex() = selectedIndex

    fun getBottomBarItemViewList() = itemViews
}
