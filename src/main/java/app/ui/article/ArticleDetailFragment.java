/*
 * Shows one article in a web view and adds bookmark, comment and share actions to its toolbar.
 * Item data arrives through bindDetailItem or bindListItem, which set uid, shareUrl, title4 and
 * metaJson. onCreate reads the arguments and, when a deeplink URL is set, replaces pubLang, uid
 * and dmCode with values parsed from it. onReadyToFetch asks ManagersHub for the publication feed,
 * and onPublicationReady keeps the first feed, rebuilds the toolbar and loads shareUrl. Bookmark
 * reads and writes go to the bookmark database asynchronously, each result posting a menu refresh,
 * while visibility changes and onResume drive analytics, read marking and interstitial calls.
 */
package app.ui.article;

import app.resources2.DrawableIds;
import app.resources2.MenuIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.resources5.ResourceHelper;
import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.ReadNewsCache;
import app.analytics3.TranslationsCache;
import app.ads2.AdManager;
import app.attribution.AnalyticsBridge;
import app.deeplink.DeeplinkData;
import app.database.DatabaseHelper;
import app.feed.ActivityHelper;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.BookmarkValues;
import app.feed.DmpAnalytics;
import app.embed.UrlHelper;
import app.recycler.BaseFragment;
import app.fragment.BaseAdFragment;
import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import app.lifecycle2.ActivityStateManager;
import app.notify.WebPageFragment;
import app.article.ArticleHost;
import app.sms.SsoManager;
import analytics.AnalyticsEvents;
import ads.detail.ItemJsonUtils;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.movie.MovieListItem;
import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.widget.PublicationPreviewWidget;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

public class ArticleDetailFragment extends WebPageFragment
        implements WebEventListener, PublicationsManager.PublicationListener {

    private String newsTitle;
    private String sectionName3;
    private String sectionId;
    private String thumbnailUrl;
    private String uid;
    private String shareUrl;
    private String deeplinkUrl;

    private boolean scoreCardFlag;
    private String dmCode;
    private boolean fromBookmark;
    private boolean fromHoroscopeWidget;

    /**
     * Set by bindDetailItem. When this and listItem are both null, onInflateMenu drops the
     * bookmark, comment and share items and bindViews skips the bookmark lookup.
     */
    private GenericDetailItem detailItem;
    private GenericListItem listItem;

    private ManagersHub feedManager;
    private MasterFeedCacheEntry masterFeed;
    /**
     * Bound to the main looper in the constructor, so database callbacks and the delayed parent
     * notification run their menu and host work on the UI thread.
     */
    private Handler handler;
    /**
     * Cached bookmark state. saveState writes it under "bookmarkStatus" and onRestoreState reads
     * it back. It picks the menu icon and decides whether toggleBookmark adds or removes.
     */
    private boolean bookmarked;
    private String newsItemPosition;

    private JSONObject metaJson;
    private ArticleHost parentListener;

    /**
     * Parent publication, set by readArguments only for articles opened from bookmarks whose
     * pubLang has a parent. When set, it replaces pubLang for feed loading, comments and the menu
     * feature checks.
     */
    private PublicationsManager.PubLang bookmarkLang;
    private CharSequence title4;
    private String mValue;
    private boolean fromNotification;
    /**
     * Ad request created in onCreate. It is passed to every interstitial call in onResume and
     * setUserVisibleHint.
     */
    private AdManager viewTrackerKey;
    private String sectionNameEng;

    public ArticleDetailFragment() {

        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Tells the host fragment that this article is visible, 300 ms after the call. The attached,
     * visible and holder checks run only when the runnable is posted. parentListener is checked
     * inside the runnable, so a parent that is not an ArticleHost only skips the call.
     */
    private void notifyParentDelayed() {
        if (getActivity() == null || !getUserVisibleHint() || getHolder() == null)
            return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                if (parentListener != null) {
                    try {

                        parentListener.onArticleVisible(true);
                    } catch (Exception ie) {
                        ie.printStackTrace();
                    }
                }
            }
        }, 300);
    }

    /**
     * For a sub-publication, the parent's short name and language id are matched. The query needs
     * an exact uid, an app_name containing the short name in any case, and an equal language_code.
     * Any matching row marks the article as bookmarked.
     */
    private void loadBookmarkStatus() {

        String shortName = pubLang.shortName;
        int languageId = pubLang.languageId;
        if (pubLang.parent != null) {
            shortName = pubLang.parent.shortName;
            languageId = pubLang.parent.languageId;
        }
        // quotes are doubled so the values cannot break out of the SQL literals
        String query = "SELECT * FROM bookmark_table WHERE bookmark_uid_2 = \"" + String.valueOf(uid).replace("\"", "\"\"")
                + "\" AND app_name LIKE '%" + String.valueOf(shortName).replace("'", "''")
                + "%' COLLATE NOCASE AND language_code=" + languageId;

        // Request code 1001 tags this query, so the callback updates state only for its own
        // result. The cursor is closed whether or not it was used.
        BookmarkDBHelper.getInstance(getActivity()).queryAsync(1001, query, new DatabaseHelper.CursorCallback() {
            @Override
            public void onCursorLoaded(int requestCode, Cursor cursor) {
                if (requestCode == 1001) {
                    if (cursor != null) {
                        int count = cursor.getCount();
                        bookmarked = count > 0;
                        postMenuRefresh();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

    private void releaseResources() {

    }

    private int getBookmarkIcon(boolean b) {
        if (b)
            return DrawableIds.bookmarkedIcon;
        return DrawableIds.bookmarkIcon;
    }

    private String getAdditionalPath() {
        return null;
    }


    /**
     * Joins the screenPath argument, or "Home", with the section name and an optional ScoreCard
     * suffix. Example: section "Sports" with scoreCardFlag set and no screenPath gives
     * "Home/Sports/ScoreCard". With screenPath "Top" it gives "Top/Sports/ScoreCard". getArguments
     * must be non-null here.
     */
    private String buildScreenPath() {
        String path;
        path = sectionName3;
        if (scoreCardFlag) {
            path += "/ScoreCard";
        }
        if (!TextUtils.isEmpty(getArguments().getString("screenPath"))) {
            path = getArguments().getString("screenPath") + "/" + path;
        } else {
            path = "Home" + "/" + path;
        }
        return path;
    }

    /**
     * Supplies the last segment of the article-read event, falling back to the fixed id "Photo-01"
     * when sectionId is empty.
     */
    private String getSectionIdOrDefault() {

        String section = "Photo-01";
        if (!TextUtils.isEmpty(sectionId)) {
            section = sectionId;
        }
        return section;
    }


    /**
     * Returns early when the activity is attached and SSO is disabled, or before
     * onPublicationReady has stored the feed. Both URL templates get uid in place of "<msid>" and
     * are prefixed with the base URL for dmCode. title4 must have been set by a bind call.
     */
    private void openComments() {
        if (getActivity() != null && !SsoManager.getInstance(getActivity()).isSsoEnabled()) return;
        if (masterFeed == null) return;
        MASTERFEED feed = masterFeed.getFeed();

        String comURL = feed.getUrls().feedCommentList().replace("<msid>", uid);
        comURL = UrlHelper.getBaseUrlFor(feed.getUrls(), dmCode) + comURL;

        String backURL = feed.getUrls().getCommentsBackUrl().replace("<msid>", uid);
        backURL = UrlHelper.getBaseUrlFor(feed.getUrls(), dmCode) + backURL;

        // Content type 7 for movie list items and 3 for everything else; the ad category below
        // makes the same split.
        int type = listItem instanceof MovieListItem ? 7 : 3;
        Bundle args = BundleArgs.sectionDetailArgs(uid, comURL, title4.toString(), type, backURL, comURL, buildScreenPath());
        args.putString("screenPath", buildScreenPath());
        // Uses the same publication choice as onReadyToFetch, so the comment page matches the feed
        // that was loaded.
        if (fromBookmark && bookmarkLang != null)
            args = BundleArgs.withPubLang(args, bookmarkLang);
        else
            args = BundleArgs.withPubLang(args, pubLang);
        args.putString("detail_url", "webview");
        HashMap<String, String> ad = new HashMap<String, String>();
        ad.put("acategory", listItem instanceof MovieListItem ? "movie review" : "news");
        ad.put("aurl", shareUrl);
        // The ad map travels to the started activity through ObjectHandoffHolder's integer id
        // instead of inside the Bundle.
        int handoffId = ObjectHandoffHolder.store(ad);
        FragmentContentActivity.start(getActivity(), args, "commentpage", handoffId);
    }

    private void markAsRead(boolean visible) {
        if (visible && !TextUtils.isEmpty(uid) && getActivity() != null) {
            ReadNewsCache.getInstance(getActivity()).markAsRead(uid);
        }
    }


    /**
     * If the holder is gone by the time the runnable runs, the toolbar is left as is.
     */
    private void postMenuRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getHolder() != null) {
                    resetToolbarSetup(true);
                }
            }
        });
    }

    private void toggleBookmark() {
        if (!bookmarked)
            addBookmark();
        else
            removeBookmark();
    }

    /**
     * Deletes by uid and by the publication code, using the parent's code for a sub-publication.
     * On error nothing changes, so bookmarked and the icon stay as they were.
     */
    private void removeBookmark() {
        BookmarkDBHelper helper = BookmarkDBHelper.getInstance(getActivity());
        String pub = pubLang.code;
        if (pubLang.parent != null)
            pub = pubLang.parent.code;
        helper.deleteBookmark(uid, pub, new DatabaseHelper.DbTransaction.TransactionListener() {
            @Override
            public void onSuccess(DatabaseHelper.DbTransaction source, int result) {
                bookmarked = false;
                // The toast text comes from the translations for the language code resolved from
                // the publication's language id.
                int language = AppUtils.getLanguageCodeOrDefault(getActivity(), pubLang.languageId);
                AppUtils.showToast(pubLang.languageId, getActivity(), feedManager.getTranslationsById(language).getBookmarkRemoved());
                postMenuRefresh();
                AnalyticsEvents.trackBookmarkRemove(getActivity(), pubLang, "Tap", "article/" + title4);
            }

            @Override
            public void onError(DatabaseHelper.DbTransaction source, Exception error) {

            }
        });
    }


    /**
     * Sends a per-language event, using the parent publication for a sub-publication, and an
     * aggregate "all.article.read". Example: section "Sports" with no sectionId gives "<language
     * name>.article.read.Sports.Photo-01". Nothing is sent unless the fragment is attached,
     * visible and bound.
     */
    private void trackArticleRead() {
        if (getActivity() == null || getHolder() == null || !getUserVisibleHint())
            return;
        PublicationsManager.PubLang lang = pubLang;
        if (lang == null) return;
        if (lang.parent != null)
            lang = lang.parent;
        FragmentActivity mContext = getActivity();
        if (mContext == null) return;
        AnalyticsBridge tracker = AnalyticsBridge.Companion.getInstance(mContext.getApplicationContext());
        if (tracker == null) return;
        String langName = AppUtils.getLanguageNameForCode(getActivity(), lang.languageId);
        tracker.trackEvent(langName + ".article.read." + sectionName3 + "." + getSectionIdOrDefault());
        tracker.trackEvent("all.article.read");
    }

    /**
     * Builds "<event>:<publication name>/<screen path>", for example "bkm:<name>/Home/Sports".
     * getAdditionalPath returns null, so no extra segment is appended.
     */
    private void sendUserActivity(String eventUA) {
        String urlPath = eventUA + ":" + DmpAnalytics.getPubLangName(getActivity(), pubLang) + "/" + buildScreenPath();
        String additional = getAdditionalPath();
        if (!TextUtils.isEmpty(additional)) {
            urlPath += "/" + additional;
        }
        DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", urlPath);

    }

    /**
     * Track screen view
     */
    private void trackScreenView() {
        // Called from both onResume and setUserVisibleHint. It only sends when visible, attached,
        // bound and titled.
        if (!getUserVisibleHint() || getActivity() == null || getHolder() == null || TextUtils.isEmpty(title4))
            return;
        // Example path: "Home/Sports/web/<title>/Pos = 3" when news_item_position is "3".
        String path = buildScreenPath();
        path += "/web/" + title4;
        if (!TextUtils.isEmpty(newsItemPosition)) {
            path += "/Pos = " + newsItemPosition;
        }
        DmpAnalytics.sendScreenEventWithExtra(getActivity(),
                ScreenTemplate.ARTICLE_SHOW, path, pubLang, getSectionNameForDisplay());

        String screenPath = buildScreenPath();
        DmpAnalytics.sendSearchEventAsync(getActivity(), pubLang, screenPath, false, false);
    }

    /**
     * adds Bookmark info into database.
     */
    private void addBookmark() {

        // For a sub-publication the stored code is "parent,child". The row comes from metaJson, so
        // a bind call must have run first. On success it updates bookmarked, shows a toast, sends
        // the "bkm" user-activity event, refreshes the menu and records analytics. On error
        // nothing changes.
        if (getActivity() == null || !isAdded())
            return;

        BookmarkDBHelper helper = BookmarkDBHelper.getInstance(getActivity());
        String pub = pubLang.code;
        if (pubLang.parent != null)
            pub = pubLang.parent.code + "," + pub;

        helper.updateBookmark(BookmarkValues.buildWebBookmarkValues(metaJson, pub, null,
                thumbnailUrl), new DatabaseHelper.DbTransaction.TransactionListener() {

            @Override
            public void onSuccess(DatabaseHelper.DbTransaction source, int result) {
                bookmarked = true;
                int language = AppUtils
                        .getLanguageCodeOrDefault(
                                getActivity(), pubLang.languageId);
                AppUtils.showToast(pubLang.languageId, getActivity(), feedManager.getTranslationsById(language).getSuccessfullyBookmarked());
                sendUserActivity("bkm");
                postMenuRefresh();
                AnalyticsEvents.trackBookmark(getActivity(), pubLang, "Tap", "article/" + title4);
            }

            @Override
            public void onError(DatabaseHelper.DbTransaction source, Exception error) {

            }
        });
    }

    /**
     * share article functionality
     */
    private void shareArticle() {
        // An empty title4 shares an empty title rather than failing.
        String title = "";
        if (!TextUtils.isEmpty(title4))
            title = title4.toString();

        // The share manager's single-app share flag also sets the item's ads flag.
        boolean isWhatsApp = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();
        PublicationsManager.PubLang pub = pubLang;
        FeedItemInfo.Builder feedItem = new FeedItemInfo.Builder()
                .setTitle(title).setCategory(shareUrl).setDescription(mValue)
                .setLink("a").setAuthor("ArticleShare-ArtShowFAB").setThumbnail("/web" + title)
                .setPubLang(pub).setHasAds(isWhatsApp).setSubtitle(sectionNameEng)
                .setSectionName(title);
        // Skipped when the fragment is detached, since the share needs the activity.
        if (isAdded())
            ShareUtils.shareAfterReset(getActivity(), feedItem, pub);
    }


    private void refreshFab() {

    }

    @Override
    public void onWebPageStarted(WebView view, String url, Bitmap favicon) {
        super.onWebPageStarted(view, url, favicon);
    }

    /**
     * Each icon is mutated before it is tinted white, so the shared drawable keeps its color
     * elsewhere. When bookmarked, the untinted bookmarked icon replaces the tinted one.
     */
    @Override
    protected void onInflateMenu(Menu menu, MenuInflater inflater) {
        super.onInflateMenu(menu, inflater);
        inflater.inflate(MenuIds.articleMenu, menu);
        MenuItem bookmarkItem = menu.findItem(ViewIds.bookmarkItem);
        Drawable bmDrawable = bookmarkItem.getIcon();
        AppUtils.tintDrawable(bmDrawable.mutate(), Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN);
        if (bookmarked)
            bookmarkItem.setIcon(getBookmarkIcon(bookmarked));
        else
            bookmarkItem.setIcon(bmDrawable);

        MenuItem commentItem = menu.findItem(ViewIds.commentItem);
        Drawable commentDrawable = commentItem.getIcon();
        AppUtils.tintDrawable(commentDrawable.mutate(), Color.argb(255, 255, 255, 255), PorterDuff.Mode.SRC_IN);
        commentItem.setIcon(commentDrawable);

        MenuItem shareItem = menu.findItem(ViewIds.shareItem);
        if (WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare()) {
            int resId = WhatsAppShareManager.getInstance(getActivity()).getShareIconResId();
            shareItem.setIcon(ResourceHelper.getDrawable(getActivity(), resId));
        }

        // Without a bound item, or for deeplinked articles, all three actions go. Later removals
        // of an already removed id do nothing.
        if ((detailItem == null && listItem == null) || !TextUtils.isEmpty(deeplinkUrl)) {
            menu.removeItem(ViewIds.bookmarkItem);
            menu.removeItem(ViewIds.commentItem);
            menu.removeItem(ViewIds.shareItem);
        }


        // Comments need a plain item id. A uid starting with "http" is a URL, as
        // onPublicationReady also assumes.
        if (TextUtils.isEmpty(uid) || uid.startsWith("http") || !TextUtils.isEmpty(deeplinkUrl))
            menu.removeItem(ViewIds.commentItem);


        // The bookmark parent publication, when present, decides whether comments stay, matching
        // the publication used for loading.
        PublicationsManager.PubLang lang = pubLang;
        if (fromBookmark && bookmarkLang != null)
            lang = bookmarkLang;
        if (!ItemJsonUtils.shouldShowAds(getActivity(), lang) || !TextUtils.isEmpty(deeplinkUrl))
            menu.removeItem(ViewIds.commentItem);

        lang = pubLang;
        if (fromBookmark && bookmarkLang != null)
            lang = bookmarkLang;
        // Share stays only when the feature check passes for the same publication and the article
        // is not deeplinked.
        if (!ItemJsonUtils.isFeatureEnabled(getActivity(), lang) || !TextUtils.isEmpty(deeplinkUrl)) {
            menu.removeItem(ViewIds.shareItem);
        }

    }


    @Override
    public void onPublicationReady(PublicationsManager.PubLang pub,
                                   MasterFeedCacheEntry feed,
                                   TranslationsCache translationsCache) {
        // Only the first feed is kept; later callbacks, and callbacks after detach, are ignored.
        if (masterFeed != null || getActivity() == null)
            return;
        masterFeed = feed;
        resetToolbarSetup(true);

        // For deeplinks, shareUrl is rebuilt here. A plain uid such as "12345" becomes the feed's
        // web header plus "12345", and a URL uid is used as is.
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            if (!TextUtils.isEmpty(uid) && !uid.startsWith("http")) {
                shareUrl = masterFeed.getFeed().getUrls().webHeader() + uid;
            } else {

                shareUrl = uid;
            }
        }

        // For non-deeplinked articles this is the headline or description set by the bind call.
        loadUrlInView(getHolder(), shareUrl);
    }

    /**
     * Requests the publication only until a feed is stored; the result comes back through
     * onPublicationReady.
     */
    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        if (masterFeed == null) {
            if (fromBookmark && bookmarkLang != null) {
                feedManager.loadPublication(bookmarkLang, this);
            } else {
                feedManager.loadPublication(pubLang, this);
            }
        }
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        // Defaults to false when the key was never saved.
        bookmarked = savedInstanceState.getBoolean("bookmarkStatus", false);
        super.onRestoreState(savedInstanceState);
    }

    /**
     * Runs at the end of onCreate, after readArguments, so parsed values win over the arguments.
     * pubLang, uid and dmCode change only when the deeplink names a publication, while
     * scoreCardFlag is set from any parsed deeplink.
     */
    protected void loadArticleFromDeeplink() {
        if (!TextUtils.isEmpty(deeplinkUrl)) {
            try {

                ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getAppConfigManager();
                DeeplinkData deepLink = FeedLoader.parseFeedSource(getActivity(), deeplinkUrl);
                if (deepLink != null) {
                    PublicationsManager.PubLang subPubLang = null;

                    if (!TextUtils.isEmpty(deepLink.getSubPub())) {
                        subPubLang = PublicationsManager.PubLang.fromKey(deepLink.getSubPub());
                    }
                    if (!TextUtils.isEmpty(deepLink.getPub())) {
                        // With a sub-publication key, pubLang is built from both keys, so it gets
                        // a parent and later lookups switch to that parent.
                        pubLang = subPubLang != null ? PublicationsManager.PubLang.fromKeyWithParent(deepLink.getPub(), subPubLang) : PublicationsManager.PubLang.fromKey(deepLink.getPub());
                        uid = deepLink.getItemId();
                        dmCode = deepLink.getDomain();
                    }

                    scoreCardFlag = deepLink.isCric();

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onWebPageError(WebView view, WebResourceRequest request, WebResourceError error) {


    }

    @Override
    public void saveState(Bundle outState) {
        // Read back by onRestoreState so the icon survives recreation without a new database
        // query.
        outState.putBoolean("bookmarkStatus", bookmarked);
        super.saveState(outState);
    }

    @Override
    protected WebViewHolder createHolder(View view) {
        // The holder also finds the toolbar and preview widget that bindViews and
        // setUserVisibleHint use.
        return new ArticleHeaderHolder(view, ViewIds.webView, ViewIds.progressView);
    }

    @Override
    public void onFeedAvailable(String url, MasterFeedCacheEntry feed) {

    }

    @Override
    public void onConfigLoaded(String url, TranslationsCache config) {

    }

    /**
     * pubLang must already be set when isFromBookmark is true, because its parent is read here.
     */
    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {

            // The sectionUrl argument becomes the base class's currentUrl.
            currentUrl = args.getString("sectionUrl");
            newsTitle = args.getString("newsTitle");
            thumbnailUrl = args.getString("thumbnailUrl");
            sectionName3 = args.getString("sectionName");
            sectionNameEng = args.getString("sectionNameEng");
            sectionId = args.getString("sectionID");
            fromBookmark = args.getBoolean("isFromBookmark");
            fromNotification = args.getBoolean("is_from_notification");
            fromHoroscopeWidget = args.getBoolean("is_from_horoscope_widget");
            deeplinkUrl = args.getString("deeplink_url");
            if (fromBookmark && pubLang.parent != null) {
                bookmarkLang = pubLang.parent;
            }
            newsItemPosition = args.getString("news_item_position");
        }
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }


    @Override
    public String getScreenName() {
        return null;
    }

    public String getSectionNameForDisplay() {

        // The English section name is used when present, otherwise the localized one.
        return TextUtils.isEmpty(sectionNameEng) ? sectionName3 : sectionNameEng;
    }

    @Override
    protected void bindViews(BaseAdFragment.AdPagerViewHolder h, Bundle savedInstanceState) {
        super.bindViews(h, savedInstanceState);

        ArticleHeaderHolder holder = (ArticleHeaderHolder) h;
        AppUtils.showFragmentMessage(this, newsTitle, pubLang.languageId);

        if (detailItem != null || listItem != null) {
            loadBookmarkStatus();
        }
        if (getUserVisibleHint())
            if (!TextUtils.isEmpty(uid)) {
                ReadNewsCache.getInstance(getActivity()).markAsRead(uid);
            }

        refreshFab();
        notifyParentDelayed();


        if (!fromBookmark && !fromNotification
                && !fromHoroscopeWidget)
            holder.previewWidget.bind(pubLang, "article", getRequestQueue());
        else
            ((ArticleHeaderHolder) getHolder()).previewWidget.setVisibility(View.GONE);
        holder.previewWidget.setSubHeading(detailItem != null ? detailItem.getTag() : "");
    }


    @Override
    protected int getLayoutRes() {
        return ResourceIds.articleDetailLayout;
    }

    @Override
    protected boolean goBackInWebView() {
        return false;
    }

    @Override
    public void onWebPageFinished(WebView view, String url) {
        super.onWebPageFinished(view, url);
    }

    /**
     * A parent that is not an ArticleHost throws ClassCastException, which is caught, leaving
     * parentListener null. A null parent casts to null.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            parentListener = (ArticleHost) getParentFragment();
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }


    /**
     * Order matters: arguments first, then managers and the ad request, then the deeplink values
     * that override the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        feedManager = ManagersHub.getInstance(getActivity());
        viewTrackerKey = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);
        loadArticleFromDeeplink();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops this fragment off the back stack. The other three ids run their actions and
        // still fall through to the superclass.
        int rid = item.getItemId();
        if (rid == android.R.id.home) {
            getFragmentManager().popBackStack();
        } else if (rid == ViewIds.bookmarkItem) {
            toggleBookmark();
        } else if (rid == ViewIds.commentItem) {
            openComments();
        } else if (rid == ViewIds.shareItem) {
            shareArticle();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        releaseResources();
        super.onPause();
    }

    /**
     * Analytics run before super.onResume. The interstitial runs after it and only when visible,
     * attached and bound.
     */
    @Override
    public void onResume() {

        trackScreenView();
        refreshFab();
        trackArticleRead();
        super.onResume();
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(viewTrackerKey, sectionName);
        }
    }

    /**
     * Driven by the pager. Screen tracking and read marking run on every change. The rest of the
     * visible branch needs a bound holder, and hiding also triggers the interstitial call.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        trackScreenView();
        markAsRead(isVisibleToUser);

        if (isVisibleToUser && getHolder() != null) {
            refreshFab();
            notifyParentDelayed();
            trackArticleRead();

            if ((!fromBookmark && !fromNotification
                    && !fromHoroscopeWidget))

                ((ArticleHeaderHolder) getHolder()).previewWidget.bind(pubLang, "article",
                        getRequestQueue());
            else
                ((ArticleHeaderHolder) getHolder()).previewWidget.setVisibility(View.GONE);


            String sectionId = "";
            if (getArguments() != null) {
                sectionId = getArguments().getString("sectionID");
            }
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ActivityHelper.onScreenVisible(activity);
                InterstitialManager.getInstance(activity).showAlwaysInterstitial(viewTrackerKey, sectionName);

                ActivityStateManager.getInstance(activity).notifyRefresh();
                // Screen views are counted only when the stored publication has a short name and
                // item JSON was bound.
                if (!TextUtils.isEmpty(PublicationsManager.PubLang.fromPreferences(activity).shortName)) {
                    if (metaJson != null) {
                        AppUsageTracker.incrementScreenViews(activity);
                    }
                }
            }
        } else if (!isVisibleToUser) {
            if (getActivity() != null)
                InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(viewTrackerKey, sectionName);
        }
    }


    @Override
    public void onPublicationError(String url, VolleyError error) {

    }


    @Override
    public void resetState() {
        releaseResources();
        super.resetState();
    }


    /**
     * The headline is used as shareUrl, the page that onPublicationReady loads. mValue comes from
     * the "m" key of the JSON built from the item.
     */
    public void bindDetailItem(GenericDetailItem item) {

        detailItem = item;
        shareUrl = item.getHeadline();
        title4 = item.getTitle();
        pageTitle = TextUtils.isEmpty(title4) ? "" : title4.toString();
        metaJson = ItemJsonUtils.toDetailJson(item);
        uid = item.getUID();
        mValue = metaJson.optString("m");
    }

    /**
     * The description becomes shareUrl, and the "dm" key of the item JSON becomes dmCode. A
     * non-empty deeplink removes the menu actions, and onPublicationReady then rebuilds shareUrl
     * from uid.
     */
    public void bindListItem(GenericListItem item) {

        listItem = item;
        metaJson = ItemJsonUtils.toListJson(item);
        dmCode = metaJson.optString("dm");
        shareUrl = item.getDescription();
        title4 = item.getTitle();
        pageTitle = TextUtils.isEmpty(title4) ? "" : title4.toString();
        uid = item.getUID();
        mValue = metaJson.optString("m");
        deeplinkUrl = item.getDeepLink();
    }


    /**
     * Extends the web view holder with the toolbar and the publication preview widget.
     */
    private class ArticleHeaderHolder extends WebPageFragment.WebViewHolder {
        public Toolbar toolbar6;
        private PublicationPreviewWidget previewWidget;

        public ArticleHeaderHolder(View itemView, int webViewId, int progressId) {
            super(itemView, webViewId, progressId);
            toolbar6 = (Toolbar) itemView.findViewById(ViewIds.toolbar);
            previewWidget = (PublicationPreviewWidget) itemView.findViewById(ViewIds.previewWidget);

        }
    }
}
