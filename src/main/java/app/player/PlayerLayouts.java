package app.player;

import app.R;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class PlayerLayouts {

    public static final int INPUT_DIALOG = R.layout.input_dialog;
}
