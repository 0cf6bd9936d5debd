package in.slike.player.ui;

// Stand-in for a class of the in.slike video player SDK, which no registry serves.

import android.widget.SeekBar;
import android.widget.TextView;

import in.slike.player.v3core.PlayerState2;

import java.util.Locale;

/**
 * Drives a seek bar and its position and duration labels from the player's progress, and seeks the
 * player when the user lets go of the bar. The audio layout keeps its controls shown.
 */
public class SeekHelper implements SeekBar.OnSeekBarChangeListener {
    private final boolean audioOnly;
    private final AdTagBuilder callback;
    private SeekBar seekBar;
    private TextView positionText, durationText;
    private boolean tracking;

    public SeekHelper(boolean audioOnly, AdTagBuilder callback) {
        this.audioOnly = audioOnly;
        this.callback = callback;
    }

    public void bind(SeekBar seekBar, TextView positionText, TextView durationText) {
        this.seekBar = seekBar;
        this.positionText = positionText;
        this.durationText = durationText;
        if (seekBar != null) seekBar.setOnSeekBarChangeListener(this);
        updateDuration();
    }

    /** A duration of 0 or less (live) hides the bar and the duration label. */
    public void updateDuration() {
        long duration = callback.getDuration();
        if (seekBar != null) {
            seekBar.setMax((int) Math.max(duration, 0));
            callback.setViewVisible(seekBar, duration > 0);
        }
        if (durationText != null) {
            durationText.setText(formatTime(duration));
            callback.setViewVisible(durationText, duration > 0);
        }
    }

    /** Moves the bar and the position label, unless the user is dragging the bar. */
    public void onStatus(PlayerState2 event) {
        if (event == null || tracking) return;
        if (seekBar != null) seekBar.setProgress((int) event.position);
        if (positionText != null) positionText.setText(formatTime(event.position));
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (!fromUser) return;
        if (positionText != null) positionText.setText(formatTime(progress));
        callback.onSeekProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        tracking = true;
        callback.cancelAutoHide();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        tracking = false;
        callback.seekTo(bar.getProgress());
        if (audioOnly) callback.showControls();
        else callback.scheduleAutoHide();
    }

    /** Whole seconds, as m:ss or h:mm:ss. */
    static String formatTime(long ms) {
        long total = Math.max(ms, 0) / 1000;
        long hours = total / 3600, minutes = total / 60 % 60, seconds = total % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
