/*
 * Shows one video with ads and reports its playback to several analytics services. onCreate reads
 * the fragment arguments and an object passed through ObjectHandoffHolder: a direct video URL, a
 * DETAILVIDEO whose gallery is fetched to find the URL, or a floating player's view to adopt.
 * createHolder opens one ad session and builds the view holder. bindViews then hands control to
 * setupPlayer, which either loads the URL into the layout's own video view or moves the floating
 * player into place, attaches play-state listeners and requests ads. The isFirstFrameShown and
 * isScreenTracked flags are shared by the first-frame callbacks and setOrientation, so
 * trackVideoView's content event is sent at most once; onStart restarts playback and onStop
 * reports the time watched.
 */
package app.video;

import app.resources2.DrawableIds;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;

import analytics.AnalyticsEvents;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.analytics3.MediaSettings;
import app.analytics3.PlaybackPositionCache;
import app.attribution.AnalyticsBridge;
import app.feed.AppUsageTracker;
import app.feed.AppUtils;
import app.feed.DmpAnalytics;
import app.feed.PlaybackListener;
import app.feed.TextStyles;
import app.feed.TimeSpentTracker;
import app.home.ObjectHandoffHolder;
import app.player2.PlayerEventListener;
import app.videocache.ProxyCacheHelper;
import app.video.ads.VideoAdFragment;
import app.volley.VolleyCacheManager;
import mediacontrols.ControlsView;
import network.json.RawJsonPostRequest;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.android.volley.VolleyResponse;
import com.ixvevel.np.data.model.analytics.ScreenTemplate;
import com.ixvevel.np.data.model.news.detail.DETAILVIDEO;
import com.ixvevel.np.data.model.video.VideoGallery;
import com.ixvevel.np.data.model.video.VideoListItem;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.NativeUrlManager;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.VideoAdPrefetchManager;
import com.ixvevel.np.shared.ui.fragment.video.control.DetailVideoFensterPlayerController;
import com.ixvevel.np.shared.ui.widget.PublicationPreviewWidget;

import java.util.Map;

public class VideoDetailFragment extends VideoAdFragment<VideoAdFragment.VideoAdHolder> {

    /**
     * Placeholder put in the play tag when pubId is empty.
     */
    private static final String KEY_NA = "NotAvailable";
    private static final String PREFIX_PLAY = "Play-<";

    /**
     * Set in onCreate and read by createHolder to open the ad session, so onCreate must run before
     * the holder is created.
     */
    VideoAdPrefetchManager playerFactory;
    /**
     * Starts from the "video_pub_id" argument; a gallery response with a publication id replaces
     * it.
     */
    String pubId;
    /**
     * Guards trackVideoView so the content event goes out once, whether the first frame or
     * setOrientation triggers it first.
     */
    private boolean isFirstFrameShown;
    private boolean isViewTracked;
    private boolean isContentComplete;
    private String sectionName;
    private String videoPath;
    private String galleryUrl;
    private String videoListing;
    private boolean isLiveTv;

    /**
     * Stays null until a direct URL argument or a gallery response supplies one; setupPlayer uses
     * null to mean there is nothing to play yet.
     */
    private Uri videoUri = null;
    private boolean isScreenTracked;

    /**
     * Non-null only when the handed-over object was a Map.Entry; only its value, the floating
     * player's container, is used here, and it makes setupPlayer take over that player instead of
     * loading the URL itself.
     */
    private Map.Entry<Bitmap, ViewGroup> floatingView;
    /**
     * Built in readArguments as the normalised publication language plus a screen path; it
     * prefixes the section in analytics labels and names the screen in the "videowatch:section:"
     * event.
     */
    private String screenKey;
    private boolean isFromBookmark;
    /**
     * Created only when the "video_source" argument is present; onStop reports the current
     * playback position to it.
     */
    private TimeSpentTracker videoSource;

    /**
     * Example: pubId "123" gives "Play-<123>-" followed by the selected language names; an empty
     * or null pubId gives "Play-<NotAvailable>-" followed by the same names.
     */
    private String buildPlayTag() {
        String combined = pubId;
        combined =
                (!TextUtils.isEmpty(combined))
                        ? PREFIX_PLAY + combined + ">-"
                        : "Play-<" + KEY_NA + ">-";
        combined = combined + AppUtils.getSelectedLanguageNames(getActivity());
        return combined;
    }

    /**
     * Prefers the "sectionNameEng" argument and falls back to "sectionName" when it is empty.
     * Returns "" when there are no arguments.
     */
    private String getSectionDisplayName() {
        if(getArguments() != null){
            String displayName;
            if(!TextUtils.isEmpty(getArguments().getString("sectionNameEng"))) {
                displayName = getArguments().getString("sectionNameEng");
            }else{
                displayName = getArguments().getString("sectionName");
            }
            return displayName;
        }
        return "";


    }

    /**
     * Called from onPlay once the video is playing. When the prompt applies, it calls the
     * controller's play/pause handler, shows a translated info dialog, and restarts playback
     * through the controller and the view when the dialog is dismissed.
     */
    private void resumeAfterDialog() {
        if(getActivity()==null){
            return;
        }
        if (AppUtils.shouldShowVideoPromptSnackbar(getActivity())) {
            if (getHolder() == null) {
                return;
            }
            if (getHolder().getVideoView().getMediaController() != null) {
                getHolder().getVideoView().getMediaController().handlePlayPauseController();
            }
            ManagersHub manager = ManagersHub.getInstance(getActivity());
            String title = manager.getTranslationsById(publicationLang.languageId).getVideoPromptTitle();
            String message =
                    manager.getTranslationsById(publicationLang.languageId).getVideoDataPrompt();
            AppUtils.showInfoDialog(
                    getActivity(),
                    publicationLang,
                    title,
                    message,
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            getHolder().getMediaController().onPlay();
                            getHolder().getMediaController().show();
                            getHolder().getVideoView().start();
                            getHolder().getMediaController().updatePausePlay();
                        }
                    });
        }
    }

    /**
     * Runs from bindViews and again from the gallery response when a holder exists. A non-null
     * videoUri leads to the playing path, which either loads the URL into this layout's view or
     * takes over the floating player. A null videoUri only wires the controller and listener, so a
     * later call can start playback.
     */
    private void setupPlayer(VideoAdHolder holder, Bundle savedInstanceState) {
        final VideoDetailViewHolder vholder = (VideoDetailViewHolder) holder;
        setErrorListener(vholder);
        vholder.setPageUrl(videoPath);
        if (!isFromBookmark) {
            vholder.publicationWidget.bind(publicationLang, "video", getRequestQueue());
        }
        if (videoUri != null) {
            if (getActivity() != null) {

                AnalyticsEvents.trackVideoReceive(
                        getActivity(),
                        publicationLang,
                        screenKey + "/" + sectionName,
                        eventLabel);
            }
            // Without a floating player, the base class is bound first and the URL is then loaded
            // into the layout's own video view.
            if (floatingView == null && vholder.getVideoView() != null) {
                super.bindViews(holder, savedInstanceState);
                // Caching is turned off for live TV streams and kept on for everything else.
                vholder.getVideoView().setCache(!isLiveTv);
                // The saved position is looked up by the proxy URL. If the proxy lookup throws or
                // the URI string is empty, proxyUrl stays null and that null is what gets passed
                // to the position cache.
                String proxyUrl = null;
                try {
                    if (!TextUtils.isEmpty(videoUri.toString())) {

                        proxyUrl =
                                ProxyCacheHelper.getProxy(getActivity())
                                        .getProxyUrl(videoUri.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int position = PlaybackPositionCache.getSavedPosition(proxyUrl);
                getHolder().getVideoView().setVideo(videoUri.toString(), position);
                vholder.getVideoView()
                        .setOnPlayStateListener(
                                new PlayerEventListener() {

                                    @Override
                                    public void onPlay() {

                                        holder.getMediaController().showLoader();
                                        holder.getVideoView().setVisibility(View.VISIBLE);
                                        holder.getMediaController().updatePausePlay();

                                        if (holder.getVideoView().isPlaying()) {

                                            holder.getMediaController().onPlay();

                                            if (!adCompleted) {
                                                holder.getMediaController().setVisibility(View.GONE);
                                            } else {
                                                getHolder().getMediaController().show();
                                                holder.getMediaController().setVisibility(View.VISIBLE);
                                            }
                                            resumeAfterDialog();
                                        }
                                    }

                                    @Override
                                    public boolean onStopWithExternalError(int resId) {
                                        showPlayerError();
                                        return holder.getMediaController().onStopWithExternalError(resId);
                                    }

                                    @Override
                                    public void onBuffer() {
                                        holder.getMediaController().onBuffer();
                                    }

                                    @Override
                                    public void onFirstVideoFrameRendered() {

                                        holder.getMediaController().hideLoader();
                                        holder.getVideoView().setVisibility(View.VISIBLE);
                                        holder.getMediaController().updatePausePlay();
                                        holder.getMediaController().onFirstVideoFrameRendered();

                                        if (getAdsCallback() != null) {
                                            if (getAdsCallback().getValue() == 2) {
                                                isViewTracked = true;
                                                AnalyticsEvents.trackVideoView(
                                                        getActivity(),
                                                        publicationLang,
                                                        screenKey + "/" + sectionName,
                                                        eventLabel);
                                            }
                                        }

                                        if (!isFirstFrameShown) {
                                            trackVideoView();
                                            isFirstFrameShown = true;
                                        }
                                    }
                                });
                // Ads are requested only after the video and listener are in place, with the
                // content URL passed along for ad targeting.
                if (getAdsController() != null) {
                    getAdsController().setContentUrlForAds(videoUri.toString());
                    getAdsController().requestAds();
                }
                getHolder().getMediaController().show();
            } else {
                // Take over the video view handed on by the floating player
                ((ViewGroup) vholder.getVideoView().getParent()).removeView(vholder.getVideoView());

                // The floating container is added to the ad container, filling it and centred.
                RelativeLayout adContainer = (RelativeLayout) holder.getAdContainer();
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // From here on, the holder's video view, container and controller all point into
                // the floating player, so every later getHolder call works on the adopted player.
                vholder.setVideoView(
                        (FensterVideoView) floatingView.getValue().findViewById(ViewIds.floatingVideoView));

                ((FensterVideoView) floatingView.getValue().findViewById(ViewIds.floatingVideoView)).setIsMuted(false);
                vholder.setContainer(floatingView.getValue());
                vholder.setController(
                        (DetailVideoFensterPlayerController) floatingView.getValue().findViewById(ViewIds.videoController));
                adContainer.addView(floatingView.getValue(), params);

                // Bound only after the holder points at the adopted views, so the base class binds
                // the floating player rather than the removed layout view.
                super.bindViews(holder, savedInstanceState);
                if (getAdsController() != null) {
                    getAdsController().setContentUrlForAds(videoUri.toString());
                    getAdsController().requestAds();
                }
            }
            // Both playing paths reach this point, so the "video.watched" event and the
            // screen-view count are recorded each time setupPlayer runs with a known URI.
            if (getActivity() != null) {
                AnalyticsBridge bridge =
                        AnalyticsBridge.Companion.getInstance(getActivity().getApplicationContext());
                if (bridge != null) {
                    bridge.trackEvent("video.watched");
                }
            }
            AppUsageTracker.incrementScreenViews(getActivity());
        } else {
            // No URI yet: the base class is bound and the controller is attached to the view, but
            // no video is set. This listener has no ad-callback view event, unlike the one above.
            super.bindViews(holder, savedInstanceState);
            vholder.getMediaController().setMediaPlayer(vholder.getVideoView());
            vholder.getVideoView().setIsMuted(false);
            vholder.getVideoView()
                    .setOnPlayStateListener(
                            new PlayerEventListener() {

                                @Override
                                public void onPlay() {

                                    holder.getMediaController().showLoader();
                                    holder.getVideoView().setVisibility(View.VISIBLE);
                                    holder.getMediaController().updatePausePlay();

                                    if (holder.getVideoView().isPlaying()) {

                                        holder.getMediaController().onPlay();

                                        if (!adCompleted) {
                                            holder.getMediaController().setVisibility(View.GONE);
                                        } else {
                                            getHolder().getMediaController().show();
                                            holder.getMediaController().setVisibility(View.VISIBLE);
                                        }
                                        resumeAfterDialog();
                                    }
                                }

                                @Override
                                public boolean onStopWithExternalError(int resId) {
                                    showPlayerError();
                                    return holder.getMediaController().onStopWithExternalError(resId);
                                }

                                @Override
                                public void onBuffer() {
                                    holder.getMediaController().onBuffer();
                                }

                                @Override
                                public void onFirstVideoFrameRendered() {
                                    holder.getMediaController().hideLoader();
                                    holder.getVideoView().setVisibility(View.VISIBLE);
                                    holder.getMediaController().updatePausePlay();
                                    holder.getMediaController().onFirstVideoFrameRendered();

                                    if (!isFirstFrameShown) {

                                        trackVideoView();
                                        isFirstFrameShown = true;
                                    }
                                }
                            });
        }
    }

    /**
     * Uses the publication language stored in preferences rather than publicationLang. The toast
     * appears only when a translation exists, and the loader is hidden either way. Returns early
     * when the fragment is detached.
     */
    private void showPlayerError() {
        Context ctx = getActivity();

        if (ctx == null) {
            return;
        }
        Context context = ctx.getApplicationContext();

        ManagersHub managersHub = ManagersHub.getInstance(context);
        PublicationsManager.PubLang lang = PublicationsManager.PubLang.fromPreferences(context);
        String msg = managersHub.getTranslationsById(lang.languageId).getLanguageNotAbleToPlayVideo();
        if (!TextUtils.isEmpty(msg)) {
            SpannableString spannableString = TextStyles.buildTypefaceText(context, lang, msg);
            Toast.makeText(getContext(), spannableString, Toast.LENGTH_SHORT).show();
        }
        getHolder().getMediaController().hideLoader();
    }

    /**
     * Example: in portrait with videoListing "Top" and sectionName "Sports", the event name is
     * "VideoContent-Portrait-Top", the label comes from buildPlayTag, and the last value is
     * "internal-Sports". Nothing is sent while detached.
     */
    private void trackVideoView() {
        if(getActivity() != null) {
            String orientation =
                    (getActivity().getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_PORTRAIT)
                            ? "Portrait"
                            : "Landscape";
            AnalyticsEvents.trackNamedEvent(
                    getContext(),
                    publicationLang,
                    "VideoContent-" + orientation + "-" + videoListing,
                    buildPlayTag(),
                    "internal-" + sectionName);
        }
    }

    /**
     * The orientation argument is not used. The first call sends the content event, unless the
     * first-frame callback already sent it, and sets both flags, so neither this method nor the
     * first-frame callback sends it again.
     */
    @Override
    protected void setOrientation(int orientation) {
        if (!isScreenTracked && !isFirstFrameShown) {
            trackVideoView();
            isFirstFrameShown = true;
            isScreenTracked = true;
        }
    }

    @Override
    protected int getNavigationIcon() {
        return DrawableIds.navigationIcon;
    }

    @Override
    protected int getLayoutRes() {
        return ResourceIds.videoDetail;
    }

    @Override
    protected VideoAdHolder createHolder(View rootView) {
        ViewGroup adContainer = rootView.findViewById(ViewIds.adContainer);
        if (adsAdapter == null) {
            adsAdapter = playerFactory.createSession(this);
            View adRootView = adsAdapter.getAdContainer();
            adContainer.addView(adRootView);
        }
        VideoDetailViewHolder holder = new VideoDetailViewHolder(rootView);
        return holder;
    }

    @Override
    protected String getAdUnitPath() {
        // The inherited shareUrl field serves as the ad unit path; the local variable of the same
        // name in loadVideoGallery does not change it.
        return shareUrl;
    }

    @Override
    protected String getAdTargeting() {
        return sectionName;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void loadVideoAds(ControlsView controls, String id) {
        super.loadVideoAds(
                floatingView != null
                        ? (ControlsView) floatingView.getValue().findViewById(ViewIds.videoController)
                        : controls,
                id);
    }

    @Override
    protected void bindViews(VideoAdHolder holder, Bundle savedInstanceState) {
        setupPlayer(holder, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes arguments are present, unlike onCreate, which checks for null.
        AppUtils.showFragmentMessage(
                this, getArguments().getString("sectionName"), publicationLang.languageId);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onContentComplete() {
        isContentComplete = true;
        AnalyticsEvents.trackVideoComplete(
                getActivity(), publicationLang, screenKey + "/" + sectionName, eventLabel);
        if (getAdsCallback() != null) {
            if (getAdsCallback().getValue() == 2) {
                finishActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The handed-over object may be a floating player (Map.Entry) or a DETAILVIDEO;
            // readArguments handles the second case.
            Object extra = ObjectHandoffHolder.retrieve(getArguments().getInt("floatingArgsIdentifier"));

            if (extra instanceof Map.Entry) {
                floatingView = (Map.Entry<Bitmap, ViewGroup>) extra;
            }
            // The gallery request goes out before the view exists. If its response arrives while
            // there is no holder, setupPlayer is skipped there, and bindViews later finds
            // videoUri already set.
            readArguments(extra);
        }
        // Must be set before createHolder runs, since createHolder opens the ad session through
        // it.
        playerFactory = VideoAdPrefetchManager.getInstance(getActivity());
    }

    private void releaseResources() {
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() == null){
            return;
        }
        // Sent on every resume, so returning to the screen reports the screen and the
        // "videowatch:section:" event again.
        DmpAnalytics.sendScreenEventWithExtra(
                getActivity(), ScreenTemplate.VIDEO_SHOW, videoPath, publicationLang, getSectionDisplayName());
        DmpAnalytics.sendEventIfAllowed(getActivity(), "ua", "videowatch:section:" + screenKey);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, and does nothing until a holder exists.
        if (getHolder() != null) {


            FensterVideoView videoView = getHolder().getVideoView();
            videoView.setVisibility(View.VISIBLE);
            // When the cache manager reports it is disabled, a translated network-unavailable
            // toast is shown instead of starting playback.
            if (!VolleyCacheManager.getInstance().isEnabled()) {
                int langCode = AppUtils.getLanguageCodeOrDefault(getActivity(), publicationLang.languageId);

                AppUtils.showToast(
                        langCode,
                        getActivity(),
                        ManagersHub.getInstance(getActivity())
                                .getTranslationsById(langCode)
                                .getNetworkUnavailable());
            } else {
                // Playback restarts only when the base class says it isn't already meant to keep
                // playing. While an ad is loading, only the loader is shown, so content does not
                // start over the ad.
                if (!shouldKeepPlaying()) {
                    if (getAdsController() != null && getAdsController().isAdLoading()) {
                        getHolder().getMediaController().showLoader();
                    } else {
                        videoView.startWithNetworkCheck();
                    }
                }
            }
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Reports time watched before the base class stops.
        trackPlaybackDuration();
        super.onStop();
    }



    @Override
    public boolean isNavigationLocked() {
        // Saves the playback position each time navigation asks, before deferring to the base
        // class.
        saveVideoPosition();
        return super.isNavigationLocked();
    }

    private void trackPlaybackDuration() {
        // Reports only when a tracker was created from "video_source" and a video view exists.
        VideoDetailViewHolder holder = getHolder();
        if (videoSource != null && holder != null && holder.videoView2 != null) {
            videoSource.trackDuration(holder.videoView2.getCurrentPosition());
        }
    }

    private void loadVideoGallery(DETAILVIDEO vdata) {
        // Share URLs that start with "http" are used as they are. Any other value makes the
        // request URL be built from vdata.getUrl() for the current publication language.
        if (vdata == null) {
            return;
        }
        String url = null;
        String shareUrl = vdata.getShareUrl();
        if (!shareUrl.startsWith("http")) {
            url = NativeUrlManager.getInstance().buildUrl(publicationLang, vdata.getUrl());
        } else {
            url = shareUrl;
        }
        galleryUrl = url;
        // The response sets pubId and videoUri from the first gallery item. When the view already
        // exists, it calls setupPlayer to start playback; otherwise bindViews picks up videoUri
        // later. Exceptions in the response are printed and ignored.
        sendRequest(
                new RawJsonPostRequest<VideoGallery>(
                        VideoGallery.class,
                        url,
                        new VolleyResponse.ResponseListener<VideoGallery>() {

                            @Override
                            public void onResponse(
                                    VolleyResponse<VideoGallery> response, VideoGallery data) {
                                try {
                                    if (data.getVideoListItems() != null
                                            && data.getVideoListItems().size() > 0) {
                                        VideoListItem videoListItem = data.getVideoListItems().get(0);
                                        if (videoListItem.getPublicationId() != null) {
                                            pubId = videoListItem.getPublicationId();
                                        }
                                        if (videoListItem.getHeadline() != null) {
                                            // The item's headline is parsed as the video address.
                                            videoUri = Uri.parse(videoListItem.getHeadline());
                                            if(getHolder() != null){
                                                setupPlayer(getHolder(), null);
                                            }

                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        this) {

                    @Override
                    protected VideoGallery createModel()
                            throws IllegalAccessException, java.lang.InstantiationException {
                        // Attaches the DETAILVIDEO's URLs to the empty model before the response
                        // is parsed into it.
                        VideoGallery videoGallery = super.createModel();
                        videoGallery.setUrls(vdata.getUrls());
                        return videoGallery;
                    }
                });
    }

    private void setErrorListener(VideoDetailViewHolder holder) {
        if (holder != null && holder.videoView2 != null) {
            holder.videoView2.setOnErrorListener(
                    new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            // Leave the error unhandled so the player's own handling runs
                            return false;
                        }
                    });
        }
    }

    /**
     * A non-empty "videoPLayUrl" argument sets videoUri straight away. Without it, a DETAILVIDEO
     * extra starts the gallery fetch, and neither gives no URI at all.
     */
    private void readArguments(Object extra) {
        if (getArguments() != null) {
            String uri = getArguments().getString("videoPLayUrl");

            if (!TextUtils.isEmpty(uri)) {
                videoUri = Uri.parse(uri);
            } else if (extra instanceof DETAILVIDEO) {
                loadVideoGallery((DETAILVIDEO) extra);
            }
            sectionName = getArguments().getString("sectionName");
            isLiveTv = getArguments().getBoolean("is_live_tv", false);
            videoListing = getArguments().getString("video_listing", "");
            pubId = getArguments().getString("video_pub_id", "");
            // Videos opened from a notification take their section from the video title
            if (!TextUtils.isEmpty(sectionName) && sectionName.equalsIgnoreCase("Notification")) {
                sectionName = getArguments().getString("video_title");
                // Example: a title of "Notification Center/Cricket" becomes sectionName "Cricket",
                // and videoListing takes the original section name "Notification".
                if (!TextUtils.isEmpty(sectionName) && sectionName.contains("Notification Center/")) {
                    sectionName = sectionName.replace("Notification Center/", "");
                }
                videoListing = getArguments().getString("sectionName");
            }
            String screenPath = getArguments().getString("screenPath");
            String screenPathDmp = getArguments().getString("screen_path_dmp");
            isFromBookmark = getArguments().getBoolean("isFromBookmark", false);
            // sb builds videoPath and adSec holds the bare screen path for screenKey. Example:
            // screenPath "home" and section "Sports" give videoPath "home/video/Sports/".
            StringBuilder sb = new StringBuilder();
            StringBuilder adSec = new StringBuilder();
            if (!TextUtils.isEmpty(screenPath)) {
                sb.append(screenPath).append("/");
                adSec.append(screenPath);
            }
            sb.append("video/");
            if (!TextUtils.isEmpty(sectionName)) {
                sb.append(sectionName).append("/");
            }
            // "screen_path_dmp" wins when present. Otherwise the key ends with the screen path, or
            // with just "/" when there is none (for example "<lang>/home" or "<lang>/").
            if(!TextUtils.isEmpty(screenPathDmp)) {
                screenKey = DmpAnalytics.getNormalizedPubLang(getActivity(), publicationLang)
                        + "/" + screenPathDmp;
            }else{
                screenKey = DmpAnalytics.getNormalizedPubLang(getActivity(), publicationLang)
                        + "/" +adSec.toString();
            }

            videoPath = sb.toString();
            String uid = getArguments().getString("video_source");
            if (!TextUtils.isEmpty(uid)) {
                videoSource = new TimeSpentTracker(getActivity(), uid);
            }
        }
    }

    @Override
    public VideoDetailViewHolder getHolder() {
        return (VideoDetailViewHolder) super.getHolder();
    }

    /**
     * Holds the player views. The setters let setupPlayer point it at a floating player's views,
     * after which getVideoView, getAdContainer and getMediaController return those instead of the
     * layout's own.
     */
    public static class VideoDetailViewHolder extends VideoAdHolder
            implements SimpleMediaFensterPlayerController.OnUserInitiatedPausePlayClickListener {

        private PublicationPreviewWidget publicationWidget;
        private FensterVideoView videoView2;
        private DetailVideoFensterPlayerController controller;
        private ViewGroup container;
        private String pageUrl;

        /**
         * Wires the layout's controller to its video view, hides the playback controls, marks the
         * controller as showing ads and registers this holder for pause/play clicks. The container
         * starts as the base class's ad container.
         */
        VideoDetailViewHolder(View rootView) {
            super(rootView, ViewIds.videoView, ViewIds.videoController, ViewIds.videoContainer);
            this.publicationWidget = rootView.findViewById(ViewIds.publicationPreview);

            this.videoView2 = rootView.findViewById(ViewIds.videoView);
            videoView2.setIsMuted(false);
            this.controller = rootView.findViewById(ViewIds.videoController);
            controller.setPlayBackControllerVisiblity(View.GONE);

            controller.setMediaPlayer(this.videoView2);
            controller.setOnUserInitiatedPausePlayClickListner(this);
            controller.setIsDisplayingAds(true);
            controller.setFensterControllerTouched(controllerListener);
            this.videoView2.setMediaController(controller);
            this.container = super.getAdContainer();
        }

        @Override
        public FensterVideoView getVideoView() {
            return videoView2;
        }

        @Override
        public ViewGroup getAdContainer() {
            return container;
        }

        @Override
        public DetailVideoFensterPlayerController getMediaController() {
            return controller;
        }

        void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }

        /**
         * A swapped-in controller has its optional control hidden when present and this holder
         * registered again, so user pauses are still recorded.
         */
        void setController(DetailVideoFensterPlayerController c) {
            this.controller = c;
            if (controller.findViewById(ViewIds.optionalControl) != null) {
                controller.findViewById(ViewIds.optionalControl).setVisibility(View.GONE);
            }
            controller.setOnUserInitiatedPausePlayClickListner(this);
        }

        void setContainer(ViewGroup vg) {
            this.container = vg;
        }

        void setVideoView(FensterVideoView fensterVideoView) {
            this.videoView2 = fensterVideoView;
        }

        /**
         * Passed to the controller as its touch listener; every callback is empty.
         */
        private final app.feed.PlaybackListener controllerListener =
                new app.feed.PlaybackListener() {

                    @Override
                    public void onProgress(int position) {}

                    @Override
                    public void onResume2() {}

                    @Override
                    public void onPause2() {}

                    @Override
                    public void onStop2() {}

                    @Override
                    public void onComplete2() {}

                    @Override
                    public void onCancel() {}

                    @Override
                    public void onReset() {}

                    @Override
                    public void onRetry() {}
                };

        @Override
        public void onClick(View view) {}

        @Override
        public void onUserPaused(boolean userInitiated) {
            MediaSettings.from(getRootView().getContext()).setUserOverride(userInitiated);
        }
    }
}
