/*
 * Combines a translated header and a games list in one head-plus-tail adapter and fills the list
 * from a JSON endpoint. loadQuery stores the URL, picks the tail adapter by requestId through
 * startLoad, and calls reloadRequests. getPendingRequests turns the stored URL into one POST
 * request for page 1 with 20 items per page. onRequestResponse puts the parsed items into
 * whichever tail adapter was chosen and reports success with the request id, while onRequestError
 * reports failure, both through the optional GamesLoadListener.
 */
package games;

import app.ads2.AdManager;

import android.net.Uri;
import android.text.TextUtils;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.games.GAMES;
import com.ixvevel.np.data.model.games.GamesListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.home2.HomeListAdapter;
import app.logging2.RemoteLogger;
import network.json.RawJsonPostRequest;
import app.recycler2.HeadTailAdapter;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.viewpool.HeaderSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class GamesListHeaderAdapter extends HeadTailAdapter {

    /**
     * Copied into each parsed GAMES model as its ads-allowed flag.
     */
    private final boolean enabled;
    private final GamesLoadListener loadListener;
    private final HeaderSectionAdapter.SectionClickListener sectionClickListener;
    private final PublicationsManager.PubLang language;
    /**
     * Picks the tail adapter in startLoad, goes to the header to choose its texts, and is set on
     * every request so listeners can tell loads apart.
     */
    private final int requestId;
    /**
     * Null until loadQuery runs; while it is empty, getPendingRequests builds no request.
     */
    private String query;
    /**
     * Read only when the section adapter is built, so setPaddingRight must come before loadQuery
     * to take effect.
     */
    private int paddingRight = 0;

    public interface GamesLoadListener {
        public void onLoadComplete(boolean success, int requestId);
    }

    public GamesListHeaderAdapter(PublicationsManager.PubLang language, int requestId, boolean enabled,
                                  GamesLoadListener loadListener, HeaderSectionAdapter.SectionClickListener sectionClickListener) {
        super();
        this.loadListener = loadListener;
        this.sectionClickListener = sectionClickListener;
        // The header gets the same requestId, which TranslationHeaderAdapter uses to pick its
        // title texts.
        setHeadAdapter(new TranslationHeaderAdapter(R.layout.item_translation_view, requestId, language));
        setAlwaysShowTail(true);
        this.requestId = requestId;
        this.language = language;
        this.enabled = enabled;
    }

    /**
     * Builds a new tail adapter on each call. Request id 10020 gets a compact GamesSimpleAdapter
     * inside a header section, and any other id gets a full GamesListAdapter that carries the ad
     * offset and the ad cache.
     */
    private void startLoad(long adLatestTime, boolean pulltorefresh, AdManager adCache) {
        if (requestId == 10020) {
            getHeadAdapter().setSpanCount(10020);
            ItemListAdapter<GamesListItem> listAdapter = new GamesSimpleAdapter(R.layout.item_holder_games_mini, language);
            setTailAdapter(buildSectionAdapter(listAdapter));
        } else {
            HomeListAdapter<GamesListItem> gli = new GamesListAdapter(language, null);
            gli.setAdRequestOffset(adLatestTime, pulltorefresh);
            gli.setAdCache(adCache);
            setTailAdapter(gli);
        }
    }

    private RawJsonPostRequest<GAMES> buildGamesRequest(String gameListingUrl) {
        // This adapter is both response and error listener, and the override gives every created
        // model this adapter's ads flag.
        RawJsonPostRequest<GAMES> request = new RawJsonPostRequest<GAMES>(GAMES.class, gameListingUrl, this, this) {
            @Override
            protected GAMES createModel() throws IllegalAccessException, InstantiationException {
                GAMES es = super.createModel();
                es.setAdsAllowed(enabled);
                return es;
            }
        };
        // The id set here is what onRequestError and onRequestResponse pass on to the listener.
        request.setReqId(requestId);
        return request;
    }

    private HeaderSectionAdapter buildSectionAdapter(ItemListAdapter listAdapter) {
        HeaderSectionAdapter.SectionConfig.SectionConfigBuilder builder =
                HeaderSectionAdapter.SectionConfig.SectionConfigBuilder.create();

        builder.setLayout(R.layout.item_text_header);
        builder.setAdapter(listAdapter);
        builder.setClickListener(sectionClickListener);
        builder.setViewMoreId(R.id.view_more);
        builder.setExtra("paddingRight", paddingRight);

        HeaderSectionAdapter adapter = new HeaderSectionAdapter(builder.build());
        return adapter;
    }

    /**
     * Sends items straight into a GamesListAdapter, or into the content adapter wrapped by a
     * HeaderSectionAdapter, replacing the items already there rather than appending to them.
     */
    private void addItemsToAdapter(List<GamesListItem> items) {
        RequestRecyclerAdapter adapter = getTailAdapter();
        if (adapter instanceof GamesListAdapter) {
            ((GamesListAdapter) adapter).replaceItems(items);
        } else if (adapter instanceof HeaderSectionAdapter) {
            ((ItemListAdapter) ((HeaderSectionAdapter) adapter).getContentAdapter()).replaceItems(items);
        }
    }

    public void setPaddingRight(int right) {
        this.paddingRight = right;
    }

    /**
     * The order is needed: the tail adapter has to exist before the requests reload, so that a
     * response has an adapter to fill.
     */
    public void loadQuery(String query, long time, boolean pulltorefresh, AdManager adManager) {
        this.query = query;
        RemoteLogger.debug("GamesListHeaderAdapter", query);
        startLoad(time, pulltorefresh, adManager);
        reloadRequests(false);
    }

    @Override
    public boolean onRequestError(Request request, VolleyError error) {
        // Failure is reported before the base handling runs, and only when a request object is
        // given.
        if (loadListener != null && request != null) {
            loadListener.onLoadComplete(false, request.getReqId());
        }
        boolean handled = super.onRequestError(request, error);
        return handled;
    }

    @Override
    public boolean onRequestResponse(Request request, VolleyResponse response, Object parse) {
        RemoteLogger.debug("GamesListHeaderAdapter", "handleResponse");
        if (response != null) {
            if (parse instanceof GAMES) {
                GAMES result = (GAMES) parse;
                List<GamesListItem> items = (List<GamesListItem>) result.getItems();
                // An empty or missing list leaves the current items in place, yet success is still
                // reported below.
                if (items != null && !items.isEmpty()) {
                    addItemsToAdapter(items);
                }
                // The id is read from the request attached to the network response, not from the
                // request argument.
                int reqId = response.networkResponse.request.getReqId();
                if (loadListener != null) {
                    loadListener.onLoadComplete(true, reqId);
                }
            }
        }
        // Returns true even when the response is null or the parsed body is not a GAMES model.
        return true;
    }

    @Override
    public void onNetworkChanged(boolean online) {
        super.onNetworkChanged(online);
        // Reloads on each network change; with no query set this builds no request.
        reloadRequests(false);
    }

    @Override
    protected void onRequestFailed(int category, Request<?> request, VolleyError error) {
        if (!TextUtils.isEmpty(query)) {
            getPendingRequests();
        }
    }

    @Override
    protected List<Request<?>> getPendingRequests() {
        RemoteLogger.debug("GamesListHeaderAdapter", "generateRequests");
        if (TextUtils.isEmpty(query)) {
            return null;
        }
        List<Request<?>> requestList = new ArrayList<>();

        String sUrl = query;
        // Paging parameters are appended after any the query already has, so a query of
        // /games/list becomes /games/list?curpg=1&perpage=20.
        Uri.Builder builder = Uri.parse(sUrl).buildUpon();
        builder.appendQueryParameter("curpg", "1");
        builder.appendQueryParameter("perpage", "20");
        sUrl = builder.build().toString();

        RawJsonPostRequest<GAMES> queryRequests = buildGamesRequest(sUrl);
        requestList.add(queryRequests);
        return requestList;
    }
}
