/*
 * Client-side binder proxy for the location manager service. Every method obtains a data Parcel,
 * writes its arguments in a fixed order and sends them under a numeric transaction code. Most
 * calls go one-way with no reply. The four methods that return a value wait for a reply Parcel,
 * read it, then recycle it. A Parcel is read by position, so the write order and codes here must
 * match what the service side reads.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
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

public final class GoogleLocationManagerProxy extends BinderProxy implements GoogleLocationManagerService {
    GoogleLocationManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void requestLocationUpdates(UpdateRegistration workSource, LocationRequest request, IStatusCallback callback) throws RemoteException {
        // The order is registration, then request, then callback binder. Because the call is
        // one-way, any outcome reaches the caller only through the IStatusCallback.
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, workSource);
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(88, data);
    }

    @Override
    public final LocationAvailability getLocationAvailability(String packageName) throws RemoteException {
        // Unlike the one-way calls, this method waits for a reply and returns a value read from
        // it.
        Parcel data = obtainData();
        data.writeString(packageName);
        Parcel reply = transactForReply(34, data);
        // The value is read before recycle because a recycled Parcel must not be read again.
        LocationAvailability locationAvailability = (LocationAvailability) ParcelHelper.readParcelable(reply, LocationAvailability.CREATOR);
        reply.recycle();
        return locationAvailability;
    }

    @Override
    public final void setMockLocation(Location location) throws RemoteException {
        Parcel data = obtainData();
        // Only the location is sent; with no callback and no reply, the caller gets nothing back
        // from this call.
        ParcelHelper.writeParcelable(data, location);
        transactOneWay(13, data);
    }

    @Override
    public final void removeMockLocationProvider(MockProviderCallback provider) throws RemoteException {
        Parcel data = obtainData();
        // The provider goes as a binder rather than a parcelable, so the service receives a live
        // interface it can call.
        ParcelHelper.writeBinder(data, provider);
        transactOneWay(67, data);
    }

    @Override
    public final void requestGeofenceUpdates(GeofenceRemovalRequest request, GeofencerCallbacks callback) throws RemoteException {
        Parcel data = obtainData();
        // Results for this call arrive on the GeofencerCallbacks binder, which
        // GeofencerCallbacksStub dispatches by transaction code.
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(74, data);
    }

    @Override
    public final void removeActivityUpdatesByCallback(ActivityRemovalRequest callback) throws RemoteException {
        Parcel data = obtainData();
        // The removal request is the only argument and is written as a parcelable, with no
        // callback.
        ParcelHelper.writeParcelable(data, callback);
        transactOneWay(59, data);
    }

    @Override
    public final void setMockMode(boolean isMockMode) throws RemoteException {
        Parcel data = obtainData();
        int marker = ParcelHelper.MARKER;
        // The boolean is written as an int, 1 for true and 0 for false, so the reader must read an
        // int in this slot.
        data.writeInt(isMockMode ? 1 : 0);
        transactOneWay(12, data);
    }

    @Override
    public final void injectLocation(Location location, IStatusCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // The location comes first, then the status callback binder that receives the Status.
        ParcelHelper.writeParcelable(data, location);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(85, data);
    }

    @Override
    public final ICancelToken getLocationClient(SingleLocationRequest participant, UpdateRegistration workSource) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, participant);
        ParcelHelper.writeParcelable(data, workSource);
        // The reply holds a strong binder rather than a parcelable.
        Parcel reply = transactForReply(92, data);
        // asInterface wraps that binder as an ICancelToken for the caller.
        ICancelToken token = ICancelToken.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return token;
    }

    @Override
    public final void addGeofences(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, GeofencerCallbacks callback) throws RemoteException {
        Parcel data = obtainData();
        // The PendingIntent sits between the request and the callback; a reader expecting another
        // order would misparse the parcel.
        ParcelHelper.writeParcelable(data, geofencingRequest);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(57, data);
    }

    @Override
    public final ICancelToken getCurrentLocationProvider(SingleLocationRequest participant, LocationStatusCallbacks callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, participant);
        ParcelHelper.writeBinder(data, callback);
        // This call both hands over the LocationStatusCallbacks binder and waits for a reply
        // carrying a cancel token.
        Parcel reply = transactForReply(87, data);
        ICancelToken token = ICancelToken.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return token;
    }

    @Override
    public final void setLocationSettings(LocationSettingsUpdate request, UpdateRegistration workSource) throws RemoteException {
        Parcel data = obtainData();
        // Two parcelables and no callback, so the call returns without any outcome.
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeParcelable(data, workSource);
        transactOneWay(91, data);
    }

    @Override
    public final void requestActivityUpdates(LastLocationQuery request, LocationStatusCallbacks callback) throws RemoteException {
        Parcel data = obtainData();
        // The result is delivered later to the LocationStatusCallbacks binder, which
        // LocationStatusCallbackStub unpacks from transaction code 1.
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(82, data);
    }

    @Override
    public final void removeLocationCallback(RemovalCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // Only the callback binder is sent, with no status callback for the outcome.
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(95, data);
    }

    @Override
    public final void setMockModeWithCallback(boolean isMockMode, IStatusCallback callback) throws RemoteException {
        Parcel data = obtainData();
        int marker = ParcelHelper.MARKER;
        // This uses the same int encoding as setMockMode. It is followed by the status callback
        // binder that setMockMode lacks.
        data.writeInt(isMockMode ? 1 : 0);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(84, data);
    }

    @Override
    public final void addGeofencesWithCallback(GeofencingRequest geofencingRequest, PendingIntent pendingIntent, IStatusCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // This has the same layout as addGeofences but with an IStatusCallback in the last slot
        // and its own code. Results come back as a single Status instead of through
        // GeofencerCallbacks.
        ParcelHelper.writeParcelable(data, geofencingRequest);
        ParcelHelper.writeParcelable(data, pendingIntent);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(97, data);
    }

    @Override
    public final void removeGeofencesById(GeofenceRemovalRequest request, IStatusCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // The request type matches requestGeofenceUpdates, but here the outcome arrives as one
        // Status on an IStatusCallback.
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(98, data);
    }

    @Override
    public final void removeLocationUpdates(UpdateRemovalRequest callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, callback);
        transactOneWay(75, data);
    }

    @Override
    public final void flushLocations(UpdateRegistration workSource, IStatusCallback callback) throws RemoteException {
        Parcel data = obtainData();
        // The registration is followed by the status callback, which is the only way the caller
        // learns the call has completed.
        ParcelHelper.writeParcelable(data, workSource);
        ParcelHelper.writeBinder(data, callback);
        transactOneWay(89, data);
    }

    @Override
    public final void setLocationFilter(LocationFilter request, LocationFilterCallback filter, String callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, request);
        // The filter callback goes as a binder between the request and the string slot.
        ParcelHelper.writeBinder(data, filter);
        // The string argument is not sent; null is written in its place.
        data.writeString(null);
        transactOneWay(63, data);
    }

    @Override
    public final void removeActivityUpdatesById(LastLocationQuery request, UpdateRegistration workSource) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeParcelable(data, workSource);
        transactOneWay(90, data);
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // No arguments are written beyond what obtainData puts in the data parcel. The reply is
        // read as a Location parcelable.
        Parcel reply = transactForReply(7, obtainData());
        Location location = (Location) ParcelHelper.readParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
}
