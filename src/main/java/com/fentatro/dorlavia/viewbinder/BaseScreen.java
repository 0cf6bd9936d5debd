/*
 * Base view holder for segment screens that manages Rx subscriptions across bind cycles and drives
 * an optional retry view. A fresh CompositeDisposable is created in onBind and disposed in
 * onUnBind, so subscriptions added with addDisposable live for one bind. observeRetry subscribes
 * to the view model's retry stream on the UI scheduler and passes each distinct model on to the
 * retry view.
 */
package com.fentatro.dorlavia.viewbinder;

import io.reactivex.Scheduler;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.clumob.segment.manager.SegmentViewHolder;
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver;
import com.fentatro.dorlavia.presenter.detail.base.ScreenViewModel;
import com.fentatro.dorlavia.presenter.detail.common.RetryViewModel;
import com.fentatro.dorlavia.view.RetryView;
import com.fentatro.dorlavia.viewcontroller.BaseController;

public abstract class BaseScreen<VM extends ScreenViewModel, SC extends BaseController<VM>>
        extends SegmentViewHolder<VM, SC> {

    /**
     * Null until the first onBind. It is replaced on every bind because a disposed
     * CompositeDisposable immediately disposes anything added to it.
     */
    private CompositeDisposable compositeDisposable;
    protected final Scheduler uiThreadScheduler;
    RetryView retryView;

    public BaseScreen(Context context, LayoutInflater layoutInflater,
                      ViewGroup parent, Scheduler uiThreadScheduler) {
        super(context, layoutInflater, parent);
        this.uiThreadScheduler = uiThreadScheduler;
        // Null when the layout has no view with this id; the retry observer checks for that.
        retryView = (RetryView) getView().findViewById(R.id.retryView);
    }

    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    protected AppCompatActivity getActivityContext() {
        // The cast assumes the holder's context is an AppCompatActivity; any other context throws
        // ClassCastException.
        return (AppCompatActivity) getContext();
    }

    public Scheduler getUiThreadScheduler() {
        return uiThreadScheduler;
    }

    /**
     * Must run after onBind, since the observer joins the current composite and is disposed on
     * unbind. distinctUntilChanged compares models with equals, so a model equal to the previous
     * one does not rerun setup.
     */
    protected void observeRetry(ScreenViewModel viewModel, RetryView.RetryButtonOnClickListener retryButtonOnClickListener) {
        DisposableOnNextObserver<RetryViewModel> disposableOnNextObserver = new DisposableOnNextObserver<RetryViewModel>() {
            @Override
            public void onNext(RetryViewModel retryViewModel) {
                if (retryView != null) {
                    retryView.setup(retryViewModel, retryButtonOnClickListener);
                }
            }
        };
        addDisposable(disposableOnNextObserver);
        viewModel.observeRetryViewVisibility().distinctUntilChanged().observeOn(getUiThreadScheduler()).subscribe(disposableOnNextObserver);

    }

    @Override
    protected void onBind() {
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    protected void onUnBind() {
        compositeDisposable.dispose();
    }
}
