package app.location.internal;

import android.os.RemoteException;

import common.RemoteCall;
import locationapi.SettingsQuery;
import tasks.TaskSource;

/**
 * Shared stateless call that queries settings with a freshly created SettingsQuery on each call.
 */
final class LocationSettingsOp implements RemoteCall {
    static final LocationSettingsOp INSTANCE = new LocationSettingsOp();

    private LocationSettingsOp() {
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskSource source = (TaskSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.a_2 api = LocationApi.API;
        // A new query per call, so no request state is shared between uses of the singleton.
        locationClient.getSettings(SettingsQuery.create(), source);
    }
}
