/*
 * A process-wide hot Boolean stream: emitTrue and emitFalse push values, and subscribers from
 * getSubject receive only later emissions.
 */
package app.feed

import io.reactivex.subjects.PublishSubject

object ToggleSubject {
    private val subject: PublishSubject<Boolean> = PublishSubject.create()

    fun getSubject(): PublishSubject<Boolean> {
        return subject
    }

    fun emitTrue() {
        subject.onNext(true)
    }

    fun emitFalse() {
        subject.onNext(false)
    }
}
