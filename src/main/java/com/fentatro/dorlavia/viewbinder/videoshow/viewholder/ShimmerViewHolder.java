/*
 * Recycler view holder for shimmer loading rows whose spacing depends on the VideoListViewType
 * given at construction; binding does nothing and unbinding stops the shimmer animation.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.videoshow.VideoListViewType;
import com.fentatro.dorlavia.presenter.videoshow.itemController.DummyItemController;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ShimmerViewHolder extends RvViewHolder<DummyItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    ShimmerFrameLayout shimmerFrameLayout;
    VideoListViewType viewType;

    public ShimmerViewHolder(View itemView, VideoListViewType viewType) {
        super(itemView);
        initView(itemView);
        this.viewType = viewType;
    }

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {
        // SHIMMER_VIDEO_HEADER gets no insets; SHIMMER_LIST_HEADER gets 40 on the left and right
        // and 20 on the top and bottom. Any other view type leaves outRect unchanged.
        switch (viewType) {
            case SHIMMER_VIDEO_HEADER:
                outRect.set(0, 0, 0, 0);
                break;
            case SHIMMER_LIST_HEADER:
                // The values go straight into outRect, so they are raw pixels, not dp.
                outRect.set(40, 20, 40, 20);
                break;
        }
    }

    private void initView(View view) {
        shimmerFrameLayout = view.findViewById(AppResources.ViewIds.shimmer_view_container);
    }

    @Override
    protected void bindView() {

    }

    @Override
    protected void unBindView() {
        // This is the only cleanup step. The layout must contain shimmer_view_container, because
        // initView takes shimmerFrameLayout from it and a missing view makes this call throw
        // NullPointerException.
        shimmerFrameLayout.stopShimmerAnimation();
    }
}
