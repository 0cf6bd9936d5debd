/*
 * Hosts a ViewPager of news detail pages built from a list of sections, with one
 * DetailPagerAdapter per section appended to a NewsDetailPagerAdapter. Sections arrive through an
 * object handoff in onCreate, or after state loss from a gzip-serialized cache file that saveState
 * wrote; that file is read on a worker thread and the rest of the work is posted back to the main
 * handler. Each page selection drives swipe analytics, ad requests, the section title, the TTS
 * autoplay gate and the next-item strip published through the activity's article-show component.
 * bindViews creates the subscriptions and the TTS registration that resetState undoes, so the two
 * must run in that order. Preference keys track timing for the swipe coach mark, the top-dot hint
 * and the contact-permission prompt.
 */
package app.ui.article;

import analytics.AnalyticsEvents;
import analytics.TopDotAnimationState;

import ads.AdConfig2;
import app.ads2.AdTarget;

import app.article.ArticleHost;
import app.article.ui.PhotoGalleryFragment;

import app.articleshow.NextItemInformationStore;
import app.articleshow.TTSServiceImpl;

import app.prefs.PreferenceStore2;

import app.feed.AppUtils;
import permission.PermissionUtils;

import app.di.ArticleShowComponent;

import app.dialog.PermissionDialogs;

import app.embed.SerialHelper;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;

import app.fragment.BundleArgs;
import app.fragment.DetailAdFragment;

import app.home.ArticleShowComponentProvider;
import app.home.ObjectHandoffHolder;

import app.logging2.RemoteLogger;

import app.notify.WebPageFragment;

import app.store.PreferenceStoreProvider;

import app.recycler.PagerFragment;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import app.feed.AnalyticsParams;

import ui.pager.FragmentSequenceAdapter;

import app.feed.DmpAnalytics;
import com.fentatro.dorlavia.view.ViewUtils;

import app.video.detail.VideoDetailFragment;

import news.params.BottomNavRequestParams;

import permission.PermissionTracker;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.FontSizeChange;
import com.fentatro.dorlavia.entity.articleShow.FontSizeType;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformation;
import com.fentatro.dorlavia.entity.articleShow.NextItemInformationType;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.interactor.articleshow.bookmarks.BookmarkInteractorGateway;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.core.application.AppComponentManager;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.news.ImageData;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.data.model.news.VideoData;
import com.ixvevel.np.data.model.permissions.ContactPermissionModel;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.adMob.DFPAdViewPagerAdContainer;
import com.ixvevel.np.shared.fullscreenads.FullScreenAdManger;
import com.ixvevel.np.shared.manager.AdMobController;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.InterstitialManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PromptManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SharedApplication;
import com.ixvevel.np.shared.manager.TTSNotificationInteractor;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.ui.fragment.news.detail.CoachMarkNewsView;
import com.ixvevel.np.shared.ui.fragment.news.detail.DetailPagerAdapter;
import com.ixvevel.np.shared.ui.fragment.news.detail.NewsDetailPagerAdapter;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;
import com.ixvevel.np.shared.ui.indicator.AnimatingPagerIndicator;
import com.ixvevel.np.shared.ui.widget.bottomnav.BottomNavView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * This fragment hosts a {@link ViewPager} of news detail pages.
 */
public class DetailPageFragment<T extends DetailPageFragment.DetailViewHolder> extends DetailAdFragment<T> implements ViewPager.OnPageChangeListener, ArticleHost, AdPreferencesLoader.AdPreferencesListener,
        AnimatingPagerIndicator.AnimationListener, TextToSpeechDataManager.TtsStateListener, TTSNotificationInteractor.PlaybackListener {
    protected String localCityInfo;
    private String newsTitle;
    protected AdTarget analyticsSource;
    /**
     * Replaced by onAdapterChanged whenever the pager gets a new adapter, and created lazily in
     * getPagerAdapter; the swipe, title and next-item code all read pages through it.
     */
    private NewsDetailPagerAdapter pagerAdapter;
    protected boolean isFromSearch;
    /**
     * Pages are built from this list; it comes from the handoff in onCreate or from the cache file
     * on restore, and saveState writes it back out.
     */
    private List<SectionInfo> sections;
    protected int mltIndex;
    private boolean isDeeplinkFlash;
    private String sectionId;
    private String sectionAdCode;
    /**
     * Index of the selected page. It starts from the "pagePosition" argument, a saved
     * "pagerPosition" overrides it in onRestoreState, and onPageSelected updates it only after the
     * swipe checks have compared it with the new index.
     */
    private int currentPosition;
    /**
     * Set when shouldShowContactPermission returns true, so the dialog is offered at most once per
     * cycle; only the start of a new cycle clears it.
     */
    private boolean contactPermissionHandled;
    /**
     * True when the last onPageSelected moved to a different index; drag-swipe analytics fire only
     * while it is set, and the coach mark is not shown once it is true.
     */
    private boolean pageChanged;
    private PermissionTracker permissionHelper;
    private String adSectionName;
    private DetailsAd detailsAd;
    /**
     * Stays null until onAdsPrefsLoaded gets a non-null result, and updateAds does nothing before
     * then.
     */
    private ADSPREFS adsPrefs2;
    private BookmarkInteractorGateway bookmarkInteractor;
    /**
     * Obtained and registered in bindViews and unregistered in resetState; stop only acts when it
     * is set.
     */
    private TTSServiceImpl ttsPlayer;
    /**
     * Created in bindViews and disposed in resetState. Every observer from the
     * observe methods is added to it.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Latest value from the TTS autoplay observable; updateAutoPlay reads it on each page change.
     */
    private boolean autoPlayEnabled;
    /**
     * Alternating flag used by updateAutoPlay to let one page change through with autoplay on and
     * suppress the next.
     */
    private boolean nextAutoPlayHandled;
    /**
     * Set by onAnimationEnd; until then the indicator hint cannot be hidden and arrow moves do not
     * store the top-dot timestamp.
     */
    private boolean animationEnded;
    /**
     * Once true, the hint is neither started by the delayed runnable nor stopped again.
     */
    private boolean indicatorHintHidden;
    private int sectionType;
    protected boolean isFromBookmark;
    protected boolean isFromNotification;
    private String sectionName;
    private String detailId;
    private String sectionNameEng;
    protected boolean isFromHoroscopeWidget;
    protected String deeplinkUrl;
    protected String webUrl;
    protected String newsItemPosition;
    protected String videoEventLabel = "";

    /**
     * Maps the stored font setting to a FontSizeType: 0 gives SMALL, 2 gives LARGE, and any other
     * value, including the default 1 that bindViews reads, gives NORMAL. A non-null activity must
     * implement ArticleShowComponentProvider, because the choice is pushed on its font-size
     * subject; a null activity skips the push.
     */
    public static void applyFontSize(FragmentActivity activity, int fontSize) {
        FontSizeType type = FontSizeType.NORMAL;
        if (fontSize == 0) {
            type = FontSizeType.SMALL;
        } else if (fontSize == 2) {
            type = FontSizeType.LARGE;
        }
        if (activity != null) {
            ((ArticleShowComponentProvider) activity).getArticleShowComponent().getFontSizeChangeSubject()
                    .onNext(FontSizeChange.builder().setFontSizeType(type).build());
        }
    }

    /**
     * Clears the adapter's pager and indicator references; resetState calls it, and
     * attachPagerAdapter sets them again.
     */
    private void detachPagerAdapter() {
        pagerAdapter.setPagerViews(null, null);
    }

    /**
     * Builds and sends an ad request for one section from the ad's unit id, content URL and
     * fallback code. A null container does nothing. When both the unit id and the fallback code
     * are empty, the container is hidden and no request is made.
     */
    private void loadDetailAd(DetailsAd ad, DFPAdViewPagerAdContainer container, String section, PublicationsManager.PubLang lang) {
        if (container != null) {
            String adUnitId = ad.getDetailValue(section);
            String contentUrl = ad.getContentUrl(section);
            String fallbackAdCode = ad.getDetailLink(section);
            // A null language falls back to the fragment's pubLang, but only for the targeting
            // extras; setPubLangAndCtnSource still receives the raw argument.
            PublicationsManager.PubLang targetingLang = lang != null ? lang : pubLang;
            if (TextUtils.isEmpty(adUnitId) && TextUtils.isEmpty(fallbackAdCode)) {
                container.setVisibility(View.GONE);
            } else {
                // Each request gets a fresh random id from 0 up to Integer.MAX_VALUE - 1.
                container.setAdRequestID(new Random().nextInt(Integer.MAX_VALUE));
                container.setDfpAdRequest(new AdConfig2.Builder().setLabel(adUnitId).setPageSize(2)
                        .setStartIndex(2).setDescription(contentUrl).setUrl(fallbackAdCode)
                        .setExtras(AnalyticsParams.buildAnalyticsParams(targetingLang, getActivity(), section)).build());
                container.setRequestManager(getRequestQueue());
                container.setPubLangAndCtnSource(lang, section);
                container.requestAd();
            }
        }
    }

    /**
     * Reads the sections that {@link #saveSections(Context, String)} wrote to the cache directory.
     */
    private void restoreSections(Context context, String fileName) {
        FileInputStream inputStream = null;
        try {
            // The file name is the UUID that saveState stored under "newsDetailSections", so this
            // reads the file that saveSections wrote in the cache directory.
            File file = new File(context.getCacheDir(), fileName);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            // Copies the file in 1 KB chunks until read returns -1 at end of file, then
            // deserializes the whole byte array at once.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            // Each restored section gets resumeItems, the counterpart of pauseItems in
            // saveSections, before it is used.
            sections = (List<SectionInfo>) SerialHelper.gunzipDeserialize(outputStream.toByteArray());
            for (SectionInfo info : sections) {
                info.resumeItems();
            }
            // This method runs on the worker thread started in onActivityCreated, so adapter and
            // pager work is posted to the main handler.
            getMainHandler().post(() -> onSectionsRestored());
        } catch (Exception e) {
            getMainHandler().post(() -> onSectionsRestoreFailed());
            RemoteLogger.printException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    RemoteLogger.printException(e);
                }
            }
        }
    }

    /**
     * Chooses the ad for the current page: PhotoGalleryFragment uses the photo ad,
     * VideoDetailFragment the video ad, and every other page the article ad. Nothing happens until
     * the current fragment, the holder, the fragment's arguments and the ad prefs are all present.
     */
    private void updateAds(boolean trackScreen) {
        Fragment fragment = getCurrentFragment();
        DetailAdFragment.AdsViewHolder holder = (DetailAdFragment.AdsViewHolder) getHolder();
        if (fragment != null && holder != null && fragment.getArguments() != null && adsPrefs2 != null) {
            PublicationsManager.PubLang lang = BundleArgs.readPubLang(fragment.getArguments());
            DetailsAd ad = adsPrefs2.getArticleAd();
            String screenName;
            if (fragment instanceof PhotoGalleryFragment) {
                ad = adsPrefs2.getPhotoAd();
                screenName = "PhotoShow";
            } else if (fragment instanceof VideoDetailFragment) {
                ad = adsPrefs2.getMvideoAd();
                screenName = "VideoShow";
            } else {
                screenName = "ArticleShow";
            }
            String sectionNameForAds = fragment.getArguments().getString("sectionNameEng", null);
            // Web pages take adSectionName, which defaults to "webviewother"; every other page
            // passes its own "sectionNameEng" argument, which may be null.
            requestAd(lang, ad, holder, fragment instanceof WebPageFragment ? adSectionName : sectionNameForAds);
            // Only loadAdsForScreen passes true; page changes, resume and prefs loading request
            // ads without screen tracking.
            if (trackScreen) {
                trackAdScreen(screenName);
            }
        }
    }

    /**
     * Writes the current sections to a file in the cache directory so they survive state loss.
     */
    private void saveSections(Context context, String fileName) throws IOException {
        // Each non-null section gets pauseItems before the list is serialized. Exceptions are
        // logged here rather than passed to the caller.
        try {
            for (SectionInfo info : sections) {
                if (info != null) {
                    info.pauseItems();
                }
            }
            byte[] bytes = SerialHelper.serializeGzip((Serializable) sections);
            File file = new File(context.getCacheDir(), fileName);
            // A file that already has this name is deleted first, so the new bytes replace it
            // rather than being appended.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(bytes);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Preloading on the shared ad controller runs whenever an activity exists, even without an ad;
     * the container request runs only for a non-null ad, and the holder's container must be a
     * DFPAdViewPagerAdContainer.
     */
    private void requestAd(PublicationsManager.PubLang lang, DetailsAd ad, DetailAdFragment.AdsViewHolder holder, String section) {
        if (getActivity() != null) {
            AdMobController.getInstance(getActivity().getApplicationContext()).preloadAds();
        }
        if (ad != null) {
            loadDetailAd(ad, (DFPAdViewPagerAdContainer) holder.getAdContainer(), section, lang);
        }
    }

    private void trackAdScreen(String screenName) {}

    /**
     * Only a move of exactly one page counts as a swipe. From 4 to 5 or from 5 to 4 logs an event
     * for the page being left, while a jump from 2 to 5 logs nothing. It reads the old
     * currentPosition, so it must run before onPageSelected overwrites it.
     */
    private void trackSwipe(int position) {
        int previous = this.currentPosition;
        if (previous - position == 1 || position - previous == 1) {
            trackSwipeEvent(previous);
        }
    }

    /**
     * Logs only items of type 7 or 3, naming the event after the publication's short name with a
     * type-specific suffix. The label is the item's language name, and a negative position or a
     * null item logs nothing.
     */
    private void trackSwipeEvent(int position) {
        if (pageChanged && position >= 0) {
            GenericListItem item = (GenericListItem) pagerAdapter.getItemAtPosition(position);
            if (item != null) {
                String publicationName = pubLang.shortName;
                String label = getPublicationName(item);
                if (item.getType() == 7) {
                    AnalyticsEvents.trackEvent(getActivity(), pubLang, publicationName + "-MovieReviewSwipe", label, getAnalyticsScreenName());
                } else if (item.getType() == 3) {
                    AnalyticsEvents.trackEvent(getActivity(), pubLang, publicationName + "-HtmlSwipe", label, getAnalyticsScreenName());
                }
            }
        }
    }

    /**
     * Counterpart of trackSwipeEvent for arrow moves from observeNextItem: it adds an "-Arrow"
     * suffix and skips the pageChanged check, because it runs before the pager moves.
     */
    private void trackArrowSwipeEvent(int position) {
        if (position >= 0) {
            GenericListItem item = (GenericListItem) pagerAdapter.getItemAtPosition(position);
            if (item != null) {
                String publicationName = pubLang.shortName;
                String label = getPublicationName(item);
                if (item.getType() == 7) {
                    AnalyticsEvents.trackEvent(getActivity(), pubLang, publicationName + "-MovieReviewSwipe-Arrow", label, getAnalyticsScreenName());
                } else if (item.getType() == 3) {
                    AnalyticsEvents.trackEvent(getActivity(), pubLang, publicationName + "-HtmlSwipe-Arrow", label, getAnalyticsScreenName());
                }
            }
        }
    }

    /**
     * Loads the publication asynchronously. Only onPublicationReady acts, so if the publication
     * fails to load, the next-item strip keeps whatever it last showed.
     */
    private void loadNextItemInformation() {
        if (getActivity() != null) {
            ManagersHub.getInstance(getActivity()).loadPublication(pubLang, new PublicationsManager.PublicationListener() {
                @Override
                public void onPublicationReady(PublicationsManager.PubLang lang, MasterFeedCacheEntry masterFeed, TranslationsCache translations) {
                    publishNextItemInformation(masterFeed, translations);
                }

                @Override
                public void onConfigLoaded(String key, TranslationsCache translations) {}

                @Override
                public void onFeedAvailable(String key, MasterFeedCacheEntry masterFeed) {}

                @Override
                public void onPublicationError(String key, VolleyError error) {}
            });
        }
    }

    /**
     * With section info, the title is the display name set in the publication's language, or
     * sectionNameEng when that name is empty. Without section info, sectionNameEng is shown in the
     * default language; if that is empty too, the title stays unchanged.
     */
    private void updateSectionTitle(int position) {
        SectionInfo info = pagerAdapter.getSectionInfo(position);
        if (info != null && info.getSection() != null) {
            String displayName = getSectionDisplayName(info);
            String title = TextUtils.isEmpty(displayName) ? sectionNameEng : displayName;
            ((DetailViewHolder) getHolder()).sectionTitle.setLanguage(pubLang.languageId);
            ((DetailViewHolder) getHolder()).sectionTitle.setText(title);
        } else if (!TextUtils.isEmpty(sectionNameEng)) {
            ((DetailViewHolder) getHolder()).sectionTitle.setLanguage(AppUtils.getDefaultLanguageCode(getActivity()));
            ((DetailViewHolder) getHolder()).sectionTitle.setText(sectionNameEng);
        }
    }

    private void onPageChanged() {}

    /**
     * Registers GET_ACCOUNTS with the tracker and shows dialog 1001 in the publication language
     * stored in preferences. Either button stores the skip time and sets "permission_dialog_1001"
     * to false, which shouldShowContactPermission needs before it can start a new cycle. Only the
     * positive button asks for the runtime permission.
     */
    private void showContactPermissionDialog() {
        if (getActivity() == null && !isAdded()) {
            return;
        }
        List<String> permissions = new ArrayList<>();
        PreferenceStore2 prefs = getPreferences();
        permissions.add("android.permission.GET_ACCOUNTS");
        permissionHelper.registerPermission(getActivity(), "android.permission.GET_ACCOUNTS");
        PermissionDialogs.showPermissionDialogDefault(getActivity(), 1001, PublicationsManager.PubLang.fromPreferences(getActivity()), new PermissionDialogs.PermissionListener() {
            @Override
            public void onNegative() {
                if (DetailPageFragment.this.isAdded()) {
                    permissionHelper.trackPermissionClick(DetailPageFragment.this.getActivity(), "android.permission.GET_ACCOUNTS", "cancel");
                    saveDialogShown();
                }
            }

            @Override
            public void onPositive() {
                if (DetailPageFragment.this.isAdded()) {
                    permissionHelper.trackPermissionClick(DetailPageFragment.this.getActivity(), "android.permission.GET_ACCOUNTS", "ok");
                    // Request code 123 is the one onRequestPermissionsResult checks before sending
                    // the contact event.
                    DetailPageFragment.this.requestPermissions(permissions.toArray(new String[permissions.size()]), 123);
                    saveDialogShown();
                }
            }

            private void saveDialogShown() {
                if (DetailPageFragment.this.isAdded()) {
                    prefs.putLong("skip_contact_permission_date", System.currentTimeMillis());
                    prefs.putBoolean("permission_dialog_1001", false);
                }
            }
        });
    }

    /**
     * Gives the adapter the holder's pager and indicator; the holder must already exist.
     */
    private void attachPagerAdapter() {
        pagerAdapter.setPagerViews(((DetailViewHolder) getHolder()).pager, ((DetailViewHolder) getHolder()).pageIndicator);
    }

    /**
     * Shows the swipe coach mark at most once a day, tracked separately for flash deeplinks.
     */
    private void showSwipeCoachMark() {
        // Skipped once the user has changed page, so the hint only appears on the page the screen
        // opened with.
        if (getActivity() != null && getHolder() != null && !pageChanged) {
            PreferenceStore2 prefs = getPreferences();
            // This method reads the displayed flags but does not write them; repeats are limited
            // by the timestamps written below.
            boolean displayed = prefs.getBoolean("detail_page_swipe_animation_displayed", false);
            boolean displayedFlash = prefs.getBoolean("detail_page_swipe_animation_displayed_flash", false);
            List<SectionInfo> list = sections;
            // The first section needs more than one page; one whose itemLists is null counts as a
            // single page, so it never qualifies.
            if (list != null && list.size() >= 1 && getItemCount(sections.get(0)) > 1) {
                boolean flash = isDeeplinkFlash;
                if ((!flash && !displayed || flash && !displayedFlash) && isSwipeAnimationDue(prefs)) {
                    ((DetailViewHolder) getHolder()).coachMarkView.setVisibility(View.VISIBLE);
                    ((DetailViewHolder) getHolder()).coachMarkView.show();
                    if (isDeeplinkFlash) {
                        prefs.putLong("detail_page_swipe_animation_last_flash", System.currentTimeMillis());
                    } else {
                        prefs.putLong("detail_page_swipe_animation_last", System.currentTimeMillis());
                    }
                }
            }
        }
    }

    /**
     * Returns true at most once per cycle, and only when GET_ACCOUNTS is not granted and the
     * publication config has a contact-permission model. The model's day and swipe thresholds are
     * numeric strings, and parseInt throws on anything else; handleArticleVisible, the caller,
     * catches and logs that.
     */
    private boolean shouldShowContactPermission() {
        if (isAdded() && getActivity() != null && !PermissionUtils.hasPermission(getActivity(), "android.permission.GET_ACCOUNTS")) {
            ContactPermissionModel model = ManagersHub.getInstance(getActivity()).getPubConfig(pubLang).getContactPermissionModel();
            if (model != null) {
                PreferenceStore2 prefs = getPreferences();
                // A new cycle starts when the days since the last skip reach the threshold and the
                // previous dialog was dismissed, which left the flag false. Starting it sets the
                // flag true, resets the view count and clears contactPermissionHandled.
                if (getDaysSinceContactPermissionSkip() >= Integer.parseInt(model.getShowDialogAfterDays()) && !prefs.getBoolean("permission_dialog_1001", true)) {
                    prefs.putBoolean("permission_dialog_1001", true);
                    resetPageViewCount();
                    contactPermissionHandled = false;
                }
                // This day count is the stored "contact_permission_days", not the skip age used
                // above. Page views are counted only while it meets the threshold. With thresholds
                // of 3 days and 5 swipes and 4 stored days, the fifth counted view returns true.
                int days = getContactPermissionDays();
                int minDays = Integer.parseInt(model.getShowDialogAfterDays());
                int pageViews = days >= minDays ? incrementPageViewCount() : 0;
                int minPageViews = Integer.parseInt(model.getShowAfterPageSwipes());
                if (days >= minDays && pageViews >= minPageViews && !contactPermissionHandled) {
                    contactPermissionHandled = true;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stops the hint animation only after the indicator's intro has ended, and only once; later
     * calls do nothing.
     */
    private void hideIndicatorHint(DetailViewHolder holder) {
        if (getActivity() != null && holder != null && !indicatorHintHidden && animationEnded) {
            indicatorHintHidden = true;
            holder.pageIndicator.stopHintAnimation();
        }
    }

    /**
     * Runs on every page change. With autoplay on, the first change sets the flag and lets
     * autoplay proceed; the next change tells the gateway not to auto-play and clears the flag, so
     * the two alternate. With autoplay off, every change suppresses it.
     */
    private void updateAutoPlay() {
        if (autoPlayEnabled && !nextAutoPlayHandled) {
            nextAutoPlayHandled = true;
        } else {
            ((ArticleShowComponentProvider) getActivity()).getArticleShowComponent().getTTSAutoPlayGateway().doNotAutoPlayNext();
            nextAutoPlayHandled = false;
        }
    }

    /**
     * The check is posted to the main handler, so it runs after this callback returns. The
     * contact-permission dialog takes priority, and the general prompt is tried only when that
     * dialog is not due. Any exception, including a parse error from the config, is logged.
     */
    private void handleArticleVisible(boolean visible) {
        if (visible) {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (shouldShowContactPermission()) {
                            showContactPermissionDialog();
                        } else if (DetailPageFragment.this.getActivity() != null) {
                            PromptManager.getInstance(DetailPageFragment.this.getActivity()).showIfEligible(DetailPageFragment.this.getActivity());
                        }
                    } catch (Exception e) {
                        RemoteLogger.printException(e);
                    }
                }
            });
        }
    }

    /**
     * 86400000 ms is 24 hours. With no stored time the default of 0 makes the check pass, so a
     * first-time user sees the hint.
     */
    private boolean isSwipeAnimationDue(PreferenceStore2 prefs) {
        return System.currentTimeMillis() - (isDeeplinkFlash ? prefs.getLong("detail_page_swipe_animation_last_flash", 0L)
                : prefs.getLong("detail_page_swipe_animation_last", 0L)) > 86400000L;
    }

    /**
     * Adds up the sizes of all item lists in the section; for example, lists of 3 and 4 items give
     * 7.
     */
    private int getItemCount(SectionInfo info) {
        int count = 0;
        if (info != null) {
            List<List<GenericListItem>> items = info.itemLists;
            if (items != null) {
                for (List<GenericListItem> list : items) {
                    count += list.size();
                }
            }
        }
        // A section whose items are not loaded yet counts as a single page
        return count == 0 && info != null && info.itemLists == null ? 1 : count;
    }

    /**
     * Builds the strip hint for the following item. The image is the item's code when that starts
     * with "http", otherwise its thumbnail URL, otherwise null, and the title defaults to a single
     * space. Types 8 and 19 become PHOTO and types 4 and 23 become VIDEO. Every other type becomes
     * TTS when the TTS locales are ready and support the item's language, otherwise READ.
     */
    private NextItemInformation createNextItemInformation(GenericListItem item, MasterFeedCacheEntry masterFeed, TranslationsCache translations) {
        String imageUrl = item.getCode();
        boolean empty = TextUtils.isEmpty(imageUrl);
        if (empty || !imageUrl.startsWith("http")) {
            if (item.getThumbnail() != null) {
                imageUrl = item.getThumbnail().url;
            } else {
                imageUrl = null;
            }
        }
        String title = " ";
        String hintName;
        NextItemInformationType type;
        if (item.getType() != 8 && item.getType() != 19) {
            if (item.getType() != 4 && item.getType() != 23) {
                if (TextToSpeechDataManager.getInstance(getActivity()).isLocalesReady() && TextToSpeechDataManager.getInstance(getActivity())
                        .isLanguageSupported(AppUtils.getLanguageNameForCode(getActivity(), Integer.parseInt(item.getCaption() != null ? item.getCaption() : String.valueOf(pubLang.languageId))))) {
                    hintName = translations.getTranslations().getPlayNextArticle();
                    if (item.getTitle() != null) {
                        title = item.getTitle().toString();
                    }
                    type = NextItemInformationType.TTS;
                } else {
                    hintName = translations.getTranslations().getReadNextArticle();
                    if (item.getTitle() != null) {
                        title = item.getTitle().toString();
                    }
                    type = NextItemInformationType.READ;
                }
            } else {
                hintName = translations.getTranslations().getWatchNextVideo();
                VideoData data = ((DorlaViaNewsListItem) item).getVideoData();
                // A video item without any video entries gives no hint, and the caller then
                // publishes "Next element not found".
                if (data == null || data.getItems() == null || data.getItems().size() <= 0) {
                    return null;
                }
                VideoListItem videoItem = data.getItems().get(0);
                if (videoItem.getTitle() != null) {
                    title = videoItem.getTitle().toString();
                }
                // The first video entry's code, or its thumbnail, replaces the image chosen at the
                // top.
                imageUrl = videoItem.getCode();
                if (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http")) {
                    ImageUrl url = videoItem.getThumbnail();
                    imageUrl = url != null ? url.url : null;
                }
                type = NextItemInformationType.VIDEO;
            }
        } else {
            hintName = translations.getTranslations().getViewNextPhoto();
            if (item.getTitle() != null) {
                title = item.getTitle().toString();
            }
            type = NextItemInformationType.PHOTO;
            // Only type 19 falls back to gallery data, and only when the image is still empty or
            // not an http URL; it then uses the first gallery URL.
            if (item.getType() == 19 && (TextUtils.isEmpty(imageUrl) || !imageUrl.startsWith("http"))) {
                ImageData data = ((DorlaViaNewsListItem) item).getGalleryData();
                if (data.getImageUrls() != null && data.getImageUrls().size() > 0) {
                    imageUrl = data.getImageUrls().get(0).url;
                }
            }
        }
        // The hint's display time comes from the publication config in the master feed.
        return NextItemInformation.builder().setTitle(title).setImageUrl(imageUrl)
                .setDisplayTime(masterFeed.getFeed().getPubConfig().getNextArticleHintDisplayTime())
                .setHintName(hintName).setNextItemInformationType(type).build();
    }

    /**
     * Appends one DetailPagerAdapter per section to pagerAdapter and then notifies it once.
     * Full-screen ad slot positions are cleared first. Exceptions are recorded and logged, and any
     * adapters added before the failure stay in place.
     */
    private void populateAdapter() {
        try {
            if (sections != null) {
                if (getActivity() != null) {
                    FullScreenAdManger.getInstance(getActivity()).clearSlotPositions();
                }
                AdTarget source = analyticsSource;
                String sectionCode = getAdSectionCode();
                for (SectionInfo info : sections) {
                    // With a single section, the fragment's own analytics source and ad section
                    // code are used. With several sections, each adapter gets a new AdTarget named
                    // after its section and that section's uid as the code; for example, two
                    // sections give two targets.
                    if (sections.size() != 1) {
                        source = new AdTarget();
                        source.setName(info.getSection().getSectionName());
                        sectionCode = info.getSection().getUid();
                    }
                    DetailPagerAdapter adapter = new DetailPagerAdapter(getChildFragmentManager(), getActivity(), pubLang, sectionCode,
                            source);
                    adapter.setSectionInfo(info);
                    // Every section adapter receives the same mltIndex and starting position.
                    adapter.setItemIndexes(mltIndex, currentPosition);
                    adapter.setViewPager(((DetailViewHolder) getHolder()).pager);
                    adapter.setVideoClickPending(isDeeplinkFlash);
                    adapter.setSectionNameForAds(adSectionName);
                    adapter.setViewPager(((DetailViewHolder) getHolder()).pager);
                    // detailsAd is null until onAdsPrefsLoaded sets it, so adapters built earlier
                    // get no ad.
                    adapter.setDetailsAd(detailsAd);
                    pagerAdapter.addItem(adapter);
                }
                pagerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            RemoteLogger.printException(e);
        }
    }

    private PreferenceStore2 getPreferences() {
        return PreferenceStoreProvider.getInstance(getActivity());
    }

    /**
     * Copies the launch arguments into fields. Without arguments every field keeps its default,
     * including the empty videoEventLabel.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentPosition = arguments.getInt("pagePosition");
            mltIndex = arguments.getInt("mltIndex");
            sectionId = arguments.getString("sectionID");
            sectionType = arguments.getInt("sectionType");
            sectionAdCode = arguments.getString("sectionAdCde");
            isDeeplinkFlash = arguments.getBoolean("is_deeplink_flash", false);
            adSectionName = arguments.getString("section_name_for_ads_webviews", "webviewother");
            isFromBookmark = arguments.getBoolean("isFromBookmark");
            isFromNotification = arguments.getBoolean("is_from_notification");
            detailId = arguments.getString("detailID");
            // The title falls back to the fragment title, or to "" when that is empty; any title
            // containing the text "null" is then blanked.
            String title = arguments.getString("newsTitle", TextUtils.isEmpty(getFragmentTitle()) ? "" : getFragmentTitle().toString());
            newsTitle = title;
            if (title != null && title.contains("null")) {
                newsTitle = "";
            }
            sectionName = arguments.getString("sectionName");
            sectionNameEng = arguments.getString("sectionNameEng");
            analyticsSource = BundleArgs.readSectionAd(arguments);
            isFromHoroscopeWidget = arguments.getBoolean("is_from_horoscope_widget");
            deeplinkUrl = arguments.getString("deeplink_url");
            webUrl = arguments.getString("web_url");
            videoEventLabel = arguments.getString("video_event_label");
            newsItemPosition = arguments.getString("news_item_position");
            localCityInfo = arguments.getString("local_city_info");
            isFromSearch = arguments.getBoolean("is_from_search");
        }
    }

    /**
     * Reads a stored day count that shouldShowContactPermission compares with the configured
     * threshold.
     */
    private int getContactPermissionDays() {
        return getPreferences().getInt("contact_permission_days", 0);
    }

    /**
     * Returns a language name for analytics labels: the caption parsed as a numeric language code,
     * or the publication's language when the caption is empty.
     */
    private String getPublicationName(GenericListItem item) {
        String langId = item.getCaption();
        return TextUtils.isEmpty(langId) ? AppUtils.getLanguageName(getActivity(), pubLang) : AppUtils.getLanguageNameForCode(getActivity(), Integer.parseInt(langId));
    }

    /**
     * Returns the count after incrementing, so the first call gives 1. Without an activity it
     * returns 0 and stores nothing.
     */
    private int incrementPageViewCount() {
        if (getActivity() == null) {
            return 0;
        }
        PreferenceStore2 prefs = getPreferences();
        prefs.putInt("detail_page_view_count", prefs.getInt("detail_page_view_count", 0) + 1);
        return prefs.getInt("detail_page_view_count", 0);
    }

    /**
     * A non-empty "sectionAdCde" argument takes precedence over the section id.
     */
    private String getAdSectionCode() {
        return TextUtils.isEmpty(sectionAdCode) ? sectionId : sectionAdCode;
    }

    /**
     * Uses the English section name when present, otherwise the screen title.
     */
    private String getAnalyticsScreenName() {
        if (!TextUtils.isEmpty(getSectionNameEng())) {
            return getSectionNameEng();
        }
        return getScreenTitle();
    }

    private String getSectionDisplayName(SectionInfo info) {
        SECTION section = info.getSection();
        // Local sections show the city the user picked
        if (!TextUtils.isEmpty(section.getSectionName()) && section.getSectionName().equalsIgnoreCase("Local")
                || !TextUtils.isEmpty(section.getContentType()) && section.getContentType().equalsIgnoreCase("Local")) {
            String cityName = getPreferences().getString("pref_city_display_Name");
            if (!TextUtils.isEmpty(cityName)) {
                return cityName;
            }
        }
        return info.getSection().getSectionName();
    }

    private void onVisibilityChanged() {}

    private void resetPageViewCount() {
        getPreferences().putInt("detail_page_view_count", 0);
    }

    /**
     * days * 86400 is computed as an int and then widened by the long 1000L; for example, 3 days
     * is 259200000 ms.
     */
    private boolean hasDaysPassed(long since, int days) {
        return System.currentTimeMillis() - since >= days * 86400 * 1000L;
    }

    /**
     * A stored value of -1 means no waiting period is running. The dot then animates only if the
     * app-wide state has not been shown yet, and it is marked shown so later pages skip it.
     */
    private boolean shouldAnimateTopDot() {
        PreferenceStore2 prefs = getPreferences();
        long lastShown = prefs.getLong("days_since_top_dot_animation", -1L);
        TopDotAnimationState state = ((SharedApplication) AppComponentManager.getInstance(getActivity())).getTopDotAnimationState();
        MasterFeedCacheEntry masterFeed = ManagersHub.getInstance(getActivity()).getPublicationById(PublicationsManager.PubLang.fromPreferences(getActivity()).code);
        if (masterFeed != null && masterFeed.getFeed() != null && masterFeed.getFeed().getPubConfig() != null) {
            int intervalDays = masterFeed.getFeed().getPubConfig().getTopDotIntervalDays();
            boolean shown = state.isShown();
            if (lastShown == -1L) {
                if (!shown) {
                    state.setShown(true);
                    return true;
                }
                return false;
            }
            // Once the stored time from an arrow move is older than the feed interval, it is reset
            // to -1 and the check runs again; the second call sees -1, so the recursion goes only
            // one level deep. For example, with a 7-day interval and a time stored 8 days ago, the
            // reset happens and the app-wide state decides.
            if (hasDaysPassed(lastShown, intervalDays)) {
                prefs.putLong("days_since_top_dot_animation", -1L);
                return shouldAnimateTopDot();
            }
        }
        // A missing feed, feed config or publication config returns false, so the indicator
        // attaches without animating the dot.
        return false;
    }

    private void restoreSectionsFromBundle(Bundle bundle) {
        // Runs on the worker thread and reads the cache file name that saveState put in the
        // bundle.
        restoreSections(getActivity(), bundle.getString("newsDetailSections"));
    }

    private void showSwipeCoachMarkSafely() {
        // It is called from a delayed main-looper post, so any exception is caught and logged here
        // rather than reaching the looper.
        try {
            showSwipeCoachMark();
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * Main-thread continuation after a successful restore: pages are built from the restored
     * sections first. Moving to the saved position, setting the title and loading the next-item
     * info happen only while the view holder still exists.
     */
    private void onSectionsRestored() {
        try {
            populateAdapter();
            if (getHolder() != null) {
                ((DetailViewHolder) getHolder()).pager.setCurrentItem(currentPosition);
                updateSectionTitle(currentPosition);
                loadNextItemInformation();
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * The sections could not be restored, so the screen is closed with a back press rather than
     * left with an empty pager.
     */
    private void onSectionsRestoreFailed() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Publishes one response to the next-item store per call, provided the pager has an adapter. A
     * success response is sent only when the next page is in the same section (compared by
     * reference) and has a buildable hint.
     */
    private void publishNextItemInformation(MasterFeedCacheEntry masterFeed, TranslationsCache translations) {
        if (getActivity() != null && getHolder() != null && ((DetailViewHolder) getHolder()).pager != null
                && ((DetailViewHolder) getHolder()).pager.getAdapter() != null) {
            boolean nextItemEnabled = masterFeed.getFeed().getPubConfig().isToShowNextInfoBottomStrip();
            NextItemInformationStore gateway = (NextItemInformationStore) ((ArticleShowComponentProvider) getActivity())
                    .getArticleShowComponent().getNextItemInformationInteractor();
            if (nextItemEnabled) {
                NewsDetailPagerAdapter adapter = (NewsDetailPagerAdapter) ((DetailViewHolder) getHolder()).pager
                        .getAdapter();
                // For example, with 10 pages at position 9, 9 + 1 equals the count, so "last Item"
                // is published.
                if (this.currentPosition + 1 == adapter.getCount()) {
                    gateway.publishNextItem(ResponseModel.createResponse(false, null, new Exception("last Item")));
                } else if (adapter.getSectionInfo(this.currentPosition + 1) == adapter.getSectionInfo(this.currentPosition)) {
                    GenericListItem item = (GenericListItem) adapter.getItemAtPosition(this.currentPosition + 1);
                    // A missing next item or one of type 76 gets the "Next element not found"
                    // response.
                    if (item != null && item.getType() != 76) {
                        NextItemInformation information = createNextItemInformation(item, masterFeed, translations);
                        if (information != null) {
                            gateway.publishNextItem(ResponseModel.createResponse(true, information, null));
                        } else {
                            gateway.publishNextItem(ResponseModel.createResponse(false, null, new Exception("Next element not found")));
                        }
                    } else {
                        gateway.publishNextItem(ResponseModel.createResponse(false, null, new Exception("Next element not found")));
                    }
                } else {
                    gateway.publishNextItem(ResponseModel.createResponse(false, null, new Exception("Next element not found")));
                }
            } else {
                gateway.publishNextItem(ResponseModel.createResponse(false, null, new Exception("Switched off from feed")));
            }
        }
    }

    /**
     * Bottom navigation loads only for a top-level instance; when nested inside another fragment,
     * this returns before touching the view.
     */
    private void setupBottomNav() {
        if (getParentFragment() != null) {
            return;
        }
        if (getHolder() != null && ((DetailViewHolder) getHolder()).bottomNavView != null) {
            BottomNavRequestParams params = new BottomNavRequestParams(null, false, false, null, null);
            ((DetailViewHolder) getHolder()).bottomNavView.loadBottomNav(params);
        }
    }

    /**
     * Every emission reloads ads, whatever its value. The observer goes into disposables, so this
     * needs bindViews to have created it.
     */
    private void observeRefreshAds() {
        io.reactivex.Observable refreshAds = ((ArticleShowComponentProvider) getActivity()).getArticleShowComponent().getAdsRefreshGateway().observeRefreshAds();
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean refresh) {
                DetailPageFragment.this.reloadAds();
            }
        };
        refreshAds.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Keeps autoPlayEnabled in step with the gateway; updateAutoPlay reads it on the next page
     * change.
     */
    private void observeTtsAutoPlay() {
        io.reactivex.Observable ttsAutoPlay = ((ArticleShowComponentProvider) getActivity()).getArticleShowComponent().getTTSAutoPlayGateway().getTtsAutoPlay();
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean enabled) {
                autoPlayEnabled = enabled;
            }
        };
        ttsAutoPlay.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * true moves one page forward and false one page back, and a forward move on the last page is
     * skipped. The arrow event is logged for the page being left before the pager moves.
     */
    private void observeNextItem() {
        io.reactivex.Observable nextItemBehaviorSubject = ((ArticleShowComponentProvider) getActivity()).getArticleShowComponent().getArticleSwipeGateway().getNextItemBehaviorSubject();
        DisposableOnNextObserver<Boolean> observer = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean forward) {
                DetailViewHolder holder = (DetailViewHolder) DetailPageFragment.this.getHolder();
                if (holder != null) {
                    ViewPager pager = holder.pager;
                    if (pager != null) {
                        FragmentSequenceAdapter adapter = (NewsDetailPagerAdapter) pager.getAdapter();
                        if (adapter != null && (!forward.booleanValue() || adapter.getCount() != DetailPageFragment.this.currentPosition + 1)) {
                            trackArrowSwipeEvent(DetailPageFragment.this.currentPosition);
                            holder.pager.setCurrentItem(forward.booleanValue() ? DetailPageFragment.this.currentPosition + 1 : DetailPageFragment.this.currentPosition - 1);
                            // After the indicator's intro has ended, an arrow move stores the
                            // current time, which starts the interval shouldAnimateTopDot waits
                            // for, and hides the hint.
                            if (animationEnded) {
                                getPreferences().putLong("days_since_top_dot_animation", System.currentTimeMillis());
                                hideIndicatorHint(holder);
                            }
                        }
                    }
                }
            }
        };
        nextItemBehaviorSubject.subscribe(observer);
        disposables.add(observer);
    }

    /**
     * Opens the notification center with this screen's path, publication language and analytics
     * source in its arguments.
     */
    private void openNotificationCenter() {
        Bundle bundle = new Bundle();
        bundle.putString("screenPath", getScreenPath());
        Bundle arguments = BundleArgs.withSectionAd(BundleArgs.withPubLang(bundle, pubLang), analyticsSource);
        FragmentContentActivity.start(getActivity(), arguments, "notification_center", 0);
    }

    /**
     * Keeps pagerAdapter pointing at the pager's current adapter; the cast requires the new
     * adapter to be a NewsDetailPagerAdapter.
     */
    @Override
    public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        super.onAdapterChanged(pager, oldAdapter, newAdapter);
        pagerAdapter = (NewsDetailPagerAdapter) newAdapter;
    }

    /**
     * A saved "pagerPosition" overrides the position from the arguments; onActivityCreated and
     * onSectionsRestored then move the pager to it.
     */
    @Override
    protected void onRestoreState(Bundle bundle) {
        super.onRestoreState(bundle);
        if (bundle != null && bundle.containsKey("pagerPosition")) {
            currentPosition = bundle.getInt("pagerPosition");
        }
    }

    /**
     * A null result is ignored and the earlier prefs stay. detailsAd always takes the article ad,
     * which populateAdapter later hands to each section adapter, and updateAds then requests an ad
     * for the current page.
     */
    @Override
    public void onAdsPrefsLoaded(String key, ADSPREFS adsPrefs) {
        if (adsPrefs != null) {
            this.adsPrefs2 = adsPrefs;
            detailsAd = adsPrefs.getArticleAd();
            updateAds(false);
        }
    }

    @Override
    protected void onHostHidden() {
        onVisibilityChanged();
        super.onHostHidden();
    }

    /**
     * Only the file name goes into the bundle. The sections are written to a cache file named by a
     * random UUID before this returns, so a restore never reads a partial file.
     */
    @Override
    public void saveState(Bundle bundle) {
        if (sections != null) {
            // Each save uses a new UUID, so every save writes a different cache file.
            String fileName = UUID.randomUUID().toString();
            FragmentActivity activity = getActivity();
            try {
                saveSections(activity, fileName);
            } catch (IOException e) {
                RemoteLogger.printException(e);
            }
            bundle.putString("newsDetailSections", fileName);
        }
        super.saveState(bundle);
    }

    protected boolean isPullToRefreshEnabled() {
        return false;
    }

    /**
     * Registers this fragment again as the notification playback listener and refreshes the
     * next-item strip.
     */
    @Override
    public void onSpeechStarted(String id) {
        if (getActivity() != null) {
            TTSNotificationInteractor.getInstance(getActivity()).setListener(this);
        }
        loadNextItemInformation();
    }

    @Override
    protected void onHostShown() {
        onVisibilityChanged();
        super.onHostShown();
    }

    /**
     * The holder finds the pager by detail_navigation_pager; the cast to T relies on T being
     * DetailViewHolder.
     */
    @Override
    protected T createHolder(View view) {
        return (T) new DetailViewHolder(view, ViewIds.detail_navigation_pager);
    }

    public String getToolbarTitle() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return LayoutIds.layout_viewpager;
    }

    /**
     * Every adapter set on the pager also reattaches the indicator. shouldAnimateTopDot may mark
     * the app-wide top-dot state as shown along the way, and this fragment receives the
     * indicator's animation callbacks.
     */
    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        super.setPagerAdapter(adapter);
        DetailViewHolder holder = (DetailViewHolder) getHolder();
        holder.pageIndicator.attachToPager(holder.pager, shouldAnimateTopDot(), this);
    }

    /**
     * The first call with no stored skip date stores the current time and returns 0, so the day
     * count starts at the first check. Later calls return the days between now and that stored
     * time.
     */
    public int getDaysSinceContactPermissionSkip() {
        PreferenceStore2 prefs = getPreferences();
        long currentTimeMillis = System.currentTimeMillis();
        long skipDate = prefs.getLong("skip_contact_permission_date", -1L);
        if (skipDate == -1L) {
            prefs.putLong("skip_contact_permission_date", System.currentTimeMillis());
        }
        return skipDate == -1L ? 0 : AppUtils.getDaysBetween(currentTimeMillis, skipDate);
    }

    /**
     * Creates the adapter on first use and fills it from the current sections, then makes this
     * fragment the pager's only page-change listener. The holder must already exist.
     */
    @Override
    public FragmentSequenceAdapter getPagerAdapter() {
        if (pagerAdapter == null) {
            pagerAdapter = new NewsDetailPagerAdapter(getChildFragmentManager(), getArguments());
            populateAdapter();
            ((DetailViewHolder) getHolder()).pager.clearOnPageChangeListeners();
            ((DetailViewHolder) getHolder()).pager.addOnPageChangeListener(this);
        }
        return pagerAdapter;
    }

    @Override
    public void play() {}

    @Override
    public void onArticleVisible(boolean visible) {
        handleArticleVisible(visible);
    }

    /**
     * A stopped speech refreshes the next-item strip as well.
     */
    @Override
    public void onSpeechStopped(String id) {
        loadNextItemInformation();
    }

    /**
     * For example, screenPath "Home/Top" with title "Sports" gives "Home/Top/Sports". Without a
     * screenPath, "Sports" gives "Home/Sports" and an empty title gives "Home". Launches from the
     * horoscope widget use "AstroWidget" as the title, and arguments must not be null.
     */
    protected String getScreenPath() {
        String title = getScreenTitle();
        if (isFromHoroscopeWidget) {
            title = "AstroWidget";
        }
        return !TextUtils.isEmpty(getArguments().getString("screenPath"))
                ? getArguments().getString("screenPath") + "/" + title
                : new StringBuilder().append("Home").append(!TextUtils.isEmpty(title) ? "/" + title : "").toString();
    }

    @Override
    public void onReset(String id) {}

    /**
     * Uses the section name when present, otherwise the news title read from the arguments.
     */
    public String getScreenTitle() {
        return TextUtils.isEmpty(sectionName) ? newsTitle : sectionName;
    }

    public String getSectionNameEng() {
        return sectionNameEng;
    }

    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void loadAdsForScreen() {
        // Requests ads with screen tracking only when the fragment is visible to the user and its
        // views exist.
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            updateAds(true);
        }
    }

    @Override
    public void next() {}

    @Override
    public void onActivityCreated(Bundle bundle) {
        // With a saved bundle, sections are read from the cache file on a new thread, and the
        // pager is positioned later by onSectionsRestored. This thread starts before
        // super.onActivityCreated.
        if (bundle != null) {
            new Thread(() -> restoreSectionsFromBundle(bundle)).start();
        }
        super.onActivityCreated(bundle);
        PagerFragment.PagerHolder holder = (DetailViewHolder) getHolder();
        // Without a bundle the sections came through the handoff, so the pager moves, the title is
        // set and next-item info loads right away.
        if (bundle == null) {
            holder.pager.setCurrentItem(currentPosition);
            updateSectionTitle(currentPosition);
            loadNextItemInformation();
        }
        // The adapter is attached on both paths and detached in resetState.
        attachPagerAdapter();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only the first end schedules work; animationEnded is set on every call. The
        // configuration chain here assumes the publication is already loaded.
        if (!animationEnded && getActivity() != null) {
            int hintDuration = ManagersHub.getInstance(getActivity()).getPublicationById(pubLang.code).getFeed().getPubConfig().getSecondsToShowTopDotAnimation();
            DetailViewHolder holder = (DetailViewHolder) getHolder();
            // After 100 ms the hint animation starts for the configured number of seconds, unless
            // the hint has already been hidden.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DetailPageFragment.this.getActivity() != null && holder != null && !indicatorHintHidden) {
                        holder.pageIndicator.startHintAnimation(hintDuration);
                    }
                }
            }, 100L);
            // The hint is hidden at hintDuration seconds plus 800 ms; for example, 3 seconds gives
            // 3800 ms.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DetailViewHolder currentHolder = (DetailViewHolder) DetailPageFragment.this.getHolder();
                    hideIndicatorHint(currentHolder);
                }
            }, hintDuration * 1000 + 800);
        }
        animationEnded = true;
    }

    @Override
    public void onAnimationStart(Animator animator) {}

    @Override
    public void onClick(View view) {
        // The back and notification buttons give haptic feedback before they act; other views go
        // to the superclass.
        if (view.getId() == ViewIds.back_button) {
            ViewUtils.addHaptic(view);
            navigateBack();
        } else if (view.getId() == ViewIds.notification_button) {
            ViewUtils.addHaptic(view);
            openNotificationCenter();
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Forces the activity window to fullscreen while this fragment is created.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getArguments() != null) {
            // A handoff stored under "floatingArgsIdentifier", which defaults to 0, is used only
            // when it is a List; otherwise sections stays null until a restore fills it.
            Object handoff = ObjectHandoffHolder.get(getArguments().getInt("floatingArgsIdentifier", 0));
            if (handoff != null && handoff instanceof List) {
                sections = (List<SectionInfo>) handoff;
            }
        }
        permissionHelper = PermissionTracker.create();
        readArguments();
        contactPermissionHandled = false;
        setScreenType(1);
        if (getActivity() != null) {
            TTSNotificationInteractor.getInstance(getActivity()).setListener(this);
        }
    }

    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            // Clears the notification interactor that onCreate and onSpeechStarted set this
            // fragment on.
            TTSNotificationInteractor.getInstance(getActivity()).clear();
        }
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any scroll-state change hides the hint once that is allowed. It then publishes true for
        // SCROLL_STATE_IDLE and false while the pager is dragging or settling.
        if (getActivity() != null) {
            hideIndicatorHint((DetailViewHolder) getHolder());
            io.reactivex.subjects.BehaviorSubject<Boolean> scrollIdle = ((ArticleShowComponentProvider) getActivity()).getArticleShowComponent().getBooleanSubject();
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollIdle.onNext(Boolean.TRUE);
            } else {
                scrollIdle.onNext(Boolean.FALSE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        if (getActivity() != null) {
            // The order matters. pageChanged and trackSwipe compare with the old index, so they
            // run before currentPosition is overwritten, while the title, ads and next-item info
            // use the new one.
            pageChanged = this.currentPosition != position;
            trackSwipe(position);
            this.currentPosition = position;
            updateAds(false);
            reloadAds();
            updateSectionTitle(position);
            loadNextItemInformation();
            onPageChanged();
            updateAutoPlay();
        }
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            TopDotAnimationState state = ((SharedApplication) AppComponentManager.getInstance(getActivity())).getTopDotAnimationState();
            // Marks the top-dot state shown if it is not yet, and hides the hint when its intro
            // has ended, so the dot does not animate again on later pages.
            if (!state.isShown()) {
                state.setShown(true);
                DetailViewHolder holder = (DetailViewHolder) getHolder();
                if (animationEnded) {
                    hideIndicatorHint(holder);
                }
            }
        }
        // Removes the TTS listener that onResume added.
        TextToSpeechDataManager.getInstance(getActivity()).removeListener(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result goes to the permission tracker. For request code 123, a granted first
        // result sends the contact event with the device account email.
        permissionHelper.onPermissionResult(getActivity(), permissions, grantResults);
        if (requestCode == 123) {
            try {
                if (getActivity() != null && grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DmpAnalytics.sendContactEventAsync(getActivity(), AppUtils.getAccountEmail(getActivity()), false);
                }
            } catch (Exception e) {
                RemoteLogger.printException(e);
                DmpAnalytics.sendContactEventAsync(getActivity(), AppUtils.getAccountEmail(getActivity()), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the removal in onPause; ads are refreshed without screen tracking.
        TextToSpeechDataManager.getInstance(getActivity()).addListener(this);
        updateAds(false);
    }

    @Override
    public void previous() {}

    public void pause() {}

    @Override
    public void stop() {
        // Acts only after bindViews has obtained the player: it emits a stop and, if an activity
        // exists, stops any running speech.
        TTSServiceImpl ttsPlayer = this.ttsPlayer;
        if (ttsPlayer != null) {
            ttsPlayer.emitStop();
            if (getActivity() != null) {
                TextToSpeechDataManager.getInstance(getActivity()).stopIfRunning(getActivity());
            }
        }
    }

    @Override
    public void onSpeechProgress(String id, float progress) {}

    /**
     * Undoes bindViews. It releases the TTS player, disposes every subscription and
     * unbinds the adapter before the view goes.
     */
    @Override
    public void resetState() {
        // Both ttsPlayer and disposables are set in bindViews, so this must run after it.
        ttsPlayer.unregisterListener();
        disposables.dispose();
        detachPagerAdapter();
        PermissionTracker tracker = permissionHelper;
        if (tracker != null) {
            tracker.clear();
        }
        if (getActivity() != null) {
            // Marks the next interstitial to be skipped and releases detail ads when an activity
            // exists.
            InterstitialManager.getInstance(getActivity()).markSkipAd();
            AdMobController.getInstance(getActivity()).releaseDetailAds();
        }
        super.resetState();
    }

    @Override
    public void onAdsError(String key, VolleyError error) {}

    @Override
    protected void bindViews(T viewHolder, Bundle bundle) {
        super.bindViews(viewHolder, bundle);
        PreferenceStore2 prefs = getPreferences();
        // The composite must exist before the three observe calls below add their observers to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        DetailViewHolder holder = (DetailViewHolder) getHolder();
        holder.backButton.setOnClickListener(this);
        holder.notificationButton.setOnClickListener(this);
        ArticleShowComponent component = ((ArticleShowComponentProvider) getActivity()).getArticleShowComponent();
        bookmarkInteractor = component.getBookmarkInteractorGateway();
        (ttsPlayer = component.getTTSService()).registerListener();
        observeNextItem();
        observeRefreshAds();
        observeTtsAutoPlay();
        // The font setting defaults to 1, which applyFontSize maps to NORMAL.
        applyFontSize(getActivity(), prefs.getInt("fontSize", 1));
        setupBottomNav();
        // The coach mark is tried one second later on the main looper, and any exception there is
        // logged.
        new Handler(Looper.getMainLooper()).postDelayed(() -> showSwipeCoachMarkSafely(), 1000L);
    }

    /**
     * Looks up the back and notification buttons, section title, page indicator, bottom nav and
     * coach mark by id on top of the pager and ad container from AdsViewHolder.
     */
    public static class DetailViewHolder extends DetailAdFragment.AdsViewHolder {
        private final ImageView backButton;
        private final ImageView notificationButton;
        private final LanguageFontTextView sectionTitle;
        protected AnimatingPagerIndicator pageIndicator;
        public final BottomNavView bottomNavView;
        public final CoachMarkNewsView coachMarkView;

        public DetailViewHolder(View view, int pagerId) {
            super(view, pagerId);
            // Keeps one page on each side of the visible page alive.
            pager.setOffscreenPageLimit(1);
            backButton = (ImageView) view.findViewById(ViewIds.back_button);
            notificationButton = (ImageView) view.findViewById(ViewIds.notification_button);
            sectionTitle = (LanguageFontTextView) view.findViewById(ViewIds.section_title);
            pageIndicator = (AnimatingPagerIndicator) view.findViewById(ViewIds.page_indicator);
            bottomNavView = (BottomNavView) view.findViewById(ViewIds.bottom_nav_view);
            coachMarkView = (CoachMarkNewsView) view.findViewById(ViewIds.coach_mark_news_view);
        }
    }
}
