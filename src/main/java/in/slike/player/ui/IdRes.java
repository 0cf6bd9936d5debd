/*
 * Gathers the view ids of the player's controls as int fields under in.slike.player.ui. These
 * cover its buttons, the tap areas over the left, centre and right of the picture, and the root
 * layer. Each field is copied from the app.R id of the same name.
 */
package in.slike.player.ui;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class IdRes {

    /**
     * Fields are listed alphabetically, not in screen order; a new id follows the same pattern,
     * set from the R id whose name it repeats.
     */
    public static final int backButton = R.id.backButton;
    public static final int centerTapArea = R.id.centerTapArea;
    public static final int closeButton = R.id.closeButton;
    public static final int leftOverlayTapArea = R.id.leftOverlayTapArea;
    public static final int liveToggleButton = R.id.liveToggleButton;
    public static final int lockButton = R.id.lockButton;
    public static final int menuButton = R.id.menuButton;
    public static final int muteButton = R.id.muteButton;
    public static final int playButton = R.id.playButton;
    /**
     * playButton and playPauseButton are two distinct R ids, so a layout may carry both controls
     * side by side.
     */
    public static final int playPauseButton = R.id.playPauseButton;
    public static final int primaryTrackButton = R.id.primaryTrackButton;
    public static final int replayButton = R.id.replayButton;
    public static final int retryButton = R.id.retryButton;
    public static final int rightOverlayTapArea = R.id.rightOverlayTapArea;
    public static final int rootLayer = R.id.rootLayer;
    public static final int settingsButton = R.id.settingsButton;
    public static final int shareButton = R.id.shareButton;
    public static final int toggleButton = R.id.toggleButton;
}
