/*
 * Remote call that unregisters a listener using the key of its ListenerHolder, passing the task
 * completion source on to the client.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class RemoveUpdatesOp implements RemoteCall {
    private final ListenerHolder client;

    RemoveUpdatesOp(ListenerHolder clientKey) {
        this.client = clientKey;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.Api api = LocationApi.API;
        ListenerHolder.ListenerKey listenerKey = this.client.getListenerKey();
        // A holder whose key is null is skipped: unregisterListener is not called, so nothing in
        // this method completes the task.
        if (listenerKey != null) {
            locationClient.unregisterListener(listenerKey, source);
        }
    }
}
