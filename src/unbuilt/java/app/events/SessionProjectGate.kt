package app.events

import Lc.e_2
import app.info.SessionProjectId
import io.reactivex.subjects.PublishSubject

class SessionProjectGate() {

    private var lastEmitTime: Long = 0L
    private val sessionProjectIds = PublishSubject.create<SessionProjectId>()
    val sessionProjectRequests = PublishSubject.create<SessionProjectId>()
    fun getSessionProjectIds(): e_2<SessionProjectId> {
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
