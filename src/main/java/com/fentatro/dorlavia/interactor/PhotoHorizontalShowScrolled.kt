/*
 * Relays left and right scroll commands within one photo-show scope. Calling scrollLeft or
 * scrollRight emits true on its own PublishSubject, which the observer methods expose to
 * listeners. A PublishSubject does not replay, so subscribers only see commands sent after they
 * subscribe.
 */
package com.fentatro.dorlavia.interactor

import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope

import io.reactivex.subjects.PublishSubject

@PhotoShowScope
class PhotoHorizontalShowScrolled {

    private val scrollRightBehaviour: PublishSubject<Boolean>
    private val scrollLeftBehaviour: PublishSubject<Boolean>

    init {
        scrollRightBehaviour = PublishSubject.create()
        scrollLeftBehaviour = PublishSubject.create()
    }

    fun observerScrollRightCommand(): PublishSubject<Boolean> {
        return scrollRightBehaviour
    }

    fun observerScrollLeftCommand(): PublishSubject<Boolean> {
        return scrollLeftBehaviour
    }

    fun scrollRight() {
        this.scrollRightBehaviour.onNext(true)
    }

    fun scrollLeft() {
        this.scrollLeftBehaviour.onNext(true)
    }
}
