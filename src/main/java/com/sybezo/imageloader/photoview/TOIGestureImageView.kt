/*
 * Zoomable PhotoView that reads the same TOIImageView XML attributes as the plain image view and
 * exposes matching setters. Drawing is skipped while the view is detached, and exceptions thrown
 * during drawing are printed instead of propagated.
 */
package com.sybezo.imageloader.photoview

import com.github.chrisbanes.photoview.PhotoView
import app.imageloader.NpImageLoader
import app.imageloader.ImageConfig
import res.R
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class TOIGestureImageView(context: Context, attrs: AttributeSet) : PhotoView(context, attrs) {
    var imageConfig: ImageConfig? = null

    var widthPercent: Int = -1
        set(percentage) {
            field = percentage
        }
    var imageRatio: Float? = null

    private var forceDownload = false

    private var animateOnExpand = false

    private var circleCrop = false

    private val composeImageRequestBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NpImageLoader()
    }

    init {
        // Uses the TOIImageView styleable with the same defaults: -1f for the ratio, -1 for the
        // width percent and false for each flag.
        context.obtainStyledAttributes(attrs, R.styleable.TOIImageView).apply {
            imageRatio = getFloat(R.styleable.TOIImageView_imageRatio, -1f)
            forceDownload = getBoolean(R.styleable.TOIImageView_forceDownload, false)
            animateOnExpand = getBoolean(R.styleable.TOIImageView_animateOnExpand, false)
            widthPercent = getInteger(R.styleable.TOIImageView_widthPercent, -1)
            circleCrop = getBoolean(R.styleable.TOIImageView_circleCrop, false)
        }.recycle()
    }

    /**
     * Unlike TOIImageView, there is no recycled-GIF-frame check here. Only detachment and thrown
     * exceptions are guarded.
     */
    override fun onDraw(canvas: Canvas) {
        if (!isAttachedToWindow) return
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the flag and changes nothing that is already displayed.
     */
    fun setCircleCrop(circleCrop: Boolean) {
        this.circleCrop = circleCrop
    }

    fun setToAnimateOnExpand(animateOnExpand: Boolean) {
        this.animateOnExpand = animateOnExpand
    }

    fun setToForceDownload(forceDownload: Boolean) {
        this.forceDownload = forceDownload
    }
}
