/*
 * Builds the ConfigurationData an article detail screen needs for a publication: translated texts,
 * video prompts, feed URLs, the publication icon and an ad wait time. loadConfigurations asks
 * ManagersHub to load the publication. Once its master feed and translations are ready, the create
 * helpers assemble the data, which is emitted on a BehaviorSubject; a load error is emitted there
 * as a failed ResponseModel. loadDefault does the same for the publication stored in preferences,
 * and the helpers keep no state between calls.
 */
package app.articleshow;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.DetailTranslations;
import com.fentatro.dorlavia.entity.articleShow.DetailUrls;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.CalnoNor;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.TRANSLATIONS;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.NativeUrlManager;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;

public class PublicationBundleStoreImpl implements PublicationBundleStore {

    private final Context appContext;

    public PublicationBundleStoreImpl(Context context){
        // Only the application context is kept, so the store does not hold on to a shorter-lived
        // context such as an activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Copies each detail-screen string from the cached TRANSLATIONS into its matching builder
     * field.
     */
    private DetailTranslations createDetailTranslations(MasterFeedCacheEntry cacheEntry, TranslationsCache cache) {
        TRANSLATIONS translations = cache.getTranslations();
        DetailTranslations.Builder detail = DetailTranslations.builder();
        detail.setAddFavText(translations.getPublicationSubscribe());
        detail.setRemoveFavText(translations.getPublicationUnsubscribe());
        detail.setTtsPlayText(translations.getTtsListenText());
        detail.setTtsStopText(translations.getTtsStopText());
        detail.setLoadingTTSText(translations.getLoadingTTSText());
        detail.setShareTitle(translations.getShareTitleMessage());
        detail.setShareTheAppText(translations.getShareTheApp());
        detail.setBackToHomeText(translations.getHome());
        detail.setLikeFacebookText(translations.getLikeUsOnFacebook());
        detail.setRateOnStoreText(translations.getRateApp());
        detail.setOkText(translations.getDialogOk());
        detail.setCancelText(translations.getDialogCancel());
        detail.setRemoveFavAlertDialogText(translations.getPublicationUnsubscribeDialogMsg());
        detail.setTitleSharePost(translations.getTitleSharepost());
        detail.setShareThroughText(translations.getShareThroughText());
        detail.setTextMailSub(translations.getTextMailSub());
        detail.setTextMailExtra(translations.getTextMailExtra());
        detail.setAppShareUrl(translations.getAppShareUrl());
        detail.setSuccessfullyBookmarkedText(translations.getSuccessfullyBookmarked());
        detail.setBookmarkRemovedText(translations.getBookmarkRemoved());

        return detail.build();
    }

    private DetailUrls createDetailUrls(MasterFeedCacheEntry cacheEntry, PublicationInformation publicationInformation) {
        URLS urls = cacheEntry.getFeed().getUrls();
        DetailUrls.Builder b = DetailUrls.builder();
        b.setUrlPhoto(urls.photoUrl());
        b.setUrlThumb(urls.thumbUrl());
        b.setFeedVideo(urls.feedVideo());
        b.setNprssRelatedNewsUrl(urls.nprssRelatedNewsUrl());
        b.setFacebookLink("https://page.example/sample-page/");
        b.setHostMap(urls.extraValues());
        // Native URL overrides are looked up by language ID and publication name joined with a
        // colon: language 1 and name "Daily" give "1:Daily". A null alias or template falls back
        // to the feed's tracking code or tracking URL.
        String key = publicationInformation.getLanguageID() + ":" + publicationInformation.getPublicationName();
        NativeUrlManager nativeUrl= NativeUrlManager.getInstance();
        String alias = nativeUrl.getAlias(key);
        String template = nativeUrl.getUrlTemplate(key);
        b.setBbcTrackingUrl(template == null ? urls.trackingUrl() : template);
        b.setBbcTrackingCode(alias==null?urls.trackingCode():alias);
        b.setBaseThumbUrl(urls.thumbUrl());
        b.setGeoInfoFetchUrl(urls.geoUrl());
        b.setZenveLiaListUrl(urls.zenveLiaUrl());
        b.setDetailFeedUrl(urls.feedNewsItem());
        // An empty or missing movie review feed URL falls back to the news item feed URL.
        b.setMovieFeedUrl(
                TextUtils.isEmpty(urls.feedMovieReview()) ?
                        urls.feedNewsItem() : urls.feedMovieReview()
        );
        b.setPhotoStoryFeedUrl(urls.photoStoryFeed());
        return b.build();
    }


    /**
     * Collects the video-related strings from the translations: dialog OK, related videos header,
     * mobile data prompt, now playing and play video.
     */
    private CalnoNor createCalnoNor(MasterFeedCacheEntry cacheEntry, TranslationsCache cache) {
        TRANSLATIONS translations = cache.getTranslations();
        CalnoNor.Builder builder = CalnoNor.builder();
        builder.setOk(translations.getDialogOk());
        builder.setVideoListHeader(translations.getRelatedVideos());
        builder.setMobileDataUsagePrompt(translations.getVideoDataPrompt());
        builder.setNowPlaying(translations.getNowPlaying());
        builder.setPlayVideo(translations.getPlayVideoText());
        return builder.build();
    }

    private ConfigurationData createConfigurationData(MasterFeedCacheEntry cacheEntry, TranslationsCache cache, PublicationInformation publicationInformation){
        ConfigurationData.Builder b = ConfigurationData.builder();
        // The sub-publication, when present, is the active one and supplies both the icon and the
        // URLs. Without it, the icon is null and the URLs come from the given publication.
        PublicationInformation activePublication = publicationInformation.getSubPublicationInformation();
        String pubIconUrl =getPublicationIconUrl(activePublication);
        b.setDetailTranslations(createDetailTranslations(cacheEntry,cache));
        b.setCalnoNor(createCalnoNor(cacheEntry,cache));
        b.setUrls(createDetailUrls(cacheEntry,activePublication !=null?activePublication:publicationInformation));
        b.setPubIconSrc(pubIconUrl);
        // The DFP response wait time is copied unchanged from the feed's pub config.
        b.setTimeOutForDFPBackfillByCTN(cacheEntry.getFeed().getPubConfig().getDfpResponseWaitTime());
        return b.build();

    }

    /**
     * Fills the shared icon URL template from the global publication config: <pid> becomes the
     * publication ID, <platform> becomes "android" and <version> becomes the app version name.
     * Returns null for a null publication.
     */
    private String getPublicationIconUrl(PublicationInformation publicationInformation) {
        if (publicationInformation != null){
            return ManagersHub.getInstance(appContext).getAllPublications().getConfig().getPubImageIcon()
                    .replace("<pid>", String.valueOf(publicationInformation.getPublicationID()))
                    .replace("<platform>", "android")
                    .replace("<version>", AppUtils.getAppVersionName());
        }
        return null;
    }
    @Override
    public io.reactivex.Observable<ResponseModel<ConfigurationData>> loadConfigurations(final PublicationInformation publicationInformation) {
        // The subject is returned before loading finishes. It later carries a success from
        // onPublicationReady or a failure from onPublicationError, replays the latest value to new
        // subscribers and is never completed.
        final io.reactivex.subjects.BehaviorSubject<ResponseModel<ConfigurationData>> subject= io.reactivex.subjects.BehaviorSubject.create();
        // The PubLang is rebuilt from the publication's combined language ID key, so that key must
        // be in the form PubLang.fromKey reads.
        PublicationsManager.PubLang pubLang= PublicationsManager.PubLang.fromKey(publicationInformation.getPublLangId());
        ManagersHub.getInstance(appContext).loadPublication(pubLang, new PublicationsManager.PublicationListener() {
            @Override
            public void onPublicationReady(PublicationsManager.PubLang pub, MasterFeedCacheEntry cacheEntry, TranslationsCache translationsCache) {
                ConfigurationData data=createConfigurationData(cacheEntry,translationsCache,publicationInformation);
                subject.onNext(ResponseModel.createResponse(true,data,null));
            }

            @Override
            public void onConfigLoaded(String s, TranslationsCache translationsCache) {
            }

            @Override
            public void onFeedAvailable(String s, MasterFeedCacheEntry cacheEntry) {
            }

            @Override
            public void onPublicationError(String s, VolleyError ex) {
                subject.onNext(ResponseModel.createResponse(false,null,ex));
            }
        });

        return subject;
    }

    @Override
    public io.reactivex.Observable<ResponseModel<ConfigurationData>> loadDefault() {
        // Uses the PubLang stored in preferences, turns its priority, short name and language ID
        // into a PublicationInformation with the language name from AppUtils, then loads it like
        // any other publication.
        PublicationsManager.PubLang lang=PublicationsManager.PubLang.fromPreferences(appContext);
        return loadConfigurations(PublicationInformation.createResponse(lang.priority,lang.shortName,lang.languageId).
                setLanguageNameForId(AppUtils.getLanguageNameForCode(appContext,lang.languageId)).build());
    }
}
