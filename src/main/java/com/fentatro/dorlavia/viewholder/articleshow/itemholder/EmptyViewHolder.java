/*
 * Row holder with no views or data: binding and unbinding do nothing, so the row shows only the
 * view passed to the constructor.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.view.View;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;

public class EmptyViewHolder
    extends RvViewHolder<ArticleDetailItemController> {

  public EmptyViewHolder(final View view) {
    super(view);
  }

  @Override
  protected void bindView() {
  }

  @Override
  protected void unBindView() {
  }
}
