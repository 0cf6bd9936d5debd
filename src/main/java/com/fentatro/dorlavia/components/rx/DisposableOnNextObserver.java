/*
 * Base RxJava observer that leaves onNext to subclasses and, on error or completion, only logs
 * under tag "DONO", printing the error's stack trace.
 */
package com.fentatro.dorlavia.components.rx;

import com.fentatro.dorlavia.log.AppLog;

import io.reactivex.observers.DisposableObserver;

public abstract class DisposableOnNextObserver<T> extends DisposableObserver<T> {
    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        AppLog.d("DONO", "OnError: " + e.getMessage());
        AppLog.printStack(e);
    }

    @Override
    public void onComplete() {
        AppLog.d("DONO", "OnComplete");
    }
}
