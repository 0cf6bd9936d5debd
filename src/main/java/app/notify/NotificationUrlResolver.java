/*
 * Resolves an image URL for each notification JSON object that has an empty "url" but a non-empty
 * "dl" deep link, then hands the whole batch to PushNotificationCache once every object has been
 * collected. The constructor walks the list. Each object that needs resolving goes through several
 * asynchronous steps: resolvePublication loads the publication's master feed, processNotification
 * turns the deep link into a type and ArticleParams, and dispatchByType picks a fetch method that
 * submits a typed request on the shared loader. Each handle/on*Error callback then writes either
 * "url" or "urlNotAvailable" and calls collect. The results list and expectedCount are shared by
 * all callbacks, and finish() stops any further collection.
 */
package app.notify;

import android.content.Context;
import android.text.TextUtils;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.PushNotificationCache;
import app.analytics3.TranslationsCache;
import app.article.params.ArticleParams;
import app.article.params.ExtendedArticleParams;
import app.embed.UrlHelper;
import app.feed.CtnPersonalisedAbManager;
import app.logging2.RemoteLogger;
import app.resources2.StringIds;
import app.volley.VolleyRequestHelper;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.application.ComponentHolder;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAIL;
import com.ixvevel.np.data.model.news.detail.MOVIEDETAILITEM;
import com.ixvevel.np.data.model.news.detail.NEWSDETAIL;
import com.ixvevel.np.data.model.news.detail.NEWSDETAILITEM;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORY;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORYDETAIL;
import com.ixvevel.np.data.model.news.detail.PHOTOSTORYDETAILITEM;
import com.ixvevel.np.data.model.photo.detail.PhotoDetail;
import com.ixvevel.np.data.model.photo.detail.PhotoDetailItem;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagerApplication;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import network.json.RawJsonPostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NotificationUrlResolver {

    /**
     * Objects are appended in the order collect is called, so objects resolved asynchronously can
     * land after later objects that needed no resolving.
     */
    private final List<JSONObject> results = new ArrayList<>();
    private Context context;
    private VolleyRequestHelper queue;
    /**
     * Equals the input list size, and results must reach exactly this count before the cache is
     * written.
     */
    private int expectedCount;
    /**
     * Set only by finish(). Once it is true, collect ignores every object, so callbacks that
     * arrive later neither grow results nor trigger the cache write.
     */
    private boolean finished;

    /**
     * With a null context nothing is initialised and no object is processed, so the cache is never
     * written. The loader is created before processList runs because the fetch methods submit to
     * it.
     */
    public NotificationUrlResolver(Context context, List<JSONObject> list) {
        if (context != null) {
            this.context = context.getApplicationContext();
            this.queue = ComponentHolder.fromContext(context).getAnalyticsTracker().createMainLoader(toString());
            this.expectedCount = list.size();
            processList(list);
        }
    }

    /**
     * Takes the first photo item's image URL. If the detail is null, the object is collected with
     * neither key added. Any exception marks it urlNotAvailable and still collects it, so it
     * counts toward expectedCount.
     */
    private void handlePhotoStory(JSONObject jsonObject, VolleyResponse volleyResponse, PHOTOSTORY result) {
        try {
            PHOTOSTORYDETAIL detail = result.getDetail();
            if (detail != null) {
                List<PHOTOSTORYDETAILITEM> items = detail.getPhotoItems();
                if (items != null && !items.isEmpty()) {
                    jsonObject.put("url", items.get(0).getImageUrl());
                } else {
                    jsonObject.put("urlNotAvailable", true);
                }
            }
            collect(jsonObject);
        } catch (Exception e) {
            try {
                jsonObject.put("urlNotAvailable", true);
                collect(jsonObject);
            } catch (Exception exx) {
                RemoteLogger.printException(exx);
            }
        }
    }

    /**
     * A failed request still collects the object, marked unavailable, so the batch can reach
     * expectedCount; every on*Error method in this class follows the same pattern.
     */
    private void onPhotoStoryError(JSONObject jsonObject, VolleyError volleyError) {
        try {
            jsonObject.put("urlNotAvailable", true);
            collect(jsonObject);
        } catch (Exception exx) {
            RemoteLogger.printException(exx);
        }
    }

    private void handleNewsDetail(JSONObject jsonObject, VolleyResponse volleyResponse, NEWSDETAIL result) {
        // A null result yields a null item, and the object is then collected without "url" or
        // "urlNotAvailable".
        NEWSDETAILITEM newsDetailItem = result != null ? result.getItem() : null;
        try {
            if (newsDetailItem != null) {
                if (newsDetailItem.getImages() != null && !newsDetailItem.getImages().isEmpty()) {
                    ImageUrl imageUrl = newsDetailItem.getImages().get(0).getImageUrl();
                    String tempUrl = imageUrl.url;
                    // When there are more than two sub-images, the second-to-last one is used: 5
                    // sub-images give index 3. With 2 or fewer, the base URL is kept.
                    if (imageUrl.subImages != null && imageUrl.subImages.size() > 2) {
                        tempUrl = imageUrl.subImages.get(imageUrl.subImages.size() - 2).url;
                    }
                    jsonObject.put("url", tempUrl);
                } else {
                    jsonObject.put("urlNotAvailable", true);
                }
            }
            collect(jsonObject);
        } catch (Exception exx) {
            // On an exception the object is still collected, but no "urlNotAvailable" flag is
            // added here.
            RemoteLogger.printException(exx);
            collect(jsonObject);
        }
    }

    private void onNewsDetailError(JSONObject jsonObject, VolleyError volleyError) {
        try {
            jsonObject.put("urlNotAvailable", true);
            collect(jsonObject);
        } catch (Exception exx) {
            RemoteLogger.printException(exx);
        }
    }

    private void handleVideoGallery(MASTERFEED mf,JSONObject jsonObject, VolleyResponse volleyResponse, VideoGallery result) {
        try {
            if (result != null && result.getVideoListItems() != null && !result.getVideoListItems().isEmpty()) {
                VideoListItem videoListItem = result.getVideoListItems().get(0);
                // The thumbnail URL is built from the master feed's URL set and the first video's
                // code, not read from the response directly.
                String tempUrl = UrlHelper.buildPhotoUrl(mf.getUrls(),videoListItem.getCode());
                jsonObject.put("url", tempUrl);
            } else {
                jsonObject.put("urlNotAvailable", true);
            }
            collect(jsonObject);
        } catch (Exception exx) {
            RemoteLogger.printException(exx);
            collect(jsonObject);
        }
    }

    private void onVideoGalleryError(JSONObject jsonObject, VolleyError volleyError) {
        try {
            jsonObject.put("urlNotAvailable", true);
            collect(jsonObject);
        } catch (Exception exx) {
            RemoteLogger.printException(exx);
        }
    }

    // dl -> article url
    private void processList(List<JSONObject> list) {
        // optString returns "" for a missing key, so an absent key and an empty value are treated
        // alike. For example, {"dl":"x"} is resolved, while {"url":"y","dl":"x"} and {} are
        // collected immediately.
        for (JSONObject jsonObject : list) {
            if (TextUtils.isEmpty(jsonObject.optString("url")) && !TextUtils.isEmpty(jsonObject.optString("dl"))) {
                resolvePublication(context,jsonObject);
            } else {
                collect(jsonObject);
            }
        }
    }

    /**
     * Every collected object ends with isRead set to true. If put throws, the exception is logged
     * and the object is not added, so the count falls short. With an empty input list, collect is
     * never called and the cache write never happens.
     */
    private void collect(JSONObject jsonObject) {
        try {
            if (!finished) {
                if(jsonObject.has("isRead")){
                    jsonObject.remove("isRead");
                }
                jsonObject.put("isRead",true);
                results.add(jsonObject);
                // The equality check fires once, at the moment the last expected object arrives.
                if (results.size() == expectedCount) {
                    PushNotificationCache.getInstance(context).addNotifications(results);
                }
            }
        } catch (Exception e) {
            RemoteLogger.printException(e);
        }
    }

    /**
     * The feed request uses the application context held in this.context, while the caller's
     * context is passed on to the fetch methods. The callback goes on in dispatchByType with the
     * resolved type and params.
     */
    private void processNotification(Context context, JSONObject jsonObject,MASTERFEED mf,PublicationsManager.PubLang lang) {
        String articleUrl = jsonObject.optString("dl");
        ManagerApplication application = (ManagerApplication) ComponentHolder.fromContext(this.context);
        application.getAppConfigManager().requestFeed(this.context, articleUrl, (articleContext, type, articleParams, s) -> {
            dispatchByType(context, jsonObject, mf, articleContext, type, articleParams, s);
        },"Notification",lang);
    }

    private void dispatchByType(Context context, JSONObject jsonObject, MASTERFEED mf, Context articleContext, int type, ArticleParams articleParams, String s) {
        // Null params, or a type not listed in the switch, mark the object unavailable and collect
        // it at once.
        if (articleParams != null) {
            String sectionId = articleParams.getSectionId();
            switch (type) {
                // Types 2, 5 and 9 share the news-detail fetch, and types 6 and 8 share
                // resolveItem.
                case 2:
                case 5:
                case 9:
                    fetchNewsDetail(context,jsonObject,sectionId,mf);
                    break;
                case 4:
                    fetchVideoGallery(jsonObject,sectionId,mf);
                    break;
                case 6:
                case 8:
                    resolveItem(articleParams,context,jsonObject,mf);
                    break;
                case 7:
                    fetchMovieDetail(context, jsonObject, sectionId, mf);
                    break;
                default:
                    try {
                        jsonObject.put("urlNotAvailable", true);
                        collect(jsonObject);
                    } catch (Exception exx) {
                        RemoteLogger.printException(exx);
                    }
                    break;
            }
        } else {
            try {
                jsonObject.put("urlNotAvailable", true);
                collect(jsonObject);
            } catch (Exception exx) {
                RemoteLogger.printException(exx);
            }
        }
    }

    /**
     * The cast requires types 6 and 8 to deliver ExtendedArticleParams. Cached params fetch a
     * photo story. Otherwise the order is: a photo-detail fetch if the publication config enables
     * it, then the screen path as the URL, then unavailable.
     */
    private void resolveItem(ArticleParams articleParams, Context context,JSONObject jsonObject,MASTERFEED mf) {
        String sectionId = articleParams.getSectionId();
        if(((ExtendedArticleParams) articleParams).isCached()){
            fetchPhotoStory(context, jsonObject, sectionId, mf);
        }else{
            // A null master feed or pub config counts as disabled, so control falls through to the
            // screen-path check.
            boolean isPubEnabled = mf != null && mf.getPubConfig() != null && mf.getPubConfig().isPhotoDetailEnabled();
            try {
                if(isPubEnabled){
                    fetchPhotoDetail(context, jsonObject, sectionId, mf);
                }else if (!TextUtils.isEmpty(articleParams.getScreenPath())) {
                    jsonObject.put("url", articleParams.getScreenPath());
                    collect(jsonObject);
                }else{
                    jsonObject.put("urlNotAvailable", true);
                    collect(jsonObject);
                }
            } catch (Exception exx) {
                RemoteLogger.printException(exx);
            }
        }
    }

    private void resolvePublication( Context context,final JSONObject jsonObject) {
        try {
            // getString throws when "plid" is missing; the outer catch then marks the object
            // unavailable and collects it.
            String pubKey = jsonObject.getString("plid");
            String subPub = jsonObject.optString("subPub");
            // subPub is kept only if splitting on ':' gives at least two parts. "a:b" is kept,
            // while "ab" and "a:" (which splits to one part) become null.
            if(TextUtils.isEmpty(subPub) || subPub.split(":").length < 2){
                subPub = null;
            }
            PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromKeyWithParent(pubKey,
                    !TextUtils.isEmpty(subPub)? PublicationsManager.PubLang.fromKey(subPub):null);
            // Loading is asynchronous. Only onPublicationReady and onPublicationError act; the
            // other two callbacks are left empty.
            ManagersHub.getInstance(context).loadPublication(pubLang, new PublicationsManager.PublicationListener() {

                @Override
                public void onConfigLoaded(String s, TranslationsCache translationsCache) {

                }

                @Override
                public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry masterFeedCacheEntry, TranslationsCache translationsCache) {
                    // The master feed from the cache entry travels through every later step,
                    // because the fetch methods configure their models with its URLs and ad
                    // config.
                    NotificationUrlResolver.this.processNotification(context, jsonObject, masterFeedCacheEntry.getFeed(),pubLang);
                }

                @Override
                public void onPublicationError(String s, VolleyError volleyError) {
                    try {
                        jsonObject.put("urlNotAvailable", true);
                        NotificationUrlResolver.this.collect(jsonObject);
                    } catch (Exception exx) {
                        RemoteLogger.printException(exx);
                    }
                }

                @Override
                public void onFeedAvailable(String s, MasterFeedCacheEntry masterFeedCacheEntry) {

                }
            });
        } catch (Exception exx) {
            RemoteLogger.printException(exx);
            try {
                jsonObject.put("urlNotAvailable", true);
                collect(jsonObject);
            } catch (Exception exxx) {
                RemoteLogger.printException(exxx);
            }
        }
    }

    /**
     * Submits a POST request for the section. createModel configures the model with the feed URLs,
     * in-article ad config, ad keyword and a source id before parsing. The feed and its pub config
     * must be non-null, because createModel dereferences both.
     */
    private void fetchNewsDetail(final Context context, final JSONObject jsonObject, String sectionId,MASTERFEED feed) {
        final Class<NEWSDETAIL> clazz = NEWSDETAIL.class;
        String adKeyword = CtnPersonalisedAbManager.getInstance(context).getDfpOrCtn();
        RawJsonPostRequest<NEWSDETAIL> newsDetailRequest = new RawJsonPostRequest<NEWSDETAIL>(clazz, sectionId,
                (s, result) -> handleNewsDetail(jsonObject,s,result), volleyError -> onNewsDetailError(jsonObject,volleyError)) {
            @Override
            protected NEWSDETAIL createModel() throws InstantiationException, IllegalAccessException {
                NEWSDETAIL mode = super.createModel();
                mode.setup(feed.getUrls(), feed.getPubConfig().getInArticleAds(), adKeyword);
                mode.setSourceId(context.getResources().getString(StringIds.U));
                return mode;
            }
        };
        // The cache type is set before submission so that the queued request carries it; the same
        // applies in the other fetch methods.
        newsDetailRequest.setCacheType(4);
        queue.submit(newsDetailRequest);
    }

    /**
     * Same pattern as fetchNewsDetail, but with slideshow ad config and no source id; responses go
     * to handlePhotoDetail.
     */
    private void fetchPhotoDetail(final Context context, final JSONObject jsonObject, String sectionId, MASTERFEED feed) {
        final Class<PhotoDetail> clazz = PhotoDetail.class;
        String adKeyword = CtnPersonalisedAbManager.getInstance(context).getDfpOrCtn();
        RawJsonPostRequest<PhotoDetail> photoDetailRequest = new RawJsonPostRequest<PhotoDetail>(clazz, sectionId,
                (s, result) -> handlePhotoDetail(jsonObject,s,result),volleyError -> onPhotoDetailError(jsonObject,volleyError)) {
            @Override
            protected PhotoDetail createModel() throws InstantiationException, IllegalAccessException {
                PhotoDetail mode = super.createModel();
                mode.setContext(feed.getUrls(), feed.getPubConfig().getInSlideShowAds(), adKeyword);
                return mode;
            }
        };
        photoDetailRequest.setCacheType(4);
        queue.submit(photoDetailRequest);
    }

    /**
     * Used for cached photo-story params, with in-push ad config; responses go to
     * handlePhotoStory.
     */
    private void fetchPhotoStory(final Context context, final JSONObject jsonObject, String sectionId, MASTERFEED feed) {
        final Class<PHOTOSTORY> clazz = PHOTOSTORY.class;
        String adKeyword = CtnPersonalisedAbManager.getInstance(context).getDfpOrCtn();
        RawJsonPostRequest<PHOTOSTORY> photoDetailRequest = new RawJsonPostRequest<PHOTOSTORY>(clazz, sectionId,
                (s, result) -> handlePhotoStory(jsonObject,s,result),volleyError -> onPhotoStoryError(jsonObject,volleyError)) {
            @Override
            protected PHOTOSTORY createModel() throws InstantiationException, IllegalAccessException {
                PHOTOSTORY mode = super.createModel();
                mode.setup(feed.getUrls(), feed.getPubConfig().getInPushAds(), adKeyword);
                return mode;
            }
        };
        photoDetailRequest.setCacheType(4);
        queue.submit(photoDetailRequest);
    }

    /**
     * The model receives only the master feed URLs; no ad keyword or ad config is applied.
     */
    private void fetchVideoGallery(final JSONObject jsonObject,String sectionId,MASTERFEED mf) {
        RawJsonPostRequest<VideoGallery> galleryRequest = new RawJsonPostRequest<VideoGallery>(VideoGallery.class,sectionId
                ,(s, result) -> handleVideoGallery(mf,jsonObject,s,result),volleyError -> onVideoGalleryError(jsonObject,volleyError)){
            @Override
            protected VideoGallery createModel() throws InstantiationException, IllegalAccessException {
                VideoGallery model = super.createModel();
                model.setUrls(mf.getUrls());
                return model;
            }
        };
        galleryRequest.setCacheType(4);
        queue.submit(galleryRequest);
    }

    /**
     * Configured like the news-detail request with in-article ads; responses go to
     * handleMovieDetail.
     */
    private void fetchMovieDetail(final Context context, final JSONObject jsonObject, String sectionId, MASTERFEED masterfeed) {
        final Class<MOVIEDETAIL> clazz = MOVIEDETAIL.class;
        String adKeyword = CtnPersonalisedAbManager.getInstance(context).getDfpOrCtn();

        RawJsonPostRequest<MOVIEDETAIL> nRequest = new RawJsonPostRequest<MOVIEDETAIL>(clazz, sectionId,
                (s, result) -> handleMovieDetail(jsonObject,s,result), volleyError -> onMovieDetailError(jsonObject,volleyError)) {
            @Override
            protected MOVIEDETAIL createModel() throws InstantiationException, IllegalAccessException {
                MOVIEDETAIL mode = super.createModel();
                mode.setup(masterfeed.getUrls(), masterfeed.getPubConfig().getInArticleAds(), adKeyword);
                return mode;
            }
        };
        nRequest.setCacheType(4);
        queue.submit(nRequest);
    }

    private void onMovieDetailError(JSONObject jsonObject, VolleyError volleyError) {
        try {
            jsonObject.put("urlNotAvailable", true);
            collect(jsonObject);
        } catch (Exception exx) {
            RemoteLogger.printException(exx);
        }
    }

    private void handleMovieDetail(JSONObject jsonObject, VolleyResponse volleyResponse, MOVIEDETAIL result) {
        try {
            // The item is read by casting the response's result field, not from the result
            // parameter. A null result throws here and lands in the catch, which marks the object
            // unavailable.
            MOVIEDETAILITEM newsDetailItem = ((MOVIEDETAIL) volleyResponse.result).getItem();
            if (newsDetailItem != null) {
                if (newsDetailItem.getImages() != null && !newsDetailItem.getImages().isEmpty()) {
                    ImageUrl imageUrl = newsDetailItem.getImages().get(0).getImageUrl();
                    String tempUrl = imageUrl.url;
                    // Uses the same sub-image rule as handleNewsDetail: more than two sub-images
                    // pick the second-to-last.
                    if (imageUrl.subImages != null && imageUrl.subImages.size() > 2) {
                        tempUrl = imageUrl.subImages.get(imageUrl.subImages.size() - 2).url;
                    }
                    jsonObject.put("url", tempUrl);
                } else {
                    jsonObject.put("urlNotAvailable", true);
                }
            }
            collect(jsonObject);
        } catch (Exception e) {
            try {
                RemoteLogger.printException(e);
                jsonObject.put("urlNotAvailable", true);
                collect(jsonObject);
            } catch (Exception ex) {
                RemoteLogger.printException(ex);
            }
        }
    }

    /**
     * Uses the first item's base image URL, with no sub-image selection. A null result or an empty
     * or null item list marks the object unavailable.
     */
    private void handlePhotoDetail(JSONObject jsonObject, VolleyResponse volleyResponse, PhotoDetail result) {
        PhotoDetail photoDetail = result;
        if (photoDetail != null) {
            try {
                List<PhotoDetailItem> photoDetailItems = photoDetail.getItems();

                if (photoDetailItems != null)
                    if (!photoDetailItems.isEmpty()) {
                        jsonObject.put("url", photoDetailItems.get(0).getImageUrl().url);
                    } else {
                        jsonObject.put("urlNotAvailable", true);
                    }
                else {
                    jsonObject.put("urlNotAvailable", true);
                }
                collect(jsonObject);
            } catch (Exception e) {
                try {
                    jsonObject.put("urlNotAvailable", true);
                    collect(jsonObject);
                } catch (Exception ex) {
                    RemoteLogger.printException(ex);
                }
            }
        } else {
            try {
                jsonObject.put("urlNotAvailable", true);
            } catch (Exception ex) {
                RemoteLogger.printException(ex);
            }
            // The object is collected even if adding the flag failed, so the count still advances.
            collect(jsonObject);
        }
    }

    private void onPhotoDetailError(JSONObject jsonObject, VolleyError volleyError) {
        try {
            jsonObject.put("urlNotAvailable", true);
            collect(jsonObject);
        } catch (Exception exx) {
            RemoteLogger.printException(exx);
        }
    }

    /**
     * Requests already in flight still complete, but collect discards their objects, so the cache
     * is not written after this call.
     */
    public void finish() {
        finished = true;
    }
}
