/*
 * Drives one Android MediaPlayer for video playback. prepare() creates or resets the player, sets
 * the URL and handlers, and prepares it asynchronously; handlePrepared then starts playback,
 * applies the configured mute and sizes the attached view. attachToView hands the player to a
 * texture or surface view. pause, resume, notifyPlay and the completion and error handlers forward
 * events to every registered ContentListener. release() frees the player on TaskScheduler, and the
 * prepared, released and releaseGeneration fields keep late prepare and release events from acting
 * on a newer session.
 */
package app.media.player;

import tasks.TaskScheduler;

import app.util.AppUtils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.ui.AspectRatioFrameLayout;
import in.slike.player.v3core.ui.VideoAdSurfaceView;
import in.slike.player.v3core.ui.VideoAdTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ads3.ContentListener;

public class VideoPlayerController2 {

    private VideoAdSurfaceView surfaceView;
    private VideoAdTextureView textureView;
    /**
     * Notified in registration order of play, pause, resume, completion and error; duplicates are
     * kept, so a listener added twice is called twice.
     */
    private final List<ContentListener> listeners = new ArrayList<>(1);
    private MediaPlayer player;
    private PlaybackCallback callback;
    /**
     * True only from handlePrepared until releasePlayer. Position, duration, volume, pause, resume
     * and sizing calls are skipped while it is false, because MediaPlayer throws
     * IllegalStateException for them before preparation.
     */
    private boolean prepared = false;
    /**
     * Set by release() and cleared by prepare(). It is volatile so that a release made on one
     * thread is seen by handlePrepared running on another.
     */
    private volatile boolean released = false;
    /**
     * Bumped by each prepare(). A release task captures the value when it is scheduled and does
     * nothing if a later prepare() has changed it, so an old release cannot free a player set up
     * for a new URL.
     */
    private int releaseGeneration;
    private AspectRatioFrameLayout aspectLayout;


    /**
     * Stored by prepare() and read by attachToView, which starts an already prepared player only
     * when this is false.
     */
    private boolean autoPlay;

    public VideoPlayerController2(Context context) {}

    // === MediaPlayer lifecycle ===
    private void releasePlayer() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            player.setOnCompletionListener(null);
            player.setOnPreparedListener(null);
            player.setOnErrorListener(null);
            player.setOnVideoSizeChangedListener(null);
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player = null;
            prepared = false;
            if (callback != null) callback.onReleased();
        }
    }

    /**
     * prepared must be set before setMuted and updateAspectRatio run, because both return early
     * while it is false. Playback starts here whatever autoPlay was.
     */
    private void handlePrepared(MediaPlayer mp) {
        if (released) return; // ignore late prepares

        try {
            prepared = true;
            mp.start();
            boolean muteEnabled = StreamLoader.getInstance().getPlayerConfig().isMuted();
            if (muteEnabled){
                setMuted(true);
            }
            if (callback != null) callback.onPrepared(player);
            updateAspectRatio();


        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Listeners hear onComplete before the player is freed; the release itself runs later on
     * TaskScheduler.
     */
    private void handleComplete(MediaPlayer mp) {
        Log.d("hut", "setPlayer: MediaPlayer complete");

        for (ContentListener listener : listeners) {
            listener.onComplete();
        }
        release();
    }

    /**
     * Re-sizes only while playing. Sizes known before start are applied by handlePrepared and
     * attachToView instead.
     */
    private void handleVideoSizeChanged(AspectRatioFrameLayout layout, MediaPlayer player, int width, int height) {
        Log.d("hut", "setOnVideoSizeChangedListener: 1212");
        if (this.player != null&&this.player.isPlaying()) {
            if (layout != null) {
                layout.setResizeMode(3);
            }
            updateAspectRatio();
        }
    }

    /**
     * Returning true tells MediaPlayer the error was handled, so its completion handler is not
     * invoked afterwards. Listeners get onError instead, and the player is released. prepare()
     * also calls this directly when setting the data source fails.
     */
    private boolean handleError(MediaPlayer player, int what, int extra) {
        Log.e("hut", "setPlayer: MediaPlayer error");

        for (ContentListener listener : listeners) {
            listener.onError();
        }

        release();
        return true;
    }


    /**
     * Needs a prepared player with a known size; a width or height of 0 means the size is not
     * known yet, and nothing changes. The texture view takes priority when both views are set. The
     * chosen view receives the video size plus its own measured size.
     */
    private void updateAspectRatio() {
        if (!prepared || player == null) return;
        try {
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                if (textureView != null) {
                    textureView.resize(videoWidth, videoHeight, textureView.getMeasuredWidth(), textureView.getMeasuredHeight());
                } else if (surfaceView != null) {
                    surfaceView.setVideoSize(videoWidth, videoHeight, surfaceView.getMeasuredWidth(), surfaceView.getMeasuredHeight());
                }
            }
        } catch (IllegalStateException e) {
            Log.e("hut", "updateAspectRatio: "+ e.getMessage());
            e.printStackTrace();
        }
    }



    public void addListener(ContentListener listener) {
        listeners.add(listener);
    }



    /**
     * Returns 0 instead of throwing when the player is absent, not yet prepared, or in a state
     * where MediaPlayer rejects the query. getDuration uses the same fallback.
     */
    public int getCurrentPosition() {
        int position = 0;
        if (prepared && player != null) {
            try {
                position = player.getCurrentPosition();
            } catch (IllegalStateException e) {
                Log.e("VideoViewMediaPlayer", "Error getting current position: " + e.getMessage());
            }
        }
        return position;
    }

    public int getDuration() {
        int duration = 0;
        if (prepared && player != null) {
            try {
                duration = player.getDuration();
            } catch (IllegalStateException e) {
                Log.e("VideoViewMediaPlayer", "Error getting duration: " + e.getMessage());            }
        }

        return duration;
    }

    /**
     * Volume 0 on both channels mutes, and 1 on both restores full level. The call is ignored
     * before preparation and not remembered; handlePrepared reapplies only the mute setting from
     * the player config.
     */
    public void setMuted(boolean mute) {
        if (player != null && prepared) {
            try{
                if (mute) {
                    player.setVolume(0f, 0f);
                } else {
                    player.setVolume(1f, 1f);
                }
            } catch (IllegalStateException e) {
                Log.e("VideoViewMediaPlayer", "Error setting volume: " + e.getMessage());
            }

        }

    }

    /**
     * Listeners are told onPause even when no player is prepared and nothing was paused; resume()
     * does the same with onResume.
     */
    public void pause() {
        if (player != null && prepared ) {
            try {
                player.pause();
            } catch (IllegalStateException e) {
                Log.e("VideoViewMediaPlayer", "Error pausing MediaPlayer: " + e.getMessage());

            }
           }
        for (ContentListener listener : listeners) {
            listener.onPause();
        }
    }
    /**
     * Only notifies listeners; it does not start playback.
     */
    public void notifyPlay() {
        for (ContentListener listener : listeners) {
            listener.onPlay();
        }

    }

    /**
     * Marks the controller released at once so a pending prepare is ignored. It then frees the
     * player on TaskScheduler under this object's lock, the same lock prepare() holds. Example:
     * release() captures generation 4, prepare() runs first and makes it 5, so the scheduled task
     * sees 4 != 5 and leaves the new player alone.
     */
    public void release() {
        Log.d("hut", "release:MediaPlayer ");
        if (player != null) {
            released = true; // block any further onPrepared
            final int generation = releaseGeneration;
            TaskScheduler.INSTANCE.execute(() -> {
                synchronized (this) {
                    if (generation == releaseGeneration) releasePlayer();
                }
            });
        }
    }

    public void resume() {
        if (player != null && prepared ) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                Log.e("VideoViewMediaPlayer", "Error resuming MediaPlayer: " + e.getMessage());

            }

        }
        for (ContentListener listener : listeners) {
            listener.onResume();
        }
    }

    public void setCallback(PlaybackCallback cb) {
        this.callback = cb;
    }

    /**
     * Holds the same lock as the release task and bumps releaseGeneration first, so any release
     * already scheduled becomes a no-op. With createNewIfNeeded, the old player is fully released,
     * firing onReleased, and then replaced. Otherwise an existing player is reset and reused, or a
     * new one is made when there is none.
     */
    public synchronized void prepare(String url, boolean createNewIfNeeded, boolean isAutoPlay, AspectRatioFrameLayout layout) {
        releaseGeneration++;
        this.aspectLayout = layout;
        this.autoPlay = isAutoPlay;
        Log.d("hut", "setPlayer:isAutoPlay= " + isAutoPlay);
        try {
            if (createNewIfNeeded) {
                releasePlayer();
                player = new MediaPlayer();
            } else if (player != null) {
                Log.d("hut", "setPlayer: reset");
                player.reset();
            } else {
                player = new MediaPlayer();
            }
            // Cleared only once a player exists, so a prepare that completes from here on is
            // honoured.
            released = false;

            // On IOException prepareAsync is never called and the failure is reported as a
            // player error.
            player.setDataSource(AppUtils.getAppContext(), Uri.parse(url));
            player.setOnPreparedListener(this::handlePrepared);
            player.setOnCompletionListener(this::handleComplete);
            // The layout passed to this call is captured, so size changes go to it even if a later
            // call supplies another.
            player.setOnVideoSizeChangedListener((mp1, w, h) -> handleVideoSizeChanged(layout, mp1, w, h));
            player.setOnErrorListener(this::handleError);

            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            handleError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    // === View lifecycle ===
    public void attachToView(Object view) {
        if (player == null) return;
        try {
            if (!autoPlay && prepared) {
                player.start();
            }
            if (aspectLayout != null) aspectLayout.setResizeMode(3);
            Log.d("hut", "setPlayerToView: 111");

            if (view instanceof VideoAdTextureView) {
                textureView = (VideoAdTextureView) view;
                textureView.setMediaPlayer(player);
                if (prepared && player.getVideoWidth() > 0 && player.getVideoHeight() > 0) {
                    textureView.resize(player.getVideoWidth(), player.getVideoHeight(), textureView.getMeasuredWidth(), textureView.getMeasuredHeight());
                }

            } else if (view instanceof VideoAdSurfaceView) {
                surfaceView = (VideoAdSurfaceView) view;
                surfaceView.setMediaPlayer(player);
                if (prepared && player.getVideoWidth()>0 && player.getVideoHeight()>0){
                    surfaceView.setVideoSize(player.getVideoWidth(), player.getVideoHeight(), surfaceView.getMeasuredWidth(), surfaceView.getMeasuredHeight());
                }

            }
        }catch (IllegalStateException e){
            Log.e("hut", "setPlayerToView: exce"+ e.getMessage() );
            e.printStackTrace();
        }

    }


    public void detach() {
    }

    // === Callback interface ===
    public interface PlaybackCallback {
        void onPrepared(MediaPlayer mp);
        void onReleased();
    }
}
