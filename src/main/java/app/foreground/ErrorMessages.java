/*
 * Collects the string resource ids for player errors, ad failures, playback controls and track
 * menu labels as int constants. The private constructor keeps the class from being instantiated.
 */
package app.foreground;

import app.R;

/**
 * String ids of the player's messages; each field equals the R value it names.
 */
public final class ErrorMessages {

    public static final int MEDIA_LOAD_FAILED = R.string.media_load_failed;
    public static final int NETWORK_ERROR = R.string.no_network;
    public static final int NO_AD = R.string.no_ad;
    public static final int NO_AD_CONFIG = R.string.ad_not_configured;
    public static final int NO_AD_FILL = R.string.no_ad_fill;
    public static final int NO_CONTAINER = R.string.ad_container_missing;
    /**
     * NO_NETWORK and noNetwork both hold R.string.noNetwork, so they name the same text.
     * NETWORK_ERROR points at a different resource, no_network.
     */
    public static final int NO_NETWORK = R.string.noNetwork;
    public static final int TOO_SOON = R.string.ad_requested_too_soon;
    public static final int default_error = R.string.default_error;
    public static final int noNetwork = R.string.noNetwork;
    public static final int pause = R.string.pause;
    public static final int play = R.string.play;
    public static final int player_error = R.string.player_error;
    public static final int stop = R.string.stop;
    /**
     * The track_ constants label the entries of the track selection list, from auto and off to
     * channel layouts, bitrate and resolution.
     */
    public static final int track_auto = R.string.track_auto;
    public static final int track_bitrate = R.string.track_bitrate;
    public static final int track_flag_2 = R.string.track_flag_2;
    public static final int track_flag_4 = R.string.track_flag_4;
    public static final int track_flag_440 = R.string.track_flag_440;
    public static final int track_flag_8 = R.string.track_flag_8;
    public static final int track_item_list = R.string.track_item_list;
    public static final int track_mono = R.string.track_mono;
    public static final int track_off = R.string.track_off;
    public static final int track_resolution = R.string.track_resolution;
    public static final int track_stereo = R.string.track_stereo;
    public static final int track_surround = R.string.track_surround;
    public static final int track_surround_5_1 = R.string.track_surround_5_1;
    public static final int track_surround_7_1 = R.string.track_surround_7_1;
    public static final int track_unknown = R.string.track_unknown;

    private ErrorMessages() {
    }
}
