/*
 * Turns one JSON object of UI text into a flat set of fields and hands them out through getters.
 * parse is the only writer: it walks the object key by key and maps each known key literal to one
 * field. String values are read with nextString, two keys go through Integer.parseInt, arrays
 * become fresh ArrayLists, and nested values are passed to other models' parse methods. Unknown
 * keys and JSON nulls are skipped, so a field the payload does not supply keeps its initial value.
 * Most getters return fields as stored, while four substitute fixed English text or a number when
 * the stored value is empty or not positive.
 */
package com.ixvevel.np.data.model.master;

import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.error.ErrorMap;
import com.ixvevel.np.data.model.gaana.GaanaModel;
import com.ixvevel.np.data.model.push.AppUpdateNotificationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This holds one set of UI strings, a few numbers, lists and nested models, filled by parse
 * from a single JSON object. Payload keys mix snake_case and camelCase and often differ from the
 * field names, so the key literals in parse are the contract, not the field names. Fields with
 * an initializer keep that text unless the payload supplies a non-null value for their key.
 */
public class TRANSLATIONS implements IJsonModel {
    /**
     * Like every String field without an initializer, this stays null until parse reads its key.
     * Its getter returns that null unchanged, so a caller must handle the case where the payload
     * never sent the key.
     */
    private String ssoInvalidMobile;
    private String toastClearCache;
    private String movieReviewNextMovie;
    private String ssoOtpHint;
    private String languageNotAbleToPlay;
    private String permissionLocationCancel;
    private String suggestionImprove;
    private String noOldPollsText;
    private String nineDotsAnimTitle;
    private String settingChange;
    private String successfullyBookmarked;
    private String ssoUnverifiedId;
    private String regPublisherHeader;
    private String userNonLoggedIn;
    private String notifListEmpty;
    private String notifClearDialogTitle;
    private String gvmScreenTitle;
    private String commentReported;
    private String exploreText;
    private String editCategories;
    private String relatedVideos;
    private String stickySwitchOn;
    private String ssoSkip;
    private String stringSelriTia;
    private String languageSettingOfflineDownloadSub;
    private String notifSelectAlert;
    private String toastValidReason;
    /**
     * Filled from the camelCase key videoDataPrompt. The separate videoPromptTitle field near the
     * end of this list takes a different key, even though the two names share words.
     */
    private String videoDataPrompt;
    private String receiveNotification;
    private String sunsignSelect;
    private String appPolicyText;
    private String defaultVideoUrl;
    private String allowNotifications;
    private String termsOfUseText;
    private String favPublisherSearchResultsTxt;
    private String textSizeNormal;
    private String userPermissionSms;
    private String toastValidUsername;
    private String languageOtpSomethingWentWrong;
    /**
     * Stays 0 when its key is absent or null, because the parse branch is the only assignment. It
     * can also hold zero or a negative number when the payload sends one, since parseInt accepts a
     * leading minus and nothing here checks the range.
     */
    private int browserBottomMessageDuration;
    private String trendingSearchTitle;
    private String subscribeLogged;
    private String ssoInvalidIdError;
    private String ssoAcceptAndCreateAccount;
    private String ssoCrossWalkLogin;
    private String ssoUnregisteredId;
    private String ssoLoginOption;
    private String ssoDetailsSaved;
    private String unsubscribeLater;
    private String textMailSub;
    /**
     * Null until its array key arrives. An empty JSON array gives an empty list rather than null,
     * so a caller testing for null and a caller testing for emptiness see different results for
     * those two payloads.
     */
    private List<String> movieCommentRatingArray;
    private String publicationName;
    private String trendingResultNotFound;
    /**
     * Holds each array element as text, in payload order, with duplicates kept. A later occurrence
     * of the same key in one object replaces the whole list; it does not append to it.
     */
    private List<String> networkTypeArray;
    private String regPublisherEmail;
    private String movieCommentLoginToPostReview;
    /**
     * May be null or empty after parse. Callers reading through getReadSavedArticlesNow never see
     * either, because that getter substitutes a fixed label.
     */
    private String readSavedArticlesNow;
    private String ssoAddEmail;
    private String languagePollsOld;
    private String settingsLogin;
    private String notifTimeAlert;
    private String settingsTitle;
    private String fontSize;
    private String offensiveMessage;
    private String defaultAstroSpinnerText;
    private String userNameHint;
    private String toastInvalidEmail;
    private String publicationSubscribe;
    private String languagePollsVote;
    private String languageToastSelectOption;
    private String noCityNewsAvailable;
    private String searchResultsNotFound;
    private String ssoOtpSentHeader;
    private String imagesYes;
    /**
     * May hold null or an empty string after parse. The getter, not this field, supplies the fixed
     * label in those cases, so code reading the field directly inside this class sees the raw
     * value.
     */
    private String otherBookmarks;
    /**
     * Unlike the other string lists, parse leaves empty elements out of this one. Its size can
     * therefore be smaller than the payload array's length.
     */
    private List<String> subscribeTitleArray;
    private String userDataDownloadMessage;
    private String userPermissionContacts;
    private String ssoSelectGender;
    private String waitForLoad;
    private String ssoEmailExists;
    private String tpLoginInProgress;
    private String ctnNewStoriesAvailable;
    private String change;
    private String newsCommentLoginToPostComment;
    private String publicationRemovedMessage;
    private String loginEmailHint;
    private String languageLikely;
    private String ssoAddNumber;
    private String ssoSignUpViaMobile;
    private String shareThroughText;
    private String bookmarkPhotoStoryTitle;
    private String regPublisherContent;
    private String confirmPasswordHint;
    private String titleSharepost;
    private String clearCache;
    private String settingsShareFeedback;
    private String ssoContinueAs;
    private String favPublisherProceedBtnTxt;
    private String downloadOk;
    private String welcomeHeaderNewUser;
    private String flashCard;
    private String suggestedArticles;
    private String ttsNowPlaying;
    /**
     * The built-in text survives a missing or null key. However, parse assigns whatever nextString
     * returns, so an empty payload string replaces this text with an empty one, and the getter
     * does not restore it.
     */
    private String rateAppMessage = "Rate us 5 stars!";
    private String ssoPasswordLowercaseCharError;
    private String settingsPublishers;
    private String addPub;
    private String otpHint;
    private String commentFailureToastMessage;
    /**
     * Zero until browserSnackBarSessionGap arrives with an integer value. The parse branch is its
     * only writer, and a decimal or non-numeric value there throws instead of leaving a partial
     * number.
     */
    private int browserSnackBarSessionGap;
    private String languageTitleGeneralDownloadSetting;
    private String bbShareAppMessage;
    private String downloadUserData;
    private String languagePollsTotalVotes;
    private String readMore;
    private String languagesInstallShortCutTitle;
    private String ssoOtpResendClock;
    private String textEnable;
    private String movieCommentPostYourReviewHere;
    private String settingsImages;
    private String featuredGames;
    private String ssoInvalidUserName;
    private String bookmarkNodata;
    private String offensiveOwnComment;
    private String ssoPasswordMatchesLastThree;
    /**
     * Declared as ArrayList rather than List, and the getter exposes that concrete type. Each
     * element comes from one WelcomePaginatedModel.parse call, kept in array order.
     */
    private ArrayList<WelcomePaginatedModel> inWelcomeTutorial;
    private String toastPasswordInvalid;
    private String settingsLogout;
    private String topGames;
    private String ssoLoginSuccess;
    private String ssoSignUp;
    private String ssoSubmitPassword;
    private String ssoPasswordEmptyError;
    private String flashCardExplain;
    private String imagesNo;
    private String solroNexMessage;
    private String ssoOtpResend;
    private String ssoUserLogin;
    private String bookmarkMovieTitle;
    private String ssoResetPassword;
    private String offensiveTitle;
    private String ssoSignInAsDiffUser;
    private String postOffenceComment;
    private String stringBreakingNews;
    private String gvmNotificationSwitchTitle;
    private String reportReason;
    private String colAroundWeb;
    private String ssoOtpVerify;
    /**
     * Collected in the order the payload array lists them. The field is assigned only after every
     * element has been read, so a bad element leaves any earlier list in place.
     */
    private List<String> offensiveReason;
    private String offensiveReport;
    private String publicationAddedMessage;
    private String clearText;
    private String gvmShareText;
    private String ssoLoginViaEmail;
    private String youMayAlsoLike;
    private String languagesNotNow;
    private String ssoManageProfileTitle;
    private String settingsDataStorage;
    private String languageThankYou;
    private String networkErrorDefault;
    private String languageStringSelriTiaShare;
    private String askLater;
    private String toastSomethingWentWrong;
    private String settingsVersion;
    private String settingsInfo;
    private String settingsSave;
    private String comments;
    private String textLogoutSure;
    private String userDataDownloadTitle;
    private String searchCity;
    private String languageToastVoteSuccess;
    private String ssoSendingOtp;
    private String toastTypeASearch;
    private String newsNotificationCardText;
    private String newsCommentPostYourCommentHere;
    private String signInDialogText;
    private String publicationUnsubscribe;
    private String ssoUserExists;
    private String newsNotificationCardConfigure;
    private String ssoPasswordReset;
    private String featuredGamePageTitle;
    private String textFeedbackmailSub;
    private String liveTvHeadline;
    private String deleteUserData;
    private String bookmarkNewsTitle;
    private String settingsShareApp;
    private String liveTvWatch;
    private String ssoUserIdHint;
    private List<String> ratingJokes;
    private String shareFeedback;
    private String toastValidPassword;
    private String languagesInstallActionText;
    private String editCategoriesHeader;
    private String toastLinkcopied;
    private String movieReviewAddAReview;
    private String languageStoryDownloadGoingOn;
    private String loadingText;
    private String cricketNotificationSwitchTitle;
    private String cityNewsAvailableEnglish;
    private String textSizeLarge;
    private String textSizeSmall;
    private String languageTitleSelectAll;
    private String themeBlack;
    private String emailAlreadySubscribed;
    private String themeWhite;
    private String ssoOtpNotReceived;
    private String fetchingLocation;
    private String toastLivetvNotallowed;
    private String commentNodata;
    private String playAudioText;
    private String otpSendOtp;
    private String ssoPasswordSpecialCharError;
    private String ssoPhoneExists;
    private String home;
    private String more;
    private String dialogDone;
    private String settingsRateApp;
    private String languageTitleSelectSections;
    private String textSizeDialogTitle;
    private String languageOfflineDownloadTitle;
    private String languageTitleWifiAutoDownloadTime;
    private String downloadCancel;
    private String languageTapToChangeLanguage;
    private String shareTheApp;
    /**
     * Stays null until the gaana key carries a non-null value. The stored object is whatever
     * GaanaModel.parse returns for that value.
     */
    private GaanaModel gaana;
    private String languagePolls;
    private String quote;
    private String reset;
    private String theme;
    private String ssoNoInternet;
    private String allSections;
    private String quoteOfDayTitle;
    private String shareTitleMessage;
    private String ssoSignUpTitle;
    private String recommendedNewsTitle;
    private String relatedNews;
    private String readNextArticle;
    private String languageSettingsOfflineReading;
    private String changeCityText;
    private String userDataDeleteMessage;
    private String verifyEmailTitle;
    /**
     * Keeps its built-in title until rate_app_dialog_title_text supplies text. The same
     * replacement rule as rateAppMessage applies: any non-null string, empty included, overwrites
     * it.
     */
    private String rateAppDialogTitleText = "Enjoying the DorlaVia App?";
    private String settingsFeedback;
    private String nearbyNewsAvailable;
    private String settingsTermsOfUse;
    private String regPublisherSubject;
    private String selectCity;
    /**
     * Null until opt_out_photo_gallery carries a value. No instance is created ahead of parse,
     * unlike revampTextModel further down.
     */
    private OptOutPhotoGalleryModel optOutPhotoGallery;
    private String privacyPolicyText;
    private String nearbyCity;
    private String toastTts;
    private String readLocalNews;
    private String commentOffensiveFailure;
    private String euDetectedCloserMessage;
    private String settingsNotifications;
    private String languageOfflineStory;
    private String contentBlocked;
    private String flashTitleShowPage;
    /**
     * Built from autoplay_array. A non-array value throws at beginArray before this field is
     * touched.
     */
    private List<String> autoplayArray;
    private String ssoSignInWithGoogle;
    /**
     * The default is only a fallback for a missing or null love_it key. getLoveIt returns whatever
     * is stored, including an empty string sent by the payload.
     */
    private String loveIt = "Love It";
    /**
     * Null until rating_text arrives. The list then holds each element's text in payload order.
     */
    private List<String> ratingText;
    private String suggestionTitle;
    private String gameListingPageTitle;
    /**
     * Pre-filled so getRateApp has text before any payload arrives. Only a non-null rate_app value
     * changes it.
     */
    private String rateApp = "Rate us 5 stars";
    private String ssoInvalidPassword;
    private String sendThroughText;
    private String permissionLocation;
    private String stateNewsAvailable;
    /**
     * Pre-filled label that getGiveFeedback returns as is unless give_feedback supplies a non-null
     * replacement.
     */
    private String giveFeedback = "Give Feedback";
    private String ttsListenText;
    private String changeLanguage;
    private String subscribe;
    private String subscribeThankYou;
    private String settingsApp;
    private String ssoDefaultError;
    private String settingsImagesSubText;
    private String userDataDeleteTitle;
    private String swipeForMore;
    private String notification;
    private String viewNextPhoto;
    private String textMailExtra;
    private String playNextArticle;
    private String addAComment;
    private String latestScore;
    private String noFetchCity;
    private String languageGlobalNetworkErrorMessage;
    private String stickySwitchOff;
    private String languagePollsActive;
    private String commentAbusiveToastMessage;
    /**
     * Pre-filled so getNoThanks returns text even from an instance that has never been parsed. The
     * camelCase key noThanks replaces it.
     */
    private String noThanks = "No Thanks";
    private String settingsCustomizeApp;
    private String ssoSignUpViaMail;
    private String otpLater;
    private String publicationUnsubscribeDialogMsg;
    private String doubleTapMessage;
    private String titleSendmail;
    private String languageUnlikely;
    private String appShareUrl;
    private String rateAppFiveStar;
    private String notificationCenter;
    private String settingsLanguages;
    private String pressExitDialogueNo;
    private String doLater;
    private String movieCommentYourRating;
    private String ssoSelectGenderTitle;
    private String selectStateText;
    private String shareChooserTitle;
    private String favPublisherSearchViewHint;
    private String bookmarkRemoved;
    private String likeUsOnFacebook;
    private String browserBottomCta;
    private String colWeRecommend;
    private String dialogCancel;
    private String confirmOtp;
    private String favPublisherRemovedMessage;
    private String ssoInvalidOtp;
    private String popularCityText;
    private String languagePollsResults;
    private String gvmMoveTopText;
    private String ssoNewUser;
    private String browserBottomMessageDeeplink;
    private String languageNotAbleToPlayVideo;
    private String videoQualityDialogTitle;
    private String ssoLoginTitle;
    private String moreFromSection;
    private String movieReviewCritics;
    private String languageOfflineDownloadStoriesSubText;
    private String stringComments;
    private String movieReviewReaders;
    private String ssoChangeNumber;
    private String ssoVerificationTitle;
    private String recommendedColombia;
    /**
     * May hold null or empty after parse. getGifPlayErrorMessage, not this field, supplies the
     * fixed fallback message in both cases.
     */
    private String gifPlayErrorMessage;
    private String languageNpsTitle;
    private String dorlaviaUnsubscribeTitle;
    private String playVideoText;
    private String gvmAutoPlayText;
    private String nowPlaying;
    private String languageWifiAutoDownloadSubText;
    private String ssoForgotPasswordTitle;
    private String quoteShare;
    private String noCityNews;
    private String networkUnavailable;
    /**
     * Pre-filled title that rate_app_title overwrites with any non-null string, including an empty
     * one.
     */
    private String rateAppTitle = "Loving the App?";
    private String commentAlreadyOffensive;
    private String appName;
    private String prefetchStory;
    private String ssoConfirmPasswordHint;
    private String updateLocation;
    private String allowNotificationsFeatureTxt;
    private String noNotificationText;
    private String pressExitDialogue;
    private String settingsBookmarks;
    private String ttsErrorToast;
    private String ssoPassWordLengthError;
    private String addARating;
    private String settingsAutoplaySubText;
    private String localNews;
    private String noActivePollsText;
    private String gvmApplaudText;
    private String pressExitDialogueYes;
    private String gameNotificationSwitchTitle;
    private String dialogOk;
    private String flashTextDismiss;
    /**
     * Read from app_update_notification_object, a key that does not follow the field name. Null
     * until that key carries a value.
     */
    private AppUpdateNotificationModel appUpdateNotification;
    private String ssoPasswordNumberError;
    private String dataSharing;
    private String nineDotsAnimSubTitle;
    private String suggestedPhotos;
    private String browserBottomMessage;
    private String searchViewHint;
    private String seeCityNewsEnglish;
    private String newsCommentAddAComment;
    private String postingComment;
    private String languagePrefetchDialogTitle;
    private String favPublisherSearchResultsNotFound;
    private String toastNowhatsapp;
    private String settingsPrivacyPolicy;
    private String bookmarkPhotoTitle;
    private String ssoNameHint;
    private String setLocation;
    private String audioPosts;
    private String noLiveVideo;
    private String ssoPasswordMismatch;
    private String userDataScreenText1;
    private String userDataScreenText2;
    private String userDataScreenText3;
    private String permissionLocationCity;
    private String favPublisherSearchDoneBtnTxt;
    private String localLocationCancel;
    /**
     * Pre-filled label that the snake_case key continue_reading can replace. An empty string from
     * the payload is stored as is.
     */
    private String continueReading = "Continue Reading";
    private String defaultAstroHeading;
    private String ssoInvalidEmail;
    private String userDataIdHint;
    private String unsubscribeThankYou;
    private String allGames;
    /**
     * Null until eu_error_message_map arrives. Each element is an ErrorMap built by its own parse
     * call, in array order.
     */
    private List<ErrorMap> euErrorMessageMap;
    private String ssoPasswordHint;
    private String allText;
    private String watchNextVideo;
    private String readThisStory;
    private String settingsAutoplay;
    private String settingNotifSub;
    private String ssoExpiredOtp;
    /**
     * Null until ua_tag_display_name arrives. Each element's text is then stored in order, with
     * duplicates kept.
     */
    private List<String> uaTagDisplayName;
    private String pressExit;
    private String languageOnWifiNetworkNotificationText;
    private String ssoForgotPassword;
    private String toastNoLocationDetected;
    private String dataConsentSuccess;
    private String languageOfflineDownloadToastMessage;
    private String welcomeHeaderOldUser;
    private String weatherTitle;
    private String networkErrorToastMessage;
    private String favPublisherAddedMessage;
    private String bookmarkText;
    private String tpBannerUrl;
    private String seeAll;
    private String bookmark;
    private String resendOtp;
    /**
     * Unlike the other nested models, this one starts as a new instance. getRevampTextModel is
     * therefore non-null before parse, and after a payload that omits or nulls revampTextModel. A
     * present key swaps in the instance returned by RevampTextModel.parse rather than updating
     * this one.
     */
    private RevampTextModel revampTextModel = new RevampTextModel();
    private String languageOfflineDownloadStories;
    private String unsubscribeInvalidId;
    private String scoreCardUrl;
    private String otpVerificationText;
    private String commentSuccessToastMessage;
    private String ssoNewOtpSent;
    private String settingsAboutUs;
    private String logoutSuccessful;
    // Not filled by the parser; the getter falls back to 60
    private int numericValue;
    /**
     * Most fields from here to the end of the list take their key from the snake_case form of the
     * field name, with exceptions. Examples are adhoc_subscribed_message for
     * adHocSubscribedMessage and video_data_prompt_title for videoPromptTitle.
     */
    private String adSlotName;
    private String adHocSubscribedMessage;
    private String allStatesLabel;
    private String allowText;
    /**
     * Null until comment_action_texts arrives. The list holds each element's text, in payload
     * order.
     */
    private List<String> commentActionTexts;
    private String defaultCityName;
    private String defaultPermissionMessage;
    private String editHint;
    private String editHintDefault;
    private String emptyStateText;
    private String emptyText;
    private String emptyTextError;
    /**
     * Each error field here takes its text from a key made of error_ followed by the same digits,
     * so error1 comes from error_1 and error4001 from error_4001. Each field has its own getter:
     * getError followed by those digits.
     */
    private String error1;
    private String error4001;
    private String error4004;
    private String error402;
    private String error403;
    private String error405;
    private String error407;
    private String error414;
    private String error415;
    private String error417;
    private String error418;
    private String error420;
    private String error421;
    private String error422;
    private String error423;
    private String error429;
    private String error430;
    private String firstStatsLabel;
    private String gamesSectionSubtitle;
    private String gamesUnavailableMessage;
    /**
     * Each header field takes its key from header_text_ followed by the same digits, for example
     * header_text_10007 for headerText10007. A getter of the matching name returns each one.
     */
    private String headerText10007;
    private String headerText10008;
    private String headerText10009;
    private String headerText10010;
    private String headerText10011;
    private String headerText10017;
    private String headerTitle;
    private String infoMessage;
    private String infoTitle;
    private String languageName;
    /**
     * Null until language_names arrives. It is separate from languageName, which holds a single
     * string from language_name.
     */
    private List<String> languageNames;
    private String languageText;
    private String listFooterText;
    private String liveText;
    private String loadingTTSText;
    private String ltvRecVideosUrl;
    private String minFontError;
    private String movieReviewText;
    private String noLanguageText;
    private String notificationStatusFallback;
    private String notificationStatusText;
    private String pausedLabel;
    /**
     * Filled from permission_message_1004. The digits are part of the key literal and must match
     * exactly.
     */
    private String permissionMessage1004;
    private String photoFeedUrl;
    private String pollYesLabel;
    private String privacyPolicyTitle;
    private String promptForFontSize;
    /**
     * These three fields take keys with no underscore before the digit, such as
     * report_reason1_text. They are distinct from reportReason, which reads report_reason.
     */
    private String reportReason1Text;
    private String reportReason2Text;
    private String reportReason3Text;
    private String secondStatsLabel;
    private String sectionTitle;
    private String sheetOptionText;
    private String submitLabel;
    private String submitLabelForFontSize;
    private String subscribeConfirmTitle;
    private String termsOfUseTitle;
    private String tpFirstLoginMessage;
    private String ttsStopText;
    private String videoPromptTitle;
    private String wifiDownloadTitle;

    /**
     * Plain getters like this one return the stored field with no fallback. A key the payload
     * never sent therefore yields null here; only the getters that test emptiness or range
     * substitute a value.
     */
    public String getDialogDone() {
        return dialogDone;
    }

    public String getLanguagePollsOld() {
        return languagePollsOld;
    }

    public String getNoFetchCity() {
        return noFetchCity;
    }

    public String getReceiveNotification() {
        return receiveNotification;
    }

    public String getSsoAcceptAndCreateAccount() {
        return ssoAcceptAndCreateAccount;
    }

    public String getSsoSignUpTitle() {
        return ssoSignUpTitle;
    }

    public String getToastValidPassword() {
        return toastValidPassword;
    }

    public String getBbShareAppMessage() {
        return bbShareAppMessage;
    }

    public String getDialogOk() {
        return dialogOk;
    }

    public String getLanguagePollsResults() {
        return languagePollsResults;
    }

    public String getNoLiveVideo() {
        return noLiveVideo;
    }

    public String getPublicationName() {
        return publicationName;
    }

    public String getRecommendedNewsTitle() {
        return recommendedNewsTitle;
    }

    public String getSsoAddEmail() {
        return ssoAddEmail;
    }

    public String getSsoSignUpViaMail() {
        return ssoSignUpViaMail;
    }

    public String getToastValidReason() {
        return toastValidReason;
    }

    public String getBookmarkMovieTitle() {
        return bookmarkMovieTitle;
    }

    public String getDoubleTapMessage() {
        return doubleTapMessage;
    }

    public String getLanguagePollsTotalVotes() {
        return languagePollsTotalVotes;
    }

    public String getNoNotificationText() {
        return noNotificationText;
    }

    public String getRecommendedColombia() {
        return recommendedColombia;
    }

    public String getSsoAddNumber() {
        return ssoAddNumber;
    }

    public String getSsoSignUpViaMobile() {
        return ssoSignUpViaMobile;
    }

    public String getToastValidUsername() {
        return toastValidUsername;
    }

    public String getDownloadCancel() {
        return downloadCancel;
    }

    public String getLanguagePollsVote() {
        return languagePollsVote;
    }

    public String getNotifListEmpty() {
        return notifListEmpty;
    }

    public String getRegPublisherHeader() {
        return regPublisherHeader;
    }

    public String getSsoChangeNumber() {
        return ssoChangeNumber;
    }

    public String getSsoSkip() {
        return ssoSkip;
    }

    public String getTopGames() {
        return topGames;
    }

    public String getBookmarkNewsTitle() {
        return bookmarkNewsTitle;
    }

    public String getDownloadOk() {
        return downloadOk;
    }

    public String getLanguageStringSelriTiaShare() {
        return languageStringSelriTiaShare;
    }

    public String getNotifSelectAlert() {
        return notifSelectAlert;
    }

    public String getRegPublisherContent() {
        return regPublisherContent;
    }

    public String getSsoConfirmPasswordHint() {
        return ssoConfirmPasswordHint;
    }

    public String getSsoSubmitPassword() {
        return ssoSubmitPassword;
    }

    public String getTpLoginInProgress() {
        return tpLoginInProgress;
    }

    public String getDownloadUserData() {
        return downloadUserData;
    }

    public String getLanguageThankYou() {
        return languageThankYou;
    }

    public String getNotifTimeAlert() {
        return notifTimeAlert;
    }

    public String getRegPublisherEmail() {
        return regPublisherEmail;
    }

    public String getSsoContinueAs() {
        return ssoContinueAs;
    }

    public String getSsoUnregisteredId() {
        return ssoUnregisteredId;
    }

    public String getTtsErrorToast() {
        return ttsErrorToast;
    }

    public String getEditCategories() {
        return editCategories;
    }

    public String getLanguageTitleGeneralDownloadSetting() {
        return languageTitleGeneralDownloadSetting;
    }

    public String getNotification() {
        return notification;
    }

    public String getRegPublisherSubject() {
        return regPublisherSubject;
    }

    /**
     * Returns the field only when it is strictly positive; zero and negatives both give 60. With
     * the field at 45 the result is 45, and at 0 or -3 it is 60.
     */
    public int getNumericValueOrDefault() {
        if (numericValue > 0) {
            return numericValue;
        }
        return 60;
    }

    public String getSsoUnverifiedId() {
        return ssoUnverifiedId;
    }

    public String getTtsListenText() {
        return ttsListenText;
    }

    public String getEditCategoriesHeader() {
        return editCategoriesHeader;
    }

    public String getLanguageTitleSelectAll() {
        return languageTitleSelectAll;
    }

    public String getNotificationCenter() {
        return notificationCenter;
    }

    public String getRelatedNews() {
        return relatedNews;
    }

    public String getSsoCrossWalkLogin() {
        return ssoCrossWalkLogin;
    }

    public String getSsoUserExists() {
        return ssoUserExists;
    }

    /**
     * Returns the same list instance parse stored, not a copy, so a change a caller makes to it
     * shows in later calls. Returns null if ua_tag_display_name never arrived.
     */
    public List<String> getUaTagDisplayName() {
        return uaTagDisplayName;
    }

    public String getEmailAlreadySubscribed() {
        return emailAlreadySubscribed;
    }

    public String getLanguageTitleSelectSections() {
        return languageTitleSelectSections;
    }

    public String getNowPlaying() {
        return nowPlaying;
    }

    public String getRelatedVideos() {
        return relatedVideos;
    }

    public String getSsoDefaultError() {
        return ssoDefaultError;
    }

    public String getSsoUserIdHint() {
        return ssoUserIdHint;
    }

    public String getUnsubscribeInvalidId() {
        return unsubscribeInvalidId;
    }

    public String getBookmarkNodata() {
        return bookmarkNodata;
    }

    public String getTextEnable() {
        return textEnable;
    }

    public String getLanguageTitleWifiAutoDownloadTime() {
        return languageTitleWifiAutoDownloadTime;
    }

    public String getOffensiveMessage() {
        return offensiveMessage;
    }

    public String getReportReason() {
        return reportReason;
    }

    public String getSsoDetailsSaved() {
        return ssoDetailsSaved;
    }

    public String getSsoUserLogin() {
        return ssoUserLogin;
    }

    public String getUnsubscribeLater() {
        return unsubscribeLater;
    }

    /**
     * Callers may get null (key missing or null), an empty list (empty array) or one ErrorMap per
     * payload element. The three cases are not merged here.
     */
    public List<ErrorMap> getEuErrorMessageMap() {
        return euErrorMessageMap;
    }

    public String getLanguageToastSelectOption() {
        return languageToastSelectOption;
    }

    public String getOffensiveOwnComment() {
        return offensiveOwnComment;
    }

    public String getResendOtp() {
        return resendOtp;
    }

    public String getSsoEmailExists() {
        return ssoEmailExists;
    }

    public String getSsoVerificationTitle() {
        return ssoVerificationTitle;
    }

    public String getUnsubscribeThankYou() {
        return unsubscribeThankYou;
    }

    public String getExploreText() {
        return exploreText;
    }

    public String getLanguageToastVoteSuccess() {
        return languageToastVoteSuccess;
    }

    /**
     * Returns the list from offensive_reason exactly as built, in payload order. Returns null when
     * that key was missing or null.
     */
    public List<String> getOffensiveReason() {
        return offensiveReason;
    }

    /**
     * Non-null before any parse, because the field has an initializer. After a parse that included
     * revampTextModel, it returns whatever RevampTextModel.parse produced for that value.
     */
    public RevampTextModel getRevampTextModel() {
        return revampTextModel;
    }

    public String getSsoExpiredOtp() {
        return ssoExpiredOtp;
    }

    public String getStateNewsAvailable() {
        return stateNewsAvailable;
    }

    public String getUpdateLocation() {
        return updateLocation;
    }

    public String getBookmarkPhotoStoryTitle() {
        return bookmarkPhotoStoryTitle;
    }

    public String getFavPublisherAddedMessage() {
        return favPublisherAddedMessage;
    }

    public String getLanguageUnlikely() {
        return languageUnlikely;
    }

    public String getOffensiveReport() {
        return offensiveReport;
    }

    public String getScoreCardUrl() {
        return scoreCardUrl;
    }

    public String getSsoForgotPassword() {
        return ssoForgotPassword;
    }

    public String getSolroNexMessage() {
        return solroNexMessage;
    }

    public String getUserDataDeleteMessage() {
        return userDataDeleteMessage;
    }

    public String getBookmarkPhotoTitle() {
        return bookmarkPhotoTitle;
    }

    public String getFavPublisherRemovedMessage() {
        return favPublisherRemovedMessage;
    }

    public String getLanguagesInstallActionText() {
        return languagesInstallActionText;
    }

    public String getOffensiveTitle() {
        return offensiveTitle;
    }

    public String getSearchCity() {
        return searchCity;
    }

    public String getSsoForgotPasswordTitle() {
        return ssoForgotPasswordTitle;
    }

    public String getStickySwitchOff() {
        return stickySwitchOff;
    }

    public String getUserDataDeleteTitle() {
        return userDataDeleteTitle;
    }

    public String getFeaturedGamePageTitle() {
        return featuredGamePageTitle;
    }

    public String getLanguagesInstallShortCutTitle() {
        return languagesInstallShortCutTitle;
    }

    /**
     * Returns null when opt_out_photo_gallery was missing or null, since nothing else creates this
     * object.
     */
    public OptOutPhotoGalleryModel getOptOutPhotoGallery() {
        return optOutPhotoGallery;
    }

    public String getSearchResultsNotFound() {
        return searchResultsNotFound;
    }

    public String getSsoInvalidEmail() {
        return ssoInvalidEmail;
    }

    public String getStickySwitchOn() {
        return stickySwitchOn;
    }

    public String getUserDataDownloadMessage() {
        return userDataDownloadMessage;
    }

    public String getBookmarkRemoved() {
        return bookmarkRemoved;
    }

    public String getFeaturedGames() {
        return featuredGames;
    }

    public String getLanguagesNotNow() {
        return languagesNotNow;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so a missing key, a null
     * value and an empty payload string all produce the fixed label. A single space is not empty
     * and is returned as is.
     */
    public String getOtherBookmarks() {
        if (!TextUtils.isEmpty(otherBookmarks)) {
            return otherBookmarks;
        }
        return "Other Bookmarks";
    }

    public String getSeeCityNewsEnglish() {
        return seeCityNewsEnglish;
    }

    public String getSsoInvalidIdError() {
        return ssoInvalidIdError;
    }

    public String getStringBreakingNews() {
        return stringBreakingNews;
    }

    public String getUserDataDownloadTitle() {
        return userDataDownloadTitle;
    }

    public String getFetchingLocation() {
        return fetchingLocation;
    }

    public String getLatestScore() {
        return latestScore;
    }

    public String getOtpHint() {
        return otpHint;
    }

    public String getSeeAll() {
        return seeAll;
    }

    public String getSsoInvalidMobile() {
        return ssoInvalidMobile;
    }

    public String getStringComments() {
        return stringComments;
    }

    public String getUserDataIdHint() {
        return userDataIdHint;
    }

    public String getBookmarkText() {
        return bookmarkText;
    }

    public String getFlashTitleShowPage() {
        return flashTitleShowPage;
    }

    public String getLikeUsOnFacebook() {
        return likeUsOnFacebook;
    }

    public String getOtpVerificationText() {
        return otpVerificationText;
    }

    public String getSelectCity() {
        return selectCity;
    }

    public String getSsoInvalidOtp() {
        return ssoInvalidOtp;
    }

    public String getStringSelriTia() {
        return stringSelriTia;
    }

    public String getUserDataScreenText1() {
        return userDataScreenText1;
    }

    public String getBrowserBottomCta() {
        return browserBottomCta;
    }

    public String getFlashCard() {
        return flashCard;
    }

    public String getLiveTvHeadline() {
        return liveTvHeadline;
    }

    public String getOtpLater() {
        return otpLater;
    }

    public String getSelectStateText() {
        return selectStateText;
    }

    public String getSsoInvalidPassword() {
        return ssoInvalidPassword;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public String getUserDataScreenText2() {
        return userDataScreenText2;
    }

    public String getFlashTextDismiss() {
        return flashTextDismiss;
    }

    public String getLiveTvWatch() {
        return liveTvWatch;
    }

    public String getOtpSendOtp() {
        return otpSendOtp;
    }

    public String getSendThroughText() {
        return sendThroughText;
    }

    public String getSsoInvalidUserName() {
        return ssoInvalidUserName;
    }

    public String getSubscribeLogged() {
        return subscribeLogged;
    }

    public String getUserDataScreenText3() {
        return userDataScreenText3;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public String getPermissionLocation() {
        return permissionLocation;
    }

    public String getSetLocation() {
        return setLocation;
    }

    public String getSsoLoginOption() {
        return ssoLoginOption;
    }

    public String getSubscribeThankYou() {
        return subscribeThankYou;
    }

    public String getUserNonLoggedIn() {
        return userNonLoggedIn;
    }

    public String getBrowserBottomMessage() {
        return browserBottomMessage;
    }

    /**
     * Returns null when the gaana key was missing or null. Otherwise it returns the object that
     * GaanaModel.parse produced.
     */
    public GaanaModel getGaana() {
        return gaana;
    }

    public String getLocalNews() {
        return localNews;
    }

    public String getPermissionLocationCity() {
        return permissionLocationCity;
    }

    public String getSettingChange() {
        return settingChange;
    }

    public String getSsoLoginSuccess() {
        return ssoLoginSuccess;
    }

    /**
     * Callers get no empty-string entries, because parse filtered them out while reading. An array
     * that held only empty strings comes back as an empty, non-null list.
     */
    public List<String> getSubscribeTitleArray() {
        return subscribeTitleArray;
    }

    public String getUserNameHint() {
        return userNameHint;
    }

    public String getBrowserBottomMessageDeeplink() {
        return browserBottomMessageDeeplink;
    }

    public String getGameListingPageTitle() {
        return gameListingPageTitle;
    }

    public String getLoginEmailHint() {
        return loginEmailHint;
    }

    public String getPlayAudioText() {
        return playAudioText;
    }

    public String getSettingNotifSub() {
        return settingNotifSub;
    }

    public String getSsoLoginTitle() {
        return ssoLoginTitle;
    }

    public String getSuccessfullyBookmarked() {
        return successfullyBookmarked;
    }

    public String getUserPermissionContacts() {
        return userPermissionContacts;
    }

    /**
     * Returns 0 when the key never arrived, which callers cannot tell apart from an explicit 0 in
     * the payload. The number is passed through without any unit conversion.
     */
    public int getBrowserBottomMessageDuration() {
        return browserBottomMessageDuration;
    }

    public String getGameNotificationSwitchTitle() {
        return gameNotificationSwitchTitle;
    }

    public String getLogoutSuccessful() {
        return logoutSuccessful;
    }

    public String getPlayNextArticle() {
        return playNextArticle;
    }

    public String getSettingsAboutUs() {
        return settingsAboutUs;
    }

    public String getSsoLoginViaEmail() {
        return ssoLoginViaEmail;
    }

    public String getSuggestedArticles() {
        return suggestedArticles;
    }

    public String getUserPermissionSms() {
        return userPermissionSms;
    }

    /**
     * Like the duration getter, it returns 0 for a missing key and passes negative payload values
     * through exactly as parseInt produced them.
     */
    public int getBrowserSnackBarSessionGap() {
        return browserSnackBarSessionGap;
    }

    public String getGifPlayErrorMessage() {
        // Falls back when the stored text is null or zero-length. For example, a payload sending
        // an empty gif_play_error_message still gets the built-in message.
        return TextUtils.isEmpty(gifPlayErrorMessage) ? "Temporarily unable to play GIF. Please retry after some time" : gifPlayErrorMessage;
    }

    /**
     * Returns the built-in label until love_it arrives, then whatever text arrived, with no
     * emptiness check.
     */
    public String getLoveIt() {
        return loveIt;
    }

    public String getPlayVideoText() {
        return playVideoText;
    }

    public String getSettingsApp() {
        return settingsApp;
    }

    public String getSsoManageProfileTitle() {
        return ssoManageProfileTitle;
    }

    public String getSuggestedPhotos() {
        return suggestedPhotos;
    }

    public String getVerifyEmailTitle() {
        return verifyEmailTitle;
    }

    public String getChange() {
        return change;
    }

    /**
     * Same pattern as getLoveIt: the initializer text is returned until give_feedback overrides
     * it, and an empty override is returned as empty.
     */
    public String getGiveFeedback() {
        return giveFeedback;
    }

    public String getMore() {
        return more;
    }

    public String getPopularCityText() {
        return popularCityText;
    }

    public String getSettingsAutoplay() {
        return settingsAutoplay;
    }

    public String getSsoNameHint() {
        return ssoNameHint;
    }

    public String getSunsignSelect() {
        return sunsignSelect;
    }

    public String getVideoDataPrompt() {
        return videoDataPrompt;
    }

    public String getAddAComment() {
        return addAComment;
    }

    public String getChangeLanguage() {
        return changeLanguage;
    }

    public String getLanguageGlobalNetworkErrorMessage() {
        return languageGlobalNetworkErrorMessage;
    }

    public String getMoreFromSection() {
        return moreFromSection;
    }

    public String getPostOffenceComment() {
        return postOffenceComment;
    }

    public String getSettingsAutoplaySubText() {
        return settingsAutoplaySubText;
    }

    public String getSsoNewOtpSent() {
        return ssoNewOtpSent;
    }

    public String getSwipeForMore() {
        return swipeForMore;
    }

    public String getVideoQualityDialogTitle() {
        return videoQualityDialogTitle;
    }

    public String getAddARating() {
        return addARating;
    }

    public String getChangeCityText() {
        return changeCityText;
    }

    public String getGvmApplaudText() {
        return gvmApplaudText;
    }

    public String getMovieCommentLoginToPostReview() {
        return movieCommentLoginToPostReview;
    }

    public String getPostingComment() {
        return postingComment;
    }

    public String getSettingsBookmarks() {
        return settingsBookmarks;
    }

    public String getSsoNewUser() {
        return ssoNewUser;
    }

    public String getTpBannerUrl() {
        return tpBannerUrl;
    }

    public String getViewNextPhoto() {
        return viewNextPhoto;
    }

    public String getAllGames() {
        return allGames;
    }

    public String getCityNewsAvailableEnglish() {
        return cityNewsAvailableEnglish;
    }

    public String getGvmAutoPlayText() {
        return gvmAutoPlayText;
    }

    public String getMovieCommentPostYourReviewHere() {
        return movieCommentPostYourReviewHere;
    }

    public String getPrefetchStory() {
        return prefetchStory;
    }

    public String getSettingsCustomizeApp() {
        return settingsCustomizeApp;
    }

    public String getSsoNoInternet() {
        return ssoNoInternet;
    }

    public String getTtsNowPlaying() {
        return ttsNowPlaying;
    }

    public String getWaitForLoad() {
        return waitForLoad;
    }

    public String getAllSections() {
        return allSections;
    }

    public String getClearCache() {
        return clearCache;
    }

    public String getGvmMoveTopText() {
        return gvmMoveTopText;
    }

    /**
     * Null when movie_comment_rating_array was missing or null. Otherwise it returns the list
     * instance stored by parse, so caller edits persist in it.
     */
    public List<String> getMovieCommentRatingArray() {
        return movieCommentRatingArray;
    }

    public String getPressExit() {
        return pressExit;
    }

    public String getSettingsDataStorage() {
        return settingsDataStorage;
    }

    public String getSsoOtpHint() {
        return ssoOtpHint;
    }

    public String getTermsOfUseText() {
        return termsOfUseText;
    }

    public String getWatchNextVideo() {
        return watchNextVideo;
    }

    public String getClearText() {
        return clearText;
    }

    public String getGvmNotificationSwitchTitle() {
        return gvmNotificationSwitchTitle;
    }

    public String getMovieCommentYourRating() {
        return movieCommentYourRating;
    }

    public String getPressExitDialogue() {
        return pressExitDialogue;
    }

    public String getSettingsFeedback() {
        return settingsFeedback;
    }

    public String getSsoOtpNotReceived() {
        return ssoOtpNotReceived;
    }

    public String getTextFeedbackmailSub() {
        return textFeedbackmailSub;
    }

    public String getWeatherTitle() {
        return weatherTitle;
    }

    public String getColAroundWeb() {
        return colAroundWeb;
    }

    public String getGvmScreenTitle() {
        return gvmScreenTitle;
    }

    public String getMovieReviewAddAReview() {
        return movieReviewAddAReview;
    }

    public String getPressExitDialogueNo() {
        return pressExitDialogueNo;
    }

    public String getSettingsImages() {
        return settingsImages;
    }

    public String getSsoOtpResend() {
        return ssoOtpResend;
    }

    public String getTextLogoutSure() {
        return textLogoutSure;
    }

    public String getWelcomeHeaderNewUser() {
        return welcomeHeaderNewUser;
    }

    public String getAllText() {
        return allText;
    }

    public String getColWeRecommend() {
        return colWeRecommend;
    }

    public String getGvmShareText() {
        return gvmShareText;
    }

    public String getMovieReviewCritics() {
        return movieReviewCritics;
    }

    public String getPressExitDialogueYes() {
        return pressExitDialogueYes;
    }

    public String getSettingsImagesSubText() {
        return settingsImagesSubText;
    }

    public String getSsoOtpResendClock() {
        return ssoOtpResendClock;
    }

    public String getTextMailExtra() {
        return textMailExtra;
    }

    public String getWelcomeHeaderOldUser() {
        return welcomeHeaderOldUser;
    }

    public String getAllowNotifications() {
        return allowNotifications;
    }

    public String getCommentAbusiveToastMessage() {
        return commentAbusiveToastMessage;
    }

    public String getImagesNo() {
        return imagesNo;
    }

    public String getMovieReviewReaders() {
        return movieReviewReaders;
    }

    public String getPrivacyPolicyText() {
        return privacyPolicyText;
    }

    public String getSettingsInfo() {
        return settingsInfo;
    }

    public String getSsoOtpSentHeader() {
        return ssoOtpSentHeader;
    }

    public String getTextMailSub() {
        return textMailSub;
    }

    public String getYouMayAlsoLike() {
        return youMayAlsoLike;
    }

    public String getAllowNotificationsFeatureTxt() {
        return allowNotificationsFeatureTxt;
    }

    public String getCommentAlreadyOffensive() {
        return commentAlreadyOffensive;
    }

    public String getImagesYes() {
        return imagesYes;
    }

    public String getNearbyNewsAvailable() {
        return nearbyNewsAvailable;
    }

    public String getPublicationAddedMessage() {
        return publicationAddedMessage;
    }

    public String getSettingsLanguages() {
        return settingsLanguages;
    }

    public String getSsoOtpVerify() {
        return ssoOtpVerify;
    }

    public String getTextSizeDialogTitle() {
        return textSizeDialogTitle;
    }

    public String getFlashCardExplain() {
        return flashCardExplain;
    }

    public String getCommentFailureToastMessage() {
        return commentFailureToastMessage;
    }

    /**
     * Exposes the concrete ArrayList that parse built, or null when in_welcome_tutorial was
     * missing or null.
     */
    public ArrayList<WelcomePaginatedModel> getInWelcomeTutorial() {
        return inWelcomeTutorial;
    }

    public String getNearbyCity() {
        return nearbyCity;
    }

    public String getPublicationRemovedMessage() {
        return publicationRemovedMessage;
    }

    public String getSettingsLogin() {
        return settingsLogin;
    }

    public String getSsoPassWordLengthError() {
        return ssoPassWordLengthError;
    }

    public String getTextSizeLarge() {
        return textSizeLarge;
    }

    /**
     * Reads one JSON object from the reader's current position and fills this instance. On return,
     * the reader sits just past that object's closing brace, so a caller can go on reading sibling
     * values. Calling it again on the same instance layers the new payload over the old one: keys
     * the second payload lacks keep their first values. If any step throws, fields already
     * assigned during this call stay assigned and the reader is left inside the object.
     */
    @Override
    public TRANSLATIONS parse(JsonReader reader) throws IOException {
        // Precondition: the next token must start an object. An array, string or null here makes
        // beginObject throw before any field changes, so a caller holding a value that may be null
        // has to check peek first.
        reader.beginObject();
        // hasNext turns false at the object's closing brace, which is the only normal way out of
        // this loop. An empty object exits at once and leaves every field at its initial value.
        while (reader.hasNext()) {
            // The name is consumed here, so each branch below must consume exactly one value. A
            // branch that read nothing would leave a value where the next nextName expects a name,
            // and that call would throw.
            String name = reader.nextName();
            // This check runs before the switch for every key, so a JSON null never reaches
            // nextString, beginArray or a nested parse, all of which would throw on a NULL
            // token. skipValue consumes the null so the next nextName call lines up with the
            // following key. The field keeps whatever it held before, so an explicit null acts
            // like an absent key: initialized fields keep their built-in text, and the rest stay
            // null or 0.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            // String switch matching is exact and case-sensitive, so Text_size_large with a
            // capital T falls to the default branch. A key repeated in one object runs its branch
            // each time, and the last value wins.
            switch (name) {
                case "ssoInvalidMobile":
                    // nextString also accepts a JSON number and stores its literal text, so 12
                    // becomes the string 12. A boolean, array or object under a string key makes
                    // nextString throw, which stops the whole parse.
                    ssoInvalidMobile = reader.nextString();
                    break;
                case "toast_clear_cache":
                    toastClearCache = reader.nextString();
                    break;
                case "movie_review_next_movie":
                    movieReviewNextMovie = reader.nextString();
                    break;
                case "ssoOtpHint":
                    ssoOtpHint = reader.nextString();
                    break;
                // Cases match whole keys, not prefixes. language_not_able_to_play and
                // language_not_able_to_play_video therefore fill two separate fields, even though
                // one key begins with the other.
                case "language_not_able_to_play":
                    languageNotAbleToPlay = reader.nextString();
                    break;
                case "permission_location_cancel":
                    permissionLocationCancel = reader.nextString();
                    break;
                case "suggestion_improve":
                    suggestionImprove = reader.nextString();
                    break;
                case "noOldPollsText":
                    noOldPollsText = reader.nextString();
                    break;
                case "nineDotsAnimTitle":
                    nineDotsAnimTitle = reader.nextString();
                    break;
                case "setting_change":
                    settingChange = reader.nextString();
                    break;
                // The literal here is succesfully_bookmarked, spelled differently from the field
                // successfullyBookmarked. The payload must use this exact literal, and changing it
                // in only one place stops the field from filling.
                case "succesfully_bookmarked":
                    successfullyBookmarked = reader.nextString();
                    break;
                case "ssoUnverifiedId":
                    ssoUnverifiedId = reader.nextString();
                    break;
                case "reg_publisher_header":
                    regPublisherHeader = reader.nextString();
                    break;
                case "userNonLoggedIn":
                    userNonLoggedIn = reader.nextString();
                    break;
                case "notif_list_empty":
                    notifListEmpty = reader.nextString();
                    break;
                case "notif_clear_dialog_title":
                    notifClearDialogTitle = reader.nextString();
                    break;
                case "gvm_screen_title":
                    gvmScreenTitle = reader.nextString();
                    break;
                case "comment_reported":
                    commentReported = reader.nextString();
                    break;
                case "explore_text":
                    exploreText = reader.nextString();
                    break;
                case "edit_categories":
                    editCategories = reader.nextString();
                    break;
                case "related_videos":
                    relatedVideos = reader.nextString();
                    break;
                case "sticky_switch_on":
                    stickySwitchOn = reader.nextString();
                    break;
                case "ssoSkip":
                    ssoSkip = reader.nextString();
                    break;
                // The key string_live_blog fills stringSelriTia. Nothing in either name points to
                // the other, so searching for the field name will not locate its payload key.
                case "string_live_blog":
                    stringSelriTia = reader.nextString();
                    break;
                case "language_setting_offline_download_sub":
                    languageSettingOfflineDownloadSub = reader.nextString();
                    break;
                case "notif_select_alert":
                    notifSelectAlert = reader.nextString();
                    break;
                case "toast_valid_reason":
                    toastValidReason = reader.nextString();
                    break;
                case "videoDataPrompt":
                    videoDataPrompt = reader.nextString();
                    break;
                // The literal recieve_notification fills receiveNotification. The two spellings
                // differ, and only the literal decides what the payload must send.
                case "recieve_notification":
                    receiveNotification = reader.nextString();
                    break;
                case "sunsign_select":
                    sunsignSelect = reader.nextString();
                    break;
                case "app_policy_text":
                    appPolicyText = reader.nextString();
                    break;
                case "default_video_url":
                    defaultVideoUrl = reader.nextString();
                    break;
                case "allow_notifications":
                    allowNotifications = reader.nextString();
                    break;
                case "terms_of_use_text":
                    termsOfUseText = reader.nextString();
                    break;
                case "favPublisherSearchResultsTxt":
                    favPublisherSearchResultsTxt = reader.nextString();
                    break;
                case "text_size_normal":
                    textSizeNormal = reader.nextString();
                    break;
                case "user_permission_sms":
                    userPermissionSms = reader.nextString();
                    break;
                case "toast_valid_username":
                    toastValidUsername = reader.nextString();
                    break;
                case "language_otp_something_went_wrong":
                    languageOtpSomethingWentWrong = reader.nextString();
                    break;
                case "browserBottomMesssageDuration":
                    // nextString returns a number token's literal text, which parseInt then
                    // converts. 5 or "5" gives 5 and -2 gives -2, while 5.0, 3000000000 (beyond
                    // int range) or an empty string throw NumberFormatException out of parse. The
                    // key spells Messsage with three s letters, where the field has two.
                    browserBottomMessageDuration = Integer.parseInt(reader.nextString());
                    break;
                case "trending_search_title":
                    trendingSearchTitle = reader.nextString();
                    break;
                case "subscribe_logged":
                    subscribeLogged = reader.nextString();
                    break;
                case "ssoInvalidIdError":
                    ssoInvalidIdError = reader.nextString();
                    break;
                case "ssoAcceptAndCreateAccount":
                    ssoAcceptAndCreateAccount = reader.nextString();
                    break;
                case "ssoCrossWalkLogin":
                    ssoCrossWalkLogin = reader.nextString();
                    break;
                case "ssoUnregisteredId":
                    ssoUnregisteredId = reader.nextString();
                    break;
                case "ssoLoginOption":
                    ssoLoginOption = reader.nextString();
                    break;
                case "ssoDetailsSaved":
                    ssoDetailsSaved = reader.nextString();
                    break;
                case "unsubscribe_later":
                    unsubscribeLater = reader.nextString();
                    break;
                case "text_mail_sub":
                    textMailSub = reader.nextString();
                    break;
                case "movie_comment_rating_array": {
                    // Each array branch follows the same shape: open the array, read text elements
                    // until hasNext is false, then close it. A null or non-text element makes
                    // nextString throw, because the null check above covers only the key's own
                    // value, not the elements inside an array.
                    reader.beginArray();
                    ArrayList<String> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    // The field is assigned only after the loop finishes. When an element throws,
                    // the field keeps whatever list it had before this call rather than a partial
                    // one.
                    movieCommentRatingArray = list;
                    reader.endArray();
                    break;
                }
                case "publication_name":
                    publicationName = reader.nextString();
                    break;
                case "trending_result_not_found":
                    trendingResultNotFound = reader.nextString();
                    break;
                case "network_type_array": {
                    reader.beginArray();
                    ArrayList<String> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    networkTypeArray = list;
                    reader.endArray();
                    break;
                }
                case "reg_publisher_email":
                    regPublisherEmail = reader.nextString();
                    break;
                case "movie_comment_login_to_post_review":
                    movieCommentLoginToPostReview = reader.nextString();
                    break;
                case "read_saved_articles_now":
                    readSavedArticlesNow = reader.nextString();
                    break;
                case "ssoAddEmail":
                    ssoAddEmail = reader.nextString();
                    break;
                case "language_polls_old":
                    languagePollsOld = reader.nextString();
                    break;
                case "settings_login":
                    settingsLogin = reader.nextString();
                    break;
                case "notif_time_alert":
                    notifTimeAlert = reader.nextString();
                    break;
                case "settings_title":
                    settingsTitle = reader.nextString();
                    break;
                case "font_size":
                    fontSize = reader.nextString();
                    break;
                case "offensive_message":
                    offensiveMessage = reader.nextString();
                    break;
                case "default_astro_spinner_text":
                    defaultAstroSpinnerText = reader.nextString();
                    break;
                case "user_name_hint":
                    userNameHint = reader.nextString();
                    break;
                case "toast_invalid_email":
                    toastInvalidEmail = reader.nextString();
                    break;
                case "publication_subscribe":
                    publicationSubscribe = reader.nextString();
                    break;
                case "language_polls_vote":
                    languagePollsVote = reader.nextString();
                    break;
                case "language_toast_select_option":
                    languageToastSelectOption = reader.nextString();
                    break;
                case "noCityNewsAvailable":
                    noCityNewsAvailable = reader.nextString();
                    break;
                case "search_results_not_found":
                    searchResultsNotFound = reader.nextString();
                    break;
                case "ssoOtpSentHeader":
                    ssoOtpSentHeader = reader.nextString();
                    break;
                case "images_yes":
                    imagesYes = reader.nextString();
                    break;
                case "other_bookmarks":
                    otherBookmarks = reader.nextString();
                    break;
                case "subscribe_title_array": {
                    reader.beginArray();
                    ArrayList<String> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        String title = reader.nextString();
                        // Example: the array A, empty string, B yields a list of A and B.
                        // nextString does not return null here, so the test drops only zero-length
                        // strings, and a lone space is kept.
                        if (!TextUtils.isEmpty(title)) {
                            list.add(title);
                        }
                    }
                    subscribeTitleArray = list;
                    reader.endArray();
                    break;
                }
                case "userDataDownloadMessage":
                    userDataDownloadMessage = reader.nextString();
                    break;
                case "user_permission_contacts":
                    userPermissionContacts = reader.nextString();
                    break;
                case "ssoSelectGender":
                    ssoSelectGender = reader.nextString();
                    break;
                case "wait_for_load":
                    waitForLoad = reader.nextString();
                    break;
                case "ssoEmailExists":
                    ssoEmailExists = reader.nextString();
                    break;
                case "tp_login_in_progress":
                    tpLoginInProgress = reader.nextString();
                    break;
                case "ctn_new_stories_available":
                    ctnNewStoriesAvailable = reader.nextString();
                    break;
                case "change":
                    change = reader.nextString();
                    break;
                case "news_comment_login_to_post_comment":
                    newsCommentLoginToPostComment = reader.nextString();
                    break;
                case "publication_removed_message":
                    publicationRemovedMessage = reader.nextString();
                    break;
                case "login_email_hint":
                    loginEmailHint = reader.nextString();
                    break;
                case "language_likely":
                    languageLikely = reader.nextString();
                    break;
                case "ssoAddNumber":
                    ssoAddNumber = reader.nextString();
                    break;
                case "ssoSignUpViaMobile":
                    ssoSignUpViaMobile = reader.nextString();
                    break;
                case "share_through_text":
                    shareThroughText = reader.nextString();
                    break;
                case "bookmark_photo_story_title":
                    bookmarkPhotoStoryTitle = reader.nextString();
                    break;
                case "reg_publisher_content":
                    regPublisherContent = reader.nextString();
                    break;
                case "confirm_password_hint":
                    confirmPasswordHint = reader.nextString();
                    break;
                case "title_sharepost":
                    titleSharepost = reader.nextString();
                    break;
                case "clear_cache":
                    clearCache = reader.nextString();
                    break;
                // This key mixes snake_case with a camelCase tail and must arrive with that exact
                // capital F. settings_sharefeedback would be skipped.
                case "settings_shareFeedback":
                    settingsShareFeedback = reader.nextString();
                    break;
                case "ssoContinueAs":
                    ssoContinueAs = reader.nextString();
                    break;
                case "favPublisherProceedBtnTxt":
                    favPublisherProceedBtnTxt = reader.nextString();
                    break;
                case "download_ok":
                    downloadOk = reader.nextString();
                    break;
                case "welcome_header_new_user":
                    welcomeHeaderNewUser = reader.nextString();
                    break;
                case "flash_card":
                    flashCard = reader.nextString();
                    break;
                case "suggested_articles":
                    suggestedArticles = reader.nextString();
                    break;
                case "ttsNowPlaying":
                    ttsNowPlaying = reader.nextString();
                    break;
                case "rate_app_message":
                    // This is the branch that can replace the built-in rate message. It runs only
                    // for a non-null value, and an empty string is taken as given.
                    rateAppMessage = reader.nextString();
                    break;
                case "ssoPasswordLowercaseCharError":
                    ssoPasswordLowercaseCharError = reader.nextString();
                    break;
                case "settings_publishers":
                    settingsPublishers = reader.nextString();
                    break;
                case "add_pub":
                    addPub = reader.nextString();
                    break;
                case "otpHint":
                    otpHint = reader.nextString();
                    break;
                case "comment_failure_toast_message":
                    commentFailureToastMessage = reader.nextString();
                    break;
                case "browserSnackBarSessionGap":
                    // Same conversion as the duration above: a quoted or bare integer works, while
                    // a decimal or non-numeric text throws NumberFormatException out of parse.
                    // When the key is absent or null the field stays 0.
                    browserSnackBarSessionGap = Integer.parseInt(reader.nextString());
                    break;
                case "language_title_general_download_setting":
                    languageTitleGeneralDownloadSetting = reader.nextString();
                    break;
                case "bb_share_app_message":
                    bbShareAppMessage = reader.nextString();
                    break;
                case "download_user_data":
                    downloadUserData = reader.nextString();
                    break;
                case "language_polls_total_votes":
                    languagePollsTotalVotes = reader.nextString();
                    break;
                case "read_more":
                    readMore = reader.nextString();
                    break;
                case "languages_install_short_cut_title":
                    languagesInstallShortCutTitle = reader.nextString();
                    break;
                case "ssoOtpResendClock":
                    ssoOtpResendClock = reader.nextString();
                    break;
                case "text_enable":
                    textEnable = reader.nextString();
                    break;
                case "movie_comment_post_your_review_here":
                    movieCommentPostYourReviewHere = reader.nextString();
                    break;
                case "settings_images":
                    settingsImages = reader.nextString();
                    break;
                case "featuredGames":
                    featuredGames = reader.nextString();
                    break;
                case "ssoInvalidUserName":
                    ssoInvalidUserName = reader.nextString();
                    break;
                case "bookmark_nodata":
                    bookmarkNodata = reader.nextString();
                    break;
                case "offensive_own_comment":
                    offensiveOwnComment = reader.nextString();
                    break;
                case "ssoPasswordMatchesLastThree":
                    ssoPasswordMatchesLastThree = reader.nextString();
                    break;
                case "in_welcome_tutorial": {
                    // beginArray throws if in_welcome_tutorial holds an object or text instead of
                    // an array. In that case parse ends and inWelcomeTutorial keeps its earlier
                    // value, because the assignment waits until after the element loop.
                    reader.beginArray();
                    ArrayList<WelcomePaginatedModel> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        // WelcomePaginatedModel.parse is expected to consume exactly one array
                        // element per call. If it read less or more, hasNext and endArray below
                        // would fall out of step with the array.
                        list.add(new WelcomePaginatedModel().parse(reader));
                    }
                    inWelcomeTutorial = list;
                    reader.endArray();
                    break;
                }
                case "toast_password_invalid":
                    toastPasswordInvalid = reader.nextString();
                    break;
                case "settings_logout":
                    settingsLogout = reader.nextString();
                    break;
                case "topGames":
                    topGames = reader.nextString();
                    break;
                case "ssoLoginSuccess":
                    ssoLoginSuccess = reader.nextString();
                    break;
                case "ssoSignUp":
                    ssoSignUp = reader.nextString();
                    break;
                case "ssoSubmitPassword":
                    ssoSubmitPassword = reader.nextString();
                    break;
                case "ssoPasswordEmptyError":
                    ssoPasswordEmptyError = reader.nextString();
                    break;
                case "flash_card_explain":
                    flashCardExplain = reader.nextString();
                    break;
                case "images_no":
                    imagesNo = reader.nextString();
                    break;
                // sticky_notification_message fills solroNexMessage, which is read back through
                // getSolroNexMessage. The field name does not echo the key.
                case "sticky_notification_message":
                    solroNexMessage = reader.nextString();
                    break;
                case "ssoOtpResend":
                    ssoOtpResend = reader.nextString();
                    break;
                case "ssoUserLogin":
                    ssoUserLogin = reader.nextString();
                    break;
                case "bookmark_movie_title":
                    bookmarkMovieTitle = reader.nextString();
                    break;
                case "ssoResetPassword":
                    ssoResetPassword = reader.nextString();
                    break;
                // The literal is offenstive_title, with a t that the field name offensiveTitle
                // does not have. Payloads must use the literal.
                case "offenstive_title":
                    offensiveTitle = reader.nextString();
                    break;
                case "ssoSignInAsDiffUser":
                    ssoSignInAsDiffUser = reader.nextString();
                    break;
                case "post_offence_comment":
                    postOffenceComment = reader.nextString();
                    break;
                case "string_breaking_news":
                    stringBreakingNews = reader.nextString();
                    break;
                case "gvmNotificationSwitchTitle":
                    gvmNotificationSwitchTitle = reader.nextString();
                    break;
                case "report_reason":
                    reportReason = reader.nextString();
                    break;
                case "col_around_web":
                    colAroundWeb = reader.nextString();
                    break;
                case "ssoOtpVerify":
                    ssoOtpVerify = reader.nextString();
                    break;
                case "offensive_reason": {
                    // Here the list exists before beginArray, unlike in the branches that create
                    // it afterwards. The order has no effect on the result, because the list is
                    // stored only once every element has been read.
                    ArrayList<String> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    reader.endArray();
                    offensiveReason = list;
                    break;
                }
                case "offensive_report":
                    offensiveReport = reader.nextString();
                    break;
                case "publication_added_message":
                    publicationAddedMessage = reader.nextString();
                    break;
                case "clear_text":
                    clearText = reader.nextString();
                    break;
                case "gvmShareText":
                    gvmShareText = reader.nextString();
                    break;
                case "ssoLoginViaEmail":
                    ssoLoginViaEmail = reader.nextString();
                    break;
                case "you_may_also_like":
                    youMayAlsoLike = reader.nextString();
                    break;
                case "languages_not_now":
                    languagesNotNow = reader.nextString();
                    break;
                case "ssoManageProfileTitle":
                    ssoManageProfileTitle = reader.nextString();
                    break;
                case "settings_data_storage":
                    settingsDataStorage = reader.nextString();
                    break;
                case "language_thank_you":
                    languageThankYou = reader.nextString();
                    break;
                case "network_error_default":
                    networkErrorDefault = reader.nextString();
                    break;
                // language_string_live_blog_share feeds languageStringSelriTiaShare. It pairs with
                // the string_live_blog key that feeds stringSelriTia.
                case "language_string_live_blog_share":
                    languageStringSelriTiaShare = reader.nextString();
                    break;
                case "askLater":
                    askLater = reader.nextString();
                    break;
                case "toast_something_went_wrong":
                    toastSomethingWentWrong = reader.nextString();
                    break;
                case "settings_version":
                    settingsVersion = reader.nextString();
                    break;
                case "settings_info":
                    settingsInfo = reader.nextString();
                    break;
                case "settings_save":
                    settingsSave = reader.nextString();
                    break;
                case "comments":
                    comments = reader.nextString();
                    break;
                case "text_logout_sure":
                    textLogoutSure = reader.nextString();
                    break;
                case "userDataDownloadTitle":
                    userDataDownloadTitle = reader.nextString();
                    break;
                case "search_city":
                    searchCity = reader.nextString();
                    break;
                case "language_toast_vote_success":
                    languageToastVoteSuccess = reader.nextString();
                    break;
                // The literal ends in uppercase OTP, while the field ends in Otp. Because the
                // switch is case-sensitive, a payload sending ssoSendingOtp would be skipped by
                // the default branch.
                case "ssoSendingOTP":
                    ssoSendingOtp = reader.nextString();
                    break;
                case "toast_type_a_search":
                    toastTypeASearch = reader.nextString();
                    break;
                case "news_notification_card_text":
                    newsNotificationCardText = reader.nextString();
                    break;
                case "news_comment_post_your_comment_here":
                    newsCommentPostYourCommentHere = reader.nextString();
                    break;
                // sigin_dialog_text fills signInDialogText. The literal lacks the n that the field
                // name has, and only the literal counts.
                case "sigin_dialog_text":
                    signInDialogText = reader.nextString();
                    break;
                case "publication_unsubscribe":
                    publicationUnsubscribe = reader.nextString();
                    break;
                case "ssoUserExists":
                    ssoUserExists = reader.nextString();
                    break;
                case "news_notification_card_configure":
                    newsNotificationCardConfigure = reader.nextString();
                    break;
                case "ssoPasswordReset":
                    ssoPasswordReset = reader.nextString();
                    break;
                case "featuredGamePageTitle":
                    featuredGamePageTitle = reader.nextString();
                    break;
                case "text_feedbackmail_sub":
                    textFeedbackmailSub = reader.nextString();
                    break;
                case "live_tv_headline":
                    liveTvHeadline = reader.nextString();
                    break;
                case "delete_user_data":
                    deleteUserData = reader.nextString();
                    break;
                case "bookmark_news_title":
                    bookmarkNewsTitle = reader.nextString();
                    break;
                case "settings_shareApp":
                    settingsShareApp = reader.nextString();
                    break;
                case "live_tv_watch":
                    liveTvWatch = reader.nextString();
                    break;
                case "ssoUserIdHint":
                    ssoUserIdHint = reader.nextString();
                    break;
                case "rating_jokes": {
                    // rating_jokes fills ratingJokes with each element's text, in order. A
                    // repeated key replaces the list rather than adding to it.
                    reader.beginArray();
                    ArrayList<String> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    ratingJokes = list;
                    reader.endArray();
                    break;
                }
                case "share_feedback":
                    shareFeedback = reader.nextString();
                    break;
                case "toast_valid_password":
                    toastValidPassword = reader.nextString();
                    break;
                case "languages_install_action_text":
                    languagesInstallActionText = reader.nextString();
                    break;
                case "edit_categories_header":
                    editCategoriesHeader = reader.nextString();
                    break;
                case "toast_linkcopied":
                    toastLinkcopied = reader.nextString();
                    break;
                case "movie_review_add_a_review":
                    movieReviewAddAReview = reader.nextString();
                    break;
                case "language_story_download_going_on":
                    languageStoryDownloadGoingOn = reader.nextString();
                    break;
                case "loadingText":
                    loadingText = reader.nextString();
                    break;
                case "cricket_notification_switch_title":
                    cricketNotificationSwitchTitle = reader.nextString();
                    break;
                case "cityNewsAvailableEnglish":
                    cityNewsAvailableEnglish = reader.nextString();
                    break;
                case "text_size_large":
                    textSizeLarge = reader.nextString();
                    break;
                case "text_size_small":
                    textSizeSmall = reader.nextString();
                    break;
                case "language_title_select_all":
                    languageTitleSelectAll = reader.nextString();
                    break;
                case "theme_black":
                    themeBlack = reader.nextString();
                    break;
                case "email_already_subscribed":
                    emailAlreadySubscribed = reader.nextString();
                    break;
                case "theme_white":
                    themeWhite = reader.nextString();
                    break;
                case "ssoOtpNotReceived":
                    ssoOtpNotReceived = reader.nextString();
                    break;
                case "fetching_location":
                    fetchingLocation = reader.nextString();
                    break;
                case "toast_livetv_notallowed":
                    toastLivetvNotallowed = reader.nextString();
                    break;
                case "comment_nodata":
                    commentNodata = reader.nextString();
                    break;
                case "playAudioText":
                    playAudioText = reader.nextString();
                    break;
                case "otp_send_otp":
                    otpSendOtp = reader.nextString();
                    break;
                case "ssoPasswordSpecialCharError":
                    ssoPasswordSpecialCharError = reader.nextString();
                    break;
                case "ssoPhoneExists":
                    ssoPhoneExists = reader.nextString();
                    break;
                case "home":
                    home = reader.nextString();
                    break;
                case "more":
                    more = reader.nextString();
                    break;
                case "dialog_done":
                    dialogDone = reader.nextString();
                    break;
                case "settings_rateApp":
                    settingsRateApp = reader.nextString();
                    break;
                case "language_title_select_sections":
                    languageTitleSelectSections = reader.nextString();
                    break;
                case "text_size_dialog_title":
                    textSizeDialogTitle = reader.nextString();
                    break;
                case "language_offline_download_title":
                    languageOfflineDownloadTitle = reader.nextString();
                    break;
                case "language_title_wifi_auto_download_time":
                    languageTitleWifiAutoDownloadTime = reader.nextString();
                    break;
                case "download_cancel":
                    downloadCancel = reader.nextString();
                    break;
                case "language_tap_to_change_language":
                    languageTapToChangeLanguage = reader.nextString();
                    break;
                case "shareTheApp":
                    shareTheApp = reader.nextString();
                    break;
                // Any non-null value is passed to GaanaModel.parse as is. A value whose shape
                // that parser does not expect fails there and ends this parse.
                case "gaana":
                    gaana = new GaanaModel().parse(reader);
                    break;
                case "language_polls":
                    languagePolls = reader.nextString();
                    break;
                case "quote":
                    quote = reader.nextString();
                    break;
                case "reset":
                    reset = reader.nextString();
                    break;
                case "theme":
                    theme = reader.nextString();
                    break;
                case "ssoNoInternet":
                    ssoNoInternet = reader.nextString();
                    break;
                case "all_sections":
                    allSections = reader.nextString();
                    break;
                case "quote_of_day_title":
                    quoteOfDayTitle = reader.nextString();
                    break;
                case "shareTitleMessage":
                    shareTitleMessage = reader.nextString();
                    break;
                case "ssoSignUpTitle":
                    ssoSignUpTitle = reader.nextString();
                    break;
                case "recommended_news_title":
                    recommendedNewsTitle = reader.nextString();
                    break;
                case "related_news":
                    relatedNews = reader.nextString();
                    break;
                case "readNextArticle":
                    readNextArticle = reader.nextString();
                    break;
                case "language_settings_offline_reading":
                    languageSettingsOfflineReading = reader.nextString();
                    break;
                case "change_city_text":
                    changeCityText = reader.nextString();
                    break;
                case "userDataDeleteMessage":
                    userDataDeleteMessage = reader.nextString();
                    break;
                case "verifyEmailTitle":
                    verifyEmailTitle = reader.nextString();
                    break;
                case "rate_app_dialog_title_text":
                    // A non-null rate_app_dialog_title_text replaces the field's built-in title,
                    // even when the payload text is empty.
                    rateAppDialogTitleText = reader.nextString();
                    break;
                case "settings_feedback":
                    settingsFeedback = reader.nextString();
                    break;
                case "nearbyNewsAvailable":
                    nearbyNewsAvailable = reader.nextString();
                    break;
                case "settings_termsofuse":
                    settingsTermsOfUse = reader.nextString();
                    break;
                case "reg_publisher_subject":
                    regPublisherSubject = reader.nextString();
                    break;
                case "select_city":
                    selectCity = reader.nextString();
                    break;
                case "opt_out_photo_gallery":
                    // This delegates the whole nested value to OptOutPhotoGalleryModel.parse,
                    // which must consume exactly that value. If the key is absent or null, the
                    // field stays null.
                    optOutPhotoGallery = new OptOutPhotoGalleryModel().parse(reader);
                    break;
                case "privacy_policy_text":
                    privacyPolicyText = reader.nextString();
                    break;
                case "nearbyCity":
                    nearbyCity = reader.nextString();
                    break;
                case "toast_tts":
                    toastTts = reader.nextString();
                    break;
                case "read_local_news":
                    readLocalNews = reader.nextString();
                    break;
                case "comment_offensive_failure":
                    commentOffensiveFailure = reader.nextString();
                    break;
                case "eu_detected_closer_message":
                    euDetectedCloserMessage = reader.nextString();
                    break;
                case "settings_notifications":
                    settingsNotifications = reader.nextString();
                    break;
                case "language_offline_story":
                    languageOfflineStory = reader.nextString();
                    break;
                case "contentBlocked":
                    contentBlocked = reader.nextString();
                    break;
                case "flash_title_show_page":
                    flashTitleShowPage = reader.nextString();
                    break;
                case "autoplay_array": {
                    ArrayList<String> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    reader.endArray();
                    autoplayArray = list;
                    break;
                }
                case "ssoSignInWithGoogle":
                    ssoSignInWithGoogle = reader.nextString();
                    break;
                case "love_it":
                    // love_it overrides the built-in label held in loveIt; a missing or null value
                    // leaves that label in place.
                    loveIt = reader.nextString();
                    break;
                case "rating_text": {
                    reader.beginArray();
                    ArrayList<String> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    ratingText = list;
                    reader.endArray();
                    break;
                }
                case "suggestion_title":
                    suggestionTitle = reader.nextString();
                    break;
                case "gameListingPageTitle":
                    gameListingPageTitle = reader.nextString();
                    break;
                case "rate_app":
                    // rate_app is distinct from rate_app_message, rate_app_title and
                    // rateAppFiveStar, and each fills its own field. Of these four, only the first
                    // three have built-in text.
                    rateApp = reader.nextString();
                    break;
                case "ssoInvalidPassword":
                    ssoInvalidPassword = reader.nextString();
                    break;
                case "send_through_text":
                    sendThroughText = reader.nextString();
                    break;
                case "permission_location":
                    permissionLocation = reader.nextString();
                    break;
                case "stateNewsAvailable":
                    stateNewsAvailable = reader.nextString();
                    break;
                case "give_feedback":
                    giveFeedback = reader.nextString();
                    break;
                case "ttsListenText":
                    ttsListenText = reader.nextString();
                    break;
                case "change_language":
                    changeLanguage = reader.nextString();
                    break;
                case "subscribe":
                    subscribe = reader.nextString();
                    break;
                case "subscribe_thank_you":
                    subscribeThankYou = reader.nextString();
                    break;
                case "settings_app":
                    settingsApp = reader.nextString();
                    break;
                case "ssoDefaultError":
                    ssoDefaultError = reader.nextString();
                    break;
                case "settings_images_subText":
                    settingsImagesSubText = reader.nextString();
                    break;
                case "userDataDeleteTitle":
                    userDataDeleteTitle = reader.nextString();
                    break;
                case "swipe_for_more":
                    swipeForMore = reader.nextString();
                    break;
                case "notification":
                    notification = reader.nextString();
                    break;
                case "viewNextPhoto":
                    viewNextPhoto = reader.nextString();
                    break;
                case "text_mail_extra":
                    textMailExtra = reader.nextString();
                    break;
                case "playNextArticle":
                    playNextArticle = reader.nextString();
                    break;
                case "add_a_comment":
                    addAComment = reader.nextString();
                    break;
                case "latest_score":
                    latestScore = reader.nextString();
                    break;
                case "no_fetch_city":
                    noFetchCity = reader.nextString();
                    break;
                case "language_global_network_error_message":
                    languageGlobalNetworkErrorMessage = reader.nextString();
                    break;
                case "sticky_switch_off":
                    stickySwitchOff = reader.nextString();
                    break;
                case "language_polls_active":
                    languagePollsActive = reader.nextString();
                    break;
                case "comment_abusive_toast_message":
                    commentAbusiveToastMessage = reader.nextString();
                    break;
                case "noThanks":
                    noThanks = reader.nextString();
                    break;
                case "settings_customize_app":
                    settingsCustomizeApp = reader.nextString();
                    break;
                case "ssoSignUpViaMail":
                    ssoSignUpViaMail = reader.nextString();
                    break;
                case "otp_later":
                    otpLater = reader.nextString();
                    break;
                case "publication_unsubscribe_dialog_msg":
                    publicationUnsubscribeDialogMsg = reader.nextString();
                    break;
                case "double_tap_message":
                    doubleTapMessage = reader.nextString();
                    break;
                case "title_sendmail":
                    titleSendmail = reader.nextString();
                    break;
                case "language_unlikely":
                    languageUnlikely = reader.nextString();
                    break;
                case "app_share_url":
                    appShareUrl = reader.nextString();
                    break;
                case "rateAppFiveStar":
                    rateAppFiveStar = reader.nextString();
                    break;
                case "notification_center":
                    notificationCenter = reader.nextString();
                    break;
                case "settings_languages":
                    settingsLanguages = reader.nextString();
                    break;
                case "press_exit_dialogue_no":
                    pressExitDialogueNo = reader.nextString();
                    break;
                case "do_later":
                    doLater = reader.nextString();
                    break;
                case "movie_comment_your_rating":
                    movieCommentYourRating = reader.nextString();
                    break;
                case "ssoSelectGenderTitle":
                    ssoSelectGenderTitle = reader.nextString();
                    break;
                case "select_state_text":
                    selectStateText = reader.nextString();
                    break;
                case "share_chooser_title":
                    shareChooserTitle = reader.nextString();
                    break;
                case "favPublisherSearchViewHint":
                    favPublisherSearchViewHint = reader.nextString();
                    break;
                case "bookmark_removed":
                    bookmarkRemoved = reader.nextString();
                    break;
                case "likeUsOnFacebook":
                    likeUsOnFacebook = reader.nextString();
                    break;
                // The literal browserBottomCTA, in capitals, fills browserBottomCta. A payload
                // sending browserBottomCta would fall to the default branch.
                case "browserBottomCTA":
                    browserBottomCta = reader.nextString();
                    break;
                case "col_we_recommend":
                    colWeRecommend = reader.nextString();
                    break;
                case "dialog_cancel":
                    dialogCancel = reader.nextString();
                    break;
                case "confirmOtp":
                    confirmOtp = reader.nextString();
                    break;
                case "favPublisherRemovedMessage":
                    favPublisherRemovedMessage = reader.nextString();
                    break;
                case "ssoInvalidOtp":
                    ssoInvalidOtp = reader.nextString();
                    break;
                case "popularCityText":
                    popularCityText = reader.nextString();
                    break;
                case "language_polls_results":
                    languagePollsResults = reader.nextString();
                    break;
                case "gvm_move_top_text":
                    gvmMoveTopText = reader.nextString();
                    break;
                case "ssoNewUser":
                    ssoNewUser = reader.nextString();
                    break;
                // Like the other two browserBottomMesssage keys, this literal has three s letters
                // where the field browserBottomMessageDeeplink has two.
                case "browserBottomMesssageDeeplink":
                    browserBottomMessageDeeplink = reader.nextString();
                    break;
                case "language_not_able_to_play_video":
                    languageNotAbleToPlayVideo = reader.nextString();
                    break;
                case "video_quality_dialog_title":
                    videoQualityDialogTitle = reader.nextString();
                    break;
                case "ssoLoginTitle":
                    ssoLoginTitle = reader.nextString();
                    break;
                case "more_from_section":
                    moreFromSection = reader.nextString();
                    break;
                case "movie_review_critics":
                    movieReviewCritics = reader.nextString();
                    break;
                case "language_offline_download_stories_subText":
                    languageOfflineDownloadStoriesSubText = reader.nextString();
                    break;
                case "string_comments":
                    stringComments = reader.nextString();
                    break;
                case "movie_review_readers":
                    movieReviewReaders = reader.nextString();
                    break;
                case "ssoChangeNumber":
                    ssoChangeNumber = reader.nextString();
                    break;
                case "ssoVerificationTitle":
                    ssoVerificationTitle = reader.nextString();
                    break;
                case "recommended_colombia":
                    recommendedColombia = reader.nextString();
                    break;
                case "gif_play_error_message":
                    gifPlayErrorMessage = reader.nextString();
                    break;
                case "language_nps_title":
                    languageNpsTitle = reader.nextString();
                    break;
                case "dorlavia_unsubscribe_title":
                    dorlaviaUnsubscribeTitle = reader.nextString();
                    break;
                case "playVideoText":
                    playVideoText = reader.nextString();
                    break;
                case "gvmAutoPlayText":
                    gvmAutoPlayText = reader.nextString();
                    break;
                case "now_playing":
                    nowPlaying = reader.nextString();
                    break;
                case "language_wifi_auto_download_sub_text":
                    languageWifiAutoDownloadSubText = reader.nextString();
                    break;
                case "ssoForgotPasswordTitle":
                    ssoForgotPasswordTitle = reader.nextString();
                    break;
                case "quote_share":
                    quoteShare = reader.nextString();
                    break;
                case "no_city_news":
                    noCityNews = reader.nextString();
                    break;
                case "network_unavailable":
                    networkUnavailable = reader.nextString();
                    break;
                case "rate_app_title":
                    rateAppTitle = reader.nextString();
                    break;
                // The literal spells its second word as alread. The payload must send that exact
                // key for commentAlreadyOffensive to fill.
                case "comment_alread_offensive":
                    commentAlreadyOffensive = reader.nextString();
                    break;
                case "app_name":
                    appName = reader.nextString();
                    break;
                case "prefetch_story":
                    prefetchStory = reader.nextString();
                    break;
                case "ssoConfirmPasswordHint":
                    ssoConfirmPasswordHint = reader.nextString();
                    break;
                case "update_location":
                    updateLocation = reader.nextString();
                    break;
                case "allow_notifications_feature_txt":
                    allowNotificationsFeatureTxt = reader.nextString();
                    break;
                case "no_notification_text":
                    noNotificationText = reader.nextString();
                    break;
                case "press_exit_dialogue":
                    pressExitDialogue = reader.nextString();
                    break;
                case "settings_bookmarks":
                    settingsBookmarks = reader.nextString();
                    break;
                case "ttsErrorToast":
                    ttsErrorToast = reader.nextString();
                    break;
                case "ssoPassWordLengthError":
                    ssoPassWordLengthError = reader.nextString();
                    break;
                case "add_a_rating":
                    addARating = reader.nextString();
                    break;
                case "settings_autoplay_subText":
                    settingsAutoplaySubText = reader.nextString();
                    break;
                case "local_news":
                    localNews = reader.nextString();
                    break;
                case "noActivePollsText":
                    noActivePollsText = reader.nextString();
                    break;
                case "gvmApplaudText":
                    gvmApplaudText = reader.nextString();
                    break;
                case "press_exit_dialogue_yes":
                    pressExitDialogueYes = reader.nextString();
                    break;
                case "gameNotificationSwitchTitle":
                    gameNotificationSwitchTitle = reader.nextString();
                    break;
                case "dialog_ok":
                    dialogOk = reader.nextString();
                    break;
                case "flash_text_dismiss":
                    flashTextDismiss = reader.nextString();
                    break;
                case "app_update_notification_object":
                    // The payload key has an _object suffix that the field name drops. Whatever
                    // AppUpdateNotificationModel.parse returns is stored, and that nested parse
                    // must consume the full value so the outer loop resumes at the next key.
                    appUpdateNotification = new AppUpdateNotificationModel().parse(reader);
                    break;
                case "ssoPasswordNumberError":
                    ssoPasswordNumberError = reader.nextString();
                    break;
                case "data_sharing":
                    dataSharing = reader.nextString();
                    break;
                case "nineDotsAnimSubTitle":
                    nineDotsAnimSubTitle = reader.nextString();
                    break;
                case "suggested_photos":
                    suggestedPhotos = reader.nextString();
                    break;
                // browserBottomMesssage, with three s letters, fills browserBottomMessage. The
                // Duration and Deeplink keys share that spelling.
                case "browserBottomMesssage":
                    browserBottomMessage = reader.nextString();
                    break;
                case "search_view_hint":
                    searchViewHint = reader.nextString();
                    break;
                case "seeCityNewsEnglish":
                    seeCityNewsEnglish = reader.nextString();
                    break;
                case "news_comment_add_a_comment":
                    newsCommentAddAComment = reader.nextString();
                    break;
                case "posting_comment":
                    postingComment = reader.nextString();
                    break;
                case "language_prefetch_dialog_title":
                    languagePrefetchDialogTitle = reader.nextString();
                    break;
                case "favPublisherSearchResultsNotFound":
                    favPublisherSearchResultsNotFound = reader.nextString();
                    break;
                case "toast_nowhatsapp":
                    toastNowhatsapp = reader.nextString();
                    break;
                case "settings_privacypolicy":
                    settingsPrivacyPolicy = reader.nextString();
                    break;
                case "bookmark_photo_title":
                    bookmarkPhotoTitle = reader.nextString();
                    break;
                case "ssoNameHint":
                    ssoNameHint = reader.nextString();
                    break;
                case "set_location":
                    setLocation = reader.nextString();
                    break;
                case "audioPosts":
                    audioPosts = reader.nextString();
                    break;
                case "no_live_video":
                    noLiveVideo = reader.nextString();
                    break;
                case "ssoPasswordMismatch":
                    ssoPasswordMismatch = reader.nextString();
                    break;
                case "userDataScreenText1":
                    userDataScreenText1 = reader.nextString();
                    break;
                case "userDataScreenText2":
                    userDataScreenText2 = reader.nextString();
                    break;
                case "userDataScreenText3":
                    userDataScreenText3 = reader.nextString();
                    break;
                case "permission_location_city":
                    permissionLocationCity = reader.nextString();
                    break;
                case "favPublisherSearchDoneBtnTxt":
                    favPublisherSearchDoneBtnTxt = reader.nextString();
                    break;
                case "local_location_cancel":
                    localLocationCancel = reader.nextString();
                    break;
                case "continue_reading":
                    continueReading = reader.nextString();
                    break;
                case "default_astro_heading":
                    defaultAstroHeading = reader.nextString();
                    break;
                case "ssoInvalidEmail":
                    ssoInvalidEmail = reader.nextString();
                    break;
                case "userDataIdHint":
                    userDataIdHint = reader.nextString();
                    break;
                case "unsubscribe_thank_you":
                    unsubscribeThankYou = reader.nextString();
                    break;
                case "allGames":
                    allGames = reader.nextString();
                    break;
                case "eu_error_message_map": {
                    // A non-array value for eu_error_message_map throws here and leaves
                    // euErrorMessageMap as it was, because the field is assigned only after the
                    // element loop completes.
                    reader.beginArray();
                    ArrayList<ErrorMap> list = new ArrayList<>();
                    while (reader.hasNext()) {
                        // ErrorMap.parse must consume exactly one element per call, or the
                        // surrounding hasNext loop and endArray lose their place in the array.
                        list.add(new ErrorMap().parse(reader));
                    }
                    euErrorMessageMap = list;
                    reader.endArray();
                    break;
                }
                case "ssoPasswordHint":
                    ssoPasswordHint = reader.nextString();
                    break;
                case "all_text":
                    allText = reader.nextString();
                    break;
                case "watchNextVideo":
                    watchNextVideo = reader.nextString();
                    break;
                case "readThisStory":
                    readThisStory = reader.nextString();
                    break;
                case "settings_autoplay":
                    settingsAutoplay = reader.nextString();
                    break;
                case "setting_notif_sub":
                    settingNotifSub = reader.nextString();
                    break;
                case "ssoExpiredOtp":
                    ssoExpiredOtp = reader.nextString();
                    break;
                case "ua_tag_display_name": {
                    ArrayList<String> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    reader.endArray();
                    uaTagDisplayName = list;
                    break;
                }
                case "press_exit":
                    pressExit = reader.nextString();
                    break;
                case "language_on_wifi_network_notification_text":
                    languageOnWifiNetworkNotificationText = reader.nextString();
                    break;
                case "ssoForgotPassword":
                    ssoForgotPassword = reader.nextString();
                    break;
                case "toast_no_location_detected":
                    toastNoLocationDetected = reader.nextString();
                    break;
                case "dataConsentSuccess":
                    dataConsentSuccess = reader.nextString();
                    break;
                case "language_offline_download_toast_message":
                    languageOfflineDownloadToastMessage = reader.nextString();
                    break;
                case "welcome_header_old_user":
                    welcomeHeaderOldUser = reader.nextString();
                    break;
                case "weather_title":
                    weatherTitle = reader.nextString();
                    break;
                case "network_error_toast_message":
                    networkErrorToastMessage = reader.nextString();
                    break;
                case "favPublisherAddedMessage":
                    favPublisherAddedMessage = reader.nextString();
                    break;
                // bookmarktext is all lower case, while the field is bookmarkText. The switch
                // matches only the lower-case literal.
                case "bookmarktext":
                    bookmarkText = reader.nextString();
                    break;
                case "tp_banner_url":
                    tpBannerUrl = reader.nextString();
                    break;
                case "see_all":
                    seeAll = reader.nextString();
                    break;
                case "bookmark":
                    bookmark = reader.nextString();
                    break;
                case "resendOtp":
                    resendOtp = reader.nextString();
                    break;
                case "revampTextModel":
                    // Assigning a new instance here replaces the one created at field
                    // initialization. A caller that read the old instance through
                    // getRevampTextModel keeps pointing at that old object.
                    revampTextModel = new RevampTextModel().parse(reader);
                    break;
                case "language_offline_download_stories":
                    languageOfflineDownloadStories = reader.nextString();
                    break;
                case "unsubscribe_invalid_id":
                    unsubscribeInvalidId = reader.nextString();
                    break;
                case "scoreCardUrl":
                    scoreCardUrl = reader.nextString();
                    break;
                case "otpVerificationText":
                    otpVerificationText = reader.nextString();
                    break;
                case "comment_success_toast_message":
                    commentSuccessToastMessage = reader.nextString();
                    break;
                case "ssoNewOtpSent":
                    ssoNewOtpSent = reader.nextString();
                    break;
                case "settings_aboutUs":
                    settingsAboutUs = reader.nextString();
                    break;
                case "logout_successful":
                    logoutSuccessful = reader.nextString();
                    break;
                case "ad_slot_name":
                    adSlotName = reader.nextString();
                    break;
                case "adhoc_subscribed_message":
                    adHocSubscribedMessage = reader.nextString();
                    break;
                case "all_states_label":
                    allStatesLabel = reader.nextString();
                    break;
                case "allow_text":
                    allowText = reader.nextString();
                    break;
                case "comment_action_texts": {
                    ArrayList<String> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    reader.endArray();
                    commentActionTexts = list;
                    break;
                }
                case "default_city_name":
                    defaultCityName = reader.nextString();
                    break;
                case "default_permission_message":
                    defaultPermissionMessage = reader.nextString();
                    break;
                case "edit_hint":
                    editHint = reader.nextString();
                    break;
                case "edit_hint_default":
                    editHintDefault = reader.nextString();
                    break;
                case "empty_state_text":
                    emptyStateText = reader.nextString();
                    break;
                case "empty_text":
                    emptyText = reader.nextString();
                    break;
                case "empty_text_error":
                    emptyTextError = reader.nextString();
                    break;
                // The error_ keys are a fixed set of literals, not a numeric range. A key such as
                // error_404, which has no case, falls through to skipValue.
                case "error_1":
                    error1 = reader.nextString();
                    break;
                case "error_4001":
                    error4001 = reader.nextString();
                    break;
                case "error_4004":
                    error4004 = reader.nextString();
                    break;
                case "error_402":
                    error402 = reader.nextString();
                    break;
                case "error_403":
                    error403 = reader.nextString();
                    break;
                case "error_405":
                    error405 = reader.nextString();
                    break;
                case "error_407":
                    error407 = reader.nextString();
                    break;
                case "error_414":
                    error414 = reader.nextString();
                    break;
                case "error_415":
                    error415 = reader.nextString();
                    break;
                case "error_417":
                    error417 = reader.nextString();
                    break;
                case "error_418":
                    error418 = reader.nextString();
                    break;
                case "error_420":
                    error420 = reader.nextString();
                    break;
                case "error_421":
                    error421 = reader.nextString();
                    break;
                case "error_422":
                    error422 = reader.nextString();
                    break;
                case "error_423":
                    error423 = reader.nextString();
                    break;
                case "error_429":
                    error429 = reader.nextString();
                    break;
                case "error_430":
                    error430 = reader.nextString();
                    break;
                case "first_stats_label":
                    firstStatsLabel = reader.nextString();
                    break;
                case "games_section_subtitle":
                    gamesSectionSubtitle = reader.nextString();
                    break;
                case "games_unavailable_message":
                    gamesUnavailableMessage = reader.nextString();
                    break;
                // The header_text_ keys are likewise individual literals. header_text_10012, for
                // example, has no case and would be skipped.
                case "header_text_10007":
                    headerText10007 = reader.nextString();
                    break;
                case "header_text_10008":
                    headerText10008 = reader.nextString();
                    break;
                case "header_text_10009":
                    headerText10009 = reader.nextString();
                    break;
                case "header_text_10010":
                    headerText10010 = reader.nextString();
                    break;
                case "header_text_10011":
                    headerText10011 = reader.nextString();
                    break;
                case "header_text_10017":
                    headerText10017 = reader.nextString();
                    break;
                case "header_title":
                    headerTitle = reader.nextString();
                    break;
                case "info_message":
                    infoMessage = reader.nextString();
                    break;
                case "info_title":
                    infoTitle = reader.nextString();
                    break;
                case "language_name":
                    languageName = reader.nextString();
                    break;
                case "language_names": {
                    ArrayList<String> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(reader.nextString());
                    }
                    reader.endArray();
                    languageNames = list;
                    break;
                }
                case "language_text":
                    languageText = reader.nextString();
                    break;
                case "list_footer_text":
                    listFooterText = reader.nextString();
                    break;
                case "live_text":
                    liveText = reader.nextString();
                    break;
                case "loading_tts_text":
                    loadingTTSText = reader.nextString();
                    break;
                case "ltv_rec_videos_url":
                    ltvRecVideosUrl = reader.nextString();
                    break;
                case "min_font_error":
                    minFontError = reader.nextString();
                    break;
                case "movie_review_text":
                    movieReviewText = reader.nextString();
                    break;
                case "no_language_text":
                    noLanguageText = reader.nextString();
                    break;
                case "notification_status_fallback":
                    notificationStatusFallback = reader.nextString();
                    break;
                case "notification_status_text":
                    notificationStatusText = reader.nextString();
                    break;
                case "paused_label":
                    pausedLabel = reader.nextString();
                    break;
                case "permission_message_1004":
                    permissionMessage1004 = reader.nextString();
                    break;
                case "photo_feed_url":
                    photoFeedUrl = reader.nextString();
                    break;
                case "poll_yes_label":
                    pollYesLabel = reader.nextString();
                    break;
                case "privacy_policy_title":
                    privacyPolicyTitle = reader.nextString();
                    break;
                case "prompt_for_font_size":
                    promptForFontSize = reader.nextString();
                    break;
                // report_reason1_text has no underscore before the digit. It is separate from
                // report_reason, which fills reportReason.
                case "report_reason1_text":
                    reportReason1Text = reader.nextString();
                    break;
                case "report_reason2_text":
                    reportReason2Text = reader.nextString();
                    break;
                case "report_reason3_text":
                    reportReason3Text = reader.nextString();
                    break;
                case "second_stats_label":
                    secondStatsLabel = reader.nextString();
                    break;
                case "section_title":
                    sectionTitle = reader.nextString();
                    break;
                case "sheet_option_text":
                    sheetOptionText = reader.nextString();
                    break;
                case "submit_label":
                    submitLabel = reader.nextString();
                    break;
                case "submit_label_for_font_size":
                    submitLabelForFontSize = reader.nextString();
                    break;
                case "subscribe_confirm_title":
                    subscribeConfirmTitle = reader.nextString();
                    break;
                case "terms_of_use_title":
                    termsOfUseTitle = reader.nextString();
                    break;
                case "tp_first_login_message":
                    tpFirstLoginMessage = reader.nextString();
                    break;
                case "tts_stop_text":
                    ttsStopText = reader.nextString();
                    break;
                // video_data_prompt_title fills videoPromptTitle, while the camelCase key
                // videoDataPrompt fills videoDataPrompt. The two keys share words but reach
                // different fields.
                case "video_data_prompt_title":
                    videoPromptTitle = reader.nextString();
                    break;
                case "wifi_download_title":
                    wifiDownloadTitle = reader.nextString();
                    break;
                // Unknown keys land here. skipValue consumes the entire value, including a nested
                // object or array of any depth, so extra payload keys never put the loop out of
                // step.
                default:
                    reader.skipValue();
                    break;
            }
        }
        // endObject consumes the closing brace the loop stopped at. Without it, the reader would
        // still be inside this object, and the caller's next read would meet that brace instead of
        // the following value.
        reader.endObject();
        // This returns the same instance it filled, not a copy, so a caller can write new
        // TRANSLATIONS().parse(reader).
        return this;
    }

    public String getCommentNodata() {
        return commentNodata;
    }

    public String getLanguageNotAbleToPlay() {
        return languageNotAbleToPlay;
    }

    public String getNetworkErrorDefault() {
        return networkErrorDefault;
    }

    public String getPublicationSubscribe() {
        return publicationSubscribe;
    }

    public String getSettingsLogout() {
        return settingsLogout;
    }

    public String getSsoPasswordEmptyError() {
        return ssoPasswordEmptyError;
    }

    public String getTextSizeNormal() {
        return textSizeNormal;
    }

    /**
     * Returns null until app_update_notification_object delivers a value, since this field has no
     * initializer.
     */
    public AppUpdateNotificationModel getAppUpdateNotification() {
        return appUpdateNotification;
    }

    public String getCommentOffensiveFailure() {
        return commentOffensiveFailure;
    }

    public String getLanguageNotAbleToPlayVideo() {
        return languageNotAbleToPlayVideo;
    }

    public String getNetworkErrorToastMessage() {
        return networkErrorToastMessage;
    }

    public String getPublicationUnsubscribe() {
        return publicationUnsubscribe;
    }

    public String getSettingsNotifications() {
        return settingsNotifications;
    }

    public String getSsoPasswordHint() {
        return ssoPasswordHint;
    }

    public String getTextSizeSmall() {
        return textSizeSmall;
    }

    public String getAppPolicyText() {
        return appPolicyText;
    }

    public String getCommentReported() {
        return commentReported;
    }

    public String getLanguagePrefetchDialogTitle() {
        return languagePrefetchDialogTitle;
    }

    /**
     * Returns the list built from network_type_array, which may be empty, or null when the key
     * never arrived.
     */
    public List<String> getNetworkTypeArray() {
        return networkTypeArray;
    }

    public String getPublicationUnsubscribeDialogMsg() {
        return publicationUnsubscribeDialogMsg;
    }

    public String getSettingsPrivacyPolicy() {
        return settingsPrivacyPolicy;
    }

    public String getSsoPasswordLowercaseCharError() {
        return ssoPasswordLowercaseCharError;
    }

    public String getTheme() {
        return theme;
    }

    public String getAppShareUrl() {
        return appShareUrl;
    }

    public String getCommentSuccessToastMessage() {
        return commentSuccessToastMessage;
    }

    public String getLanguageStoryDownloadGoingOn() {
        return languageStoryDownloadGoingOn;
    }

    public String getNetworkUnavailable() {
        return networkUnavailable;
    }

    public String getQuote() {
        return quote;
    }

    public String getSettingsRateApp() {
        return settingsRateApp;
    }

    public String getSsoPasswordMatchesLastThree() {
        return ssoPasswordMatchesLastThree;
    }

    public String getThemeBlack() {
        return themeBlack;
    }

    public String getConfirmOtp() {
        return confirmOtp;
    }

    public String getLanguageTapToChangeLanguage() {
        return languageTapToChangeLanguage;
    }

    public String getCtnNewStoriesAvailable() {
        return ctnNewStoriesAvailable;
    }

    public String getQuoteOfDayTitle() {
        return quoteOfDayTitle;
    }

    public String getSettingsSave() {
        return settingsSave;
    }

    public String getSsoPasswordMismatch() {
        return ssoPasswordMismatch;
    }

    public String getThemeWhite() {
        return themeWhite;
    }

    public String getConfirmPasswordHint() {
        return confirmPasswordHint;
    }

    public String getLanguageWifiAutoDownloadSubText() {
        return languageWifiAutoDownloadSubText;
    }

    public String getNewsCommentAddAComment() {
        return newsCommentAddAComment;
    }

    public String getRateAppFiveStar() {
        return rateAppFiveStar;
    }

    public String getSettingsShareApp() {
        return settingsShareApp;
    }

    public String getSsoPasswordNumberError() {
        return ssoPasswordNumberError;
    }

    public String getTitleSendmail() {
        return titleSendmail;
    }

    public String getContentBlocked() {
        return contentBlocked;
    }

    public String getLanguageLikely() {
        return languageLikely;
    }

    public String getNewsCommentLoginToPostComment() {
        return newsCommentLoginToPostComment;
    }

    /**
     * Returns the built-in text until rate_app supplies a value. After that it returns whatever
     * arrived, even an empty string, with no fallback like the one getOtherBookmarks applies.
     */
    public String getRateApp() {
        return rateApp;
    }

    public String getSettingsShareFeedback() {
        return settingsShareFeedback;
    }

    public String getSsoPasswordReset() {
        return ssoPasswordReset;
    }

    public String getTitleSharepost() {
        return titleSharepost;
    }

    public String getAskLater() {
        return askLater;
    }

    /**
     * Returns either the initializer text or the continue_reading payload value, whichever was set
     * last, with no emptiness check.
     */
    public String getContinueReading() {
        return continueReading;
    }

    public String getLanguageNpsTitle() {
        return languageNpsTitle;
    }

    public String getNewsCommentPostYourCommentHere() {
        return newsCommentPostYourCommentHere;
    }

    /**
     * Never null unless the payload sends no such value and something else clears the field. Parse
     * itself skips JSON nulls, so this getter returns either the built-in title or payload text.
     */
    public String getRateAppDialogTitleText() {
        return rateAppDialogTitleText;
    }

    public String getSettingsTermsOfUse() {
        return settingsTermsOfUse;
    }

    public String getSsoPasswordSpecialCharError() {
        return ssoPasswordSpecialCharError;
    }

    public String getToastTypeASearch() {
        return toastTypeASearch;
    }

    public String getAudioPosts() {
        return audioPosts;
    }

    public String getCricketNotificationSwitchTitle() {
        return cricketNotificationSwitchTitle;
    }

    public String getLanguageOfflineDownloadStories() {
        return languageOfflineDownloadStories;
    }

    public String getNewsNotificationCardConfigure() {
        return newsNotificationCardConfigure;
    }

    /**
     * Returns the rate_app_message text if one arrived, otherwise the built-in message. An empty
     * payload string comes back as empty.
     */
    public String getRateAppMessage() {
        return rateAppMessage;
    }

    public String getSettingsTitle() {
        return settingsTitle;
    }

    public String getSsoPhoneExists() {
        return ssoPhoneExists;
    }

    public String getToastClearCache() {
        return toastClearCache;
    }

    public String getEuDetectedCloserMessage() {
        return euDetectedCloserMessage;
    }

    public String getDataConsentSuccess() {
        return dataConsentSuccess;
    }

    public String getLanguageOfflineDownloadStoriesSubText() {
        return languageOfflineDownloadStoriesSubText;
    }

    public String getNewsNotificationCardText() {
        return newsNotificationCardText;
    }

    /**
     * Returns the rate_app_title text or the built-in title. Like the other pre-filled getters, it
     * applies no emptiness fallback.
     */
    public String getRateAppTitle() {
        return rateAppTitle;
    }

    public String getSettingsVersion() {
        return settingsVersion;
    }

    public String getSsoResetPassword() {
        return ssoResetPassword;
    }

    public String getToastInvalidEmail() {
        return toastInvalidEmail;
    }

    public String getDataSharing() {
        return dataSharing;
    }

    public String getLanguageOfflineDownloadTitle() {
        return languageOfflineDownloadTitle;
    }

    public String getDorlaviaUnsubscribeTitle() {
        return dorlaviaUnsubscribeTitle;
    }

    /**
     * Returns the rating_text list as stored: null if the key was absent, otherwise one entry per
     * array element.
     */
    public List<String> getRatingText() {
        return ratingText;
    }

    public String getQuoteShare() {
        return quoteShare;
    }

    public String getSsoSelectGender() {
        return ssoSelectGender;
    }

    public String getToastLinkcopied() {
        return toastLinkcopied;
    }

    /**
     * Returns the autoplay_array list, or null if the key never arrived. The instance is the one
     * parse built, not a copy.
     */
    public List<String> getAutoplayArray() {
        return autoplayArray;
    }

    public String getDefaultAstroHeading() {
        return defaultAstroHeading;
    }

    public String getLanguageOfflineDownloadToastMessage() {
        return languageOfflineDownloadToastMessage;
    }

    public String getNoActivePollsText() {
        return noActivePollsText;
    }

    public String getReadNextArticle() {
        return readNextArticle;
    }

    public String getShareTheApp() {
        return shareTheApp;
    }

    public String getSsoSelectGenderTitle() {
        return ssoSelectGenderTitle;
    }

    public String getToastLivetvNotallowed() {
        return toastLivetvNotallowed;
    }

    public String getDefaultAstroSpinnerText() {
        return defaultAstroSpinnerText;
    }

    public String getLanguageOnWifiNetworkNotificationText() {
        return languageOnWifiNetworkNotificationText;
    }

    public String getNoCityNewsAvailable() {
        return noCityNewsAvailable;
    }

    public String getReadSavedArticlesNow() {
        // Falls back to a fixed label for null or zero-length text. For example, a payload sending
        // read_saved_articles_now as an empty string still gets that label.
        if (!TextUtils.isEmpty(readSavedArticlesNow)) {
            return readSavedArticlesNow;
        }
        return "READ NOW";
    }

    public String getShareTitleMessage() {
        return shareTitleMessage;
    }

    public String getSsoSendingOtp() {
        return ssoSendingOtp;
    }

    public String getToastNoLocationDetected() {
        return toastNoLocationDetected;
    }

    public String getDefaultVideoUrl() {
        return defaultVideoUrl;
    }

    public String getLanguageOtpSomethingWentWrong() {
        return languageOtpSomethingWentWrong;
    }

    public String getNoOldPollsText() {
        return noOldPollsText;
    }

    public String getReadThisStory() {
        return readThisStory;
    }

    public String getShareChooserTitle() {
        return shareChooserTitle;
    }

    public String getSsoSignInAsDiffUser() {
        return ssoSignInAsDiffUser;
    }

    public String getToastNowhatsapp() {
        return toastNowhatsapp;
    }

    public String getDeleteUserData() {
        return deleteUserData;
    }

    public String getLanguagePolls() {
        return languagePolls;
    }

    /**
     * Returns the built-in label for an instance never parsed, or for a payload without noThanks.
     * Otherwise it returns the payload text.
     */
    public String getNoThanks() {
        return noThanks;
    }

    public String getReadLocalNews() {
        return readLocalNews;
    }

    public String getShareThroughText() {
        return shareThroughText;
    }

    public String getSsoSignInWithGoogle() {
        return ssoSignInWithGoogle;
    }

    public String getToastPasswordInvalid() {
        return toastPasswordInvalid;
    }

    public String getDialogCancel() {
        return dialogCancel;
    }

    public String getLanguagePollsActive() {
        return languagePollsActive;
    }

    public String getNoCityNews() {
        return noCityNews;
    }

    public String getReadMore() {
        return readMore;
    }

    public String getSignInDialogText() {
        return signInDialogText;
    }

    public String getSsoSignUp() {
        return ssoSignUp;
    }

    public String getToastSomethingWentWrong() {
        return toastSomethingWentWrong;
    }

    public String getComments() {
        return comments;
    }

    public String getDoLater() {
        return doLater;
    }

    public String getLanguageSettingOfflineDownloadSub() {
        return languageSettingOfflineDownloadSub;
    }

    public String getLanguageSettingsOfflineReading() {
        return languageSettingsOfflineReading;
    }

    public String getSuggestionImprove() {
        return suggestionImprove;
    }

    public String getSuggestionTitle() {
        return suggestionTitle;
    }

    public String getTrendingSearchTitle() {
        return trendingSearchTitle;
    }

    public String getAdSlotName() {
        return adSlotName;
    }

    public String getAdHocSubscribedMessage() {
        return adHocSubscribedMessage;
    }

    public String getAllStatesLabel() {
        return allStatesLabel;
    }

    public String getAllowText() {
        return allowText;
    }

    /**
     * Returns null when comment_action_texts was missing or null, and an empty list for an empty
     * array.
     */
    public List<String> getCommentActionTexts() {
        return commentActionTexts;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultPermissionMessage() {
        return defaultPermissionMessage;
    }

    public String getEditHint() {
        return editHint;
    }

    public String getEditHintDefault() {
        return editHintDefault;
    }

    public String getEmptyStateText() {
        return emptyStateText;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public String getEmptyTextError() {
        return emptyTextError;
    }

    /**
     * Returns the text from error_1, or null. The getters for the other error fields follow the
     * same pattern with their own digits.
     */
    public String getError1() {
        return error1;
    }

    public String getError4001() {
        return error4001;
    }

    public String getError4004() {
        return error4004;
    }

    public String getError402() {
        return error402;
    }

    public String getError403() {
        return error403;
    }

    public String getError405() {
        return error405;
    }

    public String getError407() {
        return error407;
    }

    public String getError414() {
        return error414;
    }

    public String getError415() {
        return error415;
    }

    public String getError417() {
        return error417;
    }

    public String getError418() {
        return error418;
    }

    public String getError420() {
        return error420;
    }

    public String getError421() {
        return error421;
    }

    public String getError422() {
        return error422;
    }

    public String getError423() {
        return error423;
    }

    public String getError429() {
        return error429;
    }

    public String getError430() {
        return error430;
    }

    public String getFirstStatsLabel() {
        return firstStatsLabel;
    }

    /**
     * Plain accessor for the games_section_subtitle value. Callers reach it by this exact method
     * name.
     */
    public String gamesSectionSubtitle() {
        return gamesSectionSubtitle;
    }

    public String getGamesUnavailableMessage() {
        return gamesUnavailableMessage;
    }

    /**
     * Returns the text from header_text_10007, or null when that key was absent. The sibling
     * header getters behave the same way.
     */
    public String getHeaderText10007() {
        return headerText10007;
    }

    public String getHeaderText10008() {
        return headerText10008;
    }

    public String getHeaderText10009() {
        return headerText10009;
    }

    public String getHeaderText10010() {
        return headerText10010;
    }

    public String getHeaderText10011() {
        return headerText10011;
    }

    public String getHeaderText10017() {
        return headerText10017;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getLanguageName() {
        return languageName;
    }

    /**
     * Returns the list from language_names, independent of getLanguageName, which reads
     * language_name.
     */
    public List<String> getLanguageNames() {
        return languageNames;
    }

    public String getLanguageText() {
        return languageText;
    }

    public String getListFooterText() {
        return listFooterText;
    }

    public String getLiveText() {
        return liveText;
    }

    public String getLoadingTTSText() {
        return loadingTTSText;
    }

    public String getLtvRecVideosUrl() {
        return ltvRecVideosUrl;
    }

    public String getMinFontError() {
        return minFontError;
    }

    public String getMovieReviewText() {
        return movieReviewText;
    }

    public String getNoLanguageText() {
        return noLanguageText;
    }

    public String getNotificationStatusFallback() {
        return notificationStatusFallback;
    }

    public String getNotificationStatusText() {
        return notificationStatusText;
    }

    public String getPausedLabel() {
        return pausedLabel;
    }

    public String getPermissionMessage1004() {
        return permissionMessage1004;
    }

    public String getPhotoFeedUrl() {
        return photoFeedUrl;
    }

    public String getPollYesLabel() {
        return pollYesLabel;
    }

    public String getPrivacyPolicyTitle() {
        return privacyPolicyTitle;
    }

    public String getPromptForFontSize() {
        return promptForFontSize;
    }

    public String getReportReason1Text() {
        return reportReason1Text;
    }

    public String getReportReason2Text() {
        return reportReason2Text;
    }

    public String getReportReason3Text() {
        return reportReason3Text;
    }

    public String getSecondStatsLabel() {
        return secondStatsLabel;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSheetOptionText() {
        return sheetOptionText;
    }

    public String getSubmitLabel() {
        return submitLabel;
    }

    public String getSubmitLabelForFontSize() {
        return submitLabelForFontSize;
    }

    public String getSubscribeConfirmTitle() {
        return subscribeConfirmTitle;
    }

    public String getTermsOfUseTitle() {
        return termsOfUseTitle;
    }

    public String getTpFirstLoginMessage() {
        return tpFirstLoginMessage;
    }

    public String getTtsStopText() {
        return ttsStopText;
    }

    /**
     * Returns null unless video_data_prompt_title arrived. getVideoDataPrompt reads a different
     * key and is not a fallback for this one.
     */
    public String getVideoPromptTitle() {
        return videoPromptTitle;
    }

    public String getWifiDownloadTitle() {
        return wifiDownloadTitle;
    }

    /**
     * Returns the text from the short key home, or null. Short keys such as home, more and change
     * match only in exactly this lower-case form.
     */
    public String getHome() {
        return home;
    }

    public String getSearchViewHint() {
        return searchViewHint;
    }

    /**
     * Returns the notif_clear_dialog_title text, or null when the payload did not send it.
     */
    public String getNotifClearDialogTitle() {
        return notifClearDialogTitle;
    }
}
