/*
 * Inflates a base layout holding stop and cast buttons. When attachPlayer gets a type-6 player
 * that has a cached stream, it swaps in an audio or video control layout, binds its views, and
 * passes seeking to a SeekHelper through PlayerControlCallback. onProgressUpdate and
 * onPlayerStatus react to numeric states and status codes by showing or hiding controls and
 * choosing icons. onClick drives the player, PlayerWrapper's mute flag and fullscreen calls, and
 * publishes play and mute changes on RxJava subjects. Auto-hide runs on one Handler with one
 * tracked task, and isAdPlaying() blocks most visibility changes during ads.
 */
package `in`.slike.player.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import resources.R

import app.foreground.MediaPlayer2
import app.foreground.PlaybackListener
import app.foreground.PlayerControls
import app.foreground.PlayerWrapper

import `in`.slike.player.v3core.AdInfo
import `in`.slike.player.v3core.PlayerState2
import `in`.slike.player.v3core.Stream
import `in`.slike.player.v3core.StreamLoader
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.utils.SAException

import io.reactivex.subjects.PublishSubject

import java.util.Formatter
import java.util.Locale

import ads3.AdStateHolder

import io.reactivex.Observable

class SlikePlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener, LifecycleObserver, PlaybackListener {

    private var stopButton: ImageView? = null
    private var playPauseButton: ImageView? = null
    private var muteButton: ImageView? = null
    private var skipButton: ImageView? = null
    private var castButton: AppCompatImageView? = null
    private var controlsLayout: ConstraintLayout? = null
    private var topBar: View? = null
    private var bottomBar: View? = null
    private var loadingView: View? = null
    protected var fullscreen: ImageView? = null
    private var startTimeText: TextView? = null
    private var durationText: TextView? = null
    private var overlayLayout: FrameLayout? = null
    private var seekHelper: SeekHelper? = null
    private var player: MediaPlayer2? = null
    private var mediaConfig: MediaConfig? = null
    /**
     * Created on the first formatTime call. The formatter writes into this builder, so clearing
     * the builder also clears what the formatter has produced.
     */
    private var timeBuilder: StringBuilder? = null
    private var formatter: Formatter? = null
    /**
     * Holds the last duration seen in onProgressUpdate. SeekHelper reads it through
     * PlayerControlCallback.getDuration, and the replay click formats it into durationText.
     */
    private var durationMs: Long = 0
    /**
     * Set by status 22 and cleared by 23. While it is set, unlisted status codes in onPlayerStatus
     * leave the controls alone.
     */
    private var isLoading = false
    /**
     * Set by status 53 and cleared by 54, and isAdPlaying() combines it with AdStateHolder's
     * state.
     */
    private var isAdActive = false
    private var wasPausedByUser = false
    private var isAudioOnly = false
    private var handler: Handler? = Handler()
    /**
     * Holds the last posted auto-hide task so that cancelAutoHide can remove it from the handler.
     */
    private var hideRunnable: Runnable? = null
    /**
     * Starts at -1, which matches no TYPE_ constant, so the first setPlayPauseIcon call always
     * sets an image.
     */
    private var currentDrawableType: Int = -1
    private var contentView: View? = null
    private var containerLayout: FrameLayout? = null

    private val playSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val muteSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create()

    private fun emitMuteChange(mute: Boolean) {
        muteSubject.onNext(mute)
    }

    private fun emitPlayState(isPlay: Boolean) {
        playSubject.onNext(isPlay)
    }

    init {
        val baseView = LayoutInflater.from(context).inflate(R.layout.baseLayout, this)
        containerLayout = baseView.findViewById(R.id.containerLayout)
        bindBaseControls(baseView)

    }

    /**
     * The controls layout shows only when status is VISIBLE and isPosterWithControl is true, so
     * every GONE call hides it. The cast button is hidden at once during an ad and shown instantly
     * for VISIBLE. Otherwise it fades out over 200 ms: for example, status GONE with the button
     * visible starts fadeOut, and the button turns GONE when the animation ends.
     */
    private fun updateViewVisibility(status: Int, isPosterWithControl: Boolean) {
        controlsLayout?.visibility =
            if (status == View.VISIBLE && isPosterWithControl) View.VISIBLE else View.GONE
        if (castButton == null) return

        if (isAdPlaying()) {
            castButton?.visibility = View.GONE
            return
        }

        if (castButton?.visibility != status) {
            if (status == View.VISIBLE) {
                castButton?.visibility = status
            } else {
                castButton?.let { fadeOut(it) }
            }
        }
    }

    /**
     * Rounds to the nearest second and treats negatives as zero. For example, 3,725,400 ms becomes
     * (3,725,400 + 500) / 1000 = 3725 s, which gives hours 1, minutes 62 % 60 = 2 and seconds 5,
     * printed as "1:02:05". 59,600 ms becomes 60 s and prints as "01:00".
     */
    private fun formatTime(time: Long): String {
        if (timeBuilder == null) {
            timeBuilder = java.lang.StringBuilder()
        }
        // The Formatter appends to timeBuilder, so the builder is emptied first; otherwise each
        // result would carry every earlier time.
        timeBuilder?.setLength(0)
        if (formatter == null) {
            formatter = Formatter(timeBuilder, Locale.getDefault())
        }
        val totalSeconds = ((if (time < 0) 0L else time) + 500) / 1000
        val seconds = totalSeconds % 60
        val minutes = totalSeconds / 60 % 60
        val hours = totalSeconds / 3600
        val sFormatter: String
        if (hours > 0) {
            sFormatter = formatter?.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            sFormatter = formatter?.format("%02d:%02d", minutes, seconds).toString()
        }
        return sFormatter
    }

    private fun toVisibility(visible: Boolean): Int {
        return if (visible) VISIBLE else GONE
    }

    /**
     * An AlphaAnimation only changes how the view is drawn. Without setting GONE at the end, the
     * button would reappear at full opacity once the fade finishes.
     */
    private class HideOnAnimationEnd(private val view: ImageView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private fun fadeOut(view: ImageView) {
        val animation = AlphaAnimation(1f, 0f)
        animation.interpolator = AccelerateInterpolator()
        animation.duration = 200
        animation.setAnimationListener(HideOnAnimationEnd(view))
        view.startAnimation(animation)
    }

    // LibVideoPlayerView.resume() calls this to resume playback with the controls hidden.
    fun stopPlayback() {
        player?.resume()
        hideControls()
    }

    private fun hideControls() {
        hideControlsIfPlaying(false)
    }

    /**
     * Looks up each control in the newly inflated content view and wires clicks to onClick. It
     * runs after seekHelper is created, so the seek bar and time labels reach the helper.
     */
    private fun bindControls(contentView: View, stream: Stream) {
        controlsLayout = contentView.findViewById(R.id.controlsLayout)
        topBar = contentView.findViewById(R.id.topBar)
        bottomBar = contentView.findViewById(R.id.bottomBar)
        loadingView = contentView.findViewById(R.id.loadingView)
        playPauseButton = contentView.findViewById(R.id.playPauseButton)
        playPauseButton?.setOnClickListener(this)
        fullscreen = contentView.findViewById(R.id.fullscreenButton)
        fullscreen?.setOnClickListener(this)

        setViewVisible(fullscreen, true)

        muteButton = contentView.findViewById(R.id.muteButton)
        muteButton?.apply {
            setOnClickListener(this@SlikePlayerControlView)
            setViewVisible(this, true)
            // The icon follows PlayerWrapper's isLive(), which is the same flag the mute click
            // toggles and reads back.
            setMuteIcon(PlayerWrapper.getInstance().isLive())
        }
        skipButton = contentView.findViewById(R.id.skipButton)
        skipButton?.setOnClickListener(this)
        setViewVisible(skipButton, false)

        startTimeText = contentView.findViewById(R.id.startTimeText)
        durationText = contentView.findViewById(R.id.durationText)

        val seekBar = contentView.findViewById<SeekBar>(R.id.seekBar)
        overlayLayout = findViewById(R.id.overlayLayout)
        overlayLayout?.visibility = GONE

        seekHelper?.bind(seekBar, startTimeText, durationText)
    }

    /**
     * Runs once from init, and the stop button stays hidden when the player config asks for that.
     */
    private fun bindBaseControls(baseLayout: View) {
        stopButton = baseLayout.findViewById(R.id.stopButton)
        castButton = baseLayout.findViewById(R.id.castButton)
        stopButton?.setOnClickListener(this)
        stopButton?.visibility =
            if (StreamLoader.getInstance().playerConfig.hideStopButton()) GONE else VISIBLE
    }

    override fun onClick(v: View) {
        val id = v.id
        // Hiding the stop button also unblocks showControlsWithTimeout, which returns early while
        // that button is visible.
        if (id == R.id.stopButton) {
            setViewVisible(stopButton, false)
            player?.resume()
        } else if (id == R.id.playPauseButton) {
            // In states 14 and 15 the click only resets the labels to the start, tags the start
            // label "replay" and hides the controls; the player itself is not called.
            if (player?.state == 14 || player?.state == 15) {
                startTimeText?.tag = "replay"
                startTimeText?.text = "00:00"
                durationText?.text = formatTime(durationMs)
                updateViewVisibility(GONE, false)
                hideControlsIfPlaying(false)
                return
            }

            // State 12 resets the player and hides the controls by force, because the non-forced
            // hide leaves them up in that state.
            if (player?.state == 12) {
                player?.reset()
                updateViewVisibility(GONE, false)
                hideControlsIfPlaying(true)
            } else {
                // Shows the controls and schedules auto-hide. The pause branch then cancels that
                // hide, so the paused controls stay on screen.
                showControlsWithTimeout(true)
                if (player != null && player?.state == 5) {
                    player?.pause()
                    cancelAutoHide()
                    wasPausedByUser = true
                    emitPlayState(false)
                } else {
                    player?.apply {
                        resume()
                        wasPausedByUser = false
                        emitPlayState(true)
                    }
                }
            }
        } else if (id == R.id.fullscreenButton) {
            if (StreamLoader.getInstance().enabled)
                (player as? PlayerControls)?.onExitFullscreenClicked()
            else
                (player as? PlayerControls)?.onFullscreenClicked()
        } else if (id == R.id.muteButton) {
            // Inverts the current isLive value, and then the icon and the emitted value both read
            // back the new value.
            PlayerWrapper.getInstance().setMuted(!PlayerWrapper.getInstance().isLive)
            setMuteIcon(PlayerWrapper.getInstance().isLive)
            emitMuteChange(PlayerWrapper.getInstance().isLive)
        }
    }

    /**
     * Only playerType 6 is accepted; any other type clears the player and config, so later calls
     * fall through their null checks. The content layout is built only when StreamLoader has a
     * cached stream for the config's cache key; otherwise the player is stored but the controls
     * stay unbound.
     */
    fun attachPlayer(mediaConfig: MediaConfig?, player: MediaPlayer2) {
        if (player.playerType == 6) {
            this.mediaConfig = mediaConfig
            this.player = player

            if (handler == null) handler = Handler()
            mediaConfig?.let { config ->
                val inflater = LayoutInflater.from(context)
                StreamLoader.getInstance().getCachedStream(config.getCacheKey())?.let { stream ->
                    isAudioOnly = stream.audioOnly == 1
                    contentView = inflater.inflate(
                        if (isAudioOnly) R.layout.audioLayout else R.layout.videoLayout, null
                    )
                    // Clearing first means a second attach replaces the old content layout instead
                    // of stacking a new one on top.
                    containerLayout?.removeAllViews()
                    containerLayout?.addView(contentView)
                    // this.player was assigned just above, so the !! reads the player that was
                    // passed in. The seek helper must exist before bindControls hands it the seek
                    // bar.
                    seekHelper = SeekHelper(isAudioOnly, PlayerControlCallback(this.player!!, this))

                    contentView?.let { bindControls(it, stream) }
                    hideControlsIfPlaying(false)
                }
            }
        } else {
            this.mediaConfig = null
            this.player = null
        }
    }

    /**
     * Does nothing for a null view, while an ad plays, or when the view already has the target
     * visibility. For example, an INVISIBLE view with visible false maps to GONE, which differs,
     * so the view becomes GONE.
     */
    fun setViewVisible(view: View?, visible: Boolean) {
        if (view != null) {
            val targetVisibility = toVisibility(visible)
            if (view.visibility != targetVisibility && !isAdPlaying()) {
                if (visible)
                    view.visibility = VISIBLE
                else
                    view.visibility = GONE
            }
        }
    }

    fun setMuteIcon(isMute: Boolean) {
        muteButton?.setImageResource(if (isMute) R.drawable.volumeOff else R.drawable.volumeOn)
    }

    /**
     * Skips repeat calls with the same type. Audio play uses the pause image but is recorded as
     * its own type, and an unknown type sets no image yet is still recorded.
     */
    fun setPlayPauseIcon(type: Int) {
        if (currentDrawableType == type) return
        if (type == PlayerControlCallback.TYPE_PLAY) {
            playPauseButton?.setImageResource(R.drawable.playIcon)
        } else if (type == PlayerControlCallback.TYPE_PAUSE) {
            playPauseButton?.setImageResource(R.drawable.pauseIcon)
        } else if (type == PlayerControlCallback.TYPE_REPLAY) {
            playPauseButton?.setImageResource(R.drawable.replayIcon)
        } else if (type == PlayerControlCallback.TYPE_PLAY_AUDIO) {
            playPauseButton?.setImageResource(R.drawable.pauseIcon)
        }
        currentDrawableType = type
    }

    /**
     * Unlike showControlsWithTimeout, this ignores the ad state and the stop button, and it leaves
     * the controls up with no auto-hide pending.
     */
    fun showControls() {
        if (controlsLayout == null) return
        cancelAutoHide()
        controlsLayout?.visibility = VISIBLE
    }

    /**
     * Returns early during an ad, before the controls are bound, or while the stop button shows.
     * Auto-hide is scheduled only when forceShow is true; otherwise the controls stay until
     * something else hides them.
     */
    fun showControlsWithTimeout(forceShow: Boolean) {
        if (isAdPlaying() || controlsLayout == null) return

        if (stopButton?.visibility == VISIBLE) return

        controlsLayout?.visibility = VISIBLE
        if (forceShow) scheduleAutoHide()
    }

    fun toggleControls(autoHideTimer: Boolean) {
        if (isControlsVisible()) {
            hideControlsIfPlaying(false)
        } else {
            showControlsWithTimeout(autoHideTimer)
        }
    }

    /**
     * True when the local ad flag is set, or when AdStateHolder currently holds an AdStateEnded
     * state.
     */
    private fun isAdPlaying(): Boolean {
        return isAdActive || AdStateHolder.getState() is AdStateHolder.AdState.AdStateEnded
    }

    fun setFullscreenIcon(i: Int) {
        when (i) {
            Configuration.ORIENTATION_LANDSCAPE ->
                fullscreen?.setImageResource(R.drawable.fullscreenCollapse)

            Configuration.ORIENTATION_PORTRAIT ->
                fullscreen?.setImageResource(R.drawable.fullscreenExpand)
        }
    }

    fun cancelAutoHide() {
        if (handler != null && hideRunnable != null) {
            handler?.removeCallbacks(hideRunnable!!)
            hideRunnable = null
        }
    }

    /**
     * Cancelling first keeps at most one hide task queued. The delay comes from StreamLoader's
     * config and goes to postDelayed as milliseconds.
     */
    fun scheduleAutoHide() {
        cancelAutoHide()
        hideRunnable = Runnable { hideControls() }
        handler?.postDelayed(hideRunnable!!, StreamLoader.getInstance().config.autoHideDelay)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // In state 12 with no ad playing, this shows the controls with poster controls enabled,
        // which also makes the cast button visible.
        if (player != null && !isAdPlaying() && player?.state == 12) {
            updateViewVisibility(VISIBLE, true)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (player == null) return

        if (!isAdPlaying() && player?.state == 7) {
            showControlsWithTimeout(false)
        }
    }

    fun isControlsVisible(): Boolean = controlsLayout != null && controlsLayout?.visibility == VISIBLE

    fun getPlaySubject(): Observable<Boolean> = playSubject

    fun getMuteSubject(): Observable<Boolean> = muteSubject

    fun getVisibilitySubject(): Observable<Boolean> = visibilitySubject
    /**
     * With force set, the controls hide unconditionally; otherwise they hide only when a player is
     * attached and its state is neither -10 nor 12. For example, with no player and force false,
     * the controls stay as they are.
     */
    fun hideControlsIfPlaying(force: Boolean) {
        if (controlsLayout == null) return
        if (force && controlsLayout != null) controlsLayout?.visibility = GONE
        if (player != null && !(player?.state == -10 || player?.state == 12)) {
            controlsLayout?.visibility = GONE
        }
    }

    fun onPlayerStatus(info: AdInfo) {
        // Status 22 starts loading, 23 ends it and hides the controls, and 35 hides them by force.
        val message = info.eventType
        // 53 hides the controls and marks an ad active; 54 marks it inactive. Any unlisted code hides
        // the controls unless loading is in progress.
        if (message == 22) {
            isLoading = true
        } else if (message == 23) {
            isLoading = false
            updateViewVisibility(GONE, false)
        } else if (message == 53) {
            hideControls()
            isAdActive = true
        } else if (message == 54) {
            isAdActive = false
        } else if (message == 35) {
            hideControlsIfPlaying(true)
        } else if (!isLoading) {
            isLoading = false
            updateViewVisibility(GONE, false)
        }
    }

    fun onError(exception: SAException?) {
    }

    fun onProgressUpdate(event: PlayerState2?) {
        event ?: return
        // A changed duration is pushed to the seek helper before onStatus, so the seek bar works
        // with the new length.
        if (durationMs != event.duration) {
            durationMs = event.duration
            seekHelper?.updateDuration()
        }
        seekHelper?.onStatus(event)

        when (event.state) {
            8 -> hideControlsIfPlaying(false)

            5 -> setPlayPauseIcon(if (isAudioOnly) PlayerControlCallback.TYPE_PLAY_AUDIO else PlayerControlCallback.TYPE_PAUSE)

            7 -> {
                showControlsWithTimeout(false)
                setPlayPauseIcon(PlayerControlCallback.TYPE_PLAY)
            }

            14 -> {
                hideControlsIfPlaying(false)
                castButton?.visibility = GONE
            }

            12 -> {
                // The replay-icon check makes this block run once per stay in state 12, so
                // repeated events do not show the controls again after they were hidden.
                if (currentDrawableType != PlayerControlCallback.TYPE_REPLAY) {
                    skipButton?.visibility = GONE
                    setPlayPauseIcon(PlayerControlCallback.TYPE_REPLAY)
                    showControls()
                }
            }

            18 -> setFullscreenIcon(Configuration.ORIENTATION_LANDSCAPE)

            19 -> setFullscreenIcon(Configuration.ORIENTATION_PORTRAIT)

            3 -> {
                updateViewVisibility(GONE, false)
                hideControlsIfPlaying(false)
            }

            17 -> setPlayPauseIcon(PlayerControlCallback.TYPE_PLAY)
        }

        // State 6 is checked outside the when; it hides the controls and, unless an ad plays,
        // fades out the cast button.
        if (event.state == 6)
            updateViewVisibility(GONE, false)

        player?.bufferedPosition ?: 0L
    }

    fun pauseAndShow() {
        player?.pause()
        showControls()
    }

    /**
     * Gives SeekHelper access to this view's controls, timers and duration, and to the player's
     * state and seeking. It also holds the play/pause icon type constants.
     */
    private class PlayerControlCallback(private val player: MediaPlayer2, private val view: SlikePlayerControlView) : AdTagBuilder {

        override fun showControls() {view.showControls()}

        override fun scheduleAutoHide() {view.scheduleAutoHide()}

        override fun onVisibilityChanged(status: Int) {}

        override fun setPlayPauseIcon(type: Int) {view.setPlayPauseIcon(type)}

        override fun getDuration(): Long = view.durationMs

        override fun setViewVisible(view: View?, visible: Boolean) {
            this.view.setViewVisible(view, visible)
        }

        override fun cancelAutoHide() {
            view.cancelAutoHide()
        }

        override fun onSeekProgress(currentPosition: Int) {

        }

        override fun getState(): Int = player.state

        override fun seekTo(progress: Int) {player.seekTo(progress.toLong())}

        companion object {
            const val TYPE_PLAY = 1
            const val TYPE_PAUSE = 2
            const val TYPE_REPLAY = 3
            const val TYPE_PLAY_AUDIO = 4
        }
    }
}
