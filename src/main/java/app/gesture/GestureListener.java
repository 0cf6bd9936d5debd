/*
 * Callback set for reporting double taps, drags, flings and pinch scaling, each with its
 * coordinates or offsets.
 */
package app.gesture;

interface GestureListener {
    void onDoubleTap(float x, float y, float scaleTo);

    void onDrag(float offsetX, float offsetY);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY, float offsetX, float offsetY);
}
