/*
 * Builds the settings screen as one recycler list made of stacked sub-adapters (headers, toggles,
 * detail rows, cache and logout items), and routes taps on them to pages, dialogs and actions.
 * onCreate resolves the language, managers and ad request. onReadyToFetch loads the publication,
 * and onPublicationReady keeps it only when its language matches the device language. The list is
 * built and attached once, by whichever of onSectionLoaded or onPublicationError comes first, and
 * the user profile is then loaded into the push and logout items. onStop asks stateful items to
 * save or report their choice, and resetState unregisters the preference listener and destroys the
 * ad request.
 */
package app.offline2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.utils.ShareUtils;

import in.til.core.integrations.TILSDKExceptionDto;

import java.util.List;

import app.ads2.AdManager;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.sso.ProfileRequestListener;
import app.auth.RequestCallback;
import ui.LogoutHelper;
import app.prefs.PreferenceStore2;
import app.recycler.BaseFragment;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.BoolRes;
import app.resources2.ColorIds;
import app.resources2.ResourceIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.settings.CacheSizeAdapter;
import app.settings.DetailTextItem;
import app.settings.ExpandableTextItem;
import app.settings.FontSizeAdapter;
import app.settings.HeaderItem;
import app.settings.NotificationSettingItem;
import app.settings.OfflineDownloadItem;
import app.navigation.UserDetailAdapter;
import app.settings.SyncSelectItem;
import app.settings.ThemeItem;
import app.settings.ToggleSettingAdapter;
import app.settings.WeatherToggleItem;
import app.settings.AutoPlayItem;
import app.fragment.BundleArgs;
import app.fragment.FragmentFactory;
import app.beltatia.ui.EuUserDataFragment;
import app.feed.AppUtils;
import app.feed.ActivityHelper;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.feed.ImageHelper;
import app.home.SharedBaseActivity;
import app.logging2.RemoteLogger;
import app.notify.AdBannerLoader;
import app.notify.FragmentHost;
import app.sms.SsoManager;
import app.user.ApiError;
import app.user.UserProfile;
import app.volley.VolleyCacheManager;
import app.volley.VolleyQueueProvider;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;

/**
 * Screen controller for settings. It listens for publication and section loads, preference
 * changes, profile-row clicks and OTP results from the EU user-data screen, and keeps in its
 * fields the state those callbacks share.
 */
public class SettingsFragment extends BaseRecyclerFragment implements UserDetailAdapter.Listener, SharedPreferences.OnSharedPreferenceChangeListener, PublicationsManager.PublicationsListener, SectionsManager.SectionsListener, EuUserDataFragment.OtpListener {
    /**
     * Last section of the list: a header, then About, Terms and Privacy link rows plus a version
     * row that shows the version name as its detail, then the logout item. The logout item is kept
     * in a field so applyUserProfile and logout can expand or collapse it.
     */
    private void addAboutItems(TRANSLATIONS aboutBinding) {
        composite.appendAdapter(new HeaderItem(ResourceIds.item_settings_header, aboutBinding.getSettingsInfo(), languageId));
        DetailTextItem itemAdapter = new DetailTextItem(ResourceIds.item_settings_detail_list, language.languageId);
        itemAdapter.addItem(new SettingsRow(typeLinks, 0, aboutBinding.getSettingsAboutUs(), null, ABOUT));
        itemAdapter.addItem(new SettingsRow(typeLinks, 0, aboutBinding.getSettingsTermsOfUse(), null, TERMS));
        itemAdapter.addItem(new SettingsRow(typeLinks, 0, aboutBinding.getSettingsPrivacyPolicy(), null, PRIVACY));
        itemAdapter.addItem(new SettingsRow(typeAppVersion, 0, aboutBinding.getSettingsVersion(), app.util.AppUtils.getVersionName(), APP_VERSION));
        composite.appendAdapter(itemAdapter);
        logoutItem = new ExpandableTextItem(languageId, aboutBinding.getSettingsLogout());
        composite.appendAdapter(logoutItem);
    }

    /**
     * Row tags that onItemClick compares case-insensitively to pick the page to open.
     */
    private static final String PRIVACY = "Privacy";
    private static final String TERMS = "Terms";
    private static final String ABOUT = "About";
    private static final String APP_VERSION = "AppVersion";

    /**
     * Row type codes stored in SettingsRow.type. The download and delete codes are also passed on
     * as the EU user-data type and compared again in showEmailDialog.
     */
    public int typeShareFeedback = 1;
    public int typeLinks = 2;
    public int typeShareApp = 3;
    public int typeRateApp = 4;
    public int typeAppVersion = 5;
    public int typeSection6 = 6;
    public int typeSection7 = 7;
    public int typeDownloadData = 8;
    public int typeDeleteData = 9;



    /**
     * Null until buildSettingsList runs. It holds the sub-adapters in display order, and
     * onItemClick maps a flat list position back to one of them.
     */
    protected CompositeAdapter composite;
    protected ManagersHub managersHub;
    /**
     * Only values above zero are scrolled to after the list is attached, so the default -1 and 0
     * both leave the list at the top.
     */
    protected int scrollPosition = -1;
    /**
     * Language id paired with the stored publication code; most items and all translation lookups
     * use its languageId.
     */
    protected PublicationsManager.PubLang language;

    /**
     * Set once, in onPublicationReady. While null it triggers the publication load, holds back
     * profile loading in onResume, hides the weather toggle, and makes the About, Terms and
     * Privacy taps do nothing.
     */
    private MasterFeedCacheEntry masterFeedEntry;

    private AdManager adManager;

    private ALLSECTION allSections;

    /**
     * Remaining taps on the version row before the configuration screen opens; persisted under
     * "developerOption".
     */
    private int developerTapCount;

    private ExpandableTextItem logoutItem;
    /**
     * Reused across list rebuilds so the profile shown in it is kept.
     */
    private UserDetailAdapter pushItem;

    /**
     * Stays -1 until a publication loads or fails. Header items use this id, while the other items
     * use language.languageId.
     */
    private int languageId = -1;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in resetState.
        getAppPreferences().registerListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initState();
    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        // Only the first visit loads the publication. After masterFeedEntry is set, later fetch
        // calls reuse it.
        if (masterFeedEntry == null) {
            managersHub.loadPublication(language, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenAnalytics();
        // Before the publication is ready the profile is loaded by onSectionLoaded or
        // onPublicationError instead, once the list exists.
        if(masterFeedEntry != null) {
            loadUserProfile();
        }
        if(composite != null){
            setHeaderVisible(false);
        }
        // Ads are only marked ready while the fragment is visible to the user, and the banner is
        // requested on each resume.
        if(adManager!=null){
            adManager.setReady(getUserVisibleHint());
            trackSettingsView();
        }
        if (getUserVisibleHint() && getHolder() != null){
            ActivityHelper.onScreenVisible(getActivity());
        }

    }

    @Override
    public void onStop() {
        // Needs a SharedBaseActivity host, because stopLoadingIndicator casts to it. Item state is
        // saved before the ad is parked, and super.onStop runs last.
        stopLoadingIndicator();
        stopItemViews();
        if(adManager!=null){
            adManager.refreshLater();
            adManager.setReady(false);
        }
        super.onStop();
    }

    @Override
    public void resetState() {
        // Undoes the listener registration from onActivityCreated and releases the ad request
        // before base cleanup.
        getAppPreferences().unregisterListener(this);
        if(adManager!=null) {
            adManager.destroy();
        }
        super.resetState();
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_settings;
    }

    @Override
    protected BaseRecyclerHolder createHolder(View view) {
        // Binds the recycler by id; the header views are looked up in the holder constructor.
        return new SettingsViewHolder(view, ViewIds.settings_recycler);
    }

    @Override
    public SettingsViewHolder getHolder() {
        return (SettingsViewHolder) super.getHolder();
    }

    @Override
    protected void bindViews(BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);

        // The header is only wired when the holder is the settings holder this fragment creates.
        if (holder instanceof SettingsViewHolder) {
            bindHeader(((SettingsViewHolder) holder));
        }
        if(adManager!=null)
            adManager.reset();
    }

    @Override
    public boolean isNavigationLocked() {
        return super.isNavigationLocked();
    }

    /**
     * Returns the first widget entry whose type is 0. It returns null when the master feed, its
     * publication config or its widget list is missing or empty, or when no entry has type 0.
     */
    protected WidgetUrlItem getFirstWidgetItem() {
        if (masterFeedEntry != null && masterFeedEntry.getFeed() != null && masterFeedEntry.getFeed().getPubConfig() != null && masterFeedEntry.getFeed().getPubConfig().getWidgetInfo() != null && !masterFeedEntry.getFeed().getPubConfig().getWidgetInfo().isEmpty()) {
            final List<WidgetUrlItem> items = masterFeedEntry.getFeed().getPubConfig().getWidgetInfo();
            for (WidgetUrlItem item : items) {
                if (item.getType() == 0) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Combines the device language id with the publication code stored in preferences;
     * onPublicationReady later rechecks the same device id.
     */
    private void loadPubLang() {
        language = PublicationsManager.PubLang.create(AppUtils.getLanguageCode(getActivity()),
                PublicationsManager.PubLang.fromPreferences(getActivity()).code);
    }

    /**
     * Builds a new CompositeAdapter on every call, with sections in a fixed order: profile,
     * general, data, display, share, about. Needs language set and translations available for its
     * id, because each section reads labels from them.
     */
    public CompositeAdapter buildSettingsList() {
        final TRANSLATIONS aboutBinding = managersHub.getTranslationsById(language.languageId);
        composite = new CompositeAdapter();

        addPushItem();
        addGeneralItems(aboutBinding);
        addDataItems(aboutBinding);
        addDisplayItems(aboutBinding);
        addShareItems(aboutBinding);
        addAboutItems(aboutBinding);

        return composite;
    }

    private void addGeneralItems(TRANSLATIONS aboutBinding) {

        // Top header, then the notification row, which opens the notification settings screen when
        // tapped.
        composite.appendAdapter(new HeaderItem(ResourceIds.item_settings_top_header, aboutBinding.getSettingsApp(), languageId));
        composite.appendAdapter(new NotificationSettingItem(aboutBinding, language.languageId, ResourceIds.item_settings_notification));

        PreferenceStore2 prefs = getAppPreferences();
        // Short-circuit order matters: allSections is only read when the master feed has loaded,
        // and the weather popup toggle is added only if the sections contain "locale-01".
        if (masterFeedEntry != null && allSections.getSections().get("locale-01") != null) {
            composite.appendAdapter(new WeatherToggleItem(aboutBinding, language.languageId, prefs, ResourceIds.item_settings_local_popup, "pref_show_local_popup"));
        }

        RequestRecyclerAdapter extraItem = buildExtraGeneralItem(aboutBinding);

        if (extraItem != null) composite.appendAdapter(extraItem);

        // The data-sharing toggle is shown only when the resource flag does not hide it and the
        // user is outside the EU.
        if (!getResources().getBoolean(BoolRes.hide_data_sharing) && !AppUtils.isInEu(getActivity())) {
            composite.appendAdapter(new ToggleSettingAdapter(language, aboutBinding, language.languageId, ResourceIds.item_settings_data_sharing, "key_data_sharing_switch"));

        }
    }

    private void addPushItem() {
        // EU users get no profile row, so pushItem stays null for them and applyUserProfile skips
        // it.
        if (AppUtils.isInEu(getActivity())) {
            return;
        }

        if (pushItem == null) {
            pushItem = new UserDetailAdapter(language.languageId, false, this);

        }
        composite.appendAdapter(pushItem);
    }


    /**
     * Data and storage section. EU users also get download and delete rows, which share the tag
     * "EUUserData" and differ only by type. Offline download, autoplay, image sync and cache size
     * follow for everyone.
     */
    private void addDataItems(TRANSLATIONS aboutBinding) {
        PreferenceStore2 prefs = getAppPreferences();
        composite.appendAdapter(new HeaderItem(ResourceIds.item_settings_header, aboutBinding.getSettingsDataStorage(), languageId));
        if (AppUtils.isInEu(getActivity())) {
            DetailTextItem itemAdapter = new DetailTextItem(ResourceIds.item_settings_detail_list, language.languageId);
            itemAdapter.addItem(new SettingsRow(typeDownloadData, 0, aboutBinding.getDownloadUserData(), null, "EUUserData"));
            itemAdapter.addItem(new SettingsRow(typeDeleteData, 0, aboutBinding.getDeleteUserData(), null, "EUUserData"));
            composite.appendAdapter(itemAdapter);
        }
        composite.appendAdapter(OfflineDownloadItem.create(language.languageId, prefs, "prefetchStories", isPrefetchEnabled()));
        composite.appendAdapter(new AutoPlayItem(language.languageId, ResourceIds.item_settings_autoplay, "videoAutoPlay"));
        composite.appendAdapter(SyncSelectItem.create(language.languageId, prefs, "syncImages"));
        composite.appendAdapter(new CacheSizeAdapter(ResourceIds.item_settings_clear_cache, aboutBinding, language));
    }

    /**
     * Subclass hook; its value is passed to the offline download item as its enabled state.
     */
    protected boolean isPrefetchEnabled() {
        return false;
    }

    @Override
    public void onConfigLoaded(String usedUrl, TranslationsCache cache) {

    }

    @Override
    public void onOtpResult(boolean successful, int euUserDataType, String email) {
        // A failed or cancelled OTP shows nothing; success shows the confirmation dialog for the
        // same data type.
        if (successful) {
            showEmailDialog(euUserDataType, email);
        }
    }

    /**
     * Takes the row type, not a list position. The download and delete types map to their
     * analytics actions, and any other value is tracked with an empty action. The type is only put
     * into the arguments when language is set. The factory result for "eu_user_data" is cast to
     * EuUserDataFragment, and this fragment registers as its listener so onOtpResult comes back
     * here.
     */
    private void showEuUserDataDialog(int position) {
        if (isUnavailable()) {
            return;
        }
        String analytics_action = "";
        if(position == typeDownloadData){
            analytics_action = "downloadmydata";
        } else if(position == typeDeleteData){
            analytics_action = "Deletemydata";
        }
        AnalyticsEvents.trackGdpr(getActivity(),language,"Tap",analytics_action);
        Bundle args = new Bundle();
        if (language != null) {
            args = BundleArgs.withPubLang(args, language);
            args.putInt("eu_user_data_type", position);
        }
        BaseFragment fragment = FragmentFactory.getInstance(getActivity()).createFragment("eu_user_data", args);

        EuUserDataFragment euUserDataFragment = (EuUserDataFragment) fragment;
        euUserDataFragment.setListener(this);
        FragmentHost.showFragment(getActivity(), fragment);
    }

    /**
     * On stop, only the stateful setting items listed here save or report their choice. Adapters
     * of other types are left alone.
     */
    private void stopItemViews() {
        // Checks run top to bottom, so an adapter that matched several of these types would be
        // handled by the first matching branch only.
        if (composite != null && !composite.getAdapters().isEmpty()) {
            List<RequestRecyclerAdapter> adapters = composite.getAdapters();
            for (RequestRecyclerAdapter adapter : adapters) {
                if (adapter instanceof ThemeItem) {
                    ((ThemeItem) adapter).saveTheme(getActivity());
                } else if (adapter instanceof AutoPlayItem) {
                    ((AutoPlayItem) adapter).trackSelection(getActivity());
                } else if (adapter instanceof FontSizeAdapter) {
                    ((FontSizeAdapter) adapter).trackFontSizeSelection(getActivity());
                } else if (adapter instanceof SyncSelectItem) {
                    ((SyncSelectItem) adapter).trackSelection(getActivity());
                }else if (adapter instanceof OfflineDownloadItem) {
                    ((OfflineDownloadItem) adapter).trackSelection(getActivity());
                } else if (adapter instanceof WeatherToggleItem) {
                    ((WeatherToggleItem) adapter).refreshWeather(getActivity());
                }
            }
        }
    }

    @Override
    public void onSectionLoaded(ALLSECTION data) {
        // getRecyclerAdapter() being null means the list has not been built yet, so the list is attached
        // at most once whether sections or a publication error arrive first. allSections must be
        // assigned before buildSettingsList, which reads it in addGeneralItems.
        if (getRecyclerAdapter() == null && getActivity() != null) {
            allSections=data;
            setHeaderVisible(false);
            attachAdapter(buildSettingsList());
            // Runs after attachAdapter, because the push and logout items it updates are created
            // during buildSettingsList.
            loadUserProfile();
            // Scrolling is only restored on the sections path; the error path keeps the list at
            // the top.
            restoreScrollPosition();
        }
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry result, TranslationsCache cache) {
        // Only the first usable result is taken. If the loaded language differs from the device
        // language (for example, id 1 loaded while the device reports 3), the language is rebuilt
        // with 3 and the load is repeated. The method returns without storing anything, and a
        // later callback with matching ids stores the feed and its language id, then requests the
        // master feed.
        if (!isUnavailable() && masterFeedEntry == null) {
            SettingsViewHolder holder = getHolder();
            // The header title is set from the loaded translations even when the language is then
            // reloaded.
            SettingsViewHolder.getLanguageTextView(holder).setText(cache.getTranslations().getSettingsTitle());
            int langErgId = AppUtils.getLanguageCode(getActivity());
            if (langErgId != lang.languageId) {
                this.language = PublicationsManager.PubLang.create(langErgId,
                        PublicationsManager.PubLang.fromPreferences(getActivity()).code);
                managersHub.loadPublication(this.language, this);
                return;
            }
            masterFeedEntry = result;
            languageId = cache.getLanguageId();
            managersHub.loadMasterFeed(result.getFeed(), this);
        }
    }

    @Override
     public void onPublicationError(String langCode, VolleyError error) {
        // Fallback build with no master feed: languageId comes from preferences, the weather
        // toggle is left out, and link rows ignore taps. The adapter-null check keeps this from
        // building a second list after a successful section load.
        if (getRecyclerAdapter() == null && getActivity() != null) {
            languageId = PublicationsManager.PubLang.fromPreferences(getActivity()).languageId;
            setHeaderVisible(false);
            attachAdapter(buildSettingsList());
            loadUserProfile();
        }
    }

    /**
     * Needs the holder and its layout manager to exist, which holds once the adapter has been
     * attached.
     */
    private void restoreScrollPosition() {
        if (scrollPosition > 0) {
            getHolder().getRecyclerView().getLayoutManager().scrollToPosition(scrollPosition);
        }
    }

    @Override
    public void onSectionError(VolleyError error) {

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView parent) {
        // Converts the flat position into the owning sub-adapter and its local position. For
        // example, if a one-row header comes first, flat position 3 falls on the following detail
        // list at local position 2.
        RequestRecyclerAdapter.ItemRef ref = composite.obtainRef(position);
        RequestRecyclerAdapter adapter = ref.adapter;
        int adapterPosition = ref.position;
        if (adapter instanceof NotificationSettingItem) {

            ImageHelper.addHapticFeedback(view);
            openNotificationSettings();
        } else if (adapter instanceof DetailTextItem) {
            // Every row in a detail list needs a non-null tag, since the branches below call
            // equalsIgnoreCase on it before the version check by type.
            SettingsRow itemRow = (SettingsRow) adapter.getItemAt(adapterPosition);
            if (itemRow.tag.equalsIgnoreCase(ABOUT)) {
                // Link rows need the URLs from the loaded master feed; until it exists the tap is
                // ignored with no feedback.
                if (masterFeedEntry == null || masterFeedEntry.getFeed() == null || masterFeedEntry.getFeed().getUrls() == null) return;
                RemoteLogger.debug("SettingsFragment","Clicked on About");
                ImageHelper.addHapticFeedback(view);
                DeeplinkLauncher.openHtmlPage(new Bundle(), getActivity(), masterFeedEntry.getFeed().getUrls().aboutUsUrl(), itemRow.title, true, false, language, "webviewother");

            } else if (itemRow.tag.equalsIgnoreCase(TERMS)) {
                if (masterFeedEntry == null || masterFeedEntry.getFeed() == null || masterFeedEntry.getFeed().getUrls() == null) return;
                RemoteLogger.debug("SettingsFragment","Clicked on Terms");
                ImageHelper.addHapticFeedback(view);
                DeeplinkLauncher.openHtmlPage(new Bundle(), getActivity(), masterFeedEntry.getFeed().getUrls().termsOfUseUrl(), itemRow.title, true, false, language, "webviewother");
            } else if (itemRow.tag.equalsIgnoreCase(PRIVACY)) {
                if (masterFeedEntry == null || masterFeedEntry.getFeed() == null || masterFeedEntry.getFeed().getUrls() == null) return;
                RemoteLogger.debug("SettingsFragment","Clicked on Privacy");
                ImageHelper.addHapticFeedback(view);
                DeeplinkLauncher.openHtmlPage(new Bundle(), getActivity(), masterFeedEntry.getFeed().getUrls().privacyPolicyUrl(), itemRow.title, true, false, language, "webviewother");
            } else if (itemRow.tag.equalsIgnoreCase("ShareFeedback")) {
                ImageHelper.addHapticFeedback(view);
                ShareUtils.sendFeedback(getActivity(), language);
            } else if(itemRow.tag.equalsIgnoreCase("ShareApp")) {
                ImageHelper.addHapticFeedback(view);
                ShareUtils.shareDefault(getActivity(), language, true);
            } else if(itemRow.tag.equalsIgnoreCase("RateApp")) {
                ImageHelper.addHapticFeedback(view);
                AnalyticsEvents.trackSettings(getActivity(),language,"Tap","Rate App");
                ShareUtils.rateAppOptionally(getActivity(), language, true);
            } else if(itemRow.type == typeAppVersion) {
                ImageHelper.addHapticFeedback(view);
                handleDeveloperTap();
            } else if (itemRow.tag.equalsIgnoreCase("EUUserData")) {
                ImageHelper.addHapticFeedback(view);
                showEuUserDataDialog(itemRow.type);
            }
        } else if (adapter instanceof CacheSizeAdapter) {
            ImageHelper.addHapticFeedback(view);
            // After the caches are cleared the toast uses translations for the app language,
            // falling back to the current id. The row is then redrawn so it shows the new cache
            // size.
            clearAllCaches(requireContext());
            int langId = AppUtils.getLanguageCodeOrDefault(getActivity(), language.languageId);
            TRANSLATIONS translations = managersHub.getTranslationsById(langId);
            AppUtils.showToast(language.languageId, getActivity(), translations.getToastClearCache());
            adapter.notifyItemChanged(adapterPosition);
        } else if (adapter instanceof ExpandableTextItem) {
            ImageHelper.addHapticFeedback(view);
           logout();
        }
    }

    private void openNotificationSettings() {
        // Opens the notification management screen with the current publication language.
        Bundle args = BundleArgs.pubLangArgs(language);
        BaseFragment fragment = FragmentFactory.getInstance(getActivity()).createFragment("manage_notification", args);
        FragmentHost.showFragment(getActivity(), fragment);
    }

    /**
     * For a download, the email replaces the "<email id>" marker in the translated message, or is
     * appended after a space when there is no marker. For a delete, the delete message is shown
     * and all caches are cleared. The close button shows the download title in both cases. Any
     * exception is logged and no dialog is shown.
     */
    private void showEmailDialog(int type, String email) {

        if (getActivity() == null) return;

        try {
            String toastMsg = managersHub.getTranslationsById(language.languageId).getUserDataDownloadTitle();
            String description = managersHub.getTranslationsById(language.languageId).getUserDataDownloadMessage();
            String data = "";
            if (type == typeDownloadData) {
                if(!TextUtils.isEmpty(description) && description.contains("<email id>")){
                    data = description.replace("<email id>", email);
                } else {
                    data = description + " " + email;
                }
            } else {
                data = managersHub.getTranslationsById(language.languageId).getUserDataDeleteMessage();
                clearAllCaches(requireContext());
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogView = inflater.inflate(ResourceIds.dialog_eu_user_data, null);
            builder.setView(dialogView);

            LanguageFontTextView txtLottiMessage = (LanguageFontTextView) dialogView.findViewById(ViewIds.dialog_message);
            txtLottiMessage.setLanguage(language.languageId);
            txtLottiMessage.setText(data);

            LanguageFontTextView txtClose = (LanguageFontTextView) dialogView.findViewById(ViewIds.dialog_close);
            txtClose.setLanguage(language.languageId);
            txtClose.setText(toastMsg);

            AlertDialog alertDialog = builder.create();
            // Tapping outside or on the close text both dismiss the dialog.
            alertDialog.setCanceledOnTouchOutside(true);
            txtClose.setOnClickListener((v) -> dismissDialog(alertDialog, v));
            alertDialog.show();

        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    private static void dismissDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * The request queue, the image memory and Glide's memory cache are cleared on the calling
     * thread, which Glide requires to be the main thread for clearMemory.
     */
    private void clearAllCaches(Context context) {
        final VolleyQueueProvider volleyQueueHolder = new VolleyQueueProvider(context);
        volleyQueueHolder.clearMainQueue();
        volleyQueueHolder.clearImageMemory();
        Glide.get(context).clearMemory();
        // The disk cache has to be cleared off the main thread
        new Thread(() -> clearImageCache()).start();
    }

    /**
     * Runs on the background thread started above. requireContext throws if the fragment has been
     * detached by then.
     */
    private void clearImageCache() {
        Glide.get(requireContext()).clearDiskCache();
    }

    /**
     * Order matters: language must be resolved before the ad request is created with it. The tap
     * counter starts at 20 when nothing is stored yet.
     */
    private void initState() {
        developerTapCount = getAppPreferences().getInt("developerOption", 20);
        loadPubLang();
        managersHub = ManagersHub.getInstance(getActivity());
        adManager = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(),language);
    }

    @Override
    public String getScreenName() {
        return "Settings";
    }

    @Override
    public void onFeedAvailable(String url, MasterFeedCacheEntry result) {

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    }

    private void sendScreenAnalytics() {
        if (getActivity() != null) {
            // Skipped once the fragment has no activity.
            DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.from(getScreenName()), getScreenName(), language);
        }
    }

    @Override
    public void onPrimaryClick() {
        if (isUnavailable()) {
            return;
        }
        // The login screen only opens while the fragment is still available.
        DeeplinkLauncher.openUserLogin(requireContext(), true);
    }

    @Override
    public void onSecondaryClick() {
        // Opens the profile management screen, carrying only the publication language.
        Bundle args = BundleArgs.withPubLang(null, language);
        FragmentContentActivity.start(getActivity(), args, "sso_manage_profile", 0);
    }

    /**
     * Only the header divider is toggled; it is a no-op without a holder or divider view.
     */
    protected void setHeaderVisible(boolean visible) {
        if (getHolder() != null) {
            SettingsViewHolder holder = getHolder();
            if(SettingsViewHolder.getDividerView(holder) != null)
                SettingsViewHolder.getDividerView(holder).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Each tap on the app version row counts down towards opening the configuration screen
    private void handleDeveloperTap() {
        // Worked example from the default of 20: each tap stores one less (19, 18, …), and toasts
        // appear at 3, 2 and 1. The next tap, the twentieth, opens the configuration screen. The
        // count is not lowered below 1, so later taps open it again directly.
        if (developerTapCount == 1) {
            FragmentContentActivity.start(getActivity(), null, "configuration_fragment", 0);
        } else {
            developerTapCount--;
            getAppPreferences().putInt("developerOption", developerTapCount);
            if (developerTapCount <= 3) {
                AppUtils.showShortToast(getActivity(), "You are " + developerTapCount + " steps away from being a developer");
            }
        }
    }

    /**
     * All preference reads and writes in this class go through this store, including the listener
     * registration.
     */
    private PreferenceStore2 getAppPreferences() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    /**
     * Subclass hook for one more general item; null adds nothing.
     */
    protected RequestRecyclerAdapter buildExtraGeneralItem(TRANSLATIONS aboutBinding) {
        return null;
    }

    /**
     * Subclass hook for one more display item; null adds nothing.
     */
    protected RequestRecyclerAdapter buildExtraDisplayItem(TRANSLATIONS aboutBinding) {
        return null;
    }

    /**
     * Display section: a header, the font size item, then an optional subclass item.
     */
    private void addDisplayItems(TRANSLATIONS aboutBinding) {

        composite.appendAdapter(new HeaderItem(ResourceIds.item_settings_header, aboutBinding.getSettingsCustomizeApp(), languageId));
        getAppPreferences();
        composite.appendAdapter(new FontSizeAdapter(language.languageId, ResourceIds.item_settings_font_size, "fontSize"));

        final RequestRecyclerAdapter extraItem = buildExtraDisplayItem(aboutBinding);
        if (extraItem != null)
            composite.appendAdapter(extraItem);
    }

    /**
     * Share section rows in order: feedback, optional extra feedback, then share and rate (when
     * there is no activity or the show_share_app flag is set), then the optional extra share row.
     */
    private void addShareItems(TRANSLATIONS aboutBinding) {
        composite.appendAdapter(new HeaderItem(ResourceIds.item_settings_header, aboutBinding.getSettingsShareApp(), languageId));
        DetailTextItem itemAdapter = new DetailTextItem(ResourceIds.item_settings_detail_list, language.languageId);
        itemAdapter.addItem(new SettingsRow(typeShareFeedback, 0, aboutBinding.getSettingsShareFeedback(), null, "ShareFeedback"));
        SettingsRow extraItem = buildExtraFeedbackItem();
        if (extraItem != null) itemAdapter.addItem(extraItem);

        if(getActivity()==null || getActivity().getResources().getBoolean(BoolRes.show_share_app)) {
            itemAdapter.addItem(new SettingsRow(typeShareApp, 0, aboutBinding.getSettingsShareApp(), null, "ShareApp"));
            SettingsRow rateItem = createRateAppItem(aboutBinding);
            itemAdapter.addItem(rateItem);
        }

        extraItem = buildExtraShareItem();
        if (extraItem != null) itemAdapter.addItem(extraItem);
        composite.appendAdapter(itemAdapter);
    }

    /**
     * Builds the spanned title "Love reading on <app name> - Rate us 5 star on Google play store
     * !" with only "5 star " coloured. It is set alongside the translated plain title, which the
     * row still keeps.
     */
    private SettingsRow createRateAppItem(TRANSLATIONS translations) {
        String appName = getResources().getString(StringIds.app_name);
        String mainText = "Love reading on " + appName + " - Rate us ";
        String starText = "5 star ";
        String ratingTextSecond = "on Google play store !";
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(mainText);
        spannable.append(spannableString);
        spannableString = new SpannableString(starText);
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getColorCompat(getActivity(), ColorIds.rate_star_color)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(spannableString);
        spannableString = new SpannableString(ratingTextSecond);
        spannable.append(spannableString);

        SettingsRow rateItem = new SettingsRow(typeRateApp, 0, translations.getRateApp(), null, "RateApp");
        rateItem.setSpannedTitle(new SpannableString(spannable));
        return rateItem;
    }

    /**
     * Subclass hook for a row placed after feedback; null adds nothing.
     */
    protected SettingsRow buildExtraFeedbackItem() {
        return null;
    }

    /**
     * Subclass hook for a row placed last in the share list; null adds nothing.
     */
    protected SettingsRow buildExtraShareItem() {
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ad readiness follows visibility here as in onResume, so a pager swipe away stops the ad.
        if(adManager!=null)
            adManager.setReady(isVisibleToUser);
        if (isVisibleToUser && getHolder() != null){
            ActivityHelper.onScreenVisible(getActivity());
        }
    }

    protected void trackSettingsView() {
        // No banner is requested before the view holder exists.
        if (getHolder() == null) {
            return;
        }
        // Loads the "Settings-01" banner into the holder's ad container for the current language.
        AdBannerLoader.loadBanner(getActivity(), getRequestQueue(), "Settings-01", SettingsViewHolder.getAdContainer(getHolder()), false, false, language, "Settings",5);
    }

    private void loadUserProfile() {
        if (getActivity() == null) {
            return;
        }
        // EU users skip profile loading, matching the missing profile row. When the cache manager
        // is enabled the profile is fetched asynchronously and any error is shown as logged out;
        // otherwise the stored user is read directly.
        if (AppUtils.isInEu(getActivity())) {
            return;
        } else if (VolleyCacheManager.getInstance().isEnabled()) {
            SsoManager.getInstance(getActivity()).getUserOrFetch(new ProfileRequestListener() {
                @Override
                public void onError(TILSDKExceptionDto tilsdkExceptionDto) {
                    // Callbacks can arrive after the fragment leaves its activity, so each one
                    // checks before touching the items.
                    if (getActivity() != null) {
                        applyUserProfile(null);
                    }
                }

                @Override
                public void onFailure(ApiError apiError) {
                    if (getActivity() != null) {
                        applyUserProfile(null);
                    }
                }

                @Override
                public void onProfileLoaded(UserProfile userProfile) {
                    if (getActivity() != null) {
                        applyUserProfile(userProfile);
                    }
                }
            });
        } else {
            UserProfile preView = SsoManager.getInstance(getActivity()).loadUser();
            applyUserProfile(preView);
        }

    }

    /**
     * A null profile means logged out: the push row shows no user and the logout row collapses. A
     * profile expands the logout row.
     */
    private void applyUserProfile(UserProfile newProfile) {
        if (pushItem != null) {
            pushItem.setUserDetail(newProfile);
        }
        if (logoutItem != null) {
            logoutItem.setExpanded(newProfile != null);
        }
    }

    public void logout() {
        // Shows a confirmation first. Only success changes the UI, and it needs pushItem and
        // logoutItem set; failure and error leave the rows as they are.
        new LogoutHelper(new RequestCallback() {
            @Override
            public void onSuccess() {
                pushItem.setUserDetail(null);
                logoutItem.setExpanded(false);
            }

            @Override
            public void onFailure(ApiError apiError) {

            }

            @Override
            public void onError(TILSDKExceptionDto tilsdkExceptionDto) {

            }
        }).showLogoutConfirm(requireContext());
    }

    /**
     * Requires the host activity to be a SharedBaseActivity, otherwise the cast throws.
     */
    private void stopLoadingIndicator() {
        ((SharedBaseActivity) getActivity()).applyTheme(false);
    }


    /**
     * Holds the header divider, the back target, the title and the ad container, looked up once
     * from the fragment layout; the static getters are how the fragment reaches them.
     */
    public static class SettingsViewHolder extends BaseRecyclerHolder {

        private final View dividerView;
        private final LanguageFontTextView languageTextView;
        private final View clickableView;
        private final DFPAdViewPagerAdContainer adContainer;

        public SettingsViewHolder(View view, int recyclerViewId) {
            super(view, recyclerViewId);
            this.dividerView = view.findViewById(ViewIds.header_divider);
            this.clickableView = view.findViewById(ViewIds.header_back);
            this.languageTextView = view.findViewById(ViewIds.header_title);
            // The ad container is looked up from the root view rather than from the view passed
            // in.
            this.adContainer = getRootView().findViewById(ViewIds.ad_container);
        }

        public static DFPAdViewPagerAdContainer getAdContainer(SettingsViewHolder viewHolder) {
            return viewHolder.adContainer;
        }

        public static View getDividerView(SettingsViewHolder viewHolder) {
            return viewHolder.dividerView;
        }

        public static LanguageFontTextView getLanguageTextView(SettingsViewHolder viewHolder) {
            return viewHolder.languageTextView;
        }

        public static View getClickableView(SettingsViewHolder viewHolder) {
            return viewHolder.clickableView;
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Vertical, non-reversed list for the settings rows.
            return new LinearLayoutManager(getRootView().getContext(), LinearLayoutManager.VERTICAL, false);
        }
    }

    /**
     * The back target navigates back, and the title is set for the language resolved at creation;
     * onPublicationReady later overwrites the title with the loaded translations.
     */
    private void bindHeader(SettingsViewHolder holder) {
        SettingsViewHolder.getClickableView(holder).setOnClickListener(this::onHeaderClicked);
        SettingsViewHolder.getLanguageTextView(holder).setLanguage(language.languageId);
        SettingsViewHolder.getLanguageTextView(holder).setText(managersHub.getTranslationsById(language.languageId).getSettingsTitle());
    }

    private void onHeaderClicked(View view) {
        navigateBack();
    }
}
