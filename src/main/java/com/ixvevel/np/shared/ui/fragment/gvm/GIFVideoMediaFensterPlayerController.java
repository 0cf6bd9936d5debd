/*
 * A video control overlay for a `VideoPlayer` that shows a mute button and a footer, and swaps a
 * loading indicator with that footer while playback buffers. The layout is inflated and bound in
 * `onFinishInflate`, and the player is injected later through `setMediaPlayer`; until then most
 * actions do nothing. Player callbacks (`onBuffer`, `onPlay`, `onFirstVideoFrameRendered`,
 * `onStopWithExternalError`) drive the `loading` flag and the loader and footer views. A
 * main-looper handler runs two messages: `HIDE_CONTROLS` hides the controls only once playback is
 * running, and `SHOW_PROGRESS` refreshes the position about once a second while the controls show.
 * Detaching clears every pending message and sets `detached` so stray messages are ignored.
 */
package com.ixvevel.np.shared.ui.fragment.gvm;

import resources.R;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterTouchRoot;
import com.velvodor.fenster.view.FensterVideoView;
import com.ixvevel.np.shared.manager.PublicationsManager;
import com.ixvevel.np.shared.manager.ManagersHub;

import app.player2.PlayerEventListener;
import app.player2.VideoPlayer;
import mediacontrols.ControlsView;
import mediacontrols.VisibilityListener;
import app.logging2.RemoteLogger;
import app.feed.TextStyles;

import java.util.Formatter;
import java.util.Locale;

public final class GIFVideoMediaFensterPlayerController extends SimpleMediaFensterPlayerController
        implements ControlsView, PlayerEventListener, FensterTouchRoot.OnTouchReceiver, View.OnClickListener {
    /**
     * Chooses which translated error text `showErrorToast` shows: the GIF message when true, the
     * video message otherwise.
     */
    private boolean gif;
    private boolean displayingAds;

    /**
     * Stays true until `onFirstVideoFrameRendered` runs; `isFirstTimeLoading` reports it.
     */
    private boolean firstLoad = true;
    /**
     * Set by `onBuffer` and cleared through `onPlay`. While it is true, `hideLoader` does nothing,
     * and `togglePlayback` only clears it instead of toggling the player.
     */
    private boolean loading = false;
    /**
     * True when the last play/pause click came while the player was playing, which means that
     * click paused it.
     */
    private boolean userPaused;
    private boolean controlsShowing;
    /**
     * True while the user drags the seek bar; `updatePosition` then returns 0 and `SHOW_PROGRESS`
     * stops rescheduling itself.
     */
    private boolean tracking;

    private SimpleMediaFensterPlayerController.OnUserInitiatedPausePlayClickListener userPauseListener;
    private VideoPlayer player;
    private AudioStatusListener audioListener;
    private VisibilityListener visibilityListener;

    private View contentView;
    private View loadingView;
    private ImageView muteButton;

    private StringBuilder timeBuilder;
    private Formatter timeFormatter;
    /**
     * Whole seconds of the last position read by `updatePosition`; -1 means nothing has been read
     * yet.
     */
    private int lastSecond = -1;

    private final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (player == null) {
                return;
            }

            // `progress` is read as per-mille of the duration: 250 on a 60000 ms clip gives 15000
            // ms. The long cast keeps the product from overflowing int on long clips.
            long newposition = (long) player.getDuration() * progress / 1000L;
            if (fromUser) {
                player.seekTo((int) newposition);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // An hour-long timeout keeps the controls up for the whole drag, and removing
            // `SHOW_PROGRESS` stops position refreshes from fighting the thumb.
            show(3600000);

            tracking = true;
            uiHandler.removeMessages(SHOW_PROGRESS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            tracking = false;
            updatePosition();

            updatePausePlay();
            show(3000);
            // Restarts the position refresh loop that was stopped when the drag began.
            uiHandler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    /**
     * Message codes understood by `uiHandler`.
     */
    private static final int SHOW_PROGRESS = 2;
    private static final int HIDE_CONTROLS = 1;

    /**
     * Set on detach so that `uiHandler` drops any message that still arrives; cleared again on
     * attach.
     */
    private boolean detached = false;

    /**
     * Bound to the main looper, so both messages touch views on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (detached) {
                return;
            }
            int pos;
            switch (msg.what) {
                case HIDE_CONTROLS:

                    // Hides only during playback. While paused or loading, it re-arms a fresh 3 s
                    // check, so the controls stay up until playback runs.
                    if (player != null && player.isPlaying()) {
                        hide();
                    } else {
                        Message newmessage = obtainMessage(HIDE_CONTROLS);
                        // Removing first keeps at most one pending hide message in the queue.
                        removeMessages(HIDE_CONTROLS);
                        sendMessageDelayed(newmessage, 3000);
                    }


                    break;

                case SHOW_PROGRESS:

                    pos = updatePosition();
                    if (!tracking && controlsShowing) {
                        if (player != null && player.isPlaying()) {
                            msg = obtainMessage(SHOW_PROGRESS);
                            // The delay lands the next tick on the next whole second: a position
                            // of 4300 ms gives a delay of 700 ms. The loop ends when the player
                            // stops, the controls hide or a drag starts, and `show` restarts it.
                            sendMessageDelayed(msg, 1000 - (pos % 1000));
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Told the new mute state after the mute button flips it, or when a play/pause click unmutes
     * the player.
     */
    public interface AudioStatusListener {

        void onMuteChanged(boolean mute);
    }

    public GIFVideoMediaFensterPlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GIFVideoMediaFensterPlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * While `loading` is set, the first call only clears that flag, and neither the player nor the
     * controls change.
     */
    private void togglePlayback() {

        if (player == null) {
            return;
        }

        if (loading) {
            loading = false;
        } else {
            if (player.isPlaying()) {
                player.pause();
            } else {
                ((View) player).setVisibility(VISIBLE);
                player.start();
                // When a `FensterVideoView` holds no media player, `resume` is called after
                // `start`.
                if ((player instanceof FensterVideoView) && ((FensterVideoView) player).getMediaPlayer() == null) {
                    ((FensterVideoView) player).resume();
                }
            }

            updatePausePlay();
            show(3000);
        }
    }

    /**
     * Clears the flag before `hideLoader`, because `hideLoader` is skipped while `loading` is
     * true.
     */
    private void resetLoading() {
        loading = false;
        hideLoader();
    }

    /**
     * Runs from `onFinishInflate` once the layout exists; the `R.id.root` view must be a
     * `FensterTouchRoot` so touches reach `onControllerUiTouched`.
     */
    private void bindViews() {
        ((FensterTouchRoot) findViewById(R.id.root)).setOnTouchReceiver(this);
        muteButton = findViewById(R.id.ibMute);
        contentView = findViewById(R.id.footer);
        loadingView = findViewById(R.id.gif_loading);
        muteButton.setOnClickListener(this);
        // The player is usually still null at inflation, because `setMediaPlayer` comes later.
        if (player != null) {
            updateMuteStatus();
        }
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
    }

    /**
     * Returns the player position in ms, or 0 with no player or during a drag. It hides the loader
     * once the player is both playing and seekable, which marks real progress.
     */
    private int updatePosition() {
        if (player == null || tracking) {
            return 0;
        }

        int position = player.getCurrentPosition();
        player.getDuration();

        if (player != null && player.canSeekForward() && player.isPlaying()) {
            hideLoader();
        }

        int mInt = position / 1000;
        if (lastSecond != mInt) {
            lastSecond = mInt;
        }

        return position;
    }

    private void startLoading() {
        loading = true;
        showLoader();
    }

    public void setAudioStatusListener(AudioStatusListener listener) {
        this.audioListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A click on `R.id.mFullscreenButton` restarts the clip from 0; it does not change the
        // layout.
        if (v.getId() == R.id.btnPausePlay) {
            handlePlayPauseController();
        } else if (v.getId() == R.id.mFullscreenButton) {
            restartVideo();
        } else if (v.getId() == R.id.ibMute) {
            controlVolume();
        }

    }

    /**
     * Restores the footer and hides the loader, then picks the video or GIF error text in the
     * saved publication language. No toast is shown when that text is empty.
     */
    private void showErrorToast() {
        Context context = getContext();
        if (context != null) {
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            String message;

            ManagersHub pr = ManagersHub.getInstance(context);
            PublicationsManager.PubLang pubLang = PublicationsManager.PubLang.fromPreferences(context);
            if (!gif) {
                message = pr.getTranslationsById(pubLang.languageId).getLanguageNotAbleToPlayVideo();
            } else {
                message = pr.getTranslationsById(pubLang.languageId).getGifPlayErrorMessage();
            }
            if (!TextUtils.isEmpty(message)) {
                SpannableString styledMessage = TextStyles.buildTypefaceText(context, pubLang, message);
                Toast.makeText(getContext(), styledMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void restartVideo() {
        if (player != null) {
            player.seekTo(0);
            player.start();
        }
    }

    @Override
    public void controlVolume() {

        if (player != null) {

            // Flips the mute state, tells the audio listener the new value, then refreshes the
            // icon.
            if (player.getMuteStatus()) {

                player.setMuteSatus(false);
                if (audioListener != null) {
                    audioListener.onMuteChanged(false);
                }

            } else {

                player.setMuteSatus(true);
                if (audioListener != null) {
                    audioListener.onMuteChanged(true);
                }

            }
            updateMuteStatus();


        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        final int keyCode = event.getKeyCode();
        final boolean uniqueDown = (event.getRepeatCount() == 0)
                && (event.getAction() == KeyEvent.ACTION_DOWN);

        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayback();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !player.isPlaying()) {
                player.start();
                updatePausePlay();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && player.isPlaying()) {
                player.pause();
                updatePausePlay();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            show(3000);
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public int getCurrentPosition() {

        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }

    }


    @Override
    public void handlePlayPauseController() {
        if (player != null) {
            userPaused = player.isPlaying();

            if (userPauseListener != null) {
                userPauseListener.onUserPaused(userPaused);
            }

            togglePlayback();
            if (player != null) {
                boolean wasMuted = player.getMuteStatus();
                player.setMuteSatus(false);
                updateMuteStatus();
                if (wasMuted && audioListener != null) {
                    audioListener.onMuteChanged(false);
                }
            }
        }

    }

    @Override
    public boolean hasUserPausedVideo() {
        return userPaused;
    }

    @Override
    public void hide() {
        if (controlsShowing) {
            try {
                uiHandler.removeMessages(SHOW_PROGRESS);
                contentView.setVisibility(View.INVISIBLE);

            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }


            controlsShowing = false;
        }

        if (visibilityListener != null) {
            visibilityListener.onControlsVisibilityChange(false);
        }

    }

    @Override
    public void hideLoader() {
        if (!loading) {
            loadingView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            RemoteLogger.error("ldr", "gone");
        }
    }

    @Override
    public boolean isFirstTimeLoading() {
        return firstLoad;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }


    @Override
    public boolean isShowing() {
        return controlsShowing;
    }

    @Override
    protected void onAttachedToWindow() {
        // Cleared before `super` runs so the handler processes messages again.
        detached = false;
        super.onAttachedToWindow();
        // Detach drops the pending hide and progress messages; controls still up arm them again.
        if (controlsShowing) {
            show();
        }
    }

    @Override
    public void onBuffer() {
        startLoading();
    }

    @Override
    public void onControllerUiTouched() {
        show();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (uiHandler != null) {
            // Passing null removes every pending message and posted callback of this handler.
            uiHandler.removeCallbacksAndMessages(null);
        }
        detached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        LayoutInflater.from(getContext()).inflate(R.layout.np_video_gif_controller, this);
        bindViews();
    }

    @Override
    public void onFirstVideoFrameRendered() {
        contentView.setVisibility(VISIBLE);
        firstLoad = false;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(GIFVideoMediaFensterPlayerController.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(GIFVideoMediaFensterPlayerController.class.getName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onPlay() {
        resetLoading();
        loading = false;
    }


    @Override
    public boolean onStopWithExternalError(int errorCode) {

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                showErrorToast();
            }
        });
        return false;
    }


    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(3000);
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public void setIsDisplayingAds(boolean d) {
        this.displayingAds = d;
    }

    @Override
    public void setMediaPlayer(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void setOnUserInitiatedPausePlayClickListner(SimpleMediaFensterPlayerController.OnUserInitiatedPausePlayClickListener listner) {
        this.userPauseListener = listner;
    }

    @Override
    public void setVisibilityListener(VisibilityListener listener) {
        visibilityListener = listener;
    }


    @Override
    public void show() {
        show(3000);
    }

    @Override
    public void show(int timeout) {
        updatePosition();

        if (!controlsShowing) {
            controlsShowing = true;
            contentView.setVisibility(View.VISIBLE);
            hideLoader();
        }

        updatePausePlay();
        uiHandler.sendEmptyMessage(SHOW_PROGRESS);

        Message msg = uiHandler.obtainMessage(HIDE_CONTROLS);
        if (timeout != 0) {
            uiHandler.removeMessages(HIDE_CONTROLS);
            uiHandler.sendMessageDelayed(msg, timeout);
        }

        if (visibilityListener != null) {
            visibilityListener.onControlsVisibilityChange(true);
        }

    }

    @Override
    public void showLoader() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        RemoteLogger.error("ldr", "show");
    }

    @Override
    public void togglePauseButtons() {
        if (player != null) {
            updateMuteStatus();
        }
    }


    @Override
    public void updateMuteStatus() {
        if (player != null) {

            if (!player.getMuteStatus()) {
                muteButton.setImageResource(R.drawable.ic_mute_off);

            } else {
                muteButton.setImageResource(R.drawable.ic_mute_on);
            }
        }

    }


    @Override
    public void updatePausePlay() {
        updateMuteStatus();
    }

}
