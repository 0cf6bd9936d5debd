/*
 * Holds the views of a large native-ad card row: the constructor looks up the ad layout with its
 * image and text fields, two divider lines and a shimmer placeholder once. Two private helpers
 * switch the row between the placeholder and the ad layout. Each bind casts the row's element to
 * an ArticleAdItem and puts the row in the placeholder state, with shimmerCtnAd shown and adLayout
 * gone.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleAdItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.R;

public class CTNItemBigViewHolder extends RvViewHolder<ArticleDetailItemController> {


  View adLayout;
  View viewLineTop;
  View viewLineBottom;
  ImageView adImage;
  TextView addText;
  TextView ad;
  TextView installText;
  TextView adSource;
  ShimmerFrameLayout shimmerFrameLayout;
  View shimmerCtnAd;

  private Context context;
  private final int viewType;

  public CTNItemBigViewHolder(View view, int viewType) {
    super(view);
    initView(view);
    this.viewType = viewType;
    context = view.getContext();
  }

  /**
   * Every lookup uses ids from the viewbinder R class; an id absent from the inflated layout
   * leaves its field null.
   */
  private void initView(View view) {
    adLayout = view.findViewById(R.id.adLayout);
    shimmerCtnAd = view.findViewById(R.id.shimmerCtnAd);
    viewLineTop = view.findViewById(R.id.view_line_top);
    adImage = view.findViewById(R.id.adImage);
    installText = view.findViewById(R.id.installText);
    viewLineBottom = view.findViewById(R.id.view_line_bottom);
    addText = view.findViewById(R.id.addText);
    ad = view.findViewById(R.id.ad);
    adSource = view.findViewById(R.id.adSource);
    shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
  }

  /**
   * Stops the shimmer animation before hiding the placeholder, then shows the ad layout; it
   * reverses makeShimmerStartAndVisible.
   */
  private void makeAdLayoutVisible() {
    shimmerFrameLayout.stopShimmerAnimation();
    shimmerCtnAd.setVisibility(View.GONE);
    adLayout.setVisibility(View.VISIBLE);
  }

  private void makeShimmerStartAndVisible() {
    adLayout.setVisibility(View.GONE);
    shimmerCtnAd.setVisibility(View.VISIBLE);
  }

  @Override
  protected void bindView() {
    ArticleElementItem articleElementItem = (ArticleElementItem) getController().getItem();
    // The cast throws ClassCastException when the row's element is not an ArticleAdItem.
    ArticleAdItem articleAdItem = (ArticleAdItem) articleElementItem.getArticleElement();
    makeShimmerStartAndVisible();

  }

  @Override
  protected void unBindView() {
  }
}
