/*
 * Loads the set of micro app tiles shown on the article screen. loadMicroAppData registers a
 * listener with ManagersHub. When a feed becomes available, the listener takes the micro app URL
 * from that feed, fills in its placeholders and posts a RawJsonPostRequest through
 * VolleyRequestHelper. One ResponseListener receives both the network result and any publication
 * error, and its stream is mapped by toMicroAppResponse into a MicroAppResponse, which succeeds
 * only for a titled list of exactly four items. Results arrive only after ManagersHub reports a
 * feed, and each such report sends another request to the same listener.
 */
package app.articleshow;

import android.content.Context;
import android.text.TextUtils;

import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppItem;
import com.fentatro.dorlavia.entity.articleShow.microapp.MicroAppResponse;
import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.gateway.store.MicroAppItemStore;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.microapp.MicroAppListingItem;
import com.ixvevel.np.data.model.news.DorlaViaNewsListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.AppUtils;
import app.logging2.RemoteLogger;
import network.ResponseListener;
import app.volley.VolleyRequestHelper;

import java.util.ArrayList;
import java.util.List;

import network.json.RawJsonPostRequest;

public class MicroAppItemStoreImpl implements MicroAppItemStore {

    private final Context context;
    private final VolleyRequestHelper networkClient;

    public MicroAppItemStoreImpl(Context context, VolleyRequestHelper networkClient) {
        this.context = context;
        this.networkClient = networkClient;
    }

    /**
     * Copies icon, title, title colour and label one for one, in list order, and takes the
     * deeplink from AppUtils.getQuizDeeplink given both the primary and the alternate deeplink.
     * The list must be non-null, which isValidNewsList checks before this is called.
     */
    private List<MicroAppItem> toMicroAppItems(List<MicroAppListingItem> microAppList) {
        List<MicroAppItem> microAppItems = new ArrayList<>();

        for (MicroAppListingItem microAppListItem : microAppList) {
            MicroAppItem microAppItem = MicroAppItem.builder().setIconUrl(microAppListItem.getIcon()).
                    setTitle(microAppListItem.getTitle()).setTitleColor(microAppListItem.getTitleColor())
                    .setGaLabel(microAppListItem.getGaLabel())
                    .setDeeplink(AppUtils.getQuizDeeplink(context, microAppListItem.getDeeplink(), microAppListItem.getAlternateDeeplink()))
                    .build();
            microAppItems.add(microAppItem);
        }
        return microAppItems;
    }


    @Override
    public io.reactivex.Observable<ResponseModel<MicroAppResponse>> loadMicroAppData() {
        // A single listener serves as the sink for this call. Both the network callbacks and
        // onPublicationError feed it, so the returned stream carries successes and failures alike
        // as ResponseModels.
        final ResponseListener<DorlaViaNewsListItem> responseListener = new ResponseListener<>();
        ManagersHub.getInstance(context).registerPublicationsListener(new PublicationsManager.PublicationListener() {
            @Override
            public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry entry, TranslationsCache cache) {

            }

            @Override
            public void onConfigLoaded(String lid, TranslationsCache cache) {

            }

            @Override
            public void onFeedAvailable(String lid, MasterFeedCacheEntry entry) {
                String urls = entry.getFeed().getUrls().microAppUrl();
                // The steps run in order. If one throws, the rest are skipped and the URL as
                // changed so far is still fetched; for example, a failure in getDensityBucket
                // leaves "<resolution>" unreplaced.
                try {
                    urls = AppUtils.appendFvParam(urls);
                    urls = urls.replace("<langId>", String.valueOf(AppUtils.getLanguageCode(context)));
                    urls = urls.replace("<resolution>", AppUtils.getDensityBucket(context));
                } catch (Exception ex) {
                    RemoteLogger.printException(ex);
                }
                 fetchNewsList(urls, responseListener);

            }

            @Override
            public void onPublicationError(String s, VolleyError ex) {
                // Publication errors go to the same listener that receives network errors, so no
                // request is made for them.
                responseListener.onErrorResponse(ex);

            }
        });

        return responseListener.observe().map(new io.reactivex.functions.Function<ResponseModel<DorlaViaNewsListItem>, ResponseModel<MicroAppResponse>>() {
            @Override
            public ResponseModel<MicroAppResponse> apply(ResponseModel<DorlaViaNewsListItem> dorlaViaNewsListItemResponseModel) throws Exception {
                return toMicroAppResponse(dorlaViaNewsListItemResponseModel);
            }
        });
    }

    private void fetchNewsList(String urls, ResponseListener<DorlaViaNewsListItem> responseListener) {
        // The listener is passed as both the success and the error callback. createModel is
        // overridden so every parsed DorlaViaNewsListItem is given type 77 before use.
        RawJsonPostRequest r = new RawJsonPostRequest<DorlaViaNewsListItem>(DorlaViaNewsListItem.class,
                urls, responseListener,responseListener) {

            @Override
            protected DorlaViaNewsListItem createModel() throws IllegalAccessException, InstantiationException {
                DorlaViaNewsListItem resp = super.createModel();
                resp.setType(77);
                return resp;
            }
        };

        networkClient.submit(r);

    }

    private ResponseModel<MicroAppResponse> toMicroAppResponse(ResponseModel<DorlaViaNewsListItem> response) {
        // A failed response keeps its exception. A success with an invalid list becomes a failure
        // with an "Empty NewsList" exception, so callers never get a partial tile set.
        if (response.isSuccess()) {
            DorlaViaNewsListItem item = response.getData();
            List<MicroAppListingItem> list = item.getMicroApps();
            if (isValidNewsList(item, list)) {
                MicroAppResponse.Builder b = MicroAppResponse.builder();
                b.setMicroAppItems(toMicroAppItems(list));
                b.setTitle(item.getTitle() + "");
                b.setTitleColor(item.getTitleColor());
                b.setGradientStartColor(item.getBgGradientStart());
                b.setGradientEndColor(item.getBgGradientEnd());
                return ResponseModel.createResponse(true, b.build(), null);
            } else {
                return ResponseModel.createResponse(false, null, new Exception("Empty NewsList"));
            }
        } else {
            return ResponseModel.createResponse(false, null, response.getException());
        }

    }

    /**
     * Exactly four tiles are required, so lists of three or five entries are both rejected, as is
     * a missing or empty title.
     */
    private boolean isValidNewsList(DorlaViaNewsListItem item, List<MicroAppListingItem> microApps) {
        // Check validity of microAppList model
        return !TextUtils.isEmpty(item.getTitle()) && microApps != null && microApps.size() == 4;
    }

}
