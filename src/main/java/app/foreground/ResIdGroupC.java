/*
 * Holds two int constants assigned in the static initializer.
 */
package app.foreground;

public final class ResIdGroupC {
    public static final int ID_C_A;
    public static final int ID_C_B;

    static {
        ID_C_A = 2131165287;
        ID_C_B = 2131165288;
    }
}
