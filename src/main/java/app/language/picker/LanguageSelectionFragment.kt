/*
 * Shows a two-column grid of languages under a header row and turns the user's pick into the app's
 * language selection. Publication data arrives either through the all-publications manager
 * listener or through a tagged POST request built on retry, and both paths go through
 * onPublicationDataLoaded, which caches the languages, drops code 0 and fills the adapter. A tap
 * stores that single code under "tmpselectedLangs", initializes languages and, 300 ms later,
 * either opens home (skin flag set) or finishes the activity. On first launch, a reported change
 * to "tmpselectedLangs" triggers a 4-second delayed auto-selection that can fall back to a
 * deep-link set. Stopping without continuing logs analytics and schedules a two-hour continue
 * worker, which initialize and proceedToHome cancel.
 */
package app.language.picker

import app.recycler.BaseRecyclerFragment
import app.fragment.BundleArgs
import app.fragment.FragmentFactory
import app.notify.FragmentHost
import app.lifecycle2.ActivityStateManager
import analytics.AnalyticsEvents
import app.language.select.LanguageSelector
import app.language.select.LanguageTextItem
import app.feed.AppContinueScheduler
import app.feed.AppUtils
import app.feed.DmpAnalytics
import app.feed.UrlPlaceholders
import app.attribution.CrashReporter
import app.logging2.RemoteLogger
import app.recycler2.HeadTailAdapter
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import news.app.SharedCacheHolder
import network.json.RawJsonPostRequest
import app.prefs.PreferenceStore2

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.activity.DorlaViaActivity
import com.ixvevel.np.android.volley.Request
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.android.volley.VolleyResponse
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.publication.LANGUAGE
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS
import com.ixvevel.np.shared.manager.AllPublicationsManager
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang
import com.ixvevel.np.shared.manager.PullToRefreshManager

import java.util.concurrent.TimeUnit

/**
 * Listens to preference changes, to per-publication callbacks (all ignored here) and to
 * all-publications load results, which drive the list.
 */
class LanguageSelectionFragment : BaseRecyclerFragment<LanguageSelectionFragment.FragmentViewHolder>(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    PublicationsManager.PublicationListener,
    AllPublicationsManager.PublicationsListener {

    /**
     * Set once the "NolanguageSelected" event has been sent, so later loads skip it; cleared when
     * the fragment becomes invisible or when that tracking throws, which lets a later load send it
     * again.
     */
    private var bannerShown = false
    /**
     * Set by proceedToHome; while true, onStop neither schedules the continue worker nor collects
     * names.
     */
    private var continueShown = false
    private var dismissWhenDone = false
    /**
     * Read from "langFirstLaunch"; gates the lifecycle listener registration, auto-selection and
     * the "dl_message" argument passed to home.
     */
    private var firstLaunch = false
    /**
     * Keyed by languageCode; filled only from the first data set, see cacheLanguages.
     */
    private val languageCache: HashMap<Int, LANGUAGE> by lazy { HashMap() }
    private val languageAdapter: LanguageAdapter by lazy { createLanguageAdapter() }
    private val publicationAdapter: app.language.select.LanguageTextItem by lazy { createPublicationAdapter() }
    /**
     * Non-null while an auto-select runnable is posted, which keeps a second change from posting
     * another.
     */
    private var pendingRunnable: Runnable? = null
    /**
     * Holds a clone of the last loaded data; used for display names in analytics and by
     * shouldShowErrorView.
     */
    private var publicationData: NEWSPOINTPUBLICATIONS? = null
    /**
     * Tag for the publications POST so retryRequest can tell it apart from other requests.
     */
    private val requestId = 1
    /**
     * Set only by autoSelectLanguages; forwarded to home as "dl_message" on first launch.
     */
    private var autoSelectReason: String? = null
    /**
     * Read from "skingPub"; true leads to proceedToHome after a choice, false to finishing the
     * activity.
     */
    private var skinPublication = false

    override fun createHolder(view: View): FragmentViewHolder = FragmentViewHolder(view, R.id.fastScrollerView)

    override fun getLayoutRes(): Int = R.layout.fragment_language_selection

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before initialize because dismissAppNotification depends on
        // firstLaunch.
        arguments?.let { readArguments(it) }
        initialize()
    }

    override fun onDestroy() = super.onDestroy()

    override fun onPause() = super.onPause()

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The holder check ignores changes reported before views are bound.
        if (holder != null && "tmpselectedLangs" == key) {
            scheduleAutoSelect()
        }
    }

    override fun onStop() {
        // Runs before super.onStop while publicationData and the preferences still hold the
        // temporary selection.
        trackLanguageList()
        super.onStop()
        if (!continueShown && activity != null) {
            scheduleContinueWorker()
            collectSelectedLanguageNames()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible sends screen events; hiding clears bannerShown so the next load may log
        // the no-selection event again.
        if (isVisibleToUser) showLanguageSelection() else bannerShown = false
    }

    override fun bindViews(fragmentViewHolder: FragmentViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(fragmentViewHolder, savedInstanceState)
        fragmentViewHolder.setContentVisible(true)
        // After this, preference changes on "tmpselectedLangs" reach onSharedPreferenceChanged.
        getPreferences().registerOnChangeListener(this)
        ManagersHub.getInstance(activity).registerPublicationsListenerFlag(this, true)
    }

    override fun onReadyToFetch() {
        super.onReadyToFetch()
        hideLoadingView()
        holder?.setContentVisible(true)
        // Hides the loader and shows the container before registerListeners asks for data; results
        // return through onPublicationsLoaded or onPublicationsError.
        registerListeners()
    }

    /**
     * Per-publication callbacks are part of the listener contract but this screen only uses the
     * all-publications result.
     */
    override fun onFeedAvailable(publicationID: String, publicationBundle: MasterFeedCacheEntry) = Unit

    override fun onConfigLoaded(publicationID: String, languageBundle: TranslationsCache) = Unit

    override fun onPublicationReady(pubLang: PubLang, publicationBundle: MasterFeedCacheEntry, languageBundle: TranslationsCache) = Unit

    override fun onPublicationError(publicationID: String, error: VolleyError) = Unit

    override fun retryRequest(failedRequest: Request<*>): Request<*>? {
        // Only the request tagged with requestId is rebuilt here; any other failed request is left
        // to the base class.
        if (failedRequest.reqId == requestId) {
            holder?.setContentVisible(true)
            return fetchPublications()
        }
        return super.retryRequest(failedRequest)
    }

    override fun onRequestSuccess(response: VolleyResponse<*>?, responseObject: Any?) {
        if (responseObject is NEWSPOINTPUBLICATIONS) onPublicationDataLoaded(responseObject)
    }

    /**
     * Disables automatic retries from the base class; retries go through retryRequest.
     */
    override fun shouldRetry(response: VolleyResponse<*>?): Boolean = false

    override fun shouldShowErrorView(error: VolleyError): Boolean {
        // Suppresses the error view once a non-empty language list has been loaded, so a later
        // failure keeps the list on screen.
        val hasContent = publicationData?.languages?.isNotEmpty() == true
        return !hasContent && super.shouldShowErrorView(error)
    }

    override fun onRequestError(error: VolleyError) {
        super.onRequestError(error)
        // showError picks the 404 or network layout, then the loading view is shown again.
        holder?.showError(error)
        showLoadingView()
    }

    override fun showLoadingView() {
        super.showLoadingView()
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    override fun onItemClick(position: Int, viewHolder: RecyclerView.ViewHolder, view: View, recyclerView: RecyclerView) = Unit

    override fun onPublicationsLoaded(newspointpublications: NEWSPOINTPUBLICATIONS) {
        onPublicationDataLoaded(newspointpublications)
    }

    override fun onPublicationsError(error: VolleyError) {
        // Manager errors take the same path as request errors.
        onRequestError(error)
    }

    private fun initialize() {
        // Cancels the continue worker and its notification, registers the lifecycle listener on
        // first launch, then attaches the adapters.
        dismissNotificationDelayed()
        dismissAppNotification()
        addHeaderItem()
    }

    private fun readArguments(args: Bundle) {
        skinPublication = args.getBoolean("skingPub", false)
        firstLaunch = args.getBoolean("langFirstLaunch", false)
    }

    private fun dismissAppNotification() {
        if (firstLaunch) LanguageSelector.registerLifecycleListener(activity)
    }

    private fun registerListeners() {
        if (isUnavailable()) return
        saveSelectedPublications()
        ManagersHub.getInstance(activity).loadAllPublicationsFlag(this, true)
    }

    private fun fetchPublications(): Request<*>? {
        if (isUnavailable()) return null
        // An item count of 1 means only the header row exists, so the container is shown while the
        // request runs.
        if (recyclerAdapter.itemCount == 1) {
            holder?.setContentVisible(true)
        }
        // Merges saved publications into the language sets before fetching.
        saveSelectedPublications()
        val request = RawJsonPostRequest(
            NEWSPOINTPUBLICATIONS::class.java,
            UrlPlaceholders.replaceFeedVersion(getString(R.string.publication_url)),
            { response, data -> onResponse(response, data) },
            this
        )
        request.reqId = requestId
        sendRequest(request)
        // Returned so retryRequest can hand the new request back to the base class.
        return request
    }

    private fun onPublicationDataLoaded(newPublicationData: NEWSPOINTPUBLICATIONS) {
        if (isUnavailable()) return
        // A clone is stored, while the caching below reads the passed object.
        publicationData = newPublicationData.clone()
        holder?.setContentVisible(false)
        cacheLanguages(newPublicationData)
        AppUtils.refreshLanguageMap(activity)
        // publicationData was assigned just above, so it is non-null here; code 0 is removed
        // before display.
        languageAdapter.submitLanguages(requireContext(), filterDefaultLanguage(publicationData!!.languages))
        try {
            // Logs "ListDisplayed" once per visible period when no language has been saved yet; an
            // exception is logged and bannerShown reset so the next load retries.
            if (AppUtils.getSelectedLangs(activity, null) == null && !bannerShown) {
                if (userVisibleHint) showLanguageSelection()
                AnalyticsEvents.trackLanguageSelection(activity, null, "ListDisplayed", "NolanguageSelected")
                bannerShown = true
            }
        } catch (ignored: Exception) {
            RemoteLogger.printException(ignored)
            bannerShown = false
        }
    }

    private fun cacheLanguages(data: NEWSPOINTPUBLICATIONS) {
        // Later loads never add new codes once the cache holds anything; a duplicate code within
        // one load keeps the last entry.
        if (languageCache.isNotEmpty()) return
        data.languages.forEach { language ->
            languageCache[language.languageCode] = language
        }
    }

    // On first launch, applies a pending language choice after a short delay.
    private fun scheduleAutoSelect() {
        // All four conditions must hold; the runnable clears pendingRunnable after running, so a
        // later change can schedule again 4000 ms out.
        if (paused.not() && firstLaunch && mainHandler != null && pendingRunnable == null) {
            pendingRunnable = Runnable {
                autoSelectLanguages()
                pendingRunnable = null
            }
            mainHandler.postDelayed(pendingRunnable!!, 4000L)
        }
    }

    private fun autoSelectLanguages() {
        // Nothing happens once the activity is gone or finishing, which guards the delayed call.
        val currentActivity = activity ?: return
        if (currentActivity.isFinishing) return

        val prefs = getPreferences()
        var selectedLanguages = prefs.getStringSet("tmpselectedLangs", null)
        // Falls back to the deep-link set and copies it into "tmpselectedLangs"; for example an
        // empty temporary set and a deep-link set {"2"} leave {"2"} in both.
        if (selectedLanguages.isNullOrEmpty()) {
            val deepLinkSelection = prefs.getStringSet("tmpselectedLangs_from_deeplink", null)
            if (!deepLinkSelection.isNullOrEmpty()) {
                prefs.putStringSet("tmpselectedLangs", LinkedHashSet(deepLinkSelection))
                selectedLanguages = deepLinkSelection
            }
        }

        // With neither set present, no selection is made and the fragment stays.
        if (selectedLanguages.isNullOrEmpty()) return

        autoSelectReason = "LSS AutoSelect"
        // Counts this session for the banner unless the banner has been removed; for example a
        // count of 3 becomes 4.
        if (!prefs.getBoolean("key_remove_lang_selection_banner", false)) {
            val bannerCount = prefs.getInt("key_lang_selection_banner_session_count", 0)
            prefs.putInt("key_lang_selection_banner_session_count", bannerCount + 1)
        }

        finishSelection(true)
    }

    private fun proceedWhenReady() {
        // finishActivity comes from the base class, while finishSelection calls activity?.finish()
        // directly.
        if (skinPublication) proceedToHome() else finishActivity()
    }

    private fun proceedToHome() {
        if (activity == null) return
        // Cancelling first and setting continueShown keeps onStop from rescheduling the worker
        // after navigation.
        cancelContinueWorker()
        continueShown = true
        getPreferences().putBoolean("appContNoti", true)
        navigateAfterSelection()
    }

    private fun navigateAfterSelection() {
        // The language comes from preferences, so it reflects what initLanguages stored.
        val currentLang = PubLang.fromPreferences(activity)
        val languageCode = currentLang.code
        val languageId = currentLang.languageId
        // Inside DorlaViaActivity the home fragment replaces this one in place. Other hosts open
        // through ActivityStateManager.
        if (activity is DorlaViaActivity) {
            val fragmentFactory = FragmentFactory.getInstance<FragmentFactory>(activity)
            val fragmentArgs = BundleArgs.pubLangArgs(PubLang.create(languageId, languageCode))
            // "dl_message" is added only on first launch after an auto-selection has set
            // autoSelectReason.
            if (firstLaunch && !TextUtils.isEmpty(autoSelectReason)) {
                fragmentArgs.putString("dl_message", autoSelectReason)
            }
            val homeFragment = fragmentFactory.createFragment("home", fragmentArgs)
            FragmentHost.replaceFragment(fragmentManager, homeFragment)
        } else {
            ActivityStateManager.getInstance(activity).returnToHomeWithLanguage(activity, currentLang)
        }
        if (dismissWhenDone) dismiss()
    }

    private fun finishSelection(showCompletionMessage: Boolean) {
        // Auto-selection passes true here, while a tap passes false through saveLanguageChoice.
        LanguageSelector.initLanguages(activity, showCompletionMessage)
        PullToRefreshManager.getInstance(activity).resetSelection()
        if (skinPublication) proceedToHome() else activity?.finish()
    }

    private fun showLanguageSelection() {
        if (isUnavailable()) return
        // Both events use the "LanguageSelection" name; nothing is sent once the fragment is
        // unavailable.
        DmpAnalytics.sendScreenEventWithExtra(requireContext(), ScreenTemplate.LANGUAGE_SELECTION, "LanguageSelection", null, "")
        DmpAnalytics.sendSearchEventAsync(activity, null, "LanguageSelection", true, false)
    }

    private fun trackLanguageList() {
        try {
            // Only runs while no language has been saved permanently.
            if (AppUtils.getSelectedLangs(activity, null) != null) return
            val tmpSelectedLanguages = getPreferences().getStringSet("tmpselectedLangs", null)
            var category: String
            var action: String
            if (tmpSelectedLanguages.isNullOrEmpty() || publicationData == null) {
                action = "LanguageNotSelected"
                category = "LangListTemp"
            } else {
                var languageNames = ""
                for (languageCode in tmpSelectedLanguages) {
                    // Names are joined with " , ": codes {"1","3"} mapping to A and B give
                    // category "LangListTemp- A , B"; an unknown code adds an empty name, and a
                    // non-numeric code throws and is logged.
                    val languageName = publicationData?.languageMap?.get(languageCode.toInt())?.displayName ?: ""
                    languageNames = when {
                        languageNames.isEmpty() -> languageName
                        else -> languageNames + " , " + languageName
                    }
                }
                action = "LanguageSelected"
                category = "LangListTemp- $languageNames"
            }
            AnalyticsEvents.trackLanguageSelection(activity, null, category, action)
        } catch (ignored: Exception) {
            RemoteLogger.printException(ignored)
        }
    }

    private fun collectSelectedLanguageNames() {
        try {
            val tmpSelectedLanguages = getPreferences().getStringSet("tmpselectedLangs", null)
            var languageNames = ""
            if (tmpSelectedLanguages != null && publicationData != null) {
                for (languageCode in tmpSelectedLanguages) {
                    // Unlike trackLanguageList, a code missing from languageMap throws here
                    // through !! and is reported to CrashReporter.
                    val language = publicationData!!.languageMap[languageCode.toInt()]
                    val languageName = language!!.displayName
                    languageNames = when {
                        languageNames.isEmpty() -> languageName
                        else -> languageNames + " , " + languageName
                    }
                }
            }
        } catch (ignored: Exception) {
            CrashReporter.logException(activity, ignored)
        }
    }

    private fun cancelContinueWorker() {
        // Uses the same tag as scheduleContinueWorker, which is what lets this cancel it.
        AppContinueScheduler.cancelAppContinueWork(activity, "app_continue_worker_tag")
    }

    private fun scheduleContinueWorker() {
        AppContinueScheduler.scheduleAppContinueWork(
            activity,
            "app_continue_worker_tag",
            TimeUnit.HOURS.toMillis(2L).toInt()
        )
    }

    private fun dismissNotificationDelayed() {
        cancelContinueWorker()
        // Posted 50 ms later on the main looper; notification 1007 is cancelled only if the
        // fragment is still attached to an activity.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                activity?.applicationContext?.let { context ->
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .cancel(1007)
                }
            }
        }, 50L)
    }

    // Returns a copy of the list without the default language.
    private fun filterDefaultLanguage(languages: List<LANGUAGE>): List<LANGUAGE> {
        // Only the first entry with code 0 is removed; for example codes [0, 1, 2] become [1, 2],
        // and an empty list is returned as is.
        val filtered = languages.toMutableList()
        if (languages.isEmpty()) return languages
        var defaultLanguageIndex = -1
        for (language in languages) {
            if (language.languageCode == 0) {
                defaultLanguageIndex = languages.indexOf(language)
                break
            }
        }
        if (defaultLanguageIndex != -1) filtered.removeAt(defaultLanguageIndex)
        return filtered
    }

    private fun createLanguageAdapter(): LanguageAdapter {
        // Each tap on a language item goes to saveLanguageChoice.
        return LanguageAdapter { saveLanguageChoice(it) }
    }

    private fun saveLanguageChoice(language: LANGUAGE) {
        // Writes the display name to standard output.
        println(language.displayName)
        // Replaces any earlier temporary choice with this single code.
        val selectedLanguages = LinkedHashSet<String>()
        selectedLanguages.add(language.languageCode.toString())
        getPreferences().putStringSet("tmpselectedLangs", selectedLanguages)
        LanguageSelector.initLanguages(activity, false)
        PullToRefreshManager.getInstance(activity).resetSelection()
        // proceedWhenReady runs 300 ms later on the base class handler.
        this.mainHandler.postDelayed({ proceedWhenReady() }, 300L)
    }

    private fun createPublicationAdapter(): LanguageTextItem {
        return LanguageTextItem(R.layout.li_section_header, getString(R.string.language_selection_message))
    }

    private fun addHeaderItem() {
        // Header first, languages after it, so position 0 is the header that createLayoutManager
        // spans across both columns.
        val adapter = HeadTailAdapter()
        adapter.setHeadAdapter(publicationAdapter)
        adapter.setTailAdapter(languageAdapter)
        attachAdapter(adapter)
    }

    private fun saveSelectedPublications() {
        val selectedLanguages = AppUtils.getSelectedLangs(activity, null)
        // Starts from the saved languages, or an empty set when none are saved.
        val updatedLanguages: LinkedHashSet<String> = if (selectedLanguages == null) {
            LinkedHashSet()
        } else {
            LinkedHashSet(selectedLanguages)
        }
        val selectedPublications = getPreferences()
            .getStringSet("selectedPubs", null)
        if (selectedPublications != null) {
            for (publication in selectedPublications) {
                val languageCode = PubLang.parseId(publication)
                // Publication entries whose id parses to -1 are skipped; for example saved {"1"}
                // plus publications parsing to 3 and 0 gives {"1","3","0"}.
                if (languageCode != -1) updatedLanguages.add(languageCode.toString())
            }
        }
        if (updatedLanguages.contains("0")) updatedLanguages.remove("0")
        // Code 0 is dropped, and nothing is written unless "selectedPubs" is non-empty and at
        // least one code remains.
        if (selectedPublications.isNullOrEmpty() || updatedLanguages.isEmpty()) return
        if (!updatedLanguages.isEmpty()) {
            // Both the saved and the temporary sets get the same merged codes.
            AppUtils.saveSelectedLangs(activity, updatedLanguages)
            AppUtils.saveTmpSelectedLangs(activity, updatedLanguages)
        }
    }

    private fun getPreferences(): PreferenceStore2 {
        // A store is created through SharedCacheHolder on every call.
        return SharedCacheHolder.createTracker(activity)
    }

    /**
     * Holds the error container views; the init block hides the container and sets language 1 on
     * both texts.
     */
    inner class FragmentViewHolder(fragmentView: View, recyclerViewId: Int) : BaseRecyclerFragment.BaseRecyclerHolder(fragmentView, recyclerViewId) {

        private val container: View? = fragmentView.findViewById<View>(R.id.location_error_container)
        private var logoImage: ImageView? = fragmentView.findViewById<ImageView>(R.id.imgError)
        private var titleText: LanguageFontTextView? = fragmentView.findViewById<LanguageFontTextView>(R.id.error_title)
        private var subtitleText: LanguageFontTextView? = fragmentView.findViewById<LanguageFontTextView>(R.id.error_message)

        init {
            container?.visibility = View.GONE
            titleText?.setLanguage(1)
            subtitleText?.setLanguage(1)
        }

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            val gridLayoutManager = GridLayoutManager(this.recyclerView.context, 2)
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // Position 0 spans both columns of the two-column grid; every other item takes one
                // column.
                override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
            })
            return gridLayoutManager
        }

        fun showError(error: VolleyError) {
            setContentVisible(true)
            // A 404 shows the not-found image and hides the subtitle while keeping its space
            // (INVISIBLE); any other error shows the network image and subtitle.
            if (error.networkResponse?.statusCode == 404) {
                logoImage?.setImageResource(R.drawable.no_location_img)
                titleText?.text = getString(R.string.error_404)
                subtitleText?.visibility = View.INVISIBLE
            } else {
                logoImage?.setImageResource(R.drawable.weak_connection_img)
                titleText?.text = getString(R.string.error_network_title)
                subtitleText?.visibility = View.VISIBLE
            }
        }

        fun setContentVisible(visible: Boolean) {
            // Only the container at location_error_container is toggled; the list itself is left
            // as it is.
            container?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

}
