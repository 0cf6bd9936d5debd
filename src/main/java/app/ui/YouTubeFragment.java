/*
 * A retained YouTube player fragment that accepts URLs and listeners before or after its player
 * exists. Before a player exists, playVideo stores the URL in the arguments bundle, the listeners
 * wait in fields, and initialize runs once. onInitializationSuccess then adopts the player,
 * configures it, attaches the pending listeners and plays the stored URL. Once the players list is
 * non-empty, any later successful initialization goes to replacePlayer, which releases every
 * player and reports the stored URL to the UrlListener. Failures in pause or resume, and
 * onDestroyView, clear the player field so that the next playVideo starts initialization again.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import app.analytics3.VideoPositionManager;
import app.youtube.YoutubePlayerLog;

import java.util.ArrayList;

public class YouTubeFragment extends YouTubePlayerSupportFragment implements YouTubePlayer.OnInitializedListener {
    private YouTubePlayer.PlaybackEventListener stateListener;
    private YouTubePlayer.PlayerStateChangeListener playbackListener;
    private YouTubePlayer.OnFullscreenListener fullscreenListener;
    private YouTubePlayer player;
    private boolean initialized;
    private String currentUrl;
    private UrlListener urlListener;
    /**
     * Holds every player received so far. A non-empty list routes any later initialization to
     * replacePlayer.
     */
    private ArrayList<YouTubePlayer> players;

    // A player was already handed out before: release every player, including the new one.
    private void replacePlayer(YouTubePlayer player) {
        YoutubePlayerLog.log("LIFECYCLE Error Condition old players need to be  cleared " + this);

        for (YouTubePlayer player1 : players) {
            player1.release();
        }

        // The newly delivered player is released as well, then recorded so the list stays
        // non-empty.
        player.release();
        players.add(player);
        if (urlListener != null) {
            urlListener.onUrlSet(getArguments().getString("url"));
        }
        YoutubePlayerLog.log("LIFECYCLE Error Condition old players are cleared " + this + " players " + players);

    }

    private synchronized void initPlayer() {
        // This guard stops a second initialize call while one is pending. The flag is cleared on
        // success, on failure and in onDestroyView.
        if (!initialized) {
            YoutubePlayerLog.log("LIFECYCLE init call " + this);
            initialize(getArguments().getString("key"), this);
            initialized = true;
        }
    }

    public static YouTubeFragment newInstance(String url, String key) {
        YouTubeFragment playerFragment = new YouTubeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("key", key);
        playerFragment.setArguments(args);
        return playerFragment;
    }

    /**
     * Stores the URL where onInitializationSuccess reads it, and creates the bundle if the
     * fragment has none.
     */
    private void queueVideo(String url) {
        YoutubePlayerLog.log("playVideoAfterInit " + url);
        if (getArguments() != null) {
            getArguments().putString("url", url);
        } else {
            Bundle args = new Bundle();
            args.putString("url", url);
            setArguments(args);
        }
        initPlayer();
    }

    /**
     * The two playback listeners are cleared once handed over, but the fullscreen listener stays
     * in its field.
     */
    private void applyPendingListeners() {
        if (fullscreenListener != null) {
            player.setOnFullscreenListener(fullscreenListener);
        }

        if (playbackListener != null) {
            player.setPlayerStateChangeListener(playbackListener);
            playbackListener = null;
        }

        if (stateListener != null) {
            player.setPlaybackEventListener(stateListener);
            stateListener = null;
        }
    }

    private void configurePlayer() {
        player.setShowFullscreenButton(false);
        player.setFullscreenControlFlags(2);
    }

    /**
     * If no URL has been played yet, currentUrl is null and playVideo ignores it.
     */
    public void reloadVideo() {
        playVideo(currentUrl);
    }

    /**
     * Releases the current player first, then every other recorded one. If player is null, nothing
     * is released, and the list is never emptied.
     */
    public void releasePlayers() {
        if (player != null) {
            player.release();
            for (YouTubePlayer mPlayer : players) {
                if (mPlayer != player) mPlayer.release();
            }
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public int getCurrentTimeMillis() {
        if (player != null) {
            try {
                return player.getCurrentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns -1 when there is no player or the query threw.
        return -1;
    }

    public void pauseVideo() {
        if (player != null) {
            try {
                YoutubePlayerLog.log("pausing video");
                if (player.isPlaying()) {
                    // The position is saved per URL, so playVideo can restart from it through
                    // getSavedPosition.
                    VideoPositionManager.savePosition(currentUrl, player.getCurrentTimeMillis());
                    player.pause();

                }

            } catch (Exception e) {
                YoutubePlayerLog.log("Error in pausing " + e);
                // Dropping the failing player means the next playVideo goes through queueVideo.
                player = null;
            }

        }
    }

    public void playVideo(String url) {
        // Null or empty URLs are ignored and leave currentUrl unchanged.
        if (!(TextUtils.isEmpty(url))) {
            currentUrl = url;

            if (player != null) {
                try {
                    YoutubePlayerLog.log("playing video" + url);
                    int savedPostion = VideoPositionManager.getSavedPosition(url);
                    player.loadVideo(url, savedPostion);
                } catch (Exception e) {
                    // This starts initialize again because the flag was cleared on success. The
                    // new player then arrives with a non-empty list, so replacePlayer releases all
                    // players and reports the URL.
                    queueVideo(url);
                }

            } else {
                queueVideo(url);
            }
        }

    }

    public void resumeVideo() {
        if (player != null) {
            try {
                YoutubePlayerLog.log("resuming video");
                if (!player.isPlaying()) player.play();
            } catch (Exception e) {
                YoutubePlayerLog.log("Error in resuming " + e);
                player = null;
            }

        }
    }

    public void setFullscreenListener(YouTubePlayer.OnFullscreenListener listener) {
        try {
            if (player != null) player.setOnFullscreenListener(listener);
            else fullscreenListener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setUrlListener(UrlListener listener) {
        urlListener = listener;
    }

    public void setStateListener(YouTubePlayer.PlaybackEventListener listener) {
        // The listener is held only until onInitializationSuccess hands it over.
        if (player != null) player.setPlaybackEventListener(listener);
        else stateListener = listener;
    }

    public void setPlaybackListener(YouTubePlayer.PlayerStateChangeListener listener) {
        if (player != null) player.setPlayerStateChangeListener(listener);
        else playbackListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        YoutubePlayerLog.log("LIFECYCLE onCreate yt frag " + this);
        players = new ArrayList<>();
        // Retained across configuration changes, so players, listeners and currentUrl survive
        // while the view is rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        YoutubePlayerLog.log("LIFECYCLE onDestroy yt fragment " + player + " " + this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The players list is kept, so the next initialization after a new view goes through
        // replacePlayer.
        player = null;
        initialized = false;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult initializationResult) {
        YoutubePlayerLog.log(" LIFECYCLE Youtube Init failed  (YouTubePlayer.Provider " + provider + " YouTubeInitializationResult  " + initializationResult + " this " + this);

        // Clearing the flag lets a later queueVideo try initialize again.
        initialized = false;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer mPlayer, boolean wasRestored) {
        // An earlier player means this is a repeat initialization.
        if (players.size() > 0) {
            replacePlayer(mPlayer);
        } else {
            player = mPlayer;
            players.add(mPlayer);
            configurePlayer();
            applyPendingListeners();
            YoutubePlayerLog.log("LIFECYCLE Youtube Init Success " + player + " wasRestored " + wasRestored + " frag " + this);

            // A restored player keeps its own state, so the stored URL is loaded only on a fresh
            // start.
            if (!wasRestored) {
                String url = getArguments().getString("url");
                if (!TextUtils.isEmpty(url)) {
                    // player is already set at this point, so playVideo loads directly instead of
                    // queueing again.
                    playVideo(url);
                }
            }

            // Cleared so that a later queueVideo can call initialize again.
            initialized = false;
        }

    }

    @Override
    public void onStop() {
        YoutubePlayerLog.log(" yt fragment onStop >> " + this);
        // The reference is kept, so pause, resume and playVideo still try this player and fall
        // back through their catch blocks if a call throws.
        if (player != null) player.release();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public interface UrlListener {
        void onUrlSet(String url2);
    }
}
