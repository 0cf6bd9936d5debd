/*
 * Adapter whose data count is fixed at 1, built with the view type given to its constructor. It
 * pushes refreshes of that single row through the base adapter's notify methods once the base
 * reports idle.
 */
package app.recycler2;

public class EmptyStateAdapter<T> extends TypedItemAdapter<T> {

    public EmptyStateAdapter(int emptyStateViewType) {
        super(emptyStateViewType);
    }

    /**
     * Compares the shown item count with the data count. It inserts row 0 when nothing is shown
     * yet; otherwise, since the data count is 1, it redraws row 0.
     */
    private void dispatchItemChange() {
        int currentCount = getItemCount();
        int dataCount = getDataCount();
        if (currentCount <= 0 && dataCount > 0) {
            notifyDataRangeInserted(0, 1);
        } else if (currentCount > 0 && dataCount <= 0) {
            notifyDataRangeRemoved(0, 1);
        } else if (dataCount == 1) {
            notifyItemChanged(0);
        }
    }

    @Override
    protected int getDataCount() {
        return 1;
    }

    @Override
    protected int defaultSpanSize(int position, int currentSpanSize) {
        return currentSpanSize;
    }

    /**
     * Re-posts itself on mainHandler until changes may be dispatched, with no retry limit.
     */
    protected void refreshWhenReady() {
        if (isIdle()) {
            dispatchItemChange();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshWhenReady();
                }
            });
        }
    }

}
