/*
 * Routes SeldeLix project events into the base event interactor as user-initiated events. The
 * constructor forwards its collaborators to SeldeLixBaseEventInteractor in the order that
 * superclass takes them, which differs from the declared parameter order. Only the scheduler is
 * also kept as a property.
 */
package app.fenvalix

import com.seldelix.interactor.AppLifecycleInteractor as ApplicationLifecycleInteractor
import com.seldelix.interactor.EventDetailsInteractor
import com.seldelix.interactor.EventInQueueInteractor
import com.seldelix.interactor.SeldeLixBaseEventInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import com.seldelix.entity.tracker.SeldeLixProjectEvent as GrowthRxProjectEvent
import app.events.EnabledFlag
import gateway.EventBusGateway
import io.reactivex.Scheduler

class ProjectEventTracker(
    private val scheduler3: Scheduler,
    settingsValidationInteractor: SettingsValidationInteractor,
    grxAppLaunchConfiguration: EnabledFlag,
    grxApplicationLifecycleInteractor: ApplicationLifecycleInteractor,
    eventInQueueInteractor: EventInQueueInteractor,
    grxInternalEventTrackingGateway: EventBusGateway,
    eventCommonDataInteractor: EventDetailsInteractor,
) : SeldeLixBaseEventInteractor(
    scheduler3,
    grxAppLaunchConfiguration,
    grxApplicationLifecycleInteractor,
    grxInternalEventTrackingGateway,
    settingsValidationInteractor,
    eventInQueueInteractor,
    eventCommonDataInteractor
) {

    /**
     * Every event that reaches this tracker is treated as user-initiated; nothing is filtered
     * here.
     */
    override fun handleEvent(seldeLixProjectEvent: GrowthRxProjectEvent) {
        processUserInitiatedEvent(seldeLixProjectEvent)
    }
}
