/*
 * Queues incoming profile events and sends them in merged form once profile activity pauses.
 * handleEvent restarts a one-second timer and appends the profile, serialized to bytes, to the
 * profile queue gateway. When the timer fires, it reads all queued entries, merges them with
 * ProfileMerger, removes the entries read, and tracks each merged event through
 * AddProfileEventInteractor as a PROFILE event. A string event from the user-id subject, holding a
 * project code, feeds an auto-collected profile through the same handleEvent path. The timer and
 * the user-id listener are both started in init and run on the injected scheduler.
 */
package app.factory2

import com.google.gson.Gson
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.interactor.AppLifecycleInteractor
import com.seldelix.interactor.EventDetailsInteractor
import com.seldelix.interactor.EventInQueueInteractor
import com.seldelix.interactor.SeldeLixBaseEventInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import app.events.EnabledFlag
import app.events.StringEventSubject
import gateway.EventBusGateway
import gateway.ProfileEventSerializer
import gateway.ProfileQueueGateway
import io.reactivex.Observable
import io.reactivex.Scheduler
import util.logging.Logger
import com.seldelix.entity.tracker.SeldeLixProjectEvent as GrowthRxProjectEvent
import com.seldelix.entity.tracker.SeldeLixUserProfile as GrowthRxUserProfile
import observer.EventObserver
import java.util.concurrent.TimeUnit

internal class ProfileQueueInteractor(
    private val scheduler: Scheduler,
    private val addProfileEventInteractor: AddProfileEventInteractor,
    private val addPushRefreshEventInteractor: AddPushRefreshEventInteractor,
    private val profileInQueueGateway: ProfileQueueGateway,
    private val profileToByteArrayGateway: ProfileEventSerializer,
    private val mergeQueuedProfileEventsToSingleEventInteractor: ProfileMerger,
    private val userIdCreationCommunicator: StringEventSubject,
    settingsValidationInteractor: SettingsValidationInteractor,
    eventInQueueInteractor: EventInQueueInteractor,
    grxAppLaunchConfiguration: EnabledFlag,
    grxInternalEventTrackingGateway: EventBusGateway,
    grxApplicationLifecycleInteractor: AppLifecycleInteractor,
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

    /**
     * Holds the current timer observer. It is null until init starts the first one, and it is
     * disposed and replaced on every handleEvent.
     */
    private var profileSyncSubscription: EventObserver<Long>? = null

    /**
     * The first timer is started here before any profile arrives, so if the queue already holds
     * entries, they are sent one second after construction.
     */
    init {
        observeProfileSync()
        observeUserIdCreation()
    }

    private fun trackProfileAutoEvent(projectCode: String) {
        Logger.debug("GrowthRxEvent", "createProfileAutoEvent")
        // The auto profile carries only the autoCollected flag. Because it goes through
        // handleEvent, it is queued and merged like any other profile rather than tracked at once.
        val eventData = GrowthRxProjectEvent.createResponse(
            projectCode,
            GrowthRxUserProfile.builder().setAutoCollected(true).build(),
            SeldeLixEventTypes.PROFILE
        )
        handleEvent(eventData)
    }

    private fun disposeSyncObserver() {
        if (profileSyncSubscription != null) {
            if (profileSyncSubscription?.isDisposed == false) {
                profileSyncSubscription?.dispose()
            }
        }

    }

    // Sends the queued profiles one second after the last profile change.
    private fun observeProfileSync() {
        // Disposing the previous timer first means each call pushes the send back by a full
        // second, so profiles that arrive less than a second apart are sent together in one batch.
        disposeSyncObserver()
        profileSyncSubscription = object : EventObserver<Long>() {
            override fun onNext(state: Long) {
                Logger.debug("observeProfileSync", "state: $state")
                Logger.debug("Profile", "state: $state")
                // Disposing on the first tick makes the interval fire only once; no further send
                // happens until handleEvent starts a new timer.
                disposeSyncObserver()
                Logger.debug(
                    "Profile",
                    "getNumberOfQueuedEvents > : ${profileInQueueGateway.getSize()}"
                )
                if (profileInQueueGateway.getSize() > 0) {
                    sendQueuedProfiles()
                }
            }
        }.apply {
            Observable.interval(1, TimeUnit.SECONDS, scheduler)
                .subscribeWith(this)
        }

    }

    private fun observeUserIdCreation() {
        Logger.debug("GrowthRxEvent", "observerUserIdCreation")
        object : EventObserver<String>() {
            override fun onNext(projectCode: String) {
                trackProfileAutoEvent(projectCode)
            }
        }.also {
            // Subscribed and observed on the injected scheduler, the same one the sync timer uses.
            userIdCreationCommunicator.stringEvents
                .observeOn(scheduler)
                .subscribeOn(scheduler)
                .subscribe(it)
        }
    }

    private fun sendQueuedProfiles() {
        Logger.debug("Profile", "QueueProfileInteractor: readProfilesFromFileAndMerge ")
        val queuedProfileEvents = profileInQueueGateway.readEntries()
        val mergedProfileEvents =
            mergeQueuedProfileEventsToSingleEventInteractor.mergeSavedProfiles(queuedProfileEvents)
        // Entries are removed by the count that was read, and this happens before any merged event
        // is tracked.
        profileInQueueGateway.removeEntries(queuedProfileEvents.size)
        if (Logger.isEnabled()) {
            Logger.debug(
                "GrowthRxEvent",
                "QueueProfileInteractor: readProfilesFromFileAndMerge size: ${mergedProfileEvents.size}"
            )
            Logger.debug(
                "Profile",
                "QueueProfileInteractor: readProfilesFromFileAndMerge ${mergedProfileEvents.size}"
            )
            Logger.debug(
                "Profile",
                "QueueProfileInteractor: readProfilesFromFileAndMerge $mergedProfileEvents"
            )
        }

        for (seldeLixProjectEvent in mergedProfileEvents) {
            Logger.debug("Profile", Gson().toJson(seldeLixProjectEvent))
            addProfileEventInteractor.trackEvent(
                seldeLixProjectEvent.projectID,
                seldeLixProjectEvent.event,
                SeldeLixEventTypes.PROFILE
            )
        }
    }

    private fun saveProfileToFile(seldeLixProjectEvent: GrowthRxProjectEvent) {
        // The isEnabled check guards only the debug call; serialization and queuing below run
        // either way.
        if(Logger.isEnabled())
       Logger.debug(
            "GrowthRxEvent",
            "QueueProfileInteractor: saveProfileToFile ${(seldeLixProjectEvent.event as GrowthRxUserProfile).firstName} projectID: ${seldeLixProjectEvent.projectID}"
        )
        // The event must be a user profile. The cast throws ClassCastException for any other event
        // type, and the log line above also reaches the same cast when logging is enabled.
        val byteArray = profileToByteArrayGateway.serializeProfile(
            seldeLixProjectEvent.event as GrowthRxUserProfile,
            seldeLixProjectEvent.projectID
        )
        profileInQueueGateway.addEntry(byteArray)
    }

    override fun handleEvent(seldeLixProjectEvent: GrowthRxProjectEvent) {
        Logger.debug("Profile", "QueueProfileInteractor <> " + Gson().toJson(seldeLixProjectEvent))
        // The timer is restarted for every incoming profile, and then the profile is queued for
        // the next send.
        observeProfileSync()
        saveProfileToFile(seldeLixProjectEvent)
    }
}
