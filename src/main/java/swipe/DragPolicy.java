/*
 * Per-item gate that SwipeDragCallback consults; false disables both drag and swipe.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;

public interface DragPolicy {
    boolean canDragItem(RecyclerView parent, RecyclerView.ViewHolder viewHolder);
}
