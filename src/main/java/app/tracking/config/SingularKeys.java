package app.tracking.config;

import app.R;

/**
 * String ids; each field equals the R value it names.
 */
public final class SingularKeys {

    public static final int API_KEY = R.string.API_KEY;
    public static final int API_SECRET = R.string.API_SECRET;
}
