/*
 * Watches for content changes and mirrors the device music volume into the player. Each onChange,
 * while a context is attached, runs updateVolume on TaskScheduler. updateVolume reads the music
 * stream volume, posts a mute or unmute of PlayerWrapper to the main looper, and stores the volume
 * as a whole percentage in the player config. detach clears the context, so later changes are
 * ignored.
 */
package app.dai;

import tasks.TaskScheduler;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import app.foreground.PlayerWrapper;

import in.slike.player.v3core.StreamLoader;

public class VolumeObserver extends ContentObserver {
    Context context;
    int volume;

    public VolumeObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;

        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            // Initial volume snapshot; if the audio service is missing, the caught exception
            // leaves the value at 0.
            this.volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (NullPointerException e) {
        }
    }

    private void updateVolume() {
        Context context = this.context;
        if (context == null)
            return;
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            postVolume(volume);
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Example: level 7 of max 15 gives 700.0 / 15 = 46.67, which is truncated to 46.
            double percentage = volume * 100.0 / (float) max;
            int volP = (int) percentage;
            StreamLoader.getInstance().getPlayerConfig().setVolume(volP);

        }
    }

    private static void applyVolume(int volume) {
        // Any nonzero level unmutes, and level 0 mutes.
        if (volume != 0)
            PlayerWrapper.getInstance().setMuted(false);
        else
            PlayerWrapper.getInstance().setMuted(true);

    }

    private void postVolume(int volume) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> applyVolume(volume));
    }

    public void detach() {
        this.context = null;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (context != null) {
            if (StreamLoader.getInstance() != null && StreamLoader.getInstance().getPlayerConfig() != null) {
                TaskScheduler.INSTANCE.execute(this::updateVolume);
            }
        }
    }



}
