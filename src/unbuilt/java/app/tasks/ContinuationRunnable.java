/*
 * Completes the continuation's TaskSource from the finished task. A canceled task cancels the
 * source without calling the continuation. Otherwise, whatever the continuation returns becomes
 * the result, null included. Anything it throws becomes the source's exception, and a
 * RuntimeExecutionException is unwrapped to its cause when that cause is an Exception.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

final class ContinuationRunnable implements Runnable {

    final Task task;
    final ContinuationCompleteListener listener;

    ContinuationRunnable(ContinuationCompleteListener listener, Task task) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public final void run() {

        Task task = this.task;
        if (task.isCanceled()) {
            this.listener.getTaskSource().cancel();
            return;
        }

        Object object;
        try {
            object = listener.getContinuation().then(task);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {

                Exception exception = (Exception) e.getCause();
                this.listener.getTaskSource().setException(exception);
            } else {

                this.listener.getTaskSource().setException(e);
            }
            return;
        } catch (Exception exception) {

            this.listener.getTaskSource().setException(exception);
            return;
        }

        this.listener.getTaskSource().setResult(object);
    }

}
