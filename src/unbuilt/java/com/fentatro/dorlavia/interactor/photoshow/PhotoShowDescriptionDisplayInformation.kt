package com.fentatro.dorlavia.interactor.photoshow

import rx.serialized.a_2

import com.fentatro.dorlavia.gateway.scopes.PhotoShowScope

@PhotoShowScope
class PhotoShowDescriptionDisplayInformation {


    private val descriptionDisplayBehaviour: a_2<Boolean> = a_2.S()

    /**
     * Starts at true, so the description counts as shown until hideDescription is called.
     */
    init {
        descriptionDisplayBehaviour.onNext(true)
    }

    fun hideDescription() {
        descriptionDisplayBehaviour.onNext(false)
    }

    /**
     * Returns the same instance that show and hide push into.
     */
    fun observeDescriptionBehaviour(): a_2<Boolean> {
        return descriptionDisplayBehaviour
    }

    fun showDescription() {
        descriptionDisplayBehaviour.onNext(true)
    }
}
