/*
 * Holds one int constant assigned in the static initializer.
 */
package app.foreground;

public final class ResIdGroupB {
    public static final int ID_B;

    static {
        ID_B = 2131099699;
    }
}
