/*
 * Turns session-project notifications into app launch events. At construction it subscribes to two
 * streams of SessionProjectId on the same SessionProjectGate, and both are observed on the
 * injected scheduler. Each item from either stream builds an APP_LAUNCH event for that item's
 * project and passes it to handleEvent. The event is auto-collected and bound to a session, so
 * handleEvent routes it to the base class's auto-collected processing.
 */
package com.seldelix.interactor

import app.events.EnabledFlag
import app.events.SessionProjectGate
import gateway.EventBusGateway
import app.info.SessionProjectId
import observer.EventObserver
import io.reactivex.Scheduler
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.SeldeLixPredefinedEvents
import com.seldelix.entity.tracker.SeldeLixEvent
import com.seldelix.entity.tracker.SeldeLixProjectEvent
import util.logging.Logger

class AppLaunchEventInteractor(
    scheduler: Scheduler,
    settingsValidationInteractor: SettingsValidationInteractor,
    eventInQueueInteractor: EventInQueueInteractor,
    eventCommonDataInteractor: EventDetailsInteractor,
    grxAppLaunchConfiguration: EnabledFlag,
    grxApplicationLifecycleInteractor: AppLifecycleInteractor,
    grxInternalEventTrackingGateway: EventBusGateway,
    private val sessionIdCreationCommunicator: SessionProjectGate
) : SeldeLixBaseEventInteractor(
    scheduler,
    grxAppLaunchConfiguration,
    grxApplicationLifecycleInteractor,
    grxInternalEventTrackingGateway,
    settingsValidationInteractor,
    eventInQueueInteractor,
    eventCommonDataInteractor
) {

    /**
     * Kept apart from the constructor parameter so the subscription methods can read the scheduler
     * after construction.
     */
    private val scheduler: Scheduler

    /**
     * The assignment must come before both subscribe calls, because they read this property for
     * observeOn and it stays unset until this line runs.
     */
    init {
        this.scheduler = scheduler
        subscribeSessionIdCreation()
        subscribeAppLaunch()
    }

    /**
     * The event is built with autoCollected true and sessionIndependent false, so it takes the
     * auto-collected branch in handleEvent. Only the project id is taken from the incoming model;
     * its session id is not copied into the event here.
     */
    private fun createAppLaunchEvent(sessionProjectIdModel: SessionProjectId) {
        Logger.debug("SeldeLixEvent", "created App launch event")
        val seldeLixEvent =
            SeldeLixEvent.builder().setEventName(SeldeLixPredefinedEvents.APP_LAUNCH.getKey())
                .setAutoCollected(true).setSessionIndependent(false)
                .build()
        val projectEvent = SeldeLixProjectEvent.createResponse(
            sessionProjectIdModel.projectId,
            seldeLixEvent,
            SeldeLixEventTypes.EVENT
        )
        handleEvent(projectEvent)
    }

    private fun subscribeAppLaunch() {
        Logger.debug("SeldeLixEvent", "subscribed App launch event")
        val appLaunchObserver: EventObserver<SessionProjectId> =
            object : EventObserver<SessionProjectId>() {
                override fun onNext(sessionProjectIdModel: SessionProjectId) {
                    Logger.debug("SeldeLixEvent", "received App launch event")
                    createAppLaunchEvent(sessionProjectIdModel)
                }
            }
        // Emissions are delivered on the injected scheduler, so createAppLaunchEvent and
        // handleEvent run there rather than on the emitting thread.
        sessionIdCreationCommunicator.sessionProjectRequests
            .observeOn(scheduler)
            .subscribe(appLaunchObserver)
    }

    private fun subscribeSessionIdCreation() {
        Logger.debug("SeldeLixEvent", "subscribed sessionId creation event")
        val sessionIdCreationObserver: EventObserver<SessionProjectId> =
            object : EventObserver<SessionProjectId>() {
                override fun onNext(sessionProjectIdModel: SessionProjectId) {
                    Logger.debug("SeldeLixEvent", "received App launch event")
                    createAppLaunchEvent(sessionProjectIdModel)
                }

            }
        sessionIdCreationCommunicator.getSessionProjectIds()
            .observeOn(scheduler)
            .subscribe(sessionIdCreationObserver)
    }

    /**
     * Picks the base-class path by the event's autoCollected flag; a false flag goes to
     * processUserInitiatedEvent.
     */
    override fun handleEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        if (seldeLixProjectEvent.getEvent()
                .isAutoCollected()
        ) processAutoCollectedEvent(seldeLixProjectEvent) else processUserInitiatedEvent(
            seldeLixProjectEvent
        )
    }
}
