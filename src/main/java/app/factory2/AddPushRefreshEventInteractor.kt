/*
 * Event interactor that passes each event through ProfileSyncer.applyProfileUpsert. When that call
 * succeeds with data, it forwards the result to processUserInitiatedEvent, filtered by
 * GdprDataFilter when the preferences mark the user GDPR-compliant. Its constructor takes the base
 * collaborators in its own order and reorders them for SeldeLixBaseEventInteractor, so callers
 * must follow this class's parameter order.
 */
package app.factory2

import app.events.EnabledFlag
import app.injection.GdprDataFilter
import com.seldelix.entity.tracker.SeldeLixProjectEvent
import com.seldelix.interactor.AppLifecycleInteractor
import com.seldelix.interactor.EventDetailsInteractor
import com.seldelix.interactor.EventInQueueInteractor
import com.seldelix.interactor.SeldeLixBaseEventInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import gateway.EventBusGateway
import gateway.PreferenceGateway
import io.reactivex.Scheduler

/**
 * Sends the push_refresh profile event, with the properties that changed against the stored
 * profile; an EU user's event is filtered first.
 */
class AddPushRefreshEventInteractor(
    scheduler: Scheduler,
    settingsValidationInteractor: SettingsValidationInteractor,
    eventInQueueInteractor: EventInQueueInteractor,
    private val profileSyncer: ProfileSyncer,
    private val preferenceGateway: PreferenceGateway,
    private val gdprDataFilter: GdprDataFilter,
    eventCommonDataInteractor: EventDetailsInteractor,
    grxAppLaunchConfiguration: EnabledFlag,
    grxInternalEventTrackingGateway: EventBusGateway,
    grxApplicationLifecycleInteractor: AppLifecycleInteractor
) : SeldeLixBaseEventInteractor(
    scheduler,
    grxAppLaunchConfiguration,
    grxApplicationLifecycleInteractor,
    grxInternalEventTrackingGateway,
    settingsValidationInteractor,
    eventInQueueInteractor,
    eventCommonDataInteractor
) {

    override fun handleEvent(seldeLixProjectEvent: SeldeLixProjectEvent) {
        // Uses the upsert call rather than the change call that AddProfileEventInteractor makes.
        val response = profileSyncer.applyProfileUpsert(seldeLixProjectEvent)
        val event = response.data
        // Both checks are needed, because success alone does not promise data; if either fails,
        // the event is not sent.
        if (response.isSuccess && event != null) {
            processUserInitiatedEvent(if (preferenceGateway.isGdprCompliant()) gdprDataFilter.filter(event) else event)
        }
    }
}
