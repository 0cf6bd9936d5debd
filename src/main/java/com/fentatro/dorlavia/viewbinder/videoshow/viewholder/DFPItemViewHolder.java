/*
 * Recycler view holder for an in-list ad slot. Each bind empties and hides parentAdView. Then,
 * only when the controller's AdsResponse is non-null and successful, it takes the payload; if that
 * payload is a non-null Android View, it detaches it from its old parent, adds it to parentAdView
 * and shows the slot. The slot's height follows the ad's laid-out height when that is positive and
 * wraps content otherwise. There is no placeholder, so loading and failed responses leave the slot
 * hidden.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoBaseItemController;
import com.fentatro.dorlavia.presenter.videoshow.itemController.VideoListAdsItemController;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class DFPItemViewHolder extends RvViewHolder<VideoBaseItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    ViewGroup parentAdView;

    public DFPItemViewHolder(View itemView, int viewType) {
        super(itemView);
        initView(itemView);
    }

    @Override
    protected void bindView() {
        AdsResponse adsResponse = ((VideoListAdsItemController) getController()).getAdsResponse();
        // Cleared and hidden on every bind; it is shown again only when this bind adds an ad
        // view.
        parentAdView.removeAllViews();
        parentAdView.setVisibility(View.GONE);
        // A null response, a failed one, or a successful one whose payload is not a View all leave
        // the slot empty and gone.
        if (adsResponse != null && adsResponse.isSuccess()) {
            Object objAdView = adsResponse.getResponse();
            bindDfpAdView(objAdView);
        }
    }

    @Override
    protected void unBindView() {

    }

    private void bindDfpAdView(Object objAdView) {
        if (objAdView != null) {
            if (objAdView instanceof View) {
                View adView = (View) objAdView;
                // The ad must be removed from any previous container first, because addView throws
                // IllegalStateException for a view that already has a parent.
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
                parentAdView.setVisibility(View.VISIBLE);
                parentAdView.addView(adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A height of 0 means the ad has not been measured yet, so the slot wraps content;
                // an ad already laid out at 300 px fixes the slot at 300 px.
                if (adView.getHeight() > 0) {
                    ViewGroup.LayoutParams lp = parentAdView.getLayoutParams();
                    lp.height = adView.getHeight();
                    parentAdView.setLayoutParams(lp);
                } else {
                    ViewGroup.LayoutParams lp = parentAdView.getLayoutParams();
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    parentAdView.setLayoutParams(lp);
                }
            }
        }

    }

    private void initView(View view) {
        // This is the only view the holder touches, and bindView needs it to exist in the item
        // layout.
        parentAdView = view.findViewById(AppResources.ViewIds.parentAdView);
    }

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {
    }
}
