/*
 * Holds a single style resource id as a compile-time constant.
 */
package app.theme;

public final class AppStyleIds {
    public static final int defaultStyle = 2131951616;
}
