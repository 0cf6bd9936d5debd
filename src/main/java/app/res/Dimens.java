package app.res;

import app.R;

/**
 * Dimension ids; each field equals the R value it names.
 */
public final class Dimens {

    public static final int scaleBackXDistance = R.dimen.scaleBackXDistance;
    public static final int scaleBackYDistance = R.dimen.scaleBackYDistance;
    public static final int slideBackMaxXDistance = R.dimen.slideBackMaxXDistance;
    public static final int slideBackMinXDistance = R.dimen.slideBackMinXDistance;
    public static final int slideBackYDistance = R.dimen.slideBackYDistance;
}
