/*
 * Throttles SessionProjectId emissions. emitSessionProjectId forwards a value to the stream from
 * getSessionProjectIds only if nothing was sent yet or the window has passed. Values arriving
 * inside the window are dropped, not queued.
 */
package app.events

import io.reactivex.Observable
import app.info.SessionProjectId
import io.reactivex.subjects.PublishSubject

class SessionProjectGate() {

    /**
     * Zero means nothing has been emitted yet, which lets the first call through.
     */
    private var lastEmitTime: Long = 0L
    private val sessionProjectIds = PublishSubject.create<SessionProjectId>()
    val sessionProjectRequests = PublishSubject.create<SessionProjectId>()
    fun getSessionProjectIds(): Observable<SessionProjectId> {
        return sessionProjectIds
    }

    fun emitSessionProjectId(sessionProjectIdModel: SessionProjectId) {
        // Emits at most once every 20 minutes
        if (lastEmitTime == 0L || System.currentTimeMillis() - lastEmitTime > 1200000L) {
            lastEmitTime = System.currentTimeMillis()
            sessionProjectIds.onNext(sessionProjectIdModel)
        }
    }
}
