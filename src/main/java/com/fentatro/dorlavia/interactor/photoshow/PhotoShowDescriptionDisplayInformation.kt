/*
 * Holds whether the photo show description is visible as a BehaviorSubject seeded with true, so
 * each new subscriber gets the current state at once, and hide/show push later changes.
 */
package com.fentatro.dorlavia.interactor.photoshow

import io.reactivex.subjects.BehaviorSubject

import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope

@PhotoShowScope
class PhotoShowDescriptionDisplayInformation {


    private val descriptionDisplayBehaviour: BehaviorSubject<Boolean> = BehaviorSubject.create()

    init {
        descriptionDisplayBehaviour.onNext(true)
    }

    fun hideDescription() {
        descriptionDisplayBehaviour.onNext(false)
    }

    fun observeDescriptionBehaviour(): BehaviorSubject<Boolean> {
        return descriptionDisplayBehaviour
    }

    fun showDescription() {
        descriptionDisplayBehaviour.onNext(true)
    }
}
