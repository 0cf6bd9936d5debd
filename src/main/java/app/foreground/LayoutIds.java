/*
 * Gives the player and ad layouts, the error view and the track item row int constants, each equal
 * to its R.layout id. The values are read when the class initializes, and nothing else is defined,
 * so the class only serves as a named lookup of layout ids.
 */
package app.foreground;

import app.R;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class LayoutIds {

    public static final int adPlayerLayout = R.layout.ad_player_layout;
    public static final int daiPlayerView = R.layout.dai_player_view;
    public static final int dm_player = R.layout.dm_player;
    public static final int embedPlayer = R.layout.embed_player;
    public static final int error_view = R.layout.error_view;
    public static final int fbPlayerLayout = R.layout.fb_player_layout;
    public static final int imaAdLayout = R.layout.ima_ad_layout;
    public static final int image_player = R.layout.image_player;
    public static final int track_item = R.layout.track_item;
    public static final int video_player = R.layout.video_player;
    public static final int youtube_player = R.layout.youtube_player;
}
