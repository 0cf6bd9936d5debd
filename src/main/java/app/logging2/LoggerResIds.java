/*
 * Holds the boolean resource id that RemoteLogger.init reads as its debug-build flag.
 */
package app.logging2;

public final class LoggerResIds {
    public static final int resourceId;

    static {
        resourceId = 2131034117;
    }
}
