package app.ui.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Page transformer that stacks the incoming page beneath the current one,
 * fading and scaling it as it comes in.
 */
class CardPagerTransformer : ViewPager2.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.85f
        private const val MIN_ALPHA = 0f
    }

    override fun transformPage(view: View, position: Float) {
        when {
            // Before -> hide
            position < -1f -> view.alpha = MIN_ALPHA

            // Now showing -> reset transformations
            position <= 0f -> {
                view.alpha = 1f
                view.translationY = 0f
                view.translationZ = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }

            // Next page coming in
            position <= 1f -> {
                // At position 0.5: alpha is 0.5, translationY is minus half the height, and scale
                // is 0.85 + 0.15 * 0.5 = 0.925.
                view.alpha = 1 - position
                view.translationY = -position * view.height
                view.translationZ = -1f // Draws this page below the current one
                val scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - abs(position))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }

            // After -> hide
            else -> view.alpha = MIN_ALPHA
        }
    }
}
