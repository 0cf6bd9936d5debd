/*
 * Owns the YouTube player fragment placed into a container and the player it yields, and forwards
 * load, play, pause and duration calls to that player once it exists. bind swaps in a new fragment
 * with commitNow and starts asynchronous initialization; onInitializationSuccess stores the player
 * and loads any id asked for earlier. unBind removes the fragment and keeps its player for
 * release. onStop releases it and sets isDestroyed, which blocks new binds and releases
 * late-loading players until onStart clears it.
 */
package com.fentatro.dorlavia.viewbinder.player.video.youtube;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.fentatro.dorlavia.log.AppLog;

public class YoutubeViewHelper implements YouTubePlayer.OnInitializedListener {

    private final FragmentManager fragmentManager;
    /**
     * Player to release in onStop; it still holds the last loaded player after unBind clears
     * player.
     */
    private YouTubePlayer playerToBeReleased;
    private YouTubePlayer player;
    private boolean isDestroyed;
    /**
     * Id asked for before a player was ready.
     */
    private String youtubeVideoID;

    public YoutubeViewHelper(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Fragment bind(int frameLayoutId) {
        if (isDestroyed) {
            return null;
        }
        // Clears the old player first, so calls made before the new one loads are stored or
        // ignored instead of reaching it.
        player = null;
        YouTubePlayerSupportFragment youTubePlayerSupportFragment = new YouTubePlayerSupportFragment();
        fragmentManager.beginTransaction().replace(frameLayoutId, youTubePlayerSupportFragment).commitNow();
        youTubePlayerSupportFragment.initialize("YOUR_YOUTUBE_API_KEY", this);

        return youTubePlayerSupportFragment;
    }

    public void unBind(Fragment youtubeFragment) {
        if (youtubeFragment == null) {
            return;
        }

        try {
            AppLog.d("YOUTUBE", "UNBIND loaded " + player);
            fragmentManager.beginTransaction().remove(youtubeFragment).commitNow();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The player kept for release is replaced only when one had loaded.
        if (player != null) {
            playerToBeReleased = player;
        }
        player = null;
    }

    /**
     * -1 means no player or a failed read; otherwise the length in milliseconds.
     */
    public int getDuration() {
        int duration = -1;
        try {
            if (player != null) {
                duration = player.getDurationMillis();
            }
        } catch (Exception ex) {

        }

        return duration;
    }

    public void onDestroy() {
        onStop();
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        AppLog.d("YOUTUBE", "ERROR Loading Player");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // A player that finishes loading after onStop is released at once, and onStop runs again
        // to release any queued player and clear player.
        if (isDestroyed) {
            player.release();
            onStop();
            return;
        }
        AppLog.d("YOUTUBE", "Player loaded " + player);

        this.player = player;
        this.playerToBeReleased = player;
        player.setFullscreenControlFlags(5);

        if (!TextUtils.isEmpty(youtubeVideoID)) {
            playVideo(youtubeVideoID);
        }
        // Cleared even when empty, so a stored id is used at most once.
        youtubeVideoID = null;
    }

    public void playVideo(String youtubeID) {
        AppLog.d("YOUTUBE", "Playing video " + youtubeID);
        if (player != null) {
            player.loadVideo(youtubeID);
        } else {
            // Only the latest id is kept; onInitializationSuccess loads it.
            youtubeVideoID = youtubeID;
        }
    }

    public void play() {
        if (player != null) {
            player.play();
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * Lets bind place fragments again after onStop or onDestroy.
     */
    public void onStart() {
        isDestroyed = false;
    }

    /**
     * After this, player and the release queue are empty, so play, pause and getDuration do
     * nothing until onStart and a new bind load another player.
     */
    public void onStop() {
        AppLog.d("YOUTUBE", "Player Destroyed");
        this.isDestroyed = true;
        if (playerToBeReleased != null) {
            playerToBeReleased.release();
            playerToBeReleased = null;
        }
        player = null;
    }
}
