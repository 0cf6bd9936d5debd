package app.concurrent;

import android.os.Process;

/**
 * Runs the wrapped task on a thread whose priority it first sets to the given value (see
 * android.os.Process).
 */
class PriorityRunnable implements Runnable {
    private final Runnable runnable;
    private final int priority;

    PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
