/*
 * Owns one YouTube player fragment and the placeholder view hosting it, and moves that placeholder
 * between parent views to show a video inline or inside an overlay container. create clears the
 * container, builds the manager, creates the fragment, wires it to the delegating listeners and
 * commits it into the placeholder. Show calls detach the placeholder, re-add it under the target
 * parent and start playback. A pause saves the position for the current URL, and a URL callback
 * from the fragment rebuilds the player. release tears everything down, and later calls find the
 * activity and placeholder nulled.
 */
package app.youtube2;

import app.attribution.CrashReporter;

import app.resources2.ResourceIds;
import app.resources2.StringIds;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubePlayer;

import app.ui.YouTubeFragment;

import app.analytics3.VideoPositionManager;
import app.youtube.YoutubePlayerLog;

public class YouTubePlayerManager {
    /**
     * Static, so it is the most recently created fragment across all managers; the error handler
     * compares against it to tell whether a newer player exists.
     */
    private static YouTubeFragment lastPlayer;
    /**
     * Incremented in the constructor and decremented in release only when a player was still
     * present; used only in log lines here.
     */
    static int instanceCount;
    /**
     * Hosts the fragment; it is detached and re-added under whichever parent shows the video, and
     * replaced whenever setupPlayer runs.
     */
    private ViewGroup fragmentPlaceHolder;
    /**
     * Inflated alongside the placeholder but attached to a parent only by showInOverlay.
     */
    private ViewGroup secondaryContainer;
    private YouTubeFragment player;
    private androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Set by a show call with a non-empty id and cleared by stopAndClear.
     */
    private String videoId;

    private boolean pinned;
    /**
     * Receives at most one failure notice, because notifyRecoveryFailure clears it after calling
     * it.
     */
    private RecoveryListener recoveryListener;

    private DelegatingErrorListener errorListener = new DelegatingErrorListener() {
        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            super.onError(errorReason);
            // Only an older player, one that is not the static lastPlayer, reacts to overlay or
            // too-small errors; errors from the newest player are only forwarded.
            if ((errorReason == YouTubePlayer.ErrorReason.UNAUTHORIZED_OVERLAY ||
                    errorReason == YouTubePlayer.ErrorReason.PLAYER_VIEW_TOO_SMALL) &&
                    player != lastPlayer) {
                handleUnauthorizedOverlay();
            }

        }
    };

    /**
     * Frees this manager's player, then releases and reloads the newest player; nothing happens if
     * this manager has no player.
     */
    private void handleUnauthorizedOverlay() {
        if (player != null) {
            YoutubePlayerLog.log("UNAUTHORIZED_OVERLAY");
            player.releasePlayers();
            if (lastPlayer != null) {
                lastPlayer.releasePlayers();
                lastPlayer.reloadVideo();
            }

        }
    }

    /**
     * Forwards onPaused, then stores the current position in VideoPositionManager for the current URL.
     */
    private final DelegatingPlaybackListener stateListener = new DelegatingPlaybackListener() {
        @Override
        public void onPaused() {
            super.onPaused();
            reportPlaybackState();
        }
    };
    private DelegatingFullscreenListener fullscreenListeners;

    /**
     * Private so that instances come only from create; a null activity fails before the count or
     * any view is touched.
     */
    private YouTubePlayerManager(androidx.appcompat.app.AppCompatActivity activity, ViewGroup container) {
        if (activity == null)
            throw new NullPointerException("Activity is null");
        this.activity = activity;
        fullscreenListeners = new DelegatingFullscreenListener();
        instanceCount++;
        YoutubePlayerLog.log("Created " + hashCode() + " count " + instanceCount);
        setupPlayer(container);
    }

    /**
     * Rebuilds the player in the placeholder's current parent and replays videoId. It reports
     * failure to the recovery listener when the manager was released (activity or placeholder
     * null) or when rebuilding throws.
     */
    private void recoverFromFailure(String videoId) {

        if (activity == null || fragmentPlaceHolder == null) {
            removePlaceHolder();
            notifyRecoveryFailure(videoId);
        } else {
            try {
                YoutubePlayerLog.log("LIFECYCLE Manager recover from failure");
                // A detached placeholder has a null parent, so the next call throws and the catch
                // reports recovery failure.
                ViewGroup fragmentParent = (ViewGroup) fragmentPlaceHolder.getParent();
                // Clearing the parent drops the old placeholder and any sibling views before
                // setupPlayer adds a fresh placeholder there.
                fragmentParent.removeAllViews();
                activity.getSupportFragmentManager().beginTransaction()
                        .remove(player);
                setupPlayer(fragmentParent);
                // With an empty id the new player is created but nothing is played; the stored
                // recovery listener is passed on so later failures still reach it.
                if (!TextUtils.isEmpty(videoId)) {
                    showVideoWithListener(fragmentParent, videoId, recoveryListener);
                }
                YoutubePlayerLog.log("LIFECYCLE Manager recover from failure recovered");
            } catch (Exception e) {
                YoutubePlayerLog.log("LIFECYCLE failed to recover " + e);
                notifyRecoveryFailure(videoId);
                e.printStackTrace();
                CrashReporter.logException(activity.getApplicationContext(), e);
            }
        }
    }

    /**
     * No-op when the placeholder is null or detached, so show calls can call it unconditionally;
     * removeSecondaryContainer applies the same rule to the overlay.
     */
    private void removePlaceHolder() {
        if (isAttachedToParent(fragmentPlaceHolder)) {
            ViewGroup parent = (ViewGroup) fragmentPlaceHolder.getParent();
            if (parent != null)
                parent.removeView(fragmentPlaceHolder);
        }
    }

    private void removeSecondaryContainer() {
        if (isAttachedToParent(secondaryContainer)) {
            ViewGroup parent = (ViewGroup) secondaryContainer.getParent();
            if (parent != null)
                parent.removeView(secondaryContainer);
        }
    }

    /**
     * Saves only when the fragment reports a non-empty current URL; exceptions are logged instead
     * of propagating into the pause callback.
     */
    private void reportPlaybackState() {
        try {
            if (player != null) {
                if (!TextUtils.isEmpty(player.getCurrentUrl())) {
                    VideoPositionManager.savePosition(player.getCurrentUrl(), player.getCurrentTimeMillis());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.logException(activity.getApplicationContext(), e);
        }
    }

    /**
     * The id and listener are stored before attaching, so they remain set even if attaching or
     * playback then throws.
     */
    private void setupAndMigrate(ViewGroup fragmenteParent, String videoId, RecoveryListener recoveryListener, ViewGroup fragmentPlaceHolder) {
        storeVideoAndListener(videoId, recoveryListener);
        migrateContainer(fragmenteParent, fragmentPlaceHolder);
    }

    private void storeVideoAndListener(String videoId, RecoveryListener recoveryListener) {
        this.videoId = videoId;
        this.recoveryListener = recoveryListener;
    }

    /**
     * Replacing into the placeholder's id under the "yv" tag puts the fragment inside the
     * placeholder; commit is asynchronous, and failures are only logged.
     */
    private void addPlayerFragment() {
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(fragmentPlaceHolder.getId(), player, "yv")
                    .commit();
        } catch (Exception e) {
            YoutubePlayerLog.log("error in adding fragment");
        }
    }

    /**
     * Empties the target container first, so the placeholder added by setupPlayer becomes its only
     * child.
     */
    private static YouTubePlayerManager prepareContainer(androidx.appcompat.app.AppCompatActivity activity, ViewGroup container) {
        container.removeAllViews();
        return new YouTubePlayerManager(activity, container);
    }

    /**
     * The only path create uses; pinned stays true until release.
     */
    private static YouTubePlayerManager createPinned(androidx.appcompat.app.AppCompatActivity activity, ViewGroup container) {
        YouTubePlayerManager manager = prepareContainer(activity, container);
        manager.pinned = true;
        return manager;
    }

    private void setupPlayer(ViewGroup fragmentsParent) {
        createPlayer();
        inflateContainers(fragmentsParent);
        addPlayerFragment();
    }

    /**
     * Each new fragment becomes lastPlayer, so creating or recovering any manager marks that
     * player as newest for every other manager's error check.
     */
    private void createPlayer() {
        player = YouTubeFragment.newInstance("", activity.getApplicationContext().getResources().getString(StringIds.player_argument));
        player.setPlaybackListener(errorListener);
        player.setStateListener(stateListener);
        player.setFullscreenListener(fullscreenListeners);
        player.setUrlListener(playerListener);
        lastPlayer = player;
    }

    public static YouTubePlayerManager create(androidx.appcompat.app.AppCompatActivity activity, ViewGroup container) {
        return createPinned(activity, container);
    }

    /**
     * The casts in the remove helpers rely on this check that the parent is a non-null ViewGroup.
     */
    private boolean isAttachedToParent(ViewGroup fragmentPlaceHolder) {
        return fragmentPlaceHolder != null && fragmentPlaceHolder.getParent() != null && fragmentPlaceHolder.getParent() instanceof ViewGroup;
    }

    /**
     * Both views are inflated without a parent; only the placeholder is attached here.
     */
    private void inflateContainers(ViewGroup fragmentsParent) {
        secondaryContainer = (ViewGroup) LayoutInflater.from(activity).inflate(ResourceIds.secondary_container, null);
        fragmentPlaceHolder = (ViewGroup) LayoutInflater.from(activity).inflate(ResourceIds.fragment_place_holder, null);
        fragmentsParent.addView(fragmentPlaceHolder);
    }

    /**
     * One-shot: the listener is nulled after the call, so repeated failures are reported once
     * until a show call stores a new listener.
     */
    private void notifyRecoveryFailure(String videoId) {
        YoutubePlayerLog.log("LIFECYCLE Notifying listener about recovery failure");
        if (recoveryListener != null) {
            recoveryListener.onRecoveryFailed(videoId);
            YoutubePlayerLog.log("LIFECYCLE notified listener about recovery failure");
            recoveryListener = null;
        }
    }

    private void loadVideo(String videoId) {
        if (player != null) {
            player.playVideo(videoId);
        }
    }

    /**
     * A null placeholder skips both attaching and playback; playback uses the videoId field stored
     * just before.
     */
    private void migrateContainer(ViewGroup fragmenteParent, ViewGroup fragmentPlaceHolder) {
        if (fragmentPlaceHolder != null) {
            YoutubePlayerLog.log("fragmentPlaceHolderView migration to other view ");
            fragmenteParent.addView(fragmentPlaceHolder);
            loadVideo(videoId);
        }
    }

    /**
     * Despite the name, each delegate holds one listener: adding replaces the old one, and removal
     * clears only an identical instance.
     */
    public void addFullscreenListener(YouTubePlayer.OnFullscreenListener listener) {
        fullscreenListeners.add(listener);
    }

    public void addErrorListener(YouTubePlayer.PlayerStateChangeListener listener) {
        this.errorListener.add(listener);
    }

    public void removeFullscreenListener(YouTubePlayer.OnFullscreenListener listener) {
        fullscreenListeners.remove(listener);
    }

    public void removeErrorListener(YouTubePlayer.PlayerStateChangeListener listener) {
        this.errorListener.remove(listener);
    }

    /**
     * Replaces any previous playback listener, and there is no matching remove.
     */
    public void addStateListener(YouTubePlayer.PlaybackEventListener listener) {
        this.stateListener.setListener(listener);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        YoutubePlayerLog.log("Destroyed" + hashCode());
    }

    /**
     * Steps run in order: stop and detach, free the players, remove the fragment synchronously
     * with commitNow, then drop the placeholder and the external error listener. activity is
     * nulled even if a step throws, which sends any later recovery down the failure branch.
     */
    public void release() {
        try {
            if (player != null) {
                stopAndClear();
                player.releasePlayers();
                activity.getSupportFragmentManager().beginTransaction().remove(player).commitNow();
                pinned = false;
                removePlaceHolder();
                fragmentPlaceHolder = null;
                errorListener.add(null);
                instanceCount--;
                YoutubePlayerLog.log("Clear " + instanceCount);
            }
        } catch (Exception e) {
            CrashReporter.logMessage(activity, "" + e);
            YoutubePlayerLog.log("Clear Exception ");
        }
        activity = null;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isPinned() {
        return pinned;
    }

    /**
     * Runs only when both player and placeholder exist, and keeps both for reuse by a later show
     * call; exceptions are printed and rethrown.
     */
    public void stopAndClear() {
        try {
            if (player != null && fragmentPlaceHolder != null) {
                player.pauseVideo();
                removePlaceHolder();
                videoId = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void pause() {
        if (player != null) {
            player.pauseVideo();
        }
    }

    /**
     * With a non-empty id, the stored recovery listener is replaced by null.
     */
    public void showVideo(ViewGroup fragmentParent, String videoId) {
        showVideoWithListener(fragmentParent, videoId, null);
    }

    /**
     * Detaching first keeps addView from rejecting a view that already has a parent. With an empty
     * videoId the placeholder stays detached and nothing else changes.
     */
    public void showVideoWithListener(ViewGroup fragmentParent, String videoId, RecoveryListener listener) {
        removePlaceHolder();
        fragmentPlaceHolder.setVisibility(View.VISIBLE);
        safeSetup(fragmentParent, videoId, listener, fragmentPlaceHolder);

    }

    /**
     * Both views are detached first so each ends up with one parent: the placeholder inside the
     * overlay, and the overlay under fragmentParent. An empty id leaves the overlay detached.
     */
    public void showInOverlay(ViewGroup fragmentParent, String videoId, RecoveryListener listener) {
        removeSecondaryContainer();
        removePlaceHolder();
        secondaryContainer.setVisibility(View.VISIBLE);
        fragmentPlaceHolder.setVisibility(View.VISIBLE);

        secondaryContainer.addView(fragmentPlaceHolder);
        safeSetup(fragmentParent, videoId, listener, secondaryContainer);
    }

    public void play() {
        if (player != null) {
            player.resumeVideo();
        }
    }

    /**
     * Skips an empty id and logs exceptions against the parent's context instead of throwing; with
     * a null parent the exception is dropped unlogged.
     */
    private void safeSetup(ViewGroup fragmenteParent, String videoId, RecoveryListener recoveryListener, ViewGroup viewGroup) {
        try {
            if (!TextUtils.isEmpty(videoId)) {
                setupAndMigrate(fragmenteParent, videoId, recoveryListener, viewGroup);
            }
        } catch (Exception e) {
            if (fragmenteParent != null)
                CrashReporter.logException(fragmenteParent.getContext(), e);
        }
    }

    /**
     * Every URL the fragment reports starts recovery, rebuilding the player for that id.
     */
    private final YouTubeFragment.UrlListener playerListener = new YouTubeFragment.UrlListener() {
        @Override
        public void onUrlSet(String videoId) {
            recoverFromFailure(videoId);
        }
    };

    /**
     * Receives the id that could not be restored.
     */
    public interface RecoveryListener {
        void onRecoveryFailed(String url);
    }


}
