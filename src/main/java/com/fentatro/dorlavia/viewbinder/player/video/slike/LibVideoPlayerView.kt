/*
 * Wraps a Slike-based video player in a FrameLayout that switches between thumbnail, progress,
 * error and playing overlays, and republishes player events as Rx streams. A caller first binds an
 * item with bindVideo, which stops any earlier playback and shows the thumbnail. It then calls
 * playVideo, which sets the global StreamLoader configuration, builds a fresh SlikePlayer and
 * attaches the listener from getIMediaStatus. That listener turns numeric player states into
 * SlikePlayerMediaState values through playerStateChanged, which emits each state and picks the
 * visible overlay. Full screen moves playerBundle into the window's decor view and rotates it,
 * driven by fullScreenModePublisher.
 */
package com.fentatro.dorlavia.viewbinder.player.video.slike

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import com.fentatro.dorlavia.viewbinder.R
import com.sybezo.imageloader.imageview.TOIImageView
import app.imageloader.ImageConfig
import `in`.slike.player.ui.SlikePlayerControlView
import `in`.slike.player.v3core.AdInfo
import `in`.slike.player.v3core.StreamLoader
import `in`.slike.player.v3core.PlayerState2
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.utils.Pair
import `in`.slike.player.v3core.utils.SAException
import io.reactivex.subjects.PublishSubject
import app.player.ErrorMessages
import app.player.PlayerEventListener
import app.foreground.PlayerWrapper

class LibVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val TAG = "LibVideoPlayerView"
    /**
     * Set by bindVideo and needed by playVideo, the full-screen moves and stopVideo; while it is
     * null, playVideo returns early and stopVideo does not reach the player.
     */
    private var activity: Activity? = null
    private lateinit var containerView: FrameLayout
    private lateinit var thumbnailImageView: TOIImageView
    private lateinit var playIcon: View
    private lateinit var progressBar: View
    private lateinit var errorView: View
    private lateinit var slikeControls: SlikePlayerControlView

    /**
     * Cleared by every stopVideo, so each playVideo call runs on a newly created SlikePlayer.
     */
    private var player: SlikePlayer? = null
    private var videoItem: VideoPlayItem? = null
    /**
     * Lives from playVideo until stopVideo; while it exists, fullScreenModePublisher values move
     * playerBundle in or out of the decor view.
     */
    private var fullScreenObservableDisposable: Disposable? = null
    private var slikeConfig: MediaConfig? = null

    /**
     * A BehaviorSubject starting at IDLE, so a new subscriber at once receives the latest state.
     */
    private val mediaStatePublisher = BehaviorSubject.createDefault(SlikePlayerMediaState.IDLE)
    /**
     * A PublishSubject: subscribers get only positions emitted after they subscribe, and nothing
     * is replayed.
     */
    private val positionPublisher = PublishSubject.create<Long>()
    private val errorPublisher = PublishSubject.create<SlikePlayerError>()
    private val closeButtonClickPublisher = PublishSubject.create<Unit>()
    /**
     * Starts at false, so a new subscription first sees the current mode and reacts to it.
     */
    private val fullScreenModePublisher = BehaviorSubject.createDefault(false)

    /**
     * Emits true when the play icon is tapped; emitting does not start playback on its own, so a
     * subscriber has to act on it.
     */
    private val forcePlayPublisher = PublishSubject.create<Boolean>()

    val mediaStateObservable: Observable<SlikePlayerMediaState> = mediaStatePublisher
    val positionObservable: Observable<Long> = positionPublisher
    val errorObservable: Observable<SlikePlayerError> = errorPublisher


    val observeForcePlayClick: Observable<Boolean> = forcePlayPublisher

    private val muteStatePublisher = PublishSubject.create<Boolean>()
    val muteStateObservable: Observable<Boolean> = muteStatePublisher

    val closeButtonClickObservable: Observable<Unit> = closeButtonClickPublisher

    private var positionDisposable: Disposable? = null
    /**
     * Updated from positionObservable during playback and reset to 0 by stopVideo; resume treats 0
     * as having no saved position.
     */
    private var lastSavedPosition: Long = 0L
    val fullScreenObservable: Observable<Boolean> = fullScreenModePublisher
    /**
     * Recomputed on every status 20 and kept until the next one. It selects whether the attached
     * controls or the SlikePlayer directly handle pause, resume, mute and visibility.
     */
    private var isTp = false
    /**
     * The subtree that holds the video and controls; it is the view moved between this layout and
     * the decor view for full screen.
     */
    private lateinit var playerBundle: View

    init {
        // Must run before the listener below, because containerView is lateinit and is only
        // assigned inside initView.
        initView()
        containerView.setOnClickListener {
            slikeControls.toggleControls(true)
        }
    }


    fun bindVideo(activity: Activity, item: VideoPlayItem, forceStop: Boolean = true) {
        this.activity = activity
        // Runs while the previous videoItem and config are still set, so the old playback is
        // stopped before the new item replaces them.
        stopVideo(forceStop = forceStop)
        this.videoItem = item
        this.slikeConfig = getMediaConfig(item)
        item.imageUrl?.let { setThumbImage(it) }
        // Publishes IDLE and shows the thumbnail with the play icon; playback starts only when
        // playVideo is called.
        playerStateChanged(SlikePlayerMediaState.IDLE)
    }

    private fun changeVideoToLandscape() {
        val activity = this.activity
        activity?.window?.let { window ->
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController?.setSystemBarsBehavior(2)

            windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
            // The 90 degree turn around the pivot set in showFullScreen lays the widened bundle
            // across the screen in landscape.
            playerBundle.animate().rotation(90F).setDuration(300).start()
        }
    }

    private fun changeVideoToPortrait() {
        val activity = this.activity
        activity?.window?.let { window ->
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)

            // Status and navigation bars are shown one after the other, undoing the systemBars
            // hide done on entering landscape.
            windowInsetsController?.show(WindowInsetsCompat.Type.statusBars())
            windowInsetsController?.show(WindowInsetsCompat.Type.navigationBars())
            playerBundle.animate().rotation(0F).setDuration(300).start()
        }
    }

    /**
     * These are process-wide StreamLoader settings. They apply to whatever plays next, so they
     * are set just before playMedia.
     */
    private fun configurePlayer(videoItem: VideoPlayItem) {
        StreamLoader.getInstance().playerConfig.isMagicBoxEnabled = true
        StreamLoader.getInstance().playerConfig.setAutoRelResourcesOnPause(false)
        StreamLoader.getInstance().playerConfig.setMuted(videoItem.initiallyPlayAdsMuted)
        StreamLoader.getInstance().mediaSettings.updateAdSection(videoItem.adSection)
        StreamLoader.getInstance().config.meta = videoItem.metaKeywords
        StreamLoader.getInstance().mediaSettings.updateDMPAudience(videoItem.dmpAudience)
        StreamLoader.getInstance().mediaSettings.updatePageTemplate(videoItem.pageTemplate)
        StreamLoader.getInstance().config.themeResID = 0
        if (videoItem.type == VideoType.YOUTUBE) {
            // Clip bounds are written only for YouTube items; for other types the shared config
            // keeps whatever clip values were last set.
            StreamLoader.getInstance().playerConfig.clipStart = videoItem.startClip
            StreamLoader.getInstance().playerConfig.clipEnd = videoItem.endClip
        }
    }

    private fun createPlayer(): SlikePlayer {
        // Reuses the current player if there is one, otherwise creates one and stores it, so the
        // field and the return value always refer to the same instance.
        player = if (player == null) SlikePlayer() else player!!
        return player!!
    }

    /**
     * Each call builds a new listener; the one passed to playMedia writes into this view's
     * publishers, overlays and isTp.
     */
    private fun getIMediaStatus(): PlayerEventListener {
        return object : PlayerEventListener {

            override fun onStatus(state: Int, status: PlayerState2) {
                Log.d(TAG, "onStatus: ${ErrorMessages.describe(state)}")
                // Returns before the switch and also before the progress update at the end, so
                // state -10 leaves the controls untouched.
                if (state == -10) return
                when (state) {
                    20 -> {
                        // isTp is set here and read by all later branches and callbacks. When
                        // false, the shared controls are shown and attached to the PlayerWrapper
                        // singleton with the current slikeConfig.
                        isTp = PlayerWrapper.getInstance().playerType != 6
                        this@LibVideoPlayerView.slikeControls.visibility =
                            if (isTp) View.GONE else View.VISIBLE
                        if (!isTp) {
                            val mediaConfig = slikeConfig
                            this@LibVideoPlayerView.slikeControls.attachPlayer(
                                mediaConfig,
                                PlayerWrapper.getInstance()
                            )
                            hideCloseButton()
                        }
                        playerStateChanged(SlikePlayerMediaState.MEDIA_PLAYER_DECIDED)
                    }

                    21 -> {
                        playerStateChanged(SlikePlayerMediaState.SHARE)
                    }

                    17 -> {
                        playerStateChanged(SlikePlayerMediaState.PLAYER_EXIT)
                    }

                    18 -> {
                        playerStateChanged(SlikePlayerMediaState.FULL_SCREEN)
                    }

                    19 -> {
                        playerStateChanged(SlikePlayerMediaState.FULL_SCREEN_EXIT)
                    }

                    13 -> {
                        playerStateChanged(SlikePlayerMediaState.REPLAY)
                    }

                    1 -> {
                        playerStateChanged(SlikePlayerMediaState.MEDIA_REQUESTED)
                    }

                    6 -> {
                        playerStateChanged(SlikePlayerMediaState.PLAYING)
                    }

                    7 -> {
                        playerStateChanged(SlikePlayerMediaState.PAUSE)
                    }

                    8 -> {
                        playerStateChanged(SlikePlayerMediaState.BUFFERING)
                    }

                    5 -> {
                        // The position is published before the PROGRESS state, so
                        // lastSavedPosition already holds the new value when PROGRESS subscribers
                        // run.
                        positionPublisher.onNext(status.position)
                        playerStateChanged(SlikePlayerMediaState.PROGRESS)
                    }

                    15 -> {
                        playerStateChanged(SlikePlayerMediaState.MEDIA_ALL_COMPLETED)
                    }

                    12 -> {
                        playerStateChanged(SlikePlayerMediaState.STOP)
                    }

                    4 -> {
                        // Mutes the wrapper when isTp is false and unmutes it when isTp is true.
                        PlayerWrapper.getInstance().setMuted(!isTp)
                        playerStateChanged(SlikePlayerMediaState.START)
                    }

                    14 -> {
                        positionPublisher.onNext(0L)
                    }
                }
                // Runs after the switch for every state other than -10, including codes with no
                // case, keeping the controls' progress current.
                if (!isTp) {
                    this@LibVideoPlayerView.slikeControls.onProgressUpdate(status)
                }
            }

            override fun onAdStatus(status: AdInfo?) {
                // A null AdInfo is dropped before logging, so neither the controls nor the state
                // stream see it.
                if (status == null) return
                Log.d(
                    TAG,
                    "onAdStatus: ${ErrorMessages.describe(status.eventType)}"
                )
                if (!isTp) {
                    this@LibVideoPlayerView.slikeControls.onPlayerStatus(status)
                }
                when (status.eventType) {
                    35 -> {
                        playerStateChanged(SlikePlayerMediaState.AD_START)
                    }
                    26 -> {
                        playerStateChanged(SlikePlayerMediaState.AD_COMPLETED)
                    }
                    // All three ad event codes are mapped to the same AD_ERROR state.
                    39, 57, 58 -> playerStateChanged(
                        SlikePlayerMediaState.AD_ERROR
                    )
                }
            }

            override fun onMute(mute: Boolean) {
                super.onMute(mute)
                // The only writer of isMuted; the stored value follows the callbacks rather than
                // the requested mute state.
                isMuted = mute
                muteStatePublisher.onNext(mute)
                if(!isTp) {
                    this@LibVideoPlayerView.slikeControls.setMuteIcon(mute)
                }
            }

            override fun onError(err: SAException) {
                // Emits ERROR straight to the stream instead of going through playerStateChanged,
                // so the error overlay comes from showError below and not from the state switch.
                mediaStatePublisher.onNext(SlikePlayerMediaState.ERROR)
                err.printStackTrace()
                showError(err)
                errorPublisher.onNext(
                    SlikePlayerError(
                        code = err.getCode(),
                        message = err.message,
                        data = err.getData()?.toString(),
                        exception = err
                    )
                )
            }
        }
    }

    /**
     * Builds only the media source identity; the player-wide options come from configurePlayer
     * when playback starts.
     */
    private fun getMediaConfig(item: VideoPlayItem): MediaConfig {
        val mediaConfig = MediaConfig()
        when (item.type) {
            VideoType.YOUTUBE -> {
                mediaConfig.setTpId(
                    item.videoId,
                    20
                )
                // YouTube items always start muted, whatever initiallyPlayAdsMuted says.
                mediaConfig.muteOnStart = true
            }

            VideoType.URL -> {
                mediaConfig.setTpId(
                    item.videoId,
                    getVideoSourceType(item.videoId)
                )
            }

            VideoType.SLIKE -> {
                mediaConfig.setSlikeId(item.videoId)
            }
        }
        return mediaConfig
    }

    /**
     * Gives a top inset only on API 28 and up, and only when the window reports a display cutout
     * with bounding rectangles; otherwise it is null, which showFullScreen treats as 0.
     */
    private fun getTopInsets(): Int? {
        var topInsets: Int? = null
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.P) {
            try {
                val insets = rootWindowInsets
                val displayCutout = insets?.displayCutout
                if (displayCutout != null) {
                    val rects = displayCutout.boundingRects
                    if (rects != null && rects.isNotEmpty()) {
                        topInsets = if (sdkInt >= Build.VERSION_CODES.R) {
                            // On API 30 and up the platform WindowInsets is asked for the system
                            // bars' top inset; older versions use systemWindowInsetTop.
                            val insetsWindow = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())
                            insetsWindow?.top
                        } else {
                            rootWindowInsets?.systemWindowInsetTop
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while reading insets is logged and gives null, so full screen falls
                // back to using the whole decor view height.
                return null
            }
        }
        return topInsets
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.view_lib_video_player,
            this,
            true
        )
        containerView =
            findViewById(R.id.container)
        thumbnailImageView = findViewById(R.id.thumbImage)
        playIcon = findViewById(R.id.playIcon)
        progressBar = findViewById(R.id.progressBar)
        errorView = findViewById(R.id.errorView)
        slikeControls = findViewById(R.id.control)
        playerBundle = findViewById(R.id.playerBundle)

        errorView.setOnClickListener {
            // Retry goes to the current player; after stopVideo the player is null and the tap
            // does nothing.
            player?.retry()
        }

        playIcon.setOnClickListener {
            forcePlayPublisher.onNext(true)
        }
    }

    private fun observeFullScreenMode() {
        // Disposes any earlier subscription first, so repeated playVideo calls never leave two
        // subscriptions moving playerBundle.
        fullScreenObservableDisposable?.dispose()
        fullScreenObservableDisposable =
            fullScreenObservable.distinctUntilChanged().subscribe {
                if (it)
                    showFullScreen()
                else
                    exitFullscreen()
            }
    }

    private fun playerStateChanged(mediaState: SlikePlayerMediaState) {
        // The state is emitted before the overlays change, so subscribers observe it before it
        // takes effect on screen.
        mediaStatePublisher.onNext(mediaState)
        Log.d(TAG, "StateChanged: $mediaState")
        when (mediaState) {
            SlikePlayerMediaState.IDLE -> {
                showThumb()
            }
            SlikePlayerMediaState.AD_START, SlikePlayerMediaState.PLAYING -> {
                showVideo()
            }
            SlikePlayerMediaState.MEDIA_PLAYER_DECIDED -> {
                showProgressBar()
            }
            SlikePlayerMediaState.MEDIA_REQUESTED -> {
                showProgressBar()
            }
            SlikePlayerMediaState.FULL_SCREEN -> {
                // These only post to fullScreenModePublisher; the view is moved only while the
                // playVideo subscription exists.
                requestEnterFullScreen()
            }
            SlikePlayerMediaState.FULL_SCREEN_EXIT -> {
                requestExitFullScreen()
            }
            SlikePlayerMediaState.PLAYER_EXIT -> {
                // Like IDLE, this shows the thumbnail, and showThumb also requests leaving full
                // screen.
                showThumb()
            }
            else -> {

            }
        }
    }

    private fun setThumbImage(imageUrl: String) {
        thumbnailImageView.loadImage(
            ImageConfig.ImageConfigBuilder(
                imageUrl
            ).setUseAppContext(true).build()
        )
    }

    private fun showError(err: SAException) {
        // The controls get the exception first, then every overlay except the error view is
        // hidden; tapping the error view calls retry.
        slikeControls.onError(err)
        errorView.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        thumbnailImageView.visibility = View.GONE
        slikeControls.visibility = View.GONE
        playIcon.visibility = View.GONE
    }

    private fun showProgressBar() {
        errorView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        slikeControls.visibility = View.GONE
        playIcon.visibility = View.GONE
    }

    private fun showThumb() {
        // Each return to the thumbnail also asks to leave full screen, so the thumbnail is never
        // shown inside the decor view.
        requestExitFullScreen()
        errorView.visibility = View.GONE
        progressBar.visibility = View.GONE
        thumbnailImageView.visibility = View.VISIBLE
        slikeControls.visibility = View.GONE
        playIcon.visibility = View.VISIBLE
    }

    private fun showVideo() {
        errorView.visibility = View.GONE
        progressBar.visibility = View.GONE
        thumbnailImageView.visibility = View.GONE
        // The controls are shown only when isTp is false; otherwise the player is left without
        // them.
        if (!isTp) {
            slikeControls.visibility = View.VISIBLE
        }else {
            slikeControls.visibility = View.GONE
        }
        playIcon.visibility = View.GONE
    }

    fun exitFullscreen() {
        // Returns at once when the bundle is already a child of this view; it also does nothing
        // without an activity window.
        if (playerBundle.parent == this) return
        val decorView = activity?.window?.decorView as? ViewGroup ?: return
        decorView.removeView(playerBundle)
        // Re-added at MATCH_PARENT in both directions, replacing the swapped size that was used in
        // full screen.
        addView(playerBundle, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        changeVideoToPortrait()
    }

    fun observeFullScreenClick(): Observable<Boolean> {
        return slikeControls.getVisibilitySubject()
    }

    fun observeMuteUnMuteClick(): Observable<Boolean> {
        return slikeControls.getMuteSubject()
    }

    fun observePlayPauseClick(): Observable<Boolean> {
        return slikeControls.getPlaySubject()
    }

    fun getLatestRunningSlikeUrl(): String? {
        return player?.latestRunningSlikeUrl
    }

    /**
     * Delegates to the controls' onReady; it is called on status 20 when isTp is false.
     */
    fun hideCloseButton() {
        slikeControls.onReady()
    }

    var isMuted: Boolean = false
        private set


    fun pause() {
        val sourceVideoId = videoItem?.videoId
        val playerVideoId = player?.latestRunningSlikeUrl

        // Acts only when the bound item's videoId equals the player's latestRunningSlikeUrl; a
        // missing player, item or URL makes the call do nothing.
        if (sourceVideoId != null && playerVideoId != null && sourceVideoId == playerVideoId) {
            if (!isTp) {
                slikeControls.pauseAndShow()
            } else {
                player?.pause()
            }
            Log.d(TAG, "Pause completed")
        } else {
            Log.d(TAG, "Pause SKIPPED - video IDs don't match or null")
        }
    }

    fun playVideo(startPosition: Long = 0L) {
        val activity = activity
        if (activity == null) {
            Log.e(TAG, "playVideo() FAILED - Activity is null")
            return
        }

        val config = slikeConfig
        if (config == null) {
            Log.e(TAG, "playVideo() FAILED - MediaConfig is null")
            return
        }

        Log.d(TAG, "Stopping previous video before playing new one")
        // Clears player, the position subscription and lastSavedPosition. startPosition was read
        // earlier, so a value passed from resume survives this reset.
        stopVideo(true)

        try {
            observeFullScreenMode()
            // Writes the process-wide StreamLoader settings right before playMedia, so they apply
            // to this playback.
            videoItem?.let { configurePlayer(it) }

            Log.d(TAG, "About to call player.playMedia()...")
            // player is always null after stopVideo, so this creates a new SlikePlayer each time.
            val p = player ?: createPlayer()

            p.playMedia(
                activity,
                containerView,
                config,
                Pair(0, startPosition),
                getIMediaStatus(),
                videoItem
            )

            // Setup position tracking to save current playback position
            positionDisposable?.dispose()
            // Subscribed only after playMedia returns, so any position emitted during that call
            // does not reach lastSavedPosition.
            positionDisposable = positionObservable.subscribe {
                lastSavedPosition = it
            }

            Log.d(TAG, "playVideo() completed successfully!")
        } catch (e: Exception) {
            // A failure is only logged; the view keeps the overlays that stopVideo set, which show
            // the thumbnail.
            e.printStackTrace()
            Log.e(TAG, "playVideo() FAILED with exception: ${e.message}", e)
        }
    }

    fun requestEnterFullScreen() {
        fullScreenModePublisher.onNext(true)
    }

    fun requestExitFullScreen() {
        fullScreenModePublisher.onNext(false)
    }

    fun resume() {
        val sourceVideoId = videoItem?.videoId
        val playerVideoId = player?.latestRunningSlikeUrl

        // Check if player is valid, video IDs match, and we have a saved position
        if (player != null && sourceVideoId != null && playerVideoId == sourceVideoId && lastSavedPosition != 0L) {
            if (!isTp) {
                // When isTp is false the controls handle the resume; when it is true the call goes
                // to the player directly.
                slikeControls.stopPlayback()
            } else {
                player?.resume()
            }
        } else {
            // Player doesn't exist, mismatch, or no saved position: start playback again from the saved position
            Log.d(TAG, "Player mismatch - calling playVideo() instead with position: $lastSavedPosition")
            playVideo(lastSavedPosition)
        }
    }

    fun showFullScreen() {
        // The bundle is detached from this view before the decor view lookup, and then added to
        // the decor view.
        removeView(playerBundle)
        val decorView = activity?.window?.decorView as? ViewGroup ?: return
        val parentHeight = decorView.height
        val insets = getTopInsets()
        // For example, with a 1080 by 2400 decor view and a 100 top inset, the bundle is 2300 wide
        // and 1080 tall.
        val edgeToEdgeHeight = parentHeight - (insets ?: 0)
        playerBundle.pivotX = (decorView.width).toFloat() / 2
        // Both pivot values are half the decor width, for example (540, 540). Turning the 2300 by
        // 1080 bundle 90 degrees clockwise about that point maps (0, 0) to (1080, 0) and (2300,
        // 1080) to (0, 2300), so it covers the full width and the top 2300 pixels.
        playerBundle.pivotY = (decorView.width).toFloat() / 2
        // The decor height minus the inset is passed as the width and the decor width as the
        // height, so the bundle fits the screen once rotated.
        decorView.addView(playerBundle, edgeToEdgeHeight, decorView.width)
        changeVideoToLandscape()
    }

    fun showPlayIconOverlay() {
        // YouTube items keep their current view; all other types go back to the thumbnail with the
        // play icon.
        if (videoItem?.type != VideoType.YOUTUBE) {
            showThumb()
            Log.d(TAG, "Showing play icon overlay (autoplay disabled)")
        }
    }

    fun stopVideo(forceStop: Boolean) {
        // The exit request comes before the subscription is disposed below, so the bundle is moved
        // back into this view while the subscription still exists.
        requestExitFullScreen()
        // The player is stopped only when an activity is known, and the activity's hash code is
        // passed along; the player reference is cleared in every case.
        activity?.let { player?.stopVideo(forceStop, it.hashCode()) }
        player = null
        playerStateChanged(SlikePlayerMediaState.IDLE)
        fullScreenObservableDisposable?.dispose()
        positionDisposable?.dispose()
        positionDisposable = null
        lastSavedPosition = 0L
    }

    /**
     * Checks substrings in a fixed order and returns the first match, so "a.m3u8?x.mp4" gives 2. A
     * null or empty string gives defaultSourceType, as does a URL with none of the listed
     * extensions.
     */
    fun getVideoSourceType(sourceUrl: String?, defaultSourceType: Int = 3): Int {
        if (TextUtils.isEmpty(sourceUrl)) return defaultSourceType
        if (sourceUrl!!.contains(".mpd")) return 1
        if (sourceUrl.contains(".m3u8")) return 2
        if (sourceUrl.contains(".mp4")) return 3
        if (sourceUrl.contains(".mp3")) return 5
        if (sourceUrl.contains(".3gp")) return 12
        return if (sourceUrl.contains(".gif")) 18 else defaultSourceType
    }
}
