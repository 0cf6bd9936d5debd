/*
 * Shows a paged, single-column list of videos and plays the one that is far enough on screen each
 * time scrolling settles. The fragment builds the adapter and the paged requests, opens a detail
 * screen on tap, and sends screen analytics when it becomes visible or resumes. Its nested
 * AutoPlayScrollListener tracks which holder is playing and pauses or releases the previous one.
 * It calls back into the fragment through onProgressChanged, which preloads neighbouring items,
 * and onAction, which releases the inline YouTube player. Lifecycle and visibility callbacks pause
 * or stop that listener's holder, or post a delayed idle check so playback can start without a
 * user scroll.
 */
package app.video.detail;

import app.home2.HomeListAdapter;
import app.home2.NewsListFragment;
import app.home2.PageBinder;
import app.home2.VideoActionListener;
import app.home2.VideoListAdapter;
import app.home2.VideoListAdapter.PlayerViewHolder;
import app.home2.VideoListAdapter.YoutubeViewHolder;

import app.fragment.BundleArgs;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayer;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.common.GenericListItem;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;

import app.attribution.AnalyticsBridge;
import app.home.ObjectHandoffHolder;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.analytics3.MediaSettings;
import app.recycler.BaseFragment;
import app.recycler.BaseRecyclerFragment;
import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.ui.VideoUrlSink;
import app.videocache.ProxyCacheHelper;
import app.youtube2.YouTubePlayerManager;
import app.network4.JsonModelRequest;

import java.util.List;

public class VideoListFragment extends NewsListFragment implements ProgressListener, PageBinder, YouTubePlayer.OnFullscreenListener, VideoActionListener, VideoUrlSink {
    /**
     * Built in onCreate as sectionName + "/list", with the "screenPath" argument in front when
     * that is non-empty. For example, section "sports" under screenPath "home" gives
     * "home/sports/list". Analytics and the detail launch use it with "/list" removed.
     */
    private String listPath;
    /**
     * Inline YouTube player controller. bindPage keeps it while it is pinned and otherwise
     * replaces it with getCallbackListener(), so it stays null until a YouTube page is bound.
     */
    private YouTubePlayerManager playerController;
    private boolean pageVisible;
    private boolean playerAttached;

    /**
     * Stops and clears the YouTube player if one has been obtained, and does nothing before
     * bindPage has set playerController. It is reached from onAction, accept, bindPage and
     * onPause.
     */
    private void releasePlayer() {
        if (playerController != null) {
            playerController.stopAndClear();
            playerAttached = false;
        }
    }

    /**
     * The item's headline string is passed through the proxy cache before preloading, and items
     * where it is empty are skipped. The current auto-play setting is passed along with it.
     */
    private void preloadVideo(VideoListItem videoListItem) {
        String url = videoListItem.getHeadline();
        if (!TextUtils.isEmpty(url)) {
            url = ProxyCacheHelper.getProxy(getActivity()).getProxyUrl(url);
            player.Ad.preload(url
                    , MediaSettings.from(getActivity()).isVideoAutoPlayAllowed());
        }
    }

    /**
     * Sends events only when the fragment is attached, marked visible and has its view holder, so
     * onResume and setUserVisibleHint can both call it without reporting hidden pages.
     */
    private void trackScreenView() {
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null) {
            DmpAnalytics.sendScreenEventWithExtra(getActivity(), ScreenTemplate.LISTING, listPath, lang, getDisplaySectionName());

            if (!TextUtils.isEmpty(listPath)) {
                // replaceAll takes a regex and removes every "/list" occurrence, so
                // "home/sports/list" becomes "home/sports".
                final String pathName = listPath.replaceAll("/list", "");
                DmpAnalytics.sendSearchEventAsync(getActivity(), lang, pathName, true, false);
            }

            AnalyticsBridge analyticsBridge = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
            if (analyticsBridge != null) {
                analyticsBridge.trackEvent("all." + sectionNameEng + ".viewed");
            }
        }
    }

    /**
     * Called by AutoPlayScrollListener with the layout position that just started playing. It
     * preloads the items right after and right before it, skipping anything that is not a
     * VideoListItem or that has a YouTube id. For position 5 it looks at 6 and 4.
     */
    @Override
    public void onProgressChanged(int position) {
        //load those 2 video urls
        int nextIndex = position + 1;
        int prevIndex = position - 1;
        if (getRecyclerAdapter() != null) {
            // The next index must be below the adapter's item count, so the last row preloads only
            // its predecessor.
            if (nextIndex < getRecyclerAdapter().getItemCount()) {
                Object object = getRecyclerAdapter().getItemAt(nextIndex);
                if (object != null && (object instanceof VideoListItem)) {
                    VideoListItem item = (VideoListItem) object;
                    if (!item.hasYoutubeId()) {
                        preloadVideo(item);
                    }
                }
            }
            // The previous item is preloaded only when its index is above zero.
            if (prevIndex > 0) {
                Object object = getRecyclerAdapter().getItemAt(prevIndex);
                if (object != null && (object instanceof VideoListItem)) {
                    VideoListItem item = (VideoListItem) object;
                    if (!item.hasYoutubeId()) {
                        preloadVideo(item);
                    }
                }
            }
        }

    }

    /**
     * The scroll listener calls this when focus leaves an inline YouTube holder or when auto-play
     * is toggled, so the shared player is released.
     */
    @Override
    public void onAction() {
        releasePlayer();
    }

    /**
     * Stops the player only when the given id matches the video it is showing and the fragment is
     * not paused. Other ids and empty ids are ignored.
     */
    @Override
    public void accept(String videoId) {
        if (!TextUtils.isEmpty(videoId) && !getPaused() && playerController != null) {
            if (videoId.equals(playerController.getVideoId())) {
                playerController.stopAndClear();
                this.playerAttached = false;
            }
        }
    }

    @Override
    protected ItemListAdapter<?> createAdapter() {
        // The fragment itself is passed to the adapter three times as its callbacks, along with
        // the list path and language used for analytics.
        HomeListAdapter itemListAdapter = new VideoListAdapter<>(ResourceIds.video_list_item, listPath, lang, this, getSessionManager(), this, this);
        itemListAdapter.configure(getActivity(), getPaginator(), getAdCode(), sectionName, getFeedUrl(), null, getUrls(), -1, -1, this.childFragmentManager, npsSurveyPending, this.sectionNameEng);
        itemListAdapter.setAdRequestOffset(pubOrder, showPubHeader);
        return itemListAdapter;
    }

    /**
     * Page 1 uses the URI unchanged, and later pages add a curpg query parameter, so page 3
     * appends curpg=3.
     */
    @Override
    protected Request<?> buildRequest(int page, Uri uri) {
        Uri.Builder builder = uri.buildUpon();
        if (page > 1) {
            builder.appendQueryParameter("curpg", String.valueOf(page));
        }
        return new JsonModelRequest<VideoGallery>(VideoGallery.class, builder.build().toString(), this, this) {
            @Override
            protected VideoGallery createModel() throws IllegalAccessException, java.lang.InstantiationException {
                // Each parsed gallery gets the fragment's URL set and an include-restricted flag
                // that follows whether ads are enabled for the activity.
                VideoGallery gallery = super.createModel();
                gallery.setUrls(VideoListFragment.this.getUrls());
                gallery.setIncludeRestricted(AppUtils.isAdsEnabled(VideoListFragment.this.getActivity()));
                return gallery;
            }
        };
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder, View view, RecyclerView recyclerView) {
        VideoListItem item = (VideoListItem) getRecyclerAdapter().getItemAt(position);
        // A null entry at the tapped position ends the click with no navigation.
        if (item == null) {
            return;
        }
        PublicationsManager.PubLang itemLang = null;
        if (!TextUtils.isEmpty(item.getPublicationId()) && !TextUtils.isEmpty(item.getCaption())) {
            try {
                // pubId must parse as an int. If parsing fails, the exception is caught and
                // itemLang stays null for PubLang.merge.
                itemLang = PublicationsManager.PubLang.create(Integer.parseInt(item.getPublicationId()),
                        item.getPublicationId() + ":" + item.getCaption() + ":" + item.getSlug());
                itemLang.setLabel(item.getSlug());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The item is handed over through ObjectHandoffHolder rather than in the bundle. The
        // returned int is given to the detail activity as its detail type.
        int detailType = ObjectHandoffHolder.store(item);
        // Starts from a copy of the fragment's own arguments so its values carry over, then marks
        // the detail as a single page that plays on open.
        Bundle bundle = new Bundle(getArguments());
        bundle.putBoolean("arg_key_is_first_page_in_detail", true);
        bundle.putBoolean("arg_key_is_last_page_in_detail", true);
        bundle.putBoolean("arg_key_have_pages_in_detail", true);
        bundle.putBoolean("play_video_on_click", true);
        bundle.putString("category_name", sectionName);
        bundle.putString("video_source", "VideoList");
        // The tapped item's publication language is merged with the list's language. When parsing
        // failed above, itemLang is null.
        Bundle args = BundleArgs.withSectionAd(BundleArgs.withPubLang(bundle, PublicationsManager.PubLang.merge(lang, itemLang)), adTarget);
        args.putString("video_event_label", "listing");
        // Uses the same "/list" stripping as trackScreenView. A null or empty listPath is passed
        // on as is.
        args.putString("screenPath", !TextUtils.isEmpty(listPath) ? listPath.replaceAll("/list", "") : listPath);
        if (getActivity() != null) {
            FragmentContentActivity.start(getActivity(), args, "list_live_tv", detailType);
        }
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View view) {
        // Passes the fragment as both ProgressListener and VideoActionListener, which routes the
        // auto-play listener's callbacks back to onProgressChanged and onAction.
        return new VideoViewHolder(view, ViewIds.recycler_view, lang, this, this);
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder baseHolder, Bundle bundle) {
        super.bindViews(baseHolder, bundle);
    }


    /**
     * Takes a fresh controller from getCallbackListener unless the current one is pinned, releases
     * whatever was playing, then shows videoId inside viewGroup. If no controller is available,
     * nothing is shown.
     */
    @Override
    public void bindPage(ViewGroup viewGroup, String videoId, int position, ObjectHandoffHolder objectHandoffHolder) {
        if (playerController == null || !playerController.isPinned()) {
            playerController = getCallbackListener();
        }
        if (playerController != null) {
            releasePlayer(); //stop current player first and then load the new one
            playerController.showVideo(viewGroup, videoId);
            playerAttached = true;
        }
    }

    /**
     * After the base class renders a page, preloads at most its first two entries. Only the type
     * is checked here, and a shorter list preloads fewer.
     */
    @Override
    protected void renderPage(int page, List<GenericListItem> list) {
        super.renderPage(page, list);
        //load first 2 video urls
        if (list != null) {
            for (int j = 0; j < 2 && j < list.size(); j++) {
                Object object = list.get(j);
                if (object != null && (object instanceof VideoListItem)) {
                    preloadVideo((VideoListItem) object);
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.fragment_video_list;
    }

    @Override
    public String getScreenName() {
        // Reads the same "screenPath" argument that onCreate uses to build listPath.
        return getArguments().getString("screenPath");
    }

    @Override
    public boolean isNavigationLocked() {
        return super.isNavigationLocked();
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    /**
     * The scroll listener exists only when auto-play was allowed at the time the holder was
     * created, so every caller checks scrollHelper for null.
     */
    private class VideoViewHolder extends NewsListFragment.ListHolder {
        final AutoPlayScrollListener scrollHelper;

        public VideoViewHolder(View view, int i, PublicationsManager.PubLang pubLang, ProgressListener progressListener, VideoActionListener videoActionListener) {
            super(view, i);
            if (MediaSettings.from(getActivity()).isVideoAutoPlayAllowed()) {
                scrollHelper = new AutoPlayScrollListener(pubLang, progressListener, videoActionListener);
                getRecyclerView().addOnScrollListener(this.scrollHelper);
            } else {
                this.scrollHelper = null;
            }
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // Span count 1 with orientation 1 (RecyclerView.VERTICAL), not reversed, gives a
            // single vertical column.
            return new GridLayoutManager(getRootView().getContext(), 1, 1, false);
        }
    }

    @Override
    protected void setupAdapters(CompositeAdapter compositeAdapter) {
        super.setupAdapters(compositeAdapter);
    }

    @Override
    public void onFullscreen(boolean pageVisible) {
        this.pageVisible = pageVisible;
    }

    @Override
    public VideoViewHolder getHolder() {
        return (VideoViewHolder) super.getHolder();
    }

    /**
     * Picks which visible holder plays once scrolling is idle. currentHolder is the holder now
     * playing, either a PlayerViewHolder or a YoutubeViewHolder. Moving to another holder first
     * pauses a native player or asks the fragment to release the YouTube player, then starts the
     * new one.
     */
    static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        private PublicationsManager.PubLang pubLang;
        private ProgressListener itemListener;
        /**
         * Set only through setAutoPlay, which the fragment calls from setUserVisibleHint. It
         * starts false, and while it is false the auto-play prompt is not shown.
         */
        private boolean autoPlayEnabled;
        private Object currentHolder;
        private VideoActionListener stopCallback;

        public AutoPlayScrollListener(PublicationsManager.PubLang pubLang, ProgressListener progressListener, VideoActionListener stopListener) {
            this.pubLang = pubLang;
            itemListener = progressListener;
            stopCallback = stopListener;
        }

        /**
         * Walks the children from childIndex and acts only on the first one that is not mostly
         * scrolled off the top. If that child's bottom overflows the list too far, or it is not a
         * video holder, nothing happens.
         */
        private void checkVisibleItems(RecyclerView recyclerView, int childIndex) {
            if (childIndex < recyclerView.getChildCount()) {
                View view = recyclerView.getChildAt(childIndex);
                if (view == null) {
                    return;
                }
                // True when more than a quarter of the view is above the top edge. Height 400 with
                // top -150 gives 300 > 250, so the next child is tried; top -50 gives 300 > 350,
                // which is false.
                if (((view.getHeight() * 3) / 4) > view.getHeight() + view.getTop()) {
                    checkVisibleItems(recyclerView, childIndex + 1);
                    return;
                }
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                // Plays when the bottom overflows the list by less than three quarters of the
                // view's height. With list height 1000 and view height 400, top 800 gives 1200 <
                // 1300, so it plays; top 950 gives 1350, so it does not.
                if (view.getTop() + view.getHeight() < recyclerView.getHeight() + ((view.getHeight() * 3) / 4)) {

                    if (holder instanceof PlayerViewHolder) {
                        PlayerViewHolder playerHolder = (PlayerViewHolder) holder;
                        // A second check on the holder that is already current does nothing, so
                        // repeated idle events do not restart playback.
                        if (currentHolder != playerHolder) {
                            if (currentHolder != null) {
                                if (currentHolder instanceof PlayerViewHolder) {
                                    //stop existing playback
                                    ((PlayerViewHolder) currentHolder).pause();
                                } else if (currentHolder instanceof YoutubeViewHolder) {
                                    //This is inline youtube view. Ask the listener to stop
                                    notifyStop();
                                }
                            }
                            currentHolder = playerHolder;    //shift focus
                            playerHolder.startPlayback();   //start new playback
                            if (itemListener != null) {
                                //update list so that the previous and next items can be pre-loaded
                                itemListener.onProgressChanged(holder.getLayoutPosition());
                            }
                            // The prompt appears on every change of focus while auto-play is on.
                            // The cast needs the RecyclerView's context to be a FragmentActivity.
                            if (autoPlayEnabled) {
                                //show the auto-play prompt
                                AppUtils.showVideoAutoPlayPrompt((FragmentActivity) recyclerView.getContext(), pubLang);
                            }

                        }
                    } else if (holder instanceof YoutubeViewHolder) {
                        YoutubeViewHolder playerHolder = (YoutubeViewHolder) holder;
                        // Same hand-over as for native players, except that the new holder shows
                        // its YouTube video.
                        if (currentHolder != playerHolder) {
                            //there is an existing holder
                            if (currentHolder != null) {
                                if (currentHolder instanceof PlayerViewHolder) {
                                    //stop existing playback
                                    ((PlayerViewHolder) currentHolder).pause();
                                } else if (currentHolder instanceof YoutubeViewHolder) {
                                    //This is inline youtube view. Ask the listener to stop
                                    notifyStop();
                                }
                            }
                            currentHolder = playerHolder;
                            playerHolder.showYoutubeVideo();  //start new playback
                            if (itemListener != null) {
                                //update list so that the previous and next items can be pre-loaded
                                itemListener.onProgressChanged(holder.getLayoutPosition());
                            }
                            if (autoPlayEnabled) {
                                //show the auto-play prompt
                                AppUtils.showVideoAutoPlayPrompt((FragmentActivity) recyclerView.getContext(), pubLang);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Forwards to the fragment's onAction, which releases the YouTube player. It does nothing
         * when no callback was given.
         */
        private void notifyStop() {
            if (stopCallback != null) {
                stopCallback.onAction();
            }
        }

        /**
         * Called with the fragment's visibility. A native player is paused when hidden and
         * restarted with onPlay when shown, while a YouTube holder is released in both cases.
         */
        public void setAutoPlay(boolean autoPlayEnabled) {
            this.autoPlayEnabled = autoPlayEnabled;
            if (currentHolder != null && currentHolder instanceof PlayerViewHolder) {
                if (!autoPlayEnabled) {
                    ((PlayerViewHolder) currentHolder).pause();
                } else {
                    ((PlayerViewHolder) currentHolder).startPlayback();
                    ((PlayerViewHolder) currentHolder).onPlay();
                }
            } else if (currentHolder != null && currentHolder instanceof YoutubeViewHolder) {
                notifyStop();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        /**
         * State 0 is RecyclerView.SCROLL_STATE_IDLE. The check runs only then, and only while
         * auto-play is still allowed in the settings. The fragment also calls this directly with 0
         * to run a check without any scrolling.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //playback on scroll stop
            if (newState == 0 && MediaSettings.from(recyclerView.getContext()).isVideoAutoPlayAllowed()) {
                checkVisibleItems(recyclerView, 0);
            }
        }
    }

    @Override
    public boolean isPrefetchEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        listPath = sectionName + "/list";
        if(!TextUtils.isEmpty(getArguments().getString("screenPath"))){
            listPath=getArguments().getString("screenPath")+"/"+listPath;
        }
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setFeedSize(4);
    }

    @Override
    protected void onRequestError(VolleyError volleyError) {
        super.onRequestError(volleyError);
    }

    @Override
    protected void onRequestSuccess(VolleyResponse response, Object result) {
        super.onRequestSuccess(response, result);
        BaseFragment.BaseHolder holder = getHolder();
        if (holder != null) {
            // After a page loads, waits one second and runs an idle check so the first visible
            // video starts without a scroll. The runnable reads the holder again because the view
            // may be gone by then, and it acts only while the fragment is visible.
            holder.getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VideoViewHolder videoViewHolder = VideoListFragment.this.getHolder();
                    if (videoViewHolder != null && videoViewHolder.scrollHelper != null && VideoListFragment.this.getUserVisibleHint()) {
                        videoViewHolder.scrollHelper.onScrollStateChanged(videoViewHolder.getRecyclerView(), 0);
                    }
                }
            }, 1000);
        }
    }

    /**
     * A native player is only paused and stays currentHolder. A YouTube player is released,
     * because its controller is shared through playerController.
     */
    @Override
    public void onPause() {
        VideoViewHolder holder = getHolder();
        if (holder.scrollHelper != null && holder.scrollHelper.currentHolder != null && (holder.scrollHelper.currentHolder instanceof PlayerViewHolder)) {
            ((PlayerViewHolder) holder.scrollHelper.currentHolder).pause();
        }
        //release players
        if (holder.scrollHelper != null && holder.scrollHelper.currentHolder != null && (holder.scrollHelper.currentHolder instanceof YoutubeViewHolder)) {
            releasePlayer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenView();
        // Half a second after resuming, runs the idle check again. If the same native holder is
        // still currentHolder, the check leaves it as it is.
        getHolder().getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (VideoListFragment.this.getHolder() != null && VideoListFragment.this.getHolder().scrollHelper != null && VideoListFragment.this.getUserVisibleHint()) {
                    VideoListFragment.this.getHolder().scrollHelper.onScrollStateChanged(VideoListFragment.this.getHolder().getRecyclerView(), 0);
                }
            }
        }, 500);
    }

    @Override
    public void onStop() {
        // Stops the native player fully and clears currentHolder, so the next idle check treats
        // the same holder as new and starts it again.
        VideoViewHolder holder = getHolder();
        if (holder.scrollHelper != null && holder.scrollHelper.currentHolder != null && (holder.scrollHelper.currentHolder instanceof PlayerViewHolder)) {
            ((PlayerViewHolder) holder.scrollHelper.currentHolder).stopPlayback();
            holder.scrollHelper.currentHolder = null;
        }
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getHolder() != null && getHolder().scrollHelper != null) {
            getHolder().scrollHelper.setAutoPlay(isVisibleToUser);
        }
        if (isVisibleToUser) {
            trackScreenView();
            BaseFragment.BaseHolder holder = getHolder();
            if (holder != null) {
                holder.getRootView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VideoViewHolder videoViewHolder = VideoListFragment.this.getHolder();
                        if (videoViewHolder != null && videoViewHolder.scrollHelper != null && VideoListFragment.this.getUserVisibleHint()) {
                            videoViewHolder.scrollHelper.onScrollStateChanged(videoViewHolder.getRecyclerView(), 0);
                        }
                    }
                }, 1000);
            }
        }
    }
}
