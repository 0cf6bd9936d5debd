/*
 * Remote call that passes a stored ListenerTransport and LocationRequest, with the task completion
 * source, to LocationClientImpl.requestActivityUpdates.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class RequestActivityOp implements RemoteCall {
    private final ListenerTransport client;
    private final LocationRequest request;

    RequestActivityOp(ListenerTransport transport, LocationRequest request) {
        this.client = transport;
        this.request = request;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.Api api = LocationApi.API;
        // This has the same fields and shape as RequestLocationUpdatesOp, but is routed to
        // requestActivityUpdates. The two classes differ only in the client method they call.
        locationClient.requestActivityUpdates(this.client, this.request, source);
    }
}
