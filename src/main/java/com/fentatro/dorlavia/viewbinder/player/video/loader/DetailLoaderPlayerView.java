/*
 * Shows the loading indicator and retry panel of the video detail player and keeps them in step
 * with the view model while bound. On bind it subscribes to the loader-visibility and retry
 * streams, switching delivery to the injected main-thread scheduler before touching any view. On
 * unbind it disposes both subscriptions together. A retry tap goes back to the controller to load
 * the video detail again.
 */
package com.fentatro.dorlavia.viewbinder.player.video.loader;

import io.reactivex.Scheduler;

import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.DetailMainThreadScheduler;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.presenter.detail.common.RetryViewModel;
import com.fentatro.dorlavia.presenter.player.video.loader.DetailLoaderPlayerViewModel;
import com.fentatro.dorlavia.view.RetryView;
import com.fentatro.dorlavia.viewbinder.AppResources;
import com.fentatro.dorlavia.viewcontroller.player.video.loader.DetailLoaderPlayerController;

public class DetailLoaderPlayerView extends SegmentViewHolder<DetailLoaderPlayerViewModel,DetailLoaderPlayerController> implements RetryView.RetryButtonOnClickListener{
    View loader;
    RetryView retryView;
    private final Scheduler mainThread;
    /**
     * Recreated on every bind and disposed on unbind, so subscriptions from one binding do not
     * outlive it.
     */
    private CompositeDisposable compositeDisposable;
    public DetailLoaderPlayerView(Context context, LayoutInflater layoutInflater, ViewGroup parentView, @DetailMainThreadScheduler Scheduler mainThread) {
        super(context,layoutInflater,parentView);
        this.mainThread=mainThread;
        initView();
    }

    private void initView() {
        loader=getView().findViewById(AppResources.ViewIds.loader);
        retryView=(RetryView) getView().findViewById(AppResources.ViewIds.retryView);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup parentView) {
        // Passing false for attachToRoot means parentView only supplies layout parameters; the
        // inflated view is not added to it here.
        return layoutInflater.inflate(AppResources.layout.view_player_video_detail_loader,parentView,false);
    }

    @Override
    protected void onBind() {
        compositeDisposable=new CompositeDisposable();
        // observeOn moves onNext onto the main thread before the view changes. true shows the
        // loader; false sets it to GONE, which also removes it from the layout instead of just
        // hiding it.
        compositeDisposable.add(getViewModel().observeLoaderVisibility().observeOn(mainThread).subscribeWith(new DisposableOnNextObserver<Boolean>() {
            @Override
            public void onNext(Boolean visible) {
                loader.setVisibility(visible?View.VISIBLE:View.GONE);
            }
        }));

        compositeDisposable.add(getViewModel().observeRetryView().observeOn(mainThread).subscribeWith(new DisposableOnNextObserver<RetryViewModel>() {
            @Override
            public void onNext(RetryViewModel retryViewModel) {
                // Hands this view to the retry view as its RetryButtonOnClickListener, so the
                // retry button gets its click handling from onRetryButtonClick.
                retryView.setup(retryViewModel,DetailLoaderPlayerView.this);
            }
        }));

    }

    @Override
    public View.OnClickListener onRetryButtonClick() {
        // Returns a new listener on each call; each click asks the controller to load the video
        // detail again.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getController().loadVideoDetail();
            }
        };
    }

    @Override
    protected void onUnBind() {
        // Expects onBind to have run first, since compositeDisposable stays null until the first
        // bind.
        compositeDisposable.dispose();
    }
}
