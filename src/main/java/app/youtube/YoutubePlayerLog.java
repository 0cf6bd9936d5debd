/*
 * Sends debug messages to the remote logger under one shared tag.
 */
package app.youtube;

import app.logging2.RemoteLogger;

public class YoutubePlayerLog {
    public static String logTag =  "YOUTUBE_PLAYER_FRAGMENT";

    public static void log(String message) {
        RemoteLogger.debug(logTag, message);
    }
}
