/*
 * Passes only the first item to the consumer: onNext disposes the subscription before calling it,
 * and exceptions from the consumer or upstream are printed, not rethrown.
 */
package com.fentatro.dorlavia.components.rx

import io.reactivex.functions.Consumer

import io.reactivex.observers.DisposableObserver

class DisposeOnNextObserver<T : Any>(val onNext: Consumer<in T>) : DisposableObserver<T>() {

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        dispose()
        e.printStackTrace()
    }

    override fun onNext(t: T) {
        dispose()
        try {
            onNext.accept(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
