/*
 * Result callback tied to a task and a zzz object. onResult completes the task from the Status,
 * and onComplete forwards to the zze method of the zzz object.
 */
package app.location.internal;

import android.os.RemoteException;

import com.google.android.gms.location.zzz;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class CallbackResultHolder extends ResultCallbackStub {
    final TaskCompletionSource completer;
    final zzz callback;

    CallbackResultHolder(TaskCompletionSource source, zzz callback) {
        this.completer = source;
        this.callback = callback;
    }

    @Override
    public final void onResult(StatusResult result) {
        // Only the status is read, so the task is completed with no result value taken from the
        // StatusResult.
        TaskUtil.completeWithStatus(result.getStatus(), this.completer);
    }

    @Override
    public final void onComplete() throws RemoteException {
        this.callback.zze();
    }
}
