/*
 * Completes a task from a boolean status callback. A successful Status sets the reported boolean
 * as the task result, and any other status fails the task with an ApiException.
 */
package app.location.internal;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class BooleanStatusCallbackHolder extends BooleanStatusCallbackStub {
    final TaskCompletionSource completer;

    BooleanStatusCallbackHolder(TaskCompletionSource source) {
        this.completer = source;
    }

    @Override
    public final void onBooleanResult(Status status, boolean result) {
        TaskUtil.setResultOrApiException(status, result, this.completer);
    }
}
