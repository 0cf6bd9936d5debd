/*
 * A FrameLayout base that ties a NativeItem to a scrollable parent view and builds its content
 * only once that parent has a non-zero size. bind stores both, then either measures at once or
 * waits for a one-shot global layout callback. measureParent records the parent's size and
 * on-screen Y and calls the subclass's setupContent the first time only. Subclasses supply
 * applyTranslation to move content, and release and destroy for cleanup.
 */
package ui.parallax

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.ixvevel.colombia.android.commons.CommonUtil
import com.ixvevel.colombia.android.internal.Utils.VisibilityTracker
import com.ixvevel.colombia.android.service.NativeItem

internal abstract class BaseParallaxView(
    context: Context,
    protected val visibilityChecker: VisibilityTracker.TimeElapsedChecker,
    protected val translateListener: TranslateListener
) : FrameLayout(context) {
    /**
     * Screen dimensions read once at construction; subclasses can use them as fallback sizes.
     */
    protected val defaultWidth: Int = CommonUtil.getScreenWidth()
    protected val defaultHeight: Int = CommonUtil.getScreenHeight()

    /**
     * Both lateinit fields are set only by bind, so bind must run before measureParent or any
     * subclass code that reads them.
     */
    protected lateinit var parentScrollableView: View

    protected lateinit var item: NativeItem

    protected var parentHeight = 0

    protected var parentWidth = 0

    // Public, as ParallaxAdView moves it while the app bar collapses.
    @JvmField
    var parentScreenY = 0

    /**
     * Guards setupContent so a later bind or re-measure refreshes size and position without
     * building content twice.
     */
    private var initialized = false

    companion object {
        fun notifyLayoutReady(view: BaseParallaxView) {
            view.measureParent()
        }
    }

    fun bind(item: NativeItem, parentScrollableView: View) {
        this.item = item
        this.parentScrollableView = parentScrollableView
        // A zero height or width means the parent has not been laid out yet, so measuring now
        // would record zeros.
        if (parentScrollableView.height == 0 || parentScrollableView.width == 0) {
            parentScrollableView.viewTreeObserver.addOnGlobalLayoutListener(
                OnLayoutReadyListener(
                    parentScrollableView,
                    this
                )
            )
        } else {
            BaseParallaxView.notifyLayoutReady(this)
        }
    }

    abstract fun setupContent():Unit

    open fun onSizeReady() {}

    fun measureParent() {
        this.parentHeight = parentScrollableView.height
        this.parentWidth = parentScrollableView.width
        val xy = IntArray(2)
        // The array receives x then y; only y is kept, so a parent whose top sits 240px down the
        // screen gives parentScreenY 240.
        parentScrollableView.getLocationOnScreen(xy)
        parentScreenY = xy[1]
        // Measurements are taken before setupContent so the content is sized from the parent's
        // real dimensions.
        if (!initialized) {
            setupContent()
            initialized = true
        }
    }

    /**
     * A subclass that reads this while building content sees only a listener that was set before
     * then.
     */
    var clickListener: View.OnClickListener? = null

    override fun setOnClickListener(l: View.OnClickListener?) {
        super.setOnClickListener(l)
        this.clickListener = l
    }

    abstract fun release()

    abstract fun applyTranslation(move: Int)

    abstract fun destroy()

    private class OnLayoutReadyListener(
        private val view: View,
        private val parent: BaseParallaxView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout fires on every layout pass, so the listener removes itself first to
            // measure only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            BaseParallaxView.notifyLayoutReady(parent)
        }
    }
}
