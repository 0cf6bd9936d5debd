/*
 * Holds one int constant assigned in the static initializer.
 */
package app.foreground;

public final class ResIdGroupH {
    public static final int ID_H;

    static {
        ID_H = 2131951622;
    }
}
