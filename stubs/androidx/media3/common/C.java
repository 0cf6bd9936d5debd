package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): its constants for unknown times and lengths and the end of input. */
public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    public static final int LENGTH_UNSET = -1;
    public static final int RESULT_END_OF_INPUT = -1;

    private C() {
    }
}
