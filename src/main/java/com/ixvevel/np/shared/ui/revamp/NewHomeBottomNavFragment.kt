/*
 * Hosts the home screen: a top app bar, a bottom navigation bar and a content container that holds
 * one child section fragment at a time. Arguments are read in onCreate, and bindViews starts
 * loading the bottom nav. Its item callback goes through loadSection, which creates the child
 * fragment, logs analytics, requests ads and then runs the notification-permission and app-prompt
 * chain. onStart either shows a section passed in a bundle or reveals the section container, and
 * it registers a local receiver for cross-navigation deeplinks. A language change, found in
 * onResume or through a preference listener, replaces this fragment with a fresh instance for the
 * new publication, and Rx subscriptions kept in fields are disposed in onPause and onDestroy.
 */
package com.ixvevel.np.shared.ui.revamp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.AppBarLayout
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.log.AppLog
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView
import com.ixvevel.np.android.volley.VolleyError
import com.ixvevel.np.core.application.AppComponentManager
import com.ixvevel.np.core.application.ComponentHolder
import com.ixvevel.np.core.widget.NPIntermediateProgressBar
import com.ixvevel.np.data.model.analytics.ScreenTemplate
import com.ixvevel.np.data.model.navigation.SecondSplashLifecycleEvent
import com.ixvevel.np.data.model.sections.SECTION
import com.ixvevel.np.shared.manager.AdUtils
import com.ixvevel.np.shared.manager.SharedApplication
import com.ixvevel.np.shared.manager.FeedLoader
import com.ixvevel.np.shared.manager.PublicationsManager
import com.ixvevel.np.shared.manager.SecondSplashManager
import com.ixvevel.np.shared.manager.ShortcutPromptManager
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity
import app.home.SharedBaseActivity
import com.ixvevel.np.shared.ui.revamp.view.NewBriefFragment
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import analytics.AnalyticsEvents
import app.fragment.BaseAdFragment
import app.fragment.BundleArgs
import app.fragment.DismissFragment
import app.notifications2.BreakingNewsDialog
import news.app.SharedCacheHolder
import app.attribution.CrashReporter
import app.recycler.BaseFragment
import app.logging2.RemoteLogger
import newhome.NewHomeSectionFragment
import app.notification4.NotificationPermissionPopupManager
import news.params.BottomNavRequestParams
import news.params.FragmentRequestParams
import app.home2.PrefetchFragment
import app.promo.DialogResult
import app.promo.MappDialogPresenter
import app.promo.MappDialogPresenterHolder
import res.R
import app.notify.FragmentHost
import app.notify.WebPageFragment
import app.sections2.SectionArgsFactory
import app.lifecycle2.ActivityStateManager
import app.prefs.PreferenceStore2
import app.feed.AppUtils
import app.feed.DeeplinkLauncher
import app.feed.DmpAnalytics
import app.feed.PrefetchStatus
import app.feed.SearchHelperHolder
import app.video.detail.VideoDetailFragment
import app.video.detail.VideoListFragment
import app.fragment.WebSectionFragment

class NewHomeBottomNavFragment :
    BaseAdFragment<NewHomeBottomNavFragment.BottomNavViewHolder>(),
    PrefetchFragment.PrefetchListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        /**
         * Builds arguments for a section-bound instance. The whole section bundle is nested under
         * "sectionBundle", and four of its strings are copied to the top level. readArguments
         * reads the nested bundle back, and getAdCode reads the copied "sectionAdCde". For
         * example, a bundle with sectionID "12" gives arguments where both getString("sectionID")
         * and getBundle("sectionBundle").getString("sectionID") return "12".
         */
        fun createArguments(sectionBundle: Bundle): Bundle {
            val bundle = Bundle()
            bundle.putBundle("sectionBundle", sectionBundle)
            bundle.putString("sectionID", sectionBundle.getString("sectionID"))
            bundle.putString("sectionAdCde", sectionBundle.getString("sectionAdCde"))
            bundle.putString("moreStack", sectionBundle.getString("moreStack"))
            bundle.putString("sectionNameEng", sectionBundle.getString("sectionNameEng"))
            return bundle
        }
    }

    /**
     * Set from the arguments in readArguments. When it is non-null, onStart shows that fixed
     * section instead of one chosen through the bottom nav.
     */
    private var sectionBundle: Bundle? = null
    private var pagerSectionUrl: String? = null
    /**
     * Section the bottom nav should preselect. It is passed to BottomNavRequestParams only when no
     * complete section bundle exists, and switchPublication removes it from the arguments.
     */
    private var bottomBarSectionId: String? = null
    private var subSectionId: String? = null
    /**
     * True between onResume and onPause; subscribeAppPrompt does nothing while it is false.
     */
    private var resumed = false
    /**
     * Snapshot of the selected languages, taken in onActivityCreated; onResume compares the
     * current selection against it and replaces it once a change is handled.
     */
    private var selectedLangs: Set<String>? = null
    private var prefs: PreferenceStore2? = null
    private var crossNavReceiver: BroadcastReceiver? = null
    /**
     * Set when the bottom nav failed and no usable bottom bar exists; onConnectivityChanged
     * retries the load only while this is true.
     */
    private var hasError = false
    /**
     * Becomes true as a side effect of getSectionFromBundle finding a complete section, and
     * nothing here resets it; isNavigationLocked then skips back-press handling.
     */
    private var sectionValid = false


    private var disposables: CompositeDisposable? = null
    private var promptDisposable: Disposable? = null
    private var mappPromptDisposable: Disposable? = null
    private var splashObserver: DisposableOnNextObserver<SecondSplashLifecycleEvent>? = null

    /**
     * =====================================================
     * Bottom Navigation Logic
     * =====================================================
     */

    private fun buildBottomNavParams(): BottomNavRequestParams {
        // getSectionFromBundle returns null both when there is no bundle and when the bundle lacks
        // a name or URL, so an incomplete bundle falls back to the full bottom nav with callbacks.
        val hasSection = getSectionFromBundle() != null

        return if (hasSection) {
            BottomNavRequestParams(null, false, false, null, null)
        } else {
            // Without a fixed section, the bottom nav preselects bottomBarSectionId and reports
            // item selection and load failure back through the two method references.
            BottomNavRequestParams(
                bottomBarSectionId,
                true,
                true,
                ::onBottomNavItemClicked,
                ::onBottomNavFailed
            )
        }
    }

    /**
     * =====================================================
     * Section Handling
     * =====================================================
     */

    private fun onBottomNavItemClicked(sectionData: SECTION?) {
        // The progress bar is hidden on every callback, including one with a null section, so a
        // selection without data still ends the loading state.
        holder?.setProgressVisible(false)

        val section = sectionData ?: return
        loadSection(section)
    }

    private fun onBottomNavFailed(error: VolleyError?) {
        handleErrorState(error)
    }

    private fun getSectionFromBundle(): SECTION? {
        val bundle = sectionBundle ?: return null

        // Both sectionUrl and defaultUrl come from the "sectionUrl" key. A missing "sectionType"
        // gives -1, which matches none of the type codes checked in updateSectionView or
        // scheduleHeaderVisibility.
        val section = SECTION().apply {
            sectionName = bundle.getString("sectionName").orEmpty()
            sectionNameEnglish = bundle.getString("sectionNameEng").orEmpty()
            sectionUrl = bundle.getString("sectionUrl").orEmpty()
            defaultUrl = bundle.getString("sectionUrl").orEmpty()
            uid = bundle.getString("sectionID").orEmpty()
            type = bundle.getInt("sectionType", -1)
        }

        // A section needs both a non-empty name and a non-empty URL. For example, name "News" with
        // an empty URL returns null and leaves sectionValid as it was.
        return if (section.sectionName.isNotEmpty() && section.sectionUrl.isNotEmpty()) {
            sectionValid = true
            section
        } else null
    }

    private fun loadSection(sectionData: SECTION) {
        // holder is null until the views are bound, so selections arriving earlier are dropped.
        if (isUnavailable() || holder == null) return

        val templateType = sectionData.type
        sectionName = sectionData.sectionName

        // A null result from the fragment store stops the load before any transaction, analytics
        // or ad request.
        val fragment = createSectionFragment(templateType, sectionData) ?: return

        // Replacing with a fixed tag keeps at most one child in the container, and
        // getChildContentFragment finds it again by that tag.
        childFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.fragment_container, fragment, childFragmentTag)
            .commit()

        trackSectionAnalytics(sectionData)

        // onSectionLoaded runs after the commit call, so the stored fragment type describes the
        // fragment just added.
        onSectionLoaded(sectionData, fragment)
        checkPermissionPopup()
    }

    /**
     * Sends the bundled section down the same path as a bottom nav click, then shows its title in
     * the header.
     */
    private fun showSavedSection() {
        val section = getSectionFromBundle() ?: return
        onBottomNavItemClicked(section)
        showSectionTitle(section)
    }

    private var currentSection: SECTION? = null
    private var fragmentType: Int = 2

    /**
     * Remembers the loaded section and its fragment type so that
     * reapplySection() can update the view again later.
     */
    fun onSectionLoaded(sectionData: SECTION, fragment: Fragment) {
        // currentSection also drives refresh(), which reloads this section instead of the whole
        // bottom nav.
        currentSection = sectionData
        fragmentType = getFragmentType(fragment)

        scheduleHeaderVisibility(sectionData.type)
        updateSectionView(sectionData, fragmentType)
    }

    fun reapplySection() {
        // Called when the fragment becomes visible again; with no loaded section it does nothing.
        val section = currentSection ?: return
        updateSectionView(section, fragmentType)
    }

// --- Helpers ---

    private fun updateSectionView(sectionData: SECTION, templateType: Int) {
        val holder = holder ?: return

        // Types 26 and 28 leave the container visibility and ad requests untouched;
        // scheduleHeaderVisibility skips the same two types.
        if (sectionData.type == 26) return

        if (sectionData.type == 28) return

        val sectionType = sectionData.type
        // When the fragment is the visible page, the container is shown, the section is logged and
        // an ad request is sent; otherwise the container is hidden and no ad request goes out.
        if (userVisibleHint) {
            holder.getContentContainer()
                ?.takeIf { it.visibility != View.VISIBLE }
                ?.visibility = View.VISIBLE
            val sectionNameEng = sectionData.sectionNameEnglish
            logSectionIfNeeded(sectionType, sectionNameEng)
            // The last argument is the code from getFragmentType, not sectionData.type; for
            // example, a WebSectionFragment child sends 3.
            sendAdRequest(sectionData.uid, true, sectionNameEng, templateType)
        } else {
            holder.getContentContainer()?.visibility = View.GONE
        }
    }

    // Maps the loaded fragment to the type code handed to ad requests
    private fun getFragmentType(fragment: Fragment): Int = when (fragment) {
        is WebSectionFragment -> 3
        is VideoListFragment, is VideoDetailFragment -> 4
        is WebPageFragment -> 5
        is NewBriefFragment -> 8
        else -> 2
    }

    /**
     * The change is posted to the main handler 200 ms later, and the lambda reads holder only when
     * it runs, so a view released in the meantime is skipped by the safe call. Types 30, 9 and 29
     * hide the app bar; every other type, including the -1 default, shows it.
     */
    private fun scheduleHeaderVisibility(sectionType: Int) {
        if (sectionType == 26 || sectionType == 28) {
            return
        }
        getMainHandler().postDelayed({
            // These section templates show without the app bar
            val isGone = sectionType == 30 ||
                    sectionType == 9 ||
                    sectionType == 29

            holder?.getAppBar()?.visibility = if (isGone) View.GONE else View.VISIBLE
        }, 200)
    }

    /**
     * Receives the section's own type, not the fragment type code. For types 5, 6, 7, 23 and 27 no
     * section log is written, while the ad request in updateSectionView is still sent.
     */
    private fun logSectionIfNeeded(template: Int, sectionNameEng: String?) {
        when (template) {
            5, 6, 7, 23, 27 -> return
        }

        logSectionView(sectionNameEng)
    }

    private fun logSectionView(sectionNameEng: String?) {
        // Without an attached activity no section is logged.
        if (activity != null) AdUtils.getInstance(activity).logSection(getAdCode(), sectionNameEng)
    }

    // createArguments lifts the section's ad code to the top level.
    private fun getAdCode(): String? = arguments?.getString("sectionAdCde")

    private fun checkPermissionPopup() {
        if (isUnavailable()) return

        // If the app prompt manager already reports a prompt as displayed, the permission check
        // and the prompt chain that follows it are skipped.
        if ((AppComponentManager.getInstance(requireContext()) as SharedApplication)
                .getAppPromptManager()
                .isPromptDisplayed
        ) return

        val helper = NotificationPermissionPopupManager.getInstance(requireContext()).getHelper()

        // The observer disposes itself on the first value, so only one permission result is
        // handled. It then sets the prompt-displayed flag, which subscribeAppPrompt requires, and
        // starts the app prompt flow only when the permission popup was not shown and
        // isUserLoggedIn is false.
        val observer = object : DisposableOnNextObserver<Boolean>() {
            override fun onNext(permissionPopupShown: Boolean) {
                dispose()
                if (isUnavailable()) return

                suppressAppPrompts()

                if (!permissionPopupShown && !isUserLoggedIn) {
                    subscribeAppPrompt()
                }
            }
        }
        // The subscription is made before helper.dismiss() is called, so a value emitted
        // synchronously during dismiss() still reaches the observer. Adding the observer to
        // disposables lets onDestroy cancel it if no value ever arrives.
        helper.permissionFlow.subscribe(observer)
        trackDisposable(observer)

        helper.dismiss()
    }

    private val isUserLoggedIn: Boolean
        get() = activity?.let {
            ShortcutPromptManager.getInstance(it).shouldShowShortcutPrompt()
        } ?: false

    private fun readArguments() {
        // Missing keys or absent arguments leave the two ids null, while pagerSectionUrl falls
        // back to an empty string.
        bottomBarSectionId = getArgumentOrDefault("bottom_bar_selected_section_id", null)
        subSectionId = getArgumentOrDefault("subSectionId", null)
        pagerSectionUrl = arguments?.getString("pagerSectionUrl") ?: ""
        sectionBundle = arguments?.getBundle("sectionBundle")
    }

    private fun bindClickListeners(holder: BottomNavViewHolder) {
        // Each button plays a haptic on its own view before acting, and the retry button reloads
        // the bottom nav rather than the current section.
        holder.getSearchIcon().setOnClickListener {
            SearchHelperHolder.instance.performHaptic(holder.getSearchIcon())
            openSearch()
        }

        holder.getNotificationIcon().setOnClickListener {
            SearchHelperHolder.instance.performHaptic(holder.getNotificationIcon())
            openNotificationCenter()
        }

        holder.getAccountIcon().setOnClickListener {
            SearchHelperHolder.instance.performHaptic(holder.getAccountIcon())
            openUserAccount()
        }

        holder.getRetryButton().setOnClickListener {
            SearchHelperHolder.instance.performHaptic(holder.getRetryButton())
            showBottomNav()
        }

        // The refresh view may be absent from the layout, so its listener is set only when the
        // view exists.
        holder.getRefreshView()?.setOnClickListener {
            SearchHelperHolder.instance.performHaptic(it)
            refresh()
        }
    }

    // Reloads the section on show, or the bottom nav while none is loaded.
    private fun refresh() {
        // let returns Unit after loadSection even when loadSection exits early, so showBottomNav
        // runs only when currentSection is null.
        currentSection?.let { loadSection(it) } ?: showBottomNav()
    }

    private fun showSectionTitle(section: SECTION) {
        // Passing true hides the section container and shows the loader view.
        setSectionBundleVisibility(true)

        // Falls back to the language stored in preferences when the fragment has no publication
        // language set.
        val lang = pubLang ?: PublicationsManager.PubLang.fromPreferences(activity)

        holder?.getSectionTitle()?.apply {
            setTextWithLanguage(section.sectionName, lang.languageId)
        }
    }

    private fun getHomeScreenName(): String = "Home"

    private fun getScreenPath(): String =
        arguments?.getString("screenPath")
            .orEmpty()
            .ifEmpty { "Home" }
            .also { getHomeScreenName() }

    /**
     * The outer elvis also covers absent arguments, so default is returned in both cases.
     */
    private fun getArgumentOrDefault(key: String, default: String?): String? =
        arguments?.getString(key, default) ?: default

    /**
     * =====================================================
     * Prompt & Error Handling
     * =====================================================
     */

    private fun showPromptDialog(promptDisplayInformation: DialogResult) {
        // Tries the bottom sheet first, then the content view anchored at prompt_anchor, then the
        // dialog fragment. Each elvis moves to the next option only when the earlier value, or the
        // result of its let, is null. The bottom sheet tag includes the current time, so repeated
        // sheets get distinct tags.
        promptDisplayInformation.bottomSheet?.let { sheet ->
            sheet.show(childFragmentManager, "Prompt" + System.currentTimeMillis())
        } ?: promptDisplayInformation.content?.let { view ->
            view.show(activity, requireActivity().findViewById(R.id.prompt_anchor))
        } ?: promptDisplayInformation.fragment?.let { dialog ->
            if (activity != null && childFragmentManager != null) {
                dialog.show(childFragmentManager, "HomePromptDialog")
            }
        }
    }

    private fun handleErrorState(error: VolleyError?) {
        // With a usable bottom bar the error is dropped: loading ends and the content stays
        // visible. Without one, the fallback layout replaces the nav, the error text is chosen
        // from the response, and hasError arms the retry in onConnectivityChanged.
        if (isBottomBarShown()) {
            hideLoadingView()
            hasError = false
            holder?.showContent()
        } else {
            hasError = true
            holder?.showFallback()
            holder?.showError(error)
            showLoadingView()
        }
    }

    override fun onPrefetchStatusChanged(pTaskStatus: PrefetchStatus?, shouldShowToast: Boolean) {
    }


    /**
     * False when the holder or the bottom nav is missing.
     */
    private fun isBottomBarShown(): Boolean =
        holder?.getBottomNav()?.isBottomBarAvailable() == true

    /**
     * =====================================================
     * Navigation Actions
     * =====================================================
     */

    private fun openSearch() {
        // The search screen always gets "Home" as its screen path, and the screen event and the
        // tap event are both sent before the activity starts.
        val args = BundleArgs.withSectionAd(
            BundleArgs.withPubLang(
                Bundle().apply {
                    putString("screenPath", "Home")
                },
                pubLang
            ),
            adsHelper
        )

        DmpAnalytics.sendScreenEvent(
            context,
            ScreenTemplate.from("Search"),
            "SearchScreen",
            pubLang
        )

        AnalyticsEvents.trackSearch(context, pubLang, "Tap", "")
        FragmentContentActivity.start(activity, args, "trending_search", 0)

    }

    private fun openNotificationCenter() {
        // Uses the same argument shape as openSearch, with the screen path taken from
        // getHomeScreenName and no analytics events.
        val args = BundleArgs.withSectionAd(
            BundleArgs.withPubLang(
                Bundle().apply {
                    putString("screenPath", getHomeScreenName())
                },
                pubLang
            ),
            adsHelper
        )

        FragmentContentActivity.start(activity, args, "notification_center", 0)
    }

    private fun openUserAccount() {
        val args = BundleArgs.withSectionAd(
            BundleArgs.withPubLang(
                Bundle().apply {
                    putString("screenPath", getHomeScreenName())
                },
                pubLang
            ),
            adsHelper
        )

        FragmentContentActivity.start(activity, args, "user_account_fragment", 0)
    }

    /**
     * =====================================================
     * Cross Navigation & Deeplink Handling
     * =====================================================
     */

    private fun handleCrossNavIntent(intent: Intent) {
        // Broadcasts that arrive after the fragment is detached are ignored, and the action is
        // compared case-insensitively.
        if (activity == null) return

        if (intent.action.equals("INTENT_CROSS_NAVIGATION", ignoreCase = true)) {
            handleDeeplink(intent.extras)
        }
    }

    private fun handleDeeplink(extras: Bundle?) {
        if (extras == null) return

        // Missing keys give empty strings, so screenName below is never null.
        val deeplink = extras.getString("deeplink", "")
        val currentSection = extras.getString("currentSection", "")

        var handled = false
        try {
            val feedLoader = FeedLoader.parseFeedSource(activity, deeplink)

            // For example, currentSection "Home" with a parsed section name "Sports" gives
            // "Home-Sports", while an empty parsed name leaves "Home".
            val screenName = if (TextUtils.isEmpty(feedLoader.getSectionName()))
                currentSection
            else
                "$currentSection-${feedLoader.getSectionName()}"

            // Only these two type codes are routed inside the bottom nav, and only with a
            // non-empty section id and a bound view. Every other deeplink goes to the fallback
            // launcher.
            if (feedLoader.typeCode == 137 || feedLoader.typeCode == 112) {
                val sectionId = feedLoader.getSectionId()

                if (!TextUtils.isEmpty(sectionId) && holder != null) {
                    holder?.getBottomNav()?.selectSectionById(sectionId)
                    handled = true

                    AnalyticsEvents.trackCrossNavigation(
                        activity,
                        pubLang,
                        "Tap",
                        screenName
                    )
                }
            }
        } catch (e: Exception) {
            // A parse failure leaves handled false, so the deeplink still reaches the fallback
            // launcher.
            e.printStackTrace()
        }

        if (!handled)
            DeeplinkLauncher.openFallbackApp(activity, extras, pubLang)
    }

    /**
     * =====================================================
     * Back Press Handling
     * =====================================================
     */

    private fun handleBackPress(): Boolean {
        // A press on any tab other than the first switches to tab 0 and is consumed. Only a press
        // on the first tab is offered to the child fragment.
        if (isUnavailable()) return false

        val currentHolder = holder!!

        val currentIndex = currentHolder.getBottomNav().getBottomBarSelectedIndex()

        // If not first tab → switch to first
        if (currentIndex != 0) {
            currentHolder.getBottomNav().selectItem(0)
            return true
        }

        // The child is looked up by container id, not by childFragmentTag. Only a
        // NewHomeSectionFragment child can consume the press, through restoreSections().
        val fragment = childFragmentManager.findFragmentById(R.id.fragment_container)

        if (fragment is NewHomeSectionFragment) {
            return fragment.restoreSections()
        }

        return false
    }

    /**
     * A valid fixed section never locks navigation. Otherwise handleBackPress runs here, so this
     * check itself switches tabs or restores sections as a side effect; when it returns false, the
     * base class decides.
     */
    override fun isNavigationLocked(): Boolean {
        return when {
            sectionValid -> false
            handleBackPress() -> true
            else -> super.isNavigationLocked()
        }
    }

    /**
     * Once showPromoDialog has recorded a shown dialog, the promo observer no longer subscribes to
     * the second splash.
     */
    private fun wasPromoShown(): Boolean =
        prefs?.getBoolean("promo_mapp_last_shown", false) ?: false

    private fun onLanguageChanged() {
        // The languages are saved before the display language, so that is read once the save is done.
        getMainHandler().post {
            // If the fragment is detached by the time the posted block runs, it returns without
            // switching publication.
            val newLang = PublicationsManager.PubLang.fromPreferences(context ?: return@post)
            switchPublication(newLang.code, newLang.languageId, null, null)
        }
    }

    /**
     * =====================================================
     * AppPrompt Management
     * =====================================================
     */
    private fun enableAppPrompts(context: Context) {
        (AppComponentManager.getInstance(context) as SharedApplication).appPromptManager.setPromptSuppressed(true)
    }

    /**
     * Sets the manager's displayed flag to true. checkPermissionPopup calls this before
     * subscribeAppPrompt, which returns early unless the flag is set.
     */
    private fun suppressAppPrompts() {
        (AppComponentManager.getInstance(requireContext()) as SharedApplication).appPromptManager.setPromptDisplayed(true)
    }

    private fun subscribeAppPrompt() {
        // Runs only while resumed. A prompt request made while paused is skipped, and onResume
        // calls this again when the language is unchanged.
        if (!resumed || activity == null) return

        val manager = (AppComponentManager.getInstance(activity!!) as SharedApplication).appPromptManager
        if (!manager.isPromptDisplayed) return

        // Any earlier prompt subscription is disposed first, so at most one prompt observer is
        // active. promptDisposable is assigned before subscribe because the observer checks it on
        // each value.
        disposeAppPrompt()
        val observer = createAppPromptObserver()
        promptDisposable = observer
        manager.startPromptFlow().subscribe(observer)
        val mappObserver = createMappPromptObserver()
        mappPromptDisposable = mappObserver
        // The promo stream is observed on the main thread because its observer works with the
        // activity and the fragment manager.
        manager.observePrompts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mappObserver)
    }

    private fun disposeAppPrompt() {
        AppLog.d("AppPrompt", "dispose")
        promptDisposable?.dispose()
        promptDisposable = null
    }

    private fun createAppPromptObserver(): DisposableObserver<DialogResult> =
        object : DisposableObserver<DialogResult>() {
            override fun onNext(promptDisplayInformation: DialogResult) {
                RemoteLogger.debug("AppPrompt", "onNext")
                // A null promptDisposable means disposeAppPrompt has already run, for example in
                // onPause, so a late value is ignored.
                if (promptDisposable == null) return

                RemoteLogger.debug("AppPrompt", "onNext inside")
                // The dialog is shown only when the result's showFlag is set and the view,
                // activity and fragment manager are present. The manager's suppressed flag is set
                // to true before showing.
                if (holder != null && activity != null
                    && childFragmentManager != null
                    && promptDisplayInformation.showFlag
                ) {
                    enableAppPrompts(activity!!)
                    showPromptDialog(promptDisplayInformation)
                }
                // Disposes after the first value whether or not anything was shown, so each
                // subscription handles a single prompt.
                disposeAppPrompt()
            }

            override fun onError(e: Throwable) {
                RemoteLogger.debug("AppPrompt", "error")
            }

            override fun onComplete() {
                RemoteLogger.debug("AppPrompt", "onComplete")
            }
        }

    /**
     * =====================================================
     * Promo Dialog
     * =====================================================
     */

    private fun createMappPromptObserver(): DisposableOnNextObserver<MappDialogPresenterHolder> =
        object : DisposableOnNextObserver<MappDialogPresenterHolder>() {
            override fun onNext(mappPrompt: MappDialogPresenterHolder) {
                // Subscribes to the second splash only when a presenter exists, the activity is
                // not finishing and no promo has been recorded as shown. The observer then
                // disposes itself, so only the first promo value is used.
                if (mappPrompt.controller != null && activity != null
                    && !activity!!.isFinishing
                    && !wasPromoShown()
                ) {
                    subscribeSecondSplash(mappPrompt.controller!!)
                }
                dispose()
            }
        }

    private fun subscribeSecondSplash(mappPrompt: MappDialogPresenter) {
        // The promo dialog waits until the second splash lifecycle emits SHOW; other states are
        // ignored, and this observer stays subscribed until onDestroy disposes it.
        splashObserver = object : DisposableOnNextObserver<SecondSplashLifecycleEvent>() {
            override fun onNext(secondSplashLifecycleEvent: SecondSplashLifecycleEvent) {
                if (secondSplashLifecycleEvent.getState() == SecondSplashLifecycleEvent.State.SHOW) {
                    showPromoDialog(mappPrompt)
                }
            }
        }

        SecondSplashManager.getInstance(activity)
            .lifecycleObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(splashObserver!!)
    }

    private fun showPromoDialog(mappPrompt: MappDialogPresenter?) {
        if (activity == null || activity?.isFinishing == true) {
            RemoteLogger.debug("promo_dialog", "activity context is null")
            return
        }

        // An existing "promo_dialog" fragment prevents a second copy, and a null presenter shows
        // nothing.
        if (childFragmentManager.findFragmentByTag("promo_dialog") != null || mappPrompt == null) return

        val dialog = mappPrompt.createDialog((activity as SharedBaseActivity).initInjector())
        if (dialog != null) {
            try {
                dialog.show(childFragmentManager, "promo_dialog")
                // The shown flag is stored only after show() returns, so a failed show leaves the
                // promo eligible next time. A failure from FragmentManager, such as a commit after
                // the state has been saved, is logged instead of crashing.
                prefs?.putBoolean("promo_mapp_last_shown", true)
            } catch (e: IllegalStateException) {
                RemoteLogger.error("promo_dialog", e.message)
            }
        }
    }

    /**
     * =====================================================
     * Utility Helpers
     * =====================================================
     */

    private fun trackDisposable(disposable: Disposable) {
        // A disposed CompositeDisposable disposes anything added to it, so a fresh one is created
        // when the old one is disposed or missing.
        if (disposables == null || disposables!!.isDisposed) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable)
    }

    private fun setSectionBundleVisibility(isSectionBundleAvailable: Boolean) {
        // The two views move in opposite directions: true shows the loader and hides the section
        // container, and false does the reverse.
        holder?.getSectionContainer()?.visibility =
            if (isSectionBundleAvailable) View.GONE else View.VISIBLE

        holder?.getLoaderView()?.visibility =
            if (isSectionBundleAvailable) View.VISIBLE else View.GONE
    }

    private fun getChildContentFragment(): Fragment? =
        childFragmentManager.findFragmentByTag(childFragmentTag)

    private fun unregisterPrefs() {
        prefs?.unregisterListener(this)
    }

    private fun switchPublication(pubID: String, langID: Int, sectionId: String?, subSectionId: String?) {
        // Existing keys are removed before the new values are written. The bottom bar section id
        // and sub-section id are dropped, so this instance's arguments keep neither.
        arguments?.let {
            it.remove("language_id")
            it.remove("publication_id")
            it.remove("bottom_bar_selected_section_id")
            it.remove("subSectionId")
            it.putInt("language_id", langID)
            it.putString("publication_id", pubID)
        }

        // The replacement is posted to the main handler and skipped if the activity is gone or
        // finishing by then. The new instance gets fresh arguments holding only the language, the
        // publication and any non-empty ids, so no section bundle is carried over.
        getMainHandler().post {
            if (activity != null && !requireActivity().isFinishing) {
                val newFragment = NewHomeBottomNavFragment().apply {
                    arguments = Bundle().also { bundle ->
                        BundleArgs.withPubLang(
                            bundle,
                            PublicationsManager.PubLang.create(langID, pubID)
                        )
                        if (!TextUtils.isEmpty(sectionId)) {
                            bundle.putString("bottom_bar_selected_section_id", sectionId)
                        }
                        if (!TextUtils.isEmpty(subSectionId)) {
                            bundle.putString("subSectionId", subSectionId)
                        }
                    }
                }

                FragmentHost.replaceFragment(fragmentManager, newFragment)
            }
        }
    }

    /**
     * =====================================================
     * Fragment Creation
     * =====================================================
     */

    private fun createSectionFragment(templateType: Int, sectionData: SECTION): BaseFragment<*>? {
        // When the fragment cannot host a child, a DismissFragment is returned instead of null, so
        // loadSection still commits it.
        if (isUnavailable() || activity == null) return DismissFragment()

        // The screen path from the arguments, which defaults to "Home", and the sub-section id go
        // into the request handed to the factory.
        val params = FragmentRequestParams(
            templateType, sectionData, pubLang,
            subSectionId, getScreenPath(), adsHelper
        )
        val fragRequestParams = SectionArgsFactory.createArguments(params)

        return ComponentHolder.fromContext(activity!!)
            .store
            .createFragment(fragRequestParams.fragmentName, fragRequestParams.bundle.apply {
                // Every child built here is marked as opened from the bottom nav.
                putBoolean("arg_key_is_from_bottom_nav", true)
            })
    }

    /**
     * =====================================================
     * Analytics
     * =====================================================
     */

    private fun trackSectionAnalytics(section: SECTION) {
        val activity = activity ?: return

        try {
            // Only the section with uid "locale-01" and a non-empty name reports that name as its
            // current section; every other section sends an empty string. For example, uid
            // "locale-01" with name "Local" sends "Local".
            val selectedSection = if (
                section.uid == "locale-01" &&
                !TextUtils.isEmpty(section.sectionName)
            ) section else null

            val currentSection =
                selectedSection?.sectionName ?: ""

            AnalyticsEvents.trackBottomNav(
                activity,
                pubLang,
                section.sectionNameEnglish,
                currentSection
            )

        } catch (e: Exception) {
            // Analytics failures are reported and swallowed, so the section load continues.
            CrashReporter.logException(activity, e)
            e.printStackTrace()
        }
    }

    override fun shouldShowErrorView(error: VolleyError?): Boolean {
        // Errors never replace the screen while the bottom bar is usable, which matches the first
        // branch of handleErrorState.
        return if (isBottomBarShown()) false else super.shouldShowErrorView(error)
    }

    private var sectionName = ""
    private val childFragmentTag = "NavFragment"

    override fun bindViews(fragmentViewHolder: BottomNavViewHolder, savedInstanceState: Bundle?) {
        super.bindViews(fragmentViewHolder, savedInstanceState)
        // Loading the bottom nav starts as soon as the views are bound, and the click listeners
        // are attached afterwards.
        showBottomNav()
        bindClickListeners(fragmentViewHolder)
    }

    override fun createHolder(v: View): BottomNavViewHolder = BottomNavViewHolder(v)

    override fun onItemsAdded() {
    }

    override fun getLayoutRes(): Int = R.layout.fragment_new_home_bottom_nav

    override fun onViewReady() {
        // If bottom bar is active, pass the call on to the current section fragment
        if (holder?.getBottomNav()?.isBottomBarAvailable() == true) {
            val childFragment = getChildContentFragment()
            if (childFragment is BaseFragment<*>) {
                childFragment.onViewReady()
            }
        }

        // Any pending prompt subscription is dropped before the base class handles view readiness.
        disposeAppPrompt()
        super.onViewReady()
    }

    private fun showBottomNav() {
        // Clears the error flag and restores the normal layout before each load, so a retry starts
        // from the content state with the progress bar showing.
        hasError = false
        holder?.setProgressVisible(true)
        holder?.showContent()
        holder?.getBottomNav()?.loadBottomNav(buildBottomNavParams())
    }

    /**
     * Public toggle for the content container, ignored when the fragment is unavailable.
     */
    fun showContentContainer(show: Boolean) {
        if (isUnavailable()) return

        holder?.getContentContainer()?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onConnectivityChanged(connected: Boolean) {
        super.onConnectivityChanged(connected)
        // A connectivity change triggers a reload only after a failure that happened without a
        // bottom bar.
        if (hasError) {
            showBottomNav()
        }
    }

    override fun onResumeStateChanged(isVisible: Boolean) {
        super.onResumeStateChanged(isVisible)
        // Reapplies the last section, so its container visibility and ad request follow the new
        // visibility.
        if (isVisible) reapplySection()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The returned set is copied into a LinkedHashSet, so later changes to it do not alter the
        // snapshot that onResume compares against.
        selectedLangs = LinkedHashSet(
            AppUtils.getSelectedLangs(activity, LinkedHashSet())
        )

        // The listener registered here is removed in onDestroy through unregisterPrefs.
        prefs = SharedCacheHolder.createTracker(context)
        prefs?.registerListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onDestroy() {
        unregisterPrefs()
        splashObserver?.dispose()
        disposables?.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        resumed = false
        disposeAppPrompt()
        mappPromptDisposable?.dispose()
        mappPromptDisposable = null
        super.onPause()
    }

    override fun onResume() {
        // Restores the tab and sub-section from the activity's saved article state before
        // super.onResume. This happens only with a non-empty section uid, a page index other than
        // -1 and a bound view.
        val sectionInfo = ActivityStateManager.getInstance(activity).articleParams
        val section = sectionInfo?.section

        if (activity != null
            && sectionInfo != null
            && section != null
            && !section.uid.isNullOrEmpty()
        ) {
            val position = sectionInfo.pageIndex

            if (position != -1
                && this.holder != null
            ) {
                subSectionId = sectionInfo.subSectionId
                holder?.getBottomNav()?.selectItem(position)
            }
        }

        super.onResume()
        resumed = true

        val currentLangs = AppUtils.getSelectedLangs(activity, LinkedHashSet())
        val prevLangs = selectedLangs

        // A missing snapshot counts as a change. For example, previous {en, hi} and current {en,
        // ta} have the same size, but removing the previous set from the current one leaves {ta},
        // so the language changed.
        val languageChanged = prevLangs?.let {
            currentLangs.size != it.size
                    || ArrayList(currentLangs).apply { removeAll(it) }.isNotEmpty()
        } ?: true

        if (languageChanged) {
            // The language read from preferences is rebuilt with PubLang.create and becomes the
            // fragment's pubLang before the publication switch.
            val newLang = PublicationsManager.PubLang.fromPreferences(activity)
                .let { PublicationsManager.PubLang.create(it.languageId, it.code) }

            pubLang = newLang
            pubLang?.let { switchPublication(it.code, it.languageId, null, null) }

            // The snapshot is updated, so the same change is not handled again on the next resume.
            selectedLangs = currentLangs
        } else {
            // App prompts are resubscribed only when the selected languages are unchanged.
            subscribeAppPrompt()
        }
    }

    /**
     * Keys are compared case-insensitively. A change to "selectedLangs" switches publication, and
     * a city change updates the bottom nav only while attached and only when the bar is available.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when {
            "selectedLangs".equals(key, ignoreCase = true) ->
                onLanguageChanged()

            "pref_city_display_Name".equals(key, ignoreCase = true) && activity != null -> {
                if (isBottomBarShown()) {
                    // The stored city code is the default when no display name is saved, and an
                    // empty or missing result leaves the bar unchanged.
                    val cityName = sharedPreferences?.getString(
                        "pref_city_display_Name",
                        sharedPreferences.getString("pref_city_code", null)
                    )
                    if (!cityName.isNullOrEmpty()) {
                        holder?.getBottomNav()?.updateCity(cityName)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        val filter = IntentFilter().apply {
            addAction("INTENT_CROSS_NAVIGATION")
        }

        // A new receiver is created on each start and unregistered in onStop. It posts each intent
        // to the main handler, so handling runs in a later main-thread message.
        crossNavReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                getMainHandler().post { handleCrossNavIntent(intent) }
            }
        }

        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(crossNavReceiver!!, filter)

        // With a section bundle, the saved section is loaded directly. Without one, the section
        // container is shown and the loader hidden while the bottom nav loads.
        if (sectionBundle != null) {
            showSavedSection()
        } else {
            setSectionBundleVisibility(false)
        }
    }

    override fun onStop() {
        // The receiver is unregistered only when attached and registered, and the breaking news
        // dialog is dismissed in the same step.
        if (activity != null && crossNavReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(crossNavReceiver!!)

            crossNavReceiver = null
            BreakingNewsDialog.getInstance().dismissDialog()
        }

        super.onStop()
    }

    /**
     * Holds the views of the home layout and groups their visibility changes into the content,
     * fallback, error and progress states that the fragment switches between. contentContainer,
     * sectionTitle, refreshView and fallbackView may be missing from the layout, so they are
     * nullable and reached with safe calls.
     */
    class BottomNavViewHolder(fragmentView: View) : BaseAdFragment.AdPagerViewHolder(fragmentView) {

        private var appBar: AppBarLayout
        private val bottomNav: BottomNavView
        private val searchIcon: AppCompatImageView
        private val notificationIcon: AppCompatImageView
        private val accountIcon: AppCompatImageView
        private val contentContainer: View?
        private val navContainer: View
        private val errorImage: ImageView
        private val errorTitle: LanguageFontTextView
        private val errorSubtitle: LanguageFontTextView
        private val retryButton: LanguageFontTextView
        private val progressBar: NPIntermediateProgressBar
        private val loaderView: View
        private val sectionContainer: ConstraintLayout
        private val sectionTitle: LanguageFontTextView?
        private val refreshView: View?
        private val fallbackView: View?

        init {
            appBar = fragmentView.findViewById(R.id.app_bar)
            bottomNav = fragmentView.findViewById(R.id.bottom_nav)
            searchIcon = fragmentView.findViewById(R.id.search_icon)
            notificationIcon = fragmentView.findViewById(R.id.notification_icon)
            accountIcon = fragmentView.findViewById(R.id.account_icon)
            contentContainer = fragmentView.findViewById(R.id.content_container)
            navContainer = fragmentView.findViewById(R.id.nav_container)
            errorImage = fragmentView.findViewById(R.id.error_image)
            errorTitle = fragmentView.findViewById(R.id.error_title)
            errorSubtitle = fragmentView.findViewById(R.id.error_subtitle)
            retryButton = fragmentView.findViewById(R.id.retry_button)
            progressBar = fragmentView.findViewById(R.id.progress_bar)
            loaderView = fragmentView.findViewById(R.id.loader_view)
            sectionContainer = fragmentView.findViewById(R.id.section_container)
            sectionTitle = fragmentView.findViewById(R.id.section_title)
            refreshView = fragmentView.findViewById(R.id.refresh_view)
            fallbackView = fragmentView.findViewById(R.id.fallback_view)

            // The fallback view starts hidden, and showFallback and showContent toggle it later.
            // The three error texts are set to language 1 whatever the publication language is.
            fallbackView?.visibility = View.GONE
            errorTitle.setLanguage(1)
            errorSubtitle.setLanguage(1)
            retryButton.setLanguage(1)
        }

        fun getContentContainer(): View? = contentContainer
        fun getAppBar(): AppBarLayout = appBar
        fun getRefreshView(): View? = refreshView
        fun getBottomNav(): BottomNavView = bottomNav
        fun getNotificationIcon(): AppCompatImageView = notificationIcon
        fun getAccountIcon(): AppCompatImageView = accountIcon
        fun getSearchIcon(): AppCompatImageView = searchIcon
        fun getSectionContainer(): ConstraintLayout = sectionContainer
        fun getRetryButton(): LanguageFontTextView = retryButton
        fun getLoaderView(): View = loaderView
        fun getSectionTitle(): LanguageFontTextView? = sectionTitle

        /**
         * Ends the progress state first. A 404 response shows the not-found image and title, with
         * the subtitle invisible but still taking space; any other status, or a null error or
         * response, shows the generic message with its subtitle.
         */
        fun showError(error: VolleyError?) {
            setProgressVisible(false)

            val networkResponse = error?.networkResponse
            if (networkResponse != null && networkResponse.statusCode == 404) {
                errorImage.setImageResource(R.drawable.ic_error_not_found)
                errorTitle.text = rootView.context.getString(R.string.error_not_found)
                errorSubtitle.visibility = View.INVISIBLE
            } else {
                errorImage.setImageResource(R.drawable.ic_error_generic)
                errorTitle.text = rootView.context.getString(R.string.error_generic)
                errorSubtitle.visibility = View.VISIBLE
            }
        }

        /**
         * Hides the app bar, the bottom nav and the nav container together. showContent restores
         * the nav and the container but leaves the app bar to scheduleHeaderVisibility.
         */
        fun showFallback() {
            appBar.visibility = View.GONE
            bottomNav.visibility = View.GONE
            navContainer.visibility = View.GONE
            fallbackView?.visibility = View.VISIBLE
        }

        fun showContent() {
            bottomNav.visibility = View.VISIBLE
            navContainer.visibility = View.VISIBLE
            fallbackView?.visibility = View.GONE
        }

        fun setProgressVisible(visible: Boolean) {
            progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
