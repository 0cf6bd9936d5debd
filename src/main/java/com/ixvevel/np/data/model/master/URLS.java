/*
 * Holds endpoint addresses and related string settings read from one JSON object, and exposes most
 * of them through getters. parse walks the object key by key with an android.util.JsonReader. Each
 * recognised key's string goes into one field, the PUB_SPECIFIC_URL array becomes a list of
 * NativeUrl entries, and the short keys t, b, bi and p go into a shared map. Unrecognised keys and
 * keys whose value is JSON null are skipped, so the matching fields keep whatever they held
 * before. Until parse has run, the getters return only null, empty strings or an empty map.
 */
package com.ixvevel.np.data.model.master;

import android.util.JsonReader;
import android.util.JsonToken;

import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.others.NativeUrl;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * One instance is both the parser and the result: parse writes into this object's own fields and
 * returns it, so the values live as long as the instance does.
 */
public class URLS implements IJsonModel {

    /**
     * Every String field without an initializer stays null until parse reads its key with a
     * non-null value, so callers of the getters must allow for null.
     */
    private String webHeader;
    private String userLocationFeed;
    private String trendingKeywords;
    private String rAppsUrl;
    private String termsOfUseUrl;
    private String checkLiveTvVisibility;
    private String zenveLiaUrl;
    private String weatherWidgetUrl;
    private String aboutUsUrl;
    private String geoUrl;
    private String geoCityApi;
    private String photoUrl;
    private String msValue;
    private String mvValue;
    private String breakingNewsUrl;
    private String flashNewsUrl;
    private String bottomNavUrl;
    private String privacyPolicyUrl;
    private String downloadTag;
    private String feedSlideshow;
    private String feedVideo;
    private String otherAppsUrl;
    private String selriTiaUrl;
    private String selriTiaCheckUrl;
    private String cityTranslationUrl;
    private String locationRelatedInformationUrl;
    private String thumbUrl;
    private String navHomeUrl;
    private String popularCitiesUrl;
    private String pollSubmissionApi;
    /**
     * Stays null when PUB_SPECIFIC_URL is absent or null. Each time that key is parsed, the field
     * is replaced by a new list rather than appended to.
     */
    private ArrayList<NativeUrl> nativeUrls;
    private String fontDownloadUrl;
    private String commentRate2;
    private String microAppUrl;
    private String electionWidgetUrl;
    private String electionFeed;
    private String budgetFeed;
    private String selriTiaPageUrl;
    private String newsBlogsFeed;
    private String curatedItemsUrl;
    private String gdprVerifyOtp;
    private String marketDataFeed;
    private String promptContentApi;
    private String valmeRoConfigUrl;
    private String promoMappUrl;


    //analytics
    private String trackingUrl = "";
    /**
     * Unlike the other string fields, both tracking values start as an empty string, so
     * trackingUrl() and trackingCode() return "" rather than null when the feed omits the key or
     * sends null.
     */
    private String trackingCode = "";


    /**
     * These fields are filled by the same parse switch as the ones above. Grouping them separately
     * has no effect on which keys are read.
     */
    private String sectionAll;
    private String sectionLangMapUrl;
    private String sectionNewsList;
    private String feedNewsItem;
    private String slideShowDetailFeed;
    private String feedMovieReview;
    private String feedCommentCount;
    private String newBrowserUi;
    private String searchFeed;
    private String postComment;
    private String feedCommentList;
    private String newSlideShowListingFeed;
    private String oldSlideShowListingFeed;
    private String photoStoryFeed;
    private String newsletterSubscription;
    private String gdprDeleteDownload;
    private String commentRate3;
    private String searchSuggestedFeed;
    private String newsletterVerifySubscription;
    private String niftyApi;
    private String sensexApi;
    private String gamesApi;
    private String explorePageUrl;
    private String nprssRelatedNewsUrl;
    private String npsImageUrl;
    private String npsServerUrl;
    private String commentsBackUrl;
    private String applaudUrl;
    /**
     * parse fills notificationTrayItems from the "notification_tray_items" key, but this class
     * offers no getter for it.
     */
    private String notificationTrayItems;
    private String gvmDefaultUrl;
    private String gvmBulkLoadUrl;
    private String gvmResumeUrl;
    private String gvmDetailBaseUrl;
    private String homePageUrl;

    // values for the "b", "p", "t" and "bi" keys
    private final Map<String, String> extraValues = new HashMap<>();

    public String niftyApi() {
        return niftyApi;
    }


    public String oldSlideShowListingFeed() {
        return oldSlideShowListingFeed;
    }

    public String explorePageUrl() {
        return explorePageUrl;
    }

    public String pollSubmissionApi() {
        return pollSubmissionApi;
    }

    public String feedCommentList() {
        return feedCommentList;
    }

    public String popularCitiesUrl() {
        return popularCitiesUrl;
    }

    public String postComment() {
        return postComment;
    }

    public String photoStoryFeed() {
        return photoStoryFeed;
    }

    public String valmeRoConfigUrl() {
        return valmeRoConfigUrl;
    }

    public String promoMappUrl() {
        return promoMappUrl;
    }

    public String promptContentApi() {
        return promptContentApi;
    }

    public String searchFeed() {
        return searchFeed;
    }

    public String searchSuggestedFeed() {
        return searchSuggestedFeed;
    }

    public String newsBlogsFeed() {
        return newsBlogsFeed;
    }

    public String sectionAll() {
        return sectionAll;
    }

    public String sectionLangMapUrl() {
        return sectionLangMapUrl;
    }

    public String sectionNewsList() {
        return sectionNewsList;
    }

    public String feedCommentCount() {
        return feedCommentCount;
    }

    public String sensexApi() {
        return sensexApi;
    }

    public String feedMovieReview() {
        return feedMovieReview;
    }

    public String slideShowDetailFeed() {
        return slideShowDetailFeed;
    }

    /**
     * Returns "" rather than null when the key was missing, because of the field's initializer.
     */
    public String trackingCode() {
        return trackingCode;
    }

    public String feedNewsItem() {
        return feedNewsItem;
    }

    /**
     * Returns "" rather than null when the key was missing, as with trackingCode().
     */
    public String trackingUrl() {
        return trackingUrl;
    }

    public String trendingKeywords() {
        return trendingKeywords;
    }

    public String aboutUsUrl() {
        return aboutUsUrl;
    }

    public String feedSlideshow() {
        return feedSlideshow;
    }

    public String feedVideo() {
        return feedVideo;
    }

    public String otherAppsUrl() {
        return otherAppsUrl;
    }

    public String photoUrl() {
        return photoUrl;
    }

    public String privacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String fontDownloadUrl() {
        return fontDownloadUrl;
    }

    public String rAppsUrl() {
        return rAppsUrl;
    }

    public String gamesApi() {
        return gamesApi;
    }

    public String termsOfUseUrl() {
        return termsOfUseUrl;
    }

    public String gdprDeleteDownload() {
        return gdprDeleteDownload;
    }

    public String thumbUrl() {
        return thumbUrl;
    }

    public String gdprVerifyOtp() {
        return gdprVerifyOtp;
    }

    public String userLocationFeed() {
        return userLocationFeed;
    }

    public String geoCityApi() {
        return geoCityApi;
    }

    public String weatherWidgetUrl() {
        return weatherWidgetUrl;
    }

    /**
     * accountPageUrl is declared further down the class. Java allows a method body to read a field
     * declared after it.
     */
    public String accountPageUrl() {
        return accountPageUrl;
    }

    public String geoUrl() {
        return geoUrl;
    }

    public String webHeader() {
        return webHeader;
    }

    public String bottomNavUrl() {
        return bottomNavUrl;
    }

    public String gvmBulkLoadUrl() {
        return gvmBulkLoadUrl;
    }

    public String breakingNewsUrl() {
        return breakingNewsUrl;
    }

    public String flashNewsUrl() {
        return flashNewsUrl;
    }

    public String gvmDefaultUrl() {
        return gvmDefaultUrl;
    }

    public String budgetFeed() {
        return budgetFeed;
    }

    public String gvmDetailBaseUrl() {
        return gvmDetailBaseUrl;
    }

    public String gvmResumeUrl() {
        return gvmResumeUrl;
    }

    public String homePageUrl() {
        return homePageUrl;
    }

    public String zenveLiaUrl() {
        return zenveLiaUrl;
    }

    /**
     * Returns the map object itself, not a copy, so changes a caller makes are seen by every later
     * caller. Only parse's t, b, bi and p branch adds entries, and a second parse call on the same
     * instance adds to or overwrites the existing entries rather than clearing them.
     */
    public Map<String, String> extraValues() {
        return extraValues;
    }

    public String checkLiveTvVisibility() {
        return checkLiveTvVisibility;
    }

    public String selriTiaCheckUrl() {
        return selriTiaCheckUrl;
    }

    public String cityTranslationUrl() {
        return cityTranslationUrl;
    }

    public String selriTiaUrl() {
        return selriTiaUrl;
    }

    public String selriTiaPageUrl() {
        return selriTiaPageUrl;
    }

    public String locationRelatedInformationUrl() {
        return locationRelatedInformationUrl;
    }

    public String commentRate2() {
        return commentRate2;
    }

    public String marketDataFeed() {
        return marketDataFeed;
    }

    public String microAppUrl() {
        return microAppUrl;
    }

    public String curatedItemsUrl() {
        return curatedItemsUrl;
    }

    public String msValue() {
        return msValue;
    }

    public String mvValue() {
        return mvValue;
    }

    /**
     * May be null, as described on the field, so check before iterating.
     */
    public ArrayList<NativeUrl> nativeUrls() {
        return nativeUrls;
    }

    public String navHomeUrl() {
        return navHomeUrl;
    }

    public String downloadTag() {
        return downloadTag;
    }

    public String newBrowserUi() {
        return newBrowserUi;
    }

    public String electionFeed() {
        return electionFeed;
    }

    public String newSlideShowListingFeed() {
        return newSlideShowListingFeed;
    }

    public String newsletterSubscription() {
        return newsletterSubscription;
    }

    public String newsletterVerifySubscription() {
        return newsletterVerifySubscription;
    }

    public String electionWidgetUrl() {
        return electionWidgetUrl;
    }

    public String electionBannerUrl() {
        return electionBannerUrl;
    }

    /**
     * These two fields are declared after the getters that read them. Declaration order does not
     * change parsing, because parse assigns by key name.
     */
    private String accountPageUrl;
    private String electionBannerUrl;

    public String nprssRelatedNewsUrl() {
        return nprssRelatedNewsUrl;
    }

    public String npsImageUrl() {
        return npsImageUrl;
    }

    public String npsServerUrl() {
        return npsServerUrl;
    }

    /**
     * Reads one JSON object from the reader's current position, assigns each known key's value to
     * its field, and returns this instance so a call can be chained. If a key repeats, the last
     * non-null value wins. Any exception from the reader propagates to the caller and leaves
     * fields assigned before the failure in place.
     */
    @Override
    public URLS parse(JsonReader reader) throws IOException, ParseException, JSONException {
        // The reader must be positioned at the start of an object. Otherwise JsonReader throws
        // IllegalStateException before any field changes.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null is consumed and ignored rather than stored. For example, "tracking_url":
            // null leaves trackingUrl as "", and "web_header": null leaves webHeader as it was.
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                continue;
            }
            // Matching is exact and case-sensitive, and the feed's keys mix snake_case, camelCase
            // and upper case. "FEED_NEWS_BLOGS" is read, while "feed_news_blogs" would fall to the
            // default branch and be skipped.
            switch (name){
                // nextString accepts a string or a number token and returns a number in its text
                // form. An array, object or boolean value under one of these keys makes JsonReader
                // throw IllegalStateException.
                case "FEED_NEWS_BLOGS": newsBlogsFeed = reader.nextString();
                    break;
                case "tracking_code": trackingCode = reader.nextString();
                    break;
                case "tracking_url": trackingUrl = reader.nextString();
                    break;
                case "breaking_news_url": breakingNewsUrl = reader.nextString();
                    break;
                case "flash_news_url": flashNewsUrl = reader.nextString();
                    break;
                case "web_header": webHeader=reader.nextString();
                    break;
                case "market_data_feed": marketDataFeed = reader.nextString();
                    break;
                case "comment_rate2": commentRate2 = reader.nextString();
                    break;
                case "comment_rate3": commentRate3 = reader.nextString();
                    break;
                case "download_tag": downloadTag = reader.nextString();
                    break;
                case "FEED_COMMENT_COUNT": feedCommentCount = reader.nextString();
                    break;
                case "section_news_list": sectionNewsList = reader.nextString();
                    break;
                case "section_all": sectionAll = reader.nextString();
                    break;
                case "section_lang_map_url": sectionLangMapUrl = reader.nextString();
                    break;
                case "FEED_NEWS_ITEM": feedNewsItem = reader.nextString();
                    break;
                case "FEED_PHOTOSTORY": photoStoryFeed = reader.nextString();
                    break;
                case "FEED_MOVIE_REVIEW": feedMovieReview = reader.nextString();
                    break;
                case "promo_mapp_url": promoMappUrl = reader.nextString();
                    break;
                case "notification_tray_items": notificationTrayItems = reader.nextString();
                    break;
                case "post_comment": postComment = reader.nextString();
                    break;
                case "FEED_COMMENT_LIST": feedCommentList = reader.nextString();
                    break;
                case "sensex_api": sensexApi = reader.nextString();
                    break;
                case "nifty_api": niftyApi = reader.nextString();
                    break;
                case "gamesAPI": gamesApi = reader.nextString();
                    break;
                case "newBrowserUI": newBrowserUi = reader.nextString();
                    break;
                case "FEED_VIDEO": feedVideo = reader.nextString();
                    break;
                case "FEED_SLIDESHOW": feedSlideshow = reader.nextString();
                    break;
                // The key name here differs from the field name ("slideShowDetailNewFeed" fills
                // slideShowDetailFeed), so search by the JSON key when tracing a value.
                case "slideShowDetailNewFeed": slideShowDetailFeed = reader.nextString();
                    break;
                case "url_terms_of_use": termsOfUseUrl = reader.nextString();
                    break;
                case "url_about_us": aboutUsUrl = reader.nextString();
                    break;
                case "url_privacy_policy": privacyPolicyUrl = reader.nextString();
                    break;
                case "FONT_DOWNLOAD_URL": fontDownloadUrl = reader.nextString();
                    break;
                case "url_other_apps": otherAppsUrl = reader.nextString();
                    break;
                case "url_r_apps": rAppsUrl = reader.nextString();
                    break;
                case "accountPageUrl": accountPageUrl = reader.nextString();
                    break;
                // The key "channel_visiblity_url" fills zenveLiaUrl. The key must be matched
                // exactly as written here.
                case "channel_visiblity_url": zenveLiaUrl = reader.nextString();
                    break;
                case "GEO_URL": geoUrl = reader.nextString();
                    break;
                case "GEO_CITY_API": geoCityApi = reader.nextString();
                    break;
                case "URL_PHOTO": photoUrl = reader.nextString();
                    break;
                case "URL_THUMB": thumbUrl = reader.nextString();
                    break;
                case "userLocationFeed": userLocationFeed = reader.nextString();
                    break;
                case "check_live_tv_visibility": checkLiveTvVisibility = reader.nextString();
                    break;
                case "weatherWidgetUrl": weatherWidgetUrl = reader.nextString();
                    break;
                case "trending_keywords": trendingKeywords = reader.nextString();
                    break;
                // The key is all lower case ("budgetfeed"), unlike the field name.
                case "budgetfeed": budgetFeed = reader.nextString();
                    break;
                case "gvm_default_url": gvmDefaultUrl = reader.nextString();
                    break;
                case "gvm_resume_url": gvmResumeUrl = reader.nextString();
                    break;
                case "gvm_detail_base_url": gvmDetailBaseUrl = reader.nextString();
                    break;
                case "gvmBulkLoadUrl": gvmBulkLoadUrl = reader.nextString();
                    break;
                case "city_translation_url": cityTranslationUrl = reader.nextString();
                    break;
                case "live_blog_check_url": selriTiaCheckUrl = reader.nextString();
                    break;
                // "live_blog_url" and "selritia_url" are different keys that fill different
                // fields; they differ only by the underscore.
                case "live_blog_url" : selriTiaUrl = reader.nextString();
                    break;
                case "selritia_url" : selriTiaPageUrl = reader.nextString();
                    break;
                case "locationRelatedInformationUrl" : locationRelatedInformationUrl = reader.nextString();
                    break;
                case "bottom_nav_url": bottomNavUrl = reader.nextString();
                    break;
                case "home_page_url": homePageUrl = reader.nextString();
                    break;
                case "nav_home_url": navHomeUrl = reader.nextString();
                    break;
                case "popular_cities_url": popularCitiesUrl = reader.nextString();
                    break;
                // The value must be a JSON array. Each element is handed to NativeUrl's parse, and
                // the results are collected in a local list that is stored only after the loop. If
                // an element throws, the previous list is kept. The local variable shadows the
                // field, so the assignment needs this.
                case "PUB_SPECIFIC_URL":{
                    reader.beginArray();
                    ArrayList<NativeUrl> nativeUrls = new ArrayList<>();
                    while (reader.hasNext()){
                        // A new NativeUrl is created for each element, so the list never holds the
                        // same parser object twice.
                        NativeUrl parser = new NativeUrl();
                        nativeUrls.add(parser.<NativeUrl>parse(reader));
                    }
                    this.nativeUrls = nativeUrls;
                    // Consumes the closing bracket so the outer loop resumes at the next key of
                    // the enclosing object.
                    reader.endArray();
                }
                    break;
                case "microAppUrl": microAppUrl = reader.nextString();
                    break;
                case "electionWidgetUrl": electionWidgetUrl = reader.nextString();
                    break;
                // "electionfeed" is all lower case, whereas "electionWidgetUrl" above is
                // camelCase. Both spellings must match the feed exactly.
                case "electionfeed": electionFeed = reader.nextString();
                    break;
                case "curatedItemsUrl": curatedItemsUrl = reader.nextString();
                    break;
                case "oldSlideShowListingFeed": oldSlideShowListingFeed = reader.nextString();
                    break;
                case "newSlideShowListingFeed": newSlideShowListingFeed = reader.nextString();
                    break;
                case "mv": mvValue = reader.nextString();
                    break;
                case "ms": msValue = reader.nextString();
                    break;
                case "newsletter_subscription": newsletterSubscription = reader.nextString();
                    break;
                case "gdpr_delete_download": gdprDeleteDownload = reader.nextString();
                    break;
                case "newsletter_verifysubscription": newsletterVerifySubscription = reader.nextString();
                    break;
                case "gdpr_verify_otp": gdprVerifyOtp = reader.nextString();
                    break;
                // These four keys share one branch and are stored under their own key in
                // extraValues. For example, "t":"x" followed later by "t":"y" leaves t mapped to
                // y.
                case "t":
                case "b":
                case "bi":
                case "p":
                    extraValues.put(name, reader.nextString());
                    break;
                case "promptContentApi": promptContentApi = reader.nextString();
                    break;
                case "explorePageUrl": explorePageUrl = reader.nextString();
                    break;
                case "poll_submission_api": pollSubmissionApi = reader.nextString();
                    break;
                // The key ends in upper-case "URL" while the field ends in "Url". A key spelled
                // "valmeRoConfigUrl" would not match and would be skipped.
                case "valmeRoConfigURL": valmeRoConfigUrl = reader.nextString();
                    break;
                case "search_feed": searchFeed = reader.nextString();
                    break;
                case "search_suggested_feed": searchSuggestedFeed = reader.nextString();
                    break;
                case "electionBannerUrl": electionBannerUrl = reader.nextString();
                    break;
                case "nprssRelatedNewsUrl": nprssRelatedNewsUrl = reader.nextString();
                    break;
                case "nps_image_url": npsImageUrl = reader.nextString();
                    break;
                case "nps_server_url": npsServerUrl = reader.nextString();
                    break;
                case "comments_back_url": commentsBackUrl = reader.nextString();
                    break;
                case "applaud_url": applaudUrl = reader.nextString();
                    break;
                // skipValue discards the whole value, including any nested arrays or objects, so
                // the reader stays aligned on the next key.
                default: reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, leaving the caller's reader just past this object, for
        // example ready for the next element when these objects sit in an array.
        reader.endObject();
        return this;
    }
    /**
     * Filled from "comment_rate3". This getter sits after parse but works like the others.
     */
    public String commentRate3() {
        return commentRate3;
    }

    /**
     * Filled from "comments_back_url". Unlike most getters here it uses a get prefix, so callers
     * name it differently.
     */
    public String getCommentsBackUrl() {
        return commentsBackUrl;
    }

    /**
     * Filled from "applaud_url", and null when that key is absent.
     */
    public String getApplaudUrl() {
        return applaudUrl;
    }
}
