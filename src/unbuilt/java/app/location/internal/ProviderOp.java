/*
 * Remote call that asks LocationClientImpl for the current location. It passes the stored
 * SingleLocationRequest and CancellationToken, and completes through the given task source.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import locationapi.SingleLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ProviderOp implements RemoteCall {
    private final SingleLocationRequest request;
    /**
     * This token is passed through unchanged to fetchCurrentLocation alongside the request.
     */
    private final CancellationToken listener;

    ProviderOp(SingleLocationRequest request, CancellationToken listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.Api api = LocationApi.API;
        locationClient.fetchCurrentLocation(this.request, this.listener, source);
    }
}
