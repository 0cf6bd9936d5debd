/*
 * Turns the fused location provider's last known location into an RxJava stream of
 * success-or-error responses. getLocation waits until subscription to check for location
 * permission. Without permission it emits one error response. With permission it attaches the
 * subscriber to a shared subject and starts a last-location query. That query's success and
 * failure callbacks both push into the subject through the two response builders, so every
 * subscriber currently attached receives every result.
 */
package com.seldelix.gatewayimpl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import app.info.Location2
import app.info.Response2
import gateway.LocationGateway
import com.google.android.gms.location.LocationServices
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.info2.AppInfoUtils

class LocationGatewayImpl(
    private val context: Context,
    private val backgroundThreadScheduler: Scheduler
) :
    LocationGateway {

    /**
     * Shared by all getLocation subscriptions and never completed here, so subscribed streams stay
     * open after a result arrives.
     */
    private val locationSubject: PublishSubject<Response2<Location2>> =
        PublishSubject.create<Response2<Location2>>()

    /**
     * A null location means the provider had no known location; it becomes an error response
     * rather than a success without data.
     */
    private fun buildSuccessResponse(location: Location?): Response2<Location2> {
        if (location != null) {
            return Response2.create(
                true, Location2.newBuilder()
                    .setLatitude(location.latitude)
                    .setLongitude(location.longitude).build(), null
            )
        }
        return buildErrorResponse(java.lang.Exception("Location not provided"))
    }

    private fun buildErrorResponse(e: Exception?): Response2<Location2> {
        return Response2.create(false, null, e)
    }

    /**
     * Lint's permission warning is suppressed because this is only reached after
     * checkLocationPermission has passed in getLocation.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLastLocation(context: Context) {
        LocationServices.getFusedLocationProviderClient(context)
            .lastLocation
            .addOnSuccessListener(object : OnSuccessListener<Location> {
                override fun onSuccess(location: Location?) {
                    locationSubject.onNext(buildSuccessResponse(location))
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(exception: Exception) {
                    locationSubject.onNext(buildErrorResponse(exception))
                }
            })
    }

    private fun checkLocationPermission(context: Context): Boolean {
        // Either fine or coarse permission is enough; only when both are missing does getLocation
        // skip the query.
        return AppInfoUtils.hasPermission(
            context,
            "android.permission.ACCESS_FINE_LOCATION"
        ) || AppInfoUtils
            .hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
    }

    /**
     * The permission check and the fetch run at subscribe time on backgroundThreadScheduler.
     * Results arrive through the subject; the permission error goes straight to the subscriber.
     */
    override fun getLocation(): Observable<Response2<Location2>> {
        // defer repeats the permission check for every subscription instead of doing it once when
        // getLocation is called.
        return Observable.defer<Response2<Location2>> {
            if (!checkLocationPermission(context)) {
                // Emits a single error and completes without touching the subject or the provider.
                Observable.just(buildErrorResponse(Exception("Permission not available")))
            } else {
                // Each subscription starts its own fetch, and a subscriber also receives results
                // from fetches started by other subscribers.
                locationSubject.doOnSubscribe { fetchLastLocation(context) }
            }
        }.subscribeOn(backgroundThreadScheduler)
    }
}
