package `in`.slike.player.v3core.ui

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import androidx.media3.exoplayer.ExoPlayer
import tasks.TaskScheduler

/**
 * TextureView variant: fits the video by setting scaleX/scaleY on the view instead of remeasuring.
 */
class VideoAdTextureView(context: Context, attrs: AttributeSet?) : TextureView(context, attrs) {

    private var exoPlayer: ExoPlayer? = null
    private var mediaPlayer: MediaPlayer? = null
    private var useExoPlayer: Boolean = false
    private var aspectRatioFrameLayout: AspectRatioFrameLayout? = null
    private var videoSurface: Surface? = null

    init {
        registerSurfaceListener()
    }

    private fun registerSurfaceListener() {
        // Add surface listener to handle the surface lifecycle
        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // A new Surface wraps the SurfaceTexture on each availability callback.
                val surface = Surface(surface)
                videoSurface?.release()
                videoSurface = surface
                if (surface.isValid) {
                    if (useExoPlayer) {
                        // For ExoPlayer: Set the surface immediately
                        exoPlayer?.setVideoSurface(surface)
                    } else {
                        // For MediaPlayer: Only set surface once MediaPlayer is playing
                        mediaPlayer?.let {
                            // Binding runs later through TaskScheduler; setSurfaceWhenPrepared
                            // rereads mediaPlayer and the mode then, so a switch made in between
                            // is respected.
                            TaskScheduler.execute {
                                setSurfaceWhenPrepared(this@VideoAdTextureView, surface)
                            }
                        }
                    }
                } else {
                    Log.e("hut", "VideoAdTextureView.onSurfaceTextureAvailable: ")
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Apply scaling to the TextureView when the size changes
                applyVideoSize()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // When the surface is destroyed, clean up resources
                if (useExoPlayer) {
                    exoPlayer?.clearVideoSurface()
                    exoPlayer?.setVideoSurfaceHolder(null)
                } else {
                    try {
                        mediaPlayer?.setSurface(null)
                    } catch (e: IllegalStateException) {
                        Log.e("hut", "MediaPlayer not in valid state to clear surface: ${e.message}")
                    }
                }
                videoSurface?.release()
                videoSurface = null
                return true // Let the view release the SurfaceTexture
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    private fun setSurfaceWhenPrepared(
        videoAdTextureView: VideoAdTextureView,
        surface: Surface
    ) {
        try {
            // Only set surface if MediaPlayer is playing and not using ExoPlayer
            val player = videoAdTextureView.mediaPlayer
            // Checked at run time because the mode or player may have changed since the task was
            // scheduled.
            if (!videoAdTextureView.isUseExoPlayer() && player != null && player.isPlaying) {
                player.setSurface(surface)
            } else {
                Log.d("hut", "MediaPlayer not prepared yet, surface will be set when prepared")
            }
        } catch (e: IllegalStateException) {
            Log.e("hut", "MediaPlayer not in valid state to set surface: ${e.message}")
        }
    }

    private fun scaleView(
        videoWidth: Int,
        videoHeight: Int,
        viewWidth: Int,
        viewHeight: Int,
        videoAdTextureView: VideoAdTextureView
    ) {
        // Any non-positive size leaves the previous scale in place.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return
        }

        // Example: 1920x1080 video (1.78) in a 1080x1080 view (1.0) takes the else branch: scaleY
        // = 1.0 / 1.78 = 0.5625, about 607 visible rows. A 1920x800 view (2.4) instead gets scaleX
        // = 1.78 / 2.4 = 0.74.
        val videoAspectRatio = videoWidth.toFloat() / videoHeight
        val viewAspectRatio = viewWidth.toFloat() / viewHeight

        val scaleX: Float
        val scaleY: Float

        // Calculate scaling to fit the video content inside the view without distortion
        if (viewAspectRatio > videoAspectRatio) {
            // View is wider than the video, scale down horizontally
            scaleX = videoAspectRatio / viewAspectRatio
            scaleY = 1f
        } else {
            // View is taller than the video, scale down vertically
            scaleX = 1f
            scaleY = viewAspectRatio / videoAspectRatio
        }

        // If scaleX or scaleY is infinity or NaN, reset to a valid value
        val validScaleX = if (scaleX.isInfinite() || scaleX.isNaN()) 1f else scaleX
        val validScaleY = if (scaleY.isInfinite() || scaleY.isNaN()) 1f else scaleY

        videoAdTextureView.scaleX = validScaleX
        videoAdTextureView.scaleY = validScaleY
    }

    /**
     * Runs from TaskScheduler, so isPlaying and validity are checked again when it executes.
     */
    private fun setSurfaceIfPlaying(player: MediaPlayer, surface: Surface) {
        if (player.isPlaying) {
            if (surface.isValid) {
                player.setSurface(surface)  // Only set surface if it's valid
            }
        }
    }

    /**
     * Uses the measured size, which is 0 before the first measure pass, so scaleView then returns
     * without scaling.
     */
    private fun applyVideoSize() {
	   try {
		   mediaPlayer?.let { player ->
			   if(!useExoPlayer)
			   {
				   val videoWidth = player.getVideoWidth()
				   val videoHeight = player.getVideoHeight()
				   resize(videoWidth, videoHeight, this.getMeasuredWidth(), this.getMeasuredHeight())
			   }
		   }
	   }catch (ex:IllegalStateException){
		   ex.printStackTrace()
	   }
    }

    fun isUseExoPlayer(): Boolean {
        return useExoPlayer
    }

    fun clear() {
        exoPlayer?.clearVideoSurface()
        exoPlayer = null
        surfaceTexture
    }

    /**
     * post defers scaling to the UI thread, so callers on any thread may use this.
     */
    fun resize(width: Int, height: Int, viewWidth: Int, viewHeight: Int) {
        // Adjust the view scale based on the video dimensions
        this.post {
            scaleView(width, height, viewWidth, viewHeight, this) // Pass the reference to the current view
        }
    }

    fun setAspectRatioFrameLayout(layout: AspectRatioFrameLayout?) {
        aspectRatioFrameLayout = layout
    }

    fun setExoPlayer(player: ExoPlayer?) {
        // The previous player gets a1 before it is replaced.
        exoPlayer?.clearVideoSurface()
        exoPlayer = player
        useExoPlayer = true

        // Set surface for ExoPlayer if the surface is already available
        if (player != null) {
            surfaceTexture?.let {
                val surface = Surface(it)
                if (surface.isValid) {
                    player.setVideoSurface(surface)
                    videoSurface?.release()
                    videoSurface = surface
                } else {
                    surface.release()
                }
            }
        }
    }

    fun setMediaPlayer(player: MediaPlayer?) {
	   Log.e("hut", "setMediaPlayer: ", )
        setUseExoPlayer(false)
        mediaPlayer = player
        useExoPlayer = false

        if (player != null) {
            // Set surface for MediaPlayer if the surface is already available
            surfaceTexture?.let {
                val surface = Surface(it)
                if (surface.isValid) {
                    try {
                        // Only set surface if MediaPlayer is playing
                        if (player.isPlaying) {
                            // isPlaying is checked here and again inside setSurfaceIfPlaying,
                            // because the task runs later.
                            TaskScheduler.execute {
                                setSurfaceIfPlaying(player, surface)
                            }

                        } else {
                            surface.release()
                            Log.d(
                                "hut",
                                "MediaPlayer not prepared yet, surface will be set when prepared"
                            )
                        }
                    } catch (e: IllegalStateException) {
                        Log.e("hut", "MediaPlayer not in valid state to set surface: ${e.message}")
                    }
                }
            }

            // Adjust the video size based on MediaPlayer's video dimensions
            applyVideoSize()
        }
    }

    fun setUseExoPlayer(useExoPlayer: Boolean) {
        if (this.useExoPlayer != useExoPlayer) {
            this.useExoPlayer = useExoPlayer
            // Clean up when switching players
            clear()
        }
    }
}
