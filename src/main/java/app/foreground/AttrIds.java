/*
 * Holds two mode constants, 0 and 1, and a two-entry int array, all assigned once in the static
 * initializer.
 */
package app.foreground;

public final class AttrIds {
    public static final int MODE_NONE;
    public static final int MODE_SINGLE;
    public static final int[] TOGGLE_ATTRS;

    static {
        MODE_NONE = 0;
        MODE_SINGLE = 1;
        TOGGLE_ATTRS = new int[]{2130968867, 2130969216};
    }
}
