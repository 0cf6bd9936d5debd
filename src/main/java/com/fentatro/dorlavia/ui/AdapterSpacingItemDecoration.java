package com.fentatro.dorlavia.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A decorator which ensures a multi directional spacing
 * for each item in a {@code RecyclerView}.
 * It takes a width in pixels and based on the current
 * view being affected will apply spacing on the corresponding
 * left and right side of the view. Suitable for using in
 * an horizontal, vertical and gird scrolling directions.
 */
public class AdapterSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    public static final int GRID = 2;

    /**
     * Defines an interface for View based adapter items
     * that ensures the ability to handle spacing uniquely.
     * It provides a rect object to be filled with items overrides.
     */
    public interface AdapterItemSpacingDecorator {

        void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager lm, int displayMode);
    }

    protected int displayMode;

    protected final int spacing;

    public AdapterSpacingItemDecoration(int spacing) {
        this(spacing, -1);
    }

    public AdapterSpacingItemDecoration(int spacing, int displayMode) {
        this.spacing = spacing;
        this.displayMode = displayMode;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        AdapterItemSpacingDecorator adapterItem = (AdapterItemSpacingDecorator) parent.getChildViewHolder(view);
        // The casts require the object found for this view to implement
        // AdapterItemSpacingDecorator and to be a RecyclerView.ViewHolder; any other holder throws
        // ClassCastException.
        final int position = ((RecyclerView.ViewHolder) adapterItem).getAdapterPosition();
        final int itemCount = state.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        setSpacingForDirection(parent, outRect, lm, position, view, itemCount);

        // The item's override runs after the default spacing is written, so whatever it puts in
        // outRect wins.
        adapterItem.overrideSpacingForDirection(outRect, lm, displayMode);
    }

    protected int getItemSpanIndex(RecyclerView parent, int position, int spanCount) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanSizeLookup().getSpanIndex(position, spanCount);
        }
        return -1;
    }

    /**
     * GridLayoutManager is a LinearLayoutManager, so it must be tested first or grids would fall
     * into the linear branches.
     */
    protected int resolveDisplayMode(RecyclerView.LayoutManager lm) {
        if (lm instanceof GridLayoutManager) return GRID;
        if (lm.canScrollHorizontally()) return HORIZONTAL;
        return VERTICAL;
    }

    protected void setSpacingForDirection(RecyclerView parent, Rect outRect, RecyclerView.LayoutManager lm, int position, View view, int itemCount) {
        // A mode of -1 is resolved only on the first call and then kept, so a later layout manager
        // change is not picked up.
        if(displayMode == -1)  displayMode = resolveDisplayMode(lm);
        switch (displayMode) {
            case HORIZONTAL:
                // Only the last item gets right spacing, so every gap between neighbours is a
                // single spacing. With 3 items and spacing 16, the right edges are 0, 0, 16.
                outRect.left = spacing;
                outRect.right = position != itemCount-1 ? 0 : spacing;

                outRect.top = 0;
                outRect.bottom = 0;
                break;
            case VERTICAL:
                outRect.left = spacing;
                outRect.right = spacing;

                // Only the top is spaced, so the last item has no bottom gap.
                outRect.top = spacing;
                outRect.bottom = 0;
                break;
            case GRID:
                if (lm instanceof GridLayoutManager) {
                    GridLayoutManager layoutManager = (GridLayoutManager) lm;

                    int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);
                    // An item of span size 0 keeps the offsets it already had.
                    if (spanSize == 0) return;
                    int spans = layoutManager.getSpanCount();

                    int spanIndex = getItemSpanIndex(parent, position, spans);

                    // Worked example with spacing 16 and 2 spans. The first column gets left 16
                    // and right 8. The second gets left 8 and right 16. A full-width item gets 16
                    // on both sides, and each item gets 4 at the top and bottom.
                    outRect.left = spanIndex == 0 || spanSize == spans ? spacing : spacing / 2;
                    outRect.right = spanIndex == 0 && spanSize != spans ? spacing / 2 : spacing;

                    outRect.top = spacing / 4;
                    outRect.bottom = spacing / 4;
                } else {
                    outRect.left = spacing;
                    outRect.right = spacing;

                    outRect.top = spacing / 4;
                    outRect.bottom = spacing / 4;
                }
                break;
        }
    }
}
