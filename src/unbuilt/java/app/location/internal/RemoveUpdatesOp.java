package app.location.internal;

import android.os.RemoteException;

import common.ListenerHolder;
import common.RemoteCall;
import tasks.TaskSource;

/**
 * Remote call that unregisters by the holder's listener key.
 */
final class RemoveUpdatesOp implements RemoteCall {
    private final ListenerHolder client;

    RemoveUpdatesOp(ListenerHolder clientKey) {
        this.client = clientKey;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskSource source = (TaskSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.a_2 api = LocationApi.API;
        ListenerHolder.ListenerKey listenerKey = this.client.getListenerKey();
        // A null key means nothing is registered, so no call is made and this op leaves the task
        // source untouched.
        if (listenerKey != null) {
            locationClient.unregisterListener(listenerKey, source);
        }
    }
}
