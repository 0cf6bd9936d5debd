package com.seldelix.interactor

import app.events.IntEventSubject
import app.events.TrackerStateHolder
import com.seldelix.entity.keys.TrackerState
import gateway.EventNetworkGateway
import gateway.PreferenceGateway
import io.reactivex.Scheduler
import observer.EventObserver
import util.logging.Logger

/**
 * Sends the queued events to the server while a tracker is started: when it starts, and each time
 * the queue reports another ten events. Sent events leave the queue only after the server took
 * them, so a failed send keeps them for the next try.
 */
class NetworkInteractor(
    private val backgroundScheduler: Scheduler,
    private val networkGateway: EventNetworkGateway,
    private val eventInQueueInteractor: EventInQueueInteractor,
    intEvents: IntEventSubject,
    private val trackerStates: TrackerStateHolder,
    private val preferenceGateway: PreferenceGateway
) {

    @Volatile
    private var started = false

    init {
        trackerStates.trackerStates.observeOn(backgroundScheduler)
            .subscribe(object : EventObserver<TrackerState>() {
                override fun onNext(state: TrackerState) {
                    started = state == TrackerState.STARTED
                    if (started) sendQueuedEvents()
                }
            })
        intEvents.intEvents.observeOn(backgroundScheduler)
            .subscribe(object : EventObserver<Int>() {
                override fun onNext(count: Int) {
                    if (started) sendQueuedEvents()
                }
            })
    }

    /**
     * Holds sending until the tracker is started again; queued events stay queued.
     */
    fun stop() {
        trackerStates.trackerStates.onNext(TrackerState.STOPPED)
    }

    @Synchronized
    private fun sendQueuedEvents() {
        // A user who opted out has nothing sent.
        if (preferenceGateway.isUserOptedOut()) return
        val events = eventInQueueInteractor.getEvents()
        if (events.isEmpty()) return
        try {
            if (networkGateway.sendEvents(events)) {
                eventInQueueInteractor.removeEvents(events.size)
                Logger.debug("SeldeLixEvent", "NetworkInteractor: sent ${events.size} events")
            }
        } catch (e: Exception) {
            Logger.debug("SeldeLixEvent", "NetworkInteractor: send failed ${e.message}")
        }
    }
}
