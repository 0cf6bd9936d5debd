/*
 * Renders a YouTube entry in the article list as a preview with a play button, and sends taps on
 * that button to the controller's article navigation. The constructor looks up every view once and
 * attaches the click listener, so the listener serves every later bind. Each bind only resets
 * visibility: it hides the expandable information block, shows the empty spacer and makes the play
 * icon visible.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleYoutubeViewItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.ArticleDetailItemController;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class YouTubeItemViewHolder extends RvViewHolder<ArticleDetailItemController> {

  private final int viewType;
  private Context context;

  // view
  View gradientView;
  ImageView image;
  ImageView playIcon;

  ImageView headerDarkIcon;
  TextView imageCount;
  ImageView expandIcon;

  ConstraintLayout informationExpand;
  View emptyView;

  public YouTubeItemViewHolder(View itemView, int viewType) {
    super(itemView);
    initView(itemView);
    // Must run after initView, because playIcon is still null until it has been looked up.
    initListeners();
    this.viewType = viewType;
    context = itemView.getContext();
  }

  @Override
  protected void bindView() {
    // The cast throws ClassCastException if the bound element is not an ArticleYoutubeViewItem, so
    // a wrongly routed item fails here.
    ArticleElementItem item = (ArticleElementItem) getController().getItem();
    ArticleYoutubeViewItem articleYoutubeViewItem = (ArticleYoutubeViewItem) item.getArticleElement();
    disableVisibilityExpandPlayIcon();
    playIcon.setVisibility(View.VISIBLE);
  }

  @Override
  protected void unBindView() {

  }

  /**
   * GONE takes the information block out of the layout instead of just hiding it, and the empty
   * view is shown in its place.
   */
  private void disableVisibilityExpandPlayIcon() {
    informationExpand.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
  }

  private void initListeners() {
    playIcon.setOnClickListener(this::playIconClick);
  }

  /**
   * The controller is fetched at tap time, so the tap goes to whichever controller is bound then;
   * no item data is passed along.
   */
  public void playIconClick(View view) {
    getController().getArticleShowNavigation().playIconClickYoutube();
  }

  private void initView(@NonNull View view) {
    gradientView = view.findViewById(AppResources.ViewIds.gradientView);
    image = (ImageView) view.findViewById(AppResources.ViewIds.image);
    playIcon = (ImageView) view.findViewById(AppResources.ViewIds.playIcon);
    headerDarkIcon = (ImageView) view.findViewById(AppResources.ViewIds.headerDarkIcon);
    imageCount = (TextView) view.findViewById(AppResources.ViewIds.imageCount);
    expandIcon = (ImageView) view.findViewById(AppResources.ViewIds.expandIcon);
    emptyView = view.findViewById(AppResources.ViewIds.emptyView);
    informationExpand = (ConstraintLayout) view.findViewById(AppResources.ViewIds.information);
  }
}
