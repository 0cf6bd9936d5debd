/*
 * Drives one ad player through one ad request. updateAd creates the player lazily, checks the
 * network and the slot, picks the ad list for the section's category and hands the first AdObject
 * to the player. The player reports back through onAdEvent, onAdError and onAdLoadFailed. These
 * update the shared AdStateHolder and the reused adsStatus record, then push numeric state codes
 * into the internal listener, which relays every event and completion to the callback stored by
 * the latest updateAd. Terminal events set the player to null, so the next updateAd builds a new
 * one.
 */
package ads3

import android.content.Context
import android.graphics.Color
import android.util.Log
import app.foreground.ErrorMessages
import app.foreground.PlayerWrapper
import app.player.PlayerEventListener
import app.player.ResultCallback
import player.AdErrors
import app.util.AppUtils
import ads.player.AdPlayer
import ads.player.ImaAdPlayer
import ads3.AdStateHolder.AdState
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import `in`.slike.player.v3core.AdInfo
import `in`.slike.player.v3core.KMMCommunication
import `in`.slike.player.v3core.StreamLoader
import `in`.slike.player.v3core.configs.MediaConfig
import `in`.slike.player.v3core.configs.PlaybackGate
import `in`.slike.player.v3core.mdos.AdObject
import `in`.slike.player.v3core.utils.SAException
import kotlin.math.min
import ui.fragment.FragmentSlot

/**
 * Fields such as adType, adStatusCallback and renderingObjects are overwritten by each updateAd
 * call, so later events are reported against the most recent request.
 */
class ImaAdEngine(private val context: Context) : MediaAdController,
    AdEventListener {
    /**
     * Created in updateAd and nulled in releaseAdsManager; calls on it are null-guarded, so any
     * call after a release does nothing.
     */
    private var adsManager: AdPlayer? = null
    private var allAdsCompleted = false
    private var contentPaused = false
    private var adActive = false
    private val logTag = "ImaAdEngineImp"
    /**
     * Ad length in seconds, taken from the first event that carries an ad. fillStatus scales it to
     * ms for the quartile cap, and resetProgress zeroes it so the next event fills it again.
     */
    private var adDuration: Long = 0
    private var progressPercent: Int? = 0
    /**
     * One AdInfo reused for every report: fields set by an earlier event, such as error or ad
     * metadata, stay until something overwrites them.
     */
    private val adsStatus = AdInfo()
    private var renderingObjects: FragmentSlot? = null
    private var currentAd: AdObject? = null
    private var listener: ResultCallback? = null
    /**
     * Content position in ms after which a deferred ad is due: the player position when the loaded
     * code arrives plus the configured delay.
     */
    private var deferredPositionMs: Long = 0
    /**
     * Elapsed ad time measured with the wall clock, not read from the ad player.
     */
    private var adProgressTime: Long = 0
    /**
     * Highest quartile announced so far (0 to 3); it bounds the position that fillStatus reports.
     */
    private var quartileIndex = 0
    /**
     * Wall-clock start of the current playing stretch; AD_PROGRESS computes pausedProgressTime +
     * now - resumeStartTime.
     */
    private var resumeStartTime: Long = 0
    private var pausedProgressTime: Long = 0
    /**
     * Progress last sent out; AD_PROGRESS compares against it to limit how often it reports.
     */
    private var reportedProgress: Long = 0
    /**
     * Wall-clock time of STARTED, or -1 before any start and after the minBufferMs notice has been
     * sent.
     */
    private var startedAtMs: Long = -1
    /**
     * Type of the current request, 1 until updateAd sets it; it picks the deferral delay and is
     * stamped on every relayed AdInfo.
     */
    private var adType = 1
    private var preRollDeferred = false
    private var isPreroll = false
    private var adStatusCallback: ResultCallback? = null

    /**
     * Given to each new ImaAdPlayer so the player can push raw state codes through
     * notifyPlayerState.
     */
    private val stateListener: (Int) -> Unit = { new_state -> notifyPlayerState(new_state) }

    /**
     * Shared by all instances of the engine.
     */
    companion object {
        // Last time (ms) an ad was shown
        private var lastShownTime = 0L
    }

    /**
     * Construction resets the shared AdStateHolder to idle and builds the listener that every
     * internal report passes through.
     */
    init {
        AdStateHolder.setState(AdState.AdStateIdle())
        listener = object : ResultCallback {
            override fun onComplete(
                status: Boolean,
                code: Int,
                data: Any?,
                exception: SAException?
            ) {
                if (adStatusCallback != null) {
                    adStatusCallback!!.onComplete(status, code, data, exception)
                }
                // Completions of type-1 requests leave the shared timestamp alone; all other types
                // record the time, whether the completion succeeded or failed.
                if (adType != 1) {
                    lastShownTime = System.currentTimeMillis()
                }
            }


            override fun onEvent(adsStatus1: AdInfo) {
                // The loaded code is relayed twice. First it is sent unchanged. Then it becomes 45
                // with the delay if a delay is set for the ad type, or 46 after asking the player
                // to skip. Example: adType 2, adLoadMs 5000, content at 60000 ms sets
                // deferredPositionMs to 65000.
                if (adsStatus1.state == 23) { // Ads Loaded
                    applyAdsStatus(adStatusCallback, adsStatus1, adType)
                    if (getDeferredMs(adType) > 0) {
                        setDeferredPosition(getDeferredMs(adType))
                        adsStatus1.state = 45
                        adsStatus1.deferredMs = getDeferredMs(adType)
                        preRollDeferred = true;
                    } else {
                        adsStatus1.state = 46
                        if (adsManager != null) adsManager?.skip()
                    }
                }
                // Every event, including a rewritten loaded one, reaches adStatusCallback with
                // adType stamped on it.
                applyAdsStatus(adStatusCallback, adsStatus1, adType)
            }
        }
    }

    /**
     * Content progress as a whole percent capped at 100. Example: position 45000 of duration 60000
     * gives 75. A zero duration returns 0 and avoids dividing by zero.
     */
    private fun calculatePercent(): Int {
        val duration = PlayerWrapper.getInstance().duration
        val currentPosition = PlayerWrapper.getInstance().position
        if (duration == 0L) {
            return 0
        }
        val perc = (currentPosition * 100 / duration).toInt()
        return min(perc.toDouble(), 100.0).toInt()
    }

    /**
     * Restarting resumeStartTime at now makes the first AD_PROGRESS after STARTED measure from
     * this moment.
     */
    private fun resetProgress() {
        adDuration = 0
        adProgressTime = 0
        pausedProgressTime = 0
        resumeStartTime = System.currentTimeMillis()
        quartileIndex = 0
        reportedProgress = 0
    }

    /**
     * adStatus is preferred over resultCallback for the no-fill report. With no primaryFrame
     * nothing plays and a 39/404 no-fill completion is sent. Otherwise currentAd is recorded and
     * the ad starts only if a player exists; that path needs a non-null adConfig.
     */
    private fun playAdObject(
        adConfig: MediaConfig?,
        mediaStatus: PlayerEventListener?,
        adObjects: AdObject?,
        resultCallback: ResultCallback?,
        adStatus: ResultCallback?,
        adType: Int,
        renderingObjects: FragmentSlot?
    ) {
        val resultCallback: ResultCallback? =
            if (adStatus != null) adStatus else resultCallback
        if (renderingObjects != null && renderingObjects.primaryFrame != null) {
           currentAd = adObjects
            if (adsManager != null) {
                adsManager!!.startAd(adConfig!!, renderingObjects.container, renderingObjects.primaryFrame, adObjects)
            }
        } else if (resultCallback != null) {
            resultCallback.onComplete(
                false,
                39,
                null,
                SAException(AppUtils.getMessage(mediaStatus, ErrorMessages.NO_AD_FILL), 404)
            )
        }
    }

    /**
     * Plays only the entry at index; an index past the end reports no fill. The lambda passed as
     * playAdObject's preferred callback just forwards completions to adStatus.
     */
    private fun playNextAd(
        adConfig: MediaConfig?,
        mediaStatus: PlayerEventListener?,
        adSchedule: List<AdObject>,
        index: Int,
        adStatus: ResultCallback?,
        adType: Int,
        renderingObjects: FragmentSlot?
    ) {
        if (index >= adSchedule.size) {
            if (adStatus != null) {
                adStatus.onComplete(
                    false,
                    39,
                    null,
                    SAException(AppUtils.getMessage(mediaStatus, ErrorMessages.NO_AD_FILL), 404)
                )
            }
            return
        }
        playAdObject(adConfig, mediaStatus, adSchedule[index], adStatus, { success, code, data, exception ->
            adStatus?.onComplete(success, code, data, exception)
        }, adType, renderingObjects)
    }

    override fun startAd(
        adConfig: MediaConfig?, adViews: FragmentSlot?, adType: Int,
        mediaStatus: PlayerEventListener?, adScheduleId: String?, preRollTimeout: Int,
        adStatus: ResultCallback?
    ) = Unit

    /**
     * lastAdsStatus always holds the last AdInfo sent, whether or not a callback was present.
     */
    private fun applyAdsStatus(adStatus: ResultCallback?, adsStatus1: AdInfo, adType: Int) {
        adsStatus1.adType = adType
        if (adStatus != null) {
            adStatus.onEvent(adsStatus1)
        }
        lastAdsStatus = adsStatus1
    }

    private var lastAdsStatus: AdInfo? = null

    /**
     * Ad metadata and position are copied only when the event carries an ad. Otherwise only the
     * state changes, and the earlier metadata and position are sent again. adTag comes from the
     * AdObject's tag.
     */
    private fun fillStatus(playerStatus: Int, event: AdEvent?, scheduleId: String?) {
        if (null != event?.ad ) {
            adsStatus.adId = event.ad.adId;
            adsStatus.creativeId = event.ad.creativeId;
            adsStatus.advertiserName = event.ad.advertiserName;
            adsStatus.contentType = event.ad.contentType;
            adsStatus.title = event.ad.title;
            adsStatus.isSkippable = event.ad.isSkippable;
            adsStatus.adTag = scheduleId;
            adsStatus.adPosition = event.ad.adPodInfo.adPosition;
            adsStatus.totalAds = event.ad.adPodInfo.getTotalAds();
            adsStatus.direction = 1;
            try {
                // Recording the value here lets AD_PROGRESS measure the next report from the last
                // one sent, whichever event sent it.
                reportedProgress = adProgressTime;
                // Reported position is capped at the end of the next quarter not yet announced,
                // (quartileIndex + 1) * (adDuration * 1000 / 4), so it never runs ahead of the last
                // quartile event. With adDuration 30 (seconds), a quarter is 7500 ms, so at
                // quartileIndex 1 the cap is 15000.
                adsStatus.position = if (reportedProgress.toInt() > (quartileIndex + 1) * (adDuration * 1000 / 4)) {
                    ((quartileIndex + 1) * (adDuration * 1000 / 4)).toInt()
                } else {
                    reportedProgress.toInt()
                }
            } catch (e: Exception) {
                // If the capped value cannot be computed, the uncapped progress is reported
                // instead.
                e.printStackTrace();
                adsStatus.position = adProgressTime.toInt()
            }
            // The ad's duration in seconds becomes ms, e.g. 15.5 gives 15500.
            adsStatus.duration = event.ad.duration.times(1000).toInt();
        }
        adsStatus.state = playerStatus;
        if (listener != null) {
            listener!!.onEvent(adsStatus);
        }
    }

    /**
     * Puts the code and an SAException built from the event's message and number into the shared
     * AdInfo; the number is 0 when absent.
     */
    private fun reportError(event: AdErrorEvent?, errCode: Int) {
        adsStatus.state = errCode;
        adsStatus.error = SAException(event?.error?.message, event?.error?.errorCodeNumber ?: 0);
        if (listener != null) listener!!.onEvent(adsStatus);
    }

    /**
     * Called by the player through stateListener and by onAdEvent; sends the code with whatever
     * metadata adsStatus still holds.
     */
    fun notifyPlayerState(playerStatus: Int) {
        adsStatus.state = playerStatus;
        if (listener != null) listener!!.onEvent(adsStatus);
    }

    override fun setMute(muted: Boolean) {
        adsManager?.setMuted(muted)
    }

    override fun pause() = adsManager?.dismiss().let { Unit }

    override fun resume() {
        adsManager?.exitFullscreen();
    }

    override fun stop() {
        adsManager?.pause()
    }

    override fun release() {
        adsManager?.resume()
    }

    /**
     * Goes through releaseAdsManager, so the -10 completion is sent even when no player exists.
     */
    override fun releaseAd() {
        releaseAdsManager()
    }

    /**
     * True for the ended, playing and paused holder states; STARTED sets the ended state, so an ad
     * that has started counts here.
     */
    override fun isPlaying(): Boolean {
        return AdStateHolder.getState() is AdState.AdStateEnded
                || AdStateHolder.getState() is AdState.AdStatePlaying
                || AdStateHolder.getState() is AdState.AdStatePaused
    }

    private fun setDeferredPosition(deferTimeMS: Long) {
        deferredPositionMs = PlayerWrapper.getInstance().position + deferTimeMS
    }

    /**
     * Delay in ms for the ad type: adLoadMs for type 2, adStartMs for type 1, and 0 for any other
     * type; a negative configured value becomes 0.
     */
    private fun getDeferredMs(adType: Int): Long {
        var ms = 0L
        ms = if (adType == 2) StreamLoader.getInstance()
            .config
            .adLoadMs else if (adType == 1) StreamLoader.getInstance()
            .config.adStartMs else 0
        return if (ms > 0) ms else 0
    }

    /**
     * Releases the ads manager and resets its instance
     */
    private fun releaseAdsManager() {
        // Every release path sends this success completion with code -10 before dropping the
        // player, including error paths that have already sent their own failed completion.
        listener?.onComplete(true, -10,null, null);
        adsManager?.hide()
        adsManager = null
    }

    /**
     * Returns ads manager instance
     *
     * @return an instance of [AdPlayer]
     */
    fun getAdsManager(): AdPlayer? {
        return adsManager
    }

    /**
     * Moves the holder to ready and samples the content percent. Then it reports 58, once as an
     * event and once as a failed completion, before releasing the player.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        AdStateHolder.setState(AdState.AdStateReady())
        progressPercent = calculatePercent()
        reset()
        reportError(adErrorEvent, 58)
        adActive = false
        listener?.onComplete(
            false,
            58,
            null,
            SAException(adErrorEvent?.error?.message, adErrorEvent?.error?.errorCodeNumber ?: 0)
        );
        releaseAdsManager()
    }

    /**
     * Each mid-roll window opens adLoadMs before its mark. The method returns the window holding
     * position, or -1 if that slot was played. Example with marks 30000 and 90000 and adLoadMs
     * 5000: 40000 gives 0 and 86000 gives 1. Exactly 85000 matches no branch and gives -1. Both
     * arrays must be non-empty and of matching length.
     */
    override fun getMidrollIndex(
        position: Long,
        midRollPosition: LongArray,
        midROllPlayed: BooleanArray
    ): Int {
        val adLoadMs: Long = StreamLoader.getInstance().config.adLoadMs
        val last = midRollPosition.size - 1
        if (position > midRollPosition[last] - adLoadMs) {
            return if (midROllPlayed[last]) -1 else last
        }
        if (position < midRollPosition[0] - adLoadMs) {
            return -1
        }
        for (i in 0 until midRollPosition.size - 1) {
            if (position >= midRollPosition[i] - adLoadMs && position < midRollPosition[i + 1] - adLoadMs) return if (midROllPlayed[i]) -1 else i
        }
        return -1
    }

    /**
     * Before dispatch, each event checks whether minBufferMs has passed since STARTED. The first
     * time it has, 31 is sent once.
     */
    override fun onAdEvent(adEvent: AdEvent?, adsObject: AdObject?) {
        if (startedAtMs != -1L
            && System.currentTimeMillis()
                    - startedAtMs >= StreamLoader.getInstance().config
                .minBufferMs
        ) {
            startedAtMs = -1
            notifyPlayerState(31)
        }
        if (adDuration == 0.toLong()) {
            adDuration = adEvent?.ad?.duration?.toLong() ?: 0
        }
        val event = adEvent?.type

        when(adEvent?.type) {
            AdEvent.AdEventType.LOADED -> {
                if (adEvent?.ad != null) {
                    // Wrapper type 1 when the ad lists no wrapper ids, 3 otherwise.
                    if (adEvent.ad.adWrapperIds.size <= 0) {
                        StreamLoader.getInstance().playerConfig.setAdWrapperType(1)
                    } else {
                        StreamLoader.getInstance().playerConfig.setAdWrapperType(3)
                    }
                }
                AdStateHolder.setState(AdState.AdStatePlaying())
                // Code 23 reaches the listener, which may rewrite it for deferral or skip.
                fillStatus(23, adEvent, adsObject?.tag)
            }

            AdEvent.AdEventType.STARTED -> {
                adsManager?.setBackgroundColor(Color.BLACK)
                AdStateHolder.setState(AdState.AdStateEnded())
                notifyPlayerState(35)
                adsManager?.setVastSize(adEvent?.ad?.vastMediaHeight ?: 0, adEvent?.ad?.vastMediaWidth ?: 0)
                // The progress clock and the minBufferMs timer both start at STARTED.
                resetProgress()
                startedAtMs = System.currentTimeMillis()
                this.adsManager?.requestAudioFocus();
            }

            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                contentPaused = true
                notifyPlayerState(24)
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                contentPaused = false
                AdStateHolder.setState(AdState.AdStateLoading())
                // Releasing here sends the -10 completion before state 25. notifyPlayerState does
                // not use the player, so it still works after the release.
                releaseAdsManager()
                notifyPlayerState(25)

            }
            AdEvent.AdEventType.PAUSED -> {
                AdStateHolder.setState(AdState.AdStatePaused())
                notifyPlayerState(36)
                // Saving the elapsed time lets RESUMED restart the wall clock without losing
                // progress.
                pausedProgressTime = adProgressTime
            }

            AdEvent.AdEventType.RESUMED -> {
                notifyPlayerState(37)
                resumeStartTime = System.currentTimeMillis()
            }

            AdEvent.AdEventType.AD_PROGRESS -> {

                // Example: 4000 ms saved at pause, resumed at T, a progress event at T+2500 gives
                // 6500.
                adProgressTime =
                    pausedProgressTime + System.currentTimeMillis() - resumeStartTime
                try {
                    // Reports only when more than 1000 ms has passed since the last report from
                    // any event.
                    if(adProgressTime - reportedProgress > 1000) //To make sure progress callbacks not received multiple times
                        fillStatus(30, adEvent, adsObject?.tag)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            AdEvent.AdEventType.FIRST_QUARTILE -> {
                // Raises the cap: at quartileIndex 1 a 20-second ad reports at most 10000 ms until
                // MIDPOINT.
                quartileIndex = 1
                fillStatus(32, adEvent, adsObject?.tag)
            }

            AdEvent.AdEventType.MIDPOINT -> {
                quartileIndex = 2
                fillStatus(33, adEvent, adsObject?.tag)
            }

            AdEvent.AdEventType.THIRD_QUARTILE -> {
                quartileIndex = 3
                fillStatus(34, adEvent, adsObject?.tag)
            }

            AdEvent.AdEventType.CLICKED -> fillStatus(28, adEvent, adsObject?.tag)
            AdEvent.AdEventType.SKIPPED -> {
                // The holder goes to loading, but the player is not released here.
                AdStateHolder.setState(AdState.AdStateLoading())
                fillStatus(29, adEvent, adsObject?.tag)
                adActive = false
            }

            AdEvent.AdEventType.COMPLETED -> {
                AdStateHolder.setState(AdState.AdStateLoading())
                fillStatus(26, adEvent, adsObject?.tag)
                adActive = false
            }
            // A fetch failure uses the local NonLinearErrorEvent, so the error sent is always the
            // LOAD type 502 with its fixed message, under code 39.
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                adsManager?.setBackgroundColor(Color.TRANSPARENT)
                AdStateHolder.setState(AdState.AdStateReady())
                progressPercent = calculatePercent()
                reset()
                val nonLinearError: AdErrorEvent = NonLinearErrorEvent()
                reportError(nonLinearError, 39)
                adActive = false
                if (listener != null) {
                    listener!!.onComplete(
                        false,
                        39,
                        null,
                        SAException(
                            nonLinearError.error.message,
                            nonLinearError.error.errorCodeNumber
                        ))
                }
                releaseAdsManager()
            }

            // Order matters: 27 goes out with the last ad's metadata and position before progress
            // is reset and the player released, then 63 follows.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                adsManager?.setBackgroundColor(Color.TRANSPARENT)
                AdStateHolder.setState(AdState.AdStateLoading())
                allAdsCompleted = true
                contentPaused = false
                fillStatus(27, adEvent, adsObject?.tag)
                resetProgress()
                releaseAdsManager()
                notifyPlayerState(63)
            }

            else ->  Unit
        }
    }

    /**
     * Same sequence as onAdError but with code 57.
     */
    override fun onAdLoadFailed(adErrorEvent: AdErrorEvent?) {
        AdStateHolder.setState(AdState.AdStateReady())
        progressPercent = calculatePercent()
        reset()
        reportError(adErrorEvent, 57)
        adActive = false
        listener?.onComplete(
            false,
            57,
            null,
            SAException(adErrorEvent?.error?.message, adErrorEvent?.error?.errorCodeNumber ?: 0)
        );
        releaseAdsManager()
    }

    /**
     * True once playback reaches a positive target time. adStage 1 qualifies in any ad state;
     * adStage 2 qualifies only when the holder is ready. Example: target 65000, time 65000, stage
     * 2 while ready gives true. A target of 0 never qualifies.
     */
    override fun shouldPlayDeferred(
        currentPlaybackTime: Long,
        timeInMs: Long,
        adStage: Int
    ): Boolean {
        return timeInMs > 0 && currentPlaybackTime >= timeInMs && ((AdStateHolder.getState() is AdState.AdStateReady
            && adStage == 2) || adStage == 1)
    }

    /**
     * Releasing also sends the -10 completion after the holder is set to error.
     */
    override fun skipAd() {
        AdStateHolder.setState(AdState.AdStateError())
        releaseAdsManager()
    }

    fun reset(): Unit = Unit

    /**
     * The player, views, callback and type are stored before any check, so even a rejected request
     * replaces adStatusCallback. Each check that fails ends with a 39 completion: no network
     * (409), a non-zero slot validation code passed as data (404), or no ads for the category or
     * default (data 7).
     */
    override fun updateAd(
        adConfig: MediaConfig,
        adViews: FragmentSlot?,
        adType: Int,
        currentPlaybackTime: Long,
        mediaStatus: PlayerEventListener?,
        adStatus: ResultCallback
    ) {

        Log.e("hut", "tryToPlayAd: ")
        if (adsManager == null) {
            adsManager = ImaAdPlayer(context, this, stateListener)
        }
        renderingObjects = adViews
        KMMCommunication.setAdt("1")
        adConfig.setAdTag("")
        adStatusCallback = adStatus
        this.adType = adType
        if (!AppUtils.isNetworkConnected(null)) {
            adStatus.onComplete(
                false,
                39,
                null,
                SAException(AppUtils.getMessage(mediaStatus, ErrorMessages.NETWORK_ERROR), 409)
            )
            return
        }
        val validate = PlaybackGate.getInstance().validateSlot(
            adConfig, StreamLoader.getInstance().mediaSettings.section,
            adType, mediaStatus
        )
        if (validate != 0) {
            adStatus.onComplete(
                false, 39, validate,
                SAException(AdErrors.getMessage(validate), 404)
            )
            return
        }

        val config = StreamLoader.getInstance().config
        var category: String = StreamLoader.getInstance().mediaSettings.section
        // A dotted section with no defaultAds entry of its own falls back to its first segment
        // plus .default when that key exists, and to default otherwise. A section without a dot is
        // used as it is.
        if (category.contains(".")) {
            val stringList: List<String> =
                StreamLoader.getInstance().mediaSettings.section.split("\\.".toRegex())
            val sup = stringList.dropLastWhile { it.isEmpty() }.toTypedArray()
            if (!config.defaultAds.containsKey(category)) if (sup.size > 0
                && config.defaultAds.containsKey(sup[0] + ".default")
            ) category =
                sup[0] + ".default" else category =
                "default"
        }
        var adArray: List<AdObject> =
            config.getAds(adType, category)
        // An empty list for the category is retried once with default.
        if (adArray.isEmpty()) adArray = config.getAds(adType, "default")
        if (adArray.isEmpty()) {
            adStatus.onComplete(
                false,
                39,
                7,
                SAException(AppUtils.getMessage(mediaStatus, ErrorMessages.NO_AD_FILL), 404)
            )
            return
        }
        // isPreroll is true for type 5 or when the first ad's priority is 0 or below, and false
        // for a positive priority.
        if (adType == 5) isPreroll =
            true else if (adArray[0].priority > 0) isPreroll =
            false else isPreroll = true
        // Only index 0 is started from here.
        playNextAd(adConfig, mediaStatus, adArray, 0, adStatus, adType, adViews)
    }

    /**
     * Fixed error event used for AD_BREAK_FETCH_ERROR; each getError call builds a new AdError.
     */
    class NonLinearErrorEvent : AdErrorEvent {
        override fun getUserRequestContext(): Any {
            return "Error"
        }

        override fun getError(): AdError {
            return AdError(
                AdError.AdErrorType.LOAD,
                502,
                " Unable to fetch NonLinear resource"
            )
        }
    }
}
