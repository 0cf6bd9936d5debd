/*
 * Adds left and right offsets to around-the-web items in a grid. getItemOffsets loads the two
 * spacing dimensions once and skips views without an adapter position. setSpacingForDirection then
 * reads the item's view type from the adapter and picks offsets for those items by span index.
 */
package com.fentatro.dorlavia.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.SourceRecyclerAdapter;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementType;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ArticleShowItemDecoration extends RecyclerView.ItemDecoration {
    private final SourceRecyclerAdapter rvAdapter;
    /**
     * Both stay -1 until setValues reads the dimensions; midSpacing at -1 marks them as not loaded
     * yet.
     */
    private int endSpacing = -1, midSpacing = -1;

    public ArticleShowItemDecoration(SourceRecyclerAdapter rvAdapter) {
        this.rvAdapter = rvAdapter;
    }

    private int getItemSpanIndex(RecyclerView parent, int position, int spanCount) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return ((GridLayoutManager) lm).getSpanSizeLookup().getSpanIndex(position, spanCount);
        }
        return -1;
    }

    private void setSpacingForDirection(Rect outRect, int position, RecyclerView parent) {
        final int headerViewTypeMask = rvAdapter.getItemViewType(position);
        // The layout manager must be a GridLayoutManager; any other type makes this cast throw.
        final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        if (ArticleDetailItemController.majorFromMask(headerViewTypeMask) == ArticleElementType.AROUND_THE_WEB_ITEM) {
            // get span size
            int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position);

            int spans = layoutManager.getSpanCount();

            int spanIndex = getItemSpanIndex(parent, position, spans);

            // Span index 1 gets mid spacing on its left and end spacing on its right, and every
            // other index gets the reverse. With end 16 and mid 8, index 0 gets 16 and 8, and
            // index 1 gets 8 and 16.
            outRect.left = spanIndex == 1 ? midSpacing : endSpacing;
            outRect.right = spanIndex == 1 ? endSpacing : midSpacing;
        }
    }

    private void setValues(Context context) {
        if (midSpacing == -1) {
            // getDimension returns pixels as a float; the cast drops the fraction.
            endSpacing = (int) context.getResources().getDimension(AppResources.dimen.aroundTheWebEndSpacing);

            midSpacing = (int) context.getResources().getDimension(AppResources.dimen.aroundTheWebMidSpacing);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        setValues(view.getContext());
        final int position = parent.getChildViewHolder(view).getAdapterPosition();
        // A negative adapter position means the view has no current adapter item, so this
        // decoration sets no offsets for it.
        if (position < 0) return;
        setSpacingForDirection(outRect, position, parent);
    }
}
