/*
 * Reports the device location as ResponseModel results through one BehaviorSubject shared by every
 * caller of observeLocationCoordinates. Each call checks coarse-location permission, then either
 * emits a denial, or looks for a cached fix from the network provider and then GPS, and if none
 * exists registers this object for live updates. The live fix reaches onLocationChanged, which
 * emits it and unregisters the listener. Because the subject replays its latest value, a
 * subscriber attaching after a result was pushed still receives that result.
 */
package app.location;

import io.reactivex.Observable;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.fentatro.dorlavia.entity.detail.network.ResponseModel;
import com.fentatro.dorlavia.entity.location.LocationCoordinates;
import com.fentatro.dorlavia.gateway.store.Location.LocationDataStore;
import com.fentatro.dorlavia.gateway.store.Location.NoLocationPermissionException;
import com.fentatro.dorlavia.gateway.store.Location.NoLocationProviderEnabledException;

import io.reactivex.subjects.BehaviorSubject;

public class LocationDataStoreImpl implements LocationDataStore, LocationListener {

    private final Context mContext;

    /**
     * Assigned in requestLocation; onLocationChanged uses it to unregister, so it must have been
     * set before updates can arrive.
     */
    private LocationManager locationManager;

    /**
     * Success and failure both travel as onNext values and onError is never called, so the stream
     * stays open across repeated lookups.
     */
    private BehaviorSubject<ResponseModel<LocationCoordinates>> locationSubject;

    public LocationDataStoreImpl(Context context) {
        this.mContext = context;
        locationSubject = BehaviorSubject.create();
    }



    private ResponseModel<LocationCoordinates> permissionDeniedResponse() {
        return errorResponse(new NoLocationPermissionException("No location permissions detected"));
    }

    private ResponseModel<LocationCoordinates> errorResponse(Exception error) {
        // Failure result: success flag false, no coordinates, and the exception as the error.
        return ResponseModel.createResponse(false,null,error);
    }

    private ResponseModel<LocationCoordinates> successResponse(double latitude, double longitude) {
        return ResponseModel.createResponse(true,LocationCoordinates.builder()
                        .setLatitude(latitude)
                        .setLongitude(longitude)
                        .build(),
                null);
    }

    private void requestLocation() {
        try {
            locationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With both providers off, an error result is emitted and no listener is registered,
            // so nothing further arrives for this call.
            if (!isNetworkEnabled && !isGPSEnabled) {
                locationSubject.onNext(errorResponse(new NoLocationProviderEnabledException("No enabled location providers detected")));
            } else {
                Location location;
                // The network provider's cached fix is tried first; if it is null and GPS is on,
                // GPS's cached fix is tried next.
                if (isNetworkEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                } else {
                    location = null;
                }
                if (location == null && isGPSEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (null != location) {
                    emitLocation(location);
                } else {
                    // No cached fix: wait for updates, preferring the network provider
                    String provider = isNetworkEnabled ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
                    // A zero interval and zero distance ask for the next update the provider sends,
                    // which reaches onLocationChanged as a success result and ends the request.
                    locationManager.requestLocationUpdates(provider, 0L, 0.0F, this);
                }
            }
        } catch (SecurityException e) {
            // Both catch blocks emit the exception as an error result rather than throwing, so
            // observeLocationCoordinates still returns the subject normally.
            locationSubject.onNext(errorResponse(e));
        } catch (Exception e) {
            locationSubject.onNext(errorResponse(e));
        }
    }

    private boolean hasLocationPermission() {
        // Only ACCESS_COARSE_LOCATION is checked before any location call is made.
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public Observable<ResponseModel<LocationCoordinates>> observeLocationCoordinates() {

        // Every call starts a fresh lookup or emits a fresh denial, so a subscriber can see
        // several results over time.
        if (hasLocationPermission()) {
            requestLocation();
        } else {
            locationSubject.onNext(permissionDeniedResponse());
        }
        // Results from the synchronous paths above were pushed before the caller subscribed; they
        // are delivered only through the subject's replay of its latest value.
        return locationSubject;
    }

    @Override
    public void onLocationChanged(Location location) {
        emitLocation(location);
        // Unregistering after the first fix makes the live request one-shot.
        locationManager.removeUpdates(this);
    }

    private void emitLocation(Location location) {
        LocationCoordinates.Builder builder = LocationCoordinates.builder();
        builder.setLatitude(location.getLatitude());
        builder.setLongitude(location.getLongitude());

        locationSubject.onNext(successResponse(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

}
