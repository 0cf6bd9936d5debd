/*
 * Recycler view holder for the loading header of the video list, with optional left and right side
 * cards. Each bind creates a new CompositeDisposable and sets the cards up from the controller's
 * side-card visibility. It then either subscribes to the controller's dummy-card stream or hides
 * both cards. Each true emission fades the enabled cards in, and each false emission fades them
 * out. unBindView stops the shimmer animation and disposes the subscription; it expects a prior
 * bindView, which is what creates compositeDisposable.
 */
package com.fentatro.dorlavia.viewbinder.videoshow.viewholder;

import io.reactivex.disposables.CompositeDisposable;

import android.graphics.Rect;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.clumob.recyclerview.adapter.RvViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.presenter.videoshow.itemController.ShimmerVideoHeaderItemController;
import com.fentatro.dorlavia.ui.AdapterSpacingItemDecoration;
import com.fentatro.dorlavia.ui.AnimationUtils;
import com.fentatro.dorlavia.ui.LeftCardView;
import com.fentatro.dorlavia.ui.RightCardView;
import com.fentatro.dorlavia.ui.SideCardUtils;
import com.fentatro.dorlavia.view.ShimmerFrameLayout;
import com.fentatro.dorlavia.viewbinder.AppResources;

public class ShimmerVideoHeaderViewHolder extends RvViewHolder<ShimmerVideoHeaderItemController> implements AdapterSpacingItemDecoration.AdapterItemSpacingDecorator {

    ShimmerFrameLayout shimmerFrameLayout;
    LeftCardView leftSwipeView;
    RightCardView rightSwipeView;
    ConstraintLayout rootLayout;

    private CompositeDisposable compositeDisposable;


    public ShimmerVideoHeaderViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    @Override
    protected void bindView() {
        // A new container is created on each bind because a disposed CompositeDisposable
        // immediately disposes anything added to it later. Reusing the one disposed in unBindView
        // would cancel the new subscription at once.
        compositeDisposable = new CompositeDisposable();
        // Runs on every bind so that a recycled holder gets the card setup of its new controller;
        // the right-card flag is passed before the left-card flag, in the same order as the views.
        SideCardUtils.setupSideCard(rightSwipeView, leftSwipeView, getController().getSideCardVisibility().isShowRightCard(),
                getController().getSideCardVisibility().isShowLeftCard());
        // A subscription is made only when side cards are enabled. Otherwise both cards go
        // INVISIBLE, which keeps their space in the layout.
        if (getController().getSideCardVisibility().isShowSideCard()) {
            observeSideCardVisibility();
        } else {
            hideSideCards();
        }
    }

    @Override
    protected void unBindView() {
        shimmerFrameLayout.stopShimmerAnimation();
        compositeDisposable.dispose();
    }

    private void initView(View view) {
        shimmerFrameLayout = view.findViewById(AppResources.ViewIds.shimmer_view_container);
        leftSwipeView = view.findViewById(AppResources.ViewIds.leftSwipeView);
        rightSwipeView = view.findViewById(AppResources.ViewIds.rightSwipeView);
        rootLayout = view.findViewById(AppResources.ViewIds.root_layout_video_header);
    }

    @Override
    public void overrideSpacingForDirection(Rect outRect, RecyclerView.LayoutManager state, int position) {
        outRect.set(0, 0, 0, 0);
    }

    private void observeSideCardVisibility() {
        DisposableOnNextObserver<Boolean> disposableOnNextObserver = new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Routed through the static accessors, which call the private show and hide
                // methods on this holder.
                if (aBoolean) {
                    showDummyCardOf(ShimmerVideoHeaderViewHolder.this);
                } else {
                    hideDummyCardOf(ShimmerVideoHeaderViewHolder.this);
                }
            }
        };
        // distinctUntilChanged drops repeated values, so the sequence true, true, false gives one
        // fade-in and one fade-out, not two fade-ins.
        getController().observeDummyCardBehaviour().distinctUntilChanged().subscribe(disposableOnNextObserver);
        // Adding the observer to the container lets unBindView cancel it. Without this, the
        // subscription would outlive the bind and keep changing the cards of a recycled holder.
        compositeDisposable.add(disposableOnNextObserver);
    }

    private void hideSideCards() {
        // INVISIBLE instead of GONE, so the cards keep their place and the layout does not shift.
        rightSwipeView.setVisibility(View.INVISIBLE);
        leftSwipeView.setVisibility(View.INVISIBLE);
    }

    private void hideDummyCard() {
        // beginDelayedTransition must come before the visibility changes so that the fade animates
        // them within rootLayout.
        TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
        // Only cards enabled for this controller are touched; a disabled card keeps its current
        // visibility.
        if (getController().getSideCardVisibility().isShowRightCard()) {
            rightSwipeView.setVisibility(View.INVISIBLE);
        }
        if (getController().getSideCardVisibility().isShowLeftCard()) {
            leftSwipeView.setVisibility(View.INVISIBLE);
        }
    }

    // Static accessors used by the anonymous observer.
    static void showDummyCardOf(ShimmerVideoHeaderViewHolder holder) {
        holder.showDummyCard();
    }

    static void hideDummyCardOf(ShimmerVideoHeaderViewHolder holder) {
        holder.hideDummyCard();
    }

    private void showDummyCard() {
        // Mirror of hideDummyCard: it fades in only the cards the controller enables.
        TransitionManager.beginDelayedTransition(rootLayout, AnimationUtils.getFadeTransition());
        if (getController().getSideCardVisibility().isShowRightCard()) {
            rightSwipeView.setVisibility(View.VISIBLE);
        }
        if (getController().getSideCardVisibility().isShowLeftCard()) {
            leftSwipeView.setVisibility(View.VISIBLE);
        }
    }


}
