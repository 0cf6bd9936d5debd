/*
 * Interface of the location manager service as seen by the client. GoogleLocationManagerProxy
 * implements each method by marshalling the arguments into a binder transaction. Several methods
 * are marked deprecated and sit beside variants that report through IStatusCallback or return a
 * cancel token.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.internal.ICancelToken;
import locationapi.LastLocationQuery;
import locationapi.LocationFilter;
import locationapi.LocationSettingsUpdate;
import locationapi.SingleLocationRequest;

public interface GoogleLocationManagerService extends IInterface {
    /**
     * Reports through GeofencerCallbacks. addGeofencesWithCallback takes the same request and
     * PendingIntent but reports a single Status.
     */
    @Deprecated
    void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, GeofencerCallbacks callback) throws RemoteException;

    void addGeofencesWithCallback(GeofencingRequest request, PendingIntent pendingIntent, IStatusCallback callback) throws RemoteException;

    void flushLocations(UpdateRegistration workSource, IStatusCallback callback) throws RemoteException;

    /**
     * Takes no arguments and returns the Location read from the reply.
     */
    @Deprecated
    Location getLastLocation() throws RemoteException;

    /**
     * Returns availability directly from the reply rather than through a callback.
     */
    @Deprecated
    LocationAvailability getLocationAvailability(String callingPackage) throws RemoteException;

    /**
     * Combines a callback for the result with an ICancelToken returned in the reply.
     */
    @Deprecated
    ICancelToken getCurrentLocationProvider(SingleLocationRequest locationRequest, LocationStatusCallbacks callbacks) throws RemoteException;

    /**
     * Returns an ICancelToken read from the reply and takes no callback binder.
     */
    ICancelToken getLocationClient(SingleLocationRequest request, UpdateRegistration workSource) throws RemoteException;

    void injectLocation(Location location, IStatusCallback callback) throws RemoteException;

    @Deprecated
    void removeActivityUpdatesByCallback(ActivityRemovalRequest callback) throws RemoteException;

    void removeActivityUpdatesById(LastLocationQuery request, UpdateRegistration workSource) throws RemoteException;

    void removeGeofencesById(GeofenceRemovalRequest request, IStatusCallback callback) throws RemoteException;

    void removeLocationCallback(RemovalCallback callback) throws RemoteException;

    void removeLocationUpdates(UpdateRemovalRequest listener) throws RemoteException;

    void removeMockLocationProvider(MockProviderCallback provider) throws RemoteException;

    /**
     * Results go to LocationStatusCallbacks, which LocationStatusCallbackStub unpacks.
     */
    @Deprecated
    void requestActivityUpdates(LastLocationQuery request, LocationStatusCallbacks callbacks) throws RemoteException;

    /**
     * Results go to GeofencerCallbacks, while removeGeofencesById reports the same request type
     * through IStatusCallback.
     */
    @Deprecated
    void requestGeofenceUpdates(GeofenceRemovalRequest request, GeofencerCallbacks callbacks) throws RemoteException;

    void requestLocationUpdates(UpdateRegistration workSource, LocationRequest request, IStatusCallback callback) throws RemoteException;

    void setLocationFilter(LocationFilter filter, LocationFilterCallback sessionManager, String sessionTag) throws RemoteException;

    void setLocationSettings(LocationSettingsUpdate settingsRequest, UpdateRegistration workSource) throws RemoteException;

    @Deprecated
    void setMockLocation(Location location) throws RemoteException;

    /**
     * Has the same encoding as setMockModeWithCallback but no callback for the outcome.
     */
    @Deprecated
    void setMockMode(boolean isMockMode) throws RemoteException;

    void setMockModeWithCallback(boolean isMockMode, IStatusCallback callback) throws RemoteException;
}
