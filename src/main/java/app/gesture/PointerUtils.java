package app.gesture;

import android.view.MotionEvent;

/**
 * Reads the pointer fields packed into a {@link MotionEvent} action.
 */
final class PointerUtils {

    private PointerUtils() {
    }

    /**
     * Returns the index of the pointer that a POINTER_DOWN or POINTER_UP action is about.
     */
    static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
