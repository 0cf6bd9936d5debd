/*
 * Drives an overlay of video player controls that is inflated into this FrameLayout and bound in
 * the three-argument constructor. Every tap is routed by view id through onClick, which acts on
 * the player field according to its numeric state. Visibility of controlsLayer is shared by
 * showControl, hideControl and updateLockVisibility, and gated by isAccessAllowed;
 * scheduleAutoHide and cancelAutoHide post and remove a delayed hide on handler. Settings rows are
 * built once by getSettingAdaptersIfAvailable, which must run with a player before openSettings.
 * After that, trackListener rewrites the row values through the stored indices. Lifecycle
 * callbacks pause the preview countdown and restart it.
 */
package in.slike.player.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.foreground.PlayerWrapper;
import app.foreground.PlaybackListener;
import app.foreground.MediaPlayer2;
import app.foreground.ViewIds;
import app.player.track.AnalyticsRequest;
import app.player.track.AutoTrackAdapter;
import app.player.track.QualityAdapter;
import app.player.track.SpeedAdapter;
import app.player.track.SubtitleAdapter;
import app.player.track.TrackModel.TrackItem;
import app.util.AppUtils;
import ads.player.FlagHolder;
import ads3.AdStateHolder;
import preview.PreviewAdapter;
import video.recommend.RecommendVidData;

import in.slike.player.v3core.StreamLoader;
import in.slike.player.v3core.Stream;
import in.slike.player.v3core.configs.MediaConfig;
import in.slike.player.v3core.configs.PlaybackGate;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class PlayerControl extends FrameLayout implements View.OnClickListener, LifecycleObserver, PlaybackListener {
    private FrameLayout rootLayer;
    private RelativeLayout centerPanel, bottomPanel, leftPanel, rightPanel;
    private RecyclerView previewList, settingsList;
    private TextView countdownText, timeText;
    /**
     * Created lazily in formatTime and reused; formatter writes into this builder, so clearing the
     * builder also clears the formatted output.
     */
    private StringBuilder timeBuilder;
    private ImageButton liveButton;
    private Button liveToggle;
    private ImageView volumeIcon, backButton, leftOverlay, rightOverlay, titleIcon, settingsIcon, lockButton;
    private View titleDivider;
    private TextView titleText;
    private FrameLayout controlsLayer;
    private LinearLayout controlsRow;
    private Formatter formatter;
    private SettingsAdapter settingsAdapter;
    private PopupWindow settingsPopup;
    private MediaConfig mediaConfig = null;

    private ArrayList<Drawable> settingIcons;
    private ArrayList<String> settingTitles, settingValues;
    private AutoTrackAdapter primaryTrack;
    private SubtitleAdapter captionTrack;
    private QualityAdapter videoTrack;
    private SpeedAdapter speedTrack;

    private TrackItem selectedTrack;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this view, so
     * auto-hide runs on that thread.
     */
    private Handler handler = new Handler();
    private MediaPlayer2 player = null;
    private PlaybackGate playerConfig = PlaybackGate.getInstance();
    private Runnable hideRunnable = null;
    /**
     * Pixel insets that keep the settings popup inside this view; sizeSettingsPopup and showList
     * use them.
     */
    private int verticalMargin = AppUtils.dpToPx(34.0F), horizontalMargin = AppUtils.dpToPx(6.0F);
    private boolean streamMode = false, keepHidden = false, isFullscreen = false, autoHide = false,
            controlsEnabled = true, showTitle = true, showSettings = true, showLive = true,
            showPreview = true, hasNextEpisode = false, isReady = false, isAttached = false, isSeeking = false, wasPlaying = false, isMuted = false;
    private Stream stream;
    private ArrayList<RecommendVidData> previewItems = null;
    private CountDownTimer countDownTimer = null;

    /**
     * remainingMs keeps the last countdown tick so onResume can restart from it; positionMs feeds
     * the replay time label.
     */
    private long remainingMs = 0L, positionMs;
    private boolean forcePlayback = false;
    /**
     * Row position of each setting in settingValues, or -1 when that row is absent; trackListener
     * writes values through these.
     */
    private int firstIndex = -1, secondIndex = -1, thirdIndex = -1, fourthIndex = -1;

    public PlayerControl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void hideControlsNow() {
        hideControl(false);
    }

    private void bindViews(View root) {
        backButton = root.findViewById(IdRes.backButton);
        lockButton = root.findViewById(IdRes.lockButton);
        backButton.setOnClickListener(this);
        boolean hasDC = StreamLoader.getInstance().getConfig().hideBackButton();

        // The back button is hidden when the loader config's hideBackButton is true.
        backButton.setVisibility(hasDC ? GONE : VISIBLE);
    }

    // True while the controls must stay hidden: forced playback, an ad playing or ended, or the flag set.
    private boolean isAccessAllowed() {
        boolean isNotAllowed;
        if (forcePlayback || AdStateHolder.INSTANCE.getState() instanceof AdStateHolder.AdState.AdStatePlaying || AdStateHolder.INSTANCE.getState() instanceof AdStateHolder.AdState.AdStateEnded || FlagHolder.Companion.isEnabled()) {
            isNotAllowed = true;
        } else {
            isNotAllowed = false;
        }
        return isNotAllowed;
    }

    private void onSettingSelected(int index) {
        RecyclerView.Adapter adapter = null;
        // A row is matched by comparing its title with localized strings, ignoring case. A title
        // that matches none leaves adapter null, and the popup stays as it is. The caption and
        // primary rows ask the player for a fresh adapter instead of using the cached one.
        if (settingTitles.get(index).equalsIgnoreCase(getContext().getResources().getString(StringRes.speedTitle))) {
            adapter = speedTrack;
        } else if (settingTitles.get(index).equalsIgnoreCase(getContext().getResources().getString(StringRes.captionTitle))) {
            adapter = player.getAdAnalytics(trackListener);
        } else if (settingTitles.get(index).equalsIgnoreCase(getContext().getResources().getString(StringRes.primaryTrackTitle))) {
            adapter = player.getVideoMetadata(trackListener);
        } else if (settingTitles.get(index).equalsIgnoreCase(getContext().getResources().getString(StringRes.videoTitle))) {
            adapter = videoTrack;
        }
        if (adapter != null) {
            // Dismissing first lets the popup reopen with the chosen list and its own size.
            settingsPopup.dismiss();
            showList(adapter, settingTitles.get(index));
        }
    }

    private void updateTitle(String title, int visibility) {
        if (titleIcon != null) {
            titleIcon.setVisibility(visibility);
        }
        if (titleText != null) {
            titleText.setVisibility(visibility);
            titleText.setText(title);
        }
        if (titleDivider != null) {
            titleDivider.setVisibility(visibility);
        }
    }

    private void openSettings() {
        // A new adapter is built on each open from the current lists, so values changed by
        // trackListener show on the next open. The lists are null until
        // getSettingAdaptersIfAvailable has run.
        settingsAdapter = new SettingsAdapter(settingValues, settingTitles, settingIcons, PlayerControl.this::onSettingSelected);
        showList(settingsAdapter, "");
    }

    private void updateLockVisibility(int visibility, boolean shouldShowControls) {

        if (controlsLayer != null) {
            // The controls layer shows only when both visibility is VISIBLE and shouldShowControls
            // is true; any other combination sets it GONE.
            controlsLayer.setVisibility(visibility == VISIBLE && shouldShowControls ? VISIBLE : GONE);
        }
        if (lockButton == null) {
            return;
        }
        // While the gate blocks access, the lock is hidden whatever visibility was requested.
        if (isAccessAllowed()) {
            lockButton.setVisibility(GONE);
            return;
        }
        // Acts only on a change: showing is immediate, and any other requested visibility fades
        // the lock out to GONE.
        if (lockButton != null && lockButton.getVisibility() != visibility) {
            if (visibility == VISIBLE) {
                lockButton.setVisibility(VISIBLE);
            } else {
                fadeOut(lockButton);
            }
        }
    }

    private void startCountDown(long time) {
        // Cancelling the previous timer keeps a single countdown running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMs = millisUntilFinished;
                // Shows whole seconds, truncated; 4500 ms displays "4".
                countdownText.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Clearing the field first stops onResume from restarting a countdown that has
                // already finished.
                countDownTimer = null;
                // When the countdown ends, playback advances to the first preview item if one
                // exists.
                if (previewItems != null && previewItems.size() > 0 && player != null) {
                    player.selectStream(previewItems.get(0));
                }
            }
        };

        countDownTimer.start();
    }

    private String formatTime(long timeMs) {

        if (timeBuilder == null) {
            timeBuilder = new StringBuilder();
        } else {
            // Reset, not reallocated, because the formatter is bound to this same builder.
            timeBuilder.setLength(0);
        }
        if (formatter == null) {
            formatter = new Formatter(timeBuilder, Locale.getDefault());
        }

        long totalMillis = timeMs < 0 ? 0L : timeMs;
        // Rounds to the nearest second after clamping negatives to 0. For example, 59600 ms
        // becomes (59600+500)/1000 = 60 s, which prints "01:00". 3725000 ms is 3725 s, which
        // prints "1:02:05".
        long roundedSeconds = (totalMillis + 500L) / 1000L;
        long seconds = roundedSeconds % 60L;
        long minutes = (roundedSeconds / 60L) % 60L;
        long hours = roundedSeconds / 3600L;

        if (hours > 0L) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }

        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private void sizeSettingsPopup(int extraHeight) {
        // Measuring unconstrained gives the list's natural size, which is then capped to fit
        // within the margins.
        settingsList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int maxWidth = getWidth() - 2 * horizontalMargin;

        int width = Math.min(settingsList.getMeasuredWidth(), maxWidth);
        settingsPopup.setWidth(width);

        int maxHeight = getHeight() - 2 * verticalMargin;
        // extraHeight reserves room for the title row: 50dp for track lists and 0 for the main
        // menu. The total is still capped at the view height minus both margins.
        int height = Math.min(maxHeight, settingsList.getMeasuredHeight() + extraHeight);
        settingsPopup.setHeight(height);
    }

    private void getSettingAdaptersIfAvailable() {
        // A non-null settingTitles marks the rows as built, so this runs once. Without a player it
        // does nothing, and a later call tries again.
        if (settingTitles == null && player != null) {
            settingTitles = new ArrayList<>();
            settingValues = new ArrayList<>();
            settingIcons = new ArrayList<>();

            primaryTrack = player.getVideoMetadata(trackListener);
            captionTrack = player.getAdAnalytics(trackListener);
            // The quality row is fetched only outside stream mode and for a stream that is not
            // simulive.
            if (!streamMode && stream != null && !stream.isSimulive()) {
                videoTrack = player.getStreamAnalytics(trackListener);
            }
            speedTrack = player.getAdMetadata(trackListener);

            // The indices count only the adapters that are present, so rows are packed. For
            // example, with only primary and speed, firstIndex is 0, fourthIndex is 1, and the
            // other two stay -1.
            int currentIndex = -1;
            if (primaryTrack != null) {
                currentIndex++;
                firstIndex = currentIndex;
                settingTitles.add(getContext().getResources().getString(StringRes.primaryTrackTitle));
                settingIcons.add(getContext().getResources().getDrawable(DrawableRes.primaryIcon));
                settingValues.add(primaryTrack.getSelectedLabel());
            }
            if (captionTrack != null) {
                currentIndex++;
                secondIndex = currentIndex;
                settingTitles.add(getContext().getResources().getString(StringRes.captionTitle));
                settingIcons.add(getContext().getResources().getDrawable(DrawableRes.captionIcon));
                settingValues.add(captionTrack.getSelectedLabel());
            }
            if (videoTrack != null) {
                currentIndex++;
                thirdIndex = currentIndex;
                settingTitles.add(getContext().getResources().getString(StringRes.videoTitle));
                settingIcons.add(getContext().getResources().getDrawable(DrawableRes.videoIcon));
                settingValues.add(videoTrack.getSelectedLabel());
            }
            if (speedTrack != null) {
                currentIndex++;
                fourthIndex = currentIndex;
                settingTitles.add(getContext().getResources().getString(StringRes.speedTitle));
                settingIcons.add(getContext().getResources().getDrawable(DrawableRes.speedIcon));
                settingValues.add(speedTrack.getSelectedLabel());
            }
            if (primaryTrack == null) {
                // The settings icon's visibility follows only whether primaryTrack exists.
                settingsIcon.setVisibility(GONE);
            } else {
                settingsIcon.setVisibility(VISIBLE);
            }
        }
    }

    private void setSettingWindowDismiss(PopupWindow popup) {
        if (popup != null) {
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Any dismissal, whether by the user or by code such as onSettingSelected,
                    // brings the controls back with auto-hide.
                    showControl(true);
                }
            });
        }
    }

    private void showList(final RecyclerView.Adapter<?> adapter, String title) {
        int availableHeight = 0;
        // The main menu hides the title and reserves no extra height; a track list shows its title
        // and reserves 50dp.
        if (adapter instanceof SettingsAdapter) {
            updateTitle(title, GONE);
        } else {
            availableHeight = AppUtils.dpToPx(50.0F);
            updateTitle(title, VISIBLE);
        }
        settingsList.setAdapter(adapter);
        sizeSettingsPopup(availableHeight);
        // Dismissing before showing again makes a popup that is already open reopen at the new
        // size and position.
        settingsPopup.dismiss();

        // showAsDropDown places the popup below the anchor. The negative y offset lifts it back
        // inside the view by its height plus the vertical margin. The x offset right-aligns it,
        // inset by the horizontal margin.
        int anchorXoff = getWidth() - settingsPopup.getWidth() - horizontalMargin;
        int anchorYoff = -settingsPopup.getHeight() - verticalMargin;
        settingsPopup.showAsDropDown(PlayerControl.this, anchorXoff, anchorYoff);
    }

    private void fadeOut(final ImageView target) {
        AlphaAnimation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setInterpolator(new AccelerateInterpolator());
        // The view becomes GONE only when the 200 ms fade ends.
        fade.setDuration(200);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        target.startAnimation(fade);
    }

    private boolean shouldBlockClick(int viewId) {
        return false;
    }

    public void scheduleAutoHide() {
        // Cancelling first leaves at most one pending hide, so each call restarts the full delay
        // from the loader config.
        cancelAutoHide();
        hideRunnable = () -> hideControlsNow();
        if (handler != null) {
            handler.postDelayed(hideRunnable, StreamLoader.getInstance().getConfig().getAutoHideDelay());
        }
    }

    public void hideControl(boolean hideFromUser) {
        Log.e("hut", "hideControl: ");
        if (controlsLayer == null) return;
        // A user hide hides at once. Otherwise hiding also needs a player whose state is neither
        // -10 nor 12, and a settings popup that exists and is closed. An open popup therefore
        // keeps the controls up.
        if (hideFromUser) {
            controlsLayer.setVisibility(GONE);
        }
        if (player != null && player.getState() != -10 && player.getState() != 12) {
            if (settingsPopup != null && !settingsPopup.isShowing()) {
                controlsLayer.setVisibility(GONE);
            }
        }
    }


    public void setupPreviewList() {
        if (player instanceof PlayerWrapper) {
            // Copies the wrapper's recommendations into a new list.
            previewItems = new ArrayList<>(((PlayerWrapper) player).getRecommendations());
        }
        if (previewItems != null && previewItems.size() > 0) {
            PreviewAdapter adapter = new PreviewAdapter(previewItems, new PreviewAdapter.PreviewClickListener() {
                @Override
                public void onPreviewClicked(RecommendVidData item) {
                    if (player != null) {
                        player.selectStream(item);
                    }
                    StreamLoader.getInstance().getUserConfig().setLastPreview(String.valueOf(item.getImage()));
                }
            });

            previewList.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(AppUtils.getAppContext(), LinearLayoutManager.HORIZONTAL, false);
            previewList.setLayoutManager(layoutManager);
            previewList.setAdapter(adapter);

            // Once the preview list is filled, the controls are hidden with the user flag, which
            // makes the hide unconditional.
            hideControl(true);
        }
    }

    public void setViewVisible(View view, boolean shouldShow) {
        // Does nothing while the access gate blocks.
        if (view != null && !isAccessAllowed()) {
            if (shouldShow) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    public void showControl(boolean autoHide) {
        Log.e("hut", "showControl: ");
        // Shows only when the gate is open, the back button is not visible, keepHidden is false,
        // and the center panel is absent or hidden.
        if (!isAccessAllowed() && controlsLayer != null && backButton.getVisibility() != VISIBLE && !keepHidden && (centerPanel == null || centerPanel.getVisibility() != VISIBLE)) {
            controlsLayer.setVisibility(VISIBLE);
            if (autoHide) {
                scheduleAutoHide();
            }
        }
    }


    public void setVolumeIcon(boolean muted) {
        if (volumeIcon == null) {
            return;
        }
        if (muted) {
            volumeIcon.setImageResource(DrawableRes.volumeOnIcon);
        } else {
            volumeIcon.setImageResource(DrawableRes.volumeOffIcon);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == ViewIds.settingsTap || id == ViewIds.settingsMenu) {
            openSettings();
        } else if (id == IdRes.primaryTrackButton) {
            // If a track is selected (index not -1), switches to auto and shows the off icon.
            // Otherwise it reselects selectedTrack, which trackListener's id 4 updates remember.
            if (primaryTrack != null && primaryTrack.getSelectedIndex() != -1) {
                settingsIcon.setImageResource(DrawableRes.offIcon);
                primaryTrack.selectAuto();
            } else if (primaryTrack != null) {
                settingsIcon.setImageResource(DrawableRes.onIcon);
                primaryTrack.select(selectedTrack);
            }
        } else if (id == IdRes.backButton) {
            setViewVisible(backButton, false);
            if (player != null) {
                player.resume();
            }
        } else if (id == IdRes.muteButton) {
            // Mute acts on the PlayerWrapper singleton, not on the attached player.
            PlayerWrapper.getInstance().setMuted(!PlayerWrapper.getInstance().isMuted());
            setVolumeIcon(PlayerWrapper.getInstance().isMuted());
        } else if (id == IdRes.playPauseButton) {
            // In state 14 or 15, the time label is tagged "replay" and shows "00:00 / " plus
            // positionMs; simulive streams skip the text. The lock and the controls are hidden.
            if (player != null && (player.getState() == 14 || player.getState() == 15)) {
                timeText.setTag("replay");
                String time = "00:00 / " + formatTime(positionMs);
                if (stream != null && !stream.isSimulive()) {
                    timeText.setText(time);
                }
                updateLockVisibility(GONE, false);
                hideControl(false);
            } else if (player != null && player.getState() == 12) {
                player.reset();
                updateLockVisibility(GONE, false);
                hideControl(true);
                if (!streamMode && stream != null && !stream.isSimulive() && hasNextEpisode) {
                    setViewVisible(rightPanel, true);
                    setViewVisible(leftPanel, true);
                }
            } else {
                // In any other state, the controls show with auto-hide. State 5 pauses and cancels
                // the hide, so the paused controls stay; every other state resumes.
                showControl(true);
                if (player != null && player.getState() == 5) {
                    player.pause();
                    cancelAutoHide();
                    // Preview on pause needs both config flags and a non-empty recommendation
                    // list.
                    if (StreamLoader.getInstance().getConfig().isPreviewEnabled() && StreamLoader.getInstance().getConfig().isShowPreviewOnPause()) {

                        if (player instanceof PlayerWrapper) {
                            previewItems = ((PlayerWrapper) player).getRecommendations();
                        }
                        if (previewItems != null && previewItems.size() > 0) {
                            setupPreviewList();
                            StreamLoader.getInstance().getConfig().setPreviewState(1);
                            StreamLoader.getInstance().getConfig().setPreviewMode(1);
                            if (centerPanel != null) {
                                centerPanel.setVisibility(VISIBLE);
                                if (controlsRow != null) {
                                    controlsRow.setVisibility(VISIBLE);
                                }
                            }
                            // bottomPanel must carry RelativeLayout params; it is pinned to the
                            // parent bottom with no margin while the preview shows.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            layoutParams.bottomMargin = 0;
                            bottomPanel.setLayoutParams(layoutParams);
                        }
                    }

                } else {
                    if (player != null) {
                        player.resume();
                    }
                }
            }
        } else if (id == IdRes.replayButton) {
            // Handles the same two states as play/pause, but taps in any other state do nothing.
            if (player != null && (player.getState() == 14 || player.getState() == 15)) {
                timeText.setTag("replay");
                String time = "00:00 / " + formatTime(positionMs);
                if (stream != null && !stream.isSimulive()) {
                    timeText.setText(time);
                }
                updateLockVisibility(GONE, false);
                hideControl(false);
            } else if (player != null && player.getState() == 12) {
                player.reset();
                updateLockVisibility(GONE, false);
                hideControl(true);
                if (!streamMode && stream != null && !stream.isSimulive() && hasNextEpisode) {
                    setViewVisible(rightPanel, true);
                    setViewVisible(leftPanel, true);
                }
            }
        } else if (id == IdRes.leftOverlayTapArea) {
            if (shouldBlockClick(id)) {
                return;
            }
            rightOverlay.setVisibility(GONE);
            leftOverlay.setVisibility(GONE);
            hideControl(false);
        } else if (id == IdRes.rightOverlayTapArea) {
            if (shouldBlockClick(id)) {
                return;
            }
            leftOverlay.setVisibility(GONE);
            rightOverlay.setVisibility(GONE);
            hideControl(false);
        } else if (id == IdRes.centerTapArea) {
            if (shouldBlockClick(id)) {
                return;
            }
            hideControl(false);
        } else if (id == IdRes.toggleButton) {
            if (player != null) {
                // The direction of the toggle follows the loader's enabled flag, not isFullscreen.
                if (StreamLoader.getInstance().enabled) {
                    player.onExitFullscreenClicked();
                } else {
                    player.onFullscreenClicked();
                }
            }
        } else if (id == IdRes.shareButton) {
            if (player != null) {
                player.onShareClicked();
            }
        } else if (id == IdRes.closeButton) {
            if (shouldBlockClick(id)) {
                return;
            }
            if (isFullscreen) {
                if (player != null) {
                    player.close();
                }
            } else {
                // Outside fullscreen, the host is also finished, so the context must be an
                // Activity for the cast to work.
                if (player != null) {
                    player.close();
                }
                ((Activity) getContext()).finish();
            }
        } else if (id == IdRes.settingsButton) {
            openSettings();
        } else if (id == IdRes.liveToggleButton) {
            // Flips isLiveMode and swaps the label, button and toggle text to match the new mode.
            if (isLiveMode) {
                isLiveMode = false;
                timeText.setText("LIVE");
                if (liveButton != null) {
                    liveButton.setVisibility(VISIBLE);
                }
                if (liveToggle != null) {
                    liveToggle.setText(StringRes.liveOffLabel);
                }
                player.isLoading();
            } else {
                isLiveMode = true;
                timeText.setText("");
                if (liveButton != null) {
                    liveButton.setVisibility(GONE);
                }
                if (liveToggle != null) {
                    liveToggle.setText(StringRes.liveOnLabel);
                }
                player.isBuffering();
            }
        } else if (id == IdRes.playButton) {
            if (player != null) {
                player.onPlayClicked();
            }
        } else if (id == IdRes.menuButton) {
            if (player != null) {
                player.onMenuClicked();
            }
        } else if (id == IdRes.retryButton) {
            // Retry resumes only in state 7.
            if (player != null && player.getState() == 7) {
                player.resume();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // The field is kept, so onResume can tell that a countdown was running and restart it from
        // remainingMs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (countDownTimer != null) {
            startCountDown(remainingMs);
        }
        boolean isShowing = false;
        if (player == null) {
            return;
        }
        // Shows without auto-hide, and only in state 7 while the gate is open.
        if (!isAccessAllowed() && player.getState() == 7) {
            showControl(isShowing);
        }
    }

    public void cancelAutoHide() {
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            // Clearing the field means a later cancel does nothing until another hide is
            // scheduled.
            hideRunnable = null;
        }
    }

    public PlayerControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With a parent given, inflate attaches the layout to this view and returns this view, so
        // the lookups search the inflated children.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.playerControlLayout, this);
        rootLayer = root.findViewById(IdRes.rootLayer);
        bindViews(root);
    }

    boolean isLiveMode = false;
    private int pendingIndex = -1;

    /**
     * The update id picks the row: 1 is secondIndex, 4 is firstIndex, 2 is fourthIndex and 3 is
     * thirdIndex. For ids 1, 2 and 3, a missing row is appended at the end and its index recorded;
     * for example, with two values and secondIndex -1, the new value goes to index 2. Any other id
     * only dismisses the popup.
     */
    AnalyticsRequest trackListener = new AnalyticsRequest() {
        @Override
        public void onTrackUpdated(int id, String msg, TrackItem item) {
            if (id == 1) {
                if (secondIndex == -1) {
                    secondIndex = settingValues.size();
                    settingValues.add(msg);
                } else {
                    settingValues.set(secondIndex, msg);
                }
            } else if (id == 4) {
                if (item != null) {
                    selectedTrack = item;
                }
                // msg must be non-null here; "none", ignoring case, switches the icon to off.
                if (msg.equalsIgnoreCase("none")) {
                    settingsIcon.setImageResource(DrawableRes.offIcon);
                } else {
                    settingsIcon.setImageResource(DrawableRes.onIcon);
                }
                // Without a primary row, the update returns early, so the popup is not dismissed.
                if (firstIndex == -1) return;
                if (settingValues.size() == 0 && firstIndex == 0) {
                    settingValues.add(msg);
                } else {
                    settingValues.set(firstIndex, msg);
                }
            } else if (id == 2) {
                if (fourthIndex == -1) {
                    fourthIndex = settingValues.size();
                    settingValues.add(msg);
                } else {
                    settingValues.set(fourthIndex, msg);
                }
            } else if (id == 3) {
                if (thirdIndex == -1) {
                    thirdIndex = settingValues.size();
                    settingValues.add(msg);
                } else {
                    settingValues.set(thirdIndex, msg);
                }
            }
            // Each handled update closes the popup, and its dismiss listener, when set, shows the
            // controls again.
            if (settingsPopup != null) {
                settingsPopup.dismiss();
            }
        }
    };
}
