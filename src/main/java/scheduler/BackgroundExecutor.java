package scheduler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads for the player's network loads (stream lists, auth and media-info requests).
 */
public enum BackgroundExecutor {
    INSTANCE;

    private final AtomicInteger threadCount = new AtomicInteger();

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "background-" + threadCount.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
