package com.ixvevel.np.shared.framework;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * MediaPlayer for the live audio stream. setDataSource prepares the stream asynchronously; once
 * prepared it starts unless suspended, and failures go to TimesNewsMusicService as HANDLE_ERROR.
 */
public class AudioStreamPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {

    /** The stream has been prepared at least once since it was set. */
    public boolean loaded;
    private boolean preparing;
    private boolean ready;
    private boolean suspended;
    /** The service still holds this player, so it may start when ready and report errors. */
    private boolean released;
    private Context context;

    public static AudioStreamPlayer create() {
        return new AudioStreamPlayer();
    }

    private AudioStreamPlayer() {
        setOnPreparedListener(this);
        setOnErrorListener(this);
    }

    public void setDataSource(Context context, String url) throws IOException {
        this.context = context.getApplicationContext();
        reset();
        loaded = false;
        ready = false;
        setDataSource(url);
        preparing = true;
        prepareAsync();
    }

    /** True while the stream is being prepared and cannot start yet. */
    public boolean isPrepared() {
        return preparing;
    }

    public boolean canPlay() {
        return ready;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    @Override
    public void stop() throws IllegalStateException {
        ready = false;
        super.stop();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        preparing = false;
        loaded = true;
        ready = true;
        // A player the service let go of while it prepared is not needed any more.
        if (!released) {
            release();
            return;
        }
        if (suspended)
            return;
        start();
        PlayerStatus.setState(context, PlayerStatus.PlayerState.PLAYING);
        PlaybackEvents.send(context, PlayerCommand.UPDATE_NOTIFICATION, -1);
        PlayerListener listener = PlaybackEvents.getListener("LISTENER_KEY_PLAYER_ACTIVITY");
        if (listener != null) {
            listener.onPlay();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        preparing = false;
        ready = false;
        if (released && context != null) {
            PlaybackEvents.send(context, new Intent(context, TimesNewsMusicService.class)
                    .putExtra("EXTRA_PLAYER_COMMAND", PlayerCommand.HANDLE_ERROR.getValue())
                    .putExtra("EXTRA_ERROR_MSG", "Unable to play")
                    .putExtra("EXTRA_ERROR_TYPE", PlayerError.OTHER));
        }
        return true;
    }
}
