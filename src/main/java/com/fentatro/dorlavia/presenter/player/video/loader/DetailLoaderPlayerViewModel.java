/*
 * Exposes loader visibility and a retry panel as BehaviorSubjects, which
 * DetailLoaderPlayerPresenter updates through the package-private show and hide methods and the
 * view observes through the public observe methods. Each subject replays its latest value, so late
 * subscribers see the current state; the focus flag is a plain field.
 */
package com.fentatro.dorlavia.presenter.player.video.loader;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

import com.fentatro.dorlavia.presenter.detail.common.RetryViewModel;

public class DetailLoaderPlayerViewModel {

    private boolean inFocus;

    /**
     * The loader starts visible before any request is made.
     */
    private BehaviorSubject<Boolean> loaderVisibilityPublisher = BehaviorSubject.createDefault(true);
    private BehaviorSubject<RetryViewModel> retryViewModelBehaviorSubject = BehaviorSubject.create();

    public DetailLoaderPlayerViewModel() {
        // Seeding the retry subject here means getValue() in showRetry and hideRetry never returns
        // null, so toBuilder() always runs on a real model.
        retryViewModelBehaviorSubject.onNext(RetryViewModel.builder()
                .setVisible(false)
                .setButtonText("Retry")
                .setMessageText("")
                .build());
    }

    boolean isInFocus() {
        return inFocus;
    }

    public void setInFocus(boolean inFocus) {
        this.inFocus = inFocus;
    }

    void showLoader() {
        loaderVisibilityPublisher.onNext(true);
    }

    void hideLoader() {
        loaderVisibilityPublisher.onNext(false);
    }

    void hideRetry() {
        // Copies the current model and changes only its visibility, keeping the button and message
        // texts.
        RetryViewModel viewModel = retryViewModelBehaviorSubject.getValue();
        retryViewModelBehaviorSubject.onNext(viewModel.toBuilder()
                .setVisible(false)
                .build());
    }

    void showRetry() {
        RetryViewModel viewModel = retryViewModelBehaviorSubject.getValue();
        retryViewModelBehaviorSubject.onNext(viewModel.toBuilder()
                .setVisible(true)
                .build());
    }

    public Observable<Boolean> observeLoaderVisibility() {
        return loaderVisibilityPublisher;
    }

    public Observable<RetryViewModel> observeRetryView() {
        return retryViewModelBehaviorSubject;
    }
}
