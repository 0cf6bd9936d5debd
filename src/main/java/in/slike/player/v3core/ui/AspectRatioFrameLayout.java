/*
 * A FrameLayout that, once given a positive width-to-height ratio, measures itself normally and
 * then measures again with exact sizes bent to that ratio by the resize mode. After each such pass
 * it posts an updater to its message queue, and repeated passes fold into one run. It also keeps
 * the latest visibility seen from view or window changes in a public field; the listener setters
 * store nothing.
 */
package in.slike.player.v3core.ui;

import ads.AdRequestBuilder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class AspectRatioFrameLayout extends FrameLayout {

    private final AspectRatioUpdater updater;
    private float aspectRatio;
    private int resizeMode;
    /**
     * Holds whichever value arrived last, whether from this view's subtree or from its window.
     */
    public int visibility = VISIBLE;


    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resizeMode = 0;
        updater = new AspectRatioUpdater();
    }

    // No listener is ever held, so this always yields null.
    static AspectRatioListener getListener(AspectRatioFrameLayout layout) {
        return null;
    }

    public void setAspectRatioListener(AspectRatioListener listener) {

    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setVisibilityListener(AdRequestBuilder visibilityListener) {

    }

    /**
     * Example: measured 1000x1000 with ratio 1.778 gives deformation 0.778; mode 0 shrinks the
     * height to 562, and mode 4 widens the width to 1777. A deformation of 1% or less is accepted
     * as is.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio <= 0) {
            // Aspect ratio not set.
            return;
        }

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // A zero height gives an infinite float ratio and deformation -1, not an exception.
        float viewAspectRatio = (float) width / height;
        float aspectDeformation = aspectRatio / viewAspectRatio - 1;
        if (Math.abs(aspectDeformation) <= 0.01F) {
            // We're within the allowed tolerance.
            updater.update(aspectRatio, viewAspectRatio, false);
            return;
        }

        // Modes without a case, such as 3, keep the measured sizes but still go through the exact
        // second measure.
        switch (resizeMode) {
            case 0: // fit inside the measured bounds
                if (aspectDeformation > 0.0F) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                break;
            case 1: // fixed width
                height = (int) (width / aspectRatio);
                break;
            case 2: // fixed height
                width = (int) (height * aspectRatio);
                break;
            case 4: // fill the measured bounds, cropping the overflow
                if (aspectDeformation > 0.0F) {
                    width = (int) (height * aspectRatio);
                } else {
                    height = (int) (width / aspectRatio);
                }
                break;
        }

        updater.update(aspectRatio, viewAspectRatio, true);
        // Measuring again with EXACTLY specs passes the corrected size down to the children.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visibility = visibility;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visibility = visibility;
    }

    /**
     * Layout is requested only when the value actually changes, by exact float comparison.
     */
    public void setAspectRatio(float widthHeightRatio) {
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public interface AspectRatioListener {

    }

    /**
     * layoutPending makes updates that come before the posted run share one post. The run sees the
     * latest stored values and clears the flag, so the next update posts again.
     */
    private final class AspectRatioUpdater implements Runnable {

        private float targetAspectRatio;
        private float naturalAspectRatio;
        private boolean aspectRatioMismatch;

        private boolean layoutPending;

        public void update(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch) {
            this.targetAspectRatio = targetAspectRatio;
            this.naturalAspectRatio = naturalAspectRatio;
            this.aspectRatioMismatch = aspectRatioMismatch;
            if (!layoutPending) {
                layoutPending = true;
                post(this);
            }
        }

        @Override
        public void run() {
            layoutPending = false;
            getListener(AspectRatioFrameLayout.this);
        }
    }
}
