/*
 * Finishes player setup once PlayerFactory has built the ExoPlayer and track selector requested by
 * CorePlayer.initFromContext.
 */
package app.dai;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import in.slike.player.v3core.utils.Pair;

class PlayerReadyListener implements CorePlayer.SetupCallback {

    final CorePlayer corePlayer;
    final Context context;

    PlayerReadyListener(CorePlayer corePlayer,
                        Context context){
        this.corePlayer = corePlayer;
        this.context = context;
    }

    @Override
    public void onSetup(Pair<ExoPlayer, TrackSelectorHelper> playerAndSelector) {
        // The player is stored before the session is built, because buildMediaSession returns null
        // without one, and the old session is released before the new one is set. Analytics
        // binding also needs the player, and the ready callback comes last with 200, or 404 if no
        // player arrived.
        CorePlayer.setPlayer(corePlayer, playerAndSelector.first);
        CorePlayer.setTrackSelector(corePlayer, playerAndSelector.second);

        if (CorePlayer.getSessionHolder(corePlayer) != null) {
            CorePlayer.getSessionHolder(corePlayer).release();
            CorePlayer.getSessionHolder(corePlayer).setSession(CorePlayer.createSession(corePlayer, context));
            CorePlayer.getSessionHolder(corePlayer).setListener(CorePlayer.getPlayerOf(corePlayer));
        }

        CorePlayer.setAnalyticsEnabled(corePlayer, true);

        CorePlayer.refreshVolumeState(corePlayer);

        if (CorePlayer.getReadyCallback(corePlayer) != null) {
            CorePlayer.getReadyCallback(corePlayer).onReady(
                    CorePlayer.getPlayerOf(corePlayer) != null ? 200 : 404
            );
        }
    }
}
