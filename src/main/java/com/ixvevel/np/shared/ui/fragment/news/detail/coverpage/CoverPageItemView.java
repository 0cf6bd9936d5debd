/*
 * Abstract base view for one page of a cover-page pager, holding the page's item, its image and
 * video lists and its analytics parameters. While attached, the view is registered with the
 * VolleyCacheManager singleton. Attaching to a window and regaining connectivity both rebind the
 * stored view holder through bindFragmentViewHolder, which subclasses extend. Visibility is
 * tracked through setUserVisibleHint, and trackIfVisible sends a video-view event only for
 * CoverVideoFragment pages.
 */
package com.ixvevel.np.shared.ui.fragment.news.detail.coverpage;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsEvents;
import com.fentatro.dorlavia.npdesignlib.view.LanguageFontTextView;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.news.detail.DetailBlock;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.fragment.news.detail.tts.TextToSpeechDataManager;
import app.volley.VolleyCacheManager;
import app.volley.VolleyRequestHelper;

import java.util.HashMap;
import java.util.List;

public abstract class CoverPageItemView extends FrameLayout implements VolleyResponse.ErrorListener,
        VolleyCacheManager.CacheListener {

    protected View.OnClickListener clickListener;
    protected String videoEventLabel;
    protected TextToSpeechDataManager ttsController;
    protected String text;
    protected int newsType;

    /**
     * Subclasses supply the layout resource for their page.
     */
    protected abstract int getLayout();

    /**
     * The base binding only attaches clickListener to the container; both callers in this class
     * pass null for savedInstanceState.
     */
    protected void bindFragmentViewHolder(CoverPageItemViewHolder holder,
                                          Bundle savedInstanceState) {
        holder.container.setOnClickListener(clickListener);
    }

    public static class CoverPageItemViewHolder {

        public FrameLayout container;
        public LanguageFontTextView titleView;

    }

    /**
     * Nothing is sent for a page the user cannot see.
     */
    protected void trackIfVisible(boolean visibleToUser) {
        if (!visibleToUser) {
            return;
        }
        sendEmbedAnalytics();
    }

    private void sendEmbedAnalytics() {
        // Only video pages with an existing holder are reported. The label is screenName, a dash
        // and the item id, for example "home-42", and the event goes under "Embeds".
        if (this instanceof CoverVideoFragment) {
            CoverVideoFragment.VideoViewHolder viewHolder =
                    (CoverVideoFragment.VideoViewHolder) getFragmentViewHolder();
            if (viewHolder != null) {
                AnalyticsEvents.trackVideoView(getActivity(), publicationLang,
                        (screenName + "-") + currentItem.getId(), "Embeds");
            }
        }
    }

    public void enqueueRequest(Request<?> item) {
        getRequestManager().submit(item);
    }

    protected PublicationsManager.PubLang publicationLang;
    private String dmpScreenPath;
    protected boolean active;

    @Override
    public void onConnectivityChanged(boolean connected) {

        // When connectivity returns, the page is rebound with its stored holder; nothing happens
        // while disconnected or when there is no holder.
        if (connected && getFragmentViewHolder() != null) {
            bindFragmentViewHolder(getFragmentViewHolder(), null);
        }

    }

    /**
     * Request errors are ignored here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }

    private DetailBlock currentItem;
    private boolean userVisibleHint;
    private List<DetailBlock> imageUrls;
    private List<DetailBlock> videoUrls;
    private boolean videosRecommendationsEnabled;
    private String fullUrl;
    protected String analyticsCategory;
    protected String analyticsUrl;
    protected String screenName;

    private CoverPageItemViewHolder fragmentViewHolder;
    private VolleyRequestHelper requestManager;

    protected CoverPageItemView() {
        super(null);
    }

    public CoverPageItemViewHolder getFragmentViewHolder() {
        return fragmentViewHolder;
    }

    public void setImageItems(List<DetailBlock> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<DetailBlock> getImageUrls() {
        return imageUrls;
    }

    public List<DetailBlock> getVideoUrls() {
        return videoUrls;
    }

    public void setVideoItems(List<DetailBlock> urls) {
        this.videoUrls = urls;
    }

    public void setEnableVideosRecommendations(boolean recommendationsEnabled) {
        this.videosRecommendationsEnabled = recommendationsEnabled;
    }

    public VolleyRequestHelper getRequestManager() {
        return requestManager;
    }

    public void setCurrentItem(DetailBlock model) {
        currentItem = model;
    }

    public DetailBlock getItem() {
        return currentItem;
    }
    /**
     * Reads the keys "acategory", "aurl", "screen" and "furl"; a missing key leaves the matching
     * field null, and the map itself must not be null.
     */
    public void setCokeParams(HashMap<String, String> cokeParams) {
        this.analyticsCategory = cokeParams.get("acategory");
        this.analyticsUrl = cokeParams.get("aurl");
        this.screenName = cokeParams.get("screen");
        this.fullUrl = cokeParams.get("furl");

    }

    @Override
    protected void onAttachedToWindow() {
        // Registration happens before binding and is undone in onDetachedFromWindow, so the
        // singleton holds this view only while it is attached.
        VolleyCacheManager.getInstance().addListener(this);
        if (fragmentViewHolder != null) {
            bindFragmentViewHolder(fragmentViewHolder, null);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        VolleyCacheManager.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }

    public void setUserVisibleHint(boolean b) {
        userVisibleHint = b;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    /**
     * Assumes the view's context is a FragmentActivity; any other context type makes the cast
     * throw.
     */
    public FragmentActivity getActivity() {
        return (FragmentActivity) getContext();
    }

    public void setVideoEventLabel(String videoEventLabel) {
        this.videoEventLabel = videoEventLabel;
    }

    public void setDmpScreenPath(String path) {
        this.dmpScreenPath = path;
    }


    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }
}
