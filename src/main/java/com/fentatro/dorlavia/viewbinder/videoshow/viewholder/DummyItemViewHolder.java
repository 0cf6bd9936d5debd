/*
 * Holder for a row with no binding work; its only effect is zero spacing, because
 * overrideSpacingForDirection clears every side of outRect.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.videoshow.itemController.DummyItemController;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;

public class DummyItemViewHolder extends RvViewHolder<DummyItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {
    public DummyItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void unBindView() {

    }

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {
        // Sets all four insets to 0, so this row gets no gap on any side.
        outRect.set(0,0,0,0);
    }
}
