package in.slike.player.v3core;

import java.util.HashMap;
import java.util.Map;

import in.slike.player.v3core.commoncore.ERROR;

/**
 * Stand-in for the Slike player SDK's bridge to its shared analytics core (in.slike.player, not
 * served here): the player reports its session, media state, ad state and errors to it. The core is
 * not rebuilt, so this keeps what was last reported for the running session and sends nothing.
 */
public final class KMMCommunication {
    private static String trackUrl;
    private static String startTime;
    private static String apiKey;
    private static boolean policyEnabled;
    private static String sessionValue;
    private static String adt;
    private static int mediaStatus;
    private static String mediaStatusInfo;
    private static int adStatus;
    private static String mediaTimestamp;
    private static String mediaKey;
    private static int errorCode;
    private static ERROR errorType;
    private static final Map<String, String> data = new HashMap<>();

    private KMMCommunication() {
    }

    /** Starts a session: what was reported for an earlier one is dropped. */
    public static synchronized void initialize(String trackUrl, String startTime, String apiKey, boolean policyEnabled) {
        KMMCommunication.trackUrl = trackUrl;
        KMMCommunication.startTime = startTime;
        KMMCommunication.apiKey = apiKey;
        KMMCommunication.policyEnabled = policyEnabled;
        adt = null;
        mediaStatus = 0;
        mediaStatusInfo = null;
        adStatus = 0;
        errorCode = 0;
        errorType = null;
        data.clear();
    }

    /** An ad player's start of the session: only the ad flag is set. */
    public static synchronized void initialize(String adt) {
        KMMCommunication.adt = adt;
    }

    public static synchronized void setSessionValue(String value) {
        sessionValue = value;
    }

    public static synchronized void setAdt(String value) {
        adt = value;
    }

    public static synchronized void setMediaInfo(String timestamp, String cacheKey, boolean policyEnabled) {
        mediaTimestamp = timestamp;
        mediaKey = cacheKey;
        KMMCommunication.policyEnabled = policyEnabled;
    }

    public static synchronized void sendMediaStatus(int code, String info) {
        mediaStatus = code;
        mediaStatusInfo = info;
    }

    public static synchronized void sendMediaStatusCode(int code) {
        mediaStatus = code;
    }

    public static synchronized void sendAdStatus(int code) {
        adStatus = code;
    }

    public static synchronized void sendMediaError(int code, ERROR type) {
        errorCode = code;
        errorType = type;
    }

    /** The values are added to those already reported for this session. */
    public static synchronized void setHashmapData(Map<String, String> values) {
        if (values != null) {
            data.putAll(values);
        }
    }
}
