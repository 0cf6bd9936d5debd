/*
 * Builds the property map attached to events. Two subscriptions started at construction write the
 * location and the advertising id into a shared map on the given scheduler. getProperties copies
 * that map and adds the platform and network values read at call time. put and getProperties share
 * the object's lock, so a late location cannot change the map while it is being copied.
 */
package com.seldelix.interactor

import app.info.Location2
import app.info.Response2
import com.seldelix.entity.keys.EventProperties
import gateway.AdvertisingIdGateway
import gateway.LocationGateway
import gateway.NetworkInformationGateway
import gateway.PlatformInformationGateway
import io.reactivex.Scheduler
import observer.EventObserver

/**
 * The properties that every event carries: app version, device, OS, locale, time zone and network
 * as they are when asked, and the location and advertising id once their gateways deliver them.
 */
class EventCommonPropertiesInteractor(
    private val platformInformationGateway: PlatformInformationGateway,
    private val networkInformationGateway: NetworkInformationGateway,
    locationGateway: LocationGateway,
    advertisingIdGateway: AdvertisingIdGateway,
    private val scheduler: Scheduler
) {
    /**
     * Location and advertising id, filled in on the scheduler when they arrive.
     */
    private val collected = HashMap<String, Any>()

    init {
        // Until this delivers a successful response with data, events carry no latitude or
        // longitude; a failed or empty response leaves any earlier values in place.
        locationGateway.getLocation().observeOn(scheduler)
            .subscribe(object : EventObserver<Response2<Location2>>() {
                override fun onNext(response: Response2<Location2>) {
                    val location = response.data
                    if (response.isSuccess && location != null) {
                        put(EventProperties.LATITUDE.key, location.latitude)
                        put(EventProperties.LONGITUDE.key, location.longitude)
                    }
                }
            })
        advertisingIdGateway.getAdvertisingId().observeOn(scheduler)
            .subscribe(object : EventObserver<Response2<String>>() {
                override fun onNext(response: Response2<String>) {
                    val id = response.data
                    // An empty id is skipped as well as a missing one, so a valid id stored
                    // earlier is never replaced by an empty string.
                    if (response.isSuccess && !id.isNullOrEmpty()) {
                        put(EventProperties.ADVERTISING_ID.key, id)
                    }
                }
            })
    }

    @Synchronized
    private fun put(key: String, value: Any) {
        collected[key] = value
    }

    /**
     * A new map on each call, so callers may change it freely.
     */
    @Synchronized
    fun getProperties(): HashMap<String, Any> {
        // The collected map is copied first, so keys set below for the platform and the network
        // overwrite any collected key with the same name, and the returned map never aliases
        // collected.
        val properties = HashMap(collected)
        val info = platformInformationGateway.userInfo
        info.applicationDetail()?.let {
            properties[EventProperties.APP_VERSION_NAME.key] = it.versionName
            properties[EventProperties.APP_VERSION_CODE.key] = it.versionCode
        }
        info.deviceDetail()?.let {
            properties[EventProperties.DEVICE_MANUFACTURER.key] = it.deviceManufacturer
            properties[EventProperties.DEVICE_MODEL.key] = it.deviceModel
            properties[EventProperties.OS_VERSION.key] = it.osVersion
            properties[EventProperties.OS_API_LEVEL.key] = it.osApiLevel
        }
        info.deviceSettingDetail()?.let {
            properties[EventProperties.DEVICE_LOCALE.key] = it.deviceDefaultLocale
            properties[EventProperties.DEVICE_TIMEZONE.key] = it.timeZone
        }
        // Read on every call, so two events a moment apart can differ, for example WIFI and then
        // NONE after the connection drops.
        properties[EventProperties.NETWORK.key] = networkInformationGateway.getNetworkType()
        return properties
    }
}
