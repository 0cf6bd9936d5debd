package androidx.media3.common;

/** Stand-in for AndroidX Media3 (androidx.media3, not served here): an error of playback, with its error code. */
public class PlaybackException extends Exception {
    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
