package player;

import app.player.ErrorMessages;

/**
 * Readable text for the codes that PlaybackGate's validate and validateSlot return.
 */
public final class AdErrors {

    private AdErrors() {
    }

    public static String getMessage(int code) {
        return ErrorMessages.messageFor(code);
    }
}
