/*
 * Remote call that passes its stored PendingIntent and the task completion source to
 * LocationClientImpl.removePendingIntentUpdates.
 */
package app.location.internal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

final class RemoveUpdatesByIntentOp implements RemoteCall {
    private final PendingIntent pendingIntent;

    RemoveUpdatesByIntentOp(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void accept(Object service, Object taskCompletionSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskCompletionSource;
        LocationClientImpl locationClient = (LocationClientImpl) service;
        com.google.android.gms.common.api.Api api = LocationApi.API;
        // null is passed as the third argument, so only the intent and the task source carry data
        // into the client call.
        locationClient.removePendingIntentUpdates(this.pendingIntent, source, null);
    }
}
