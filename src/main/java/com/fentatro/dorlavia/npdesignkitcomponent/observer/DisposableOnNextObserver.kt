/*
 * RxJava observer base that ignores completion, prints error stack traces, and leaves only onNext
 * for subclasses.
 */
package com.fentatro.dorlavia.npdesignkitcomponent.observer

import io.reactivex.observers.DisposableObserver

abstract class DisposableOnNextObserver<T : Any> : DisposableObserver<T>() {

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    abstract override fun onNext(t: T)
}
