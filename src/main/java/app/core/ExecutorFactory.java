/*
 * Contract for making executor services from a parallelism, a thread factory and an int, plus a
 * single-thread variant.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Creates executor services.
 */
public interface ExecutorFactory {
    ExecutorService newExecutor(int parallelism, ThreadFactory namedThreadFactory, int type);
    ExecutorService newSingleThreadExecutor(ThreadFactory factory, int type);
}
