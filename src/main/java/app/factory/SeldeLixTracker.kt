/*
 * Routes analytics events, profiles and dedupe records for one projectId to separate interactors,
 * tagging each with EVENT, PROFILE or DEDUPE. Construction does the setup: it stores the
 * sub-domain if one is given, stops the network interactor, submits the project code, replays a
 * saved profile as a push-refresh event when one is due, and subscribes to the internal event
 * stream. Internal events arrive on `scheduler` and go through `onInternalEvent` into the same
 * add-event interactor that the public `trackEvent` uses. `trackProfile` repeats the push-refresh
 * check before it queues each profile, and `startTracker` only emits STARTED on the tracker state
 * stream.
 */
package app.factory

import dagger.Lazy
import app.events.ActiveFlag
import app.events.TrackerStateHolder
import app.factory2.AddPushRefreshEventInteractor
import app.factory2.ProfileQueueInteractor
import gateway.EventBusGateway
import gateway.InappCampaignHelperGateway
import gateway.PreferenceGateway
import gateway.UserProfileFileGateway
import app.fenvalix.ProjectEventTracker
import app.install.events.AppInstallEventTracker
import com.seldelix.entity.tracker.SeldeLixDedupe
import com.seldelix.entity.tracker.SeldeLixEvent
import com.seldelix.entity.tracker.SeldeLixUserProfile
import com.fentatro.dorlavia.components.rx.DisposableOnNextObserver
import io.reactivex.Scheduler
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.TrackerState
import com.seldelix.interactor.AppLaunchEventInteractor
import com.seldelix.interactor.NetworkInteractor
import com.seldelix.interactor.SessionIdInteractor
import com.seldelix.interactor.UserIdInteractor
import util.logging.Logger
import java.util.Calendar

/**
 * Tracks events, profiles and dedupes for one projectId. Most collaborators are Lazy handles, so each
 * is fetched with get() when it is used, not at construction.
 */
class SeldeLixTracker internal constructor(
    private val requestAddEventInteractor: Lazy<AppLaunchEventInteractor>,
    private val queueProfileInteractor: Lazy<ProfileQueueInteractor>,
    private val dedupeEventInteractor: Lazy<ProjectEventTracker>,
    private val networkInteractor: NetworkInteractor,
    private val appInstallationEventInteractor: AppInstallEventTracker,
    private val userIdInteractor: Lazy<UserIdInteractor>,
    private val sessionIdInteractor: SessionIdInteractor,
    private val configuration: TrackerStateHolder,
    private val inAppConfiguration: ActiveFlag,
    private val addPushRefreshEventInteractor: Lazy<AddPushRefreshEventInteractor>,
    private val trackerProfileStorageGateway: Lazy<UserProfileFileGateway>,
    private val grxInappCampaignHelperGateway: Lazy<InappCampaignHelperGateway>,
    private val grxInternalEventTrackingGateway: Lazy<EventBusGateway>,
    private val sharedPreferenceGateway: PreferenceGateway,
    private val scheduler: Scheduler,
    private val projectId: String,
    private val subProjectId: String?
) {
    /**
     * The steps run in order, so the sub-domain is already saved and the network interactor
     * already stopped before the saved profile is replayed and internal events start to arrive.
     */
    init {
        Logger.info("SeldeLix", "Updated project id: $projectId")
        subProjectId?.let {
            sharedPreferenceGateway.setSubDomain(it)
        }
        networkInteractor.stop()
        appInstallationEventInteractor.submitProjectCode(projectId)
        refreshSavedProfile()
        observeInternalEvents()
    }

    private fun observeInternalEvents() {
        // Only one observer is attached to the stream. If another tracker instance subscribed
        // first, this one stays unsubscribed, and every internal event reaches the earlier
        // tracker's `onInternalEvent` and its projectId.
        if (grxInternalEventTrackingGateway.get().getEventStream().hasObservers()) {
            Logger.info("Seldelix", "grxInternalEventTrackingGateway already has observer")
        } else {
            grxInternalEventTrackingGateway.get().getEventStream()
                .observeOn(scheduler)
                .subscribe(object : DisposableOnNextObserver<SeldeLixEvent>() {
                    override fun onNext(event: SeldeLixEvent) {
                        this@SeldeLixTracker.onInternalEvent(event)
                    }
                })
        }
    }


    private fun refreshSavedProfile() {

        if(Logger.isEnabled()) {
            Logger.info(
                "Profile: ",
                "Push Refresh Time: ${sharedPreferenceGateway.shouldRefreshPush()}"
            )
        }

        // A saved profile is loaded and replayed only when the preference says a push refresh is
        // due. Otherwise this method does nothing except log.
        if (sharedPreferenceGateway.shouldRefreshPush()) {
            val savedUserProfileResponse= trackerProfileStorageGateway.get().loadUserProfile(projectId)
            if(Logger.isEnabled())
                {
                    Logger.info("Profile: ", "Push Refresh Time: $trackerProfileStorageGateway")
                    Logger.info("Profile: ", "savedUserProfileResponse: $savedUserProfileResponse")
            }
            // On a failed load nothing is tracked and the refresh time is left unchanged, so the
            // same check runs again on the next call.
            if (savedUserProfileResponse.isSuccess) {
                // The stored data must be a `SeldeLixUserProfile.Builder`. Any other type makes
                // this cast throw a ClassCastException.
                val profile = savedUserProfileResponse.data as SeldeLixUserProfile.Builder
                if(Logger.isEnabled()) {
                    Logger.info(
                        "Profile: ",
                        "savedUserProfileResponse: ${profile.build().sessionId}"
                    )
                    Logger.info(
                        "Profile: ",
                        "savedUserProfileResponse: ${profile.build().userId}"
                    )
                }
                    // The replayed profile carries only the userId and sessionId of the saved one.
                    // All other saved fields are dropped.
                    val event = SeldeLixUserProfile.builder()
                        .setUserId(profile.build().userId)
                        .setSessionId(profile.build().sessionId)
                        .build()

                    // Stamps the current wall-clock time in milliseconds as the push refresh event
                    // time before the event is handed to the interactor.
                    sharedPreferenceGateway.setPushRefreshEventTime(Calendar.getInstance().timeInMillis)
                    val addPushRefreshEvent = addPushRefreshEventInteractor.get()
                    addPushRefreshEvent.trackEvent(projectId, event, SeldeLixEventTypes.PROFILE)


            }


        }
    }

    /**
     * Dedupe records always go out under this tracker's own projectId. No project override is
     * available here.
     */
    fun trackDedupe(seldeLixDedupe: SeldeLixDedupe) {
        Logger.info("SeldeLixEvent", "Tracker deDedupeUser: DEDUPE projectID: $projectId")

        val userProfile = dedupeEventInteractor.get()
        userProfile.trackEvent(projectId, seldeLixDedupe, SeldeLixEventTypes.DEDUPE)
    }

    fun getUserId(): String? {
        Logger.info("SeldeLix", "GetUserId")
        return userIdInteractor.get().getUserId(projectId)
    }



    /**
     * Unlike `trackEvent`, this path skips the app-launch check and the in-app campaign trigger,
     * and it always uses this tracker's projectId.
     */
    fun onInternalEvent(event:SeldeLixEvent)
    {
        Logger.info("SeldeLixEvent", "Internal Sdk Tracker event: ${event.eventName} projectID: $projectId")
        val interactor = requestAddEventInteractor.get()
        interactor.trackEvent(projectId, event, SeldeLixEventTypes.EVENT)

    }


    fun startTracker() {
        configuration.trackerStates.onNext(TrackerState.STARTED)
    }

    /**
     * A non-null `mprojectId` only changes the project the event is sent under. For example,
     * `trackEvent(e, "p2")` records the event for "p2", but the app-launch check still runs for
     * this tracker's projectId.
     */
    fun trackEvent(seldeLixEvent: SeldeLixEvent,mprojectId: String? = null) {
        sessionIdInteractor.checkAppLaunch(projectId)
        Logger.info("SeldeLixEvent", "Tracker event: ${seldeLixEvent.eventName}")

        // The campaign helper hears the event name only while in-app campaigns are marked active.
        // The event is tracked either way.
        if(inAppConfiguration.isActive) {
            grxInappCampaignHelperGateway.get().onEventTriggered(seldeLixEvent.eventName)
        }
        val interactor = requestAddEventInteractor.get()
        interactor.trackEvent(mprojectId?:projectId, seldeLixEvent, SeldeLixEventTypes.EVENT)
    }

    /**
     * Because `refreshSavedProfile` runs first, a due push-refresh profile is queued ahead of the
     * profile passed in here.
     */
    fun trackProfile(seldeLixProfileEvent: SeldeLixUserProfile) {
        refreshSavedProfile()
        Logger.info("SeldeLixEvent", "Tracker profile: ${seldeLixProfileEvent.eventName} projectID: $projectId")
        val userProfile = queueProfileInteractor.get()
        userProfile.trackEvent(projectId, seldeLixProfileEvent, SeldeLixEventTypes.PROFILE)
    }
}
