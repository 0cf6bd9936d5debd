/*
 * Connects the IMA SDK to an in-app video controller so that ads play inside a host player.
 * ImaAdPlayer implements VideoAdPlayer, so the SDK drives it through loadAd, playAd, pauseAd and
 * stopAd, while controller events are passed back to the SDK's VideoAdPlayerCallback list. startAd
 * inflates the overlay on the main thread and builds the controller and SDK settings on a worker
 * thread. That thread then posts back to the main thread to create the display container and
 * loader and to request ads; a loaded AdsManager is given listeners and initialized. Pause and
 * resume are coordinated with the host player through the shared AdStateHolder.state and the
 * StreamLoader flags pausePending, ready and enabled. A repeating task sends progress while an ad
 * runs, and hide tears everything down.
 */
package ads.player

import `in`.slike.player.v3core.StreamLoader
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.configs.PlayerConfig
import `in`.slike.player.v3core.mdos.AdObject
import `in`.slike.player.v3core.ui.AspectRatioFrameLayout
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.foreground.IconRes
import app.foreground.LayoutIds
import app.foreground.PlayerWrapper
import app.foreground.ViewIds
import app.media.player.VideoPlayerController2
import app.util.AppUtils
import ads3.AdEventListener
import ads3.AdStateHolder
import ads3.AdTagBuilder
import ads3.ContentListener
import ads3.SdkAdPlayer
import ads.player.AdPlayer.AdPlayerTag
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import tasks.TaskScheduler
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledFuture

/**
 * event receives integer codes at fixed points: 22 before an ads request, 43 before manager init,
 * 44 when a manager loads, 36 when an ad is held paused, and 65 when the controller reports
 * release. imaAdPlayerCallbacks receives loader errors, manager errors and every ad event.
 */
class ImaAdPlayer(
    private val context: Context,
    private val imaAdPlayerCallbacks: AdEventListener,
    val event: (Int) -> Unit
) : AdPlayer, VideoAdPlayer {

    /**
     * Set to true in startAd and never reset in this class. skip and resume call
     * adsManager.start() only when this is true.
     */
    private var initialized: Boolean = false

    private val logTag: String = "hut"
    private var adContainer: FrameLayout? = null
    private var adsLoader: AdsLoader? = null
    var adsManager: AdsManager? = null
    private var sdkFactory: ImaSdkFactory? = null
    private var displayContainer: AdDisplayContainer? = null
    /**
     * Holds an SdkAdPlayer wrapping this instance. It is handed to the display container as its
     * VideoAdPlayer, and startTracking reads its adProgress on each tick.
     */
    private var adProgressSource: VideoAdPlayer? = null

    /**
     * Set to true by AdMediaPlayerListener.onPrepared. pause() reads it to decide whether a
     * pending pause can be applied to the manager straight away.
     */
    private var mediaPrepared: Boolean = false

    /**
     * Iterated on the scheduler thread by startTracking while the SDK may add or remove callbacks
     * on the main thread. A copy-on-write list lets those loops run without
     * ConcurrentModificationException.
     */
    val playerCallbacks = CopyOnWriteArrayList<VideoAdPlayer.VideoAdPlayerCallback>()
    private var mediaController: VideoPlayerController2? = null

    private val audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    private var overlayLayout: FrameLayout? = null
    private var muteButton: ImageView? = null
    private var fullscreenButton: ImageView? = null

    /**
     * Set by loadAd. Controller events and progress ticks are forwarded only for this media.
     */
    var currentMedia: AdMediaInfo? = null
        private set
    /**
     * Reset to false by loadAd and hide, and set to true by the first playAd after a load. playAd
     * uses it to choose between notifyPlay and resume.
     */
    var adPlaying = false
        private set
    private var adsLoaded = false
    /**
     * -1 means no height is saved. setVastSize stores the container's height here before resizing,
     * and hide animates back to it when it is greater than 0.
     */
    private var pendingHeight = -1
    /**
     * Passed as the second argument of prepare and cleared after the first prepare. inflateAdView
     * sets it to true again on each startAd, so only the first load after startAd receives true.
     */
    private var pendingLoad: Boolean = true

    /**
     * Non-null while the progress loop is scheduled. startTracking returns early in that case, so
     * at most one loop runs at a time.
     */
    private var trackingTask: ScheduledFuture<*>? = null
    private var containerParent: ViewGroup? = null
    private var state: AdPlayerTag = DefaultAdPlayerTag()


    /**
     * applyFullscreenIcon also writes StreamLoader.enabled, so this call changes the global
     * fullscreen flag as well as the icon.
     */
    private fun setFullscreen(isEnabled: Boolean) {
        // 2 = exit-fullscreen icon, 1 = enter-fullscreen icon
        if (isEnabled) {
            applyFullscreenIcon(2)
        } else {
            applyFullscreenIcon(1)
        }
    }

    /**
     * The icon is changed before the controller call. An IllegalStateException from the controller
     * is printed and the icon stays changed.
     */
    override fun setMuted(muted: Boolean) {
        try {
            if (muted) muteButton?.setImageResource(IconRes.mute)
            else muteButton?.setImageResource(IconRes.unmute)
            mediaController?.setMuted(muted)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a listener to be notified of events.
     *
     * @param videoAdPlayerCallback the listener
     */
    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        Log.d(logTag, "addCallback: ")
        playerCallbacks.add(videoAdPlayerCallback)
    }

    override fun dismiss() {
        setFullscreen(true)
    }

    override fun exitFullscreen() {
        setFullscreen(false)
    }

    override fun setBackgroundColor(color: Int) {
        this.adContainer?.setBackgroundColor(color)
    }

    override fun skip() {

        if (AdStateHolder.state is AdStateHolder.AdState.AdStatePaused) {
            adsManager?.resume()
        } else if (AdStateHolder.state is AdStateHolder.AdState.AdStatePlaying && initialized) {
            adsManager?.start()

        }
        Log.d(logTag, "play: 11")
        if (AdStateHolder.state is AdStateHolder.AdState.AdStatePaused) {
            adsManager?.resume()
        } else if (AdStateHolder.state is AdStateHolder.AdState.AdStatePlaying && initialized) {
            adsManager?.start()

        }
    }

    /**
     * On API 26 and later, focus is requested with an AudioFocusRequest using media usage. Older
     * versions use the listener form, whose changes go to onFocusChanged and are ignored.
     */
    override fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            audioManager?.requestAudioFocus(
                AudioFocusRequest
                    .Builder(
                        AudioManager
                            .AUDIOFOCUS_GAIN
                    ).setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build()
                    )
                    .build()
            )

        } else {
            audioManager?.requestAudioFocus(
                { focusChange -> onFocusChanged(focusChange) },
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )
        }

    }

    /**
     * The inflate is posted to the main looper before the worker thread starts. When initSdk later
     * posts createAdDisplay to the same looper, it is queued after the inflate. That ordering is
     * what makes overlayLayout non-null when createAdDisplay reads it with !!.
     */
    override fun startAd(
        config: MediaConfig,
        containerParent: ViewGroup?,
        container: FrameLayout,
        adObject: AdObject?,
        playWhenReady: Boolean?
    ) {
        Log.d(logTag, "playAd: initial")
        initialized = true
        adContainer = container
        this.containerParent = containerParent
        Handler(Looper.getMainLooper()).post { inflateAdView(this, container) }
        Thread { initSdk(this, adObject, config) }.start()
    }

    /**
     * Any previous manager is destroyed first. If sdkFactory is null (before initSdk has run, or
     * after hide), no request is made. The new manager arrives through the ads-loaded listener
     * registered in loadAds. adWillPlayMuted follows the isFullscreen config, which matches
     * createAdDisplay muting the player in that same case.
     */
    fun requestAndPlayAds(adObj: AdObject, config: MediaConfig) {
        Log.d(logTag, "requestAndPlayAds: ")
        adsManager?.destroy()
        val request: AdsRequest? = sdkFactory?.createAdsRequest()
        if (request != null) {
            val builder = AdTagBuilder(config)
            val adUrl: String = builder.buildAdUrl(adObj)
            Log.d(logTag, "adid= ${adObj.tag},------ requestAndPlayAds: url=$adUrl")
            request.adTagUrl = adUrl
            request.contentTitle = builder.videoTitle
            request.contentDuration = builder.durationSec.toFloat()
            request.contentUrl = builder.descriptionUrl
            request.vastLoadTimeout = StreamLoader.getInstance().config.vastLoadTimeout.toFloat()
            request.adWillAutoPlay = true
            request.adWillPlayMuted = StreamLoader.getInstance().playerConfig.isFullscreen
            event.invoke(22)
            adsLoader?.requestAds(request)
        }
    }

    fun setAdsLoaded(isLoaded: Boolean) {
        this.adsLoaded = isLoaded
    }

    /**
     * Does nothing when currentMedia is null. The third argument is true unless a pause is
     * pending. The aspect-ratio frame is looked up in containerParent and is null when there is no
     * parent.
     */
    private fun loadCurrentAd() {
        currentMedia?.let {
            mediaController?.prepare(
                it.url,
                pendingLoad,
                !StreamLoader.getInstance().pausePending,
                containerParent?.findViewById<AspectRatioFrameLayout>(ViewIds.aspectRatioFrame)
            )

            pendingLoad = false
        }
    }

    /**
     * Non-positive heights are ignored. Otherwise containerParent animates from its current height
     * to the target over 250 ms with deceleration.
     */
    private fun resizeContainer(vastMediaHeight: Int) {
        if (vastMediaHeight > 0) {
            containerParent?.let {
                animateHeightDecelerate(it, 250, it.height, vastMediaHeight)
            }
        }
    }

    /**
     * Chooses between the adView and adViewAlt views according to the alternateAdView config.
     */
    private fun attachAdView() {
        if (!StreamLoader.getInstance().playerConfig.alternateAdView) {
            mediaController?.attachToView(containerParent?.findViewById(ViewIds.adView))
        } else {
            mediaController?.attachToView(containerParent?.findViewById(ViewIds.adViewAlt))
        }

    }

    /**
     * Listeners are registered before the request so that a fast load or error is not missed.
     * registerControllerListener needs the mediaController created in initSdk. With a null adObj,
     * listeners are set up but nothing is requested.
     */
    private fun loadAds(adObj: AdObject?, config: MediaConfig) {
        adsLoader?.addAdErrorListener { error -> handleLoaderError(this, error) }

        adsLoader?.addAdsLoadedListener { onAdsManagerLoaded(adObj, config, it) }
        registerControllerListener()

        if (adObj != null) {
            requestAndPlayAds(adObj, config)
        }
    }

    /**
     * The loaded event may arrive off the main thread, so all work is posted to the main looper. A
     * null event or manager leaves adsManager null, and startAdsManager then does nothing.
     */
    private fun onAdsManagerLoaded(
        adObj: AdObject?,
        config: MediaConfig,
        adsManagerLoadedEvent: AdsManagerLoadedEvent?
    ) {
        Handler(Looper.getMainLooper()).post {


            setAdsLoaded(true)
            event.invoke(44)

            adsManager = adsManagerLoadedEvent?.adsManager

            startAdsManager(adObj)
        }
    }

    /**
     * Listeners are attached before init so that early events are caught. Default rendering
     * settings are used, and this method does not call start().
     */
    private fun startAdsManager(adObj: AdObject?) {
        adsManager?.let {

            it.addAdErrorListener { error -> handleManagerError(this, error) }

            // Inside this lambda, event is the AdEvent parameter and shadows the event field, and
            // it is the manager from the outer let.
            it.addAdEventListener { event -> handleAdEvent(this, adObj, it, event) }


            val adsRenderingSettings: AdsRenderingSettings =
                ImaSdkFactory.getInstance().createAdsRenderingSettings()

            event.invoke(43)
            it.init(adsRenderingSettings)
        }
    }

    /**
     * Every callback is posted to the main thread. Events that arrive before the first playAd, or
     * while currentMedia is null, are dropped, except completion.
     */
    private fun registerControllerListener() {
        mediaController?.let { controller ->
            controller.addListener(object : ContentListener {
                override fun onResume() {
                    Handler(Looper.getMainLooper()).post {
                        Log.d(logTag, "onResume: $adPlaying")
                        if (adPlaying && currentMedia != null) {
                            for (callback in playerCallbacks) {
                                callback.onResume(currentMedia!!)
                            }
                        }

                    }
                }

                override fun onPlay() {
                    Handler(Looper.getMainLooper()).post {
                        Log.d(logTag, "onPlay: $adPlaying")
                        if (adPlaying && currentMedia != null) {
                            for (callback in playerCallbacks) {
                                callback.onPlay(currentMedia!!)
                            }
                        }

                    }
                }

                override fun onPause() {
                    Handler(Looper.getMainLooper()).post {
                        Log.d(logTag, "onPause: $adPlaying")
                        if (adPlaying && currentMedia != null) {
                            for (callback in playerCallbacks) {
                                callback.onPause(currentMedia!!)
                            }
                        }

                    }
                }

                // Completion with no ad playing is reported to the SDK as onContentComplete rather
                // than onEnded.
                override fun onComplete() {
                    Handler(Looper.getMainLooper()).post {
                        Log.d(logTag, "onComplete: ")
                        if (adPlaying && currentMedia != null) {
                            for (callback in playerCallbacks) {
                                callback.onEnded(currentMedia!!)
                            }
                        } else {
                            for (callback in playerCallbacks) {
                                callback.onContentComplete()
                            }
                        }

                    }
                }

                override fun onError() {
                    Handler(Looper.getMainLooper()).post {
                        Log.d(logTag, "onError: ")
                        if (adPlaying && currentMedia != null) {
                            for (callback in playerCallbacks) {
                                callback.onError(currentMedia!!)
                            }
                        }

                    }

                }

            })
        }
    }

    /**
     * Receives the controller's prepare and release signals. onPrepared records readiness at once,
     * then moves the remaining work to the main thread.
     */
    internal class AdMediaPlayerListener(private val adPlayer: ImaAdPlayer) :
        VideoPlayerController2.PlaybackCallback {

        override fun onPrepared(mediaPlayer: MediaPlayer?) {
            setMediaPrepared(adPlayer, true)
            Handler(Looper.getMainLooper()).post { onPrepareAd(adPlayer, mediaPlayer) }
        }

        override fun onReleased() {
            adPlayer.event.invoke(65)
        }


        /**
         * The ad view is attached only when no pause is pending; otherwise resume attaches it
         * later. Holding the ad paused also happens when StreamLoader.ready is set, not only when
         * a pause is pending. In that case it sends code 36, sets the state to Paused, pauses the
         * manager and the MediaPlayer, and stops progress ticks.
         */
        private fun onPrepareAd(it: ImaAdPlayer, mediaPlayer: MediaPlayer?) {
            Log.d(getLogTag(it), "setAdMediaPlayerListener: onprepare")
            if (!StreamLoader.getInstance().pausePending) {
                attachAdViewStatic(it)
            }

            if (mediaPlayer != null) {
                // A pause was requested before the ad was ready: hold the ad paused
                if (StreamLoader.getInstance().pausePending || StreamLoader.getInstance().ready) {
                    Log.d(getLogTag(it), "onPrepared  mediaPlayer?.pause()")
                    it.event.invoke(36)
                    AdStateHolder.state = AdStateHolder.AdState.AdStatePaused()
                    try {
                        it.adsManager?.pause()
                        mediaPlayer.pause()


                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                    stopTrackingSafely(it)


                }
            }
        }


    }

    /**
     * Each tick runs on a TaskScheduler thread and sends progress for currentMedia to every
     * callback. It falls back to VIDEO_TIME_NOT_READY when adProgressSource is null. 250 and 400
     * are the timing values passed to the scheduler.
     */
    private fun startTracking() {
        Log.d(logTag, "startTracking: ")
        if (trackingTask != null) return
        trackingTask = TaskScheduler.scheduleRepeating({

            Log.d(logTag, "run: name=${Thread.currentThread().name}")
            for (callback in playerCallbacks) {
                currentMedia?.let {
                    callback.onAdProgress(
                        it,
                        adProgressSource?.adProgress ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY
                    )
                }
            }
        }, 250, 400)
    }

    /**
     * It can be called when nothing is running. cancel(true) may interrupt a tick in progress, and
     * clearing the field lets the next startTracking schedule a new loop.
     */
    private fun stopTracking() {
        Log.d(logTag, "stopTracking: ")
        if (trackingTask?.isCancelled == false) {
            trackingTask?.cancel(true)
        }
        trackingTask = null
    }

    /**
     * Called when an ad STARTED event arrives. A mute click flips the value read from
     * PlayerWrapper's isLive, passes it to setMuted and updates the icon. A fullscreen click
     * toggles according to StreamLoader.enabled. The final setFullscreen call syncs the icon with
     * the current flag.
     */
    private fun updateControls() {
        if (!StreamLoader.getInstance().playerConfig.isMuteHidden)
            muteButton?.apply {
                visibility = View.VISIBLE
                updateMuteIcon(this, PlayerWrapper.getInstance().isLive)
                setOnClickListener {
                    val mute = PlayerWrapper.getInstance().isLive
                    PlayerWrapper.getInstance().setMuted(!mute)
                    updateMuteIcon(this, !mute)
                }
            }
        else muteButton!!.visibility = View.GONE


        if (!StreamLoader.getInstance().playerConfig.isMuted) {
            fullscreenButton?.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    if (StreamLoader.getInstance().enabled) {
                        PlayerWrapper.getInstance().onExitFullscreenClicked()
                        setFullscreen(false)
                    } else {
                        PlayerWrapper.getInstance().onFullscreenClicked()
                        setFullscreen(true)
                    }
                }
                setFullscreen(StreamLoader.getInstance().enabled)
            }
        } else fullscreenButton?.visibility = View.GONE
    }

    /**
     * Type 1 clears enabled and shows the enter icon, and type 2 sets enabled and shows the exit
     * icon. Any other value changes nothing.
     */
    private fun applyFullscreenIcon(type: Int) {
        when (type) {
            1 -> {
                StreamLoader.getInstance().enabled = false
                fullscreenButton?.setImageResource(IconRes.fullscreen)
            }
            2 -> {
                StreamLoader.getInstance().enabled = true
                fullscreenButton?.setImageResource(IconRes.exitFullscreen)
            }
        }

    }

    fun updateMuteIcon(ivAdMute: ImageView, isMute: Boolean) {
        if (isMute) ivAdMute.setImageResource(IconRes.mute)
        else ivAdMute.setImageResource(IconRes.unmute)
    }

    /**
     * Called when the `IMA SDK` has an ad to play.
     * @param info the ad that the `IMA SDK` would like the application to play
     */
    override fun playAd(info: AdMediaInfo) {
        Log.d(logTag, "playAd:33 $adPlaying")
        startTracking()
        Log.d(logTag, "playAd: $adPlaying")
        AdStateHolder.state = AdStateHolder.AdState.AdStateEnded()
        if (adPlaying) {
            mediaController?.resume()
        } else {
            adPlaying = true
            mediaController?.notifyPlay()
        }
    }

    /**
     * Called when the `IMA SDK` has loaded an ad for the player to prepare.
     * @param info the ad that the `IMA SDK` would like the player to prepare for playback
     * @param api information about the ad pod
     */
    override fun loadAd(info: AdMediaInfo, api: AdPodInfo) {
        Log.d(logTag, "loadAd: ${info.url}")
        this.currentMedia = info
        adPlaying = false
        loadCurrentAd()
    }

    /**
     * Stops the ad playback, restores the container height and releases the IMA objects.
     */
    override fun hide() {

        Log.d(logTag, "release: ")
        stopTracking()
        mediaController?.release()
        if (pendingHeight > 0) resizeContainer(pendingHeight)
        adPlaying = false
        adContainer?.visibility = View.INVISIBLE
        adContainer?.removeAllViews()
        adContainer = null
        adsManager?.destroy()
        adsLoader?.release()
        mediaController?.detach()
        sdkFactory = null
        adsLoader = null
        mediaController = null
    }

    /**
     * Pauses the running ad, or marks the pause as pending when no ad is running.
     */
    override fun pause() {
        Log.d("hut", "pause: 11")
        if (AdStateHolder.state is AdStateHolder.AdState.AdStateEnded) {
            StreamLoader.getInstance().setPausePending(false)


            event.invoke(36)
            Log.d("hut", "pause:121 ")

            AdStateHolder.state = AdStateHolder.AdState.AdStatePaused()

            adsManager?.pause()
        } else {
            StreamLoader.getInstance().setPausePending(true)
        }


        if (StreamLoader.getInstance().pausePending && mediaPrepared) {
            adsManager?.pause()
        }
    }

    /**
     * Called when the playback is paused
     */
    override fun pauseAd(info: AdMediaInfo) {
        Log.d(logTag, "pauseAd: ")
        stopTracking()
        mediaController?.pause()
    }

    /**
     * Resumes the ad, or attaches the ad view when a pause was pending.
     */
    override fun resume() {
        Log.d(logTag, "resume: 11")
        startTracking()
        if (StreamLoader.getInstance().pausePending) {
            Log.d(logTag, "resume: 12")
            StreamLoader.getInstance().setPausePending(false)
            attachAdView()
        } else {
            Log.d(logTag, "resume: 13")
            if (AdStateHolder.state is AdStateHolder.AdState.AdStatePaused) {
                adsManager?.resume()
            } else if (AdStateHolder.state is AdStateHolder.AdState.AdStatePlaying && initialized) {
                adsManager?.start()

            }

        }
    }

    /**
     * Called when the IMA SDK is requesting the player to stop playing the ad.
     * @param info the [AdMediaInfo] for the ad that the player should stop
     */
    override fun stopAd(info: AdMediaInfo) {
        Log.d(logTag, "stopAd: ")
        stopTracking()
        mediaController?.detach()
    }

    /**
     * Removes a listener to be notified of events.
     *
     * @param videoAdPlayerCallback the listener to remove
     */
    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        Log.d(logTag, "removeCallback:11-- ${playerCallbacks.size}")
        playerCallbacks.remove(videoAdPlayerCallback)
    }

    /***
     * Called by the IMA SDK when it needs to know the ad progress.
     */
    override fun getAdProgress(): VideoProgressUpdate {
        return if (adPlaying && (mediaController?.duration ?: 0) > 0) VideoProgressUpdate(
            (mediaController?.currentPosition ?: 0).toLong(),
            (mediaController?.duration ?: 0).toLong()
        )
        else VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }

    /**
     * Gets the current volume of the video player on a scale of 0-100
     */
    override fun getVolume(): Int {

       return if (audioManager != null) {
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toDouble()
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toDouble()
            if (maxVolume <= 0.0) 0 else (currentVolume / maxVolume * 100).toInt()

        } else 0
    }

    /**
     * Resizes the ad container for the VAST creative according to the configured ad size mode.
     * @param vastMediaHeight VAST creative height in pixels
     * @param vastMediaWidth VAST creative width in pixels
     */
    override fun setVastSize(vastMediaHeight: Int, vastMediaWidth: Int) {
        if (StreamLoader.getInstance().playerConfig.getAdSizeMode() == PlayerConfig.AdSizeMode.DEFAULT) return
        containerParent?.let {
            pendingHeight = it.height
            val height: Int
            height = if (StreamLoader.getInstance().playerConfig.getAdSizeMode() == PlayerConfig.AdSizeMode.ADAPTIVE) {
                (it.width * vastMediaHeight) / vastMediaWidth
            } else if (StreamLoader.getInstance().playerConfig.getAdSizeMode() == PlayerConfig.AdSizeMode.FULLSCREEN) {
                Resources.getSystem().displayMetrics.heightPixels
            } else 0
            val resHeight = if (height < 950) 950 else height
            animateHeightDefault(it, 250, pendingHeight, resHeight)
        }
    }

    /**
     * Does nothing; resources are released in [hide].
     */
    override fun release() {

    }

    /**
     * These helpers take the instance as an explicit argument. Most of them post their work to the
     * main looper so that views and listeners are touched on the UI thread.
     */
    companion object {

        /**
         * The cast requires an animator built with ofInt. Setting the height field alone has no
         * visible effect without requestLayout.
         */
        private fun applyAnimatedHeight(it: View, animation: ValueAnimator) {
            it.layoutParams.height = (animation.animatedValue as Int)
            it.requestLayout()
        }

        private fun applyAnimatedHeightAlt(it: View, animation: ValueAnimator) {
            it.layoutParams.height = (animation.animatedValue as Int)
            it.requestLayout()
        }

        private fun onFocusChanged(it: Int) {
            // Focus changes are ignored.
        }

        /**
         * The overlay's controls start hidden and are shown only by updateControls on STARTED.
         * Setting pendingLoad to true here makes the first prepare after each startAd receive
         * true.
         */
        private fun inflateAdView(it: ImaAdPlayer, parent: FrameLayout?) {
            val inflater =
                it.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val containerLayout = inflater.inflate(LayoutIds.adPlayerLayout, null)
            parent?.visibility = View.VISIBLE
            parent?.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            parent?.addView(containerLayout)
            it.overlayLayout = containerLayout.findViewById(ViewIds.adOverlay)
            it.muteButton = containerLayout.findViewById(ViewIds.muteButton)
            it.fullscreenButton = containerLayout.findViewById(ViewIds.fullscreenButton)
            it.muteButton!!.visibility = View.GONE
            it.fullscreenButton?.visibility = View.GONE
            it.pendingLoad = true
        }

        /**
         * This runs on the worker thread started in startAd. It creates the controller with its
         * prepare listener, the SDK factory, the settings with ad-break autoplay on, and the
         * progress source. View work is then posted back to the main thread.
         */
        private fun initSdk(it: ImaAdPlayer, adObj: AdObject?, config: MediaConfig) {
            it.mediaController =
                VideoPlayerController2(it.context)
            it.mediaController!!.setCallback(AdMediaPlayerListener(it))
            it.sdkFactory = ImaSdkFactory.getInstance()
            val settings: ImaSdkSettings? = it.sdkFactory?.createImaSdkSettings()
            settings?.setLanguage("en")
            settings?.setAutoPlayAdBreaks(true)
            settings?.playerType = "slike"
            settings?.setPlayerVersion(AppUtils.getVersionName())
            it.adProgressSource = SdkAdPlayer(it)
            Handler(Looper.getMainLooper()).post { createAdDisplay(it, settings, adObj, config) }
        }

        /**
         * This depends on inflateAdView having run first to set overlayLayout, and on initSdk
         * having set adProgressSource and sdkFactory. The player is muted when the fullscreen
         * config is set, which matches adWillPlayMuted in the request.
         */
        private fun createAdDisplay(
            it: ImaAdPlayer,
            settings: ImaSdkSettings?,
            adObj: AdObject?,
            config: MediaConfig
        ) {
            it.displayContainer = ImaSdkFactory.createAdDisplayContainer(
                it.overlayLayout!!,
                it.adProgressSource!!
            )
            it.adsLoader = it.sdkFactory?.createAdsLoader(
                it.context,
                settings!!,
                it.displayContainer!!
            )
            if (StreamLoader.getInstance().playerConfig.isFullscreen) it.setMuted(true)
            it.loadAds(adObj, config)
        }

        /**
         * The loader error is moved to the main thread before listeners see it.
         */
        private fun handleLoaderError(it: ImaAdPlayer, error: AdErrorEvent) {
            Handler(Looper.getMainLooper()).post { notifyLoaderError(it, error) }
        }

        private fun notifyLoaderError(it: ImaAdPlayer, error: AdErrorEvent) {
            Log.d(it.logTag, "playAd: error")
            it.imaAdPlayerCallbacks.onAdLoadFailed(
                error
            )
        }

        private fun stopTrackingSafely(it: ImaAdPlayer) {
            it.stopTracking()
        }

        private fun handleAdEvent(
            it: ImaAdPlayer,
            adObj: AdObject?,
            adsManager: AdsManager,
            event: AdEvent
        ) {
            Handler(Looper.getMainLooper()).post { dispatchAdEvent(it, event, adObj, adsManager) }
        }

        /**
         * Every event clears adsLoaded and is forwarded with adObj. On STARTED or AD_PROGRESS
         * while StreamLoader.ready is set, both the manager captured at registration and the
         * current adsManager field are paused. These two differ if a later request has replaced
         * the manager.
         */
        private fun dispatchAdEvent(
            it: ImaAdPlayer,
            event: AdEvent,
            adObj: AdObject?,
            adsManager: AdsManager
        ) {
            it.adsLoaded = false
            it.imaAdPlayerCallbacks.onAdEvent(event, adObj)

            if (event.type == AdEvent.AdEventType.STARTED || event.type == AdEvent.AdEventType.AD_PROGRESS) {
                if (StreamLoader.getInstance().ready) {
                    Log.d(it.logTag, "onAdsManagerLoaded: STARTED")
                    it.adsManager?.pause()
                    adsManager.pause()
                }
            }

            if (event.type == AdEvent.AdEventType.STARTED) {
                it.updateControls()
            }
        }

        /**
         * The manager error is moved to the main thread before listeners see it.
         */
        private fun handleManagerError(it: ImaAdPlayer, error: AdErrorEvent) {
            Handler(Looper.getMainLooper()).post { notifyManagerError(it, error) }
        }

        private fun notifyManagerError(it: ImaAdPlayer, error: AdErrorEvent) {
            Log.d(it.logTag, "onAdsManagerLoaded: error")
            it.imaAdPlayerCallbacks.onAdError(
                error
            )
        }

        private fun setMediaPrepared(it: ImaAdPlayer, y: Boolean) {
            it.mediaPrepared = y
        }

        private fun getLogTag(adPlayer: ImaAdPlayer) = adPlayer.logTag

        private fun attachAdViewStatic(adPlayer: ImaAdPlayer) = adPlayer.attachAdView()

    }

    /**
     * This is used by resizeContainer to restore the saved height in hide. The duration is in
     * milliseconds.
     */
    private fun animateHeightDecelerate(
        target: View,
        animationTime: Int,
        startHeight: Int,
        endHeight: Int
    ) {
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(AnimatorUpdateListener {
            applyAnimatedHeight(
                target,
                it
            )
        })
        animator.interpolator = DecelerateInterpolator()
        animator.duration = animationTime.toLong()
        animator.start()
    }


    /**
     * This is used by setVastSize. It matches animateHeightDecelerate except that it applies
     * frames through applyAnimatedHeightAlt.
     */
    private fun animateHeightDefault(
        target: View,
        animationTime: Int,
        startHeight: Int,
        endHeight: Int
    ) {
        val animator = ValueAnimator.ofInt(startHeight, endHeight)
        animator.addUpdateListener {
            applyAnimatedHeightAlt(target, it)
        }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = animationTime.toLong()
        animator.start()
    }
}
