/*
 * Plays one selected item, either a VideoListItem or a ChannelModel, in a player area above a
 * recycler list, and reports analytics for each playback step. playModel is the entry point: it
 * shows the player area, removes any earlier child player, then adds an InlineVideoFragment into
 * the fragment container or hands a YouTube id to the YouTubePlayerManager that the hosting
 * activity provides. Callbacks from both players come back into this same instance and update
 * playerVisible and the play state shown by videoAdapterGroup. The fields currentModel,
 * selectedModel, childFragment, youtubeActive, youtubeManager and perpetualState are shared by all
 * of these paths. Pause, stop and a hidden visibility hint pause or release the players, and a
 * visible hint re-registers listeners and may replay the remembered YouTube item.
 */
package app.video.detail;

import app.home2.NewsListFragment;
import app.recyclerview.RecyclerViewHelper;

import app.ads2.AdTarget;

import app.fragment.BundleArgs;
import app.fragment.FragmentFactory;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.feed.PlaybackListener;
import app.feed.TimeSpentTracker;

import analytics.AnalyticsEvents;


import app.attribution.AnalyticsBridge;

import app.logging2.RemoteLogger;

import app.youtube.YoutubePlayerLog;
import app.youtube.YoutubePlayerProvider;

import app.youtube2.YouTubePlayerManager;

import app.listing2.SectionAdapter;
import app.listing2.SelectableAdapter;

import app.recycler2.CompositeAdapter;
import app.recycler2.ItemListAdapter;

import app.viewpool.HeaderSectionAdapter;

import app.recycler.BaseRecyclerFragment;

import app.videocache.ProxyCacheHelper;
import player.Ad;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.ixvevel.np.android.volley.ImageUrl;
import com.ixvevel.np.android.volley.Request;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.core.widget.NPNetworkImageView;
import com.ixvevel.np.data.model.IJsonModel;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.livetv.ChannelModel;
import com.ixvevel.np.data.model.livetv.VIDEOQUALITY;
import com.ixvevel.np.data.model.sections.SECTION;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager.PubLang;
import com.ixvevel.np.shared.manager.VideoAdPrefetchManager;
import com.ixvevel.np.shared.manager.WhatsAppShareManager;
import com.ixvevel.np.shared.ui.activity.FragmentContentActivity;
import com.ixvevel.np.shared.ui.fragment.news.SectionInfo;
import com.ixvevel.np.shared.utils.FeedItemInfo;
import com.ixvevel.np.shared.utils.ShareUtils;

import java.util.List;

/**
 * Implements the inline player, YouTube player, quality dialog and recovery listener interfaces,
 * so each player reports back to this one fragment and every callback below can read and change
 * the same shared playback fields.
 */
public abstract class VideoDetailFragment extends NewsListFragment implements PlaybackListener, View.OnClickListener, VideoQualityDialog.Callback, YouTubePlayer.OnFullscreenListener, InlineVideoFragment.HostCallback, YouTubePlayer.PlayerStateChangeListener, YouTubePlayerManager.RecoveryListener, YouTubePlayer.PlaybackEventListener {

    /**
     * When true, playModel does not start playback or record currentModel; the play methods only
     * wire the replay layout so a tap starts playback. It is read from "video_perpetual_state",
     * cleared by a replay tap, and cleared for good by playModel whenever restoreIndex is 0 or
     * more.
     */
    protected boolean perpetualState;

    /**
     * Static, so one value is shared by every instance: removeChildFragment sets it when it drops
     * an inline player, and each onCreate resets it to false.
     */
    public static boolean inlineReturn;

    /**
     * Holds videoAdapterGroup and is inserted at index 0 of the parent adapter in setupAdapters,
     * so its rows come before the rows the superclass adds.
     */
    private CompositeAdapter compositeAdapter = new CompositeAdapter();
    /**
     * Taken from the hosting activity in setupPlayer and set to null by releaseYoutubePlayer and
     * onStop, so every use checks it for null first.
     */
    private YouTubePlayerManager youtubeManager;
    /**
     * The last item given to playModel, set even in perpetual mode; the share, retry, replay and
     * quality callbacks act on it.
     */
    protected IJsonModel selectedModel = null;

    /**
     * Read from the "selected_section_id" argument; openSectionDetail ignores taps on this section
     * and createVideoAdapter marks it as selected.
     */
    private String selectedSectionId;
    /**
     * Backs getSectionId and setSectionId, and becomes part of every screen path and analytics
     * action built below.
     */
    private String sectionIdForAnalytics;
    /**
     * Added to the screen path as "Pos=<value>" only when buildScreenPath is called with true,
     * which is the screen-view event.
     */
    private String newsItemPosition;
    /**
     * Filled from "video_event_label", falling back to "video_listing", in onCreate; it is passed
     * to every video analytics call and into the player arguments.
     */
    private String eventLabel = "";
    /**
     * Title of the last YouTube video started; trackReplayEvent and the non-inline branch of
     * trackPauseEvent use it because no inline fragment holds that title.
     */
    private String currentTitle = "";

    /**
     * True while player callbacks report playback, false on pause, stop, ad, error or end;
     * togglePlayPause reads it to choose between pausing and resuming.
     */
    private boolean playerVisible;
    /**
     * Guard for trackOrientationView so that only one orientation view event is sent per started
     * video; each method that starts a video resets it to false.
     */
    private boolean viewTracked;

    protected boolean autoLoadDisabled = false;

    private String sectionListUrl;
    /**
     * True from playYoutubeVideo until releaseYoutubePlayer; it gates every pause, play and
     * release call on youtubeManager, and false means the inline player path owns playback.
     */
    private boolean youtubeActive;
    private final float collapsedRatio = 0.6f;
    private final float expandedRatio = 1.0f;
    protected SelectableAdapter selectableAdapter = null;
    private boolean videoCompleted;
    /**
     * The child player fragment currently attached, or the first child found after a state
     * restore; it is null once removeChildFragment runs.
     */
    protected Fragment childFragment;
    /**
     * The item that is actually playing. playModel returns early when the same instance is passed
     * again, so resetPlayerIfNeeded sets it to null to force a replay, and a failed start sets it
     * to null so the item can be retried.
     */
    IJsonModel currentModel;
    /**
     * Created in onCreate with the "video_source" argument.
     */
    protected TimeSpentTracker timeTracker;
    /**
     * Stays -1 until setQualityPosition receives a numeric value other than "-1".
     */
    private int qualityPosition = -1;
    /**
     * Read by the runnable from createPlaybackRunnable at the moment it runs, not when the
     * runnable is created.
     */
    protected int pendingScroll;
    private String categoryName = "";
    /**
     * When true, the next trackOrientationView call sends nothing; that call always clears it
     * again, so it suppresses a single event.
     */
    protected boolean skipTrack;
    private boolean controlsHidden;
    protected boolean autoPlayEnabled;
    /**
     * The item the replay layout plays when tapped. Its presence makes getScreenTemplate return
     * VIDEO_SHOW instead of LISTING, and getCurrentModel returns it.
     */
    protected IJsonModel showItem;
    private boolean hiddenFlag;
    private boolean hasSavedItem;
    private IJsonModel savedItem;
    private boolean firstPageInDetail;

    /**
     * Created in onCreate; playback code sets its title, status label and play state on it.
     */
    public AdapterGroup videoAdapterGroup;

    /**
     * Integer.MIN_VALUE means no restore index; any value of 0 or more makes playModel switch
     * perpetual mode off.
     */
    protected int restoreIndex = Integer.MIN_VALUE;
    /**
     * Opened through openChannel when the replay layout is tapped and showItem is null.
     */
    protected String pendingUrl;
    /**
     * Run once by onPrepare and then cleared, so a runnable set again before the next prepare
     * replaces the earlier one.
     */
    protected Runnable pendingRunnable;
    /** The list position of the item that plays. */
    protected int currentPosition;
    protected boolean isFullscreen;
    protected int firstAdPosition;
    protected int adInterval;
    /**
     * Remembers the first YouTube item played; it is set only while null. resetPlayerIfNeeded
     * replays that item when the fragment becomes visible again, and removeChildFragment clears it
     * when it releases an active YouTube player.
     */
    private PlayerState2 playerState = null;
    /**
     * Added to the analytics action in trackVideoView as "-<suffix>" unless categoryName already
     * contains it.
     */
    protected String screenSuffix = "";
    private boolean autoPlayAllowed = true;

    /**
     * Only records the flag; the players are neither paused nor resumed here.
     */
    @Override
    public void onHiddenChanged(final boolean hidden) {
        hiddenFlag = hidden;
    }

    @Override
    protected BaseRecyclerFragment.BaseRecyclerHolder createHolder(View itemView) {
        // Passes this fragment as the click listener, so the close and secondary buttons reach
        // onClick below.
        return new ViewHolder(itemView, ViewIds.g9, this);
    }

    @Override
    protected boolean shouldAddHeader() {
        return false;
    }


    /**
     * Subclasses can return true to make onStop reset the ad prefetch initialization.
     */
    protected boolean shouldStopCastOnStop() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pauses both players before releasing the YouTube player, so the inline player is paused even
     * when no YouTube player is active.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseChildPlayer();
        releaseYoutubePlayer();
        if (youtubeManager != null) {
            youtubeManager.removeFullscreenListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the screen view if the fragment is visible, then reapplies the player layout for
        // the current orientation, because the orientation may have changed while paused.
        startVideoIfVisible();
        if (getActivity() != null) {
            updateLayoutForOrientation(getActivity().getResources().getConfiguration().orientation);
        }
    }

    @Override
    protected ItemListAdapter<?> createAdapter() {
        // Returns no adapter; the rows come from the adapters added in setupAdapters.
        return null;
    }

    /**
     * Subclasses can return true to make isNavigationLocked always return true.
     */
    protected boolean isCustomPlayback() {
        return false;
    }

    /**
     * Looks up each player view once. Only the close and secondary buttons get the click listener,
     * and the spinner starts hidden.
     */
    public static class ViewHolder extends NewsListFragment.ListHolder {

        public final View controlsContainer;
        public ImageView closeButton;
        public ImageView actionButton;
        public ImageView secondaryButton;
        private TextView titleText;
        public final View spinnerView;
        final ViewGroup playerContainer;
        public AppBarLayout appBar;
        final View fragmentContainer;
        protected RelativeLayout replayLayout;
        final View infoLayout;
        protected NPNetworkImageView thumbnailView;
        public final View closeOverlay;
        private final NPNetworkImageView posterView;
        final ViewGroup videoContainer;
        final View panelView;
        private View toolbarContainer;

        public ViewHolder(View itemView, int recyclerViewId, View.OnClickListener clickListener) {
            super(itemView, recyclerViewId);
            playerContainer = itemView.findViewById(ViewIds.e8);
            fragmentContainer = itemView.findViewById(ViewIds.Sf);
            thumbnailView = itemView.findViewById(ViewIds.t4);
            replayLayout = itemView.findViewById(ViewIds.s4);
            infoLayout = itemView.findViewById(ViewIds.h0);
            spinnerView = itemView.findViewById(ViewIds.T);
            appBar = itemView.findViewById(ViewIds.F);
            toolbarContainer = itemView.findViewById(ViewIds.oc);
            controlsContainer = itemView.findViewById(ViewIds.h1);
            closeButton = itemView.findViewById(ViewIds.D1);
            titleText = itemView.findViewById(ViewIds.x);
            actionButton = itemView.findViewById(ViewIds.w);
            this.posterView = itemView.findViewById(ViewIds.U4);
            posterView.setSkipTransition(true);
            secondaryButton = itemView.findViewById(ViewIds.c0);
            closeButton.setOnClickListener(clickListener);
            secondaryButton.setOnClickListener(clickListener);
            panelView = itemView.findViewById(ViewIds.i1);
            videoContainer = itemView.findViewById(ViewIds.Tf);
            spinnerView.setVisibility(View.GONE);
            closeOverlay = itemView.findViewById(ViewIds.Z);
        }

        @Override
        protected RecyclerView.LayoutManager createLayoutManager() {
            // A LinearLayoutManager built this way lays items out vertically by default.
            return new androidx.recyclerview.widget.LinearLayoutManager(getRootView().getContext());
        }

    }

    public boolean isPlayerVisible() {
        return playerVisible;
    }

    /**
     * Opens another section in a new FragmentContentActivity using the "collapsingVideo" fragment
     * key. A tap on the section already selected does nothing, because the uid is compared with
     * selectedSectionId ignoring case, and an empty url falls back to sectionListUrl.
     */
    protected void openSectionDetail(final SectionInfo section, String url) {
        if (section != null && section.getSection() != null) {
            if (section.getSection().getUid().equalsIgnoreCase(selectedSectionId)) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                url = sectionListUrl;
            }

            AdTarget at = new AdTarget();
            SECTION sectionObj = section.section;
            // Writes the layout key into the section object itself, so the caller's SECTION also
            // carries the new country code afterwards.
            sectionObj.setCountryCode(getLayoutKey());
            at.setName(sectionObj.getSectionName());
            Bundle sectionBundle;
            sectionBundle = BundleArgs.fromSection(sectionObj, sectionObj.getUid(), sectionObj.getDefaultUrl(), null);
            // These flags mark the new screen as a single detail page that is not opened from
            // home.
            sectionBundle.putBoolean("isFromHome", false);
            sectionBundle.putBoolean("isFromMainHome", false);
            sectionBundle.putBoolean("arg_key_is_first_page_in_detail", true);
            sectionBundle.putBoolean("arg_key_is_last_page_in_detail", true);
            sectionBundle.putBoolean("arg_key_have_pages_in_detail", true);
            sectionBundle = BundleArgs.withPubLang(sectionBundle, lang);
            // Carries this screen's path forward so the new screen's analytics keep the same base
            // path.
            sectionBundle.putString("screenPath", getArguments().getString("screenPath"));
            sectionBundle.putString("selected_section_id", sectionObj.getUid());
            sectionBundle.putString("section_list_url", url);


            sectionBundle.putString("sectionAdCde", adCode);
            sectionBundle.putString("video_source", "Channels");
            sectionBundle = BundleArgs.withSectionAd(sectionBundle, at);
            FragmentContentActivity.start(getActivity(), sectionBundle, "collapsingVideo", 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every argument read in this method uses getArguments() without a null check, so the
        // fragment must be created with arguments.
        String videoSource = getArguments().getString("video_source");
        timeTracker = new TimeSpentTracker(getActivity(), videoSource);

        // This field is read before super.onCreate runs, while every other argument is read after
        // it.
        this.selectedSectionId = getArguments().getString("selected_section_id");
        super.onCreate(savedInstanceState);
        this.eventLabel = getArguments().getString("video_event_label");
        // When no event label was passed, the listing name serves as the label; categoryName below
        // uses the same fallback.
        if (TextUtils.isEmpty(eventLabel)) {
            eventLabel = getArguments().getString("video_listing");
        }
        this.sectionListUrl = getArguments().getString("section_list_url");
        this.categoryName = getArguments().getString("category_name");
        if (TextUtils.isEmpty(categoryName)) {
            categoryName = getArguments().getString("video_listing");
        }
        newsItemPosition = getArguments().getString("news_item_position");
        perpetualState = getArguments().getBoolean("video_perpetual_state", false);

        videoAdapterGroup = new AdapterGroup(ResourceIds.K0);
        videoAdapterGroup.setCallbacks(this);

        // Defaults to true when the argument is absent.
        boolean isFirstInDetail = getArguments().getBoolean("arg_key_is_first_page_in_detail", true);
        firstPageInDetail = isFirstInDetail;
        // Outside perpetual mode the group auto-plays. In perpetual mode it is limited to the
        // first page, but only when this is the first page in detail; otherwise it is left
        // unchanged.
        if (!perpetualState) {
            videoAdapterGroup.setAutoPlay(true);
        } else {
            if (isFirstInDetail)
                videoAdapterGroup.setFirstPageOnly(isFirstInDetail);
        }
        compositeAdapter.appendAdapter(videoAdapterGroup);

        // Each new instance clears the shared flag that an earlier instance may have set while
        // removing its inline player.
        inlineReturn = false;

        setFeedSize(4);
        // Reads back the item saved by savePlayingItem when the fragment is recreated.
        restorePlaybackState(savedInstanceState);
    }

    protected void trackScreenView() {
        // Sends the screen event with the position included in the path, a search event, a debug
        // log of the position, and, when a suffix exists, "all.<suffix>.viewed". For example,
        // sectionNameEng "Sports" gives the suffix "watch.Sports" and the event
        // "all.watch.Sports.viewed".
        if (getActivity() != null) {
            String screenPath = buildScreenPath(true);

            DmpAnalytics.sendScreenEventWithExtra(getActivity(), getScreenTemplate(), screenPath, lang, getDisplaySectionName());
            DmpAnalytics.sendSearchEventAsync(getActivity(), lang, screenPath, true, false);
            if (getArguments() != null) {
                RemoteLogger.debug("CTRLabel", newsItemPosition + " articlePosition " + getArguments().getString("ctr_label"));
            }

            String suffix = buildScreenPathSuffix();
            if (!TextUtils.isEmpty(suffix)) {
                AnalyticsBridge t = AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
                if (t != null)
                    t.trackEvent("all." + suffix + ".viewed");
            }
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // The playing item is written before the superclass saves its own state.
        savePlayingItem(outState);
        super.saveState(outState);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // After a restore, the first child fragment is taken and removed. An inline player is
        // therefore never kept from the old instance, and playback starts again only when
        // playModel runs.
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager != null) {
            if (childFragmentManager.getFragments() != null) {
                if (childFragmentManager.getFragments().size() > 0) {
                    childFragment = getChildFragmentManager().getFragments().get(0);
                    removeChildFragment();
                }
            }
        }
    }

    private void removeChildFragment() {
        // An inline child is paused, then removed with commitAllowingStateLoss, which does not
        // throw if the state has already been saved. If the child is not inline, an active YouTube
        // player is released and playerState is dropped so resetPlayerIfNeeded will not replay it.
        if (childFragment != null && childFragment instanceof InlineVideoFragment) {
            inlineReturn = true;
            pauseChildPlayer();
            getChildFragmentManager()
                    .beginTransaction()
                    .remove(childFragment)
                    .commitAllowingStateLoss();
            childFragment = null;

        } else {
            if (youtubeActive) {
                playerState = null;
                releaseYoutubePlayer();
                childFragment = null;
            }
        }
    }

    private void restorePlaybackState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restorePlayingItem(savedInstanceState);
        }
    }


    private void savePlayingItem(Bundle outState) {
        // Saves nothing when no item is playing. An exception while storing is printed and the
        // rest of the state is still saved.
        if (currentModel != null) {
            try {
                outState.putSerializable("playing_item", currentModel);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    protected void hidePlayerViews(ViewHolder holder) {
        // Called at the end of playModel to hide the toolbar and app bar over the player area; the
        // toolbar only becomes transparent while the app bar is also removed from layout.
        holder.toolbar.setAlpha(0);
        holder.appBar.setAlpha(0f);
        holder.appBar.setVisibility(View.GONE);
    }

    private void trackVideoView(VideoListItem v, String mode, boolean interveneBase) {
        // Sends nothing for the subclass app.article.ui.VideoDetailFragment.
        if (this instanceof app.article.ui.VideoDetailFragment)
            return;
        String eventLabel = buildVideoLabel(interveneBase, v);

        String play = buildAnalyticsPlayLabel(v);

        // For example, mode "Portrait", section id "FlashNews1", category "Top" and screen suffix
        // "Home" give "VideoContent-Portrait-StickyTop-Home". A section id of "Channel" adds
        // "Channel/" in place of "Sticky".
        String action = "VideoContent-" + mode + "-";
        String sectionId = getSectionId();
        if (!TextUtils.isEmpty(sectionId) && sectionId.startsWith("FlashNews")) {
            action += "Sticky";
        }
        if (!TextUtils.isEmpty(sectionId) && sectionId.equalsIgnoreCase("Channel")) {
            action += "Channel/";
        }
        if (!TextUtils.isEmpty(categoryName)) {
            action += categoryName;
        }

        // Adds the suffix only when there is no category or the category does not already contain
        // it, so the category "TopHome" with suffix "Home" gets no second "-Home".
        if (!TextUtils.isEmpty(screenSuffix) && (TextUtils.isEmpty(categoryName) || (!TextUtils.isEmpty(categoryName) && !categoryName.contains(screenSuffix)))) {
            action += "-" + screenSuffix;
        }
        AnalyticsEvents.trackNamedEvent(getActivity(), lang, action, play, eventLabel);
    }

    private void trackOrientationView(int newOrientation) {
        // Runs at most once per started video, because viewTracked stays true until a new video
        // starts. The flag is set even when no item is playing, and skipTrack is cleared on every
        // call whether or not an event was sent.
        if (!viewTracked && !skipTrack) {
            viewTracked = true;
            String mode = "";
            if (currentModel != null) {
                if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mode = "Landscape";
                } else {
                    mode = "Portrait";
                }

                if (currentModel instanceof ChannelModel) {
                    ChannelModel c = (ChannelModel) currentModel;
                    String play = "play" + "-" + "<" + AppUtils.getSelectedLanguageNames(getActivity()) + ">";
                    // With mode "Landscape", category "News" and channel "X", the action is
                    // "VideoContent-Landscape-News-LiveTV-X"; a category of "livetv" in any case
                    // is left out.
                    String action = "VideoContent" + "-" + mode + "";
                    if (!TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("livetv")) {
                        action += "-" + categoryName;
                    }
                    action += "-LiveTV-";
                    AnalyticsEvents.trackNamedEvent(getActivity(), lang, action + c.getChannelName(), play, "internal");
                } else if (currentModel instanceof VideoListItem) {
                    VideoListItem v = (VideoListItem) currentModel;
                    // YouTube items pass false and get the "youtube:" label prefix, and all other
                    // items get "internal:".
                    if (v.hasYoutubeId()) {
                        trackVideoView(v, mode, false);
                    } else {
                        trackVideoView(v, mode, true);
                    }
                }
            }
        }
        skipTrack = false;
    }


    private void startVideoIfVisible() {
        // Sends the screen view only once per visible period, by setting the inherited
        // isVisibleToUser flag. It needs an activity, a visible hint and a bound holder.
        if (getActivity() != null && getUserVisibleHint() && getHolder() != null && !isVisibleToUser) {
            isVisibleToUser = true;
            trackScreenView();
        }
    }

    private void addVideoAndTrack(final ViewHolder holder, final IJsonModel w, final VideoListItem v, final String mode) throws Exception {

        // Lets the user rotate freely while the inline player plays.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);

        // Metadata for the inline player goes into the bundle first; addVideoFragment then adds
        // its own keys to the same bundle.
        final List<VIDEOQUALITY> qualities = v.getQualities();
        Bundle b = buildPlayerArguments(w);
        b.putString("video_domain", v.getMessage());
        b.putString("video_title", v.getTitle().toString());
        b.putString("video_pid", v.getPrerollAdGroup());
        b.putString("key_video_length", v.getCleanUrl());
        b.putString("video_event_label", getEventLabel());
        b.putString("video_screen_path", buildScreenPath(false));
        b.putString("shareUrl", v.getWebUrl());
        b.putSerializable("video_item_image_url", v.getThumbnail());
        // A new video may report its orientation view again.
        viewTracked = false;
        // Stops any YouTube playback before the inline fragment replaces the container content.
        releaseYoutubePlayer();
        // Adds the inline player with caching on and live mode off; the quality settings button is
        // shown only when the item has at least one quality.
        childFragment = addVideoFragment(holder, v.getHeadline(), v.getTitle(), true, false, qualities != null && !v.getQualities().isEmpty(), b, v.getWebUrl());
        youtubeActive = false;
        trackWatchedEvent(v.getTitle().toString());
        trackVideoView(v, mode, true);
    }

    private void playLiveChannel(final ViewHolder holder, IJsonModel w, final String mode) throws Exception {
        // Any YouTube playback stops first, since a live channel always uses the inline player.
        releaseYoutubePlayer();
        final ChannelModel c = (ChannelModel) w;
        if (mode.equalsIgnoreCase("Landscape")) {
            hideLoadingView();
        }
        // Outside perpetual mode the channel plays at once if its video is enabled, and otherwise
        // a translated toast is shown. In perpetual mode only the replay layout and the title are
        // set up.
        if (!perpetualState) {
            if (getHolder() != null)
                getHolder().replayLayout.setVisibility(View.INVISIBLE);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
            if (c.isVideoEnabled()) {
                Bundle b = buildPlayerArguments(w);
                b.putString("video_ad_url", c.getAdUrl());
                b.putString("live_tv_name", c.getChannelName());
                b.putString("video_event_label", getEventLabel());
                b.putString("video_listing", getEventLabel());
                b.putString("video_pid", c.getChannelId());
                b.putString("shareUrl", c.getWatchUrl());
                // Live channels are added with caching off, live mode on and no quality settings.
                childFragment = addVideoFragment(holder, c.getVideoUrl(), c.getCaption(), false, true, false, b, c.getWatchUrl());
                // Passes true for a live channel, while playVideoItem passes false.
                onPlayerStateChanged(true);
                String play = "play" + "-" + "<" + AppUtils.getSelectedLanguageNames(getActivity()) + ">";
                String action = "VideoContent" + "-" + mode + "";
                if (!TextUtils.isEmpty(categoryName) && !categoryName.equalsIgnoreCase("livetv")) {
                    action += "-" + categoryName;
                }
                action += "-LiveTV-";
                AnalyticsEvents.trackNamedEvent(getActivity(), lang, action + c.getChannelName(), play, "internal");

                // Sends the tag "vid:Live:<channel name>" to the DMP analytics.
                String playTag = "vid:Live:" + c.getChannelName();
                DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", playTag);
            } else {
                int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), lang.languageId);
                ManagersHub hub = ManagersHub.getInstance(getActivity());
                AppUtils.showToast(lang.languageId, getActivity(), hub.getTranslationsById(langCode).getToastLivetvNotallowed());
            }
        } else {
            setupPlayerClickListener();
            videoAdapterGroup.setTitle(c.getChannelName().toString(), getPublicationsManager().getTranslationsById(lang.languageId).getNowPlaying());
        }
    }

    private void restoreOrientation() {
        // Hands the orientation back to the system, undoing the free rotation set when a video
        // starts; this happens only while the fragment is visible.
        if (getActivity() != null && getUserVisibleHint()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Fills the bundle it is given, or a new one when it is null, and replaces the container's
     * content with a new InlineVideoFragment. The title must not be null, because it is turned
     * into a string for the "now playing" label.
     */
    private Fragment addVideoFragment(ViewHolder holder, String videoUrl, CharSequence title, boolean cacheVideo, boolean isLiveTV, boolean videoQualityDialog, final Bundle b, final String shareUrl) {
        Bundle args = b;
        if (args == null) {
            args = new Bundle();
        }
        args.putString("video_url", videoUrl);
        args.putBoolean("cache_video", cacheVideo);
        args.putBoolean("is_live_tv", isLiveTV);
        args.putBoolean("show_video_settings", videoQualityDialog);
        args.putString("sectionID", sectionId);
        args.putString("sectionAdCde", adCode);
        args.putString("screenPathForVideoAbandon", buildScreenPath(false));
        args.putString("sectionNameEng", getSectionNameEng());
        args.putString("sectionType", getSectionType());
        args.putString("shareUrl", shareUrl);
        if (!TextUtils.isEmpty(title)) {
            args.putString("sectionName", String.valueOf(title));
        }

        Fragment fragment = new InlineVideoFragment();
        fragment.setArguments(args);
        // Uses commit(), which throws an IllegalStateException when it is called after the
        // activity has saved its state.
        getChildFragmentManager()
                .beginTransaction()
                .replace(ViewIds.Sf,
                        fragment)
                .commit();
        videoAdapterGroup.setTitle(title.toString(), getPublicationsManager().getTranslationsById(lang.languageId).getNowPlaying());
        return fragment;
    }

    /**
     * Replays the remembered YouTube item when the fragment is visible and no YouTube player is
     * active. currentModel is cleared first so the same-instance check in playModel does not skip
     * the call.
     */
    private void resetPlayerIfNeeded() {
        if (getHolder() != null) {
            if (playerState != null && !youtubeActive && getUserVisibleHint()) {
                currentModel = null;
                playModel(playerState.item);
                getHolder().replayLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets hasSavedItem to true before reading, so it stays true even when the read throws or the
     * bundle holds no item.
     */
    private void restorePlayingItem(Bundle savedInstanceState) {
        try {
            hasSavedItem = true;
            savedItem = (IJsonModel) savedInstanceState.getSerializable("playing_item");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Builds the share data from the selected video or channel and shares it only while the
     * fragment is attached. Video items pass their slug as the publication short name, and
     * channels pass the short name of the current language.
     */
    private void shareCurrentItem(ShareUtils.ShareType type) {

        if (selectedModel instanceof VideoListItem) {
            VideoListItem v = (VideoListItem) selectedModel;
            CharSequence title = v.getTitle();
            // This has-ads value is overwritten in shareVideo by whether the share type is WHAPS.
            boolean onlyWhatsAppEnabled = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();
            FeedItemInfo.Builder build = new FeedItemInfo.Builder().setTitle(title)
                    .setLink("a")
                    .setCategory(v.getWebUrl())
                    .setDescription(v.getMediaTag())
                    .setPubLang(lang)
                    .setHasAds(onlyWhatsAppEnabled)
                    .setSubtitle(sectionNameEng)
                    .setSectionName(title.toString());

            if (isAdded()) {
                shareVideo(title.toString(), build, v.getDescription(), type, v.getSlug());
            }
        } else if (selectedModel instanceof ChannelModel) {
            ChannelModel c = (ChannelModel) selectedModel;
            CharSequence title = c.getChannelName();
            boolean onlyWhatsApp = WhatsAppShareManager.getInstance(getActivity()).isOnlyWhatsAppShare();
            FeedItemInfo.Builder build = new FeedItemInfo.Builder().setTitle(title)
                    .setLink("a")
                    .setCategory(c.getWatchUrl())
                    .setDescription(c.getMobileVideoUrl())
                    .setPubLang(lang)
                    .setHasAds(onlyWhatsApp)
                    .setSubtitle(sectionNameEng)
                    .setSectionName(title.toString());

            if (isAdded()) {
                shareVideo(title.toString(), build, c.getVideoUrl(), type, lang.shortName);
            }
        }
    }

    /**
     * Sends the event label "Video-<title>", clears the share text and uses the media url as the
     * uid; it is called only from shareCurrentItem.
     */
    private void shareVideo(String title, FeedItemInfo.Builder build, String mediaUrl, ShareUtils.ShareType type, String pubShortName) {
        String label = "Video-" + title;
        build.setHasAds(ShareUtils.ShareType.WHAPS == type).setShareText("").setSectionName(title).setUid(mediaUrl).setTitle(title);
        ShareUtils.shareByType(getActivity(), build, type, pubShortName, "VideoShare-TitleCard", label, true);
    }

    private Bundle buildPlayerArguments(IJsonModel selectedModel) {
        // A video item adds a sub-language from buildPubLang, while a channel leaves it null so
        // only the fragment's language is used; the result is a fresh bundle holding only that
        // language.
        PubLang subLang = null;
        if (selectedModel instanceof VideoListItem) {
            subLang = buildPubLang((VideoListItem) selectedModel);
        }
        PubLang mainLang = PubLang.withParent(lang, subLang);
        return BundleArgs.withPubLang(null, mainLang);
    }

    /**
     * Called with 0 after a replay tap plays showItem; subclasses can override it to move the
     * list.
     */
    protected void scrollToChannel(int id) {

    }

    @Deprecated
    private void resetLayoutForPlayer(ViewHolder holder) {
        resetState();
        if (holder != null) {
            ViewGroup.LayoutParams cl = holder.panelView.getLayoutParams();
            cl.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.panelView.setLayoutParams(cl);

            holder.videoContainer.setScaleY(1);
            holder.videoContainer.setScaleX(1);
            ViewGroup.LayoutParams lp = holder.videoContainer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.videoContainer.setLayoutParams(lp);


            if (holder.getLoadingView() != null && holder.getLoadingView().getVisibility() == View.VISIBLE) {
                holder.getLoadingView().setVisibility(View.GONE);
                controlsHidden = true;
            }
        }
        finishLayoutReset();


    }


    @Deprecated
    public void resetState() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.D1) {
            finishActivity();
        } else if (v.getId() == ViewIds.wg) {
            if (selectedModel != null) {
                shareCurrentItem(ShareUtils.ShareType.WHAPS);
            }
        } else if (v.getId() == ViewIds.d3) {
            if (selectedModel != null) {
                shareCurrentItem(ShareUtils.ShareType.FB);
            }
        } else if (v.getId() == ViewIds.ia) {
            if (selectedModel != null) {
                shareCurrentItem(ShareUtils.ShareType.OSSHARE);
            }
        } else if (v.getId() == ViewIds.R5 || v.getId() == ViewIds.y8) {
            togglePlayPause();
        } else {
            super.onClick(v);
        }
    }

    private void togglePlayPause() {
        // Pauses while playerVisible is true; otherwise it calls stopChildPlayer, which resumes
        // playback, and the status label follows the new state.
        if (isPlayerVisible()) {
            pauseChildPlayer();
            videoAdapterGroup.setStatusLabel(getPublicationsManager().getTranslationsById(lang.languageId).getPausedLabel());
        } else {
            stopChildPlayer();
            videoAdapterGroup.setStatusLabel(getPublicationsManager().getTranslationsById(lang.languageId).getNowPlaying());
        }
    }


    protected HeaderSectionAdapter createVideoAdapter(HeaderSectionAdapter.SectionClickListener clickListener) {
        // Builds the section strip, highlighting selectedSectionId. The spacing provider sets zero
        // spacing for every item.
        SectionAdapter<SECTION> adapter = new SectionAdapter<>(ResourceIds.E2, lang);
        adapter.setSelectedSection(selectedSectionId);
        HeaderSectionAdapter.SectionConfig.SectionConfigBuilder b = HeaderSectionAdapter.SectionConfig.SectionConfigBuilder.create();
        b.setLayout(ResourceIds.j3);
        b.setAdapter(adapter);
        b.setSticky(false);
        b.setContainerId(ViewIds.g9);
        b.setClickListener(clickListener);
        b.setSpacingProvider(new HeaderSectionAdapter.SpacingProvider() {
            @Override
            public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager lm, int position) {
                outRect.set(0, 0, 0, 0);
            }
        });
        return new HeaderSectionAdapter(b.build());
    }

    /**
     * Only pauses the YouTube player, and only while it is active; pauseChildPlayer calls it
     * first.
     */
    private void stopPlayerIfVisible() {

        if (youtubeActive && youtubeManager != null) {
            youtubeManager.pause();
        }
    }

    private void playYoutubeVideo(VideoListItem v, String label) throws Exception {
        // The orientation view may be reported again, and the current YouTube video is paused
        // before the new one is shown.
        viewTracked = false;
        stopPlayerIfVisible();

        // Only the first YouTube item is remembered, so a later YouTube item does not replace the
        // one resetPlayerIfNeeded replays.
        if (playerState == null) {
            playerState = new PlayerState2(v);
        }

        setupPlayer(getHolder().videoContainer, v.getYoutubeId(), v.getTitle().toString());

        currentTitle = v.getTitle().toString();
        // Set only after setupPlayer, and set even when setupPlayer caught an exception.
        youtubeActive = true;
        // Sends the YouTube request event and "video.watched", then the view event with the
        // "youtube:" label.
        trackCompletedEvent(v.getTitle().toString());
        trackVideoView(v, label, false);

    }

    private String buildAnalyticsPlayLabel(VideoListItem v) {
        String play;
        // A publication id of "12" gives "Play-<12>-" followed by the selected language names, and
        // an empty id gives "Play-<NotAvailable>-" followed by the same names.
        if (!TextUtils.isEmpty(v.getPublicationId())) {
            play = "Play" + "-" + "<" + v.getPublicationId() + ">" + "-";
        } else {
            play = "Play-<NotAvailable>-";
        }
        play += AppUtils.getSelectedLanguageNames(getActivity());
        return play;
    }

    private String buildVideoLabel(boolean internalPlayer, VideoListItem v) {
        String prefix;
        if (internalPlayer) {
            prefix = "internal:";
        } else {
            prefix = "youtube:";
        }
        // The title "Goal" gives "internal:-Goal" or "youtube:-Goal", and an empty title gives
        // just the prefix.
        return !TextUtils.isEmpty(v.getTitle()) ? prefix + "-" + v.getTitle() : prefix;
    }

    protected void playModel(IJsonModel model) {

        // Compares by reference, so only the same instance is skipped; an equal copy of the item
        // still plays again.
        if (currentModel == model)
            return;
        // Any restore index of 0 or more ends perpetual mode permanently, since nothing here sets
        // it back to true.
        if (restoreIndex >= 0) perpetualState = false;
        try {
            if (!perpetualState)
                currentModel = model;
            showPlayerLayout();
            ViewHolder holder = getHolder();
            if (holder != null) {
                // Any orientation other than portrait, including an undefined one, is reported as
                // "Landscape".
                final String mode = getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? "Portrait" : "Landscape";
                selectedModel = model;
                // Removes the old player before the new one starts, so at most one inline fragment
                // or active YouTube player exists.
                removeChildFragment();
                if (model instanceof VideoListItem) {
                    playVideoItem(holder, model, mode);
                } else if (model instanceof ChannelModel) {
                    playLiveChannel(holder, model, mode);
                }

                hidePlayerViews(holder);
            }

        } catch (Exception e) {
            currentModel = null;
            e.printStackTrace();
        }
    }

    private void playVideoItem(ViewHolder holder, IJsonModel w, String mode) throws Exception {
        // In landscape the loading view is hidden at once, because the player fills the screen.
        if (mode.equalsIgnoreCase("Landscape")) {
            hideLoadingView();
        }
        final VideoListItem v = (VideoListItem) w;
        // Sends the tag "videowatch:<publication language>/section:<screen path>" for every video
        // item, even in perpetual mode when nothing plays.
        String tag = "videowatch:" + DmpAnalytics.getPubLangName(getActivity(), lang) + "/section:" + buildScreenPath(false);
        DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", tag);
        if (!perpetualState) {
            getHolder().replayLayout.setVisibility(View.INVISIBLE);
            // An item without a YouTube id plays inline, and one with a YouTube id plays in the
            // YouTube overlay.
            if (!v.hasYoutubeId()) {
                addVideoAndTrack(holder, w, v, mode);
            } else {
                playYoutubeVideo(v, mode);
            }

            onPlayerStateChanged(false);
        } else {
            setupPlayerClickListener();
            videoAdapterGroup.setTitle(v.getTitle().toString(), getPublicationsManager().getTranslationsById(lang.languageId).getNowPlaying());

        }
    }

    private String buildScreenPathSuffix() {
        // Uses sectionNameEng, or the section type when that is empty, and returns null when both
        // are empty. "Sports" gives "watch.Sports"; "watch" with section id "Channel" gives
        // "watch.Channel"; "watch" with section id "watch" gives null.
        String section = TextUtils.isEmpty(sectionNameEng) ? getSectionType() : sectionNameEng;
        if (TextUtils.isEmpty(section)) {
            return null;
        }
        String sectionId = getSectionId();
        if ("watch".equalsIgnoreCase(section)) {
            if (!"watch".equalsIgnoreCase(sectionId)) {
                section += "." + getSectionId();
            } else {
                return null;
            }
        } else {
            section = "watch." + section;
        }
        return section;

    }

    private String buildScreenPath(boolean addPosition) {
        // VideoListFragment2 gives "Watch/Channel" or "Watch/Channel/<id>". Other screens give
        // "<screenPath or Home>/<section type>/<section id>", for example "Home/video/123", which
        // becomes "Home/video/123/Pos=4" when the position is requested and present.
        String sectionName = getSectionType();
        String screenPath;
        if (this instanceof VideoListFragment2) {

            screenPath = TextUtils.isEmpty(getSectionId()) ? "Watch/Channel" : "Watch/Channel/" + getSectionId();
        } else {
            String basePath = !TextUtils.isEmpty(getArguments().getString("screenPath")) ? getArguments().getString("screenPath") : "Home";
            screenPath = basePath + "/" + sectionName + "/" + getSectionId();
        }
        if (!TextUtils.isEmpty(newsItemPosition) && addPosition) {
            screenPath += "/" + "Pos=" + newsItemPosition;
        }
        return screenPath;
    }

    private ScreenTemplate getScreenTemplate() {
        return showItem == null ? ScreenTemplate.LISTING : ScreenTemplate.VIDEO_SHOW;

    }

    private void updateLayoutForOrientation(int orientation) {
        // Changes nothing unless the player area is visible. Landscape sizes the player to the
        // shorter window side minus 25dp and shows the close overlay, while portrait sizes it from
        // a 16:9 ratio and hides the overlay.
        final ViewHolder holder = getHolder();
        if (holder.controlsContainer.getVisibility() == View.VISIBLE) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.controlsContainer.getLayoutParams();
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                final float heightInDP = 25;
                // For example, with a 1080x2340 window and a density of 2.75, 25dp is 68.75px, so
                // the height becomes (int)(1080 - 68.75) = 1011.
                float heightInPixels = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        heightInDP,
                        getActivity().getResources().getDisplayMetrics()
                );
                int width, height;
                // API 30 and above read the window bounds from WindowMetrics, and older versions
                // use the size of the default display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics metrics = getActivity().getWindowManager().getCurrentWindowMetrics();
                    Rect bounds = metrics.getBounds();
                    width = bounds.width();
                    height = bounds.height();
                } else {
                    Display disp = getActivity().getWindowManager().getDefaultDisplay();

                    width = disp.getWidth();
                    height = disp.getHeight();
                }
                lp.height = (int) (Math.min(width, height) - heightInPixels);
                lp.dimensionRatio = null;
                holder.closeOverlay.setVisibility(View.VISIBLE);
                // An empty click listener makes the overlay clickable, so it consumes taps that
                // would otherwise reach the views below it.
                holder.closeOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } else {
                // A height of 0 with a dimension ratio lets ConstraintLayout work out the height
                // from the width.
                lp.height = 0;
                lp.dimensionRatio = "16:9";
                holder.closeOverlay.setVisibility(View.GONE);
            }
            holder.controlsContainer.setLayoutParams(lp);
            // Draws the player above the list so the list cannot cover it.
            holder.controlsContainer.bringToFront();
        }
    }

    protected Runnable createPlaybackRunnable() {
        // The returned runnable updates the previous and next buttons for pendingScroll, but only
        // while the holder exists.
        return new Runnable() {
            @Override
            public void run() {
                if (getHolder() != null) {
                    updatePageIndicator(pendingScroll);
                }
            }
        };
    }


    /**
     * Sets the visibility of the inline player's next button.
     */
    public void scrollPagerNext(int from) {
        // Does nothing unless the child is an InlineVideoFragment whose holder exists.
        if (childFragment != null && childFragment instanceof InlineVideoFragment) {
            InlineVideoFragment.PlayerViewHolder holder = ((InlineVideoFragment) childFragment).getHolder();
            if (holder != null) {
                holder.controlsView.setNextVisibility(from);
            }
        }
    }

    /**
     * Sets the visibility of the inline player's previous button.
     */
    public void scrollPagerPrevious(int from) {
        if (childFragment != null && childFragment instanceof InlineVideoFragment) {
            InlineVideoFragment.PlayerViewHolder holder = ((InlineVideoFragment) childFragment).getHolder();
            if (holder != null) {
                holder.controlsView.setPreviousVisibility(from);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            releaseYoutubePlayer();
            pauseChildPlayer();
            if (youtubeManager != null) {
                youtubeManager.removeErrorListener(this);
            }
        } else {
            if (youtubeManager != null) {
                youtubeManager.addErrorListener(this);
            }
            startVideoIfVisible();
            resetPlayerIfNeeded();
            restoreOrientation();
        }
    }

    public PubLang buildPubLang(VideoListItem v) {
        // Needs a numeric caption and a non-empty slug. For example, caption "7", slug "ab" and
        // party id "9" give the code 7 with the identifier "7:ab:9". A non-numeric caption makes
        // parseInt throw, the exception is printed, and null is returned.
        PubLang subLang = null;

        if (!TextUtils.isEmpty(v.getCaption()) && !TextUtils.isEmpty(v.getSlug())) {
            try {
                subLang = PubLang.create(Integer.parseInt(v.getCaption()), v.getCaption() + ":" + v.getSlug() + ":" + v.getPartyId());
                subLang.setLabel(v.getSourceUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subLang;
    }

    @Override
    protected Request<?> buildRequest(int pageToLoad, Uri uri) {
        return null;
    }

    /**
     * Called with pendingUrl when the replay layout is tapped and showItem is null; subclasses can
     * override it.
     */
    protected void openChannel(String value) {

    }

    protected void showPlayerLayout() {
        // Runs only while the player area is still hidden, so repeated playModel calls prepare the
        // container once. Near the top of the list and outside landscape, it scrolls the list by
        // the player's height.
        final ViewHolder holder = getHolder();
        if (holder != null) {
            if (holder.controlsContainer.getVisibility() != View.VISIBLE) {
                resetState();
                Ad.prepareContainer(holder.playerContainer);
                holder.controlsContainer.setVisibility(View.VISIBLE);
                if (RecyclerViewHelper.findFirstVisibleItemPosition(holder.getRecyclerView()) < 2 && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // The scroll is posted because the player area was just made visible and has
                    // no measured height until the next layout pass.
                    holder.getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            holder.getRecyclerView().smoothScrollBy(0, -holder.controlsContainer.getHeight());
                        }
                    });
                }
            }
        }
    }

    protected void setupPlayerClickListener() {
        if (getHolder() != null) {
            // A tap ends perpetual mode and plays showItem, or opens pendingUrl when there is no
            // showItem. showItem is then cleared and the layout hidden, so each tap starts one
            // item.
            getHolder().replayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    perpetualState = false;
                    onPlayerClosed();
                    if (showItem != null) {
                        playModel(showItem);
                        scrollToChannel(0);
                    } else if (!TextUtils.isEmpty(pendingUrl)) {
                        openChannel(pendingUrl);
                    }
                    showItem = null;
                    getHolder().replayLayout.setVisibility(View.INVISIBLE);
                }
            });
            ImageUrl im = null;
            // The thumbnail is loaded only when showItem is a VideoListItem with an image;
            // channels keep whatever the view already shows.
            if (showItem != null && showItem instanceof VideoListItem) {
                im = ((VideoListItem) showItem).getThumbnail();
            }
            if (im != null) {
                getHolder().thumbnailView.loadImage(im, getRequestQueue().getImageCache());
            }

        }
    }

    /**
     * Called at the start of each replay tap, before the next item plays; subclasses can override
     * it.
     */
    protected void onPlayerClosed() {

    }

    @Override
    protected void onRequestSuccess(VolleyResponse _response, Object response) {
        super.onRequestSuccess(_response, response);
        // A successful load clears the controlsHidden flag set by resetLayoutForPlayer.
        controlsHidden = false;
    }


    public String getSectionListUrl() {
        return sectionListUrl;
    }


    public void pauseChildPlayer() {
        // The YouTube player is paused only while active, and the inline player only while its
        // fragment is visible.
        stopPlayerIfVisible();
        if (childFragment != null && childFragment.isVisible()) {
            if (childFragment instanceof InlineVideoFragment) {
                ((InlineVideoFragment) childFragment).pausePlayback();
            }
        }
    }

    @Override
    public void onLoading() {
    }

    /**
     * Empty; it receives true for live channels and false for video items, so subclasses can
     * react.
     */
    public void onPlayerStateChanged(boolean stopped) {
    }

    public void setPlayerVisible(boolean playerVisible) {
        this.playerVisible = playerVisible;
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
        // On pause, stop, ad start, seek and end, the callbacks below set playerVisible false and
        // the adapter state to l0. On playing, started and buffering they set g0, and the state
        // change is skipped when no holder exists.
        setPlayerVisible(false);
    }

    @Override
    public void onPaused() {
        setPlayerVisible(false);
        if (getHolder() != null) {
            videoAdapterGroup.setState(DrawableIds.l0);
        }
    }

    @Override
    public ViewHolder getHolder() {
        // The cast holds because createHolder always builds this ViewHolder.
        return (ViewHolder) super.getHolder();
    }

    protected void trackPauseEvent() {
        // Called when a video starts. It reports nothing unless a child fragment is visible, and
        // uses the inline fragment's title or else currentTitle.
        if (childFragment != null && childFragment.isVisible()) {
            if (childFragment instanceof InlineVideoFragment) {
                AnalyticsEvents.trackVideoView(getActivity(), lang, buildScreenPath(false) + "-" + ((InlineVideoFragment) childFragment).getVideoTitle(), eventLabel);
            } else {
                AnalyticsEvents.trackVideoView(getActivity(), lang, buildScreenPath(false) + "-" + currentTitle, eventLabel);
            }
        }
    }

    @Override
    public void onStopped() {
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.l0);
    }

    @Override
    public void onPlaybackStarted() {
        setPlayerVisible(true);
        if (AppUtils.shouldShowVideoPromptSnackbar(getActivity())) {
            showPlayerControls();
        }
        if (getHolder() != null) {
            getHolder().replayLayout.setVisibility(View.INVISIBLE);
            videoAdapterGroup.setState(DrawableIds.g0);
        }
    }

    @Override
    public void onAdStarted() {
        setPlayerVisible(false);
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.l0);
    }

    @Override
    public void onPlaying() {
        setPlayerVisible(true);
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.g0);
    }

    @Override
    public void onPlaybackPaused() {
        setPlayerVisible(false);
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.l0);
    }

    @Override
    public void onPause2() {
        if (selectedModel != null) {
            if (selectedModel instanceof VideoListItem) {
                VideoListItem v = (VideoListItem) selectedModel;
                AnalyticsEvents.trackVideoReplay(getActivity(), lang, buildScreenPath(false) + "-" + v.getTitle(), eventLabel);
                trackWatchedEvent(v.getTitle().toString());

                if (childFragment != null && childFragment.isVisible()) {
                    if (childFragment instanceof InlineVideoFragment) {
                        ((InlineVideoFragment) childFragment).requestPlayback();
                    }
                }
            }
        }
    }

    protected void trackWatchedEvent(String title) {
        // Sends the received event with "<screen path>-<title>" and the "video.watched" event;
        // trackCompletedEvent sends the same "video.watched" event.
        AnalyticsEvents.trackVideoReceive(getActivity(), lang, buildScreenPath(false) + "-" + title, eventLabel);
        AnalyticsBridge t = AnalyticsBridge.Companion.getInstance(getActivity());
        if (t != null)
            t.trackEvent("video.watched");
    }

    protected void trackReplayEvent() {
        // Sets videoCompleted and sends the complete event with currentTitle, which comes from the
        // last YouTube video started.
        videoCompleted = true;
        AnalyticsEvents.trackVideoComplete(getActivity(), lang, buildScreenPath(false) + "-" + currentTitle, eventLabel);
    }


    protected void trackCompletedEvent(String title) {
        // Used on the YouTube path; it sends the YouTube request event instead of the received
        // event.
        AnalyticsEvents.trackVideoRequestYoutube(getActivity(), lang, buildScreenPath(false) + "-" + title, eventLabel);
        AnalyticsBridge t = AnalyticsBridge.Companion.getInstance(getActivity());
        if (t != null)
            t.trackEvent("video.watched");
    }


    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder childHolder, View child, RecyclerView recyclerView) {

    }

    /**
     * Warms the cache for the item at index and its neighbours on each side, skipping YouTube
     * items and indices out of range. For example, index 0 of 3 items preloads 0 and 1; index 3 of
     * 3 items skips the first block and preloads only 2.
     */
    public void preloadAdjacentItems(int index, ItemListAdapter mAdapter) {
        int nextIndex = index + 1;
        int previousIndex = index - 1;
        if (mAdapter != null) {

            if (mAdapter.getItemCount() > index) {
                Object model = mAdapter.getItemAt(index);
                if (model != null && model instanceof VideoListItem) {

                    VideoListItem v = (VideoListItem) model;
                    if (!v.hasYoutubeId()) {
                        preloadVideo(v);
                    }

                }
                if (mAdapter.getItemCount() > nextIndex && nextIndex < mAdapter.getItemCount()) {
                    Object next = mAdapter.getItemAt(nextIndex);
                    if (next != null && next instanceof VideoListItem) {
                        VideoListItem v = (VideoListItem) next;
                        if (!v.hasYoutubeId()) {
                            preloadVideo(v);
                        }

                    }
                }
            }
            if (previousIndex >= 0 && previousIndex < mAdapter.getItemCount()) {
                Object model = mAdapter.getItemAt(previousIndex);
                if (model != null && model instanceof VideoListItem) {
                    VideoListItem v = (VideoListItem) model;
                    if (!v.hasYoutubeId()) {
                        preloadVideo(v);
                    }

                }
            }
        }
    }

    public void preloadVideo(VideoListItem v) {
        // The headline is used as the media url and goes through the proxy cache url; an empty url
        // or a YouTube item is skipped, and errors are printed.
        String mediaUrl = v.getHeadline();

        if (!TextUtils.isEmpty(mediaUrl) && !v.hasYoutubeId()) {
            try {
                Ad.preload(ProxyCacheHelper.getProxy(getActivity()).getProxyUrl(mediaUrl), true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVideoStarted() {
        setPlayerVisible(true);
        // Sends the view event before the prompt, which may pause the player, is shown.
        trackPauseEvent();
        if (AppUtils.shouldShowVideoPromptSnackbar(getActivity())) {
            showPlayerControls();
        }
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.g0);
    }

    @Override
    public void onSeekTo(int time) {
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.l0);
    }

    @Override
    public void onCancel() {
        // Treats a cancel as being at the first position, which updates the previous and next
        // buttons for position 0.
        updatePageIndicator(0);
    }

    @Override
    protected void bindViews(BaseRecyclerFragment.BaseRecyclerHolder holder, Bundle savedInstanceState) {
        super.bindViews(holder, savedInstanceState);
        // Lets subclasses reset their player views whenever the superclass binds the holder.
        resetState();
    }

    @Override
    protected void setOrientation(int newOrientation) {
        // The view event is sent before the layout changes, using the new orientation as its mode.
        trackOrientationView(newOrientation);
        updateLayoutForOrientation(newOrientation);
    }

    @Override
    public void onPrepare() {
        if (pendingRunnable != null) {
            pendingRunnable.run();
            pendingRunnable = null;
        }
    }

    public void setRecyclerAdapter(SelectableAdapter adapter, int scrollIndex) {
        // The old adapter's selection is cleared with -1. The new adapter selects scrollIndex only
        // when it is not -1 and a child fragment exists.
        if (selectableAdapter != null) {
            selectableAdapter.setSelectedIndex(-1);
        }
        selectableAdapter = adapter;
        if (adapter != null && scrollIndex != -1 && childFragment != null) {
            adapter.setSelectedIndex(scrollIndex);
        }
    }

    public void setAutoPlayEnabled(boolean autoPlay) {
        this.autoPlayEnabled = autoPlay;
    }

    public void setEventLabel(String eventLabel) {
        this.eventLabel = eventLabel;
    }

    @Override
    protected String getSectionKey() {
        // Returns sectionNameEng when set; otherwise VideoListFragment2 gives "Watch-Channel" or
        // "Watch-Channel-<id>", and every other screen gives an empty string.
        if (!TextUtils.isEmpty(sectionNameEng)) {
            return sectionNameEng;
        } else if (this instanceof VideoListFragment2) {
            return TextUtils.isEmpty(getSectionId()) ? "Watch-Channel" : "Watch-Channel-" + getSectionId();
        }
        return "";
    }

    protected void showPlayerControls() {
        // Called when playback starts and AppUtils says the prompt should be shown. A visible
        // inline player gets handlePlayPauseController on its media controller, or else the
        // YouTube player is paused, and the info dialog then opens.
        if (childFragment != null && childFragment.isVisible()) {
            if (childFragment instanceof InlineVideoFragment) {
                InlineVideoFragment.PlayerViewHolder holder = ((InlineVideoFragment) childFragment).getHolder();
                if (holder.videoView3.getMediaController() != null) {
                    holder.videoView3.getMediaController().handlePlayPauseController();
                }
            } else {
                if (youtubeManager != null) {
                    youtubeManager.pause();
                }
            }
        }

        String title = getPublicationsManager().getTranslationsById(lang.languageId).getInfoTitle();
        String desc = getPublicationsManager().getTranslationsById(lang.languageId).getInfoMessage();
        AppUtils.showInfoDialog(getActivity(), lang, title, desc,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the dialog resumes the player only while the fragment's views
                        // still exist.
                        if (getHolder() != null) {
                            resumeChildPlayer();
                        }
                    }
                });
    }

    protected void resumeChildPlayer() {
        // A visible inline fragment restarts its video view, and a visible non-inline child
        // resumes the YouTube player.
        if (childFragment != null && childFragment.isVisible()) {
            if (childFragment instanceof InlineVideoFragment) {
                InlineVideoFragment.PlayerViewHolder holder = ((InlineVideoFragment) childFragment).getHolder();
                holder.videoView3.start();
            } else {
                if (youtubeManager != null) {
                    youtubeManager.play();
                }
            }
        }
    }

    // Resumes playback in the YouTube player and in a visible inline player.
    public void stopChildPlayer() {
        // The YouTube player is resumed first, whether or not a child fragment exists.
        pausePlayer();
        if (childFragment != null && childFragment.isVisible()) {
            if (childFragment instanceof InlineVideoFragment) {
                ((InlineVideoFragment) childFragment).startPlayer();
            }
        }
    }

    // Resumes the YouTube player while it is active.
    private void pausePlayer() {
        if (youtubeActive && youtubeManager != null) {
            youtubeManager.play();
        }
    }

    public void updatePageIndicator(int position) {
        // With 5 items, position 0 sets the next button with 0, position 4 sets the previous
        // button with 0, and any middle position sets both. With a single item at position 0
        // nothing changes, and without items both buttons are set with 4.
        if (selectableAdapter != null && selectableAdapter.getItemCount() > 0) {
            int size = selectableAdapter.getItemCount();
            if (position == 0) {
                if (size == 1) {
                } else {
                    scrollPagerNext(0);
                }
            } else if (position == size - 1) {
                scrollPagerPrevious(0);
            } else {
                scrollPagerPrevious(0);
                scrollPagerNext(0);
            }
        } else {
            scrollPagerPrevious(4);
            scrollPagerNext(4);
        }
    }

    private void setupPlayer(final ViewGroup container, String youtubeId, String title) {
        // In landscape the panel and container are reset to full size first, so the overlay fills
        // them.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resetLayoutForPlayer(getHolder());
        }
        getHolder().spinnerView.setVisibility(View.GONE);
        try {
            // A pinned manager is kept and reused; otherwise the activity's player is fetched
            // again, which gives null when the activity is not a YoutubePlayerProvider.
            if (youtubeManager == null || !youtubeManager.isPinned()) {
                youtubeManager = getCallbackListener();
            }
            if (youtubeManager != null) {
                youtubeManager.addStateListener(this);
                youtubeManager.showInOverlay(container, youtubeId, this);
                youtubeManager.addErrorListener(this);
                youtubeManager.addFullscreenListener(this);
            }
            videoAdapterGroup.setTitle(title, getPublicationsManager().getTranslationsById(lang.languageId).getNowPlaying());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected YouTubePlayerManager getCallbackListener() {
        // Only an activity that is a YoutubePlayerProvider supplies a player.
        if (getActivity() instanceof YoutubePlayerProvider) {
            return ((YoutubePlayerProvider) getActivity()).getPlayer();
        }
        return null;
    }

    private void finishLayoutReset() {
        hideLoadingView();
    }

    @Override
    public void onRetry() {
        if (selectedModel != null) {
            if (selectedModel instanceof VideoListItem) {
                VideoListItem v = (VideoListItem) selectedModel;
                if (!v.hasYoutubeId()) {
                    String id = v.getSlug() + ":" + v.getPartyId();
                    openVideoContent(v.getCaption(), id, v.getSourceUrl(), v.getHeadline(), v.getTitle(), false);
                }
            } else if (selectedModel instanceof ChannelModel) {
                ChannelModel c = (ChannelModel) selectedModel;
                openVideoContent(null, null, null, c.getVideoUrl(), c.getCaption(), true);
            }
        }

    }

    private void openVideoContent(final String code, String id, String sourceUrl, String videoUrl, CharSequence title, boolean isLiveTv) {
        PubLang subLang = null;
        // For example, code "7" and id "ab:9" give the code 7 with the identifier "7:ab:9"; an
        // empty or non-numeric code leaves the sub-language null, so only the fragment's language
        // is used.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(id)) {
            try {
                subLang = PubLang.create(Integer.parseInt(code), code + ":" + id);
                subLang.setLabel(sourceUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            Bundle b = new Bundle();
            if (!TextUtils.isEmpty(title)) {
                b.putString("sectionName", title.toString());
            }
            b.putString("videoPLayUrl", videoUrl);
            b.putString("sectionAdCde", getAdCode());
            b.putString("sectionType", getSectionType());
            b.putBoolean("is_live_tv", isLiveTv);
            b = BundleArgs.withSectionAd(BundleArgs.withPubLang(b, PubLang.withParent(lang, subLang)), adTarget);
            FragmentContentActivity.start(getContext(), b, "detailVideo", 0);
        } else {
            int langId = AppUtils.getLanguageCodeOrDefault(getActivity(), lang.languageId);
            ManagersHub hub = ManagersHub.getInstance(getActivity());
            AppUtils.showToast(lang.languageId, getContext(), hub.getTranslationsById(langId).getLanguageNotAbleToPlayVideo());
        }
    }

    @Override
    public void onQualitySelected(VIDEOQUALITY quality) {
        // The new url is applied only when an inline fragment is attached, and it is also stored
        // on the selected item as its external id.
        if (childFragment != null && childFragment instanceof InlineVideoFragment) {
            ((InlineVideoFragment) childFragment).updateVideoUrl(quality.getUrl());
            ((VideoListItem) selectedModel).setExternalId(quality.getUrl());
        }
    }

    @Override
    public void onLoaded(String videoUrl) {

    }

    public String getEventLabel() {
        return eventLabel;
    }

    public int getQualityPosition() {
        return qualityPosition;
    }

    public void setQualityPosition(String qualityPosition) {
        // An empty value or "-1" leaves the stored position unchanged, and any other text must be
        // an integer or parseInt throws NumberFormatException.
        if (!TextUtils.isEmpty(qualityPosition) && !qualityPosition.equalsIgnoreCase("-1")) {
            this.qualityPosition = Integer.parseInt(qualityPosition);
        }
    }

    protected String getSectionId() {
        return sectionIdForAnalytics;
    }

    protected void setSectionId(String sectionId) {
        this.sectionIdForAnalytics = sectionId;
    }

    /**
     * The section type that the opening screen passed as text, e.g. "video".
     */
    public String getSectionType() {
        return getArguments() != null ? getArguments().getString("sectionType") : null;
    }

    @Override
    public void onRecoveryFailed(String videoId) {
        YoutubePlayerLog.log("LIFECYCLE failed to play video " + videoId);
    }

    public void releaseYoutubePlayer() {
        // Does nothing unless a YouTube player is active. The manager reference is dropped so the
        // next setupPlayer fetches it again, and an exception is printed.
        try {
            if (youtubeActive && youtubeManager != null) {
                youtubeManager.stopAndClear();
                youtubeManager.removeErrorListener(this);
                youtubeManager = null;
                youtubeActive = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // The manager reference is dropped on every stop, before the superclass stops.
        youtubeManager = null;
        try {
            if (getContext() != null) {
                if (shouldStopCastOnStop()) {
                    VideoAdPrefetchManager.getInstance(getContext()).resetAdsInitialized();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }


    private void showQualityDialog(VideoListItem v) {
        // Built through FragmentFactory with the "video_quality_dialog" key and this fragment's
        // language, and shown in the child fragment manager so it is tied to this fragment.
        VideoQualityDialog fragment = (VideoQualityDialog) FragmentFactory.getInstance(getActivity()).createFragment("video_quality_dialog", BundleArgs.withPubLang(new Bundle(), lang));
        fragment.setCallback(this);
        fragment.setQualityData(v.getQualities(), v.getHeadline());
        fragment.show(getChildFragmentManager(), VideoQualityDialog.class.getSimpleName());
    }

    @Override
    public void onComplete2() {
        if (selectedModel != null && selectedModel instanceof VideoListItem) {
            VideoListItem v = (VideoListItem) selectedModel;
            if (v.getQualities() != null && !v.getQualities().isEmpty())
                showQualityDialog((VideoListItem) selectedModel);
        }
    }

    public IJsonModel getCurrentModel() {
        // Returns showItem, the item the replay layout plays, not currentModel.
        return showItem;
    }

    /**
     * Wraps the YouTube item that resetPlayerIfNeeded plays again.
     */
    private class PlayerState2 {
        VideoListItem item;

        public PlayerState2(VideoListItem v) {
            this.item = v;
        }
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
    }

    @Override
    public boolean isNavigationLocked() {
        if (isCustomPlayback()) {
            return true;
        } else {
            return super.isNavigationLocked();
        }
    }

    @Override
    public void onBuffering(boolean mute) {
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.g0);
    }

    @Override
    public void onVideoEnded() {
        setPlayerVisible(false);
        trackReplayEvent();
        onReset();
        if (getHolder() != null)
            videoAdapterGroup.setState(DrawableIds.l0);
    }

    @Override
    protected void setupAdapters(CompositeAdapter _compositeAdapter) {
        super.setupAdapters(_compositeAdapter);
        // Inserting at index 0 puts the video rows ahead of every adapter the superclass added.
        _compositeAdapter.insertAdapter(0, compositeAdapter);
    }
}
