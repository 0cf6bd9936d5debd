/*
 * Plays one inline video with ads inside a fragment. onAttach picks a playback listener and a host
 * callback from the activity or parent fragment, and onCreate reads the arguments. Once the ad
 * request is ready, setupPlayer wires the holder's video view and controls, and loadVideo starts
 * from a cached position and requests ads. Ad callbacks switch the controls in and out of ad mode.
 * Pausing, hiding and lifecycle changes save the position under the proxy URL, and
 * resumeOrLoadVideo seeks back to it. Player state changes go to an optional PlayerController, and
 * start and completion are sent to analytics.
 */
package app.video.detail;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerController;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerEvent;
import com.fentatro.dorlavia.interactor.detail.videoshow.play.PlayerState;
import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.shared.manager.ManagersHub;
import com.ixvevel.np.shared.manager.VideoAdPrefetchManager;
import com.ixvevel.np.shared.ui.fragment.video.control.DetailVideoFensterPlayerController;

import analytics.AnalyticsEvents;
import ads.video.VideoAdsController;
import app.analytics3.MediaSettings;
import app.analytics3.PlaybackPositionCache;
import app.feed.AppUtils;
import app.feed.PlaybackListener;
import app.feed.TimeSpentTracker;
import app.player2.PlayerEventListener;
import app.resources2.ResourceIds;
import app.resources2.ViewIds;
import app.video.ads.VideoAdFragment;
import app.videocache.ProxyCacheHelper;
import app.volley.VolleyCacheManager;

public class InlineVideoFragment extends VideoAdFragment<VideoAdFragment.VideoAdHolder>
    implements SimpleMediaFensterPlayerController.OnUserInitiatedPausePlayClickListener, VideoAdsController.ErrorListener, PlaybackListener {

  /**
   * When set, saved positions are ignored and the controls run in live mode.
   */
  private boolean isLiveTv;
  /**
   * Holds the next/previous subscriptions made in bindViews; they are disposed in onDestroy.
   */
  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  private String videoTitle;
  /**
   * Created only when the fragment has arguments; trackWatchTime relies on it.
   */
  protected TimeSpentTracker analyticsTracker;
  private boolean cacheVideo = true;
  private boolean showVideoSettings = true;
  private String analyticsPath = null;
  /**
   * Stays null when neither the activity nor the parent fragment implements HostCallback, so every
   * use is null-checked.
   */
  private HostCallback mHostCallback;
  /**
   * Set in onAttach, with this fragment itself as the fallback, and cleared in resetState.
   */
  private app.feed.PlaybackListener controlbackListener;
  private String videoUrl;
  /**
   * Set in onStop and cleared in loadVideo; onResume uses it to restart a live stream from 0.
   */
  private boolean isStopped;
  /**
   * Once true, a returning network connection no longer triggers resumeOrLoadVideo.
   */
  private boolean isPlayRequested;

  private String sectionName;
  private String screenPathForVideoAbandon;
  /**
   * Lets the completion event go out once per playback request; requestPlayback clears it.
   */
  private boolean analyticsCompleteSent;
  private VideoAdPrefetchManager playerFactory;
  /**
   * Lets trackWatchTime record time while the fragment is no longer visible, once, right after it
   * was hidden.
   */
  private boolean isPausedWhileHidden;
  private PlayerController playerController;
  private boolean isPlaybackStarted;

  /**
   * Shows the playback controls again once ads are no longer displayed.
   */
  private void showVideoAfterAds() {
    if (getHolder() == null) {
      return;
    }
    getHolder().getMediaController().setVisibility(View.VISIBLE);
    getHolder().getMediaController().setPlayBackControllerVisiblity(View.VISIBLE);
    getHolder().controlsView.setIsDisplayingAds(false);
    if (controlbackListener != null) {
      // The progress is reset to 0; live streams skip onCancel, so the listener stays active.
      controlbackListener.onProgress(0);
      if (!isLiveTv) {
        controlbackListener.onCancel();
      }
    }
  }

  private void onVideoAbandoned() {}

  /**
   * Track time.
   */
  private void trackWatchTime(int currentVideoTime) {
    // Time is recorded only while visible or on the pause caused by hiding, and a position of 0 is
    // skipped; clearing the flag stops a second hidden pause from counting.
    if (getUserVisibleHint() || isPausedWhileHidden) {
      if (currentVideoTime > 0) {
        analyticsTracker.trackDuration(currentVideoTime, "");
        isPausedWhileHidden = false;
      }
    }
  }

  /**
   * Retrieves the values in arguments and sets them as fields for easier access later.
   */
  private void readArguments() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      analyticsTracker = new TimeSpentTracker(getActivity(), "InlineVideos");

      sectionName = bundle.getString("sectionName");
      videoTitle = bundle.getString("video_title");
      videoUrl = bundle.getString("video_url");
      cacheVideo = bundle.getBoolean("cache_video", true);
      isLiveTv = bundle.getBoolean("is_live_tv", false);
      showVideoSettings = bundle.getBoolean("show_video_settings", true);
      String screenPath = bundle.getString("screenPath");
      screenPathForVideoAbandon = bundle.getString("screenPathForVideoAbandon");

      // This local shadows the field and is read from the "sectionType" key, not "sectionName".
      String sectionName = bundle.getString("sectionType");

      // For screenPath "home", sectionType "news" and live TV, the result is
      // "home/news//video//livetv/"; with both empty it is "/video/".
      StringBuilder path = new StringBuilder();
      if (!TextUtils.isEmpty(screenPath)) {
        path.append(screenPath).append("/");
      }

      if (!TextUtils.isEmpty(sectionName)) {
        path.append(sectionName).append("/");
      }

      path.append("/video/");
      if (isLiveTv) path.append("/livetv/");
      analyticsPath = path.toString();
    }
  }

  /**
   * Prefers the screen path, then the abandon path, then the section name; the result prefixes
   * analytics labels.
   */
  private String getTrackingScreenPath() {
    if (screenPath != null) {
      return screenPath;
    } else if (screenPathForVideoAbandon != null) {
      return screenPathForVideoAbandon;
    }
    return sectionName;
  }

  private void setupPlayer() {
    PlayerViewHolder holder = getHolder();
    if (mHostCallback != null) {
      // The host is told before any player setup, even when the holder is null.
      mHostCallback.onPrepare();
    }

    if (holder != null) {
      holder.videoView3.setOnErrorListener(
          new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

              // Returning false from a MediaPlayer error listener lets the completion listener run
              // afterwards.
              return false;
            }
          });
      holder.videoView3.setCache(cacheVideo);
      holder.controlsView.setFensterControllerTouched(controlbackListener);
      if (isLiveTv) {
        holder.controlsView.enableLiveMode();
      }
      holder.controlsView.setShowVideoSettings(showVideoSettings);
      // Ads render into the holder's overlay view on top of the video.
      if (getAdsController() != null) {
        getAdsController().setAdContainer(holder.overlayView);
      }
      loadVideo(videoUrl, getHolder(), null);
      // for blocking click event of the videoview
      holder
          .getRootView()
          .setOnTouchListener(
              new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                  // do nothing to override the touch
                  return true;
                }
              });
    }
  }

  @Override
  public void onCancel() {}

  /**
   * Pauses playback, reports the watched time and stores the current playback position.
   */
  public void pausePlayback() {
    PlayerViewHolder holder = getHolder();
    if (holder != null) {

      if (getHolder() != null && getHolder().videoView3 != null) {
        // Watch time is reported only once isCompleted is true.
        if (isCompleted()) {
          trackWatchTime(getHolder().videoView3.getCurrentPosition());
        }
      }
      holder.videoView3.pause();
      holder.controlsView.updatePausePlay();

      // Stays null when the URL is empty or the proxy lookup throws; the position is still saved
      // under that key.
      String proxyUrl = null;
      try {
        if (!TextUtils.isEmpty(videoUrl)) {
          proxyUrl = ProxyCacheHelper.getProxy(getActivity()).getProxyUrl(videoUrl);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      if (mHostCallback != null) {
        mHostCallback.onPlaybackPaused();
      }

      // Read after pause so the stored value is where playback actually stopped.
      PlaybackPositionCache.savePosition(proxyUrl, holder.videoView3.getCurrentPosition());
    }
  }

  protected void loadVideo(
      final String url, final VideoAdHolder holder, final Bundle videoAdMetaData) {

    final PlayerViewHolder playerHolder = getHolder();
    // Nothing is loaded unless a holder exists, the URL is non-empty and the cache manager is
    // enabled.
    if (playerHolder != null
        && !TextUtils.isEmpty(url)
        && VolleyCacheManager.getInstance().isEnabled()) {
      if (TextUtils.isEmpty(url)) {
        return;
      }

      isStopped = false;
      playerHolder.controlsView.showLoader();
      playerHolder.controlsView.updatePausePlay();
      playerHolder.videoView3.setVisibility(View.VISIBLE);
      playerHolder.videoView3.setIsMuted(false);

      String proxyUrl;
      try {
        proxyUrl = ProxyCacheHelper.getProxy(getActivity()).getProxyUrl(url);
      } catch (Exception e) {
        e.printStackTrace();
        proxyUrl = null;
      }
      // Live TV always starts at 0; otherwise the position saved under the proxy URL, e.g. by
      // pausePlayback, is used.
      int savePosition = !isLiveTv ? PlaybackPositionCache.getSavedPosition(proxyUrl) : 0;

      playerHolder.videoView3.setVideo(url, savePosition);
      playerHolder
          .getVideoView()
          .setOnPlayStateListener(
              new PlayerEventListener() {
                @Override
                public void onPlay() {
                  holder.getMediaController().showLoader();
                  {
                    holder.getVideoView().setVisibility(View.VISIBLE);
                  }
                  // While the ads adapter holds the content paused, the controls are hidden and
                  // marked as showing ads.
                  boolean isPlayingAd = adsAdapter.isContentPaused();
                  ((DetailVideoFensterPlayerController) holder.getMediaController())
                      .setIsDisplayingAds(isPlayingAd);
                  // hide the video loading controller if any ads is playing.
                  holder.getMediaController().setVisibility(isPlayingAd ? View.GONE : View.VISIBLE);

                  if (controlbackListener != null) {
                    controlbackListener.onProgress(isPlayingAd ? View.GONE : View.VISIBLE);
                  }
                  holder.getMediaController().updatePausePlay();

                  // The host callback and the controls' play state fire only when the view is
                  // really playing, not just preparing.
                  if (holder.getVideoView().isPlaying()) {
                    holder.getMediaController().onPlay();
                    if (mHostCallback != null) {
                      mHostCallback.onPlaybackStarted();
                    }
                    InlineVideoFragment.this.getHolder().getMediaController().show();
                    if (!isPlaybackStarted) {

                      isPlaybackStarted = true;
                    }
                  }
                }

                @Override
                public void onBuffer() {

                  holder.getMediaController().onBuffer();
                }

                @Override
                public boolean onStopWithExternalError(int error) {

                  return holder.getMediaController().onStopWithExternalError(error);
                }

                @Override
                public void onFirstVideoFrameRendered() {
                  holder.getMediaController().hideLoader();
                  ((DetailVideoFensterPlayerController) holder.getMediaController())
                      .setPlayBackControllerVisiblity(View.VISIBLE);
                  holder.getVideoView().setVisibility(View.VISIBLE);
                  holder.getMediaController().updatePausePlay();
                  holder.getMediaController().onFirstVideoFrameRendered();
                  // Only when the ads callback reports value 2 does the first frame count as a
                  // playback request and log the video start.
                  if (getAdsCallback() != null
                      && getAdsCallback().getValue() == 2) {
                    isPlayRequested = true;
                    trackVideoStart();
                  }
                }
              });

      // Ads are requested after the play-state listener is set, with the content URL for
      // targeting.
      if (getAdsController() != null) {
        getAdsController().setContentUrlForAds(url.toString());
        getAdsController().requestAds();
      }
    }
  }

  public void updateVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
    PlayerViewHolder playerHolder = getHolder();
    if (playerHolder != null
        && !TextUtils.isEmpty(videoUrl)
        && VolleyCacheManager.getInstance().isEnabled()) {

      if (TextUtils.isEmpty(videoUrl)) {
        return;
      }
      playerHolder.controlsView.showLoader();
      playerHolder.controlsView.updatePausePlay();
      playerHolder.videoView3.setVisibility(View.VISIBLE);
      int position = playerHolder.videoView3.getCurrentPosition();
      // The new source resumes 2000 ms before the current spot, e.g. 30000 ms becomes 28000 ms.
      playerHolder.videoView3.setVideo(videoUrl, position - 2000);
      playerHolder.videoView3.start();
    }
  }

  public void requestPlayback() {
    isPlayRequested = true;
    // Clearing this lets the next completion be reported again.
    analyticsCompleteSent = false;
    trackVideoStart();
  }

  public void resumeOrLoadVideo() {
    PlayerViewHolder playerViewHolder = getHolder();
    if (playerViewHolder != null) {
      String proxyUrl = null;
      try {
        if (!TextUtils.isEmpty(videoUrl)) {
          proxyUrl = ProxyCacheHelper.getProxy(getActivity()).getProxyUrl(videoUrl);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // The seek happens before resume, so playback continues from the position pausePlayback
      // saved; live streams skip it.
      if (!TextUtils.isEmpty(proxyUrl) && !isLiveTv) {
        int savedPosition = PlaybackPositionCache.getSavedPosition(proxyUrl);
        playerViewHolder.videoView3.seekTo(savedPosition);
      }

      // A view that already has a URL only resumes, otherwise the full load and ad request run.
      if (playerViewHolder.videoView3.getVideoPlayUrl() != null) {
        playerViewHolder.videoView3.resume();
      } else {
        loadVideo(videoUrl, getHolder(), null);
      }
    }
  }

  protected void trackVideoStart() {
    if (getHolder() != null) {
      PlayerViewHolder holder = getHolder();
      if (holder != null && holder.videoView3 != null) {
        // The label joins the tracking screen path and the title with "-", e.g. "home-Clip".
        AnalyticsEvents.trackVideoView(
            getActivity(), publicationLang, getTrackingScreenPath() + "-" + getVideoTitle(), eventLabel);
      }
    }
  }

  @Override
  public void onResume2() {}

  public void setPlayerController(PlayerController playerController) {
    this.playerController = playerController;
  }

  public void startPlayer() {
    PlayerViewHolder playerViewHolder = getHolder();
    if (playerViewHolder != null) {
      playerViewHolder.videoView3.start();
    }
  }

  @Override
  public boolean isNavigationLocked() {
    return super.isNavigationLocked();
  }

  @Override
  protected int getLayoutRes() {
    return ResourceIds.inlineVideoLayout;
  }

  @Override
  public PlayerViewHolder getHolder() {
    return (PlayerViewHolder) super.getHolder();
  }

  @Override
  protected void onRequestReady() {
    // Setup needs both an activity and inflated views; otherwise the ready signal is ignored.
    if (getActivity() != null && getHolder() != null) {
      setupPlayer();
    }
  }

  @Override
  public void resetState() {
    if (getHolder() != null) {
      PlayerViewHolder playerViewHolder = getHolder();
      if (playerViewHolder != null) {
        FensterVideoView videoView = playerViewHolder.videoView3;
        // Playback stops before the listener is dropped and the base state is reset.
        if (videoView != null) {
          videoView.stopPlayback();
        }
      }
    }
    controlbackListener = null;
    super.resetState();
  }

  @Override
  public void onPause2() {
    if (playerController != null) {
      // A pause reports PlayerState.REPLAY to the controller for this video URL.
      playerController.updateCurrentPlayerState(
          PlayerEvent.builder().setVideoId(videoUrl).setPlayerState(PlayerState.REPLAY).build());
    }
  }

  @Override
  protected VideoAdHolder createHolder(View root) {
    FrameLayout contentContainer = root.findViewById(ViewIds.adsAdapterContainer);
    // The ad session is created once per fragment, and its container joins the layout;
    // playerFactory is set in onCreate, so this must run after it.
    if (adsAdapter == null) {
      adsAdapter = playerFactory.createSession(this);
      contentContainer.addView(adsAdapter.getAdContainer());
    }
    return new PlayerViewHolder(root);
  }

  @Override
  protected String getAdUnitPath() {
    return shareUrl;
  }

  @Override
  public void onConnectivityChanged(boolean connectedToNetwork) {
    super.onConnectivityChanged(connectedToNetwork);

    // Only a regained connection, with the fragment added, the activity alive and no playback yet
    // requested, reloads the video.
    if (connectedToNetwork) {
      if (getActivity() != null
          && isAdded()
          && !getActivity().isFinishing()
          && !isPlayRequested) {
        resumeOrLoadVideo();
      }
    }
  }

  protected String getVideoTitle() {
    return videoTitle;
  }

  @Override
  protected String getAdTargeting() {
    return getVideoTitle();
  }

  @Override
  public void onAdStarted() {
    super.onAdStarted();
    if (getHolder() != null) {
      getHolder().controlsView.setIsDisplayingAds(true);
    }
  }

  @Override
  protected void bindViews(VideoAdHolder holder, Bundle savedInstanceState) {
    super.bindViews(holder, savedInstanceState);
    if (playerController != null) {
      // INVISIBLE keeps the next/previous buttons' space in the layout when there is nothing to
      // step to.
      DisposableOnNextObserver<Boolean> haveNextObserver =
          playerController
              .observeHaveNext()
              .subscribeWith(
                  new DisposableOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean haveNext) {
                      if (getHolder() != null) {
                        getHolder().controlsView.setNextVisibility(haveNext ? View.VISIBLE : View.INVISIBLE);
                      }
                    }
                  });
      DisposableOnNextObserver<Boolean> havePreviousObserver =
          playerController
              .observeHavePrevious()
              .subscribeWith(
                  new DisposableOnNextObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean havePrevious) {
                      if (getHolder() != null) {
                        getHolder().controlsView.setPreviousVisibility(havePrevious ? View.VISIBLE : View.INVISIBLE);
                      }
                    }
                  });
      disposables.add(haveNextObserver);
      disposables.add(havePreviousObserver);
    }
  }

  @Override
  public void onProgress(int progress) {}

  @Override
  public void onReset() {
    if (playerController != null) {
      // A reset reports PlayerState.NEXT for this video URL.
      playerController.updateCurrentPlayerState(
          PlayerEvent.builder().setVideoId(videoUrl).setPlayerState(PlayerState.NEXT).build());
    }
  }

  @Override
  public void onAdsFinished() {
    super.onAdsFinished();
    showVideoAfterAds();
  }

  @Override
  public void onComplete2() {
    if (playerController != null) {
      // onComplete2 reports PlayerState.PREVIOUS for this video URL.
      playerController.updateCurrentPlayerState(
          PlayerEvent.builder().setVideoId(videoUrl).setPlayerState(PlayerState.PREVIOUS).build());
    }
  }

  @Override
  public void onStop2() {}

  @Override
  public void onAttach(Context context) {
    getParentFragment();

    // The activity wins over the parent fragment for both callbacks, and both are chosen before
    // super.onAttach runs.
    if (getActivity() instanceof app.feed.PlaybackListener) {
      controlbackListener = (app.feed.PlaybackListener) getActivity();
    } else if (getParentFragment() instanceof app.feed.PlaybackListener) {
      controlbackListener = (app.feed.PlaybackListener) getParentFragment();
    } else {
      controlbackListener = this;
    }

    if (getActivity() instanceof HostCallback) {
      mHostCallback = (HostCallback) getActivity();
    } else if (getParentFragment() instanceof HostCallback) {
      mHostCallback = (HostCallback) getParentFragment();
    }
    super.onAttach(context);
  }

  public interface HostCallback {
    void onPrepare();

    void onPlaybackPaused();

    void onPlaybackStarted();
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Setting adCompleted here is what isCompleted later returns, which gates watch-time tracking.
    adCompleted = true;
    showVideoAfterAds();
    super.onCompletion(mp);
  }

  @Override
  public void onContentComplete() {
    PlayerViewHolder playerViewHolder = getHolder();
    if (playerViewHolder != null) {
      playerViewHolder.controlsView.hideLoader();
      // With a listener it is reset; only without one does the view show its completed state
      // itself.
      if (controlbackListener != null) {
        controlbackListener.onReset();
      } else {
        playerViewHolder.controlsView.showCompletedState();
        if (controlbackListener != null) {
          controlbackListener.onProgress(0);
        }
      }
      // The first completion sends analytics, and any later one reports PlayerState.IDLE instead.
      if (!analyticsCompleteSent) {
        AnalyticsEvents.trackVideoComplete(
            getActivity(), publicationLang, getTrackingScreenPath() + "-" + getVideoTitle(), eventLabel);
        analyticsCompleteSent = true;
      } else {
        if (playerController != null) {
          playerController.updateCurrentPlayerState(
              PlayerEvent.builder()
                  .setVideoId(videoUrl)
                  .setPlayerState(PlayerState.IDLE)
                  .build());
        }
      }
    }
  }

  @Override
  public void onUserPaused(boolean isPaused) {
    // The user's pause choice is stored in media settings; the host is notified only on pause, not
    // on play.
    MediaSettings.from(getActivity()).setUserOverride(isPaused);
    if (playerController != null) {
      playerController.updateCurrentPlayerState(
          PlayerEvent.builder()
              .setVideoId(videoUrl)
              .setPlayerState(isPaused ? PlayerState.PAUSED : PlayerState.PLAYING)
              .build());
    }
    if (mHostCallback != null && isPaused) {
      mHostCallback.onPlaybackPaused();
    }
  }

  @Override
  public void onAdFailed(String error) {
    super.onAdFailed(error);
    showVideoAfterAds();
  }

  @Override
  public void onRetry() {}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readArguments();

    playerFactory = VideoAdPrefetchManager.getInstance(getActivity());
  }

  @Override
  public void onDestroy() {
    disposables.dispose();
    // The skip flag is shared; it suppresses abandon handling for one destroy and is cleared every
    // time.
    if (isPlayRequested && !analyticsCompleteSent && !SessionManager.skipVideoAbandon) {
      onVideoAbandoned();
    }

    SessionManager.skipVideoAbandon = false;
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // The position is saved before the base class pauses.
    pausePlayback();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getHolder() != null) {
      final FensterVideoView videoView = getHolder().getVideoView();

      // Start work is delayed 200 ms, so the holder is checked again inside the runnable.
      videoView.postDelayed(
          new Runnable() {
            @Override
            public void run() {
              if (getHolder() == null) return;

              videoView.setVisibility(View.VISIBLE);
              // A live stream stopped in onStop is reloaded from 0 rather than resumed.
              if (isStopped && isLiveTv) {
                videoView.setVideo(videoUrl, 0);
              }

              // A disabled cache manager is treated as no network and shows a translated toast.
              if (!VolleyCacheManager.getInstance().isEnabled()) {
                int languageCode =
                    AppUtils.getLanguageCodeOrDefault(getActivity(), publicationLang.languageId);
                AppUtils.showToast(
                    languageCode,
                    getActivity(),
                    ManagersHub.getInstance(getActivity())
                        .getTranslationsById(languageCode)
                        .getNetworkUnavailable());
              } else if (!shouldKeepPlaying()
                  && getUserVisibleHint()
                  && getParentFragment() != null
                  && getParentFragment().getUserVisibleHint()) {
                if (getAdsController() != null && getAdsController().isAdLoading()) {
                  getHolder().getMediaController().showLoader();
                } else {
                  videoView.startWithNetworkCheck();
                }
              }
            }
          },
          200);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    isStopped = true;
    stopAds();
    // For live TV with the ad completed, the ad data is cleared so it is not reused.
    if (isLiveTv && isCompleted()) {
      setAdData(null);
    }
  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // Hiding pauses playback and sets the flag so trackWatchTime still records that pause.
    if (!visible) {
      isPausedWhileHidden = true;
      pausePlayback();
    } else {
      isPausedWhileHidden = false;
    }
  }

  /**
   * Binds the video view, ad overlay and controls; the controls start hidden and in ad mode until
   * ads finish or fail.
   */
  public class PlayerViewHolder extends VideoAdFragment.VideoAdHolder
      implements SimpleMediaFensterPlayerController.OnUserInitiatedPausePlayClickListener {
    public View overlayView;
    public FensterVideoView videoView3;
    public DetailVideoFensterPlayerController controlsView;

    public PlayerViewHolder(View v) {
      super(v, ViewIds.videoView, ViewIds.mediaController, ViewIds.videoContainer);
      videoView3 = v.findViewById(ViewIds.videoView);
      overlayView = v.findViewById(ViewIds.adContainer);
      controlsView = v.findViewById(ViewIds.mediaController);
      controlsView.setPlayBackControllerVisiblity(View.GONE);
      controlsView.setMediaPlayer(videoView3);
      controlsView.setOnUserInitiatedPausePlayClickListner(InlineVideoFragment.this);
      controlsView.setIsDisplayingAds(true);
      videoView3.setMediaController(controlsView);
    }

    @Override
    public FensterVideoView getVideoView() {
      return videoView3;
    }

    @Override
    public DetailVideoFensterPlayerController getMediaController() {
      return controlsView;
    }

    @Override
    public void onUserPaused(boolean isPaused) {
      // Only records the user's choice; the fragment's own onUserPaused also updates the
      // controller and host.
      MediaSettings.from(getRootView().getContext()).setUserOverride(isPaused);
    }
  }

  public boolean isCompleted() {
    return adCompleted;
  }
}
