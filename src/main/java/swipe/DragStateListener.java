/*
 * Implemented by view holders that SwipeDragCallback notifies when a gesture starts and ends.
 */
package swipe;

public interface DragStateListener {
    void onDragStarted();
    void onDragEnded();
}
