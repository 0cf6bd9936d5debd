/*
 * Mutable snapshot of player and ad state, copied before it is reported. The default constructor
 * marks state and source with -10, which toString prints as dashes. The copy constructor builds a
 * fresh SAException for the copy.
 */
package in.slike.player.v3core;

import app.player.ErrorMessages;

import in.slike.player.v3core.utils.SAException;

import java.util.Locale;

public final class PlayerState2 {
    public String mediaId;
    public long position, duration;
    public int maxLatency, muted, maxDeltaLatency, rebufferCount;
    public float volume;
    public int state, source, networkTime, audioTrack;
    public long lastUpdate;
    public SAException error; //optional
    public int adState, adCount;
    public int width, height, player;
    public int reserved;
    short reservedShort;

    /**
     * state and source start at -10, audioTrack starts at -1 and mediaId starts empty.
     */
    public PlayerState2() {
        mediaId = "";
        state = -10;
        source = -10;
        audioTrack = -1;
    }

    @Override
    public String toString() {
        // Formats with the default locale, so the decimal separator of the volume follows the
        // device. State and source names come from ErrorMessages unless they are still -10.
        return String.format(Locale.getDefault(),
                "id=%s, pos=%d, dur=%d, muted=%d, vol=%f, mdlt=%d, mlt=%d, rc=%d, state=%s, source=%s, player=%d, err=%s, nt=%d, audio=%d, ad=%d, w=%d, h=%d",
                mediaId, position, duration, muted, volume, maxDeltaLatency, maxLatency, rebufferCount,
                state == -10 ? "--" : ErrorMessages.stateName(state),
                source == -10 ? "--" : ErrorMessages.sourceTypeName(source),
                player, error != null ? error.toString() : "--", networkTime, audioTrack, adState, width, height);
    }

    public PlayerState2(PlayerState2 clone) {
        mediaId = clone.mediaId;
        position = clone.position;
        duration = clone.duration;
        muted = clone.muted;
        volume = clone.volume;
        maxDeltaLatency = clone.maxDeltaLatency;
        maxLatency = clone.maxLatency;
        rebufferCount = clone.rebufferCount;
        state = clone.state;
        source = clone.source;
        // A new SAException is built from the original error instead of sharing the reference; a
        // null error stays null.
        error = clone.error == null ? null : new SAException(clone.error);
        networkTime = clone.networkTime;
        audioTrack = clone.audioTrack;
        lastUpdate = clone.lastUpdate;
        adState = clone.adState;
        adCount = clone.adCount;
        width = clone.width;
        height = clone.height;
        player = clone.player;
        reserved = clone.reserved;
    }
}
