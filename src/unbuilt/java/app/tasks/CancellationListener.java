/*
 * Forwards cancellation. onComplete ignores tasks that are not canceled. For a canceled task that
 * has a listener, it posts a CancelNotifier to the executor. The lock guards reads of listener
 * here and in CancelNotifier, which checks for null again on the executor thread.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CancellationListener implements CompleteListener {
    
    private final Object lock;
    
    private final Executor executor;
    
    private OnCanceledListener listener;

    public CancellationListener(Executor executor, OnCanceledListener listener) {
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }

    final Object getLock() {
        return this.lock;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isCanceled()) {
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new CancelNotifier(this));
        }
    }

    final OnCanceledListener getListener() {
        return this.listener;
    }
}
