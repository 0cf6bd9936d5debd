/*
 * Adds even spacing around RecyclerView items, with rules that depend on a display mode. A mode of
 * -1 is resolved on first use from the layout manager and then kept. Mode 0 is a horizontal list,
 * 1 a vertical list and 2 a span grid. getItemOffsets passes the child's adapter position and the
 * state's item count, which the modes use to detect the first, last, last-column and last-row
 * items.
 */
package app.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.GridLayoutManager;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    /**
     * Not final, because the -1 placeholder is overwritten with the resolved mode the first time
     * offsets are computed.
     */
    private int displayMode;

    public SpacingItemDecoration(int spacing) {
        this(spacing, -1);
    }

    public SpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;
    }

    private void applyOffsets(Rect rect, RecyclerView.LayoutManager manager, int pos, int count) {
        if (displayMode == -1)
            displayMode = resolveDisplayMode(manager);

        switch (displayMode) {
            case 0: {
                // Each item gets spacing on its left, and only the last also gets it on its right.
                // With three items and spacing 8, position 2 has 8 on both sides and the others
                // only on the left.
                int spacing_h = spacing;
                rect.left = spacing_h;
                rect.right = pos == count - 1 ? spacing_h : 0;
                rect.top = 0;
                rect.bottom = 0;
                break;
            }
            case 1: {
                rect.left = 0;
                rect.right = 0;
                // Only the gap above each item is used, so the first item sits flush and the
                // others are separated by one spacing each.
                rect.top = pos == 0 ? 0 : spacing;
                rect.bottom = 0;
                break;
            }
            case 2: {
                // Grid spacing applies only to a GridLayoutManager. With any other manager, mode 2
                // leaves the rect unchanged.
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager sglm = (GridLayoutManager) manager;
                    int spanCount = sglm.getSpanCount();
                    // Rounded up: 9 items in 3 spans gives rows = 3, so positions 6–8 get
                    // bottom spacing.
                    int rows = (count + spanCount - 1) / spanCount;
                    int spacing_h, spacing_v;
                    spacing_h = spacing_v = spacing;
                    rect.left = spacing_h;
                    // Right spacing only in the last column. With three spans, position 5 gives 5
                    // % 3 = 2, so it gets right spacing, while position 4 does not.
                    rect.right = pos % spanCount == spanCount - 1 ? spacing_h : 0;
                    rect.top = spacing_v;
                    rect.bottom = pos / spanCount == rows - 1 ? spacing_v : 0;
                }
                break;
            }
        }
    }

    // 2 = span grid, 0 = horizontal list, 1 = vertical list
    private int resolveDisplayMode(RecyclerView.LayoutManager lm) {
        // The grid check comes first because GridLayoutManager is also a LinearLayoutManager and
        // would otherwise fall into one of the list modes.
        if (lm instanceof GridLayoutManager)
            return 2;
        if (lm.canScrollHorizontally())
            return 0;
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position is compared against the state's item count, so "last item" means
        // last in the adapter, not last on screen.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();
        applyOffsets(outRect, parent.getLayoutManager(), position, itemCount);
    }

}
