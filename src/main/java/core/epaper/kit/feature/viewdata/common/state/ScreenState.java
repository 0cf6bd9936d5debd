/*
 * Each state lives in a BehaviorSubject that starts hidden, so a new subscriber gets the current
 * loader and retry state at once. showLoading and showRetry keep the two views exclusive.
 * hideLoading touches only the loader and leaves the retry view as it is.
 */
package core.epaper.kit.feature.viewdata.common.state;

import io.reactivex.subjects.BehaviorSubject;
import stream.core.StateStream;

/**
 * The loader and retry state that every e-paper screen's view data holds; its controller sets them.
 */
public class ScreenState {
    private final BehaviorSubject<LoadingState> loading = BehaviorSubject.createDefault(new LoadingState(false));
    private final BehaviorSubject<RetryState> retry = BehaviorSubject.createDefault(new RetryState(false, null, null));

    public StateStream<LoadingState> loading() {
        return new StateStream<>(loading);
    }

    public StateStream<RetryState> retry() {
        return new StateStream<>(retry);
    }

    /**
     * The retry view is hidden before the loader is shown. With this order the two streams never
     * report both views visible at the same time.
     */
    public void showLoading() {
        retry.onNext(new RetryState(false, null, null));
        loading.onNext(new LoadingState(true));
    }

    public void hideLoading() {
        loading.onNext(new LoadingState(false));
    }

    /**
     * The loader is cleared first, for the same reason: no moment where both views are visible.
     */
    public void showRetry(String message, String buttonText) {
        loading.onNext(new LoadingState(false));
        retry.onNext(new RetryState(true, message, buttonText));
    }
}
