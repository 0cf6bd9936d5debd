/*
 * Drives video through a shared PlayerWrapper singleton, deferring every SDK-dependent step until
 * SlikeSdkInitStatusCommunicator reports the SDK as initialised. The identifier and URL of what is
 * playing are kept on the communicator, not on this instance, so they are shared, and a stop
 * request from one screen can check whether it owns the current playback. playMedia first
 * force-stops any playback, then records the new identifier and URL, and then loads the media.
 * pause, resume and position go straight to the player without waiting for initialisation.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike

import app.player.PlayerEventListener
import ui.fragment.FragmentSlot

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.viewcontroller.player.video.slike.SlikeSdkInitStatusCommunicator

import io.reactivex.android.schedulers.AndroidSchedulers
import app.foreground.PlayerWrapper

import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.utils.Pair

class SlikePlayer {

    /**
     * Resolved lazily, so the singleton is fetched on first use rather than at construction.
     */
    private val player: PlayerWrapper by lazy { PlayerWrapper.getInstance() }
    private val TAG = "SlikePlayer"
    private var isPlaying = false
    private var mediaConfig: MediaConfig? = null

    /**
     * Joins the slike id, the screen number and the tp id as text, with a null config or id
     * becoming the text "null". For example, "abc", 42 and "x" give "abc42x".
     */
    private fun currentlyPlayingItemIdentifier(screenIdentifier: Int) =
        mediaConfig?.getSlikeId() + screenIdentifier + mediaConfig?.getTpId()

    /**
     * Runs the function at once when the SDK is ready. Otherwise it subscribes on the main thread
     * and runs the function once, on the first true emission, ignoring false. Each deferred call
     * adds its own subscription, and if true never arrives the function never runs.
     */
    private fun ensureInitialisedAndRun(function: () -> Unit) {
        if (SlikeSdkInitStatusCommunicator.isSlikeInitialised()) {
            Log.d(TAG, "SDK is already initialized, executing function")
            function()
        } else {
            Log.d(TAG, "SDK not initialized, waiting for initialization...")
            SlikeSdkInitStatusCommunicator.observeStatus
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    object : DisposableOnNextObserver<Boolean>() {
                        override fun onNext(isInitialized: Boolean) {
                            if (isInitialized) {
                                Log.d(TAG, "SDK initialized via observer, executing function")
                                // Disposing before running the function keeps a later true
                                // emission from running it a second time.
                                dispose()
                                function()
                            }
                        }
                    })
        }
    }

    /**
     * Reads the shared URL, which may have been set through a different instance.
     */
    val latestRunningSlikeUrl: String? get() =
        SlikeSdkInitStatusCommunicator.currentPlayingUrl

    fun pause() {
        player.pause()
    }

    fun playMedia(
        activity: Activity,
        videoContainer: FrameLayout,
        mediaConfig: MediaConfig,
        pair: Pair<Int, Long>,
        iMediaStatus: PlayerEventListener,
        videoItem: VideoPlayItem?
    ) {
        ensureInitialisedAndRun {
            Log.d(TAG, "playMedia() - SDK is initialized, starting playback")

            // Because the SDK is already initialised at this point, the forced stop runs
            // synchronously and clears the old shared state before the new values are written.
            stopVideo(true, activity.hashCode())
            this.mediaConfig = mediaConfig
            this.isPlaying = true
            // Keyed by the activity's hashCode, so a later stopVideo(false,
            // sameActivity.hashCode()) from this instance matches it.
            SlikeSdkInitStatusCommunicator.currentPlayingSlikeID =
                currentlyPlayingItemIdentifier(activity.hashCode())
            SlikeSdkInitStatusCommunicator.currentPlayingUrl = videoItem?.videoId
            val ui = FragmentSlot(videoContainer, videoContainer.id, null, videoContainer)
            player.load(
                mediaConfig, ui,
                pair, null, iMediaStatus
            )
        }
    }

    fun position(): Long {
        return player.position
    }

    fun resume() {
        player.resume()
    }

    fun retry() {
        ensureInitialisedAndRun {
            player.replay()
        }
    }

    /**
     * Does nothing when no identifier is recorded. A non-forced stop acts only when the recorded
     * identifier equals the one rebuilt from this instance's config and the given screen: with
     * "abc42x" recorded, screen 42 stops playback, while screen 7 gives "abc7x" and leaves it
     * running.
     */
    fun stopVideo(forceStop: Boolean, screenIdentifier: Int) {
        ensureInitialisedAndRun {
            if (SlikeSdkInitStatusCommunicator.currentPlayingSlikeID == null) return@ensureInitialisedAndRun

            // If forcing stop OR current playing item matches screenIdentifier, stop playback
            if (forceStop || SlikeSdkInitStatusCommunicator.currentPlayingSlikeID == currentlyPlayingItemIdentifier(
                    screenIdentifier
                )
            ) {
                Log.d(TAG, "stopVideo() - Stopping playback")
                player.stop()
                isPlaying = false
                SlikeSdkInitStatusCommunicator.currentPlayingSlikeID = null
                SlikeSdkInitStatusCommunicator.currentPlayingUrl = null
            }
        }
    }
}
