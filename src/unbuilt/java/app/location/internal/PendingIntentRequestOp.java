/*
 * Remote call that requests location updates for a PendingIntent. It passes the stored
 * PendingIntent and LocationRequest, with the task completion source, to
 * LocationClientImpl.requestPendingIntentUpdates.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class PendingIntentRequestOp implements RemoteCall {
    private final PendingIntent pendingIntent;
    private final LocationRequest request;

    PendingIntentRequestOp(PendingIntent pendingIntent, LocationRequest request) {
        this.pendingIntent = pendingIntent;
        this.request = request;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        // RemoteCall supplies untyped arguments. These casts throw ClassCastException unless a
        // TaskCompletionSource and a LocationClientImpl are passed.
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.Api api = LocationApi.API;
        locationClient.requestPendingIntentUpdates(this.pendingIntent, this.request, source);
    }
}
