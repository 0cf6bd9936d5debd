/*
 * Links a continuation that returns another task to a TaskSource. onComplete posts a
 * ChainedContinuationRunnable to the executor; that runnable calls the continuation and registers
 * this object on the task it returns. That inner task's success, failure or cancellation then
 * arrives in onSuccess, onFailure or onCanceled, which sets the result, sets the exception or
 * cancels the taskSource.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ChainedCompletionListener<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, CompleteListener {

    private final Executor executor;

    private final Continuation continuation;

    private final TaskSource taskSource;

    public ChainedCompletionListener(Executor executor, Continuation continuation, TaskSource taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void onCanceled() {
        this.taskSource.cancel();
    }

    @Override
    public final void onComplete(Task task) {
        Runnable runnable = new ChainedContinuationRunnable(this, task);
        executor.execute(runnable);
    }

    final Continuation getContinuation() {
        return this.continuation;
    }

    final TaskSource getTaskSource() {
        return this.taskSource;
    }

    @Override
    public final void onFailure(Exception exception) {
        this.taskSource.setException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult object) {
        this.taskSource.setResult(object);
    }
}
