/*
 * ItemTouchHelper callback that lets items be dragged up and down and swiped sideways, fading an
 * item as it is swiped. It asks DragPolicy per item whether any movement is allowed and forwards
 * swipes, moves and releases to SwipeListener. It also tells holders implementing
 * DragStateListener when a gesture starts and when their view is cleared. Long-press drag is off,
 * so a drag needs an explicit start on the ItemTouchHelper.
 */
package swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDragCallback extends ItemTouchHelper.SimpleCallback {
    private final SwipeListener listener;
    private final DragPolicy dragPolicy;

    public SwipeDragCallback(final SwipeListener listener, DragPolicy dragPolicy) {
        // drag vertically, swipe horizontally
        super((ItemTouchHelper.UP | ItemTouchHelper.DOWN), (ItemTouchHelper.START | ItemTouchHelper.END));
        this.listener = listener;
        this.dragPolicy = dragPolicy;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state counts, so a swipe also triggers onDragStarted; the idle transition,
        // which may pass a null holder, is skipped here.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onDragStarted();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 disables both drag and swipe for items the policy rejects.
        return dragPolicy.canDragItem(recyclerView, viewHolder) ?
                super.getMovementFlags(recyclerView, viewHolder) : 0;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Alpha is reset to 1 because onChildDraw fades the view during a swipe. The listener
        // hears the release before the holder's onDragEnded.
        super.clearView(recyclerView, viewHolder);
        listener.onItemReleased();
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof DragStateListener) {
            ((DragStateListener) viewHolder).onDragEnded();
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with horizontal offset: a 400 px wide item swiped 100 px has
            // alpha 0.75, reaching 0 at its full width.
            float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves between different view types are refused. Otherwise the listener's boolean result
        // is ignored and the move is accepted.
        if (viewHolder.getItemViewType() != target.getItemViewType())
            return false;
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
