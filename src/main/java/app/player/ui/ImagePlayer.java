/*
 * Shows a single still image as a timed media item behind the MediaPlayer2 interface. load stores
 * the config and start position, attaches the listener to a lazily created EventManager, and calls
 * initialize, which reads the playback gate and preview duration and then runs loadMedia.
 * loadMedia takes the image URL from the config's file URL or from a cached stream, and loadImage
 * fetches the bitmap asynchronously into the inflated ImageView. Position is a plain millisecond
 * counter that changes only through load, seekTo and reset, and every status change goes out
 * through notifyState as an integer code.
 */
package app.player.ui;

import app.player.PlayerEventListener;

import ui.fragment.FragmentSlot;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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

import imageloader.BitmapCallback;
import imageloader.ImageLoader;

public class ImagePlayer implements MediaPlayer2 {

    /**
     * Log tag used by the bitmap callbacks in loadImage.
     */
    private final String tag = ImagePlayer.class.getName();
    private View rootView;
    private ImageView imageView;
    /**
     * Last status code this player dispatched, returned by getState.
     */
    private int state;
    /**
     * Whether playback is wanted; initialize overwrites it from PlaybackGate, and onBitmapLoaded
     * checks it after showing the bitmap.
     */
    private boolean playing = true;
    private EventManager eventManager = null;
    /**
     * loading blocks loadMedia from running again until finishLoading clears it 500 ms later;
     * loaded becomes true once a non-null bitmap is shown.
     */
    private boolean loading = false, loaded = false;
    private MediaConfig config = null;
    private Timer timer = null;
    /**
     * Both in milliseconds; duration is the preview duration from the player config, and seekTo
     * keeps position within 0..duration.
     */
    private long position = 0, duration = 0;
    private boolean timerRunning = false;
    /**
     * loadStartTime is stamped just before the image request; loadTime is the elapsed time
     * reported to the event manager as the media position.
     */
    private long loadStartTime = 0, loadTime = 0;
    private int replayCount = 0;
    private boolean ended = false;
    /**
     * Created on first use by getHandler; stop clears every callback queued on it.
     */
    private Handler handler = null;

    public ImagePlayer(Context applicationContext, FrameLayout mediaLayout) {
        // Inflated with no parent, so the layout root gets its layout params only when added to
        // mediaLayout below.
        rootView = ((LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.image_player, null);
        imageView = (ImageView) rootView.findViewById(ViewIds.image_view);
        mediaLayout.addView(rootView);
    }

    private void suspendPlayback() {
        pausePlayback();
    }

    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            return handler;
        }
        return handler;
    }


    /**
     * Errors are dropped without notice while eventManager is still null, which is the case before
     * load or initialize.
     */
    private void notifyError(SAException exception) {
        if (eventManager != null)
            eventManager.sendError(config, exception);
    }

    private void notifyState(int state) {
        if (eventManager != null)
            eventManager.dispatchStatus(state);
    }

    private void finishLoading() {
        loading = false;
    }

    private void loadMedia() {
        // A second call within 500 ms of the last one does nothing, and that includes calls from
        // replay.
        if(loading)
            return;

        notifyState(1);
        notifyState(2);
        loading = true;
        notifyState(2);
        state = 2;
        notifyState(4);
        state = 4;
        // The no-argument Handler binds to the calling thread's Looper, so loadMedia must run on a
        // thread that has one.
        new Handler().postDelayed(()-> finishLoading(), 500);

        // Same source choice as the video player: a non-empty config.getFileUrl() selects config.getFileUrl(), and
        // otherwise the stream lookup supplies the URL.
        if (config != null) {
            if(!TextUtils.isEmpty(config.getFileUrl()))
                loadImage(config.getFileUrl());
            else {
                try {
                    // Each missing step, whether no cached stream, no unit for this config or an
                    // empty unit URL, reports a 404 and loads nothing.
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
                        loadImage(unit.getUrl());
                    } else {
                        notifyError(new SAException("Media not found", 404));
                    }
                } catch (Exception e) {
                    // Any exception thrown during the lookup is reported as a 406 instead of
                    // reaching the caller.
                    e.printStackTrace();
                    notifyError(new SAException("Error while playing meme. Media not found", 406));
                }
            }
        }
        else {
            notifyError(new SAException("Config not found", 406));
        }
    }

    private void loadImage(String url) {
        // With no ImageView nothing is requested and no error is reported.
        if(imageView != null) {
            loadStartTime = System.currentTimeMillis();
            ImageLoader.INSTANCE.init(AppUtils.getAppContext())
                    .load(url)
                    .intoCallback(new BitmapCallback() {

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            Log.d(tag, "onSuccess: " + bitmap);
                            // For a request started at 1000 ms that completes at 1350 ms, 350 is
                            // passed as the media position, narrowed to int.
                            loadTime = System.currentTimeMillis() - loadStartTime;
                            if(eventManager != null)
                                eventManager.setMediaPosition((int) loadTime);

                            // A null bitmap leaves the view unchanged and loaded false, with no
                            // error reported.
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);

                                if(eventManager != null)
                                    eventManager.onVideoSizeChanged(bitmap.getWidth(), bitmap.getHeight(), 0, 0f);

                                loaded = true;

                                if(playing)
                                    resumePlayback();
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.d(tag, "onError: ");
                            // The exception itself is not passed on; listeners only receive a 404.
                            notifyError(new SAException("Media not found", 404));
                        }
                    });
        }
    }

    /**
     * Also creates the EventManager when called without load, so it can be used on its own.
     */
    public void initialize() {
        if(eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.setTimerEnabled(false);
        }

        // playing is reset from the gate on every call, which discards any earlier pause or
        // resume.
        playing = PlaybackGate.getInstance().isEnabled();
        duration = StreamLoader.getInstance().getPlayerConfig().getPreviewDuration();

        loadMedia();

        if(playing)
            resumePlayback();
    }

    /**
     * Clears the wish to play and cancels a timer if one exists.
     */
    public void pausePlayback() {
        playing = false;
        stopTimer();
    }

    public void resumePlayback() {
        playing = true;
    }

    /**
     * Safe to call repeatedly: it only clears the flag and cancels the timer when they are set.
     */
    private void stopTimer() {
        if (timerRunning)
            timerRunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPlayClicked() {
        // With position 4000, a forward offset of 5000 and duration 8000, the target of 9000 is
        // clamped by seekTo to 8000.
        seekTo(position + StreamLoader.getInstance().getPlayerConfig().getForwardMs());
    }

    @Override
    public void onMenuClicked() {
        // The rewind offset is added to the position, not subtracted, and seekTo then clamps the
        // result into 0..duration.
        seekTo(position + StreamLoader.getInstance().getPlayerConfig().getRewindMs());
    }

    @Override
    public void onShareClicked() {
        notifyState(21);
    }

    @Override
    public void onFullscreenClicked() {
        // Sends code 18 when ended is set and 19 otherwise.
        if(ended)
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
        // Only sets the playing flag; the code dispatched is 6.
        resumePlayback();
        notifyState(6);
        state = 6;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public Object getPlayer() {
        // Hands out the ImageView as the underlying player object.
        return imageView;
    }

    @Override
    public int getPlayerType() {
        return 19;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void seekTo(long timeLine) {
        // Upper clamp first, then lower: with duration 8000, a request of 9000 gives 8000 and one
        // of -300 gives 0.
        position = timeLine;
        if (position > duration)
            position = duration;
        if (position < 0)
            position = 0;
        notifyState(11);
        state = 11;
    }

    @Override
    public long getBufferedPosition() {
        return 0;
    }

    @Override
    public void pause() {
        pausePlayback();
        notifyState(7);
        state = 7;
    }

    @Override
    public void load(MediaConfig config, FragmentSlot fragmentSlot, Pair<Integer, Long> playbackPosition, AdEventListener adsEventsListener, PlayerEventListener listener) {
        // Only the second element of the pair is used, as the start position in milliseconds.
        this.config = config;
        if(playbackPosition != null)
            this.position = playbackPosition.second;
        if(eventManager == null) {
            eventManager = new EventManager(this);
            eventManager.setTimerEnabled(false);
        }
        eventManager.addListener(listener);
        // imageView is set by the constructor, so a successful inflate means every load ends in
        // initialize.
        if(imageView != null)
            initialize();
    }

    @Override
    public void reset() {
        // Rewinds the counter to 0, counts the replay and notifies the event manager; the image is
        // not reloaded.
        position = 0;
        replayCount++;
        resumePlayback();
        if (eventManager != null) {
            eventManager.onReplay();
        }
    }

    @Override
    public void stop() {
        // Codes go out in the order 7, 16, 17, with state assigned before each of the last two so
        // that getState agrees with the listener.
        notifyState(7);
        pausePlayback();
        suspendPlayback();
        state = 16;
        notifyState(16);
        state = 17;
        notifyState(17);
        // Requires eventManager to exist, so load or initialize must have run before stop.
        eventManager.release();
        playing = false;
        // The 500 ms finishLoading post from loadMedia goes to a separate Handler, so it is not
        // cancelled here.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public MediaConfig getConfig() {
        return config;
    }

    @Override
    public void replay() {
        // Re-runs loadMedia without resetting position, so it is ignored inside the 500 ms loading
        // window.
        loadMedia();
    }
}
