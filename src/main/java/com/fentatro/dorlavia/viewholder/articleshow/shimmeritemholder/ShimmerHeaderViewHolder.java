/*
 * Shimmer placeholder for an article header while it loads. The constructor finds the placeholder
 * image, gradient, image and expand icon once. Bind and unbind are empty, so the row shows exactly
 * what the layout draws and the viewType argument has no effect on it.
 */
package com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ShimmerHeaderViewHolder extends RvViewHolder<ArticleDetailItemController> {


  View gradientView;
  ImageView imageView;
  ImageView placeholderImage;
  ImageView expandIcon;

  public ShimmerHeaderViewHolder(View itemView, int viewType) {
    super(itemView);
    initView(itemView);
  }

  @Override
  protected void bindView() {

  }

  @Override
  protected void unBindView() {

  }

  private void initView(@NonNull View view) {
    // The generic findViewById takes its type from the field it is assigned to, so a view of
    // another class fails with ClassCastException here instead of at a cast.
    placeholderImage =  view.findViewById(AppResources.ViewIds.placeholderImage);
    gradientView = view.findViewById(AppResources.ViewIds.gradientView);
    imageView =  view.findViewById(AppResources.ViewIds.imageView);
    expandIcon =  view.findViewById(AppResources.ViewIds.expandIcon);
  }
}
