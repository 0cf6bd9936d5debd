/*
 * Turns a URL or deep link into a screen type code and an ArticleParams for a DataLoadCallback,
 * once the publication and its section feed are loaded. Every public request method ends in
 * requestFeedInternal, which asks ManagersHub to load the publication with a
 * PublicationFeedListener holding the request's state. When the publication is ready, the listener
 * parses the URL with parseFeedSource and records any UTM campaign. It then loads the master
 * feed's sections through SectionFeedCallback, whose onSectionLoaded switches on the link's type
 * code to fill the params. A null parse result, a publication error and a section error all reach
 * the callback as type 0 with null params.
 */
package com.ixvevel.np.shared.manager;

import android.content.Context;
import android.text.TextUtils;

import analytics.DeepLinkCallback;
import analytics.UtmCampaignStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.analytics.UtmCampaign;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.master.PUBCONFIG;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import app.deeplink.DeeplinkData;
import app.deeplink.DeeplinkParser;
import app.analytics3.DeepLinkParser;
import app.analytics3.MasterFeedCacheEntry;
import publication.Publication;
import app.analytics3.TranslationsCache;
import app.article.params.ArticleParams;
import app.article.params.DataLoadCallback;
import app.article.params.ExtendedArticleParams;
import app.article.params.UrlArticleParams;
import app.parse.SectionTypeParser;
import app.resources2.StringIds;
import app.embed.UrlHelper;

import java.io.UnsupportedEncodingException;

public class FeedLoader {

    /**
     * Plain request with no publication and no tag, not opened from home.
     */
    public void requestFeed(Context context, String url, DataLoadCallback callback, String passedId, PublicationsManager.PubLang option) {
        requestFeedWithListener(context, url, callback, passedId, option, null, false);
    }

    /**
     * Loads the link and hands what it resolves to to the click manager, which opens its screen;
     * the listener's loading view is hidden first. The source comes back as the provenance.
     */
    public void handleDeepLink(Context context, String deepLink, SharedDeepLinkNotificationClickManager clickManager, String source, PublicationsManager.PubLang pubLang, final DeepLinkCallback listener, String pushSource, boolean fromNotification) {
        // The result is wrapped so that the caller's loading indicator is hidden before the click
        // manager opens the screen. A null listener only skips the hiding. The source is passed as
        // the request key.
        requestFeedWithListener(context, deepLink, (c, type, params, key) -> {
            if (listener != null) {
                listener.hideLoading();
            }
            clickManager.onDataLoaded(c, type, params, key);
        }, source, pubLang, null, false);
    }

    /**
     * The only entry point that passes a tag, which becomes the title text of most of the params
     * built later.
     */
    public void requestFeedWithTag(Context context, String url, DataLoadCallback callback, String passedId, PublicationsManager.PubLang option, final Publication publication, String tag, final boolean fromHome) {
        requestFeedInternal(context, callback, url, passedId, option, publication, tag, fromHome);
    }

    public void requestFeedWithListener(final Context context, final String url, DataLoadCallback callback, final String passedId, PublicationsManager.PubLang option, final Publication publication, final boolean fromHome) {
        requestFeedInternal(context, callback, url, passedId, option, publication, null, fromHome);
    }

    /**
     * The publication for option is loaded first, and the rest of the request continues in the
     * listener once that load reports back.
     */
    private void requestFeedInternal(final Context context, DataLoadCallback callback, final String url, final String passedId, PublicationsManager.PubLang option, final Publication publication, final String tag, final boolean fromHome) {
        ManagersHub feedManager = ManagersHub.getInstance(context);
        feedManager.loadPublication(option, new PublicationFeedListener(this, callback, context, passedId, url, fromHome, tag, publication));
    }

    /**
     * Returns null for a null or empty URL. A URL starting with the app's deep-link prefix string
     * is parsed directly by DeeplinkParser. Any other URL is built into link data by
     * DeepLinkParser using the configured host. Encoding failures are thrown to the caller.
     */
    public static DeeplinkData parseFeedSource(Context ctx, String url) throws UnsupportedEncodingException {
        if (!TextUtils.isEmpty(url)) {
            String dp = ctx.getString(StringIds.deeplinkPrefix);
            String hp = ctx.getString(StringIds.deeplinkHost);
            if (url.startsWith(dp)) {
                DeeplinkParser parser = new DeeplinkParser();
                return parser.parse(dp, url);
            } else {
                DeepLinkParser builder = new DeepLinkParser();
                return builder.buildLink(ctx, hp, url);
            }
        }
        return null;
    }

    /**
     * Carries one request's parameters across the asynchronous publication load. key is the
     * caller's passed id and is returned unchanged in every callback.
     */
    private static class PublicationFeedListener implements PublicationsManager.PublicationListener {

        final FeedLoader feedLoader;
        final DataLoadCallback callback;
        final Context context;

        final String key;
        final String url;
        final boolean fromHome;
        final String tag;
        final Publication publication;

        PublicationFeedListener(FeedLoader feedLoader, DataLoadCallback callback, Context context, String key, String url, boolean fromHome, String tag, Publication publication) {
            this.feedLoader = feedLoader;
            this.callback = callback;
            this.context = context;
            this.key = key;
            this.url = url;
            this.fromHome = fromHome;
            this.tag = tag;
            this.publication = publication;
        }

        @Override
        public void onPublicationReady(PublicationsManager.PubLang option, final MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) {
            try {
                // The URL is parsed only after the publication is ready. The UTM fields are stored
                // as the current campaign when any one of the three is non-empty.
                final DeeplinkData deeplinkData = parseFeedSource(context, url);

                if (deeplinkData != null) {

                    if (!TextUtils.isEmpty(deeplinkData.getUtmCampaign()) || !TextUtils.isEmpty(deeplinkData.getUtmSource()) || !TextUtils.isEmpty(deeplinkData.getUtmMedium())) {

                        UtmCampaign utmCampaign = new UtmCampaign(deeplinkData.getUtmCampaign(), deeplinkData.getUtmSource(), deeplinkData.getUtmMedium());
                        UtmCampaignStore.setCampaign(utmCampaign);

                    }

                    ManagersHub feedManager = ManagersHub.getInstance(context);
                    feedManager.loadMasterFeed(masterFeedCacheEntry.getFeed(), new SectionFeedCallback(this, deeplinkData, masterFeedCacheEntry, option));
                } else {
                    // A URL that yields no link data ends the request with type 0 and no params.
                    callback.onDataLoaded(context, 0, null, key);
                }
            } catch (UnsupportedEncodingException e) {
                // An encoding failure is only printed, and no callback is made for this request.
                e.printStackTrace();
            }
        }

        @Override
        public void onFeedAvailable(String option, MasterFeedCacheEntry masterFeedEntry) {
        }

        @Override
        public void onPublicationError(String option, VolleyError error) {
            // A load failure reports type 0 with null params, the same shape as an unparseable
            // URL.
            callback.onDataLoaded(context, 0, null, key);
        }

        @Override
        public void onConfigLoaded(String passedId, TranslationsCache translationsCache) {
        }

        /**
         * The second stage: it holds the parsed link, the master feed entry and the language until
         * the section list arrives.
         */
        private static class SectionFeedCallback implements SectionsManager.SectionsListener {

            final PublicationFeedListener listener;
            final DeeplinkData deeplinkData;
            final MasterFeedCacheEntry masterFeedCacheEntry;
            final PublicationsManager.PubLang option;

            SectionFeedCallback(PublicationFeedListener listener, DeeplinkData deeplinkData, MasterFeedCacheEntry masterFeedCacheEntry, PublicationsManager.PubLang option) {
                this.listener = listener;
                this.deeplinkData = deeplinkData;
                this.masterFeedCacheEntry = masterFeedCacheEntry;
                this.option = option;
            }

            @Override
            public void onSectionLoaded(ALLSECTION sectionsEntry) {

                final ArticleParams extras;
                // The section name and item id start as the link's domain and item id, and the
                // cases below may rewrite them.
                final int cmdType = deeplinkData.getTypeCode();
                String sectionName = deeplinkData.getDomain();
                String sectionUrl;
                String itemId = deeplinkData.getItemId();
                boolean photoGalleryFeedNew = false;

                // The photo-gallery flag stays false when the feed or its pub config is missing.
                // It chooses the item or summary URL and the listing feed for type 8, and it is
                // copied into the section built for type 137.
                MASTERFEED masterFeed = masterFeedCacheEntry.getFeed();
                if (masterFeed != null) {
                    PUBCONFIG pubConfig = masterFeedCacheEntry.getFeed().getPubConfig();
                    if (pubConfig != null) {
                        photoGalleryFeedNew = pubConfig.isNewPhotogalleryFeed();
                    }
                }

                // The link's type code selects which params class and which fields are filled.
                // Codes not listed get empty ArticleParams, and the code itself is passed to the
                // callback as the screen type.
                switch (cmdType) {
                    case 2:
                    case 5:
                    case 9: {
                        // An empty section name falls back to "t" (or "p" for type 8) through
                        // fallbackText. For types 2, 5 and 9 the section id is a tagged URL built
                        // from the item id and section name.
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.FALSE);

                        extras = new ArticleParams();
                        extras.setTitleText(listener.tag);
                        extras.setSectionName(sectionName);
                        extras.setPublicationName(itemId);

                        // Opening from home gives the screen the Home-01 section as its parent,
                        // and the same pattern repeats in most cases below.
                        if (listener.fromHome) {
                            SECTION home = sectionsEntry.getSections().get("Home-01");
                            extras.setParentSection(home);
                        }

                        sectionUrl = UrlHelper.buildTaggedUrl(masterFeed.getUrls(), itemId, sectionName, "", "");
                        extras.setSectionId(sectionUrl);

                        break;
                    }

                    case 3: {
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.FALSE);

                        // A relative item id is prefixed with the feed's web header. Example:
                        // "news/123" becomes webHeader() + "news/123", while an id starting with
                        // "http" is kept. The resulting URL is used directly as the section id.
                        if (!TextUtils.isEmpty(itemId) && !itemId.startsWith("http")) {
                            itemId = masterFeed.getUrls().webHeader() + itemId;
                        }

                        extras = new ArticleParams();
                        extras.setTitleText(listener.tag);
                        extras.setSectionName(sectionName);
                        extras.setPublicationName(itemId);
                        extras.setSectionId(itemId);
                        extras.setUrlSuffix(deeplinkData.getNotifTitle());
                        // The cric flag also keeps the home parent from being set below.
                        extras.setVisible(deeplinkData.isCric());

                        if (listener.fromHome && !deeplinkData.isCric()) {
                            SECTION home = sectionsEntry.getSections().get("Home-01");
                            extras.setParentSection(home);
                        }

                        break;
                    }

                    case 4: {
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.FALSE);

                        // Type 4 uses UrlArticleParams, which also carries the feed URLs and the
                        // link's sub-template.
                        UrlArticleParams urlParams = new UrlArticleParams();
                        extras = urlParams;
                        extras.setTitleText(listener.tag);
                        extras.setPublicationName(itemId);
                        extras.setSectionName(sectionName);
                        sectionUrl = UrlHelper.buildStreamUrl(masterFeed.getUrls(), itemId, sectionName);
                        extras.setSectionId(sectionUrl);
                        urlParams.setUrls(masterFeed.getUrls());
                        urlParams.setSubType(deeplinkData.getSubTemplate());
                        if (listener.fromHome) {
                            SECTION home = sectionsEntry.getSections().get("Home-01");
                            extras.setParentSection(home);
                        }

                        break;
                    }

                    case 6: {
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.FALSE);

                        // Type 6 uses cached ExtendedArticleParams and, unlike the other cases,
                        // takes Top-01 as its home parent.
                        extras = new ExtendedArticleParams();
                        extras.setTitleText(listener.tag);
                        extras.setPublicationName(itemId);
                        extras.setSectionName(sectionName);
                        ((ExtendedArticleParams) extras).setCached(true);
                        sectionUrl = UrlHelper.buildEmbedUrl(masterFeed.getUrls(), itemId, sectionName, "");
                        extras.setSectionId(sectionUrl);
                        if (listener.fromHome) {
                            SECTION home = sectionsEntry.getSections().get("Top-01");
                            extras.setParentSection(home);
                        }

                        break;
                    }

                    case 7: {
                        // Type 7 builds its section id with buildSectionUrl.
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.FALSE);
                        extras = new ArticleParams();
                        extras.setTitleText(listener.tag);
                        extras.setSectionName(sectionName);
                        extras.setPublicationName(itemId);
                        sectionUrl = UrlHelper.buildSectionUrl(masterFeed.getUrls(), itemId, sectionName, "");
                        extras.setSectionId(sectionUrl);
                        if (listener.fromHome) {
                            SECTION home = sectionsEntry.getSections().get("Home-01");
                            extras.setParentSection(home);
                        }

                        break;
                    }

                    case 8: {
                        // Type 8 is the only case whose empty section name becomes "p".
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.TRUE);
                        URLS url = masterFeed.getUrls();
                        ExtendedArticleParams newEX = new ExtendedArticleParams();
                        newEX.setTitleText(listener.tag);
                        newEX.setPublicationName(itemId);
                        newEX.setSectionName(sectionName);
                        newEX.setCached(false);
                        newEX.setTagline(deeplinkData.getCategory());
                        // With the new gallery feed, the section id is the item URL and the
                        // listing feed is the new slideshow feed. Otherwise the summary URL and
                        // the old feed are used. setExpanded records which one was chosen, and the
                        // original request URL is stored as the author.
                        sectionUrl = photoGalleryFeedNew ? UrlHelper.buildItemUrl(masterFeed.getUrls(), itemId) : UrlHelper.buildSummaryUrl(url, itemId, sectionName);
                        newEX.setSectionId(sectionUrl);
                        String deepLink = photoGalleryFeedNew ? url.newSlideShowListingFeed() : url.oldSlideShowListingFeed();
                        newEX.setDeepLink(deepLink);
                        newEX.setScreenPath(UrlHelper.buildPhotoUrl(masterFeed.getUrls(), itemId));
                        newEX.setExpanded(photoGalleryFeedNew);
                        newEX.setAuthor(listener.url);
                        if (listener.fromHome) {
                            SECTION home = sectionsEntry.getSections().get("Home-01");
                            newEX.setParentSection(home);
                        }
                        extras = newEX;
                        break;
                    }

                    // Type 11 never sets a home parent.
                    case 11: {
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.FALSE);
                        extras = new ArticleParams();
                        extras.setTitleText(listener.tag);
                        extras.setSectionName(sectionName);
                        extras.setPublicationName(itemId);
                        sectionUrl = UrlHelper.getSelriTiaItemUrl(masterFeed.getUrls(), itemId);
                        extras.setSectionId(sectionUrl);
                        break;
                    }

                    // These codes carry only the notification title, as the URL suffix.
                    case 42:
                    case 123:
                    case 124:
                    case 125:
                    case 126:
                    case 127:
                    case 128:
                    case 129:
                    case 133:
                        extras = new ArticleParams();
                        extras.setUrlSuffix(deeplinkData.getNotifTitle());
                        break;

                    case 111: {
                        extras = new ArticleParams();
                        // Type 111 looks its section up in the loaded sections by the link's
                        // section id. It carries the channel id and channel type as the article id
                        // and position.
                        SECTION home = sectionsEntry.getSections().get(deeplinkData.getSectionId());
                        SectionInfo info = new SectionInfo(home);
                        extras.setSectionInfo(info);
                        extras.setArticleId(deeplinkData.getChannelId());
                        extras.setPosition(deeplinkData.getChannelType());
                        extras.setAuthor(listener.url);
                        if (listener.fromHome) {
                            home = sectionsEntry.getSections().get("Home-01");
                            extras.setParentSection(home);
                        }

                        break;
                    }

                    case 112: {
                        // Types 112, 113 and 137 build a SECTION from the link's own fields
                        // instead of looking one up in the loaded sections.
                        extras = new ArticleParams();
                        SECTION section = new SECTION();
                        section.setUid(deeplinkData.getSectionId());
                        section.setType(SectionTypeParser.parseSectionType(deeplinkData.getSectionType()));
                        section.setDefaultUrl(deeplinkData.getDefaultUrl());
                        section.setSectionName(deeplinkData.getSectionName());
                        section.setSectionNameEnglish(deeplinkData.getSectionName());
                        section.setEnabled(deeplinkData.isShowVote());
                        section.setFallbackUrl(deeplinkData.getItemId());
                        section.setEnabledFlag(deeplinkData.isFromNav());
                        extras.setSection(section);
                        extras.setContentType(deeplinkData.getCategory());

                        break;
                    }

                    case 113: {
                        extras = new ArticleParams();
                        SECTION notfSectionData = new SECTION();
                        notfSectionData.setUid(deeplinkData.getSectionId());
                        notfSectionData.setType(SectionTypeParser.parseSectionType(deeplinkData.getSectionType()));
                        notfSectionData.setDefaultUrl(deeplinkData.getDefaultUrl());
                        notfSectionData.setSectionName(deeplinkData.getSectionName());
                        extras.setSection(notfSectionData);
                        // Type 113 also passes the link's current position as the page index.
                        extras.setPageIndex(deeplinkData.getCurrentPosition());
                        break;
                    }

                    case 115:
                        extras = new ArticleParams();
                        extras.setTitleText(listener.tag);
                        extras.setPublicationName(itemId);
                        break;

                    case 137: {
                        extras = new ArticleParams();
                        SECTION sectionData = new SECTION();
                        sectionData.setUid(deeplinkData.getSectionId());
                        sectionData.setType(SectionTypeParser.parseSectionType(deeplinkData.getSectionType()));
                        sectionData.setDefaultUrl(deeplinkData.getDefaultUrl());
                        sectionData.setSectionName(deeplinkData.getSectionName());
                        sectionData.setActionBarTitle(deeplinkData.getSectionName());
                        sectionData.setSectionNameEnglish(deeplinkData.getSectionName());
                        sectionData.setEnabledFlag(deeplinkData.isFromNav());
                        sectionData.setPgNewFeed(photoGalleryFeedNew);
                        extras.setSection(sectionData);
                        extras.setContentType(deeplinkData.getCategory());
                        break;
                    }

                    // Types 119 to 121 pass the link's game flag as the live flag.
                    case 119:
                    case 120:
                        extras = new ArticleParams();
                        extras.setLive(deeplinkData.isGame());
                        break;
                    case 121:
                        extras = new ArticleParams();
                        extras.setPublicationName(itemId);
                        extras.setUrlSuffix(deeplinkData.getNotifTitle());
                        extras.setLive(deeplinkData.isGame());
                        break;
                    case 122:
                        extras = new ArticleParams();
                        extras.setPublicationName(deeplinkData.getItemId());
                        extras.setShareText(deeplinkData.getDefLang());
                        extras.setReady(deeplinkData.isGvmNotif());
                        break;

                    case 130: {
                        sectionName = textOrDefaultFor(listener.feedLoader, sectionName, Boolean.FALSE);
                        // Same relative-id rule as type 3: an id not starting with "http" is
                        // prefixed with the web header.
                        String pageUrl = !TextUtils.isEmpty(itemId) && !itemId.startsWith("http")
                                ? masterFeed.getUrls().webHeader() + itemId : itemId;
                        extras = new ArticleParams();
                        extras.setTitleText(listener.tag);
                        extras.setSectionName(sectionName);
                        extras.setSectionId(pageUrl);
                        extras.setArticleId(deeplinkData.getChannelId());
                        extras.setUrlSuffix(deeplinkData.getNotifTitle());
                        break;
                    }

                    case 131:
                    case 132:
                    case 134:
                        extras = new ArticleParams();
                        extras.setArticleId(itemId);
                        break;
                    case 135:
                        extras = new ArticleParams();
                        extras.setSectionId(deeplinkData.getItemId());
                        break;
                    case 116:
                        extras = new ArticleParams();
                        extras.setTitleText(deeplinkData.getNotifTitle());
                        extras.setUrlSuffix(deeplinkData.getNotifTitle());
                        extras.setSectionId(deeplinkData.getItemId());
                        break;
                    case 138:
                        extras = new ArticleParams();
                        extras.setExtraData(deeplinkData.getExtraData());
                        break;
                    default:
                        extras = new ArticleParams();
                        break;
                }
                // These fields are set on every result, whichever case built it.
                extras.setShowComments(deeplinkData.isMicroApp());
                extras.setSectionSlug(deeplinkData.getDeeplinkParentName());

                PublicationsManager.PubLang langData = null;
                String subPublication = deeplinkData.getSubPub();
                // A non-empty sub-publication key is parsed into a language. A parse exception is
                // printed, and the request then uses the plain language below.
                try {
                    if (!TextUtils.isEmpty(subPublication))
                        langData = PublicationsManager.PubLang.fromKey(subPublication);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                extras.setOffset(deeplinkData.getRedirection());
                if (langData != null) {
                    // With a sub-publication, the language is created with option as its parent;
                    // otherwise it is only option's language id and code.
                    PublicationsManager.PubLang parentData = option;
                    PublicationsManager.PubLang languageData = PublicationsManager.PubLang.createWithParent(parentData.languageId, parentData.code, langData);
                    extras.setLanguage(languageData);
                } else {
                    PublicationsManager.PubLang parentData = option;
                    PublicationsManager.PubLang languageData = PublicationsManager.PubLang.create(parentData.languageId, parentData.code);
                    extras.setLanguage(languageData);
                }
                extras.setPublication(listener.publication);

                // fromHome also sets the from-search flag and, only when true, supplies the web
                // title from the link's bonus notification.
                extras.setFromSearch(listener.fromHome);
                String mzTitle = null;
                if (listener.fromHome) {
                    mzTitle = deeplinkData.getBonusNotif();
                }
                extras.setUrls(masterFeedCacheEntry.getFeed().getUrls());
                // Ads are turned off for every result built here.
                extras.setShowAds(false);
                extras.setWebTitle(mzTitle);
                extras.setBookmarked(deeplinkData.isFromLoot());
                // The type code is passed unchanged, so a code handled by the default case still
                // reaches the caller, with empty params.
                listener.callback.onDataLoaded(listener.context, cmdType, extras, listener.key);
            }


            @Override
            public void onSectionError(VolleyError error) {
                // A section failure reports type 0 with no params.
                listener.callback.onDataLoaded(listener.context, 0, null, listener.key);
            }

        }
    }

    /**
     * Static bridge that lets the nested static classes reach the private fallbackText.
     */
    static String textOrDefaultFor(FeedLoader loader, String name, Boolean flag) {
        return loader.fallbackText(name, flag);
    }

    /**
     * A non-empty name passes through, and a null or empty name becomes "p" when flag is true or
     * "t" otherwise. Example: ("", TRUE) gives "p", while ("Sports", TRUE) gives "Sports". A null
     * flag with an empty name throws NullPointerException on unboxing.
     */
    private String fallbackText(String name, Boolean flag) {
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else if (flag) {
            return "p";
        } else {
            return "t";
        }
    }
}
