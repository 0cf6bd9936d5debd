/*
 * Recycler view holder that hands ad rendering to a ColombiaItemHelper. On each bind it casts the
 * controller to VideoListAdsItemController and passes three things to the helper's bindView: the
 * item view, that controller's ads response and the parent scrollable view. Both the helper and
 * the parent view come in through the constructor.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoBaseItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListAdsItemController;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.viewholder.articleshow.itemholder.ColombiaItemHelper;

public class ColombiaItemViewHolder extends RvViewHolder<VideoBaseItemController>
        implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    private final ColombiaItemHelper colombiaItemHelper;
    private View parentScrollableView;

    public ColombiaItemViewHolder(View itemView, View parentView, ColombiaItemHelper articleCtnItemHelper) {
        super(itemView);
        this.colombiaItemHelper = articleCtnItemHelper;
        // Stored for bindView, which passes it to the helper together with the item view.
        this.parentScrollableView = parentView;
    }

    @Override
    protected void bindView() {
        // Binding to any controller that is not a VideoListAdsItemController throws
        // ClassCastException.
        VideoListAdsItemController controller = (VideoListAdsItemController) getController();
        colombiaItemHelper.bindView(
                this.getItemView(),
                controller.getAdsResponse(),
                parentScrollableView);
    }

    @Override
    protected void unBindView() {

    }

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {

    }

}
