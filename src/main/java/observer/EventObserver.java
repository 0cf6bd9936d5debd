package observer;

import io.reactivex.observers.DisposableObserver;

/**
 * Disposable observer for event streams that only need onNext: errors and completion are
 * ignored unless a subclass overrides them.
 */
public abstract class EventObserver<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
