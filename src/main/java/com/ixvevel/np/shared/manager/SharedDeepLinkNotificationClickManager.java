/*
 * Turns the result of loading a push notification or deep link into navigation. onDataLoaded
 * receives a numeric type and the parsed ArticleParams and calls one private opener per type. Most
 * openers fill a Bundle with the publication language, a Home ad target and screen-path keys,
 * start FragmentContentActivity with a fragment key, and then finish the calling activity.
 * Section-style types (2, 4 to 9 and 111) go through openSectionWithItem. That method wraps one
 * list item in a synthetic "Notification" SECTION, stores the section list in ObjectHandoffHolder
 * and passes the returned key to the new screen. Type 113 first fetches the section's news and
 * navigates only once a non-empty response arrives.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;

import androidx.browser.customtabs.CustomTabsIntent;

import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.imagedata.ImageUrlData;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.VideoData;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.ui.activity.DeeplinkTransitionActivity;
import com.ixvevel.np.shared.ui.activity.DirectDeeplinkActivity;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import app.article.params.ArticleParams;
import app.article.params.DataLoadCallback;
import app.article.params.ExtendedArticleParams;
import app.article.params.UrlArticleParams;
import app.segment.BaseActivity;
import app.feed.AppUtils;
import app.feed.DeeplinkLauncher;
import app.fragment.BundleArgs;
import app.ads2.AdTarget;
import app.resources2.ColorIds;
import app.resources2.StringIds;
import app.attribution.CrashReporter;
import app.logging2.RemoteLogger;
import app.embed.UrlHelper;
import app.home.ObjectHandoffHolder;
import app.prefs.PreferenceStore2;
import analytics.AnalyticsEvents;
import news.app.SharedCacheHolder;
import network.json.RawJsonPostRequest;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

/**
 * The class holds no fields, so each onDataLoaded call works only on its own arguments, and calls
 * for different links share no state.
 */
public class SharedDeepLinkNotificationClickManager implements DataLoadCallback {

    /**
     * Type 115 opens the in-app YouTube player, tagging the listing as Notification and the source
     * as PushNotif. The deeplinks argument is the provenance string from onDataLoaded. Any
     * exception from the launch is printed and swallowed, and the activity is finished either way.
     */
    private void openVideoListing(BaseActivity activity, ArticleParams article, String deeplinks) {

        try {
            Bundle src1Data = new Bundle();

            src1Data.putString("video_listing", "Notification");
            src1Data.putString("video_source", "PushNotif");
            DeeplinkLauncher.openYoutubeVideoInternal(src1Data, activity, article.getPublicationName(), article.getTitleText(), deeplinks, article.getLanguage(), article.isShowAds());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so a failed launch still closes the activity instead of leaving it on
        // screen.
        activity.finish();
    }

    private void showPopup(BaseActivity activity, ArticleParams params) {
        // A notification-permission link (type 138): its redirectToSetting value says whether
        // the permission is asked through the settings, as DeeplinkLauncher does for such links.
        DeeplinkLauncher.setPushEnabled(activity, "true".equalsIgnoreCase(params.getPopupData().get("redirectToSetting")));
        activity.finish();
    }

    /**
     * Builds a one-element video list in which the section id serves as the video URL and the
     * publication name as the uid. Image and duration are copied only when params is a
     * UrlArticleParams; for other params they stay unset. The APPITEM carries the resolved
     * language code, short name and source id, with the id turned into text; for example, source
     * id 12 becomes pid "12".
     */
    private ArrayList<VideoListItem> buildVideoItemList(ArticleParams article, String langCode, String engName, int sourceId) {
        VideoListItem videoItem = new VideoListItem();
        videoItem.setUrl(article.getSectionId());
        if (article instanceof UrlArticleParams) {
            videoItem.setImageUrl(new ImageUrl(((UrlArticleParams) article).getImageUrl(), 0, 0, null));
            videoItem.setDuration(((UrlArticleParams) article).getDuration());
        }
        videoItem.setTitle(article.getTitleText());
        videoItem.setUid(article.getPublicationName());

        APPITEM priority = new APPITEM();
        priority.setPid(String.valueOf(sourceId));
        priority.setLid(langCode);
        priority.setEngName(engName);
        videoItem.setAppItem(priority);
        ArrayList<VideoListItem> list = new ArrayList<VideoListItem>();
        list.add(videoItem);
        return list;
    }

    /**
     * Item for type 4, marked with subtype 23, whose page name is the language short name and
     * whose caption is the language code. Its VideoData wraps the one-item list from
     * buildVideoItemList, so the same resolved language values appear in both places.
     */
    private DorlaViaNewsListItem buildDorlaViaItem(ArticleParams params, String languageCode, String shortName, int defaultSourceId) {
        DorlaViaNewsListItem listItem = new DorlaViaNewsListItem(params.getUrls(), null);
        listItem.setType(23);
        listItem.setPageName(shortName);
        listItem.setCaption(languageCode);
        listItem.setProductId(defaultSourceId);
        listItem.setVideoData(buildVideoData(params, buildVideoItemList(params, languageCode, shortName, defaultSourceId)));
        return listItem;
    }

    /**
     * Returns an in-memory GenericListItem for the plain section types. The language fields come
     * from the parent language when one exists, else from the language itself. For example, a
     * child language whose parent has id 3 and priority 7 yields code "3" and party id 7. Only
     * type, code, slug, deep link, title, description, uid and party id carry data. The other
     * getters return null, 0 or false, and reset and release do nothing.
     */
    private static GenericListItem createGenericItem(int type, ArticleParams params) {
        final String sectionId = params.getSectionId();
        final String code;
        final String shortName;
        final int sourceId;
        final PublicationsManager.PubLang language = params.getLanguage();
        // openPublicationSection and openLiveTvItem repeat this parent-first choice, so a change
        // to it has to be made in all three places to keep the items consistent.
        if (language.parent != null) {
            code = String.valueOf(language.parent.languageId);
            shortName = language.parent.shortName;
            sourceId = language.parent.priority;
        } else {
            code = String.valueOf(language.languageId);
            shortName = language.shortName;
            sourceId = language.priority;
        }
        // sectionId and uid are read once here, while the title and deep link getters below read
        // params again on every call.
        final String uid = params.getPublicationName();
        return new GenericListItem() {
            @Override
            public int getType() {
                return type;
            }

            @Override
            public String getMessage() {
                return null;
            }

            @Override
            public String getCode() {
                return code;
            }

            @Override
            public String getSlug() {
                return shortName;
            }

            @Override
            public String getDeepLink() {
                // The author field of params carries the deep link, the same field openLiveTvItem
                // passes to setDeepLink.
                return params.getAuthor();
            }

            @Override
            public CharSequence getTitle() {
                return params.getTitleText();
            }

            @Override
            public String getDescription() {
                return sectionId;
            }

            @Override
            public IJsonModel parse(JsonReader reader) throws IOException, ParseException, JSONException {
                return null;
            }

            @Override
            public ImageUrlData getImageData() {
                return null;
            }

            @Override
            public String getUID() {
                return uid;
            }

            @Override
            public int getPartyId() {
                return sourceId;
            }

            @Override
            public void reset() {

            }

            @Override
            public void release() {

            }

            @Override
            public String getCaption() {
                return null;
            }

            @Override
            public String getCategory() {
                return null;
            }

            @Override
            public String getTag() {
                return null;
            }

            @Override
            public String getLabel() {
                return null;
            }

            @Override
            public int getAdType() {
                return 0;
            }

            @Override
            public boolean isOverridden() {
                return false;
            }

            @Override
            public String getSection() {
                return null;
            }

            @Override
            public ImageUrl getThumbnail() {
                return null;
            }

            @Override
            public int getPosition() {
                return 0;
            }

            @Override
            public String getSourceUrl() {
                return null;
            }

            @Override
            public List<GenericListItem> getChildren() {
                return null;
            }

            @Override
            public List<GenericListItem> getSubItems() {
                return null;
            }
        };
    }

    /**
     * Type 136 calls ShareUtils.rateAppWithDefaults with the language stored in preferences, not
     * the language in params, and then closes the activity.
     */
    private void shareWithLanguage(BaseActivity activity) {

        ShareUtils.rateAppWithDefaults(activity, PublicationsManager.PubLang.fromPreferences(activity));
        activity.finish();
    }

    /**
     * Type 105 shares the app using the language stored in preferences, passing false as the last
     * flag, and then closes the activity.
     */
    private void shareApp(BaseActivity activity) {
        ShareUtils.shareDefault(activity, PublicationsManager.PubLang.fromPreferences(activity), false);
        activity.finish();
    }

    /**
     * Type 0 closes the host only when it is one of the two deep-link entry activities; any other
     * activity stays open. The switch still reports the publication click afterwards.
     */
    private void finishIfDeeplinkActivity(BaseActivity activity) {

        if (activity instanceof DeeplinkTransitionActivity || activity instanceof DirectDeeplinkActivity) {
            activity.finish();
        }
    }

    /**
     * Ad target named Home, attached by the section, settings, notification, bookmark and selritia
     * openers. It copies only the from-search flag from params.
     */
    private AdTarget buildHomeNavigation(ArticleParams params) {

        AdTarget target = new AdTarget();
        target.setName("Home");
        target.setFromSearch(params.isFromSearch());
        return target;
    }

    /**
     * Type 112 opens the section through DeeplinkLauncher with "Deeplink" as the source label and
     * the section slug, then closes the activity.
     */
    private void shareContent(BaseActivity activity, ArticleParams article) {

        DeeplinkLauncher.openSectionWithAds(activity, article.getSection(), null,
                article.getContentType(), null, article.getLanguage(), "Deeplink"
                , article.getSectionSlug());
        activity.finish();
    }

    /**
     * Type 4 resolves the language fields the same way as createGenericItem, but wraps them in a
     * video item instead. Any exception is printed and swallowed.
     */
    private void openPublicationSection(BaseActivity activity, ArticleParams params, String provenance) {
        try {
            final String code;
            final String shortName;
            final int sourceId;
            final PublicationsManager.PubLang language = params.getLanguage();
            if (language.parent != null) {
                code = String.valueOf(language.parent.languageId);
                shortName = language.parent.shortName;
                sourceId = language.parent.priority;
            } else {
                code = String.valueOf(language.languageId);
                shortName = language.shortName;
                sourceId = language.priority;
            }
            GenericListItem genericListItem = buildDorlaViaItem(params, code, shortName, sourceId);
            // Subtype 23 matches the subtype set on the item in buildDorlaViaItem.
            openSectionWithItem(activity, params, provenance, 23, genericListItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a failure inside the try. openSectionWithItem has usually finished the
        // activity already by this point.
        activity.finish();
    }

    /**
     * Type 7 keeps 7 as its subtype, so it differs from openSectionByCode only in having a fixed
     * value.
     */
    private void openSectionType7(BaseActivity activity, ArticleParams params, String provenance) {
        int sectionType = 7;
        openSectionWithType(activity, params, provenance, sectionType);
    }

    /**
     * The video list is shown with sort order 0, and ads are shown only if params allows them.
     */
    private VideoData buildVideoData(ArticleParams params, ArrayList<VideoListItem> item) {
        VideoData data = new VideoData(params.getUrls());
        data.setSortOrder(0);
        data.setShowAds(params.isShowAds());
        data.setItems(item);
        return data;
    }

    /**
     * Type 113 posts a request to the section's default URL, and the model is prepared in
     * createModel before parsing. Navigation happens only when the response has at least one news
     * item. When the list is null or empty, nothing is started and this listener leaves the
     * activity open. Only the error listener closes it in that case.
     */
    private void openStickyNews(BaseActivity activity, ArticleParams params) {
        Request<NEWS> request = new RawJsonPostRequest<NEWS>(NEWS.class, params.getSection().getDefaultUrl(), new VolleyResponse.ResponseListener<NEWS>() {
            // Set after the first response, so any later response delivered to this listener is
            // ignored and the screen is not started twice.
            private boolean handled;

            @Override
            public void onResponse(VolleyResponse<NEWS> response, NEWS newsResponse) {
                if (!handled) {
                    List<DorlaViaNewsListItem> items = newsResponse.getNewsItems();
                    if (items != null && items.size() > 0) {
                        SectionInfo[] args = new SectionInfo[1];
                        args[0] = new SectionInfo(params.getSection());
                        // Items pass through AppUtils.filterDisplayableItems and are wrapped as a
                        // single list inside a list, the shape setItemLists expects.
                        args[0].setItemLists(Arrays.asList(new List[]{AppUtils.filterDisplayableItems(items)}));
                        // The returned key goes as the last argument of
                        // FragmentContentActivity.start, so the opened screen can look the stored
                        // sections up.
                        int rootId = ObjectHandoffHolder.store(Arrays.asList(args));
                        Bundle bundle = BundleArgs.pageArgs(params.getPageIndex(), params.getSection().getUid(), params.getSection().getUid());
                        bundle.putBoolean("is_deeplink_flash", true);
                        bundle.putString("video_source", "StickyNotif");
                        bundle = BundleArgs.withPubLang(bundle,
                                PublicationsManager.PubLang.withParent(params.getLanguage(), params.getLanguage().parent));
                        bundle.putString("section_name_for_ads_webviews", "webviewsticky");
                        FragmentContentActivity.start(activity, bundle, "news_detail_content", rootId);
                        activity.finish();
                    }
                }
                handled = true;
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.finish();
            }
        }) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, InstantiationException {
                // Filters and flags are read before parsing. The excluded ids are the settings
                // manager's keys, and the photo-gallery opt-out counts only when the saved value
                // is "like", in any letter case.
                Set<String> excludedIds = ((ManagerApplication) ComponentHolder.fromContext(activity)).getSettingsManager().getKeys();
                PreferenceStore2 tracker = SharedCacheHolder.createTracker(activity);
                boolean neverShowPhotogalleryWidgets = tracker.getBoolean("never_show_photo_gallery_widgets", false);
                String optedOutState = tracker.getString("key_photogallery_optout_saved_value", "");
                boolean likeOptOut = optedOutState.equalsIgnoreCase("like");
                NEWS news = super.createModel();
                news.setUrls(params.getUrls());
                news.setLoadMoreEnabled(false);
                news.setExcludedIds(excludedIds);
                // Video items are enabled only when AppUtils.isNonEuUser returns true for this
                // context.
                boolean videoEnabled = AppUtils.isNonEuUser(activity);
                news.setVideoEnabled(videoEnabled);
                news.setFlags(neverShowPhotogalleryWidgets, likeOptOut);
                final Resources resources = activity.getResources();
                final String sectionId = resources.getString(StringIds.sectionTitle);
                news.setSectionId(sectionId);
                return news;
            }
        };
        request.setCacheType(4);
        // Submitted through the analytics tracker's main loader, named by this object's
        // toString(). onDataLoaded returns, and reports the click, before any response arrives.
        ComponentHolder.fromContext(activity.getApplicationContext())
                .getAnalyticsTracker()
                .createMainLoader(toString())
                .submit(request);
    }

    /**
     * Types 2, 5 and 9 pass their own type number through as the subtype of the generic item.
     */
    private void openSectionByCode(BaseActivity activity, ArticleParams params, String provenance, int subType) {
        openSectionWithType(activity, params, provenance, subType);
    }

    private void openSectionWithType(BaseActivity activity, ArticleParams params, String provenance, int subType) {
        GenericListItem itemForNav = createGenericItem(subType, params);
        openSectionWithItem(activity, params, provenance, subType, itemForNav);
    }

    /**
     * Types 6 and 8 require an ExtendedArticleParams, or the cast throws ClassCastException. A
     * cached flag picks subtype 6; otherwise subtype 19 is used.
     */
    private void openSectionForFlag(BaseActivity activity, ArticleParams params, String provenance) {
        boolean cached = ((ExtendedArticleParams) params).isCached();
        if (cached) {
            openSectionWithType(activity, params, provenance, 6);
        } else {
            openSectionWithType(activity, params, provenance, 19);
        }
    }

    /**
     * The first entry in the list is a synthetic section named after provenance, with uid
     * "Notification-01". A second entry is added only when params has a parent section. Any
     * exception is sent to CrashReporter, and the activity is still finished.
     */
    private void openSectionWithItem(BaseActivity activity, ArticleParams params, String provenance, int subType, GenericListItem item) {
        List<SectionInfo> sectionInfos = new ArrayList<SectionInfo>(1);
        SectionInfo sectionInfo;
        try {
            // newInstance can throw checked reflection exceptions; these land in the catch below.
            SECTION tt = SECTION.class.newInstance();
            tt.setSectionName(provenance);
            tt.setSectionNameEnglish("Notification");// set section enghead to "Notification"
            tt.setUid("Notification-01");
            // The deep link and expanded flag exist only on ExtendedArticleParams. For other
            // params the section keeps its defaults.
            if (params instanceof ExtendedArticleParams) {
                String deepLink = ((ExtendedArticleParams) params).getDeepLink();
                tt.setDeepLink(deepLink);
                tt.setExpanded(((ExtendedArticleParams) params).isExpanded());
            }
            sectionInfo = new SectionInfo(tt);
            List<GenericListItem> items = new ArrayList<GenericListItem>(1);
            items.add(item);
            sectionInfo.setItemLists(Arrays.asList(items));

            sectionInfos.add(sectionInfo);
            tt = params.getParentSection();
            if (tt != null) {
                // Only the clone is renamed; the object returned by getParentSection is not the
                // one passed to SectionInfo.
                tt = tt.clone();
                tt.setSectionNameEnglish("Notification");// set section enghead to "Notification"
                SectionInfo pi = new SectionInfo(tt);
                sectionInfos.add(pi);
            }
            int key = ObjectHandoffHolder.store(sectionInfos);
            final String sectionId = provenance;
            // Page 0 with the uid "Notification-01", which matches the uid of the synthetic
            // section above, so the first stored section is the one opened.
            Bundle bundle = BundleArgs.pageArgs(0, sectionId, "Notification-01");
            bundle.putString("video_source", "PushNotif");
            bundle = BundleArgs.withPubLang(bundle,
                    PublicationsManager.PubLang.withParent(params.getLanguage(), params.getLanguage().parent));

            bundle = BundleArgs.withSectionAd(bundle, buildHomeNavigation(params));
            // The ad section name comes straight from the slug, with no fallback for an empty
            // slug, unlike openUrl and openHaptikFragment.
            bundle.putBoolean("is_from_notification", true);
            bundle.putString("section_name_for_ads_webviews", params.getSectionSlug());
            bundle.putString("sectionNameEng", "Notification");
            FragmentContentActivity.start(activity, bundle, "news_detail_content", key);
            activity.finish();
        } catch (Exception e) {
            CrashReporter.getInstance(activity).logError("SharedDeepLink", e.getMessage(), e);
            activity.finish();
        }
    }

    /**
     * Type 11 opens the selritia fragment using the share arguments built from provenance and the
     * section id, plus the Home ad target.
     */
    private void openSelriTia(BaseActivity activity, ArticleParams params, String provenance) {
        Bundle bundle = BundleArgs.sectionShareArgs(provenance, params.getSectionId(), null);
        bundle = BundleArgs.withPubLang(bundle, params.getLanguage());
        bundle = BundleArgs.withSectionAd(bundle, buildHomeNavigation(params));
        FragmentContentActivity.start(activity, bundle, "selritia", 0);
        activity.finish();
    }

    @Override
    public void onDataLoaded(Context context, int type, ArticleParams params, String provenance) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            switch (type) {
                case 0:
                    finishIfDeeplinkActivity(activity);
                    break;
                case 2:
                case 5:
                case 9:
                    openSectionByCode(activity, params, provenance, type);
                    break;
                case 3:
                    openUrl(activity, params, provenance);
                    break;
                case 4:
                    openPublicationSection(activity, params, provenance);
                    break;
                case 6:
                case 8:
                    openSectionForFlag(activity, params, provenance);
                    break;
                case 7:
                    openSectionType7(activity, params, provenance);
                    break;
                case 11:
                    openSelriTia(activity, params, provenance);
                    break;
                case 42:
                    openGaanaWeb(activity, params, provenance);
                    break;
                case 102:
                    openNotificationCenter(activity, params);
                    break;
                case 103:
                    openSettingsScreen(activity, params);
                    break;
                case 104:
                    openBookmarks(activity, params);
                    break;
                case 105:
                    shareApp(activity);
                    break;
                case 106:
                    openManageNotifications(activity, params);
                    break;
                case 107:
                    openLanguageSelection(activity, params);
                    break;
                case 108:
                    openPublicationSelection(activity, params);
                    break;
                case 111:
                    openLiveTvItem(activity, params);
                    break;
                case 112:
                    shareContent(activity, params);
                    break;
                case 113:
                    openStickyNews(activity, params);
                    break;
                case 115:
                    openVideoListing(activity, params, provenance);
                    break;
                case 116:
                    openHaptikFragment(activity, params);
                    break;
                case 122:
                    openGmvFragment(activity, params);
                    break;
                case 123:
                case 124:
                case 125:
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                case 131:
                case 132:
                case 133:
                case 134:
                    // Types 123 to 134 only close the activity, but they still report the click
                    // below.
                    activity.finish();
                    break;
                case 135:
                    openChromeUrl(activity, params);
                    break;
                case 136:
                    shareWithLanguage(activity);
                    break;
                case 138:
                    showPopup(activity, params);
                    return;
                default:
                    // unknown types skip the publication callback below
                    activity.finish();
                    return;
            }
            // The click is reported only when both params and its publication exist. For type 113
            // this happens right after the request is submitted, whether or not the fetch later
            // succeeds.
            if (params != null && params.getPublication() != null) {
                params.getPublication().notifyClicked();
            }
        }
    }

    /**
     * Type 122 sets the id and sub-template only when both the share text and the publication name
     * are non-empty. When isReady is true, it tracks an entry event and the screen path becomes
     * "Home/Notification"; otherwise it is plain "Home".
     */
    private void openGmvFragment(BaseActivity activity, ArticleParams params) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(params.getShareText()) && !TextUtils.isEmpty(params.getPublicationName())) {
            bundle.putString("gvm_id", params.getPublicationName());
            bundle.putString("gvm_sub_template", params.getShareText());
            bundle.putBoolean("from_deeplink", true);
        }

        String refrain = "";
        if (params.isReady()) {
            AnalyticsEvents.trackFunnies(activity, params.getLanguage(), "Entry", "Push");
            refrain = "/Notification";
        }
        bundle.putString("screenPath", "Home" + refrain);
        BundleArgs.withPubLang(bundle, params.getLanguage());
        FragmentContentActivity.start(activity, bundle, "gmv_fragment", 0);
        activity.finish();
    }

    /**
     * Type 111 builds a live, autoplaying item with subtype 5 and opens it with provenance
     * "Notification", ignoring the provenance the switch received. The language fields follow the
     * same parent-first rule as createGenericItem.
     */
    private void openLiveTvItem(BaseActivity activity, ArticleParams params) {

        GenericListItem itemForNav = null;
        {
            PublicationsManager.PubLang language = params.getLanguage();
            String code;
            String shortName;
            int sourceId;
            if (language.parent != null) {
                code = String.valueOf(language.parent.languageId);
                shortName = language.parent.shortName;
                sourceId = language.parent.priority;
            } else {
                code = String.valueOf(language.languageId);
                shortName = language.shortName;
                sourceId = language.priority;
            }
            DorlaViaNewsListItem listItem = new DorlaViaNewsListItem(params.getUrls(), activity.getResources().getString(StringIds.sectionTitle));
            listItem.setTitle(params.getTitleText());
            listItem.setUid(params.getPublicationName());
            listItem.setType(5);
            listItem.setDeepLink(params.getAuthor());
            listItem.setLive(true);
            listItem.setProductId(sourceId);
            listItem.setCaption(code);
            // The channel URL is derived from the item URLs by UrlHelper with the key "t".
            String channelDetailUrl = UrlHelper.getBaseUrlFor(params.getUrls(), "t");
            listItem.setChannelUrl(channelDetailUrl);

            String publicationName = "Live TV";
            listItem.setPublicationName(publicationName);

            listItem.setPageName(shortName);
            listItem.setAutoPlay(true);
            listItem.setPlayable(true);
            listItem.resolveDefaultDeepLink();

            itemForNav = listItem;
        }
        openSectionWithItem(activity, params, "Notification", 5,
                itemForNav);

    }

    /**
     * Type 42 uses the screen path "NPAOS/Notification/Music/list" when coming from search, else
     * "NPAOS/Music/list". The ad section name falls back to "WebViewNotification" only when the
     * link came from search and the slug is empty.
     */
    private void openGaanaWeb(BaseActivity activity, ArticleParams params, String provenance) {

        Bundle src1Data = new Bundle();

        String refrain = "";
        if (params.isFromSearch()) {
            refrain = "/Notification";
        }
        String screenPath = params.getSectionSlug();
        if (params.isFromSearch() && TextUtils.isEmpty(screenPath)) {
            screenPath = "WebViewNotification";
        }
        src1Data.putString("screenPath", "NPAOS" + refrain + "/Music/list");
        src1Data.putString("sectionName", params.getUrlSuffix());
        src1Data.putString("section_name_for_ads_webviews", screenPath);
        FragmentContentActivity.start(activity, src1Data, "fragment_gaana_web", 0);
        activity.finish();
    }

    private void openChromeUrl(BaseActivity activity, ArticleParams params) {

        String url = params.getSectionId();
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = "https://" + url;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFromHome", true);
            bundle.putString("screenPath",
                    "Home/chrome/");
            bundle.putString("play_game_title", params.getUrlSuffix());
            DeeplinkLauncher.openChromeTabOrWebView(bundle, activity, url, "",
                    false, params.getLanguage());
            activity.finish();
        }
        activity.finish();
    }

    /**
     * Type 116 passes the URL suffix as the section name and the section id as the URL. The ad
     * section name falls back to "WebViewNotification" only when the link came from search and the
     * slug is empty.
     */
    private void openHaptikFragment(BaseActivity activity, ArticleParams params) {

        Bundle src1Data = new Bundle();

        final String sectionName = params.getUrlSuffix();
        final String url = params.getSectionId();
        String screenPath = params.getSectionSlug();
        if (params.isFromSearch() && TextUtils.isEmpty(screenPath)) {
            screenPath = "WebViewNotification";
        }
        src1Data.putString("sectionName", sectionName);
        src1Data.putString("section_name_for_ads_webviews", screenPath);
        src1Data.putString("sectionUrl", url);
        FragmentContentActivity.start(activity, src1Data, "fragment_haptik", 0);
        activity.finish();
    }

    /**
     * Type 103 opens the settings screen with the link's language and the Home ad target.
     */
    private void openSettingsScreen(BaseActivity activity, ArticleParams params) {
        Bundle bundle = new Bundle();
        bundle = BundleArgs.withPubLang(bundle, params.getLanguage());
        bundle = BundleArgs.withSectionAd(bundle, buildHomeNavigation(params));
        FragmentContentActivity.start(activity, bundle, "settings_parent", 0);
        activity.finish();
    }

    /**
     * Type 102 opens the notification center with the same language and ad arguments as the
     * settings screen.
     */
    private void openNotificationCenter(BaseActivity activity, ArticleParams params) {
        Bundle bundle = new Bundle();
        bundle = BundleArgs.withPubLang(bundle, params.getLanguage());
        bundle = BundleArgs.withSectionAd(bundle, buildHomeNavigation(params));
        FragmentContentActivity.start(activity, bundle, "notification_center", 0);
        activity.finish();
    }

    /**
     * Type 106 opens the notification management screen with the same language and ad arguments.
     */
    private void openManageNotifications(BaseActivity activity, ArticleParams params) {
        Bundle bundle = new Bundle();
        bundle = BundleArgs.withPubLang(bundle, params.getLanguage());
        bundle = BundleArgs.withSectionAd(bundle, buildHomeNavigation(params));
        FragmentContentActivity.start(activity, bundle, "manage_notification", 0);
        activity.finish();
    }

    /**
     * The language picker, as the home list's language banner prepares it: with the skin flag, a
     * new choice goes back to the home.
     */
    private void openLanguageSelection(BaseActivity activity, ArticleParams params) {
        Bundle bundle = BundleArgs.withPubLang(new Bundle(), params.getLanguage());
        bundle.putBoolean("skingPub", true);
        FragmentContentActivity.start(activity, bundle, "langSelect", 0);
        activity.finish();
    }

    /**
     * Type 108 opens publication selection with only the language; no ad target is attached.
     */
    private void openPublicationSelection(BaseActivity activity, ArticleParams params) {
        Bundle bundle = BundleArgs.withPubLang(new Bundle(), params.getLanguage());
        FragmentContentActivity.start(activity, bundle, "pubSelect", 0);
        activity.finish();
    }

    /**
     * Type 104 opens bookmarks with the link's language and the Home ad target.
     */
    private void openBookmarks(BaseActivity activity, ArticleParams params) {

        Bundle bundle = new Bundle();
        bundle = BundleArgs.withPubLang(bundle, params.getLanguage());
        bundle = BundleArgs.withSectionAd(bundle, buildHomeNavigation(params));
        FragmentContentActivity.start(activity, bundle, "bookmark", 0);
        activity.finish();
    }

    /**
     * Type 3 chooses how to open the section id as a URL from the offset: 1 uses a Custom Tab, 2
     * sends an ACTION_VIEW intent to another app, and any other value opens the in-app HTML page.
     * A launch failure in the first two branches is logged, and the activity closes in every
     * branch.
     */
    private void openUrl(BaseActivity activity, ArticleParams params, String provenance) {

        String url = params.getSectionId();
        if (params.getOffset() == 1) {
            try {
                CustomTabsIntent.Builder intent = new CustomTabsIntent.Builder();


                final int color = AppUtils.getColorCompat(activity, ColorIds.customTabToolbar);
                // The toolbar takes the app's custom-tab color, resolved through AppUtils.
                intent.setToolbarColor(color);

                intent.build().launchUrl(activity, Uri.parse(url));
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        } else if (params.getOffset() == 2) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                RemoteLogger.printException(e);
            }
        } else {
            // When isVisible is true, the URL is left without the frmapp parameter and the screen
            // path becomes "ScoreCard".
            boolean openNative = params.isVisible();
            if (!TextUtils.isEmpty(url) && !openNative) {
                url = AppUtils.appendFrmappParam(url);
            }

            Bundle bundle = new Bundle();
            if (openNative) {
                bundle.putString("screenPath", "ScoreCard");
            }
            // The action-bar title and the cricket flag are set only when a URL suffix exists, so
            // the cricket flag is missing rather than false when there is no title.
            if (!TextUtils.isEmpty(params.getUrlSuffix())) {
                bundle.putString("push_actionbar_title", params.getUrlSuffix());
                bundle.putBoolean("cricket_notification", openNative);
            }
            bundle.putBoolean("is_micro_app", params.isShowComments());
            // The screen path is the slug when there is one. Otherwise it is "WebViewNotification"
            // for links from search and the provenance string for all other links.
            String screenPath = params.getSectionSlug();
            if (TextUtils.isEmpty(screenPath)) {
                if (params.isFromSearch()) {
                    screenPath = "WebViewNotification";
                } else {
                    screenPath = provenance;
                }
            }

            DeeplinkLauncher.openHtmlPage(bundle, activity, url, provenance,
                    false, false, params.getLanguage(), screenPath);
        }
        activity.finish();
    }
}
