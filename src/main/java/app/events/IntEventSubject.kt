/*
 * Shares one PublishSubject of Int events, so late subscribers miss earlier values.
 */
package app.events

import io.reactivex.subjects.PublishSubject

class IntEventSubject() {
    val intEvents = PublishSubject.create<Int>()
}
