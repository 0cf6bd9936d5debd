/*
 * Binder status callback that completes a task when the remote side reports a Status. On success,
 * the target object fixed at construction becomes the task's result. Otherwise the task fails with
 * an ApiException built from the Status.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class StatusResultCallback extends IStatusCallback.Stub {
    final Object target;
    final TaskCompletionSource completer;

    StatusResultCallback(Object obj, TaskCompletionSource source) {
        this.target = obj;
        this.completer = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.target, this.completer);
    }
}
