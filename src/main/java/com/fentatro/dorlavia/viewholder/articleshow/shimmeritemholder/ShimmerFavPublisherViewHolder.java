/*
 * Shimmer placeholder row that shows while its content loads. The constructor looks up the shimmer
 * container once and stores the view type and context. Bind and unbind change nothing, so the
 * row's whole look comes from its inflated layout.
 */
package com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ShimmerFavPublisherViewHolder extends RvViewHolder<ArticleDetailItemController> {

  // Variables related to data
  private final int viewType;
  private Context context;

  // Views
  ShimmerFrameLayout shimmerFrameLayout;


  public ShimmerFavPublisherViewHolder(View itemView, int viewType) {
    super(itemView);
    initView(itemView);
    this.viewType = viewType;
    context = itemView.getContext();
  }

  @Override
  protected void bindView() {

  }

  @Override
  protected void unBindView() {

  }

  private void initView(@NonNull View view) {
    // The view with this id must be a ShimmerFrameLayout, or the cast throws ClassCastException
    // when the holder is built.
    shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(AppResources.ViewIds.shimmer_view_container);
  }
}
