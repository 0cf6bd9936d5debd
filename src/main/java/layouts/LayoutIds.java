package layouts;

import app.R;

/**
 * Layout ids; each field equals the R value it names.
 */
public final class LayoutIds {

    public static final int truecallerActivity = R.layout.truecaller_activity;
}
