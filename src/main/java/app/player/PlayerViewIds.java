package app.player;

import app.R;

/**
 * View ids; each field equals the R value it names.
 */
public final class PlayerViewIds {

    public static final int ERROR_TEXT = R.id.ERROR_TEXT;
    public static final int INPUT_FIELD = R.id.INPUT_FIELD;
    public static final int NEGATIVE_BUTTON = R.id.NEGATIVE_BUTTON;
    public static final int POSITIVE_BUTTON = R.id.POSITIVE_BUTTON;
}
