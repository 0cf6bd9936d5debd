/*
 * Holds a screen's loader state and retry state as two BehaviorSubjects, so every subscriber gets
 * the latest state at once and then each later change. A new instance starts with the loader on
 * and the retry view hidden. Subclasses drive the state through the protected show, hide and set
 * methods, each of which emits a new immutable model. Views observe the subjects, and callers can
 * poll the current flags.
 */
package com.fentatro.dorlavia.presenter.detail.base;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.presenter.detail.common.LoaderViewModel;
import com.fentatro.dorlavia.presenter.detail.common.RetryViewModel;

public class ScreenViewModel {

    private final BehaviorSubject<RetryViewModel> retryViewModelPublisher;
    private final BehaviorSubject<LoaderViewModel> loaderViewModelPublisher;

    public ScreenViewModel(){
        // The default retry model is hidden but already has its button and message texts, so
        // setShowRetryView(true) alone can reveal it with these texts.
        retryViewModelPublisher = BehaviorSubject.createDefault(
                RetryViewModel
                        .builder()
                        .setButtonText("Retry")
                        .setMessageText("We are currently facing some technical issues. Please try again after some time.")
                        .setVisible(false)
                        .build()
        );

        loaderViewModelPublisher = BehaviorSubject.createDefault(
                LoaderViewModel
                        .builder()
                        .setLoading(true)
                        .setLoaderText("")
                        .build()
        );
    }

    /**
     * Rebuilds from the current model so that only the loading flag and the text change. getValue
     * is non-null here because the subject was created with a default and this class never
     * terminates it.
     */
    protected void hideLoaderView() {
        final LoaderViewModel loaderViewModel = loaderViewModelPublisher.getValue();
        loaderViewModelPublisher.onNext(
                loaderViewModel.toBuilder()
                        .setLoading(false)
                        .setLoaderText("")
                        .build()
        );
    }

    public boolean isLoaderVisible() {
        return loaderViewModelPublisher.getValue().isLoading();
    }

    public boolean isRetryVisible() {
        return retryViewModelPublisher.getValue().isVisible();
    }

    public boolean isShowLoaderView(){
        LoaderViewModel loaderViewModel = loaderViewModelPublisher.getValue();
        return loaderViewModelPublisher.getValue().isLoading();
    }

    public boolean isShowRetryView(){
        return retryViewModelPublisher.getValue().isVisible();
    }

    public Observable<LoaderViewModel> observableLoaderViewVisibility(){
        return loaderViewModelPublisher;
    }

    public Observable<RetryViewModel> observeRetryViewVisibility(){
        return retryViewModelPublisher;
    }

    /**
     * Keeps the current button and message texts and flips only the visibility. showRetryView, by
     * contrast, replaces the whole model.
     */
    protected void setShowRetryView(boolean showRetry){
        final RetryViewModel retryViewModel = retryViewModelPublisher.getValue();
        retryViewModelPublisher.onNext(
                retryViewModel.toBuilder().setVisible(showRetry).build()
        );
    }

    protected void showLoaderView() {

        final LoaderViewModel loaderViewModel = loaderViewModelPublisher.getValue();
        loaderViewModelPublisher.onNext(
                loaderViewModel.toBuilder()
                        .setLoading(true)
                        .setLoaderText("")
                        .build()
        );
    }

    protected void showRetryView(final RetryViewModel retryViewModel) {
        this.retryViewModelPublisher.onNext(retryViewModel);
    }
}
