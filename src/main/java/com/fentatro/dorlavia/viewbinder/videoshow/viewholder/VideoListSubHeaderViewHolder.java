/*
 * Binds a sub-header row: the constructor finds the single TextView, bindView writes the view
 * model's header text into it, and the spacing hook sets fixed insets.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListSubHeaderItemController;
import com.fentatro.dorlavia.presenter.videoshow.viewmodel.VideoListSubHeaderViewModel;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.viewbinder.R;

class VideoListSubHeaderViewHolder extends RvViewHolder<VideoListSubHeaderItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    TextView listHeader;

    public VideoListSubHeaderViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    private void initView(View itemView) {
        listHeader = (TextView) itemView.findViewById(R.id.video_list_sub_header);
    }

    @Override
    protected void bindView() {
        VideoListSubHeaderViewModel viewModel = getController().getViewModel();
        listHeader.setText(viewModel.getHeader());
    }

    /**
     * Empty because bindView starts no subscriptions and keeps no state to release.
     */
    @Override
    protected void unBindView() {

    }

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {
        // Rect.set takes left, top, right, bottom, so the row asks for 40 on the left, 20 on top,
        // 20 on the right and none below.
        outRect.set(40, 20, 20, 0);
    }
}
