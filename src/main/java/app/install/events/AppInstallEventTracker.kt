/*
 * Sends one auto-collected install or update event for a project code, chosen by the installation
 * status the gateway reports. Callers push codes into a publish subject through submitProjectCode.
 * The subscription made at construction moves each code onto the injected scheduler, where
 * trackInstallOrUpdate picks the install or the update path. Preference flags and the stored
 * version name are shared state: the install path seeds the version name, and the update path
 * compares against it and then overwrites it.
 */
package app.install.events

import observer.EventObserver
import io.reactivex.Scheduler
import com.seldelix.entity.tracker.SeldeLixEvent as GrowthRxEvent
import gateway.AppInstallationStatusGateway
import gateway.PreferenceGateway
import com.seldelix.entity.keys.EventProperties
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.SeldeLixPredefinedEvents
import com.seldelix.interactor.AppLaunchEventInteractor
import com.seldelix.interactor.SettingsValidationInteractor
import io.reactivex.subjects.PublishSubject
import util.logging.Logger

class AppInstallEventTracker(
    private val scheduler: Scheduler,
    private val requestAddEventInteractor: AppLaunchEventInteractor,
    private val settingsValidationInteractor: SettingsValidationInteractor,
    private val appInstallationStatusGateway: AppInstallationStatusGateway,
    private val preferenceGateway: PreferenceGateway
) {

    /**
     * Declared before the init block so it already exists when the subscription is made. A publish
     * subject keeps no past values, so only codes submitted after subscription are seen, and
     * construction subscribes before any caller can submit.
     */
    private val projectCodeSubject: PublishSubject<String> = PublishSubject.create()

    init {
        subscribeToProjectCodes()
    }

    private fun dispatchProjectCode(projectCode: String) {
        trackInstallOrUpdate(projectCode)
    }

    private fun trackInstallOrUpdate(projectCode: String) {
        // When the SDK is disabled nothing is read or sent. The status enum is matched by its
        // name, so any status other than these two sends no event.
        if(!settingsValidationInteractor.isSdkDisabled()){
            val installationStatus = appInstallationStatusGateway.getInstallationStatus().name
            when {
                installationStatus == "APP_INSTALL" -> trackAppInstall(projectCode)
                installationStatus == "APP_UPDATE" -> trackAppUpdate(projectCode)
            }
        }
    }

    private fun trackAppInstall(projectCode: String) {
        // No flag is checked on this path, so each submission while the status reads APP_INSTALL
        // sends another install event. The version name is stored only when non-empty, giving the
        // update path its baseline.
        preferenceGateway.setAppInstallEvent(true)
        appInstallationStatusGateway.getCurrentVersionName()
            .let {
                if (it.isNotEmpty()) {
                    preferenceGateway.setAppVersionName(it)
                }
            }
        val seldeLixEvent = buildPredefinedEvent(SeldeLixPredefinedEvents.INSTALL)
        sendEvent(seldeLixEvent, projectCode)
    }

    private fun trackAppUpdate(projectCode: String) {
        // Once the update flag is set, this path sends nothing more. Example: stored "1.2" and
        // current "1.3" sets the flag, stores "1.3" and sends old 1.2, new 1.3. An empty or
        // unchanged current name sends nothing and leaves the flag unset.
        if (!isUpdateTracked()) {
            val lastVersionName = preferenceGateway.getAppVersionName()
            val currentVersionName = appInstallationStatusGateway.getCurrentVersionName()
            if (currentVersionName.isNotEmpty() &&
                currentVersionName != lastVersionName
            ) {
                preferenceGateway.setAppUpdateEvent(true)
                preferenceGateway.setAppVersionName(currentVersionName)
                val seldeLixEvent = buildAppUpdatedEvent(lastVersionName, currentVersionName)
                sendEvent(seldeLixEvent, projectCode)
            }
        }
    }

    private fun sendEvent(seldeLixEvent: GrowthRxEvent, projectCode: String) {
        logToConsole(seldeLixEvent, projectCode)
        requestAddEventInteractor.trackEvent(projectCode, seldeLixEvent, SeldeLixEventTypes.EVENT)
    }

    private fun logToConsole(seldeLixEvent: GrowthRxEvent, projectCode: String) {
        Logger.debug(
            "GrowthRxEvent",
            "AppInstalltion: ${seldeLixEvent.eventName} projectID: ${projectCode}"
        )
    }

    private fun buildPredefinedEvent(event: SeldeLixPredefinedEvents): GrowthRxEvent {
        return GrowthRxEvent.builder()
            .setAutoCollected(true)
            .setEventName(event.key)
            .build()
    }

    private fun buildAppUpdatedEvent(oldVersion: String, newVersion: String): GrowthRxEvent {
        val seldeLixEventBuilder = GrowthRxEvent.builder()
            .setAutoCollected(true)
            .setEventName(SeldeLixPredefinedEvents.APP_UPDATED.key)
            .putString(EventProperties.NEW_VERSION_NAME.key, newVersion)
        // With no stored baseline, the event carries only the new version name.
        if (oldVersion.isNotEmpty()) {
            seldeLixEventBuilder.putString(EventProperties.OLD_VERSION_NAME.key, oldVersion)
        }
        return seldeLixEventBuilder.build()
    }

    private fun isUpdateTracked(): Boolean {
        return preferenceGateway.isAppUpdateEvent()
    }

    private fun subscribeToProjectCodes() {
        // The observer runs on the given scheduler, so submitProjectCode returns without waiting
        // for the gateway or preference reads.
        projectCodeSubject.observeOn(scheduler).subscribe(object : EventObserver<String>() {
            override fun onNext(projectCode: String) {
                dispatchProjectCode(projectCode)
            }
        })
    }

    fun submitProjectCode(projectCode: String) = projectCodeSubject.onNext(projectCode)
}
