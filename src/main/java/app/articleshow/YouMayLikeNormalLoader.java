/*
 * Loads the related news list shown under an article as You May Also Like. loadYouMayLikeNormal
 * waits for the publications manager to report the publication ready. It then takes the translated
 * heading and the related news URL, and posts a JSON request whose result flows through one
 * ResponseListener. The returned observable maps that result into a header plus one element per
 * news item, each carrying share parameters built from the source article's data and the item's
 * data. Publication errors and a missing URL reach the same listener as failures.
 */
package app.articleshow;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.entity.PublicationInformation;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleShareParamItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleTextViewItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeListItem;
import com.fentatro.dorlavia.entity.articleShow.youMayLike.YouMayLikeResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.data.model.news.NEWS;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import network.ResponseListener;
import app.volley.VolleyRequestHelper;
import network.json.RawJsonPostRequest;

import java.util.ArrayList;
import java.util.List;

public class YouMayLikeNormalLoader implements YouMayLikeNormalStore {

    private final Context context;
    private final VolleyRequestHelper requestQueue;

    public YouMayLikeNormalLoader(Context context, VolleyRequestHelper requestQueue) {
        this.context = context;
        this.requestQueue = requestQueue;
    }

    /**
     * Static accessors that the anonymous listener and request classes use to reach this
     * instance's context and its request method.
     */
    static Context getContext(YouMayLikeNormalLoader youMayLikeNormalLoader) {
        return youMayLikeNormalLoader.context;
    }

    static void fetchNewsList(YouMayLikeNormalLoader youMayLikeNormalLoader, URLS urls, String url, ResponseListener responseListener) {
        youMayLikeNormalLoader.enqueueNewsRequest(urls, url, responseListener);
    }

    /**
     * The listener is created before registering, so publication callbacks and the network
     * response feed the same observable. The StringBuilder carries the translated title from the
     * callback to the mapper.
     */
    @Override // com.fentatro.dorlavia.gateway.store.YouMayLikeNormalStore
    public io.reactivex.Observable<ResponseModel<YouMayLikeResponse>> loadYouMayLikeNormal(final String storyId, final ArticleShareParamItem articleShareParamItem) {
        final ResponseListener<NEWS> responseListener = new ResponseListener<>();
        final StringBuilder sb = new StringBuilder();
        ManagersHub.getInstance(this.context).registerPublicationsListener(new PublicationsManager.PublicationsListener() {
            @Override // com.ixvevel.np.shared.manager.PublicationsManager.PublicationsListener
            public void onConfigLoaded(String code, TranslationsCache translationsCache) {
            }

            @Override // com.ixvevel.np.shared.manager.PublicationsManager.PublicationsListener
            public void onFeedAvailable(String code, MasterFeedCacheEntry masterFeedCacheEntry) {
            }

            @Override // com.ixvevel.np.shared.manager.PublicationsManager.PublicationsListener
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) {
                // The title is appended before the request is enqueued, so it is present when
                // mapNewsResponse reads it.
                URLS urls = masterFeedCacheEntry.getFeed().getUrls();
                sb.append(translationsCache.getTranslations().getYouMayAlsoLike());
                String nprssRelatedNewsUrl = urls.nprssRelatedNewsUrl();
                if (!TextUtils.isEmpty(nprssRelatedNewsUrl)) {
                    // String.replace substitutes every literal <articleId> in the feed URL with
                    // the story id.
                    String relatedNewsUrl = nprssRelatedNewsUrl.replace("<articleId>", storyId);
                    YouMayLikeNormalLoader.fetchNewsList(YouMayLikeNormalLoader.this, urls, relatedNewsUrl, responseListener);
                    return;
                }
                // A null or empty URL is reported as a failure through the listener, and no
                // request is sent.
                responseListener.onErrorResponse(new VolleyError(null, "Empty url"));
            }

            @Override // com.ixvevel.np.shared.manager.PublicationsManager.PublicationsListener
            public void onPublicationError(String code, VolleyError volleyError) {
                responseListener.onErrorResponse(volleyError);
            }
        });
        // The StringBuilder is read at mapping time, not now, so the mapper uses the title that
        // onPublicationReady adds later.
        return responseListener.observe().map(responseModel -> mapNewsResponse(articleShareParamItem, sb, responseModel));
    }

    /**
     * The header goes first and is tagged with the language id of the source article's
     * publication. Each news element is tagged with that item's own language code. Null list items are
     * skipped.
     */
    private ResponseModel<YouMayLikeResponse> buildYouMayLikeResponse(List<DorlaViaNewsListItem> list, ArticleShareParamItem articleShareParamItem, String title) {
        PublicationsManager.PubLang pubLang = AppUtils.buildPubLangFromInfo(this.context, articleShareParamItem.getPublicationInformation());
        ArrayList elements = new ArrayList();
        elements.add(ArticleElementItem.createResponse(ArticleElementType.YOU_MAY_LIKE_HEADER, ArticleTextViewItem.createItem(title), Integer.valueOf(pubLang.languageId)));
        for (DorlaViaNewsListItem dorlaViaNewsListItem : list) {
            YouMayLikeListItem listItem = buildListItem(dorlaViaNewsListItem, articleShareParamItem);
            if (listItem != null) {
                // Each item's caption is parsed as an integer language code. A non-numeric caption
                // throws NumberFormatException and aborts the whole mapping.
                elements.add(ArticleElementItem.createResponse(ArticleElementType.YOU_MAY_LIKE_ITEM, listItem, Integer.valueOf(Integer.parseInt(dorlaViaNewsListItem.getCaption()))));
            }
        }
        return ResponseModel.createResponse(true, YouMayLikeResponse.createResponse(elements), null);
    }

    /**
     * The shared fields (share URL, message, mail texts, category, navigation screen, section)
     * come from the source article. The title, web URL, detail URL (taken from the description),
     * micron URL (taken from the tagline) and publication info come from the news item.
     */
    private ArticleShareParamItem buildShareParam(DorlaViaNewsListItem dorlaViaNewsListItem, ArticleShareParamItem articleShareParamItem) {
        return ArticleShareParamItem.builder().setAppNameToRemove(false).setAppShareUrl(articleShareParamItem.getAppShareUrl()).setArticleTitle(dorlaViaNewsListItem.getTitle().toString()).setCampaignNameMicron(articleShareParamItem.getCampaignNameMicron()).setWebUrl(dorlaViaNewsListItem.getWebUrl()).setShareMessage(articleShareParamItem.getShareMessage()).setCategeoryType(articleShareParamItem.getCategeoryType()).setDetailUrl(dorlaViaNewsListItem.getDescription()).setFromApp(true).setFromSettings(false).setMicronUrl(dorlaViaNewsListItem.getTagline()).setNavigationScreen(articleShareParamItem.getNavigationScreen()).setTextMailExtra(articleShareParamItem.getTextMailExtra()).setTextMailSub(articleShareParamItem.getTextMailSub()).setShareThroughText(articleShareParamItem.getShareThroughText()).setTitleSharePost(articleShareParamItem.getTitleSharePost()).setSectionInformation(articleShareParamItem.getSectionInformation()).setPublicationInformation(buildPublicationInfo(dorlaViaNewsListItem)).build();
    }

    /**
     * The caption serves both as the language id and as the key for the language name lookup, so
     * it must be numeric.
     */
    private PublicationInformation buildPublicationInfo(DorlaViaNewsListItem dorlaViaNewsListItem) {
        return PublicationInformation.createResponse(dorlaViaNewsListItem.getProductId(), dorlaViaNewsListItem.getSlug(), Integer.parseInt(dorlaViaNewsListItem.getCaption())).setLanguageNameForId(AppUtils.getLanguageNameForCode(this.context, Integer.parseInt(dorlaViaNewsListItem.getCaption()))).build();
    }

    /**
     * The same listener is passed as both the success and the error listener. createModel is
     * overridden so every NEWS model carries the feed URLs and a video flag set from
     * AppUtils.isNonEuUser.
     */
    private void enqueueNewsRequest(final URLS urls, String url, ResponseListener<NEWS> responseListener) {
        this.requestQueue.submit(new RawJsonPostRequest<NEWS>(NEWS.class, url, responseListener, responseListener) {
            @Override
            protected NEWS createModel() throws IllegalAccessException, InstantiationException {
                NEWS news = super.createModel();
                news.setUrls(urls);
                news.setVideoEnabled(AppUtils.isNonEuUser(YouMayLikeNormalLoader.getContext(YouMayLikeNormalLoader.this)));
                return news;
            }
        });
    }

    /**
     * Needs a non-null title and thumbnail on the item. The publication info is built the same way
     * as in buildPublicationInfo.
     */
    private YouMayLikeListItem buildListItem(DorlaViaNewsListItem dorlaViaNewsListItem, ArticleShareParamItem articleShareParamItem) {
        return YouMayLikeListItem.builder().setTitle(dorlaViaNewsListItem.getTitle().toString()).setMicronURl(dorlaViaNewsListItem.getTagline()).setID(dorlaViaNewsListItem.getUID()).setImageURl(dorlaViaNewsListItem.getThumbnail().url).setArticleShareParamItem(buildShareParam(dorlaViaNewsListItem, articleShareParamItem)).setPublicationInformation(PublicationInformation.createResponse(dorlaViaNewsListItem.getProductId(), dorlaViaNewsListItem.getSlug(), Integer.parseInt(dorlaViaNewsListItem.getCaption())).setLanguageNameForId(AppUtils.getLanguageNameForCode(this.context, Integer.parseInt(dorlaViaNewsListItem.getCaption()))).build()).build();
    }

    /**
     * A failed response keeps its exception. A successful one with a null or empty news list
     * becomes a failure with an Empty NewsList exception, so the header is never emitted alone.
     */
    private ResponseModel<YouMayLikeResponse> handleNewsResponse(ResponseModel<NEWS> responseModel, ArticleShareParamItem articleShareParamItem, String title) {
        if (responseModel.isSuccess()) {
            List<DorlaViaNewsListItem> items = responseModel.getData().getNewsItems();
            if (items == null || items.isEmpty()) {
                return ResponseModel.createResponse(false, null, new Exception("Empty NewsList"));
            }
            return buildYouMayLikeResponse(items, articleShareParamItem, title);
        }
        return ResponseModel.createResponse(false, null, responseModel.getException());
    }

    /**
     * Adapter for the observable's map that reads the title from the shared StringBuilder at the
     * moment the response arrives.
     */
    private ResponseModel mapNewsResponse(ArticleShareParamItem articleShareParamItem, StringBuilder sb, ResponseModel responseModel) throws Exception {
        return handleNewsResponse(responseModel, articleShareParamItem, sb.toString());
    }
}
