/*
 * A horizontal spacing decoration that gives only the first item a left inset and only the last
 * item a right inset; all other items get none. Both inset sizes are read from dimension resources
 * the first time an offset is requested, and then reused.
 */
package app.language.select;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    //shared dimen
    private int start = -1, end = -1;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setValues(view.getContext());

        // An unknown position (NO_POSITION, -1) falls into the zero-inset branch unless the item
        // count is 0.
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        int itemCount = state.getItemCount();

        offsetSpace(outRect, position, itemCount);
    }

    private void offsetSpace(Rect outRect, int position, int itemCount) {
        // With a single item, position 0 is both first and last, but only the start inset is
        // applied because this branch is checked first.
        if (position == 0) {
            outRect.left = start;
            outRect.right = 0;
        } else if (position == itemCount - 1) {
            outRect.left = 0;
            outRect.right = end;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    //to set spacing from xml config

    public void setValues(Context context) {
        // Only start is checked, because end is always loaded in the same step.
        if (start == -1) {
            start = (int) context.getResources().getDimension(R.dimen.home_item_start_padding);
            end = (int) context.getResources().getDimension(R.dimen.ic_menu_size);
        }
    }

}
