/*
 * Shows a section of more-app listings in a three-column grid with pull-to-refresh. A fetch needs
 * the publication's URLS. Without them, fetchApps asks the publications manager to load the
 * publication, and onPublicationReady stores the URLs and repeats the fetch, carrying any refresh
 * asked for meanwhile. The request posts to the section URL from the arguments. On success a new
 * adapter is built from the result and attached, and the footer is hidden. onCreate must have run
 * before any fetch, because it reads the language, section URI and manager that fetchApps uses.
 */
package app.moreapps;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.feed.DeeplinkLauncher;
import app.feed.DmpAnalytics;
import app.fragment.BundleArgs;
import app.recycler.BaseRecyclerFragment;
import app.recycler.spacing.SpacingItemDecoration;
import app.recycler2.ItemListAdapter;
import app.recycler2.RequestRecyclerAdapter;
import app.resources2.DimenIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.apps.MoreAppListItem;
import com.ixvevel.np.data.model.apps.MoreApps;
import com.ixvevel.np.data.model.master.URLS;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;

import network.json.RawJsonPostRequest;

public class MoreAppsFragment extends BaseRecyclerFragment implements PublicationsManager.PublicationsListener, SwipeRefreshLayout.OnRefreshListener {
    private Uri sectionUri;
    private String sectionName;
    private ManagersHub pubManager;
    private URLS urls;
    private PublicationsManager.PubLang language;
    /**
     * Set when a refresh is asked for while the URLs are still unknown, so the deferred fetch from
     * onPublicationReady uses the refresh cache type.
     */
    private boolean pendingRefresh;


    private void addApps(MoreApps data) {
        // A new adapter is built and attached for each successful response instead of updating the
        // old one, so the whole list is replaced; false makes the holders square their images.
        ItemListAdapter mAdapter = new MoreAppsAdapter(ResourceIds.item_more_app, false, language);
        mAdapter.replaceItems(data.getItems());
        attachAdapter(mAdapter);
        hideFooter();
    }


    /**
     * Sends only the screen and search analytics events and loads no data. It is reached from both
     * onResume and setUserVisibleHint(true), so both can fire for the same showing.
     */
    private void loadSection() {
        // return if not bound to any activity or holder is not ready
        if (!this.getUserVisibleHint()
                || getActivity() == null || getHolder() == null) {
            return;
        }
        String screenPath = getArguments().getString("screenPath");
        String sectionName = getArguments().getString("sectionName");
        // Example: screenPath "home" and sectionName "apps" give "home/apps" and the event path
        // "home/apps/list"; an empty or missing screenPath gives just "apps".
        screenPath = (!TextUtils.isEmpty(screenPath) ? screenPath + "/" : "") + sectionName;
        DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, screenPath + "/list", language, this.sectionName);
        DmpAnalytics.sendSearchEventAsync(getActivity(), language, screenPath, true, false);
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang pubLang, MasterFeedCacheEntry entry, TranslationsCache translationsCache) {
        // Caching the URLs lets later fetches skip the publication load; createModel also copies
        // them into each parsed model.
        urls = entry.getFeed().getUrls();
        fetchApps(pendingRefresh);
        // Cleared after use so an old refresh request is not applied to a later deferred fetch.
        pendingRefresh = false;
    }

    @Override
    public void onPublicationError(String s, VolleyError volleyError) {

    }

    @Override
    public void onConfigLoaded(String s, TranslationsCache translationsCache) {

    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder, View v, RecyclerView parent) {
        RequestRecyclerAdapter adapter = (RequestRecyclerAdapter) parent.getAdapter();
        Object o = adapter.getItemAt(position);
        // Only MoreAppListItem rows open anything; taps on other row types are ignored.
        if (o instanceof MoreAppListItem) {
            DeeplinkLauncher.openMoreApp(getActivity(), (MoreAppListItem) o, "");
        }
    }

    @Override
    public void onFeedAvailable(String s, MasterFeedCacheEntry masterFeedCacheEntry) {

    }

    @Override
    protected BaseRecyclerHolder createHolder(View view) {
        return new MoreAppsHolder(view, ViewIds.recycler_view);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_more_apps;
    }

    @Override
    protected void bindViews(BaseRecyclerHolder holder, Bundle bundle) {
        super.bindViews(holder, bundle);
        ((MoreAppsHolder) holder).swipeRefresh.setOnRefreshListener(this);

        holder.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();

        // The first load uses the non-refresh cache type; if the URLs are not known yet, it only
        // starts the publication load.
        fetchApps(false);
    }

    @Override
    protected Request<?> retryRequest(Request request) {
        return request;
    }

    @Override
    public void onRefresh() {
        // Uses the refresh cache type; the spinner stops in onRequestSuccess when a response with
        // that type arrives, or in onRequestError.
        fetchApps(true);
    }

    @Override
    protected boolean shouldRetry(VolleyResponse volleyResponse) {
        return false;
    }

    protected void fetchApps(boolean refresh) {
        if (urls == null) {
            // OR-ing keeps a refresh that arrived during the wait. For example, onRefresh followed
            // by onReadyToFetch still leaves the flag true.
            pendingRefresh |= refresh;
            pubManager.loadPublication(language, this);
            return;
        }
        Request<MoreApps> request = new RawJsonPostRequest<MoreApps>(
                MoreApps.class,
                String.valueOf(sectionUri.buildUpon().build().toString()),
                this, this) {
            // Reads the urls field when the response is parsed, so the model gets the URLs current
            // at that moment.
            @Override
            protected MoreApps createModel() throws IllegalAccessException, java.lang.InstantiationException {
                MoreApps model = super.createModel();
                model.setUrls(urls);
                return model;
            }
        };
        request.setReqId(0);
        // 1 for pull-to-refresh, 0 otherwise; onRequestSuccess checks for 1 to decide whether to
        // stop the spinner.
        request.setCacheType(refresh ? 1 : 0);

        sendRequest(request);
    }


    protected void hideFooter() {
        MoreAppsHolder h = (MoreAppsHolder) getHolder();
        // The holder is null while the views are not bound, so this and stopRefresh then do
        // nothing; the footer may also be absent from the layout.
        if (h == null) return;
        View footer = h.footer;
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);
        // The spinner is stopped on every error, whatever cache type the request used.
        stopRefresh();
    }

    protected void stopRefresh() {
        MoreAppsHolder h = (MoreAppsHolder) getHolder();
        if (h == null) return;
        h.swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse volleyResponse, Object o) {
        // Only refresh responses stop the spinner; a non-refresh response leaves it running until
        // the refresh reply or an error arrives.
        if (volleyResponse.networkResponse.request.getCacheType() == 1) {
            stopRefresh();
        }
        if (o instanceof MoreApps) {
            // The list is rebuilt before the base success handling runs.
            addApps((MoreApps) o);
        }
        super.onRequestSuccess(volleyResponse, o);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.language = BundleArgs.readPubLang(getArguments());
        this.sectionUri = Uri.parse(getArguments().getString("sectionUrl"));
        this.sectionName = getArguments().getString("sectionName");
        // Taken from the activity here, so the fragment must be attached when onCreate runs.
        pubManager = ManagersHub.getInstance(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadSection();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.loadSection();
        }
    }

    /**
     * Created by createHolder. The constructor adds the spacing decoration to the recycler view
     * and finds the footer and the swipe layout, which bindViews wires to onRefresh.
     */
    public class MoreAppsHolder extends BaseRecyclerHolder {

        public final View footer;
        public final SwipeRefreshLayout swipeRefresh;

        public MoreAppsHolder(View itemView, int recyclerViewId) {
            super(itemView, recyclerViewId);

            int space = (int) MoreAppsFragment.this.getResources().getDimension(DimenIds.item_spacing);
            RecyclerView listView = getRecyclerView();
            listView.addItemDecoration(new SpacingItemDecoration(space, 2));

            footer = itemView.findViewById(ViewIds.footer_view);
            swipeRefresh = (SwipeRefreshLayout) itemView.findViewById(ViewIds.swipe_refresh_layout);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Three columns, vertical orientation, not reversed.
            return new GridLayoutManager(getRootView().getContext(), 3, GridLayoutManager.VERTICAL, false);
        }

    }
}
