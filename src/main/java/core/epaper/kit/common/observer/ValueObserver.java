package core.epaper.kit.common.observer;

import io.reactivex.observers.DisposableObserver;

/**
 * Hears the values of a stream; it is a Disposable, so a screen releases it with its other
 * subscriptions. An error or the end of the stream only ends the subscription.
 */
public abstract class ValueObserver<T> extends DisposableObserver<T> {

    public abstract void onChanged(T value);

    @Override
    public void onNext(T value) {
        onChanged(value);
    }

    @Override
    public void onError(Throwable e) {
        dispose();
    }

    @Override
    public void onComplete() {
        dispose();
    }
}
