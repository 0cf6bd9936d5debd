/*
 * Shimmer placeholder for an article title that also controls the swipe cards on either side of
 * it. Each bind creates a new CompositeDisposable and sets left and right card visibility from the
 * side-card flags in the load parameters. When side cards are enabled, bind then subscribes to the
 * controller's dummy-card stream; otherwise both cards are hidden. Each value from the stream
 * fades the enabled cards in or out, and unbind disposes the subscription so that a recycled
 * holder stops reacting to its old controller.
 */
package com.fentatro.dorlavia.viewholder.articleshow.shimmeritemholder;

import io.reactivex.disposables.CompositeDisposable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.EmptyArticleItem;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemController;
import com.fentatro.dorlavia.ui.AnimationUtils;
import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ShimmerTitleViewHolder extends RvViewHolder<EmptyTitleBlockItemController> {

  /**
   * Owned by one bind cycle: it is created in bindView and disposed in unBindView.
   */
  private CompositeDisposable compositeDisposable;

  ConstraintLayout rootLayout;

  ShimmerFrameLayout shimmerFrameLayout;

  View viewBlack;
  View viewWhite;
  View overlappingCardView;
  View leftSwipeView;
  View rightSwipeView;


  public ShimmerTitleViewHolder(View itemView, int viewType) {
    super(itemView);
    initView(itemView);
  }

  @Override
  protected void bindView() {
    // A new container is needed for each bind because a disposed CompositeDisposable immediately
    // disposes anything added to it later, which would silence the new subscription.
    compositeDisposable = new CompositeDisposable();
    setupSideCard();

    // When isShowSideCard is false, both cards end up INVISIBLE, even if setupSideCard has just
    // shown one of them.
    if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowSideCard()) {
      observeDummyCardBehaviour();
    } else {
      hideSideCards();
    }

  }

  @Override
  protected void unBindView() {
    // This relies on bindView having run first; otherwise the field is still null and this call
    // throws.
    compositeDisposable.dispose();
  }

  private void initView(@NonNull View view) {
    rootLayout = view.findViewById(AppResources.ViewIds.root_layout);
    shimmerFrameLayout = view.findViewById(AppResources.ViewIds.shimmer_view_container);
    viewBlack = view.findViewById(AppResources.ViewIds.viewBlack);
    viewWhite = view.findViewById(AppResources.ViewIds.viewWhite);

    overlappingCardView = view.findViewById(AppResources.ViewIds.overlappingCardView);
    leftSwipeView = view.findViewById(AppResources.ViewIds.leftSwipeView);
    rightSwipeView = view.findViewById(AppResources.ViewIds.rightSwipeView);
  }

  private void observeDummyCardBehaviour() {
    EmptyTitleBlockItemController emptyTitleBlockItemController = getController();
    DisposableOnNextObserver<Boolean> showDummyCardDisposableOnNextObserver =
        new DisposableOnNextObserver<Boolean>() {
          @Override
          public void onNext(Boolean shouldShowDummyCard) {
            if (shouldShowDummyCard) {
              showDummyCard();
            } else {
              hideDummyCard();
            }
          }
        };
    // distinctUntilChanged drops repeated values, so a stream of true, true, false runs the show
    // animation once and the hide animation once.
    emptyTitleBlockItemController
        .getShowDummyCardBehaviour()
        .distinctUntilChanged().subscribe(showDummyCardDisposableOnNextObserver);
    // Adding the observer lets the next unBindView dispose the subscription.
    compositeDisposable.add(showDummyCardDisposableOnNextObserver);
  }

  private void hideSideCards() {
    rightSwipeView.setVisibility(View.INVISIBLE);
    leftSwipeView.setVisibility(View.INVISIBLE);
  }

  /**
   * Sets the starting state directly without a transition; each card follows only its own flag.
   */
  private void setupSideCard() {
    rightSwipeView.setVisibility(
        getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowRightCard() ? View.VISIBLE : View.INVISIBLE);
    leftSwipeView.setVisibility(
        getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowLeftCard() ? View.VISIBLE : View.INVISIBLE);
  }

  private void hideDummyCard() {
    // beginDelayedTransition must come before the visibility changes so that the fade captures
    // them. Only cards whose flag is set are touched, so a card that setupSideCard hid stays
    // hidden.
    TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
    if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowRightCard()) {
      rightSwipeView.setVisibility(View.INVISIBLE);
    }
    if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowLeftCard()) {
      leftSwipeView.setVisibility(View.INVISIBLE);
    }

  }

  private void showDummyCard() {

    // As in hideDummyCard, the fade starts first, and only cards allowed by their flags become
    // visible.
    TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
    if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowRightCard()) {
      rightSwipeView.setVisibility(View.VISIBLE);
    }

    if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowLeftCard()) {
      leftSwipeView.setVisibility(View.VISIBLE);
    }

  }

  /**
   * Reads the currently bound item on every call, so the flags always follow the latest bind; the
   * casts throw if the item does not wrap an EmptyArticleItem.
   */
  private EmptyArticleItem getArticleTitleItem() {
    ArticleElementItem item = (ArticleElementItem) getController().getItem();
    return (EmptyArticleItem) item.getArticleElement();
  }

}
