package app.home4;

import app.attribution.CrashReporter;
import app.recyclerview.RecyclerViewHelper;
import app.attribution.PushNotificationSetup;
import app.drawer.MenuAdapter;
import app.fragment.BundleArgs;
import app.fragment.DismissFragment;
import app.home.LaunchActivity;
import app.home2.LanguageArrayAdapter;
import app.language.select.LanguageSelector;
import app.language.select.LssDialogFragment;
import app.lifecycle2.ActivityStateManager;
import app.logging2.RemoteLogger;
import app.menu.MenuModel;
import app.notification.NotificationChannelHelper;
import app.notify.FragmentHost;
import app.prefs.PreferenceStore2;
import app.push2.PushUtils;
import app.recycler2.RequestRecyclerAdapter;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.feed.UrlPlaceholders;
import app.segment.BaseActivity;
import storage.JsonFileStore;
import analytics.AnalyticsEvents;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.fentatro.dorlavia.screens.widget.DottedLoaderAminationView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.navigation.NavigationMenuItem;
import com.ixvevel.np.data.model.navigation.NavigationModel;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.publication.LANGUAGE;
import com.ixvevel.np.data.model.publication.NEWSPOINTPUBLICATIONS;
import com.ixvevel.np.fragment.home.navigation.NavigationFragment;
import com.ixvevel.np.shared.manager.AllPublicationsManager;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.NavigationManager;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;

public class HomeFragment extends app.home3.HomeFragment implements AllPublicationsManager.PublicationsListener, NavigationFragment.NavigationCallback, NavigationManager.NavigationListener, SharedPreferences.OnSharedPreferenceChangeListener {
    private static final int MAX_MENU_ITEMS = 5;
    private Set<String> initialPubs;
    private MenuAdapter menuAdapter;
    private String lastPubId;
    private boolean sectionsEnabled;
    private String selectedPubName;
    private NavigationModel navigationModel;
    private PopupWindow popupWindow;
    private int requestId = 1001;
    private boolean reloadPending;
    private boolean refreshPending;

    private void syncNotifications() {
        if (!sectionsEnabled || getActivity() == null) {
            return;
        }
        InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(getLaunchActivity(), sectionNameEng);
    }
    public HomeFragment() {
        super();
        setShowMoreMenu(false);
    }

    private void showLssDialog() {
        Set<String> selectedLangSet = AppUtils.getSelectedLangs(getContext(), new LinkedHashSet<>());
        int selectedPubSize = selectedLangSet.size();
        // The dialog appears only when no language is selected yet. Placeholder data is used until
        // onLanguagesChanged clears the flag, and dismissing the dialog finishes the activity.
        if (selectedPubSize != 0) {
            return;
        }
        useDummyData = true;
        LssDialogFragment dialogFragment = new LssDialogFragment();
        dialogFragment.setDismissListener(new LssDialogFragment.DismissListener() {
            @Override
            public void dismiss() {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).finishActivity();
                }
            }
        });
        dialogFragment.show(getDialogManager(), "LSS-Dialog");
    }
    private void refreshNavigationItems() {
        if (getActivity() == null || getActivity().isFinishing() || isFromBottomNav()) {
            return;
        }
        NavigationFragment fragment = (NavigationFragment) getChildFragmentManager().findFragmentById(R.id.navigationFragment);
        if (fragment != null) {
            fragment.refreshHeader();
        }
    }
    private void updateNavigationItems() {
        if (getActivity() == null || getActivity().isFinishing() || isFromBottomNav()) {
            return;
        }
        NavigationFragment fragment = (NavigationFragment) getChildFragmentManager().findFragmentById(R.id.navigationFragment);
        if (fragment != null) {
            fragment.onNavigationReady();
        }
    }
    private FragmentManager getDialogManager() {
        // Bottom-nav instances are hosted as children, so their dialogs and replacements go
        // through the child manager.
        return isFromBottomNav() ? getChildFragmentManager() : getFragmentManager();
    }
    private String getSectionTitle() {
        String title = "";
        Bundle b = getArguments();
        if (b != null) {
            int sectionType = b.getInt("sectionType", -1);
            title = b.getString("sectionName", "DorlaVia");
            // For section type 19, a non-empty stored city name replaces the section name. A
            // change of "pref_city_display_Name" refreshes the title.
            if (sectionType == 19) {
                String cityName = getCityDisplayName();
                if (!TextUtils.isEmpty(cityName)) {
                    title = cityName;
                }
            }
            if (TextUtils.isEmpty(title)) {
                title = "DorlaVia";
            }
        }
        // Without arguments the title is empty; with arguments it is never empty.
        return title;
    }
    private void handleDeeplink(Bundle bundle, boolean fromDrawer, String source) {
        if (fromDrawer) {
            onNavigationDone();
        }
        if (bundle != null) {
            String deeplink = bundle.getString("deeplink", null);
            // Referral deeplinks always open the referral rank screen
            if (deeplink != null && (deeplink.contains("type=rl") || deeplink.contains("type=referralMyRank"))) {
                deeplink = "dorlavia://open-$|$-pub=0:Across Publication-$|$-pubID=1-$|$-type=referralMyRank";
                bundle.putString("deeplink", deeplink);
            }
            String type = bundle.getString("type", null);
            if (!TextUtils.isEmpty(deeplink)) {
                // "search" and "support" must be the whole deeplink, in any case. They return
                // before the suffixes are appended.
                if (deeplink.equalsIgnoreCase("search")) {
                    openSearch();
                    return;
                }
                if (deeplink.equalsIgnoreCase("support")) {
                    ShareUtils.sendFeedback(getActivity(), pubLang);
                    return;
                }
                // The Games entry event is tracked only for bundles carrying a deeplink. The
                // source is "Hamburger" when the call comes from the drawer.
                if ("Games".equalsIgnoreCase(type)) {
                    String analyticsSource = fromDrawer ? "Hamburger" : "Nav";
                    AnalyticsEvents.trackGames(getActivity(), pubLang, "Entry", analyticsSource);
                }
                // Extra parameters are appended with the same "-$|$-" separator. For example, "X"
                // with menu name "Games" becomes
                // "X-$|$-isMicroApp=true-$|$-deeplinkParentName=Games".
                deeplink += "-$|$-isMicroApp=true";

                String engName = bundle.getString("menu_name_eng");

                if (!TextUtils.isEmpty(engName)) {
                    deeplink += "-$|$-deeplinkParentName=" + engName;
                }


                DeeplinkLauncher.startDeeplinkActivity(getActivity(), null, deeplink, "", selectedPubName, pubLang.languageId, source, null);
            } else if (bundle.containsKey("app_item")) {
                openAppItem((APPITEM) bundle.getSerializable("app_item"));
            }
        }
    }
    private void toggleIconPanel(View btnToggle) {
        String action = "show";
        int scrollState = getHolder().getScrollState();
        // Only a fully collapsed bar (-1) is expanded. Any other state, including the initial 0,
        // collapses it.
        if (scrollState == -1) {
            expandAppBar(getHolder());
            btnToggle.setAlpha(0.5f);
            action = "show";
        } else {
            collapseSection(getHolder());
            btnToggle.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_to_right));
            action = "hide";
        }

        if (getActivity() != null) {
            AnalyticsEvents.trackNavPromo(getActivity(), pubLang, "IconTap-" + action, "");
        }
    }
    private void hideExploreText() {
        if (getHolder() == null) {
            return;
        }
        if (getHolder().getExploreView() == null) {
            return;
        }
        getHolder().getExploreView().setVisibility(View.GONE);
    }
    private void collapseSection(HomeViewHolder home) {
        home.appBarLayout.setExpanded(false, true);
        if (home.getCollapseIcon() != null) {
            home.getCollapseIcon().setVisibility(View.GONE);
        }
    }
    /**
     * Expects navigationModel and its top-menu items to be non-null; refreshNavigationView checks
     * both before calling.
     */
    private void setupMenuList() {
        HomeViewHolder holder = getHolder();
        int size = navigationModel.getTopMenuModel().getItems().size();
        // The grid has one column per item, up to MAX_MENU_ITEMS. For example, 3 items give 3
        // columns, and 8 items give 5 columns over two rows.
        androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = new androidx.recyclerview.widget.GridLayoutManager(getActivity(), Math.max(1, Math.min(size, MAX_MENU_ITEMS)), RecyclerView.VERTICAL, false);
        holder.getMenuList().setLayoutManager(gridLayoutManager);
        menuAdapter.setItems(navigationModel.getTopMenuModel().getItems());
    }
    private boolean isLanguageOnly() {
        // Codes have the form languageCode:...; a leading "0:" marks a selection covering a whole
        // language rather than one publication.
        return pubLang.code.startsWith("0:");
    }
    private void onPublicationTap() {
        if ((isLocalHome() && !isPagerSection()) || isFromBottomNav()) {
            return;
        }
        PubLang pubLang = PubLang.fromPreferences(getActivity());
        switchPublication(pubLang.code, pubLang.languageId);
        // The local pubLang, read from preferences, shadows the field. isLanguageOnly() and the
        // tracked publication both read the field.
        String name = isLanguageOnly() ? pubLang.shortName + "-" + rootScreenName : this.pubLang.shortName;
        AnalyticsEvents.trackHomeIcon(getActivity(), this.pubLang, "Tap", name);
    }
    private void openPublicationSelect(boolean publication) {
        Bundle bundle = BundleArgs.withPubLang(null, pubLang);

        if (publication) {
            FragmentContentActivity.start(getActivity(), bundle, "pubSelect", 0);
        } else {
            bundle.putBoolean("skingPub", true);
            FragmentContentActivity.start(getActivity(), bundle, "langSelect", 0);
        }
    }
    private void openNotificationCenter() {
        Bundle bundle = new Bundle();
        bundle.putString("screenPath", getClassScreenName());
        Bundle args = BundleArgs.withSectionAd(BundleArgs.withPubLang(bundle, pubLang), sectionAd);
        FragmentContentActivity.start(getActivity(), args, "notification_center", 0);
    }
    private void refreshNavigationView() {
        HomeViewHolder homeViewHolder = getHolder();

        if (navigationModel == null || navigationModel.getTopMenuModel() == null || navigationModel.getTopMenuModel().getItems() == null || homeViewHolder == null) {
            return;
        }
        setupMenuList();
        expandAppBar(homeViewHolder);
        hideExploreText();
    }
    private void attachNavigationListener() {
        NavigationFragment fragment = (NavigationFragment) getChildFragmentManager().findFragmentById(R.id.navigationFragment);
        if (fragment != null) {
            fragment.setNavigationCallback(this);
        }
        NavigationManager.getInstance(getActivity()).addListener(this);
    }
    private void onLanguagesChanged() {
        useDummyData = false;
        PubLang pubLang = PubLang.fromPreferences(getActivity());
        // Reload the home section
        switchPublication(pubLang.code, pubLang.languageId);
    }

    private void clearCricketPrefs(PreferenceStore2 prefs) {
        if (prefs != null) {
            prefs.remove("key_cricket_notif_enabled");
            prefs.remove("cric_notif_enabled_from_feed");
        }
    }

    private void clearGaanaPrefs(PreferenceStore2 prefs) {
        if (prefs != null) {
            prefs.remove("gaana_user");
            prefs.remove("gaana_enabled");
            prefs.remove("gaana_listen");
        }
    }

    private void clearGamePrefs(PreferenceStore2 prefs) {
        if (prefs != null) {
            prefs.remove("key_game_notif_enabled");
            prefs.remove("game_played");
            prefs.remove("game_listing");
            prefs.remove("game_enabled");
        }
    }

    private void applyPublications(NEWSPOINTPUBLICATIONS response) {
        try {
            List<LANGUAGE> languages = response.getLanguages();
            List<APPITEM> appItems = null;
            String ctnLanguageCode = "";
            Set<String> ctnLangCodeList = new TreeSet<>();
            for (LANGUAGE LANGUAGE : languages) {
                // Only the first language whose code equals pubLang.languageId is used, so the set
                // holds at most its one CTN code.
                if (pubLang.languageId == LANGUAGE.getLanguageCode()) {
                    appItems = LANGUAGE.getAppItems();
                    ctnLanguageCode = LANGUAGE.getCtnLanguageCode();
                    if (!TextUtils.isEmpty(ctnLanguageCode)) {
                        ctnLangCodeList.add(ctnLanguageCode);
                    }
                    break;
                }
            }
            if (appItems != null) {
                for (APPITEM item : appItems) {
                    String engName = item.getEngName();

                    if (pubLang.shortName.equalsIgnoreCase(engName)) {
                        selectedPubName = item.getEngName();
                        updateTitle();
                        break;
                    }
                }
            }
            // The personalized feed mapping is written only once; a stored mapping is never
            // replaced here.
            if (getActivity() != null && ctnLangCodeList.size() > 0 && !getPrefs().contains("personalized_feed_mapping")) {
                AppUtils.savePersonalizedFeedMapping(getActivity(), ctnLangCodeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private Request<?> fetchSelectedPublications(Set<String> languageCodes) {
        String url = UrlPlaceholders.replaceFeedVersion(getString(R.string.config_dorlavia_publications_templated));
        final Request<NEWSPOINTPUBLICATIONS> request = new LanguageFilteredPublicationsRequest(languageCodes, url, this, this);

        request.setPriority(Request.Priority.HIGH);
        request.setReqId(this.requestId);
        sendRequest(request);
        return request;
    }

    private void createMenuAdapter() {
        menuAdapter = new MenuAdapter(R.layout.item_nav_menu_multi, getActivity(), pubLang);
    }
    private void showExploreText() {
        if (getHolder() == null) {
            return;
        }
        if (getHolder().getExploreView() == null) {
            return;
        }
        getHolder().getExploreView().setVisibility(View.VISIBLE);
    }
    private void updateHeaderVisibility() {
        if (getHolder() == null) {
            return;
        }
        boolean hideHeader = isFromBottomNav();
        getHolder().getHeaderLayout().setVisibility(hideHeader ? View.GONE : View.VISIBLE);
    }
    private void expandAppBar(HomeViewHolder home) {
        home.appBarLayout.setExpanded(true, true);
        if (home.getCollapseIcon() != null) {
            home.getCollapseIcon().setVisibility(View.VISIBLE);
        }
    }
    private void updateExploreText(PubLang pubLang) {

        int ctnLangCode = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
        String exploreText = ManagersHub.getInstance(getActivity()).getTranslationsById(ctnLangCode).getExploreText();
        if (!TextUtils.isEmpty(exploreText)) {
            RemoteLogger.debug("explore", "explore text value = " + exploreText + " -- view shown");
            if (getHolder() != null) {
                if (getHolder().getExploreView() != null) {
                    getHolder().getExploreView().setText(exploreText);
                }
            }
        } else RemoteLogger.debug("explore", "explore text value = null -- view not shown");
    }
    private void setBadgeCount(int count) {
        if (getHolder() == null) {
            return;
        }
        if (getHolder().getBadgeView() == null) {
            return;
        }
        // The badge is shown only on the local home; a count of 0 hides it.
        if (!isLocalHome()) {
            return;
        }
        if (count != 0) {
            getHolder().getBadgeView().setText(count + "");
            getHolder().getBadgeView().setVisibility(View.VISIBLE);
        } else {
            getHolder().getBadgeView().setVisibility(View.GONE);
        }
    }
    private void updateTitle() {
        if (getHolder() == null) {
            return;
        }
        String title;
        // Precedence: navigation or pager sections use the section title, other non-local homes
        // use the publication name, and the local home follows the app bar state.
        if (isFromNavigation() || isPagerSection()) {
            title = getSectionTitle();
        } else if (!isLocalHome()) {
            title = isLanguageOnly() ? getResources().getString(R.string.title_news) : selectedPubName;
        } else if (getHolder().getScrollState() == 1) {
            title = "DorlaVia";
        } else {
            getHolder().getScrollState();
            title = "News";
        }
        getHolder().getTitleView().setText(title);
    }

    static boolean isRefreshPending(HomeFragment home) {
        return home.refreshPending;
    }

    static boolean isReloadPending(HomeFragment home) {
        return home.reloadPending;
    }

    static MenuAdapter getMenuAdapter(HomeFragment home) {
        return home.menuAdapter;
    }

    static void setRefreshPending(HomeFragment home, boolean request) {
        home.refreshPending = request;
    }

    private void loadSelectedPublications() {
        // determine ids of the publication or languages to show
        Set<String> selectedPubs = getPrefs().getStringSet("selectedPubs", null);
        if (selectedPubs == null || selectedPubs.size() <= 0) {
            updateTitle();
            updateHeaderVisibility();
            return;
        }
        fetchSelectedPublications(selectedPubs);
    }

    static void setReloadPending(HomeFragment home, boolean request) {
        home.reloadPending = request;
    }

    static void onDrawerOpened(HomeFragment fragment) {
        fragment.refreshNavigationItems();
    }

    static void onDrawerClosed(HomeFragment fragment) {
        fragment.updateNavigationItems();
    }

    static FragmentManager getDialogManagerOf(HomeFragment fragment) {
        return fragment.getDialogManager();
    }

    static void handleMenuDeeplink(HomeFragment fragment, Bundle deeplink, boolean f, String source) {
        fragment.handleDeeplink(deeplink, f, source);
    }

    static void hideExploreTextOnScroll(HomeFragment fragment) {
        fragment.hideExploreText();
    }

    static void showExploreTextOnScroll(HomeFragment fragment) {
        fragment.showExploreText();
    }

    static void refreshTitle(HomeFragment fragment) {
        fragment.updateTitle();
    }

    private void switchPublication(final String pubId, final int langId) {
        // The keys are removed before being put again, and subSectionId is dropped without being
        // replaced, so these arguments no longer point at the previous sub-section.
        if (getArguments() != null) {
            getArguments().remove("language_id");
            getArguments().remove("publication_id");
            getArguments().remove("subSectionId");

            getArguments().putInt("language_id", langId);
            getArguments().putString("publication_id", pubId);
        }
        if (getActivity() instanceof LaunchActivity) {
            // Replacing the fragment is posted to the main handler, so it runs after the current
            // callback returns. Only LaunchActivity hosts the replacement; any other activity is
            // asked to reopen itself with the new language through ActivityStateManager.
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The posted task can run after the activity has started finishing, so it
                    // re-checks before touching the fragment manager.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    // The session restarts only when both flags are set. refreshPending is raised
                    // only in onSharedPreferenceChanged, and only while reloadPending is already
                    // true.
                    if (isReloadPending(HomeFragment.this) && isRefreshPending(HomeFragment.this)) {
                        getSessionManager().startSession();
                    }

                    // The replacement gets only the publication and language arguments. Other
                    // arguments of this instance, such as section type or dl_message, do not carry
                    // over.
                    HomeFragment home = new HomeFragment();
                    Bundle args = new Bundle();

                    BundleArgs.withPubLang(args, PubLang.create(langId, pubId));
                    home.setArguments(args);

                    FragmentHost.replaceFragment(HomeFragment.getDialogManagerOf(HomeFragment.this), home);

                    // Both flags are cleared before the info dialog is shown, so one pending pair
                    // yields one session restart and one dialog.
                    if (isReloadPending(HomeFragment.this) && isRefreshPending(HomeFragment.this)) {
                        setReloadPending(HomeFragment.this, false);
                        setRefreshPending(HomeFragment.this, false);
                        showInfoDialog();
                    }
                }
            });
        } else {
            ActivityStateManager.getInstance(getActivity()).returnToHomeWithLanguage(getActivity(), PubLang.create(langId, pubId));
        }
    }

    @Override
    protected void setOrientation(int orientation) {
        super.setOrientation(orientation);
        dismissPopup();
    }

    @Override
    public void onPublicationReady(PubLang pubLang, MasterFeedCacheEntry cacheEntry, TranslationsCache langCache) {
        super.onPublicationReady(pubLang, cacheEntry, langCache);
        // The title shows this value until a publications response sets a new name.
        selectedPubName = pubLang.shortName;
        updateTitle();
        if (getActivity() == null) {
            return;
        }
        // Bottom-nav instances do not refresh the shared navigation menu.
        if (!isFromBottomNav()) {
            NavigationManager.getInstance(getActivity()).refresh();
        }
        MASTERFEED feed = cacheEntry.getFeed();
        if (feed == null) {
            return;
        }
        if (feed.getPubConfig() == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        PUBCONFIG config = feed.getPubConfig();

        boolean gameEnabled = config.isGameEnabled();
        boolean cricNotifEnabled = config.isCricNotifEnabled();
        boolean gaanaEnabled = config.isGaanaEnabled();
        // Also gates the interstitial shown again on each onResume.
        sectionsEnabled = config.canShowInterstitialOnHome();
        syncNotifications();

        int zopMinSdk = config.getGameZopMinSdkVersion();
        PreferenceStore2 prefs = getPrefs();

        // Each feature flag from the feed is stored when on; when off, the feature's stored keys
        // are removed. Games also need the OS version check against the feed's minimum SDK.
        if (gameEnabled && AppUtils.isOsVersionAllowed(getActivity(), zopMinSdk)) {
            prefs.putBoolean("game_enabled", true);
        } else {
            clearGamePrefs(prefs);
        }
        if (cricNotifEnabled) {
            prefs.putBoolean("cric_notif_enabled_from_feed", cricNotifEnabled);
        } else {
            clearCricketPrefs(prefs);
        }
        if (gaanaEnabled) {
            prefs.putBoolean("gaana_enabled", true);
        } else {
            clearGaanaPrefs(prefs);
        }
        PushNotificationSetup setup = PushNotificationSetup.getInstance(getActivity());
        NotificationChannelHelper notif = setup.getPushComponent();
        if (notif != null) {
            notif.applyChannelTags(new HashSet<String>());
        }
        updateExploreText(pubLang);
    }

    @Override
    protected void onReadyToFetch() {
        if (pubLang == null) {
            PreferenceStore2 prefs = getPrefs();

            // The flag is persisted, so this crash is logged once while it stays in preferences.
            // Without a pubLang, no fetch starts.
            if (!prefs.getBoolean("log_pub_lang_null", false)) {
                CrashReporter.logException(getActivity(), new NullPointerException("PubLang is Null (Home)"));
                prefs.putBoolean("log_pub_lang_null", true);
            }
            return;
        }
        super.onReadyToFetch();
        if (pubLang != null) {
            // lastPubId holds a short name and is compared with an app item's engName in
            // openAppItem.
            lastPubId = pubLang.shortName;
        }
    }

    @Override
    public void onPublicationsLoaded(NEWSPOINTPUBLICATIONS newspointpublications) {
        if (newspointpublications == null) {
            return;
        }
        List<LANGUAGE> languages = newspointpublications.getLanguages();
        if (languages == null) {
            return;
        }
        if (languages.size() <= 0) {
            return;
        }
        applyPublications(newspointpublications);
    }

    @Override
    protected app.home3.HomeFragment.HomeViews createHolder(View view) {
        return new HomeViewHolder(view, R.id.progress_view);
    }

    public void dismissPopup() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    /**
     * Opens the home of the given publication.
     *
     * @param appItem the publication to open
     */
    public void openAppItem(APPITEM appItem) {
        // Does nothing when this publication is already open (engName equals lastPubId) or when
        // this is a bottom-nav instance.
        if (appItem == null || appItem.getEngName().equals(lastPubId)|| isFromBottomNav()) {
            return;
        }

        // Pending analytics are flushed before the switch, so they are sent under the current
        // publication.
        ComponentHolder.fromContext(getActivity()).getAnalyticsTracker().flush();
        int languageCode = appItem.getLanguageCode();
        // Builds the code as languageCode:engName:pid. For example, language 2, engName "Pub" and
        // pid 7 give "2:Pub:7".
        String pubId = languageCode + ":" + appItem.getEngName() + ":" + appItem.getPid();
        lastPubId = appItem.getEngName();
        selectedPubName = appItem.getEngName();
        DmpAnalytics.sendEventIfAllowed(getActivity(), "ast", "dorlavia:" + appItem.getName());

        switchPublication(pubId, languageCode);
    }

    @Override
    public HomeViewHolder getHolder() {
        return (HomeViewHolder) super.getHolder();
    }

    @Override
    protected Request<?> retryRequest(Request<?> req) {
        // Requests with id 0 are retried as a fresh publications fetch when publications are
        // selected; otherwise the same request is returned.
        if (req.getReqId() == 0) {
            Set<String> selectedPubs = getPrefs().getStringSet("selectedPubs", null);

            if (selectedPubs != null && selectedPubs.size() > 0) {
                return fetchSelectedPublications(selectedPubs);
            }
            return req;
        }
        return super.retryRequest(req);
    }

    @Override
    public void onConfigLoaded(String url, TranslationsCache transcache) {
        super.onConfigLoaded(url, transcache);
    }


    @Override
    protected boolean shouldRetry(VolleyResponse result) {
        // Requests sent by fetchSelectedPublications carry requestId (1001), so the base retry
        // policy never retries them. A response without networkResponse falls through to the base
        // check.
        if (result.networkResponse != null && result.networkResponse.request.getReqId() == this.requestId) {
            return false;
        }
        return super.shouldRetry(result);
    }

    @Override
    public MenuModel createMenuModel() {
        return null;
    }

    @Override
    protected LanguageArrayAdapter.LanguageItem getOfflineItem(String failure) {
        return new LanguageArrayAdapter.LanguageItem(LanguageArrayAdapter.LanguageItem.ItemKind.kindTitle, failure, R.drawable.ss_webview_indi_logo, null);
    }

    @Override
    public void onCountsLoaded(JsonFileStore store, JSONArray jsonArrayCount) {
        if (getActivity() == null) {
            return;
        }
        if (jsonArrayCount == null) {
            return;
        }
        int unreadCount = PushUtils.countUnread(getActivity(), jsonArrayCount);
        setBadgeCount(unreadCount);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.home_view_collapse;
    }

    public void applyListBackground(RecyclerView view) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(R.drawable.navigation_drawer_back_ground);
    }

    @Override
    public void onNavigationLoaded(NavigationModel menuModel) {
        if (menuModel == null) {
            return;
        }
        navigationModel = menuModel;
        if (getHolder() == null) {
            return;
        }
        refreshNavigationView();
    }

    @Override
    public void onFeedAvailable(String url, MasterFeedCacheEntry cacheEntry) {
        super.onFeedAvailable(url, cacheEntry);
    }

    @Override
    public void onNavigationFailed(VolleyError error) {
    }

    @Override
    protected void onRequestSuccess(final VolleyResponse result, final Object response) {
        if (getActivity() == null) {
            return;
        }
        if (response instanceof NEWSPOINTPUBLICATIONS) {
            NEWSPOINTPUBLICATIONS publications = (NEWSPOINTPUBLICATIONS) response;
            List<LANGUAGE> languages = publications.getLanguages();
            if (languages == null || languages.size() == 0) {
                return;
            }
            List<APPITEM> publicationList = new ArrayList<>();
            main:
            for (LANGUAGE LANGUAGE : languages) {
                // Every language's app items are collected. The selected name comes from the first
                // language whose code prefixes pubLang.code; the labelled break ends both loops at
                // the first engName that ends the code.
                List<APPITEM> languageItems = LANGUAGE.getAppItems();
                if (languageItems == null) {
                    continue;
                }
                publicationList.addAll(languageItems);
                if (TextUtils.isEmpty(pubLang.code) || !pubLang.code.startsWith(String.valueOf(LANGUAGE.getLanguageCode()))) {
                    continue;
                }
                for (APPITEM item : languageItems) {
                    if (pubLang.code.endsWith(item.getEngName())) {
                        selectedPubName = item.getEngName();
                        break main;
                    }
                }
            }
            if (getHolder() != null) {
                updateHeaderVisibility();
            }
            publicationList.size();
            updateTitle();
            return;
        }
        super.onRequestSuccess(result, response);
    }

    @Override
    public void openFragment(Bundle id, String source) {
        handleDeeplink(id, true, source);
    }

    @Override
    public void onCountsUpdated(JsonFileStore store, JSONArray jsonArrayCount) {
        if (getActivity() == null) {
            return;
        }
        if (jsonArrayCount == null) {
            return;
        }
        int unreadCount = PushUtils.countUnread(getActivity(), jsonArrayCount);
        setBadgeCount(unreadCount);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateTitle();

        loadSelectedPublications();
        showLssDialog();
    }

    @Override
    public void onClick(View v) {
        // Taps on the title are ignored, although the non-local header registers a listener on it.
        if (v.getId() == R.id.font_tv_title) {
            return;
        }
        if (v == getHolder().bannerIcon) {
            if (isHomeSection) {
                onPublicationTap();
            } else {
                finishActivity();
            }
        } else if (v == getHolder().backIcon) {
            openSearch();
        } else if (v == getHolder().getSwitcherLayout()) {
            if (navigationModel == null) {
                return;
            }
            // The switcher works only once navigation has loaded and only on the header that has
            // sideIcon.
            if (getHolder().sideIcon == null) {
                return;
            }
            toggleIconPanel(getHolder().sideIcon);
        } else if (v == getHolder().searchIcon) {
            openNotificationCenter();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        createMenuAdapter();
        Set<String> selectedLangSet = AppUtils.getSelectedLangs(getActivity(), new LinkedHashSet<>());
        // Copied, so later calls to getSelectedLangs cannot change the snapshot that onStart and
        // onResume compare against.
        initialPubs = new LinkedHashSet<String>(selectedLangSet);

        ManagersHub.getInstance(getActivity()).loadAllPublicationsFlag(this, true);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("dl_message"))) {
            String dl_msg = getArguments().getString("dl_message");
            if (!TextUtils.isEmpty(dl_msg)) {
                LanguageSelector.scheduleAutoSelect(getActivity(), dl_msg);
            }
        }
        menuAdapter.setLanguageId(pubLang.languageId);
    }

    @Override
    public void onDestroy() {
        popupWindow = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Set<String> selectedLangSet = AppUtils.getSelectedLangs(getActivity(), new LinkedHashSet<>());


        boolean selectedPublicationSameAsBefore = true;

        // Same size plus an empty difference means the two sets hold the same values, whatever
        // their order. For example, {a,b} against {b,a} is unchanged, while {a,b} against {a,c}
        // has changed.
        if (selectedLangSet.size() == initialPubs.size()) {
            List<String> newLangSet = new ArrayList<String>(selectedLangSet);
            newLangSet.removeAll(initialPubs);
            selectedPublicationSameAsBefore = (newLangSet.size() == 0);
        } else {
            selectedPublicationSameAsBefore = false;
        }
        if (selectedPublicationSameAsBefore) {
            syncNotifications();
            return;
        }
        PubLang pubLang = PubLang.fromPreferences(getActivity());
        // The publication remembered by ActivityStateManager wins over the one in preferences.
        PubLang lastPub = ActivityStateManager.getInstance(getActivity()).getPubLang();
        if (lastPub != null) {
            pubLang = lastPub;
        }
        this.pubLang = PubLang.create(pubLang.languageId, pubLang.code);
        // Bottom-nav instances adopt the new publication but do not replace themselves.
        if (!isFromBottomNav()) {
            switchPublication(this.pubLang.code, this.pubLang.languageId);
        }
        // The snapshot moves forward, so the next resume compares against the set just applied.
        initialPubs = selectedLangSet;
        syncNotifications();

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPref, String key) {
        // Bottom-nav instances ignore publication and language changes. A publication change
        // during a pending reload also marks a refresh, which makes the next switch restart the
        // session.
        if ("selectedPubs".equalsIgnoreCase(key) && !isFromBottomNav()) {
            loadSelectedPublications();
            if (reloadPending) {
                refreshPending = true;
            }
        } else if ("selectedLangs".equalsIgnoreCase(key) && !isFromBottomNav()) {
            onLanguagesChanged();
        } else if ("pref_city_display_Name".equalsIgnoreCase(key)) {
            updateTitle();
            super.onSharedPreferenceChanged(sharedPref, key);
        } else {
            super.onSharedPreferenceChanged(sharedPref, key);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isFromBottomNav()) {
            PubLang lastPubLang = ActivityStateManager.getInstance(getActivity()).getPubLang();
            if (lastPubLang != null) {
                // If the activity already holds a different publication code (compared
                // case-insensitively), this fragment is replaced and nothing is loaded here.
                if (!lastPubLang.code.equalsIgnoreCase(pubLang.code)) {
                    switchPublication(lastPubLang.code, lastPubLang.languageId);
                    return;
                }
                loadSelectedPublications();
                return;
            }
            // Language id 0 reloads in place only when the selected languages still match the
            // snapshot taken in onCreate; otherwise the home is rebuilt.
            if (pubLang != null && pubLang.languageId == 0) {
                Set<String> newSelectedSet = AppUtils.getSelectedLangs(getActivity(), new LinkedHashSet<>());
                if (newSelectedSet == null) {
                    newSelectedSet = new LinkedHashSet<>();
                    loadSelectedPublications();
                }
                if (newSelectedSet.size() == initialPubs.size() && initialPubs.containsAll(newSelectedSet)) {
                    loadSelectedPublications();
                } else {
                    switchPublication(pubLang.code, pubLang.languageId);
                }
            } else {
                loadSelectedPublications();
            }
        } else {
            loadSelectedPublications();
        }
    }

    @Override
    public void onStop() {
        dismissPopup();
        super.onStop();
    }

    @Override
    public void onPublicationsError(VolleyError error) {
    }

    @Override
    protected void onViewHolderReady(app.home3.HomeFragment.HomeViews holder, Bundle savedInstanceState) {
        super.onViewHolderReady(holder, savedInstanceState);
        final HomeViewHolder home = (HomeViewHolder) holder;
        int collapseVisibility = isFromBottomNav() ? View.GONE : View.VISIBLE;
        home.collapsingToolbar.setVisibility(collapseVisibility);
        home.toolbar5.setVisibility(collapseVisibility);
        updateHeaderVisibility();

        if (!isLocalHome() || isPagerSection()) {
            if (home.bannerIcon != null) {
                home.bannerIcon.setOnClickListener(this);
            }
        } else {
            if (isLocalHome() && !isFromBottomNav()) {
                attachNavigationListener();
            }
        }
    }

    @Override
    public void onMenuModelItemSelected(MenuModel.MenuItemModel menuItemModel) {
        if (menuItemModel.getKind() == LanguageArrayAdapter.LanguageItem.ItemKind.kindTitle) {
            openPublicationSelect(false);
            return;
        }
        super.onMenuModelItemSelected(menuItemModel);
    }

    @Override
    public void onNavigationDone() {
        if (getHolder() == null) {
            return;
        }
        HomeViewHolder home = getHolder();
        home.drawerLayout.closeDrawer(8388611);
    }

    @Override
    public boolean isNavigationLocked() {
        if (getHolder() != null) {
            HomeViewHolder home = getHolder();
            // Returns true when the back action was consumed: an open drawer is closed first.
            // Non-local-home and pager sections then either switch publication (home section) or
            // finish.
            if (home.drawerLayout.isDrawerOpen(8388611)) {
                home.drawerLayout.closeDrawer(8388611);
                return true;
            }
        }
        if (!isLocalHome() || isPagerSection()) {
            if (isFromBottomNav()) {
                return super.isNavigationLocked();
            }
            if (isHomeSection) {
                onPublicationTap();
            } else {
                finishActivity();
            }
            return true;
        }
        return super.isNavigationLocked();
    }

    @Override
    public void resetState() {
        // Drops the listener added in attachNavigationListener, so the shared NavigationManager
        // stops calling back into this fragment.
        NavigationManager.getInstance(getActivity()).removeListener(this);
        super.resetState();
    }

    @Override
    protected boolean isPagerReady() {
        return super.isPagerReady();
    }

    private class HomeViewHolder extends app.home3.HomeFragment.HomeViews implements RecyclerViewHelper.OnRecyclerItemClickListener, AppBarLayout.OnOffsetChangedListener {
        public ImageView backIcon, sideIcon, bannerIcon, searchIcon;
        public DrawerLayout drawerLayout;
        public CollapsingToolbarLayout collapsingToolbar;
        private boolean drawerOpenedByUser;
        private LinearLayout headerLayout;
        private RelativeLayout headerContainer;
        private TextView exploreCountText;
        private DottedLoaderAminationView loaderView;
        private TextView exploreHiddenText;
        private RecyclerView menuRecycler;
        private RelativeLayout switcherLayout;
        private NPNetworkImageView menuAvatarView;
        private FrameLayout contentFrame;
        private View dividerView;
        private LanguageFontTextView titleText;
        private LanguageFontTextView subtitleText;
        private ImageView collapseIcon;
        private int scrollState;

        public HomeViewHolder(View view, int progressLayoutId) {
            super(view, progressLayoutId);

            drawerLayout = view.findViewById(R.id.layoutDrawer);
            headerLayout = view.findViewById(R.id.layout_header);

            setupLayout(headerLayout, view);

            progressBar = view.findViewById(R.id.progress_bar);
            progressText = view.findViewById(R.id.progress_text);
            progressIcon = view.findViewById(R.id.progress_icon);

            collapsingToolbar = view.findViewById(R.id.collapsing_toolbar);
            setupStateAnimator(view.getContext());
            collapsingToolbar.setScrimVisibleHeightTrigger(0);
            // Only non-bottom-nav headers listen for offset changes; bottom-nav bars can shrink to
            // zero height.
            if (!isFromBottomNav()) {
                appBarLayout.addOnOffsetChangedListener(this);
            } else {
                appBarLayout.setMinimumHeight(0);
            }
        }

        LanguageFontTextView getTitleView() {
            return titleText;
        }

        TextView getBadgeView() {
            return exploreCountText;
        }

        boolean isDrawerOpenedByUser() {
            return drawerOpenedByUser;
        }

        TextView getExploreView() {
            return exploreHiddenText;
        }

        LinearLayout getHeaderLayout() {
            return headerLayout;
        }

        ImageView getCollapseIcon() {
            return collapseIcon;
        }

        RecyclerView getMenuList() {
            return menuRecycler;
        }

        RelativeLayout getSwitcherLayout() {
            return switcherLayout;
        }

        void setDrawerOpenedByUser(boolean open) {
            drawerOpenedByUser = open;
        }

        private void setupLayout(final LinearLayout parent, View parentView) {
            LayoutInflater inflater = LayoutInflater.from(HomeFragment.this.getActivity());
            View itemView = null;

            parent.removeAllViews();
            contentFrame = parentView.findViewById(R.id.content);
            // The two header layouts set different fields. The menu list, switcher, collapse icon,
            // badge and search icon exist only on the local-home path, and bannerIcon only on the
            // other path.
            if (isLocalHome() && !isPagerSection()) {
                menuRecycler = parentView.findViewById(R.id.rv_navigation);
                menuRecycler.addItemDecoration(new ItemSpacingDecoration());
                applyListBackground(menuRecycler);
                itemView = inflater.inflate(R.layout.layout_home_header_collapse, parent);
                backIcon = itemView.findViewById(R.id.back_page_icon);
                backIcon.setOnClickListener(HomeFragment.this);
                titleText = itemView.findViewById(R.id.font_tv_title);

                switcherLayout = itemView.findViewById(R.id.iv_layout);
                sideIcon = itemView.findViewById(R.id.iv_switch);
                switcherLayout.setOnClickListener(HomeFragment.this);

                collapseIcon = itemView.findViewById(R.id.imageViewCollapse);
                exploreHiddenText = itemView.findViewById(R.id.text_explore_hidden);
                exploreHiddenText.setVisibility(View.GONE);

                searchIcon = itemView.findViewById(R.id.imageview8);
                searchIcon.setOnClickListener(HomeFragment.this);
                exploreCountText = itemView.findViewById(R.id.badge_home);

                setupDrawerToggle();

                menuRecycler.setAdapter(HomeFragment.getMenuAdapter(HomeFragment.this));
                RecyclerViewHelper.setOnRecyclerItemClickListener(menuRecycler, this);
            } else {
                itemView = inflater.inflate(R.layout.explore_more_layout_collapse, parent);
                bannerIcon = itemView.findViewById(R.id.image_banner);
                titleText = itemView.findViewById(R.id.font_tv_title);
                titleText.setOnClickListener(HomeFragment.this);
                refreshTitle(HomeFragment.this);
                contentFrame.setVisibility(View.GONE);
                drawerLayout.setDrawerLockMode(1);
                bannerIcon.setImageResource(getNavigationIcon());
            }
            titleText.setLanguage(1);

            headerContainer = itemView.findViewById(R.id.header_container);
            loaderView = itemView.findViewById(R.id.loader_view);
            dividerView = itemView.findViewById(R.id.divider_line);
            menuAvatarView = itemView.findViewById(R.id.avatar_view);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            subtitleText.setLanguage(1);
            menuAvatarView.setDefaultImageResId(R.drawable.profile_icon);
            // Consumes taps so they do not reach the views below the header
            headerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

        private void setupStateAnimator(Context context) {
            appBarLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.drawable.appbar_state_animator));
        }

        private void setupDrawerToggle() {
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                androidx.appcompat.app.ActionBarDrawerToggle drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar5, R.string.drawer_open, R.string.drawer_close);
                drawerToggle.setDrawerIndicatorEnabled(false);
                applyDrawerToggle(drawerToggle);
                drawerLayout.addDrawerListener(drawerToggle);
                drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Opens started from the toolbar icon set the flag first, so only swipes
                        // are tracked as SwipeOpen. The flag is reset after every open.
                        boolean drawerClickedByUser = HomeViewHolder.this.isDrawerOpenedByUser();
                        if (!drawerClickedByUser) {
                            AnalyticsEvents.trackHamburger(getActivity(), pubLang, "SwipeOpen", "");
                        }
                        HomeViewHolder.this.setDrawerOpenedByUser(false);
                        HomeFragment.onDrawerOpened(HomeFragment.this);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        HomeFragment.onDrawerClosed(HomeFragment.this);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }
                });

                drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (drawerLayout.isDrawerOpen(8388611)) {
                            drawerLayout.closeDrawer(8388611);
                        } else {
                            drawerLayout.openDrawer(8388611);
                            setDrawerOpenedByUser(true);
                            AnalyticsEvents.trackHamburger(getActivity(), pubLang, "IconTap", "");
                        }
                    }
                });

                drawerToggle.syncState();
            }
        }

        @Override
        public void P(final int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {
            RequestRecyclerAdapter.ItemRef itemRef = ((RequestRecyclerAdapter) parent.getAdapter()).obtainRef(position);
            NavigationMenuItem menuItem = (NavigationMenuItem) itemRef.adapter.getItemAt(itemRef.position);
            // Items coded "dummy" are not clickable.
            if (!"dummy".equalsIgnoreCase(menuItem.getCode())) {
                Bundle bundle = new Bundle();
                bundle.putString("deeplink", AppUtils.getQuizDeeplink(getActivity(), menuItem.getDeeplink(), menuItem.getAlternateDeeplink()));
                bundle.putString("type", menuItem.getCode());
                bundle.putString("menu_name_eng", menuItem.getCachedCode());
                handleMenuDeeplink(HomeFragment.this, bundle, false, menuItem.getText());
                AnalyticsEvents.trackNavPromo(getActivity(), pubLang, "Tap-Pos-" + menuItem.getOrder(), menuItem.getCachedCode());
            }
        }

        @Override
        public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
            if (!isLocalHome() || isPagerSection()) {
                return;
            }
            // verticalOffset is zero or negative, so its absolute value is the distance scrolled.
            // It equals the total scroll range when the bar is fully collapsed; for example, with
            // a range of 300, an offset of -300 is collapsed and -120 is partly open.
            int scrollYOffset = Math.abs(verticalOffset);
            final int totalHeightFree = layout.getTotalScrollRange();
            if (scrollYOffset > 0) {
                int visibilityOfCollapseIcon = collapseIcon.getVisibility();
                if (scrollYOffset == totalHeightFree) {
                    // Visibility is checked first, so the explore text toggles only on a change
                    // rather than on every offset callback.
                    if (visibilityOfCollapseIcon == View.VISIBLE) {
                        collapseIcon.setVisibility(View.GONE);
                        HomeFragment.showExploreTextOnScroll(HomeFragment.this);
                    }
                } else {
                    if (visibilityOfCollapseIcon == View.GONE) {
                        collapseIcon.setVisibility(View.VISIBLE);
                        HomeFragment.hideExploreTextOnScroll(HomeFragment.this);
                    }
                }
            }
            if (scrollYOffset == totalHeightFree) {
                // Title and icon change only when arriving from the opposite end. Offsets in
                // between leave scrollState as it was.
                if (scrollState == 1 && getHolder() != null) {
                    getHolder().getTitleView().setText("News");
                    sideIcon.setAlpha(1f);
                    sideIcon.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_left_to_right));
                }
                scrollState = -1;
            } else if (verticalOffset == 0) {
                if (scrollState == -1 && getHolder() != null) {
                    getHolder().getTitleView().setText("DorlaVia");
                    sideIcon.setAlpha(0.5f);
                }
                scrollState = 1;
            }
        }

        public int getScrollState() {
            return scrollState;
        }

        void applyDrawerToggle(androidx.appcompat.app.ActionBarDrawerToggle toggle) {
            if (toggle==null){
                return;
            }
            toggle.setHomeAsUpIndicator(R.drawable.ic_megamenu);
        }
    }

    public void showInfoDialog() {
        if (getActivity() == null) {
            return;
        }
        // Any failure while adding the dismiss fragment is swallowed, so the switch still
        // completes.
        try {
            DismissFragment dismissFragment = new DismissFragment();
            dismissFragment.requestDismiss();
            FragmentHost.addFragment(getFragmentManager(), dismissFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
