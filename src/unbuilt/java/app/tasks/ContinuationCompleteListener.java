/*
 * Listener for a continuation whose return value becomes the final result. onComplete posts a
 * ContinuationRunnable to the executor, and that runnable reads the continuation and taskSource
 * through these getters.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationCompleteListener implements CompleteListener {

    private final Executor executor;

    private final Continuation continuation;

    private final TaskSource taskSource;

    public ContinuationCompleteListener(Executor executor, Continuation continuation, TaskSource taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    final Continuation getContinuation() {
        return this.continuation;
    }

    @Override
    public final void onComplete(Task task) {
        Runnable runnable = new ContinuationRunnable(this, task);
        this.executor.execute(runnable);
    }

    final TaskSource getTaskSource() {
        return this.taskSource;
    }
}
