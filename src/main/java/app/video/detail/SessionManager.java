package app.video.detail;

/**
 * Playback state shared by the inline players of one session.
 */
public final class SessionManager {

    /**
     * Lets the next inline player close without its video counting as abandoned; each player
     * clears it as it is destroyed.
     */
    public static boolean skipVideoAbandon;

    private SessionManager() {
    }
}
