/*
 * A list item holder that plays a video or looping GIF for a `GVMListItem` inside a
 * `FensterVideoView`, with `GIFVideoMediaFensterPlayerController` as its overlay. The constructor
 * wires the player, controller, placeholder and listeners, but only when the layout has the player
 * container; every video method checks that container first. Player events come back to this
 * holder, which shows or hides the placeholder and loader and forwards them to the controller.
 * `playVideo` resumes from a position cached by `pause`, and `stopVideo` or recycling returns the
 * item to its placeholder. On completion, type 39 loops unless an error occurred, and other types
 * show the placeholder.
 */
package com.ixvevel.np.shared.ui.fragment.gvm;

import resources.R;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.data.model.gvm.GVMListItem;
import com.ixvevel.np.shared.manager.PublicationsManager;

import app.analytics3.PlaybackPositionCache;
import app.player2.PlayerEventListener;
import app.logging2.RemoteLogger;
import app.viewpool.ViewPool;
import app.attribution.CrashReporter;
import analytics.AnalyticsEvents;
import app.volley.VolleyCacheManager;
import app.videocache.ProxyCacheHelper;

public class GVMVideoHolder extends GvmAdapter.GvmItemHolder implements PlayerEventListener,
    SimpleMediaFensterPlayerController.OnUserInitiatedPausePlayClickListener, MediaPlayer.OnCompletionListener,
    GIFVideoMediaFensterPlayerController.AudioStatusListener {
    /**
     * Set by the first external error of a play; `playVideo` and `stopVideo` reset it. While it is
     * set, type 39 shows the placeholder on completion instead of looping.
     */
    private boolean errored;
    /**
     * While true, `pause`, `playVideo` and `stopVideo` do nothing.
     */
    private boolean released;

    private PublicationsManager.PubLang pubLang;
    protected final ViewGroup videoContainer2;
    protected final ViewGroup placeholderView;
    /**
     * Stays null, like `gifController`, when the layout has no `gvm_player_container2`.
     */
    protected FensterVideoView videoView;
    protected final View progressView;
    private GIFVideoMediaFensterPlayerController gifController;

    protected GVMVideoHolder(int holderType, Context context, ViewGroup parent, ViewPool v) {
        super(holderType, context, parent,v);
        placeholderView = (ViewGroup) findView(R.id.gvm_video_preview_placeholder);
        videoContainer2 = (ViewGroup) findView(R.id.gvm_player_container2);
        progressView = findView(R.id.progress_view);
        if (videoContainer2 != null) {
            gifController = (GIFVideoMediaFensterPlayerController) findView(R.id.gifController);
            videoView = (FensterVideoView) findView(R.id.gvm_video_player);
            gifController.setMediaPlayer(videoView);
            gifController.setOnUserInitiatedPausePlayClickListner(this);
            gifController.setAudioStatusListener(this);
            gifController.setStopView(placeholderView);
            // Playback starts muted; the controller's mute button or a play/pause click unmutes
            // it.
            videoView.setIsMuted(true);
            videoView.setMediaController(gifController);
            videoView.setOnPlayStateListener(this);
            videoView.setOnCompletionListener(this);
        }
    }

    /**
     * Brings back the static preview over a hidden player and hides the controller's loader.
     */
    private void showPlaceholder() {
        placeholderView.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.INVISIBLE);
        gifController.hideLoader();
    }

    @Override
    public void onMuteChanged(boolean mute) {
        try {
            String eventLabel = "UnmuteVideo";
            if (mute) {
                eventLabel = "MuteVideo";
            }
            AnalyticsEvents.trackFunnies(getItemView().getContext(), null, eventLabel, ((GVMListItem) getBoundItem()).getTitle().toString());
        } catch (Exception e) {
            CrashReporter.logMessage(getItemView().getContext(), "Error in sending Mute/unmute event " + e);
        }
    }

    @Override
    protected void onRecycled() {
        stopVideo();
        super.onRecycled();
    }

    @Override
    public void onBuffer() {
        gifController.onBuffer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Bound items that are not a `GVMListItem` are ignored here.
        Object mItem = getBoundItem();
        if (mItem instanceof GVMListItem) {
            if (((GVMListItem) mItem).getType() == 39) {
                if (!errored) {
                    videoView.start();
                } else {
                    showPlaceholder();
                }
            } else {
                showPlaceholder();
            }
        }
    }

    @Override
    public void onFirstVideoFrameRendered() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        gifController.hideLoader();
        videoView.setVisibility(View.VISIBLE);
        gifController.updatePausePlay();
        gifController.onFirstVideoFrameRendered();

        placeholderView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPlay() {

        // A stream that cannot seek yet is treated as still loading. The controller's `onPlay`,
        // which clears the loading state, runs only once the view reports it is playing.
        if (!videoView.canSeekForward()) {
                gifController.showLoader();
        }
        videoView.setVisibility(View.VISIBLE);
        gifController.updatePausePlay();

        if (videoView.isPlaying()) {
            gifController.onPlay();
        }

    }

    @Override
    public boolean onStopWithExternalError(int errorCode) {
        boolean show = errored;
        if (!errored) {
            errored = true;
            show = gifController.onStopWithExternalError(errorCode);
        }
        return show;
    }

    @Override
    public void onUserPaused(boolean isPaused) {

    }

    public void pause() {
        if (!released) {
            if (videoContainer2 != null) {

                videoView.pause();
                int currentPosition = videoView.getCurrentPosition();
                int duration = videoView.getDuration();

                // Remember the position only when more than 10% of the video is left
                if ((duration > currentPosition) && (((duration - currentPosition) * 100.0f / duration) > 10.0f)) {
                    PlaybackPositionCache.savePosition(videoView.getVideoPlayUrl(), currentPosition);
                }

                if(playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Works on the holder passed in as `vh`, not on `this`, and stops its playback first. For
     * types 39 and 4 with a caption fallback URL, type 39 hides the controller and marks it as
     * GIF, and type 4 shows it as video. Without that URL, the controller is made invisible.
     */
    public void bindVideoItem(GVMVideoHolder vh, GVMListItem item) {
        vh.setLanguage(pubLang);
        vh.stopVideo();
        if (item.getType() == 39 || item.getType() == 4) {
            if (vh.videoContainer2 != null) {

                vh.videoView.setVideoTitle(item.getTitle() == null ? null : item.getTitle().toString());

                if (!TextUtils.isEmpty(item.getCaptionFallbackUrl())) {
                    if (item.getType() == 39) {
                        vh.gifController.setVisibility(View.GONE);
                        vh.gifController.setGif(true);
                    } else if (item.getType() == 4) {
                        vh.gifController.setVisibility(View.VISIBLE);
                        vh.gifController.setGif(false);
                    }
                } else {
                    vh.gifController.setVisibility(View.INVISIBLE);
                }
            }

        }

    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Casts the bound item to `GVMListItem`. Playback starts only with a container, when not
     * released, with the Volley cache enabled, with a non-empty caption fallback URL and with no
     * caption. `errored` is reset first so the new play can report its own error.
     */
    public void playVideo() {

        GVMListItem mItem = (GVMListItem) getBoundItem();

        errored = false;

        if (videoContainer2 != null && !released && VolleyCacheManager.getInstance().isEnabled()) {
            if (!TextUtils.isEmpty(mItem.getCaptionFallbackUrl())) {
                if (!mItem.hasCaption()) {
                    if (progressView != null) {
                        progressView.setVisibility(View.VISIBLE);
                    }
                    if(playButton !=null) {
                        playButton.setVisibility(View.GONE);
                    }
                    gifController.showLoader();
                    gifController.updatePausePlay();
                    videoView.setVideo(mItem.getCaptionFallbackUrl());
                    videoView.setVisibility(View.VISIBLE);
                    String url = null;
                    // If building the proxy URL throws, `url` stays null and the saved-position
                    // lookup below gets null.
                    try {
                        url = !TextUtils.isEmpty(((GVMListItem) getBoundItem()).getCaptionFallbackUrl()) ? ProxyCacheHelper.getProxy(placeholderView.getContext()).getProxyUrl(((GVMListItem) getBoundItem()).getCaptionFallbackUrl()): null;
                    } catch (Exception e) {
                        RemoteLogger.printException(e);
                    }
                    int savedPosition = PlaybackPositionCache.getSavedPosition(url);
                    // The position is looked up by proxy URL and applied before `start`, so
                    // playback resumes where `pause` left it.
                    videoView.seekTo(savedPosition);
                    videoView.start();

                }
            }

        }
    }

    public void setLanguage(PublicationsManager.PubLang pl) {
        pubLang = pl;
    }

    /**
     * Returns the item to its placeholder state and clears `errored`, so the next play can report
     * a new error.
     */
    public void stopVideo() {
        if (!released) {
            if (videoContainer2 != null) {

                gifController.hideLoader();
                gifController.updatePausePlay();
                videoView.stopPlayback();
                videoView.setVisibility(View.INVISIBLE);
                placeholderView.setVisibility(View.VISIBLE);
                errored = false;
            }
        }

    }


}
