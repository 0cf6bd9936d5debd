package player;

/**
 * Readable text for the codes that PlaybackGate's validate and validateSlot return.
 */
public final class AdErrors {

    private AdErrors() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "OK";
            case 1:
                return "Content not allowed in this country";
            case 2:
                return "Subscription required";
            case 3:
                return "Stream not cached";
            case 4:
                return "No media config";
            case 5:
                return "Stream has no playable unit";
            case 6:
                return "Ads disabled for this user";
            case 7:
                return "No ad configured for this slot";
            case 8:
                return "Stream not ready";
            case 9:
                return "Package not allowed";
            default:
                return "Unknown error " + code;
        }
    }
}
