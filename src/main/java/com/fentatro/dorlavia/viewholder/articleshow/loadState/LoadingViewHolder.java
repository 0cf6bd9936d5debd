/*
 * Shows a loading spinner row. The progress bar is made visible once when the holder is built, and
 * because bind and unbind do nothing, the row looks the same for every item it is reused for.
 */
package com.fentatro.dorlavia.viewholder.articleshow.loadState;

import android.view.View;

import androidx.annotation.NonNull;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class LoadingViewHolder extends RvViewHolder<ArticleDetailItemController> {

  public LoadingViewHolder(View itemView) {
    super(itemView);
    initView(itemView);
  }

  @Override
  protected void bindView() {
    // nothing
  }

  @Override
  protected void unBindView() {
    // nothing
  }

  private void initView(@NonNull View view) {
    // If the layout has no view with this id, findViewById returns null and construction fails
    // with a NullPointerException.
    view.findViewById(AppResources.ViewIds.progressbar).setVisibility(View.VISIBLE);
  }
}
