/*
 * Holds one int constant assigned in the static initializer.
 */
package app.foreground;

public final class ResIdGroupG {
    public static final int ID_G;

    static {
        ID_G = 2131755008;
    }
}
