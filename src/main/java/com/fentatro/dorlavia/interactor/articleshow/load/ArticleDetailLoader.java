/*
 * Turns an article load request into a screen-ready list of display elements, delivered as an
 * RxJava Observable of ResponseModel. loadDetail first fetches the publication's configuration
 * bundle. On success it fills in a detail URL if none is set, then zips the article fetch with the
 * ad-slot fetch and hands both results to handleResponse. The article result decides success or
 * failure, while a failed ad fetch only means the page is built without an ad configuration.
 * convertArticleResponse then assembles the ordered elements: optional mast ad, header, bookmark
 * strip, title, optional header ad, movie extras, story paragraphs with inline ads, optional
 * end-of-article ad, share and back-home items.
 */
package com.fentatro.dorlavia.interactor.articleshow.load;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.ArticleResponse;
import com.fentatro.dorlavia.entity.articleShow.ArticleShowType;
import com.fentatro.dorlavia.entity.articleShow.ConfigurationData;
import com.fentatro.dorlavia.entity.articleShow.DetailTranslations;
import com.fentatro.dorlavia.entity.articleShow.DetailUrls;
import com.fentatro.dorlavia.entity.articleShow.FavouritePublicationViewItem;
import com.fentatro.dorlavia.entity.articleShow.ImageObject;
import com.fentatro.dorlavia.entity.articleShow.LoadDetailParameters;
import com.fentatro.dorlavia.entity.articleShow.VideoObject;
import com.fentatro.dorlavia.entity.articleShow.ads.AdConfiguration;
import com.fentatro.dorlavia.entity.articleShow.ads.AdObject;
import com.fentatro.dorlavia.entity.articleShow.ads.AdType;
import com.fentatro.dorlavia.entity.articleShow.ads.StoryInlineAdObject;
import com.fentatro.dorlavia.entity.articleShow.ads.YouMayLikeInlineAdsConfig;
import com.fentatro.dorlavia.entity.articleShow.detailutil.DetailModelUtils;
import com.fentatro.dorlavia.entity.articleShow.display.AdsSlotType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleBackHomeViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleDisplayResponse;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleFacebookViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderElement;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleHeaderItemType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleInstagramViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleLiveTvItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleMovieItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticlePhotoViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticlePubBookmarkItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTTSTextviewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTitleItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTwitterViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleVideoViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleWebViewItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleYoutubeViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryDummyHeaderItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryFacebookViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryHeaderVideoItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryInstagramViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryLiveTvItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryPhotoViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryTextViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryTwitterViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryVideoViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryWebViewItem;
import com.fentatro.dorlavia.entity.articleShow.showItem.StoryYoutubeViewItem;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType;
import com.fentatro.dorlavia.gateway.store.ArticleAdSlotStore;
import com.fentatro.dorlavia.gateway.store.ArticleDetailStore;
import com.fentatro.dorlavia.gateway.store.PublicationBundleStore;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds no state besides the three stores passed to the constructor. Every helper builds its lists
 * and items from its arguments, so a result depends only on what the stores emit for that request.
 */
public class ArticleDetailLoader {

    /**
     * Source of the article content; it is queried with parameters that already carry a detail
     * URL.
     */
    private final ArticleDetailStore articleDetailStore;
    /**
     * Source of the ad configuration. Its result is zipped with the article result, and a failed
     * result here still lets the article display.
     */
    private final ArticleAdSlotStore articleAdSlotStore;
    /**
     * Source of the per-publication ConfigurationData (URL templates, host map, translations) that
     * every later step reads. It is queried first, before the other two stores.
     */
    private final PublicationBundleStore publicationBundleStore;

    public ArticleDetailLoader(ArticleDetailStore articleDetailStore,
                               ArticleAdSlotStore articleAdSlotStore,
                               PublicationBundleStore publicationBundleStore) {
        this.articleDetailStore = articleDetailStore;
        this.articleAdSlotStore = articleAdSlotStore;
        this.publicationBundleStore = publicationBundleStore;
    }

    /**
     * Adds one CRITICS element carrying the rating object. It lands before any movie items because
     * addMovieElementsIfRequired calls this first.
     */
    private void addCriticsRatingIfPresent(ArticleResponse articleResponse, ArrayList<ArticleElementItem> items) {
        if (articleResponse.getArticleCriticsRating() != null) {
            items.add(ArticleElementItem.createResponse(ArticleElementType.CRITICS, articleResponse.getArticleCriticsRating(), articleResponse));
        }
    }

    /**
     * Appends the end-of-article ad after the story block. The slot must be enabled and carry an
     * ad object; a null configuration, which is what a failed ad fetch produces, skips it.
     */
    private void addEndOfArticleAdIfRequired(AdConfiguration adConfiguration, ArrayList<ArticleElementItem> items,
                                             ArticleResponse response) {
        if (adConfiguration != null
                && adConfiguration.getEndOfArticleAdConfig().isAdEnabled()
                && adConfiguration.getEndOfArticleAdConfig().getAdObject() != null) {
            items.add(createAdItem(adConfiguration.getEndOfArticleAdConfig().getAdObject(),
                    AdsSlotType.DFP_TYPE_SLOT_DETAIL, response));
        }
    }

    /**
     * Adds the header, the publication/bookmark strip and the title in that fixed order, then the
     * DFP header ad only when createDFPHeaderItem returns one. This step therefore adds three or
     * four entries.
     */
    private void addMainBlock(ArticleResponse articleResponse, ArrayList<ArticleElementItem> items,
                              ConfigurationData configurationData, AdConfiguration adConfiguration) {
        items.add(createHeaderItem(articleResponse, configurationData));
        items.add(createPubBookmarkBlock(articleResponse, configurationData));
        items.add(createTitleBlock(articleResponse, configurationData));
        ArticleElementItem dfpHeaderItem = createDFPHeaderItem(articleResponse, adConfiguration);
        if (dfpHeaderItem != null) {
            items.add(dfpHeaderItem);
        }
    }

    /**
     * The mast ad is the very first element when present, because createArticleElementItems calls
     * this before anything else. It uses the same guard as the other slot helpers: non-null
     * configuration, enabled slot and non-null ad object.
     */
    private void addMastAdIfRequired(AdConfiguration adConfiguration, ArrayList<ArticleElementItem> items,
                                           ArticleResponse articleResponse) {
        if (adConfiguration != null
                && adConfiguration.getMastAdConfig().isAdEnabled()
                && adConfiguration.getMastAdConfig().getAdObject() != null) {
            items.add(createAdItem(adConfiguration.getMastAdConfig().getAdObject(),
                    AdsSlotType.DFP_TYPE_SLOT_DETAIL, articleResponse));
        }
    }

    /**
     * Adds one MOVIE_ELEMENT per movie item, in list order. A null or empty list adds nothing.
     */
    private void addMovieDetailsIfPresent(ArticleResponse articleResponse, ArrayList<ArticleElementItem> items) {
        if (articleResponse.getArticleMovieItems() != null) {
            for (ArticleMovieItem movieItem : articleResponse.getArticleMovieItems()) {
                items.add(ArticleElementItem.createResponse(ArticleElementType.MOVIE_ELEMENT, movieItem, articleResponse));
            }
        }
    }

    private void addMovieElementsIfRequired(ArticleResponse articleResponse, ArrayList<ArticleElementItem> items) {
        addCriticsRatingIfPresent(articleResponse, items);
        addMovieDetailsIfPresent(articleResponse, items);
    }

    /**
     * Called only after isPhotoListValid has confirmed the image list is non-null and non-empty,
     * so the loop never meets a null list here. Each image becomes a PHOTO header item in source
     * order.
     */
    private void addPhotoList(ArticleResponse articleResponse, ArrayList<ArticleHeaderItem> items,
                              ConfigurationData configurationData) {
        for (ImageObject imageObject : articleResponse.getImageObjectList()) {
            StoryPhotoViewItem viewItem = getStoryPhotoViewItem(imageObject, configurationData, articleResponse);
            items.add(ArticleHeaderItem.createResponse(ArticleHeaderItemType.PHOTO, viewItem));
        }
    }

    /**
     * Maps each story item to one display element by its type, keeping source order. Each case
     * casts the payload to the class that matches the type, so a payload of the wrong class throws
     * ClassCastException. A type with no case here adds nothing.
     */
    private void addStoryParagraphs(ArticleResponse articleResponse, ConfigurationData configurationData,
                                    ArrayList<ArticleElementItem> items) {
        for (StoryItem story : articleResponse.getStoryItems()) {
            switch (story.getType()) {
                case TEXT:
                    items.add(createTextItem(articleResponse, story));
                    break;
                case PHOTO:
                    items.add(createPhotoItem(story, configurationData, articleResponse));
                    break;
                case VIDEO:
                    items.add(createVideoItem(articleResponse, story, configurationData));
                    break;
                case YOUTUBE:
                    // A YouTube entry without an ID yields null and is dropped, so the element
                    // count can be lower than the story count.
                    ArticleElementItem elementItem = createYoutubeItem(articleResponse, story);
                    if (elementItem != null) items.add(elementItem);
                    break;
                case TWITTER:
                    items.add(createTwitterItem(articleResponse, story));
                    break;
                case FACEBOOK:
                    items.add(createFacebookItem(story, articleResponse));
                    break;
                case INSTAGRAM:
                    items.add(createInstagramItem(story, articleResponse));
                    break;
                case WEB_VIEW:
                    items.add(createWebViewItem(story, articleResponse));
                    break;
                case LIVE_TV:
                    items.add(createLiveTvItem(story, articleResponse));
                    break;
            }
        }
    }

    /**
     * Builds the final display response. adConfiguration may be null when the ad fetch failed; the
     * you-may-like config is then created with false and null, and the around-the-web ID is null.
     * The web URL falls back to the micron URL, and the tracking URL and code come from the
     * publication's URL set.
     */
    private ArticleDisplayResponse convertArticleResponse(ArticleResponse articleResponse, AdConfiguration adConfiguration,
                                                          ConfigurationData configurationData) {
        return ArticleDisplayResponse.builder()
                .setID(articleResponse.getID())
                .setHeadline(articleResponse.getHeadline())
                .setArticleElementItems(createArticleElementItems(articleResponse, adConfiguration, configurationData))
                .setYouMayLikeAdsConfig(adConfiguration != null ?
                        adConfiguration.getYouMayLikeInlineAdsConfig() : YouMayLikeInlineAdsConfig.createObject(false, null))
                .setEndOfPageArticleItem(createEndOfPageAdIfRequired(adConfiguration, articleResponse))
                .setWebURl(getWebUrl(articleResponse))
                .setAroundTheWebID(adConfiguration != null ? adConfiguration.getAroundTheWebID() : null)
                .setPublicationInformation(articleResponse.getLoadDetailParameters().getPublicationInformation())
                .setArticleShareParamItem(createArticleShareParamItem(articleResponse, configurationData))
                .setGenre(articleResponse.getGenre())
                .setTrackingUrl(configurationData.getUrls().getBbcTrackingUrl())
                .setTrackingCode(configurationData.getUrls().getBbcTrackingCode())
                .setSectionName(articleResponse.getLoadDetailParameters().getSectionName())
                .setSectionNameEng(articleResponse.getLoadDetailParameters().getSectionNameEng())
                .build();
    }

    /**
     * Used for the fixed slots (mast, DFP header, end of article); each is built with position 1
     * and the DFP detail slot type. The ad type picks the element type, with the two ATF types
     * mapping to their content variants. Any type not listed throws an error instead of producing
     * an element.
     */
    private ArticleElementItem createAdItem(AdObject adObject, AdsSlotType slotType, ArticleResponse articleResponse) {
        ArticleAdItem.Builder adItemBuilder = createArticleAdItemBuilder(adObject, slotType, 1);
        ArticleAdItem articleAdItem = createArticleAdItem(adItemBuilder, articleResponse);

        ArticleElementItem articleAdElementItem;
        switch (adObject.getAdType()) {
            case CTN_SMALL:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.CTN_SMALL,
                        articleAdItem, articleResponse);
                break;
            case CTN_BIG:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.CTN_BIG,
                        articleAdItem, articleResponse);
                break;
            case DFP:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.DFP,
                        articleAdItem, articleResponse);
                break;
            case CTN_ATF_50:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.CTN_ATF_50_CONTENT,
                        articleAdItem, articleResponse);
                break;
            case CTN_ATF_100:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.CTN_ATF_100_CONTENT,
                        articleAdItem, articleResponse);
                break;
            default:
                throw new IncompatibleClassChangeError();
        }
        return articleAdElementItem;
    }

    /**
     * Builds an inline ad placed among the story paragraphs, tagged with the middle slot type and
     * its insertion index as position. Unlike createAdItem, any type other than CTN_SMALL and
     * CTN_BIG falls back to a DFP element instead of throwing.
     */
    private ArticleElementItem createAdItemMiddleSlot(AdObject adObject, int pos, ArticleResponse articleResponse) {
        ArticleAdItem.Builder adItemBuilder = createArticleAdItemBuilder(adObject, AdsSlotType.CTN_TYPE_SLOT_DETAIL_MIDDLE, pos);
        ArticleAdItem articleAdItem = createArticleAdItem(adItemBuilder, articleResponse);
        ArticleElementItem articleAdElementItem;
        switch (adObject.getAdType()) {
            case CTN_SMALL:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.CTN_SMALL,
                        articleAdItem, articleResponse);
                break;
            case CTN_BIG:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.CTN_BIG,
                        articleAdItem, articleResponse);
                break;
            case DFP:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.DFP,
                        articleAdItem, articleResponse);
                break;
            default:
                articleAdElementItem = ArticleElementItem.createResponse(ArticleElementType.DFP,
                        articleAdItem, articleResponse);
                break;
        }
        return articleAdElementItem;
    }

    /**
     * Completes an ad item by stamping the section name and its English form from the request
     * parameters, so every ad carries the section it is shown in.
     */
    private ArticleAdItem createArticleAdItem(ArticleAdItem.Builder builder, ArticleResponse articleResponse) {
        String sectionName = articleResponse.getLoadDetailParameters().getSectionName();
        String sectionNameEng = articleResponse.getLoadDetailParameters().getSectionNameEng();
        return builder
                .setSectionName(sectionName)
                .setSectionNameEng(sectionNameEng)
                .build();
    }

    /**
     * Copies the ad code, DFP timeout and backfill code from the ad object. The backfill slot type
     * is set only when a backfill ad type exists and is one of the two ATF types.
     */
    private ArticleAdItem.Builder createArticleAdItemBuilder(AdObject adObject, AdsSlotType slotType, int pos) {
        ArticleAdItem.Builder builder = ArticleAdItem.builder()
                .setAdCode(adObject.getAdCode())
                .setPosition(pos)
                .setSlotType(slotType)
                .setTimeOutForDFPResponse(adObject.getDFPResponseTimeOut())
                .setCTNBackFillCode(adObject.getCtnBackFillAdCode());
        if (adObject.getBackFillAdType() != null) {
            setCTNBackFillSlotType(adObject.getBackFillAdType(), builder);
        }
        return builder;
    }

    /**
     * Fixes the top-to-bottom order of the page, so changing the call order changes what the
     * reader sees first. Take three paragraphs, no movie data, and the mast, header and end slots
     * enabled. The result is mast ad, header, bookmark strip, title, header ad, the three
     * paragraphs plus any inline ads that fit, end ad, share and back home.
     */
    private ArrayList<ArticleElementItem> createArticleElementItems(final ArticleResponse articleResponse,
                                                                    final AdConfiguration adConfiguration,
                                                                    final ConfigurationData configurationData) {
        ArrayList<ArticleElementItem> items = new ArrayList<>();
        addMastAdIfRequired(adConfiguration, items, articleResponse);
        addMainBlock(articleResponse, items, configurationData, adConfiguration);
        items.addAll(createParagraphs(articleResponse, adConfiguration, configurationData));
        addEndOfArticleAdIfRequired(adConfiguration, items, articleResponse);
        // Share and back-home close every page, whatever the ad configuration holds.
        items.add(createShareItem(articleResponse, configurationData));
        items.add(createBackHomeItem(articleResponse, configurationData));
        return items;
    }

    /**
     * Builds a new share parameter set on each call, so the bookmark strip, title block, share
     * item and display response each get their own. Texts come from the translations, URLs and
     * section data from the response, and the category type is the name of the article show type
     * enum.
     */
    private ArticleShareParamItem createArticleShareParamItem(ArticleResponse articleResponse, ConfigurationData configurationData) {
        DetailTranslations detailTranslations = configurationData.getDetailTranslations();
        LoadDetailParameters loadDetailParameters = articleResponse.getLoadDetailParameters();
        return ArticleShareParamItem.builder()
                .setAppNameToRemove(false)
                .setAppShareUrl(detailTranslations.getAppShareUrl())
                .setArticleTitle(articleResponse.getHeadline())
                .setCampaignNameMicron("a")
                .setWebUrl(articleResponse.getWebUrl())
                .setShareMessage("")
                .setCategeoryType(loadDetailParameters.getArticleShowType().name())
                .setDetailUrl(loadDetailParameters.getArticleUrl())
                .setFromApp(true)
                .setFromSettings(false)
                .setMicronUrl(articleResponse.getMicronUrl())
                .setNavigationScreen(loadDetailParameters.getScreenPath())
                .setTextMailExtra(detailTranslations.getTextMailExtra())
                .setTextMailSub(detailTranslations.getTextMailSub())
                .setShareThroughText(detailTranslations.getShareThroughText())
                .setTitleSharePost(detailTranslations.getTitleSharePost())
                .setSectionInformation(articleResponse.getSectionInformation())
                .setPublicationInformation(loadDetailParameters.getPublicationInformation())
                .build();
    }

    /**
     * Last element of the page. Its title comes from the translations and its language code from
     * the article.
     */
    private ArticleElementItem createBackHomeItem(ArticleResponse articleResponse, ConfigurationData configurationData) {
        DetailTranslations detailTranslations = configurationData.getDetailTranslations();
        ArticleBackHomeViewItem item = ArticleBackHomeViewItem.builder()
                .setTitle(detailTranslations.getBackToHomeText())
                .setLangCode(articleResponse.getLanguageId())
                .setPublicationInformation(articleResponse.getLoadDetailParameters().getPublicationInformation())
                .build();
        return ArticleElementItem.createResponse(ArticleElementType.BACK_HOME, item, articleResponse);
    }

    /**
     * Returns null when there is no configuration, the slot is disabled or the slot has no ad
     * object. addMainBlock treats that null as no header ad.
     */
    private ArticleElementItem createDFPHeaderItem(ArticleResponse articleResponse, AdConfiguration adConfiguration) {
        ArticleElementItem dfpHeaderAdItem = null;
        if (adConfiguration != null
                && adConfiguration.getDFPHeaderAdConfig().isAdEnabled()
                && adConfiguration.getDFPHeaderAdConfig().getAdObject() != null) {
            dfpHeaderAdItem = createAdItem(adConfiguration.getDFPHeaderAdConfig().getAdObject(),
                    AdsSlotType.DFP_TYPE_SLOT_DETAIL, articleResponse);
        }
        return dfpHeaderAdItem;
    }

    /**
     * Picks the feed template by show type: article uses the detail feed URL, photo uses the
     * photo-story feed URL, and every other type uses the movie feed URL. Each is appended to the
     * host stored under the key "t". The result still holds the placeholder that getDetailUrl
     * fills in.
     */
    private String createDetailFeed(LoadDetailParameters loadDetailParameters, DetailUrls detailUrls) {
        String host = detailUrls.getHostMap().get("t");
        if (loadDetailParameters.getArticleShowType() == ArticleShowType.article) {
            host = host + detailUrls.getDetailFeedUrl();
        } else if (loadDetailParameters.getArticleShowType() == ArticleShowType.photo) {
            host = host + detailUrls.getPhotoStoryFeedUrl();
        } else {
            host = host + detailUrls.getMovieFeedUrl();
        }
        return host;
    }

    /**
     * Placeholder header used when the article has neither photos nor videos, so the header
     * element always holds at least one item.
     */
    private ArticleHeaderItem createDummyItem() {
        return ArticleHeaderItem.createResponse(ArticleHeaderItemType.DUMMY, StoryDummyHeaderItem.builder().build());
    }

    private ArticleElementItem createEndOfPageAdIfRequired(AdConfiguration adConfiguration, ArticleResponse articleResponse) {
        ArticleElementItem endOfPageAdElement = null;
        return endOfPageAdElement;
    }

    /**
     * Only the block quote of the Facebook embed is carried over.
     */
    private ArticleElementItem createFacebookItem(StoryItem story, ArticleResponse articleResponse) {
        StoryFacebookViewItem item = (StoryFacebookViewItem) story.getStory();
        ArticleFacebookViewItem facebookViewItem = ArticleFacebookViewItem.createItem(item.getBlockQuote());
        return ArticleElementItem.createResponse(ArticleElementType.FACEBOOK, facebookViewItem, articleResponse);
    }

    private ArticleElementItem createFavouriteItem(ArticleResponse articleResponse, ConfigurationData configurationData) {
        ArticleElementItem item = null;
        DetailTranslations translations = configurationData.getDetailTranslations();
        PublicationInformation publicationInformation = articleResponse.getLoadDetailParameters().getPublicationInformation();
        if (publicationInformation.getSubPublicationInformation() != null) {
            FavouritePublicationViewItem favouritePublicationViewItem = FavouritePublicationViewItem.builder()
                    .setAddFavText(translations.getAddFavText())
                    .setRemoveFavText(translations.getRemoveFavText())
                    .setDateLine(articleResponse.getDateLine())
                    .setPublicationInformation(publicationInformation.getSubPublicationInformation())
                    .setOkText(translations.getOkText())
                    .setCancelText(translations.getCancelText())
                    .setRemoveFavAlertDialogText(translations.getRemoveFavAlertDialogText())
                    .setPubIconSrc(configurationData.getPubIconSrc())
                    .build();
            item = ArticleElementItem.createResponse(ArticleElementType.FAV_PUBLICATION_STRIP, favouritePublicationViewItem, articleResponse);
        }
        return item;
    }

    /**
     * The header becomes HEADER_VIDEO only when its first item is a video. fillHeaderItems
     * produces that only when there are no photos but videos exist; photos or the dummy item give
     * a plain HEADER.
     */
    private ArticleElementItem createHeaderItem(ArticleResponse articleResponse, ConfigurationData configurationData) {
        ArrayList<ArticleHeaderItem> list = fillHeaderItems(articleResponse, configurationData);
        boolean isShowHeroVideo = !list.isEmpty() && list.get(0).getArticleHeaderItemType() == ArticleHeaderItemType.VIDEO;
        ArticleHeaderElement headerElement = ArticleHeaderElement.createResponse(list);
        return ArticleElementItem.createResponse(isShowHeroVideo ? ArticleElementType.HEADER_VIDEO : ArticleElementType.HEADER,
                headerElement, articleResponse);
    }

    /**
     * Same shape as createFacebookItem, carrying the Instagram block quote.
     */
    private ArticleElementItem createInstagramItem(StoryItem story, ArticleResponse articleResponse) {
        StoryInstagramViewItem item = (StoryInstagramViewItem) story.getStory();
        ArticleInstagramViewItem instagramViewItem = ArticleInstagramViewItem.createItem(item.getBlockQuote());
        return ArticleElementItem.createResponse(ArticleElementType.INSTAGRAM, instagramViewItem, articleResponse);
    }

    /**
     * Carries the thumbnail, the video URL and the channel ID for a live TV embed.
     */
    private ArticleElementItem createLiveTvItem(StoryItem story, ArticleResponse articleResponse) {
        StoryLiveTvItem item = (StoryLiveTvItem) story.getStory();
        ArticleLiveTvItem liveTvItem = ArticleLiveTvItem.createItem(item.getThumbNailUrl(), item.getVideoUrl()
                , item.getChannelID());
        return ArticleElementItem.createResponse(ArticleElementType.LIVE_TV, liveTvItem, articleResponse);
    }

    /**
     * Movie extras (critics rating, then movie items) come before the story text. When both are
     * absent, only the story block remains.
     */
    private ArrayList<ArticleElementItem> createParagraphs(ArticleResponse articleResponse, AdConfiguration adConfiguration,
                                                           ConfigurationData configurationData) {
        ArrayList<ArticleElementItem> items = new ArrayList<>();
        addMovieElementsIfRequired(articleResponse, items);
        items.addAll(generateStoryMixedWithAds(articleResponse, adConfiguration, configurationData));
        return items;
    }

    /**
     * Fills in the article URL only when the caller left it null; a URL already set is kept as
     * given. The rebuilt parameters are what both the article store and the ad store receive, so
     * both see the same URL.
     */
    private LoadDetailParameters createParametersWithDetailUrl(LoadDetailParameters loadDetailParameters,
                                                               ConfigurationData configurationData) {
        if (loadDetailParameters.getArticleUrl() == null) {
            String detailUrl = getDetailUrl(loadDetailParameters, configurationData);
            loadDetailParameters = loadDetailParameters.toBuilder().setArticleUrl(detailUrl).build();
        }
        return loadDetailParameters;
    }

    /**
     * Photo paragraph; ArticlePhotoViewItem.createItem receives the whole configuration along with
     * the story payload.
     */
    private ArticleElementItem createPhotoItem(StoryItem story, ConfigurationData configurationData, ArticleResponse articleResponse) {
        StoryPhotoViewItem item = (StoryPhotoViewItem) story.getStory();
        ArticlePhotoViewItem viewItem = ArticlePhotoViewItem.createItem(configurationData, item);
        return ArticleElementItem.createResponse(ArticleElementType.PHOTO, viewItem, articleResponse);
    }

    /**
     * Gives addPhotoList a fresh list to fill and returns it.
     */
    private ArrayList<ArticleHeaderItem> createPhotoList(ArticleResponse articleResponse, ConfigurationData configurationData) {
        ArrayList<ArticleHeaderItem> items = new ArrayList<>();
        addPhotoList(articleResponse, items, configurationData);
        return items;
    }

    /**
     * The bookmark strip shows the headline, date line, publication icon and publication name from
     * the response. The texts for bookmarking and removal come from the translations.
     */
    private ArticleElementItem createPubBookmarkBlock(ArticleResponse articleResponse, ConfigurationData configurationData) {
        DetailTranslations detailTranslations = configurationData.getDetailTranslations();
        ArticlePubBookmarkItem item = ArticlePubBookmarkItem.builder()
                .setTitle(articleResponse.getHeadline())
                .setDateLine(articleResponse.getDateLine())
                .setLoadDetailParameters(articleResponse.getLoadDetailParameters())
                .setArticleShareParamItem(createArticleShareParamItem(articleResponse, configurationData))
                .setPubIconSrc(articleResponse.getPublicationImageUrl())
                .setPubName(articleResponse.getPublicationName())
                .setSuccessfullyBookmarkedText(detailTranslations.getSuccessfullyBookmarkedText())
                .setBookmarkRemovedText(detailTranslations.getBookmarkRemovedText())
                .build();
        return ArticleElementItem.createResponse(ArticleElementType.PUB_BOOKMARK, item, articleResponse);
    }

    /**
     * Share block near the end of the page. It combines translation texts, the Facebook link from
     * the publication URLs and its own share parameters.
     */
    private ArticleElementItem createShareItem(ArticleResponse articleResponse, ConfigurationData configurationData) {
        DetailTranslations detailTranslations = configurationData.getDetailTranslations();
        ArticleShareViewItem shareViewItem = ArticleShareViewItem.builder()
                .setShareTheAppText(detailTranslations.getShareTheAppText())
                .setLikeFacebookText(detailTranslations.getLikeFacebookText())
                .setRateOnStoreText(detailTranslations.getRateOnStoreText())
                .setTitle(detailTranslations.getShareTitle())
                .setArticleSharePAramItem(createArticleShareParamItem(articleResponse, configurationData))
                .setFacebookLink(configurationData.getUrls().getFacebookLink())
                .setLangCode(articleResponse.getLanguageId())
                .build();
        return ArticleElementItem.createResponse(ArticleElementType.SHARE_THE_APP, shareViewItem, articleResponse);
    }

    /**
     * Builds the paragraph list that generateStoryMixedWithAds may later grow in place by
     * inserting ads.
     */
    private ArrayList<ArticleElementItem> createStoryItems(ArticleResponse articleResponse,
                                                           ConfigurationData configurationData) {
        ArrayList<ArticleElementItem> items = new ArrayList<>();
        addStoryParagraphs(articleResponse, configurationData, items);
        return items;
    }

    /**
     * A text paragraph carries the headline, URLs and request parameters alongside its text, so
     * each paragraph holds what it needs on its own.
     */
    private ArticleElementItem createTextItem(ArticleResponse articleResponse, StoryItem story) {
        StoryTextViewItem item = (StoryTextViewItem) story.getStory();
        String text = item.getText();
        ArticleTTSTextviewItem textviewItem = ArticleTTSTextviewItem.builder()
                .setText(text)
                .setTitle(articleResponse.getHeadline())
                .setMicronUrl(articleResponse.getMicronUrl())
                .setWebUrl(articleResponse.getWebUrl())
                .setLoadDetailParameters(articleResponse.getLoadDetailParameters())
                .build();
        return ArticleElementItem.createResponse(ArticleElementType.TEXT, textviewItem, articleResponse);
    }

    /**
     * The title block holds the headline plus the text-to-speech play, stop and loading labels
     * from the translations.
     */
    private ArticleElementItem createTitleBlock(ArticleResponse articleResponse, ConfigurationData configurationData) {
        DetailTranslations detailTranslations = configurationData.getDetailTranslations();
        ArticleTitleItem titleItem = ArticleTitleItem.builder()
                .setTitle(articleResponse.getHeadline())
                .setPlayTTSText(detailTranslations.getTtsPlayText())
                .setStopTTSText(detailTranslations.getTtsStopText())
                .setLoadingTTSText(detailTranslations.getLoadingTTSText())
                .setLoadDetailParameters(articleResponse.getLoadDetailParameters())
                .setArticleShareParamItem(createArticleShareParamItem(articleResponse, configurationData))
                .build();
        return ArticleElementItem.createResponse(ArticleElementType.TITLE_BLOCK, titleItem, articleResponse);
    }

    private ArticleElementItem createTwitterItem(ArticleResponse articleResponse, StoryItem story) {
        ArticleTwitterViewItem twitterViewItem = getArticleTwitterViewItem(articleResponse, story);
        return ArticleElementItem.createResponse(ArticleElementType.TWITTER, twitterViewItem, articleResponse);
    }

    private ArticleElementItem createVideoItem(ArticleResponse articleResponse, StoryItem story,
                                               ConfigurationData configurationData) {
        StoryVideoViewItem item = (StoryVideoViewItem) story.getStory();
        ArticleVideoViewItem videoViewItem = getArticleVideoVIewItem(articleResponse, configurationData, item);
        return ArticleElementItem.createResponse(ArticleElementType.VIDEO, videoViewItem, articleResponse);
    }

    /**
     * Turns header videos into VIDEO header items. For a non-YouTube video, the detail URL is the
     * host looked up by the video's domain, then a slash, then the feed template with "<msid>"
     * replaced by the ID. For example, host "h", template "v/<msid>" and ID "42" give "h/v/42". A
     * YouTube video uses its ID as both the detail URL and the play URL.
     */
    private ArrayList<ArticleHeaderItem> createVideoList(ArrayList<VideoObject> videoObjectList,
                                                         ConfigurationData configurationData,
                                                         LoadDetailParameters loadDetailParameters) {
        ArrayList<ArticleHeaderItem> items = new ArrayList<>();
        DetailUrls detailUrls = configurationData.getUrls();
        String feedVideo = detailUrls.getFeedVideo();
        Map<String, String > hostMap = detailUrls.getHostMap();
        for (VideoObject videoObject : videoObjectList) {
            String host = hostMap.get(videoObject.getDomain());
            String imageUrl = videoObject.getImageUrl();
            // A missing image URL is derived from the photo URL template, with "<photoid>"
            // replaced by the video ID.
            if (imageUrl == null) {
                imageUrl = configurationData.getUrls().getUrlPhoto().replace("<photoid>", videoObject.getID());
            }
            StoryHeaderVideoItem videoItem = StoryHeaderVideoItem.builder()
                    .setCaption(videoObject.getCaption())
                    .setDomain(videoObject.getDomain())
                    .setDuration(videoObject.getDuration())
                    .setVideoDetailUrl(videoObject.isYoutube() ? videoObject.getID() : host + "/" + feedVideo.replace("<msid>", videoObject.getID()))
                    .setYoutube(videoObject.isYoutube())
                    .setPlayUrl(videoObject.isYoutube() ? videoObject.getID() : videoObject.getPlayUrl())
                    .setImageURL(imageUrl)
                    .setLoadDetailParameters(loadDetailParameters)
                    .setId(videoObject.getID())
                    .build();
            items.add(ArticleHeaderItem.createResponse(ArticleHeaderItemType.VIDEO, videoItem));
        }
        return items;
    }

    /**
     * Only the embed's web URL is carried over.
     */
    private ArticleElementItem createWebViewItem(StoryItem story, ArticleResponse articleResponse) {
        StoryWebViewItem item = (StoryWebViewItem) story.getStory();
        ArticleWebViewItem webViewItem = ArticleWebViewItem.createItem(item.getWebUrl());
        return ArticleElementItem.createResponse(ArticleElementType.WEB_VIEW, webViewItem, articleResponse);
    }

    /**
     * Returns null for a null or empty YouTube ID, and addStoryParagraphs skips null results.
     */
    private ArticleElementItem createYoutubeItem(ArticleResponse articleResponse, StoryItem story) {
        ArticleElementItem item = null;
        StoryYoutubeViewItem youtubeViewItem = (StoryYoutubeViewItem) story.getStory();
        if (youtubeViewItem.getYoutubeID() != null && !youtubeViewItem.getYoutubeID().isEmpty()) {
            ArticleYoutubeViewItem youtubeViewItems = getArticleYoutubeViewItem(articleResponse, youtubeViewItem);
            item = ArticleElementItem.createResponse(ArticleElementType.YOUTUBE, youtubeViewItems, articleResponse);
        }
        return item;
    }

    /**
     * Photos win over videos: if the image list is valid, the videos are ignored entirely. Only
     * when neither list is valid does the header get the single dummy item.
     */
    private ArrayList<ArticleHeaderItem> fillHeaderItems(ArticleResponse articleResponse, ConfigurationData configurationData) {
        ArrayList<ArticleHeaderItem> headerItems = new ArrayList<>();
        boolean isPhotoListValid = isPhotoListValid(articleResponse.getImageObjectList());
        boolean isVideoListValid = isVideoListValid(articleResponse.getVideoObjectList());
        if (!isPhotoListValid && !isVideoListValid) {
            headerItems.add(createDummyItem());
        } else if (isPhotoListValid) {
            headerItems.addAll(createPhotoList(articleResponse, configurationData));
        } else {
            headerItems.addAll(createVideoList(articleResponse.getVideoObjectList(), configurationData,
                    articleResponse.getLoadDetailParameters()));
        }
        return headerItems;
    }

    /**
     * Inline ads are inserted only when the configuration exists, the inline slot is enabled and
     * its ad list is non-null. Otherwise the paragraphs come back unchanged.
     */
    private ArrayList<ArticleElementItem> generateStoryMixedWithAds(ArticleResponse articleResponse,
                                                                    AdConfiguration adConfiguration,
                                                                    ConfigurationData configurationData) {
        ArrayList<ArticleElementItem> items = new ArrayList<>();
        ArrayList<ArticleElementItem> storyItems = createStoryItems(articleResponse, configurationData);
        if (adConfiguration != null
                && adConfiguration.getInlineAdsConfig().isAdEnabled()
                && adConfiguration.getInlineAdsConfig().getStoryInlineAdObjects() != null) {
            items.addAll(insertAdsInStoryItems(storyItems,
                    adConfiguration.getInlineAdsConfig().getStoryInlineAdObjects(), articleResponse));
        } else {
            items.addAll(storyItems);
        }
        return items;
    }

    /**
     * A Twitter embed carries the tweet ID together with the publication information and the
     * headline.
     */
    private ArticleTwitterViewItem getArticleTwitterViewItem(ArticleResponse articleResponse, StoryItem story) {
        StoryTwitterViewItem arrowTwitterViewItem = (StoryTwitterViewItem) story.getStory();
        String id = arrowTwitterViewItem.getID();
        return ArticleTwitterViewItem.builder()
                .setID(id)
                .setPublicationInformation(articleResponse.getLoadDetailParameters().getPublicationInformation())
                .setTitle(articleResponse.getHeadline())
                .build();
    }

    /**
     * A non-empty Slike ID wins: it goes into the video URL field and the type is SLIKE. Otherwise
     * the plain video URL is used and the type is NATIVE. For example, Slike ID "" with video URL
     * "u" gives URL "u" and type NATIVE.
     */
    private ArticleVideoViewItem getArticleVideoVIewItem(ArticleResponse articleResponse,
                                                         ConfigurationData configurationData, StoryVideoViewItem videoItem) {
        VideoType videoType;
        LoadDetailParameters loadDetailParameters = articleResponse.getLoadDetailParameters();
        String videoURl = videoItem.getSlikeId();
        if (videoURl != null && !videoURl.isEmpty()) {
            videoType = VideoType.SLIKE;
        } else {
            videoURl = videoItem.getVideoUrl();
            videoType = VideoType.NATIVE;
        }
        return ArticleVideoViewItem.builder()
                .setVideoUrl(videoURl)
                .setThumbNailUrl(videoItem.getThumbNailUrl())
                .setDomain(videoItem.getDomain())
                .setId(videoItem.getId())
                .setDetailUrl(DetailModelUtils.getVideoDetailUrl(configurationData.getUrls(),
                        videoItem.getId(), videoItem.getDomain()))
                .setPublicationInformation(loadDetailParameters.getPublicationInformation())
                .setTitle(articleResponse.getHeadline())
                .setScreenPath(loadDetailParameters.getScreenPath())
                .setVideoType(videoType)
                .setAutoPlayEnabled(loadDetailParameters.getAutoPlayEnabled())
                .build();
    }

    /**
     * Reached only with a non-empty YouTube ID, which createYoutubeItem checks first.
     */
    private ArticleYoutubeViewItem getArticleYoutubeViewItem(ArticleResponse articleResponse, StoryYoutubeViewItem youtubeViewItem) {
        LoadDetailParameters loadDetailParameters = articleResponse.getLoadDetailParameters();
        return ArticleYoutubeViewItem.builder()
                .setYoutubeID(youtubeViewItem.getYoutubeID())
                .setThumbNailUrl(youtubeViewItem.getThumbNailUrl())
                .setPublicationInformation(loadDetailParameters.getPublicationInformation())
                .setTitle(articleResponse.getHeadline())
                .setScreenPath(loadDetailParameters.getScreenPath())
                .setAutoPlayEnabled(loadDetailParameters.getAutoPlayEnabled())
                .build();
    }

    /**
     * Completes the feed URL by replacing "<msid>" with the article ID. For example, host "h" and
     * detail feed "/d/<msid>" for article "7" give "h/d/7".
     */
    private String getDetailUrl(LoadDetailParameters loadDetailParameters, ConfigurationData configurationData) {
        return createDetailFeed(loadDetailParameters, configurationData.getUrls()).replace("<msid>", loadDetailParameters.getArticleID());
    }

    /**
     * An image ID starting with "http" is used as the source as is; any other ID replaces
     * "<photoid>" in the photo URL template. The item's ID keeps the raw image ID either way.
     */
    private StoryPhotoViewItem getStoryPhotoViewItem(ImageObject imageObject, ConfigurationData configurationData, ArticleResponse articleResponse) {
        String imageSrc = imageObject.getID();
        if (!imageSrc.startsWith("http")) {
            imageSrc = configurationData.getUrls().getUrlPhoto().replace("<photoid>", imageSrc);
        }
        return StoryPhotoViewItem.builder()
                .setImageSrc(imageSrc)
                .setImageTitle(imageObject.getImageTitle())
                .setId(imageObject.getID())
                .setDomain(imageObject.getDomain())
                .setStoryTitle(articleResponse.getHeadline())
                .setLoadDetailParameters(articleResponse.getLoadDetailParameters())
                .build();
    }

    /**
     * Prefers the web URL and falls back to the micron URL when it is null.
     */
    private String getWebUrl(ArticleResponse articleResponse) {
        String url = articleResponse.getWebUrl();
        if (url == null) {
            url = articleResponse.getMicronUrl();
        }
        return url;
    }

    /**
     * Runs only after the publication bundle has loaded. zip pairs the article and ad emissions
     * one to one, so handleResponse always sees both results together and the page waits for the
     * slower of the two fetches.
     */
    private Observable<ResponseModel<ArticleDisplayResponse>> handlePublicationLoadSuccess(final LoadDetailParameters loadDetailParameters,
                                                                                           final ConfigurationData configurationData) {
        LoadDetailParameters updatedParams = createParametersWithDetailUrl(loadDetailParameters, configurationData);
        return Observable.zip(articleDetailStore.loadDetail(updatedParams),
                articleAdSlotStore.getAdSlots(updatedParams), (articleResponseModel, adConfigModel) ->
                        handleResponse(articleResponseModel, adConfigModel, configurationData));
    }

    /**
     * A failed bundle ends the load with a failure response and never queries the article or ad
     * stores.
     */
    private ObservableSource<ResponseModel<ArticleDisplayResponse>> handlePublicationLoadResponse(ResponseModel<ConfigurationData>
                                                                                                           publicationBundleModel,
                                                                                                  LoadDetailParameters loadDetailParameters) {
        if (publicationBundleModel.isSuccess()) {
            return handlePublicationLoadSuccess(loadDetailParameters, publicationBundleModel.getData());
        } else {
            return Observable.just(ResponseModel.createResponse(false, null, new Exception("Publication load failed")));
        }
    }

    /**
     * The article result decides the outcome: a failed article passes its own exception on,
     * whatever the ad result.
     */
    private ResponseModel<ArticleDisplayResponse> handleResponse(ResponseModel<ArticleResponse> articleResponseModel,
                                                                 ResponseModel<AdConfiguration> adConfigModel,
                                                                 ConfigurationData configurationData) {
        if (articleResponseModel.isSuccess()) {
            return processIfStoryAvailable(articleResponseModel, adConfigModel, configurationData);
        }
        return ResponseModel.createResponse(false, null, articleResponseModel.getException());
    }

    /**
     * A failed ad fetch still gives a successful response. It is built through the overload that
     * passes a null ad configuration, so every ad helper skips its slot.
     */
    private ResponseModel<ArticleDisplayResponse> handleValidResponse(ArticleResponse articleResponse,
                                                                      ResponseModel<AdConfiguration> adConfigModel, ConfigurationData configurationData) {
        if (adConfigModel.isSuccess()) {
            return ResponseModel.createResponse(true, convertArticleResponse(articleResponse, adConfigModel.getData(), configurationData), null);
        }
        return ResponseModel.createResponse(true, convertArticleResponse(articleResponse, configurationData), null);
    }

    /**
     * Inserts ads into the given list in place and returns that same list. An ad is placed only
     * when its shifted position is a valid index of the current list, so no ad lands after the
     * last paragraph. Example with five paragraphs and ads at positions 2 and 4: the first goes to
     * index 2 (size becomes 6), and the second to 4+1=5, which is in range, giving size 7.
     */
    private ArrayList<ArticleElementItem> insertAdsInStoryItems(ArrayList<ArticleElementItem> storyItems,
                                                                ArrayList<StoryInlineAdObject> adInlineObjs,
                                                                ArticleResponse articleResponse) {
        // Each ad's position is shifted by its index in the ad list.
        int adIndex = 0;
        for (StoryInlineAdObject inlineObj : adInlineObjs) {
            // The configured position counts story items only; adding adIndex accounts for the ads
            // already inserted ahead of it.
            int position = inlineObj.getPosition() + adIndex;
            // A skipped ad still advances adIndex below, so the ads after it keep their offset.
            if (position <= storyItems.size() - 1) {
                // The index actually used is passed on as the ad's position.
                storyItems.add(position, createAdItemMiddleSlot(inlineObj.getAdObject(), position, articleResponse));
            }
            adIndex++;
        }
        return storyItems;
    }

    /**
     * A null or empty image list counts as invalid.
     */
    private boolean isPhotoListValid(ArrayList<ImageObject> imageObjects) {
        return imageObjects != null && !imageObjects.isEmpty();
    }

    /**
     * A null or empty video list counts as invalid.
     */
    private boolean isVideoListValid(ArrayList<VideoObject> videoObjects) {
        return videoObjects != null && !videoObjects.isEmpty();
    }

    /**
     * A successful article with no story items becomes a failure with an "Empty Story" exception,
     * so this loader never hands out a page without paragraphs. The story list is read directly,
     * so it must not be null here.
     */
    private ResponseModel<ArticleDisplayResponse> processIfStoryAvailable(ResponseModel<ArticleResponse> articleResponseModel,
                                                                          ResponseModel<AdConfiguration> adConfigModel, ConfigurationData configurationData) {
        ArticleResponse articleResponse = articleResponseModel.getData();
        if (!articleResponse.getStoryItems().isEmpty()) {
            return handleValidResponse(articleResponse, adConfigModel, configurationData);
        }
        return ResponseModel.createResponse(false, null, new Exception("Empty Story"));
    }

    /**
     * Maps CTN_ATF_100 to the big ATF slot and CTN_ATF_50 to the small one. Any other type leaves
     * the builder's backfill slot type untouched.
     */
    private void setCTNBackFillSlotType(AdType backFillAdType,
                                        ArticleAdItem.Builder builder) {
        switch (backFillAdType) {
            case CTN_ATF_100:
                builder.setCTNBackFillSlotType(AdsSlotType.CTN_TYPE_SLOT_ATF_BIG);
                break;
            case CTN_ATF_50:
                builder.setCTNBackFillSlotType(AdsSlotType.CTN_TYPE_SLOT_ATF_SMALL);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point. Each emission of the configuration source is flat-mapped into its own article
     * and ad load for the same request parameters.
     */
    public Observable<ResponseModel<ArticleDisplayResponse>> loadDetail(LoadDetailParameters loadDetailParameters) {
        return publicationBundleStore.loadConfigurations(loadDetailParameters.getPublicationInformation())
                .flatMap(publicationBundleModel -> handlePublicationLoadResponse(publicationBundleModel, loadDetailParameters));
    }

    /**
     * Overload used when the ad fetch failed; it passes a null ad configuration.
     */
    private ArticleDisplayResponse convertArticleResponse(ArticleResponse articleResponse, ConfigurationData configurationData) {
        return convertArticleResponse(articleResponse, null, configurationData);
    }
}
