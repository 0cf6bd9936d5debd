/*
 * Event interactor that runs each incoming event through ProfileSyncer.applyProfileChange and
 * forwards the resulting event to the base class's processUserInitiatedEvent.
 * SeldeLixBaseEventInteractor receives the scheduler, launch flag, lifecycle, event bus, settings,
 * queue and common-data collaborators. This class keeps only the syncer, the preferences and the
 * GDPR filter.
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
 * Sends a merged profile event: only the properties that changed against the stored profile go
 * out, and an EU user's profile is filtered first.
 */
class AddProfileEventInteractor(
    scheduler: Scheduler,
    settingsValidationInteractor: SettingsValidationInteractor,
    eventInQueueInteractor: EventInQueueInteractor,
    private val profileSyncer: ProfileSyncer,
    private val preferenceGateway: PreferenceGateway,
    private val gdprDataFilter: GdprDataFilter,
    grxAppLaunchConfiguration: EnabledFlag,
    grxApplicationLifecycleInteractor: AppLifecycleInteractor,
    grxInternalEventTrackingGateway: EventBusGateway,
    eventCommonDataInteractor: EventDetailsInteractor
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
        val response = profileSyncer.applyProfileChange(seldeLixProjectEvent)
        val event = response.data
        // A failed sync, or a successful one without data, drops the event here without raising an
        // error.
        if (response.isSuccess && event != null) {
            // The GDPR preference is read for each event, so a change to it takes effect from the
            // next event on.
            processUserInitiatedEvent(if (preferenceGateway.isGdprCompliant()) gdprDataFilter.filter(event) else event)
        }
    }
}
