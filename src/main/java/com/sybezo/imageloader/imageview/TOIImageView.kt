/*
 * Loads a remote image through Glide and can resize itself to the image's shape. loadImage folds
 * the XML-derived options (ratio and circle crop) into the caller's ImageConfig and stores it. It
 * then clears any previous image and request, builds a request through NpImageLoader and attaches
 * a listener. On success the listener records the drawable's height-to-width ratio and either
 * animates the height to it or recomputes the layout size, then notifies the config's listener.
 * The ImageConfig is shared state: the view writes scale, transformation and aspectRatio into it,
 * and updateLayoutSize reads width, height and aspectRatio back from it.
 */
package com.sybezo.imageloader.imageview

import com.bumptech.glide.request.target.Target
import app.imageloader.NpImageLoader
import app.imageloader.ImageConfig
import res.R
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.load.resource.gif.GifDrawable

open class TOIImageView(context: Context, attrs: AttributeSet) :
    ShapeableImageView(context, attrs) {
    /**
     * Holds the config from the latest loadImage call. updateLayoutSize reads its width, height
     * and aspectRatio.
     */
    var imageConfig: ImageConfig? = null
    /**
     * -1 means unset. Any other value is a percentage of the screen width that overrides the width
     * in updateLayoutSize.
     */
    var widthPercent: Int = -1
        set(percentage) {
            field = percentage
        }
    /**
     * Set from XML with -1f as the "absent" marker, which applyImageRatio checks before copying
     * the value into the config's scale.
     */
    var imageRatio: Float? = null

    /**
     * When true, a load proceeds even if the config has caching disabled (see shouldSkipLoad).
     */
    private var forceDownload = false

    /**
     * When true, a successful load animates the height to the image's ratio instead of setting it
     * directly.
     */
    private var animateOnExpand = false

    private var circleCrop = false

    /**
     * Created on first access and then reused both for building requests and for logging failures.
     */
    private val composeImageRequestBuilder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        NpImageLoader()
    }

    init {
        // Each value falls back to its default when the attribute is absent. The TypedArray is
        // recycled right after reading, as Android requires.
        context.obtainStyledAttributes(attrs, R.styleable.TOIImageView).apply {
            imageRatio = getFloat(R.styleable.TOIImageView_imageRatio, -1f)
            forceDownload = getBoolean(R.styleable.TOIImageView_forceDownload, false)
            animateOnExpand = getBoolean(R.styleable.TOIImageView_animateOnExpand, false)
            widthPercent = getInteger(R.styleable.TOIImageView_widthPercent, -1)
            circleCrop = getBoolean(R.styleable.TOIImageView_circleCrop, false)
        }.recycle()
        // Starts with square corners whatever the inherited shape appearance specifies.
        resetShapeAppearance()
    }

    private fun applyImageRatio(imageConfig: ImageConfig) {
        if (this.imageRatio != -1f) {
            imageConfig.scale = this.imageRatio
        }
    }

    private fun isContextValid(context: Context): Boolean {
        // Glide refuses to start a load for a destroyed Activity, so such contexts are rejected
        // here. Non-Activity contexts always pass.
        if (context is Activity && (context.isDestroyed || context.isFinishing)) {
            return false
        }
       return true
    }


    private fun applyResource(
        imageConfig: ImageConfig,
        resource: Drawable?
    ) {
        // Animation takes precedence. Otherwise the ratio is taken from the drawable only when no
        // scale was supplied: a 600x400 image gives 400 / 600 ≈ 0.667.
        when {
            (animateOnExpand && resource != null) -> {
                animateToRatio(imageConfig, resource)
            }
            (imageConfig.scale == null && resource != null) -> {
                imageConfig.aspectRatio = resource.intrinsicHeight.toFloat() / resource.intrinsicWidth
                updateLayoutSize()
            }
        }
    }

    private fun resetShapeAppearance() {
        // Does nothing when there is no model. Otherwise it copies the model with every corner set
        // to 0 and replaces it.
        shapeAppearanceModel?.let {
            shapeAppearanceModel = it
                .toBuilder()
                .setAllCornerSizes(0f)
                .build()
        }
    }

    private fun updateLayoutSize() {
        // Explicit config dimensions win over the measured size.
        var newWidth = imageConfig?.width ?: measuredWidth
        var newHeight = imageConfig?.height ?: measuredHeight
        if (widthPercent != -1) {
            // For example, a 1080 px screen at 50% with 16 px padding on each side gives 540 - 32
            // = 508.
            newWidth =
                (context.resources.displayMetrics.widthPixels * (widthPercent.toFloat() / 100f)).toInt() -
                        paddingLeft - paddingRight
        }
        val ratio = imageConfig?.aspectRatio
        // Resize only when the stored ratio differs from the current size or when expanding is animated
        if ((ratio == null || newHeight.toFloat() / newWidth == ratio) && !animateOnExpand) {
            return
        }
        imageConfig?.aspectRatio?.let {
            // With a ratio of 0.667 and a width of 508, the height becomes 338 (the product is
            // truncated).
            newHeight = (it * newWidth).toInt()
        }
        // Assumes layoutParams is non-null, which holds once the view is inflated in a parent.
        layoutParams.width = newWidth
        layoutParams.height = newHeight
    }

    private fun prepareRequest(imageConfig: ImageConfig) {
    }

    private fun attachListener(
        requestBuilder: RequestBuilder<Drawable>,
        imageConfig: ImageConfig
    ): RequestBuilder<Drawable> {
        // Both callbacks return false, so Glide still delivers the result or error to the view
        // target after they run.
        return requestBuilder.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                onConfigSet(imageConfig)
                imageConfig.listener?.onImageLoadingFailed()
                composeImageRequestBuilder.logImageFailure(e, model)
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onConfigSet(imageConfig)
                // Runs before the caller's success callback, so aspectRatio and the size are
                // already updated when that callback fires.
                applyResource(imageConfig, resource)
                imageConfig.listener?.onImageLoadingSuccess(resource)
                (resource as? GifDrawable)?.setLoopCount(0)
                return false
            }
        })
    }

    /**
     * Also stores aspectRatio in the config as a side effect. The height animates from the
     * measured height to measuredWidth * ratio over 300 ms; for example, a width of 500 at 0.75
     * ends at 375.
     */
    private fun animateToRatio(imageConfig: ImageConfig, resource: Drawable) {
        imageConfig.aspectRatio = resource.intrinsicHeight.toFloat() / resource.intrinsicWidth
        val ratioAnim =
            ValueAnimator.ofInt(measuredHeight, (measuredWidth * imageConfig.aspectRatio!!).toInt())
        ratioAnim.duration = 300
        // On each frame the width is kept and only the height changes. requestLayout applies the
        // new size.
        ratioAnim.addUpdateListener { animation: ValueAnimator ->
            layoutParams.width = width
            layoutParams.height = animation.animatedValue as Int
            requestLayout()
        }
        ratioAnim.start()
    }

    private fun stopGif() {
        (drawable as? GifDrawable)?.takeIf { it.isRunning }?.stop()
    }

    /**
     * Stops any playing GIF, removes the drawable and cancels Glide's pending request for this
     * view. Errors are printed, and nothing runs for an invalid context.
     */
    private fun clearImage() {
        if (isContextValid(context)) {
            try {
                stopGif()
                setImageDrawable(null)
                Glide.with(context).clear(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun resolveContext(imageConfig: ImageConfig): Context {
        // Glide.with(applicationContext) ties the request to the app's lifecycle rather than the
        // Activity's, so it is not paused or cleared with the screen.
        return if (imageConfig.useAppContext) context.applicationContext
        else context
    }

    private fun onConfigSet(imageConfig: ImageConfig) = Unit

    private fun storeImageConfig(imageConfig: ImageConfig) {
        this.imageConfig = imageConfig
    }

    private fun applyCircleCrop(imageConfig: ImageConfig) {
        if (circleCrop) {
            // Only overwrites the transformation when enabled, and leaves any existing
            // transformation otherwise.
            imageConfig.transformation = CircleCrop()
        }
    }

    private fun shouldSkipLoad(imageConfig: ImageConfig): Boolean {
        // Disabled caching together with no forced download means no request is made.
        return !imageConfig.cacheEnabled && !forceDownload
    }

    override fun onDraw(canvas: Canvas) {
        if (!isAttachedToWindow) return
        try {
            // A GifDrawable whose getFirstFrame() is recycled is not drawn. Any other exception while
            // drawing is printed rather than propagated.
            if (drawable is GifDrawable && (drawable as? GifDrawable)?.getFirstFrame()?.isRecycled == true) {
                return
            }
            super.onDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadImage(imageConfig: ImageConfig) {
        // Order matters: the config is mutated before it is stored and before the request reads
        // it. The old image is cleared even when the load is then skipped, which leaves the view
        // empty.
        applyImageRatio(imageConfig)
        applyCircleCrop(imageConfig)
        storeImageConfig(imageConfig)
        clearImage()
        if (!shouldSkipLoad(imageConfig)) {
            if (isContextValid(context)) {
                prepareRequest(imageConfig)
                val builder = Glide.with(resolveContext(imageConfig))
                    .load(composeImageRequestBuilder.glideUrlHelper.modifyUrl(imageConfig.url))
                // Glide is bound to the resolved context, but applyRequestOptions receives the
                // view's own context. The cast is unchecked.
                attachListener(
                    composeImageRequestBuilder.applyRequestOptions(context, imageConfig, builder) as RequestBuilder<Drawable>,
                    imageConfig
                ).into(this)
            }
        }
    }

    /**
     * Takes effect at the next loadImage call.
     */
    fun setToForceDownload(forceDownload: Boolean) {
        this.forceDownload = forceDownload
    }

    /**
     * Read when a load completes and in updateLayoutSize, so it can affect a load that is already
     * in flight.
     */
    fun setToAnimateOnExpand(animateOnExpand: Boolean) {
        this.animateOnExpand = animateOnExpand
    }

    /**
     * Read only in loadImage, so it applies to the next load.
     */
    fun setCircleCrop(circleCrop: Boolean) {
        this.circleCrop = circleCrop
    }
}
