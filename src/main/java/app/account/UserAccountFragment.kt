/*
 * Shows the user's account screen as one list: a profile header, a title row and a navigation
 * feed, stacked in a composite recycler adapter. onCreate reads the arguments and builds the
 * adapters, and bindViews starts loading the profile. onReadyToFetch either waits for publication
 * callbacks or requests the feed. When the publication is ready, its account page URL and
 * translated texts are stored and the feed is posted. A parsed feed replaces the list items, shows
 * the content and sends the screen event once per visible period, while the inner view holder
 * switches between the progress, content and error views.
 */
package app.account

import analytics.AnalyticsEvents
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity
import app.fragment.BaseAdFragment2
import app.fragment.BundleArgs
import `in`.til.core.integrations.TILSDKExceptionDto
import app.lifecycle2.ActivityStateManager
import app.sms.SsoManager
import app.navigation.NavigationFeedAdapter
import app.navigation.TitleAdapter
import app.navigation.UserDetailAdapter
import network.json.RawJsonPostRequest
import app.analytics3.MasterFeedCacheEntry
import app.analytics3.TranslationsCache
import app.recycler2.RequestRecyclerAdapter
import app.recycler2.CompositeAdapter
import app.resources2.DrawableIds
import resources.LayoutIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.sso.ProfileRequestListener
import app.user.ApiError
import app.user.UserProfile
import app.feed.ActivityHelper
import app.feed.DeeplinkLauncher
import app.feed.DmpAnalytics
import app.feed.ImageHelper
import app.feed.TextStyles
import app.feed.UrlPlaceholders
import app.feed.AppUtils

class UserAccountFragment : BaseAdFragment2<UserAccountFragment.UserAccountViewHolder>(),
    PublicationsManager.PublicationsListener,
    UserDetailAdapter.Listener {

    private var screenPath: String? = null
    private var feedUrl: String? = null
    /**
     * Lets sendScreenAnalytics fire only once. It is reset to false when the screen stops being
     * visible, so the next showing sends the event again.
     */
    private var analyticsSent: Boolean = false
    /**
     * Keeps the default until readArguments finds a publication, then takes that publication's
     * languageId.
     */
    private var languageId: Int = TextStyles.getConstantOne()
    /**
     * Lazy, so the first access inside buildConcatAdapter, which runs after readArguments, sees
     * the updated languageId and pubLang.
     */
    private val accountPresenter: UserDetailAdapter by lazy { buildAccountPresenter() }
    private val headerAdapter: TitleAdapter by lazy { TitleAdapter(languageId) }
    private val feedAdapter: NavigationFeedAdapter by lazy { NavigationFeedAdapter(pubLang) }

    override fun getLayoutRes(): Int = LayoutIds.fragment_user_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initAdapters, because the lazy adapters read languageId and pubLang the
        // first time they are touched.
        readArguments(arguments)
        initAdapters()
    }

    override fun onItemClick(
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        view: View,
        recyclerView: RecyclerView,
    ) {
        // obtainRef maps the composite position to the child adapter and its local position. Only
        // feed rows react to taps; taps on the profile or title rows do nothing here.
        val reference = (recyclerView.adapter as RequestRecyclerAdapter).obtainRef(position)
        val adapter = reference.adapter
        val adapterPosition = reference.position
        if (adapter is NavigationFeedAdapter) {
            ImageHelper.addHapticFeedback(view)
            openFeedItem(adapter.getItemAt(adapterPosition) as NavigationFeedItem)
        }
    }

    override fun createHolder(view: View): UserAccountViewHolder =
        UserAccountViewHolder(view, ViewIds.recycler_view)

    override fun retryRequest(failedRequest: Request<*>): Request<*> = super.retryRequest(failedRequest)

    override fun showLoadingView() {
        super.showLoadingView()
        // Passing false leaves only the holder's error view visible, as setContentVisible defines.
        holder?.setContentVisible(false)
    }

    override fun hideLoadingView() {
        super.hideLoadingView()
    }

    /**
     * Any failed response is retried, whatever its status.
     */
    override fun shouldRetry(response: VolleyResponse<*>?): Boolean = true

    override fun onPublicationReady(
        pubLang: PublicationsManager.PubLang,
        publicationBundle: MasterFeedCacheEntry,
        languageBundle: TranslationsCache,
    ) {
        // Returns before requireContext, which throws if the fragment is not attached.
        if (isUnavailable) return
        val revampText = languageBundle.translations.revampTextModel
        val context = requireContext()
        // Placeholders in the account page URL are filled for this context. Once feedUrl is set,
        // later refreshFeed calls request the feed directly instead of registering again.
        feedUrl = UrlPlaceholders.replacePlaceholders(context, publicationBundle.feed.urls.accountPageUrl())
        headerAdapter.setTitle(revampText.personalise)
        holder?.getHeadingView()?.text = revampText.account
        // Requested here because refreshFeed only requests on its own once feedUrl is already
        // known.
        requestFeed()
    }

    override fun onPublicationError(
        publicationID: String,
        error: VolleyError,
    ) {
        // A publication failure moves the holder into the showLoadingView state instead of showing
        // the VolleyError.
        showLoadingView()
    }

    override fun onFeedAvailable(
        publicationID: String,
        publicationBundle: MasterFeedCacheEntry,
    ) = Unit

    override fun onConfigLoaded(
        publicationID: String,
        languageBundle: TranslationsCache,
    ) = Unit

    override fun hasNavigationOverride(): Boolean = false

    override fun bindViews(fragmentViewHolder: UserAccountViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(fragmentViewHolder, savedInstanceState)
        // The profile load starts as soon as the views are bound, independent of the feed request.
        loadProfile()
    }

    override fun getNavigationIcon(): Int = DrawableIds.ic_navigation

    override fun onResume() {
        super.onResume()
        // Reads the stored user again on every resume, so a sign-in or sign-out made on another
        // screen shows when the user returns.
        updateProfileHeader()
        feedAdapter.notifyFavouritePublisherChanged()
    }

    override fun onSecondaryClick() {
        // The bundle carries only pubLang; it opens the screen registered under the
        // "sso_manage_profile" key.
        val bundle =
            BundleArgs.withPubLang(null, pubLang)
        FragmentContentActivity.start(
            activity,
            bundle,
            "sso_manage_profile",
            0
        )
    }

    override fun onPrimaryClick() {
        DeeplinkLauncher.openUserLogin(requireContext(), true)
    }

    override fun onReadyToFetch() {
        super.onReadyToFetch()
        hideLoadingView()
        // Runs only after the loading view is hidden, so refreshFeed can then switch the holder to
        // progress.
        refreshFeed()
    }

    // Without a feed URL the publication has to be loaded first; the URL then arrives in onPublicationReady.
    private fun refreshFeed() {
        if (feedUrl.isNullOrEmpty()) {
            this.holder?.setContentVisible(null)
            ManagersHub.getInstance(activity).registerPublicationsListener(this)
        } else if (!feedAdapter.hasItems()) {
            this.holder?.setContentVisible(null)
            requestFeed()
        }
    }

    private fun updateProfileHeader() {
        // Reads the user stored in SsoManager without a network fetch; loadProfile is the path
        // that can fetch.
        val user = SsoManager.getUserFrom(activity)
        accountPresenter.setUserDetail(user)
    }

    override fun onResumeStateChanged(isVisible: Boolean) {
        super.onResumeStateChanged(isVisible)
        // Becoming visible may send analytics; becoming hidden clears the flag, so the next
        // showing counts as a new view.
        if (isVisible) {
            onScreenShown()
        } else {
            analyticsSent = false
        }
    }

    override fun shouldShowErrorView(error: VolleyError): Boolean =
        feedAdapter.itemCount <= 0 && super.shouldShowErrorView(error)

    override fun onRequestError(error: VolleyError) {
        super.onRequestError(error)
        // showError picks the icon, text and retry visibility from the HTTP status.
        holder?.showError(error)
    }

    override fun onRequestSuccess(response: VolleyResponse<*>, responseObject: Any?) {
        // Any other response type is ignored.
        if (responseObject is NavigationFeedModel) {
            handleFeedModel(responseObject)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun sendScreenAnalytics() {
        if (analyticsSent) {
            return
        }
        analyticsSent = true
        DmpAnalytics.sendScreenEvent(
            activity,
            ScreenTemplate.USER_ACCOUNT,
            "User Account Screen",
            PublicationsManager.PubLang.fromPreferences(activity)
        )
    }

    private fun initAdapters() {
        buildConcatAdapter()
    }

    private fun buildConcatAdapter() {
        // The append order is the display order: profile, title, feed. onItemClick relies on
        // obtainRef to reverse this mapping.
        val adapter = CompositeAdapter()
        adapter.appendAdapter(accountPresenter)
        adapter.appendAdapter(headerAdapter)
        adapter.appendAdapter(feedAdapter)
        attachAdapter(adapter)
    }

    private fun buildFeedArgs(): Bundle {
        val bundle = Bundle()
        bundle.putString("screenPath", screenPath)
        // screenPath from this fragment's arguments travels on with the section ad config to the
        // opened item.
        BundleArgs.withSectionAd(bundle, adConfig)
        return bundle
    }

    private fun buildAccountPresenter(): UserDetailAdapter =
        UserDetailAdapter(languageId, AppUtils.isInEu(activity), this)

    private fun readArguments(args: Bundle?) {
        // With no arguments, screenPath stays null, pubLang is not filled from preferences and
        // languageId keeps its default.
        if (args == null) {
            return
        }

        screenPath = args.getString("screenPath")
        // A pubLang that is already set takes precedence over the stored preference.
        if (pubLang == null) {
            pubLang = PublicationsManager.PubLang.fromPreferences(context)
        }
        val languageVal = pubLang
        if (languageVal != null) {
            languageId = languageVal.languageId
        }
    }

    private fun loadProfile() {
        if (isUnavailable) {
            return
        }
        // Every outcome updates the header; both failure paths clear it with null.
        SsoManager.getInstance(activity).getUserOrFetch(object : ProfileRequestListener {
            override fun onProfileLoaded(profile: UserProfile?) {
                accountPresenter.setUserDetail(profile)
            }

            override fun onError(exception: TILSDKExceptionDto?) {
                accountPresenter.setUserDetail(null)
            }

            override fun onFailure(apiError: ApiError?) {
                accountPresenter.setUserDetail(null)
            }
        })
    }

    private fun handleFeedModel(listModel: NavigationFeedModel) {
        if (isUnavailable) return
        // Replaces the whole list instead of appending, so a repeated request never duplicates
        // rows.
        feedAdapter.replaceItems(listModel.getItems())
        this.holder?.setContentVisible(true)
        // The analytics flag keeps this from double-counting with onScreenShown when both run in
        // the same visible period.
        sendScreenAnalytics()
    }

    private fun openFeedItem(item: NavigationFeedItem) {
        val bundle = buildFeedArgs()
        // The tap is tracked with the item's display text before navigating.
        AnalyticsEvents.trackAccountScreen(requireContext(), pubLang, item.getDisplayText())
        DeeplinkLauncher.openNavigationItem(
            requireContext(),
            item,
            bundle,
            pubLang,
            "ExplorePage"
        )
    }

    private fun onScreenShown() {
        if (isUnavailable) {
            return
        }
        sendScreenAnalytics()
        // The refresh, screen-state and interstitial calls all need a non-null activity, so they
        // are skipped together when it is null.
        if (activity != null) {
            ActivityStateManager.getInstance(activity).notifyRefresh()
            ActivityHelper.updateScreenState(activity)
            InterstitialManager.getInstance(activity)
                .showAlwaysInterstitial(adManager, screenName)
        }
    }

    private fun requestFeed() {
        // Posts to feedUrl and expects a NavigationFeedModel; the parsed model is handed to
        // onResponse.
        sendRequest(
            RawJsonPostRequest(
                NavigationFeedModel::class.java,
                feedUrl,
                { response, model -> onResponse(response, model) },
                this
            )
        )
    }

    inner class UserAccountViewHolder(
        fragmentView: View,
        recyclerViewId: Int,
    ) : AdViewHolder(fragmentView, recyclerViewId) {
        /**
         * Each lookup is nullable, so layouts without one of these views still work and later
         * calls on it are skipped.
         */
        private val progressView: View? = fragmentView.findViewById(ViewIds.progress_view)
        private val headingText: LanguageFontTextView? = fragmentView.findViewById(ViewIds.heading_text)
        private val errorIcon: ImageView? = fragmentView.findViewById(ViewIds.error_image)
        private val errorText: LanguageFontTextView? = fragmentView.findViewById(ViewIds.error_text)
        private val errorRetryView: LanguageFontTextView? = fragmentView.findViewById(ViewIds.retry_text)

        init {
            fragmentView.findViewById<View>(ViewIds.back_button)?.setOnClickListener { navigateBack() }
            // Falls back to the same default as languageId when no publication is set.
            val langId = pubLang?.languageId ?: TextStyles.getConstantOne()
            headingText?.setLanguage(langId)
            errorText?.setLanguage(langId)
            errorRetryView?.setLanguage(langId)
            // The error view starts hidden until setContentVisible or a request error changes it.
            errorView?.visibility = View.GONE
        }

        override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(rootView.context)

        fun getHeadingView(): LanguageFontTextView? = headingText

        fun showError(error: VolleyError) {
            // A 404 shows the not-found state and hides retry (INVISIBLE keeps its space). Any
            // other status, or a missing network response, shows the generic error with retry.
            if (error.networkResponse?.statusCode == 404) {
                errorIcon?.setImageResource(DrawableIds.ic_not_found)
                errorText?.text = getString(StringIds.not_found_message)
                errorRetryView?.visibility = View.INVISIBLE
            } else {
                errorIcon?.setImageResource(DrawableIds.ic_error)
                errorText?.text = getString(StringIds.error_message)
                errorRetryView?.visibility = View.VISIBLE
            }
        }

        // null shows the progress view, true the content and false the error view.
        fun setContentVisible(show: Boolean?) {
            val progressVisibility: Int
            val contentVisibility: Int
            val errorVisibility: Int
            if (show == null) {
                progressVisibility = View.VISIBLE
                contentVisibility = View.GONE
                errorVisibility = View.GONE
            } else if (show) {
                progressVisibility = View.GONE
                contentVisibility = View.VISIBLE
                errorVisibility = View.GONE
            } else {
                progressVisibility = View.GONE
                contentVisibility = View.GONE
                errorVisibility = View.VISIBLE
            }
            // All three views are set on every call, so exactly one of progress, content or error
            // is visible.
            contentView?.visibility = contentVisibility
            progressView?.visibility = progressVisibility
            errorView?.visibility = errorVisibility
        }
    }
}
