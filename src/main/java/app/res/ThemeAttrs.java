/*
 * Six attribute ids from app.R, kept under their own names: the three motion durations, the motion
 * interpolator, the theme and the theme overlay.
 */
package app.res;

import app.R;

/**
 * Attribute ids; each field equals the R value it names.
 */
public final class ThemeAttrs {

    public static final int motionDurationLong = R.attr.motionDurationLong;
    public static final int motionDurationMedium = R.attr.motionDurationMedium;
    public static final int motionDurationShort = R.attr.motionDurationShort;
    public static final int motionInterpolator = R.attr.motionInterpolator;
    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.themeOverlay;
}
