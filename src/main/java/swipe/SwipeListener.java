/*
 * Receives adapter positions from SwipeDragCallback for swipes and moves, plus a release call.
 */
package swipe;

public interface SwipeListener {
    void onItemReleased();
    boolean onItemMoved(int pos1, int pos2);
    void onItemSwiped(int pos);
}
