/*
 * Remote call that registers a listener with the connected client. It passes the stored
 * ListenerHolder, ListenerRequest and the task completion source to
 * LocationClientImpl.registerListener, which is left to complete the task.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import locationapi.ListenerRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ClientListenerOp implements RemoteCall {
    private final ListenerHolder client;
    private final ListenerRequest listener;

    ClientListenerOp(ListenerHolder clientKey, ListenerRequest listener) {
        this.client = clientKey;
        this.listener = listener;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        // RemoteCall hands over untyped arguments. These casts assume a TaskCompletionSource and a
        // LocationClientImpl, and throw ClassCastException for anything else.
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.Api api = LocationApi.API;
        locationClient.registerListener(this.client, this.listener, source);
    }
}
