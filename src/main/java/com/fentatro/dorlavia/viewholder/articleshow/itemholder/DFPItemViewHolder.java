/*
 * Shows an inline ad row: each bind clears and hides parentAdView. Then, for a successful
 * AdsResponse whose payload is a View, it detaches that view from any old parent, adds it and
 * sizes the container. A null or failed response leaves the row collapsed.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.view.ViewGroup;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemController;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.R;

public class DFPItemViewHolder
    extends RvViewHolder<ArticleDetailItemController> {

  ViewGroup parentAdView;

  public DFPItemViewHolder(View view, int viewType) {
    super(view);
    initView(view);
  }

  /**
   * Null or non-View items are skipped, so the container stays hidden as bindView left it.
   */
  private void bindDfpAdView(Object item) {
    if (item != null && item instanceof View) {
      View adView = (View) item;
      // Detaching first is required because addView throws IllegalStateException for a view that
      // still has a parent.
      ViewGroup parent = (ViewGroup) adView.getParent();
      if (null != parent) {
        parent.removeView(adView);
      }
      parentAdView.setVisibility(View.VISIBLE);
      parentAdView.addView(adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      // A height of 0 means the ad has not been laid out yet, so the container wraps its content;
      // a positive height such as 90 pins the container at 90 px.
      int height = adView.getHeight();
      if (height > 0) {
        ViewGroup.LayoutParams params = parentAdView.getLayoutParams();
        params.height = height;
        parentAdView.setLayoutParams(params);
      } else {
        ViewGroup.LayoutParams params = parentAdView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parentAdView.setLayoutParams(params);
      }
    }
  }

  private void initView(View view) {
    parentAdView = view.findViewById(R.id.parentAdView);
  }

  @Override
  protected void bindView() {
    AdsItemController adsItemController = (AdsItemController) getController();

    AdsResponse adsResponse = adsItemController.getAdsResponse();
    // Emptied and hidden on every bind, so a recycled holder never shows the previous row's ad or
    // its space, even when the new response is null or failed.
    this.parentAdView.removeAllViews();
    this.parentAdView.setVisibility(View.GONE);
    if (adsResponse != null && adsResponse.isSuccess()) {
      bindDfpAdView(adsResponse.getResponse());
    }
  }

  @Override
  protected void unBindView() {
  }
}
