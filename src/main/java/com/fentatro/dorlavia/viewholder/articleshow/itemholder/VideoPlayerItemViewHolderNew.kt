/*
 * Hosts an embedded video player inside a list item and decides when it plays. bindView builds the
 * player view inside the item's constraint layout and turns the controller's segment arguments
 * into a play item. It then binds that item and subscribes to player and screen events, keeping
 * every subscription in one composite disposable. Playback depends on three flags (screen focus,
 * viewport visibility and autoplay), which checkAndUpdatePlayback combines, while loss of focus
 * pauses directly. A screen-destroy event stops the player and clears all state, so the next bind
 * rebuilds everything.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder

import io.reactivex.disposables.CompositeDisposable

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.clumob.recyclerview.adapter.RvViewHolder
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import com.fentatro.dorlavia.entity.VideoItemArgs
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoItem
import com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType
import com.fentatro.dorlavia.presenter.articleShow.itemController.VideoItemController
import com.fentatro.dorlavia.viewbinder.R
import com.fentatro.dorlavia.viewbinder.player.video.slike.LibVideoPlayerView
import com.fentatro.dorlavia.viewbinder.player.video.slike.SlikePlayerMediaState
import com.fentatro.dorlavia.viewbinder.player.video.slike.VideoPlayItem
import com.fentatro.dorlavia.viewbinder.player.video.slike.VideoType as PlayerVideoType

open class VideoPlayerItemViewHolderNew(itemView: View) :
    RvViewHolder<VideoItemController>(itemView), ViewportAwareItem {

    /**
     * Created in initView and set to null by cleanUpResources, which makes bindView create it
     * again.
     */
    private var libVideoPlayerView: LibVideoPlayerView? = null
    /**
     * Holds every subscription made during setup; it is replaced on each setup and disposed on
     * screen destroy.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private var activity: Activity? = null
    private var isFragmentVisible = false
    private var videoPlayItem: VideoPlayItem? = null
    private var isInViewport = false
    /**
     * Decides between starting from position 0 and resuming, and also lets pauseVideo skip a
     * player that never started.
     */
    private var isVideoPlayed = false
    private var isPlayerInitialized = false
    /**
     * Compared by identity, so a recycled holder bound to a different controller runs setup again.
     */
    private var boundController: VideoItemController? = null
    private val TAG = "VideoPlayerItemViewHolderNew"
    /**
     * Read from the controller on each setup; if the controller is null, it falls back to true.
     */
    private var isAutoPlayEnabled = true

    /**
     * Runs at construction so that the activity lookup exists before the first check in bindView.
     */
    init {
        initView(itemView)
    }

    override fun bindView() {
        // Setup runs once per player lifetime and bound controller, and only when an Activity was
        // found, since bindVideo needs it; cleanUpResources clears the flag so a later bind repeats setup.
        if ((!isPlayerInitialized || controller !== boundController) && activity != null) {
            boundController = controller
            // Reset so that the new item starts from position 0 instead of resuming the previous
            // one.
            isVideoPlayed = false
            if (libVideoPlayerView == null) {
                initView(itemView)
            }
            isAutoPlayEnabled = controller?.isAutoPlayEnabled ?: true
            // The cast and the !! throw if the segment params are not VideoItemArgs or have no
            // video item.
            videoPlayItem = getVideoPlayItem(controller!!)
            // Drops subscriptions from any earlier controller before new ones are added.
            setUpCompositeDisposable()
            videoPlayItem?.let {
                bindVideoPlayer(it)
                // getVideoPlayItem never returns null, so this flag is set whenever setup reaches
                // this point.
                isPlayerInitialized = true
            }
            // Must come after setUpCompositeDisposable, or the subscriptions would be added to a
            // null container and lost.
            setupPlayerClickListeners()
            controller?.let {
                observeScreenDestroyView(it)
                observeScreenViewVisibility(it)
            }
        } else {
            Log.d(TAG, "bindView skipped - already initialized or no activity")
        }
    }

    /**
     * For example, scrolling the item out of view sets the flag to false, and the check below
     * pauses playback.
     */
    override fun onViewportVisibilityChanged(isVisible: Boolean) {
        isInViewport = isVisible
        checkAndUpdatePlayback()
    }

    override fun onScreenIsInFocus() {
        super.onScreenIsInFocus()
        isFragmentVisible = true
        checkAndUpdatePlayback()
    }

    override fun onScreenIsOutOfFocus() {
        super.onScreenIsOutOfFocus()
        isFragmentVisible = false
        // Pauses without looking at the viewport or autoplay flags.
        pauseVideo()
    }

    /**
     * Subscriptions outlive unbind; they are disposed only on screen destroy or at the next setup.
     */
    override fun unBindView() {

    }

    // Plays only while the screen is visible and the item is in the viewport
    private fun checkAndUpdatePlayback() {
        // Before setup finishes, visibility changes only update the flags and take effect on a
        // later call.
        if (!isPlayerInitialized) {
            Log.d(TAG, "checkAndUpdatePlayback: Player not initialized yet")
            return
        }

        val videoPlayerView = libVideoPlayerView ?: run {
            Log.d(TAG, "checkAndUpdatePlayback: libVideoPlayerView is null")
            return
        }

        when {
            // For example, focused, in the viewport and autoplay on means play; autoplay off shows
            // only the overlay; any false flag pauses.
            isFragmentVisible && isInViewport && isAutoPlayEnabled -> {
                playVideo()
            }

            isFragmentVisible && isInViewport && !isAutoPlayEnabled -> {
                videoPlayerView.showPlayIconOverlay()
            }

            else -> {
                pauseVideo()
            }
        }
    }

    private fun bindVideoPlayer(videoPlayItem: VideoPlayItem) {
        // Reached only from bindView after its activity check has passed.
        libVideoPlayerView?.bindVideo(activity!!, videoPlayItem, false)
        if (!isAutoPlayEnabled) {
            libVideoPlayerView?.showPlayIconOverlay()
        }
    }

    private fun getVideoPlayItem(controller: VideoItemController): VideoPlayItem {
        val videoItemArgs = controller.segmentInfo.params as VideoItemArgs
        return convertToVideoPlayItem(videoItemArgs.videoItem!!, videoItemArgs)
    }

    private fun convertToVideoPlayItem(
        videoItem: VideoItem,
        videoItemArgs: VideoItemArgs
    ): VideoPlayItem {

        // Domain types other than SLIKE and YOUTUBE fall back to plain URL playback.
        val videoType = when (videoItem.videoType) {
            com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType.SLIKE -> PlayerVideoType.SLIKE
            com.fentatro.dorlavia.entity.videoshow.domainobject.VideoType.YOUTUBE -> PlayerVideoType.YOUTUBE
            else -> PlayerVideoType.URL
        }

        // All three branches use playUrl and fall back to an empty string when it is null.
        val videoId = when (videoType) {
            PlayerVideoType.SLIKE -> videoItem.playUrl ?: ""
            PlayerVideoType.YOUTUBE -> videoItem.playUrl ?: ""
            else -> videoItem.playUrl ?: ""

        }
        // Only the thumbnail and section name come from the item; every other argument is a fixed
        // value.
        return VideoPlayItem(
            videoId = videoId,
            videoType = videoType,
            videoThumbnail = videoItem.thumbnailUrl,
            ageRestricted = false,
            sectionName = videoItemArgs.videoAnalyticsInput?.sectionName ?: "",
            sectionPath = "",
            columnID = -1,
            subColumnID = -1,
            mswVideoParams = null,
            playIconImageUrl = null,
            false
        )
    }

    private fun initView(view: View) {
        val constraintParent =
            view.findViewById<ConstraintLayout>(R.id.constraintParent)

        val context = view.context
        // Null when the context chain holds no Activity, which blocks setup in bindView.
        activity = getActivityFromContext(context)
        libVideoPlayerView = LibVideoPlayerView(context)

        // Full width, height derived from a 16:9 ratio
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).apply {
            // For example, a parent 1080px wide gives 1080 × 9 / 16 = 607.5, so about 608px tall.
            this.dimensionRatio = "16:9"
        }

        // Clears the parent so that running this again after cleanup leaves only one player view.
        constraintParent.removeAllViews()
        constraintParent.addView(libVideoPlayerView, params)
    }

    private fun setupPlayerClickListeners() {
        val playbackStateDisposable = libVideoPlayerView?.mediaStateObservable
            ?.subscribeWith(object : DisposableOnNextObserver<SlikePlayerMediaState>() {
                // Only PLAYING is handled: it records the id as the current one and sends the
                // analytics event; other states are ignored.
                override fun onNext(mediaState: SlikePlayerMediaState) {
                    when (mediaState) {
                        SlikePlayerMediaState.PLAYING -> {
                            controller?.let { controller ->
                                controller.setCurrentPlayingVideoUrl(videoPlayItem?.videoId ?: "")
                                controller.sendGAEventsForEmbedVideo(videoPlayItem?.videoId ?: "")
                            }
                        }
                        else -> {}
                    }
                }
            })

        // Mute and fullscreen clicks are subscribed to, but their values are not used.
        val muteClickDisposable = libVideoPlayerView?.observeMuteUnMuteClick()
            ?.subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                override fun onNext(muteClicked: Boolean) {}
            })

        val fullscreenDisposable = libVideoPlayerView?.observeFullScreenClick()
            ?.subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                override fun onNext(fullscreenClicked: Boolean) {}
            })

        val forcePlayDisposable = libVideoPlayerView?.observeForcePlayClick
            ?.subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                override fun onNext(next: Boolean) {
                    if (next) {
                        // False emissions are ignored.
                        onForcePlayClick()
                    }
                }
            })

        forcePlayDisposable?.let { compositeDisposable?.add(it) }
        playbackStateDisposable?.let { compositeDisposable?.add(it) }
        muteClickDisposable?.let { compositeDisposable?.add(it) }
        fullscreenDisposable?.let { compositeDisposable?.add(it) }
    }

    /**
     * Sets both flags to true so that a later checkAndUpdatePlayback does not at once pause a
     * video the user started.
     */
    private fun onForcePlayClick() {
        isFragmentVisible = true
        isInViewport = true
        playVideo()
    }

    private fun playVideo() {
        // The controller learns the current id before the player starts; pauseVideo clears it
        // again with an empty string.
        controller?.setCurrentPlayingVideoUrl(videoPlayItem?.videoId ?: "")
        if (!isVideoPlayed) {
            // The first play starts at position 0 and marks the item as played; later calls resume
            // instead.
            libVideoPlayerView?.playVideo(0)
            isVideoPlayed = true
        } else {
            libVideoPlayerView?.resume()
        }
    }

    private fun pauseVideo() {
        controller?.setCurrentPlayingVideoUrl("")
        // Pausing a player that never started is skipped, but the controller's current id is still
        // cleared.
        if (isVideoPlayed) {
            libVideoPlayerView?.pause()
        } else {
            Log.d(TAG, "pauseVideo: Video was never played, skipping pause")
        }
    }

    private fun observeScreenDestroyView(controller: VideoItemController) {
        val backPressDisposable =
            controller.screenMediaControllerCommunicator
                .observeScreenDestroyView()
                .subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                    override fun onNext(next: Boolean) {
                        if (next) {
                            // Stops the player before cleanup sets the view reference to null.
                            libVideoPlayerView?.stopVideo(true)
                            cleanUpResources()
                        }
                    }
                })
        compositeDisposable?.add(backPressDisposable)
    }

    private fun observeScreenViewVisibility(controller: VideoItemController) {
        val visibilityDisposable =
            controller.screenMediaControllerCommunicator
                .observeScreenViewVisibility()
                .subscribeWith(object : DisposableOnNextObserver<Boolean>() {
                    override fun onNext(next: Boolean) {
                        // Updates only the flag; playback changes wait for the next
                        // checkAndUpdatePlayback or focus callback.
                        isFragmentVisible = next
                    }
                })
        compositeDisposable?.add(visibilityDisposable)
    }

    private fun cleanUpResources() {
        // Clearing this flag and the view reference lets the next bindView rebuild the player.
        isPlayerInitialized = false
        isVideoPlayed = false
        isFragmentVisible = false
        isInViewport = false
        // Also disposes this destroy subscription itself, since it sits in the same container.
        compositeDisposable?.dispose()
        compositeDisposable = null
        libVideoPlayerView = null
        videoPlayItem = null
    }

    // Unwraps context wrappers until an Activity is found
    private fun getActivityFromContext(context: Context): Activity? {
        var currentContext = context
        // The loop ends at a context that is not a wrapper; for example, an Activity inside a
        // ContextThemeWrapper is found on the second step.
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    private fun setUpCompositeDisposable() {
        // The null-safe call covers the first setup, when no container exists yet.
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
    }
}
