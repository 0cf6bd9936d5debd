package app.foreground;

import app.R;

/**
 * Raw resource ids; each field equals the R value it names.
 */
public final class RawIds {

    public static final int fb_player = R.raw.fb_player;
}
