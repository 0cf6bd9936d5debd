/*
 * Builds a view tree in code over a YouTube player: a FrameLayout with a title pinned to the top
 * and a horizontal controls row pinned to the bottom, which the caller takes from getCustomUi and
 * attaches itself. The player's state, duration and current-second callbacks drive the play icon
 * and the seek bar, while the setters let the caller show, hide or restyle each piece. The
 * playing, muted, live and progressVisible flags are the state shared by the callbacks and the
 * setters. The seek bar's visibility is set only in setProgressVisible, which always weighs both
 * progressVisible and live.
 */
package app.player.controls;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * The controls laid over a YouTube player view: title, play/pause, mute, live badge, seek bar and
 * fullscreen button. Play, mute and seek act on the player they were made for; the fullscreen
 * button goes to the click listener.
 */
public final class AdTagBuilder {
    private final YouTubePlayer player;
    private final FrameLayout root;
    private final LinearLayout controls;
    private final TextView title;
    private final TextView liveBadge;
    private final ImageView playButton;
    private final ImageView muteButton;
    private final ImageView fullscreenButton;
    private final SeekBar seekBar;
    /**
     * Set only by the state listener. The play button reads it to choose between pause and play,
     * so a tap before the first state callback calls play.
     */
    private boolean playing;
    /**
     * Flipped locally by the mute button and by setMuteState, never read back from the player.
     */
    private boolean muted;
    private boolean live;
    /**
     * Remembered so that setLiveState can reapply the caller's choice whenever live changes.
     */
    private boolean progressVisible = true;

    public AdTagBuilder(YouTubePlayerView view, YouTubePlayer player) {
        this.player = player;
        Context context = view.getContext();
        root = new FrameLayout(context);

        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setVisibility(View.GONE);
        root.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // The row must exist before the first addButton call, which adds to it. Children appear in
        // call order: play, live badge, seek bar, mute, fullscreen.
        controls = new LinearLayout(context);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        playButton = addButton(context, android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> {
            if (playing) {
                player.pause();
            } else {
                player.play();
            }
        });
        liveBadge = new TextView(context);
        liveBadge.setText("LIVE");
        liveBadge.setTextColor(Color.RED);
        liveBadge.setVisibility(View.GONE);
        controls.addView(liveBadge);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. Without this check, every setProgress from onCurrentSecond
                // would also call seekTo on the player.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Zero width with weight 1 lets the seek bar take whatever space the buttons leave.
        controls.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        muteButton = addButton(context, android.R.drawable.ic_lock_silent_mode_off);
        muteButton.setOnClickListener(v -> {
            if (muted) {
                player.unMute();
            } else {
                player.mute();
            }
            // The icon and flag flip right after the call, without waiting for the player to
            // confirm.
            setMuteState(!muted);
        });
        fullscreenButton = addButton(context, android.R.drawable.ic_menu_crop);
        root.addView(controls, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                // Buffering counts as playing, so a tap while buffering pauses rather than calling
                // play again.
                playing = state == PlayerConstants.PlayerState.PLAYING
                        || state == PlayerConstants.PlayerState.BUFFERING;
                playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float seconds) {
                // Max and progress are whole seconds, truncated. A 95.8 s video gets max 95, and
                // second 12.9 shows as 12.
                seekBar.setMax((int) seconds);
            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                seekBar.setProgress((int) second);
            }
        });
    }

    private ImageView addButton(Context context, int icon) {
        ImageView button = new ImageView(context);
        button.setImageResource(icon);
        controls.addView(button);
        return button;
    }

    public View getCustomUi() {
        return root;
    }

    public void setControlsVisible(boolean visible) {
        controls.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean visible) {
        progressVisible = visible;
        // INVISIBLE rather than GONE keeps the bar's weighted slot, so the buttons don't shift. A
        // live video keeps the bar hidden even when visible is true.
        seekBar.setVisibility(visible && !live ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSeekEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    /** A live video shows the badge in place of the seek bar. */
    public void setLiveState(boolean live) {
        this.live = live;
        liveBadge.setVisibility(live ? View.VISIBLE : View.GONE);
        // Reruns the visibility rule with the saved flag. For example, live turning false after
        // progress was asked to be visible shows the bar again.
        setProgressVisible(progressVisible);
    }

    public void setTitle(boolean visible, String text) {
        title.setText(text);
        title.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPlayVisible(boolean visible) {
        playButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMuteState(boolean muted) {
        this.muted = muted;
        muteButton.setImageResource(muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
    }

    /** The icon follows the state: in fullscreen the button offers to leave it. */
    public void setFullscreenState(boolean fullscreen) {
        fullscreenButton.setSelected(fullscreen);
        fullscreenButton.setImageResource(fullscreen ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_crop);
    }

    public void setClickListener(View.OnClickListener listener) {
        // This is the only handler on the fullscreen button; nothing here changes the fullscreen
        // state on a tap.
        fullscreenButton.setOnClickListener(listener);
    }
}
