package com.ixvevel.np.shared.framework;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends playback commands to TimesNewsMusicService and holds its listeners by key.
 */
public final class PlaybackEvents {

    private static final Map<String, PlayerListener> listeners = new ConcurrentHashMap<>();

    private PlaybackEvents() {
    }

    public static PlayerListener getListener(String key) {
        return listeners.get(key);
    }

    public static void removeListener(String key) {
        listeners.remove(key);
    }

    /** Starts the stream when stopped; otherwise pauses or resumes it. */
    public static void togglePlayPause(Context context, PlaybackReason reason) {
        send(context, PlayerCommand.PLAY_PAUSE, reason.getValue());
    }

    public static void pause(Context context, PlaybackReason reason) {
        if (!PlayerStatus.getInstance(context).isStopped())
            send(context, PlayerCommand.PAUSE, reason.getValue());
    }

    /** Lifts the pause held for this reason; playback restarts once no other reason holds it. */
    public static void pauseWithReason(Context context, PlaybackReason reason) {
        send(context, PlayerCommand.RESUME, reason.getValue());
    }

    public static void stop(Context context) {
        if (!PlayerStatus.getInstance(context).isStopped())
            send(context, PlayerCommand.STOP, -1);
    }

    /** The live stream is a single item, so there is nothing to skip to. */
    public static void skipNext(Context context) {
    }

    public static void skipPrevious(Context context) {
    }

    static void send(Context context, PlayerCommand command, int arg) {
        send(context, new Intent(context, TimesNewsMusicService.class)
                .putExtra("EXTRA_PLAYER_COMMAND", command.getValue())
                .putExtra("EXTRA_PLAYER_COMMAND_ARG", arg));
    }

    static void send(Context context, Intent intent) {
        context.startService(intent);
    }
}
