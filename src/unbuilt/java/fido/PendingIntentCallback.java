/*
 * Binder-side callback for a FIDO2 request. It turns the service's status and PendingIntent into
 * the result of a Play services Task.
 */
package fido;

import fidoservice.PendingIntentStub;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class PendingIntentCallback extends PendingIntentStub {
    final TaskCompletionSource callback;

    /**
     * Only the task source is stored; the client argument is not kept.
     */
    PendingIntentCallback(Fido2Client fido2Client, TaskCompletionSource taskSource) {
        this.callback = taskSource;
    }

    @Override
    public final void onPendingIntentResult(Status status, PendingIntent pendingIntent) throws RemoteException {
        // When the status is successful, the task gets the PendingIntent as its result; otherwise
        // the task fails with an ApiException built from the status.
        TaskUtil.setResultOrApiException(status, pendingIntent, this.callback);
    }
}
