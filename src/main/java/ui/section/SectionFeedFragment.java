/*
 * Shows an election widget for one section, fetched from the section URL in the fragment
 * arguments. loadFeed runs when the fragment is ready to fetch, when a section loads and on swipe
 * refresh; without a master feed it first asks for the publication, and onPublicationReady stores
 * the feed and loads it with this fragment as listener. With a feed, an ElectionWidgetModel
 * request is sent, and onRequestSuccess turns the model into an optional language header followed
 * by an election state list. A screen view is sent at most once per visible period.
 */
package ui.section;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics3.MasterFeedCacheEntry;
import app.analytics3.TranslationsCache;
import app.election2.ElectionStateAdapter;
import app.feed.DmpAnalytics;
import app.fragment.BaseAdFragment2;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.election.ElectionWidgetModel;
import com.ixvevel.np.data.model.master.MASTERFEED;
import com.ixvevel.np.data.model.sections.ALLSECTION;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.SectionsManager;

import network.json.RawJsonPostRequest;

public class SectionFeedFragment extends BaseAdFragment2 implements PublicationsManager.PublicationListener,
        SwipeRefreshLayout.OnRefreshListener, SectionsManager.SectionsListener {


    private String sectionName;
    private String sectionNameEng;
    private String sectionId;
    private String sectionAdCode;
    private ElectionWidgetModel electionWidget;
    private Uri sectionUri;
    private ManagersHub publicationsManager;
    private MASTERFEED masterFeed;
    /**
     * True once a screen view has been sent for the current visible period.
     */
    private boolean screenTracked;

    private void addElectionWidgets() {

        // A new composite is built on each call, holding the header first and the state list after
        // it.
        CompositeAdapter compositeAdapter = new CompositeAdapter();
        
        // The header row is added only when the widget carries a header; LanguageHeaderAdapter
        // also shows no row if the title text is empty.
        if(electionWidget.getHeader() != null){
            LanguageHeaderAdapter headerAdapter = new LanguageHeaderAdapter(pubLang);
            headerAdapter.setHeaderText(electionWidget.getHeader().getTitleText());
            compositeAdapter.appendAdapter(headerAdapter);
        }

        ElectionStateAdapter electionAdapter = new ElectionStateAdapter(ResourceIds.item_election_state, pubLang);
        electionAdapter.setWidgetModel(electionWidget);
        compositeAdapter.appendAdapter(electionAdapter);
        attachAdapter(compositeAdapter);
        // The election rows are in place, so the progress view is hidden.
        setProgressVisible(false);
        
    }

    private String buildScreenPath() {
        String pathCur = getArguments().getString("screenPath");
        // Prefers the English section name. Example: no screenPath and sectionNameEng "Election"
        // gives "Home/Election"; screenPath "Home/City" with only sectionName "X" gives
        // "Home/City/X".
        String sectionNameToSend = !TextUtils.isEmpty(sectionNameEng) ? sectionNameEng : sectionName;

        if (TextUtils.isEmpty(pathCur))
            pathCur = "Home";
        pathCur=pathCur +"/"+sectionNameToSend;
        return pathCur;
    }

    private void hideRefreshing() {
        // Views may already be gone when a late callback arrives, so this returns quietly.
        if (getActivity() == null || getHolder() == null) return;

        SwipeRefreshLayout swipeLayout = getHolder().refreshLayout;
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onPublicationReady(PublicationsManager.PubLang language, MasterFeedCacheEntry entry, TranslationsCache translations) {
        // Storing the feed lets later loadFeed calls skip the publication lookup.
        masterFeed = entry.getFeed();
        if (getActivity() != null) {
            publicationsManager.loadMasterFeed(entry.getFeed(), this);
        }
    }

    @Override
    protected void onReadyToFetch() {
        super.onReadyToFetch();
        loadFeed(false);
    }

    @Override
    public void onSectionError(VolleyError error) {

    }

    @Override
    public void onConfigLoaded(String postage, TranslationsCache translationsCache) {

    }


    private void trackScreenView() {
        if (getActivity() == null) {
            return;
        }

        // Only a visible fragment with views sends the event.
        if (!getUserVisibleHint() || getHolder() == null) {
            return;
        }

        // The flag keeps onResume and setUserVisibleHint from both sending an event for the same
        // visible period.
        if(!screenTracked) {
            screenTracked = true;
            String screenPath = buildScreenPath();
            DmpAnalytics.sendScreenEvent(getActivity(), ScreenTemplate.OTHERS, screenPath, pubLang);
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, View clickedView, RecyclerView parent) {

    }

    @Override
    public void onSectionLoaded(ALLSECTION item) {
        loadFeed(false);
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View rootView) {
        return new SectionFeedHolder(rootView, ViewIds.recycler_view);
    }

    @Override
    public SectionFeedHolder getHolder() {
        return (SectionFeedHolder) super.getHolder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sectionName = getArguments().getString("sectionName");
            sectionNameEng = getArguments().getString("sectionNameEng");
            sectionId = getArguments().getString("sectionID");
            sectionAdCode = getArguments().getString("sectionAdCde");
            sectionName = getArguments().getString("sectionName");
            sectionUri = Uri.parse(getArguments().getString("sectionUrl"));
        }
        publicationsManager = ManagersHub.getInstance(getActivity());

    }

    @Override
    public void onRefresh() {
        loadFeed(true);
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_section_feed;
    }

    @Override
    public void onFeedAvailable(String publication, MasterFeedCacheEntry cacheEntry) {

    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
    }

    @Override
    public void onStop() {

        super.onStop();
        // Stopping resets the flag so the screen is tracked again on the next resume.
        screenTracked = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            trackScreenView();
        } else {
            // Hiding resets the flag so the next time the fragment is shown it is tracked again.
            screenTracked = false;
        }
    }

    @Override
    protected void bindViews(AdViewHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        ((SectionFeedHolder)holder).refreshLayout.setOnRefreshListener(this);
        // The progress view shows until the adapter has rows.
        setProgressVisible(getRecyclerAdapter() == null || getRecyclerAdapter().getItemCount() == 0);
    }

    @Override
    protected void onRequestError(VolleyError error) {
        // On failure the refresh spinner and progress view are hidden before the base loading view
        // is shown.
        super.onRequestError(error);
        hideRefreshing();
        setProgressVisible(false);
        showLoadingView();
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object model) {
        super.onRequestSuccess(response, model);

        // Cache type 1 marks a refresh request, so its spinner stops on the first response; a
        // normal load waits for the final, non-intermediate response.
        if(response.networkResponse.request.getCacheType() == 1 || !response.isIntermediate())
            hideRefreshing();

        // Models of other types leave the list unchanged.
        if(model instanceof ElectionWidgetModel){
            electionWidget = (ElectionWidgetModel) model;
            addElectionWidgets();
        }
    }

    protected void loadFeed(boolean refresh) {
        // Without a master feed no request is sent; the publication is loaded first with this
        // fragment as listener.
        if (masterFeed == null) {
            publicationsManager.loadPublication(pubLang, this);
            return;
        }

            // Nothing is fetched when no section URL was read from the arguments.
            if (sectionUri != null) {
                RawJsonPostRequest<ElectionWidgetModel> request = new RawJsonPostRequest<>(ElectionWidgetModel.class, sectionUri.buildUpon().build().toString(), this, this);
                // Refreshes use cache type 1 and normal loads 0; onRequestSuccess reads this value
                // back.
                request.setCacheType(refresh ? 1 : 0);
                sendRequest(request);
            }
            
    }

    private void setProgressVisible(boolean v) {
        if (getActivity() == null || getHolder() == null)
            return;
        
        // The emptyView field holds the progress view, so this toggles the loading indicator.
        getHolder().emptyView.setVisibility(v ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPublicationError(String tag, VolleyError error) {
        // The loading view appears only when the base class judges the error worth showing.
        if (shouldShowErrorView(error))
            showLoadingView();
    }


    public class SectionFeedHolder extends AdViewHolder {
        public final SwipeRefreshLayout refreshLayout;
        public final View emptyView;

        public SectionFeedHolder(View root, int recyclerViewId) {
            super(root, recyclerViewId);
            emptyView = root.findViewById(ViewIds.progress_view);
            refreshLayout = root.findViewById(ViewIds.swipe_refresh);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Rows stack vertically in normal order.
            return new LinearLayoutManager(getRootView().getContext(), RecyclerView.VERTICAL, false);
        }

    }

    @Override
    public void resetState() {

        // Detaches the refresh listener, the adapter and the old view pool before the base reset,
        // so no stale views or callbacks remain on the recycler.
        SectionFeedHolder holder = getHolder();
        if(holder.refreshLayout != null) {
            holder.refreshLayout.setOnRefreshListener(null);
        }

        holder.getRecyclerView().setAdapter(null);
        // A fresh pool drops holders recycled from the detached adapters.
        holder.getRecyclerView().setRecycledViewPool(new RecyclerView.RecycledViewPool());
        super.resetState();
    }
}
