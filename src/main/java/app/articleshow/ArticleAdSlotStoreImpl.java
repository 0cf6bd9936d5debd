/*
 * Builds the ad layout for one article page as an AdConfiguration and delivers it as a
 * ResponseModel on an RxJava subject. After the non-EU check, two asynchronous loads run through
 * ManagersHub one after the other. The publication feed supplies a PUBCONFIG, then the ad
 * preferences supply a DetailsAd, and buildAndPublish combines both with the section's English
 * name to fill each slot. The single-slot builders enable a slot only when they find a non-empty
 * code for that section. A failure at either load, or a missing article ad block, is published on
 * the same subject as a failed response rather than thrown.
 */
package app.articleshow;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.ads.AdConfig;
import com.fentatro.dorlavia.entity.articleShow.ads.AdConfiguration;
import com.fentatro.dorlavia.entity.articleShow.ads.AdObject;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.ads.InlineAdsConfig;
import com.fentatro.dorlavia.entity.articleShow.ads.StoryInlineAdObject;
import com.fentatro.dorlavia.entity.articleShow.ads.YouMayLikeInlineAdsConfig;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.data.model.ads.AdUnit;
import com.ixvevel.np.data.model.ads.DetailsAd;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.StoryAdModel;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.PublicationsManager.PublicationListener;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.analytics3.TranslationsCache;
import app.analytics3.MasterFeedCacheEntry;

import io.reactivex.Observable;

import java.util.ArrayList;

import app.feed.AppUtils;

public class ArticleAdSlotStoreImpl implements ArticleAdSlotStore {

    private final Context context;

    public ArticleAdSlotStoreImpl(Context context) {
        // Keeps the application context rather than the caller's, so a long-lived store does not
        // hold on to an Activity or other short-lived context.
        this.context = context.getApplicationContext();
    }

    /**
     * Each call starts a new load and returns a subject of its own, so only that load's results
     * arrive on it. Ads are loaded only for users that AppUtils.isNonEuUser reports as non-EU.
     * Everyone else gets a failed response saying "Ads are disabled", with no network work.
     */
    @Override
    public Observable<ResponseModel<AdConfiguration>> getAdSlots(LoadDetailParameters parameters) {
        final boolean isNonEUUser = AppUtils.isNonEuUser(context);
        if (isNonEUUser) {
            // A BehaviorSubject replays its latest value, so a subscriber that arrives after the
            // callbacks have already fired still receives the result.
            final BehaviorSubject<ResponseModel<AdConfiguration>> configSubject = BehaviorSubject.create();
            // Loading starts before the subject is returned; the result is pushed into it later
            // from the listener callbacks.
            loadPublicationConfig(parameters, configSubject);
            return configSubject;
        }
        return Observable.just(ResponseModel.createResponse(false, null, new Exception("Ads are disabled")));
    }

    /**
     * The publication comes from the parameters. The ad preferences loaded after it use the
     * same publication.
     */
    private void loadPublicationConfig(final LoadDetailParameters parameters, final BehaviorSubject<ResponseModel<AdConfiguration>> configSubject) {
        final PubLang lang = PubLang.fromKey(parameters.getPublicationInformation().getPublLangId());
        // Of the four callbacks, only onFeedAvailable and onPublicationError publish or continue
        // anything; the other two have empty bodies, so the chain moves on only from the feed
        // callback.
        ManagersHub.getInstance(context).loadPublication(lang, new PublicationListener() {
            @Override
            public void onConfigLoaded(String requestTag, TranslationsCache response) {

            }

            @Override
            public void onPublicationReady(PubLang publang, MasterFeedCacheEntry feedCacheEntry, TranslationsCache configCacheEntry) {

            }

            @Override
            public void onFeedAvailable(String requestTag, MasterFeedCacheEntry feedCacheEntry) {
                // This publication config is carried through the preferences load and into every
                // slot builder, where it supplies the DFP response wait time, the mast switch, the
                // large ATF flag and the in-article position lists.
                final PUBCONFIG mPubConfig = feedCacheEntry.getFeed().getPubConfig();
                loadDetailAdPrefs(mPubConfig, parameters, configSubject);
            }

            @Override
            public void onPublicationError(String requestTag, VolleyError error) {
                // A publication failure ends the chain here, so ad preferences are never requested
                // for this load.
                configSubject.onNext(ResponseModel.createResponse(false, null, new Exception(error.getMessage())));
            }
        });
    }

    private void loadDetailAdPrefs(final PUBCONFIG pubConfig, final LoadDetailParameters parameters, final BehaviorSubject<ResponseModel<AdConfiguration>> configSubject) {
        ManagersHub.getInstance(context).loadAdsPreferences(PubLang.fromKey(parameters.getPublicationInformation().getPublLangId()), new AdPreferencesLoader.AdPreferencesListener() {
            @Override
            public void onAdsPrefsLoaded(String requestTag, ADSPREFS response) {
                // Only the article ad block of the preferences is used; when it is absent no
                // configuration is built and a failed response is published instead.
                if (response.getArticleAd() != null)
                    buildAndPublish(pubConfig, response.getArticleAd(), parameters, configSubject);
                else
                    configSubject.onNext(ResponseModel.createResponse(false, null, new Exception("Detail Ads Response Empty")));
            }

            @Override
            public void onAdsError(String requestTag, VolleyError error) {
                // The error may be null, in which case the failed response carries an exception
                // with a null message.
                configSubject.onNext(ResponseModel.createResponse(false, null, new Exception(error != null ? error.getMessage() : null)));
            }
        });
    }

    private void buildAndPublish(PUBCONFIG pubConfig, DetailsAd article, LoadDetailParameters parameters, BehaviorSubject<ResponseModel<AdConfiguration>> configSubject) {
        // Each slot is resolved on its own from the same section name, so a disabled slot does not
        // stop the others from being filled; the whole configuration is then published once, as a
        // single successful response.
        AdConfiguration configuration = AdConfiguration.builder()
                .setEndOfArticleAdConfig(createEndOfArticleConfig(pubConfig, article, parameters))
                .setEndOfPageAdConfig(createEndOfPageConfig(pubConfig, article, parameters))
                .setAroundTheWebID(article.getBottomWidgetValue(parameters.getSectionNameEng()))
                .setMastAdConfig(createMastAdConfig(pubConfig, article, parameters))
                .setDFPHeaderAdConfig(createDfpHeaderConfig(pubConfig, article, parameters))
                .setInlineAdsConfig(createInlineAdsConfig(pubConfig, article, parameters))
                .setYouMayLikeInlineAdsConfig(createYouMayLikeConfig(pubConfig, article, parameters))
                .build();
        configSubject.onNext(ResponseModel.createResponse(true, configuration, null));
    }

    /**
     * Picks the end-of-article slot in priority order: a non-empty detail EOP value becomes a DFP
     * ad with the EOP link as its backfill, otherwise a non-empty native show value becomes a
     * CTN_SMALL ad, otherwise the slot is disabled. For example, an empty EOP value with a native
     * value set gives an enabled CTN_SMALL ad that still carries the DFP wait time.
     */
    private AdConfig createEndOfArticleConfig(PUBCONFIG pubConfig, DetailsAd article, LoadDetailParameters parameters) {
        String secNameEng = parameters.getSectionNameEng();

        final String eopAdveLink = article.getDetailEopValue(secNameEng);
        final String backFillAdCode = article.getDetailEopLink(secNameEng);
        final String ctnAdCode = article.getNativeShowValue(secNameEng);

        AdConfig config = null;

        if (!TextUtils.isEmpty(eopAdveLink))
            config = AdConfig.createObject(true, AdObject.builder()
                    .setAdCode(eopAdveLink)
                    .setAdType(AdType.DFP)
                    .setCtnBackFillAdCode(backFillAdCode)
                    .setDFPResponseTimeOut(pubConfig.getDfpResponseWaitTime())
                    .build());
        else if (!TextUtils.isEmpty(ctnAdCode))
            config = AdConfig.createObject(true, AdObject.builder()
                    .setAdCode(ctnAdCode)
                    .setAdType(AdType.CTN_SMALL)
                    .setDFPResponseTimeOut(pubConfig.getDfpResponseWaitTime())
                    .build());
        else
            config = AdConfig.createObject(false, null);
        return config;
    }

    /**
     * Same rule as the end-of-article slot but without the CTN fallback: only a non-empty detail
     * value enables it, and the detail link becomes its backfill code even when that link is
     * empty.
     */
    private AdConfig createEndOfPageConfig(PUBCONFIG pubConfig, DetailsAd article, LoadDetailParameters parameters) {
        String secNameEng = parameters.getSectionNameEng();
        final String detailAdvLink = article.getDetailValue(secNameEng);
        final String backFillAdCode = article.getDetailLink(secNameEng);
        AdConfig config = null;
        if (!TextUtils.isEmpty(detailAdvLink))
            config = AdConfig.createObject(true, AdObject.builder()
                    .setAdCode(detailAdvLink)
                    .setAdType(AdType.DFP)
                    .setCtnBackFillAdCode(backFillAdCode)
                    .setDFPResponseTimeOut(pubConfig.getDfpResponseWaitTime())
                    .build());
        else
            config = AdConfig.createObject(false, null);
        return config;
    }

    /**
     * Needs both the publication's mast switch and a non-empty mast code; if either is missing,
     * the slot is disabled.
     */
    private AdConfig createMastAdConfig(PUBCONFIG pubConfig, DetailsAd article, LoadDetailParameters parameters) {
        String secNameEng = parameters.getSectionNameEng();
        boolean enableMastAd = pubConfig.isDetailAdMastEnabled();

        final String mastAdLink = article.getMastValue(secNameEng);
        final String backFillAdCode = article.getMastLink(secNameEng);
        AdConfig config = null;
        if (enableMastAd && !TextUtils.isEmpty(mastAdLink))
            config = AdConfig.createObject(true, AdObject.builder()
                    .setAdCode(mastAdLink)
                    .setAdType(AdType.DFP)
                    .setCtnBackFillAdCode(backFillAdCode)
                    .setDFPResponseTimeOut(pubConfig.getDfpResponseWaitTime())
                    .build());
        else
            config = AdConfig.createObject(false, null);
        return config;
    }

    /**
     * Chooses among four cases from the two codes. Both present gives a DFP ad with a sized CTN
     * backfill, and only the backfill code gives a plain CTN ad. Only the header code gives a bare
     * DFP ad, and neither disables the slot.
     */
    private AdConfig createDfpHeaderConfig(PUBCONFIG pubConfig, DetailsAd article, LoadDetailParameters parameters) {
        String secNameEng = parameters.getSectionNameEng();
        AdConfig config = null;
        final String headerAdLink = article.getHeaderValue(secNameEng);
        final String backFillCode = article.getHeaderLink(secNameEng);
        // This flag sizes the CTN ad in the backfill-only case; the both-present case reads the
        // same flag again inside createDfpBackfillConfig.
        boolean largeAtfEnabled = pubConfig.isLargeAtfEnabled();
        if (!TextUtils.isEmpty(headerAdLink) && !TextUtils.isEmpty(backFillCode)) {
            config = createDfpBackfillConfig(pubConfig, headerAdLink, backFillCode);
        } else if (TextUtils.isEmpty(headerAdLink) && !TextUtils.isEmpty(backFillCode)) {
            config = createCtnAdConfig(backFillCode, largeAtfEnabled);
        } else if (!TextUtils.isEmpty(headerAdLink) && TextUtils.isEmpty(backFillCode)) {
            config = createDfpConfig(headerAdLink);
        } else {
            config = AdConfig.createObject(false, null);
        }

        return config;
    }

    /**
     * Unlike the end-of-page and mast ads, this one also sets a backfill ad type, sized by the
     * publication's large ATF flag.
     */
    private AdConfig createDfpBackfillConfig(PUBCONFIG pubConfig, String adCode, String backFilAdCode) {
        return AdConfig.createObject(true, AdObject.builder()
                .setAdCode(adCode)
                .setAdType(AdType.DFP)
                .setDFPResponseTimeOut(pubConfig.getDfpResponseWaitTime())
                .setCtnBackFillAdCode(backFilAdCode)
                .setBackFillAdType(getCtnAdType(pubConfig.isLargeAtfEnabled()))
                .build());
    }

    private AdConfig createDfpConfig(String adCode) {
        return AdConfig.createObject(true, AdObject.builder()
                .setAdCode(adCode)
                .setAdType(AdType.DFP)
                .build());
    }

    private AdConfig createCtnAdConfig(String adCode, boolean largeAtfEnabled) {
        return AdConfig.createObject(true, AdObject.builder()
                .setAdCode(adCode)
                .setAdType(getCtnAdType(largeAtfEnabled))
                .build());
    }

    /**
     * Shared by the backfill and CTN-only header cases, so both always pick the same CTN size for
     * a given publication.
     */
    private AdType getCtnAdType(boolean largeAtfEnabled) {
        return largeAtfEnabled ? AdType.CTN_ATF_100 : AdType.CTN_ATF_50;
    }


    /**
     * Enabled as soon as the publication lists any in-article positions, even if no codes are
     * found for them, in which case the inline ad list is empty.
     */
    private InlineAdsConfig createInlineAdsConfig(PUBCONFIG pubConfig, DetailsAd article, LoadDetailParameters parameters) {
        InlineAdsConfig config = null;
        ArrayList<StoryAdModel> adModels = pubConfig.getInArticleAds();
        if (adModels == null || adModels.isEmpty()) {
            config = InlineAdsConfig.createObject(false, null);
        } else {
            config = InlineAdsConfig.createObject(true, createInlineStoryAds(article, parameters, pubConfig));
        }

        return config;
    }

    /**
     * Walks the publication's in-article models in order and keeps two cursors: adUnitCount
     * indexes content CTN units for types 0 and 1, and adUnitNativeCount indexes content DFP units
     * for type 2. A cursor advances only when a code was found, so a model without a code does not
     * use up a unit. For example, models of types 0, 2, 1 with two CTN units and one DFP unit take
     * CTN unit 0, DFP unit 0, then CTN unit 1.
     */
    private ArrayList<StoryInlineAdObject> createInlineStoryAds(DetailsAd article, LoadDetailParameters parameters, PUBCONFIG pubConfig) {
        ArrayList<StoryInlineAdObject> storyAds = new ArrayList();
        ArrayList<StoryAdModel> adModels = pubConfig.getInArticleAds();
        int adUnitCount = 0;
        int adUnitNativeCount = 0;
        // Both holders are reassigned in every case that reads them, so no code carries over from
        // one model to the next.
        String adCode = null;
        String ctnBackfillAdCode = null;
        for (StoryAdModel model : adModels) {
            // 0: small CTN ad, 1: big CTN ad, 2: DFP ad with CTN backfill
            switch (model.getAdType()) {
                case 0:
                    adCode = getAdUnitCode(article, parameters, adUnitCount);
                    if (!TextUtils.isEmpty(adCode)) {
                        // Inline CTN ads get a wait time of zero; only the DFP case below uses the
                        // publication's wait time.
                        storyAds.add(StoryInlineAdObject.createObject(model.getPosition(), AdObject.builder()
                                .setAdCode(adCode)
                                .setAdType(AdType.CTN_SMALL)
                                .setDFPResponseTimeOut(0l)
                                .build()));
                        adUnitCount += 1;
                    }
                    break;

                case 1:
                    adCode = getAdUnitCode(article, parameters, adUnitCount);
                    if (!TextUtils.isEmpty(adCode)) {
                        storyAds.add(StoryInlineAdObject.createObject(model.getPosition(), AdObject.builder()
                                .setAdCode(adCode)
                                .setAdType(AdType.CTN_BIG)
                                .setDFPResponseTimeOut(0l)
                                .build()));
                        adUnitCount += 1;
                    }
                    break;
                case 2:
                    // The helper returns a two-element array in every case, so these reads are
                    // always in bounds; with no DFP units both entries are null and this model is
                    // skipped.
                    String adCodes[] = getAdUnitCodes(article, parameters, adUnitNativeCount);
                    adCode = adCodes[0];
                    ctnBackfillAdCode = adCodes[1];
                    if (!TextUtils.isEmpty(adCode)) {
                        storyAds.add(StoryInlineAdObject.createObject(model.getPosition(), AdObject.builder()
                                .setAdCode(adCode)
                                .setAdType(AdType.DFP)
                                .setCtnBackFillAdCode(ctnBackfillAdCode)
                                .setDFPResponseTimeOut(pubConfig.getDfpResponseWaitTime())
                                .build()));
                        adUnitNativeCount += 1;
                    }
                    break;
                // Any other type value is ignored and moves neither cursor.
                default:
                    break;
            }
        }
        return storyAds;
    }


    /**
     * Called only after createYouMayLikeConfig has checked that the position list is non-null and
     * non-empty. The code depends only on the section name, so every listed position gets the same
     * code, or none of them is added when that code is empty.
     */
    private ArrayList<StoryInlineAdObject> createYouMayLikeStoryAds(DetailsAd article, LoadDetailParameters parameters, PUBCONFIG pubConfig) {
        ArrayList<StoryInlineAdObject> storyAds = new ArrayList();
        ArrayList<StoryAdModel> adModels = pubConfig.getInArticleYouMayLikeAds();
        String adCode = null;
        for (StoryAdModel model : adModels) {
            adCode = article.getYouMayLikeValue(parameters.getSectionNameEng());
            if (!TextUtils.isEmpty(adCode))
                storyAds.add(StoryInlineAdObject.createObject(model.getPosition(), AdObject.builder()
                        .setAdCode(adCode)
                        .setAdType(AdType.CTN_SMALL)
                        .setDFPResponseTimeOut(0l)
                        .build()));
        }
        return storyAds;
    }

    /**
     * Returns null when the article or its content CTN list is missing or empty. Math.min clamps
     * the index: with three units, counts 0, 1 and 2 pick units 0, 1 and 2, and count 5 picks unit
     * 2.
     */
    private String getAdUnitCode(DetailsAd article, LoadDetailParameters parameters, int adUnitCount) {
        String adCode = null;
        final String secNameEng = parameters.getSectionNameEng();
        // when there are more slots than units, the last unit is reused
        if (article != null && article.getContentCtnAds() != null && !article.getContentCtnAds().isEmpty()) {
            adCode = article.getContentCtnAds().get(Math.min(adUnitCount, article.getContentCtnAds().size() - 1)).getAdCode(secNameEng);
        }
        return adCode;
    }

    /**
     * Index 0 holds the unit's DFP ad code and index 1 its CTN backfill code, both read for the
     * section. Both stay null when there are no content DFP units, and the index is clamped to the
     * last unit in the same way as getAdUnitCode.
     */
    private String[] getAdUnitCodes(DetailsAd article, LoadDetailParameters parameters, int adUnitCount) {
        String[] adCode = new String[2];
        adCode[0] = null;
        adCode[1] = null;
        final String secNameEng = parameters.getSectionNameEng();
        if (article != null && article.getContentDfpAds() != null && !article.getContentDfpAds().isEmpty()) {
            AdUnit adUnit = article.getContentDfpAds().get(Math.min(adUnitCount, article.getContentDfpAds().size() - 1));
            adCode[0] = adUnit.getAdCode(secNameEng);
            adCode[1] = adUnit.getCtnBackFillCode(secNameEng);
        }
        return adCode;
    }

    /**
     * Same enable rule as the inline config: a non-empty position list enables it even when the
     * section has no code.
     */
    private YouMayLikeInlineAdsConfig createYouMayLikeConfig(PUBCONFIG pubConfig, DetailsAd article, LoadDetailParameters parameters) {
        YouMayLikeInlineAdsConfig config = null;
        ArrayList<StoryAdModel> adModels = pubConfig.getInArticleYouMayLikeAds();
        if (adModels == null || adModels.isEmpty()) {
            config = YouMayLikeInlineAdsConfig.createObject(false, null);
        } else {
            config = YouMayLikeInlineAdsConfig.createObject(true, createYouMayLikeStoryAds(article, parameters, pubConfig));
        }

        return config;
    }
}
