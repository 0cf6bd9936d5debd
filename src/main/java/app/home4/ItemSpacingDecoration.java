/*
 * Gives each RecyclerView item a right and bottom gap and no left gap, sized from one dimension
 * resource.
 */
package app.home4;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private void applySpacing(Rect outRect) {
        outRect.left = 0;
        outRect.bottom = outRect.right = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The size is read again from the item view's resources on every offset request.
        spacing = (int) view.getContext().getResources().getDimension(2131165521);
        applySpacing(outRect);
    }
}
