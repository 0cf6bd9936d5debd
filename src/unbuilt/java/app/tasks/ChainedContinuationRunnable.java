/*
 * Calls the chained continuation with the finished task and connects the task it returns back to
 * the listener. It does not check for cancellation first. Exceptions thrown by the continuation go
 * straight to the listener's TaskSource. A null return becomes a NullPointerException failure.
 * Otherwise the listener is registered for success, failure and cancellation on
 * AdUtils.backgroundExecutor.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

final class ChainedContinuationRunnable implements Runnable {

    final Task task;

    final ChainedCompletionListener listener;

    ChainedContinuationRunnable(ChainedCompletionListener l, Task task) {
        this.task = task;
        this.listener = l;
    }

    @Override
    public final void run() {

        Task task;
        try {
            task = (Task) this.listener.getContinuation().then(this.task);
        } catch (RuntimeExecutionException e) {
            // Example: a RuntimeExecutionException wrapping an IOException sets the IOException,
            // while one wrapping an Error sets the wrapper itself.
            if (e.getCause() instanceof Exception) {
                Exception exception = (Exception) e.getCause();
                this.listener.getTaskSource().setException(exception);
            } else {
                this.listener.getTaskSource().setException(e);
            }
            return;
        } catch (Exception e) {
            this.listener.getTaskSource().setException(e);
            return;
        }

        if (task == null) {
            this.listener.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        task.addOnSuccessListener(AdUtils.backgroundExecutor, this.listener);
        task.addOnFailureListener(AdUtils.backgroundExecutor, this.listener);
        task.addOnCanceledListener(AdUtils.backgroundExecutor, this.listener);
    }
}
