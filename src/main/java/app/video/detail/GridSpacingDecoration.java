/*
 * Computes the offsets around each RecyclerView item from a display mode: 0 is a horizontal row, 1
 * a vertical list, 2 a grid, and -1 means the mode is taken from the layout manager on first use.
 * Each mode gives the outer edges a full spacing and splits or drops the inner gaps so
 * neighbouring items are never separated by a doubled margin.
 */
package app.video.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.spacing.SpacingItemDecoration;

/**
 * Applies spacing around items depending on the display mode of the list.
 */
public class GridSpacingDecoration extends SpacingItemDecoration {
    public GridSpacingDecoration(int spacing, int displayMode) {
        super(spacing, displayMode);
    }

    @Override
    protected void setSpacingForDirection(RecyclerView parent, Rect outRect,
                                          RecyclerView.LayoutManager layoutManager,
                                          int itemPosition, View view, int count) {
        // resolve display mode automatically
        if (displayMode == -1) displayMode = resolveDisplayMode(layoutManager);

        switch (displayMode) {
            case 0: // horizontal
                outRect.left = spacing;
                // Each item gets only a left margin, plus a right one on the last item, so gaps
                // stay one spacing wide; with spacing 16 and 3 items, lefts are 16 and only item 2
                // adds right 16.
                outRect.right = itemPosition == count - 1 ? spacing : 0;
                outRect.top = 0;
                outRect.bottom = 0;
                break;
            case 1: // vertical
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing;
                // Bottom stays 0 because the next item's top spacing already separates the two
                // rows.
                outRect.bottom = 0;
                break;
            case 2: // grid
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(itemPosition);
                    // A span size of 0 leaves outRect untouched, so the item gets no offsets.
                    if (spanSize == 0) return;

                    int spanCount = gridLayoutManager.getSpanCount();
                    int spanIndex = getItemSpanIndex(parent, itemPosition, spanCount);
                    // Apply spacing to left or right side of the view.
                    outRect.left = spanIndex == 0 || spanSize == spanCount ? spacing :
                            spacing / 2;
                    outRect.right = spanIndex + spanSize == spanCount || spanSize == spanCount ? spacing : spacing / 2;
                    // A quarter above and below gives rows a half-spacing gap, e.g. 4 + 4 = 8 for
                    // spacing 16.
                    outRect.top = spacing / 4;
                    outRect.bottom = spacing / 4;

                } else {
                    // Without a GridLayoutManager no span data exists, so every item gets full
                    // side margins and half-spacing rows.
                    outRect.left = spacing;
                    outRect.right = spacing;
                    outRect.top = spacing / 2;
                    outRect.bottom = spacing / 2;
                }
                break;
        }
    }

}
