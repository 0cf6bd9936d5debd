/*
 * Base fragment that plays a video preceded by video ads; it is both the player that
 * VideoAdsController drives and the listener for that controller's events. onCreate reads the
 * arguments into targeting fields and builds pagePath. bindViews then calls loadVideoAds, which
 * picks an ad tag URL from the arguments, from the loaded ad preferences, or none, and
 * buildAdsRequest builds the controller. Ad callbacks set the started, failed, skipped, dismissed
 * and completed flags, and onDestroy uses them to decide whether to release the ads manager.
 */
package app.video.ads;

import app.ads2.AdTarget;


import app.fragment.BundleArgs;

import app.notify.FragmentHost;

import app.recycler.VideoFragment;

import app.resources2.StringIds;

import app.analytics3.PlaybackPositionCache;

import app.embed.UrlHelper;

import app.feed.AppUtils;

import app.logging2.RemoteLogger;

import app.volley.VolleyCacheManager;

import ads.video.AdPlaybackController;
import ads.video.AdVideoPlayer;
import ads.video.IntHolder;
import ads.video.VideoAdsController;

import mediacontrols.ControlsView;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;
import com.ixvevel.np.android.volley.VolleyError;
import com.ixvevel.np.data.model.ads.ADSPREFS;
import com.ixvevel.np.shared.manager.AdPreferencesLoader;
import com.ixvevel.np.shared.manager.ColombiaAdsManager;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.VideoAdPrefetchManager;

import java.util.ArrayList;
import java.util.List;

public abstract class VideoAdFragment<T extends VideoAdFragment.VideoAdHolder> extends VideoFragment<T> implements AdVideoPlayer, MediaPlayer.OnCompletionListener, AdPlaybackController.ContentCompleteCallback, VideoAdsController.ErrorListener, VideoAdsController.SkipListener, VideoAdsController.CompleteListener, VideoAdsController.PlayListener, VideoAdPrefetchManager.AdPlayerListener, VideoAdsController.EventListener {
    /**
     * Listeners added through setPlaybackListener; each receives onPlay when playback starts and
     * onEnded when the video view completes.
     */
    private List<AdVideoPlayer.PlaybackListener> adCallbacks;
    protected boolean adCompleted;
    private boolean adInterrupted;
    protected VideoAdPrefetchManager.AdSession adsAdapter;
    /**
     * Created anew by every buildAdsRequest and passed to the controller builder as its state
     * holder.
     */
    private IntHolder adsCallback;
    private VideoAdsController adsController;
    private boolean adsDismissed;
    private boolean adsFailed;
    private boolean adsSkipped;
    private boolean adsStarted;
    private String adUrl;
    protected String eventLabel;
    /**
     * Built in onCreate from the screen path or live TV name plus the video title; passed to the
     * controller as its stream key.
     */
    private String pagePath;
    protected PublicationsManager.PubLang publicationLang;
    protected String screenPath;
    private String sectionAdCode;
    protected AdTarget sectionInfo;
    protected String shareUrl;
    /**
     * Set when playContent stops the video view; onResume uses it to resume the ad only after such
     * a stop.
     */
    private boolean stoppedByAd;
    private String videoPid;

    public abstract static class VideoAdHolder extends VideoFragment.VideoHolder {
        final ViewGroup adContainer;

        public VideoAdHolder(View itemView, int videoViewId, int mediaControllerId, int adContainerId) {
            super(itemView, videoViewId, mediaControllerId);
            this.adContainer = (ViewGroup) itemView.findViewById(adContainerId);
        }

        public ViewGroup getAdContainer() {
            return this.adContainer;
        }
    }

    protected abstract String getAdTargeting();

    protected abstract String getAdUnitPath();

    public VideoAdFragment() {
        this.adCallbacks = new ArrayList<>();
    }

    /**
     * Uses the video_pid argument when it is present; otherwise it derives an ID from the
     * publication's short name and caches it in videoPid.
     */
    protected String getAdVideoPid() {
        if (TextUtils.isEmpty(this.videoPid)) {
            this.videoPid = UrlHelper.sanitizeId(this.publicationLang.shortName);
        }
        return this.videoPid;
    }

    @Override
    public void setContentUrl(String contentUrl) {
        // Does nothing when no holder exists; otherwise sets the URL as the video view's source.
        if (getHolder() != null) {
            ((VideoAdHolder) getHolder()).getVideoView().setVideo(contentUrl);
        }
    }

    @Override
    public void startPlayback() {
        if (getHolder() != null) {
            ((VideoAdHolder) getHolder()).getMediaController().show();
            // Playback starts only while VolleyCacheManager reports enabled; otherwise a
            // translated cannot-play message is shown as a toast. In both cases the video is then
            // unmuted.
            if (VolleyCacheManager.getInstance().isEnabled()) {
                ((VideoAdHolder) getHolder()).getVideoView().setVisibility(View.VISIBLE);
                ((VideoAdHolder) getHolder()).getVideoView().startWithNetworkCheck();
                ((VideoAdHolder) getHolder()).getMediaController().showLoader();
                for (AdVideoPlayer.PlaybackListener l : this.adCallbacks) {
                    l.onPlay();
                }
            } else {
                AppUtils.showToast(this.publicationLang.languageId, getActivity(), ManagersHub.getInstance(getActivity()).getTranslationsById(AppUtils.getLanguageCodeOrDefault(getActivity(), this.publicationLang.languageId)).getLanguageNotAbleToPlayVideo());
            }
            ((VideoAdHolder) getHolder()).getVideoView().setIsMuted(false);
        }
    }

    @Override
    public void setPlaybackListener(AdVideoPlayer.PlaybackListener l) {
        this.adCallbacks.add(l);
    }

    protected void onRequestReady() {
    }

    public void onRefresh() {
    }

    /**
     * Chooses the ad tag source. When video ads are enabled, an ad URL argument wins; without one,
     * the ad preferences are loaded asynchronously and their default video ad code, or null, is
     * used. With ads disabled a request is still built, with a null URL.
     */
    protected void loadVideoAds(ControlsView mediaController, String adCode) {
        if (isAdded()) {
            ColombiaAdsManager adsConfig = ColombiaAdsManager.getInstance(getActivity());
            if (adsConfig.isVideoAdsEnabled() && !TextUtils.isEmpty(this.adUrl)) {
                buildAdsRequest(this.adUrl);
            } else if (isAdded() && adsConfig.isVideoAdsEnabled()) {
                ManagersHub.getInstance(getActivity()).loadAdsPreferences(this.publicationLang, new AdPreferencesLoader.AdPreferencesListener() {
                    @Override
                    public void onAdsPrefsLoaded(String adsCode, ADSPREFS adsPrefs) {
                        // The preferences arrive later; if the holder is gone by then, no request
                        // is built.
                        if (VideoAdFragment.this.getHolder() == null) {
                            return;
                        }
                        if (adsPrefs == null || TextUtils.isEmpty(adsPrefs.getDefaultVideoAdCode())) {
                            // A missing preference set or an empty default code falls back to a
                            // null URL rather than skipping the request.
                            VideoAdFragment.requestAdFromCallback(VideoAdFragment.this, null);
                        } else {
                            VideoAdFragment.requestAdFromCallback(VideoAdFragment.this, adsPrefs.getDefaultVideoAdCode());
                        }
                    }

                    @Override
                    public void onAdsError(String adsCode, VolleyError error) {
                        if (VideoAdFragment.this.getHolder() != null) {
                            VideoAdFragment.requestAdFromCallback(VideoAdFragment.this, null);
                        }
                    }
                });
            } else if (getHolder() != null) {
                // Even with video ads disabled a controller is built; its URL is null unless the
                // string resource supplies one.
                buildAdsRequest(null);
            }
        }
    }

    private void buildAdsRequest(String adUrl) {
        // A configured string resource takes precedence over the given ad URL
        String url = getString(StringIds.videoAdTagUrl);
        if (TextUtils.isEmpty(url)) {
            url = adUrl;
        }
        this.adsCallback = new IntHolder();
        // The builder registers this fragment as the player and in every listener role, so every
        // controller callback lands in this class.
        VideoAdsController.Builder builder = new VideoAdsController.Builder();
        builder.setContext(getActivity()).setPlayer(this).setContainer(((VideoAdHolder) getHolder()).getAdContainer()).setContentCompleteListener(this).setStateHolder(this.adsCallback).setEventLabel(this.eventLabel).setTagUrl(url).setPubTitle(getAdTargeting()).setPubLang(this.publicationLang).setContentId(getAdVideoPid()).setStreamKey(this.pagePath).setPageId(getAdUnitPath()).setAdsLoader(this.adsAdapter).setAdEndListener(this).setSkipListener(this).setPlayListener(this).setCompleteListener(this).setAdEventListener(this);
        this.adsController = builder.build();
        // onRequestReady is an empty hook here; subclasses can override it to act once the
        // controller exists.
        onRequestReady();
    }

    @Override
    protected boolean shouldKeepPlaying() {
        // True when the user has paused the video; pause, onPause and onResume then leave the
        // video and the ad alone.
        return getHolder() != null && ((VideoAdHolder) getHolder()).getMediaController().hasUserPausedVideo();
    }

    @Override
    public void pause() {
        if (getHolder() != null && !shouldKeepPlaying()) {
            ((VideoAdHolder) getHolder()).getVideoView().pause();
        }
    }

    @Override
    public void playContent() {
        // Stops the content video and sets stoppedByAd, so the next onResume also resumes the ad.
        if (getHolder() != null) {
            this.stoppedByAd = true;
            ((VideoAdHolder) getHolder()).getVideoView().stopPlayback();
        }
        // If an ad is still loading for a content ID and the controller has not timed out,
        // adInterrupted is set; nothing in this class clears it.
        if (!this.adInterrupted && this.adsController != null && this.adsController.isAdLoading() && this.adsController.hasContentId() && !this.adsController.isTimedOut()) {
            this.adInterrupted = true;
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 when no holder exists, as getDuration also does.
        return getHolder() != null ? ((VideoAdHolder) getHolder()).getVideoView().getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return getHolder() != null ? ((VideoAdHolder) getHolder()).getVideoView().getDuration() : 0;
    }

    @Override
    public VideoProgressUpdate getAdProgress() {
        // Reports VIDEO_TIME_NOT_READY when either the controller or its player does not exist
        // yet.
        return getAdsController() != null ? getAdsController().getPlayer() != null ? getAdsController().getPlayer().getProgressUpdate() : VideoProgressUpdate.VIDEO_TIME_NOT_READY : VideoProgressUpdate.VIDEO_TIME_NOT_READY;
    }

    @Override
    public void seekTo(int position) {
        if (getHolder() != null) {
            ((VideoAdHolder) getHolder()).getVideoView().seekTo(position);
        }
    }

    @Override
    public void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        // Before buildAdsRequest runs, the controller is null; the resulting exception is caught
        // and printed, so the callback is not added.
        try {
            getAdsController().getPlayer().addCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback) {
        try {
            getAdsController().getPlayer().removeCallback(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IntHolder getAdsCallback() {
        return this.adsCallback;
    }

    public VideoAdsController getAdsController() {
        return this.adsController;
    }

    /**
     * Pauses the ad that is showing; onResume resumes it.
     */
    protected void stopAds() {
        if (getAdsController() != null) {
            getAdsController().pauseAd();
        }
    }

    /**
     * Sets the ad media that player events are reported for; null once the ad is over.
     */
    protected void setAdData(AdMediaInfo adMediaInfo) {
        if (getAdsController() != null && getAdsController().getPlayer() != null) {
            getAdsController().getPlayer().setAdMediaInfo(adMediaInfo);
        }
    }

    @Override
    public void onAdLoaded() {
        try {
            getAdsController().loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdSkipped() {
        // A skip counts as a completed ad, and adsSkipped stops onDestroy from releasing the ads
        // manager.
        this.adsSkipped = true;
        this.adCompleted = true;
    }

    @Override
    public void onAdsFinished() {
        // adsDismissed also stops onDestroy from releasing the ads manager.
        this.adsDismissed = true;
    }

    @Override
    public void onAllAdsCompleted() {
        this.adCompleted = true;
    }

    @Override
    public void onAdPause() {
        pauseContent();
    }

    /**
     * The ad stops where it is; the controller starts the content again.
     */
    @Override
    public void onAdStop() {
        resumeContent();
    }

    @Override
    public void onAdFailed(String errorMessage) {
        // A failure also counts as completion, and adsFailed stops the release in onDestroy.
        this.adsFailed = true;
        this.adCompleted = true;
    }

    @Override
    public void onAdStarted() {
        // onDestroy releases the ads manager only if this flag was set.
        this.adsStarted = true;
    }

    @Override
    protected void bindViews(T holder, Bundle args) {
        super.bindViews(holder, args);
        // Runs after super.bindViews; buildAdsRequest reads the ad container from getHolder().
        loadVideoAds(((VideoAdHolder) getHolder()).mediaController, this.sectionAdCode);
    }

    public void pauseContent() {
        // With no controller or player, the call is skipped and a stack trace is printed, the same
        // pattern the other delegating methods use.
        try {
            getAdsController().getPlayer().pauseContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resumeContent() {
        try {
            getAdsController().getPlayer().resumeContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean hasBackStack() {
        // A true answer from FragmentHost wins; otherwise the superclass decides.
        if (FragmentHost.hasBackStack(this)) {
            return true;
        }
        return super.hasBackStack();
    }

    @Override
    public void onContentComplete() {
        // When the controller reports that the content is complete, the fragment leaves through
        // popBackStackSafely.
        popBackStackSafely();
    }

    public void onAdsReleased() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so this fragment must be created with an
        // arguments Bundle.
        this.sectionAdCode = getArguments().getString("sectionAdCde");
        this.videoPid = getArguments().getString("video_pid");
        this.adUrl = getArguments().getString("video_ad_url");
        this.publicationLang = BundleArgs.readPubLang(getArguments());
        this.sectionInfo = BundleArgs.readSectionAd(getArguments());
        boolean isLiveTv = getArguments().getBoolean("is_live_tv", false);
        this.screenPath = getArguments().getString("video_screen_path");
        if (TextUtils.isEmpty(this.screenPath)) {
            this.screenPath = getArguments().getString("screenPath");
        }
        // The event label takes the first non-empty value of video_event_label, video_listing,
        // sectionNameEng and sectionName.
        this.eventLabel = getArguments().getString("video_event_label");
        if (TextUtils.isEmpty(this.eventLabel)) {
            this.eventLabel = getArguments().getString("video_listing");
        }
        if (TextUtils.isEmpty(this.eventLabel)) {
            this.eventLabel = getArguments().getString("sectionNameEng");
        }
        if (TextUtils.isEmpty(this.eventLabel)) {
            this.eventLabel = getArguments().getString("sectionName");
        }
        String eventLiveTv = getArguments().getString("live_tv_name");
        String eventVideo = getArguments().getString("video_title");
        StringBuilder pagePathBuilder = new StringBuilder();
        // Live TV pages become livetv/ plus the channel name; other videos become the screen path,
        // a slash and the title, and each part is left out when empty.
        if (isLiveTv) {
            pagePathBuilder.append("livetv").append("/");
            if (!TextUtils.isEmpty(eventLiveTv)) {
                pagePathBuilder.append(eventLiveTv);
            }
        } else {
            if (!TextUtils.isEmpty(this.screenPath)) {
                pagePathBuilder.append(this.screenPath).append("/");
            }
            if (!TextUtils.isEmpty(eventVideo)) {
                pagePathBuilder.append(eventVideo);
            }
        }
        this.pagePath = pagePathBuilder.toString();
        // Collapses double slashes left by a screen path that ends in a slash; for example "news/"
        // and "Clip" give "news//Clip", which becomes "news/Clip".
        if (!TextUtils.isEmpty(this.pagePath) && this.pagePath.contains("//")) {
            this.pagePath = this.pagePath.replace("//", "/");
        }
        this.shareUrl = getArguments().getString("shareUrl");
    }

    @Override
    public void onDestroy() {
        // Releases the ads manager only when an activity exists, an ad started, no failure,
        // dismissal or skip happened, and an AdSession exists; it then calls onAdsReleased.
        if (!(getActivity() == null || !this.adsStarted || this.adsFailed || this.adsDismissed || this.adsSkipped || this.adsAdapter == null)) {
            this.adsAdapter.releaseAdsManager();
            onAdsReleased();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Unlike pause(), this also pauses the ad.
        if (getHolder() != null && !shouldKeepPlaying()) {
            ((VideoAdHolder) getHolder()).getVideoView().pause();
            if (getAdsController() != null) {
                getAdsController().pauseAd();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (getHolder() != null && !shouldKeepPlaying()) {
            ((VideoAdHolder) getHolder()).getVideoView().resume();
            // Resumes the ad only if playContent stopped the video since the last resume; clearing
            // the flag makes this happen once.
            if (this.stoppedByAd) {
                this.stoppedByAd = false;
                if (getAdsController() != null) {
                    getAdsController().resumeAd();
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Goes through playContent, which stops the content video and, when a holder exists, sets
        // stoppedByAd so the next onResume also resumes the ad.
        playContent();
        super.onStop();
    }

    @Override
    protected abstract T createHolder(View view);

    protected void saveVideoPosition() {
        // Must be called while a holder exists.
        int currentPos = ((VideoAdHolder) getHolder()).getVideoView().getCurrentPosition();
        int length = ((VideoAdHolder) getHolder()).getVideoView().getDuration();
        // Only remember the position while more than 10% of the video remains
        if (length > currentPos && (length - currentPos) * 100.0f / length > 10.0f) {
            // For example, a 100000 ms video at 85000 ms has 15% left and is saved; at 95000 ms
            // only 5% remains and nothing is saved.
            PlaybackPositionCache.savePosition(((VideoAdHolder) getHolder()).getVideoView().getVideoPlayUrl(), currentPos);
        }
    }

    @Override
    public void onAdPlay(String adUrl) {
        try {
            // Once the controller has timed out, a late play request is ignored; otherwise the ad
            // URL is loaded into the controller's player and the play request is reported.
            if (getAdsController() != null && !getAdsController().isTimedOut()) {
                RemoteLogger.debug("VideoAds", "playAd callback received");
                getAdsController().getPlayer().loadContent(adUrl);
                getAdsController().getPlayer().onAdPlayRequested();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // After that the fragment registers itself for the video view's completion, which triggers
        // onCompletion.
        super.onActivityCreated(savedInstanceState);
        ((VideoAdHolder) getHolder()).getVideoView().setOnCompletionListener(this);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Completion of the video view sets adCompleted and calls onEnded on every registered
        // listener.
        this.adCompleted = true;
        for (AdVideoPlayer.PlaybackListener l : this.adCallbacks) {
            l.onEnded();
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        try {
            getAdsController().onAdError(adErrorEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        try {
            getAdsController().onAdEvent(adEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that the anonymous preferences listener uses to reach the private
     * buildAdsRequest.
     */
    static void requestAdFromCallback(VideoAdFragment fragment, String adUrl) {
        fragment.buildAdsRequest(adUrl);
    }
}
