package app.offline;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Subclass of {@link ThreadPoolExecutor} whose tasks carry a priority value;
 * with a priority queue the lowest value runs first.
 */
public class PriorityExecutor extends ThreadPoolExecutor {

    /**
     * Not assigned here; queueSize reports 0 until a caller sets it.
     */
    public BlockingQueue<Runnable> queue = null;

    public PriorityExecutor(int core, int max, long keepAliveTime, TimeUnit unit,
                            BlockingQueue<Runnable> workQueue) {
        super(core, max, keepAliveTime, unit, workQueue);
    }

    public static ExecutorService newFixedPool(int nThreads) {
        // The PriorityBlockingQueue is unbounded, so the pool never grows past nThreads and extra
        // tasks wait ordered by priority.
        return new PriorityExecutor(nThreads, nThreads, 0, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>());
    }

    /** Number of tasks in {@link #queue}, or 0 if it is not set. */
    public int queueSize() {
        return queue != null ? queue.size() : 0;
    }

    /** Executes a command with an explicit priority — lower values run first. */
    public void executeWithPriority(Runnable command, int priority) {
        super.execute(new PriorityTask<Runnable>(command, null, priority));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // submit() passes tasks through here unwrapped, so they must already be RunnableFuture,
        // such as PriorityTask, or the cast fails.
        return (RunnableFuture) runnable;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return (RunnableFuture) callable;
    }

    /** Comparison-friendly future that ranks itself by user-set priority. */
    public static class PriorityTask<T> extends FutureTask<T> implements Comparable<PriorityTask<T>> {
        public volatile int priority = 0;

        public PriorityTask(Runnable runnable, T result, int priority) {
            super(runnable, result);
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityTask<T> other) {
            // Ascending order: priority 1 runs before 5; Integer comparison avoids overflow from
            // subtraction.
            return Integer.valueOf(priority).compareTo(other.priority);
        }
    }
}
