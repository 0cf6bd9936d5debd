/*
 * Shows the item's image inside an inner FrameLayout that is shifted vertically as the screen
 * scrolls. Once the base view has measured the parent, buildLayout creates the ImageView, loads
 * imageDrawable with Glide, sizes the image from the item's dp dimensions capped at the parent's
 * size, and registers one scroll listener that calls translateListener.doTranslate on every scroll
 * change. applyTranslation sets the inner layout's translationY from a move value and
 * parentScreenY. Attach and detach hooks drop and restore the scroll registration for recycled
 * rows, and destroy removes it for good.
 */
package ui.parallax

import android.content.Context
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.ixvevel.colombia.android.commons.CommonUtil
import com.ixvevel.colombia.android.internal.Log
import com.ixvevel.colombia.android.internal.Utils.VisibilityTracker
import com.ixvevel.colombia.android.service.NativeItem

internal class ParallaxImageView(
    context: Context,
    visibilityChecker: VisibilityTracker.TimeElapsedChecker,
    translateListener: TranslateListener
) : BaseParallaxView(context, visibilityChecker, translateListener) {

    companion object {
        fun translateOnScroll(translateListener: TranslateListener) {
            translateListener.doTranslate()
        }

    }

    private lateinit var imageView: ImageView

    /**
     * One shared instance is registered on both imageView's and this view's observer, so each
     * remove call can match it.
     */
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        ParallaxImageView.translateOnScroll(translateListener)
    }

    private lateinit var parentLayout: FrameLayout

    override fun release() {
        // The bitmap is recycled and then nulled so nothing draws the freed bitmap; a drawable is
        // cleared through the item.
        if (item.image != null) {
            item.image.recycle()
            item.image = null
        }

        if(item.imageDrawable != null) {
            item.clear()
        }
    }

    override fun applyTranslation(move: Int) {
        // Content moves up by move and down by the parent's screen Y: move 500 with parentScreenY
        // 200 gives translationY -300.
        parentLayout.translationY = -move.toFloat() + parentScreenY
    }

    private var destroyed = false

    /**
     * Records whether detaching removed a registration, so attaching re-adds one only in that
     * case.
     */
    private var scrollListenerDetached = false

    override fun destroy() {
        destroyed = true
        // imageView is lateinit, and destroy can run before setupContent has built it.
        if (::imageView.isInitialized) {
            imageView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        }
        this.viewTreeObserver.removeOnScrollChangedListener(this.scrollListener)
    }

    // A recycled row leaves the window's observer: imageView is detached first, so both
    // registrations are removed through this view's observer, and one is added when it comes back.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (scrollListenerDetached && !destroyed) {
            scrollListenerDetached = false
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
    }

    override fun onDetachedFromWindow() {
        // True only after buildLayout has run, because before that no scroll listener was
        // registered.
        scrollListenerDetached = ::imageView.isInitialized
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    override fun onSizeReady() {
        // Runs during a layout pass from onSizeChanged, so any failure in the callback is logged
        // instead of propagating.
        try {
            this.translateListener.doTranslate()
        } catch (t: Throwable) {
            Log.internal("ImageParallaxItemView", "initOnSizeChanged", t)
        }
    }

    override fun setupContent() {
        buildLayout()
    }

    private fun buildLayout() {
        imageView = ImageView(context).apply {
            contentDescription = "parallax_image_view"
            adjustViewBounds = true
        }
        // With no drawable the ImageView stays empty but is still sized, added and tracked.
        if (item.imageDrawable != null) {
            Glide.with(context).load(item.imageDrawable).into(imageView)
        }
        imageView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        // Copies the listener held at this moment; one set later reaches this view but not the
        // image.
        imageView.setOnClickListener(this.clickListener)
        val params = FrameLayout.LayoutParams(
            computeImageWidth(item),
            computeImageHeight(item)
        ).apply {
            gravity = Gravity.CENTER
        }
        parentLayout = FrameLayout(context)
        parentLayout.addView(imageView, params)
        // The outer layout fills the width at the parent's measured height, with the image centred
        // inside it.
        addView(
            parentLayout, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                parentHeight
            )
        )
        visibilityChecker.check(this.rootView, imageView)
        this.viewTreeObserver.addOnScrollChangedListener(this.scrollListener)
    }

    private fun computeImageWidth(item: NativeItem) =
        if (item.adWidth > 0) {
            // Example: adWidth 320dp at density 2 gives 640px, capped to a parentWidth of 600; a
            // non-positive adWidth falls back to the uncapped screen width.
            CommonUtil.dpToPx(item.adWidth.toFloat()).let {
                if (it > parentWidth) parentWidth else it
            }
        } else defaultWidth


    private fun computeImageHeight(item: NativeItem) =
        if (item.adImgHeight > 0) {
            // Same rule as the width, using adImgHeight against parentHeight, with the screen
            // height as the fallback.
            CommonUtil.dpToPx(item.adImgHeight.toFloat()).let {
                if (it > parentHeight) parentHeight else it
            }
        } else defaultHeight

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs on every size change, including the first layout, so the position is recomputed
        // whenever the view resizes.
        onSizeReady()
    }
}
