package app.player;

import app.R;

/**
 * String ids; each field equals the R value it names.
 */
public final class PlayerStrings {

    public static final int INPUT_REQUIRED = R.string.INPUT_REQUIRED;
    public static final int SUBMIT_FAILED = R.string.SUBMIT_FAILED;
}
