/*
 * Makes fixed-size thread pools from the given thread factory and wraps them so callers cannot
 * reconfigure them. The single-thread variant delegates with parallelism one. Only the parallelism
 * and the thread factory shape the pool.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DefaultExecutorFactory implements ExecutorFactory {
    @Override
    public final ExecutorService newExecutor(int parallelism, ThreadFactory threadPrefix, int priority) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                parallelism,
                parallelism,
                60L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadPrefix
        );
        // Core threads may stop after 60 idle seconds, so an unused pool drops to zero threads.
        // The unbounded queue makes extra tasks wait instead of being rejected.
        pool.allowCoreThreadTimeOut(true);
        return Executors.unconfigurableExecutorService(pool);
    }

    @Override
    public final ExecutorService newSingleThreadExecutor(ThreadFactory threadPrefix, int priority) {
        return newExecutor(1, threadPrefix, 1);
    }
}
