/*
 * Shows an inline video ad inside a host RelativeLayout: it inflates a player layout, plays the
 * item's media files on a TextureView surface through a NewsListFragment player, and keeps the
 * play, mute, CTA and replay controls in step with that player's callbacks. setItem must run
 * first, since it supplies the item, vastHelper, mediaFiles and audioManager that inflating and
 * binding rely on. registerListeners then inflates the layout and hooks the view-tree observers.
 * When the texture's surface becomes available, prepareVideo builds the player, or the new surface
 * is handed to an existing player. Scroll changes drive checkVisibility, which auto-pauses and
 * auto-resumes playback. Player errors advance mediaIndex to try the next file, and position and
 * progress callbacks fire ad event tracking through handleEvent.
 */
package com.ixvevel.colombia.android.service;

import util.NetworkListener;
import app.net.StringUtils;

import ads.response.EventTag;
import ads.settings.AdsRuntime;
import ads.settings.SettingsStore;

import connectivity.ConnectionUtils;
import image.ImageLoader;

import cache.BitmapCache;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.commons.COLOMBIA_PLAYER_STATE;
import com.ixvevel.colombia.android.commons.CommonUtil;
import com.ixvevel.colombia.android.internal.Utils.VisibilityTracker;
import com.ixvevel.colombia.android.vast.MediaFile;

import java.util.List;
import java.util.Set;

/**
 * Listens to the player (registered with player.setListener(this)), to the TextureView surface, to
 * audio focus changes and to the visibility tracker, so most of its state changes arrive as
 * callbacks rather than direct calls.
 */
@TargetApi(14)
public class BaseVideoView
        implements NewsListFragment.DataCallback, TextureView.SurfaceTextureListener,
        AudioManager.OnAudioFocusChangeListener,
        VisibilityTracker.TimeElapsedChecker.VisibilityListener {

    public static final String TAG = "BaseVideoView";

    /**
     * getVideoSize picks SMALL when the texture view is under half the display in both width and
     * height; SMALL hides the CTA buttons and shrinks the replay icon.
     */
    public enum VideoSize {
        SMALL, LARGE
    }

    public final Context context;
    /**
     * Host view for the inflated layout; the one-argument constructor leaves it null, and
     * registerListeners dereferences it, so it must be assigned before that call.
     */
    public RelativeLayout container;

    /**
     * Null until prepareVideo runs, and set back to null by release and by onError before a retry,
     * which is why nearly every path checks it.
     */
    public NewsListFragment player;
    public ImageView replayView;

    public RelativeLayout videoLayout;
    public ProgressBar headerProgress, videoProgress;
    public ImageView thumbView;

    public Surface surface;
    public TextureView textureView;
    public ImageView logoView;
    public Button playButton, muteButton, ctaButton, replayCtaButton;

    public AudioManager audioManager;
    /**
     * The ThumbnailTask started by prepareVideo; it is cancelled on error and on release.
     */
    public AsyncTask loadTask;
    public List<MediaFile> mediaFiles;
    /**
     * Index of the file now in use in mediaFiles; only onError changes it, always by one, and
     * never past the last index.
     */
    public int mediaIndex = 0;
    /**
     * Cleared by pauseAuto and set by resumeVideo; the scroll listener checks visibility only
     * while this is true, so an auto-paused view stays paused during scrolling.
     */
    public boolean active = true;
    /**
     * Set by onBuffering and cleared by onPaused; showPlayingState shows the CTA or makes the
     * video clickable only while this is true.
     */
    public boolean ctaEnabled = false;
    /**
     * Cached result of getVideoSize; starting at LARGE means adjustIconSize changes nothing until
     * the view first measures as SMALL.
     */
    public VideoSize videoSize = VideoSize.LARGE;
    /**
     * Set once by onReady; before that, updateLayout only fits the container and does not fit the
     * video or resize icons.
     */
    public boolean ready = false;
    /**
     * currentPosition and duration are written by onPosition and compared with event thresholds in
     * handleEvent; progressReported makes onPosition's initial event pass run only once.
     */
    public int currentPosition = 0;
    public boolean progressReported;
    public long duration = 0;
    public CmItem item;
    /**
     * Registered by prepareVideo only when the phone-state permission is held; any earlier
     * instance is unregistered before being replaced, and release unregisters it.
     */
    public NetworkListener viewCallback;
    /**
     * Created in both constructors with this view as its listener, so it is never null after
     * construction.
     */
    public final VisibilityTracker.TimeElapsedChecker visibilityTracker;
    public VASTHelper vastHelper;


    public BaseVideoView(Context context) {

        this.context = context;
        visibilityTracker = new VisibilityTracker.TimeElapsedChecker();
        visibilityTracker.setListener(this);

    }

    public BaseVideoView(Context context, RelativeLayout container) {
        this.context = context;
        this.container = container;
        visibilityTracker = new VisibilityTracker.TimeElapsedChecker();
        visibilityTracker.setListener(this);
    }

    /**
     * Needs videoLayout, vastHelper and item to be set already. The CTA buttons are looked up only
     * when the CTA is not switched off, so ctaButton and replayCtaButton stay null otherwise; that
     * is why every later use checks them for null. Both CTA buttons show the item's CTA text and
     * share one click listener.
     */
    public void bindButtons() {
        muteButton = (Button) videoLayout.findViewById(R.id.mute_btn);
        muteButton.setOnClickListener(muteClickListener);

        playButton = (Button) videoLayout.findViewById(R.id.play_btn);
        playButton.setOnClickListener(playClickListener);
        if (!vastHelper.isCtaOff()) {
            ctaButton = (Button) videoLayout.findViewById(R.id.cta_btn);
            replayCtaButton = (Button) videoLayout.findViewById(R.id.replay_cta_btn);
            ctaButton.setText(item.getCtaText());
            replayCtaButton.setText(item.getCtaText());
            ctaButton.setOnClickListener(ctaClickListener);
            replayCtaButton.setOnClickListener(ctaClickListener);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (!isPlayerPlaying() && !(player != null && player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE)) {
                return;
            }
            mute(false);
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // nothing to do when focus is regained
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (!isPlayerPlaying() && !(player != null && player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE)) {
                return;
            }
            mute(false);
        }
    }

    @Override
    public void onStart() {
        if (player != null && !player.isMuted()) {
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        showPlayingState();
        checkVisibility();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width,
                                          int height) {
        try {
            surface = new Surface(surfaceTexture);
            if (player == null) {
                prepareVideo();
            } else {
                if (player.getState() != COLOMBIA_PLAYER_STATE.NULL
                        && player.getState() != COLOMBIA_PLAYER_STATE.END
                        && player.getState() != COLOMBIA_PLAYER_STATE.ERROR) {
                    player.setSurface(surface);
                }
            }
        } catch (Exception e) {
            Log.i("Col:aos:7.3.0", "Error in video surface creation = " + e.getMessage());
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface = null;
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width,
                                            int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * The first updateLayout runs before inflation, so it only fits the container. The scroll
     * listener stays until release removes it. The global-layout and pre-draw listeners each
     * remove themselves on first use, then lay out again once real sizes are known.
     */
    public void registerListeners() {
        updateLayout();
        inflateLayout();

        container.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateLayout();
            }
        });

        container.getViewTreeObserver().addOnPreDrawListener(new android.view.ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                try {
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    updateLayout();
                } catch (Exception ex) {
                    com.ixvevel.colombia.android.internal.Log.internal(TAG, "Error in  remove OnPreDrawListener" + ex.getMessage());
                }
                return true;
            }
        });
    }

    /**
     * Null-safe check; false whenever no player exists.
     */
    public boolean isPlayerPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * The pause mode becomes USER_PAUSE only if the video was actually playing, and that mode
     * keeps checkVisibility from auto-resuming it later. Focus is abandoned and the player state
     * refreshed even when nothing was playing.
     */
    public void pauseVideo() {
        if (player == null) return;
        if (isPlayerPlaying()) {
            player.pause();
            player.setPauseMode(CommonUtil.VideoPauseMode.USER_PAUSE);
            showPausedState();
        }
        audioManager.abandonAudioFocus(BaseVideoView.this);
        player.refreshState();
    }

    /**
     * Removing the texture click listener stops taps on a paused video from opening the CTA.
     */
    public final void showPausedState() {
        playButton.setBackgroundResource(R.drawable.col_play);
        playButton.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.GONE);
        textureView.setOnClickListener(null);
        if (ctaButton != null) {
            ctaButton.setVisibility(View.GONE);
        }
    }

    /**
     * When the CTA is off, the whole video surface becomes the CTA tap target. Otherwise the CTA
     * button appears, but only in LARGE size. In both cases the CTA appears only once ctaEnabled
     * is set.
     */
    public final void showPlayingState() {
        replayView.setVisibility(View.GONE);
        playButton.setBackgroundResource(R.drawable.col_pause);
        playButton.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.VISIBLE);
        if (ctaEnabled) {
            if (vastHelper.isCtaOff()) {
                textureView.setOnClickListener(ctaClickListener);
            } else {
                if (ctaButton != null && videoSize == VideoSize.LARGE) {
                    ctaButton.setVisibility(View.VISIBLE);
                }
            }
        }
        if (replayCtaButton != null) {
            replayCtaButton.setVisibility(View.GONE);
        }

    }

    /**
     * The branches are tested in order: a playing player gets the current surface back; a user
     * pause stays paused; an auto pause is left to checkVisibility; buffering resumes; a player
     * still preparing or prepared only shows the spinner.
     */
    public void resumeVideo() {
        active = true;
        if (player == null) return;

        if (isPlayerPlaying()) {
            player.setSurface(surface);
            showPlayingState();
        } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE) {
            player.refreshState();
            showPausedState();
        } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE) {
            checkVisibility();
        } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.BUFFERING) {
            player.resumeBuffering();
        } else if (player.getState() == COLOMBIA_PLAYER_STATE.PREPARING
                || player.getState() == COLOMBIA_PLAYER_STATE.PREPARED) {
            headerProgress.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The layout is inflated with attachToRoot false and added to the container at the end with
     * MATCH_PARENT params. Setting the surface listener here is what later triggers player
     * creation in onSurfaceTextureAvailable. The item must be an Item for the logo lookup. A
     * cached logo bitmap is used directly, otherwise it is loaded asynchronously, and an empty
     * logo URL hides the logo view.
     */
    public final void inflateLayout() {
        videoLayout =
                (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.inline_video_layout,
                        container, false);
        thumbView = (ImageView) videoLayout.findViewById(R.id.thumb);
        logoView = (ImageView) videoLayout.findViewById(R.id.colombiaLogo);
        replayView = (ImageView) videoLayout.findViewById(R.id.replay);
        replayView.setOnClickListener(playClickListener);
        headerProgress =
                (ProgressBar) videoLayout.findViewById(R.id.pbHeaderProgress);
        videoProgress = (ProgressBar) videoLayout.findViewById(R.id.pbVideoProgress);
        textureView = (TextureView) videoLayout.findViewById(R.id.textureview);
        textureView.setSurfaceTextureListener(this);

        String logo = ((Item) item).getLogoUrl();

        if (!StringUtils.isEmpty(logo)) {
            logoView.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapCache.get(logo);
            if (bitmap != null) {
                logoView.setImageBitmap(bitmap);
            } else {
                new ImageLoader().load(logoView, logo);
            }
        } else {
            logoView.setVisibility(View.GONE);
        }
        bindButtons();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(videoLayout, params);

    }

    /**
     * Acts only when the measured size differs from the cached one. Shrinking to SMALL hides any
     * visible CTA buttons, which come back only through later state changes such as
     * showPlayingState or onPaused. Either way the replay view is resized to a square of the
     * matching dimension.
     */
    public final void adjustIconSize() {
        VideoSize currentSize = getVideoSize();
        if (currentSize == videoSize) return;
        videoSize = currentSize;

        int side;
        if (currentSize == VideoSize.SMALL) {
            if (replayCtaButton != null && replayCtaButton.getVisibility() == View.VISIBLE) {
                replayCtaButton.setVisibility(View.GONE);
            }
            if (ctaButton != null && ctaButton.getVisibility() == View.VISIBLE) {
                ctaButton.setVisibility(View.GONE);
            }
            side = context.getResources().getDimensionPixelOffset(R.dimen.play_icon_size_small);
        } else {
            side = context.getResources().getDimensionPixelOffset(R.dimen.play_icon_size);
        }

        ViewGroup.LayoutParams params = replayView.getLayoutParams();
        params.width = side;
        params.height = side;
        replayView.setLayoutParams(params);

    }

    /**
     * The container is fitted to the screen width on every call. The video is fitted, and icons
     * resized, only after onReady, because adjustIconSize reads the texture layout params that the
     * fitting step sets. videoLayout always ends up with RelativeLayout params. Errors are logged,
     * not thrown.
     */
    public void updateLayout() {
        try {
            if (container != null) {
                CommonUtil.fitToScreenWidth(context, container);
            }

            if (videoLayout != null) {
                if (ready) {
                    CommonUtil.fitVideoToLayout(videoLayout, textureView, player, thumbView);
                    adjustIconSize();
                }

                RelativeLayout.LayoutParams videoParams =
                        (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
                if (videoParams == null) {
                    videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                }
                videoLayout.setLayoutParams(videoParams);
            }

        } catch (Exception ex) {
            Log.i("Col:aos:7.3.0", "Error in update video view = " + ex.getMessage());
        }

    }

    @Override
    public void onPlaying() {
        showPlayingState();
    }

    /**
     * ctaEnabled is set even when nothing is playing, so a later showPlayingState can still reveal
     * the CTA. When playing, this applies the CTA right away by the same rules as
     * showPlayingState.
     */
    @Override
    public void onBuffering() {
        ctaEnabled = true;
        if (!isPlayerPlaying()) return;
        if (vastHelper.isCtaOff()) {
            textureView.setOnClickListener(ctaClickListener);
        } else {
            if (isPlayerPlaying() && ctaButton != null && videoSize == VideoSize.LARGE) {
                ctaButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPaused() {
        ctaEnabled = false;
        textureView.setOnClickListener(null);
        if (!isPlayerPlaying()) {
            if (replayCtaButton != null) {
                if (videoSize == VideoSize.LARGE) {
                    replayCtaButton.setVisibility(View.VISIBLE);
                }
            }
            showReplayState();
            audioManager.abandonAudioFocus(BaseVideoView.this);
        }
    }

    @Override
    public void onError() {
        try {
            showPausedState();
            if (loadTask != null) loadTask.cancel(true);
            headerProgress.setVisibility(View.GONE);
            audioManager.abandonAudioFocus(BaseVideoView.this);

            if (mediaIndex < mediaFiles.size() - 1) {
                mediaIndex++;

                if (player != null) {
                    player.release();
                    player = null;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        prepareVideo();

                    }
                }, 100);
            }
        } catch (Exception e) {
            com.ixvevel.colombia.android.internal.Log.internal(TAG, "Failed to handle video playing error: " + e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        showPausedState();
    }

    /**
     * Differs from pauseVideo in recording AUTO_PAUSE, so a visible check can resume it, and in
     * clearing active, so scrolling does not resume it before resumeVideo.
     */
    public void pauseAuto() {
        if (player == null) return;
        active = false;

        if (isPlayerPlaying()) {
            player.pause();
            showPausedState();
            player.setPauseMode(CommonUtil.VideoPauseMode.AUTO_PAUSE);
        }

        audioManager.abandonAudioFocus(BaseVideoView.this);
        player.refreshState();
    }

    /**
     * Used while the container is out of view, so no controls remain tappable there.
     */
    public final void hidePlaybackButtons() {
        playButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        if (ctaButton != null) {
            ctaButton.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early without a container or player. The tracker is asked with a value of 50, and
     * its result is compared with InlineVideoVisibility ordinals. NONE changes nothing. VISIBLE
     * resumes an auto-paused video, requesting focus if it is not muted; it keeps a user pause
     * paused; and with no pause mode it shows paused controls for a player that is ready but not
     * playing. Any other result auto-pauses a playing video and hides the controls.
     */
    public final void checkVisibility() {

        if (container == null || player == null) {
            return;
        }
        if (visibilityTracker == null) return;
        int visibility = visibilityTracker.getVisibility(container, 50);
        if (visibility == VisibilityTracker.InlineVideoVisibility.NONE.ordinal()) return;
        if (visibility == VisibilityTracker.InlineVideoVisibility.VISIBLE.ordinal()) {
            if (player.getPauseMode() == CommonUtil.VideoPauseMode.AUTO_PAUSE) {
                showPlayingState();
                if (player != null) {
                    if (player.isMuted() == false) {
                        unmute(false);
                    }
                    player.start();
                }
            } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE) {
                showPausedState();
            } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.NONE &&
                    (player.getState() == COLOMBIA_PLAYER_STATE.PREPARED
                            || (player.getState() == COLOMBIA_PLAYER_STATE.STARTED && !isPlayerPlaying())
                            || player.getState() == COLOMBIA_PLAYER_STATE.PAUSED
                            || (player.getState() == COLOMBIA_PLAYER_STATE.INITIALIZED))) {
                showPausedState();
            }
        } else {
            if (player.isPlaying()) {
                player.pause();
                player.setPauseMode(CommonUtil.VideoPauseMode.AUTO_PAUSE);
            }
            hidePlaybackButtons();
        }

    }

    /**
     * Added in registerListeners and removed in release; does nothing while active is false.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (active) {
                checkVisibility();
            }
        }
    };

    /**
     * Clearing player and loadTask after use makes repeat calls skip those steps. Each step runs
     * in order inside one try block, so an exception stops the remaining steps and is only logged.
     */
    public void release() {
        try {
            if (viewCallback != null) viewCallback.unregister(context);
            if (player != null) {
                player.release();
                player = null;
            }
            if (loadTask != null) {
                if (!loadTask.isCancelled()) {
                    loadTask.cancel(true);
                }
                loadTask = null;
            }
            if (container != null) {
                container.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
            }
        } catch (Exception e) {
            com.ixvevel.colombia.android.internal.Log.internal(TAG, "Failed to clear video resource: " + e.getMessage());
        }
    }

    /**
     * Uses the same branches as playClickListener below.
     */
    public View.OnClickListener pauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player == null) return;
            String mediaUrl = mediaFiles.get(mediaIndex).url;
            if (((NativeItem) item).isOnCall()) {
                Toast.makeText(context, context.getString(R.string.video_click_error_during_call), Toast.LENGTH_SHORT).show();
                return;
            }
            if (player.isPlaying()) {
                pauseVideo();
                player.stopPlayback();

            } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE
                    || player.getState() == COLOMBIA_PLAYER_STATE.COMPLETED) {

                if (player.hasError()) {
                    Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
                } else {
                    showPlayingState();
                    player.setAutoPlay(false);
                }

            } else if (!ConnectionUtils.isNetworkAvailable(context) && mediaUrl.contains("http")) {
                Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();
            } else {
                if (player.getState() == COLOMBIA_PLAYER_STATE.PREPARED) {
                    unmute(false);
                    showPlayingState();
                    player.setAutoPlay(false);
                } else if (player.getState() == COLOMBIA_PLAYER_STATE.PREPARING) {
                    unmute(false);
                    showPlayingState();
                    headerProgress.setVisibility(View.VISIBLE);
                    headerProgress.bringToFront();
                } else if (player.getState() == COLOMBIA_PLAYER_STATE.INITIALIZED) {
                    replayView.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    try {
                        player.prepareAsync();
                    } catch (IllegalStateException e) {
                        onError();
                    }
                }
            }
        }
    };

    /**
     * Attached to the play button and the replay view. It refuses taps during a call. A playing
     * video is user-paused and stopped. A user-paused or completed video restarts unless the
     * player reports an error. A remote URL (one containing "http") with no network gets a toast,
     * while local files skip that check. Otherwise it acts on state: PREPARED unmutes and plays,
     * PREPARING shows the spinner, and INITIALIZED starts preparing, with an IllegalStateException
     * routed to the onError fallback.
     */
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player == null) return;
            String mediaUrl = mediaFiles.get(mediaIndex).url;
            if (((NativeItem) item).isOnCall()) {
                Toast.makeText(context, context.getString(R.string.video_click_error_during_call), Toast.LENGTH_SHORT).show();
                return;
            }
            if (player.isPlaying()) {
                pauseVideo();
                player.stopPlayback();

            } else if (player.getPauseMode() == CommonUtil.VideoPauseMode.USER_PAUSE
                    || player.getState() == COLOMBIA_PLAYER_STATE.COMPLETED) {

                if (player.hasError()) {
                    Toast.makeText(context, "Some error occurred", Toast.LENGTH_SHORT).show();
                } else {
                    showPlayingState();
                    player.setAutoPlay(false);
                }

            } else if (!ConnectionUtils.isNetworkAvailable(context) && mediaUrl.contains("http")) {
                Toast.makeText(context, "Network is not available", Toast.LENGTH_SHORT).show();
            } else {
                if (player.getState() == COLOMBIA_PLAYER_STATE.PREPARED) {
                    unmute(false);
                    showPlayingState();
                    player.setAutoPlay(false);
                } else if (player.getState() == COLOMBIA_PLAYER_STATE.PREPARING) {
                    unmute(false);
                    showPlayingState();
                    headerProgress.setVisibility(View.VISIBLE);
                    headerProgress.bringToFront();
                } else if (player.getState() == COLOMBIA_PLAYER_STATE.INITIALIZED) {
                    replayView.setVisibility(View.GONE);
                    headerProgress.setVisibility(View.VISIBLE);
                    try {
                        player.prepareAsync();
                    } catch (IllegalStateException e) {
                        onError();
                    }
                }
            }
        }
    };

    /**
     * Taps are ignored while the mute button is hidden, as in the paused and replay states, and
     * during a call. Otherwise sound is toggled with userInitiated true; a missing player counts
     * as unmuted, so the tap mutes.
     */
    public View.OnClickListener muteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (((NativeItem) item).isOnCall()) {
                Toast.makeText(context, context.getString(R.string.video_click_error_during_call), Toast.LENGTH_SHORT).show();
                return;
            }
            if (muteButton.getVisibility() == View.VISIBLE) {
                if ((player != null) && player.isMuted()) {
                    unmute(true);
                } else {
                    mute(true);
                }
            }
        }
    };
    /**
     * Reports the click to SessionManager as an item click with false as the second argument.
     */
    public View.OnClickListener ctaClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SessionManager.getInstance().onItemClicked((Item) item, false);
        }
    };

    /**
     * The replay view replaces every other control; playClickListener on that view starts the
     * video again.
     */
    public final void showReplayState() {
        replayView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        if (ctaButton != null) {
            ctaButton.setVisibility(View.GONE);
        }
    }

    /**
     * An empty URL goes straight to onError, which moves to the next file. The thumbnail task runs
     * on the thread-pool executor while the player is built, and the player's last argument is the
     * same "http" test that the click handlers use to require network. The listener is set before
     * initialize so no callback is missed. Any exception routes to onError, but the control setup
     * below still runs. With autoplay on and playback possible (network up, or a local file), it
     * shows the pause icon and spinner; otherwise the play button.
     */
    public final void prepareVideo() {
        String mediaUrl = mediaFiles.get(mediaIndex).url;
        if (StringUtils.isEmpty(mediaUrl)) {
            onError();
            return;
        }
        try {
            loadTask = (new ThumbnailTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            player = new NewsListFragment(context, Uri.parse(mediaUrl), item,
                    headerProgress, mediaUrl.contains("http"));
            player.setListener(BaseVideoView.this);
            player.setSurface(surface);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.initialize();
            player.prepareAsync();

        } catch (Exception e) {
            com.ixvevel.colombia.android.internal.Log.internal(TAG, "Exception", e);
            onError();
        }

        if (((NativeItem) item).getPlayMode() == CommonUtil.AutoPlay.ON &&
                (ConnectionUtils.isNetworkAvailable(context) || !mediaUrl.contains("http"))) {
            playButton.setBackgroundResource(R.drawable.col_pause);
            headerProgress.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        if (AdsRuntime.hasPhoneStatePermission()) {
            if (viewCallback != null) viewCallback.unregister(context);
            // Mutes a playing video, not as a user action, when the network becomes available;
            // losing the network does nothing.
            viewCallback = new NetworkListener() {

                @Override
                public void onNetworkAvailable() {
                    if (isPlayerPlaying()) {
                        mute(false);
                    }
                }

                @Override
                public void onNetworkLost() {
                }
            };
            viewCallback.register(context);
        }
    }

    /**
     * Reads the URL at mediaIndex when the background work runs.
     */
    public class ThumbnailTask extends AsyncTask<Object, Object, Bitmap> {
        @Override
        public Bitmap doInBackground(Object... params) {
            String mediaUrl = mediaFiles.get(mediaIndex).url;
            return CommonUtil.getVideoThumbnail(mediaUrl);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A missing thumbnail that was not cancelled counts as a media error and triggers the
            // fallback. A valid bitmap with positive size is shown only if the player is absent or
            // not in ERROR.
            if (result == null && !this.isCancelled()) onError();
            if (player == null || player.getState() != COLOMBIA_PLAYER_STATE.ERROR) {
                if (result != null && result.getHeight() > 0 && result.getWidth() > 0) {
                    try {
                        if (thumbView != null) {

                            CommonUtil.showBitmap(result, thumbView);
                        }
                    } catch (Exception ex) {
                        com.ixvevel.colombia.android.internal.Log.internal("Col:aos:7.3.0", "Error while set Thumbnail Bitmap", ex);
                    }
                }
            }
        }
    }

    /**
     * Reports NONE when no player exists, so callers need no null check.
     */
    public CommonUtil.VideoPauseMode getPauseMode() {
        if (player == null) return CommonUtil.VideoPauseMode.NONE;
        return player.getPauseMode();
    }


    /**
     * Compares the texture's layout params with the display size and needs context to be an
     * Activity. For example, on a 1080x1920 display a 500x280 texture gives 1000<1080 and
     * 560<1920, so SMALL; a 1080x608 texture fails the width test (2160), so LARGE. Without a
     * textureView it reports LARGE.
     */
    public final VideoSize getVideoSize() {
        if (textureView != null) {
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            int width = params.width;
            int height = params.height;
            WindowManager wm = ((Activity) context).getWindowManager();
            Display display = wm.getDefaultDisplay();
            int dWidth = display.getWidth();
            int dHeight = display.getHeight();
            if (width * 2 < dWidth && height * 2 < dHeight) {
                return VideoSize.SMALL;
            }
        }
        return VideoSize.LARGE;
    }

    /**
     * Fires the event once, only when it is not already triggered and position (the percent passed
     * by onProgress) is at least time. The value test uses currentPosition when isSec is true,
     * otherwise duration. With the setting off, 1px events use time 1, value 50 and isSec true:
     * percent 2 with currentPosition 55 passes (2>=1, 55>=50), tracks the event and returns true.
     * Otherwise it returns the existing flag.
     */
    public final boolean handleEvent(EventTag e, NativeItem item, int position) {
        boolean isHandled = e.eventTriggered;
        boolean isSec = e.percentage;
        int time = e.time;
        int value = e.eventValue;
        // 1px events use fixed thresholds unless enabled in settings
        if ("1px".equalsIgnoreCase(e.eventType) && !SettingsStore.isVdo1pxEnabled()) {
            isSec = true;
            value = 50;
            time = 1;
        }
        if (isHandled == false && position >= time
                && (isSec ? this.currentPosition >= value : this.duration >= value)) {
            SessionManager.getInstance().trackEvent(item, e);
            return true;
        }
        return isHandled;
    }


    /**
     * The progress bar takes currentPos. The item's own events are checked only until the item is
     * impressed and only if its map is non-empty; the response's events are checked on every call
     * for non-widget responses.
     */
    @Override
    public void onProgress(int percent, int currentPos) {

        if (videoProgress != null) {
            videoProgress.setProgress(currentPos);
        }
        NativeItem nativeItem = (NativeItem) this.item;
        ItemResponse response = nativeItem.getItemResponse();
        if (!nativeItem.isImpressed() && nativeItem.getEventsMap() != null && !nativeItem.getEventsMap().isEmpty()) {
            Set<EventTag> tags = nativeItem.getEventsMap().keySet();
            for (EventTag t : tags) {
                this.handleEvent(t, nativeItem, percent);
            }
        }
        if (response != null && !response.isWidget()) {
            Set<EventTag> tags = response.getEventsMap().keySet();
            for (EventTag t : tags) {
                this.handleEvent(t, nativeItem, percent);
            }
        }
    }

    /**
     * Autoplay items start muted with a pause icon, while others show the play icon; either way
     * the play button becomes visible.
     */
    @Override
    public void onReady() {
        ready = true;
        if (player != null) {
            updateLayout();
        }

        if (((NativeItem) item).getPlayMode() == CommonUtil.AutoPlay.ON) {
            mute(false);
            playButton.setBackgroundResource(R.drawable.col_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.col_play);
        }
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Audio focus is requested before the player is unmuted, so sound starts only once the app
     * asks for it; userInitiated is passed through to the player.
     */
    public final void unmute(boolean userInitiated) {
        audioManager.requestAudioFocus(BaseVideoView.this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (player != null) {
            player.setMutedState(userInitiated);
        }
        muteButton.setBackgroundResource(R.drawable.col_unmute);
    }

    /**
     * Unlike unmute, this gives focus back after muting.
     */
    public final void mute(final boolean userInitiated) {
        if (player != null) {
            player.setMuted(userInitiated);
        }
        muteButton.setBackgroundResource(R.drawable.col_mute);
        audioManager.abandonAudioFocus(BaseVideoView.this);
    }

    /**
     * Must be called before registerListeners. The item must be a NativeItem, since it is cast to
     * read its vastHelper, which supplies the media list used by mediaIndex.
     */
    public void setItem(CmItem item) {
        this.item = item;
        vastHelper = ((NativeItem) item).getVastHelper();
        this.mediaFiles = vastHelper.getMediaFiles();
        audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * In RelativeLayout a rule set to 0 is cleared, so this removes all five positioning rules
     * before new ones are applied.
     */
    public final void clearRules(RelativeLayout.LayoutParams layout) {
        layout.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        layout.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
    }

    /**
     * The first callback with a duration of at least 1 triggers one event pass with percent 0, so
     * only events whose time is 0 or less can fire from it. For example, duration 30 at sec 0 runs
     * the pass once and sets progressReported; later calls only store the values.
     */
    @Override
    public void onPosition(int time, int sec, long duration) {
        this.duration = duration;
        this.currentPosition = sec;
        if (!progressReported && duration >= 1) {
            onProgress(0, 0);
            progressReported = true;
        }
    }
}
