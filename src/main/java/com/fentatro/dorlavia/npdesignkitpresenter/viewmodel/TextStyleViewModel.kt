/*
 * Relays text style updates from the presenter to observers through a single subject.
 */
package com.fentatro.dorlavia.npdesignkitpresenter.viewmodel

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty

import io.reactivex.subjects.PublishSubject

class TextStyleViewModel {
    /**
     * A PublishSubject replays nothing, so an observer that subscribes after
     * updateTextStyleProperty only sees later values.
     */
    private val textStyleBehaviorSubject = PublishSubject.create<TextStyleProperty>()

    fun observeTextStyleProperty(): Observable<TextStyleProperty> {
        return textStyleBehaviorSubject
    }

    fun updateTextStyleProperty(textStyleProperty: TextStyleProperty) {
        textStyleBehaviorSubject.onNext(textStyleProperty)
    }
}
