/*
 * Lets the user pick favourite publishers for each selected language and, on submit, saves that
 * choice and opens a home publication screen. onCreate reads the arguments and then runs
 * syncSelections, which copies the saved publisher set into the tmpselectedPubs working set.
 * onReadyToFetch then loads the publications catalogue: refreshSections builds one
 * FavoritePubsPage per selected language inside a CompositeAdapter, and loadPubLists fetches each
 * language's publisher list into pubListModels and into the matching page. The search field
 * filters those pages from pubListModels, and any change to the tmpselectedPubs key re-evaluates
 * the submit button through the preference listener. Submitting runs saveSelectedPubs, the
 * analytics calls and openHomePublication, which dismisses the dialog or finishes the activity
 * depending on how the fragment was shown.
 */
package app.language.picker

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.TranslationsCache
import app.fragment.BundleArgs
import app.feed.AppUtils
import app.feed.DmpAnalytics
import app.feed.ImageHelper
import app.feed.TextStyles
import app.feed.WifiJobScheduler
import app.feed.UrlPlaceholders
import app.language.select.FavoritePubsPage
import app.language.select.PendingPubSelection
import app.language.select.PubSelectAllItem
import network.json.RawJsonPostRequest
import app.notification.NotificationChannelHelper
import app.recycler.BaseRecyclerFragment
import app.recycler2.CompositeAdapter
import analytics.AnalyticsEvents
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontEditText
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.android.volley.Request
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.android.volley.VolleyResponse
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.master.PubListModel
import com.ixvevel.np.data.model.publication.APPITEM
import com.ixvevel.np.data.model.publication.LANGUAGE
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS
import com.ixvevel.np.shared.manager.AllPublicationsManager
import com.ixvevel.np.shared.manager.LanguageManager
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PubListManager
import com.ixvevel.np.shared.manager.SharedApplication
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity
import java.util.Locale
import news.app.SharedCacheHolder

class PublicationSelectionFragment :
    BaseRecyclerFragment<PublicationSelectionFragment.ViewHolder>(),
    PubSelectAllItem.PubSelectionListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read from the isPubFromLSS argument in readArguments and false when the argument is missing.
     */
    private var pubFromLss: Boolean = false
    /**
     * Set only by the two show overrides, so openHomePublication knows whether to dismiss a dialog
     * or finish the hosting activity.
     */
    private var shownAsDialog = false
    /**
     * Cloned copy of the loaded catalogue; while it is null, refreshSections shows the error state
     * and shouldShowErrorView allows the error view.
     */
    private var publications: NEWSPOINTPUBLICATIONS? = null
    /**
     * Language passed in the arguments; saveSelectedPubs can clear it so that it no longer decides
     * the home publication.
     */
    private var argLang: PubLang? = null
    /**
     * Language used for translations and fonts: the argument language when present, otherwise the
     * one from preferences.
     */
    private var currentLang: PubLang? = null
    /**
     * Language codes that already have a FavoritePubsPage in sectionAdapter, used by
     * refreshSections so that no page is inserted twice.
     */
    private val addedLanguageIds by lazy { HashSet<Int>() }
    /**
     * Languages whose publisher list failed to load or came back empty, which loadPublications
     * retries on the next fetch.
     */
    private val selectedLanguages by lazy { ArrayList<LANGUAGE>() }
    /**
     * Insertion-ordered names reported through onSelectionChanged, joined in that order by
     * trackSelectAll.
     */
    private val selectedPubNames by lazy { LinkedHashSet<String>() }
    /**
     * A getter, so SharedCacheHolder.createTracker runs again on every access instead of being
     * cached.
     */
    private val prefs get() = SharedCacheHolder.createTracker(activity)
    private val appIdStore by lazy { SharedCacheHolder.adsCacheFor(activity) }
    private val publicationsManager by lazy { ManagersHub.getInstance(activity) }

    private val sectionAdapter by lazy { CompositeAdapter() }

    /**
     * Publisher lists keyed by language code; filterSections always filters from these full lists,
     * never from what a page currently shows.
     */
    private val pubListModels by lazy { HashMap<Int, PubListModel>() }
    /**
     * Pages keyed by language code; addPubList treats an empty map as having no sections yet and
     * rejects results while it is empty.
     */
    private val sectionMap by lazy { HashMap<Int, FavoritePubsPage>() }

    /**
     * Switches to the template loading view (setProgressVisible(null)) before the catalogue
     * request starts.
     */
    override fun onReadyToFetch() {
        super.onReadyToFetch()
        hideLoadingView()
        holder?.setProgressVisible(null)
        loadPublications()
    }

    /**
     * Tag placed on the catalogue request in createRequest so that retryRequest can recognise it
     * among failed requests.
     */
    private val requestId: Int = 1

    /**
     * Returns the catalogue languages whose code, as a string, is in the stored selected-language
     * set, keeping catalogue order. For example, stored {"1","3"} with catalogue codes [1,2,3]
     * gives the languages for 1 and 3. An empty list comes back when either side is missing or
     * empty.
     */
    private fun computeSelectedLanguages(): ArrayList<LANGUAGE> {
        val result = ArrayList<LANGUAGE>()
        val storedLangs: Set<String>? = AppUtils.getSelectedLangs(activity, null)
        val available: List<LANGUAGE>? = if (publications != null) publications!!.languages else null
        if (storedLangs == null || storedLangs.isEmpty()) {
            return result
        }
        if (available == null || available.isEmpty()) {
            return result
        }
        for (language in available) {
            if (storedLangs.contains(language.languageCode.toString())) {
                result.add(language)
            }
        }
        return result
    }

    /**
     * Writes the selection first and stops silently if no home publication could be chosen; the
     * preferences are saved even in that case.
     */
    private fun confirmSelection() {
        val homePubName = saveSelectedPubs()
        if (homePubName == null || homePubName.length == 0) {
            return
        }
        // trackFavPublishers reads the selectedPubs key, so it has to run after saveSelectedPubs
        // has written it.
        trackFavPublishers()
        trackSelectAll()

        val helper: NotificationChannelHelper? =
            (AppComponentManager.getInstance(activity) as SharedApplication).adTrackingManager
                .pushComponent
        // Applies an empty tag set when the push component is present.
        helper?.applyChannelTags(HashSet())

        openHomePublication(homePubName)
    }

    private fun hasSelectedLanguages(): Boolean {
        return !sectionMap.isEmpty()
    }

    /**
     * When defaultPub is non-empty it both names the home publication and supplies its language id
     * through PubLang.parseId. Otherwise the stored language code and id from preferences are
     * used.
     */
    private fun openHomePublication(defaultPub: String) {
        val current = PubLang.fromPreferences(activity)
        var langId = current.languageId
        var code = current.code
        var homePubName: String? = defaultPub

        if (!TextUtils.isEmpty(homePubName)) {
            langId = PubLang.parseId(homePubName)
        } else {
            homePubName = code
        }

        val extras = Bundle()
        BundleArgs.withPubLang(extras, PubLang.create(langId, homePubName))
        FragmentContentActivity.start(context, extras, "homePub", 0)

        // A dialog is closed, while a full-screen host is finished after the new screen has
        // started.
        if (shownAsDialog) {
            dismiss()
        } else {
            finishActivity()
        }
    }

    /**
     * Returns early while isUnavailable is true.
     */
    private fun loadPublications() {
        if (isUnavailable) {
            return
        }

        // Retry only the languages whose publication lists failed before
        if (publications != null && !selectedLanguages.isEmpty()) {
            loadPubLists(ArrayList(selectedLanguages))
            return
        }

        // Fetches the full catalogue; both success and error come back through this listener.
        publicationsManager.loadAllPublicationsFlag(object : AllPublicationsManager.PublicationsListener {
            override fun onPublicationsLoaded(
                newspointpublications: NEWSPOINTPUBLICATIONS
            ) {
                this@PublicationSelectionFragment.onPublicationsLoaded(newspointpublications)
            }

            override fun onPublicationsError(error: VolleyError) {
                onRequestError(error)
            }
        }, true)
    }

    /**
     * The parameter shadows the selectedLanguages field. The field is cleared here and refilled
     * only with languages whose result addPubList rejects, so it ends up holding just the
     * failures.
     */
    private fun loadPubLists(selectedLanguages: ArrayList<LANGUAGE>) {
        if (isUnavailable) {
            return
        }

        if (selectedLanguages.isEmpty()) {
            return
        }

        clearSelectedLanguages()
        val count = selectedLanguages.size
        // Single-element array so that the callbacks can increment a shared counter of finished
        // languages.
        val completed = intArrayOf(0)

        val iterator = selectedLanguages.iterator()
        while (iterator.hasNext()) {
            val language = iterator.next()
            publicationsManager.loadAppItems(language.languageCode, object : PubListManager.PubListCallback {
                override fun onPubListResult(
                    langCode: Int,
                    pubListModel: PubListModel?,
                    volleyError: VolleyError?
                ) {
                    // A rejected result covers a null model, an empty publisher list, or no
                    // sections built yet.
                    val added = addPubList(langCode, pubListModel)
                    if (!added) {
                        this@PublicationSelectionFragment.selectedLanguages.add(language)
                    }
                    completed[0]++
                    // Error state only when every requested language failed
                    val allFailed = (completed[0] == count) &&
                            (count == this@PublicationSelectionFragment.selectedLanguages.size)
                    holder?.setProgressVisible(!allFailed)
                }
            })
        }
    }

    /**
     * The order matters: refreshSections fills sectionMap before loadPubLists runs, because
     * addPubList rejects every result while sectionMap is empty.
     */
    private fun onPublicationsLoaded(dorlaViaPublicationData: NEWSPOINTPUBLICATIONS) {
        this.publications = dorlaViaPublicationData.clone()
        holder?.setProgressVisible(true)
        refreshSections()
        loadPubLists(computeSelectedLanguages())
    }

    /**
     * Returns early while isUnavailable is true; otherwise hands the already trimmed and
     * lowercased text to filterSections.
     */
    private fun filterApps(searchText: String) {
        if (isUnavailable) {
            return
        }
        filterSections(searchText)
    }

    /**
     * Builds and sends the catalogue POST with the feed version placed into the configured URL.
     * The response goes to onResponse and errors go to this fragment. When the adapter holds
     * exactly one item, the template loading view is shown first.
     */
    private fun createRequest(): Request<*>? {
        if (isUnavailable) {
            return null
        }
        if (recyclerAdapter.itemCount == 1) {
            holder?.setProgressVisible(null)
        }
        val url = UrlPlaceholders.replaceFeedVersion(getString(R.string.publications_url))
        val request = RawJsonPostRequest<NEWSPOINTPUBLICATIONS>(
            NEWSPOINTPUBLICATIONS::class.java,
            url,
            { response, data -> onResponse(response, data) },
            this
        )
        request.setReqId(requestId)
        sendRequest(request)
        return request
    }

    /**
     * Handles only responses that parsed into the catalogue type; any other response object is
     * ignored.
     */
    override fun onRequestSuccess(response: VolleyResponse<*>?, responseObject: Any?) {
        if (responseObject is NEWSPOINTPUBLICATIONS) {
            onPublicationsLoaded(responseObject)
        }
    }

    /**
     * Fills in the error icon and text and then calls showLoadingView.
     */
    override fun onRequestError(error: VolleyError) {
        super.onRequestError(error)
        holder?.showError(error)
        showLoadingView()
    }

    /**
     * Only the catalogue request, recognised by requestId, is rebuilt here with a fresh
     * createRequest; other failures go to the base retry.
     */
    override fun retryRequest(failedRequest: Request<*>): Request<*>? {
        if (failedRequest.getReqId() == requestId) {
            holder?.setProgressVisible(null)
            return createRequest()
        }
        return super.retryRequest(failedRequest)
    }

    override fun createHolder(view: View): ViewHolder {
        return ViewHolder(view, R.id.listView)
    }

    /**
     * Automatic retries are turned off for every response.
     */
    override fun shouldRetry(response: VolleyResponse<*>?): Boolean {
        return false
    }

    /**
     * Suppresses the error view once at least one catalogue language is loaded, so a later failure
     * does not replace content already on screen.
     */
    override fun shouldShowErrorView(error: VolleyError): Boolean {
        return (publications == null || publications!!.languages == null || publications!!.languages.isEmpty())
                && super.shouldShowErrorView(error)
    }

    /**
     * Empty on purpose: row clicks are handled inside the FavoritePubsPage adapters, not by the
     * fragment.
     */
    override fun onItemClick(
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        view: View,
        recyclerView: RecyclerView
    ) {
    }

    override fun bindViews(fragmentViewHolder: ViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(fragmentViewHolder, savedInstanceState)
        // Paired with unregisterChangeListener in resetState; until then, tmpselectedPubs changes
        // reach onSharedPreferenceChanged.
        prefs.registerChangeListener(this)
        val activity: Activity? = activity
        if (activity != null) {
            val window = activity.window
            if (window != null) {
                // Pans the window rather than resizing it, and keeps the keyboard hidden when the
                // screen opens.
                window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                )
            }
        }
        val searchField = fragmentViewHolder.searchField
        if (searchField != null) {
            // Clearing the text goes through the TextWatcher, so the clear button gets its
            // empty-text visibility.
            searchField.setText("")
        }
        loadTranslations()
        // Sets the initial enabled state from tmpselectedPubs, which syncSelections already filled
        // in onCreate.
        updateSubmitButton()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showLoadingView() {
        super.showLoadingView()
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    /**
     * Sends the screen event every time the resume state changes, whether the value is true or
     * false.
     */
    override fun onResumeStateChanged(isVisible: Boolean) {
        super.onResumeStateChanged(isVisible)
        DmpAnalytics.sendScreenEvent(
            activity,
            ScreenTemplate.PUBLICATION_SELECTION,
            "Publications Selection Screen",
            PubLang.fromPreferences(activity)
        )
    }

    /**
     * Sends one FavPublisher event per saved publisher id, then one PubList-Select event with all
     * the names comma-joined. For example, ids whose PubLang.nameOf values are A and B give "A,B".
     * Nothing is sent when selectedPubs is empty or the catalogue has no languages.
     */
    private fun trackFavPublishers() {
        val prefs = prefs
        val langCodes = prefs.getStringSet("selectedPubs", null)

        if (langCodes == null || langCodes.isEmpty()) {
            return
        }

        val languages: List<LANGUAGE>?
        if (publications != null) {
            languages = publications!!.languages
        } else {
            languages = null
        }

        if (languages == null || languages.isEmpty()) {
            return
        }

        var pubNames = ""
        for (id in langCodes) {
            val value = PubLang.nameOf(id)
            // Adds the separator only after the first name has been written, so the list never
            // starts with a comma.
            if (!TextUtils.isEmpty(pubNames)) {
                pubNames += ","
            }
            pubNames += value
            DmpAnalytics.sendEventIfAllowed(
                activity,
                "ua",
                "FavPublisher:" + value
            )
        }

        AnalyticsEvents.trackPubSelection(
            activity,
            PubLang.fromPreferences(activity),
            "PubList-Select",
            pubNames
        )
    }

    /**
     * Sends one event whose label lists the names from onSelectionChanged in insertion order, and
     * only when at least one name is present.
     */
    private fun trackSelectAll() {
        if (!selectedPubNames.isEmpty()) {
            val names = TextUtils.join(",", selectedPubNames)
            AnalyticsEvents.trackEvent(
                activity,
                PubLang.fromPreferences(activity),
                "Select All-" + names,
                "Tap",
                "All Pub Select"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments must be read before initState, because the state set up there and later steps
        // use argLang and currentLang.
        readArguments(getArguments())
        initState()
    }

    /**
     * Builds the final publisher set and picks the home publication from it. The choice goes, in
     * order, to a matching pending super app, then to the argument language code, then to a
     * selected publisher whose id is in the set. It writes selectedPubs and the selected
     * languages, and returns the chosen home, or null when the final set is empty or nothing
     * matched.
     */
    private fun saveSelectedPubs(): String? {
        val prefs = prefs
        val value = AppUtils.getSelectedLangs(activity, null)

        val tempSelectedPubs = prefs.getStringSet("tmpselectedPubs", null)
        var pubPrefValueToReturnAsHome: String? = null
        val finalSelectedPubs = HashSet<String>()

        if (value != null && !value.isEmpty()
            && tempSelectedPubs != null && !tempSelectedPubs.isEmpty()
        ) {
            // Keeps only the working entries whose language id, from PubLang.parseId and turned
            // into a string, is still among the selected languages, so publishers of deselected
            // languages are dropped.
            for (pubId in tempSelectedPubs) {
                if (value.contains(PubLang.parseId(pubId).toString())) {
                    finalSelectedPubs.add(pubId)
                }
            }
        }

        if (finalSelectedPubs.isEmpty()) {
            return null
        }

        val selectedSuperApps = PendingPubSelection.getInstance().getSelectedSuperApps()
        var isSingleSuperAppGroup = false

        // The first pending super app found in the final set becomes home. When there are no
        // pending super apps at all, argLang is cleared, so only the catalogue scan below can pick
        // the home.
        if (selectedSuperApps != null && !selectedSuperApps.isEmpty()) {
            for (appsName in selectedSuperApps) {
                if (finalSelectedPubs.contains(appsName)) {
                    pubPrefValueToReturnAsHome = appsName
                    isSingleSuperAppGroup = true
                    break
                }
            }
        } else {
            argLang = null
        }

        if (!isSingleSuperAppGroup) {
            // With argLang set, both the default and the home candidate become its code, so the
            // equality check below skips the scan. The scan therefore runs only without argLang,
            // when the R.string.AT value is not in the final set.
            var defaultPublication: String = getString(R.string.AT)

            if (argLang != null) {
                defaultPublication = argLang!!.code ?: ""
                pubPrefValueToReturnAsHome = argLang!!.code
            }

            val array: List<LANGUAGE>?
            if (publications != null) {
                array = publications!!.languages
            } else {
                array = null
            }

            if (array != null && !array.isEmpty() && !finalSelectedPubs.contains(defaultPublication)
                && !TextUtils.isEmpty(defaultPublication) && !defaultPublication.equals(
                    pubPrefValueToReturnAsHome,
                    ignoreCase = true
                )
            ) {
                for (language in array) {
                    val favoritePubsPage = sectionMap.get(language.languageCode)
                    if (favoritePubsPage != null) {
                        val publishers = favoritePubsPage.getSelectedItems()
                        if (publishers != null && !publishers.isEmpty()) {
                            for (publisher in publishers) {
                                // Rebuilds the id as languageCode:engName:pid to match entries in
                                // the final set. The break leaves only the inner loop, so a match
                                // in a later language replaces an earlier one.
                                val pubID = language.languageCode.toString() + ":" + publisher.engName + ":" + publisher.pid
                                if (finalSelectedPubs.contains(pubID)) {
                                    pubPrefValueToReturnAsHome = pubID
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }

        prefs.putStringSet("selectedPubs", finalSelectedPubs)

        // The "0" code is removed before the language set is stored, as syncSelections and
        // refreshSections also do.
        if (value != null && value.contains("0")) {
            value.remove("0")
        }
        AppUtils.saveSelectedLangs(activity, value)

        // Schedules WifiJobScheduler only when the stored keyAppPermissionStatus flag is true.
        if (prefs.getBoolean("keyAppPermissionStatus", false)) {
            WifiJobScheduler(activity, true)
        }

        return pubPrefValueToReturnAsHome
    }

    /**
     * Order: clear the pending selection, copy the saved choices into the working keys, then
     * attach the adapter that the pages will be inserted into.
     */
    private fun initState() {
        val selectionTracker = PendingPubSelection.getInstance()
        selectionTracker.reset()
        syncSelections()
        attachAdapter()
    }

    private fun attachAdapter() {
        attachAdapter(sectionAdapter)
    }

    /**
     * Returns false, so the caller marks the language for retry, when no sections exist yet, the
     * model is null, or it has no publishers. On success it records the app ids, stores the model
     * for filtering and hands it to the page, if that language has one.
     */
    private fun addPubList(langCode: Int, pubListModel: PubListModel?): Boolean {
        if (sectionMap.isEmpty()) {
            return false
        }
        if (pubListModel == null) {
            return false
        }
        val publishers = pubListModel.publishers
        if (publishers == null || publishers.isEmpty()) {
            return false
        }

        addAppIds(langCode, pubListModel.publishers)

        pubListModels[langCode] = pubListModel

        val page = sectionMap.get(langCode)
        if (page != null) {
            page.setPubList(pubListModel)
        }
        return true
    }

    /**
     * Keeps selectedPubNames free of duplicates; a null name is stored as an empty string.
     */
    override fun onSelectionChanged(langName: String?, isSelected: Boolean) {
        if (isSelected) {
            if (!selectedPubNames.contains(langName)) {
                selectedPubNames.add(if (langName != null) langName else "")
            }
        } else {
            if (selectedPubNames.contains(langName)) {
                selectedPubNames.remove(langName)
            }
        }
    }

    /**
     * Removes the preference listener registered in bindViews before the base state is reset.
     */
    override fun resetState() {
        prefs.unregisterChangeListener(this)
        super.resetState()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        shownAsDialog = true
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        shownAsDialog = true
        return super.show(transaction, tag)
    }

    /**
     * Syncs the pages with the stored language set: first removes pages of deselected languages,
     * then inserts pages for newly selected ones. An empty language set clears every page and the
     * added-id record. With no catalogue yet, the error state is shown instead.
     */
    private fun refreshSections() {
        if (isUnavailable) {
            return
        }
        if (activity == null) {
            return
        }
        if (publications == null) {
            holder?.setProgressVisible(false)
            return
        }

        val selectedLanCodes = AppUtils.getSelectedLangs(activity, null)
        if (selectedLanCodes == null || selectedLanCodes.isEmpty()) {
            sectionAdapter.clearAdapters()
            addedLanguageIds.clear()
            return
        }

        if (selectedLanCodes.contains("0")) {
            selectedLanCodes.remove("0")
        }

        var position = 0
        var adapterIndex = 0
        var totalAdapters = sectionAdapter.getAdapterCount()

        // Drop sections of languages that are no longer selected
        while (adapterIndex < totalAdapters) {
            if (sectionAdapter.getAdapter(adapterIndex) is FavoritePubsPage) {
                val item = sectionAdapter.getAdapter(adapterIndex) as FavoritePubsPage
                val langId = item.getLanguage().languageCode
                if (!selectedLanCodes.contains(langId.toString())) {
                    addedLanguageIds.remove(langId)
                    sectionAdapter.removeAdapter(adapterIndex)
                    adapterIndex--
                    totalAdapters--
                }
            }
            adapterIndex++
        }

        val iterator = publications!!.languages.iterator()

        // position counts selected languages in catalogue order, so new pages land in that order.
        // For example, with selected {1,3}, catalogue [1,2,3] and a page already there for 1:
        // language 1 moves position to 1, language 2 is skipped, and language 3's page is inserted
        // at 1.
        while (iterator.hasNext()) {
            val language = iterator.next()
            val langId = language.languageCode
            if (selectedLanCodes.contains(langId.toString())) {
                if (!addedLanguageIds.contains(langId)) {
                    val pubListPage = FavoritePubsPage(activity, language, this@PublicationSelectionFragment)
                    sectionAdapter.insertAdapter(position, pubListPage)
                    sectionMap[langId] = pubListPage
                    addedLanguageIds.add(langId)
                }

                position++
            }
        }
    }

    /**
     * Adds the language of every saved publisher to the selected-language set (ids where parseId
     * gives -1 are skipped), drops "0" and saves it. It then seeds tmpselectedPubs with the saved
     * publisher set, so the screen starts from the last confirmed choice.
     */
    private fun syncSelections() {
        val prefs = prefs

        val selectedPubs = prefs.getStringSet("selectedPubs", null)
        val selectedLangCodes = LinkedHashSet<String>(
            AppUtils.getSelectedLangs(
                activity,
                LinkedHashSet()
            )
        )
        if (selectedPubs != null) {
            for (id in selectedPubs) {
                val langId = PubLang.parseId(id)
                if (langId != -1) {
                    selectedLangCodes.add(langId.toString())
                }
            }
        }
        if (selectedLangCodes.contains("0")) {
            selectedLangCodes.remove("0")
        }
        AppUtils.saveSelectedLangs(activity, selectedLangCodes)

        prefs.putStringSet("tmpselectedPubs", selectedPubs)

        // Both keys were just written from the same set object, so each is stored again as its own
        // HashSet copy and the two keys are not left holding the same instance.
        val permanent = prefs.getStringSet("selectedPubs", null)
        if (permanent != null) {
            prefs.putStringSet("selectedPubs", HashSet(permanent))
        }
        val temporary = prefs.getStringSet("tmpselectedPubs", null)
        if (temporary != null) {
            prefs.putStringSet("tmpselectedPubs", HashSet(temporary))
        }
    }

    private fun loadTranslations() {
        // Falls back to language id 1 when no current language is known; failures leave the views
        // as they are.
        val langId: Int = if (currentLang != null) currentLang!!.languageId else 1
        publicationsManager.loadTranslations(langId, object : LanguageManager.LanguageCallback {
            override fun onLanguageLoaded(languageBundle: TranslationsCache?) {
                holder?.bindTranslations()
            }

            override fun onLanguageFailed(languageID: Int, error: VolleyError?) {
            }
        })
    }

    /**
     * Enables submit only while the working set tmpselectedPubs holds at least one entry.
     */
    private fun updateSubmitButton() {
        if (isUnavailable) {
            return
        }
        val selectedPubs = prefs.getStringSet("tmpselectedPubs", null)
        holder?.submitButton?.isEnabled = !(selectedPubs == null || selectedPubs.isEmpty())
    }

    /**
     * Only the tmpselectedPubs key matters here, so the submit button tracks the working selection
     * as it changes.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (isUnavailable) {
            return
        }
        if ("tmpselectedPubs" == key) {
            updateSubmitButton()
        }
    }

    /**
     * Records the publisher keys of a language only once: it adds them when no keys are stored yet
     * or the language code is not recorded as done. For example, a first call for language 2 adds
     * its keys and records "2"; later calls for 2 change nothing. Both sets are written back even
     * when appItems is empty.
     */
    private fun addAppIds(langCode: Int, appItems: ArrayList<APPITEM>) {
        val ids = appIdStore.getSavedItems().toMutableSet()
        val langCodes = appIdStore.getPendingItems().toMutableSet()

        val langKey = langCode.toString()
        if (ids.isEmpty() || !langCodes.contains(langKey)) {
            if (!appItems.isEmpty()) {
                val iterator = appItems.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    val publicationId = item.buildKey()
                    ids.add(publicationId)
                }
                langCodes.add(langKey)
            }
            appIdStore.setSavedItems(ids)
            appIdStore.setPendingItems(langCodes)
        }
    }

    private fun clearSelectedLanguages() {
        selectedLanguages.clear()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_publication_selection
    }

    /**
     * Missing arguments leave argLang and currentLang null, so loadTranslations falls back to id
     * 1.
     */
    private fun readArguments(bundle: Bundle?) {
        if (bundle == null) {
            return
        }

        this.argLang = BundleArgs.readPubLang(bundle)
        this.pubFromLss = bundle.getBoolean("isPubFromLSS", false)

        currentLang = if (this.argLang == null) {
            PubLang.fromPreferences(activity)
        } else {
            this.argLang
        }
    }

    /**
     * Each page shows the publishers of its language whose engName contains the text, ignoring
     * case, or the full list when the text is empty. anyShown stays null when no FavoritePubsPage
     * is present, and then the no-results view is left alone. For example, two pages where only
     * one matches still hide the no-results view.
     */
    private fun filterSections(searchText: String) {
        val adapters = sectionAdapter.getAdapters()
        if (adapters == null || adapters.isEmpty()) {
            return
        }

        var anyShown: Boolean? = null
        val iterator = adapters.iterator()
        while (iterator.hasNext()) {
            val adapter = iterator.next() as? FavoritePubsPage ?: continue
            val langCode = adapter.getLanguageCode()

            val pubListModel = pubListModels[langCode]
            var publishers: ArrayList<APPITEM>? = null
            if (pubListModel != null) {
                publishers = pubListModel.publishers
            }

            var displayList = publishers
            if (searchText.length > 0) {
                if (publishers != null) {
                    displayList = ArrayList<APPITEM>()
                    for (appItem in publishers) {
                        if (appItem.engName.length > 0
                            && appItem.engName.contains(searchText, true)
                        ) {
                            displayList.add(appItem)
                        }
                    }
                }
            }

            if (displayList != null && !displayList.isEmpty()) {
                adapter.setItems(displayList)
                // The no-results view shows only when no FavoritePubsPage has items to display.
                anyShown = true
            } else {
                adapter.setItems(ArrayList<APPITEM>())
                if (anyShown == null) anyShown = false
            }
        }
        if (anyShown != null) {
            holder!!.noResultsView?.visibility = if (anyShown) View.GONE else View.VISIBLE
        }
    }

    /**
     * Holds the fragment's non-list views and wires the search field, clear button and submit
     * button to the fragment. Every view lookup is nullable, and each use checks for null.
     */
    inner class ViewHolder(fragmentView: View, recyclerViewId: Int) :
        BaseRecyclerFragment.BaseRecyclerHolder(fragmentView, recyclerViewId) {
        private val progressContainer =
            fragmentView.findViewById<View?>(R.id.progressContainer)
        private val titleView =
            fragmentView.findViewById<LanguageFontTextView?>(R.id.titleView)
        private val subtitleView =
            fragmentView.findViewById<LanguageFontTextView?>(R.id.subtitleView)
        val searchField: LanguageFontEditText? =
            fragmentView.findViewById<LanguageFontEditText?>(R.id.searchField)
        private val clearButton = fragmentView.findViewById<View?>(R.id.clearButton)
        private val loadingView4 =
            fragmentView.findViewById<View?>(R.id.loadingView4)
        val noResultsView: View? = fragmentView.findViewById<View?>(R.id.noResultsView)
        private val progressBar =
            fragmentView.findViewById<View?>(R.id.progressBar)
        val submitButton: View? = fragmentView.findViewById<View?>(R.id.submitButton)
        private val footerText =
            fragmentView.findViewById<LanguageFontTextView?>(R.id.footerText)
        private val errorIcon =
            fragmentView.findViewById<ImageView?>(R.id.errorIcon)
        private val errorText =
            fragmentView.findViewById<LanguageFontTextView?>(R.id.errorText)
        private val retryView =
            fragmentView.findViewById<LanguageFontTextView?>(R.id.btnRetry)

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            return LinearLayoutManager(getRootView().getContext())
        }

        init {
            if (getLoadingView() != null) {
                // The base loading view starts hidden; setProgressVisible decides later when it
                // shows.
                getLoadingView().setVisibility(View.GONE)
            }

            if (searchField != null) {
                // Hides the keyboard when the search field loses focus.
                searchField.setOnFocusChangeListener(object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (!hasFocus) {
                            AppUtils.hideKeyboard(v)
                        }
                    }
                })

                searchField.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        applySearchVisibility(s.toString())
                    }
                })

                // Consumes the Done action after hiding the keyboard; other actions fall through
                // to the default handling.
                searchField.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                    override fun onEditorAction(
                        v: TextView?,
                        actionId: Int,
                        event: KeyEvent?
                    ): Boolean {
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            AppUtils.hideKeyboard(v)
                            return true
                        }
                        return false
                    }
                })
            }

            if (submitButton != null) {
                submitButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Gives haptic feedback, then submits through confirmSelection.
                        ImageHelper.addHapticFeedback(v)
                        confirmSelection()
                    }
                })
            }

            if (clearButton != null) {
                clearButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        ImageHelper.addHapticFeedback(v)
                        if (searchField != null) {
                            // Emptying the text goes through afterTextChanged, which hides this
                            // button and restores the full lists.
                            searchField.setText("")
                        }
                    }
                })
            }
        }

        /**
         * Shows the clear button only while there is text. Filtering is skipped until at least one
         * language section exists, and the text is trimmed and lowercased with the root locale
         * first.
         */
        private fun applySearchVisibility(value: String?) {
            if (value == null || value.length == 0) {
                if (clearButton != null) {
                    clearButton.setVisibility(View.GONE)
                }
            } else {
                if (clearButton != null) {
                    clearButton.setVisibility(View.VISIBLE)
                }
            }
            if (hasSelectedLanguages()) {
                var filterText = (if (value != null) value else "").trim()
                filterText = filterText.lowercase(Locale.ROOT)
                filterApps(filterText)
            }
        }

        /**
         * A 404 shows the not-found art and the publist_title text and hides retry. INVISIBLE
         * keeps the layout space. Every other failure, including one with no network response,
         * shows the network error and a visible retry.
         */
        fun showError(error: VolleyError) {
            setProgressVisible(false)
            val response = error.networkResponse
            val statusCode = response?.statusCode

            if (statusCode == 404) {
                if (errorIcon != null) {
                    errorIcon.setImageResource(R.drawable.bubble_404_dark)
                }
                if (errorText != null) {
                    errorText.setText(getString(R.string.publist_title))
                }
                if (retryView != null) {
                    retryView.setVisibility(View.INVISIBLE)
                }
            } else {
                if (errorIcon != null) {
                    errorIcon.setImageResource(R.drawable.bubble_network_error_dark)
                }
                if (errorText != null) {
                    errorText.setText(getString(R.string.no_network))
                }
                if (retryView != null) {
                    retryView.setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Sets the language on every text view before loading its strings, so each view uses that
         * language. It falls back to TextStyles.getConstantOne() when no current language is
         * known.
         */
        fun bindTranslations() {
            val lanId: Int =
                if (currentLang != null) currentLang!!.languageId else TextStyles.getConstantOne()

            if (titleView != null) {
                titleView.setLanguage(lanId)
            }
            if (subtitleView != null) {
                subtitleView.setLanguage(lanId)
            }
            if (searchField != null) {
                searchField.setLanguage(lanId)
            }
            if (errorText != null) {
                errorText.setLanguage(lanId)
            }
            if (retryView != null) {
                retryView.setLanguage(lanId)
            }
            if (footerText != null) {
                footerText.setLanguage(lanId)
            }

            val translations = publicationsManager.getTranslationsById(lanId)
            if (titleView != null) {
                titleView.setText(translations.revampTextModel.favoritePublisher)
            }
            if (subtitleView != null) {
                subtitleView.setText(translations.revampTextModel.selectFavoritePublisher)
            }
            if (searchField != null) {
                searchField.setHint(translations.revampTextModel.search)
            }
            if (footerText != null) {
                footerText.setText(translations.revampTextModel.submit)
            }
        }

        // null: loading, true: content, false: error
        fun setProgressVisible(show: Boolean?) {
            // Exactly one of three views ends up visible: the template loading view for null, the
            // progress container and bar for true, and the base loading view for false.
            val progressVisibility: Int
            val loadingVisibility: Int
            val templateVisibility: Int

            if (show == null) {
                progressVisibility = View.GONE
                loadingVisibility = View.GONE
                templateVisibility = View.VISIBLE
            } else if (show) {
                progressVisibility = View.VISIBLE
                loadingVisibility = View.GONE
                templateVisibility = View.GONE
            } else {
                progressVisibility = View.GONE
                loadingVisibility = View.VISIBLE
                templateVisibility = View.GONE
            }

            if (progressContainer != null) {
                progressContainer.setVisibility(progressVisibility)
            }
            if (progressBar != null) {
                progressBar.setVisibility(progressVisibility)
            }
            if (loadingView4 != null) {
                loadingView4.setVisibility(templateVisibility)
            }
            loadingView?.visibility = loadingVisibility
        }
    }
}
