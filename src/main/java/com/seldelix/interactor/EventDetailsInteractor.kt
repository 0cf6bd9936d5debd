/*
 * Assembles the detail model for a tracked project event. Each public entry point starts a fresh
 * builder and sets the session id first. It then adds shared fields: platform and SDK values read
 * once at construction, project, user id, name, type, timestamp and a new insert id. Ordinary
 * events get a merged property map of common properties, event properties, notification status,
 * subdomain, campaign attribution, install and update times and the EU flag, while dedupe events
 * carry only the FCM id. Last, the result goes through a GDPR filter when the stored compliance
 * flag is set.
 */
package com.seldelix.interactor

import javax.inject.Provider
import gateway.CampaignAttributionGateway
import gateway.ClockAndIdProvider
import gateway.PlatformInformationGateway
import gateway.PreferenceGateway
import app.injection.GdprDedupeDataFilterInteractor
import app.injection.GdprEventDataFilterInteractor
import com.seldelix.entity.GrxCampaignAttributes
import com.seldelix.entity.keys.EventProperties
import com.seldelix.entity.keys.SeldeLixEventTypes
import com.seldelix.entity.keys.ProfileProperties
import com.seldelix.entity.tracker.SeldeLixBaseEvent
import com.seldelix.entity.tracker.SeldeLixDedupe
import com.seldelix.entity.tracker.SeldeLixEvent
import com.seldelix.entity.tracker.SeldeLixProjectEvent
import com.seldelix.entity.tracker.SeldeLixEventDetailModel

class EventDetailsInteractor(
    seldeLixUserIdInteractor: UserIdInteractor,
    sessionIdInteractor: SessionIdInteractor,
    platformInformationGateway: PlatformInformationGateway,
    randomUniqueIDGateway: ClockAndIdProvider,
    eventCommonPropertiesInteractor: EventCommonPropertiesInteractor,
    gdprEventDataFilterInteractor: GdprEventDataFilterInteractor,
    gdprDedupeDataFilterInteractor: GdprDedupeDataFilterInteractor,
    preferenceGateway: PreferenceGateway,
    grxCampaignAttributionGateway: Provider<CampaignAttributionGateway>
) {
    private val userIdInteractor: UserIdInteractor
    private val sessionIdInteractor: SessionIdInteractor
    private val platformInformationGateway: PlatformInformationGateway
    private val randomUniqueIDGateway: ClockAndIdProvider
    private val eventCommonPropertiesInteractor: EventCommonPropertiesInteractor
    private val gdprEventFilter: GdprEventDataFilterInteractor
    private val gdprDedupeFilter: GdprDedupeDataFilterInteractor
    private val preferenceGateway: PreferenceGateway
    private val campaignAttributionGateway: Provider<CampaignAttributionGateway>
    /**
     * These three are read from sdkDetail once at construction and are not reassigned anywhere
     * here.
     */
    private var platform: String
    private var sdkVersionCode: Int
    private var sdkVersion: String
    /**
     * Cached from preferences; -1 means not yet known, and buildEventProperties retries the read
     * on each call while the cache still holds -1.
     */
    private var appInstallTime: Long
    private var appUpdateTime: Long

    init {
        this.userIdInteractor = seldeLixUserIdInteractor
        this.sessionIdInteractor = sessionIdInteractor
        this.platformInformationGateway = platformInformationGateway
        this.randomUniqueIDGateway = randomUniqueIDGateway
        this.eventCommonPropertiesInteractor = eventCommonPropertiesInteractor
        this.gdprEventFilter = gdprEventDataFilterInteractor
        this.gdprDedupeFilter = gdprDedupeDataFilterInteractor
        this.preferenceGateway = preferenceGateway
        this.campaignAttributionGateway = grxCampaignAttributionGateway
        this.platform = platformInformationGateway.userInfo.sdkDetail().name
        this.sdkVersionCode = platformInformationGateway.userInfo.sdkDetail().versionCode
        this.sdkVersion = platformInformationGateway.userInfo.sdkDetail().platform
        this.appInstallTime = preferenceGateway.getAppInstallTime()
        this.appUpdateTime = preferenceGateway.getAppUpdateTime()
    }

    private fun fillCommonDetails(
        seldeLixEventDetailModel: SeldeLixEventDetailModel.Builder,
        seldeLixProjectEvent: SeldeLixProjectEvent,
        seldeLixBaseEvent: SeldeLixBaseEvent
    ): SeldeLixEventDetailModel.Builder {
        // The timestamp and insert id are taken fresh on every call, so two builds of the same
        // project event get different values; the user id is looked up per project.
        return seldeLixEventDetailModel.setPlatform(platform)
            .setSdkVersionCode(sdkVersionCode)
            .setSdkVersion(sdkVersion)
            .setProjectID(seldeLixProjectEvent.getProjectID())
            .setUserId(userIdInteractor.getUserId(seldeLixProjectEvent.getProjectID()))
            .setEventName(seldeLixBaseEvent.getEventName())
            .setEventType(seldeLixProjectEvent.getEventType().key)
            .setSessionIndependent(seldeLixBaseEvent.isSessionIndependent())
            .setEventData(seldeLixBaseEvent.getEventData())
            .setTimestamp(randomUniqueIDGateway.getCurrentTimeMillis())
            .setInsertID(randomUniqueIDGateway.createUuid(""))
    }

    private fun addEuUser(properties: HashMap<String, Any>) {
        // Called after all other properties are in place in buildEventProperties, so it replaces
        // any EU_USER value that the common or event properties supplied.
        properties[EventProperties.EU_USER.key] = preferenceGateway.isGdprCompliant()
    }

    private fun setSessionIdDetail(
        seldeLixProjectEvent: SeldeLixProjectEvent,
        seldeLixEventDetailModel: SeldeLixEventDetailModel.Builder
    ) {
        // Session-independent events and PROFILE events get an empty session id and never reach
        // SessionIdInteractor. Other events call getSessionId, which can start a new session and
        // emit an app launch notification as a side effect.
        if (seldeLixProjectEvent.getEvent().isSessionIndependent() || seldeLixProjectEvent.getEventType() == SeldeLixEventTypes.PROFILE) {
            seldeLixEventDetailModel.setSessionId("")
        } else {
            seldeLixEventDetailModel.setSessionId(sessionIdInteractor.getSessionId(seldeLixProjectEvent.getProjectID()))
        }
    }

    private fun buildDedupeProperties(seldeLixDedupe: SeldeLixDedupe): MutableMap<String, Any> {
        val map: MutableMap<String, Any> = HashMap()
        map[ProfileProperties.FCM_ID.key] = seldeLixDedupe.getFcmId()
        return map
    }

    private fun buildEventProperties(
        seldeLixBaseEvent: SeldeLixBaseEvent,
        eventType: SeldeLixEventTypes
    ): HashMap<String, Any> {
        var map: HashMap<String, Any>
        try {
            // Works on a shallow copy so the puts and removes below leave the shared common map
            // unchanged; if the clone or the cast throws, the map starts empty instead.
            @Suppress("UNCHECKED_CAST")
            map = eventCommonPropertiesInteractor.getProperties().clone() as HashMap<String, Any>
        } catch (exception: Exception) {
            map = HashMap()
        }
        if (seldeLixBaseEvent is SeldeLixEvent) {
            val seldeLixEvent = seldeLixBaseEvent
            // Event properties are merged over the common ones, so on a duplicate key the event's
            // value wins.
            if (seldeLixEvent.getProperties() != null) {
                map.putAll(seldeLixEvent.getProperties()!!)
                val deviceTimeZone =
                    seldeLixEvent.getProperties()?.get("DEVICE_TIMEZONE")
                if (deviceTimeZone != null) {
                    map["DEVICE_TIMEZONE"] = deviceTimeZone
                }
            }
        }
        // Runs after the merge, so for PROFILE events these two keys are dropped even when the
        // event itself supplied them.
        if (eventType === SeldeLixEventTypes.PROFILE) {
            map.remove(EventProperties.DEVICE_TIMEZONE.key)
            map.remove(EventProperties.NETWORK.key)
        }
        // The status is read from the platform's notification setting at build time. For example,
        // a NOTI_DELIVERED event built while notifications are off gets Blocked.
        if (eventType === SeldeLixEventTypes.PROFILE || seldeLixBaseEvent.getEventName() == "NOTI_DELIVERED") {
            if (areNotificationsEnabled()) {
                map[EventProperties.PUSHNOTI_STATUS.key] = "Enabled"
            } else {
                map[EventProperties.PUSHNOTI_STATUS.key] = "Blocked"
            }
        }
        val subDomain: CharSequence = preferenceGateway.getSubDomain()
        // An empty subdomain adds no key.
        if (subDomain.length > 0) {
            map[EventProperties.GRX_SUBDOMAIN.key] = subDomain
        }
        // Campaign attribution goes only on session-bound events, and is skipped when
        // grx_notificationType equals INAPP; a missing type counts as not INAPP.
        if (!seldeLixBaseEvent.isSessionIndependent()) {
            val notificationType = map["grx_notificationType"]
            if (notificationType == null || notificationType != "INAPP") {
                addCampaignAttributes(map)
            }
        }
        // Example: the cache holds -1 and preferences now return 5000, so 5000 is cached and
        // written as "5000". If preferences still return -1, the string "-1" is written.
        if (appInstallTime != -1L) {
            map[EventProperties.APP_INSTALL_TIME.key] =
                appInstallTime.toString()
        } else {
            appInstallTime = preferenceGateway.getAppInstallTime()
            map[EventProperties.APP_INSTALL_TIME.key] =
                appInstallTime.toString()
        }
        // Unlike the install time, an update time that is still -1 after the re-read leaves
        // APP_UPDATE_TIME out of the map.
        if (appUpdateTime != -1L) {
            map[EventProperties.APP_UPDATE_TIME.key] =
                appUpdateTime.toString()
        } else {
            appUpdateTime = preferenceGateway.getAppUpdateTime()
            if (appUpdateTime != -1L) {
                map[EventProperties.APP_UPDATE_TIME.key] =
                    appUpdateTime.toString()
            }
        }
        addEuUser(map)
        return map
    }

    private fun buildDedupeEvent(
        seldeLixEventDetailModel: SeldeLixEventDetailModel.Builder,
        seldeLixProjectEvent: SeldeLixProjectEvent,
        seldeLixBaseEvent: SeldeLixBaseEvent
    ): SeldeLixEventDetailModel {
        // Shares fillCommonDetails with buildEvent, but sets only the FCM id map in place of the
        // full property map.
        return fillCommonDetails(
            seldeLixEventDetailModel,
            seldeLixProjectEvent,
            seldeLixBaseEvent
        )
            .setProperties(buildDedupeProperties(seldeLixBaseEvent as SeldeLixDedupe))
            .build()
    }

    private fun buildEvent(
        seldeLixEventDetailModel: SeldeLixEventDetailModel.Builder,
        seldeLixProjectEvent: SeldeLixProjectEvent,
        seldeLixBaseEvent: SeldeLixBaseEvent
    ): SeldeLixEventDetailModel {
        return fillCommonDetails(
            seldeLixEventDetailModel,
            seldeLixProjectEvent,
            seldeLixBaseEvent
        ).setProperties(
            buildEventProperties(
                seldeLixBaseEvent,
                seldeLixProjectEvent.getEventType()
            )
        ).build()
    }

    private fun areNotificationsEnabled(): Boolean {
        // Anything other than true reads as disabled.
        return platformInformationGateway.userInfo.notificationsEnabled() == true
    }

    private fun addCampaignAttributes(properties: HashMap<String, Any>) {
        // The provider is asked for the gateway twice; the stringified list and the latest
        // attributes are fetched separately, and either may be null.
        val campaignAttributes: List<String>? = campaignAttributionGateway.get().getStringifiedAttributes()
        val attrs: GrxCampaignAttributes? = campaignAttributionGateway.get().getLatestAttributes()
        // Each attribute field is copied only when it is non-null, so a partly filled attribution
        // adds just those keys. With no latest attributes, only the session attribute list can be
        // added.
        if (attrs != null) {
            val source = attrs.source
            if (source != null) {
                properties[EventProperties.GRX_UTM_SOURCE.key] = source
            }
            val medium = attrs.medium
            if (medium != null) {
                properties[EventProperties.GRX_UTM_MEDIUM.key] = medium
            }
            val campaign = attrs.campaign
            if (campaign != null) {
                properties[EventProperties.GRX_UTM_CAMPAIGN.key] = campaign
            }

            val variantId = attrs.variantId
            if (variantId != null) {
                properties[EventProperties.GRX_VARIANT_ID.key] = variantId
            }
            val notificationId = attrs.notificationId
            if (notificationId != null) {
                properties[EventProperties.GRX_NOTI_ID.key] = notificationId
            }
            val campaignId = attrs.cmpId
            if (campaignId != null) {
                properties[EventProperties.GRX_CAMPAIGN_ID.key] = campaignId
            }
            val cohortId = attrs.cohortId
            if (cohortId != null) {
                properties[EventProperties.GRX_COHORT_ID.key] = cohortId
            }
        }
        if (campaignAttributes != null) {
            properties[EventProperties.GRX_SESSION_ATTRIBUTES.key] = campaignAttributes
        }
    }

    /**
     * The dedupe path carries only the FCM id property. The event must be a SeldeLixDedupe, or the
     * cast in buildDedupeEvent throws.
     */
    fun buildDedupedEvent(seldeLixProjectEvent: SeldeLixProjectEvent): SeldeLixEventDetailModel {
        val builder = SeldeLixEventDetailModel.builder()
        val seldeLixBaseEvent = seldeLixProjectEvent.getEvent()
        setSessionIdDetail(seldeLixProjectEvent, builder)
        val buildEvent = buildDedupeEvent(
            builder,
            seldeLixProjectEvent,
            seldeLixBaseEvent
        )
        // The dedupe filter runs only when the stored GDPR flag is set; otherwise the model is
        // returned unfiltered.
        return if (preferenceGateway.isGdprCompliant()) {
            gdprDedupeFilter.filter(buildEvent)
        } else {
            buildEvent
        }
    }

    /**
     * Filtering happens only when the stored GDPR flag is set; otherwise the model is returned as
     * built, with EU_USER false in its properties.
     */
    fun buildGdprFilteredEvent(seldeLixProjectEvent: SeldeLixProjectEvent): SeldeLixEventDetailModel {
        val builder = SeldeLixEventDetailModel.builder()
        val seldeLixBaseEvent = seldeLixProjectEvent.getEvent()
        setSessionIdDetail(seldeLixProjectEvent, builder)
        val buildEvent = buildEvent(
            builder,
            seldeLixProjectEvent,
            seldeLixBaseEvent
        )
        return if (preferenceGateway.isGdprCompliant()) {
            gdprEventFilter.filter(buildEvent)
        } else {
            buildEvent
        }
    }

}
