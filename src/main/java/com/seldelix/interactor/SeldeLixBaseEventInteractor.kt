/*
 * Funnels tracked events through a subject observed on the given scheduler and hands each one to
 * the subclass's handleEvent. The protected process methods then route it. Inside the launch
 * window they defer the event and retry it through the same path. Otherwise they build a detail
 * model with EventDetailsInteractor, publish it on the event bus and save it to the queue.
 * APP_LAUNCH passes every gate, other auto-collected events need isSdkDisabled to be false, and
 * user events need isNotificationsDisabled to be false.
 */
package com.seldelix.interactor

import com.google.gson.Gson
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.SeldeLixPredefinedEvents
import com.seldelix.entity.tracker.SeldeLixBaseEvent
import com.seldelix.entity.tracker.SeldeLixProjectEvent
import app.events.EnabledFlag
import gateway.EventBusGateway
import io.reactivex.subjects.PublishSubject
import util.logging.Logger
import observer.EventObserver
import java.util.concurrent.TimeUnit

abstract class SeldeLixBaseEventInteractor(
    private val scheduler: io.reactivex.Scheduler,
    private val grxAppLaunchConfiguration: EnabledFlag,
    private val grxApplicationLifecycleInteractor: AppLifecycleInteractor,
    private val grxInternalEventTrackingGateway: EventBusGateway,
    private val settingsValidationInteractor: SettingsValidationInteractor,
    private val eventInQueueInteractor: EventInQueueInteractor,
    private val eventCommonDataInteractor: EventDetailsInteractor
) {

    /**
     * A PublishSubject replays nothing. trackEvent is its only producer, and the subscription made
     * in init is its only consumer.
     */
    private val projectEventSubject: PublishSubject<SeldeLixProjectEvent> = PublishSubject.create()

    init {
        subscribeToEvents()
    }

    /**
     * Reached only for DEDUPE user events. If the window still holds, it defers back to
     * processUserInitiatedEvent rather than to itself, so the opt-out check runs again. It builds
     * a deduped model and publishes it before saving it.
     */
    private fun dispatchEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        if (isWithinLaunchWindow()) {
            Logger.debug(
                "SeldeLix",
                "app launch not processed , defer ${seldeLixProjectEvent.getEvent().getEventName()}"
                        + " appforeground: ${grxApplicationLifecycleInteractor.isForeground()}"
            )
            deferEvent(seldeLixProjectEvent, this::processUserInitiatedEvent)
            return
        }
        val eventDetailModel = eventCommonDataInteractor
            .buildDedupedEvent(seldeLixProjectEvent)
        grxInternalEventTrackingGateway.publishEventDetail(eventDetailModel)
        eventInQueueInteractor.saveEvent(eventDetailModel)
    }

    private fun subscribeToEvents() {

        // Switching to the scheduler lets trackEvent return at once, and handleEvent runs on that
        // scheduler's thread.
        projectEventSubject
            .observeOn(scheduler)
            .subscribe(object : EventObserver<SeldeLixProjectEvent>() {

                override fun onNext(projectEvent: SeldeLixProjectEvent) {
                    Logger.debug("SeldeLixEvent", "SeldeLixBaseEventInteractor: onNext ${projectEvent.getEvent().getEventName()}")
                    val gson = Gson()
                    if (Logger.isEnabled())
                        Logger.debug("Profile", ">> "+gson.toJson(projectEvent))
                    handleEvent(projectEvent)
                }
            })
    }

    protected abstract fun handleEvent(seldeLixProjectEvent: SeldeLixProjectEvent)

    // true within 5 seconds of coming to the foreground while the app launch is not yet processed
    private fun isWithinLaunchWindow(): Boolean {
        // Example: the app comes to the foreground at t=1000 and an event arrives at t=4000. The
        // gap is 3000, which is at most 5000, so the event is deferred. At t=6000 the gap is 5000
        // and it is deferred again. At t=8000 the gap is 7000 and it is processed. Before the
        // first foreground the start time is 0, which makes the gap huge, so the window is closed.
        return ((System.currentTimeMillis() - grxApplicationLifecycleInteractor
            .getForegroundStartTime()) <= 5000) && grxApplicationLifecycleInteractor
            .isForeground() && !grxAppLaunchConfiguration.isEnabled()
    }

    /**
     * Wraps the project id, event and type into one project event and emits it for processing on
     * the scheduler.
     */
    fun trackEvent(projectId: String, seldeLixBaseEvent: SeldeLixBaseEvent, eventType: SeldeLixEventTypes) {
        Logger.debug("SeldeLixEvent", "SeldeLixBaseEventInteractor: ${seldeLixBaseEvent.getEventName()} projectID: $projectId")
        projectEventSubject.onNext(SeldeLixProjectEvent.createResponse(
            projectId,
            seldeLixBaseEvent,
            eventType
        ))
    }

    protected fun processAutoCollectedEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        Logger.debug("SeldeLixEvent", "SeldeLixBaseEventInteractor: processAutoCollectedEvent " +
                "${seldeLixProjectEvent.getEvent().getEventName()}")

        // APP_LAUNCH skips both the launch window and the disabled check. It is saved before it is
        // published, and it uses publishLatestEventDetail instead of publishEventDetail.
        if (seldeLixProjectEvent.getEvent().getEventName().equals(SeldeLixPredefinedEvents.APP_LAUNCH.key)) {
            val eventDetailModel = eventCommonDataInteractor
                .buildGdprFilteredEvent(seldeLixProjectEvent)
            eventInQueueInteractor.saveEvent(eventDetailModel)
            grxInternalEventTrackingGateway.publishLatestEventDetail(eventDetailModel)
            return
        }
        if (isWithinLaunchWindow()) {
            Logger.debug(
                "SeldeLix",
                "app launch not processed , defer ${seldeLixProjectEvent.getEvent().getEventName()}," +
                        " appforeground: ${grxApplicationLifecycleInteractor.isForeground()}"
            )
            deferEvent(seldeLixProjectEvent, this::processAutoCollectedEvent)
            return
        }
        // Other auto-collected events are dropped while auto collection is switched off.
        if (!settingsValidationInteractor.isSdkDisabled()) {
            val eventDetailModel = eventCommonDataInteractor
                .buildGdprFilteredEvent(seldeLixProjectEvent)
            eventInQueueInteractor.saveEvent(eventDetailModel)
            grxInternalEventTrackingGateway.publishEventDetail(eventDetailModel)
        }
    }

    protected fun processUserInitiatedEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        Logger.debug("SeldeLixEvent", "SeldeLixBaseEventInteractor: processUserInitiatedEvent " +
                "${seldeLixProjectEvent.getEvent().getEventName()}")
        if (isWithinLaunchWindow()) {
            Logger.debug(
                "SeldeLix",
                "app launch not processed , defer ${seldeLixProjectEvent.getEvent().getEventName()} " +
                        "appforeground: ${grxApplicationLifecycleInteractor.isForeground()}"
            )
            deferEvent(seldeLixProjectEvent, this::processUserInitiatedEvent)
            return
        }
        // User events are dropped while the user has opted out. DEDUPE events take dispatchEvent,
        // which checks the window again and builds a deduped model.
        if (!settingsValidationInteractor.isNotificationsDisabled()) {
            if (seldeLixProjectEvent.getEventType() == SeldeLixEventTypes.DEDUPE) {
                dispatchEvent(seldeLixProjectEvent)
            } else {
                val eventDetailModel = eventCommonDataInteractor
                    .buildGdprFilteredEvent(seldeLixProjectEvent)
                grxInternalEventTrackingGateway.publishEventDetail(eventDetailModel)
                eventInQueueInteractor.saveEvent(eventDetailModel)
            }
        }
    }

    // re-processes the event after a 2 second delay, through the path that deferred it
    private fun deferEvent(seldeLixProjectEvent: SeldeLixProjectEvent, process: (SeldeLixProjectEvent) -> Unit) {
        // Observable.timer runs on RxJava's computation scheduler by default, so the retried
        // processing runs there rather than on the interactor's scheduler. Each retry that still
        // finds the window open schedules another 2 second timer. An event therefore keeps cycling
        // until five seconds after the first foreground have passed, the launch flag is enabled,
        // or the app leaves the foreground.
        io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribe(object : EventObserver<Long>() {
            override fun onNext(state: Long) {
                Logger.debug("SeldeLix", "2 seconds defer event Timer End")
                process(seldeLixProjectEvent)
                dispose()
            }
        })
    }

}
