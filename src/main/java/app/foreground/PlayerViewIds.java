package app.foreground;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class PlayerViewIds {

    public static final int track_label = R.id.track_label;
    public static final int track_selected = R.id.track_selected;
}
