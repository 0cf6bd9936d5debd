/*
 * Relays a dismiss command within one photo-show scope by emitting true on a PublishSubject.
 * Subscribers attached after dismiss() is called miss that event.
 */
package com.fentatro.dorlavia.interactor.photoshow

import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope

import io.reactivex.subjects.PublishSubject

@PhotoShowScope
class PhotoHorizontalShowDismiss {

    private val dismissBehaviour: PublishSubject<Boolean>

    init {
        dismissBehaviour = PublishSubject.create()
    }

    fun observerDismissBehaviour(): PublishSubject<Boolean> {
        return dismissBehaviour
    }

    fun dismiss() {
        this.dismissBehaviour.onNext(true)
    }
}
