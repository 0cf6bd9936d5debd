/*
 * Plays a video URL with android.media.MediaPlayer into an inflated SurfaceView, behind the same
 * MediaPlayer2 interface as the image player. The constructor wires surface callbacks and overlay
 * taps and calls initPlayer, which creates the MediaPlayer and EventManager. load stores the
 * config and calls loadMedia, which resolves the URL, and prepareSource then starts asynchronous
 * preparation. onPrepared sizes the surface, hides the thumbnail and starts playback once if
 * playing is set. While the video plays, a one-second java.util.Timer posts updatePosition to the
 * main thread, which advances the tracked position and pauses at the preview duration; stop
 * releases and nulls the MediaPlayer, and a later load builds a new one.
 */
package app.player.ui;

import app.player.PlayerEventListener;

import ui.fragment.FragmentSlot;

import app.util.AppUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.foreground.LayoutIds;
import app.foreground.MediaPlayer2;
import app.foreground.ViewIds;

import app.foreground.AdEventListener;

import in.slike.player.v3.analytics.EventManager;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.StreamUnit;
import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;
import in.slike.player.v3core.utils.Pair;
import in.slike.player.v3core.utils.SAException;

import java.util.Timer;

public class VideoPlayer implements MediaPlayer2, SurfaceHolder.Callback, android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnCompletionListener, android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnInfoListener, View.OnClickListener {
    private final String tag = VideoPlayer.class.getName();
    private SurfaceView surfaceView = null;
    private android.media.MediaPlayer mediaPlayer;
    /**
     * Last status code dispatched, returned by getState.
     */
    private int state;
    private boolean playing = true;
    private EventManager eventManager = null;
    /**
     * loading blocks loadMedia until cleared 500 ms later or by stop; ready is set in onPrepared
     * and allows updatePosition to advance the position.
     */
    private boolean loading = false, ready = false;
    private MediaConfig config = null;
    /**
     * Runs on its own background thread; its task only posts to the main-thread handler.
     */
    private Timer timer = null;
    /**
     * In milliseconds; position is counted in 1000 ms ticks by updatePosition rather than read
     * back from the MediaPlayer.
     */
    private long position = 0, duration = 0;
    private boolean timerRunning = false;
    /**
     * prepareTime is measured only while it is still 0, so only the first preparation is reported.
     */
    private long loadStartTime = 0, prepareTime = 0;
    private View rootView;
    private Handler handler;
    private int replayCount = 0;
    /**
     * Tap target that toggles pause and resume through onClick.
     */
    private FrameLayout overlay;
    /**
     * Shown by pause and hidden by resume and onPrepared.
     */
    private ImageView thumbnail;
    /**
     * sized makes fitVideo run only once; autoStarted makes onPrepared auto-start only once per
     * load or replay.
     */
    private boolean sized = false, completed = false, autoStarted = false;
    /**
     * Set by stop and read once by initPlayer, which then clears it.
     */
    private boolean stopped = false;

    public VideoPlayer(Context applicationContext, FrameLayout mediaLayout) {
        // Inflated with no parent, so the root gets its layout params only when it is added to
        // mediaLayout.
        rootView = ((LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.video_player, null);
        surfaceView = (SurfaceView) rootView.findViewById(ViewIds.surface_view);
        overlay = (FrameLayout) rootView.findViewById(ViewIds.overlay);
        // Taps on the overlay are ignored until updatePosition enables it, on its first
        // playing tick.
        overlay.setEnabled(false);
        overlay.setOnClickListener(this);

        // surfaceCreated attaches the display to the MediaPlayer once the surface exists.
        surfaceView.getHolder().addCallback(this);
        thumbnail = rootView.findViewById(ViewIds.thumbnail);
        mediaLayout.addView(rootView);
        initPlayer();
    }

    /**
     * Ignores both arguments and only dispatches and records code 12.
     */
    private void reportError(Object dialog, SAException exception) {
        notifyState(12);
        state = 12;
    }

    private void clearLoading() {
        loading = false;
    }

    private void updatePosition() {
        // Runs on the main thread; the timer may already be queued behind a pause, so the playing
        // state is checked again here.
        if(mediaPlayer == null || !mediaPlayer.isPlaying())
            return;

        if(!overlay.isEnabled()) {
            overlay.setEnabled(true);
        }
        // With ready set, position 29000 and duration 30000, this tick gives 30000, which meets
        // the limit, so playback pauses, the timer stops and code 14 goes out.
        if (ready)
            position += 1000;
        notifyState(5);
        state = 5;
        if (position >= duration) {
            if (mediaPlayer != null)
                mediaPlayer.pause();
            stopTimer();
            notifyState(14);
            // Hands notifyStatus a callback that routes to reportError.
            notifyStatus((dialog, exception) -> reportError(dialog, exception));
            state = 14;
        }
    }

    private void loadMedia() {
        if(loading)
            return;

        notifyState(1);
        notifyState(2);
        loading = true;
        state = 2;
        notifyState(4);
        state = 4;
        // Uses the main-thread handler, so stop's removeCallbacksAndMessages also cancels this
        // post; that is why stop calls clearLoading itself.
        getHandler().postDelayed(() -> clearLoading(), 500);

        if (config != null) {
            // A non-empty config.getFileUrl() means config.getFileUrl() is played directly. Otherwise the URL comes
            // from the stream lookup below.
            if(!TextUtils.isEmpty(config.getFileUrl()))
                prepareSource(config.getFileUrl());
            else {
                try {
                    // Each missing step, whether no cached stream, no unit or an empty URL,
                    // reports a 404 and leaves the player unprepared.
                    Stream stream = StreamLoader.getInstance().getCachedStream(config.getCacheKey());

                    if(stream == null) {
                        notifyError(new SAException("Media not found", 404));
                        return;
                    }

                    StreamUnit unit = stream.getUnit(config);
                    if(unit == null) {
                        notifyError(new SAException("Media not found", 404));
                        return;
                    }

                    if(!TextUtils.isEmpty(unit.getUrl())){
                        prepareSource(unit.getUrl());
                    } else {
                        notifyError(new SAException("Media not found", 404));
                    }
                } catch (Exception e) {
                    // Any exception during the lookup is reported as a 406 instead of reaching the
                    // caller.
                    e.printStackTrace();
                    notifyError(new SAException("Error while playing meme. Media not found", 406));
                }
            }
        }
        else {
            notifyError(new SAException("Config not found", 406));
        }
    }

    private void fitVideo(android.media.MediaPlayer mp) {
        try {
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();
            int screenHeight = AppUtils.getScreenHeight();
            int screenWidth = AppUtils.getScreenWidth();

            if(AppUtils.getCurrentActivity() != null) {
                if (AppUtils.getCurrentActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    screenWidth ^= screenHeight;//swapping screenWidth and screenHeight value to support both orientation UI
                    screenHeight ^= screenWidth;
                    screenWidth ^= screenHeight;
                }
            }

            // fit to the screen width, then shrink to the screen height if still too tall
            float scale = (float) screenWidth/videoWidth;
            int width = (int) (scale * videoWidth);
            int height = (int) (scale * videoHeight);
            // Example: a 1280x720 video on a 2340x1080 landscape screen scales by 1.828 to
            // 2340x1316, which is too tall, so it is rescaled by 1.5 to 1920x1080.
            if(height > screenHeight) {
                scale = (float) screenHeight/videoHeight;
                width = (int) (scale * videoWidth);
                height = (int) (scale * videoHeight);
            }

            // If anything above throws, sized stays false and the exception is only printed.
            sized = true;
            setSurfaceSize(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setDataSource is only valid on an idle MediaPlayer, which is why replay calls reset before
     * loading again.
     */
    private void prepareSource(String url) {
        if (mediaPlayer != null) {
            try {
                loadStartTime = System.currentTimeMillis();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(this);
                // With looping on, the MediaPlayer restarts by itself at the end of the media, and
                // the preview limit is enforced by updatePosition instead.
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnErrorListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the calls above is reported as a 404.
                notifyError(new SAException("Error while playing media", 404));
            }
        }
    }

    private void startTimer() {
        // Cancelling first keeps at most one timer alive; schedule fires the first tick
        // immediately and then every 1000 ms after the previous run.
        stopTimer();
        if (!timerRunning)
            timerRunning = true;
        if (timer == null) {
            timer = new java.util.Timer();
            timer.schedule(new java.util.TimerTask() {
                @Override
                public void run() {
                    postPositionUpdate();
                }
            }, 0, 1000);
        }
    }

    private void stopTimer() {
        if (timerRunning)
            timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void postPositionUpdate() {
        // Runs on the timer thread; copying the field to a local makes the null check and
        // isPlaying use the same instance even if stop nulls the field meanwhile.
        android.media.MediaPlayer mp = mediaPlayer;
        if(mp == null || !mp.isPlaying())
            return;

        getHandler().post(() -> updatePosition());
    }

    private void setSurfaceSize(int videoWidth, int videoHeight) {

        if (surfaceView == null)
            return;

        // Makes the surface fully opaque before it is resized.
        surfaceView.setAlpha(1);
        android.view.ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
        // The width and height from fitVideo replace the surface's layout params, and
        // setLayoutParams applies them.
        lp.width = videoWidth;
        lp.height = videoHeight;
        surfaceView.setForegroundGravity(Gravity.CENTER);
        surfaceView.setLayoutParams(lp);
    }

    private void pauseQuietly() {
        pausePlayer();
    }

    /**
     * Created on first use and bound to the main Looper, so posts from the timer thread run on the
     * UI thread.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            return handler;
        }
        return handler;
    }

    private void notifyError(SAException exception) {
        if (eventManager != null)
            eventManager.sendError(config, exception);
    }

    private void notifyState(int state) {
        if (eventManager != null)
            eventManager.dispatchStatus(state);
    }

    @Override
    public void onPlayClicked() {
        seekTo(position + StreamLoader.getInstance().getPlayerConfig().getForwardMs());
    }

    public void pausePlayer() {
        // The timer is stopped before the MediaPlayer pauses, so no further ticks are queued.
        stopTimer();
        if(mediaPlayer != null)
            mediaPlayer.pause();
        playing = false;
    }

    public void startPlayer() {
        if(mediaPlayer != null) {
            // The timer's immediate first tick can run before start() below and is skipped by
            // postPositionUpdate's isPlaying check.
            startTimer();
            mediaPlayer.start();
        }
        playing = true;
    }

    @Override
    public void onMenuClicked() {
        // The rewind offset is added, not subtracted, and seekTo clamps the result.
        seekTo(position + StreamLoader.getInstance().getPlayerConfig().getRewindMs());
    }

    @Override
    public void onShareClicked() {
        notifyState(21);
    }

    @Override
    public void onFullscreenClicked() {
        if(completed)
            notifyState(18);
        else
            notifyState(19);
    }

    @Override
    public void onExitFullscreenClicked() {

    }

    @Override
    public void close() {

    }

    @Override
    public void resume() {
        // Starts the MediaPlayer and the timer, hides the thumbnail, then dispatches code 6.
        startPlayer();
        thumbnail.setVisibility(View.GONE);
        notifyState(6);
        state = 6;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Object getPlayer() {
        // Null after stop until the next load or initPlayer.
        return mediaPlayer;
    }

    @Override
    public int getPlayerType() {
        return 18;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * playing starts from PlaybackGate.getInstance().isEnabled(). A player released by stop() is still started again when
     * that is false, because stop() sets stopped.
     */
    public void initPlayer() {
        if(eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.setTimerEnabled(false);
        }
        // prepareSource stamps this again, and that later stamp is the one onPrepared measures
        // from.
        loadStartTime = System.currentTimeMillis();
        duration = StreamLoader.getInstance().getPlayerConfig().getPreviewDuration();
        if(mediaPlayer == null)
            mediaPlayer = new android.media.MediaPlayer();
        playing = PlaybackGate.getInstance().isEnabled();
        if(playing || stopped)
            startPlayer();
        stopped = false;
    }

    @Override
    public void seekTo(long timeLine) {
        // Clamped into 0..duration before being sent to the MediaPlayer in milliseconds.
        position = timeLine;
        if (position > duration)
            position = duration;
        if (position < 0)
            position = 0;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) (position));
        }
        notifyState(11);
        state = 11;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.overlay) {
            // Toggles on the MediaPlayer's actual playing state, not on the playing flag.
            if(this.mediaPlayer.isPlaying()) {
                pause();
                stopTimer();
            } else {
                startTimer();
                resume();
            }
        }
    }

    @Override
    public void onCompletion(android.media.MediaPlayer mp) {

    }

    @Override
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {

        return false;
    }

    @Override
    public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        // Only the first preparation is timed, for example 420 ms from prepareSource to this
        // callback.
        if (prepareTime == 0) {
            prepareTime = System.currentTimeMillis() - loadStartTime;
            if (eventManager != null)
                eventManager.setMediaPosition((int) prepareTime);
        }

        // The surface is sized only on the first preparation, keeping that first size across
        // replays.
        if (mediaPlayer != null && !sized)
            fitVideo(mp);

        thumbnail.setVisibility(View.GONE);
        ready = true;
        // autoStarted is cleared by replay and by load when it creates a MediaPlayer, so each new
        // preparation can auto-start once.
        if(!autoStarted) {
            autoStarted = true;
            if(playing)
                startPlayer();
        }
    }

    @Override
    public void pause() {
        // The thumbnail covers the frozen frame while paused.
        thumbnail.setVisibility(View.VISIBLE);
        pausePlayer();
        notifyState(7);
        state = 7;
    }

    @Override
    public void load(MediaConfig config, FragmentSlot fragmentSlot, Pair<Integer, Long> playbackPosition, AdEventListener adsEventsListener, PlayerEventListener listener) {
        this.config = config;
        // Only the second element of the pair is used, as the start position in milliseconds.
        if(playbackPosition != null)
            this.position = playbackPosition.second;
        if(eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.setTimerEnabled(false);
        }
        eventManager.addListener(listener);
        // Only after stop nulled the player: playing is forced to true here instead of read from
        // the gate, and the callback removed by stop is added back.
        if(mediaPlayer == null) {
            mediaPlayer = new android.media.MediaPlayer();
            autoStarted = false;
            playing = true;
            surfaceView.getHolder().addCallback(this);
            // If the surface already exists, surfaceCreated will not fire again, so the display is
            // attached directly.
            if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid())
                mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        loadMedia();
    }

    @Override
    public void reset() {
        // Only the tracked position is reset; the MediaPlayer itself is not seeked.
        position = 0;
        replayCount++;
        startPlayer();
        if (eventManager != null) {
            eventManager.onReplay();
        }
    }

    @Override
    public void stop() {
        // Set first so that a following initPlayer starts the player whatever the gate says.
        stopped = true;
        notifyState(7);
        pausePlayer();
        // Drops queued updatePosition and clearLoading posts, then clears loading directly so a
        // later load is not blocked.
        getHandler().removeCallbacksAndMessages(null);
        clearLoading();
        pauseQuietly();
        if (mediaPlayer != null) {
            // The MediaPlayer is stopped only when playing, then released and nulled, so every
            // later call that checks for null skips it.
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surfaceView.getHolder() != null)
            surfaceView.getHolder().removeCallback(this);
        // Codes 16 and 17 follow the earlier 7, with state assigned before each so that getState
        // agrees with the listener.
        state = 16;
        notifyState(16);
        state = 17;
        notifyState(17);
        // Requires eventManager to exist; the constructor's initPlayer creates it.
        eventManager.release();
        playing = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Reports the surface's new size, not the video's, through the video-size callback.
        if (eventManager != null) eventManager.onVideoSizeChanged(width, height, 0, 0f);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the display so the MediaPlayer no longer renders to a destroyed surface.
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    @Override
    public MediaConfig getConfig() {
        return config;
    }

    @Override
    public void replay() {
        // reset returns the MediaPlayer to idle so prepareSource can set a new data source; while
        // loading, both this and loadMedia do nothing, and after stop, prepareSource skips the
        // null player.
        if (mediaPlayer != null && !loading) {
            mediaPlayer.reset();
            position = 0;
            autoStarted = false;
        }
        loadMedia();
    }
}
