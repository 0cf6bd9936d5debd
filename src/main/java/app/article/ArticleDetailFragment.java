/*
 * Shows one article detail page as a recycler list and drives its toolbar menu: bookmarking,
 * sharing, a font-size popup, comments and text-to-speech. Subclasses supply the detail request,
 * the follow-header fragment, the font refresh and the menu state. The base class reads the launch
 * arguments in onCreate and builds the adapters, the ad request and the TTS hooks there. After
 * that it reacts to request success or failure, to visibility changes through setUserVisibleHint
 * and to scroll deltas that move the header and toolbar. Bookmark status is held in one flag that
 * is saved and restored with the instance state, set from the database query and flipped by
 * bookmark writes.
 */
package app.article;

import app.recycler2.CompositeAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.ads2.AdManager;
import app.ads2.AdTarget;
import analytics.AnalyticsEvents;
import app.database.DatabaseHelper;
import app.deeplink.DeeplinkData;
import app.ui.article.PhotoDetailFragment;
import app.ui.article.PhotoStoryFragment;
import app.ui.article.SpacerPagerAdapter;
import app.ui.article.PublicationFollowFragment;
import app.fragment.BundleArgs;
import app.home.ObjectHandoffHolder;
import ads.detail.ItemJsonUtils;
import app.analytics3.TranslationsCache;
import app.lifecycle.BaseComponent;
import app.lifecycle.Task;
import app.logging2.RemoteLogger;
import app.notify.FragmentHost;
import app.image.StringRequest;
import news.app.SharedCacheHolder;
import app.recycler.BaseRecyclerFragment;
import app.resources2.BoolRes;
import app.resources2.DrawableIds;
import resources.MenuIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import ripple.RippleShape;
import app.settings.FontSizeOptions;
import app.sms.SsoManager;
import app.lifecycle2.ActivityStateManager;
import app.prefs.PreferenceStore2;
import app.attribution.AnalyticsBridge;
import app.attribution.CrashReporter;
import app.embed.UrlHelper;
import app.feed.ActivityHelper;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.BookmarkValues;
import app.feed.CtnPersonalisedAbManager;
import app.feed.DmpAnalytics;
import app.feed.TextStyles;
import app.feed.TimeSpentTracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericDetailItem;
import com.ixvevel.np.data.model.common.GenericItem;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.PubListModel;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAIL;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAILITEM;
import com.ixvevel.np.data.model.news.detail.NEWSDETAIL;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORY;
import com.ixvevel.np.data.model.publication.APPITEM;
import com.ixvevel.np.shared.manager.AdMobController;
import com.ixvevel.np.shared.manager.BookmarkDBHelper;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.FeedLoader;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.LanguageManager;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.NativeUrlManager;
import com.ixvevel.np.shared.manager.PubListManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.detail.coverpage.CoverPageListAdapter;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;
import com.ixvevel.np.shared.ui.rippleEffect.ShapeRipple;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * Implements four callback roles. Preference changes re-apply the font size, TTS state callbacks
 * update the speaking flags, execute() rebuilds the toolbar once the TTS controller is ready, and
 * the fullscreen callback records the player state.
 */
public abstract class ArticleDetailFragment
        extends BaseRecyclerFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        TextToSpeechDataManager.TtsStateListener,
        Task, YouTubePlayer.OnFullscreenListener {

    protected String thumbnailUrl;
    /**
     * When true, bindViews and onRequestSuccess try to show the one-time "listen" hint, provided
     * the page is visible to the user.
     */
    protected boolean ttsAnimationEnabled;
    private GenericDetailItem detailItem;
    /**
     * Set after the first showTtsAnimation attempt that passes the displayed and availability
     * checks. This keeps the page-view counter from advancing more than once per fragment
     * instance.
     */
    private boolean ttsAnimationRequested;
    protected int sectionType;
    protected String screenViewParam;
    private boolean bookmarked;
    private ManagersHub publicationsManager;
    protected String moreNewsUrl;
    protected String newsItemPosition;
    protected String moreVideosUrl;
    /**
     * Taken in onCreate. It is the start point for loadDurationMs in onRequestSuccess and
     * onItemLoaded.
     */
    private long loadStartTime;
    protected boolean fromBookmark;
    private long loadDurationMs;
    private String sectionName;
    protected String fullScreenPath;
    private String sectionId;
    /**
     * Holds an error that handleLoadError did not handle. While it is non-null, onInflateMenu
     * skips the options menu, and setUserVisibleHint tries handling it again when the page becomes
     * visible.
     */
    private VolleyError loadError;
    private String detailId;
    /**
     * Makes the handled branch of handleLoadError run at most once per fragment instance.
     */
    private boolean loadErrorHandled;
    /**
     * Lets trackVisibility add the referer once per visible period. It is cleared when the page is
     * hidden.
     */
    private boolean screenTracked;
    public PubListModel pubList;
    protected String localCityInfo;
    /**
     * The header flags and headerOffset are read by updateScrollOffset and applyPubConfig to
     * decide whether the header moves with the content and whether the footer is shown.
     */
    public boolean headerSticky;
    public boolean headerPinned;
    public boolean headerVisible;
    /**
     * Running vertical offset of the header view. Each scroll delta is subtracted from it, and
     * applyHeaderOffset writes it to the view's Y.
     */
    public float headerOffset;
    private boolean fullscreen;
    protected TimeSpentTracker timeSpentTracker;
    private boolean userHidden;
    /**
     * Non-null only while the options popup is open, because the dismiss listener clears it.
     * refreshPopupIcon relies on this to update a popup that is already on screen.
     */
    private PopupWindow fontPopup;
    protected boolean adCodeAvailable;
    private String sectionNameEng;
    protected String templateName;
    private String abLabel;
    public PUBCONFIG pubConfig;
    private AdManager adManager;
    private String newsTitle;
    protected CoverPageListAdapter coverPageAdapter;
    protected CompositeAdapter compositeAdapter;
    protected AdTarget sectionAd;
    protected ViewPager pager;
    protected boolean fromSearch;
    protected String deeplinkUrl;
    protected PublicationsManager.PubLang pubLang;
    protected boolean fromHoroscope;
    protected String pubKey;
    private String subPublicationImage;
    /**
     * Set only when the page was opened from a bookmark and the publication has a parent.
     * isDetailHidden and openComments then use it in place of pubLang.
     */
    protected PublicationsManager.PubLang parentPubLang;
    private ArticleHost articleHost;
    private TextToSpeechDataManager ttsController;
    /**
     * ttsSpeaking follows the speech callbacks. ttsStarting is set from a tap until speech starts,
     * stops or resets. The menu tap uses both flags to choose between start and stop.
     */
    private boolean ttsSpeaking;
    protected String deeplinkArg;
    protected String domain;
    protected String webUrl;
    private boolean scrollMode;
    private boolean fromNotification;
    protected URLS urls;
    protected String sectionUrl;
    /**
     * Main-looper handler. The delayed visibility work, the deferred toolbar rebuilds and the
     * timed hiding of the TTS hint are all posted to it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guards trackScreenView so it sends once until onPause or a hide clears it.
     */
    private boolean readTracked = false;
    private int fontSize = 1;
    /**
     * Set once by startLoad. Menu inflation, read tracking and the handling of a stored load error
     * all check it.
     */
    private boolean loadStarted = false;
    private long trackedTime = 0L;
    /**
     * While true, the cover-page holder is not told to update video playback on scroll, so a video
     * does not resume over speech.
     */
    private boolean ttsStarting = false;
    /**
     * While the TTS hint is showing, the delayed visibility task does not notify the host. The
     * 6-second hide task clears the flag.
     */
    private boolean ttsAnimationShowing = false;
    private int fontIndex = -1;
    protected String videoEventLabel = "";
    /**
     * Disposed in onStop and when the page is hidden. With RxJava, anything added to a disposed
     * CompositeDisposable is disposed at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * First adapter in compositeAdapter. It is added before any subclass extras and before the
     * cover-page adapter.
     */
    protected SpacerPagerAdapter spacerAdapter = new SpacerPagerAdapter(ResourceIds.item_spacer);

    /**
     * Does nothing unless the fragment is attached, visible and has its views. The 300 ms delay
     * lets a swipe settle before the session is updated and the host is told the article is
     * showing.
     */
    private void scheduleDelayedLoad() {
        if (getActivity() == null || !getUserVisibleHint() || getHolder() == null)
            return;

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ManagersHub.getInstance(getActivity()).updateSession(getActivity());
                }

                // pauseCoverPage stops any cover video and always returns true, so the host always
                // receives true here. Exceptions from the host are printed and do not escape the
                // posted task.
                if (!ttsAnimationShowing
                        && articleHost != null) {
                    try {
                        articleHost.onArticleVisible(pauseCoverPage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 300L);
    }

    // Shown only from the third detail page view on
    private boolean shouldShowTtsAnimation(PreferenceStore2 prefs) {
        // The counter starts at 1 and is bumped on every call. The first and second calls see 1
        // and 2 and return false, and the third sees 3 and returns true.
        int pageView = prefs.getInt("detail_page_tts_animation_page_view", 1);
        prefs.putInt("detail_page_tts_animation_page_view", pageView + 1);
        return pageView > 2;
    }

    /**
     * Deletes the current item's bookmark row. On success it clears the flag, shows the localized
     * "removed" toast, refreshes both bookmark icons and logs the removal. On failure nothing
     * changes and no message is shown.
     */
    private void removeBookmark() {
        if (getActivity() == null || detailItem == null) return;

        BookmarkDBHelper handler = BookmarkDBHelper.getInstance(getActivity());
        PublicationsManager.PubLang lang = pubLang;
        String pubName = lang.code;
        PublicationsManager.PubLang parent = lang.parent;
        // The delete is keyed by the item UID plus the parent's publication key when there is a
        // parent, otherwise the own key.
        String name = parent != null ? parent.code : pubName;

        // The listener runs after the database work. It checks getActivity() because the fragment
        // may have been detached in the meantime.
        handler.deleteBookmark(detailItem.getUID(), name, new DatabaseHelper.DbTransaction.TransactionListener() {
            @Override
            public void onSuccess(DatabaseHelper.DbTransaction transaction, int id) {
                if (getActivity() != null) {
                    bookmarked = false;
                    int languageCode = getPrefs().getInt("displayLanguageCode", 1);
                    AppUtils.showToast(pubLang.langCode, getActivity(),
                            publicationsManager.getTranslationsById(languageCode).getBookmarkRemoved());
                    refreshPopupIcon();
                    AnalyticsEvents.trackBookmarkRemove(getActivity(), pubLang, "Tap",
                            getScreenTemplateName() + "/" + getDetailItem().getTitle());
                }
            }

            @Override
            public void onError(DatabaseHelper.DbTransaction transaction, Exception ex) {
            }
        });
    }

    /**
     * Points the shared TTS engine at this page's language once the engine is ready. It only does
     * this for a visible page with views, so the page on screen sets the language.
     */
    private void refreshTrackedLanguage() {
        if (getActivity() != null && getHolder() != null && getUserVisibleHint()) {
            if (ttsController != null) {
                ttsController.runWhenReady(new Task() {
                    @Override
                    public void execute() {
                        if (getHolder() == null) return;
                        String languageName = getLanguageLabel();
                        if (!TextUtils.isEmpty(languageName)) {
                            // Compares case-insensitively and writes only when the language
                            // differs or is unset, which avoids re-initialising the engine for the
                            // same language.
                            if (ttsController.getLanguage() == null || !languageName.equalsIgnoreCase(ttsController.getLanguage()))
                                ttsController.setLanguage(getActivity(), languageName);
                        }
                    }
                });
            }
        }
    }

    private void cancelScheduled() {
    }

    /**
     * Posted rather than run inline, so the toolbar is rebuilt after the current request callback
     * finishes. The holder check skips it if the views were destroyed in between.
     */
    private void postDeferredRefresh() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getHolder() == null) return;
                resetToolbarSetup(true);
            }
        });
    }

    /**
     * All preference reads and writes in this class go through the store created here from the
     * activity.
     */
    private PreferenceStore2 getPrefs() {
        return SharedCacheHolder.createTracker(getActivity());
    }

    /**
     * Reads launch arguments into fields. Without a bundle, every field keeps its default, and
     * only the bookmark flag is derived afterwards.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            adCodeAvailable = args.getBoolean("key_mast_adcode_available");
            moreNewsUrl = args.getString("moreNewsUrl");
            moreVideosUrl = args.getString("moreVideosUrl");
            fromBookmark = args.getBoolean("isFromBookmark");
            fromNotification = args.getBoolean("is_from_notification");
            sectionType = args.getInt("sectionType");
            sectionId = args.getString("sectionID");
            detailId = args.getString("detailID");
            sectionUrl = args.getString("sectionUrl");

            // The fragment title is the default when the bundle has no "newsTitle".
            newsTitle = args.getString("newsTitle", TextUtils.isEmpty(getFragmentTitle()) ? "" : getFragmentTitle().toString());
            // Any title containing the substring "null" anywhere is replaced with an empty string.
            if (newsTitle != null && newsTitle.contains("null")) newsTitle = "";

            sectionName = args.getString("sectionName");
            sectionNameEng = args.getString("sectionNameEng");
            thumbnailUrl = args.getString("thumbnailUrl");

            pubLang = BundleArgs.readPubLang(args);
            sectionAd = BundleArgs.readSectionAd(args);
            subPublicationImage = args.getString("sub_publication_image");
            fromHoroscope = args.getBoolean("is_from_horoscope_widget");

            deeplinkArg = args.getString("deeplink_url");
            webUrl = args.getString("web_url");
            videoEventLabel = args.getString("video_event_label");
            screenViewParam = args.getString("extra_screen_view_param");
            newsItemPosition = args.getString("news_item_position", "0");
            localCityInfo = args.getString("local_city_info");
            fromSearch = args.getBoolean("is_from_search");
        }

        // A page opened from the bookmark list starts out bookmarked. This block reads pubLang, so
        // that argument must be present when isFromBookmark is true.
        bookmarked = fromBookmark;
        if (bookmarked) {
            if (pubLang.parent != null) parentPubLang = pubLang.parent;
        }
    }

    /**
     * Returns unless the page is attached, visible, has views and loading has started. It sends
     * two events: a per-language one, such as "<language>.article.read.<section>.<sectionId>",
     * named after the parent's language when there is a parent, and the fixed "all.article.read".
     */
    private void trackArticleRead() {
        if (getActivity() == null || getHolder() == null || !getUserVisibleHint() || !loadStarted) return;

        if (pubLang != null) {
            PublicationsManager.PubLang pLang = pubLang;
            if (pLang.parent != null)
                pLang = pLang.parent;

            if (getActivity() != null) {
                AnalyticsBridge tracker = AnalyticsBridge.Companion
                        .getInstance(getActivity().getApplicationContext());
                if (tracker != null) {
                    tracker.trackEvent(AppUtils.getLanguageNameForCode(getActivity(), pLang.langCode)
                            + ".article.read." + sectionName + "." + sectionId);
                    tracker.trackEvent("all.article.read");
                }
            }
        }
    }

    /**
     * Extra data handed to the TTS reader. It carries the title, the item's footer as the image
     * URL and a starting index of 0.
     */
    private Bundle buildDetailBundle(GenericDetailItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getTitle().toString());
        bundle.putString("imageUrl", item.getFooter());
        bundle.putInt("currentIndex", 0);
        return bundle;
    }

    /**
     * Builds an event such as "bkm:<pub name>/<screen path>", with "/<genre>" appended for movie
     * items, and sends it on the "ua" channel. The send happens only when DmpAnalytics allows it.
     */
    private void sendUaEvent(String category) {
        String event = category + ":" + DmpAnalytics.getPubLangName(getActivity(), pubLang) + "/" + getScreenPath();
        String contentType = getContentType();
        if (!TextUtils.isEmpty(contentType)) {
            event = event + "/" + contentType;
        }

        DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", event);
    }

    // Fetches the bookmark url from the section feed before saving the bookmark
    private void loadArticleFromUrl() {
        // The response body is passed as a String to saveBookmark as the bookmark URL. On an error
        // no bookmark is written and no message is shown.
        StringRequest bookMarkRequest = new StringRequest(Request.Method.GET, sectionUrl, new VolleyResponse.ResponseListener() {
            @Override
            public void onResponse(VolleyResponse response, Object result) {
                saveBookmark((String) result);
            }
        }, new VolleyResponse.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        getRequestQueue().submit(bookMarkRequest);
    }

    /**
     * Without a parent the result is the own publication key. With parent "P" and own "C", an
     * "Across Publication" page stores "P,C" and any other page stores only "P".
     */
    private String bookmarkPubNames() {
        String pubNames = pubLang.code;

        // Across publications keep both the parent and the own publication
        if ("Across Publication".equalsIgnoreCase(pubLang.shortName)) {
            if (pubLang.parent != null) {
                pubNames = pubLang.parent.code + ","
                        + pubNames;
            }
        } else {
            if (pubLang.parent != null) pubNames = pubLang.parent.code;
        }
        return pubNames;
    }

    /**
     * While visible, adds the share URL as the analytics referer once. Going hidden re-arms it for
     * the next visible period.
     */
    private void trackVisibility() {
        if (getUserVisibleHint()) {
            if (getActivity() != null && !screenTracked) {
                screenTracked = true;
                AppUtils.addDmpReferer(getActivity(), getShareUrl());
            }
        } else {
            screenTracked = false;
        }
    }

    /**
     * Stores or updates the bookmark row built from the item UID, the URL, the section type, the
     * publication names, the section URL and the thumbnail. On success it sets the flag, shows the
     * localized toast, refreshes the icons and sends the "bkm" and bookmark analytics events.
     */
    private void saveBookmark(String bookmarkUrl) {
        if (getActivity() == null || !isAdded() || getDetailItem() == null) return;

        BookmarkDBHelper handler = BookmarkDBHelper.getInstance(getActivity());
        String pubNames = bookmarkPubNames();

        // Without publication names no row is written.
        if (TextUtils.isEmpty(pubNames)) return;

        handler.updateBookmark(BookmarkValues.buildBookmarkValues(detailItem.getUID(),
                bookmarkUrl, sectionType, pubNames, sectionUrl, thumbnailUrl), new DatabaseHelper.DbTransaction.TransactionListener() {
            @Override
            public void onSuccess(DatabaseHelper.DbTransaction transaction, int id) {

                if (getActivity() != null) {
                    bookmarked = true;
                    int languageCode = getPrefs().getInt("displayLanguageCode", 1);
                    AppUtils.showToast(languageCode, getActivity(),
                            publicationsManager.getTranslationsById(languageCode).getSuccessfullyBookmarked());
                    refreshPopupIcon();
                    sendUaEvent("bkm");

                    AnalyticsEvents.trackBookmark(getActivity(), pubLang, "Tap",
                            getScreenTemplateName() + "/" + getDetailItem().getTitle());
                }
            }

            @Override
            public void onError(DatabaseHelper.DbTransaction transaction, Exception ex) {
            }
        });
    }

    private String getLanguageLabel() {
        return AppUtils.getLanguageName(getActivity(), pubLang);
    }

    /**
     * Cached path "<screen path>/<template name>". It is computed in onCreate after the arguments
     * are read.
     */
    private void initScreenPath() {
        fullScreenPath = getScreenPath() + "/" + getScreenTemplateName();
    }

    /**
     * Writes the accumulated offset to the header view's Y. It needs a non-null holder, and it
     * does nothing when the layout has no header view.
     */
    private void applyHeaderOffset(float offset) {
        View header = getHolder().headerView;
        if (header != null) {
            headerOffset = offset;
            header.setY(offset);
        }
    }

    /**
     * Loads the parent publication's app list, used for the follow header. This happens only when
     * a resource flag allows it, the language section is enabled, the page was not opened from a
     * notification or the horoscope widget, and the publication has a parent. It is called from
     * several places, so a list that is already loaded is reused instead of being fetched again.
     */
    private void loadPubList() {
        if (getActivity() == null) return;
        if (getResources().getBoolean(BoolRes.pub_header_disabled)) return;
        boolean canLoadAppItems = AppUtils.isLangSectionEnabled(getActivity(), pubLang);
        if (canLoadAppItems
                && !fromNotification
                && !fromHoroscope
                && pubLang.parent != null) {

            if (pubList != null) {
                applyPubConfig();
                return;
            }

            publicationsManager.loadAppItems(pubLang.parent.langCode, new PubListManager.PubListCallback() {
                @Override
                public void onPubListResult(int baseLangCode, PubListModel model, VolleyError error) {
                    // The callback stores whatever model comes back, including null on error, and
                    // applies it. applyPubConfig then finds no app item and resets the header.
                    pubList = model;
                    applyPubConfig();
                }
            });
        }
    }

    /**
     * Opens the options popup with bookmark and font rows, labelled from the publication's
     * translations. It is placed at the top end, below the action bar. Any failure while building
     * it is printed and no popup is shown.
     */
    private void showFontPopup() {

        try {
            View popupView = View.inflate(getActivity(), ResourceIds.popup_article_options, null);
            ImageView bookmarkImage = popupView.findViewById(ViewIds.bookmark_icon);
            ImageView fontImage = popupView.findViewById(ViewIds.font_icon);

            LanguageFontTextView bookmarkText = popupView.findViewById(ViewIds.bookmark_label);
            LanguageFontTextView fontText = popupView.findViewById(ViewIds.font_label);
            RelativeLayout bookmarkRow = popupView.findViewById(ViewIds.bookmark_row);
            RelativeLayout fontRow = popupView.findViewById(ViewIds.font_row);

            bookmarkText.setText(publicationsManager.getTranslationsById(pubLang.langCode).getBookmarkText());
            fontText.setText(publicationsManager.getTranslationsById(pubLang.langCode).getFontSize());
            bookmarkImage.setImageResource(bookmarkIconRes(bookmarked));
            View anchor = getActivity().findViewById(ViewIds.menu_more);
            // The last argument makes the window focusable. Together with the empty background
            // drawable this lets an outside touch dismiss it.
            fontPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            fontPopup.setBackgroundDrawable(new ColorDrawable());
            fontPopup.setOutsideTouchable(true);
            fontPopup.setTouchable(true);
            fontPopup.setFocusable(true);
            // show popup below the action bar
            int actionBarHeight = 0;
            TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            actionBarHeight = (int) styledAttributes.getDimension(0, 0f);
            styledAttributes.recycle();
            // The Y offset is the theme's action bar height plus 30 pixels. With a 168 px action
            // bar the popup's top sits at 198 px.
            fontPopup.showAtLocation(anchor, Gravity.TOP | Gravity.END, 0, actionBarHeight + 30);
            fontPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    fontPopup = null;
                }
            });

            // Each row dismisses the popup first and then runs its action. The dismiss clears
            // fontPopup, so the bookmark callbacks do not touch a popup that is gone.
            bookmarkRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fontPopup != null)
                        fontPopup.dismiss();
                    handleOptionsAction();
                }
            });
            fontRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fontPopup != null)
                        fontPopup.dismiss();
                    showFontSizeDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the one-time "listen to this article" hint. It needs the TTS language view, the hint
     * not yet shown in any session, TTS being available for this page, and the counter in
     * shouldShowTtsAnimation allowing it.
     */
    private void showTtsAnimation() {
        if (getActivity() == null || getHolder() == null || getHolder().languageText == null) {
            return;
        }
        PreferenceStore2 prefs = getPrefs();
        boolean ttsDisplayed = prefs.getBoolean("detail_page_tts_animation_displayed", false);
        if (!ttsDisplayed && isTtsAvailable()) {
            if (!ttsAnimationRequested && shouldShowTtsAnimation(prefs)) {
                ttsAnimationShowing = true;
                PublicationsManager.PubLang lang = pubLang;
                int code = lang.langCode;
                // The hint text comes from the parent publication's language when there is one.
                if (lang.parent != null)
                    code = lang.parent.langCode;

                int finalCode = code;
                publicationsManager.loadTranslations(code, new LanguageManager.LanguageCallback() {
                    @Override
                    public void onLanguageLoaded(TranslationsCache translationsCache) {
                        if (getHolder() == null || getActivity() == null) return;
                        showTtsLanguage(finalCode);
                    }

                    // If the translations fail to load, the hint falls back to the user's display
                    // language code.
                    @Override
                    public void onLanguageFailed(int i, VolleyError volleyError) {
                        if (getHolder() == null || getActivity() == null) return;
                        int code = getPrefs().getInt("displayLanguageCode");
                        showTtsLanguage(code);
                    }
                });
            }
            // Set even when the counter refused, so later visibility changes on this instance
            // neither count again nor retry.
            ttsAnimationRequested = true;
        }
    }

    private int getTtsIconRes(boolean speaking) {
        return speaking ? DrawableIds.ic_tts_on : DrawableIds.ic_tts_off;
    }

    private void refreshState() {
    }

    /**
     * Starts reading the item aloud. Without an item it shows the localized TTS error toast and
     * clears ttsStarting. Otherwise it stops the cover video, shows the loading view and asks the
     * controller to read once ready, and it keeps the screen on until the stop or reset callbacks
     * turn that off.
     */
    private void startTts() {
        ttsStarting = true;

        resetCoverPage();

        if (detailItem == null) {
            int code = getPrefs().getInt("displayLanguageCode", 1);
            AppUtils.showToast(code, getActivity(),
                    publicationsManager.getTranslationsById(code).getTtsErrorToast());
            ttsStarting = false;
            return;
        }

        if (getHolder() != null) {
            getHolder().loadingContainer.setVisibility(View.VISIBLE);
        }

        ttsController.runWhenReady(new Task() {
            @Override
            public void execute() {
                TTSNotificationInteractor.getInstance(getActivity()).setSize(1);
                ttsController.startReading(getActivity(), detailItem, pubLang, ArticleDetailFragment.this, buildDetailBundle(detailItem));
            }
        });
        AppUtils.setKeepScreenOn(getActivity(), true);
    }

    /**
     * Cancels a pending or running read, hides the loading view if it is showing and lets the
     * screen turn off again. It does nothing when the fragment is detached.
     */
    private void stopTts() {
        if (getActivity() == null) return;
        ttsStarting = false;
        if (ttsController != null) {
            ttsController.stopIfRunning(getActivity());
        }
        if (getHolder() != null) {
            if (getHolder().loadingContainer != null
                    && getHolder().loadingContainer.getVisibility() == View.VISIBLE) {
                getHolder().loadingContainer.setVisibility(View.GONE);
            }
        }

        AppUtils.setKeepScreenOn(getActivity(), false);
    }

    private void resetCoverPage() {
        if (coverPageAdapter != null) {
            coverPageAdapter.stopVideo();
        }
    }

    /**
     * Fills the follow header from the parent publication's app item. This happens only when the
     * parent's short name differs from the page's own and is not empty.
     */
    private void applyPubConfig() {
        Set<String> selectedPubs = getPrefs().getStringSet("selectedPubs", Collections.<String>emptySet());
        PublicationFollowFragment trackingFragment = getTrackingInfo();

        if (pubLang.parent != null) {
            PublicationsManager.PubLang lang = pubLang.parent;
            String name = lang.shortName;
            if (!pubLang.shortName.equalsIgnoreCase(lang.shortName)
                    && !TextUtils.isEmpty(name)) {
                APPITEM appItem = AppUtils.findAppItem(lang, pubList);
                if (appItem != null) {
                    // The key is "<parent language code>:<app name>:<app key>", for example
                    // "3:Daily:dly". The follow state is whether the saved "selectedPubs" set
                    // contains the parent's short name.
                    pubKey = lang.langCode + ":" + appItem.getName() + ":" + appItem.getKey();
                    boolean followed = selectedPubs.contains(lang.shortName);
                    if (trackingFragment != null) {
                        trackingFragment.setPublicationInfo(lang, appItem.getName(), appItem.getIcon(), false);
                        GenericItem item = detailItem;
                        trackingFragment.setSubtitle(item != null ? item.getTag() : "");
                        trackingFragment.setFollowStatus(followed);

                        // The footer holds the follow header. It is shown or hidden here only when
                        // the header is both sticky and visible.
                        if (headerSticky && headerVisible) {
                            getHolder().footerContainer.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
            }

            // This branch is reached when no app item matched, when the names are equal or empty,
            // or when the tracking fragment is absent. It resets the header and hides the footer.
            if (trackingFragment != null) {
                trackingFragment.resetChanged();
                if (headerSticky && headerVisible) getHolder().footerContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter order is fixed: spacer, then subclass extras from initExtras, then the cover
     * page. The holder's grid span lookup is built from this composite, so the adapters must exist
     * before the views are created.
     */
    private void initAdapters() {
        compositeAdapter = new CompositeAdapter();
        compositeAdapter.appendAdapter(spacerAdapter);
        initExtras();
        coverPageAdapter = new CoverPageListAdapter(ResourceIds.item_cover_page, getSectionType());
        compositeAdapter.appendAdapter(coverPageAdapter);
        loadPubList();
    }

    // Fades the toolbar background in while the first item scrolls out
    private void updateToolbarBackground(View view) {
        // Works only once the toolbar has been laid out. A height of 0 means no layout yet, so
        // nothing is changed.
        if (getHolder() != null && getHolder().toolbar != null && getHolder().toolbar.getHeight() != 0) {
            Toolbar toolbar = getHolder().toolbar;
            float bottom = toolbar.getBottom();
            float y = toolbar.getY();
            int direction = -1;
            float percent = 100.0F;
            int color;
            if (!(y < 0.0F) && view != null && view.getHeight() != toolbar.getHeight() && !headerSticky) {
                // The fade range is the item's height minus the toolbar bottom. With a 600 px item
                // and a 100 px bottom the range is 500, so an item at Y -250 gives 50 percent.
                float range = view.getHeight() - bottom;
                percent = Math.min(-view.getY() * 100.0F / range, 100.0F);
                // Alpha runs from 68 at 0 percent to 255 at 100 percent. At 50 percent it is (int)
                // 93.5 + 68 = 161. A sticky header, a toolbar pushed above 0, a null view or an
                // item as tall as the toolbar all give solid white instead.
                color = Color.argb((int) (187.0F * percent / 100.0F) + 68, 255, 255, 255);
            } else {
                color = Color.WHITE;
            }
            toolbar.setBackgroundColor(color);
            toolbar.setTitleTextColor(Color.BLACK);
            Integer tag = (Integer) toolbar.getTag();
            if (tag == null) {
                tag = 0;
            }
            // The tag remembers which half of the fade the toolbar is in: 1 for past 50 percent,
            // -1 for before it. It is rewritten only when the side changes, and exactly 50 percent
            // leaves it as it was.
            if (percent < 50.0F && tag < 0 || percent > 50.0F && tag > 0 || percent == 50.0F) {
                return;
            }
            toolbar.setTag(Integer.valueOf(!(percent < 50.0F) ? 1 : direction));
        }
    }

    /**
     * Stops any playing cover video before the host is told the article is visible.
     */
    private boolean pauseCoverPage() {
        if (coverPageAdapter != null) {
            coverPageAdapter.stopVideo();
        }
        return true;
    }

    /**
     * TTS is offered only when the publication config enables it, the section type is 5, 7, 14 or
     * 15, and the engine supports the page's language name. Every other section type returns
     * false.
     */
    private boolean isTtsAvailable() {
        if (!publicationsManager.getPubConfig(pubLang).isTtsEnabled())
            return false;

        if (sectionType == 5
                || sectionType == 7
                || sectionType == 14
                || sectionType == 15) {
            return ttsController.isLanguageSupported(AppUtils.getLanguageName(getActivity(), pubLang));
        }
        return false;
    }

    private void showFontSizeDialog() {
        if (getDetailItem() == null) return;
        if (!isAdded()) return;

        SpannableString[] items = new SpannableString[3];
        PreferenceStore2 prefs = getPrefs();
        int languageCode = prefs.getInt("displayLanguageCode", 1);
        items[0] = TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslationsById(languageCode).getTextSizeSmall(), languageCode);
        items[1] = TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslationsById(languageCode).getTextSizeNormal(), languageCode);
        items[2] = TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslationsById(languageCode).getTextSizeLarge(), languageCode);

        int index = 1;
        int fontSize = prefs.getInt("fontSize", 1);
        // Maps the saved size 0, 1 or 2 to the checked row. Any other stored value leaves the
        // middle row checked.
        switch (fontSize) {
            case 0: {
                index = 0;
                break;
            }
            case 1: {
                index = 1;
                break;
            }
            case 2: {
                index = 2;
                break;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(TextStyles.buildTypefaceSpannable(getActivity(), publicationsManager.getTranslationsById(languageCode).
                getTextSizeDialogTitle(), languageCode));

        final Context context = getActivity();
        // A choice logs the size label, saves "fontSize" and closes the dialog. The saved value
        // reaches onSharedPreferenceChanged through the listener registered in bindViews, and that
        // listener calls refreshFontSize.
        builder.setSingleChoiceItems(items, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AnalyticsEvents.trackFontSizeChange(getActivity(), pubLang, "Select", FontSizeOptions.fontSizeLabels[which]);
                DmpAnalytics.sendEventIfAllowed(context, "ua", "FontSize:" + FontSizeOptions.fontSizeLabels[which]);
                getPrefs().putInt("fontSize", which);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Puts the hint text in the given language. The hint is shown only if the page is still
     * visible when this runs, and in that case it is marked as displayed so it never appears
     * again.
     */
    private void showTtsLanguage(int code) {

        if (getActivity() == null)
            return;

        PreferenceStore2 prefs = getPrefs();
        String text = publicationsManager.getTranslationsById(code).getTtsListenText();
        getHolder().languageText.setLanguage(code);
        getHolder().languageText.setText(text);
        if (getUserVisibleHint()) {
            getHolder().ttsContainer.setVisibility(View.VISIBLE);
            getHolder().ripple.setRippleShape(new RippleShape());
            prefs.putBoolean("detail_page_tts_animation_displayed", true);
            // After 6 seconds the hint is hidden and ttsAnimationShowing is cleared, so the
            // delayed visibility task may notify the host again.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ttsAnimationShowing = false;
                    if (getHolder() != null) {
                        getHolder().ttsContainer.setVisibility(View.GONE);
                    }
                }
            }, 6000L);
        }
    }

    private void refreshPopupIcon() {
        // The toolbar's bookmark icon is read from bookmarked when the menu is built.
        resetToolbarSetup(true);
        if (fontPopup != null && fontPopup.isShowing()) {
            ImageView bookmarkImage = fontPopup.getContentView().findViewById(ViewIds.bookmark_icon);
            if (bookmarkImage != null) {
                bookmarkImage.setImageResource(bookmarkIconRes(bookmarked));
            }
        }
    }

    /**
     * Caches the A/B label once the manager is ready. The label is kept only if the fragment is
     * still added.
     */
    private void loadLocalisedLabels() {
        CtnPersonalisedAbManager.getInstance(getActivity()).runWhenReady(new Task() {
            @Override
            public void execute() {
                if (isAdded() && getActivity() != null) {
                    abLabel = CtnPersonalisedAbManager.getInstance(getActivity()).getAbLabel();
                }
            }
        });
    }

    /**
     * Toggles the bookmark. An existing bookmark is removed. A page opened from the bookmark list
     * saves the deeplink URL it was given, and is skipped when that URL is empty. Any other page
     * fetches the section feed first and saves its response.
     */
    private void handleOptionsAction() {
        if (!bookmarked) {
            if (fromBookmark) {
                if (!TextUtils.isEmpty(deeplinkUrl))
                    saveBookmark(deeplinkUrl);
            } else
                loadArticleFromUrl();
        } else {
            removeBookmark();
        }
    }

    /**
     * Runs once per instance. It starts the delayed visibility work, syncs the TTS language and
     * loads the publication list, and it enables the menu and read tracking that depend on
     * loadStarted.
     */
    protected void startLoad() {
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        refreshState();
        scheduleDelayedLoad();
        refreshTrackedLanguage();
        loadPubList();
    }

    @Override
    protected void onInflateMenu(Menu menu, MenuInflater inflater) {
        super.onInflateMenu(menu, inflater);
        try {
            // A non-zero state from the subclass means the options menu is not built here.
            if (getToolbarMenuState() != 0) return;

            // Options are only shown once loading succeeded
            if (loadError != null || !loadStarted) return;

            inflater.inflate(MenuIds.article_detail, menu);

            // A bookmarked item shows the filled icon. Otherwise the menu's own icon is tinted
            // white.
            int bookmarkId = ViewIds.menu_bookmark;
            MenuItem item = menu.findItem(bookmarkId);
            if (item != null) {
                Drawable drawable = item.getIcon();
                boolean status = bookmarked;
                if (status) {
                    item.setIcon(bookmarkIconRes(status));
                } else {
                    AppUtils.tintDrawable(drawable, Color.argb(255, 255, 255, 255),
                            PorterDuff.Mode.SRC_IN);
                    item.setIcon(drawable);
                }
            }

            // Comments are removed when ads are off for the publication and also for horoscope
            // pages.
            if (isDetailHidden()) {
                menu.removeItem(ViewIds.menu_comments);
            }

            if (fromHoroscope) menu.removeItem(bookmarkId);

            // Movie sections lose both comments and bookmarking.
            if (ItemJsonUtils.isMovieType(sectionType)) {
                menu.removeItem(ViewIds.menu_comments);
                menu.removeItem(bookmarkId);
            }

            // findItem is used without a null check here, so the article_detail menu must contain
            // menu_tts whenever isTtsAvailable returns true.
            int ttsId = ViewIds.menu_tts;
            MenuItem ttsItem = menu.findItem(ttsId);
            if (isTtsAvailable()) {
                Drawable drawable = ttsItem.getIcon();
                boolean speaking = ttsSpeaking;
                if (speaking) {
                    ttsItem.setIcon(getTtsIconRes(speaking));
                } else {
                    AppUtils.tintDrawable(drawable, Color.argb(255, 255, 255, 255),
                            PorterDuff.Mode.SRC_IN);
                    ttsItem.setIcon(drawable);
                }
            } else {
                menu.removeItem(ttsId);
            }

            resetScrollOffset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries asynchronously whether the item is bookmarked for this publication, using the
     * parent's short name and language code when there is a parent. It then refreshes the icons on
     * the main thread, whatever the outcome.
     */
    public void checkBookmarkStatus(String bookmarkUid) {
        String pubNames = pubLang.shortName;
        int baseLangCode = pubLang.langCode;

        if (pubLang.parent != null) {
            pubNames = pubLang.parent.shortName;
            baseLangCode = pubLang.parent.langCode;
        }

        // Both values are quoted by sqlEscapeString. The LIKE "%name%" match also finds rows whose
        // app_name lists several publications, such as "P,C" when querying "P".
        String selectQuery = "SELECT * FROM bookmark_table" +
                " WHERE bookmark_uid_2 = " + DatabaseUtils.sqlEscapeString(String.valueOf(bookmarkUid)) +
                " AND app_name LIKE " + DatabaseUtils.sqlEscapeString("%" + pubNames + "%") + " COLLATE NOCASE" +
                " AND language_code=" + baseLangCode;

        BookmarkDBHelper.getInstance(getActivity()).queryAsync(1003,
                selectQuery, new DatabaseHelper.CursorCallback() {
                    @Override
                    public void onCursorLoaded(int id, Cursor cursor) {
                        // Only the result for request id 1003 with a cursor changes the flag. The
                        // cursor is always closed, even when reading it throws.
                        if (id == 1003 && cursor != null) {
                            try {
                                bookmarked = cursor.getCount() > 0;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } finally {
                                cursor.close();
                            }
                        }

                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshPopupIcon();
                            }
                        });
                    }
                });
    }

    protected void onBeforeResume() {
    }

    /**
     * Restores the flag written by saveState, before the base class restores its own state.
     */
    @Override
    protected void onRestoreState(Bundle state) {
        bookmarked = state.getBoolean("bookmarkStatus", false);
        super.onRestoreState(state);
    }

    /**
     * Runs the subclass request immediately when the A/B config is ready. Otherwise it waits until
     * the config is ready and skips the request if the fragment is no longer added by then.
     */
    protected void loadWhenConfigReady() {
        if (getActivity() == null) return;

        BaseComponent config = CtnPersonalisedAbManager.getInstance(getActivity());
        if (config.isReady()) {
            buildDetailRequest();
        } else {
            config.runWhenReady(new Task() {
                @Override
                public void execute() {
                    if (isAdded()) {
                        buildDetailRequest();
                    }
                }
            });
        }
    }

    protected void onPauseCleanup() {
    }

    protected void onPreparePause() {
    }

    protected void resetScrollOffset() {
        updateScrollOffset(0);
    }

    public int bookmarkIconRes(boolean bookmarked) {
        return bookmarked ? DrawableIds.ic_bookmarked : DrawableIds.ic_bookmark;
    }

    /**
     * Called with each vertical scroll delta and with 0 to re-apply positions. The header offset
     * is tracked in every case, but the toolbar and header are moved only in scroll mode with at
     * least one child laid out. Outside scroll mode only the toolbar background is reset.
     */
    protected void updateScrollOffset(int scrollY) {

        if (getHolder() != null && getHolder().getRecyclerView() != null) {

            headerOffset -= scrollY;

            if (isInScrollMode()) {

                RecyclerView recycler = getHolder().getRecyclerView();
                if (recycler.getLayoutManager().getChildCount() > 0) {

                    RecyclerView.LayoutManager llm = recycler.getLayoutManager();
                    View firstChild = llm.getChildAt(0);
                    RecyclerView.ViewHolder vh = recycler.getChildViewHolder(firstChild);

                    int headerHeight = getHolder().toolbar.getHeight();
                    int type = vh.getAdapterPosition();
                    // The pinned-header handling applies only when the first visible child is at
                    // adapter position 0 or 1 or is a cover-page holder.
                    if ((type == 0
                            || type == 1
                            || (vh instanceof CoverPageListAdapter.CoverPageViewHolder))
                            && headerPinned) {

                        // A sticky header at position 0 that is not a cover page just follows the
                        // accumulated offset.
                        if (type != 1 && headerSticky
                                && !(vh instanceof CoverPageListAdapter.CoverPageViewHolder)) {
                            applyHeaderOffset(headerOffset);
                        } else {
                            int count = coverPageAdapter.getItemCount();

                            if (vh instanceof CoverPageListAdapter.CoverPageViewHolder) {
                                int top = firstChild.getTop();
                                CoverPageListAdapter.CoverPageViewHolder cvh = (CoverPageListAdapter.CoverPageViewHolder) vh;
                                cvh.applyParallax(getHolder().headerView, headerOffset, top, headerHeight, scrollY, headerSticky);

                                if (!ttsStarting) {
                                    cvh.updateVideoPlayback(getUserVisibleHint(), firstChild.getTop());
                                }
                                int offset = firstChild.getBottom();

                                int headerTranslation = 0;
                                if (scrollY > 0 && count > 0) {
                                    // The toolbar slides up as the cover bottom rises above its
                                    // height. With a height of 100 and a bottom of 40 it becomes
                                    // -max(100 - 40, -100) = -60. With a bottom of 100 or more it
                                    // stays at 0, and it also stays at 0 when not scrolling down
                                    // or when the cover list is empty.
                                    headerTranslation = -Math.max(headerHeight - Math.min(offset, headerHeight), -headerHeight);
                                }
                                getHolder().toolbar.setY(headerTranslation);
                                updateToolbarBackground(count != 0 ? firstChild : null);
                            } else if (!headerSticky) {
                                if (scrollY > 0) {
                                    getHolder().toolbar.setY(-headerHeight);
                                    updateToolbarBackground(firstChild);
                                } else {
                                    getHolder().toolbar.setY(0);
                                    updateToolbarBackground(null);
                                }
                            } else {
                                applyHeaderOffset(headerOffset);
                            }
                        }
                    } else {
                        // Other first items hide the toolbar fully on a downward scroll and show
                        // it, solid white, on an upward or zero delta.
                        if (headerSticky) {
                            applyHeaderOffset(headerOffset);
                        }

                        if (scrollY > 0) {
                            getHolder().toolbar.setY(-headerHeight);
                            updateToolbarBackground(firstChild);
                        } else {
                            getHolder().toolbar.setY(0);
                            updateToolbarBackground(null);
                        }
                    }
                }
            } else {
                updateToolbarBackground(null);
            }
        }
    }

    /**
     * Sends one uncached, lowest-priority GET tracking request for the item. It needs the attached
     * activity, the URLs and a loaded item.
     */
    protected void sendTrackingRequest() {
        if (getActivity() == null || urls == null || detailItem == null) return;

        // Tracking flag from the publication config, or per parent publication
        boolean trackingEnabled = publicationsManager.getPubConfig(pubLang).isTrackingEnabled();

        PublicationsManager.PubLang resolvedPub = pubLang;
        String code = resolvedPub.shortName;
        // With a parent publication, the enable flag and the fallback values come from the
        // parent's short name, and the publication config flag is ignored.
        if (resolvedPub.parent != null) {
            code = resolvedPub.parent.shortName;
            trackingEnabled = NativeUrlManager.getInstance().isEnabled(code);
        }

        // The base URL and the code each fall back to NativeUrlManager values for the resolved
        // short name when the URL config leaves them empty. Without a base URL nothing is sent.
        String trackingBaseUrl = urls.trackingUrl();
        if (TextUtils.isEmpty(trackingBaseUrl)) {
            trackingBaseUrl = NativeUrlManager.getInstance().getAlias(code);
        }

        String trackingCodeUrl = urls.trackingCode();
        if (TextUtils.isEmpty(trackingCodeUrl)) {
            trackingCodeUrl = NativeUrlManager.getInstance().getUrlTemplate(code);
        }

        if (trackingEnabled) {
            if (!TextUtils.isEmpty(trackingBaseUrl)) {

                // The query carries the Android ID, the item title, the current time in
                // milliseconds, and the code as "c7" when there is one.
                Uri.Builder builder = Uri.parse(trackingBaseUrl).buildUpon();
                builder.appendQueryParameter("ns_alias", AppUtils.getAndroidId(getContext()));
                builder.appendQueryParameter("name", detailItem.getTitle().toString());
                builder.appendQueryParameter("ns__t", String.valueOf(System.currentTimeMillis()));
                if (!TextUtils.isEmpty(trackingCodeUrl))
                    builder.appendQueryParameter("c7", trackingCodeUrl);

                String final1TrackingBaseUrl = trackingBaseUrl;
                String final2TrackingCodeUrl = trackingCodeUrl;
                String resolvedPubName = code;
                Request<String> trackingRequest = new StringRequest(Request.Method.GET, String.valueOf(builder.build().toString()),
                        new VolleyResponse.ResponseListener() {
                            @Override
                            public void onResponse(VolleyResponse response, Object result) {
                                RemoteLogger.debug("BBC_DEBUG", "Tracking sent " + resolvedPubName + " " +
                                        final1TrackingBaseUrl + " " +
                                        final2TrackingCodeUrl);
                            }
                        }, new VolleyResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        RemoteLogger.debug("BBC_DEBUG", "Tracking failed " + resolvedPubName + " " +
                                final1TrackingBaseUrl + " " +
                                final2TrackingCodeUrl);
                    }
                });

                // Disable Cache
                trackingRequest.setShouldCache(false);
                trackingRequest.setCacheType(1);
                trackingRequest.setPriority(Request.Priority.LOWEST);

                // Send
                sendRequest(trackingRequest);
            }
        }
    }

    /**
     * Prefers the "web_url" argument, then the item's source URL, then its headline. Without an
     * item it returns the empty string.
     */
    protected String getShareUrl() {
        if (!TextUtils.isEmpty(webUrl)) return webUrl;

        return getDetailItem() == null ?
                "" : TextUtils.isEmpty(getDetailItem().getSourceUrl()) ? getDetailItem().getHeadline()
                : getDetailItem().getSourceUrl();
    }

    @Override
    public void saveState(Bundle state) {
        state.putBoolean("bookmarkStatus", bookmarked);
        super.saveState(state);
    }

    protected String getContentType() {
        if (detailItem != null && detailItem instanceof MOVIEDETAILITEM) {
            return ((MOVIEDETAILITEM) detailItem).getGenre();
        }

        return null;
    }

    public AdManager getAdManager() {
        return adManager;
    }

    protected void onUserHidden() {
    }

    /**
     * Photo story subclasses report "photoStory". Other pages use the screen-view argument when it
     * is set and "article" otherwise.
     */
    protected String getScreenTemplateName() {
        return this instanceof PhotoStoryFragment ? "photoStory"
                : !TextUtils.isEmpty(screenViewParam) ? screenViewParam : "article";
    }

    /**
     * The first error that arrives while the page is visible, attached and using a photo or news
     * layout is marked handled and clears the stored error. Any other error, including null,
     * replaces the stored error, which setUserVisibleHint passes back here on the next visible
     * swipe.
     */
    protected void handleLoadError(VolleyError error) {
        try {
            if (!loadErrorHandled && error != null && getUserVisibleHint()
                    && getActivity() != null && getHolder() != null && isPhotoOrNewsLayout()) {
                loadError = null;
                loadErrorHandled = true;
            } else {
                loadError = error;
            }
        } catch (Exception e) {
            CrashReporter.logException(getActivity(), e);
        }
    }

    @Override
    protected boolean shouldRetry(VolleyResponse response) {
        return false;
    }

    public String getAbLabel() {
        return abLabel;
    }

    protected String getAdCode() {
        return null;
    }

    /**
     * Sends the screen, search and language events, then the tracking request, once per visible
     * period. It needs a loaded item with a non-empty title.
     */
    protected void trackScreenView() {
        if (readTracked) {
            return;
        }
        if (getUserVisibleHint() && getActivity() != null && getHolder() != null && getDetailItem() != null
                && !TextUtils.isEmpty(getDetailItem().getTitle())) {
            String path = getScreenPath();
            if (!TextUtils.isEmpty(localCityInfo)) {
                path = path + "/CITYLOCAL=" + localCityInfo;
            }
            String templatePath = path + "/" + getScreenTemplateName();
            String contentType = getContentType();
            String pagePath = !TextUtils.isEmpty(contentType) ? path + "/" + contentType : path;
            PublicationsManager.PubLang lang = pubLang;
            int langCode = lang.parent != null ? lang.parent.langCode : lang.langCode;
            String languageName = AppUtils.getLanguageNameForCode(getActivity(), langCode);
            // Example: path "Home/Sports", template "article", title "T", UID "42" and position
            // "2" give "Home/Sports/article/T/42/Pos=2". The genre goes only into the search
            // event's path.
            String screenName = templatePath + "/" + getDetailItem().getTitle() + "/" + getDetailItem().getUID();
            String positionedName = !TextUtils.isEmpty(newsItemPosition) ? screenName + "/Pos=" + newsItemPosition : screenName;
            DmpAnalytics.sendScreenEventWithExtra(getActivity(), getScreenTemplate(), positionedName, pubLang, getSectionDisplayName());
            DmpAnalytics.sendSearchEventAsync(getActivity(), pubLang, pagePath, false, fromSearch);
            if (!TextUtils.isEmpty(languageName)) {
                DmpAnalytics.sendEventIfAllowed(getActivity(), fromSearch ? "srch" : "int", "lang:" + languageName);
            }
            readTracked = true;
            sendTrackingRequest();
        }
    }

    /**
     * Speech has begun, so the starting loader is hidden and the menu is rebuilt to show the "on"
     * icon.
     */
    @Override
    public void onSpeechStarted(String s) {
        ttsSpeaking = true;
        resetToolbarSetup(true);
        if (getHolder() != null) {
            getHolder().loadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean shouldShowErrorView(VolleyError error) {
        // The error view is only shown while no item is loaded
        return getDetailItem() == null;
    }

    protected String getSourceUrl() {
        if (getDetailItem() != null) {
            return getDetailItem().getSourceUrl();
        }
        return null;
    }

    protected void showErrorView() {
        if (getHolder() != null && getActivity() != null) {
            View errorView = getHolder().getErrorView();
            if (errorView != null) {
                String message = publicationsManager.getTranslationsById(pubLang.langCode).getToastSomethingWentWrong();
                LanguageFontTextView messageText = errorView.findViewById(ViewIds.error_message);
                messageText.setLanguage(pubLang.langCode);
                messageText.setText(message);
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public ArticleHolder getHolder() {
        return (ArticleHolder) super.getHolder();
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public GenericDetailItem getDetailItem() {
        return detailItem;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.detail_icon_primary;
    }

    public void setDetailItem(GenericDetailItem item) {
        detailItem = item;
    }

    protected String getLinkUrl() {
        if (getDetailItem() != null) {
            return getDetailItem().getHeadline();
        }
        return null;
    }

    public void setUrls(URLS urls) {
        this.urls = urls;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.thumbnailUrl = imageUrl;
    }

    /**
     * Also shows the title message for the publication's language and hands the holder's video
     * view to the cover-page adapter.
     */
    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle state) {
        super.bindViews(holder, state);
        // Registered here and unregistered in resetState, so font-size changes reach
        // onSharedPreferenceChanged only while views are bound.
        getPrefs().registerListener(this);
        ArticleHolder articleHolder = (ArticleHolder) holder;
        AppUtils.showFragmentMessage(this, newsTitle, pubLang.langCode);
        if (coverPageAdapter != null) {
            coverPageAdapter.setVideoView(articleHolder.videoView);
        }
        if (getUserVisibleHint() && ttsAnimationEnabled) {
            showTtsAnimation();
        }
    }

    public ManagersHub getPublicationsManager() {
        return publicationsManager;
    }

    @Override
    protected int getMoreIcon() {
        return DrawableIds.detail_icon_secondary;
    }

    /**
     * getArguments() must be non-null here. Example: screenPath "Home/News" with section "Sports"
     * gives "Home/News/Sports". Without a screenPath and with an empty name the result is just
     * "Home". Horoscope pages use the name "AstroWidget".
     */
    protected String getScreenPath() {
        String name = getSectionNameOrTitle();
        if (fromHoroscope) {
            name = "AstroWidget";
        }
        return !TextUtils.isEmpty(getArguments().getString("screenPath"))
                ? getArguments().getString("screenPath") + "/" + name
                : "Home" + (!TextUtils.isEmpty(name) ? "/" + name : "");
    }

    /**
     * Only when the first adapter is attached, a reset of the scroll offset is posted, so header
     * and toolbar positions are applied after the list lays out.
     */
    @Override
    public void attachAdapter(RequestRecyclerAdapter adapter) {
        if (getRecyclerAdapter() == null) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    resetScrollOffset();
                }
            });
        }
        super.attachAdapter(adapter);
    }

    /**
     * Maps the subclass to an analytics template. Photo story is checked before photo detail, and
     * any other subclass counts as an article show.
     */
    protected ScreenTemplate getScreenTemplate() {
        ScreenTemplate template = ScreenTemplate.ARTICLE_SHOW;
        if (this instanceof PhotoStoryFragment) {
            template = ScreenTemplate.PHOTO_STORY;
        } else if (this instanceof PhotoDetailFragment) {
            template = ScreenTemplate.PHOTO_SHOW;
        }
        return template;
    }

    /**
     * An empty or missing section id is reported as "Home-01".
     */
    public String getSectionId() {
        return TextUtils.isEmpty(sectionId) ? "Home-01" : sectionId;
    }

    protected void showContentUnavailable() {
        if (getHolder() != null && getActivity() != null) {
            View errorView = getHolder().getErrorView();
            if (errorView != null) {
                String message = publicationsManager.getTranslationsById(pubLang.langCode).getContentBlocked();
                LanguageFontTextView messageText = errorView.findViewById(ViewIds.error_message);
                Button retryButton = errorView.findViewById(ViewIds.retry_button);
                messageText.setLanguage(pubLang.langCode);
                messageText.setText(message);
                errorView.setVisibility(View.VISIBLE);
                if (retryButton != null) {
                    retryButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public String getSectionNameOrTitle() {
        return TextUtils.isEmpty(sectionName) ? newsTitle : sectionName;
    }

    protected boolean isOpenedDirectly() {
        return fromHoroscope || fromNotification || fromBookmark;
    }

    public String getSectionNameEng() {
        return sectionNameEng;
    }

    public String getSectionNameField() {
        return sectionName;
    }

    /**
     * Shows the error view only while no item is loaded. In every case it schedules a toolbar
     * rebuild and resets the toolbar background to solid white.
     */
    @Override
    protected void onRequestError(VolleyError error) {
        error.printStackTrace();

        super.onRequestError(error);
        if (shouldShowErrorView(error)) {
            showErrorView();
        }

        postDeferredRefresh();

        // Errors that arrive before startLoad go through handleLoadError, which may keep them for
        // the next time the page becomes visible.
        if (!loadStarted) {
            handleLoadError(error);
        }
        updateToolbarBackground(null);
    }

    public String getSectionDisplayName() {
        return TextUtils.isEmpty(sectionNameEng) ? sectionName : sectionNameEng;
    }

    /**
     * Records the load time for news, movie and photo-story results, then loads the publication
     * list, may show the TTS hint, schedules a toolbar rebuild and updates referer tracking.
     */
    @Override
    protected void onRequestSuccess(VolleyResponse response, Object result) {
        super.onRequestSuccess(response, result);

        if (result instanceof NEWSDETAIL || result instanceof MOVIEDETAIL || result instanceof PHOTOSTORY) {
            loadDurationMs = System.currentTimeMillis() - loadStartTime;
        }

        loadPubList();

        if (ttsAnimationEnabled && getUserVisibleHint()
                && getActivity() != null) {
            showTtsAnimation();
        }

        postDeferredRefresh();

        trackVisibility();
    }

    public int getSectionType() {
        return sectionType;
    }

    /**
     * The speech was reset, so both TTS flags are cleared, the menu icon is rebuilt and the screen
     * may turn off.
     */
    @Override
    public void onReset(String s) {
        ttsSpeaking = false;
        ttsStarting = false;
        resetToolbarSetup(true);
        AppUtils.setKeepScreenOn(getActivity(), false);
    }

    /**
     * On a stop the flags are cleared, the loader is hidden and the screen may turn off. The
     * localized TTS error toast is shown as well.
     */
    @Override
    public void onSpeechStopped(String s) {
        ttsSpeaking = false;
        ttsStarting = false;
        resetToolbarSetup(true);

        if (getHolder() != null) {
            getHolder().loadingContainer.setVisibility(View.GONE);
        }
        int code = getPrefs().getInt("displayLanguageCode", 1);
        AppUtils.showToast(code, getActivity(),
                publicationsManager.getTranslationsById(code).getTtsErrorToast());
        AppUtils.setKeepScreenOn(getActivity(), false);
    }

    protected String getTemplateNameDefault() {
        return "Template";
    }

    @Override
    protected boolean hasBackStack() {
        return FragmentHost.hasBackStack(this) || super.hasBackStack();
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getDetailId() {
        return detailId;
    }

    /**
     * Task callback from the TTS controller's runWhenReady registered in onCreate. The menu is
     * rebuilt so isTtsAvailable is evaluated with a ready engine.
     */
    @Override
    public void execute() {
        if (isAdded()) {
            resetToolbarSetup(true);
        }
    }

    protected boolean isBackHandled() {
        return false;
    }

    /**
     * True for horoscope pages and whenever ads are not to be shown. A bookmarked page with a
     * parent checks the parent publication for ads.
     */
    protected boolean isDetailHidden() {
        boolean runAdSet;
        runAdSet = fromBookmark && parentPubLang != null ?
                ItemJsonUtils.shouldShowAds(getActivity(), parentPubLang) :
                ItemJsonUtils.shouldShowAds(getActivity(), pubLang);
        runAdSet = !runAdSet;

        return fromHoroscope || runAdSet;
    }

    /**
     * Resets the ad request and, in scroll mode, feeds every vertical scroll delta into
     * updateScrollOffset.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adManager.reset();

        if (isInScrollMode()) {
            getHolder().getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateScrollOffset(dy);
                }
            });
        }

        try {
            // The parent fragment becomes the host only if it implements ArticleHost. A failed
            // cast is printed and leaves articleHost null, which scheduleDelayedLoad checks.
            articleHost = (ArticleHost) getParentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. The arguments must be read before pubLang is used by the ad request, the
     * adapters and the screen path, and publicationsManager must be set before initAdapters,
     * because loadPubList calls it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        timeSpentTracker = new TimeSpentTracker(getActivity(), "ArticleEmbed");
        loadStartTime = System.currentTimeMillis();

        // resolveDeeplink runs later and may replace pubLang and detailId. The ad request and the
        // adapters have already been created with the pubLang from the arguments by then.
        readArguments();

        publicationsManager = ManagersHub.getInstance(getActivity());
        adManager = ColombiaAdsManager.getInstance(getActivity()).createRequest(getActivity(), pubLang);

        initAdapters();

        PreferenceStore2 prefs = getPrefs();
        fontSize = prefs.getInt("fontSize", 1);
        prefs.putBoolean("dp_displayed_in_current_session", true);

        // runWhenReady(this) calls execute() once the engine is ready. The listener added at the
        // end delivers speech start, stop and reset callbacks until onDestroy removes it.
        ttsController = TextToSpeechDataManager.getInstance(getActivity());
        ttsController.runWhenReady(this);

        initScreenPath();

        resolveDeeplink();

        loadLocalisedLabels();

        ttsController.addListener(this);
    }

    /**
     * Removes the TTS listener and stops any reading before releasing the ad manager. After this,
     * getAdManager() returns null.
     */
    @Override
    public void onDestroy() {
        ttsController.removeListener((TextToSpeechDataManager.TtsStateListener) this);
        if (getActivity() != null) {
            ttsController.stopIfRunning(getActivity());
        }

        adManager.destroy();
        adManager = null;
        super.onDestroy();
    }

    /**
     * Dispatches the toolbar actions: up, bookmark toggle, share, the options popup, comments and
     * TTS. The base class still receives every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            getFragmentManager().popBackStack();
        } else if (itemId == ViewIds.menu_bookmark) {
            handleOptionsAction();
        } else if (itemId == ViewIds.menuShare) {
            getHolder().share();
        } else if (itemId == ViewIds.menu_more) {
            showFontPopup();
        } else if (itemId == ViewIds.menu_comments) {
            openComments();
        } else if (itemId == ViewIds.menu_tts) {
            String label;
            // A tap starts reading only when neither flag is set. Otherwise it is logged as off,
            // and stopTts is called only while still starting.
            if (!ttsSpeaking && !ttsStarting) {
                startTts();
                label = "TTS-ON-";
            } else {
                if (ttsStarting) {
                    stopTts();
                }
                label = "TTS-OFF-";
            }
            if (detailItem != null) {
                AnalyticsEvents.trackTtsArticleShow(getActivity(), pubLang, "Tap", label + sectionName + "-" + detailItem.getTitle());
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears readTracked so trackScreenView can send again later and stops any cover video before
     * the base class pauses.
     */
    @Override
    public void onPause() {
        onPreparePause();
        readTracked = false;
        onPauseCleanup();
        onUserHidden();

        if (coverPageAdapter != null) {
            coverPageAdapter.stopVideo();
        }
        cancelScheduled();

        super.onPause();
    }

    /**
     * Stops any cover video, enables ads only if the page is visible, re-applies positions and,
     * for a visible page with views, records the activity, offers an interstitial and requests a
     * refresh. It then sends the read events and syncs the TTS language.
     */
    @Override
    public void onResume() {
        if (coverPageAdapter != null) {
            coverPageAdapter.stopVideo();
        }

        super.onResume();
        if (adManager != null) {
            onBeforeResume();
            adManager.setReady(getUserVisibleHint());
        }

        resetScrollOffset();
        if (getUserVisibleHint() && getHolder() != null && getActivity() != null) {
            ActivityHelper.record(getActivity());
            InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(adManager, sectionNameEng);
            ActivityStateManager.getInstance(getActivity()).notifyRefresh();
        }
        refreshState();
        trackArticleRead();
        refreshTrackedLanguage();
    }

    /**
     * The new size is read into the field after the subclass refresh has run.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("fontSize")) {
            refreshFontSize();
            fontSize = sharedPreferences.getInt(key, 1);
        }
    }

    /**
     * Rebinds every item on restart, so views reflect changes made while stopped, such as a new
     * font size.
     */
    @Override
    public void onStart() {
        RequestRecyclerAdapter adapter = getRecyclerAdapter();
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
        super.onStart();
    }

    /**
     * getAdManager() is called without a null check here, so onStop relies on the ad manager
     * created in onCreate.
     */
    @Override
    public void onStop() {
        if (coverPageAdapter != null) {
            coverPageAdapter.stopVideo();
        }
        getAdManager().pause();
        AdManager manager = adManager;
        if (manager != null) {
            manager.setReady(false);
        }
        disposables.dispose();
        super.onStop();
    }

    public boolean isInScrollMode() {
        return this.scrollMode;
    }

    /**
     * Pager-driven visibility. Becoming visible enables ads, shows the TTS hint, sends read and
     * referer tracking and schedules the delayed work. Becoming hidden disables ads, clears
     * readTracked and stops TTS.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser)
            onUserHidden();
        super.setUserVisibleHint(isVisibleToUser);
        if (adManager != null) {
            onBeforeResume();
            adManager.setReady(isVisibleToUser);
        }

        // trackVisibility runs after the base hint is updated, because it reads
        // getUserVisibleHint().
        trackVisibility();
        if (isVisibleToUser) {
            if (ttsAnimationEnabled)
                showTtsAnimation();
            refreshState();
            trackArticleRead();
            scheduleDelayedLoad();
            refreshTrackedLanguage();
            userHidden = false;
        } else {
            cancelScheduled();
            readTracked = false;
            userHidden = true;
        }
        resetScrollOffset();

        if (getActivity() != null) {
            if (isVisibleToUser && getHolder() != null) {
                ActivityHelper.record(getActivity());
                InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(adManager, sectionNameEng);
                ActivityStateManager.getInstance(getActivity()).notifyRefresh();
                loadPubList();
                AppUsageTracker.incrementScreenViews(getActivity());
                VolleyError error = loadError;
                // A stored error with no load started means the page was swiped to while still
                // blank. The error is handled again and a "<pub>-BlankScreenSwipe" event is
                // logged.
                if (error != null && isVisibleToUser && !loadStarted) {
                    handleLoadError(error);
                    if (getActivity() != null) {
                        String pubName = PublicationsManager.PubLang.fromPreferences(getActivity()).shortName;
                        AnalyticsEvents.trackNamedEvent(getActivity(), pubLang, pubName + "-BlankScreenSwipe", "swipe", getSectionNameEng());
                    }
                }
            } else {
                stopTts();
                disposables.dispose();
                InterstitialManager.getInstance(getActivity()).showAlwaysInterstitial(adManager, sectionNameEng);
            }
        }
    }

    /**
     * Opens the comment page. It returns for a user who is not logged in, and it needs a loaded
     * item and an added fragment.
     */
    protected void openComments() {
        if (getActivity() != null && !SsoManager.getInstance(getActivity()).isLoggedIn()) {
            return;
        }
        if (getDetailItem() == null || !isAdded()) return;

        String itemDomain = getDetailItem().getMessage();

        // The "<msid>" placeholder in each feed template is replaced by the detail id, and the
        // base URL for the item's domain is prepended. For example, "/list?id=<msid>" with id "42"
        // becomes "<base>/list?id=42".
        String commentListUrl = urls.feedCommentList()
                .replace("<msid>", getDetailId());

        String commentsUrl = UrlHelper.getBaseUrlFor(urls, itemDomain) +
                commentListUrl;

        String commentCountUrl = urls.feedCommentCount()
                .replace("<msid>", getDetailId());
        String commentsCountUrl = UrlHelper.getBaseUrlFor(urls, getDetailItem().getMessage()) +
                commentCountUrl;

        Bundle args = BundleArgs.sectionDetailArgs(getDetailId(),
                commentsUrl,
                getDetailItem().getTitle().toString(),
                sectionType,
                commentsCountUrl,
                sectionUrl,
                getScreenPath());
        args.putString("screenPath", getScreenPath());

        Bundle afterPubLang =
                fromBookmark && parentPubLang != null ? BundleArgs.withPubLang(args, parentPubLang)
                        : BundleArgs.withPubLang(args, pubLang);

        afterPubLang.putString("content_type", getContentType());

        HashMap<String, String> customParams = new HashMap<>();
        customParams.put("acategory", getAdCode());
        String urlValue = getSourceUrl();
        customParams.put("aurl", !TextUtils.isEmpty(urlValue) ? urlValue : getLinkUrl());
        // The ad parameters travel by id through ObjectHandoffHolder rather than in the bundle,
        // and the comment activity receives that id.
        int id = ObjectHandoffHolder.store(customParams);

        FragmentContentActivity.start(getActivity(), afterPubLang, "commentpage", id);
    }

    @Override
    public boolean isNavigationLocked() {
        if (isBackHandled()) {
            return true;
        }
        return super.isNavigationLocked();
    }

    protected void onItemLoaded(GenericDetailItem item) {
        loadDurationMs = System.currentTimeMillis() - loadStartTime;
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    /**
     * Detaches the list adapter before the base reset, clears the ad response maps and unregisters
     * the preference listener added in bindViews.
     */
    @Override
    public void resetState() {
        cancelScheduled();
        pager = null;
        getHolder().getRecyclerView().setAdapter(null);
        super.resetState();
        if (getActivity() != null)
            AdMobController.getInstance(getActivity()).resetResponseMaps();
        getPrefs().unregisterListener(this);
    }

    protected void initExtras() {
    }

    /**
     * Parses the deeplink argument. When it names a publication and the language code can be read,
     * pubLang is rebuilt, with a parent when the sub-publication id parses to something other than
     * -1, and detailId and domain are taken from the link. Any exception shows the error view.
     */
    protected void resolveDeeplink() {
        if (!TextUtils.isEmpty(deeplinkArg)) {
            try {
                ((ManagerApplication) ComponentHolder.fromContext(getActivity())).getAppConfigManager();
                DeeplinkData deeplinkData = FeedLoader.parseFeedSource(getActivity(), deeplinkArg);
                if (deeplinkData != null) {

                    String parentPublicationName = deeplinkData.getSubPub();
                    PublicationsManager.PubLang parent = null;
                    if (!TextUtils.isEmpty(parentPublicationName)) {
                        int parentId = PublicationsManager.PubLang.parseId(parentPublicationName);
                        if (parentId != -1) {
                            parent = PublicationsManager.PubLang.create(parentId, parentPublicationName);
                        }
                    }
                    String pubName = deeplinkData.getPub();
                    if (!TextUtils.isEmpty(pubName)) {
                        int baseLangCode;
                        try {
                            baseLangCode = AppUtils.getLanguageCode(getActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                            baseLangCode = -1;
                        }

                        // A language code of -1, which is also the value used when the lookup
                        // throws, leaves pubLang, detailId and domain unchanged.
                        if (baseLangCode != -1) {
                            pubLang = parent != null ? PublicationsManager.PubLang.createWithParent(baseLangCode, pubName, parent)
                                    : PublicationsManager.PubLang.create(baseLangCode, pubName);

                            detailId = deeplinkData.getItemId();

                            domain = deeplinkData.getDomain();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showErrorView();
            }
        }
    }

    protected abstract Request<?> buildDetailRequest();

    protected abstract PublicationFollowFragment getTrackingInfo();

    protected abstract void refreshFontSize();

    public abstract boolean isPhotoOrNewsLayout();

    protected abstract int getToolbarMenuState();

    /**
     * Views of the detail layout. Most lookups may be null when a layout lacks that view, and the
     * code above checks the ones it uses optionally.
     */
    public class ArticleHolder extends BaseRecyclerFragment.BaseRecyclerHolder {

        public final View headerContainer;
        public final View contentContainer;
        public final View footerContainer;
        public final View headerView;
        public final FensterVideoView videoView;
        public Toolbar toolbar;
        public View loadingContainer;
        final ScrollListener scrollListener;
        public AppBarLayout appBarLayout;
        public ShapeRipple ripple;
        public LanguageFontTextView languageText;
        public LinearLayout ttsContainer;
        private final View errorView;

        protected ArticleHolder(View root, int viewType) {
            super(root, viewType);
            headerContainer = root.findViewById(ViewIds.header_container);
            contentContainer = root.findViewById(ViewIds.content_container);
            footerContainer = root.findViewById(ViewIds.footer_container);

            headerView = root.findViewById(ViewIds.header_view);
            videoView = root.findViewById(ViewIds.video_view);

            toolbar = root.findViewById(ViewIds.toolbar);
            if (toolbar != null) {
                // The title starts white. updateToolbarBackground switches it to black whenever it
                // repaints the background.
                toolbar.setTitleTextColor(Color.WHITE);
            }

            loadingContainer = root.findViewById(ViewIds.loading_container);

            scrollListener = new ScrollListener();
            appBarLayout = root.findViewById(ViewIds.app_bar);

            ripple = root.findViewById(ViewIds.ripple);
            languageText = root.findViewById(ViewIds.tts_language);
            ttsContainer = root.findViewById(ViewIds.tts_container);
            errorView = root.findViewById(ViewIds.error_view);
        }

        /** The error state's container; null when the layout has none. */
        public View getErrorView() {
            return errorView;
        }

        /**
         * Two-column vertical grid. Span sizes come from the composite adapter, which must already
         * exist when the holder is created.
         */
        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            GridLayoutManager glm = new GridLayoutManager(getRootView().getContext(), 2, GridLayoutManager.VERTICAL, false);
            glm.setSpanSizeLookup(compositeAdapter.createSpanSizeLookup(glm.getSpanCount()));
            return glm;
        }

        /**
         * Builds the share info from the item's title, URLs, publication and the WhatsApp-only
         * setting. It shares only when the item is loaded and the fragment is still added.
         */
        protected void share() {

            if (getDetailItem() == null) return;

            CharSequence title = getDetailItem().getTitle();
            boolean whatsAppOnly = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();
            FeedItemInfo.Builder ii = new FeedItemInfo.Builder()
                    .setTitle(title).setLink("a")
                    .setCategory(getSourceUrl())
                    .setDescription(getLinkUrl())
                    .setAuthor("ArticleShare-ArtShowFAB")
                    .setThumbnail(ArticleDetailFragment.this.getTemplateNameDefault() + title)
                    .setUid(sectionUrl)
                    .setPubLang(pubLang)
                    .setHasAds(whatsAppOnly)
                    .setSubtitle(sectionNameEng)
                    .setShareText(title.toString());

            if (isAdded())
                ShareUtils.shareAfterReset(getActivity(), ii, pubLang);
        }
    }

    static class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }
}
