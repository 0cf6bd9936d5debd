/*
 * Binds the error-state title block of an article page, whose visible parts are two side cards
 * that move to neighbouring articles when tapped. On bind, the cards are set up from the item's
 * side-card visibility flags. If side cards are enabled, the holder subscribes to the controller's
 * dummy-card stream and fades the flagged cards in or out on each change; otherwise both cards are
 * hidden. Clicks on either card go to the controller's swipe gateway. The subscription lives in a
 * CompositeDisposable that bindView creates and unBindView disposes, so each unbind must follow a
 * bind.
 */
package com.fentatro.dorlavia.viewholder.articleshow.itemholder;

import io.reactivex.disposables.CompositeDisposable;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleElementItem;
import com.fentatro.dorlavia.entity.articleShow.display.ArticleErrorState;
import com.fentatro.dorlavia.presenter.articleShow.itemController.EmptyTitleBlockItemController;
import com.fentatro.dorlavia.ui.AnimationUtils;
import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.fentatro.dorlavia.ui.SideCardUtils;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class TitleBlockErrorItemViewHolder extends RvViewHolder<EmptyTitleBlockItemController> {

    /**
     * Recreated on every bind, because a disposed CompositeDisposable immediately disposes
     * anything added to it later.
     */
    private CompositeDisposable compositeDisposable;

    ConstraintLayout rootLayout;
    LeftCardView leftSwipeView;
    RightCardView rightSwipeView;

    public TitleBlockErrorItemViewHolder(View itemView, int adapterTag) {
        super(itemView);
        initView(itemView);
    }

    /**
     * Casts the bound element to ArticleErrorState, so any other element type throws
     * ClassCastException.
     */
    private ArticleErrorState getArticleTitleItem() {
        ArticleElementItem articleElementItem =  getController().getItem();
        return (ArticleErrorState) articleElementItem.getArticleElement();
    }

    private void handleSideCardOnClick() {
        leftSwipeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left card passes false and the right card passes true; the flag goes to the
                // gateway unchanged.
                getController().getArticleSwipeGateway().swipeToNext(false);
            }
        });

        rightSwipeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getController().getArticleSwipeGateway().swipeToNext(true);
            }
        });
    }

    private void hideDummyCard(){
        // The fade transition must begin before the visibility changes below, so that those
        // changes are animated instead of applied at once.
        TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
        // Only cards flagged for display are changed, so a card that the flags keep hidden is
        // never faded in or out.
        if(getArticleTitleItem() != null) {
            if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowRightCard())
                rightSwipeView.setVisibility(View.INVISIBLE);
            if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowLeftCard())
                leftSwipeView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used when side cards are disabled. INVISIBLE keeps the cards' space in the layout, whereas
     * GONE would not.
     */
    private void hideSideCards() {
        rightSwipeView.setVisibility(View.INVISIBLE);
        leftSwipeView.setVisibility(View.INVISIBLE);
    }

    private void initView(View itemView) {
        rootLayout = itemView.findViewById(AppResources.ViewIds.root_layout);
        leftSwipeView = itemView.findViewById(AppResources.ViewIds.leftSwipeView);
        rightSwipeView = itemView.findViewById(AppResources.ViewIds.rightSwipeView);
    }

    private void observeDummyCardBehaviour() {
        EmptyTitleBlockItemController emptyTitleBlockItemController = getController();

        DisposableOnNextObserver<Boolean> dummaryCardObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean show) {
                if(show)
                    showDummyCard();
                else
                    hideDummyCard();
            }
        };
        // distinctUntilChanged drops repeated values, so two true emissions in a row run only one
        // fade-in. Adding the observer to the composite lets unBindView stop it.
        emptyTitleBlockItemController.getShowDummyCardBehaviour().distinctUntilChanged().subscribe(dummaryCardObserver);
        compositeDisposable.add(dummaryCardObserver);
    }

    private void showDummyCard() {
        TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
        if(getArticleTitleItem() != null) {
            if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowRightCard())
                rightSwipeView.setVisibility(View.VISIBLE);
            if (getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowLeftCard())
                leftSwipeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindView() {
        compositeDisposable = new CompositeDisposable();
        // The per-side flags are applied first, and the stream or hideSideCards below then sets
        // the final visibility.
        SideCardUtils.setupSideCard(rightSwipeView, leftSwipeView,
                getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowRightCard(),
                getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowLeftCard());

        // isShowSideCard is read separately from the two per-side flags; when it is false, no
        // subscription is made.
        if(getArticleTitleItem().getLoadDetailParameters().getSideCardVisibility().isShowSideCard()){
            observeDummyCardBehaviour();
        } else {
            hideSideCards();
        }
        // The listeners read the controller when clicked, so they act on whichever controller is
        // bound at that moment.
        handleSideCardOnClick();
    }

    @Override
    protected void unBindView() {
        compositeDisposable.dispose();
    }
}
