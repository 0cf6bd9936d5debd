package app.location.internal;

import common.TaskResults;
import tasks.TaskSource;

/**
 * Completes the task with the target fixed at construction, using only the status from the result.
 */
final class ResultCallbackHolder extends ResultCallbackStub {
    final Object target;
    final TaskSource completer;

    ResultCallbackHolder(Object obj, TaskSource source) {
        this.target = obj;
        this.completer = source;
    }

    @Override
    public final void onResult(StatusResult result) {
        TaskResults.completeWithResult(result.getStatus(), this.target, this.completer);
    }

    /**
     * No work is needed on completion; the task was already settled in onResult.
     */
    @Override
    public final void onComplete() {
    }
}
