/*
 * Recycler view holder for a header ad slot, with three states chosen from the controller's
 * AdsResponse. A null response shows the placeholder. A successful response with a non-null
 * payload puts that payload into parentAdView. Anything else shows the placeholder as a failure.
 * When the payload is an Android View, it is detached from any previous parent and becomes the
 * only child of parentAdView. parentAdView's height is then pinned to the ad's current height, or
 * set to wrap content when that height is 0.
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

public class DFPHeaderItemViewHolder extends RvViewHolder<VideoBaseItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    ViewGroup parentAdView;
    View adPlaceHolder;

    public DFPHeaderItemViewHolder(View itemView, int viewType) {
        super(itemView);
        initView(itemView);
    }

    @Override
    protected void bindView() {
        AdsResponse adsResponse = ((VideoListAdsItemController) getController()).getAdsResponse();
        // A null response is treated as still loading. The loading and failed views look the same:
        // both show the placeholder and hide parentAdView.
        if (adsResponse == null) {
            showLoadingView();
        } else {
            // Success alone is not enough: a successful response with a null payload also ends in
            // the failed view.
            if (adsResponse.isSuccess() && adsResponse.getResponse() != null) {
                Object objAdView = adsResponse.getResponse();
                bindDfpAdView(objAdView);
            } else {
                showFailedView();
            }

        }
    }

    private void bindDfpAdView(Object objAdView) {
        // The placeholder is hidden before addDFPAdView runs, even when that method then skips a
        // payload that is not a View.
        adPlaceHolder.setVisibility(View.GONE);
        addDFPAdView(objAdView);
    }

    private void initView(View view) {
        parentAdView = view.findViewById(AppResources.ViewIds.parentAdView);
        adPlaceHolder = view.findViewById(AppResources.ViewIds.adPlaceHolder);
    }

    @Override
    protected void unBindView() {

    }

    private void addDFPAdView(Object objAdView) {
        if (objAdView instanceof View) {
            View adView = (View) objAdView;
            // A View can have only one parent, so addView would throw IllegalStateException if the
            // ad were still attached to another container.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            // Clears any earlier ad, so the slot never holds more than one child.
            parentAdView.removeAllViews();
            parentAdView.setVisibility(View.VISIBLE);
            parentAdView.addView(adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A height of 0 means the ad has not been laid out yet, so the container falls back to
            // WRAP_CONTENT. An ad already laid out at 250 px pins parentAdView to 250 px.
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

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {

    }

    /**
     * Same visible result as showFailedView: the placeholder is visible and the ad container is
     * gone.
     */
    private void showLoadingView() {
        adPlaceHolder.setVisibility(View.VISIBLE);
        parentAdView.setVisibility(View.GONE);

    }

    private void showFailedView() {
        adPlaceHolder.setVisibility(View.VISIBLE);
        parentAdView.setVisibility(View.GONE);
    }

}
