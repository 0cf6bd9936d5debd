/*
 * Subscribes to a TextStyleProperty stream and pushes the first value it emits into a
 * TextStyleViewModel, which relays it to its own observers.
 */
package com.fentatro.dorlavia.npdesignkitpresenter

import io.reactivex.Observable

import com.fentatro.dorlavia.npdesignentity.text.TextStyleProperty
import com.fentatro.dorlavia.npdesignkitpresenter.viewmodel.TextStyleViewModel

import io.reactivex.observers.DisposableObserver

class TextStylePresenter {

    fun updateTextStyle(viewModel: TextStyleViewModel, requestTextStyle: Observable<TextStyleProperty>) {
        requestTextStyle.subscribe(object : DisposableObserver<TextStyleProperty>(){
            override fun onComplete() {

            }

            override fun onNext(t: TextStyleProperty) {
                // Disposing before the update ends the subscription after this first item, so
                // later emissions are ignored. Errors are only printed, so in that case the view
                // model receives nothing.
                dispose()
                viewModel.updateTextStyleProperty(t)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }
}
