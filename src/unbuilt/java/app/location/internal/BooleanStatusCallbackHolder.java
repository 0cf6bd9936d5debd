package app.location.internal;

import com.google.android.gms.common.api.Status;

import common.TaskResults;
import tasks.TaskSource;

/**
 * Completes the task with a boolean from a status reply, passing both status and value to
 * TaskResults.
 */
final class BooleanStatusCallbackHolder extends BooleanStatusCallbackStub {
    final TaskSource completer;

    BooleanStatusCallbackHolder(TaskSource source) {
        this.completer = source;
    }

    @Override
    public final void onBooleanResult(Status status, boolean result) {
        TaskResults.completeWithResult(status, result, this.completer);
    }
}
