/*
 * Gathers the view ids used by the player and ad layouts into int constants, each set from its
 * R.id entry. A view lookup with one of these ids finds nothing in a layout that lacks that id,
 * because findViewById then returns null.
 */
package app.foreground;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class ViewIds {

    /**
     * adContainer and ad_container are two resource names and so two different ids, and a layout
     * that declares one is not found through the other. The same holds for overlayFrame and
     * overlay_frame, and for surfaceView and surface_view.
     */
    public static final int adContainer = R.id.adContainer;
    public static final int adOverlay = R.id.adOverlay;
    public static final int adView = R.id.adView;
    public static final int adViewAlt = R.id.adViewAlt;
    public static final int ad_container = R.id.ad_container;
    /**
     * aspectFrame and aspectRatioFrame are likewise separate ids.
     */
    public static final int aspectFrame = R.id.aspectFrame;
    public static final int aspectRatioFrame = R.id.aspectRatioFrame;
    public static final int click_layer = R.id.click_layer;
    public static final int controlsContainer = R.id.controlsContainer;
    public static final int dm_webview = R.id.dm_webview;
    public static final int error_icon = R.id.error_icon;
    /**
     * error_message and error_text are separate ids, and each error layout declares its own.
     */
    public static final int error_message = R.id.error_message;
    public static final int error_text = R.id.error_text;
    public static final int fbWebView = R.id.fbWebView;
    public static final int fullscreenButton = R.id.fullscreenButton;
    public static final int image_view = R.id.image_view;
    public static final int liveLayout = R.id.liveLayout;
    public static final int muteButton = R.id.muteButton;
    public static final int open_button = R.id.open_button;
    public static final int overlay = R.id.overlay;
    public static final int overlayFrame = R.id.overlayFrame;
    public static final int overlay_frame = R.id.overlay_frame;
    public static final int settingsMenu = R.id.settingsMenu;
    public static final int settingsTap = R.id.settingsTap;
    public static final int shareButton = R.id.shareButton;
    public static final int subtitleView = R.id.subtitleView;
    public static final int surfaceView = R.id.surfaceView;
    public static final int surface_view = R.id.surface_view;
    public static final int textureView = R.id.textureView;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title = R.id.title;
    public static final int toggleButton = R.id.toggleButton;
    public static final int videoContainer = R.id.videoContainer;
    public static final int youtube_player_view = R.id.youtube_player_view;
}
