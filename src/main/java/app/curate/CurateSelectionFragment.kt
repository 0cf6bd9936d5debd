/*
 * Presents a grid where the user picks curated items, loads that list from a URL in the
 * publication feed, and saves the picks in preferences as a comma-joined uid string. Setup builds
 * a HeadTailAdapter with the language header, which carries a skip action, as head and the
 * selectable list as tail. Once the base class reports it is ready to fetch, the fragment
 * registers with ManagersHub. onPublicationReady then refreshes the texts and sends the list
 * request, and a successful response restores the earlier selection and enables the submit button.
 * Submitting or skipping logs analytics, then either dismisses the dialog or finishes the
 * activity, depending on how the fragment was shown.
 */
package app.curate

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import app.feed.DmpAnalytics
import app.feed.ImageHelper
import app.feed.TextStyles
import app.feed.UrlPlaceholders
import app.logging2.RemoteLogger
import app.recycler.BaseRecyclerFragment
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.revamp.adapters.CuratedListAdapter
import app.revamp.adapters.LanguageItemAdapter
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.android.volley.Request
import com.ixvevel.np.android.volley.VolleyResponse
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.master.TRANSLATIONS
import com.ixvevel.np.data.model.revamp.CurateListModel
import app.recycler2.RequestRecyclerAdapter
import app.recycler2.HeadTailAdapter
import com.ixvevel.np.shared.manager.ManagersHub
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang
import com.ixvevel.np.shared.manager.PublicationsManager.PublicationsListener
import network.json.RawJsonPostRequest
import news.app.SharedCacheHolder
import app.prefs.PreferenceStore2

class CurateSelectionFragment : BaseRecyclerFragment<CurateSelectionFragment.CurateViewHolder>(),
    PublicationsListener {

    /**
     * Set only by the show overrides; closeDialog uses it to choose between dismissing the dialog
     * and finishing the host activity.
     */
    private var shownByUser: Boolean = false
    /**
     * Guards trackScreenView so the screen event is sent once per resumed period; it is cleared
     * when the fragment leaves the resumed state.
     */
    private var curateReported: Boolean = false

    /**
     * Read from preferences on first use, so it needs an attached context; it may be null, and
     * callers then fall back to a default language id.
     */
    private val pubLangLazy = lazy { PubLang.fromPreferences(requireContext()) }

    private val pubLang: PubLang? get() = pubLangLazy.value

    /**
     * The uid string found in preferences when the list loaded (initially ""); submitSelection
     * compares against it, so an unchanged choice sends no analytics event.
     */
    private var selectedItem: String = ""

    /**
     * Both adapters are created on first access in setupAdapter during onCreate, so pubLang is
     * read at that point.
     */
    private val selectorLazy: Lazy<CuratedListAdapter> = lazy { CuratedListAdapter(pubLang?.languageId ?: 1) }

    private val selector: CuratedListAdapter get() = selectorLazy.value

    private val headerAdapterLazy: Lazy<LanguageItemAdapter> = lazy {
        LanguageItemAdapter(pubLang?.languageId ?: 1) { skipSelection() }
    }

    private val headerAdapter: LanguageItemAdapter get() = headerAdapterLazy.value

    /**
     * A getter, so each access calls createTracker again with the current activity.
     */
    private val prefs: PreferenceStore2 get() = SharedCacheHolder.createTracker(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateDone()
    }

    private fun onCreateDone() {
        setupAdapter()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Head and tail share one position range; onItemClick maps a position back to its owning
     * adapter through obtainRef.
     */
    private fun setupAdapter() {
        val adapter = HeadTailAdapter()
        adapter.setHeadAdapter(headerAdapter)
        adapter.setTailAdapter(selector)
        this.attachAdapter(adapter)
    }

    override fun getLayoutRes(): Int {
        return ResourceIds.fragment_curate_selection
    }

    override fun bindViews(fragmentViewHolder: CurateViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(fragmentViewHolder, savedInstanceState)
        val submitView = fragmentViewHolder.retryView
        if (submitView != null) {
            // Submit stays disabled until the list loads or an item is clicked; both paths go
            // through enableDoneButton.
            submitView.isEnabled = false
        }
    }

    private fun enableDoneButton() {
        // Returns early when isUnavailable is set, so a late callback does not touch the views.
        if (isUnavailable) {
            return
        }
        val holder = this.holder
        if (holder != null) {
            val submitView = holder.retryView
            submitView?.isEnabled = true
        }
    }

    private fun skipSelection() {
        AnalyticsEvents.trackCurateItemSelection(requireContext(), pubLang, "Skip")
        closeDialog()
    }

    private fun closeDialog() {
        // When neither show override was used, the host activity is finished instead of dismissing
        // a dialog.
        if (shownByUser) {
            dismiss()
        } else {
            finishActivity()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Both show overloads set the flag before showing, so closeDialog will dismiss.
        shownByUser = true
        super.show(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        shownByUser = true
        return super.show(transaction, tag)
    }

    override fun onResumeStateChanged(resumed: Boolean) {
        super.onResumeStateChanged(resumed)
        // Each resume reports the screen unless it was already reported; leaving the resumed state
        // clears the flag, so the next resume reports again.
        if (resumed) {
            trackScreenView()
        } else {
            curateReported = false
        }
    }

    /**
     * The language is refreshed before the list request, so the title and texts match the
     * publication's language. The hub still calls back a screen left before the publication
     * loaded, which then ignores it.
     */
    override fun onPublicationReady(
        pubLang: PubLang,
        publicationBundle: MasterFeedCacheEntry,
        languageBundle: TranslationsCache,
    ) {
        if (isUnavailable) {
            return
        }
        val holder: CurateViewHolder? = this.holder
        holder?.updateLanguage()
        loadCurateList(publicationBundle)
    }

    override fun onConfigLoaded(publicationID: String, languageBundle: TranslationsCache) {}

    override fun onFeedAvailable(publicationID: String, publicationBundle: MasterFeedCacheEntry) {}

    override fun onPublicationError(publicationID: String, error: VolleyError) {
        // showLoadingView puts the holder into its error state (false), so a publication failure
        // shows the error panel.
        showLoadingView()
    }

    override fun onReadyToFetch() {
        super.onReadyToFetch()
        this.hideLoadingView()
        val holder = this.holder
        if (holder != null) {
            // Overrides the list state that hideLoadingView set just above, keeping the progress
            // view up until the publication arrives.
            holder.setLoadingState(null)
        }
        // Registration happens only here, after the progress view is set; onPublicationReady then
        // sends the list request.
        ManagersHub.getInstance(activity).registerPublicationsListener(this)
    }

    override fun showLoadingView() {
        super.showLoadingView()
        val holder = this.holder
        if (holder != null) {
            // Maps to the error state (false) of setLoadingState, not to the progress view.
            holder.setLoadingState(false)
        }
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
        val holder = this.holder
        if (holder != null) {
            // Maps to the list state (true) of setLoadingState.
            holder.setLoadingState(true)
        }
    }

    override fun shouldRetry(response: VolleyResponse<*>?): Boolean {
        // Returning false tells the base class never to retry any response.
        return false
    }

    override fun shouldShowErrorView(error: VolleyError): Boolean {
        return super.shouldShowErrorView(error)
    }

    override fun retryRequest(failedRequest: Request<*>): Request<*> {
        return super.retryRequest(failedRequest)
    }

    override fun onRequestError(error: VolleyError) {
        super.onRequestError(error)
        val holder = this.holder
        if (holder != null) {
            // showError sets the image and texts by status code, and showLoadingView then sets the
            // error state again.
            holder.showError(error)
        }
        showLoadingView()
    }

    override fun onRequestSuccess(response: VolleyResponse<*>?, responseObject: Any?) {
        // Responses of any other type are ignored.
        if (responseObject is CurateListModel) {
            onCurateListLoaded(responseObject)
        }
    }

    private fun onCurateListLoaded(listModel: CurateListModel) {
        if (isUnavailable) {
            return
        }
        val holder = holder
        holder?.setLoadingState(true)
        // Reads the stored comma-joined uids, or "" if none, and passes them with the loaded list
        // to restoreSelection.
        selectedItem = prefs.getString("curateItemSelected", "")
        selector.restoreSelection(selectedItem, listModel)
        trackScreenView()
        // Enabling submit after load lets the user confirm the restored choice without clicking an
        // item.
        enableDoneButton()
    }

    override fun onItemClick(position: Int, viewHolder: RecyclerView.ViewHolder, view: View, recyclerView: RecyclerView) {
        val adapter: RecyclerView.Adapter<*>? = recyclerView.adapter
        // The cast requires the RecyclerView's adapter to be a RequestRecyclerAdapter; obtainRef
        // resolves the combined position, so only items of the curated list are toggled, keyed by
        // the clicked view's tag.
        val ref = (adapter as RequestRecyclerAdapter).obtainRef(position)
        val holderAdapter = ref.adapter
        if (holderAdapter is CuratedListAdapter) {
            ImageHelper.addHapticFeedback(view)
            val value = view.tag
            holderAdapter.toggleSelection(value)
        }
        // Runs for every click, header items included.
        enableDoneButton()
    }

    private fun submitSelection() {
        val selectedItems = selector.getSelectedItems()
        val selectedItem: String
        // Example: items with uids "a", null and "b" store "a,b"; with no items the preference is
        // removed and "NoneSelected" is logged.
        if (selectedItems.isEmpty()) {
            prefs.remove("curateItemSelected")
            selectedItem = "NoneSelected"
        } else {
            val uids: MutableCollection<CharSequence> = ArrayList<CharSequence>()
            for (selectionItem in selectedItems) {
                val value: CharSequence? = selectionItem.uid
                // Null or empty uids are dropped, so they never create empty entries between
                // commas.
                if (value != null && value.isNotEmpty()) {
                    uids.add(value)
                }
            }
            selectedItem = uids.joinToString(",")
            prefs.putString("curateItemSelected", selectedItem)
        }
        RemoteLogger.debug("CuratedItems", selectedItem)
        // Compared with the value loaded in onCurateListLoaded; choosing nothing gives
        // "NoneSelected", which differs from an initial "" and is still logged.
        if (this.selectedItem != selectedItem) {
            AnalyticsEvents.trackCurateItemSelection(requireContext(), pubLang, selectedItem)
        }
        closeDialog()
    }

    private fun loadCurateList(bundle: MasterFeedCacheEntry) {
        val context = requireContext()
        val type = CurateListModel::class.java
        val bundleUrl = bundle.feed.urls.curatedItemsUrl()
        // The feed's curated-items URL has its placeholders filled from the context before the
        // JSON POST is sent; the parsed model reaches onRequestSuccess through onResponse.
        val origin = UrlPlaceholders.replacePlaceholders(context, bundleUrl)
        sendRequest(RawJsonPostRequest(type, origin,
            { response, model -> this.onResponse(response, model) }, this))
    }

    private fun trackScreenView() {
        if (curateReported) {
            return
        }
        curateReported = true
        // Reads PubLang from preferences again rather than using the cached pubLang.
        DmpAnalytics.sendScreenEvent(
            this.activity, ScreenTemplate.CURATED_ITEM_SELECTION, "CurateItemSelection Screen",
            PubLang.fromPreferences(this.activity)
        )
    }

    override fun createHolder(view: View): CurateViewHolder {
        return CurateViewHolder(view, ViewIds.curate_recycler_view)
    }

    /**
     * Holds the fragment's progress, empty, submit, text and error-image views, and switches them
     * between the progress, list and error states.
     */
    inner class CurateViewHolder(fragmentView: View, recyclerViewId: Int) : BaseRecyclerFragment.BaseRecyclerHolder(
        fragmentView, recyclerViewId
    ) {

        private val progressView: View?
        val retryView: View?

        private val emptyView: View?
        private val titleText: LanguageFontTextView?
        private val messageText: LanguageFontTextView?
        private val errorText: LanguageFontTextView?
        private val imageView: ImageView?

        init {
            this.progressView = fragmentView.findViewById<View?>(ViewIds.progress_view)
            this.emptyView = fragmentView.findViewById<View?>(ViewIds.empty_view)
            this.retryView = fragmentView.findViewById<View?>(ViewIds.retry_view)
            this.titleText = fragmentView.findViewById<LanguageFontTextView?>(ViewIds.title_text)
            this.imageView = fragmentView.findViewById<ImageView?>(ViewIds.error_image)
            this.messageText = fragmentView.findViewById<LanguageFontTextView?>(ViewIds.message_text)
            this.errorText = fragmentView.findViewById<LanguageFontTextView?>(ViewIds.error_text)
            val loadingView = this.loadingView
            // The base loadingView serves as the error panel here; it starts hidden until
            // setLoadingState(false).
            loadingView?.visibility = View.GONE
            // Clicking retryView runs onRetryClicked, which submits the selection.
            retryView?.setOnClickListener { view -> onRetryClicked(view) }
            // When pubLang is null, TextStyles.getConstantOne() supplies the fallback language id.
            val languageId = if (pubLang != null) pubLang!!.languageId else TextStyles.getConstantOne()
            titleText?.setLanguage(languageId)
            messageText?.setLanguage(languageId)
            errorText?.setLanguage(languageId)
        }

        override fun createLayoutManager(): RecyclerView.LayoutManager {
            val v = rootView
            // Three columns; the combined adapter's lookup decides how many of them each item
            // spans.
            val mgr = GridLayoutManager(v.context, 3)
            mgr.spanSizeLookup = this@CurateSelectionFragment.recyclerAdapter.createSpanSizeLookup(mgr.spanCount)
            return mgr
        }

        fun showError(error: VolleyError) {
            this.setLoadingState(false)
            val statusCode = error.getNetworkResponse().statusCode

            // A 404 shows the not-found image and message, with the error text invisible but still
            // taking space; any other code shows the generic error with the error text visible.
            if (statusCode == 404) {
                imageView?.setImageResource(DrawableIds.ic_not_found)
                messageText?.text = getString(StringIds.curate_not_found_message)
                errorText?.visibility = View.INVISIBLE
            } else {
                imageView?.setImageResource(DrawableIds.ic_error)
                messageText?.text = getString(StringIds.curate_error_message)
                errorText?.visibility = View.VISIBLE
            }
        }

        fun updateLanguage() {
            // Same fallback as in init; the title is then reloaded from the translations for that
            // id, so the texts follow the publication's language.
            val languageId: Int = if (pubLang != null) pubLang!!.languageId else TextStyles.getConstantOne()
            messageText?.setLanguage(languageId)
            errorText?.setLanguage(languageId)
            titleText?.setLanguage(languageId)
            val translations: TRANSLATIONS = ManagersHub.getInstance(activity).getTranslationsById(languageId)
            titleText?.text = translations.revampTextModel.curateTitle
        }

        // null shows the progress view, true shows the list and false shows the error view.
        fun setLoadingState(status: Boolean?) {
            var contentVisibility = View.VISIBLE
            var progressVisibility = View.GONE
            val errorVisibility: Int
            if (status == null) {
                errorVisibility = View.GONE
                progressVisibility = View.VISIBLE
                contentVisibility = View.GONE
            } else if (status) {
                errorVisibility = View.GONE
            } else {
                errorVisibility = View.VISIBLE
                contentVisibility = View.GONE
            }
            // Worked case: false gives list GONE, empty GONE, progress GONE and error panel
            // VISIBLE; null gives only the progress view VISIBLE.
            this.recyclerView?.visibility = contentVisibility
            emptyView?.visibility = contentVisibility
            progressView?.visibility = progressVisibility
            this.loadingView?.visibility = errorVisibility
        }
    }

    private fun onRetryClicked(view: View) {
        // Gives haptic feedback, then saves the selection, logs it if it changed, and closes the
        // screen.
        ImageHelper.addHapticFeedback(view)
        submitSelection()
    }
}
