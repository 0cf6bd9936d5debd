/*
 * Static helpers that turn feed items, sections, deeplinks and URLs into screen launches. Most
 * paths build a Bundle through BundleArgs, attach the publication language, and start
 * FragmentContentActivity with a fragment type string. Lists that are not put into the Bundle go
 * through ObjectHandoffHolder, and the returned id goes with the launch. Deeplinks flow from
 * openDeeplink, which adds a parent marker, into openDeeplinkActivity, which parses the link with
 * FeedLoader and either handles one type code directly or starts DeeplinkTransitionActivity. Web
 * content goes to a custom tab when a custom tabs package is found and to an in-app WebView screen
 * otherwise, with an error toast as the last fallback. The class has no fields, so every call gets
 * its Context and language from the caller.
 */
package app.feed;

import app.fragment.BundleArgs;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentActivity;

import app.analytics3.ReadNewsCache;
import app.ads2.AdManager;
import app.ads2.AdTarget;
import app.article.params.ArticleParams;
import app.attribution.CrashReporter;
import app.bookmark.DetailParams;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.deeplink.DeeplinkData;
import app.home.ObjectHandoffHolder;
import app.lifecycle2.ActivityStateManager;
import app.logging2.RemoteLogger;
import app.notification4.NotificationPermissionPopupManager;
import app.notify.FragmentHost;
import app.notify.NetworkUtils;
import app.prefs.PreferenceStore2;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.segment.BaseActivity;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.apps.MoreAppListItem;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.photo.PhotoGalleryListItem;
import com.ixvevel.np.data.model.photo.PhotoNotificationListItem;
import com.ixvevel.np.data.model.sections.NavigationFeedItem;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.login.UserLoginActivity;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.revamp.NewHomeBottomNavFragment;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeeplinkLauncher {

    public static void openPhotoDetail(FragmentActivity fragmentActivity, String domainUrl, String itemTitle, String itemDesc, List<?> objects, int autoScroll, boolean isSleepTimeOptionEnable, PublicationsManager.PubLang pubLang, int toFullScreen) {
        Bundle args = BundleArgs.detailArgs(domainUrl, itemTitle, itemDesc, toFullScreen, "", autoScroll, isSleepTimeOptionEnable);
        // objects must not be empty because its first element is inspected. When that element is a
        // DetailParams, the launch is marked as coming from a bookmark and its detail id is stored
        // as sectionUrl.
        if (objects.get(0) instanceof DetailParams) {
            DetailParams params = (DetailParams) objects.get(0);
            args.putString("sectionUrl", params.getDetailId());
            args.putBoolean("isFromBookmark", true);
        }
        // The whole list is handed off through ObjectHandoffHolder rather than the Bundle, and
        // only the returned id reaches the activity.
        FragmentContentActivity.start(fragmentActivity, BundleArgs.withPubLang(args, pubLang), "photo_detail_content", ObjectHandoffHolder.store(objects));
    }

    public static void openSearch(Context context, Bundle args, PublicationsManager.PubLang publang) {
        // A null args is replaced by a fresh Bundle, so the language is always attached to a real
        // Bundle before the screen starts.
        args = BundleArgs.withPubLang(args == null ? new Bundle() : args, publang);
        //Send Events
        DmpAnalytics.sendScreenEvent(context, ScreenTemplate.from("Search"), "SearchScreen", publang);
        AnalyticsEvents.trackSearch(context, publang, "Tap", "");
        FragmentContentActivity.start(context, args, "trending_search", 0);
    }

    public static void openWithListener(Context ctx, ArticleParams segmentSection) {
        // Only a BaseActivity can return to home with the article. Any other Context makes this
        // call do nothing.
        if (ctx instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) ctx;
            ActivityStateManager.getInstance(baseActivity).returnToHomeWithArticle(baseActivity, segmentSection);
        }
    }

    public static void openUrlOrFallback(Context ctx, String url, PublicationsManager.PubLang pubLang) {
        if (!TextUtils.isEmpty(url)) {
            // Any exception from parsing or starting the view intent, such as no app handling the
            // scheme, ends in the same error toast as an empty url.
            try {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                ctx.startActivity(launchIntent);
            } catch (Exception e) {
                showErrorToast(ctx, pubLang);
            }
        } else {
            showErrorToast(ctx, pubLang);
        }
    }

    public static void openVideoPlayer(FragmentActivity fragmentActivity, URLS urls, String playlistID, String videoData, String sortOrder, boolean isVisible, PublicationsManager.PubLang selPublang, PublicationsManager.PubLang publang, boolean isEdnFromBookmark, AdTarget adTarget, Bundle args) {
        // The language passed on is the merge of the selected and the given language. The section
        // arguments are built from playlistID, sortOrder and videoData on top of the caller's
        // args.
        Bundle videoArgs = BundleArgs.withSectionAd(BundleArgs.withPubLang(BundleArgs.sectionArgs(args, playlistID, sortOrder, videoData),
                PublicationsManager.PubLang.merge(selPublang, publang)), adTarget);
        if (isEdnFromBookmark) {
            videoArgs.putString("screenPath", "top");
        }
        // When isVisible is false nothing starts, and the urls are never stored in
        // ObjectHandoffHolder.
        if (isVisible) {
            FragmentContentActivity.start(fragmentActivity, videoArgs, "video_play", ObjectHandoffHolder.store(urls));
        }
    }

    private static void trackWebScreen(Context context, String url, PublicationsManager.PubLang publang, String historyUrl) {
        if (context != null) {
            // The screen name is historyUrl/web/url, or web/url when there is no history. For
            // example, history "home" with url "page" gives "home/web/page".
            String screenName = "";
            if (!TextUtils.isEmpty(historyUrl)) {
                screenName += historyUrl + "/";
            }
            screenName += "web/" + url;
            DmpAnalytics.sendScreenEvent(context, ScreenTemplate.OTHERS, screenName, publang);
        }
    }

    /**
     * No toast is shown when ctx or pubLang is null. The translation lookup uses the id from
     * getLanguageCodeOrDefault, while the toast itself receives the raw languageId.
     */
    private static void showErrorToast(Context ctx, PublicationsManager.PubLang pubLang) {
        if (pubLang != null && ctx != null) {
            int langid = AppUtils.getLanguageCodeOrDefault(ctx, pubLang.languageId);
            AppUtils.showToast(pubLang.languageId, ctx,
                    ManagersHub.getInstance(ctx).getTranslationsById(langid).getToastSomethingWentWrong());
        }
    }

    public static void setPushEnabled(Context ctx, boolean isFromSettings) {
        if (ctx == null)
            return;
        // The settings-redirect flag goes to the notification permission helper. A null context
        // returns earlier without touching it.
        NotificationPermissionPopupManager.Companion.getInstance(ctx).getHelper().updateRedirect(isFromSettings);
    }

    public static void openUserLogin(Context context, boolean isFromSettings) {
        Bundle args = new Bundle();
        args.putBoolean("sso_login_from_settings", isFromSettings);
        // The language comes from stored preferences rather than from a caller argument.
        args = BundleArgs.withPubLang(args, PublicationsManager.PubLang.fromPreferences(context));

        Intent intent = new Intent(context, UserLoginActivity.class);
        intent.putExtras(args);

        // A non-Activity context has no task to join, so the login screen is started with
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openHtmlPage(Bundle args, Context ctx, String act, String headerTitle, boolean isHomeSec, boolean isMirror, PublicationsManager.PubLang pubLang, String fullScreen) {
        // The frmapp parameter is added only for home sections with a non-empty URL. With
        // isHomeSec false, act is passed on unchanged.
        String data = (!TextUtils.isEmpty(act) && isHomeSec) ? AppUtils.appendFrmappParam(act) : act;
        // isMirror picks the html_mirror fragment type instead of html.
        String typeName = (isMirror) ? "html_mirror" : "html";
        // args must not be null because its isFromHome flag is read here and carried into the
        // rebuilt arguments.
        args = BundleArgs.homeSectionArgs(args, data, headerTitle, args.getBoolean("isFromHome", false));
        if (pubLang != null) {
            args = BundleArgs.withPubLang(args, pubLang);
        }
        // Every html launch is flagged ad_shown and records the caller's screen label for ads.
        // openSection passes lastScreenForAd here, and the web fallbacks pass "deeplink".
        args.putBoolean("ad_shown", true);
        args.putString("section_name_for_ads_webviews", fullScreen);
        FragmentContentActivity.start(ctx, args, typeName, 0);
    }

    private static String appendGameId(Context ctx, String data) {
        // Adds the user's game id as the sub query parameter. For example, "game?x=1" with id "u7"
        // becomes "game?x=1&sub=u7". The data is returned unchanged when ctx is null, when the id
        // is empty, or when building the URI throws.
        if (ctx == null) {
            return data;
        }
        try {
            String gameId = AppUtils.getUserGameId(ctx);
            if (!TextUtils.isEmpty(gameId)) {
                Uri.Builder uriBuilder = Uri.parse(data).buildUpon();
                uriBuilder.appendQueryParameter("sub", gameId);
                return uriBuilder.build().toString();
            }
        } catch (Exception e) {
            //donot fail on adding gameid
        }
        return data;
    }

    public static void setBackgroundPushEnabled(Context ctx, boolean isResultFromSnack) {
        if (ctx == null)
            return;
        // isResultFromSnack is passed to the permission helper, which opens settings. A null
        // context returns earlier without opening anything.
        NotificationPermissionPopupManager.Companion.getInstance(ctx).getHelper().openSettings(isResultFromSnack);
    }

    /**
     * Builds the ad target from the "key" strings in adMap's "list" array, each cut at its last
     * ':', and then appends the section name. Positions map as 0 → name, 1 → url, 2 → referer, and
     * any further entries are ignored. With a null adMap the list is just [sectionName], so only
     * the name is set. With one key "a:b" the name is "a" and the url is the section name.
     */
    private static AdTarget buildAdTarget(JSONObject adMap, SECTION sec) {
        AdTarget target = new AdTarget();
        List<String> list = new ArrayList<>();
        try {
            if (adMap != null) {
                JSONArray arr = adMap.getJSONArray("list");
                for (int c = 0, adsCount = arr.length(); c < adsCount; c++) {
                    String keyValue = arr.getJSONObject(c).getString("key");
                    // For example, a key "sec:home:12" is stored as "sec:home", and a key with no
                    // ':' is kept whole.
                    list.add(keyValue.replaceFirst(":[^:]*$", ""));
                }
            }
        } catch (Exception e) {
            // A missing list or a malformed entry stops the loop. Keys collected before the
            // failure are kept, and the section name is still appended after them.
            RemoteLogger.error("Section_AD", e.getMessage());
        }
        list.add(sec.getSectionName());

        for (int i = 0, l = list.size(); i < l; i++) {
            if (i == 0) target.setName(list.get(i));
            else if (i == 1) target.setUrl(list.get(i));
            else if (i == 2) target.setReferer(list.get(i));
        }

        return target;
    }

    public static String getLocalCityCode(Context mContext) {
        String city = null;
        PreferenceStore2 trackStore = SharedCacheHolder.createTracker(mContext);
        // A stored popup state of 104 suppresses the city code, whatever pref_city_code holds. A
        // missing state reads as -1 and lets the code through.
        if (trackStore.getInt("pref_show_local_popup", -1) != 104) {
            String code = trackStore.getString("pref_city_code", null);
            // The placeholder fetchCity, matched in any letter case, and any code containing ':'
            // are rejected. So "a:b" yields null while "abc" is returned.
            if (!TextUtils.isEmpty(code) && !code.equalsIgnoreCase("fetchCity") && !code.contains(":")) {
                city = code;
            }
        }
        return city;
    }

    /**
     * pubLang is dereferenced outside the try, so it must not be null. A parse or tracking failure
     * is swallowed and navigation through openDeeplink still happens. As an example of the label, historyUrl
     * "home" with section "cricket" gives "home-cricket".
     */
    public static void openFallbackApp(Context ctx, Bundle data, PublicationsManager.PubLang pubLang) {
        // data must not be null. Its three keys match the extras that broadcastCrossNavigation
        // writes.
        String deeplink = data.getString("deeplink");
        String title = data.getString("title");
        String historyUrl = data.getString("currentSection");
        try {
            ((ManagerApplication) ComponentHolder.fromContext(ctx)).getAppConfigManager();
            // If parsing returns null, the getSectionName call throws inside the try, so only the
            // tracking event is skipped.
            DeeplinkData deeplinkData = FeedLoader.parseFeedSource(ctx, deeplink);
            //New Event: Navigate from content
            AnalyticsEvents.trackCrossNavigation(ctx, pubLang, "Tap", (!TextUtils.isEmpty(deeplinkData.getSectionName()) ? historyUrl + "-" + deeplinkData.getSectionName() : historyUrl));
        } catch (Exception e) {
        }
        // The same deeplink is parsed again inside openDeeplinkActivity. The pubLang code and
        // language id travel on as pubID and langID.
        openDeeplink(ctx, null, deeplink, title, pubLang.code, pubLang.languageId, historyUrl);
    }

    /**
     * The extra keys match the ones openFallbackApp reads back: deeplink, title and currentSection. The item
     * title must not be null.
     */
    public static void broadcastCrossNavigation(Context context, GenericListItem item, PublicationsManager.PubLang pubLang, String historyUrl) {
        // LocalBroadcastManager delivers this only to receivers registered in the same app process
        // for the INTENT_CROSS_NAVIGATION action.
        Intent intent = new Intent("INTENT_CROSS_NAVIGATION");

        intent.putExtra("deeplink", item.getDeepLink());
        intent.putExtra("title", item.getTitle().toString());
        intent.putExtra("currentSection", historyUrl);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A deeplink that has no parent marker yet gets one from AppUtils.appendDeeplinkParent with
     * "webviewother" before routing. The title passed on is null.
     */
    public static void openDeeplink(Context ctx, Uri data, String deepLink, String message, String pubID, int langID, String sectionname) {
        String gName = "";
        // gName stays empty unless the link lacks a parent marker, and the same check below
        // decides whether gName or the original link is routed.
        if (!AppUtils.isDeeplinkFromParent(deepLink))
            gName = AppUtils.appendDeeplinkParent(deepLink, "webviewother");

        // A link that already carries a parent marker is routed unchanged. Otherwise the extended
        // gName is routed.
        openDeeplinkActivity(ctx, data, !AppUtils.isDeeplinkFromParent(deepLink) ? gName : deepLink, message, pubID, langID, sectionname, null);
    }

    public static void openDeeplinkActivity(Context ctx, Uri data, String deepLink, String message, String pubID, int langID, String sectionname, String title) {
        try {
            ((ManagerApplication) ComponentHolder.fromContext(ctx)).getAppConfigManager();
            DeeplinkData deeplinkData = FeedLoader.parseFeedSource(ctx, deepLink);
            if (deeplinkData != null) {
                // Type code 138 is handled here without starting any activity: its
                // redirect-to-setting flag goes to setPushEnabled and the method returns.
                if (138 == deeplinkData.getTypeCode()) {
                    setPushEnabled(ctx, deeplinkData.isRedirectToSetting());
                    return;
                }
            }
        } catch (Exception e) {
            //open deeplink activity itself
        }

        // Reached when parsing fails, returns null or yields any other type code. The transition
        // activity then receives the deeplink and routes it.
        Intent i = new Intent(ctx, DeeplinkTransitionActivity.class);
        if (data != null) {
            i.setData(data);
        }
        // title is written under both video_title and title. openDeeplink passes null for both.
        i.putExtra("video_title", title);
        i.putExtra("deepLink", deepLink);
        i.putExtra("message", message);
        i.putExtra("sectionname", sectionname);
        i.putExtra("pubID", pubID);
        i.putExtra("langID", langID);
        i.putExtra("title", title);
        // Only a context whose class is Application or a subclass gets NEW_TASK. An Activity
        // context keeps the transition in its own task.
        if (Application.class.isAssignableFrom(ctx.getClass())) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(i);
    }

    public static void openNavigationItem(Context ctx, NavigationFeedItem source, Bundle args, PublicationsManager.PubLang pubLang, String historyUrl) {
        String deeplink = source.getDeepLink();
        // A navigation item without a deeplink is ignored, and no analytics event is sent for it.
        if (deeplink == null || deeplink.isEmpty()) return;

        // Links containing type=rl or type=referralMyRank are replaced by one fixed referral link,
        // which drops every other field they carried.
        if (deeplink.contains("type=rl")) {
            deeplink = "dorlavia://open-$|$-pub=0:Across Publication-$|$-pubID=1-$|$-type=referralMyRank";
        }
        if (deeplink.contains("type=referralMyRank")) {
            deeplink = "dorlavia://open-$|$-pub=0:Across Publication-$|$-pubID=1-$|$-type=referralMyRank";
        }

        // The plain words search and support, in any letter case, act as commands and never reach
        // the transition activity.
        if ("search".equalsIgnoreCase(deeplink)) {
            openSearch(ctx, args, pubLang);
            return;
        } else if ("support".equalsIgnoreCase(deeplink)) {
            ShareUtils.sendSupportEmail(ctx, ManagersHub.getInstance(ctx), pubLang);
            return;
        }
        if ("game".equalsIgnoreCase(source.getMcode())) {
            AnalyticsEvents.trackGames(ctx, pubLang, "Entry", historyUrl);
        }

        // Fields are joined with the -$|$- separator. For example, a link ending "-$|$-type=x"
        // with mcode "game" ends up ending
        // "-$|$-type=x-$|$-isMicroApp=true-$|$-deeplinkParentName=game".
        deeplink += "-$|$-isMicroApp=true";

        String microapp_parent_name = source.getMcodeOrEmpty();
        if (!TextUtils.isEmpty(microapp_parent_name)) {
            deeplink += "-$|$-deeplinkParentName=" + microapp_parent_name;
        }

        // Uses startDeeplinkActivity, so no parse shortcut or NEW_TASK flag applies. The item text
        // becomes sectionname, the message is empty, and the title is null. pubLang must not be
        // null here.
        startDeeplinkActivity(ctx, null, deeplink, "", pubLang.code, pubLang.languageId, source.getText(), null);
    }

    public static void openSectionHome(BaseActivity activity, SECTION sec, String currHistory, PublicationsManager.PubLang publang) {
        // Only the section name is set on the ad target. With no history, adMap or full URL,
        // openSection falls back to the section uid as the url.
        AdTarget target = new AdTarget();
        target.setName(sec.getSectionName());
        openSection(activity, sec, currHistory, null, null, publang, null, target, "webviewother");
    }

    public static void openSection(BaseActivity activity, SECTION sec, String cHis, String moduleName, JSONObject adMap, PublicationsManager.PubLang publang, String fullUrl, AdTarget target, String lastScreenForAd) {
        // A non-empty history string wins over the section uid. This url is what
        // BundleArgs.fromSection receives in the native section branches.
        String url = TextUtils.isEmpty(cHis) ? sec.getUid() : cHis;

        // The tap is tracked before the switch, so it is sent for every type, including those that
        // open nothing.
        AnalyticsEvents.trackHomeSectionTap(activity, publang, "Tap",
                "Home-" + sec.getSectionName());

        // Types 5 and 6 open the plain html screen and type 7 the mirrored one, each treated as a
        // home section so frmapp is appended.
        switch (sec.getType()) {
            case 5://webview
            case 6:
                openHtmlPage(new Bundle(), activity, sec.getDefaultUrl(), sec.getSectionName(), true, false, publang, lastScreenForAd);
                break;

            case 7://mirrored webview
                openHtmlPage(new Bundle(), activity, sec.getDefaultUrl(), sec.getSectionName(), true, true, publang, lastScreenForAd);
                break;

            case 2://////////////////////////////////Live TV
                // Live TV is the only branch that uses getDefaultUrlAndroid. The home and polls
                // branches use getDefaultUrl.
                Bundle args = BundleArgs.withSectionAd(BundleArgs.withPubLang(BundleArgs.fromSection(sec, url, sec.getDefaultUrlAndroid(), adMap), publang), target);
                if (!TextUtils.isEmpty(fullUrl)) {
                    args.putString("screenPath", fullUrl);
                }
                FragmentContentActivity.start(activity, args, "livetv", 0);
                break;

            case 13:
                // Type 13 goes to FragmentHost without any section arguments, language or ad
                // target.
                FragmentHost.open(activity);
                break;

            case 3:
            case 4:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 24:
            case 28://////////////////////////////////Home & More
                Bundle secArgs = BundleArgs.fromSection(sec, url, sec.getDefaultUrl(), adMap);
                // Section arguments are wrapped by the bottom-nav fragment's createArguments
                // before the language and ad target are added.
                Bundle homeArgs = NewHomeBottomNavFragment.Companion.createArguments(secArgs);
                homeArgs = BundleArgs.withSectionAd(BundleArgs.withPubLang(homeArgs, publang), target);
                if (!TextUtils.isEmpty(fullUrl)) {
                    homeArgs.putString("screenPath", fullUrl);
                }
                int carouselPos = sec.getWidgetPosition();
                // carousel_position is set only when the widget position is not -1.
                // city_news_position below receives the same value unconditionally, -1 included.
                if (carouselPos != -1) {
                    homeArgs.putInt("carousel_position", carouselPos);
                }

                homeArgs.putInt("city_news_position",carouselPos);
                // The remaining widget positions are copied from the section as read, with no -1
                // check.
                homeArgs.putInt("nps_position",sec.getNpsPosition());
                homeArgs.putInt("valmero_widget_position",sec.getValmeRoWidgetPosition());
                homeArgs.putInt("ttc_banner_widget_position",sec.getTtcBannerWidgetPosition());
                homeArgs.putInt("key_tp_widget_position",sec.getTpWidgetPosition());
                homeArgs.putInt("key_weather_widget_position",sec.getWeatherWidgetPosition());
                homeArgs.putInt("arg_key_banner_position",sec.getBannerPosition());
                homeArgs.putInt("arg_key_election_widget_position",sec.getElectionWidgetPosition());
                homeArgs.putInt("language_change_widget_position",sec.getChangeLanguageWidgetPosition());

                //OTHER
                homeArgs.putBoolean("show_first_poll_vote", sec.isEnabled());
                homeArgs.putBoolean("key_show_generic_widget", sec.isToShowGenericWidget());
                homeArgs.putString("extra_id", sec.getFallbackUrl());
                homeArgs.putBoolean("is_from_navigation", sec.isEnabledFlag());
                homeArgs.putString("sectionName", sec.getSectionName());
                homeArgs.putInt("sectionType", sec.getType());
                homeArgs.putBoolean("key_photo_gallery_new_feed", sec.isPgNewFeed());
                FragmentContentActivity.start(activity, homeArgs, "home", 0);
                break;

            case 20:////////////////////////////////// Polls
                // args is the variable declared in the Live TV case. It is in scope across the
                // switch block and is assigned fresh here, so nothing from that case carries over.
                args = BundleArgs.withSectionAd(BundleArgs.withPubLang(BundleArgs.fromSection(sec, url, sec.getDefaultUrl(), adMap), publang), target);
                if (!TextUtils.isEmpty(fullUrl)) {
                    args.putString("screenPath", fullUrl);
                }
                args.putBoolean("show_first_poll_vote", sec.isEnabled());
                args.putString("extra_id", sec.getFallbackUrl());
                FragmentContentActivity.start(activity, args, "fragment_parent_polls", 0);
                break;

            // Types not listed, such as 0 or 1, open nothing beyond the tap event already sent.
            default:
                break;
        }
    }

    /**
     * Same as openSection, except that the ad target is derived from adMap by buildAdTarget.
     */
    public static void openSectionWithAds(BaseActivity activity, SECTION sec, String cHis, String moduleName, JSONObject adMap, PublicationsManager.PubLang publang, String fullUrl, String lastScreenForAd) {
        openSection(activity, sec, cHis, moduleName, adMap, publang, fullUrl, buildAdTarget(adMap, sec), lastScreenForAd);
    }

    public static boolean hasStandardLayout(int nextLevel) {
        // Returns false for the ten listed values and true for any other, negatives included. For
        // example, 27 gives false and 2 gives true.
        return !(nextLevel == 0 ||
                nextLevel == 1 ||
                nextLevel == 3 ||
                nextLevel == 4 ||
                nextLevel == 8 ||
                nextLevel == 27 ||
                nextLevel == 10 ||
                nextLevel == 11 ||
                nextLevel == 19 ||
                nextLevel == 20);
    }

    /**
     * A null section gives false. Types 10 and 18 always give false. Type 19 gives false only when
     * getLocalCityCode finds no usable city code. Every other type gives true.
     */
    public static boolean isSectionEnabled(Context mContext, SECTION sec) {
        if (sec == null) return false;

        int uid = sec.getType();
        return !(uid == 10 || uid == 18
                || (uid == 19 && TextUtils.isEmpty(DeeplinkLauncher.getLocalCityCode(mContext))));
    }

    public static void openYoutubeVideo(Bundle args, Context context, String id, String title, String fulPath, PublicationsManager.PubLang publang) {
        // Delegates with autoplay false.
        openYoutubeVideoInternal(args, context, id, title, fulPath, publang, false);
    }

    public static void openYoutubeVideoInternal(Bundle args, Context context, String id, String title, String fulPath, PublicationsManager.PubLang publang, boolean autoplay) {
        // A null args gets a fresh Bundle. Otherwise the caller's Bundle is filled in place, and
        // the caller sees the added keys.
        if (args == null)
            args = new Bundle();

        args.putString("video_youtube_id", id);
        args.putString("video_title", title);
        args.putString("screenPath", fulPath);
        args.putString("video_youtube_id", id);
        BundleArgs.withPubLang(args, publang);
        FragmentContentActivity.start(context, args, "inline_youtube", 0);
    }

    public static void openMoreApp(Context context, MoreAppListItem item, String sharedMode) {
        String gTitle = item.getTitle().toString();
        // Spaces are stripped from sharedMode to form the analytics category. For example, "Top
        // Apps" gives "TopApps", and an empty value gives MoreApps.
        String cat = TextUtils.isEmpty(sharedMode) ? "MoreApps" : sharedMode.replaceAll(" ", "");
        AnalyticsEvents.trackNamedEvent(context, PublicationsManager.PubLang.fromPreferences(context),
                cat, "Open", gTitle);
        // Without a package name only the analytics event is sent.
        if (!TextUtils.isEmpty(item.getPackageName())) {
            if (AppUtils.isPackageInstalled(context, item.getPackageName())) {//  If it's already installed
                Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(item.getPackageName());
                context.startActivity(LaunchIntent);
            } else {// Market details
                // The market scheme is tried first. If no activity handles it, the same package id
                // is opened as a web store URL.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + item.getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    // If play store not found on devices then open url in browser
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + item.getPackageName())));
                }
            }
        }
    }

    public static void openCustomTab(Context mContext, String path, PublicationsManager.PubLang pubLang, String sectionname) {
        if (mContext != null && !TextUtils.isEmpty(path)) {
            try {
                // The tab uses the app toolbar color, shows the page title, hides the URL bar on
                // scroll and uses the app close icon.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(AppUtils.getColorCompat(mContext, ColorIds.toolbarColor));
                builder.setShowTitle(true);
                builder.setUrlBarHidingEnabled(true);
                builder.setCloseButtonIcon(BitmapFactory.decodeResource(mContext.getResources(), DrawableIds.closeIcon));
                CustomTabsIntent customTabsIntent = builder.build();
                // Screen tracking below runs only after launchUrl returns without throwing.
                customTabsIntent.launchUrl(mContext, Uri.parse(path));
                // Track screen view
                trackWebScreen(mContext, path, pubLang, sectionname);
            } catch (ActivityNotFoundException e) {
                // With no activity to handle the tab, the URL is handed to openUrlOrFallback,
                // which shows the error toast if that launch fails too.
                RemoteLogger.printException(e);
                // Launching External WebView
                openUrlOrFallback(mContext, path, pubLang);
            } catch (Exception e) {
                // Any other failure, such as the close icon failing to load, skips tracking and
                // shows the error toast.
                RemoteLogger.printException(e);
                // Toast
                showErrorToast(mContext, pubLang);
            }
        }
    }

    public static void openChromeTabOrWebView(Bundle args, Context ctx, String act, String headerTitle, boolean isCityFreeze, PublicationsManager.PubLang pubLang) {
        if (TextUtils.isEmpty(act) || ctx == null) return;
        try {
            // A non-empty custom tabs package chooses the in-app custom tab fragment. Otherwise
            // the WebView html screen is used.
            String mode = NetworkUtils.getCustomTabsPackage(ctx);
            if (!TextUtils.isEmpty(mode)) {
                // args must not be null because its isFromHome flag is read here.
                args = BundleArgs.homeSectionArgs(args, act, headerTitle, args.getBoolean("isFromHome", false));

                if (pubLang != null) {
                    args = BundleArgs.withPubLang(args, pubLang);
                }
                CrashReporter.logMessage(ctx, "Launching ChromeCustomTabs :" + act);
                // A null application instance skips the launched-from-web marking, but the custom
                // tab still opens.
                SharedApplication sharApp = (SharedApplication) AppComponentManager.getInstance(ctx);
                if (sharApp != null) {
                    sharApp.getSessionTracker().setLaunchedFromWeb(true);
                }

                FragmentContentActivity.start(ctx, args, "fragment_custom_tab", 0);
            } else {
                // Launching WebView
                CrashReporter.logMessage(ctx, "Launching WebView :" + act);
                // isCityFreeze is passed as isHomeSec, so it decides whether frmapp is appended.
                // The ad screen label is "deeplink".
                openHtmlPage(args, ctx, act, headerTitle, isCityFreeze, false, pubLang, "deeplink");
            }
        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException falls back to the WebView. Other exceptions propagate
            // to the caller.
            RemoteLogger.printException(e);
            // Launching WebView
            CrashReporter.logMessage(ctx, "Launching WebView :" + act);
            openHtmlPage(args, ctx, act, headerTitle, isCityFreeze, false, pubLang, "deeplink");
        }
    }

    public static void openAdItem(AdManager adManager, Object ad, PublicationsManager.PubLang selTab, String homeTabGaLabel) {
        // Only Item ads are handled. A null manager, or a manager without a context, ends the call
        // with no launch.
        if (ad instanceof Item) {
            Item item = (Item) ad;
            if (adManager == null) {
                return;
            }

            if (adManager.getContext() == null)
                return;

            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(AppUtils.getColorCompat(adManager.getContext(), ColorIds.toolbarColor));// tinting apply
            // Unlike openCustomTab, no tracking or fallback follows this launch.
            builder.build().launchUrl(adManager.getContext(), Uri.parse(item.getAdUrl()));
        }
    }

    public static void openCuratedItem(Context mContext) {
        // Starts the curated screen with null arguments and no handoff id.
        FragmentContentActivity.start(mContext, null, "curated_item_fragment", 0);
    }

    /**
     * Saves the game_played preference before any launch is tried, so it is set even when every
     * launch path fails. The sub parameter is added exactly once on each path: the custom tab and
     * the WebView get the already extended url, while the ActivityNotFoundException fallback
     * passes the raw act with autoAppendUser true so that openGameWebView adds it.
     */
    public static void openGame(Bundle args, Context ctx, String act, String headerTitle, boolean isCityFreeze, PublicationsManager.PubLang pubLang) {
        if (TextUtils.isEmpty(act) || ctx == null) return;

        AppUtils.setBooleanPrefAndSync(ctx.getApplicationContext(), "game_played", true);

        try {
            // The sub-extended url is built before the branch, so both normal paths receive it.
            // The log messages still show the raw act.
            String url = appendGameId(ctx, act);
            String mode = NetworkUtils.getCustomTabsPackage(ctx);
            if (!TextUtils.isEmpty(mode)) {
                args = BundleArgs.homeSectionArgs(args, url, headerTitle, args.getBoolean("isFromHome", false));

                if (pubLang != null) {
                    args = BundleArgs.withPubLang(args, pubLang);
                }
                CrashReporter.logMessage(ctx, "Launching ChromeCustomTabs :" + act);
                SharedApplication sharApp = (SharedApplication) AppComponentManager.getInstance(ctx);
                if (sharApp != null) {
                    sharApp.getSessionTracker().setLaunchedFromWeb(true);
                }

                FragmentContentActivity.start(ctx, args, "fragment_custom_tab", 0);
            } else {
                // Launching WebView
                CrashReporter.logMessage(ctx, "Launching WebView :" + act);
                openGameWebView(args, ctx, url, headerTitle, isCityFreeze, pubLang, false);
            }
        } catch (ActivityNotFoundException e) {
            RemoteLogger.printException(e);
            // Launching WebView
            CrashReporter.logMessage(ctx, "Launching WebView :" + act);
            openGameWebView(args, ctx, act, headerTitle, isCityFreeze, pubLang, true);
        }
    }

    private static void openGameWebView(Bundle args, Context ctx, String link, String title, boolean fromFreeze, PublicationsManager.PubLang publang, boolean autoAppendUser) {
        try {
            // The sub parameter is appended here only when the caller asks for it, which avoids
            // adding it twice.
            String url = autoAppendUser ? appendGameId(ctx, link) : link;
            args = BundleArgs.homeSectionArgs(args, url, title, args.getBoolean("isFromHome", false));
            if (publang != null) {
                args = BundleArgs.withPubLang(args, publang);
            }
            FragmentContentActivity.start(ctx, args, "fragment_game_web", 0);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Unlike openDeeplinkActivity, this does no parse or permission shortcut and sets no NEW_TASK flag. It marks the
     * launch with isFromMain, and any failure is only logged.
     */
    public static void startDeeplinkActivity(Context ctx, Uri data, String deepLink, String message, String pubID, int langID, String sectionname, String title) {
        try {
            Intent i = new Intent(ctx, DeeplinkTransitionActivity.class);
            if (data != null) {
                i.setData(data);
            }
            i.putExtra("video_title", title);
            i.putExtra("deepLink", deepLink);
            i.putExtra("message", message);
            i.putExtra("sectionname", sectionname);
            i.putExtra("pubID", pubID);
            i.putExtra("langID", langID);
            i.putExtra("title", title);
            i.putExtra("isFromMain",true);
            ctx.startActivity(i);
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    public static void openPhotoGallery(FragmentActivity fragmentActivity, String domainUrl, String itemTitle, String itemDesc, GenericListItem item, List<PhotoGalleryListItem> items, PublicationsManager.PubLang pubLang, boolean isAutoFull, int toFullScreen, int autoScroll, AdTarget adTarget, String type, boolean showActionBar, String galleryUrl) {
        ReadNewsCache cr = ReadNewsCache.getInstance(fragmentActivity);
        String id = item.getUID();
        // The read marker is the uid plus the parent's language code when a parent exists, and the
        // own code otherwise. For example, uid "p1" with code "ab" marks "p1,ab", and an empty
        // code marks just "p1".
        String l = pubLang.code;
        if (pubLang.parent != null) {
            l = pubLang.parent.code;
        }
        if (!TextUtils.isEmpty(l)) {
            id = id + ',' + l;
        }
        // The item is marked as read before the isAutoFull check, so it is marked even when no
        // screen opens.
        cr.markAsRead(id);

        // The item description goes into the detail args, and the sleep-time option is always off
        // for galleries.
        Bundle args = BundleArgs.detailArgs(domainUrl, itemTitle, itemDesc, toFullScreen, item.getDescription(), autoScroll, false);
        if (!TextUtils.isEmpty(type)) {
            args.putString("screenPath", type);
        }
        args = BundleArgs.withSectionAd(BundleArgs.withPubLang(args, pubLang), adTarget);
        args.putString("photo_gallery_id", item.getUID());
        // Gallery items add the folder id, title and message. News items add the title and use the
        // bg mode as the domain. Any other item supplies only its message as the domain.
        if (item instanceof PhotoGalleryListItem) {
            args.putString("photo_gallery_first_item_id", ((PhotoGalleryListItem) item).getFolderId());
            args.putString("selected_gallery_detail_title", item.getTitle().toString());
            args.putString("domain_of_item", item.getMessage());
        } else if (item instanceof DorlaViaNewsListItem) {
            args.putString("selected_gallery_detail_title", item.getTitle().toString());
            args.putString("domain_of_item", ((DorlaViaNewsListItem) item).getBgMode());
        } else {
            args.putString("domain_of_item", item.getMessage());
        }
        args.putString("gallery_url", galleryUrl);

        // Notification items also add the new-feed flag, the list url and the category, and pass
        // their description as the detail uri.
        if (item instanceof PhotoNotificationListItem) {
            PhotoNotificationListItem notificationItem = (PhotoNotificationListItem) item;
            args.putBoolean("key_photo_gallery_new_feed", notificationItem.isVisible());
            args.putString("key_photo_gallery_list_url", notificationItem.getDataLabel());
            args.putString("key_photo_gallery_list_category", notificationItem.getLinkUrl());
            args.putString("selected_gallery_detail_uri", item.getDescription());

        }
        args.putBoolean("arg_key_show_Action_bar", showActionBar);

        // The item list is stored in ObjectHandoffHolder only when isAutoFull is true. With false,
        // nothing opens after the read marking.
        if (isAutoFull) {
            FragmentContentActivity.start(fragmentActivity, args, "slide_show_fragment", ObjectHandoffHolder.store(items));
        }
    }
}
