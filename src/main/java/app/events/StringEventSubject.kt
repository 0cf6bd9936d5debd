/*
 * Shares one PublishSubject of String events, so late subscribers miss earlier values.
 */
package app.events

import io.reactivex.subjects.PublishSubject

class StringEventSubject() {
    val stringEvents = PublishSubject.create<String>()
}
