package app.location.internal;

import android.os.RemoteException;

import common.RemoteCall;
import locationapi.SingleLocationRequest;
import tasks.CancelToken;
import tasks.TaskSource;

/**
 * Remote call for a one-shot current location. The cancel token travels with the request, so
 * cancelling can stop the fetch.
 */
final class ProviderOp implements RemoteCall {
    private final SingleLocationRequest request;
    private final CancelToken listener;

    ProviderOp(SingleLocationRequest request, CancelToken listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskSource source = (TaskSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.a_2 api = LocationApi.API;
        // Request, token and task source are passed as captured; nothing is checked here.
        locationClient.fetchCurrentLocation(this.request, this.listener, source);
    }
}
