package app.location.internal;

import com.google.android.gms.common.api.Status;

import common.StatusCallback;
import common.TaskResults;
import tasks.TaskSource;

/**
 * Binder status callback that finishes a task. The value handed to TaskResults is the target fixed
 * at construction, not anything read from the reply.
 */
final class StatusResultCallback extends StatusCallback.Stub {
    final Object target;
    final TaskSource completer;

    StatusResultCallback(Object obj, TaskSource source) {
        this.target = obj;
        this.completer = source;
    }

    @Override
    public final void onResult(Status status) {
        TaskResults.completeWithResult(status, this.target, this.completer);
    }
}
