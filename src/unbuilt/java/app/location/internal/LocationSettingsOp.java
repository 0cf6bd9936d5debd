/*
 * Stateless remote call, shared through INSTANCE, that calls getSettings on LocationClientImpl
 * with a query and the task completion source, leaving the client to complete the task.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import locationapi.SettingsQuery;
import com.google.android.gms.tasks.TaskCompletionSource;

final class LocationSettingsOp implements RemoteCall {
    static final LocationSettingsOp INSTANCE = new LocationSettingsOp();

    private LocationSettingsOp() {
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.Api api = LocationApi.API;
        // SettingsQuery.create() runs on every call, so no query is shared between calls.
        locationClient.getSettings(SettingsQuery.create(), source);
    }
}
