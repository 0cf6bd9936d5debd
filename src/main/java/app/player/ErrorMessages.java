package app.player;

/**
 * Names of the player's numeric codes, for logs, cache keys and analytics: player states (as
 * LibVideoPlayerView maps them to media states), stream unit types (as StreamUnit files them) and
 * PlaybackGate's refusal codes. A code without a name gives its number.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String stateName(int state) {
        switch (state) {
            case 1: return "MEDIA_REQUESTED";
            case 4: return "START";
            case 5: return "PROGRESS";
            case 6: return "PLAYING";
            case 7: return "PAUSE";
            case 8: return "BUFFERING";
            case 12: return "STOP";
            case 13: return "REPLAY";
            case 14: return "COMPLETED";
            case 15: return "ALL_COMPLETED";
            case 17: return "PLAYER_EXIT";
            case 18: return "FULL_SCREEN";
            case 19: return "FULL_SCREEN_EXIT";
            case 21: return "SHARE";
            default: return String.valueOf(state);
        }
    }

    public static String getEventName(int state) {
        return stateName(state);
    }

    public static String describe(int state) {
        return stateName(state);
    }

    public static String sourceTypeName(int type) {
        switch (type) {
            case 1: return "dash";
            case 2: return "hls";
            case 3: return "mp4";
            case 5: return "mp3";
            case 6: return "dm";
            case 7: return "viuing";
            case 9: return "ru";
            case 10: return "fb";
            case 11: return "url";
            case 14: return "meme";
            case 15: return "fhls";
            case 16: return "shls";
            case 17: return "dai";
            case 18: return "gif";
            case 20: return "yt";
            case 21: return "ac4";
            default: return String.valueOf(type);
        }
    }

    /** The vendor of a stream unit key, e.g. "yt" for a YouTube unit. */
    public static String getVendorCode(int unitKey) {
        return sourceTypeName(unitKey);
    }

    /** The speeds that PlayerFactory.parsePlaybackSpeed reads. */
    public static String[] getSpeedLabels() {
        return new String[]{"0.5", "1.0", "1.5", "2.0", "2.5", "3.0"};
    }

    /** The quality choices that CorePlayer offers: the current stream's subtitle labels. */
    public static String[] getQualityLabels() {
        return TrackOptions.getQualityOptions();
    }

    /** The reason for a PlaybackGate code other than 0. */
    public static String messageFor(int code) {
        switch (code) {
            case 1: return "Not available in this country";
            case 2: return "Subscription required";
            case 3: return "Stream not found";
            case 4: return "No media to play";
            case 5: return "No playable stream";
            case 6: return "Ads are off for this user";
            case 7: return "No ads configured";
            case 8: return "Stream not ready";
            case 9: return "Not allowed in this app";
            default: return "Playback error " + code;
        }
    }
}
