/*
 * Shows a paged movie listing as a single-column grid. Each page is requested as a Movie model
 * that gets URLs, a show-all switch and ad positions before the response is parsed into it. Only
 * the cache adapter and the publication tracker are added above the base content. Screen analytics
 * are sent when the fragment becomes visible or resumes, guarded by the inherited isVisibleToUser
 * flag, which this class sets but never clears.
 */
package app.listing;

import app.home2.ArticleAdapter;
import app.home2.HomeListAdapter;
import app.home2.NewsListFragment;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.attribution.AnalyticsBridge;
import network.json.RawJsonPostRequest;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.movie.Movie;

import java.util.List;

public class MovieListFragment extends NewsListFragment {

    @Override
    protected ItemListAdapter<?> createAdapter() {
        HomeListAdapter adapter;
        // Rows use movieListLayout, while the page itself uses newsListLayout from getLayoutRes.
        // The ad request offset is set from pubOrder and showPubHeader before configure runs.
        adapter = new ArticleAdapter<>(ResourceIds.movieListLayout, lang, getSessionManager());
        adapter.setAdRequestOffset(pubOrder, showPubHeader);
        adapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName
                , getFeedUrl(), getWidgetUrls(), getUrls(), getMaxPages(), getPublicationPageSize(), childFragmentManager, npsSurveyPending, sectionNameEng);
        return adapter;
    }

    @Override
    protected Request<?> buildRequest(final int pageIndex, final Uri uri) {
        Uri.Builder builder = uri.buildUpon();

        // Same paging rule as the news lists: only pages above 1 add curpg, so page 2 appends
        // curpg=2.
        if (pageIndex > 1) {
            builder.appendQueryParameter("curpg", String.valueOf(pageIndex));
        }

        Class<Movie> cls = Movie.class;
        final int carouselPosition = getCarouselPositionFor(pageIndex);

        String url = String.valueOf(builder.build());
        url = AppUtils.appendCountryCode(url, getLayoutKey());

        return new RawJsonPostRequest<Movie>(cls, url, this, this) {
            @Override
            protected Movie createModel() throws IllegalAccessException, java.lang.InstantiationException {
                Movie obj = super.createModel();

                obj.setUrls(MovieListFragment.this.getUrls());
                // The show-all switch follows the non-EU check on the current activity.
                obj.setShowAll(AppUtils.isNonEuUser(MovieListFragment.this.getActivity()));

                // This test requires a positive carousel position, unlike the news listings, which
                // accept zero. A position of 0 therefore leaves the ad positions unset.
                if (carouselPosition > 0) {
                    obj.setAdPositions(carouselPosition, cityNewsPosition);
                }

                return obj;
            }
        };
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View v) {
        return new MovieViewHolder(v, ViewIds.recyclerView);
    }


    @Override
    protected int getLayoutRes() {
        return ResourceIds.newsListLayout;
    }

    @Override
    protected void renderPage(int pageIndex, List<GenericListItem> items) {

        // updateCache fires only for a non-empty page 0, and it runs before the base class
        // renders the items.
        if (items.size() > 0 && pageIndex == 0) {
            updateCache(pageIndex);
        }
        super.renderPage(pageIndex, items);
    }

    @Override
    public String getScreenName() {
        // Returns the raw argument, which may be null. There is no "Home" fallback here.
        return getArguments().getString("screenPath");
    }

    @Override
    protected void onRequestError(VolleyError error) {
        super.onRequestError(error);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse volleyResponse, Object o) {
        super.onRequestSuccess(volleyResponse, o);
    }

    private void trackScreenView() {

        // markListReady runs whenever the hint is true, even without an activity or holder and
        // even after the events were sent. The events go out at most once, because nothing in this
        // class resets isVisibleToUser.
        if (getUserVisibleHint()) {
            if (getActivity() != null && getHolder() != null) {

                if (!isVisibleToUser) {
                    isVisibleToUser = true;

                    String screenPath = getArguments().getString("screenPath");
                    String sn = sectionName;

                    if(TextUtils.isEmpty(screenPath)){
                        screenPath = "Home";
                    }

                    DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, screenPath+"/list", lang, getDisplaySectionName());
                    // The search event receives the section name, while the screen event receives
                    // the screen path plus "/list". For example, an empty path gives "Home/list".
                    DmpAnalytics.sendSearchEventAsync(getActivity(), lang, sn, true, false);
                    AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
                    if (analyticsBridge != null) {
                        analyticsBridge.trackEvent("all."+sectionNameEng+".viewed");
                    }
                }
            }

            markListReady();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Here isVisibleToUser is the parameter, which shadows the inherited field. A false hint
        // only updates the base class and leaves the tracking flag unchanged.
        if(isVisibleToUser) {
            trackScreenView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreenView();
    }

    @Override
    protected void setupAdapters(CompositeAdapter adapter) {
        // No widget adapters are added, only the cache adapter and the publication tracker ahead
        // of the base content.
        adapter.appendAdapter(getCacheAdapter());
        adapter.appendAdapter(getPubTracker());
        super.setupAdapters(adapter);
    }

    private class MovieViewHolder extends NewsListFragment.ListHolder {

        public MovieViewHolder(View itemView, int mId) {
            super(itemView, mId);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Span count 1 with orientation 1, which is RecyclerView.VERTICAL, and no reversal, so
            // the grid lays out as a single vertical column.
            return new GridLayoutManager(getRootView().getContext(), 1, 1, false);
        }

    }
}
