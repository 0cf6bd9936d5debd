/*
 * Hands each bind to a ColombiaItemHelper, passing the row's view, the ads response held by the
 * controller and the scrollable parent view given at construction.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.articleShow.itemController.AdsItemController;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;

public class ColombiaItemViewHolder extends RvViewHolder<ArticleDetailItemController> {

  private final ColombiaItemHelper colombiaItemHelper;
  private View parentScrollableView;

  public ColombiaItemViewHolder(View view, View parentScrollableView, ColombiaItemHelper colombiaItemHelper) {
    super(view);
    this.colombiaItemHelper = colombiaItemHelper;
    this.parentScrollableView = parentScrollableView;
  }

  @Override
  protected void bindView() {
    // The controller must be an AdsItemController; any other ArticleDetailItemController makes
    // this cast throw ClassCastException.
    AdsItemController adsItemController = (AdsItemController) getController();
    colombiaItemHelper.bindView(getItemView(), adsItemController.getAdsResponse(), parentScrollableView);
  }

  @Override
  protected void unBindView() {

  }
}
