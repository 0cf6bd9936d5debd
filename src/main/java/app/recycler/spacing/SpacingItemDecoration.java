/*
 * Sets the gaps around each RecyclerView item for a horizontal list, a vertical list or a grid.
 * getItemOffsets fills the Rect with default offsets through setSpacingForDirection and then lets
 * the item's own view holder adjust them through SpacingOverrider, so the holder always has the
 * last word. The display mode may be given up front or left at -1. With -1 it is resolved from the
 * layout manager on the first offset request and then stored for the life of the decoration.
 */
package app.recycler.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing item decoration class to be assigned to any RecyclerView for spacing between each item view in the RecyclerView */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

  /**
   * Each holder receives the Rect after the defaults are written, together with the display mode
   * in effect, so it can override any side for its own item.
   */
  public interface SpacingOverrider {
    void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager layoutManager, int displayMode);
  }

  protected final int spacing;
  /**
   * Mode 0 is a horizontal list, 1 a vertical list and 2 a grid. With -1, setSpacingForDirection
   * writes the resolved value back into this field.
   */
  protected int displayMode; // Display mode for the RecyclerView (Linear or Grid), -1 resolves it from the layout manager

  public SpacingItemDecoration(int spacing, int displayMode) {
    this.spacing = spacing;
    this.displayMode = displayMode;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    // Whatever parent.getChildViewHolder(view) returns must be both a SpacingOverrider and a ViewHolder, or a cast
    // throws ClassCastException.
    SpacingOverrider overrider = (SpacingOverrider) parent.getChildViewHolder(view);
    // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, during adapter updates.
    // The horizontal case then counts the item as last only when itemCount is 0.
    int position = ((RecyclerView.ViewHolder)overrider).getAdapterPosition();
    int itemCount = state.getItemCount();
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

    setSpacingForDirection(parent, outRect, layoutManager, position, view, itemCount);

    // This runs after setSpacingForDirection, so displayMode is already resolved even if it
    // started at -1.
    overrider.overrideSpacingForDirection(outRect, layoutManager, displayMode);
  }

  protected int getItemSpanIndex(RecyclerView recyclerView, int itemPosition, int spanCount) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Returns -1 for any layout manager that is not a grid. setSpacingForDirection calls this only
    // after it has checked for a GridLayoutManager.
    if (layoutManager instanceof GridLayoutManager) return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(itemPosition, spanCount);
    return -1;
  }

  /**
   * The grid test comes first because GridLayoutManager extends LinearLayoutManager, so a
   * horizontal grid would otherwise resolve to 0.
   */
  protected int resolveDisplayMode(RecyclerView.LayoutManager layoutManager) {
    if (layoutManager instanceof GridLayoutManager) return 2;
    else if (layoutManager.canScrollHorizontally()) return 0;
    else return 1;
  }

  protected void setSpacingForDirection(RecyclerView recyclerView, Rect outRect,
                                        RecyclerView.LayoutManager layoutManager, int position, View view, int itemCount) {
    // The resolution happens once, and the stored mode is kept even if a different layout manager
    // is attached later.
    if (displayMode == -1) displayMode = resolveDisplayMode(layoutManager);
    // Any mode outside 0, 1 and 2 matches no case, so outRect keeps the values it came in with.
    switch (displayMode) { // Set item offset padding values
      case 0: // Horizontal list, only the last item gets trailing spacing
        outRect.left = spacing;
        outRect.right = position != itemCount - 1 ? 0 : spacing;
        outRect.top = 0;
        outRect.bottom = 0;
        break;
      case 2: // Grid
        if (layoutManager instanceof GridLayoutManager) {
          GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
          int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
          // A span size of 0 leaves outRect as it was received.
          if (spanSize == 0) break;
          int spanCount = gridLayoutManager.getSpanCount();
          int spanIndex = getItemSpanIndex(recyclerView, position, spanCount);
          // Inner edges get half the spacing, so neighbours add up to one full gap. For example,
          // with spacing 16 and 3 spans, spanIndex 0 gets left 16 and right 8, spanIndex 1 gets 8
          // and 8, and spanIndex 2 gets 8 and 16. An item spanning all 3 gets 16 on both sides.
          outRect.left = spanIndex == 0 || spanSize == spanCount ? spacing : spacing / 2;
          outRect.right = spanIndex + spanSize >= spanCount ? spacing : spacing / 2;
          // Halves above and below add up to spacing between rows, but the first row's top and the
          // last row's bottom get only half.
          outRect.top = spacing / 2;
          outRect.bottom = spacing / 2;
        } else {
          // Reached when mode 2 was passed in explicitly but the layout manager is not a grid: the
          // item gets full side spacing and half above and below.
          outRect.left = spacing;
          outRect.right = spacing;
          outRect.top = spacing / 2;
          outRect.bottom = spacing / 2;
        }
        break;
      case 1: // Linear list type
        // Every item gets full spacing on the left, right and top but none on the bottom, so
        // consecutive items are one spacing apart and the last item has no trailing gap.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        outRect.bottom = 0;
        break;
    }
  }
}
