/*
 * Runnable that takes the CancellationListener's lock and calls its OnCanceledListener's
 * onCanceled, but only if one is still set.
 */
package app.tasks;

final class CancelNotifier implements Runnable {

    final CancellationListener listener;

    CancelNotifier(CancellationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        synchronized (this.listener.getLock()) {
            if (this.listener.getListener() != null) {
                this.listener.getListener().onCanceled();
            }

        }
    }
}
