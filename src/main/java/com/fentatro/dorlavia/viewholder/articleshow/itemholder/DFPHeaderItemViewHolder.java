/*
 * Shows a header ad row in one of three states driven by the controller's AdsResponse. A null
 * response shows the placeholder while loading, and a successful response with a payload is
 * attached as a view. Anything else shows the placeholder as failed. Attaching moves the ad view
 * out of any earlier parent into parentAdView and sizes the container from the ad's current
 * height.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;
import android.view.ViewGroup;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.AdsResponse;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemController;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.R;

public class DFPHeaderItemViewHolder extends RvViewHolder<ArticleDetailItemController> {
  ViewGroup parentAdView;
  View adPlaceHolder;

  public DFPHeaderItemViewHolder(View view, int viewType) {
    super(view);
    initView(view);
  }

  private void addDFPAdView(Object cardInfo) {
    // A payload that is not a View adds nothing here, while bindDfpAdView has already hidden the
    // placeholder before calling this.
    if (cardInfo != null && cardInfo instanceof View) {
      View adView = (View) cardInfo;
      // A View can have only one parent, and addView throws IllegalStateException if it is still
      // attached elsewhere, such as in another row's container.
      ViewGroup parent = (ViewGroup) adView.getParent();
      if (null != parent) {
        parent.removeView(adView);
      }
      parentAdView.removeAllViews();
      parentAdView.setVisibility(View.VISIBLE);
      parentAdView.addView(adView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      // getHeight is 0 until the ad has been laid out, so a fresh view keeps WRAP_CONTENT; one
      // laid out earlier at, say, 250 px fixes the container at 250 px.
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

  private void bindDfpAdView(Object cardInfo) {
    adPlaceHolder.setVisibility(View.GONE);
    addDFPAdView(cardInfo);
  }

  private void initView(View view) {
    parentAdView = (ViewGroup) view.findViewById(R.id.parentAdView);
    adPlaceHolder = view.findViewById(R.id.adPlaceHolder);
  }

  private void showFailedView() {
    adPlaceHolder.setVisibility(View.VISIBLE);
    parentAdView.setVisibility(View.GONE);
  }

  private void showLoadingView() {
    adPlaceHolder.setVisibility(View.VISIBLE);
    parentAdView.setVisibility(View.GONE);
  }

  @Override
  protected void bindView() {
    AdsItemController adsItemController = (AdsItemController) getController();
    AdsResponse adsResponse = adsItemController.getAdsResponse();
    if (adsResponse == null) {
      showLoadingView();
    } else {
      if (adsResponse.isSuccess() && adsResponse.getResponse() != null) {
        bindDfpAdView(adsResponse.getResponse());
      } else {
        showFailedView();
      }
    }
  }

  @Override
  protected void unBindView() {
  }
}
