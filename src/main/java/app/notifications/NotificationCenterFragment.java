/*
 * Shows a list of recent push notifications with ad slots mixed in, and opens an entry's deeplink
 * when it is tapped. On create it asks ManagersHub to load the publication. Once
 * onPublicationReady stores the publication and configures the adapter, the fragment registers
 * itself as a listener with PushNotificationCache, and the onLoaded and onUpdated callbacks
 * deliver JSON arrays of notifications. addItems keeps every entry in items but passes on only
 * those that match the selected languages and arrived within the last day. showItems then adds ad
 * placeholders, rebuilds the adapter, requests ad preferences once and marks entries read, while
 * buildItemMap indexes openable entries so onItemClick can page through them in a detail screen.
 */
package app.notifications;

import app.ads2.AdTarget;
import app.article.params.ArticleParams;
import app.attribution.CrashReporter;
import app.deeplink.DeeplinkData;
import app.feed.ActivityHelper;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.feed.ImageHelper;
import app.feed.TextStyles;
import app.fragment.BaseAdFragment2;
import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import app.logging2.RemoteLogger;
import app.notify.NotificationUrlResolver;
import app.parse.SectionTypeParser;
import app.push2.PushUtils;
import app.recycler.BaseRecyclerFragment;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import storage.JsonFileStore;

import app.push.payload.PushPayloadBuilder;

import feed.items.FeedItem;
import feed.items.FeedItem.NotifItem;

import tracking.GoogleAnalyticsManager;

import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.utils.GenericItemUtils;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PushNotificationCache;
import app.analytics3.TranslationsCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Acts as the listener for both the notification store callbacks and publication loading, so all
 * list updates come in through onLoaded, onUpdated and onPublicationReady.
 */
public class NotificationCenterFragment extends BaseAdFragment2 implements JsonFileStore.NotificationListenerCallback, PublicationsManager.PublicationListener {
    /**
     * Created and attached in the constructor, so it exists before any view or callback. Its
     * adapter positions are the positions that buildItemMap and onItemClick key on.
     */
    private final NotificationAdAdapter adapter6;
    /**
     * Every notification object received, before the language and age filter. The clear button,
     * the clear dialog and markItemsRead go by this list, not by what the adapter shows.
     */
    private final List<JSONObject> items;
    /**
     * Insertion-ordered map from "itemId:adapterPosition" to a detail item. Its key order gives
     * the page index used when opening the detail screen.
     */
    private final Map<String, GenericListItem> itemsByKey;
    /**
     * Ad page identifier, passed both to loadAd in onResume and to the adapter's configure call.
     */
    private final String pageId;
    /**
     * Guards requestAds so ad preferences are fetched only once. An error clears it, and so does
     * resetState, which allows another request.
     */
    private boolean adsRequested;
    /**
     * Assigned in onCreate. Translation lookups in showEmptyState, showClearDialog and onItemClick
     * rely on it, so they must not run before onCreate.
     */
    private ManagersHub adsManager;
    /**
     * Remembers that the empty message was requested, so bindViews can show it again when the
     * views are recreated.
     */
    private boolean emptyStateShown;
    /**
     * Set once the progress bar has been hidden, so bindViews can hide it again on a rebuilt view
     * when items are already present.
     */
    private boolean headerHidden;
    /**
     * The resolver started by the latest markItemsRead call. clearNotifications finishes it before
     * it empties the cache.
     */
    private NotificationUrlResolver unreadTask;
    /**
     * Set only in onPublicationReady. insertAds reads its in-push ad config, so items should not
     * reach showItems before the publication is ready.
     */
    private MasterFeedCacheEntry publication;

    public NotificationCenterFragment() {
        pageId = "NotificationCenter-01";
        adapter6 = new NotificationAdAdapter();
        items = new ArrayList<>();
        itemsByKey = new LinkedHashMap<>();
        // Attaches in the constructor, so the adapter is in place before bindViews or any store
        // callback can try to fill it.
        attachAdapter(adapter6);
    }

    private void onManageClick(View view) {
        ImageHelper.addHapticFeedback(view);
        openManageScreen();
    }

    /**
     * With reset true, the whole list is replaced (onUpdated). With reset false, new entries are
     * appended to items (onLoaded), but the adapter is still rebuilt only from this call's
     * filtered entries.
     */
    private void addItems(JSONArray array, boolean reset) {
        if (reset) {
            // Cleared before the empty check, so an empty update also empties the stored list, and
            // the clear button then hides through updateEmptyView.
            items.clear();
        }
        if (array == null || array.length() <= 0) {
            // On a reset with no data, the adapter is rebuilt from the now-empty items list, which
            // drops old rows before the empty message is shown.
            if (reset) {
                List<FeedItem> data = PushPayloadBuilder.createAdItems(requireContext(), items);
                adapter6.replaceItems(data);
                buildItemMap();
            }
            // showEmptyState shows the message only if the adapter holds no rows, so an empty
            // non-reset delivery leaves a filled list visible.
            showEmptyState();
            return;
        }

        List<JSONObject> newItems = new ArrayList<>();
        Set<String> selectedLangs = AppUtils.getSelectedLangs(getActivity(), new LinkedHashSet<String>());
        int count = array.length();
        long dayMillis = TimeUnit.DAYS.toMillis(1);
        for (int i = 0; i < count; i++) {
            try {
                JSONObject item = array.optJSONObject(i);
                // Added before the filter, so entries hidden by language or age still count for
                // marking read and for enabling the clear button.
                items.add(item);
                if (PushUtils.matchesLanguageFilter(item, selectedLangs)) {
                    // "uuid" holds the time the notification was received; only the last day is shown
                    long itemTime = Long.parseLong(item.getString("uuid"));
                    // One day is 86,400,000 ms. An entry received 23 hours ago passes and one
                    // received 25 hours ago does not. A timestamp in the future gives a negative
                    // difference and also passes.
                    boolean isInRange = System.currentTimeMillis() - itemTime <= dayMillis;
                    if (isInRange) {
                        newItems.add(item);
                    }
                }
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            }
        }

        showItems(newItems);
    }

    /**
     * Returns a copy of the input with one placeholder JSON object added at each configured ad
     * position that is still inside the list. Ads are applied in config order, so each insert
     * shifts later entries by one.
     */
    private List<JSONObject> insertAds(List<JSONObject> input) {
        List<JSONObject> output = new ArrayList<>(input);
        List<StoryAdModel> ads = publication.getFeed().getPubConfig().getInPushAds();
        if (ads != null) {
            int ctnIndex = 0;
            int position = 0;
            for (StoryAdModel ad : ads) {
                // Skips an ad whose position is not before the current end. With 6 entries and ads
                // at positions 2, 5 and 8, the first two are inserted (size 7, then 8) and the one
                // at 8 is skipped, since the size is then 8.
                if (output.size() <= ad.getPosition()) continue;
                JSONObject adObject = new JSONObject();
                try {
                    // "ctn" ads and all other ads keep separate counters, so each kind numbers its
                    // own slots from 0 in the "pos" field.
                    if ("ctn".equalsIgnoreCase(ad.getType())) {
                        adObject.put("pos", ctnIndex++);
                    } else {
                        adObject.put("pos", position++);
                    }
                    adObject.put("type", ad.getType());
                    output.add(ad.getPosition(), adObject);
                } catch (JSONException e) {
                    RemoteLogger.printException(e);
                }
            }
        }
        return output;
    }

    /**
     * Opens the manage-notifications screen in FragmentContentActivity, passing the current
     * publication language as arguments.
     */
    private void openManageScreen() {
        Bundle bundle = BundleArgs.pubLangArgs(pubLang);
        FragmentContentActivity.start(getActivity(), bundle, "manage_notification", 0);
    }

    /**
     * Runs only when the activity exists, the fragment is visible to the user and the views are
     * bound. It then records the screen and asks the interstitial manager to show its ad for this
     * page.
     */
    private void trackScreenView() {
        if (getActivity() == null) {
            return;
        }
        if (!getUserVisibleHint()) {
            return;
        }
        if (getHolder() == null) {
            return;
        }
        ActivityHelper.onScreenVisible(getActivity());
        InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(getAdManager(), "Notification");
    }

    /**
     * Loads the ad preferences for the publication language and, on success, gives the default ad
     * to the adapter.
     */
    private void requestAds() {
        if (getActivity() == null || adsRequested) {
            return;
        }
        // Set before the asynchronous call, so repeated showItems calls during loading do not
        // start a second request.
        adsRequested = true;
        ManagersHub.getInstance(getActivity()).loadAdsPreferences(pubLang, new AdPreferencesLoader.AdPreferencesListener() {
            @Override
            public void onAdsError(String id, VolleyError error) {
                // Resetting on error lets the next showItems call try again.
                adsRequested = false;
            }

            @Override
            public void onAdsPrefsLoaded(String id, ADSPREFS prefs) {
                // If the views are gone by the time preferences arrive, the ad is dropped and
                // adsRequested stays true until resetState.
                if (getHolder() == null) {
                    return;
                }
                DetailsAd ad = prefs.getDefaultAd();
                if (ad == null) {
                    return;
                }
                try {
                    adapter6.setAdData(getActivity(), ad, getAdManager());
                } catch (Exception e) {
                    RemoteLogger.printException(e);
                }
            }
        });
    }

    /**
     * The parameter is the filtered list and hides the field of the same name. The adapter is
     * updated only while views are bound, but markItemsRead runs in every case.
     */
    private void showItems(List<JSONObject> items) {
        if (getHolder() != null) {
            // With an empty input no ad position can fit, so adItems is empty as well and the
            // empty state is shown.
            List<JSONObject> adItems = insertAds(items);
            hideLoading();
            if (!adItems.isEmpty()) {
                List<FeedItem> data = PushPayloadBuilder.createAdItems(requireContext(), adItems);
                adapter6.replaceItems(data);
                requestAds();
                buildItemMap();
                hideEmptyState();
            } else {
                showEmptyState();
            }
        }
        // markItemsRead works on the field items (all received entries), not on the filtered list
        // passed in.
        markItemsRead();
    }

    /**
     * Shows the message only when views exist and the adapter has no rows, but it always records
     * emptyStateShown so bindViews can restore the message later.
     */
    private void showEmptyState() {
        if (getHolder() != null && adapter6.getItemCount() == 0) {
            hideLoading();
            LanguageFontTextView emptyView = getHolder().getRootView().findViewById(ViewIds.emptyMessage);
            emptyView.setLanguage(pubLang.languageId);
            emptyView.setVisibility(View.VISIBLE);
            // The displayed text is looked up by the language code from AppUtils (with its
            // fallback), while setLanguage gets the raw languageId.
            int languageCode = AppUtils.getLanguageCodeOrDefault(getContext(), pubLang.languageId);
            emptyView.setText(adsManager.getTranslationsById(languageCode).getNoNotificationText());
        }
        emptyStateShown = true;
    }

    /**
     * Shows the clear button only when at least one notification is stored, counting entries the
     * filter hides. It does nothing when the fragment is unavailable or has no views.
     */
    private void updateEmptyView() {
        if (isUnavailable()) {
            return;
        }
        if (getHolder() == null) {
            return;
        }

        int visibility = items.isEmpty() ? View.GONE : View.VISIBLE;
        getHolder().clearButton.setVisibility(visibility);
    }

    @Override
    protected Request<?> retryRequest(Request request) {
        return request;
    }

    @Override
    public void onConfigLoaded(String s, TranslationsCache translationsCache) {
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View view, RecyclerView recyclerView) {
        // Any failure while reading the row or launching, including a position the adapter cannot
        // return, ends in the outer catch, which only logs it.
        if (position > adapter6.getItemCount()) {
            return;
        }
        try {
            Object data = adapter6.getItemAt(position);
            if (data instanceof NotifItem) {
                NotifItem item = (NotifItem) data;
                // Rows without a deeplink do not react to taps, and no haptic feedback is given
                // for them.
                if (item.getDeepLink().isEmpty()) {
                    return;
                }
                ImageHelper.addHapticFeedback(view);
                // The deeplink is tagged with a "notificationcenter" parent before it is parsed
                // and launched, so every branch below uses the tagged form.
                String dl = AppUtils.appendDeeplinkParent(item.getDeepLink(), "notificationcenter");
                ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getAppConfigManager();
                DeeplinkData deepLinkData = FeedLoader.parseFeedSource(getActivity(), dl);
                if (deepLinkData != null) {
                    // Routes by the parsed deeplink type. Type 4 opens through
                    // openDeeplinkActivity with a screen path, the long list opens through
                    // openDeeplink, 116, 131 and 132 do nothing, 137 opens a built section, 138
                    // opens push settings and the rest go to the detail pager.
                    switch (deepLinkData.getTypeCode()) {
                        case 4:
                            DeeplinkLauncher.openDeeplinkActivity(getActivity(), null, dl, item.getMessage(), deepLinkData.getPub(), PublicationsManager.PubLang.parseId(deepLinkData.getPub()), adsManager.getTranslationsById(pubLang.languageId).getNotificationCenter()
                                    , "Notification Center/" + item.getMessage());
                            break;
                        case 42:
                        case 102:
                        case 103:
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                        case 108:
                        case 111:
                        case 112:
                        case 115:
                        case 119:
                        case 120:
                        case 121:
                        case 122:
                        case 123:
                        case 124:
                        case 125:
                        case 126:
                        case 127:
                        case 128:
                        case 129:
                        case 130:
                        case 133:
                        case 136:
                            // The publication language id comes from the deeplink's own pub value,
                            // not from this screen's pubLang.
                            int pubLangId = PublicationsManager.PubLang.parseId(deepLinkData.getPub());
                            DeeplinkLauncher.openDeeplink(getActivity(), null, dl, item.getMessage(), deepLinkData.getPub(), pubLangId, adsManager.getTranslationsById(pubLang.languageId).getNotificationCenter());
                            break;
                        case 116:
                        case 131:
                        case 132:
                            return;
                        // Builds a section entirely from the deeplink fields, using the section
                        // name for the title, the English name and the action-bar title, and opens
                        // it as a new-style feed page.
                        case 137: {
                            ArticleParams articleParams = new ArticleParams();
                            SECTION section = new SECTION();
                            section.setUid(deepLinkData.getSectionId());
                            section.setType(SectionTypeParser.parseSectionType(deepLinkData.getSectionType()));
                            section.setDefaultUrl(deepLinkData.getDefaultUrl());
                            section.setSectionName(deepLinkData.getSectionName());
                            section.setActionBarTitle(deepLinkData.getSectionName());
                            section.setSectionNameEnglish(deepLinkData.getSectionName());
                            section.setEnabledFlag(deepLinkData.isFromNav());
                            section.setPgNewFeed(true);
                            articleParams.setSection(section);
                            articleParams.setContentType(deepLinkData.getUtmCampaign());
                            articleParams.setFromSearch(true);
                            DeeplinkLauncher.openWithListener(getActivity(), articleParams);
                            break;
                        }
                        case 138:
                            DeeplinkLauncher.setPushEnabled(getActivity(), deepLinkData.isRedirectToSetting());
                            break;
                        // Only types that buildItemMap indexes (2, 3, 5, 6, 7, 8) can be found
                        // here. Other types fall to the else branch.
                        default: {
                            // Same key format as buildItemMap, so a tap finds the entry built for
                            // that adapter position. For example, item id 77 at position 3 gives
                            // "77:3".
                            String itemKey = deepLinkData.getItemId() + ":" + position;
                            GenericListItem openFeedItem = itemsByKey.get(itemKey);
                            if (openFeedItem != null) {
                                // The page index is the key's place in insertion order. If entries
                                // are indexed at positions 1, 3 and 4, tapping position 3 opens
                                // page 1.
                                Bundle infoBundle = BundleArgs.pageArgs(new ArrayList<>(itemsByKey.keySet()).indexOf(itemKey)
                                        , "", "");
                                infoBundle.putString("screenPath", getArguments().getString("screenPath"));
                                Bundle pubBundle = BundleArgs.withPubLang(infoBundle, PublicationsManager.PubLang.withParent(pubLang, pubLang.parent));
                                pubBundle.putBoolean("is_from_notification", true);
                                AdTarget targeting = new AdTarget();
                                targeting.setName("Home");
                                SECTION section = null;
                                try {
                                    // The section is created by reflection. If that fails, the
                                    // error is logged and SectionInfo receives null below.
                                    section = SECTION.class.newInstance();
                                    section.setSectionName(adsManager.getTranslationsById(pubLang.languageId).getNotificationCenter());
                                    section.setSectionNameEnglish("Notification");
                                    section.setUid("Home-01");
                                } catch (java.lang.InstantiationException | IllegalAccessException e) {
                                    RemoteLogger.printException(e);
                                }
                                SectionInfo sectionInfo;
                                if (section != null) {
                                    sectionInfo = new SectionInfo(section);
                                } else {
                                    sectionInfo = new SectionInfo(null);
                                }
                                List<List<GenericListItem>> itemLists = new ArrayList<>();
                                List<GenericListItem> itemList = new ArrayList<>();
                                // Every indexed entry goes into one list of a single section,
                                // which lets the detail screen page across all openable
                                // notifications.
                                itemList.addAll(itemsByKey.values());
                                itemLists.add(itemList);
                                sectionInfo.setItemLists(itemLists);
                                List<SectionInfo> sectionInfos = new LinkedList<>();
                                sectionInfos.add(sectionInfo);
                                Bundle newsBundle = BundleArgs.withSectionAd(pubBundle, targeting);
                                // The section list is stored in the handoff holder, and only the
                                // returned id travels to the activity through start.
                                int id = ObjectHandoffHolder.store(sectionInfos);
                                newsBundle.putString("section_name_for_ads_webviews", "notificationcenter");
                                FragmentContentActivity.start(getActivity(), newsBundle, "news_detail_content", id);
                                break;
                            } else {
                                // When no detail entry exists, the raw deeplink is opened with the
                                // item's sub-publication and language code instead.
                                RemoteLogger.debug("PushNotificationListFragment", "No detail found for this item");
                                String title = item.getSubPub();
                                DeeplinkLauncher.openDeeplink(getActivity(), null, dl, "Notification", title, item.getLangCode(), "News");
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
        // The holder looks up the header buttons and title, and builds a vertical list in the
        // recycler view with the given id.
        return new NotificationViewHolder(view, ViewIds.recyclerView);
    }

    @Override
    public void onLoaded(JsonFileStore store, JSONArray items) {
        addItems(items, false);
        cancelDisplayedNotifications(items);
        updateEmptyView();
    }

    @Override
    public void onFeedAvailable(String pubId, MasterFeedCacheEntry entry) {
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.notificationCenterFragment;
    }

    @Override
    public String getScreenName() {
        return "Notification Center";
    }

    /**
     * Restores state on a fresh view: the progress bar is hidden again if items exist and loading
     * had finished, or the empty message is shown again if it had been requested.
     */
    @Override
    protected void bindViews(AdViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        if (holder instanceof NotificationViewHolder) {
            bindHolderViews((NotificationViewHolder) holder);
        }
        if (adapter6.getItemCount() > 0) {
            if (headerHidden) {
                hideLoading();
            }
        } else if (emptyStateShown) {
            showEmptyState();
        }
        AppUsageTracker.incrementScreenViews(getActivity());

        // Uses requireContext, so this throws if the fragment is not attached when views are
        // bound.
        GoogleAnalyticsManager.Companion.getInstance(requireContext()).trackScreen(requireContext(), pubLang);
    }

    @Override
    public void onUpdated(JsonFileStore store, JSONArray items) {
        addItems(items, true);
        cancelDisplayedNotifications(items);
        updateEmptyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publication loading starts here. Its onPublicationReady callback is what registers the
        // cache listener, so no notifications arrive before this point.
        initAdsManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the page ad under pageId, tracks the screen view and sends a listing screen event
        // on every resume.
        loadAd(pageId, false, "Notification Center");
        trackScreenView();
        DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING,
                "Notification Center/List",
                pubLang,
                getScreenName());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The ad manager may be null, so pausing is skipped in that case.
        if (getAdManager() != null) {
            getAdManager().pause();
        }
    }

    @Override
    public NotificationViewHolder getHolder() {
        // Narrows the base holder to this fragment's type. The result is null while views are not
        // bound, which many methods check.
        return (NotificationViewHolder) super.getHolder();
    }

    @Override
    public void onPublicationError(String id, VolleyError error) {
        // With no publication, insertAds cannot run, so the screen falls back to the empty
        // message.
        showEmptyState();
    }

    /**
     * For each entry with a display id of 0 or more, cancels the system notification whose id is
     * stored under "displayPushId". Any exception, including a null array, is logged and stops the
     * loop.
     */
    private void cancelDisplayedNotifications(JSONArray array) {
        try {
            if (isUnavailable()) {
                return;
            }
            Context applicationContext = getActivity().getApplicationContext();
            NotificationManager manager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    int id = PushUtils.getDisplayPushId(item);
                    if (id >= 0) {
                        manager.cancel(item.optInt("displayPushId"));
                    }
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Finishes any URL resolver still running before it empties the stored notifications.
     */
    private void clearNotifications() {
        if (unreadTask != null) {
            unreadTask.finish();
        }
        PushNotificationCache cache = PushNotificationCache.getInstance(getActivity());
        cache.clear();
    }

    /**
     * Sets "isRead" to true on every stored entry that lacks it or has it false, mutating the
     * shared JSON objects. Only those changed entries are written back to the cache.
     */
    private void markItemsRead() {
        if (items.isEmpty()) {
            return;
        }
        List<JSONObject> notifications = new ArrayList<>();
        List<JSONObject> unreadItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            try {
                JSONObject item = items.get(i);
                if (item.has("isRead")) {
                    // Entries already marked read are not added to notifications, so a repeated
                    // call writes back only entries that have newly become read.
                    if (!item.getBoolean("isRead")) {
                        item.remove("isRead");
                        item.put("isRead", true);
                        notifications.add(item);
                    }
                } else {
                    item.put("isRead", true);
                    notifications.add(item);
                }
                // items with a deeplink but no url still need their url resolved
                if (!TextUtils.isEmpty(item.optString("url"))) {
                } else if (TextUtils.isEmpty(item.optString("dl"))) {
                } else if (item.optBoolean("urlNotAvailable", false)) {
                } else {
                    unreadItems.add(item);
                }
            } catch (JSONException e) {
                RemoteLogger.printException(e);
            }
        }
        // Writes back the entries that were just marked read, and starts a new resolver for
        // entries that still need a URL. The field then points to this newest resolver.
        PushNotificationCache.getInstance(getActivity()).addNotifications(notifications);
        unreadTask = new NotificationUrlResolver(getActivity(), unreadItems);
    }

    /**
     * Rebuilds itemsByKey from the adapter's current rows, so it must run after every replaceItems
     * to keep keys in line with adapter positions.
     */
    private void buildItemMap() {
        ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getAppConfigManager();
        // Cleared first so keys from an earlier list cannot point at shifted positions.
        itemsByKey.clear();
        for (int i = 0; i < adapter6.getItemCount(); i++) {
            Object data = adapter6.getItemAt(i);
            if (data instanceof NotifItem) {
                NotifItem notifItem = (NotifItem) data;
                if (notifItem.getDeepLink().isEmpty()) {
                    continue;
                }
                try {
                    DeeplinkData dl = FeedLoader.parseFeedSource(getActivity(), notifItem.getDeepLink());
                    String message = notifItem.getMessage();
                    // only these item types can be opened in the swipeable detail view
                    switch (dl.getTypeCode()) {
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            String position = String.valueOf(i);
                            // The position is part of the key, so the same item id at two adapter
                            // positions gives two separate entries.
                            String itemKey = dl.getItemId() + ":" + position;
                            GenericListItem genericItem = GenericItemUtils.createGenericItem(dl.getTypeCode(), message, dl);
                            itemsByKey.put(itemKey, genericItem);
                            break;
                    }
                } catch (Exception e) {
                    // A deeplink that fails to parse or to convert skips only that row and is
                    // logged.
                    RemoteLogger.printException(e);
                }
            }
        }
    }

    /**
     * With no stored notifications it shows a toast and stops. Otherwise it asks for confirmation
     * before clearing.
     */
    private void showClearDialog() {
        int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
        TRANSLATIONS translations = adsManager.getTranslationsById(pubLang.languageId);
        if (items.isEmpty()) {
            AppUtils.showToast(langCode, getActivity(), translations.getNoNotificationText());
            return;
        }
        SpannableString message = TextStyles.buildTypefaceText(getActivity(), pubLang, translations.getNotifClearDialogTitle());
        SpannableString positive = TextStyles.buildTypefaceText(getActivity(), pubLang, translations.getDialogDone());
        // Both button labels use the publication's typeface, and each gets a color span over its
        // whole length: the positive label takes a color resource and the negative label a fixed
        // hex color.
        positive.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), ColorIds.dialogPositiveText)), 0, positive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString negative = TextStyles.buildTypefaceText(getActivity(), pubLang, translations.getDialogCancel());
        negative.setSpan(new ForegroundColorSpan(Color.parseColor("#8D8D8D")), 0, negative.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(
            positive,
            (dialog, which) -> {
                onClearConfirmed(dialog, which);
            }
        );
        builder.setNegativeButton(
            negative,
            (dialog, which) -> {
                onClearCancelled(dialog, which);
            }
        );
        builder.show();
    }

    /**
     * Hides the empty message only if the views exist, but always resets the flag so bindViews
     * will not bring the message back.
     */
    private void hideEmptyState() {
        if (getHolder() != null) {
            if (getHolder().getRootView() != null) {
                getHolder().getRootView().findViewById(ViewIds.emptyMessage).setVisibility(View.GONE);
            }
        }
        emptyStateShown = false;
    }

    /**
     * Hides the progress bar when the views exist and always records that loading is done.
     */
    private void hideLoading() {
        if (getHolder() != null) {
            if (getHolder().getRootView() != null) {
                getHolder().getRootView().findViewById(ViewIds.progressBar).setVisibility(View.GONE);
            }
        }
        headerHidden = true;
    }

    /**
     * Wires the refresh, clear and manage buttons and sets the title's language. It is called from
     * bindViews each time the views are rebuilt.
     */
    private void bindHolderViews(NotificationViewHolder holder) {
        holder.refreshButton.setOnClickListener(
            (v) -> {
                onRefreshClick(v);
            }
        );
        holder.clearButton.setOnClickListener(
            (v) -> {
                onClearClick(v);
            }
        );
        holder.manageButton.setOnClickListener(
            (v) -> {
                onManageClick(v);
            }
        );
        holder.titleView.setLanguage(pubLang.languageId);
    }

    /**
     * ManagersHub supplies both publication loading and the translations used for texts on this
     * screen.
     */
    private void initAdsManager() {
        adsManager = ManagersHub.getInstance(getActivity());
        adsManager.loadPublication(pubLang, this);
    }

    /**
     * Closes the dialog first, then finishes the resolver and empties the cache.
     */
    private void onClearConfirmed(DialogInterface dialog, int which) {
        dialog.cancel();
        clearNotifications();
    }

    private static void onClearCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * The refresh button leaves the screen by navigating back.
     */
    private void onRefreshClick(View view) {
        ImageHelper.addHapticFeedback(view);
        navigateBack();
    }

    private void onClearClick(View view) {
        ImageHelper.addHapticFeedback(view);
        showClearDialog();
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry entry, TranslationsCache cache) {
        if (isUnavailable()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        // Stored before the listener registration below, so insertAds can read the ad config as
        // soon as notifications arrive.
        publication = entry;

        try {
            String feedUrl = entry.getFeed().getPubConfig().getFeedUrl();
            adapter6.configure(getAdManager(), pubLang, pageId, feedUrl);
            // From here on, store callbacks drive the list. resetState removes this listener
            // again.
            PushNotificationCache.getInstance(getActivity()).addListener(this);
            getHolder().titleView.setText(cache.getTranslations().getNotificationCenter());
        } catch (Exception e) {
            RemoteLogger.printException(e);
            // A failure in configuration is sent to both the remote log and the crash reporter.
            CrashReporter.logException(getActivity(), e);
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        PushNotificationCache cache = PushNotificationCache.getInstance(getActivity());
        cache.removeListener(this);
        adsRequested = false;
    }

    /**
     * Holds the header controls found in the root view, plus the base ad holder's recycler setup.
     */
    private static class NotificationViewHolder extends AdViewHolder {
        private final View refreshButton;
        private final LanguageFontTextView titleView;
        private final View clearButton;
        private final View manageButton;

        public NotificationViewHolder(View view, int recyclerViewId) {
            super(view, recyclerViewId);
            refreshButton = getRootView().findViewById(ViewIds.refreshButton);
            titleView = getRootView().findViewById(ViewIds.titleText);
            clearButton = getRootView().findViewById(ViewIds.clearButton);
            manageButton = getRootView().findViewById(ViewIds.manageButton);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Lays the list out top to bottom without reversing it.
            return new LinearLayoutManager(getRootView().getContext(), RecyclerView.VERTICAL, false);
        }
    }
}
