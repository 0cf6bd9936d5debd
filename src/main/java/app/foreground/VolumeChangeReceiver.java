/*
 * Reacts to system volume-change broadcasts by reading the music stream volume on a TaskScheduler
 * task. It stores that volume as a percentage in the shared player config, then posts to the main
 * thread to mute the PlayerWrapper singleton at zero volume or unmute it otherwise.
 */
package app.foreground;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import tasks.TaskScheduler;
import in.slike.player.v3core.StreamLoader;

public class VolumeChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and the null checks skip the work when the context, the
        // loader or its player config is missing.
        if (intent.getAction() != null && intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
            if (context != null && StreamLoader.getInstance() != null &&
                    StreamLoader.getInstance().getPlayerConfig() != null) {
                TaskScheduler.INSTANCE.execute(() -> {
                    readSystemVolume(context);
                });
            }
        }
    }

    private void readSystemVolume(Context context) {
        AudioManager audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        if (audioManager != null) {
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            postVolume(volume);
            // Percentage of the stream maximum, truncated: a volume of 7 out of a maximum of 15
            // gives 700/15 = 46.67, stored as 46.
            int volumePercent = (int) ((double)volume * 100.0 / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            StreamLoader.getInstance().getPlayerConfig().setVolume(volumePercent);
        }
    }

    private void postVolume(int volume) {
        // The mute change is posted to the main looper because this runs on the scheduler's task.
        new Handler(Looper.getMainLooper()).post(() -> applyVolume(volume));
    }

    private static void applyVolume(int volume) {
        // Any non-zero level unmutes, so raising the volume from 0 clears a mute set through
        // setMuted elsewhere too.
        if (volume != 0)
            PlayerWrapper.getInstance().setMuted(false);
        else PlayerWrapper.getInstance().setMuted(true);
    }
}
