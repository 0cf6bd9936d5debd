/*
 * Animation listener that reports the final loop of a GIF to its LoadCallback.
 */
package com.ixvevel.np.shared.ui.widget;

import pl.droidsonroids.gif.AnimationListener;

class LastFrameListener implements AnimationListener {
    final DelayedGifStart start;

    LastFrameListener(DelayedGifStart start) {
        this.start = start;
    }

    @Override
    public void onAnimationCompleted(int index) {
        // Fires when the completed-loop index equals the stored count minus one: a count of 3
        // fires at index 2.
        if (index == start.frameCount - 1) {
            if (start.callback != null)
                start.callback.onLoopComplete();
        }
    }
}
