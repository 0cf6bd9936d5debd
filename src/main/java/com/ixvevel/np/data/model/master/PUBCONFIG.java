/*
 * Reads one JSON configuration object from an android.util.JsonReader into a PUBCONFIG and serves
 * the values through getters. parse walks the object key by key, skips null values and unknown
 * keys, and converts string or numeric values into ints, longs and flags. It builds lists from
 * arrays and hands nested objects to the parse methods of other model classes. Fields that never
 * receive a value keep their declared initial values, and several getters turn zero or
 * non-positive values into fallback numbers, so callers should read a getter rather than expect
 * the raw feed number. Getters reflect the feed only after parse has run on the same instance.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.others.AppUpdateData;
import com.ixvevel.np.data.model.others.ContentPromptData;
import com.ixvevel.np.data.model.others.PlayStoreRateApiData;
import com.ixvevel.np.data.model.others.QuizDeeplinkChangeData;
import com.ixvevel.np.data.model.permissions.ContactPermissionModel;
import com.ixvevel.np.data.model.widgets.WidgetUrlItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Instances are filled in place: parse writes into this object's fields and returns the same
 * object. A second parse on one instance therefore overwrites only the keys present in the second
 * feed and keeps every other value from the first. Outside parse, only getCityNewsItemCount writes
 * a field.
 */
public class PUBCONFIG implements IJsonModel {

    private String newsletterRequestHeadersLs;
    private String newsletterRequestHeadersCht;
    /**
     * Filled from the "liveblogview" array, one string per element in feed order. It stays null
     * when the key is absent or null, and becomes an empty list for an empty array.
     */
    private List<String> selriTiaView;
    /**
     * Read from "news_letter_id". Like the other string lists, it is null until the key is seen
     * and is never sorted or de-duplicated, so repeated ids stay in the list.
     */
    private List<String> newsletterIds;
    private List<String> newsletterChoices;
    /**
     * Read with nextInt, so the feed may send it as a JSON number or a numeric string. A
     * fractional value such as 1.5 makes parse throw NumberFormatException.
     */
    private int euGeoApiHit;
    private int homeConfigCount;
    /**
     * Held as a long because its key is parsed with Long.parseLong, so a value above
     * Integer.MAX_VALUE such as 3000000000 fits. A fractional string still throws.
     */
    private long homeConfigTime;
    private int tpBannerSessionLimit;
    private int limit;
    private int itemLimit;
    private int firstAdPosition;
    private int adInterval;
    private int offset;
    private long timestamp;
    private String primaryTrackingId;
    private String secondaryTrackingId;
    private String defaultSection;
    private String qualityPosition;
    private String feedUrl;
    /**
     * adsEnabled and the three flags after it become true only for the string "true" in any letter
     * case; "1" or "yes" leaves them false.
     */
    private boolean adsEnabled;
    private boolean featureEnabled;
    private boolean photoDetailEnabled;
    private boolean expiring;

    /**
     * The three post_comment strings are stored exactly as the feed sends them, including numbers
     * turned to text by nextString. Each is null while its key is absent or null.
     */
    private String postCommentRchid;

    private String postCommentLanguageId;

    private String postCommentFeedType;

    private String sessionLocationPermissionCity;

    /**
     * Raw feed values for the rate rules. Their getters report any zero or negative value, and a
     * missing key, as -1, so the getters cannot tell an absent key from 0.
     */
    private int rateDaysWait;
    private int newsListSubsDaysWait;
    private int rateMinScreenView;
    private int rateMinUseTime;
    /**
     * Used when the feed omits valmeRoWidgetListCount or sends null; the getter returns the
     * field as is.
     */
    private int valmeRoWidgetListCount = 5;

    /**
     * Kept at 4 when the key is missing or null. Unlike the int fields whose getters have
     * fallbacks, an explicit 0 from the feed is stored and returned unchanged.
     */
    private int valmeRoWidgetGridCount = 4;

    private int valmeRoWidgetPgPositionGap;

    /**
     * Starts at -1, which keeps an absent start position distinct from a configured position 0.
     */
    private int valmeRoWidgetPgPositionStart = -1;
    private int breakingNewsAutoDismiss;
    private int changeLanguageAutoDismiss;
    private int btfAutoRefreshInterval;
    private int topDotIntervalDays;

    private int secondsToShowTopDotAnimation;
    private PlayStoreRateApiData playStoreRateApiData;

    private ContentPromptData contentPromptData;

    private QuizDeeplinkChangeData quizDeeplinkChangeData;

    /**
     * Stays 0 when unset. Parsed with Long.parseLong from a string or number, so "1500" gives 1500
     * while "1.5" throws NumberFormatException.
     */
    private long dfpResponseWaitTime = 0L;

    /**
     * Holds the widget list already sorted by ascending position, because parse sorts it before
     * assigning it. It is null until "widget_info" arrives.
     */
    private ArrayList<WidgetUrlItem> widgetInfo;
    /**
     * Three independent test models, one per feed key. getAbTestModel chooses among them by a type
     * string, and any of them can be null when its key was absent.
     */
    private ABTestModel otaAbTestModel;
    private ABTestModel preburnAbTestModel;
    private ABTestModel abTestModel;
    private CTNSlotModel ctnSlotIds;

    private List<String> uaPushTags;
    private AppUpdateData appUpdateData;
    /**
     * getRichPushImageRefetch reads 0 here as not configured and replaces it with 10.
     */
    private int richPushImageRefetch;
    private int consentScreenCount;
    private int consentSessionCount;
    private int newsSubsDaysWait;
    private ContactPermissionModel contactPermissionModel;

    /**
     * to provide boolean for offensive
     */
    private boolean isOffensive;

    private boolean isDetailAdMastEnabled;
    private boolean isLangEnabled;
    private boolean isTtsListFeatureEnabled;

    /**
     * to provide boolean for comment enabling
     */
    private boolean isComment;

    private boolean isSharable;

    private String moreApps;

    private String rcmdApps;

    private String ctnReferral;

    private boolean isNewsSubs;

    private boolean isShowWelcomeTutorial;
    private boolean isIncInterstitialFromAdsFree;

    private boolean budgetStatus;

    private String sectionPositionVideo;
    private String sectionPositionWatch;

    /**
     * Defaults to true when the key is absent or null. Once the key is present, only "true" in any
     * case keeps it true.
     */
    private boolean isNewPhotogalleryFeed = true;

    private boolean isNewsNotificationCard;

    private boolean isOverridePullToRefreshEnabled;

    private String domainName;

    private boolean isToShowWappIconOnListingPhoto;
    private boolean isToShowWappIconOnListing;
    private boolean isShortcutFunctionalityEnabled = false;
    private boolean isNewsShowListImg;
    private boolean isNewsShowListSlug;

    private boolean isHomePubPreview;
    private boolean homeTabsScrollable;
    private String surveyId;
    private String surveyColumnRating;

    private int languageAutoDownloadDefaultTime;
    private int languageCsMinSessionToDisplay;
    private int languageCsDaysDiff;
    private int languageChangeDisplaySessionCount;
    private boolean isLanguageOfflineDownloadEnabled;
    private boolean showPubIcon;
    private String pubTop;

    private String utmSource;

    /**
     * The banner flag defaults on while the native and custom flags default off. A present key
     * enables each of them only for "1", so "true" from the feed switches the banner off.
     */
    private boolean adDfpBannerEnabled = true;
    private boolean adDfpNativeEnabled = false;
    private boolean adDfpCustomEnabled = false;

    private boolean isAdManualImpressionEnabled = false;

    private boolean isCtnBackFillEnabled;

    private boolean canShowInterstitialOnHome;

    private boolean isImageScaleEnabled;

    private boolean isLargeAtfEnabled;

    /**
     * The default session counts 2 and 3 apply unless the feed sends the keys. Both are read with
     * nextInt and have no getter fallback, so a feed 0 is returned as 0.
     */
    private int shortcutSessionCountNewUser = 2;
    private int shortcutSessionCountOldUser = 3;
    private int gameZopMinSdkVersion = 0;
    /**
     * articleBigItemFromPage and defaultVideoAutoPlayDefault start at -1 and are returned as
     * stored, so -1 reaches callers whenever the feed omits them.
     */
    private int articleBigItemFromPage = -1;
    private int defaultVideoAutoPlayDefault = -1;

    private int widgetSessionCount;

    private String newsletterRequestHeadersApk;
    private String newsletterErrorSelectChoice;

    private boolean isPubPreview;
    private String sectionNames;
    private boolean isGvmEnabled;
    private boolean isGameEnabled;
    private boolean isGaanaEnabled;
    private boolean isTrackingEnabled;
    private boolean isSearchEnabled;
    private ExitAppModel exitModel;

    private boolean isAppExitAd;
    private boolean isLanguageFullWidthFirstItem;

    private int photoGalleryMinScroll;
    private boolean isOnWifiNetworkPushEnabled;
    private int wifiDaysToSkip;
    private int wifiNoClickSilentDays;
    private int wifiNotificationNoActivityDayCount;
    private int wifiNotificationCap;
    /**
     * Default 2, replaced through nextInt when "mapp_session_count" is present.
     */
    private int mappSessionCount = 2;

    /**
     * Defaults to true; a present "tts_enabled" keeps it true only when the value is "1".
     */
    private boolean isTtsEnabled = true;
    private int nextArticleHintDisplayTime = 10;

    private boolean isFeatureFlashCard;
    private int totalAdsFreeSessions;
    private int flashCardAlertReappearSessionCount;
    private boolean isMappPromoEnabled = false;
    private boolean isLanguageDarkThemeForListingVideos;
    private boolean isCricNotifEnabled;
    private boolean isGvmAutoPlayEnabled;
    private boolean isShowTutorial;
    /**
     * This field and recentSearchLimit (5) hold defaults that survive missing keys. Feed values,
     * including 0 or negatives, are stored and returned unchanged.
     */
    private int npCoinsBannerGapSession = 3;
    private boolean isPgbtfEnabled;
    private int recentSearchLimit = 5;
    /**
     * Raw counter; getPushNotificationLimit substitutes 15 for 0 or below.
     */
    private int pushNotificationLimit;
    /**
     * Raw count; getCityNewsItemCount may overwrite it with 4.
     */
    private int cityNewsItemCount;
    private int cityWidgetSessionCount;

    /**
     * The four StoryAdModel lists are built the same way. Each element receives its zero-based
     * position in its own array, so indexes restart at 0 for every list.
     */
    private ArrayList<StoryAdModel> inArticleYouMayLikeAds;

    private ArrayList<StoryAdModel> inArticleAds;

    private ArrayList<StoryAdModel> inPushAds;

    private ArrayList<StoryAdModel> inSlideShowAds;


    /**
     * Orders the parsed widget items by ascending position in place and hands back the same list
     * object, so the argument and the result are one list. Collections.sort is stable, so items
     * with equal positions keep their feed order. For positions 3, 1, 2 the result is 1, 2, 3.
     */
    private ArrayList<WidgetUrlItem> sortWidgetItems(ArrayList<WidgetUrlItem> widgetItems) {
        Collections.sort(widgetItems, new Comparator<WidgetUrlItem>() {
            @Override
            public int compare(WidgetUrlItem o1, WidgetUrlItem o2) {
                // Comparing with Integer.compareTo instead of subtracting positions keeps the
                // order correct for any pair, where a difference such as Integer.MIN_VALUE minus 1
                // would overflow.
                Integer pos1 = o1.getPosition();
                Integer pos2 = o2.getPosition();
                return pos1.compareTo(pos2);

            }
        });
        return widgetItems;
    }


    public int getWifiNotificationNoActivityDayCount() {
        return wifiNotificationNoActivityDayCount;
    }

    public boolean isMappPromoEnabled() {
        return isMappPromoEnabled;
    }

    public int getConsentScreenCount() {
        return consentScreenCount;
    }

    public int getPhotoGalleryMinScroll() {
        return photoGalleryMinScroll;
    }

    public boolean isAppExitAd() {
        return isAppExitAd;
    }

    public int getConsentSessionCount() {
        return consentSessionCount;
    }

    public PlayStoreRateApiData getPlayStoreRateApiData() {
        return playStoreRateApiData;
    }

    public boolean isNewsSubs() {
        return isNewsSubs;
    }

    public String getPostCommentFeedType() {
        return postCommentFeedType;
    }

    public boolean isNewsNotificationCard() {
        return isNewsNotificationCard;
    }

    public ContactPermissionModel getContactPermissionModel() {
        return contactPermissionModel;
    }

    public String getPostCommentLanguageId() {
        return postCommentLanguageId;
    }

    public boolean isOnWifiNetworkPushEnabled() {
        return isOnWifiNetworkPushEnabled;
    }

    public String getPostCommentRchid() {
        return postCommentRchid;
    }

    public boolean isOverridePullToRefreshEnabled() {
        return isOverridePullToRefreshEnabled;
    }

    public int getValmeRoWidgetGridCount() {
        return valmeRoWidgetGridCount;
    }

    public boolean isNewPhotogalleryFeed() {
        return isNewPhotogalleryFeed;
    }

    public int getValmeRoWidgetListCount() {
        return valmeRoWidgetListCount;
    }

    public boolean isPubPreview() {
        return isPubPreview;
    }

    /**
     * Treats 0 or a negative counter as not configured and answers 15. A feed value of 20 returns
     * 20, while 0 or -3 returns 15. The field itself is left unchanged.
     */
    public int getPushNotificationLimit() {
        if (pushNotificationLimit <= 0)
            return 15;
        return pushNotificationLimit;
    }

    public boolean isSearchEnabled() {
        return isSearchEnabled;
    }

    public ContentPromptData getContentPromptData() {
        return contentPromptData;
    }

    public QuizDeeplinkChangeData getQuizDeeplinkChangeData() {
        return quizDeeplinkChangeData;
    }

    public boolean isShortcutFunctionalityEnabled() {
        return isShortcutFunctionalityEnabled;
    }

    /**
     * Maps any value that is not positive to -1, so 0, a negative number and a missing
     * "rateDaysWaitAfterRating" key all read as -1, while 7 returns 7.
     */
    public int getRateDaysWaitAfterRating() {
        return rateDaysWaitAfterRating > 0 ? rateDaysWaitAfterRating : -1;
    }

    public boolean isShowPubIcon() {
        return showPubIcon;
    }

    /**
     * Declared among the getters; filled by the "rateDaysWaitAfterRating" key.
     */
    private int rateDaysWaitAfterRating;

    /**
     * Same rule as the other rate getters: 30 returns 30, while 0 or -1 returns -1.
     */
    public int getRateDaysWait() {
        return rateDaysWait > 0 ? rateDaysWait : -1;
    }

    public boolean isTtsEnabled() {
        return isTtsEnabled;
    }

    public String getCtnReferral() {
        return ctnReferral;
    }

    /**
     * Returns -1 for an unset or non-positive minimum screen view count.
     */
    public int getRateMinScreenView() {
        return rateMinScreenView > 0 ? rateMinScreenView : -1;
    }

    public boolean isTtsListFeatureEnabled() {
        return isTtsListFeatureEnabled;
    }

    /**
     * Returns the stored value without a fallback, so -1 means "default_video_auto_play" never
     * arrived with a non-null value.
     */
    public int getDefaultVideoAutoPlay() {
        return defaultVideoAutoPlayDefault;
    }

    public int getRateMinUseTime() {
        return rateMinUseTime > 0 ? rateMinUseTime : -1;
    }

    public boolean isToShowNextInfoBottomStrip() {
        return isToShowNextInfoBottomStrip;
    }

    public String getRcmdApps() {
        return rcmdApps;
    }

    /**
     * Set through Boolean.parseBoolean, so only "true" in any case makes it true.
     */
    private boolean isToShowNextInfoBottomStrip;

    public boolean isToShowWappIconOnListing() {
        return isToShowWappIconOnListing;
    }

    public long getDfpResponseWaitTime() {
        return dfpResponseWaitTime;
    }

    public int getRecentSearchLimit() {
        return recentSearchLimit;
    }

    public boolean isTrackingEnabled() {
        return isTrackingEnabled;
    }

    /**
     * @return image refetch count, 10 when not configured
     */

    public int getRichPushImageRefetch() {
        // Only exactly 0 falls back to 10; a negative feed value such as -2 is returned as is.
        return richPushImageRefetch == 0 ? 10 : richPushImageRefetch;
    }

    public boolean isComment() {
        return isComment;
    }

    public int getSecondsToShowTopDotAnimation() {
        return secondsToShowTopDotAnimation;
    }

    public boolean isOffensive() {
        return isOffensive;
    }

    public ExitAppModel getExitModel() {
        return exitModel;
    }

    public String getSectionNames() {
        return sectionNames;
    }

    public boolean isSharable() {
        return isSharable;
    }

    public String getSectionPositionVideo() {
        return sectionPositionVideo;
    }

    public boolean isShowWelcomeTutorial() {
        return isShowWelcomeTutorial;
    }

    public String getSectionPositionWatch() {
        return sectionPositionWatch;
    }

    public int getGameZopMinSdkVersion() {
        return gameZopMinSdkVersion;
    }

    public String getSessionLocationPermissionCity() {
        return sessionLocationPermissionCity;
    }

    public ArrayList<StoryAdModel> getInArticleYouMayLikeAds() {
        return inArticleYouMayLikeAds;
    }

    public int getShortcutSessionCountNewUser() {
        return shortcutSessionCountNewUser;
    }


    public ArrayList<StoryAdModel> getInArticleAds() {
        return inArticleAds;
    }

    public int getShortcutSessionCountOldUser() {
        return shortcutSessionCountOldUser;
    }

    public ArrayList<StoryAdModel> getInPushAds() {
        return inPushAds;
    }

    public boolean isShowTutorial() {
        return isShowTutorial;
    }

    public ArrayList<StoryAdModel> getInSlideShowAds() {
        return inSlideShowAds;
    }

    public boolean canShowInterstitialOnHome() {
        return canShowInterstitialOnHome;
    }

    public int getTopDotIntervalDays() {
        // Only exactly 0 maps to 7 days. Negatives pass through unchanged, unlike the getters that
        // test for 0 or below.
        return topDotIntervalDays == 0 ? 7 : topDotIntervalDays;
    }

    public List<String> getUaPushTags() {
        return uaPushTags;
    }

    /**
     * Chooses a test model by type, where "ota" and "preburn" match in any letter case, so "OTA"
     * returns otaAbTestModel. Any other string, and also null, for which equalsIgnoreCase returns
     * false, falls through to the general model from "ab_test". The result is null when the chosen
     * key never arrived.
     */
    public ABTestModel getAbTestModel(String type) {
        if ("ota".equalsIgnoreCase(type))
            return otaAbTestModel;
        else if ("preburn".equalsIgnoreCase(type))
            return preburnAbTestModel;
        return abTestModel;
    }

    public int getLanguageAutoDownloadDefaultTime() {
        // 0 becomes 8; negatives are returned as stored.
        return languageAutoDownloadDefaultTime == 0 ? 8 : languageAutoDownloadDefaultTime;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public int getTotalAdsFreeSessions() {
        return totalAdsFreeSessions;
    }

    public int getLanguageChangeDisplaySessionCount() {
        return languageChangeDisplaySessionCount;
    }

    public ArrayList<WidgetUrlItem> getWidgetInfo() {
        return widgetInfo;
    }

    public int getValmeRoWidgetPgPositionGap() {
        return valmeRoWidgetPgPositionGap;
    }

    public int getLanguageCsDaysDiff() {
        // Here 0 becomes 30, and in getLanguageCsMinSessionToDisplay 0 becomes 4. In both getters
        // a negative value is not replaced.
        return languageCsDaysDiff == 0 ? 30 : languageCsDaysDiff;
    }

    public int getWidgetSessionCount() {
        return widgetSessionCount;
    }

    public int getLanguageCsMinSessionToDisplay() {
        return languageCsMinSessionToDisplay == 0 ? 4 : languageCsMinSessionToDisplay;
    }

    public int getFlashCardAlertReappearSessionCount() {
        // Treats 0 or below as unset, so -1 and 0 both give 5, while 3 gives 3.
        return flashCardAlertReappearSessionCount <= 0 ? 5 : flashCardAlertReappearSessionCount;
    }

    public boolean isLanguageDarkThemeForListingVideos() {
        return isLanguageDarkThemeForListingVideos;
    }

    public boolean isIncInterstitialFromAdsFree() {
        return isIncInterstitialFromAdsFree;
    }

    public int getValmeRoWidgetPgPositionStart() {
        return valmeRoWidgetPgPositionStart;
    }

    public boolean isLanguageOfflineDownloadEnabled() {
        return isLanguageOfflineDownloadEnabled;
    }

    public boolean isHomeTabsScrollable() {
        return homeTabsScrollable;
    }

    public AppUpdateData getAppUpdateData() {
        return appUpdateData;
    }

    public List<String> getSelriTiaView() {
        return selriTiaView;
    }

    /**
     * Returns a boxed Boolean built from the primitive field, so the result is never null. The
     * same holds for the custom and native getters.
     */
    public Boolean getAdDfpBannerEnabled() {
        return adDfpBannerEnabled;
    }

    public int getArticleBigItemFromPage() {
        return articleBigItemFromPage;
    }

    public int getMappSessionCount() {
        return mappSessionCount;
    }

    public Boolean getAdDfpCustomEnabled() {
        return adDfpCustomEnabled;
    }

    public String getDomainName() {
        return domainName;
    }

    public Boolean getAdDfpNativeEnabled() {
        return adDfpNativeEnabled;
    }

    public String getMoreApps() {
        return moreApps;
    }

    public boolean isAdManualImpressionEnabled() {
        return isAdManualImpressionEnabled;
    }

    public int getBreakingNewsAutoDismiss() {
        return breakingNewsAutoDismiss;
    }

    public List<String> getNewsletterChoices() {
        return newsletterChoices;
    }

    public boolean isPgbtfEnabled() {
        return isPgbtfEnabled;
    }

    public int getBtfAutoRefreshInterval() {
        return btfAutoRefreshInterval;
    }

    public List<String> getNewsletterIds() {
        return newsletterIds;
    }

    public boolean isBudgetStatus() {
        return budgetStatus;
    }

    public CTNSlotModel getCtnSlotIds() {
        return ctnSlotIds;
    }

    public int getNewsListSubsDaysWait() {
        // 0 or below gives -1, which is also the result when the key is omitted.
        return newsListSubsDaysWait <= 0 ? -1 : newsListSubsDaysWait;
    }

    public boolean isCtnBackFillEnabled() {
        return isCtnBackFillEnabled;
    }

    public int getNewsSubsDaysWait() {
        // 0 or below gives 10, so an unset value here becomes a positive wait, unlike
        // getNewsListSubsDaysWait, which answers -1.
        return newsSubsDaysWait <= 0 ? 10 : newsSubsDaysWait;
    }

    public boolean isCricNotifEnabled() {
        return isCricNotifEnabled;
    }

    public String getNewsletterErrorSelectChoice() {
        return newsletterErrorSelectChoice;
    }

    public boolean isDetailAdMastEnabled() {
        return isDetailAdMastEnabled;
    }

    public boolean isFeatureFlashCard() {
        return isFeatureFlashCard;
    }

    public String getNewsletterRequestHeadersApk() {
        return newsletterRequestHeadersApk;
    }

    public int getChangeLanguageAutoDismiss() {
        return changeLanguageAutoDismiss;
    }

    public boolean isGvmAutoPlayEnabled() {
        return isGvmAutoPlayEnabled;
    }

    /**
     * Falls back to 4 and stores it when not configured.
     */
    public int getCityNewsItemCount() {
        // The write-back keeps 4 in the field until a later parse supplies another value. A new
        // non-positive value is replaced again on the next call.
        if (cityNewsItemCount <= 0) {
            cityNewsItemCount = 4;
        }
        return cityNewsItemCount;
    }

    public String getNewsletterRequestHeadersLs() {
        return newsletterRequestHeadersLs;
    }

    public boolean isGvmEnabled() {
        return isGvmEnabled;
    }

    public int getNextArticleHintDisplayTime() {
        return nextArticleHintDisplayTime;
    }

    public boolean isGaanaEnabled() {
        return isGaanaEnabled;
    }

    public int getNpCoinsBannerGapSession() {
        return npCoinsBannerGapSession;
    }

    public boolean isGameEnabled() {
        return isGameEnabled;
    }

    public int getCityWidgetSessionCount() {
        // 0 or below gives -1.
        return cityWidgetSessionCount <= 0 ? -1 : cityWidgetSessionCount;
    }

    public String getSurveyColumnRating() {
        return surveyColumnRating;
    }

    public boolean isHomePubPreview() {
        return isHomePubPreview;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public int getWifiDaysToSkip() {
        return wifiDaysToSkip;
    }

    public boolean isImageScaleEnabled() {
        return isImageScaleEnabled;
    }

    public int getWifiNoClickSilentDays() {
        return wifiNoClickSilentDays;
    }

    public boolean isLangEnabled() {
        return isLangEnabled;
    }

    public int getWifiNotificationCap() {
        return wifiNotificationCap;
    }

    public String getNewsletterRequestHeadersCht() {
        return newsletterRequestHeadersCht;
    }

    public boolean isLargeAtfEnabled() {
        return isLargeAtfEnabled;
    }

    public int getEuGeoApiHit() {
        return euGeoApiHit;
    }

    public int getHomeConfigCount() {
        return homeConfigCount;
    }

    public long getHomeConfigTime() {
        return homeConfigTime;
    }

    public int getTpBannerSessionLimit() {
        return tpBannerSessionLimit;
    }

    /**
     * limit through offset are returned raw with no fallback, so each reads 0 when its key was
     * absent.
     */
    public int getLimit() {
        return limit;
    }

    public int getItemLimit() {
        return itemLimit;
    }

    public int getFirstAdPosition() {
        return firstAdPosition;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Raw long from Long.parseLong; 0 when the key was absent.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getPrimaryTrackingId() {
        return primaryTrackingId;
    }

    public String getSecondaryTrackingId() {
        return secondaryTrackingId;
    }

    public String getDefaultSection() {
        return defaultSection;
    }

    public String getQualityPosition() {
        return qualityPosition;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public boolean isPhotoDetailEnabled() {
        return photoDetailEnabled;
    }

    public boolean isExpiring() {
        return expiring;
    }

    /**
     * Consumes exactly one JSON object from the reader and fills this instance; the reader must
     * sit at the object's opening brace. Failures are not caught. Malformed JSON raises
     * IOException, a number string that does not fit its type raises NumberFormatException, and a
     * JSON true or false where a string is read raises IllegalStateException. In each case the
     * fields already assigned stay in place.
     */
    @Override
    public PUBCONFIG parse(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys are matched exactly and case-sensitively by the switch. A repeated key
            // overwrites the earlier value, because each case assigns its field again.
            String key = reader.nextName();
            // A null value is consumed and ignored before the switch, so no case ever sees JSON
            // null. The field keeps its initializer; for example, valmeRoWidgetGridCount stays 4.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }

            switch (key) {
                // Flags in this object use several encodings. Some keys are true only for "1",
                // some only for "true" in any case, and "app_exit_ad_value" only for "2". A value
                // in another encoding simply yields false.
                case "showpub_icon":
                    showPubIcon = reader.nextString().equalsIgnoreCase("1");
                    break;

                // Boolean.parseBoolean ignores case and returns false for every other string,
                // including "1".
                case "language_offline_download_enabled":
                    isLanguageOfflineDownloadEnabled = Boolean.parseBoolean(reader.nextString());
                    break;

                case "isLargeATFEnabled":
                    isLargeAtfEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                // Nested objects are handed to each model's own parse along with the shared
                // reader. That parse must consume the whole nested value so this loop resumes at
                // the next key of this object.
                case "contentPromptData":
                    contentPromptData = new ContentPromptData().parse(reader);
                    break;
                case "quizDeeplinkChangeData":
                    quizDeeplinkChangeData = new QuizDeeplinkChangeData().parse(reader);
                    break;
                case "language_display_full_width_first_item":
                    isLanguageFullWidthFirstItem = Boolean.parseBoolean(reader.nextString());
                    break;
                // Integer fields read through nextString accept both "7" and 7, because nextString
                // returns a number's text. "7.0" or an empty string makes parseInt throw.
                case "rate_days_wait":
                    rateDaysWait = Integer.parseInt(reader.nextString());
                    break;
                case "news_list_subs_days_wait":
                    newsListSubsDaysWait = Integer.parseInt(reader.nextString());
                    break;
                case "language_cs_days_diff_in_last_show_and_current_date":
                    languageCsDaysDiff = Integer.parseInt(reader.nextString());
                    break;
                case "language_cs_min_session_to_display":
                    languageCsMinSessionToDisplay = Integer.parseInt(reader.nextString());
                    break;
                case "rate_min_screen_view":
                    rateMinScreenView = Integer.parseInt(reader.nextString());
                    break;
                case "on_wifi_network_notification_no_activity_day_count":
                    wifiNotificationNoActivityDayCount = Integer.parseInt(reader.nextString());
                    break;
                case "on_wifi_network_days_to_skip":
                    wifiDaysToSkip = Integer.parseInt(reader.nextString());
                    break;
                case "on_wifi_network_no_click_silent_days":
                    wifiNoClickSilentDays = Integer.parseInt(reader.nextString());
                    break;
                case "on_wifi_network_notification_cap":
                    wifiNotificationCap = Integer.parseInt(reader.nextString());
                    break;
                case "rate_min_use_time":
                    rateMinUseTime = Integer.parseInt(reader.nextString());
                    break;
                case "language_auto_download_default_time":
                    languageAutoDownloadDefaultTime = Integer.parseInt(reader.nextString());
                    break;
                // Builds a fresh list for each occurrence and assigns it to the field only after
                // every element has been parsed, replacing any earlier list.
                case "in_article_ad":
                    reader.beginArray();
                    ArrayList<StoryAdModel> inArticleAds = new ArrayList<>();
                    // index is declared in this case but is in scope for the whole switch body.
                    // That is why the slide show and push cases reset it to 0 instead of declaring
                    // their own, while the you-may-like case uses a separate block and index2.
                    int index = 0;
                    while (reader.hasNext()) {
                        // Each ad gets its zero-based array position before parsing, so the first
                        // array element is created with 0 and the second with 1.
                        StoryAdModel adItem = new StoryAdModel(index);
                        // Keeps the object that parse returns, and that object is what goes into
                        // the list.
                        adItem = adItem.parse(reader);
                        inArticleAds.add(adItem);
                        index++;
                    }
                    // The local list shadows the field of the same name, so this. is needed to
                    // store it.
                    this.inArticleAds = inArticleAds;
                    reader.endArray();
                    break;

                case "inArticleYouMayLikeAd":
                    reader.beginArray();
                    {
                        ArrayList<StoryAdModel> inArticleYouMayLikeAds = new ArrayList<>();
                        int index2 = 0;
                        while (reader.hasNext()) {
                            StoryAdModel adItem = new StoryAdModel(index2);
                            adItem = adItem.parse(reader);
                            inArticleYouMayLikeAds.add(adItem);
                            index2++;
                        }
                        this.inArticleYouMayLikeAds = inArticleYouMayLikeAds;
                    }
                    reader.endArray();
                    break;

                case "in_slide_show_ad":
                    reader.beginArray();
                    ArrayList<StoryAdModel> inSlideShowAds = new ArrayList<>();
                    // Resets the counter shared with the in_article_ad case. Java requires the
                    // assignment here because the initializer of that declaration only runs in its
                    // own case.
                    index = 0;
                    while (reader.hasNext()) {
                        StoryAdModel adItem = new StoryAdModel(index);
                        adItem = adItem.parse(reader);
                        inSlideShowAds.add(adItem);
                        index++;
                    }
                    this.inSlideShowAds = inSlideShowAds;
                    reader.endArray();
                    break;

                case "in_push_ad":
                    reader.beginArray();
                    ArrayList<StoryAdModel> inPushAds = new ArrayList<>();
                    index = 0;
                    while (reader.hasNext()) {
                        StoryAdModel adItem = new StoryAdModel(index);
                        adItem = adItem.parse(reader);
                        inPushAds.add(adItem);
                        index++;
                    }
                    this.inPushAds = inPushAds;
                    reader.endArray();
                    break;

                // Widget items are collected in feed order and then sorted by position. The stored
                // list therefore matches the feed order only when the positions already ascend.
                case "widget_info":
                    reader.beginArray();
                    ArrayList<WidgetUrlItem> widgetInfo = new ArrayList<>();
                    while (reader.hasNext()) {
                        WidgetUrlItem item = new WidgetUrlItem();
                        item = item.parse(reader);
                        widgetInfo.add(item);
                    }
                    reader.endArray();
                    // Sorting happens after endArray, on the complete list, and the field receives
                    // the same list object that was sorted.
                    this.widgetInfo = sortWidgetItems(widgetInfo);
                    break;

                case "post_comment_rchid":
                    postCommentRchid = reader.nextString();
                    break;

                case "post_comment_feedtype":
                    postCommentFeedType = reader.nextString();
                    break;
                case "session_location_permission_city":
                    sessionLocationPermissionCity = reader.nextString();
                    break;
                case "post_comment_languageid":
                    postCommentLanguageId = reader.nextString();
                    break;
                // Each test model key fills its own field, and getAbTestModel picks among those
                // fields by type.
                case "ab_test":
                    abTestModel = new ABTestModel().parse(reader);
                    break;
                case "ota_ab_test":
                    otaAbTestModel = new ABTestModel().parse(reader);
                    break;
                case "preburn_ab_test":
                    preburnAbTestModel = new ABTestModel().parse(reader);
                    break;
                case "newsletter_request_Headers_LS":
                    newsletterRequestHeadersLs = reader.nextString();
                    break;
                // The "liveblogview" array is stored as selriTiaView. Each element must be a
                // string or a number, since nextString rejects nested objects and arrays.
                case "liveblogview":
                    reader.beginArray();
                    ArrayList<String> selriTiaView = new ArrayList<>();
                    while (reader.hasNext()) {
                        selriTiaView.add(reader.nextString());
                    }
                    reader.endArray();
                    this.selriTiaView = selriTiaView;
                    break;
                case "news_letter_choices":
                    reader.beginArray();
                    ArrayList<String> newsletterChoices = new ArrayList<>();
                    while (reader.hasNext()) {
                        newsletterChoices.add(reader.nextString());
                    }
                    reader.endArray();
                    this.newsletterChoices = newsletterChoices;
                    break;
                case "news_letter_id":
                    reader.beginArray();
                    ArrayList<String> newsletterIds = new ArrayList<>();
                    while (reader.hasNext()) {
                        newsletterIds.add(reader.nextString());
                    }
                    reader.endArray();
                    this.newsletterIds = newsletterIds;
                    break;

                case "ctnSlotIDs":
                    ctnSlotIds = new CTNSlotModel().parse(reader);
                    break;

                case "ua_push_tags":
                    reader.beginArray();
                    ArrayList<String> uaPushTags = new ArrayList<>();
                    while (reader.hasNext()) {
                        uaPushTags.add(reader.nextString());
                    }
                    reader.endArray();
                    this.uaPushTags = uaPushTags;
                    break;
                case "intervalDaysTopDotAnimation":
                    topDotIntervalDays = Integer.parseInt(reader.nextString());
                    break;
                case "playStoreRateApiData":
                    playStoreRateApiData = new PlayStoreRateApiData().parse(reader);
                    break;

                // Uses exact equals with "1", so " 1" or "true" gives false.
                case "is_offensive":
                    isOffensive = reader.nextString().equals("1");
                    break;
                case "newsletter_request_Headers_APK":
                    newsletterRequestHeadersApk = reader.nextString();
                    break;
                case "newsletter_request_Headers_CHT":
                    newsletterRequestHeadersCht = reader.nextString();
                    break;
                case "is_comment":
                    isComment = reader.nextString().equals("1");
                    break;

                case "is_home_pub_preview":
                    isHomePubPreview = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "home_tabs_scrollable":
                    homeTabsScrollable = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "ctnreferral":
                    ctnReferral = reader.nextString();
                    break;
                case "search_enabled":
                    isSearchEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "utm_source":
                    utmSource = reader.nextString();
                    break;
                case "secondsToShowTopDotAnimation":
                    secondsToShowTopDotAnimation = Integer.parseInt(reader.nextString());
                    break;

                case "more_apps":
                    moreApps = reader.nextString();
                    break;

                case "rcmd_apps":
                    rcmdApps = reader.nextString();
                    break;

                case "news_show_list_slug":
                    isNewsShowListSlug = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "language_change_display_session_count":
                    languageChangeDisplaySessionCount = Integer.parseInt(reader.nextString());
                    break;
                case "default_video_auto_play":
                    // Overwrites the -1 default with the feed number, which
                    // getDefaultVideoAutoPlay then returns unchanged.
                    defaultVideoAutoPlayDefault = Integer.parseInt(reader.nextString());
                    break;
                case "articleBigItemFromPage":
                    articleBigItemFromPage = Integer.parseInt(reader.nextString());
                    break;

                case "adDFPNativeEnabled":
                    adDfpNativeEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;

                case "adDFPBannerEnabled":
                    // A present "adDFPBannerEnabled" overrides the true default, and only "1"
                    // keeps the banner flag on.
                    adDfpBannerEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;

                case "adDFPCustomEnabled":
                    adDfpCustomEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;

                case "exit_model":
                    exitModel = new ExitAppModel().parse(reader);
                    break;

                case "section_names":
                    sectionNames = reader.nextString();
                    break;

                case "feature_flash_card":
                    isFeatureFlashCard = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "flash_card_alert_box_reappear_session_count":
                    flashCardAlertReappearSessionCount = Integer.parseInt(reader.nextString());
                    break;
                case "contactPermissionDialogLogic":
                    contactPermissionModel = new ContactPermissionModel().parse(reader);
                    break;

                case "is_sharable":
                    isSharable = reader.nextString().equals("1");
                    break;
                case "npcoins_banner_gap_session":
                    // Replaces the default 3 only when the key carries a non-null value.
                    npCoinsBannerGapSession = Integer.parseInt(reader.nextString());
                    break;
                case "is_pub_preview":
                    isPubPreview = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "pub_top":
                    pubTop = reader.nextString();
                    break;
                case "incInterstitialFromAdsFree":
                    isIncInterstitialFromAdsFree = reader.nextString().equalsIgnoreCase("true");
                    break;

                case "news_notification_card":
                    isNewsNotificationCard = reader.nextString().equalsIgnoreCase("1");
                    break;

                case "isPGBTFEnabled":
                    isPgbtfEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                // A 0 stored here makes getRichPushImageRefetch answer 10.
                case "richPushImageRefetch":
                    richPushImageRefetch = Integer.parseInt(reader.nextString());
                    break;
                case "is_news_subs":
                    isNewsSubs = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "news_subs_days_wait":
                    newsSubsDaysWait = Integer.parseInt(reader.nextString());
                    break;
                case "overridePullToRefreshEnabled":
                    isOverridePullToRefreshEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "tracking_enabled":
                    isTrackingEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                // These four widget ints use nextInt, which reads a JSON number or a numeric
                // string directly. The defaults of 0, -1, 5 and 4 remain when their keys are
                // absent.
                case "valmeRoWidgetPGPositionGap":
                    valmeRoWidgetPgPositionGap = reader.nextInt();
                    break;
                case "valmeRoWidgetPGPositionStart":
                    valmeRoWidgetPgPositionStart = reader.nextInt();
                    break;
                case "valmeRoWidgetListCount":
                    valmeRoWidgetListCount = reader.nextInt();
                    break;
                case "valmeRoWidgetGridCount":
                    valmeRoWidgetGridCount = reader.nextInt();
                    break;
                case "language_dark_theme_for_listing_videos":
                    isLanguageDarkThemeForListingVideos = Boolean.parseBoolean(reader.nextString());
                    break;
                case "changeLanguageAutoDismiss":
                    changeLanguageAutoDismiss = Integer.parseInt(reader.nextString());
                    break;
                case "isGaanaEnabled":
                    isGaanaEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "newsletter_error_select_choice":
                    newsletterErrorSelectChoice = reader.nextString();
                    break;
                case "section_position_video":
                    sectionPositionVideo = reader.nextString();
                    break;
                case "section_position_watch":
                    sectionPositionWatch = reader.nextString();
                    break;
                case "image_scale_enabled":
                    isImageScaleEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "gvm_auto_play_enabled":
                    isGvmAutoPlayEnabled = Boolean.parseBoolean(reader.nextString());
                    break;
                // True only for the value "2"; "1" or any other value gives false.
                case "app_exit_ad_value":
                    isAppExitAd = reader.nextString().equalsIgnoreCase("2");
                    break;
                case "domainname":
                    domainName = reader.nextString();
                    break;
                case "isShortcutFunctionalityEnabled":
                    isShortcutFunctionalityEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "showTutorial":
                    isShowTutorial = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "shortcutSessionCountNewUser":
                    shortcutSessionCountNewUser = reader.nextInt();
                    break;
                case "mapp_session_count":
                    mappSessionCount = reader.nextInt();
                    break;
                case "isGVMEnabled":
                    isGvmEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "btfAutoRefreshInterval":
                    btfAutoRefreshInterval = Integer.parseInt(reader.nextString());
                    break;
                case "isAdManualImpressionEnabled":
                    isAdManualImpressionEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                // Stored raw; getCityNewsItemCount later swaps 0 or below for 4.
                case "cityNewsItemCount":
                    cityNewsItemCount = Integer.parseInt(reader.nextString());
                    break;
                case "city_widget_session_count":
                    cityWidgetSessionCount = Integer.parseInt(reader.nextString());
                    break;
                case "widget_session_count":
                    widgetSessionCount = Integer.parseInt(reader.nextString());
                    break;
                case "EU_geoapi_hit":
                    euGeoApiHit = reader.nextInt();
                    break;
                case "islangenabled":
                    isLangEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "isGameEnabled":
                    isGameEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "showWelcomeTutorial":
                    isShowWelcomeTutorial = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "survey_column_rating":
                    surveyColumnRating = reader.nextString();
                    break;
                case "budgetstatus":
                    budgetStatus = reader.nextString().equals("1");
                    break;
                case "isTTSListFeatureEnabled":
                    isTtsListFeatureEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "tts_enabled":
                    // Replaces the true default; only "1" keeps isTtsEnabled true.
                    isTtsEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "isToShowWappIconOnListingPhoto":
                    isToShowWappIconOnListingPhoto = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "isToShowWappIconOnListing":
                    isToShowWappIconOnListing = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "consentScreenCount":
                    consentScreenCount = Integer.parseInt(reader.nextString());
                    break;
                case "consentSessionCount":
                    consentSessionCount = Integer.parseInt(reader.nextString());
                    break;
                case "photoGalleryMinScroll":
                    photoGalleryMinScroll = Integer.parseInt(reader.nextString());
                    break;
                case "isNewPhotogalleryFeed":
                    // Overrides the true default: "TRUE" keeps it true, while "1" turns it false.
                    isNewPhotogalleryFeed = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "totalNumberofAdsFreeSessions":
                    totalAdsFreeSessions = Integer.parseInt(reader.nextString());
                    break;
                case "canShowInterstitialOnHome":
                    canShowInterstitialOnHome = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "on_wifi_network_push_enabled":
                    isOnWifiNetworkPushEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "appUpdateData":
                    appUpdateData = new AppUpdateData().parse(reader);
                    break;
                case "isMappPromoEnabled":
                    isMappPromoEnabled = reader.nextString().equals("1");
                    break;
                case "news_show_list_img":
                    isNewsShowListImg = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "isCricNotifEnabled":
                    isCricNotifEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "isDetailAdMastEnabled":
                    isDetailAdMastEnabled = reader.nextString().equalsIgnoreCase("1");
                    break;
                case "breakingNewsAutoDismiss":
                    breakingNewsAutoDismiss = Integer.parseInt(reader.nextString());
                    break;
                case "recentSearchLimit":
                    recentSearchLimit = reader.nextInt();
                    break;
                case "isToShowNextInfoBottomStrip":
                    isToShowNextInfoBottomStrip = Boolean.parseBoolean(reader.nextString());
                    break;
                // The key contains a space and must match the feed exactly, space included.
                case "survey id":
                    surveyId = reader.nextString();
                    break;
                case "rateDaysWaitAfterRating":
                    rateDaysWaitAfterRating = Integer.parseInt(reader.nextString());
                    break;
                case "isCTNBackFillEnabled":
                    isCtnBackFillEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "nextArticleHintDisplayTime":
                    nextArticleHintDisplayTime = Integer.parseInt(reader.nextString());
                    break;
                // The key is matched as spelled here. The stored counter is raw, and
                // getPushNotificationLimit applies the fallback of 15.
                case "push_notification_limt_counter":
                    pushNotificationLimit = Integer.parseInt(reader.nextString());
                    break;
                // Long.parseLong allows waits beyond the int range; a fractional value throws.
                case "dfpResponseWaitTime":
                    dfpResponseWaitTime = Long.parseLong(reader.nextString());
                    break;
                case "shortcutSessionCountOldUser":
                    shortcutSessionCountOldUser = reader.nextInt();
                    break;
                case "gameZopMinSDKVersion":
                    gameZopMinSdkVersion = Integer.parseInt(reader.nextString());
                    break;
                // The keys from here to "expiring" fill plain fields whose getters return them
                // raw, so an absent key shows as 0, false or null.
                case "home_config_count":
                    homeConfigCount = Integer.parseInt(reader.nextString());
                    break;
                case "home_config_time":
                    homeConfigTime = Long.parseLong(reader.nextString());
                    break;
                case "tp_banner_session_limit":
                    tpBannerSessionLimit = Integer.parseInt(reader.nextString());
                    break;
                case "limit":
                    limit = Integer.parseInt(reader.nextString());
                    break;
                case "item_limit":
                    itemLimit = Integer.parseInt(reader.nextString());
                    break;
                case "first_ad_position":
                    firstAdPosition = Integer.parseInt(reader.nextString());
                    break;
                case "ad_interval":
                    adInterval = Integer.parseInt(reader.nextString());
                    break;
                case "offset":
                    offset = Integer.parseInt(reader.nextString());
                    break;
                case "timestamp":
                    timestamp = Long.parseLong(reader.nextString());
                    break;
                case "primary_tracking_id":
                    primaryTrackingId = reader.nextString();
                    break;
                case "secondary_tracking_id":
                    secondaryTrackingId = reader.nextString();
                    break;
                case "default_section":
                    defaultSection = reader.nextString();
                    break;
                case "quality_position":
                    qualityPosition = reader.nextString();
                    break;
                case "feed_url":
                    feedUrl = reader.nextString();
                    break;
                case "ads_enabled":
                    adsEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "feature_enabled":
                    featureEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "photo_detail_enabled":
                    photoDetailEnabled = reader.nextString().equalsIgnoreCase("true");
                    break;
                case "expiring":
                    expiring = reader.nextString().equalsIgnoreCase("true");
                    break;
                // Unknown keys are skipped whole, including nested objects and arrays, so new feed
                // keys do not disturb parsing.
                default:
                    reader.skipValue();
                    break;

            }
        }

        // Consumes the closing brace, which leaves the caller's reader positioned after this
        // object.
        reader.endObject();
        // Returns this same instance, so callers can write new PUBCONFIG().parse(reader) in one
        // expression.
        return this;
    }

}
