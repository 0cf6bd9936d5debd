/*
 * Shows video ad frames on a SurfaceView by binding the holder's surface to either an ExoPlayer or
 * a MediaPlayer, chosen by the useExoPlayer flag. The surface and the player can arrive in either
 * order. The setters bind at once when the surface is already valid, and surfaceCreated binds when
 * the surface appears later. setVideoSize stores dimensions and requests a layout, onMeasure
 * shrinks one side to match the video's ratio, and updateAspectRatio forwards the same ratio to an
 * optional AspectRatioFrameLayout.
 */
package `in`.slike.player.v3core.ui

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.media3.exoplayer.ExoPlayer

class VideoAdSurfaceView(context: Context?, attrs: AttributeSet?) : SurfaceView(context, attrs),
    SurfaceHolder.Callback {

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var exoPlayer: ExoPlayer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Selects which player surfaceCreated binds; setExoPlayer sets it to true and setMediaPlayer
     * sets it to false, even when the player passed in is null.
     */
    private var useExoPlayer: Boolean = false
    private var aspectRatioFrameLayout: AspectRatioFrameLayout? = null

    companion object {
        private const val TAG = "VideoAdSurfaceView"
    }

    /**
     * Runs during construction so the callback is in place before the first surfaceCreated; a
     * callback added after that would miss it.
     */
    init {
        registerCallback()
    }

    private fun registerCallback() {
        // Add callback to manage surface lifecycle
        holder.addCallback(this)
    }

    private fun updateAspectRatio() {
        // Does nothing until both video dimensions are positive and a layout is attached; for
        // example, 1920x1080 yields about 1.78.
        if (videoWidth > 0 && videoHeight > 0 && aspectRatioFrameLayout != null) {
            val aspectRatio = videoWidth.toFloat() / videoHeight
            aspectRatioFrameLayout?.setAspectRatio(aspectRatio)
        }
    }

    /**
     * Detaches the ExoPlayer from the surface before dropping it; no call is made on the
     * MediaPlayer, so only its reference is cleared.
     */
    fun clear() {
        exoPlayer?.let {
            it.clearVideoSurface()
            exoPlayer = null
        }

        // Drop the MediaPlayer reference
        mediaPlayer?.let {
            mediaPlayer = null
        }
    }

    fun setVideoSize(videoW: Int, videoH: Int, viewW: Int, viewH: Int) {
        videoWidth = videoW
        videoHeight = videoH
        viewWidth = viewW
        viewHeight = viewH
        // Update layout based on video and view size
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // With either video dimension zero, the measure spec sizes are used unchanged. Example: a
        // 1080x1080 spec and 1920x1080 video give a view ratio of 1.0, which is below 1.78, so the
        // height becomes 1080 / 1.78, about 607.
        if (videoWidth != 0 && videoHeight != 0) {
            val aspectRatio = videoWidth.toFloat() / videoHeight
            val viewAspectRatio = width.toFloat() / height

            if (viewAspectRatio > aspectRatio) {
                // View is wider than the video, reduce width to fit
                width = (height * aspectRatio).toInt()
            } else {
                // View is taller than the video, reduce height to fit
                height = (width / aspectRatio).toInt()
            }
        }

        setMeasuredDimension(width, height)
    }

    fun setAspectRatioFrameLayout(layout: AspectRatioFrameLayout?) {
        aspectRatioFrameLayout = layout
        updateAspectRatio()
    }

    /**
     * The previous ExoPlayer's surface is not cleared here. If the surface is not valid yet,
     * surfaceCreated binds it later.
     */
    fun setExoPlayer(player: ExoPlayer?) {
        this.exoPlayer = player
        this.useExoPlayer = true
        
        // If surface is already available, set it on ExoPlayer immediately
        if (player != null) {
            val surface = holder.surface
            if (surface != null && surface.isValid) {
                player.setVideoSurface(surface)
            }
        }
    }

    fun setMediaPlayer(player: MediaPlayer?) {
        try {
            // Detaches any ExoPlayer before the MediaPlayer takes the surface; the exoPlayer
            // reference itself is kept.
            exoPlayer?.clearVideoSurface()
        } catch (e: IllegalStateException) {
            Log.e(TAG, "Error clearing surface from previous MediaPlayer: ${e.message}")
        }
        
        this.mediaPlayer = player
        this.useExoPlayer = false
        
        // If surface is already available, set it on MediaPlayer immediately
        if (player != null) {
            val surface = holder.surface
            if (surface != null && surface.isValid) {
                try {
                    player.setSurface(surface)
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "MediaPlayer not in valid state to set surface: ${e.message}")
                }
            }
        }
    }

    /**
     * Clears only when the mode actually changes, so repeating the current value keeps both player
     * references.
     */
    fun setUseExoPlayer(useExoPlayer: Boolean) {
        if (this.useExoPlayer != useExoPlayer) {
            this.useExoPlayer = useExoPlayer
            clear()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val surface = holder.surface
        if (surface != null && surface.isValid) {
            if (useExoPlayer) {
                // For ExoPlayer - use the existing instance and bind to this surface
                exoPlayer?.setVideoSurface(surface)
                return
            }

            // For MediaPlayer
            mediaPlayer?.let { player ->
                try {
                    // Only set surface while MediaPlayer is playing
                    if (player.isPlaying) {
                        player.setSurface(surface)
                    } else {
                        Log.d(TAG, "MediaPlayer not prepared yet, surface will be set when prepared")
                    }
                } catch (e: IllegalStateException) {
                    Log.e(TAG, "MediaPlayer not in valid state to set surface: ${e.message}")
                }
            }
        } else {
            Log.e(TAG, "Invalid surface view")
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        // Reapplies the ratio whenever the surface changes size.
        updateAspectRatio()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
